/*
 * Records the page-search calls of every WebView as strings in one static list, which ReaderTest
 * clears before each test and compares in call order.
 */
package ca.drarorex;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web view's own page search, which is the host's (Robolectric's WebView does nothing): it keeps
 * what the app asks of it, in order. The results are the host's too: a test calls the app's FindListener.
 */
@Implements(WebView.class)
public class PageSearch extends ShadowWebView {
    /**
     * Static, so shared by all web views; entries read "find <text>", "next" or "previous".
     */
    static final List<String> asked = new ArrayList<>();

    @Implementation
    protected void findAllAsync(String find) {
        asked.add("find " + find);
    }

    @Implementation
    protected void findNext(boolean forward) {
        asked.add(forward ? "next" : "previous");
    }
}
