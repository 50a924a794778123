/*
 * Base for the Robolectric tests. Before each test it saves the default locale and resets the app
 * to a new process through Host, and after each test it puts the locale back, because tests change
 * it to choose the app's language. The static helpers read the app's assets as the app ships them
 * and open the database the app writes in its files directory. They also read what a view or
 * spinner shows, so tests can compare the screen with the data it came from.
 */
package ca.drarorex;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: a new process for each test, and readers of the app's own data. */
public abstract class AppTest {
    private Locale locale;

    @Before
    public void newProcess() throws Exception {
        locale = Locale.getDefault();
        Host.newProcess();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The texts of an asset file of key;text lines. */
    static Map<String, String> texts(String asset) throws Exception {
        Map<String, String> out = new HashMap<>();
        try (BufferedReader r = new BufferedReader(
                new InputStreamReader(app().getAssets().open(asset), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null;) {
                // Each line splits at its first semicolon only, so a text may hold more
                // semicolons, and the literal CRLF becomes a line break. A key seen twice keeps
                // its last text, and a line with no semicolon leaves kv with one element.
                String[] kv = line.replace("CRLF", "\n").split(";", 2);
                out.put(kv[0], kv[1]);
            }
        }
        return out;
    }

    static JSONArray nodes(String asset) throws Exception {
        try (java.io.InputStream in = app().getAssets().open(asset)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("nodes");
        }
    }

    /** The sorted, distinct, trimmed parts of one field of the ginans' data. */
    static List<String> parts(String key) throws Exception {
        // A case-insensitive set collapses values that differ only in case to the first one seen
        // and sorts without regard to case. For example, fields a | B and b give [a, B].
        TreeSet<String> set = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        JSONArray n = nodes("ginan2.json");
        for (int i = 0; i < n.length(); i++)
            for (String p : n.getJSONObject(i).getString(key).split("\\|"))
                set.add(p.trim());
        return new ArrayList<>(set);
    }

    static SQLiteDatabase db() {
        // Opens the database the app builds on its first start; the caller must close it, as
        // single does with try-with-resources.
        return SQLiteDatabase.openDatabase(app().getFilesDir() + "/ginans.db", null, SQLiteDatabase.OPEN_READWRITE);
    }

    static String single(String sql, String... args) {
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery(sql, args)) {
            // Returns the first column of the first row, or null when the query returns no row.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static String text(View v) {
        return String.valueOf(((TextView) v).getText());
    }

    static List<String> entries(View spinner) {
        Spinner s = (Spinner) spinner;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < s.getCount(); i++)
            out.add(String.valueOf(s.getItemAtPosition(i)));
        return out;
    }
}
