/*
 * Tests the reader afficheginan and its moditimer service under Robolectric. open() reaches the
 * reader as a user does: it searches from main, starts lstginan, clicks a result's view button,
 * starts the reader and waits settle, then leaves the views in v and the activity in a for the
 * other helpers. The page is read from the WebView's last loadDataWithBaseURL, page searches from
 * PageSearch.asked, and player and service state from afficheginan's statics and the application's
 * service queues. Rows are changed with sql() before open() so the reader loads them already
 * changed.
 */
package ca.drarorex;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import androidx.appcompat.widget.Toolbar;
import com.google.android.exoplayer2.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageSearch.class)
public class ReaderTest extends AppTest {
    private Map<String, String> en;
    private Map<String, View> v;
    private afficheginan a;
    /**
     * Setting it to 0 before open() leaves the second page search still pending when the test
     * begins.
     */
    private long settle = 2100; // the reader searches the page again after two seconds

    /**
     * PageSearch.asked is static, so it is cleared here so that its counts and sublists cover only
     * this test's calls.
     */
    @Before
    public void english() {
        Locale.setDefault(Locale.ENGLISH);
        PageSearch.asked.clear();
    }

    /**
     * Fills en with the English texts; the splash request from the first start is taken off the
     * queue so the next intent read is one the test causes.
     */
    private Map<String, View> startMain() throws Exception {
        en = texts("texteen.txt");
        main m = Host.startMain().get();
        Host.nextActivity(); // splash
        return Host.views(m);
    }

    /** Searches from main (a second text with AND when given), lists, and opens the item'th result. */
    private ActivityController<afficheginan> open(Map<String, View> m, String text, String text2, int item)
            throws Exception {
        ((EditText) m.get("edtRechTexte")).setText(text);
        // The second text is combined with AND only through cbAnd; with null the second field and
        // the box stay as they were.
        if (text2 != null) {
            ((EditText) m.get("edtRechTexte2")).setText(text2);
            ((CheckBox) m.get("cbAnd")).setChecked(true);
        }
        m.get("btnRecherche").performClick();
        Host.start(lstginan.class, Host.nextActivity());
        // item is the zero-based panel of the results list; its btnClvVoir asks for the reader,
        // which is then started and given settle for its delayed search.
        lstginan.mostCurrent._clv1._getpanel(item).getObject().findViewWithTag("btnClvVoir").performClick();
        ActivityController<afficheginan> c = Host.start(afficheginan.class, Host.nextActivity());
        Host.idle(settle);
        v = Host.views(a = c.get());
        return c;
    }

    private ActivityController<afficheginan> open(String text, int item) throws Exception {
        return open(startMain(), text, null, item);
    }

    private String t(String view) {
        return text(v.get(view));
    }

    private void click(String... views) {
        for (String view : views)
            v.get(view).performClick();
    }

    private void type(String view, String text) {
        ((EditText) v.get(view)).setText(text);
    }

    private String page() {
        return shadowOf((WebView) v.get("WebView1")).getLastLoadDataWithBaseURL().data;
    }

    private int zoom() {
        return ((WebView) v.get("WebView1")).getSettings().getTextZoom();
    }

    /**
     * Title without author plus the counter without its prefix: lblInfos "Awaken O Heart (Pir
     * Example)\n..." gives "Awaken O Heart", lblParcours of the prefix and "1/3)" gives "1/3)", so
     * the result is "Awaken O Heart 1/3)".
     */
    private String shown() {
        return t("lblInfos").split(" \\(")[0] + " " + t("lblParcours").replace(en.get("parcourirResultats"), "");
    }

    /**
     * sameAs is true only for a bitmap of the same size and pixels as the decoded asset, which
     * tells the empty star from the yellow one.
     */
    private boolean star(String asset) throws Exception {
        return ((BitmapDrawable) v.get("btnFavori").getBackground()).getBitmap()
                .sameAs(BitmapFactory.decodeStream(app().getAssets().open(asset)));
    }

    /**
     * Visibility of the audio panel, its image and the spinner's image, in that order, for one
     * comparison.
     */
    private List<Integer> audioShown() {
        return asList(v.get("pnlAudio").getVisibility(), v.get("imgAudio").getVisibility(),
                v.get("img_spnAudio").getVisibility());
    }

    private void pick(int artist) {
        ((Spinner) v.get("spnAudio")).setSelection(artist);
        // The idle lets the spinner's selection handling run before the test looks at the player.
        Host.idle(1);
    }

    /** Play/pause on the player's controller. */
    private void play() {
        ((ViewGroup) ((ViewGroup) v.get("SimpleExoPlayerView1")).getChildAt(1)).getChildAt(0).performClick();
    }

    private static SimpleExoPlayer player() {
        return afficheginan._lecteuraudio.player;
    }

