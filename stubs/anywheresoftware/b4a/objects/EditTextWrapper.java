// Stand-in for the runtime's edit text wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

/** An EditText; raises <ev>_textchanged(old, new) on every change of its text. */
public class EditTextWrapper extends ViewWrapper<EditText> {
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        if (!ba.subExists(eventName + "_textchanged"))
            return;
        final EditText view = getObject();
        view.addTextChangedListener(new TextWatcher() {
            private String old;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                old = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ba.raiseEvent(view, eventName + "_textchanged", old, s.toString());
            }
        });
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }
}
