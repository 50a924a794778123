/*
 * Tests main's search form and the lstginan results screen under Robolectric. startMain() fills v
 * with main's views; search() clicks Search, pauses main and starts lstginan with the intent main
 * asked for, filling w; back() closes lstginan and resumes main. view() looks a name up in v
 * before w, so one set of helpers drives both screens. find() wraps one search and returns the
 * listed rowids, leaving main resumed for the next. Results are read from the clv1 panel tree, and
 * the files main and lstginan write in the app's files directory are read directly.
 */
package ca.drarorex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Main's search, its criteria and Last search, and the results screen lstginan. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {
    private ActivityController<main> c;
    private Map<String, View> v;
    private ActivityController<lstginan> r;
    private Map<String, View> w;
    /**
     * Kept so a test can start lstginan again with the same intent.
     */
    private Intent sent;

    private void startMain() {
        Locale.setDefault(Locale.ENGLISH);
        c = Host.startMain();
        Host.nextActivity();
        v = Host.views(c.get());
    }

    /**
     * A name present on both screens always resolves to main's view.
     */
    private View view(String name) {
        return (v.containsKey(name) ? v : w).get(name);
    }

    private void type(String name, String text) {
        ((EditText) view(name)).setText(text);
    }

    private void check(String name, boolean checked) {
        ((CheckBox) view(name)).setChecked(checked);
    }

    /**
     * A null box leaves the check boxes as they are.
     */
    private void fill(String first, String second, String box) {
        type("edtRechTexte", first);
        type("edtRechTexte2", second);
        if (box != null)
            check(box, true);
    }

    private boolean checked(String name) {
        return ((CheckBox) view(name)).isChecked();
    }

    private void pick(String name, String entry) {
        ((Spinner) view(name)).setSelection(entries(view(name)).indexOf(entry));
        // The idle lets the selection listener set main's criterion before the next step.
        Host.idle(10);
    }

    private String picked(String name) {
        return String.valueOf(((Spinner) view(name)).getSelectedItem());
    }

    private void click(String name) {
        view(name).performClick();
    }

    /** Clicks Search; main pauses and the results screen starts. */
    private void search() {
        click("btnRecherche");
        sent = Host.nextActivity();
        // Main is paused before lstginan starts; the first test asserts that main's database is
        // closed at that point.
        c.pause();
        r = Host.start(lstginan.class, sent);
        w = Host.views(r.get());
    }

    private void back() {
        // Back closes lstginan, then main resumes so the next steps act on a live form.
        click("btnClvRetour");
        r.pause().stop().destroy();
        c.resume();
        Host.idle(10);
    }

    /** The rows a search lists, with what the steps set. */
    private String find(Runnable steps) {
        // Runs the steps, searches, reads the listed rowids and returns to main, so calls chain in
        // one test.
        steps.run();
        search();
        String rows = shown();
        back();
        return rows;
    }

    /** The numbers "(rowid)" of the results, in list order. */
    private String shown() {
        // Each row's lblClvNumero reads like (4), so rows 1, 2 and 4 give "(1)(2)(4)".
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items().getChildCount(); i++)
            out.append(text(item(i, "lblClvNumero")));
        return out.toString();
    }

    private ViewGroup items() {
        // clv1's child 0 holds a container whose children are the result rows.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) w.get("clv1")).getChildAt(0)).getChildAt(0);
    }

    private View item(int i, String tag) {
        return items().getChildAt(i).findViewWithTag(tag);
    }

    private String html(int i) {
        return shadowOf((WebView) item(i, "wvClv")).getLastLoadDataWithBaseURL().data;
    }

    private static File file(String name) {
        return new File(app().getFilesDir(), name);
    }

    private static String read(String name) throws Exception {
        return Files.readString(file(name).toPath());
    }

    private static void sql(String statement, Object... args) {
        try (SQLiteDatabase db = db()) {
            db.execSQL(statement, args);
        }
    }

    private static void addGinan(String title, String body) {
        // Bound arguments store quotes and percent signs as typed; the first added row gets rowid
        // 9, as the quote test shows.
        sql("INSERT INTO tblGinans (ginanTitle, ginanAuthor, ginanBody) VALUES (?, 'Test', ?)", title, body);
    }

    @Test
    public void searchByEachCriterionAndTwoTogether() throws Exception {
        startMain();
        // An empty search, then AND with an empty first text: neither may start an activity or
        // write the search files.
        click("btnRecherche");
        fill("", "lamp", "cbAnd");
        click("btnRecherche");
        assertNull(Host.nextActivity());
        assertFalse(file("infosrecherches.txt").exists() || file("infospartagees.txt").exists());

        // One search per line; each expected set shows that the previous search's criteria did not
        // carry over through back().
        assertEquals("(1)(2)", find(() -> type("edtRechTexte", "light")));
        assertEquals("(1)(2)(4)", find(() -> fill("light", "lamp", null)));
        assertEquals("(1)(2)(4)(7)", find(() -> fill("light", "mercy", "cbOr")));
        assertEquals("(1)(3)", find(() -> pick("spnAuteur", "Pir Example")));
        assertEquals("(3)(6)(7)", find(() -> pick("spnCategorie", "Garbi")));
        assertEquals("(2)(4)(7)", find(() -> pick("spnSujet", "Light")));
        assertEquals("(4)", find(() -> pick("spnAlphabet", "D")));
        sql("UPDATE tblGinans SET ginanFavori = 'oui' WHERE rowid IN (5, 8)");
        assertEquals("(5)(8)", find(() -> check("cbFavori", true)));
        // Criteria combine: the OR pair is narrowed by the author to a single row.
        assertEquals("(1)", find(() -> { fill("light", "mercy", "cbOr"); pick("spnAuteur", "Pir Example"); }));

        type("edtRechTexte", "light");
        pick("spnAuteur", "Sayyida Sample");
        search();
        assertEquals("(4)", shown());
        // Main's database is closed while the results show.
        assertFalse(main._sql1.IsInitialized());
        // The shared file holds the query, both texts and the origin, each line prefixed with its
        // number; infosrecherches.txt holds nine numbered lines of the saved criteria.
        assertEquals("1requete SELECT rowid, * FROM tblGinans WHERE ginanTitle || ginanBody LIKE '%light%' AND "
                + " ginanAuthor LIKE '%Sayyida Sample%'\n2chaineCherchee light\n3chaineCherchee2 \n"
                + "4provenance Main\n", read("infospartagees.txt"));
        assertEquals("1light\n2\n3\n4\n5Sayyida Sample;4\n6\n7\n8\n9\n", read("infosrecherches.txt"));
    }

    @Test
    public void randomListsTheGinanItDrew() {
        startMain();
        check("cbRandom", true);
        // The number is drawn when the box is checked; the typed text is then ignored and only
        // that rowid is listed.
        int drawn = main._numerorandom;
        type("edtRechTexte", "light");
        search();
        assertEquals("(" + drawn + ")", shown());
        assertTrue(text(view("lblTitre")).endsWith("\nCriteria: Random " + drawn));
    }

    @Test
    public void theFiveBoxesStayExclusive() {
        startMain();
        List<String> boxes = Arrays.asList("cbAnd", "cbOr", "cbFavori", "cbNonStop", "cbRandom");
        // For every ordered pair, a box with itself included, checking first and then then leaves
        // only then checked.
        for (String first : boxes)
            for (String then : boxes) {
                check(first, true);
                check(then, true);
                for (String b : boxes)
                    assertEquals(first + then + b, b.equals(then), checked(b));
            }
    }

    @Test
    public void aSpinnerPickSetsItsCriterionAndThePromptClearsIt() {
        startMain();
        List<String> spinners = Arrays.asList("spnAuteur", "spnCategorie", "spnSujet", "spnAlphabet");
        List<String> picks = Arrays.asList("Poet Anonymous", "Venti", "Mercy", "R");
        // Picks set main's four criterion fields; picking entry 0 of each spinner clears them all
        // to empty strings.
        for (int i = 0; i < 4; i++)
            pick(spinners.get(i), picks.get(i));
        assertEquals(picks, Arrays.asList(main._auteurcherche, main._categoriecherchee, main._sujetcherche,
                main._lettrecherchee));
        for (String s : spinners)
            pick(s, entries(v.get(s)).get(0));
        assertEquals("", main._auteurcherche + main._categoriecherchee + main._sujetcherche + main._lettrecherchee);
    }

    @Test
    public void lastSearchPutsBackTheSavedCriteria() {
        startMain();
        // Before any search, Last search restores nothing.
        click("btnLastSearch");
        assertEquals("", text(view("edtRechTexte")));
        find(() -> check("cbFavori", true));
        click("btnLastSearch");
        assertTrue(checked("cbFavori"));
        find(() -> fill("light", "mercy", "cbOr"));
        click("btnLastSearch");
        // Restoring also clears what the saved search lacked: cbFavori goes off when the OR search
        // comes back.
        assertTrue(checked("cbOr") && !checked("cbFavori"));
        assertEquals("(1)", find(() -> {
            type("edtRechTexte2", "lamp"); check("cbAnd", true);
            pick("spnAuteur", "Pir Example"); pick("spnCategorie", "Ginan");
            pick("spnSujet", "Faith"); pick("spnAlphabet", "A"); }));
        click("btnLastSearch");
        assertEquals(Arrays.asList("light", "lamp", "Pir Example", "Ginan", "Faith", "A"),
                Arrays.asList(text(view("edtRechTexte")), text(view("edtRechTexte2")), picked("spnAuteur"),
                        picked("spnCategorie"), picked("spnSujet"), picked("spnAlphabet")));
        assertTrue(checked("cbAnd") && !checked("cbOr"));
        // A search with no changes after the restore lists the same row, so every criterion came
        // back.
        assertEquals("(1)", find(() -> { }));
    }

    @Test
    public void theResultsShowCountCriteriaAndOneItemPerRow() throws Exception {
        startMain();
        pick("spnAuteur", "Pir Example");
        search();
        // The header gives the count and the quoted author.
        assertEquals("Results: 2\nCriteria: 'Pir Example'", text(view("lblTitre")));
        assertEquals("(1)(3)", shown());
        assertEquals("Call of the Morning (Pir Example)", text(item(1, "lblClvTitre")));
        // Without a text search the item shows its whole body after _codehtml1; with one, the
        // match is marked.
        assertEquals(lstginan._codehtml1 + single("SELECT ginanBody FROM tblGinans WHERE rowid = 3") + "</body>", html(1));
        // listrowid.txt holds the listed rowids, one per line in list order.
        assertEquals("1\n3\n", read("listrowid.txt"));
        back();
        addGinan("Hello", "hello world");
        type("edtRechTexte", "world");
        search();
        assertEquals(lstginan._codehtml1 + "hello <mark>world</mark></body>", html(0));
    }

    @Test
    public void sortsByAuthorOrTitleAfterTheFilter() {
        startMain();
        pick("spnCategorie", "Venti");
        search();
        assertEquals("(1)(4)(8)", shown());
        // The author button re-sorts the same three rows; with checkTri checked the title button
        // gives yet another order.
        click("btnClvAuteur");
        assertEquals("(1)(8)(4)", shown());
        check("checkTri", true);
        click("btnClvTitre");
        assertEquals("(8)(4)(1)", shown());
        // The filter dawn is applied before the ORDER BY, as the end of the stored query shows.
        type("edtRecherche", "dawn");
        check("checkTri", false);
        click("btnClvAuteur");
        assertEquals("(1)(4)", shown());
        assertTrue(lstginan._larequete.endsWith("LIKE '%dawn%'  ORDER BY ginanAuthor"));
    }

    @Test
    public void theFilterNarrowsTheListAndABlankOneLeavesIt() {
        startMain();
        pick("spnCategorie", "Venti");
        search();
        // A blank filter trims to nothing and leaves the list; spaces around dawn are trimmed and
        // the count in the title follows.
        type("edtRecherche", "  ");
        click("btnGoSearch");
        assertEquals("(1)(4)(8)", shown());
        type("edtRecherche", " dawn ");
        click("btnGoSearch");
        assertEquals("(1)(4)", shown());
        assertTrue(text(view("lblTitre")).startsWith("Results: 2\n"));
    }

    @Test
    public void anItemOpensInTheReaderAndTheDatabaseReopensOnResume() {
        startMain();
        pick("spnCategorie", "Venti");
        search();
        // The view button and the title label open their row's rowid, btnAffiche the first row's;
        // the database closes when the reader is asked for and reopens on resume.
        item(1, "btnClvVoir").performClick();
        assertEquals(".afficheginan 4 false true", opened());
        item(2, "lblClvTitre").performClick();
        assertEquals(".afficheginan 8 false true", opened());
        click("btnAffiche");
        assertEquals(".afficheginan 1 false true", opened());
        back();
        type("edtRechTexte", "nowhere");
        search();
        // With no results btnAffiche asks for nothing.
        click("btnAffiche");
        assertNull(Host.nextActivity());
    }

    /** The activity asked for, its rowid, the database open then and after resume. */
    private String opened() {
        String then = Host.nextActivity().getComponent().getShortClassName() + " " + afficheginan._enregcourant
                + " " + lstginan._sql1.IsInitialized();
        // This pause and resume is what reopens the database, giving the last field.
        r.pause().resume();
        Host.idle(10);
        return then + " " + lstginan._sql1.IsInitialized();
    }

    @Test
    public void backClosesAndAboutOpensTheSplash() {
        startMain();
        type("edtRechTexte", "light");
        search();
        android.view.Menu menu = ((Toolbar) w.get("ACToolbarLight1")).getMenu();
        assertEquals("About", "" + menu.getItem(0).getTitle());
        // The first toolbar item is About; it opens splash and records lstginan in
        // main._provenance.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        Host.idle(10);
        assertEquals(".splash", Host.nextActivity().getComponent().getShortClassName());
        assertEquals("lstginan", main._provenance);
        click("btnClvRetour");
        assertTrue(r.get().isFinishing());
        assertFalse(lstginan._sql1.IsInitialized());
    }

    @Test
    public void pauseAndResumeKeepTheScreenAndReadTheSharedFileAgain() {
        startMain();
        pick("spnCategorie", "Venti");
        search();
        String query = lstginan._larequete;
        type("edtRecherche", "dawn");
        check("checkTri", true);
        click("btnClvAuteur");
        r.pause();
        // Pause writes state_lstginan.dat, and resume keeps the same query.
        assertTrue(file("state_lstginan.dat").exists());
        r.resume();
        Host.idle(10);
        assertEquals(query, lstginan._larequete);
        r.pause().stop().destroy();
        // A new instance started with the same intent restores the filter text and the checkbox
        // but lists all three rows again, in the first order.
        r = Host.start(lstginan.class, sent);
        w = Host.views(r.get());
        assertEquals("dawn", text(view("edtRecherche")));
        assertTrue(checked("checkTri"));
        assertEquals("(1)(4)(8)", shown());
    }

    @Test
    public void quotesAndPercentSignsAreSearchedAsTyped() throws Exception {
        startMain();
        addGinan("Source d'eau", "L'eau vive, 100% pure");
        type("edtRechTexte", "l'eau");
        search();
        assertEquals("(9)", shown());
        // The quote is doubled inside the saved query while the field still shows it as typed; the
        // filter and Last search find the same row.
        assertTrue(read("infospartagees.txt").contains(" LIKE '%l''eau%'\n"));
        assertEquals("l'eau", text(view("edtRechTexte")));
        type("edtRecherche", "l'eau");
        click("btnGoSearch");
        assertEquals("(9)", shown());
        back();
        assertEquals("(9)", find(() -> click("btnLastSearch")));
        // A lone percent sign is matched literally, so only the row holding 100% comes up.
        type("edtRechTexte", "%");
        search();
        assertEquals("(9)", shown());
        assertTrue(text(view("lblTitre")).endsWith("\nCriteria: '%'"));
        back();
        assertEquals("(1)(2)(4)(9)", find(() -> fill("light", "0%", "cbOr")));
        // In the OR part, 0% is escaped as 0\% with an ESCAPE clause.
        assertTrue(lstginan._larequete.endsWith(" OR ginanTitle || ginanBody LIKE '%0\\%%'   ESCAPE '\\')"));
    }

    @Test
    public void onlyMoreThanAHundredMatchesWarn() {
        startMain();
        // 100 matching rows start the results with no toast; at 101 the warning toast appears, but
        // the results still start.
        for (int i = 0; i < 100; i++)
            addGinan("Filler", "filler");
        type("edtRechTexte", "filler");
        click("btnRecherche");
        assertNull(ShadowToast.getLatestToast());
        assertNotNull(Host.nextActivity());
        // Main pauses and resumes as after any search before the count grows to 101.
        c.pause().resume();
        Host.idle(10);
        addGinan("Filler", "filler");
        type("edtRechTexte", "filler");
        click("btnRecherche");
        assertEquals("Many results, please narrow the search.", ShadowToast.getTextOfLatestToast());
        assertNotNull(Host.nextActivity());
    }

    @Test
    public void excerptsMarkTheFirstMatchAndLinkTitlesKeepTheirText() {
        startMain();
        // The match is marked in its stored case though the search was typed in capitals, and the
        // excerpt is cut after 99 of the x's; a linked title shows only its link text.
        addGinan("<a href=\"/node/9\">Far world</a>", "The World " + "x".repeat(150));
        addGinan("Colour", "color");
        type("edtRechTexte", "WORLD");
        search();
        assertEquals(lstginan._codehtml1 + "The <mark>World</mark> " + "x".repeat(99) + "</body>", html(0));
        assertEquals("Far world (Test)", text(item(0, "lblClvTitre")));
        back();
        type("edtRechTexte", "color");
        search();
        // A match at the very start is marked from the first character.
        assertEquals(lstginan._codehtml1 + "<mark>color</mark></body>", html(0));
        back();
        fill("light", "mercy", "cbOr");
        search();
        assertEquals("(1)(2)(4)(7)", shown());
        String body = single("SELECT ginanBody FROM tblGinans WHERE rowid = 7"); // no "light" in it
        // A row found only through the other OR text gets an empty mark followed by at most the
        // first 100 characters of its body.
        assertEquals(lstginan._codehtml1 + "<mark></mark>" + body.substring(0, Math.min(100, body.length())) + "</body>",
                html(3));
    }
}
