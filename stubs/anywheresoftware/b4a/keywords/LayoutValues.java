// Stand-in for the runtime's layout values: written from the callers in ca.drarorex.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen a layout was loaded for: its size in pixels and its scale. */
public class LayoutValues {
    public int Width;
    public int Height;
    public float Scale;

    static LayoutValues of(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }
}
