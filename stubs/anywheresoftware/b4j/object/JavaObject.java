// Stand-in for the runtime's JavaObject (calls by name through reflection): written from the callers in ca.drarorex.
package anywheresoftware.b4j.object;

import android.app.Activity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Any object, whose methods and fields are reached by name. When it wraps a Class, RunMethod
 * calls that class's static methods.
 */
public class JavaObject extends AbsObjectWrapper<Object> {

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        for (Constructor<?> c : Class.forName(className).getConstructors()) {
            if (accepts(c.getParameterTypes(), args)) {
                setObject(c.newInstance(args));
                return;
            }
        }
        throw new NoSuchMethodException(className + ".<init> with " + args.length + " arguments");
    }

    /** Wraps the module's current activity, or its context when no activity is shown. */
    public void InitializeContext(BA ba) {
        Activity activity = activityOf(ba);
        setObject(activity != null ? activity : ba.context);
    }

    /** The BA's activity, else the activity of its process's current activity BA. */
    public static Activity activityOf(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        BA activityBA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return activityBA == null ? null : activityBA.activity;
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object target = getObject();
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        args = args == null ? new Object[0] : args;
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                m.trySetAccessible(); // public methods of a non-public class
                try {
                    return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name + " with " + args.length + " arguments");
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        return ConvertToWrapper(new JavaObject(), RunMethod(name, args));
    }

    /** A field of the object (or a static field of the wrapped class), public or not, declared here or above. */
    public Object GetField(String name) throws Exception {
        Object target = getObject();
        for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(Modifier.isStatic(f.getModifiers()) ? null : target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    public JavaObject GetFieldJO(String name) throws Exception {
        return ConvertToWrapper(new JavaObject(), GetField(name));
    }

    /**
     * An object of the named interface whose every method raises eventName_event(methodName, args)
     * on ba, with the object as sender; the sub's result is returned, or defaultReturn when it gives
     * none.
     */
    public Object CreateEventFromUI(final BA ba, String interfaceName, final String eventName, final Object defaultReturn)
            throws ClassNotFoundException {
        Class<?> iface = Class.forName(interfaceName);
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return interfaceName + " -> " + eventName;
                }
            }
            // The event is raised at once and its result used; B4A's CreateEventFromUI queues the
            // event as CallSubDelayed does, so there DefaultReturnValue is returned.
            Object result = ba.raiseEvent(proxy, eventName + "_event", method.getName(), args == null ? new Object[0] : args);
            return result != null ? result : defaultReturn;
        });
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null ? types[i].isPrimitive() : !box(types[i]).isInstance(args[i]))
                return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive())
            return c;
        if (c == int.class) return Integer.class;
        if (c == boolean.class) return Boolean.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }
}
