// Stand-in for the AppCompat library's menu item wrapper: written from the callers in ca.drarorex.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

/** An android.view.MenuItem. */
public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
    public static final int SHOW_AS_ACTION_ALWAYS = MenuItem.SHOW_AS_ACTION_ALWAYS;

    public void setShowAsAction(int mode) {
        getObject().setShowAsAction(mode);
    }
}
