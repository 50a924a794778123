// Stand-in for the runtime's message boxes: written from the callers in ca.drarorex.
package anywheresoftware.b4a;

/** Modal dialogs; this app shows none, so there is never one to dismiss. */
public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean onlyMsgbox) {
    }
}