    /** The last service the app stopped (the ones before are dropped). */
    private static String stopped() {
        String last = null;
        for (Intent i; (i = shadowOf(app()).getNextStoppedService()) != null;)
            last = i.getComponent().getClassName();
        return last;
    }

    /**
     * Every use comes before open(), so the reader loads the changed rows; the connection is
     * closed by try-with-resources.
     */
    private static void sql(String update) {
        try (SQLiteDatabase db = db()) {
            db.execSQL(update);
        }
    }

    @Test
    public void showsTheEntryOpenedFromTheResults() throws Exception {
        open(startMain(), "light", "lamp", 0); // Awaken O Heart and Bright Lamp of Dawn hold both
        assertEquals("Awaken O Heart (Pir Example)\nGinan|Venti - Faith|Prayer", t("lblInfos"));
        // Two results hold both words, so the counter reads 1/2).
        assertEquals(en.get("parcourirResultats") + "1/2)", t("lblParcours"));
        assertTrue(page().startsWith("<body style=\"font-size:20px;color:black;background-color:#FCFCFC;"));
        assertTrue(page().contains("the <mark>lamp</mark> of faith") && page().endsWith("at dawn.</p></body>"));
        // The reader opens at zoom 105 with its page search filled with the first search text.
        assertEquals(asList(105, "light"), asList(zoom(), t("edtRecherche")));
        assertTrue(star("etoile40vide.png") && !star("etoile40jaune.png"));
        // One page search on load and the second after settle, both with the first text.
        assertEquals(asList("find light", "find light"), PageSearch.asked);
    }

    @Test
    public void navigatesThroughTheListedEntries() throws Exception {
        open("light", 0); // rowids 1, 2 and 4
        click("btnPrevious");
        // Previous on the first entry shows messDebut and stays at 1/3).
        assertEquals(en.get("messDebut") + "Awaken O Heart 1/3)", ShadowToast.getTextOfLatestToast() + shown());
        SimpleExoPlayer before = player();
        click("btnNext");
        assertTrue(((List<?>) ReflectionHelpers.getField(before, "listeners")).isEmpty()); // released
        assertEquals("Bright Lamp of Dawn 2/3)", shown());
        assertTrue(page().contains("a bright lamp burns at dawn"));
        // Next on the last entry shows messFin and stays at 3/3).
        click("btnLast", "btnNext");
        assertEquals(en.get("messFin") + "Dawn of Light 3/3)", ShadowToast.getTextOfLatestToast() + shown());
        click("btnFirst");
        assertEquals("Awaken O Heart 1/3)", shown());
        assertTrue(page().contains("the lamp of faith is lit"));
    }

    @Test
    public void theStarShowsAndTogglesTheStoredFavourite() throws Exception {
        Map<String, View> m = startMain();
        // Rowid 2 gets a linked title and a stored favourite; the reader must show only the link
        // text and a yellow star.
        sql("UPDATE tblGinans SET ginanTitle = '<a href=\"/n/2\">' || ginanTitle || '</a>', ginanFavori = 'oui'"
                + " WHERE rowid = 2");
        open(m, "light", null, 1);
        assertEquals("Bright Lamp of Dawn (Sayyid Placeholder)\nGinan - Light|Knowledge", t("lblInfos"));
        assertTrue(star("etoile40jaune.png"));
        // Each click flips the stored value, first to non and then back to oui, and the star image
        // follows it.
        for (String stored : new String[] {"non", "oui"}) {
            click("btnFavori");
            assertEquals(stored, single("SELECT ginanFavori FROM tblGinans WHERE ginanID = '102'"));
            assertTrue(star(stored.equals("oui") ? "etoile40jaune.png" : "etoile40vide.png"));
        }
    }

    @Test
    public void searchesThePageThroughTheWebView() throws Exception {
        open("light", 0);
        // The spaces are trimmed, so the recorded call is "find faith".
        type("edtRecherche", " faith ");
        click("btnGoSearch");
        WebView.FindListener host = (WebView.FindListener) a._findlistener;
        // A result with isDoneCounting false changes nothing; a finished count of 2 shows the
        // count and both arrows.
        host.onFindResultReceived(0, 1, false);
        assertEquals("", t("lblNbMots"));
        host.onFindResultReceived(0, 2, true);
        assertEquals(asList("2", " < ", " >"), asList(t("lblNbMots"), t("lblP"), t("lblN")));
        // lblN asks for next and lblP for previous; a finished count of 0 then blanks all three
        // labels.
        click("lblN", "lblP");
        type("edtRecherche", "nowhere");
        click("btnGoSearch");
        ((WebView.FindListener) a._findlistener).onFindResultReceived(0, 0, true);
        assertEquals(asList("", "", ""), asList(t("lblNbMots"), t("lblP"), t("lblN")));
        // The first two entries are the searches from opening.
        assertEquals(asList("find faith", "next", "previous", "find nowhere"), PageSearch.asked.subList(2, 6));
    }

