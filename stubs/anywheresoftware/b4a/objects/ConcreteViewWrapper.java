// Stand-in for the runtime's plain view wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.view.View;

/** Any view; all its members come from ViewWrapper. */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}
