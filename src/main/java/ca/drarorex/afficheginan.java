/*
 * Displays one database entry at a time in a WebView and lets the user step through a list of row
 * ids read from listrowid.txt. It also supports searching inside the shown text, switching day and
 * night colours, marking favourites, loading a translation or the glossary page, and playing
 * linked audio through an ExoPlayer. The Android lifecycle methods create a process-wide BA and a
 * per-instance BA, wait for the first layout, then raise named events such as "activity_create"
 * that reach the static underscore methods. Most state lives in static fields shared by every
 * instance, and mostCurrent names the instance whose views those methods touch. The SQLite handle
 * _sql1 is opened on demand and closed after each query routine, while the shared player
 * _lecteuraudio is released and re-created as entries change.
 */
package ca.drarorex;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper;
import anywheresoftware.b4a.objects.SimpleExoPlayerWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webkit.WebViewExtras;
import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

public class afficheginan extends AppCompatActivity implements B4AActivity{
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when this instance pauses without finishing, and cleared in onDestroy. The
     * next onCreate in the same process finishes the instance it still refers to, so an older
     * paused copy is closed when a new one appears.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
	 * mostCurrent pointing at this instance.
	 */
	public static boolean dontPause;
    /**
     * Every static event method reaches its views through this field. onCreate and onResume set
     * it, onPause clears it unless dontPause is set, and several callbacks compare against it to
     * ignore an instance that has been replaced.
     */
    public static afficheginan mostCurrent;
	/**
	 * Built on the first onCreate in the process and reused by later instances, so process-level
	 * subs and their state survive activity re-creation.
	 */
	public static BA processBA;
    private static boolean processGlobalsRun;
    /**
     * Guards WaitForLayout so afterFirstLayout runs once after each onCreate; onCreate resets it
     * to false.
     */
    static boolean afterFirstLayout;
    /**
     * Passed to activity_create as its first-time flag and cleared right after, so the player
     * set-up in the first-time branch of _activity_create happens once per process.
     */
    static boolean isFirst = true;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem before the options menu exists; onCreateOptionsMenu turns each entry
     * into a real MenuItem.
     */
    ArrayList<B4AMenuItem> menuItems;
    BALayout layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in a process builds processBA, loads its table of subs and records
        // the screen density for layout scaling. A later instance instead finishes the previous
        // paused one still held in previousOne, unless that is this same object.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "ca.drarorex", "ca.drarorex.afficheginan");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (afficheginan).");
				p.finish();
			}
		}
        // The process is marked paused and the old activity BA is detached until afterFirstLayout
        // builds a fresh one, so no event reaches a departed instance's views in between.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;

		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout started below does not return at once because of an earlier
		// instance's completed layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The wait is handed to the starter helper, and it is also posted here after 5 ms only
        // when the helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins the layout parameters
	 * to the measured size and finishes activity set-up. It stops quietly if set-up already ran or
	 * if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The first measured height and width are copied into the layout parameters as fixed
			// values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per onCreate after the first layout. It builds the instance BA, resets globals,
	 * then raises activity_create and activity_resume, returning early when another instance has
	 * become current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ca.drarorex", "ca.drarorex.afficheginan");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity BA.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell-mode branch: raises SHELL on the first creation and a CREATE event carrying both
        // BAs and the density, then rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ca.drarorex.afficheginan", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set before instance globals, and both are set before
        // activity_create, because _activity_create uses the wrappers that _globals creates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (afficheginan) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, the resume event is not raised for
		// this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (afficheginan) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is invalidated through reflection so onCreateOptionsMenu runs again and picks
        // up items added during activity_create, such as the glossary entry from _creationmenu.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button when an activity_actionbarhomeclick sub exists, and lets
	 * an "oncreateoptionsmenu" hook take over by returning true. It returns false when no item was
	 * collected; otherwise it adds each collected item with its icon and, if requested, an if-room
	 * bar placement.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the BA culture and given the suffix "_click". So
			// the item added as "btnGlossaire" in _creationmenu raises "btnglossaire_click", which
			// _btnglossaire_click handles.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Home-button taps go to activity_actionbarhomeclick. Other items fall back to the default
    // handling, since collected items carry their own click listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item);
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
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
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return afficheginan.class;
	}
    /**
     * Null means the sub lookup has not been done yet; the first key event caches the answer, so
     * subExists runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * The keypress sub's result decides: null or true consumes the key, and false on Back
		 * finishes the activity and consumes it. False on any other key returns false, so Android
		 * handles that key.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}

	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return the newest intent rather
		// than the one that started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (afficheginan) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (afficheginan) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	/**
	 * Posted from onResume so activity_resume is raised on a later pass of the main loop. It does
	 * nothing if the instance it was made for is no longer current, and it checks again after
	 * unpausing.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			afficheginan current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (afficheginan) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first onResume activityBA is still null, because afterFirstLayout has not run yet
        // and will raise activity_resume itself.
        if (activityBA != null) { //will skip first time through
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is routed through processBA first; the hook then receives only the request
		// and result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which _globals handles by creating fresh view wrappers and
	 * resetting per-instance state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		// permissions and grantResults are read at the same index, so the two arrays are expected
		// to have the same length.
		for (int i = 0;i < permissions.length;i++) {
			// One event is raised per permission with its name and a granted flag.
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}

	}

/**
 * The static fields below outlive any single instance and stay set across re-creation.
 * _process_globals initialises the objects once per process, while _globals clears many of the
 * strings again on every creation.
 */
public static String _auteurcherche = "";
public static String _auteurencours = "";
public static CanvasWrapper.BitmapWrapper _cartbitmap = null;
public static String _codehtml1 = "";
public static String _codehtml2 = "";
public static String _codehtmlcourant = "";
public static String _codehtmlnuit = "";
public static String _couleurbackjourhtml = "";
public static String _couleurbacknuithtml = "";
public static String _couleurtextejourhtml = "";
public static String _couleurtextenuithtml = "";
public static String _debuthtml = "";
/**
 * Formatted duration of the loaded audio, built by _calculduree in _player_ready.
 */
public static String _dureecouranteaudio = "";
/**
 * Row id of the entry on screen. 0 means none has been shown yet, and in that case
 * _activity_create starts with the first id in the list.
 */
public static int _enregcourant = 0;
/**
 * "entrain" while the player reports playWhenReady and "pasentrain" otherwise, set by
 * _statechanged_event. When it reads "entrain", _ostieexo seeks back to _positionlecteur.
 */
public static String _entraindejouer = "";
/**
 * Mirrors the favourite star: true while the yellow star is shown.
 */
public static boolean _etoilejaune = false;
public static int _hauteurpnlwv = 0;
public static int _hauteurwv = 0;
public static String _idcourant = "";
/**
 * Zero-based index into _locallistrowid of the shown entry; the navigation handlers set _lerang to
 * this index plus one for the progress label.
 */
public static int _indexcourantlisterowid = 0;
public static int _indexliste = 0;
/**
 * True while the day colours are in _codehtmlcourant; _btnjournuit_click flips it when it swaps
 * the colour strings.
 */
public static boolean _jour = false;
public static String _lachainecherchee = "";
public static String _lachainecherchee2 = "";
public static String _laprovenance = "";
public static String _larequete = "";
public static String _lavoix = "";
/**
 * Process-wide player raising "player_*" events. _ostieexo, _activity_create and _activity_pause
 * release and re-initialise it, so no code should keep a reference to an older player instance.
 */
public static SimpleExoPlayerWrapper _lecteuraudio = null;
/**
 * The ExoPlayer listener currently attached to the player, kept so the next attach can remove it
 * first.
 */
public static Object _ecouteur = null;
public static int _lerang = 0;
public static String _lerestehtml = "";
public static String _letexte = "";
public static String _letextehtml = "";
public static String _lienaudioheritage = "";
public static String _loc_btnrecherche = "";
public static String _loc_cbentrevues = "";
public static String _loc_cbet = "";
public static String _loc_cbou = "";
public static String _loc_cbspeeches = "";
public static String _loc_criteres = "";
public static String _loc_criteretriauteur = "";
public static String _loc_hintrecherche = "";
public static String _loc_hintrechercheliste = "";
public static String _loc_hintrecherchetexte = "";
public static String _loc_menuapropos = "";
public static String _loc_menumaj = "";
public static String _loc_messapropos = "";
public static String _loc_messbcpresultats = "";
public static String _loc_messdebut = "";
public static String _loc_messfin = "";
public static String _loc_messparcourir = "";
public static String _loc_messquoteauhasard = "";
public static String _loc_messrecherche = "";
public static String _loc_messservice1 = "";
public static String _loc_messservice2 = "";
public static String _loc_messtitre = "";
public static String _loc_messtrierpar = "";
public static String _loc_messtrouve = "";
public static String _loc_messvide = "";
public static String _loc_ordretri = "";
public static String _loc_rechercheauteur = "";
public static String _loc_recherchecategorie = "";
public static String _loc_recherchedate = "";
public static String _loc_recherchelettre = "";
public static String _loc_recherchesujet = "";
public static String _loc_resultatrecherche = "";
/**
 * Number of lines read from listrowid.txt by _onlitresultsetid, shown as the denominator of the
 * progress label.
 */
public static int _nbresult = 0;
public static boolean _onlogue = false;
public static String _policehtml = "";
public static int _positionauteur = 0;
/**
 * Playback position in milliseconds. _timeraudio_tick samples it while playing, navigation resets
 * it to 0, and resume and _ostieexo use it to seek back.
 */
public static long _positionlecteur = 0L;
/**
 * Set by _trouveaudio when an entry has audio; _player_ready clears it after pausing the first
 * ready player.
 */
public static boolean _premierefois = false;
public static SQL.ResultSetWrapper _rs = null;
public static SQL.ResultSetWrapper _rsaudios = null;
public static socialshare _social = null;
public static SQL _sql1 = null;
/**
 * Player status flag with the values "null", "joue" and "jouepas". "null" makes _activity_create
 * recreate the player, and it makes the first ready event pause playback.
 */
public static String _statutlecteur = "";
public static int _taillehtml = 0;
public static Timer _timeraudio = null;
public static String _titrecourant = "";
public static int _toppnlaudio = 0;
public static int _toppnllangues = 0;
public static int _toppnlrecherche = 0;
public static int _toppnlwv = 0;
public static B4XViewWrapper.XUI _xui = null;
/**
 * WebView text zoom in percent: 105 after creation, changed in steps of 10 by the A+ and A-
 * buttons.
 */