    @Test
    public void dayAndNightSwapTheColoursAndTheZoomMovesByTen() throws Exception {
        open("light", 0);
        String day = page();
        click("btnJourNuit");
        // Night swaps the text and background colours in the page style, and a second click
        // restores the day page exactly.
        assertEquals(day.replace("black;background-color:#FCFCFC", "#e5fdff;background-color:#112836"), page());
        click("btnJourNuit");
        assertEquals(day, page());
        // Zoom starts at 105 and moves by 10 a click: 105 + 10 + 10 = 125, then 125 - 10 = 115.
        click("btnAPlus", "btnAPlus");
        assertEquals(125, zoom());
        click("btnAMoins");
        assertEquals(115, zoom());
    }

    @Test
    public void showsTheTranslationAndTheOriginal() throws Exception {
        open("light", 0);
        String original = page();
        click("btnTraduction");
        // The translation page is the source, a paragraph tag and the body of translation row 1,
        // shown at zoom 100.
        String tr = single("SELECT traductionSource || '<p>' || traductionBody FROM tblTraductions WHERE rowid = 1");
        assertTrue(page().endsWith(";\">" + tr + "</body>"));
        assertEquals(100, zoom());
        click("lblOriginal");
        assertEquals(original, page());
        click("btnLast", "lblTraduction"); // Dawn of Light has none
        assertEquals("No translation available / Pas de traduction disponible", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheGlossaryFromTheMenuAndTheLabel() throws Exception {
        open("light", 0);
        // Expected page end: the asset apropos.html then </body>; both the menu item and
        // lblGlossaire must load it at zoom 100.
        String glossary = new String(app().getAssets().open("apropos.html").readAllBytes(), "UTF-8") + "</body>";
        Menu menu = ((Toolbar) v.get("ACToolbarLight1")).getMenu();
        assertEquals(en.get("Glossaire"), "" + menu.getItem(0).getTitle());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        Host.idle(10);
        assertTrue(page().endsWith(glossary));
        assertEquals(100, zoom());
        click("btnOriginal", "lblGlossaire");
        assertTrue(page().endsWith(glossary));
    }

    @Test
    public void sharesThePlainText() throws Exception {
        open("light", 0);
        click("btnShare");
        Intent chooser = Host.nextActivity();
        assertEquals(Intent.ACTION_CHOOSER + "Share Via",
                chooser.getAction() + chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(asList(Intent.ACTION_SEND, "text/plain"), asList(send.getAction(), send.getType()));
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text keeps its br tags, starts with the author line and ends with the source
        // line.
        assertTrue(shared.startsWith("  Author:   Pir Example<br />") && shared.contains("Awake<br />\n\nVerse one"));
        assertTrue(shared.endsWith("lit.<br />Verse three of the first ginan: remember the Name at dawn.\n\n"
                + "source : Heritage.ismaili.net"));
    }

    @Test
    public void playsTheRecordingOfTheArtistPickedAndHearsThePlayersEvents() throws Exception {
        Map<String, View> m = startMain();
        sql("UPDATE tblAudios SET audioDownload = '' WHERE audioArtist = 'Reciter One'"); // a broken link
        open(m, "light", null, 0); // Awaken O Heart: two recordings
        assertEquals(asList(View.VISIBLE, View.VISIBLE, View.VISIBLE), audioShown());
        assertEquals(asList(en.get("messChoixAudio"), "Reciter One", "Reciter Two"), entries(v.get("spnAudio")));
        // Reciter One's download was emptied, so choosing it must log a player error.
        pick(1);
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("Erreur du lecteur Audio")));
        afficheginan._onlogue = true; // _player_ready logs each ready event
        ((Spinner) v.get("spnAudio")).setSelection(2);
        // Play pressed while loading: the player reaches READY without playing, the state stays
        // pasentrain and ready is logged once.
        play(); // while the recording loads
        Host.idle(1);
        SimpleExoPlayer p = player();
        assertEquals("[http://archive.example/audio/2.mp3]", "" + ReflectionHelpers.getField(p, "sources"));
        assertEquals(asList(Player.STATE_READY, false), asList(p.getPlaybackState(), p.getPlayWhenReady()));
        assertEquals("pasentrain", afficheginan._entraindejouer);
        assertEquals(1, ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.startsWith("Le lecteur a charg")).count());
        // A second press plays and sets entrain.
        play();
        assertEquals(asList(true, "entrain"), asList(p.isPlaying(), afficheginan._entraindejouer));
        // Leaving for an entry with no recording pauses the player and hides all three audio
        // views.
        click("btnNext"); // Bright Lamp of Dawn: no recording
        assertFalse(p.getPlayWhenReady());
        assertEquals(asList(View.GONE, View.GONE, View.GONE), audioShown());
        click("btnPrevious");
        pick(2);
        play();
        assertTrue((p = player()).isPlaying());
        // Back on the prompt the player pauses and its windows are cleared, with the selection
        // left at 0.
        pick(0);
        assertFalse(p.getPlayWhenReady());
        assertEquals(asList(0, 0), asList(((Spinner) v.get("spnAudio")).getSelectedItemPosition(), player().getWindowCount()));
        // Drains earlier stops so the next read shows only the stop caused by completion.
        stopped();
        player().prepare(new ArrayList<>()); // the device's player runs out of media
        Host.idle(1);
        assertEquals(moditimer.class.getName(), stopped()); // _player_complete
    }

