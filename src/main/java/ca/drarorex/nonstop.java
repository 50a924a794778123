/*
 * Plays a non-stop audio playlist. On create it loads the texts for the device language, draws up
 * to 20 random recordings from table tblAudios in ginans.db, shows them in a custom list view and
 * gives their links to the ExoPlayer wrapper as one list source. A 5-second timer reads the
 * player's current window index and repaints the list so the playing item is red; a row's button
 * jumps the player to that row. The Android lifecycle methods at the top send everything through
 * processBA as named events, and create waits for the first layout pass, which WaitForLayout polls
 * for. The player, timer, database and positions are static, so they outlive each activity
 * instance until a user-closed pause or the back button releases them.
 */
package ca.drarorex;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import de.amberhome.objects.appcompat.ACMenuItemWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class nonstop extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance being created or resumed. onCreate and onResume set it, onPause clears it
	 * unless dontPause is set, and every static sub reaches views through it.
	 */
	public static nonstop mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a width. Each onCreate resets it so the new
	 * instance polls again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, and passed as that
	 * event's FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. It is made in the first onCreate and reused by later
	 * instances, and the static subs run against it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * An instance that paused without finishing. The next onCreate finishes it if it is still
     * alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked unpaused and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of looking up activity_keypress, null until the first key press;
     * onKeyUpSubExist caches activity_keyup the same way.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclvretour = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitre = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlaudio = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlentete = null;
public anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper _simpleexoplayerview1 = null;
/**
 * Static, so the same player and its position carry over when the activity is recreated.
 */
public static anywheresoftware.b4a.objects.SimpleExoPlayerWrapper _lecteuraudio = null;
/**
 * The player listener added by the last _ostieexo call, kept so the next call can remove it before
 * adding its own.
 */
public static Object _ecouteur = null;
/**
 * Entry n of _sources, _sourcesclaire and _sourcestitre and item n of _clvpl all come from one
 * database row, so a list index is also the player's window index.
 */
public anywheresoftware.b4a.objects.collections.List _sources = null;
public anywheresoftware.b4a.objects.collections.List _sourcesclaire = null;
public anywheresoftware.b4a.objects.collections.List _sourcestitre = null;
public static anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rsaudios = null;
public static boolean _onlogue = false;
/**
 * "entrain" while the player's playWhenReady is true and "pasentrain" otherwise, as set by
 * _statechanged_event.
 */
public static String _entraindejouer = "";
public b4a.example3.customlistview _clvpl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllisteplay = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvplaylist = null;
public anywheresoftware.b4a.objects.PanelWrapper _clvpnllp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _clvbtnpl = null;
public anywheresoftware.b4a.objects.LabelWrapper _clvlbltitre = null;
/**
 * Row ids already drawn by _choixartistes, so each row is listed at most once.
 */
public anywheresoftware.b4a.objects.collections.List _lstrando = null;
public b4a.example.dateutils _dateutils = null;
public ca.drarorex.main _main = null;
public ca.drarorex.starter _starter = null;
public ca.drarorex.apropos _apropos = null;
public ca.drarorex.jelocalise _jelocalise = null;
public ca.drarorex.moditimer _moditimer = null;
public ca.drarorex.splash _splash = null;
public ca.drarorex.afficheginan _afficheginan = null;
public ca.drarorex.lstginan _lstginan = null;
public ca.drarorex.moditimer2 _moditimer2 = null;
public ca.drarorex.dbutils _dbutils = null;
public ca.drarorex.statemanager _statemanager = null;
public ca.drarorex.httputils2service _httputils2service = null;
public ca.drarorex.xuiviewsutils _xuiviewsutils = null;

public static anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
/**
 * Position handed to the player's setPosition when the player is rebuilt or resumed.
 * _activity_resume applies it only when it is above 1.
 */
public static long _positionlecteur = 0L;
public static String _statutlecteur = "";
public static int _enregcourant = 0;
/**
 * Raises timerAudio_Tick every 5000 ms once _activity_create has initialized it.
 */
public static anywheresoftware.b4a.objects.Timer _timeraudio = null;
public static int _positionauteur = 0;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static exoplayerextra _playerex = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public static int _indexcourantaudio = 0;
public static int _nbaudio = 0;
public static String _locale = "";
/**
 * Texts for the chosen language, keyed as in the text assets, filled by _languedefaut and read for
 * labels and buttons.
 */