public static int _zoom = 0;
public Common __c = null;
public ButtonWrapper _btnback = null;
public WebViewWrapper _webview1 = null;
public Phone _tmpphone = null;
public WebViewSettings _wbs = null;
public WebViewExtras _wvextra = null;
public ButtonWrapper _btnadd = null;
public ButtonWrapper _btnclvretour = null;
public ButtonWrapper _btnfirst = null;
public ButtonWrapper _btnlast = null;
public ButtonWrapper _btnnext = null;
public ButtonWrapper _btnprevious = null;
public EditTextWrapper _edtdescription = null;
public LabelWrapper _lbldescription = null;
public LabelWrapper _lblresume = null;
public LabelWrapper _lblrowid = null;
public LabelWrapper _lbltitre = null;
public PanelWrapper _pnltoolbix = null;
public LabelWrapper _lbldate = null;
public ButtonWrapper _btnvoix = null;
public Map _mapindexrow = null;
public Map _maprowindex = null;
public SimpleExoPlayerViewWrapper _simpleexoplayerview1 = null;
public stringfunctions _sf = null;
public ButtonWrapper _btngovoix = null;
public LabelWrapper _lblinfos = null;
public ButtonWrapper _btnaplus = null;
public ButtonWrapper _btnamoins = null;
public EditTextWrapper _edtrecherche = null;
public ButtonWrapper _btngosearch = null;
public LabelWrapper _lblnbmots = null;
public ButtonWrapper _btnjournuit = null;
public ImageViewWrapper _btnshare = null;
public PanelWrapper _pnlaudio = null;
public PanelWrapper _pnlrecherche = null;
public PanelWrapper _pnlwv = null;
public ButtonWrapper _btnoriginal = null;
public ButtonWrapper _btntraduction = null;
public LabelWrapper _lbloriginal = null;
public LabelWrapper _lbltraduction = null;
public LabelWrapper _lblglossaire = null;
public PanelWrapper _pnllangues = null;
public ImageViewWrapper _imgaudio = null;
public LabelWrapper _lblparcours = null;
public ACToolbarLightWrapper _actoolbarlight1 = null;
public ACActionBar _toolbarhelper = null;
public SpinnerWrapper _spnaudio = null;
/**
 * Maps an artist name to its audio download link for the current entry. _trouveaudio fills it, and
 * _spnaudio_itemclick matches spinner entries to links by name, not by index.
 */
public Map _lstauteurs = null;
public Object _findlistener = null;
public LabelWrapper _lblp = null;
public LabelWrapper _lbln = null;
public ButtonWrapper _btnfavori = null;
/**
 * Row ids of the browsing list as strings, one per line of listrowid.txt, converted to numbers
 * where they are used.
 */
public List _locallistrowid = null;
public ImageViewWrapper _img_spnaudio = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public apropos _apropos = null;
public jelocalise _jelocalise = null;
public moditimer _moditimer = null;
public splash _splash = null;
public lstginan _lstginan = null;
public nonstop _nonstop = null;
public moditimer2 _moditimer2 = null;
public dbutils _dbutils = null;
public statemanager _statemanager = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Runs main's initializeProcessGlobals by reflection on the package name; any failure is rethrown
 * unchecked, which stops activity set-up.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
     }

/**
 * Handler for activity_create. It loads the layout, resets player state on the first creation,
 * reads the shared search data and the row-id list, and rebinds the player view and its listener.
 * It then builds the HTML wrapper strings, shows the remembered entry or the first one in the
 * list, and restyles the player controls and the status bar.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
File.TextReaderWrapper _tr = new File.TextReaderWrapper();
_onlogue = false;
mostCurrent._activity.LoadLayout("afficheginan",mostCurrent.activityBA);
_social._initialize(processBA,afficheginan.getObject(),"afficheginan");
// Only the first creation in a process resets the player state and initialises _lecteuraudio;
// later creations keep the playback state so a resumed entry can continue.
if (_firsttime) {
if (_onlogue) {
Common.LogImpl("46881290","Affiche Acitivity Create First Time",0);}
_statutlecteur = "null";
_positionlecteur = 0L;
_entraindejouer = "pasentrain";
_auteurencours = "";
_positionauteur = 0;
_lecteuraudio.Initialize(processBA,"player");
jelocalise._ontraduit(mostCurrent.activityBA);
_languecourante();
}
_onlitinfospartagees();
// listrowid.txt is read here and again by _onlitresultsetid below, which also counts the lines
// into _nbresult.
_tr.Initialize(File.OpenInput(File.getDirInternal(),"listrowid.txt").getObject());
mostCurrent._locallistrowid.Initialize();
mostCurrent._locallistrowid.Clear();
String _s = _tr.ReadLine();
while (_s != null) {
mostCurrent._locallistrowid.Add(_s);
_s = _tr.ReadLine();
}
_tr.Close();
if (_onlogue) {
Common.LogImpl("46881321","Affiche Acitivity Create NOT NOT NOT First Time, position lecteur : "+BA.NumberToString(_positionlecteur),0);}
// The panels' tops and heights are recorded right after the layout has been loaded.
_toppnlaudio = mostCurrent._pnlaudio.getTop();
_toppnlrecherche = mostCurrent._pnlrecherche.getTop();
_toppnllangues = mostCurrent._pnllangues.getTop();
_toppnlwv = mostCurrent._pnlwv.getTop();
_hauteurpnlwv = mostCurrent._pnlwv.getHeight();
_hauteurwv = mostCurrent._webview1.getHeight();
jelocalise._ontraduit(mostCurrent.activityBA);
_languecourante();
// A "null" status means there is no playback to preserve, so the player is released and rebuilt
// before it is attached to the view.
if (_statutlecteur.equals("null")) {
_lecteuraudio.Release();
_lecteuraudio.Initialize(processBA,"player");
}
mostCurrent._simpleexoplayerview1.setPlayer(_lecteuraudio);
// A timeout of -1 keeps the player controls on screen instead of hiding them after a delay.
mostCurrent._simpleexoplayerview1.setControllerTimeout(-1);
// listen to the ExoPlayer state changes (see _statechanged_event)
JavaObject _js = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _lecteuraudio);
// A listener left over from an earlier creation is detached here before the new one is added.
if (_ecouteur != null) {
_js.GetFieldJO("player").RunMethod("removeListener",new Object[]{_ecouteur});}
_ecouteur = _js.CreateEventFromUI(processBA,"com.google.android.exoplayer2.Player$EventListener","statechanged",false);
_js.GetFieldJO("player").RunMethod("addListener",new Object[]{_ecouteur});
// The body tag is assembled from parts. In day mode it opens with a style attribute of
// font-size:20px; then color:black; then background-color:#FCFCFC; then the margin, padding, width
// and line-height rules. The night version differs only in its two colour parts, which is what
// lets _btnjournuit_click switch modes by string replacement.
_taillehtml = 20;
_couleurtextejourhtml = "color:black;";
_couleurbackjourhtml = "background-color:#C7E5F2;";
_couleurbackjourhtml = "background-color:#FCFCFC;";
_couleurtextenuithtml = "color:#e5fdff;";
_couleurbacknuithtml = "background-color:#112836;";
_policehtml = "font-size:"+BA.NumberToString(_taillehtml)+"px;";
_debuthtml = "<body style="+BA.ObjectToString(Common.Chr(34));
_lerestehtml = "margin:0.3em;padding:0.3em;width:95%;float:center;line-height: 1.4;"+BA.ObjectToString(Common.Chr(34))+">";
_codehtml1 = _debuthtml+_policehtml+_couleurtextejourhtml+_couleurbackjourhtml+_lerestehtml;
_codehtmlnuit = _debuthtml+_policehtml+_couleurtextenuithtml+_couleurbacknuithtml+_lerestehtml;
_codehtml2 = "</body>";
mostCurrent._lblnbmots.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblp.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbln.setText(BA.ObjectToCharSequence(""));
// Pages start in day mode; _codehtmlcourant is the wrapper in use, and _codehtml2 closes the body.
_codehtmlcourant = _codehtml1;
mostCurrent._sf._initialize(processBA);
_indexliste = -1;
_etoilejaune = false;
_creationmenu();
_jour = true;
_onlitresultsetid();
// With no remembered entry, the first id in the list is shown as rank 1, so the file is expected
// to hold at least one line here. The label then reads the localised prefix followed by "1/N)",
// with N taken from _nbresult.
if (_enregcourant==0) {
_enregcourant = (int)(BA.ObjectToNumber(mostCurrent._locallistrowid.Get(0)));
_lerang = 1;
mostCurrent._lblparcours.setText(BA.ObjectToCharSequence(_loc_messparcourir+BA.NumberToString(_lerang)+"/"+BA.NumberToString(_nbresult)+")"));
}
_showentry(_enregcourant);
_taillehtml = 20;
// The zoom is set after _showentry, overriding whatever zoom that call applied.
_zoom = 105;
mostCurrent._wvextra.Initialize(mostCurrent._webview1.getObject());
mostCurrent._wvextra.GetSettings().SetTextZoom(_zoom);
mostCurrent._spnaudio.setSelectedIndex(0);
// recolour the player's controller views
Reflection _reflection = new Reflection();
_reflection.Target = mostCurrent._simpleexoplayerview1.getObject();
B4XViewWrapper _b4xview1 = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _reflection.GetField("controller"));
// The controller's first child gets a light grey background. Each descendant is then checked by
// class name: image buttons get a tint that is red when checked and black otherwise, and text
// views get black text at size 12.
_b4xview1.GetView(0).setColor(0xFFEAEBED);
final BA.IterableList _vues = _b4xview1.GetAllViewsRecursive();
final int _nbvues = _vues.getSize();
for (int _index = 0; _index < _nbvues; _index++) {
B4XViewWrapper _v = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _vues.Get(_index));
if (Common.GetType(_v.getObject()).equals("androidx.appcompat.widget.AppCompatImageButton")) {
_setcolors(_v,Colors.Red,Colors.Black);
}
if (Common.GetType(_v.getObject()).equals("androidx.appcompat.widget.AppCompatTextView")) {
_v.setTextColor(Colors.Black);
_v.setTextSize(12.0f);
}
}
// _setstatusbarcolor also switches the status bar icons to the light-bar style.
_setstatusbarcolor(0xFF4682B4);
return "";
}
/**
 * Rebuilds the menu with three overflow entries, then adds a "cart" item to the toolbar menu that
 * is always shown on the bar.
 */
