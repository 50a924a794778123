/*
 * Keeps background playback state for the nonstop module while its audio player runs. onCreate
 * builds the shared processBA once per process, and the lifecycle callbacks raise lowercase event
 * names that processBA resolves to the underscore-prefixed static subs below. service_create
 * starts a 3-second timer, takes a partial wake lock and loads the localized notification texts.
 * service_start puts the service in the foreground. Each timer tick copies the player position and
 * window index into nonstop, and requests a stop once playback has ended. State is shared through
 * static fields and through mostCurrent.
 */
package ca.drarorex;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

public class moditimer2  extends Service{
    /**
     * Wraps the incoming broadcast under the "b4a_internal_intent" extra so that the service start
     * can recover the original intent, then starts this service from the receiver.
     */
    public static class moditimer2_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (moditimer2) OnReceive **");
            Intent in = new Intent(context, moditimer2.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy; the static subs reach the other modules through
     * it, so calling them while no instance exists throws a NullPointerException.
     */
    static moditimer2 mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public Common __c = null;
	/**
	 * Process-wide state, given fresh values by _process_globals.
	 */
	public static anywheresoftware.b4a.objects.Timer _timerservice = null;
	/**
	 * Notification id passed to StartForeground; _process_globals sets it to 1.
	 */
	public static int _nid = 0;
	public static Phone.PhoneWakeState _lock = null;
	public static String _loc_messservice1 = "";
	public static String _loc_messservice2 = "";
	/**
	 * Activity objects scanned by _isanyactivityvisible; it is an empty list until service_create
	 * fills it.
	 */
	public static anywheresoftware.b4a.objects.collections.List _activities = null;
	public static anywheresoftware.b4a.phone.Phone _tmpphone = null;
	public b4a.example.dateutils _dateutils = null;
	public ca.drarorex.main _main = null;
	public ca.drarorex.starter _starter = null;
	public ca.drarorex.apropos _apropos = null;
	public ca.drarorex.jelocalise _jelocalise = null;
	public ca.drarorex.moditimer _moditimer = null;
	public ca.drarorex.splash _splash = null;
	public ca.drarorex.afficheginan _afficheginan = null;
	public ca.drarorex.lstginan _lstginan = null;
	public ca.drarorex.nonstop _nonstop = null;
	public ca.drarorex.dbutils _dbutils = null;
	public ca.drarorex.statemanager _statemanager = null;
	public ca.drarorex.httputils2service _httputils2service = null;
	public ca.drarorex.xuiviewsutils _xuiviewsutils = null;

    public static Class<?> getObject() {
		return moditimer2.class;
	}

    /**
     * This method runs automatically when the service is created.
     */
    @Override public void onCreate() {
        super.onCreate();
        mostCurrent = this; //m'permet de récupérer les globales de l'autre activité.
        // processBA is null only for the first service created in the process; later creations
        // reuse it and skip the reflective globals setup.
        if (processBA == null) {
            processBA = new BA(this, null, null, "ca.drarorex",
                    "ca.drarorex.moditimer2");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }

            // Runs main.initializeProcessGlobals by name, and any failure is rethrown unchecked,
            // so the service cannot be created without it.
            try {
                Class.forName(anywheresoftware.b4a.BA.applicationContext.getPackageName() +
                        ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs with this class's subs; handleStart looks up service_start
            // there, so this must run before any event is raised.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;

        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "ca.drarorex.moditimer2", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // When this returns false, service_create is not raised here; the deferred runnable in
        // onStartCommand raises it before the first start.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {

        }
        else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (moditimer2) Create ***");
            processBA.raiseEvent(null, "service_create");

        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
		public void onStart(Intent intent, int startId) {
			// Legacy entry point, forwarded with zero flags and start id.
			onStartCommand(intent, 0, 0);
		}
   @Override
   public int onStartCommand(final Intent intent, int flags, int startId) {
	   // The trailing semicolon leaves the true branch empty: the helper has taken the start
	   // runnable. Otherwise create and start are queued together until layout, and the wait is
	   // removed afterwards.
	   if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
		   public void run() {
			   handleStart(intent);
		   }}));
	   else {
		   ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
			   public void run() {
				   processBA.setActivityPaused(false);
				   BA.LogInfo("** Service (moditimer2) Create **");
				   processBA.raiseEvent(null, "service_create");
				   handleStart(intent);
				   ServiceHelper.StarterHelper.removeWaitForLayout();
			   }
		   });
	   }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system will not recreate the service after killing it; a new start needs a new start
		// request.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (moditimer2) Start **");
    	// _service_start takes an IntentWrapper, so it has one parameter and the wrapped-intent
    	// branch is the one taken.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (moditimer2) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        // The destroy event is raised while processBA.service and mostCurrent are still set, and
        // both are cleared only afterwards.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