public static anywheresoftware.b4a.objects.collections.Map _lstdefaut = null;
public static anywheresoftware.b4a.objects.collections.Map _lstfr = null;
public static anywheresoftware.b4a.objects.collections.Map _lsten = null;
public static stringfunctions _sf = null;
/**
 * Holds the one object that _activity_create passes to _addthis.
 */
public static anywheresoftware.b4a.objects.collections.List _lstact = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The dispatcher and its sub table are built once per process; later instances reuse them
        // and finish a leftover paused instance instead.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "ca.drarorex", "ca.drarorex.nonstop");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (nonstop).");
                previous.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the link to the last instance's activity BA, so nothing reaches the old views
        // before afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The starter helper is given the polling runnable. When it returns true, polling starts
        // here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the layout has a size. It builds the activity-level BA, sets up globals, raises
     * activity_create and then activity_resume, and returns early if another instance has become
     * current meanwhile.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "ca.drarorex", "ca.drarorex.nonstop");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "ca.drarorex.nonstop", processBA, activityBA, _activity,
                    Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals and then activity globals must exist before activity_create, which uses
        // the wrappers they create.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (nonstop) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // mostCurrent can change while activity_create runs (another instance's onCreate or
        // onResume sets it, onPause clears it), so the check is repeated before resume.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (nonstop) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection so the menu is rebuilt with the items added
        // during create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items are collected lazily; onCreateOptionsMenu reads this list, and a null list means
        // no menu.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, so the items here are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bi : menuItems) {
            MenuItem mi = menu.add(bi.title);
            if (bi.drawable != null) {
                mi.setIcon(bi.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises "<eventname>_click" with its name in lower case, through
            // B4AMenuItemsClickListener.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when a handler exists, which saves the event lookup on every focus change.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return nonstop.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        // The lookup runs once per instance; later presses reuse the cached Boolean.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and above, back is consumed at once and activity_keypress runs from a
            // posted runnable, where a false result finishes the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A missing (null) or true result consumes the key; only an explicit false passes it
            // to the framework.
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null when afterFirstLayout never ran, so no pause event is raised for a
        // create that never finished.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (nonstop) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (nonstop) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            // isFinishing becomes activity_pause's UserClosed argument; true there makes
            // _activity_pause release the database, the player and the service.
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that stays alive is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null before the first layout; in that case afterFirstLayout raises resume
        // itself, so posting here would raise it twice.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to processBA first so its pending callbacks run before the hook.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the "globals" event, whose handler _globals creates this instance's view and list
     * wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // Each permission raises its own activity_permissionresult event.
            Object[] args = {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

/**
 * Calls the main class's static initializeProcessGlobals by reflection. Any failure is rethrown
 * unchecked, which stops the create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
/**
 * Builds the screen: texts first, because the layout labels read _lstdefaut, then on the first
 * create of the process the player state and wrapper, then the layout, the random list, the
 * player, the timer and the toolbar.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Turns on the logging that _activity_resume and _ostieexo check; this runs after _globals has set
// it false.
_onlogue = anywheresoftware.b4a.keywords.Common.True;
_ontraduit();
if (_firsttime) { 
_statutlecteur = "null";
_positionlecteur = 0L;
_entraindejouer = "pasentrain";
_positionauteur = 0;
// The player is initialized only once per process; on later creates the existing static player is
// reused or rebuilt by _ostieexo.
_lecteuraudio.Initialize(processBA,"player");
 };
mostCurrent._activity.LoadLayout("nonstop",mostCurrent.activityBA);
// Must come before _ostieexo, which prepares the player from the _sources list filled here.
_choixartistes();
_ostieexo();
// Each tick raises timerAudio_Tick, which moves the red highlight to the playing item.
_timeraudio.Initialize(processBA,"timerAudio",5000L);
_timeraudio.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbllisteplay.setText(BA.ObjectToCharSequence(_lstdefaut.Get("messInstructions")));
mostCurrent._lbltitre.setText(BA.ObjectToCharSequence(_lstdefaut.Get("messEntetePlayList")));
_creationmenu();
// Each create puts this activity in _lstact in place of the earlier, destroyed one.
_addthis(_getthis(nonstop.getObject()));
return "";
}
/**
 * Saves the view state and settings under "nonstop". A user-closed pause also releases the
 * database, the player and the moditimer2 service; otherwise the timer keeps running.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._statemanager._savestate(mostCurrent.activityBA,mostCurrent._activity,"nonstop");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
// Checked in order, so a positive position gives "joue", but a player that is not playing ends as
// "jouepas" whatever the position.
if (_positionlecteur>0) { 
_statutlecteur = "joue";
 };
if (_lecteuraudio.getIsPlaying()==anywheresoftware.b4a.keywords.Common.False) { 
_statutlecteur = "jouepas";
 };
_timeraudio.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_userclosed) { 
_sql1.Close();
_lecteuraudio.Release();
_timeraudio.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._moditimer2.getObject());
 };
return "";
}
/**
 * Restores the saved state, restarts the moditimer2 service and timer, and seeks back to the
 * stored position when it is above 1.
 */
public static String  _activity_resume() throws Exception{
if (_onlogue) { 
anywheresoftware.b4a.keywords.Common.LogImpl("412517377","Activité NON STOP : On Resume",0);};
mostCurrent._statemanager._restorestate(mostCurrent.activityBA,mostCurrent._activity,"nonstop",0);
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._moditimer2.getObject());
_timeraudio.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_positionlecteur>1) { 
if (_onlogue) { 
anywheresoftware.b4a.keywords.Common.LogImpl("412517384","****************Affiche resume lecteur joue "+BA.NumberToString(_positionlecteur)+"==",0);};
_lecteuraudio.setPosition((int) (_positionlecteur));
 };
return "";
}
/**
 * Clears the list before adding, so it holds exactly one object afterwards.
 */
public static String  _addthis(Object _thispage) throws Exception{
if (_lstact.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_lstact.Initialize();};
_lstact.Clear();
_lstact.Add(_thispage);
return "";
}
public static String  _btnapropos_click() throws Exception{
// Records where the splash activity was opened from before it starts.
mostCurrent._main._provenance = "nonstop";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"splash");
return "";
}
/**
 * Same release steps as a user-closed pause, and then the activity finishes itself.
 */
