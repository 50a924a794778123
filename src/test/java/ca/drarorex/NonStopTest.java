/*
 * Drives the nonstop playlist screen and the moditimer2 service under Robolectric, and every test
 * reaches nonstop through open() as a user would from main. The helpers pair list and player by
 * index: items() walks the panels inside clvPL, source() reads the player's window list by
 * reflection, and recordings() turns ginan3.json into the text each item must show, keyed by the
 * same download address. Player, timer, database and current index are static fields of nonstop,
 * so a test reads them after its own clicks and player events rather than from the activity.
 * Service stops are taken one at a time from the application's stopped-service queue through
 * stopped().
 */
package ca.drarorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowService;

/**
 * The non-stop playlist and its service. The audio device is the host's: a test ends a recording
 * or fails it through the player stand-in's mediaEnded and mediaError.
 */
@RunWith(RobolectricTestRunner.class)
public class NonStopTest extends AppTest {
    /**
     * Kept so that later steps can pause main or click its search again after nonstop has closed.
     */
    private ActivityController<main> home;

    /** As a user reaches it: Non-stop checked, then search; the host starts the activity main asked for. */
    private ActivityController<nonstop> open() {
        home = Host.startMain();
        Host.nextActivity(); // splash, from the first start
        Map<String, View> v = Host.views(home.get());
        ((CheckBox) v.get("cbNonStop")).setChecked(true);
        v.get("btnRecherche").performClick();
        return Host.start(nonstop.class, Host.nextActivity());
    }

    /**
     * Read anew on each call: after an error or a reopen the static holds a new player, so a test
     * that must check the old one keeps its own reference first.
     */
    private static SimpleExoPlayer player() {
        return nonstop._lecteuraudio.player;
    }

    /** The source of a window: what the audio device would play there. */
    private static String source(int window) throws Exception {
        // The player keeps its media in a private sources list; reading it by reflection gives the
        // address that window plays, compared with the keys of recordings(). A window past the end
        // of the list throws from List.get.
        Field f = SimpleExoPlayer.class.getDeclaredField("sources");
        f.setAccessible(true);
        return String.valueOf(((List<?>) f.get(player())).get(window));
    }

    /**
     * Child 0 of clvPL is the ScrollView, and its child 0 holds one panel per playlist item in
     * display order, so items(a).get(i) pairs with player window i.
     */
    private static ScrollView list(Activity a) {
        return (ScrollView) ((ViewGroup) Host.views(a).get("clvPL")).getChildAt(0);
    }

    private static List<ViewGroup> items(Activity a) {
        ViewGroup panels = (ViewGroup) list(a).getChildAt(0);
        List<ViewGroup> out = new ArrayList<>();
        for (int i = 0; i < panels.getChildCount(); i++)
            out.add((ViewGroup) panels.getChildAt(i));
        return out;
    }

    private static TextView label(ViewGroup item) {
        return item.findViewWithTag("clvLblTitre");
    }

    private static TextView play(ViewGroup item) {
        return item.findViewWithTag("clvBtnPl");
    }

    /** What an item shows after its number, by download address, from ginan3.json. */
    private static Map<String, String> recordings() throws Exception {
        Map<String, String> out = new HashMap<>();
        JSONArray n = nodes("ginan3.json");
        // Group 1 takes the href up to its closing quote, group 2 the link text up to the next
        // tag; find() uses only the first link in each field.
        Pattern link = Pattern.compile("href=\"([^\"]*)\">([^<]*)<");
        for (int i = 0; i < n.length(); i++) {
            JSONObject o = n.getJSONObject(i);
            Matcher d = link.matcher(o.getString("Download"));
            Matcher a = link.matcher(o.getString("Audio Link"));
            // Nodes lacking a link in Download or Audio Link are skipped, which is what lets the
            // draw test demand only recordings with a download. For an Audio Link href ending in
            // 12.mp3 with text Dawn and Artist A the value is "12.mp3 Dawn (A)"; an empty Artist
            // drops the parentheses. A repeated download address keeps the last node.
            if (d.find() && a.find())
                out.put(d.group(1), a.group(1).substring(a.group(1).lastIndexOf('/') + 1) + " " + a.group(2)
                        + (o.getString("Artist").isEmpty() ? "" : " (" + o.getString("Artist") + ")"));
        }
        return out;
    }

