// Stand-in for the runtime's KeyCodes constants: written from the callers in ca.drarorex.
package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

public class KeyCodes {
    public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
}
