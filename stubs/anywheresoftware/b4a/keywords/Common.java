// Stand-in for the runtime's keywords (Common): written from the callers in ca.drarorex.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.Random;

/** The BASIC keywords that the modules call as Common.Name. */
public class Common {
    public static final Object Null = null;
    public static final boolean True = true;
    public static final boolean False = false;
    public static final String CRLF = "\n";
    public static float Density = 1f;
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final Bit Bit = new Bit();
    public static final Regex Regex = new Regex();
    private static final Random random = new Random();

    /** Writes a line of the app's log under the tag "B4A"; the id and colour only mark it. */
    public static void LogImpl(String id, String message, int color) {
        android.util.Log.i("B4A", message);
    }

    /** Starts an activity given by module name, Class, or Intent. */
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Context context = currentContext(ba);
        Intent intent = toIntent(ba, context, activity);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void StartService(BA ba, Object service) throws ClassNotFoundException {
        Context context = currentContext(ba);
        context.startService(toIntent(ba, context, service));
    }

    public static void StopService(BA ba, Object service) throws ClassNotFoundException {
        Context context = currentContext(ba);
        context.stopService(toIntent(ba, context, service));
    }

    private static Context currentContext(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        BA activityBA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        if (activityBA != null && activityBA.activity != null && !activityBA.activity.isFinishing())
            return activityBA.activity;
        return ba.context;
    }

    private static Intent toIntent(BA ba, Context context, Object component) throws ClassNotFoundException {
        if (component instanceof Intent)
            return (Intent) component;
        if (component instanceof Class)
            return new Intent(context, (Class<?>) component);
        String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
        return new Intent(context, Class.forName(pkg + "." + String.valueOf(component).toLowerCase(BA.cul)));
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** No progress dialog is ever shown by this app, so there is nothing to hide. */
    public static void ProgressDialogHide() {
    }

    /** A random integer from min (included) to max (excluded). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.Initialize();
        for (Object o : array)
            list.Add(o);
        return list;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.Initialize(dir, fileName);
        return bitmap;
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    /** The object that raised the event being handled. */
    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    /** A percentage of the screen's width, in pixels. */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.context.getResources().getDisplayMetrics().widthPixels * percent / 100);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static String GetType(Object o) {
        return o.getClass().getName();
    }

    /** Whether the activity or service module of that class is paused (or not started yet). */
    public static boolean IsPaused(BA ba, Object component) throws ReflectiveOperationException {
        BA moduleBA = (BA) ((Class<?>) component).getField("processBA").get(null);
        return moduleBA == null || moduleBA.isActivityPaused();
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    /** Parks the resumable sub until the event is next raised by sender (any sender when null). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
        ba.waitFor(event, sub, sender);
    }

    /** Resumes the sub after ms (see BA.resumeSleeping: an activity's sub waits for it to be shown). */
    public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
        BA.handler.postDelayed(() -> ba.resumeSleeping(sub), milliseconds);
    }

    public static class Application {
        private static PackageInfo info() throws Exception {
            return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0);
        }

        public static int getVersionCode() throws Exception {
            return info().versionCode;
        }

        public static String getVersionName() throws Exception {
            return info().versionName;
        }

        public static String getPackageName() {
            return BA.applicationContext.getPackageName();
        }

        public static String getLabelName() {
            return String.valueOf(BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()));
        }
    }
}