public static String  _btnclvretour_click() throws Exception{
_sql1.Close();
_lecteuraudio.Release();
_timeraudio.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._moditimer2.getObject());
mostCurrent._activity.Finish();
return "";
}
/**
 * Fills _clvpl and the three source lists from random rows of tblAudios. Rows without a download
 * link are left out of all four together, which keeps their indexes aligned.
 */
public static String  _choixartistes() throws Exception{
int _nbgins = 0;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitre = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnplay = null;
int _inc = 0;
int _enreg = 0;
String _query = "";
String _link = "";
String _artiste = "";
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_lbltitre = new anywheresoftware.b4a.objects.LabelWrapper();
_btnplay = new anywheresoftware.b4a.objects.ButtonWrapper();
// Opens ginans.db in the internal folder, creating it if absent, unless it is already open.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ginans.db",anywheresoftware.b4a.keywords.Common.True);};
// The count decides the draw range; with 50 rows, Rnd(1, 51) gives ids 1 to 50.
_nbgins = (int) Double.parseDouble(_sql1.ExecQuerySingleResult("Select count() FROM tblAudios"));
// Initialize empties the lists, so a second call, for example from _player_error, builds a fresh
// selection instead of appending.
mostCurrent._sources.Initialize();
mostCurrent._sourcesclaire.Initialize();
mostCurrent._sourcestitre.Initialize();
mostCurrent._clvpl._clear();
mostCurrent._lstrando.Initialize();
// Up to 20 random recordings, each row picked at most once
{
for (_inc = 0; _inc <= 19; _inc++) {
// Rnd excludes its upper bound, so draws run from 1 to the row count, as rowids do. A draw already in
// _lstrando is skipped, not redrawn, so the list can hold fewer than 20 items.
_enreg = anywheresoftware.b4a.keywords.Common.Rnd(1,_nbgins+1);
if (_dejarando(_enreg)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lstrando.Add(_enreg);
_query = "SELECT rowid, * FROM tblAudios WHERE rowid = "+BA.NumberToString(_enreg);
_rs = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql1.ExecQuery(_query));
// A drawn id with no row yields no loop pass and adds nothing, though the id stays in _lstrando.
while (_rs.NextRow()) {
_link = _rs.GetString("audioDownload");
_artiste = _rs.GetString("audioArtist");
if (_link.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._sources.Add(_lecteuraudio.CreateUriSource(_link));
mostCurrent._sourcesclaire.Add(_link);
mostCurrent._sourcestitre.Add(_cleanaudiolink(_rs.GetString("audioLink")));
_lbltitre.Initialize(mostCurrent.activityBA,BA.ObjectToString(nonstop.getObject()));
_btnplay.Initialize(mostCurrent.activityBA,BA.ObjectToString(nonstop.getObject()));
// Numbers come from the draw counter, not from the item count, so skipped draws leave gaps; a
// duplicate at the third draw gives labels 1, 2, 4.
_lbltitre.setText(BA.ObjectToCharSequence(BA.NumberToString(_inc+1)+"-"+_cleanaudiolink(_rs.GetString("audioLink"))));
if (_artiste.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_lbltitre.setText(BA.ObjectToCharSequence(_lbltitre.getText()+" ("+_artiste+")"));
 };
_btnplay.setText(BA.ObjectToCharSequence(_lstdefaut.Get("btnPlay")));
// The label and button only carry text into _createitem, which copies it into the item's own
// views.
mostCurrent._clvpl._add(_createitem(_lbltitre,_btnplay),"");
 };
 }
;
_rs.Close();
 };
 }
};
// The database is closed after each selection; _choixartistes opens it again on its next call.
_rs.Close();
_sql1.Close();
return "";
}
public static String  _cleanaudiolink(String _l) throws Exception{
// Strips the anchor markup around the stored link, keeping the title text
return _l.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+"http://archive.example/heritage/node/",""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))).replace("<a href="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34)),"").replace("</a>","").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+">"," ");
}
/**
 * Finds the list row holding the pressed button and starts the player at the window with the same
 * index, then restarts the timer and service if completion had stopped them.
 */
