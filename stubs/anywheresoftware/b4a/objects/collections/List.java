// Stand-in for the runtime's List collection: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/** An ordered list of objects over a java.util.List. */
public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {

    public void Initialize() {
        setObject(new ArrayList<>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public void AddAll(List other) {
        getObject().addAll(other.getObject());
    }

    @Override
    public Object Get(int index) {
        return getObject().get(index);
    }

    @Override
    public int getSize() {
        return getObject().size();
    }

    public void Clear() {
        getObject().clear();
    }

    /** Sorts the items by their text, ignoring case. */
    public void SortCaseInsensitive(boolean ascending) {
        Comparator<Object> byText = (a, b) -> String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
        getObject().sort(ascending ? byText : Collections.reverseOrder(byText));
    }
}
