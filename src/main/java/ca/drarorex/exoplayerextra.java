/*
 * Gives B4A code the playlist window index and count of an ExoPlayer player. _initialize must run
 * first: it views the wrapper as a JavaObject and stores its "player" field. The other methods
 * call the player's methods by name and convert numeric results to int.
 */
package ca.drarorex;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.SimpleExoPlayerWrapper;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Class module that reaches the playlist members of the library's player, which the wrapper does
 * not expose: the player object sits in the wrapper's field "player".
 */
public class exoplayerextra {
public JavaObject _player = null;
public String  _initialize(BA _ba,SimpleExoPlayerWrapper _exoplayer) throws Exception{
JavaObject _jo = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _exoplayer);
_player = _jo.GetFieldJO("player");
return "";
}
public String  _setcurrentwindowindex(int _index) throws Exception{
// seekToDefaultPosition(int) moves to the start of the window at that index.
_player.RunMethod("seekToDefaultPosition",new Object[]{_index});
return "";
}
public int  _getcurrentwindowindex() throws Exception{
// Null is passed as the argument array, so the method is called with no arguments.
return (int)(BA.ObjectToNumber(_player.RunMethod("getCurrentWindowIndex",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
}
public int  _getwindowcount() throws Exception{
return (int)(BA.ObjectToNumber(_player.RunMethod("getWindowCount",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
}
}
