/*
 * Sets a scale rate of 0.3, scales every view in the views map, then sets the height of the
 * actoolbarlight1 view.
 */
package ca.drarorex.designerscripts;

public class LS_lstginan
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPane, anywheresoftware.b4a.keywords.LayoutValues lv, final java.util.Map _props, final java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception
{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>) (views));
// screens larger than 6.5 inches
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 
// Placed after scaleAll so it replaces the scaled toolbar height; each branch sets 42 times Scale,
// cast to int, e.g. Scale 3 gives 126.
views.get("actoolbarlight1").vw.setHeight((int) ((42d)*Scale));
 }else if(anywheresoftware.b4a.BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) { 
views.get("actoolbarlight1").vw.setHeight((int) ((42d)*Scale));
 }else {
views.get("actoolbarlight1").vw.setHeight((int) ((42d)*Scale));
 };
return;
}
}
