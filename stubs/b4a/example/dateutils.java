// Stand-in for the DateUtils library module: written from the callers in ca.drarorex (only its globals are set up).
package b4a.example;

public class dateutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
