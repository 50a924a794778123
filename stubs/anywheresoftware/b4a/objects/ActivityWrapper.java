// Stand-in for the runtime's activity wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

/** The activity as a module sees it: its root layout, its menu, its title. */
public class ActivityWrapper extends AbsObjectWrapper<BALayout> {
    private final BA ba;

    /**
     * The eventName argument is ignored in this stub, so the activity raises none of its own view
     * events such as touch, unlike the runtime's wrapper, which wires them when the module defines
     * those subs.
     */
    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public LayoutValues LoadLayout(String layout, BA ba) throws Exception {
        return LayoutBuilder.loadLayout(layout, ba, getObject());
    }

    /** The item shows in the activity's options menu and raises <eventName>_click. */
    public void AddMenuItem(CharSequence title, String eventName) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, false, eventName));
    }

    public void Finish() {
        ba.activity.finish();
    }

    public int getWidth() {
        return getObject().getWidth();
    }

    public int getHeight() {
        return getObject().getHeight();
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    /** Shell mode is never on here (BA.isShellModeRuntimeCheck), so there is nothing to redo. */
    public void reinitializeForShell(BA ba, String eventName) {
    }
}
