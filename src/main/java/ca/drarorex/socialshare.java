/*
 * _initialize stores the given module and event name in the public fields _callback and
 * _eventname, replacing any earlier values.
 */
package ca.drarorex;

import anywheresoftware.b4a.BA;

/**
 * Class module that remembers the module it shares for, and under which name.
 */
public class socialshare {
public Object _callback = null;
public String _eventname = "";
public String  _initialize(BA _ba,Object _module,String _name) throws Exception{
_callback = _module;
_eventname = _name;
return "";
}
}
