// Stand-in for the WebViewExtras library: written from the callers in ca.drarorex.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Extra access to a WebView: its settings. */
public class WebViewExtras extends AbsObjectWrapper<WebView> {
    public void Initialize(Object webView) {
        setObject((WebView) webView);
    }

    public WebSettings GetSettings() {
        return ConvertToWrapper(new WebSettings(), getObject().getSettings());
    }
}
