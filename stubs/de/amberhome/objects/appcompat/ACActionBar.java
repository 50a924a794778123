// Stand-in for the AppCompat library's action bar helper: written from the callers in ca.drarorex.
package de.amberhome.objects.appcompat;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** The support action bar of the activity behind a BA. */
public class ACActionBar extends AbsObjectWrapper<ActionBar> {
    public void Initialize(BA ba) {
        setObject(((AppCompatActivity) ba.activity).getSupportActionBar());
    }

    public void setShowUpIndicator(boolean show) {
        getObject().setDisplayHomeAsUpEnabled(show);
    }
}