public static String _activity_createmenu(ACMenuWrapper _menu) throws Exception{
_menu.Clear();
_menu.Add(0,0,BA.ObjectToCharSequence("Overflow1"),(Bitmap)(Common.Null));
_menu.Add(0,0,BA.ObjectToCharSequence("Overflow2"),(Bitmap)(Common.Null));
_menu.Add(0,0,BA.ObjectToCharSequence("Overflow3"),(Bitmap)(Common.Null));
mostCurrent._actoolbarlight1.getMenu().Add2(0,0,BA.ObjectToCharSequence("cart"),(Drawable)(Common.Null)).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
return "";
}
/**
 * Handler for activity_pause. After saving layout state and settings, it derives the status: a
 * position above zero gives "joue", a stopped player then overrides that with "jouepas", and a
 * playing player starts the moditimer service instead. For example, position 5000 while playing
 * leaves "joue" and starts the service, while position 5000 while paused ends as "jouepas". When
 * the user closed the activity, the database, player, timer and service are all shut down.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
statemanager._savestate(mostCurrent.activityBA,mostCurrent._activity,"afficheginan");
statemanager._savesettings(mostCurrent.activityBA);
if (_onlogue) {
Common.LogImpl("47274499","LActivit\u00e9 Affiche : On Pause, statut : "+_statutlecteur+" "+BA.ObjectToString(_premierefois)+" pos : "+BA.NumberToString(_positionlecteur),0);}
if (_positionlecteur>0L) {
_statutlecteur = "joue";}
if (!_lecteuraudio.getIsPlaying()) {
_statutlecteur = "jouepas";
}else {
Common.StartService(processBA,moditimer.getObject());
}
if (_userclosed) {
_sql1.Close();
_lecteuraudio.Release();
_timeraudio.setEnabled(false);
Common.StopService(processBA,moditimer.getObject());
}
return "";
}
/**
 * Handler for activity_resume. It restores saved view state, rereads the shared search data, and
 * stops the moditimer service and timer. It then seeks back to any saved position over 1 ms and
 * reopens ginans.db if it was closed.
 */
public static String _activity_resume() throws Exception{
if (_onlogue) {
Common.LogImpl("47208961","Activit\u00e9 Affiche : On Resume",0);}
statemanager._restorestate(mostCurrent.activityBA,mostCurrent._activity,"afficheginan",0);
_onlitinfospartagees();
Common.StopService(processBA,moditimer.getObject());
_timeraudio.setEnabled(false);
if (_positionlecteur>1L) {
if (_onlogue) {
Common.LogImpl("47208974","****************Affiche resume lecteur joue "+BA.NumberToString(_positionlecteur)+"==",0);}
_lecteuraudio.setPosition((int) (_positionlecteur));
}
if (!_sql1.IsInitialized()) {
_sql1.Initialize(File.getDirInternal(),"ginans.db",true);}
return "";
}
/**
 * Each tap lowers _zoom by 10, for example from 105 to 95, and _taillehtml by 2. The extras
 * wrapper is re-bound to the WebView before the zoom is set.
 */
public static String _btnamoins_click() throws Exception{
_taillehtml = _taillehtml-2;
_zoom = _zoom-10;
mostCurrent._wvextra.Initialize(mostCurrent._webview1.getObject());
mostCurrent._wvextra.GetSettings().SetTextZoom(_zoom);
return "";
}
/**
 * Mirrors the minus button: 105 becomes 115, and _taillehtml grows by 2.
 */
public static String _btnaplus_click() throws Exception{
_taillehtml = _taillehtml+2;
_zoom = _zoom+10;
mostCurrent._wvextra.Initialize(mostCurrent._webview1.getObject());
mostCurrent._wvextra.GetSettings().SetTextZoom(_zoom);
return "";
}
/**
 * Records this activity in main._provenance before opening the splash activity.
 */
public static String _btnapropos_click() throws Exception{
main._provenance = "afficheginan";
Common.StartActivity(processBA,"splash");
return "";
}
/**
 * Closes the database, releases the player, and stops the timer and the moditimer service before
 * finishing the activity.
 */
public static String _btnback_click() throws Exception{
_sql1.Close();
_lecteuraudio.Release();
_timeraudio.setEnabled(false);
Common.StopService(processBA,moditimer.getObject());
mostCurrent._activity.Finish();
return "";
}
/**
 * Toggles the favourite: swaps the star image and writes "oui" or "non" into ginanFavori for the
 * row whose ginanID equals _idcourant, which _showentry sets. It opens ginans.db first if needed
 * and closes it afterwards.
 */
public static String _btnfavori_click() throws Exception{
BitmapDrawable _bmp = new BitmapDrawable();
BitmapDrawable _bmp2 = new BitmapDrawable();
String _chaine = "";
if (!_sql1.IsInitialized()) {
_sql1.Initialize(File.getDirInternal(),"ginans.db",true);}
if (!_etoilejaune) {
_etoilejaune = true;
_bmp.Initialize(Common.LoadBitmap(File.getDirAssets(),"etoile40jaune.png").getObject());
mostCurrent._btnfavori.setBackground(_bmp.getObject());
_chaine = "UPDATE tblGinans Set ginanFavori = ? WHERE ginanID = "+_idcourant;
_sql1.ExecNonQuery2(_chaine,Common.ArrayToList(new Object[]{"oui"}));
}else {
_etoilejaune = false;
_bmp2.Initialize(Common.LoadBitmap(File.getDirAssets(),"etoile40vide.png").getObject());
mostCurrent._btnfavori.setBackground(_bmp2.getObject());
_chaine = "UPDATE tblGinans Set ginanFavori = ? WHERE ginanID = "+_idcourant;
_sql1.ExecNonQuery2(_chaine,Common.ArrayToList(new Object[]{"non"}));
}
_sql1.Close();
return "";
}
/**
 * Jumps to the first entry, returning at once when there are no results. Otherwise it pauses the
 * player, clears the audio choice, rebuilds the player through _ostieexo, and shows the empty
 * message if the list is empty. It then sets index 0, updates the progress label, clears the
 * search box and counters, marks the player "null", stops the service and the WebView search, and
 * shows the entry. The last, next and previous handlers follow the same steps.
 */
public static String _btnfirst_click() throws Exception{
if (_nbresult==0) {
return "";}
_lecteuraudio.Pause();
_positionlecteur = 0L;
_lienaudioheritage = "";
_auteurcherche = "";
_lienaudioheritage = "";
mostCurrent._spnaudio.setSelectedIndex(0);
_positionauteur = 0;
_ostieexo();
if (mostCurrent._locallistrowid.getSize()<=0) {
Common.ToastMessageShow(BA.ObjectToCharSequence(_loc_messvide),false);
mostCurrent._webview1.LoadHtml(_loc_messvide);
mostCurrent._lblrowid.setText(BA.ObjectToCharSequence(""));
return "";
}
_indexcourantlisterowid = 0;
int _tmprowid = (int)(BA.ObjectToNumber(mostCurrent._locallistrowid.Get(_indexcourantlisterowid)));
_lerang = _indexcourantlisterowid+1;
mostCurrent._lblparcours.setText(BA.ObjectToCharSequence(_loc_messparcourir+BA.NumberToString(_lerang)+"/"+BA.NumberToString(_nbresult)+")"));
mostCurrent._edtrecherche.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblnbmots.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblp.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbln.setText(BA.ObjectToCharSequence(""));
_statutlecteur = "null";
Common.StopService(processBA,moditimer.getObject());
_stopfind();
_showentry(_tmprowid);
return "";
}
public static String _btnglossaire_click() throws Exception{
_showglossaire();
return "";
}
/**
 * Starts the search coroutine with a null parent. It runs until its first wait and continues when
 * the WebView reports results.
 */
public static void  _btngosearch_click() throws Exception{
ResumableSub_btnGoSearch_Click rsub = new ResumableSub_btnGoSearch_Click(null);
rsub.resume(processBA, null);
}
/**
 * Counts matches without the WebView. _countchars returns the number of matched characters, which
 * is divided here by the search length: text "abcab" searched for "ab" gives 4 characters, shown
 * as 2.0. Matches in the casing of the first one are then marked and the page reloaded.
 */
public static String _btngosearch_click1() throws Exception{
mostCurrent._lblnbmots.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblp.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbln.setText(BA.ObjectToCharSequence(""));
Phone.HideKeyboard(mostCurrent._activity);
String _tmp = mostCurrent._edtrecherche.getText().trim();
if (!_tmp.equals("") && _letexte.toLowerCase().contains(_tmp.toLowerCase())) {
int _nbcaracteres = _countchars(_letexte,_tmp);
mostCurrent._lblnbmots.setText(BA.ObjectToCharSequence(BA.NumberToString(_nbcaracteres/(double)_tmp.length())+_loc_messtrouve));
_letexte = _miseenjaune(_letexte,_tmp);
mostCurrent._webview1.LoadHtml(_codehtmlcourant+_letexte+_codehtml2);
_letextehtml = _letexte;
}
return "";
}
/**
 * Search coroutine. State 0 clears the counters, installs a FindListener on the WebView and starts
 * findAllAsync with the trimmed text. States 1, 3, 22, 4 and 9 loop, waiting for each
 * findlistener_event until isDoneCounting is true, and states 10 to 21 show the total and the
 * arrow labels. parent is null, but every parent-qualified name is static, so no instance is
 * dereferenced.
 */
public static class ResumableSub_btnGoSearch_Click extends BA.ResumableSub {
public ResumableSub_btnGoSearch_Click(ca.drarorex.afficheginan parent) {
this.parent = parent;
}
ca.drarorex.afficheginan parent;
String _tmp = "";
int _nbmots = 0;
int _activematchordinal = 0;
int _numberofmatches = 0;
boolean _isdonecounting = false;
JavaObject _jo = null;
JavaObject _jo2 = null;
String _methodname = "";
Object[] _args = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_tmp = "";
_nbmots = 0;
_activematchordinal = 0;
_numberofmatches = 0;
_isdonecounting = false;
parent.mostCurrent._lblnbmots.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lblp.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbln.setText(BA.ObjectToCharSequence(""));
Phone.HideKeyboard(parent.mostCurrent._activity);
_tmp = parent.mostCurrent._edtrecherche.getText().trim();
_jo = new JavaObject();
_jo = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), parent.mostCurrent._webview1.getObject());
// The listener's events arrive under the "FindListener" prefix, which the WaitFor in state 3
// receives as findlistener_event.
parent.mostCurrent._findlistener = _jo.CreateEventFromUI(parent.processBA,"android.webkit.WebView$FindListener","FindListener",Common.Null);
_jo.RunMethod("setFindListener",new Object[]{parent.mostCurrent._findlistener});
_jo2 = new JavaObject();
_jo2 = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), parent.mostCurrent._webview1.getObject());
_jo2.RunMethod("findAllAsync",new Object[]{_tmp});
if (true) break;

