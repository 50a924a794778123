// Stand-in for the runtime's Intent wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

/** An android.content.Intent. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {

    /** An intent with that action, and that data unless uri is empty. */
    public void Initialize(String action, String uri) {
        setObject(new Intent(action, uri.length() == 0 ? null : Uri.parse(uri)));
    }

    public void SetType(String type) {
        getObject().setType(type);
    }

    public void PutExtra(String name, Object value) {
        if (value instanceof String)
            getObject().putExtra(name, (String) value);
        else
            getObject().putExtra(name, (java.io.Serializable) value);
    }

    /** Replaces this intent with a chooser that asks which app handles it. */
    public void WrapAsIntentChooser(String title) {
        setObject(Intent.createChooser(getObject(), title));
    }
}
