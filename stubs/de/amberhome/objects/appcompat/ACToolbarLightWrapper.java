// Stand-in for the AppCompat library's light toolbar wrapper: written from the callers in ca.drarorex.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * The androidx Toolbar of a layout. It becomes its activity's support action bar, so the
 * activity's options menu shows in it. Raises <ev>_navigationitemclick() and, after
 * InitMenuListener, <ev>_menuitemclick(ACMenuItemWrapper).
 */
public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final Toolbar toolbar = getObject();
        if (ba.activity instanceof AppCompatActivity)
            ((AppCompatActivity) ba.activity).setSupportActionBar(toolbar);
        // Set after setSupportActionBar, which installs its own navigation listener.
        if (ba.subExists(eventName + "_navigationitemclick"))
            toolbar.setNavigationOnClickListener(v -> ba.raiseEvent(toolbar, eventName + "_navigationitemclick"));
    }

    public void InitMenuListener() {
        final Toolbar toolbar = getObject();
        if (ba.subExists(eventName + "_menuitemclick"))
            toolbar.setOnMenuItemClickListener(item -> {
                ba.raiseEvent(toolbar, eventName + "_menuitemclick",
                        AbsObjectWrapper.ConvertToWrapper(new ACMenuItemWrapper(), item));
                return true;
            });
    }

    public void setTitle(CharSequence title) {
        getObject().setTitle(title);
    }

    public void setNavigationIconDrawable(Drawable icon) {
        getObject().setNavigationIcon(icon);
    }

    public ACMenuWrapper getMenu() {
        return AbsObjectWrapper.ConvertToWrapper(new ACMenuWrapper(), getObject().getMenu());
    }
}
