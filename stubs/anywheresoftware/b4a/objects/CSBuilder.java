// Stand-in for the runtime's CSBuilder (styled text builder): written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Builds a SpannableStringBuilder; each style opened covers the text appended until PopAll. */
public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayList<Object> openSpans = new ArrayList<>();
    private final ArrayList<Integer> openStarts = new ArrayList<>();

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        openSpans.clear();
        openStarts.clear();
        return this;
    }

    public CSBuilder Color(int color) {
        openSpans.add(new ForegroundColorSpan(color));
        openStarts.add(getObject().length());
        return this;
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    public CSBuilder PopAll() {
        for (int i = openSpans.size() - 1; i >= 0; i--)
            getObject().setSpan(openSpans.get(i), openStarts.get(i), getObject().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        openSpans.clear();
        openStarts.clear();
        return this;
    }
}