public static String  _clvbtnpl_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _b = null;
int _pos = 0;
_b = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_pos = mostCurrent._clvpl._getitemfromview(_b);
anywheresoftware.b4a.keywords.Common.LogImpl("413828098","+++++++CLIC DU BOUTON à "+BA.NumberToString(_pos),0);
_playerex._setcurrentwindowindex(_pos);
_lecteuraudio.Play();
if (_timeraudio.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_timeraudio.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._moditimer2.getObject());};
return "";
}
/**
 * Builds a ColorStateList in which Android uses the first matching state: c1 for a checked view,
 * otherwise c2 for an enabled one.
 */
public static Object  _createcolorstatelist(int _c1,int _c2) throws Exception{
int[][] _states = new int[2][];
for (int _i = 0; _i < 2; _i++) {
_states[_i] = new int[1];
}
// First colour for the checked state, second for the enabled state
_states[0][0] = android.R.attr.state_checked;
_states[1][0] = android.R.attr.state_enabled;
int[] _colors = new int[]{_c1, _c2};
anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{_states,_colors});
return _jo.getObject();
}
/**
 * Makes a 100%-wide, 70 dip panel and loads "plitem" into it. The loaded views become
 * mostCurrent._clvlbltitre and _clvbtnpl, so their text must be set right after each load.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createitem(anywheresoftware.b4a.objects.LabelWrapper _lbl1,anywheresoftware.b4a.objects.ButtonWrapper _btn1) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _cont = null;
_cont = _xui.CreatePanel(processBA,"");
_cont.SetLayoutAnimated(0,0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100.0f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(70));
_cont.LoadLayout("plitem",mostCurrent.activityBA);
mostCurrent._clvlbltitre.setText(BA.ObjectToCharSequence(_lbl1.getText()));
mostCurrent._clvlbltitre.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._clvbtnpl.setText(BA.ObjectToCharSequence(_btn1.getText()));
return _cont;
}
/**
 * Sets a home.png navigation icon and a white title on the toolbar, hides the up indicator and
 * attaches the menu listener.
 */
public static String  _creationmenu() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _str = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b2d = null;
_str = new anywheresoftware.b4a.objects.CSBuilder();
_b2d = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b2d.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"home.png").getObject());
mostCurrent._actoolbarlight1.setNavigationIconDrawable(_b2d.getObject());
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(_str.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.White).Append(BA.ObjectToCharSequence("Ginans - Ismaili Heritage")).PopAll().getObject()));
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._actoolbarlight1.InitMenuListener();
return "";
}
/**
 * Linear search of _lstrando; the value is compared after conversion to int.
 */
public static boolean  _dejarando(int _t) throws Exception{
boolean _trouve = false;
int _i = 0;
_trouve = anywheresoftware.b4a.keywords.Common.False;
{
final int _limite = mostCurrent._lstrando.getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
if ((int)(BA.ObjectToNumber(mostCurrent._lstrando.Get(_i)))==_t) { 
_trouve = anywheresoftware.b4a.keywords.Common.True;
return _trouve;
 };
 }
};
return _trouve;
}
/**
 * Returns Locale.getDefault().getLanguage(), a language code such as "fr" or "en".
 */
