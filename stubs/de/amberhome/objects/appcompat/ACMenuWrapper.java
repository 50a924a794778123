// Stand-in for the AppCompat library's menu wrapper: written from the callers in ca.drarorex.
package de.amberhome.objects.appcompat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** An android.view.Menu. */
public class ACMenuWrapper extends AbsObjectWrapper<Menu> {
    public void Clear() {
        getObject().clear();
    }

    public void Add(int itemId, int order, CharSequence title, Bitmap icon) {
        Add2(itemId, order, title, icon == null ? null : new BitmapDrawable(BA.applicationContext.getResources(), icon));
    }

    public ACMenuItemWrapper Add2(int itemId, int order, CharSequence title, Drawable icon) {
        MenuItem item = getObject().add(Menu.NONE, itemId, order, title);
        if (icon != null)
            item.setIcon(icon);
        return AbsObjectWrapper.ConvertToWrapper(new ACMenuItemWrapper(), item);
    }
}
