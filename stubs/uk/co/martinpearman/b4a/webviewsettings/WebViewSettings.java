// Stand-in for the WebViewSettings library: written from the callers in ca.drarorex (they only construct it).
package uk.co.martinpearman.b4a.webviewsettings;

/** Constructed by afficheginan; no member of it is used. */
public class WebViewSettings {
}