public static String  _findlocale() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
return BA.ObjectToString(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.InitializeStatic("java.util.Locale").RunMethod("getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null))).RunMethod("getLanguage",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
/**
 * Sets _page as the reflection target and returns what GetActivity gives for processBA.
 */
public static Object  _getthis(Object _page) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _page;
return _r.GetActivity(processBA);
}
/**
 * Raised for every new instance, before activity_create, so each one gets fresh view and list
 * wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._btnclvretour = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbltitre = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlaudio = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlentete = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._simpleexoplayerview1 = new anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper();
mostCurrent._sources = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._sourcesclaire = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._sourcestitre = new anywheresoftware.b4a.objects.collections.List();
_onlogue = anywheresoftware.b4a.keywords.Common.False;
_entraindejouer = "";
mostCurrent._clvpl = new b4a.example3.customlistview();
mostCurrent._lbllisteplay = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lvplaylist = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._clvpnllp = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._clvbtnpl = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._clvlbltitre = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lstrando = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Rebuilds _lstdefaut by copying every entry of the French or English map with keys and values
 * turned into strings. Exactly one branch runs: "de" or "" gives French, "en" gives English.
 */
public static String  _languedefaut() throws Exception{
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
String _k = "";
int _i = 0;
_lstdefaut.Initialize();
// French unless the device language is English
if ((_locale.equals("fr")) || (_locale.equals("en")==false)) { 
_languefr();
_tmpmap = _lstfr;
_k = "";
{
final int _limite = _tmpmap.Keys().getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
_k = BA.ObjectToString(_tmpmap.Keys().Get(_i));
_lstdefaut.Put(_k,BA.ObjectToString(_tmpmap.Get(_k)));
 }
};
 };
if ((_locale.equals("en"))) { 
_langueen();
_tmpmap = _lsten;
_k = "";
{
final int _limite = _tmpmap.Keys().getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
_k = BA.ObjectToString(_tmpmap.Keys().Get(_i));
_lstdefaut.Put(_k,BA.ObjectToString(_tmpmap.Get(_k)));
 }
};
 };
return "";
}
/**
 * Reads texteen.txt from the assets into _lsten. The first item of each split line is the key and
 * the second the text, and a later line with the same key replaces the earlier one.
 */
public static String  _langueen() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String _all = "";
anywheresoftware.b4a.objects.collections.List _tmp2 = null;
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"texteen.txt").getObject());
_lsten.Initialize();
// Each line is "key;text", with CRLF standing for a line break
_all = _tr.ReadLine();
while ((_all!= null)) {
_all = _all.replace("CRLF",anywheresoftware.b4a.keywords.Common.CRLF);
_tmp2 = _sf._vvvvvv5(_all,";");
_lsten.Put(_tmp2.Get(0),_tmp2.Get(1));
_all = _tr.ReadLine();
 }
;
_tr.Close();
return "";
}
/**
 * Reads textefr.txt into _lstfr in the same way as _langueen.
 */
public static String  _languefr() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String _all = "";
anywheresoftware.b4a.objects.collections.List _tmp2 = null;
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"textefr.txt").getObject());
_lstfr.Initialize();
_all = _tr.ReadLine();
while ((_all!= null)) {
_all = _all.replace("CRLF",anywheresoftware.b4a.keywords.Common.CRLF);
_tmp2 = _sf._vvvvvv5(_all,";");
_lstfr.Put(_tmp2.Get(0),_tmp2.Get(1));
_all = _tr.ReadLine();
 }
;
_tr.Close();
return "";
}
/**
 * Resets panels 0 to the current window index: the first view's background turns white and every
 * TextView gets black text. It also logs the sizes of TextViews and buttons.
 */
public static String  _metenblanc() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
BA.IterableList _all = null;
int _j = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _myview = null;
_nbaudio = _playerex._getcurrentwindowindex();
{
for (_i = 0; _i <= _nbaudio; _i++) {
mostCurrent._clvpl._getpanel(_i).GetView(0).setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_all = mostCurrent._clvpl._getpanel(_i).GetAllViewsRecursive();
{
final int _limite = _all.getSize()-1;
for (_j = 0; _j <= _limite; _j++) {
_myview = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_all.Get(_j)));
if (_myview.getObjectOrNull() instanceof android.widget.TextView) { 
anywheresoftware.b4a.keywords.Common.LogImpl("414155784",BA.NumberToString(_i)+"LABEL) Largeur : "+BA.NumberToString(_myview.getWidth())+" - Hauteur : "+BA.NumberToString(_myview.getHeight()),0);
_lbl = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_myview.getObject()));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
if (_myview.getObjectOrNull() instanceof android.widget.Button) { 
anywheresoftware.b4a.keywords.Common.LogImpl("414155789",BA.NumberToString(_i)+"BOUTON) Largeur : "+BA.NumberToString(_myview.getWidth())+" - Hauteur : "+BA.NumberToString(_myview.getHeight()),0);
 };
 }
};
 }
};
return "";
}
/**
 * Called on each timer tick. It resets panels 0 to the current window index and paints the item at
 * _indexcourantaudio red; since the tick sets both from the same index, at index 3 panels 0 to 3
 * are reset, panel 3 turns red and the list scrolls there.
 */
