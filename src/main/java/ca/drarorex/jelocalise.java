/*
 * _process_globals starts _lstdefaut as an empty map. _ontraduit replaces it with nonstop's map
 * object, so afterwards both modules read the same map.
 */
package ca.drarorex;

import anywheresoftware.b4a.BA;

/**
 * The texts of the device's language, shared by every module through _lstdefaut.
 */
public class jelocalise {
public static anywheresoftware.b4a.objects.collections.Map _lstdefaut = null;
public static String  _process_globals() throws Exception{
_lstdefaut = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Fills _lstdefaut from textefr.txt or texteen.txt: French unless the device language is English.
 * nonstop already reads both files into its own map, so its code does the work.
 */
public static String  _ontraduit(BA _ba) throws Exception{
nonstop._ontraduit();
_lstdefaut = nonstop._lstdefaut;
return "";
}
}