case 1:
this.state = 10;
// A while used as an if: while counting is not done it goes to state 3 to wait again, and state 9
// returns here after each partial result.
while (Common.Not(_isdonecounting)) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
// wait for the WebView's FindListener callback
Common.WaitFor("findlistener_event", processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 4;
// result holds the listener method name and its argument array in FindListener order: active match
// ordinal, number of matches, done flag.
_methodname = (String) result[0];
_args = (Object[]) result[1];
_activematchordinal = (int)(BA.ObjectToNumber(_args[0]));
_numberofmatches = (int)(BA.ObjectToNumber(_args[1]));
_isdonecounting = BA.ObjectToBoolean(_args[2]);
;
if (true) break;

case 4:
this.state = 9;
if (_isdonecounting) {
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 10;
if (true) break;

case 9:
this.state = 1;
;
 if (true) break;

case 10:
this.state = 15;
if (parent._onlogue) {
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
Common.LogImpl("47929882","Total matches: "+BA.NumberToString(_numberofmatches),0);
 if (true) break;

case 15:
this.state = 16;
parent.mostCurrent._lblnbmots.setText(BA.ObjectToCharSequence(_numberofmatches));
 if (true) break;

case 16:
this.state = 21;
// The count is compared as label text. "0" clears the label, while any other count shows " < " and
// " >" for stepping with _lblp_click and _lbln_click.
if ((parent.mostCurrent._lblnbmots.getText().equals("0")==false)) {
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
parent.mostCurrent._lblp.setText(BA.ObjectToCharSequence(" < "));
parent.mostCurrent._lbln.setText(BA.ObjectToCharSequence(" >"));
 if (true) break;

case 20:
this.state = 21;
parent.mostCurrent._lblnbmots.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 21:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Span that shifts its text's baseline by shift pixels. The shift applies both when drawing and
 * when measuring, so line metrics include it; a negative shift raises the text.
 */
public static class VerticalAlignedSpan extends MetricAffectingSpan{
		int shift;

		  public VerticalAlignedSpan(int shift) {
		    this.shift = shift;
		  }

		  @Override
		  public void updateDrawState(TextPaint paint) {
		    paint.baselineShift += shift;
		  }

		  @Override
		  public void updateMeasureState(TextPaint paint) {
		    paint.baselineShift += shift;
		  }
		}
/**
 * Toggles day and night by string replacement on _codehtmlcourant, which works because the wrapper
 * contains exactly the colour strings built in _activity_create. It then reloads _letextehtml in
 * the new colours.
 */
public static String _btnjournuit_click() throws Exception{
if (_jour) {
_codehtmlcourant = _codehtmlcourant.replace(_couleurtextejourhtml,_couleurtextenuithtml);
_codehtmlcourant = _codehtmlcourant.replace(_couleurbackjourhtml,_couleurbacknuithtml);
_jour = false;
mostCurrent._webview1.LoadHtml(_codehtmlcourant+_letextehtml+_codehtml2);
}else {
_codehtmlcourant = _codehtmlcourant.replace(_couleurtextenuithtml,_couleurtextejourhtml);
_codehtmlcourant = _codehtmlcourant.replace(_couleurbacknuithtml,_couleurbackjourhtml);
_jour = true;
mostCurrent._webview1.LoadHtml(_codehtmlcourant+_letextehtml+_codehtml2);
}
return "";
}
/**
 * Jumps to the last entry, at index size minus 1, with the same reset steps as _btnfirst_click.
 */
public static String _btnlast_click() throws Exception{
if (_nbresult==0) {
return "";}
_lecteuraudio.Pause();
_positionlecteur = 0L;
_lienaudioheritage = "";
_auteurcherche = "";
_lienaudioheritage = "";
mostCurrent._spnaudio.setSelectedIndex(0);
_positionauteur = 0;
_ostieexo();
if (mostCurrent._locallistrowid.getSize()<=0) {
Common.ToastMessageShow(BA.ObjectToCharSequence(_loc_messvide),false);
mostCurrent._webview1.LoadHtml(_loc_messvide);
mostCurrent._lblrowid.setText(BA.ObjectToCharSequence(""));
return "";
}
_indexcourantlisterowid = mostCurrent._locallistrowid.getSize()-1;
int _tmprowid = (int)(BA.ObjectToNumber(mostCurrent._locallistrowid.Get(_indexcourantlisterowid)));
_lerang = _indexcourantlisterowid+1;
mostCurrent._lblparcours.setText(BA.ObjectToCharSequence(_loc_messparcourir+BA.NumberToString(_lerang)+"/"+BA.NumberToString(_nbresult)+")"));
mostCurrent._edtrecherche.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblnbmots.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblp.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbln.setText(BA.ObjectToCharSequence(""));
_statutlecteur = "null";
Common.StopService(processBA,moditimer.getObject());
_stopfind();
_showentry(_tmprowid);
return "";
}
/**
 * Moves one entry forward. Past the end it shows the end message and clamps to the last entry
 * without reloading the page. For example, with 10 ids and index 9, the index becomes 10, fails
 * the range check, and is set back to 9 with rank 10.
 */
public static String _btnnext_click() throws Exception{
_lecteuraudio.Pause();
_positionlecteur = 0L;
_lienaudioheritage = "";
_auteurcherche = "";
_lienaudioheritage = "";
mostCurrent._spnaudio.setSelectedIndex(0);
_positionauteur = 0;
_ostieexo();
if (mostCurrent._locallistrowid.getSize()<=0) {
Common.ToastMessageShow(BA.ObjectToCharSequence(_loc_messvide),false);
mostCurrent._webview1.LoadHtml(_loc_messvide);
mostCurrent._lblrowid.setText(BA.ObjectToCharSequence(""));
return "";
}
_indexcourantlisterowid = _indexcourantlisterowid+1;
if (_indexcourantlisterowid>=0 && _indexcourantlisterowid<=mostCurrent._locallistrowid.getSize()-1) {
int _tmprowid = (int)(BA.ObjectToNumber(mostCurrent._locallistrowid.Get(_indexcourantlisterowid)));
_lerang = _indexcourantlisterowid+1;
mostCurrent._lblparcours.setText(BA.ObjectToCharSequence(_loc_messparcourir+BA.NumberToString(_lerang)+"/"+BA.NumberToString(_nbresult)+")"));
mostCurrent._edtrecherche.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblnbmots.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblp.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbln.setText(BA.ObjectToCharSequence(""));
_statutlecteur = "null";
Common.StopService(processBA,moditimer.getObject());
_stopfind();
_showentry(_tmprowid);
return "";
}
Common.ToastMessageShow(BA.ObjectToCharSequence(_loc_messfin),false);
_indexcourantlisterowid = mostCurrent._locallistrowid.getSize()-1;
_lerang = _indexcourantlisterowid+1;
mostCurrent._lblparcours.setText(BA.ObjectToCharSequence(_loc_messparcourir+BA.NumberToString(_lerang)+"/"+BA.NumberToString(_nbresult)+")"));
return "";
}
public static String _btnoriginal_click() throws Exception{
_shortshowentry();
return "";
}
/**
 * Moves one entry back. From index 0 the index becomes -1, fails the range check, shows the start
 * message and returns to 0 with rank 1.
 */
public static String _btnprevious_click() throws Exception{
if (_nbresult==0) {
return "";}
_lecteuraudio.Pause();
_positionlecteur = 0L;
_lienaudioheritage = "";
_auteurcherche = "";
_lienaudioheritage = "";
mostCurrent._spnaudio.setSelectedIndex(0);
_positionauteur = 0;
_ostieexo();
if (mostCurrent._locallistrowid.getSize()<=0) {
Common.ToastMessageShow(BA.ObjectToCharSequence(_loc_messvide),false);
mostCurrent._webview1.LoadHtml(_loc_messvide);
mostCurrent._lblrowid.setText(BA.ObjectToCharSequence(""));
return "";
}
_indexcourantlisterowid = _indexcourantlisterowid-1;
if (_indexcourantlisterowid>=0 && _indexcourantlisterowid<=mostCurrent._locallistrowid.getSize()-1) {
int _tmprowid = (int)(BA.ObjectToNumber(mostCurrent._locallistrowid.Get(_indexcourantlisterowid)));
_lerang = _indexcourantlisterowid+1;
mostCurrent._lblparcours.setText(BA.ObjectToCharSequence(_loc_messparcourir+BA.NumberToString(_lerang)+"/"+BA.NumberToString(_nbresult)+")"));
mostCurrent._edtrecherche.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblnbmots.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblp.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbln.setText(BA.ObjectToCharSequence(""));
_statutlecteur = "null";
Common.StopService(processBA,moditimer.getObject());
_stopfind();
_showentry(_tmprowid);
return "";
}
Common.ToastMessageShow(BA.ObjectToCharSequence(_loc_messdebut),false);
_indexcourantlisterowid = 0;
_lerang = _indexcourantlisterowid+1;
mostCurrent._lblparcours.setText(BA.ObjectToCharSequence(_loc_messparcourir+BA.NumberToString(_lerang)+"/"+BA.NumberToString(_nbresult)+")"));
return "";
}
/**
 * Shares the shown text as plain text: _cleanhtml turns the stored HTML into readable text, a
 * source line is appended, and the system chooser picks the target app.
 */
public static String _btnshare_click() throws Exception{
IntentWrapper _share = new IntentWrapper();
Common.LogImpl("48650755","Dans Share, nombre de caract\u00e8res : "+BA.NumberToString(_letextehtml.length()),0);
_share.Initialize("android.intent.action.SEND","");
_share.SetType("text/plain");
_share.PutExtra("android.intent.extra.TEXT",_cleanhtml(_letextehtml)+"\n\nsource : Heritage.ismaili.net");
_share.WrapAsIntentChooser("Share Via");
Common.StartActivity(processBA,_share.getObject());
return "";
}
public static void  _btntraduction_click() throws Exception{
ResumableSub_btnTraduction_Click rsub = new ResumableSub_btnTraduction_Click(null);
rsub.resume(processBA, null);
}
/**
 * Translation coroutine. It finds the first tblTraductions row whose title contains _titrecourant,
 * loads that row's source and body, and repeats the shared search term; with no match it shows a
 * toast.
 */
public static class ResumableSub_btnTraduction_Click extends BA.ResumableSub {
public ResumableSub_btnTraduction_Click(ca.drarorex.afficheginan parent) {
this.parent = parent;
}
ca.drarorex.afficheginan parent;
boolean _trouve = false;
String _tmprequete = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_trouve = false;
_tmprequete = "";
parent._rs = new SQL.ResultSetWrapper();
if (!parent._sql1.IsInitialized()) {
parent._sql1.Initialize(File.getDirInternal(),"ginans.db",true);}
_trouve = false;
_tmprequete = "SELECT rowid, * FROM tblTraductions WHERE traductionGinanTitle LIKE ?";
// LIKE narrows the rows, and the contains test in state 4 then requires an exact-case substring.
// Since SQLite's LIKE ignores ASCII case, the second check can reject rows the query returned.
parent._rs = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sql1.ExecQuery2(_tmprequete,new String[]{"%"+parent._titrecourant+"%"}));
if (true) break;

case 1:
this.state = 12;
while (parent._rs.NextRow()) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
if (parent._rs.GetString("traductionGinanTitle").contains(parent._titrecourant)) {
this.state = 6;
}if (true) break;

case 6:
this.state = 11;
// Jumping to state 12 leaves the cursor on the matching row, which state 16 then reads.
_trouve = true;
this.state = 12;
if (true) break;

case 11:
this.state = 1;
;
 if (true) break;

case 12:
this.state = 21;
if (!_trouve) {
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 21;
Common.ToastMessageShow(BA.ObjectToCharSequence("No translation available / Pas de traduction disponible"),true);
 if (true) break;

case 16:
this.state = 17;
// The page is the translation source, a paragraph break, then the body, shown at a fixed 100
// percent zoom.
parent._letexte = parent._rs.GetString("traductionSource")+"<p>";
parent._letexte = parent._letexte+parent._rs.GetString("traductionBody");
parent.mostCurrent._webview1.setZoomEnabled(false);
parent.mostCurrent._webview1.LoadHtml(parent._codehtmlcourant+parent._letexte+parent._codehtml2);
parent.mostCurrent._wvextra.Initialize(parent.mostCurrent._webview1.getObject());
parent.mostCurrent._wvextra.GetSettings().SetTextZoom(100);
_stopfind();
if (true) break;

case 17:
this.state = 20;
if (!parent._lachainecherchee.equals("") && parent._letexte.toLowerCase().contains(parent._lachainecherchee.toLowerCase())) {
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
parent.mostCurrent._edtrecherche.setText(BA.ObjectToCharSequence(parent._lachainecherchee));
_btngosearch_click();
// The search runs once immediately and again after a 2000 ms sleep, by which time the
// asynchronously loaded page can be searched.
Common.Sleep(parent.mostCurrent.activityBA,this,2000);
this.state = 22;
return;
case 22:
this.state = 20;
;
_btngosearch_click();
 if (true) break;

case 20:
this.state = 21;
;
 if (true) break;

case 21:
this.state = -1;
;
// The result set and the connection are closed when the coroutine ends, on the no-translation path
// as well.
parent._rs.Close();
parent._sql1.Close();
if (true) break;
}
}
}
}
/**
 * Splits milliseconds into hours, minutes and seconds by truncating division. 3725000 ms gives
 * 3725 s, which is 5 s and 62 minutes; 62 minutes becomes 2 after the modulo and 1 hour. The
 * result is formatted as "1h2mn5secondes".
 */
public static String _calculduree(long _mil) throws Exception{
long _secondes = (long) (_mil/1000.0);
int _s = (int) (_secondes%60L);
long _minutes = (long) (_secondes/60.0);
int _min = (int) (_minutes%60L);
int _heures = (int) (long) (_minutes/60.0);
return BA.NumberToString(_heures)+"h"+BA.NumberToString(_min)+"mn"+BA.NumberToString(_s)+"secondes";
}
/**
 * Sets the star from the database. Any row whose title contains _titrecourant and whose
 * ginanFavori contains "oui" turns the star yellow; otherwise it is empty. The connection is
 * closed afterwards, so callers that still need _sql1 must reopen it.
 */
public static String _checkfavori() throws Exception{
BitmapDrawable _bmp = new BitmapDrawable();
String _chaine = "";
boolean _trouve = false;
if (!_sql1.IsInitialized()) {
_sql1.Initialize(File.getDirInternal(),"ginans.db",true);}
_chaine = "SELECT rowid, * FROM tblGinans WHERE ginanFavori LIKE '%oui%' AND ginanTitle LIKE ?";
_rsaudios = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql1.ExecQuery2(_chaine,new String[]{"%"+_titrecourant+"%"}));
_trouve = false;
while (_rsaudios.NextRow()) {
if (_rsaudios.GetString("ginanFavori").contains("oui")) {
_trouve = true;
}
}
if (_trouve) {
_bmp.Initialize(Common.LoadBitmap(File.getDirAssets(),"etoile40jaune.png").getObject());
mostCurrent._btnfavori.setBackground(_bmp.getObject());
_etoilejaune = true;
}else {
_bmp.Initialize(Common.LoadBitmap(File.getDirAssets(),"etoile40vide.png").getObject());
mostCurrent._btnfavori.setBackground(_bmp.getObject());
_etoilejaune = false;
}
_rsaudios.Close();
_sql1.Close();
return "";
}
/**
 * Converts stored HTML to plain text for sharing. It deletes known div and span wrappers, and
 * turns some label divs and non-breaking space entities into spaces. Each paragraph opening
 * becomes two newlines and its closing is removed.
 */
public static String _cleanhtml(String _lestring) throws Exception{
_lestring = _lestring.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field field-type-nodereference field-field-news"+BA.ObjectToString(Common.Chr(34))+">","");
_lestring = _lestring.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field-items"+BA.ObjectToString(Common.Chr(34))+">","");
_lestring = _lestring.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field-item"+BA.ObjectToString(Common.Chr(34))+">","");
_lestring = _lestring.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field-label-inline-first"+BA.ObjectToString(Common.Chr(34))+">"," ");
_lestring = _lestring.replace("&nbsp;"," ");
_lestring = _lestring.replace("</div>","");
_lestring = _lestring.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field field-type-date field-field-date-0"+BA.ObjectToString(Common.Chr(34))+">"," ");
_lestring = _lestring.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field field-type-text field-field-location"+BA.ObjectToString(Common.Chr(34))+">"," ");
_lestring = _lestring.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field field-type-text field-field-author"+BA.ObjectToString(Common.Chr(34))+">"," ");
_lestring = _lestring.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field field-type-text field-field-secondary-title"+BA.ObjectToString(Common.Chr(34))+">"," ");
_lestring = _lestring.replace("<span class="+BA.ObjectToString(Common.Chr(34))+"date-display-single"+BA.ObjectToString(Common.Chr(34))+">","");
_lestring = _lestring.replace("</span>","");
_lestring = _lestring.replace("<p>","\n\n");
_lestring = _lestring.replace("</p>","");
return _lestring;
}
/**
 * Returns how many characters disappear when every case-insensitive occurrence of _sep is deleted,
 * which is the number of matches times the separator length. For example, "abAB" with "ab" gives 4
 * - 0 = 4.
 */
public static int _countchars(String _thetext,String _sep) throws Exception{
String _sanssep = _thetext.toLowerCase().replace(_sep.toLowerCase(),"");
return _thetext.length()-_sanssep.length();
}
/**
 * Builds a ColorStateList for the checked and enabled states. The checked entry comes first
 * because the list uses the first matching state set, so a checked, enabled view gets _checked.
 */
public static Object  _createcolorstatelist(int _checked,int _unchecked) throws Exception{
int[][] _states = new int[][]{{android.R.attr.state_checked},{android.R.attr.state_enabled}};
JavaObject _csl = new JavaObject();
_csl.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{_states,new int[]{_checked,_unchecked}});
return _csl.getObject();
}
/**
 * Styles the toolbar with the home icon, a white title and a blue background, and applies the
 * ToolbarMenu popup style by resource id. It then hooks the toolbar menu listener and adds the
 * localised glossary item, whose event name "btnGlossaire" routes taps to _btnglossaire_click.
 */
