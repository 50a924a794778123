/*
 * Plays the Android host's part in Robolectric tests. It resets the app's static state between
 * tests, starts activities and services from the Intents the app sends, and moves the main
 * looper's clock so posted and delayed work runs. Tests call newProcess first (AppTest does this
 * before each test), then start or startMain. After that they use idle to move time forward and
 * nextActivity to read what the app asked to open next. views hands tests each tagged view by its
 * name.
 */
package ca.drarorex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the host's part that Robolectric leaves to whoever drives the app: a new process, starting
 * the activity or service that the app asked for, and running the main looper's clock.
 */
final class Host {
    /**
     * These are the classes whose static fields newProcess resets; a class left off this list
     * keeps its statics from an earlier test.
     */
    private static final Class<?>[] MODULES = {main.class, lstginan.class, afficheginan.class, nonstop.class,
            splash.class, apropos.class, moditimer.class, moditimer2.class, jelocalise.class, statemanager.class,
            anywheresoftware.b4a.phone.Phone.PhoneWakeState.class};

    private Host() {
    }

    /** Static fields outlive a test method: this gives every module the state of a new process. */
    static void newProcess() throws Exception {
        for (Class<?> module : MODULES) {
            for (Field f : module.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) || Modifier.isFinal(mod))
                    continue;
                f.setAccessible(true);
                Class<?> t = f.getType();
                // isFirst becomes true, as in a fresh process; other booleans become false,
                // numeric primitives zero, and every reference null.
                f.set(null, f.getName().equals("isFirst") ? Boolean.TRUE : t == boolean.class ? Boolean.FALSE
                        : t == int.class ? (Object) 0 : t == long.class ? (Object) 0L : t == float.class ? (Object) 0f
                        : t == double.class ? (Object) 0d : null);
            }
        }
        BA.applicationContext = null;
        // A new handler bound to the main looper, so work the app posts runs only when idle
        // advances that looper.
        BA.handler = new Handler(Looper.getMainLooper());
    }

    /** Runs what the main looper has due within ms. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts an activity and runs the looper until its first layout, create and resume are done. */
    static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        // setup runs create, start, postCreate, resume and visible; the idle then runs what those
        // steps posted, with the clock moved 100 ms on.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle(100);
        return c;
    }

    static ActivityController<main> startMain() {
        return start(main.class, new Intent(RuntimeEnvironment.getApplication(), main.class));
    }

    /** The next activity the app asked for, as an Intent, or null. */
    static Intent nextActivity() {
        // Takes the Intent off Robolectric's queue of started activities, so each call returns the
        // next one and a later call does not see it again.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds and starts the service of an Intent the app sent. */
    static <T extends Service> T startService(Class<T> cls, Intent intent) {
        // startCommand with flags 0 and start id 1 acts as the service's first start; idle(10)
        // then runs what onStartCommand posted.
        T s = Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
        idle(10);
        return s;
    }

    /** Each view that carries a designer name, by that name, in screen order. */
    static Map<String, View> views(Activity a) {
        // LinkedHashMap keeps the depth-first order of the view tree. If two views share a tag,
        // the later view wins, but the key keeps its first place.
        Map<String, View> out = new LinkedHashMap<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, Map<String, View> out) {
        // Only String tags count as names; views with no tag or another kind of tag are walked but
        // not listed.
        if (v.getTag() instanceof String)
            out.put((String) v.getTag(), v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }
}
