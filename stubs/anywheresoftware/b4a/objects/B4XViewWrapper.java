// Stand-in for the runtime's cross-platform view wrapper (B4XView and XUI): written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.collections.List;

/** Any view; the panel members treat it as a ViewGroup. */
public class B4XViewWrapper extends ViewWrapper<View> {

    public B4XViewWrapper GetView(int index) {
        return ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
    }

    /** Every descendant view, depth first, each before its own children. */
    public BA.IterableList GetAllViewsRecursive() {
        List all = new List();
        all.Initialize();
        addDescendants((ViewGroup) getObject(), all);
        return all;
    }

    private static void addDescendants(ViewGroup group, List all) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            all.Add(child);
            if (child instanceof ViewGroup)
                addDescendants((ViewGroup) child, all);
        }
    }

    /** Places and sizes the view at once (no animation). */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        View view = getObject();
        ViewGroup.LayoutParams old = view.getLayoutParams();
        ViewGroup.MarginLayoutParams lp = old instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) old : new FrameLayout.LayoutParams(width, height);
        lp.width = width;
        lp.height = height;
        lp.leftMargin = left;
        lp.topMargin = top;
        view.setLayoutParams(lp);
        view.layout(left, top, left + width, top + height);
    }

    public void LoadLayout(String layoutName, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layoutName, ba, (ViewGroup) getObject());
    }

    public static class XUI {
        /** A new empty panel (a FrameLayout), made in the module's current activity when it has one. */
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            BA owner = ba.sharedProcessBA.activityBA == null ? ba : ba.sharedProcessBA.activityBA.get();
            B4XViewWrapper panel = new B4XViewWrapper();
            panel.setObject(new FrameLayout(owner.context));
            panel.innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
            return panel;
        }
    }
}
