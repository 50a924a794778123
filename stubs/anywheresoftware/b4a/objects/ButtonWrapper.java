// Stand-in for the runtime's button wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

/** A Button; text and background members come from ViewWrapper. */
public class ButtonWrapper extends ViewWrapper<Button> {
    @Override
    protected Button createView(Context context) {
        return new Button(context);
    }
}