public static String  _metenblancetrouge() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
BA.IterableList _all = null;
int _j = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _myview = null;
int _posnext = 0;
_nbaudio = _playerex._getcurrentwindowindex();
_posnext = 0;
// Every played item back to black text, the current one in red
{
for (_i = 0; _i <= _nbaudio; _i++) {
mostCurrent._clvpl._getpanel(_i).GetView(0).setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_all = mostCurrent._clvpl._getpanel(_i).GetAllViewsRecursive();
{
final int _limite = _all.getSize()-1;
for (_j = 0; _j <= _limite; _j++) {
_myview = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_all.Get(_j)));
if (_myview.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_myview.getObject()));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 }
};
if (_i==_indexcourantaudio) { 
_all = mostCurrent._clvpl._getpanel(_i).GetAllViewsRecursive();
{
final int _limite = _all.getSize()-1;
for (_j = 0; _j <= _limite; _j++) {
_myview = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_all.Get(_j)));
if (_myview.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_myview.getObject()));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
if (_myview.getObjectOrNull() instanceof android.widget.Button) { 
anywheresoftware.b4a.keywords.Common.LogImpl("414090271",BA.NumberToString(_i)+"BOUTON) Largeur : "+BA.NumberToString(_myview.getWidth())+" - Hauteur : "+BA.NumberToString(_myview.getHeight()),0);
 };
 }
};
_posnext = _i;
 };
 }
};
// _posnext stays 0 when no panel matched, so the list then scrolls to the top.
mostCurrent._clvpl._scrolltoitem(_posnext);
return "";
}
/**
 * Gives the first TextView of the current item's panel a red background and stops looking.
 */
public static String  _metenrouge() throws Exception{
int _posaffichelecture = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _panneau = null;
int _i = 0;
BA.IterableList _all = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _myview = null;
_posaffichelecture = _indexcourantaudio;
_panneau = mostCurrent._clvpl._getpanel(_posaffichelecture);
_all = _panneau.GetAllViewsRecursive();
{
final int _limite = _all.getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
_myview = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_all.Get(_i)));
if (_myview.getObjectOrNull() instanceof android.widget.TextView) { 
_myview.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
break;
 };
 }
};
return "";
}
/**
 * The locale must be read before _languedefaut, which picks the language from it.
 */
public static String  _ontraduit() throws Exception{
_locale = _findlocale();
_languedefaut();
return "";
}
/**
 * Connects the player to the view, positions or prepares it, replaces its state listener, styles
 * the controller and starts playback.
 */
public static String  _ostieexo() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
Object _listener = null;
anywheresoftware.b4j.object.JavaObject _jo2 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.B4XViewWrapper _x = null;
BA.IterableList _t = null;
int _i = 0;
// A playing player is kept as it is; otherwise it is released, and it and _playerex are initialized
// again.
if (_lecteuraudio.getIsPlaying()==anywheresoftware.b4a.keywords.Common.False) { 
_lecteuraudio.Release();
_lecteuraudio.Initialize(processBA,"player");
_playerex._initialize(processBA,_lecteuraudio);
 };
mostCurrent._simpleexoplayerview1.setPlayer(_lecteuraudio);
// A negative timeout keeps the controller from hiding on its own.
mostCurrent._simpleexoplayerview1.setControllerTimeout(-1);
// A nonzero _positionauteur only seeks, without preparing a new source; otherwise the player is
// prepared with the current _sources as one list source.
if (_positionauteur!=0) { 
if (_onlogue) { 
anywheresoftware.b4a.keywords.Common.LogImpl("412255248","*********************** : "+BA.NumberToString(_positionauteur),0);};
_lecteuraudio.setPosition((int) (_positionlecteur));
 }else {
_lecteuraudio.Prepare(_lecteuraudio.CreateListSource(mostCurrent._sources));
 };
