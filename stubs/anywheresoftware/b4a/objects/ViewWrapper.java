// Stand-in for the runtime's view wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Base of the view wrappers. A view comes either from Initialize, which builds it with
 * createView, or from the layout loader, which sets the inflated view and then calls
 * innerInitialize with the view's designer name as event prefix. innerInitialize attaches the
 * events whose subs exist; the view itself is the sender.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
    }

    /** Builds the view for Initialize; each wrapper that Initialize is called on overrides it. */
    protected T createView(Context context) {
        throw new UnsupportedOperationException(getClass().getName() + " is built only from a layout");
    }

    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName;
        final T view = getObject();
        view.setId(++lastId);
        if (ba.subExists(eventName + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(v, eventName + "_click"));
        if (ba.subExists(eventName + "_longclick"))
            view.setOnLongClickListener(v -> {
                ba.raiseEvent(v, eventName + "_longclick");
                return true;
            });
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp == null)
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.height = height;
        getObject().setLayoutParams(lp);
    }

    public int getHeight() {
        return getObject().getHeight();
    }

    public int getWidth() {
        return getObject().getWidth();
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(android.graphics.drawable.Drawable drawable) {
        getObject().setBackground(drawable);
    }

    public void RequestFocus() {
        getObject().requestFocus();
    }

    /** The text members below serve the wrappers whose view is a TextView (label, button, edit text, check box). */
    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public String getText() {
        return ((TextView) getObject()).getText().toString();
    }

    public void setTextColor(int color) {
        ((TextView) getObject()).setTextColor(color);
    }

    public void setTextSize(float size) {
        ((TextView) getObject()).setTextSize(size);
    }
}