    private static ImageButton playPause(Activity a) {
        // Child 1 of the player view is taken as the control bar and its child 0 as the play/pause
        // button, so a change in that layout breaks this lookup.
        ViewGroup bar = (ViewGroup) ((ViewGroup) Host.views(a).get("SimpleExoPlayerView1")).getChildAt(1);
        return (ImageButton) bar.getChildAt(0);
    }

    private static String stopped() {
        // Each call consumes one intent, oldest first, so null shows that no stop has happened
        // since the last read.
        Intent i = shadowOf(app()).getNextStoppedService();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void thePlaylistShowsRandomRecordingsAndPlaysThem() throws Exception {
        // Set before open() so the screen texts come from textefr.txt, the map the asserts compare
        // with.
        Locale.setDefault(Locale.FRENCH);
        nonstop n = open().get();
        Map<String, String> fr = texts("textefr.txt");
        Map<String, String> rec = recordings();
        Map<String, View> v = Host.views(n);
        assertEquals(fr.get("messEntetePlayList"), text(v.get("lblTitre")));
        assertEquals(fr.get("messInstructions"), text(v.get("lblListePlay")));
        List<ViewGroup> items = items(n);
        assertEquals(items.size(), player().getWindowCount());
        Set<String> seen = new HashSet<>();
        int last = 0;
        for (int i = 0; i < items.size(); i++) {
            // A label is the item number, a dash and the recording text; numbers must rise
            // strictly and stay at most 20, so 3, 7, 15 passes while 3, 3 or 21 fails.
            Matcher m = Pattern.compile("(\\d+)-(.*)").matcher(text(label(items.get(i))));
            assertTrue(m.matches());
            int number = Integer.parseInt(m.group(1));
            assertTrue(number > last && number <= 20);
            last = number;
            // No address may repeat, and item i's text must match the recording of player window
            // i, which ties list order to play order.
            assertTrue(seen.add(source(i)));
            assertEquals(rec.get(source(i)), m.group(2));
            assertEquals(fr.get("btnPlay"), text(play(items.get(i))));
        }
        // More than one item, so the rising-number check above compared at least one pair.
        assertTrue(items.size() > 1);
        assertSame(player(), ((PlayerView) v.get("SimpleExoPlayerView1")).getPlayer());
        assertEquals(0, player().getCurrentWindowIndex());
        assertTrue(player().isPlaying());
    }

    @Test
    public void playingAnItemMovesThePlayerThereAndRestartsTheTimerWhenOff() throws Exception {
        nonstop n = open().get();
        // Cleared so the null below proves that playing an item while the timer runs starts no
        // service.
        shadowOf(app()).clearStartedServices();
        List<ViewGroup> items = items(n);
        play(items.get(1)).performClick();
        assertEquals(1, player().getCurrentWindowIndex());
        assertTrue(player().isPlaying());
        assertNull(shadowOf(app()).getNextStartedService());
        // Ending every window from 1 on runs the list out and must switch the timer off; clicking
        // an item afterwards has to switch it on again and restart moditimer2.
        for (int i = 1; i < items.size(); i++)
            player().mediaEnded();
        assertFalse(nonstop._timeraudio.getEnabled());
        play(items.get(0)).performClick();
        Host.idle(10);
        assertEquals(0, player().getCurrentWindowIndex());
        assertTrue(player().isPlaying());
        assertTrue(nonstop._timeraudio.getEnabled());
        assertEquals(moditimer2.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theTimerMarksThePlayedAndCurrentItemsThenCompleteAndErrorsAct() throws Exception {
        nonstop n = open().get();
        List<ViewGroup> items = items(n);
        // Taken before any marking, so the check on item 2 needs no knowledge of the default
        // colour.
        int untouched = label(items.get(2)).getCurrentTextColor();
        player().mediaEnded();
        // Scrolled far from item 1 so that, after the timer has run, the bounds check proves the
        // timer brought the current item back into view.
        list(n).scrollTo(0, 10000);
        Host.idle(5000);
        assertEquals(1, nonstop._indexcourantaudio);
        // After one recording: the played item is black, the current one red on both label and
        // button, later ones unchanged.
        assertEquals(Color.BLACK, label(items.get(0)).getCurrentTextColor());
        assertEquals(Color.RED, label(items.get(1)).getCurrentTextColor());
        assertEquals(Color.RED, play(items.get(1)).getCurrentTextColor());
        assertEquals(untouched, label(items.get(2)).getCurrentTextColor());
        int top = list(n).getScrollY();
        assertTrue(items.get(1).getTop() >= top && items.get(1).getBottom() <= top + list(n).getHeight());

        // Ending the rest completes the list: timer off, moditimer2 stopped and every label back
        // to black.
        for (int i = 1; i < items.size(); i++)
            player().mediaEnded();
        assertFalse(nonstop._timeraudio.getEnabled());
        assertEquals(moditimer2.class.getName(), stopped());
        for (ViewGroup item : items)
            assertEquals(Color.BLACK, label(item).getCurrentTextColor());

        // The static is replaced on error, so the old player is kept here to show it was released
        // with no windows left.
        SimpleExoPlayer old = player();
        player().mediaError(new IOException("unreachable"));
        Host.idle(10);
        assertEquals(0, old.getWindowCount()); // released
        // An error draws a new list: fresh panels, none of them the old item 0, as many as the new
        // player's windows, and already playing.
        List<ViewGroup> again = items(n);
        assertFalse(again.contains(items.get(0)));
        assertEquals(again.size(), player().getWindowCount());
        assertTrue(player().isPlaying());
    }

    @Test
    public void moditimer2KeepsThePositionInTheForegroundUntilThePlayerStops() throws Exception {
        Locale.setDefault(Locale.FRENCH);
        nonstop n = open().get();
        Map<String, String> fr = texts("textefr.txt");
        // open() only queued moditimer2; starting it here with that intent runs its start, so its
        // foreground notification and wake lock can be read.
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(moditimer2.class.getName(), start.getComponent().getClassName());
        moditimer2 s = Host.startService(moditimer2.class, start);
        ShadowService service = shadowOf(s);
        Notification note = service.getLastForegroundNotification();
        assertEquals(1, service.getLastForegroundNotificationId());
        assertEquals(fr.get("messService1"), String.valueOf(note.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(fr.get("messService2"), String.valueOf(note.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(app().getResources().getIdentifier("icon", "drawable", app().getPackageName()),
                note.getSmallIcon().getResId());
        assertEquals(main.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        // Playing item 1 for 3000 ms must leave the position copied into nonstop past 2000 ms and
        // not ahead of the player, while the service keeps running.
        play(items(n).get(1)).performClick();
        Host.idle(3000);
        assertEquals(1, nonstop._indexcourantaudio);
        assertTrue(nonstop._positionlecteur > 2000 && nonstop._positionlecteur <= player().getCurrentPosition());
        assertNull(stopped());
        // Pausing through the controller stops playback; within the next 3000 ms the service stops
        // itself, and its onDestroy switches its timer off and releases the wake lock.
        playPause(n).performClick();
        Host.idle(3000);
        assertEquals(moditimer2.class.getName(), stopped());
        s.onDestroy();
        assertFalse(moditimer2._timerservice.getEnabled());
        assertFalse(lock.isHeld());
    }

    @Test
    public void aboutStartsSplashAndBackShutsEverythingDown() throws Exception {
        nonstop n = open().get();
        Map<String, View> v = Host.views(n);
        // About opens splash and records nonstop in main._provenance; Back then finishes the
        // activity and releases the database, timer, player windows and service.
        v.get("btnAPropos").performClick();
        assertEquals(splash.class.getName(), Host.nextActivity().getComponent().getClassName());
        assertEquals("nonstop", main._provenance);
        v.get("btnClvRetour").performClick();
        assertTrue(n.isFinishing());
        assertFalse(nonstop._sql1.IsInitialized());
        assertFalse(nonstop._timeraudio.getEnabled());
        assertEquals(0, player().getWindowCount());
        assertFalse(player().isPlaying());
        assertEquals(moditimer2.class.getName(), stopped());
    }

    @Test
    public void pauseAndResumeKeepTheListPositionAndAClosingPauseShutsDown() throws Exception {
        ActivityController<nonstop> c = open();
        ScrollView list = list(c.get());
        // Scrolled to 30 before pause and reset to 0 before resume, so reading 30 afterwards
        // proves the scroll came back from state_nonstop.dat and not from the view.
        list.scrollTo(0, 30);
        c.pause();
        assertTrue(new File(app().getFilesDir(), "state_nonstop.dat").exists());
        list.scrollTo(0, 0);
        c.resume();
        Host.idle(10);
        assertEquals(30, list.getScrollY());
        // A pause while finishing must take the same shutdown path as Back.
        c.get().finish();
        c.pause();
        assertFalse(nonstop._sql1.IsInitialized());
        assertFalse(nonstop._timeraudio.getEnabled());
        assertEquals(0, player().getWindowCount());
        assertEquals(moditimer2.class.getName(), stopped());
    }

    @Test
    public void moditimer2TellsWhetherAPackageRunsAndWhetherAnActivityShows() throws Exception {
        ActivityController<nonstop> c = open();
        moditimer2 s = Host.startService(moditimer2.class, shadowOf(app()).getNextStartedService());
        // With main paused only nonstop is shown, so both checks must report a visible activity;
        // once nonstop pauses too, none is.
        home.pause();
        assertTrue(moditimer2._isanyactivityvisible());
        assertTrue(moditimer2._isanyactivityvisible2());
        c.pause();
        assertFalse(moditimer2._isanyactivityvisible());
        assertFalse(moditimer2._isanyactivityvisible2());
        assertFalse(moditimer2._checkpackage("ca.drarorex.nosuchpackage"));
        assertTrue(moditimer2._checkpackage("java")); // the JVM that runs the app
        assertNull(stopped());
        // Removing the task stops the service; onDestroy then ends it within the test.
        s.onTaskRemoved(null);
        assertEquals(moditimer2.class.getName(), stopped());
        s.onDestroy();
    }

    /** The second create of the process finds the player released and the database closed by Back. */
    @Test
    public void openingAgainAfterBackPlaysANewList() throws Exception {
        nonstop first = open().get();
        Host.views(first).get("btnClvRetour").performClick();
        // cbNonStop is still checked from open(), so this search leads to nonstop again.
        Host.views(home.get()).get("btnRecherche").performClick();
        nonstop again = Host.start(nonstop.class, Host.nextActivity()).get();
        assertTrue(items(again).size() > 1);
        assertEquals(items(again).size(), player().getWindowCount());
        assertTrue(player().isPlaying());
        assertTrue(nonstop._timeraudio.getEnabled());
        // _lstact must hold only the new activity, so the closed one left no entry behind.
        assertEquals(1, nonstop._lstact.getSize());
        assertSame(again, nonstop._lstact.Get(0));
    }

    /** Rowids run from 1 to the count: every recording with a download, the last row's included, comes up. */
    @Test
    public void theDrawsReachEveryRecordingWithADownloadAndOnlyThose() throws Exception {
        nonstop n = open().get();
        Map<String, String> rec = recordings();
        Set<String> drawn = new HashSet<>();
        // Each mediaError draws a new list, as the timer test shows; five lists are gathered, a
        // drawn address outside recordings() already fails the label check, and the set comparison
        // fails when a recording never came up.
        for (int list = 0; list < 5; list++) {
            List<ViewGroup> items = items(n);
            for (int i = 0; i < items.size(); i++) {
                drawn.add(source(i));
                assertEquals(rec.get(source(i)), text(label(items.get(i))).replaceFirst("^\\d+-", ""));
            }
            player().mediaError(new IOException("unreachable"));
            Host.idle(10);
        }
        assertEquals(rec.keySet(), drawn);
    }
}
