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
    public static class moditimer2_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (moditimer2) OnReceive **");
            // The original broadcast travels as an extra under this key, so the started service
            // can unwrap it.
            Intent in = new Intent(context, moditimer2.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
    /**
     * This is set in onCreate and cleared in onDestroy. The static subs below dereference it, so
     * they need a live instance.
     */
    static moditimer2 mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public Common __c = null;
	public static anywheresoftware.b4a.objects.Timer _timerservice = null;
	public static int _nid = 0;
	public static Phone.PhoneWakeState _lock = null;
	public static String _loc_messservice1 = "";
	public static String _loc_messservice2 = "";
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
        // processBA is built once per process and reused by later instances of this service.
        // Process globals are initialized through main's static method, and any failure aborts
        // creation unchecked.
        if (processBA == null) {
            processBA = new BA(this, null, null, "ca.drarorex",
                    "ca.drarorex.moditimer2");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }

            try {
                Class.forName(anywheresoftware.b4a.BA.applicationContext.getPackageName() +
                        ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;

        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "ca.drarorex.moditimer2", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // When this returns false, service_create is not raised here. It comes later from the
        // deferred path in onStartCommand.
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
			// This legacy entry is forwarded with flags and startId set to 0.
			onStartCommand(intent, 0, 0);
		}
   @Override
   public int onStartCommand(final Intent intent, int flags, int startId) {
	   // When this returns true, the helper runs the Runnable itself. Otherwise creation was
	   // deferred, so service_create is raised here, before handleStart, once layout is ready.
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
		// The system will not recreate this service after killing it, so playback tracking only
		// resumes on an explicit start.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (moditimer2) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// service_start may be declared with or without an intent parameter. The wrapper is
    		// built only when it takes one.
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
    	// service_destroy is raised while processBA.service still points here. Only after that are
    	// the references cleared.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

public static boolean _checkpackage(String _pg) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _out = null;
Regex.MatcherWrapper _m = null;
 //BA.debugLineNum = 98;BA.debugLine="Sub CheckPackage(pg As String) As Boolean";
 //BA.debugLineNum = 99;BA.debugLine="Dim out As StringBuilder";
_out = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
 //BA.debugLineNum = 100;BA.debugLine="out.Initialize";
_out.Initialize();
 //BA.debugLineNum = 101;BA.debugLine="Phone.Shell(\"ps\", Null, out,Null)";
Phone.Shell("ps",(String[])(anywheresoftware.b4a.keywords.Common.Null),_out.getObject(),(StringBuilder)(anywheresoftware.b4a.keywords.Common.Null));
 //BA.debugLineNum = 104;BA.debugLine="Dim m As Matcher : m=Regex.Matcher2(\"^[^ ]*\\s+(\\";
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// pg is appended to the pattern unescaped, so its characters act as regex syntax, and a dot in a
// package name matches any character. MULTILINE lets ^ anchor at every line of the ps output, and
// group 1 captures the digits in the second column. For example, "u0_a5 4321 ... ca.drarorex"
// matches when pg is "ca.drarorex".
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher2("^[^ ]*\\s+(\\d+) .*"+_pg,anywheresoftware.b4a.keywords.Common.Regex.MULTILINE,_out.ToString());
 //BA.debugLineNum = 105;BA.debugLine="If m.Find Then";
if (_m.Find()) { 
 //BA.debugLineNum = 106;BA.debugLine="Log(pg &\" is running\")";
anywheresoftware.b4a.keywords.Common.LogImpl("415532039",_pg+" is running",0);
 //BA.debugLineNum = 107;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
 //BA.debugLineNum = 109;BA.debugLine="Log(pg &\" is NOT running\")";
anywheresoftware.b4a.keywords.Common.LogImpl("415532042",_pg+" is NOT running",0);
 };
 //BA.debugLineNum = 111;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 112;BA.debugLine="End Sub";
return false;
}
/**
 * The notification has low importance, uses the drawable named "icon" and takes loc_messService1
 * as its title. Tapping it opens main.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper _createnotification(String _text) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notification1 = null;
 //BA.debugLineNum = 85;BA.debugLine="Sub CreateNotification(text As String) As Notification";
 //BA.debugLineNum = 86;BA.debugLine="Dim Notification1 As Notification";
_notification1 = new anywheresoftware.b4a.objects.NotificationWrapper();
 //BA.debugLineNum = 87;BA.debugLine="Notification1.Initialize2(Notification1.IMPORTANCE";
_notification1.Initialize2(_notification1.IMPORTANCE_LOW);
 //BA.debugLineNum = 88;BA.debugLine="Notification1.Icon = \"icon\"";
_notification1.setIcon("icon");
 //BA.debugLineNum = 89;BA.debugLine="Notification1.SetInfoNew(loc_messService1,text,Main)";
_notification1.SetInfoNew(processBA,BA.ObjectToCharSequence(_loc_messservice1),BA.ObjectToCharSequence(_text),(Object)(mostCurrent._main.getObject()));
 //BA.debugLineNum = 93;BA.debugLine="Return Notification1";
if (true) return _notification1;
 //BA.debugLineNum = 94;BA.debugLine="End Sub";
return null;
}
/**
 * This returns true on the first activity that is not paused. An empty list yields false.
 */
public static boolean _isanyactivityvisible() throws Exception{
anywheresoftware.b4a.BA.IterableList group2;
int index2;
int groupLen2;
Object _act = null;
 //BA.debugLineNum = 173;BA.debugLine="Public Sub IsAnyActivityVisible As Boolean";
 //BA.debugLineNum = 174;BA.debugLine="For Each act As Object In activities";
group2 = _activities;
index2 = 0;
groupLen2 = group2.getSize();
while (index2 < groupLen2) {
_act = group2.Get(index2);
index2++;
 //BA.debugLineNum = 175;BA.debugLine="If Not(IsPaused(act)) Then Return True";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,_act))) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
 }
;
 //BA.debugLineNum = 176;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 177;BA.debugLine="End Sub";
return false;
}
/**
 * This calls main's static isAnyActivityVisible by name through reflection, so it must stay in
 * step with that method's name.
 */
public static boolean _isanyactivityvisible2() throws Exception{
 //BA.debugLineNum = 180;BA.debugLine="Public Sub IsAnyActivityVisible2 As Boolean";
if (true) return BA.ObjectToBoolean(new JavaObject().InitializeStatic("ca.drarorex.main").RunMethod("isAnyActivityVisible", (Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 //BA.debugLineNum = 186;BA.debugLine="End Sub";
return false;
}
/**
 * This reads from jeLocalise's default list, so ontraduit must have run first. It always returns
 * an empty string.
 */
public static String _languecourante() throws Exception{
 //BA.debugLineNum = 50;BA.debugLine="Public Sub languecourante()";
 //BA.debugLineNum = 52;BA.debugLine="loc_messService1 = jeLocalise.lstDefaut.Get(\"mess";
_loc_messservice1 = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get((Object)("messService1")));
 //BA.debugLineNum = 53;BA.debugLine="loc_messService2 = jeLocalise.LstDefaut.Get(\"mess";
_loc_messservice2 = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get((Object)("messService2")));
 //BA.debugLineNum = 55;BA.debugLine="End Sub";
return "";
}
/**
 * These run once per process, before service_create. nid starts at 1, and both message strings
 * stay empty until languecourante.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 7;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 10;BA.debugLine="Private TimerService As Timer";
_timerservice = new anywheresoftware.b4a.objects.Timer();
 //BA.debugLineNum = 11;BA.debugLine="Private nid As Int = 1";
_nid = 1;
 //BA.debugLineNum = 12;BA.debugLine="Private lock As PhoneWakeState 			'gestion des verrous";
_lock = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
 //BA.debugLineNum = 16;BA.debugLine="Private loc_messService1 As String = \"\"";
_loc_messservice1 = "";
 //BA.debugLineNum = 17;BA.debugLine="Private loc_messService2 As String = \"\"";
_loc_messservice2 = "";
 //BA.debugLineNum = 18;BA.debugLine="Private activities As List";
_activities = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 19;BA.debugLine="Private tmpPhone As Phone";
_tmpphone = new anywheresoftware.b4a.phone.Phone();
 //BA.debugLineNum = 20;BA.debugLine="End Sub";
return "";
}
/**
 * The order matters: jeLocalise must translate before languecourante reads its lists, and the
 * activity list is filled last.
 */
public static String  _service_create() throws Exception{
 //BA.debugLineNum = 22;BA.debugLine="Sub Service_Create";
 //BA.debugLineNum = 25;BA.debugLine="Log(\"Service créé\")";
anywheresoftware.b4a.keywords.Common.LogImpl("414942209","Service créé",0);
 //BA.debugLineNum = 27;BA.debugLine="Service.AutomaticForegroundMode = Service.AUTOMAT";
mostCurrent._service.AutomaticForegroundMode = 1;
 //BA.debugLineNum = 29;BA.debugLine="TimerService.Initialize(Me, \"TimerService\", 3000)";
_timerservice.Initialize(processBA,"TimerService",(long)(3000));
 //BA.debugLineNum = 30;BA.debugLine="TimerService.Enabled=True";
_timerservice.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 31;BA.debugLine="lock.PartialLock";
_lock.PartialLock(processBA);
 //BA.debugLineNum = 33;BA.debugLine="jeLocalise.ontraduit(Me)";
mostCurrent._jelocalise._ontraduit(processBA);
 //BA.debugLineNum = 34;BA.debugLine="languecourante";
_languecourante();
 //BA.debugLineNum = 36;BA.debugLine="activities = Array As Object(main, afficheginan,l";
_activities = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._main.getObject()),(Object)(mostCurrent._afficheginan.getObject()),(Object)(mostCurrent._lstginan.getObject()),(Object)(mostCurrent._nonstop.getObject())});
 //BA.debugLineNum = 37;BA.debugLine="End Sub";
return "";
}
public static String  _service_destroy() throws Exception{
 //BA.debugLineNum = 39;BA.debugLine="Sub Service_Destroy";
 //BA.debugLineNum = 42;BA.debugLine="TimerService.Enabled = False";
_timerservice.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 43;BA.debugLine="lock.ReleasePartialLock";
_lock.ReleasePartialLock();
 //BA.debugLineNum = 44;BA.debugLine="End Sub";
return "";
}
/**
 * Each start reposts the foreground notification under id nid, which is 1, so it replaces the
 * previous one rather than adding another.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
 //BA.debugLineNum = 46;BA.debugLine="Sub Service_Start (StartingIntent As Intent)";
 //BA.debugLineNum = 53;BA.debugLine="Service.StartForeground(nid, CreateNotification(l";
mostCurrent._service.StartForeground(_nid,(android.app.Notification)(_createnotification(_loc_messservice2).getObject()));
 //BA.debugLineNum = 54;BA.debugLine="If nonstop.lecteuraudio.IsPlaying Then";
if (mostCurrent._nonstop._lecteuraudio.getIsPlaying()) { 
 //BA.debugLineNum = 55;BA.debugLine="Log(\"Service débuté\")";
anywheresoftware.b4a.keywords.Common.LogImpl("415007749","Service débuté",0);
 //BA.debugLineNum = 56;BA.debugLine="nonstop.positionlecteur=nonstop.lecteuraudio.Pos";
mostCurrent._nonstop._positionlecteur = (int) (mostCurrent._nonstop._lecteuraudio.getPosition());
 };
 //BA.debugLineNum = 66;BA.debugLine="End Sub";
return "";
}
/**
 * Removing the app's task stops this service, which in turn disables the timer and releases the
 * lock in service_destroy.
 */