public static boolean _checkpackage(String _pg) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _out = null;
Regex.MatcherWrapper _m = null;
_out = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_out.Initialize();
// Captures the full ps listing into _out; the error output is discarded.
Phone.Shell("ps",(String[])(anywheresoftware.b4a.keywords.Common.Null),_out.getObject(),(StringBuilder)(anywheresoftware.b4a.keywords.Common.Null));
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// pg is appended to the pattern unescaped, so its characters act as regex syntax, and a dot in a
// package name matches any character. MULTILINE lets ^ anchor at every line of the ps output, and
// group 1 captures the digits in the second column. For example, "u0_a5 4321 ... ca.drarorex"
// matches when pg is "ca.drarorex".
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher2("^[^ ]*\\s+(\\d+) .*"+_pg,anywheresoftware.b4a.keywords.Common.Regex.MULTILINE,_out.ToString());
// One matching line is enough, so Find is called once.
if (_m.Find()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("415532039",_pg+" is running",0);
return anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("415532042",_pg+" is NOT running",0);
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Title is _loc_messservice1, so _languecourante must have run first or the title is an empty
 * string; the notification targets main.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper _createnotification(String _text) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notification1 = null;
_notification1 = new anywheresoftware.b4a.objects.NotificationWrapper();
// Low importance, so the notification shows without sound.
_notification1.Initialize2(_notification1.IMPORTANCE_LOW);
_notification1.setIcon("icon");
_notification1.SetInfoNew(processBA,BA.ObjectToCharSequence(_loc_messservice1),BA.ObjectToCharSequence(_text),mostCurrent._main.getObject());
return _notification1;
}
public static boolean _isanyactivityvisible() throws Exception{
anywheresoftware.b4a.BA.IterableList group2;
int index2;
int groupLen2;
Object _act = null;
group2 = _activities;
index2 = 0;
groupLen2 = group2.getSize();
// Stops at the first activity that is not paused; an empty list gives false.
while (index2 < groupLen2) {
_act = group2.Get(index2);
index2++;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,_act))) { 
return anywheresoftware.b4a.keywords.Common.True;};
 }
;
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * This calls main's static isAnyActivityVisible by name through reflection, so it must stay in
 * step with that method's name.
 */
public static boolean _isanyactivityvisible2() throws Exception{
return BA.ObjectToBoolean(new JavaObject().InitializeStatic("ca.drarorex.main").RunMethod("isAnyActivityVisible", (Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
public static String _languecourante() throws Exception{
// Both keys are read from jelocalise's _lstdefaut, which service_create fills by calling
// _ontraduit before this runs.
_loc_messservice1 = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messService1"));
_loc_messservice2 = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messService2"));
return "";
}
public static String  _process_globals() throws Exception{
_timerservice = new anywheresoftware.b4a.objects.Timer();
_nid = 1;
_lock = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_loc_messservice1 = "";
_loc_messservice2 = "";
_activities = new anywheresoftware.b4a.objects.collections.List();
_tmpphone = new anywheresoftware.b4a.phone.Phone();
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("414942209","Service créé",0);
// Set before the timer and lock start.
mostCurrent._service.AutomaticForegroundMode = 1;
// 3000 ms period, so _timerservice_tick runs about every three seconds while enabled.
_timerservice.Initialize(processBA,"TimerService",3000L);
_timerservice.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Held until _service_destroy releases it, which keeps the CPU running for the ticks while the
// screen is off.
_lock.PartialLock(processBA);
mostCurrent._jelocalise._ontraduit(processBA);
_languecourante();
// Built after translation and holds four activities: main, afficheginan, lstginan and nonstop.
_activities = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._main.getObject(),mostCurrent._afficheginan.getObject(),mostCurrent._lstginan.getObject(),mostCurrent._nonstop.getObject()});
return "";
}
public static String  _service_destroy() throws Exception{
// Undoes service_create in reverse: the timer stops first, then the wake lock acquired there is
// released.
_timerservice.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lock.ReleasePartialLock();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Notification text is messService2 and its title messService1, both set by _languecourante during
// create.
mostCurrent._service.StartForeground(_nid,_createnotification(_loc_messservice2).getObject());
if (mostCurrent._nonstop._lecteuraudio.getIsPlaying()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("415007749","Service débuté",0);
// getPosition is cast to int, dropping any fraction; for example 12345.6 becomes 12345.
mostCurrent._nonstop._positionlecteur = (int) (mostCurrent._nonstop._lecteuraudio.getPosition());
 };
return "";
}
public static String  _service_taskremoved() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("415335425","NOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOONNNNNNNNNNNNNNNNNNNNNNN",0);
// Closing the app's task stops the service instead of leaving it running in the background.
anywheresoftware.b4a.keywords.Common.StopService(processBA,moditimer2.getObject());
return "";
}
public static String  _timerservice_tick() throws Exception{
Reflection _ref = null;
int _indexcourant = 0;
_ref = new Reflection();
// A stopped player makes the tick request a service stop, but the window index below is still read
// in that same tick.
if (mostCurrent._nonstop._lecteuraudio.getIsPlaying()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("415138821","Service timer",0);
mostCurrent._nonstop._positionlecteur = (int) (mostCurrent._nonstop._lecteuraudio.getPosition());
anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._nonstop.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.StopService(processBA,moditimer2.getObject());
 };
// Read on every tick, playing or not, and copied into nonstop so the track index survives in that
// module.
_indexcourant = mostCurrent._nonstop._playerex._getcurrentwindowindex();
mostCurrent._nonstop._indexcourantaudio = _indexcourant;
anywheresoftware.b4a.keywords.Common.LogImpl("415138844","-->Index courant : "+BA.NumberToString(_indexcourant),0);
return "";
}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
