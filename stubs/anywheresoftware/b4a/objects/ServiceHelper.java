// Stand-in for the runtime's service helper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A service module's helper: foreground mode, and the start paths of its lifecycle code. */
public class ServiceHelper {
    public int AutomaticForegroundMode;
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing is shared between the services here that would need setting up once. */
    public static void init() {
    }

    public void StartForeground(int id, Notification notification) {
        service.startForeground(id, notification);
    }

    /**
     * The start paths. No module here has a starter service to wait for, so activities and
     * services go on at once.
     */
    public static class StarterHelper {
        public static boolean startFromActivity(android.app.Activity activity, BA processBA, Runnable waitForLayout,
                boolean isService) {
            return true;
        }

        /**
         * This stub ignores foreground and cls and always calls startService. Android 8 and later
         * refuse that with an IllegalStateException while the app is in the background, unlike the
         * runtime, which starts the service in the foreground when asked.
         */
        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> cls) {
            context.startService(intent);
        }

        public static boolean startFromServiceCreate(BA processBA, boolean foreground) {
            return true;
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
        }

        /** The intent the service was started with; a forwarded broadcast is unwrapped. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), inner != null ? inner : intent);
        }
    }
}
