// Stand-in for the runtime's RuntimePermissions: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

/** main keeps one, but asks for no permission through it. */
public class RuntimePermissions {
}
