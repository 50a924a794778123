/*
 * Applies this layout's only designer rules: a scale rate of 0.3, then scaling of every view in
 * the views map.
 */
package ca.drarorex.designerscripts;

public class LS_nonstop
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPane, anywheresoftware.b4a.keywords.LayoutValues lv, final java.util.Map _props, final java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception
{
// The rate is set first so that scaleAll, which resizes each view in the map, uses it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>) (views));
return;
}
}
