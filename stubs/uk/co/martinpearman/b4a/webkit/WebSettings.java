// Stand-in for the WebViewExtras library's settings wrapper: written from the callers in ca.drarorex.
package uk.co.martinpearman.b4a.webkit;

import anywheresoftware.b4a.AbsObjectWrapper;

/** A WebView's android.webkit.WebSettings. */
public class WebSettings extends AbsObjectWrapper<android.webkit.WebSettings> {
    public void SetTextZoom(int percent) {
        getObject().setTextZoom(percent);
    }
}