if (_positionlecteur>1) { 
_lecteuraudio.setPosition((int) (_positionlecteur));
mostCurrent._simpleexoplayerview1.BringToFront();
mostCurrent._simpleexoplayerview1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
if ((_entraindejouer).equals("entrain")) { 
_lecteuraudio.setPosition((int) (_positionlecteur));
 };
mostCurrent._simpleexoplayerview1.setPlayer(_lecteuraudio);
mostCurrent._simpleexoplayerview1.setControllerTimeout(-1);
// Player state changes are reported to StateChanged_Event
_jo = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _lecteuraudio);
// The listener of the last call is removed first, so a kept player raises statechanged once per
// change.
if (_ecouteur != null) { 
_jo.GetFieldJO("player").RunMethod("removeListener",new Object[]{_ecouteur});};
// The listener is made from the UI thread and sends every interface call to statechanged_event
// with the method name and arguments.
_listener = _jo.CreateEventFromUI(processBA,"com.google.android.exoplayer2.Player$EventListener","statechanged",anywheresoftware.b4a.keywords.Common.False);
_ecouteur = _listener;
_jo.GetFieldJO("player").RunMethod("addListener",new Object[]{_listener});
_jo2 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), mostCurrent._simpleexoplayerview1.getObject());
// The controller is shown explicitly when it is not already visible.
if (!BA.ObjectToBoolean(_jo2.RunMethod("isControllerVisible",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) { 
_jo2.RunMethod("showController",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 };
// Restyles the player's built-in controller
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = mostCurrent._simpleexoplayerview1.getObject();
// The controller field is read by reflection; its first child gets the panel colour before the
// child views are restyled.
_x = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _r.GetField("controller"));
_x.GetView(0).setColor(0xffeaebed);
_t = _x.GetAllViewsRecursive();
{
final int _limite = _t.getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
_x = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _t.Get(_i));
// Types are matched by their full class name, so only AppCompat image buttons and text views are
// restyled.
if ((anywheresoftware.b4a.keywords.Common.GetType(_x.getObject())).equals("androidx.appcompat.widget.AppCompatImageButton")) { 
_setcolors(_x,anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
if ((anywheresoftware.b4a.keywords.Common.GetType(_x.getObject())).equals("androidx.appcompat.widget.AppCompatTextView")) { 
_x.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_x.setTextSize(12.0f);
 };
 }
};
_lecteuraudio.Play();
return "";
}
/**
 * At the end of the playlist, stops the service and the timer and clears the red highlight.
 */
public static String  _player_complete() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._moditimer2.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("412976130","NON STOP TERMINÉ",0);
_timeraudio.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_metenblanc();
return "";
}
public static String  _player_error(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("412910593","Erreur du lecteur Audio : "+_error,0);
// A player error rebuilds the random selection and the player, so playback goes on with a new set
// of recordings.
_choixartistes();
_ostieexo();
return "";
}
public static String  _player_play() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("413041665","PLAYYYYYYYYYYYYYYYYYY",0);
return "";
}
/**
 * When the player is ready, playback starts, the player view is brought forward, and the current
 * window's link and title are logged from the parallel lists.
 */
public static String  _player_ready() throws Exception{
int _indexcourant = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("412845061","On joue",0);
_lecteuraudio.Play();
mostCurrent._simpleexoplayerview1.BringToFront();
mostCurrent._simpleexoplayerview1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_indexcourant = _playerex._getcurrentwindowindex();
anywheresoftware.b4a.keywords.Common.LogImpl("412845067",BA.NumberToString(_indexcourant)+"="+BA.ObjectToString(mostCurrent._sourcesclaire.Get(_indexcourant)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("412845068"," ="+BA.ObjectToString(mostCurrent._sourcestitre.Get(_indexcourant)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("412845072","-->"+BA.NumberToString(_playerex._getwindowcount()),0);
return "";
}
public static String  _player_trackchanged() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("413107201","On a changé de PIIIISSSSTE!",0);
return "";
}
/**
 * Creates the process-wide wrappers: player, timer, database, maps and lists. Subs that use them
 * will fail if they have not been created.
 */
public static String  _process_globals() throws Exception{
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rsaudios = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_lecteuraudio = new anywheresoftware.b4a.objects.SimpleExoPlayerWrapper();
_playerex = new exoplayerextra();
_positionlecteur = 0L;
_statutlecteur = "";
_enregcourant = 0;
_timeraudio = new anywheresoftware.b4a.objects.Timer();
_positionauteur = 0;
_sql1 = new anywheresoftware.b4a.sql.SQL();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_indexcourantaudio = 0;
_nbaudio = 0;
_locale = "";
_lstdefaut = new anywheresoftware.b4a.objects.collections.Map();
_lstfr = new anywheresoftware.b4a.objects.collections.Map();
_lsten = new anywheresoftware.b4a.objects.collections.Map();
_sf = new stringfunctions();
_lstact = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Stops the moditimer2 service when the task is removed.
 */
public static String  _service_taskremoved() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("414680065","XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",0);
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._moditimer2.getObject());
return "";
}
/**
 * Tints an image button: the drawable is wrapped and mutated so the tint stays on this button. A
 * button without a drawable returns unchanged.
 */
public static String  _setcolors(anywheresoftware.b4a.objects.B4XViewWrapper _btn,int _c1,int _c2) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _drawable = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic("androidx.core.graphics.drawable.DrawableCompat");
_drawable = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("wrap",new Object[]{anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _btn.getObject()).RunMethod("getDrawable",(Object[])(anywheresoftware.b4a.keywords.Common.Null))}));
if (_drawable.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_jo.RunMethod("setTintList",new Object[]{_drawable.RunMethod("mutate",(Object[])(anywheresoftware.b4a.keywords.Common.Null)),_createcolorstatelist(_c1,_c2)});
anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _btn.getObject()).RunMethod("setImageDrawable",new Object[]{_drawable.getObject()});
return "";
}
/**
 * Receives every call of the player listener made in _ostieexo. Only onPlayerStateChanged is
 * handled, where args[0] is playWhenReady; Null fills the return value the interface call expects.
 */