public static String  _service_taskremoved() throws Exception{
 //BA.debugLineNum = 59;BA.debugLine="Sub Service_TaskRemoved";
 //BA.debugLineNum = 60;BA.debugLine="Log(\"NOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOONNNNNNNNN";
anywheresoftware.b4a.keywords.Common.LogImpl("415335425","NOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOONNNNNNNNNNNNNNNNNNNNNNN",0);
 //BA.debugLineNum = 62;BA.debugLine="StopService(Me)";
anywheresoftware.b4a.keywords.Common.StopService(processBA,moditimer2.getObject());
 //BA.debugLineNum = 63;BA.debugLine="End Sub";
return "";
}
/**
 * This runs every 3000 ms while the timer is enabled. When audio stops, the service asks to stop
 * itself, but the index update below still runs on that tick.
 */
public static String  _timerservice_tick() throws Exception{
Reflection _ref = null;
int _indexcourant = 0;
 //BA.debugLineNum = 72;BA.debugLine="Sub TimerService_Tick";
 //BA.debugLineNum = 73;BA.debugLine="Dim ref As Reflector";
_ref = new Reflection();
 //BA.debugLineNum = 75;BA.debugLine="If nonstop.lecteuraudio.IsPlaying Then";
if (mostCurrent._nonstop._lecteuraudio.getIsPlaying()) { 
 //BA.debugLineNum = 78;BA.debugLine="Log(\"Service timer\")";
anywheresoftware.b4a.keywords.Common.LogImpl("415138821","Service timer",0);
 //BA.debugLineNum = 80;BA.debugLine="nonstop.positionlecteur=nonstop.lecteuraudio.Pos";
mostCurrent._nonstop._positionlecteur = (int) (mostCurrent._nonstop._lecteuraudio.getPosition());
anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._nonstop.getObject()));
 }else {
 //BA.debugLineNum = 85;BA.debugLine="StopService(Me)";
anywheresoftware.b4a.keywords.Common.StopService(processBA,moditimer2.getObject());
 };
 //BA.debugLineNum = 88;BA.debugLine="Dim indexcourant As Int=nonstop.playerex._getcurr";
_indexcourant = mostCurrent._nonstop._playerex._getcurrentwindowindex();
 //BA.debugLineNum = 89;BA.debugLine="nonstop.indexcourantaudio=indexcourant";
mostCurrent._nonstop._indexcourantaudio = _indexcourant;
 //BA.debugLineNum = 90;BA.debugLine="Log(\"-->Index courant : \" & indexcourant)";
anywheresoftware.b4a.keywords.Common.LogImpl("415138844","-->Index courant : "+BA.NumberToString(_indexcourant),0);
 //BA.debugLineNum = 115;BA.debugLine="End Sub";
return "";
}

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported. The service is only ever started.
        return null;
    }
}
