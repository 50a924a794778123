// Stand-in for the runtime's image view wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.widget.ImageView;

/** An ImageView from a layout; setVisible and the click event come from ViewWrapper. */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
}
