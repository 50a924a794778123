// Stand-in for the runtime's custom-view hook: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** A custom view that the layout loader builds inside its placeholder view. */
public interface DesignerCustomView {
    void designerCreate(BA ba, String eventName, android.view.ViewGroup base);
}
