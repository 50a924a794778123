// Stand-in for the runtime's BitmapDrawable wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A drawable that draws one bitmap. */
public class BitmapDrawable extends AbsObjectWrapper<Drawable> {
    public void Initialize(Bitmap bitmap) {
        setObject(new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), bitmap));
    }
}
