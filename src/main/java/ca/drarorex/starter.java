/*
 * Reports an empty string as this module's process globals and keeps nothing else.
 */
package ca.drarorex;

/**
 * The starter module: it holds no process globals of its own.
 */
public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
