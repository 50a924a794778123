// Stand-in for the Reflection library: written from the callers in ca.drarorex.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

/** Reads fields of Target by name, public or not. */
public class Reflection {
    public Object Target;

    public Object GetField(String name) throws Exception {
        return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), Target).GetField(name);
    }

    /** The activity the module shows now (its activity BA's, when ba is the process BA). */
    public Object GetActivity(BA ba) {
        return JavaObject.activityOf(ba);
    }
}
