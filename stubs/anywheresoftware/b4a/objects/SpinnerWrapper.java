// Stand-in for the runtime's spinner wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * A Spinner over its own list of strings. <ev>_itemclick(position, value) is raised only for a
 * user's pick: a selection made through setSelectedIndex (or the spinner's own first selection)
 * is remembered and not raised.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private final ArrayList<String> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int lastIndex;
    private float textSize;
    private Integer dropdownTextColor;

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        Spinner view = getObject();
        adapter = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                if (textSize > 0)
                    tv.setTextSize(textSize);
                return tv;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
                if (dropdownTextColor != null)
                    tv.setTextColor(dropdownTextColor);
                return tv;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        view.setAdapter(adapter);
        if (ba.subExists(eventName + "_itemclick"))
            view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    if (position == lastIndex)
                        return;
                    lastIndex = position;
                    ba.raiseEvent(parent, eventName + "_itemclick", position, items.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
    }

    public void Add(String item) {
        adapter.add(item);
    }

    public void AddAll(List list) {
        for (int i = 0; i < list.getSize(); i++)
            items.add(String.valueOf(list.Get(i)));
        adapter.notifyDataSetChanged();
    }

    /** Empties the list; the next items start selected at 0, as if set through setSelectedIndex. */
    public void Clear() {
        adapter.clear();
        setSelectedIndex(0);
    }

    public String GetItem(int index) {
        return items.get(index);
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    public void setSelectedIndex(int index) {
        lastIndex = index;
        getObject().setSelection(index);
    }

    public void setDropdownBackgroundColor(int color) {
        getObject().setPopupBackgroundDrawable(new ColorDrawable(color));
    }

    public void setDropdownTextColor(int color) {
        dropdownTextColor = color;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTextSize(float size) {
        textSize = size;
        adapter.notifyDataSetChanged();
    }
}
