// Stand-in for the runtime's menu item: written from the callers in ca.drarorex.
package anywheresoftware.b4a;

/** An options-menu item added by a module, shown by the activity's onCreateOptionsMenu. */
public class B4AMenuItem {
    public final CharSequence title;
    public final android.graphics.drawable.Drawable drawable;
    public final boolean addToBar;
    public final String eventName;

    public B4AMenuItem(CharSequence title, android.graphics.drawable.Drawable drawable, boolean addToBar,
            String eventName) {
        this.title = title;
        this.drawable = drawable;
        this.addToBar = addToBar;
        this.eventName = eventName;
    }
}
