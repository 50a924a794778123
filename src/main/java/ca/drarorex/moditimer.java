/*
 * Runs the moditimer module as an Android service driven by the B4A runtime in processBA. The
 * first create runs main's process globals and loads this class's handlers. service_create then
 * starts a one-second timer, and each start goes foreground and ticks once. Each tick copies
 * afficheginan's player position into afficheginan._positionlecteur or, once the player has
 * stopped, stops the service, whose destroy turns the timer off.
 */
package ca.drarorex;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Service started by afficheginan when it pauses while its player plays. In the foreground, it
 * keeps the player's position in afficheginan._positionlecteur, so the reader can seek back to it,
 * and stops itself once the player stops.
 */
public class moditimer extends Service {
    /**
     * Set in onCreate and cleared in onDestroy; _service_start reaches the ServiceHelper through
     * it.
     */
    static moditimer mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return moditimer.class;
    }

    @Override public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Done once per process: main's process globals run before this class's handlers are
        // loaded, and the handlers read shared globals.
        if (processBA == null) {
            processBA = new BA(this, null, null, "ca.drarorex", "ca.drarorex.moditimer");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        // When this returns false, service_create is not raised here but later, from the runnable
        // that onStartCommand queues.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (moditimer) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // When the runtime cannot start at once, create and start are queued together, so
        // service_create always runs before service_start.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (moditimer) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        // START_NOT_STICKY: the system does not restart the service after killing it until a new
        // start request arrives.
        return Service.START_NOT_STICKY;
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (moditimer) Start **");
        // The starting intent passed to service_start is the one handleStartIntent returns.
        processBA.raiseEvent(null, "service_start", ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (moditimer) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound.
        return null;
    }

public static anywheresoftware.b4a.objects.Timer _timerservice = null;
/**
 * Notification id passed to StartForeground.
 */
public static int _nid = 0;
public static String  _process_globals() throws Exception{
_timerservice = new anywheresoftware.b4a.objects.Timer();
_nid = 2;
return "";
}
public static String  _service_create() throws Exception{
// The "TimerService" prefix routes each tick, every 1000 ms, to _timerservice_tick.
_timerservice.Initialize(processBA,"TimerService",1000L);
_timerservice.setEnabled(Common.True);
jelocalise._ontraduit(processBA);
return "";
}
/**
 * Goes to the foreground with the notification (tapping it opens main), then records the position
 * at once.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize2(_n.IMPORTANCE_LOW);
_n.setIcon("icon");
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(jelocalise._lstdefaut.Get("messService1")),BA.ObjectToCharSequence(jelocalise._lstdefaut.Get("messService2")),main.getObject());
mostCurrent._service.StartForeground(_nid,_n.getObject());
// Ticks once at start, so the position is recorded without waiting a full second.
_timerservice_tick();
return "";
}
public static String  _service_destroy() throws Exception{
_timerservice.setEnabled(Common.False);
return "";
}
/**
 * Every second: while afficheginan's player plays, its position is kept; once it stops, the
 * service stops.
 */
public static String  _timerservice_tick() throws Exception{
if (afficheginan._lecteuraudio.getIsPlaying()) {
afficheginan._positionlecteur = afficheginan._lecteuraudio.getPosition();
}else {
// Stopping leads to onDestroy, which raises service_destroy and disables the timer.
Common.StopService(processBA,moditimer.getObject());
}
return "";
}
}