    @Test
    public void moditimerKeepsThePositionWhileTheReaderIsPaused() throws Exception {
        ActivityController<afficheginan> c = open("light", 0);
        pick(1);
        play();
        // After 1500 ms of playing the reader pauses and queues moditimer, which is started here
        // so its notification can be read.
        Host.idle(1500);
        c.pause();
        moditimer s = Host.startService(moditimer.class, shadowOf(app()).getNextStartedService());
        android.os.Bundle n = shadowOf(s).getLastForegroundNotification().extras;
        assertEquals(en.get("messService1") + "|" + en.get("messService2"),
                n.get("android.title") + "|" + n.get("android.text"));
        Host.idle(990); // the timer's tick
        long kept = afficheginan._positionlecteur;
        // At the tick the service copied the player's position into the reader.
        assertEquals(player().getCurrentPosition(), kept);
        Host.idle(400);
        player().setPlayWhenReady(false); // the device's player stops
        stopped();
        // Within 600 ms of playback stopping, the service stops itself.
        Host.idle(600);
        assertEquals(moditimer.class.getName(), stopped());
        s.onDestroy(); // the host's part
        // On resume the reader stops moditimer again and seeks the player back to the kept
        // position.
        c.resume();
        Host.idle(0);
        assertEquals(moditimer.class.getName(), stopped());
        assertEquals(kept, player().getCurrentPosition()); // back from kept + 400
    }

    @Test
    public void aboutStartsSplashAndBackClosesTheReader() throws Exception {
        open("light", 0);
        pick(1);
        SimpleExoPlayer p = player();
        click("btnAPropos");
        // About opens splash and records afficheginan in main._provenance; Back finishes the
        // reader, closes its database, leaves the player idle and stops moditimer.
        assertEquals(asList(splash.class.getName(), "afficheginan"),
                asList(Host.nextActivity().getComponent().getClassName(), main._provenance));
        click("btnBack");
        assertEquals(asList(true, false, Player.STATE_IDLE, moditimer.class.getName()),
                asList(a.isFinishing(), afficheginan._sql1.IsInitialized(), p.getPlaybackState(), stopped()));
    }

    @Test
    public void pauseAndResumeKeepTheStateAndTheSecondSearchWaitsForTheResume() throws Exception {
        // With settle 0 only the first page search has run when the test begins.
        settle = 0;
        ActivityController<afficheginan> c = open("light", 0);
        type("edtRecherche", "faith");
        c.pause();
        assertTrue(new java.io.File(app().getFilesDir(), "state_afficheginan.dat").exists());
        type("edtRecherche", "");
        // While paused no delayed search runs: the list still holds one call after 2100 ms.
        Host.idle(2100);
        assertEquals(1, PageSearch.asked.size());
        c.resume();
        Host.idle(0);
        // Resume brings back the typed text saved in state_afficheginan.dat.
        assertEquals("faith", t("edtRecherche"));
        click("btnNext", "btnBack"); // Bright Lamp of Dawn, left before its second search
        c.pause().stop().destroy();
        Host.idle(2100);
        // Compared as one list, so any extra, missing or reordered search fails.
        assertEquals(asList("find light", "find faith", "find ", "find light"), PageSearch.asked);
    }

    @Test
    public void withNoResultsFirstPreviousAndLastDoNothing() throws Exception {
        // Opens the second result; the reader's intent is kept to start it again later.
        ActivityController<afficheginan> c = open("light", 1);
        Intent reader = a.getIntent();
        click("btnBack");
        c.pause().stop().destroy();
        Map<String, View> l = Host.views(lstginan.mostCurrent);
        ((EditText) l.get("edtRecherche")).setText("nowhere");
        l.get("btnGoSearch").performClick(); // listrowid.txt is now empty
        v = Host.views(Host.start(afficheginan.class, reader).get()); // the host brings the reader back
        // Titles, counter, page and toast count are joined, so any move or new toast would show as
        // a difference.
        String before = shown() + page() + ShadowToast.shownToastCount();
        click("btnFirst", "btnPrevious", "btnLast");
        assertEquals(before, shown() + page() + ShadowToast.shownToastCount());
    }
}
