// Stand-in for the XmlLayoutBuilder library: written from the callers in ca.drarorex.
package anywheresoftware.b4a.object;

import anywheresoftware.b4a.BA;

/** Looks up the app's resources by name. */
public class XmlLayoutBuilder {
    public int GetResourceId(String type, String name) {
        return BA.applicationContext.getResources().getIdentifier(name, type, BA.applicationContext.getPackageName());
    }
}
