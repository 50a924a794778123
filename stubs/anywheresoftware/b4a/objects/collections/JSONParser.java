// Stand-in for the runtime's JSON parser: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Reads JSON text: objects become java.util.Map (a Map wrapper at the top), arrays java.util.List
 * (a List wrapper at the top) and JSON null becomes null.
 */
public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    @SuppressWarnings("unchecked")
    public Map NextObject() throws JSONException {
        Map map = new Map();
        map.setObject((java.util.Map<Object, Object>) convert((JSONObject) tokener.nextValue()));
        return map;
    }

    @SuppressWarnings("unchecked")
    public List NextArray() throws JSONException {
        List list = new List();
        list.setObject((java.util.List<Object>) convert((JSONArray) tokener.nextValue()));
        return list;
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = o.keys(); keys.hasNext();) {
                String key = keys.next();
                map.put(key, convert(o.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++)
                list.add(convert(a.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
