// Stand-in for the runtime's web view wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;

/** A WebView. */
public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    protected WebView createView(Context context) {
        // JavaScript stays off here; B4A's WebView enables it by default.
        return new WebView(context);
    }

    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    public void setZoomEnabled(boolean enabled) {
        getObject().getSettings().setBuiltInZoomControls(enabled);
    }

    public void Back() {
        getObject().goBack();
    }
}
