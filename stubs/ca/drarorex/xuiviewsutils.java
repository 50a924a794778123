// Stand-in for the xuiviewsutils library module compiled into the app: written from the callers in ca.drarorex (only its globals are set up).
package ca.drarorex;

public class xuiviewsutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
