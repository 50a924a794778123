/*
 * Drives main's toolbar menu, its buttons and the activities they open, plus the splash timer.
 * pickMenu taps a menu item by its title and runs the looper, and activities the app asks for are
 * read with Host.nextActivity and started by hand. For the download item, withServer runs a local
 * HTTP server reached through the JDK's proxy properties and records each request. The test then
 * waits on the app's log until the expected line appears. Texts come from the asset of the device
 * language, so the same checks hold in English and French.
 */
package ca.drarorex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenusTest extends AppTest {
    /**
     * Two entries under infos, each with version, datemaj and description; the download test
     * expects these three fields logged for each entry, in list order.
     */
    private static final String MAJ = "{\"infos\":[{\"version\":\"9.02\",\"datemaj\":\"2024-05-01\",\"description\":\"Nouveaux ginans\"},"
            + "{\"version\":\"9.03\",\"datemaj\":\"2024-06-01\",\"description\":\"Audio\"}]}";

    /** main after its first start, with the splash it asked for left unstarted. */
    private static main startMain() {
        main m = Host.startMain().get();
        // Pops the splash Intent main asks for on its first start, so the next nextActivity call
        // returns what the test itself triggers.
        Host.nextActivity();
        return m;
    }

    private static Map<String, String> deviceTexts() throws Exception {
        // English devices get texteen.txt and every other language gets textefr.txt, the same
        // choice MainTest sees the app make.
        return texts(Locale.getDefault().getLanguage().equals("en") ? "texteen.txt" : "textefr.txt");
    }

    /** Picks the toolbar's menu item with that title, as a tap in its overflow list does. */
    private static void pickMenu(Activity a, String title) {
        MenuBuilder menu = (MenuBuilder) ((Toolbar) Host.views(a).get("ACToolbarLight1")).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.equals(String.valueOf(item.getTitle()))) {
                // performItemAction returns false when nothing handled the item, which fails the
                // test here instead of at a later check.
                assertTrue(menu.performItemAction(item, 0));
                // Runs what the menu handler posted before the caller checks its effects.
                Host.idle(10);
                return;
            }
        }
        // Reached only when no item title matches, for example when the title was read from the
        // wrong language file.
        throw new AssertionError("no menu item " + title);
    }

    private static List<String> log() {
        // Collects every message logged under the B4A tag in this test, in order.
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
            out.add(item.msg);
        return out;
    }

    /** Runs the looper until the app logs a line starting with prefix, or 5 s pass. */
    private static void idleUntilLogged(String prefix) throws InterruptedException {
        // Runs at most 250 rounds of a real 20 ms sleep, about 5 s in all, giving the download
        // thread time to finish; each idle then runs the callbacks it posted to the main looper.
        // On timeout the method just returns, and the caller's checks fail.
        for (int i = 0; i < 250 && log().stream().noneMatch(l -> l.startsWith(prefix)); i++) {
            Thread.sleep(20);
            Host.idle(10);
        }
    }

    /** Serves maj.json with that status and body, through the JDK's proxy settings, while run runs. */
    private static List<String> withServer(int status, String body, ThrowingRunnable run) throws Exception {
        // The list is synchronized because the server's handler adds to it from its own thread
        // while the test reads it.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting;
        // a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Through a proxy, the Host header names the server the app meant, so each entry is
            // that host plus the requested path.
            asked.add(ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath());
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // Every path gets the same status and body, so a 404 still carries the JSON and only
            // the status marks the failure.
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        // JDK HTTP connections send plain http requests to this proxy, so the app's download
        // reaches the local server whatever host it names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            run.run();
        } finally {
            // The properties are cleared and the server stopped even when run throws, so later
            // tests send nothing through a proxy that no longer listens.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
        return asked;
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void splashShowsItsLayoutAndClosesAfterTwoSeconds() {
        Host.startMain();
        Intent intent = Host.nextActivity();
        assertEquals(splash.class.getName(), intent.getComponent().getClassName());
        splash s = Host.start(splash.class, intent).get();
        assertTrue(Host.views(s).containsKey("imgSplash"));
        // At 1800 ms the splash is still open, and by 2000 ms it is finishing. It asks for no
        // other activity.
        Host.idle(1800);
        assertFalse(s.isFinishing());
        Host.idle(200);
        assertTrue(s.isFinishing());
        assertNull(Host.nextActivity());
    }

    @Test
    public void aboutShowsTheTextOfTheDeviceLanguageAndBackReturnsToMain() throws Exception {
        Locale.setDefault(Locale.ENGLISH);
        Map<String, String> en = texts("texteen.txt");
        main m = startMain();
        pickMenu(m, en.get("menuAPropos"));
        Intent intent = Host.nextActivity();
        assertEquals(apropos.class.getName(), intent.getComponent().getClassName());
        apropos a = Host.start(apropos.class, intent).get();
        Map<String, View> v = Host.views(a);
        assertEquals(en.get("menuAPropos"), String.valueOf(((Toolbar) v.get("ACToolbarLight1")).getTitle()));
        assertEquals(en.get("messAPropos"), text(v.get("lblAPropos")));
        // Sends a full key press, down then up, as a device sends it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateRebuildsTheDatabaseAndTheSpinners() throws Exception {
        main m = startMain();
        Map<String, View> v = Host.views(m);
        String[] spinners = {"spnAuteur", "spnCategorie", "spnSujet", "spnAlphabet"};
        List<List<String>> before = new ArrayList<>();
        for (String s : spinners)
            before.add(entries(v.get(s)));
        // Marks a favourite so the test can see whether the update keeps it.
        try (android.database.sqlite.SQLiteDatabase db = db()) {
            db.execSQL("UPDATE tblGinans SET ginanFavori = 'oui' WHERE rowid = 2");
        }
        pickMenu(m, deviceTexts().get("menuMAJ"));
        // The toast shows the same two-language string whatever the device language is.
        assertEquals("Update finished / Mise \u00e0 jour termin\u00e9e", ShadowToast.getTextOfLatestToast());
        // The rebuilt spinners hold the same entries as before; each check uses the spinner's name
        // as its message.
        for (int i = 0; i < spinners.length; i++)
            assertEquals(spinners[i], before.get(i), entries(v.get(spinners[i])));
        assertEquals(String.valueOf(nodes("ginan2.json").length()), single("SELECT count() FROM tblGinans"));
        // The favourite is back to 'non': the update rebuilds the table from the asset and does
        // not keep user changes.
        assertEquals("non", single("SELECT ginanFavori FROM tblGinans WHERE rowid = 2"));
    }

    @Test
    public void testJsonLogsEachEntryOfTheDownloadedList() throws Exception {
        main m = startMain();
        List<String> asked = withServer(200, MAJ, () -> {
            pickMenu(m, "Test Json");
            // Waits for the last field of the last entry, so all six lines are logged before the
            // checks run.
            idleUntilLogged("Description : Audio");
        });
        // Exactly one request was made, for this host and path.
        assertEquals(List.of("archive.example/source/ginans/maj.json"), asked);
        List<String> lines = new ArrayList<>(log());
        // Keeps only the field lines and drops other log output, so their order and count can be
        // compared.
        lines.removeIf(l -> !l.matches("(Version|Date de maj|Description) : .*"));
        assertEquals(List.of("Version : 9.02", "Date de maj : 2024-05-01", "Description : Nouveaux ginans",
                "Version : 9.03", "Date de maj : 2024-06-01", "Description : Audio"), lines);
    }

    @Test
    public void glossaryShowsTheAboutPageAndBackGoesBackInTheWebView() throws Exception {
        main m = startMain();
        WebView web = (WebView) Host.views(m).get("wvRecents");
        pickMenu(m, deviceTexts().get("Glossaire"));
        String page = new String(app().getAssets().open("apropos.html").readAllBytes(), StandardCharsets.UTF_8);
        // The glossary loads the apropos.html asset into the same web view that shows the recent
        // ginans.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(page));
        // Robolectric keeps no history for loaded pages: the host says there is one to go back to.
        shadowOf(web).setCanGoBack(true);
        Host.views(m).get("btnBack").performClick();
        // btnBack calls goBack once when the web view can go back.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void randomGinanShowsAnotherGinanWithItsNumber() throws Exception {
        main m = startMain();
        Map<String, View> v = Host.views(m);
        String before = text(v.get("lblQuoteHasard"));
        // A random pick can repeat the ginan already shown, so the test clicks up to 50 times
        // until the label changes.
        for (int i = 0; i < 50 && text(v.get("lblQuoteHasard")).equals(before); i++)
            v.get("btnHasard").performClick();
        Matcher quote = Pattern.compile(".*\\((\\d+)/(\\d+)\\)", Pattern.DOTALL).matcher(text(v.get("lblQuoteHasard")));
        assertTrue(quote.matches());
        // quote.group() is the whole label, because matches() covered all of it.
        assertNotEquals(before, quote.group());
        assertEquals("8", quote.group(2));
        String body = single("SELECT ginanBody FROM tblGinans WHERE rowid = ?", quote.group(1));
        // Here the whole stored body, not only the part from <p> onward, must appear on the page.
        assertTrue(shadowOf((WebView) v.get("wvRecents")).getLastLoadDataWithBaseURL().data.contains(body));
    }

    @Test
    public void contactStartsAnEmailAndShareAndLogosOpenTheBrowser() {
        main m = startMain();
        Map<String, View> v = Host.views(m);
        v.get("btnCourriel").performClick();
        Intent mail = Host.nextActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The mail Intent carries the address as a one-element array in EXTRA_EMAIL.
        assertArrayEquals(new String[] {"contact@archive.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String[][] links = {{"btnShare", "https://play.google.com/store/apps/details?id=com.imdb.mobile"},
                {"logoFacebook", "https://www.facebook.com/SampleArchive"},
                {"logoTwitter", "https://twitter.com/intent/follow?"},
                {"logoHeritage", "https://archive.example"}};
        // Each button or logo sends its own ACTION_VIEW Intent, and nextActivity pops it before
        // the next click.
        for (String[] link : links) {
            v.get(link[0]).performClick();
            Intent browse = Host.nextActivity();
            assertEquals(Intent.ACTION_VIEW, browse.getAction());
            // startsWith is used because a link may carry more text after the expected start.
            assertTrue(link[0], browse.getDataString().startsWith(link[1]));
        }
    }

    @Test
    public void aFailedDownloadLogsNoEntry() throws Exception {
        main m = startMain();
        List<String> asked = withServer(404, MAJ, () -> {
            pickMenu(m, "Test Json");
            // No log line is awaited here, so the test sleeps 500 ms of real time for the request
            // to finish and then runs the looper once.
            Thread.sleep(500);
            Host.idle(10);
        });
        assertEquals(1, asked.size());
        // After a 404 the app logs none of the entry lines, and no line that contains the status.
        assertTrue(log().stream().noneMatch(l -> l.startsWith("JSOOO") || l.startsWith("Version : ") || l.contains("404")));
    }

    @Test
    public void aPausedSplashWaitsAFullTwoSecondsAfterItsResume() {
        Host.startMain();
        ActivityController<splash> c = Host.start(splash.class, Host.nextActivity());
        // Paused 1500 ms into the 2 s wait and held paused for 1000 ms, the splash stays open.
        Host.idle(1500);
        c.pause();
        Host.idle(1000);
        assertFalse(c.get().isFinishing());
        c.resume();
        // At 1900 ms after resume it is still open, and at 2100 ms it is finishing. So the wait
        // starts over at a full 2 s and does not count the 1500 ms already run.
        Host.idle(1900);
        assertFalse(c.get().isFinishing());
        Host.idle(200);
        assertTrue(c.get().isFinishing());
    }
}