public static Object  _statechanged_event(String _methodname,Object[] _args) throws Exception{
boolean _playwhenready = false;
String _state = "";
if ((_methodname).equals("onPlayerStateChanged")) { 
_playwhenready = BA.ObjectToBoolean(_args[0]);
_state = BA.ObjectToString(_args[1]);
if (_playwhenready) { 
_entraindejouer = "entrain";
 }else {
_entraindejouer = "pasentrain";
 };
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * Reads the playing window before the repaint, so the red highlight follows automatic moves to the
 * next recording.
 */
public static String  _timeraudio_tick() throws Exception{
_indexcourantaudio = _playerex._getcurrentwindowindex();
anywheresoftware.b4a.keywords.Common.LogImpl("413959173","-->Index courant : "+BA.NumberToString(_indexcourantaudio),0);
_metenblancetrouge();
return "";
}
/**
 * This handler and the ones after it are empty, so the toolbar, list and label events they receive
 * change nothing.
 */
public static String  _actoolbarlight1_menuitemclick(ACMenuItemWrapper _item) throws Exception{
return "";
}
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
return "";
}
public static String  _clvlbltitre_click() throws Exception{
return "";
}
public static String  _clvpl_itemclick(int _index,Object _value) throws Exception{
return "";
}
public static String  _clvpl_reachend() throws Exception{
return "";
}
public static String  _clvpl_scrollchanged(int _offset) throws Exception{
return "";
}
public static String  _clvpl_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
return "";
}
public static String  _lvplaylist_itemclick(int _position,Object _value) throws Exception{
return "";
}

    /**
     * Posted by onResume to raise activity_resume after the current message. It acts only if its
     * activity is still current, and checks again after marking the activity unpaused.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            nonstop current = nonstop.mostCurrent;
            if (current != null && current == activity.get()) {
                nonstop.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (nonstop) Resume **");
                if (current != nonstop.mostCurrent) {
                    return;
                }
                nonstop.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Raises activity_keypress for one key. A missing or true result consumes the key, and an
     * explicit false for back finishes the activity.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) nonstop.processBA.raiseEvent2(nonstop.this._activity, false, "activity_keypress",
                    false, keyCode);
            if (handled != null && !handled) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    nonstop.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Turns a click on an options menu item into the item's "_click" event, with the item title as
     * the sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            nonstop.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the current layout has a width. It then fixes the layout's size to
     * the measured values and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops a second chain of polls from raising create twice.
            if (nonstop.afterFirstLayout) {
                return;
            }
            if (nonstop.mostCurrent == null) {
                return;
            }
            if (nonstop.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The measured size is fixed in the layout parameters before create loads views into
            // the layout.
            nonstop.mostCurrent.layout.getLayoutParams().height = nonstop.mostCurrent.layout.getHeight();
            nonstop.mostCurrent.layout.getLayoutParams().width = nonstop.mostCurrent.layout.getWidth();
            nonstop.afterFirstLayout = true;
            nonstop.mostCurrent.afterFirstLayout();
        }
    }
}
