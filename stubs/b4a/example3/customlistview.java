// Stand-in for the CustomListView (xCustomListView) library: written from the callers in ca.drarorex.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.DesignerCustomView;

/**
 * A vertical scrolling list of item panels, built inside the layout's placeholder: a ScrollView
 * holding a vertical LinearLayout with one child per item. A tap on an item's panel raises
 * <ev>_itemclick(index, value) when that sub exists.
 */
public class customlistview implements DesignerCustomView {
    private BA ba;
    private String eventName;
    private ScrollView scroll;
    private LinearLayout itemsLayout;
    private final ArrayList<B4XViewWrapper> panels = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();

    @Override
    public void designerCreate(BA ba, String eventName, ViewGroup base) {
        this.ba = ba;
        this.eventName = eventName;
        scroll = new ScrollView(base.getContext());
        itemsLayout = new LinearLayout(base.getContext());
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(itemsLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        base.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Adds the panel as the last item; its height is the one set on the panel. */
    public void _add(B4XViewWrapper panel, Object value) throws Exception {
        View view = panel.getObject();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
        panels.add(panel);
        values.add(value);
        if (ba.subExists(eventName + "_itemclick"))
            view.setOnClickListener(v -> {
                int index = itemsLayout.indexOfChild(v);
                ba.raiseEvent(this, eventName + "_itemclick", index, values.get(index));
            });
    }

    public void _clear() throws Exception {
        itemsLayout.removeAllViews();
        panels.clear();
        values.clear();
    }

    public B4XViewWrapper _getpanel(int index) throws Exception {
        return panels.get(index);
    }

    /** The index of the item whose panel holds the view. */
    public int _getitemfromview(B4XViewWrapper view) throws Exception {
        View v = view.getObject();
        while (v.getParent() != itemsLayout)
            v = (View) v.getParent();
        return itemsLayout.indexOfChild(v);
    }

    public void _scrolltoitem(int index) throws Exception {
        scroll.scrollTo(0, itemsLayout.getChildAt(index).getTop());
    }
}
