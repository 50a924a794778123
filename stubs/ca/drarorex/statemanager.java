// Stand-in for the StateManager library module compiled into the app: written from the callers in ca.drarorex.
package ca.drarorex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Keeps what the user entered in an activity's views (EditText text, CompoundButton checked,
 * Spinner selection, ScrollView position) across pauses, in the order the views appear, in a
 * file per state name; and keeps the settings map in a file.
 */
public class statemanager {
    public static Map _settings = null;

    public static String _process_globals() throws Exception {
        _settings = new Map();
        _settings.Initialize();
        return "";
    }

    public static String _savestate(BA ba, ActivityWrapper activity, String name) throws Exception {
        ArrayList<Object> values = new ArrayList<>();
        values.add(System.currentTimeMillis());
        for (View v : _stateviews(activity.getObject(), new ArrayList<>())) {
            if (v instanceof EditText)
                values.add(((EditText) v).getText().toString());
            else if (v instanceof CompoundButton)
                values.add(((CompoundButton) v).isChecked());
            else if (v instanceof ScrollView)
                values.add(v.getScrollY());
            else
                values.add(((Spinner) v).getSelectedItemPosition());
        }
        _write("state_" + name + ".dat", values);
        return "";
    }

    /** Puts back the saved values, unless none were saved or they are older than validMinutes (0: no limit). */
    public static String _restorestate(BA ba, ActivityWrapper activity, String name, int validMinutes) throws Exception {
        java.io.File f = new java.io.File(File.getDirInternal(), "state_" + name + ".dat");
        if (!f.exists())
            return "";
        ArrayList<?> values;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            values = (ArrayList<?>) in.readObject();
        }
        if (validMinutes > 0 && (Long) values.get(0) + validMinutes * 60000L < System.currentTimeMillis())
            return "";
        int i = 1;
        // The views are matched to the values in order; a view of another kind means the layout changed.
        for (View v : _stateviews(activity.getObject(), new ArrayList<>())) {
            if (i >= values.size())
                break;
            Object value = values.get(i++);
            if (v instanceof EditText && value instanceof String)
                ((EditText) v).setText((String) value);
            else if (v instanceof CompoundButton && value instanceof Boolean)
                ((CompoundButton) v).setChecked((Boolean) value);
            else if (v instanceof Spinner && value instanceof Integer && (Integer) value < ((Spinner) v).getCount())
                ((Spinner) v).setSelection((Integer) value);
            else if (v instanceof ScrollView && value instanceof Integer)
                v.scrollTo(0, (Integer) value);
            else
                break;
        }
        // RestoreState in the real StateManager returns a Boolean that says whether a state was
        // put back; this stub always returns an empty string.
        return "";
    }

    public static String _savesettings(BA ba) throws Exception {
        // The map is written by Java serialization here; the real StateManager saves its settings
        // with File.WriteMap to a properties file.
        _write("settings.dat", new LinkedHashMap<>(_settings.getObject()));
        return "";
    }

    private static ArrayList<View> _stateviews(ViewGroup parent, ArrayList<View> found) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (v instanceof ScrollView)
                found.add(v);
            if (v instanceof EditText || v instanceof CompoundButton || v instanceof Spinner)
                found.add(v);
            else if (v instanceof ViewGroup)
                _stateviews((ViewGroup) v, found);
        }
        return found;
    }

    private static void _write(String fileName, Object value) throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(
                new FileOutputStream(new java.io.File(File.getDirInternal(), fileName)))) {
            out.writeObject(value);
        }
    }
}