public static String _creationmenu() throws Exception{
CSBuilder _c = new CSBuilder();
BitmapDrawable _bmp = new BitmapDrawable();
_bmp.Initialize(Common.LoadBitmap(File.getDirAssets(),"home.png").getObject());
mostCurrent._actoolbarlight1.setNavigationIconDrawable(_bmp.getObject());
Common.LogImpl("47077894","Dedans le CreationMenu",0);
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(_c.Initialize().Color(Colors.White).Append(BA.ObjectToCharSequence("Ginans - Ismaili Heritage")).PopAll().getObject()));
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(false);
mostCurrent._actoolbarlight1.setColor(0xFF26649F);
JavaObject _jo = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._actoolbarlight1.getObject());
_jo.RunMethod("setPopupTheme",new Object[]{new XmlLayoutBuilder().GetResourceId("style","ToolbarMenu")});
mostCurrent._actoolbarlight1.InitMenuListener();
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(jelocalise._lstdefaut.Get("Glossaire")),"btnGlossaire");
return "";
}
/**
 * Handler for the "globals" event. It creates new view wrappers for this instance before the
 * layout is loaded, and resets the HTML strings, positions, flags and localised texts that
 * _activity_create and _languecourante fill in again.
 */
public static String _globals() throws Exception{
mostCurrent._btnback = new ButtonWrapper();
mostCurrent._webview1 = new WebViewWrapper();
_indexliste = 0;
mostCurrent._tmpphone = new Phone();
mostCurrent._wbs = new WebViewSettings();
mostCurrent._wvextra = new WebViewExtras();
mostCurrent._btnadd = new ButtonWrapper();
mostCurrent._btnclvretour = new ButtonWrapper();
_indexcourantlisterowid = 0;
mostCurrent._btnfirst = new ButtonWrapper();
mostCurrent._btnlast = new ButtonWrapper();
mostCurrent._btnnext = new ButtonWrapper();
mostCurrent._btnprevious = new ButtonWrapper();
mostCurrent._edtdescription = new EditTextWrapper();
mostCurrent._lbldescription = new LabelWrapper();
mostCurrent._lblresume = new LabelWrapper();
mostCurrent._lblrowid = new LabelWrapper();
mostCurrent._lbltitre = new LabelWrapper();
mostCurrent._pnltoolbix = new PanelWrapper();
mostCurrent._lbldate = new LabelWrapper();
mostCurrent._btnvoix = new ButtonWrapper();
_codehtml1 = "";
_codehtml2 = "";
_codehtmlnuit = "";
_codehtmlcourant = "";
_policehtml = "";
_debuthtml = "";
_lerestehtml = "";
_taillehtml = 0;
_couleurtextejourhtml = "";
_couleurbackjourhtml = "";
_couleurtextenuithtml = "";
_couleurbacknuithtml = "";
_jour = false;
mostCurrent._mapindexrow = new Map();
mostCurrent._maprowindex = new Map();
_indexliste = 0;
mostCurrent._simpleexoplayerview1 = new SimpleExoPlayerViewWrapper();
mostCurrent._sf = new stringfunctions();
_lavoix = "";
mostCurrent._btngovoix = new ButtonWrapper();
mostCurrent._lblinfos = new LabelWrapper();
mostCurrent._btnaplus = new ButtonWrapper();
mostCurrent._btnamoins = new ButtonWrapper();
_letextehtml = "";
_letexte = "";
mostCurrent._edtrecherche = new EditTextWrapper();
mostCurrent._btngosearch = new ButtonWrapper();
mostCurrent._lblnbmots = new LabelWrapper();
mostCurrent._btnjournuit = new ButtonWrapper();
mostCurrent._btnshare = new ImageViewWrapper();
mostCurrent._pnlaudio = new PanelWrapper();
mostCurrent._pnlrecherche = new PanelWrapper();
mostCurrent._pnlwv = new PanelWrapper();
mostCurrent._btnoriginal = new ButtonWrapper();
mostCurrent._btntraduction = new ButtonWrapper();
mostCurrent._lbloriginal = new LabelWrapper();
mostCurrent._lbltraduction = new LabelWrapper();
mostCurrent._lblglossaire = new LabelWrapper();
mostCurrent._pnllangues = new PanelWrapper();
_toppnlaudio = 0;
_toppnlrecherche = 0;
_toppnlwv = 0;
_hauteurpnlwv = 0;
_hauteurwv = 0;
_toppnllangues = 0;
_premierefois = false;
mostCurrent._imgaudio = new ImageViewWrapper();
_dureecouranteaudio = "";
mostCurrent._lblparcours = new LabelWrapper();
_zoom = 0;
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new ACActionBar();
mostCurrent._spnaudio = new SpinnerWrapper();
_entraindejouer = "";
_auteurencours = "";
_auteurcherche = "";
mostCurrent._lstauteurs = new Map();
_lienaudioheritage = "";
mostCurrent._findlistener = new Object();
mostCurrent._lblp = new LabelWrapper();
mostCurrent._lbln = new LabelWrapper();
_onlogue = false;
_larequete = "";
_laprovenance = "";
_lachainecherchee = "";
_lachainecherchee2 = "";
_titrecourant = "";
_etoilejaune = false;
mostCurrent._btnfavori = new ButtonWrapper();
_idcourant = "";
mostCurrent._locallistrowid = new List();
_lerang = 0;
_nbresult = 0;
_loc_cbet = "";
_loc_cbou = "";
_loc_hintrecherchetexte = "";
_loc_rechercheauteur = "";
_loc_recherchesujet = "";
_loc_recherchecategorie = "";
_loc_recherchelettre = "";
_loc_recherchedate = "";
_loc_cbspeeches = "";
_loc_cbentrevues = "";
_loc_btnrecherche = "";
_loc_messquoteauhasard = "";
_loc_menuapropos = "";
_loc_menumaj = "";
_loc_resultatrecherche = "";
_loc_criteres = "";
_loc_messtrierpar = "";
_loc_ordretri = "";
_loc_criteretriauteur = "";
_loc_messrecherche = "";
_loc_hintrechercheliste = "";
_loc_hintrecherche = "";
_loc_messvide = "";
_loc_messdebut = "";
_loc_messfin = "";
_loc_messtrouve = "";
_loc_messparcourir = "";
_loc_messapropos = "";
_loc_messbcpresultats = "";
_loc_messtitre = "";
_loc_messservice1 = "";
_loc_messservice2 = "";
mostCurrent._img_spnaudio = new ImageViewWrapper();
return "";
}
/**
 * Copies the current language's strings out of jelocalise._lstdefaut into the _loc_ fields, then
 * sets the language labels, the search hint and the progress prefix. In _activity_create it runs
 * after jelocalise._ontraduit.
 */
