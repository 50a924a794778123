// Stand-in for the runtime's list view wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.widget.ListView;

import anywheresoftware.b4a.BA;

/** A ListView from a layout; raises <ev>_itemclick(position, value) when an item is tapped. */
public class ListViewWrapper extends ViewWrapper<ListView> {
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        if (ba.subExists(eventName + "_itemclick"))
            getObject().setOnItemClickListener((parent, view, position, id) -> ba.raiseEvent(parent,
                    eventName + "_itemclick", position, parent.getItemAtPosition(position)));
    }
}
