// Stand-in for the runtime's BA (the module's event hub): written from the callers in ca.drarorex.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * One per module process (processBA) and one per activity instance (activityBA). The subs of a
 * module are its static methods named _name; raising the event "name" calls that sub. An
 * activity's BA hands every event to its process BA. A resumable sub parked by Common.WaitFor
 * takes the next raise of its event instead of the sub.
 */
public class BA {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Locale cul = Locale.US;
    public static Context applicationContext;

    public final Context context;
    public final BA processBA;
    public final BALayout vg;
    public final String className;
    public SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public Service service;
    public Activity activity;
    private boolean activityPaused = true;
    private Object sender;
    private Exception lastException;
    private final HashMap<String, ArrayList<Waiter>> waiters;
    private final ArrayList<Runnable> whenResumed;

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA == null ? this : processBA;
        this.className = className;
        if (applicationContext == null && context != null)
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (context instanceof Activity)
            activity = (Activity) context;
        if (processBA == null) {
            htSubs = new HashMap<>();
            sharedProcessBA = new SharedProcessBA();
            waiters = new HashMap<>();
            whenResumed = new ArrayList<>();
        } else {
            htSubs = processBA.htSubs;
            sharedProcessBA = processBA.sharedProcessBA;
            waiters = processBA.waiters;
            whenResumed = processBA.whenResumed;
        }
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public void setActivityPaused(boolean paused) {
        processBA.activityPaused = paused;
        if (!paused) {
            for (Runnable r : whenResumed)
                handler.post(r);
            whenResumed.clear();
        }
    }

    public boolean isActivityPaused() {
        return processBA.activityPaused;
    }

    /** No module here declares a hook, so no hook ever takes over. */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        BA root = processBA;
        if (!allowDuringPause && root.activityPaused)
            return null;
        String key = event.toLowerCase(cul);
        ArrayList<Waiter> list = waiters.get(key);
        if (list != null) {
            for (Waiter w : list) {
                if (w.sender == null || w.sender == sender) {
                    list.remove(w);
                    resume(w.ba, w.sub, params);
                    return null;
                }
            }
        }
        Method m = htSubs.get(key);
        // A missing sub always gives null here, even when throwErrorIfMissingSub is true, whereas
        // B4A's BA throws for a missing sub when that flag is set.
        if (m == null)
            return null;
        Object oldSender = root.sender;
        root.sender = sender;
        try {
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            root.sender = oldSender;
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissingSub, params));
    }

    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public Object getSender() {
        return processBA.sender;
    }

    public void setLastException(Exception e) {
        processBA.lastException = e;
    }

    public Exception getLastException() {
        return processBA.lastException;
    }

    /** Parks a resumable sub until the next raise of event from sender (any sender when null). */
    public void waitFor(String event, ResumableSub sub, Object sender) {
        waiters.computeIfAbsent(event.toLowerCase(cul), k -> new ArrayList<>()).add(new Waiter(this, sub, sender));
    }

    /**
     * Resumes a sleeping sub: at once, or, while its activity is paused, once it resumes; never once
     * that activity has finished.
     */
    public void resumeSleeping(final ResumableSub sub) {
        if (activity != null && (activity.isFinishing() || activity.isDestroyed()))
            return;
        if (isActivityPaused())
            whenResumed.add(() -> resumeSleeping(sub));
        else
            resume(this, sub, null);
    }

    public static void resume(BA ba, ResumableSub sub, Object[] result) {
        try {
            sub.resume(ba, result);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void LogInfo(String message) {
        android.util.Log.i("B4A", message);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    /** Whole numbers lose the ".0"; others keep up to 15 significant digits. */
    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return String.valueOf((long) value);
        return new java.math.BigDecimal(value).round(new java.math.MathContext(15)).stripTrailingZeros().toPlainString();
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    /** A sub that can wait: resume runs it on from its state. */
    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    private static class Waiter {
        final BA ba;
        final ResumableSub sub;
        final Object sender;

        Waiter(BA ba, ResumableSub sub, Object sender) {
            this.ba = ba;
            this.sub = sub;
            this.sender = sender;
        }
    }
}