public static String _languecourante() throws Exception{
_loc_cbet = BA.ObjectToString(jelocalise._lstdefaut.Get("cbET"));
_loc_cbou = BA.ObjectToString(jelocalise._lstdefaut.Get("cbOU"));
_loc_hintrecherchetexte = BA.ObjectToString(jelocalise._lstdefaut.Get("hintRechercheTexte"));
_loc_rechercheauteur = BA.ObjectToString(jelocalise._lstdefaut.Get("rechercheAuteur"));
_loc_recherchesujet = BA.ObjectToString(jelocalise._lstdefaut.Get("rechercheSujet"));
_loc_recherchecategorie = BA.ObjectToString(jelocalise._lstdefaut.Get("rechercheCategorie"));
_loc_recherchelettre = BA.ObjectToString(jelocalise._lstdefaut.Get("rechercheLettre"));
_loc_recherchedate = BA.ObjectToString(jelocalise._lstdefaut.Get("rechercheDate"));
_loc_cbspeeches = BA.ObjectToString(jelocalise._lstdefaut.Get("cbSpeeches"));
_loc_cbentrevues = BA.ObjectToString(jelocalise._lstdefaut.Get("cbEntrevues"));
_loc_btnrecherche = BA.ObjectToString(jelocalise._lstdefaut.Get("btnRecherche"));
_loc_messquoteauhasard = BA.ObjectToString(jelocalise._lstdefaut.Get("messQuoteAuHasard"));
_loc_menuapropos = BA.ObjectToString(jelocalise._lstdefaut.Get("menuAPropos"));
_loc_menumaj = BA.ObjectToString(jelocalise._lstdefaut.Get("menuMAJ"));
_loc_resultatrecherche = BA.ObjectToString(jelocalise._lstdefaut.Get("resultatRecherche"));
_loc_criteres = BA.ObjectToString(jelocalise._lstdefaut.Get("criteres"));
_loc_messtrierpar = BA.ObjectToString(jelocalise._lstdefaut.Get("messTrierPar"));
_loc_ordretri = BA.ObjectToString(jelocalise._lstdefaut.Get("ordreTri"));
_loc_criteretriauteur = BA.ObjectToString(jelocalise._lstdefaut.Get("CritereTriAuteur"));
_loc_messrecherche = BA.ObjectToString(jelocalise._lstdefaut.Get("messRecherche"));
_loc_hintrechercheliste = BA.ObjectToString(jelocalise._lstdefaut.Get("hintRechercheListe"));
_loc_hintrecherche = BA.ObjectToString(jelocalise._lstdefaut.Get("hintRecherche2"));
_loc_messvide = BA.ObjectToString(jelocalise._lstdefaut.Get("messVide"));
_loc_messdebut = BA.ObjectToString(jelocalise._lstdefaut.Get("messDebut"));
_loc_messfin = BA.ObjectToString(jelocalise._lstdefaut.Get("messFin"));
_loc_messtrouve = BA.ObjectToString(jelocalise._lstdefaut.Get("messTrouve"));
_loc_messparcourir = BA.ObjectToString(jelocalise._lstdefaut.Get("parcourirResultats"));
_loc_messapropos = BA.ObjectToString(jelocalise._lstdefaut.Get("messAPropos"));
_loc_messbcpresultats = BA.ObjectToString(jelocalise._lstdefaut.Get("messBcpResultats"));
_loc_messtitre = BA.ObjectToString(jelocalise._lstdefaut.Get("messTitre"));
_loc_messservice1 = BA.ObjectToString(jelocalise._lstdefaut.Get("messService1"));
_loc_messservice2 = BA.ObjectToString(jelocalise._lstdefaut.Get("messService2"));
mostCurrent._lbloriginal.setText(BA.ObjectToCharSequence(jelocalise._lstdefaut.Get("messOriginal")));
mostCurrent._lbltraduction.setText(BA.ObjectToCharSequence(jelocalise._lstdefaut.Get("messTraduction")));
mostCurrent._lblglossaire.setText(BA.ObjectToCharSequence(jelocalise._lstdefaut.Get("Glossaire")));
mostCurrent._edtrecherche.setHint(_loc_hintrecherche);
mostCurrent._lblparcours.setText(BA.ObjectToCharSequence(_loc_messparcourir));
return "";
}
public static String _lblglossaire_click() throws Exception{
_showglossaire();
return "";
}
/**
 * Moves the WebView's find highlight to the next match; _lblp_click passes false to move back.
 */
public static String _lbln_click() throws Exception{
JavaObject _jo = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._webview1.getObject());
_jo.RunMethod("findNext",new Object[]{true});
return "";
}
public static String _lbloriginal_click() throws Exception{
_btnoriginal_click();
return "";
}
public static String _lblp_click() throws Exception{
JavaObject _jo = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._webview1.getObject());
_jo.RunMethod("findNext",new Object[]{false});
return "";
}
public static String _lbltraduction_click() throws Exception{
_btntraduction_click();
return "";
}
/**
 * Highlights a search term. It finds the first case-insensitive match, takes the text at that spot
 * in its real casing, and wraps every occurrence of that exact text in mark tags. For "Ali and
 * ali" searched with "ALI", the first match is "Ali", so only that casing is marked. The callers
 * shown run it only after a contains check, so a match exists.
 */
public static String _miseenjaune(String _lavar,String _lechoisi) throws Exception{
String _tmp;
int _pos = _lavar.toLowerCase().indexOf(_lechoisi.toLowerCase());
if (_pos!=-1) {
// the string library's substring is 1-based
_tmp = mostCurrent._sf._vvvv5(_lavar,_pos+1,_lechoisi.length());
}else {
_tmp = "";
}
return _lavar.replace(_tmp,"<mark>"+_tmp+"</mark>");
}
/**
 * Linear scan that sets the current index and rank to the position of _rowid and refreshes the
 * label. With duplicate ids the last one wins, and an id not in the list leaves the index
 * unchanged.
 */
public static String _obtenirindexliste(int _rowid) throws Exception{
final int _limite = mostCurrent._locallistrowid.getSize()-1;
for (int _i = 0; _i <= _limite; _i++) {
if (_rowid==BA.ObjectToNumber(mostCurrent._locallistrowid.Get(_i))) {
_indexcourantlisterowid = _i;
_lerang = _i+1;
mostCurrent._lblparcours.setText(BA.ObjectToCharSequence(_loc_messparcourir+BA.NumberToString(_lerang)+"/"+BA.NumberToString(_nbresult)+")"));
}
}
return "";
}
/**
 * Reads infospartagees.txt line by line. A line containing one of the four prefixes sets the
 * matching field to the line with the prefix removed; for example, "2chaineCherchee light" yields
 * "light". Later lines overwrite earlier ones, and other lines are ignored.
 */
public static String _onlitinfospartagees() throws Exception{
File.TextReaderWrapper _tr = new File.TextReaderWrapper();
_tr.Initialize(File.OpenInput(File.getDirInternal(),"infospartagees.txt").getObject());
String _s = _tr.ReadLine();
while (_s!= null) {
if (_s.contains("1requete ")) {
_larequete = _s;
_larequete = _s.replace("1requete ","");}
if (_s.contains("2chaineCherchee ")) {
_lachainecherchee = _s;
_lachainecherchee = _s.replace("2chaineCherchee ","");}
if (_s.contains("3chaineCherchee2 ")) {
_lachainecherchee2 = _s;
_lachainecherchee2 = _s.replace("3chaineCherchee2 ","");}
if (_s.contains("4provenance ")) {
_laprovenance = _s;
_laprovenance = _s.replace("4provenance ","");}
_s = _tr.ReadLine();
}
_tr.Close();
return "";
}
/**
 * Reloads listrowid.txt into _locallistrowid and counts it. The count rises once per line added,
 * so _nbresult ends equal to the number of lines, or 0 for an empty file.
 */
public static String _onlitresultsetid() throws Exception{
File.TextReaderWrapper _tr = new File.TextReaderWrapper();
_tr.Initialize(File.OpenInput(File.getDirInternal(),"listrowid.txt").getObject());
mostCurrent._locallistrowid.Initialize();
mostCurrent._locallistrowid.Clear();
_nbresult = 0;
String _s = _tr.ReadLine();
while (_s!= null) {
mostCurrent._locallistrowid.Add(_s);
_s = _tr.ReadLine();
_nbresult = _nbresult+1;
}
_tr.Close();
return "";
}
/**
 * Rebinds the audio player. It recreates the player when it is not playing, and when an artist is
 * selected it prepares that link and seeks. When a position is saved it seeks and brings the view
 * forward, then reattaches the view and the state listener and makes sure the controls are
 * visible.
 */
