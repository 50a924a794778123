/*
 * Checks main's start and lifecycle. The first start builds the database from the JSON assets,
 * fills the screen and spinners in the device language, and asks for the splash screen. A later
 * start reuses the database, and resume restores the saved state and then clears the search
 * criteria. A pause while finishing stops both timer services and closes the database. Expected
 * values come from the same assets and database the app uses, so the tests follow the data instead
 * of fixed copies.
 */
package ca.drarorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {
    @Test
    public void firstStartBuildsTheDatabaseAndFillsTheScreenInFrench() throws Exception {
        // German is neither English nor French, so the test expects the French texts, which any
        // device that is not English gets.
        Locale.setDefault(Locale.GERMAN);
        main m = Host.startMain().get();
        Map<String, View> v = Host.views(m);
        Map<String, String> fr = texts("textefr.txt");

        // The first thing main asks for is the splash activity.
        assertEquals(splash.class.getName(), Host.nextActivity().getComponent().getClassName());
        // Each table holds one row per node of its asset file.
        assertEquals(String.valueOf(nodes("ginan2.json").length()), single("SELECT count() FROM tblGinans"));
        assertEquals(String.valueOf(nodes("ginan1.json").length()), single("SELECT count() FROM tblTraductions"));
        assertEquals(String.valueOf(nodes("ginan3.json").length()), single("SELECT count() FROM tblAudios"));

        assertEquals(fr.get("btnRecherche"), text(v.get("btnRecherche")));
        assertEquals(fr.get("hintRechercheTexte"), String.valueOf(((EditText) v.get("edtRechTexte")).getHint()));
        Toolbar toolbar = (Toolbar) v.get("ACToolbarLight1");
        assertEquals(fr.get("messTitre") + " 9.01", String.valueOf(toolbar.getTitle()));
        Menu menu = toolbar.getMenu();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++)
            items.add(String.valueOf(menu.getItem(i).getTitle()));
        // There are four items in this order, and Test Json has the same title in every language.
        assertEquals(Arrays.asList(fr.get("menuAPropos"), fr.get("menuMAJ"), "Test Json", fr.get("Glossaire")), items);

        // The label is the quote message, a line break, then (row/total), for example ...\n(3/8).
        // Group 1 is the rowid shown and group 2 the ginan count.
        Matcher quote = Pattern.compile(Pattern.quote(fr.get("messQuoteAuHasard")) + "\n\\((\\d+)/(\\d+)\\)")
                .matcher(text(v.get("lblQuoteHasard")));
        assertTrue(text(v.get("lblQuoteHasard")), quote.matches());
        assertEquals("8", quote.group(2));
        String verse = single("SELECT ginanBody FROM tblGinans WHERE rowid = ?", quote.group(1));
        // The web view holds the body from its first <p> onward, so text before that in the stored
        // body is not expected on the page.
        verse = verse.substring(verse.indexOf("<p>"));
        assertTrue(shadowOf((WebView) v.get("wvRecents")).getLastLoadDataWithBaseURL().data.contains(verse));

        // Each spinner starts with its prompt text, followed by the sorted distinct values of its
        // field as parts builds them.
        List<String> authors = new ArrayList<>(Arrays.asList(fr.get("rechercheAuteur")));
        authors.addAll(parts("Author"));
        assertEquals(authors, entries(v.get("spnAuteur")));
        List<String> categories = new ArrayList<>(Arrays.asList(fr.get("rechercheCategorie")));
        categories.addAll(parts("Ginan Type"));
        assertEquals(categories, entries(v.get("spnCategorie")));
        List<String> subjects = new ArrayList<>(Arrays.asList(fr.get("rechercheSujet")));
        subjects.addAll(parts("Subject"));
        assertEquals(subjects, entries(v.get("spnSujet")));
        List<String> letters = new ArrayList<>(Arrays.asList(fr.get("rechercheLettre")));
        // The letter spinner lists the first character of each title, distinct and in plain String
        // order, which unlike parts is case-sensitive.
        List<String> titles = new ArrayList<>();
        JSONArray g = nodes("ginan2.json");
        for (int i = 0; i < g.length(); i++)
            titles.add(g.getJSONObject(i).getString("Title").substring(0, 1));
        titles.stream().distinct().sorted().forEach(letters::add);
        assertEquals(letters, entries(v.get("spnAlphabet")));
    }

    @Test
    public void anEnglishDeviceGetsTheEnglishTexts() throws Exception {
        Locale.setDefault(Locale.ENGLISH);
        main m = Host.startMain().get();
        assertEquals(texts("texteen.txt").get("btnRecherche"), text(Host.views(m).get("btnRecherche")));
    }

    @Test
    public void aLaterStartKeepsTheDatabase() throws Exception {
        Host.startMain();
        // This stands for a change a user could make; if the second start rebuilt the database,
        // this 'oui' would be lost.
        try (android.database.sqlite.SQLiteDatabase db = db()) {
            db.execSQL("UPDATE tblGinans SET ginanFavori = 'oui' WHERE rowid = 2");
        }
        // Clears the statics so the second start sees isFirst true again, like a process restart,
        // while files on disk stay.
        Host.newProcess();
        Host.startMain();
        assertEquals("oui", single("SELECT ginanFavori FROM tblGinans WHERE rowid = 2"));
        // Still 8 rows, the same number the random quote shows as its total.
        assertEquals("8", single("SELECT count() FROM tblGinans"));
    }

    @Test
    public void resumeClearsTheCriteriaAfterRestoringTheState() throws Exception {
        ActivityController<main> c = Host.startMain();
        Map<String, View> v = Host.views(c.get());
        ((EditText) v.get("edtRechTexte")).setText("lamp");
        ((CheckBox) v.get("cbAnd")).setChecked(true);
        ((Spinner) v.get("spnAuteur")).setSelection(2);
        // Pausing saves the screen's state to state_Main.dat in the files directory.
        c.pause();
        assertTrue(new File(app().getFilesDir(), "state_Main.dat").exists());
        c.resume();
        // Lets the work resume posted run first. The checks then show that the criteria are
        // cleared after the state is restored, not left as restored.
        Host.idle(10);
        assertEquals("", text(v.get("edtRechTexte")));
        assertFalse(((CheckBox) v.get("cbAnd")).isChecked());
        assertEquals(0, ((Spinner) v.get("spnAuteur")).getSelectedItemPosition());
        assertEquals("", main._auteurcherche);
    }

    @Test
    public void aPauseThatClosesStopsTheTimersAndClosesTheDatabase() {
        ActivityController<main> c = Host.startMain();
        // Calling finish before pause makes this the pause of a closing activity.
        c.get().finish();
        c.pause();
        assertFalse(main._sql1.IsInitialized());
        // getNextStoppedService pops one stopped service per call, so the list holds the stop
        // order: moditimer, then moditimer2.
        List<String> stopped = Arrays.asList(shadowOf(app()).getNextStoppedService().getComponent().getClassName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertEquals(Arrays.asList(moditimer.class.getName(), moditimer2.class.getName()), stopped);
    }
}
