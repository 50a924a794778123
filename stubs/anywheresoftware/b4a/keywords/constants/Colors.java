// Stand-in for the runtime's Colors constants: written from the callers in ca.drarorex.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int White = Color.WHITE;
    public static final int Red = Color.RED;
    public static final int Black = Color.BLACK;

    public static int ARGB(int alpha, int red, int green, int blue) {
        return Color.argb(alpha, red, green, blue);
    }
}
