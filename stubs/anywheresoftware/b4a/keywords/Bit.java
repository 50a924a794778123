// Stand-in for the runtime's Bit keyword: written from the callers in ca.drarorex.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int Or(int a, int b) {
        return a | b;
    }
}
