// Stand-in for the RichString library: written from the callers in ca.drarorex.
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableStringBuilder;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Holds the rich string type. */
public class RichStringBuilder {
    /** Styled text, started from a plain CharSequence. */
    public static class RichString extends AbsObjectWrapper<SpannableStringBuilder> {
        public void Initialize(CharSequence text) {
            setObject(new SpannableStringBuilder(text));
        }
    }
}
