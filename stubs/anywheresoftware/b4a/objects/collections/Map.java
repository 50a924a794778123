// Stand-in for the runtime's Map collection: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Keys and values over a LinkedHashMap, so Keys() gives them in insertion order. */
public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {

    public void Initialize() {
        setObject(new LinkedHashMap<>());
    }

    /** Adds or replaces; returns the value given. */
    public Object Put(Object key, Object value) {
        getObject().put(key, value);
        // B4A's Map.Put returns the key's previous value (or null) instead.
        return value;
    }

    /** The value of key, or null when absent. */
    public Object Get(Object key) {
        return getObject().get(key);
    }

    public BA.IterableList Keys() {
        List keys = new List();
        keys.setObject(new ArrayList<>(getObject().keySet()));
        return keys;
    }
}
