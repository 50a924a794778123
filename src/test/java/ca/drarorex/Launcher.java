/*
 * Starts main once as the host would, then prints each tagged view with what it shows, followed by
 * every message logged under the B4A tag. It asserts nothing; its output is for a person to read.
 */
package ca.drarorex;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as its host would (README: the start command): main, its first layout,
 * activity_create and activity_resume, then prints what the screen shows and the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        main screen = Host.startMain().get();
        System.out.println("== Screen of main ==");
        for (Map.Entry<String, View> e : Host.views(screen).entrySet())
            System.out.println(e.getKey() + ": " + shows(e.getValue()));
        System.out.println("== Log ==");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
            System.out.println(item.msg);
    }

    private static String shows(View v) {
        // Toolbar is checked first because its title is what it shows. Spinners report their size
        // and current selection, web views the last data loaded with a base URL, and any other
        // view only its class name.
        if (v instanceof Toolbar)
            return String.valueOf(((Toolbar) v).getTitle());
        if (v instanceof TextView)
            return String.valueOf(((TextView) v).getText());
        if (v instanceof Spinner)
            return ((Spinner) v).getCount() + " entries, showing " + ((Spinner) v).getSelectedItem();
        if (v instanceof WebView) {
            var page = shadowOf((WebView) v).getLastLoadDataWithBaseURL();
            return page == null ? "(no page)" : page.data;
        }
        return v.getClass().getSimpleName();
    }
}
