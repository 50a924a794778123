// Stand-in for the runtime's layout loader: written from the callers in ca.drarorex.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.DesignerCustomView;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Inflates res/layout/<name in lower case>.xml into a parent, binds each view that carries its
 * designer name in android:tag to the module's field _<name in lower case> (a wrapper of the
 * field's declared type, or a custom view built in its placeholder), attaches its events with
 * the name as prefix, then runs the layout's designer script.
 */
public class LayoutBuilder {
    public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        Context context = parent.getContext();
        String lower = name.toLowerCase(BA.cul);
        int id = context.getResources().getIdentifier(lower, "layout", context.getPackageName());
        // This stub inflates an Android XML layout resource, unlike the runtime, which reads the
        // designer's .bal file from the app's assets, so here a layout must exist as res/layout
        // XML whose views carry their designer names in android:tag.
        View root = LayoutInflater.from(context).inflate(id, parent, false);
        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Map<String, ViewWrapperAndAnchor> views = new HashMap<>();
        bind(root, ba, Class.forName(ba.className), views);
        LayoutValues lv = LayoutValues.of(context);
        String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
        Class.forName(pkg + ".designerscripts.LS_" + lower)
                .getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class,
                        int.class, float.class)
                .invoke(null, ba, root, lv, new HashMap<>(), views, lv.Width, lv.Height, lv.Scale);
        return lv;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void bind(View view, BA ba, Class<?> module, Map<String, ViewWrapperAndAnchor> views)
            throws Exception {
        if (view.getTag() instanceof String) {
            String event = ((String) view.getTag()).toLowerCase(BA.cul);
            Field field = null;
            try {
                field = module.getField("_" + event);
            } catch (NoSuchFieldException e) {
                // A view without a field still raises its events.
            }
            Object wrapper = field == null ? new ViewWrapper() : field.getType().getDeclaredConstructor().newInstance();
            ViewWrapper vw = wrapper instanceof ViewWrapper ? (ViewWrapper) wrapper : new ViewWrapper();
            vw.setObject(view);
            if (wrapper instanceof DesignerCustomView)
                ((DesignerCustomView) wrapper).designerCreate(ba, event, (ViewGroup) view);
            else if (wrapper instanceof ViewWrapper)
                vw.innerInitialize(ba, event, true);
            else
                ((AbsObjectWrapper) wrapper).setObject(view);
            boolean isStatic = field != null && Modifier.isStatic(field.getModifiers());
            if (field != null && (isStatic || ba.activity != null))
                field.set(isStatic ? null : ba.activity, wrapper);
            views.put(event, new ViewWrapperAndAnchor(vw));
            if (wrapper instanceof DesignerCustomView)
                return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                bind(group.getChildAt(i), ba, module, views);
        }
    }

    /** The designer's scale rate: see scaleAll. */
    public static void setScaleRate(double rate) {
    }

    /**
     * The layouts here size their views in dp, with weights, so Android already fits them to the
     * screen: nothing is left for scaleAll to scale.
     */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
    }

    /** The screen's diagonal in inches. */
    public static double getScreenSize() {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
    }

    public static boolean isPortrait() {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return dm.heightPixels >= dm.widthPixels;
    }

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }
}
