// Stand-in for the runtime's label wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

/** A TextView; the text members come from ViewWrapper. */
public class LabelWrapper extends ViewWrapper<TextView> {
    @Override
    protected TextView createView(Context context) {
        return new TextView(context);
    }
}
