// Stand-in for the runtime's compound button wrappers: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;

import anywheresoftware.b4a.BA;

/** Holds the check box wrapper. */
public class CompoundButtonWrapper {
    /** A CheckBox; raises <ev>_checkedchange(checked) whenever its state changes. */
    public static class CheckBoxWrapper extends ViewWrapper<CheckBox> {
        @Override
        public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
            super.innerInitialize(ba, eventName, keepOldObject);
            if (ba.subExists(eventName + "_checkedchange"))
                getObject().setOnCheckedChangeListener(
                        (v, checked) -> ba.raiseEvent(v, eventName + "_checkedchange", checked));
        }

        public void setChecked(boolean checked) {
            getObject().setChecked(checked);
        }

        public boolean getChecked() {
            return getObject().isChecked();
        }
    }
}
