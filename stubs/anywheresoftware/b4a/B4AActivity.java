// Stand-in for the runtime's activity interface: written from the callers in ca.drarorex.
package anywheresoftware.b4a;

/** An activity module: it takes the menu items that its subs add. */
public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