public static String _ostieexo() throws Exception{
if (!_lecteuraudio.getIsPlaying()) {
_lecteuraudio.Release();
_lecteuraudio.Initialize(processBA,"player");}
if (_positionauteur!=0) {
if (_onlogue) {
Common.LogImpl("46815759","*********************** : "+BA.NumberToString(_positionauteur),0);}
mostCurrent._spnaudio.setSelectedIndex(_positionauteur);
Common.StopService(processBA,moditimer.getObject());
Common.LogImpl("46815767","lien:"+_lienaudioheritage,0);
// The stored link is turned into a URI source and prepared. The seek that follows uses
// _positionlecteur, which the navigation handlers and _spnaudio_itemclick reset to 0 beforehand.
_lecteuraudio.Prepare(_lecteuraudio.CreateUriSource(_lienaudioheritage));
_lecteuraudio.setPosition((int) (_positionlecteur));
}
if (_positionlecteur>1L) {
_lecteuraudio.setPosition((int) (_positionlecteur));
mostCurrent._simpleexoplayerview1.BringToFront();
mostCurrent._simpleexoplayerview1.setEnabled(true);
}
if (_entraindejouer.equals("entrain")) {
_lecteuraudio.setPosition((int) (_positionlecteur));
}
mostCurrent._simpleexoplayerview1.setPlayer(_lecteuraudio);
mostCurrent._simpleexoplayerview1.setControllerTimeout(-1);
JavaObject _js2 = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _lecteuraudio);
// The listener of the last call is replaced, so a kept player raises statechanged once per change.
if (_ecouteur != null) {
_js2.GetFieldJO("player").RunMethod("removeListener",new Object[]{_ecouteur});}
_ecouteur = _js2.CreateEventFromUI(processBA,"com.google.android.exoplayer2.Player$EventListener","statechanged",false);
_js2.GetFieldJO("player").RunMethod("addListener",new Object[]{_ecouteur});
JavaObject _js3 = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._simpleexoplayerview1.getObject());
if (!BA.ObjectToBoolean(_js3.RunMethod("isControllerVisible",(Object[])(Common.Null)))) {
_js3.RunMethod("showController",(Object[])(Common.Null));
}
AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._simpleexoplayerview1.getObject()).RunMethod("setShutterBackgroundColor",new Object[]{0xFFF3A6C0});
mostCurrent._simpleexoplayerview1.setColor(0xFFF3A6C0);
return "";
}
/**
 * The end of playback stops the moditimer service.
 */
public static String _player_complete() throws Exception{
if (_onlogue) {
Common.LogImpl("48912897","complete",0);}
Common.StopService(processBA,moditimer.getObject());
return "";
}
public static String _player_error(String _message) throws Exception{
Common.LogImpl("48847361","Erreur du lecteur Audio : "+_message,0);
return "";
}
public static String _player_play() throws Exception{
if (_onlogue) {
Common.LogImpl("48978433","PLAYYYYYYYYYYYYYYYYYY",0);}
return "";
}
/**
 * Handler for player_ready; it first stores the formatted duration. When _premierefois is set and
 * the status is "null", it pauses the player, so a newly shown entry does not start playing by
 * itself. It resumes play when the status is "joue", and it stops the service when the player is
 * not playing.
 */
public static String _player_ready() throws Exception{
_dureecouranteaudio = _calculduree(_lecteuraudio.getDuration());
if (_onlogue) {
Common.LogImpl("48781826","Le lecteur a charg\u00e9 l'audio et est pr\u00eat \u00e0 jouer, statut : "+_statutlecteur+" "+BA.ObjectToString(_premierefois)+" pos : "+BA.NumberToString(_positionlecteur)+" Duration : "+BA.NumberToString(_lecteuraudio.getDuration()),0);}
if (_premierefois && _statutlecteur.equals("null")) {
_lecteuraudio.Pause();
_statutlecteur = "jouepas";
_premierefois = false;
}
if (_statutlecteur.equals("joue")) {
_lecteuraudio.Play();}
if (!_lecteuraudio.getIsPlaying()) {
if (_onlogue) {
Common.LogImpl("48781841","On vient d'arr\u00eater le service dans Ready",0);}
Common.StopService(processBA,moditimer.getObject());
}
return "";
}
/**
 * Creates the process-wide objects once per process: result sets, the player, the audio timer, the
 * database handle, the UI helper and the share helper.
 */
public static String _process_globals() throws Exception{
_rs = new SQL.ResultSetWrapper();
_rsaudios = new SQL.ResultSetWrapper();
_lecteuraudio = new SimpleExoPlayerWrapper();
_positionlecteur = 0L;
_statutlecteur = "";
_enregcourant = 0;
_timeraudio = new Timer();
_positionauteur = 0;
_cartbitmap = new CanvasWrapper.BitmapWrapper();
_sql1 = new SQL();
_xui = new B4XViewWrapper.XUI();
_social = new socialshare();
return "";
}
/**
 * Tints an image button's drawable. It wraps the drawable with DrawableCompat and mutates it so
 * the tint does not spread to other users of the same drawable. It then applies the checked and
 * unchecked colour list and sets the drawable back; a view without a drawable is left unchanged.
 */
public static String _setcolors(B4XViewWrapper _button,int _selectedcolor,int _deselectedcolor) throws Exception{
JavaObject _actionbarcolors = new JavaObject();
_actionbarcolors.InitializeStatic("androidx.core.graphics.drawable.DrawableCompat");
JavaObject _bd = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _actionbarcolors.RunMethod("wrap",new Object[]{AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _button.getObject()).RunMethod("getDrawable",(Object[])(Common.Null))}));
if (!_bd.IsInitialized()) {
return "";}
_actionbarcolors.RunMethod("setTintList",new Object[]{_bd.RunMethod("mutate",(Object[])(Common.Null)),_createcolorstatelist(_selectedcolor,_deselectedcolor)});
AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _button.getObject()).RunMethod("setImageDrawable",new Object[]{_bd.getObject()});
return "";
}
/**
 * On API 21 and later the window draws the system bar background, drops translucency and takes the
 * given colour. The light-status-bar flag is ORed into the existing visibility flags, so the icons
 * turn dark without other flags being cleared.
 */
