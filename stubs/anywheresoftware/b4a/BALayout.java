// Stand-in for the runtime's root layout: written from the callers in ca.drarorex.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.FrameLayout;

/** The activity's content view, which its layouts are loaded into. */
public class BALayout extends FrameLayout {
    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float scale) {
        anywheresoftware.b4a.keywords.Common.Density = scale;
    }
}
