// Stand-in for the runtime's panel wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

/** A view group from a layout. */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public int getTop() {
        return getObject().getTop();
    }
}