public static String _setstatusbarcolor(int _color) throws Exception{
if (Phone.getSdkVersion()>20) {
JavaObject _p = new JavaObject();
_p.InitializeContext(processBA);
JavaObject _w = _p.RunMethodJO("getWindow",(Object[])(Common.Null));
_w.RunMethod("addFlags",new Object[]{android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
_w.RunMethod("clearFlags",new Object[]{android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
_w.RunMethod("setStatusBarColor",new Object[]{_color});
JavaObject _view = _w.RunMethodJO("getDecorView",(Object[])(Common.Null));
_view.RunMethod("setSystemUiVisibility",new Object[]{Bit.Or(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,(int)(BA.ObjectToNumber(_view.RunMethod("getSystemUiVisibility",(Object[])(Common.Null)))))});
}
return "";
}
/**
 * Reshows the last entry from _letextehtml without a database query, then repeats the shared
 * search with the same run, sleep, run pattern.
 */
public static void  _shortshowentry() throws Exception{
ResumableSub_ShortShowEntry rsub = new ResumableSub_ShortShowEntry(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ShortShowEntry extends BA.ResumableSub {
public ResumableSub_ShortShowEntry(ca.drarorex.afficheginan parent) {
this.parent = parent;
}
ca.drarorex.afficheginan parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._webview1.setZoomEnabled(false);
parent.mostCurrent._webview1.LoadHtml(parent._codehtmlcourant+parent._letextehtml+parent._codehtml2);
if (true) break;

case 1:
this.state = 4;
if (!parent._lachainecherchee.equals("") && parent._letexte.toLowerCase().contains(parent._lachainecherchee.toLowerCase())) {
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._edtrecherche.setText(BA.ObjectToCharSequence(parent._lachainecherchee));
_btngosearch_click();
Common.Sleep(parent.mostCurrent.activityBA,this,2000);
this.state = 5;
return;
case 5:
this.state = 4;
;
_btngosearch_click();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;
}
}
}
}
public static void  _showentry(int _lentrydeb) throws Exception{
ResumableSub_ShowEntry rsub = new ResumableSub_ShowEntry(null,_lentrydeb);
rsub.resume(processBA, null);
}
/**
 * Entry coroutine. It opens ginans.db if needed, then selects and confirms the row by rowid; a
 * missing row sets the index to -1 and stops. Otherwise it pauses the player, syncs the list
 * index, builds the info label, highlights the second search term, and shows or hides the audio
 * panel through _trouveaudio. It then loads the page, repeats the main search, stores the page,
 * refreshes the star, and closes the result set and the connection.
 */
public static class ResumableSub_ShowEntry extends BA.ResumableSub {
public ResumableSub_ShowEntry(ca.drarorex.afficheginan parent,int _lentrydeb) {
this.parent = parent;
this._lentrydeb = _lentrydeb;
}
ca.drarorex.afficheginan parent;
int _lentrydeb;
int _tmprowid = 0;
String _tmphtml = "";
boolean _trouve = false;
String _tempo = "";
int _lapos = 0;
String _tmpaudionode = "";
String _tmpeventnews = "";
int _tmpindex = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_tmprowid = 0;
_tmphtml = "";
_trouve = false;
_tempo = "";
_lapos = 0;
_tmpaudionode = "";
_tmpeventnews = "";
_tmpindex = 0;
if (true) break;

case 1:
this.state = 4;
if (!parent._sql1.IsInitialized()) {
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._sql1.Initialize(File.getDirInternal(),"ginans.db",true);
 if (true) break;

case 4:
this.state = 5;
parent._letexte = "";
_trouve = false;
parent._rs = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sql1.ExecQuery("SELECT rowid, * FROM tblGinans WHERE rowid = "+BA.NumberToString(_lentrydeb)));
if (true) break;

case 5:
this.state = 12;
while (parent._rs.NextRow()) {
this.state = 7;
if (true) break;
}
if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 11;
if (parent._rs.GetInt2(0)==_lentrydeb) {
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_trouve = true;
this.state = 12;
if (true) break;

case 11:
this.state = 5;
;
 if (true) break;

case 12:
this.state = 15;
if (!_trouve) {
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_indexcourantlisterowid = -1;
return;

case 15:
this.state = 16;
parent._lecteuraudio.Pause();
_tmphtml = "";
// Keeps the browse position in step when an entry is reached by id, for example from
// _activity_create.
_obtenirindexliste(_lentrydeb);
parent._enregcourant = _lentrydeb;
_tmprowid = _lentrydeb;
parent._letexte = "";
_tempo = parent._rs.GetString("ginanTitle");
parent._titrecourant = _tempo;
parent._idcourant = parent._rs.GetString("ginanID");
// strip the link tag around the title
_lapos = parent.mostCurrent._sf._v7(_tempo,">");
if (true) break;

case 16:
this.state = 19;
if (_lapos!=-1) {
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_tempo = parent.mostCurrent._sf._vvvv7(_tempo,_lapos+1);
_tempo = _tempo.replace("</a>","");
 if (true) break;

case 19:
this.state = 20;
// The info label gets the title followed by the author in brackets, then, on a new line, the type
// and subject joined by " - ".
_tempo = _tempo+" ("+parent._rs.GetString("ginanAuthor")+")";
_tempo = _tempo+"\n"+parent._rs.GetString("ginanType")+" - "+parent._rs.GetString("ginanSubject");
parent.mostCurrent._lblinfos.setText(BA.ObjectToCharSequence(_tempo));
parent._letexte = parent._rs.GetString("ginanBody");
 if (true) break;

case 20:
this.state = 23;
if (true) break;

case 23:
this.state = 26;
// The second search term is marked in the stored body before display, while the first term is
// searched live in the WebView below.
if (!parent._lachainecherchee2.equals("") && parent._letexte.toLowerCase().contains(parent._lachainecherchee2.toLowerCase())) {
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
parent._letexte = _miseenjaune(parent._letexte,parent._lachainecherchee2);
 if (true) break;

case 26:
this.state = 27;
_tmpaudionode = parent._rs.GetString("ginanTitle");
if (true) break;

case 27:
this.state = 32;
// _trouveaudio is called for its side effects too: it fills _lstauteurs and the spinner and sets
// _premierefois. An empty link hides every audio control.
if (_trouveaudio(_tmpaudionode).equals("")) {
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 32;
parent.mostCurrent._imgaudio.setVisible(false);
parent.mostCurrent._spnaudio.Clear();
parent.mostCurrent._pnlaudio.setVisible(false);
parent.mostCurrent._img_spnaudio.setVisible(false);
 if (true) break;

case 31:
this.state = 32;
parent.mostCurrent._pnlaudio.setVisible(true);
parent.mostCurrent._imgaudio.setVisible(true);
parent.mostCurrent._img_spnaudio.setVisible(true);
 if (true) break;

case 32:
this.state = 33;
parent.mostCurrent._webview1.setZoomEnabled(false);
parent.mostCurrent._webview1.LoadHtml(parent._codehtmlcourant+parent._letexte+parent._codehtml2);
parent.mostCurrent._wvextra.Initialize(parent.mostCurrent._webview1.getObject());
parent.mostCurrent._wvextra.GetSettings().SetTextZoom(parent._zoom);
if (true) break;

case 33:
this.state = 36;
if (!parent._lachainecherchee.equals("") && parent._letexte.toLowerCase().contains(parent._lachainecherchee.toLowerCase())) {
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
parent.mostCurrent._edtrecherche.setText(BA.ObjectToCharSequence(parent._lachainecherchee));
_btngosearch_click();
Common.Sleep(parent.mostCurrent.activityBA,this,2000);
this.state = 37;
return;
case 37:
this.state = 36;
;
_btngosearch_click();
 if (true) break;

case 36:
this.state = -1;
;
// The page is copied to _letextehtml only at the end, so day-night switching and sharing use this
// entry's text, including its marks.
parent._letextehtml = parent._letexte;
// _checkfavori closes the connection itself before the closes that follow.
_checkfavori();
parent._rs.Close();
parent._sql1.Close();
if (true) break;
}
}
}
}
/**
 * Loads the apropos.html asset inside the current wrapper at 100 percent zoom, then repeats the
 * shared search with the same two-pass pattern as the other pages.
 */
public static void  _showglossaire() throws Exception{
ResumableSub_ShowGlossaire rsub = new ResumableSub_ShowGlossaire(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ShowGlossaire extends BA.ResumableSub {
public ResumableSub_ShowGlossaire(ca.drarorex.afficheginan parent) {
this.parent = parent;
}
ca.drarorex.afficheginan parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._letexte = File.GetText(File.getDirAssets(),"apropos.html");
parent.mostCurrent._webview1.setZoomEnabled(false);
parent.mostCurrent._webview1.LoadHtml(parent._codehtmlcourant+parent._letexte+parent._codehtml2);
parent.mostCurrent._wvextra.Initialize(parent.mostCurrent._webview1.getObject());
parent.mostCurrent._wvextra.GetSettings().SetTextZoom(100);
if (true) break;

case 1:
this.state = 4;
if (!parent._lachainecherchee.equals("") && parent._letexte.toLowerCase().contains(parent._lachainecherchee.toLowerCase())) {
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._edtrecherche.setText(BA.ObjectToCharSequence(parent._lachainecherchee));
_btngosearch_click();
Common.Sleep(parent.mostCurrent.activityBA,this,2000);
this.state = 5;
return;
case 5:
this.state = 4;
;
_btngosearch_click();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Audio choice. Position 0 is the prompt entry and clears the selection; any other position looks
 * up its artist name in _lstauteurs to get the link. Both paths pause the player, reset the
 * position to 0 and call _ostieexo to load the choice.
 */
public static String _spnaudio_itemclick(int _position,Object _value) throws Exception{
_lecteuraudio.Pause();
_positionlecteur = 0L;
_lienaudioheritage = "";
if (_position==0) {
_auteurcherche = "";
_positionauteur = 0;
_lienaudioheritage = "";
_ostieexo();
}else {
String _unemotcherche = BA.ObjectToString(_value);
_positionauteur = _position;
_lienaudioheritage = BA.ObjectToString(mostCurrent._lstauteurs.Get(_unemotcherche));
_ostieexo();
}
return "";
}
/**
 * Receives ExoPlayer listener calls as a method name plus arguments. Only onPlayerStateChanged is
 * acted on, with args[0] as the playWhenReady flag and args[1] as the playback state; the return
 * value is null.
 */
public static Object  _statechanged_event(String _methodname,Object[] _args) throws Exception{
if (_methodname.equals("onPlayerStateChanged")) {
boolean _playwhenready = BA.ObjectToBoolean(_args[0]);
String _state = BA.ObjectToString(_args[1]);
if (_onlogue) {
Common.LogImpl("49240581","Listening on Player Events : "+BA.ObjectToString(_playwhenready),0);}
if (_onlogue) {
Common.LogImpl("49240582","Listening on Player Events dodo : "+_state,0);}
if (_playwhenready) {
_entraindejouer = "entrain";
}else {
_entraindejouer = "pasentrain";
}
}
return Common.Null;
}
/**
 * An empty findAllAsync clears any highlighted matches, and the count and arrow labels are
 * blanked.
 */
public static String _stopfind() throws Exception{
JavaObject _jo2 = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._webview1.getObject());
_jo2.RunMethod("findAllAsync",new Object[]{""});
mostCurrent._lblp.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbln.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblnbmots.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Each tick samples the position while the player is playing; once playback stops, the moditimer
 * service is stopped.
 */
public static String _timeraudio_tick() throws Exception{
if (_lecteuraudio.getIsPlaying()) {
_positionlecteur = _lecteuraudio.getPosition();
if (_onlogue) {
Common.LogImpl("49109508","On garde une trace de la position",0);}
}else {
if (_onlogue) {
Common.LogImpl("49109510","On vient d'arr\u00eater le service dans TimerAudio",0);}
Common.StopService(processBA,moditimer.getObject());
}
return "";
}
/**
 * Looks up the audio for an entry. tblAudios rows whose audioTextLink contains the given title are
 * collected as artist-to-download pairs, a repeated artist keeping its last link; with none, it
 * closes and returns "". Otherwise the spinner is refilled with the prompt and each non-empty
 * artist, so two rows for A and B give prompt, A, B. _positionauteur is then reselected,
 * _premierefois is set, and the last link is returned.
 */
public static String _trouveaudio(String _lequellinkaudio) throws Exception{
String _lienaudio = "";
String _chaine = "";
boolean _trouve = false;
if (!_sql1.IsInitialized()) {
_sql1.Initialize(File.getDirInternal(),"ginans.db",true);}
mostCurrent._lstauteurs.Initialize();
if (_positionlecteur>0L && _onlogue) {
Common.LogImpl("49043985","OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO",0);}
_chaine = "SELECT rowid, * FROM tblAudios WHERE audioTextLink LIKE ?";
_rsaudios = AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql1.ExecQuery2(_chaine,new String[]{"%"+_lequellinkaudio+"%"}));
_trouve = false;
while (_rsaudios.NextRow()) {
if (_rsaudios.GetString("audioTextLink").contains(_lequellinkaudio)) {
_lienaudio = _rsaudios.GetString("audioDownload");
String _artiste = _rsaudios.GetString("audioArtist");
mostCurrent._lstauteurs.Put(_artiste,_lienaudio);
_trouve = true;
}
}
if (!_trouve) {
if (_onlogue) {
Common.LogImpl("49044004","Pas trouv\u00e9 : "+_lequellinkaudio,0);}
_rsaudios.Close();
_sql1.Close();
return "";
}
mostCurrent._spnaudio.Clear();
mostCurrent._spnaudio.setTextSize(13.0f);
mostCurrent._spnaudio.AddAll(Common.ArrayToList(new String[]{BA.ObjectToString(jelocalise._lstdefaut.Get("messChoixAudio"))}));
final BA.IterableList _cles = mostCurrent._lstauteurs.Keys();
final int _nbcles = _cles.getSize();
for (int _i = 0; _i < _nbcles; _i++) {
String _cle = BA.ObjectToString(_cles.Get(_i));
if (!_cle.equals("")) {
mostCurrent._spnaudio.Add(_cle);
}
}
mostCurrent._spnaudio.setSelectedIndex(_positionauteur);
mostCurrent._spnaudio.setDropdownBackgroundColor(Colors.ARGB(255,38,100,159));
mostCurrent._spnaudio.setDropdownTextColor(Colors.White);
_rsaudios.Close();
Common.StopService(processBA,moditimer.getObject());
_premierefois = true;
_sql1.Close();
return _lienaudio;
}
public static String _activity_click() throws Exception{
return "";
}
/**
 * Returning false leaves key-up handling to the default.
 */
public static boolean _activity_keyup(int _keycode) throws Exception{
return false;
}
public static String _activity_longclick() throws Exception{
return "";
}
public static String _activity_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String _actoolbarlight1_navigationitemclick() throws Exception{
return "";
}
/**
 * Has no body; the search coroutine's WaitFor receives these events and their arguments.
 */
public static void  _findlistener_event(String _methodname,Object[] _args) throws Exception{
}
public static String _lblnbmots_click() throws Exception{
return "";
}
}
