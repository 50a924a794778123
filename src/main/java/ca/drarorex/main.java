/*
 * Runs the search screen of an Android app over a local SQL database, ginans.db, which is built
 * from three JSON asset files on first run and then queried by title and body text, author,
 * category, subject, first letter, favourite flag or a random row. The Android callbacks in the
 * upper part create a process-wide BA and an activity BA, wait for the first layout pass, and then
 * raise "globals", "activity_create" and "activity_resume", which reach the static underscore
 * methods of the same names. Those methods share state through static fields: the open connection
 * _sql1, the chosen criteria, localized texts, and scratch strings such as _requete and _tmp. A
 * search builds a WHERE clause, writes it and the criteria to two text files in the internal
 * folder, closes the connection and starts the result list activity. Coming back raises a resume
 * that reopens the connection and clears every criterion.
 */
package ca.drarorex;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;

public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance currently in front: set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set. Every static event method reaches the views through it, so those methods
	 * expect it to be non-null while they run.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a non-zero width, and reset to false by each
	 * onCreate; WaitForLayout stops polling as soon as it is true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; that value reaches
	 * _activity_create as _firsttime, which starts the splash screen and opens or builds the
	 * database only then.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's process globals are set once per process,
     * even when the activity is created again.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by every later instance; it
	 * dispatches events to the static methods and outlives any one activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA built in afterFirstLayout; it stays null until then, which onResume uses to
	 * tell the first create apart from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing; a new instance created while that
     * one still exists finishes it, and onDestroy clears the link.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists; null means not looked up yet, so the
     * lookup happens on the first key press only. onKeyUpSubExist does the same for
     * activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public static stringfunctions _sf = null;
/**
 * Scratch holder for SQL text; most database methods overwrite it, so its value only means
 * something right after the method that set it.
 */
public static String _requete = "";
public static String _chainecherchee = "";
public static String _chainecherchee2 = "";
/**
 * Set to "Main" before other activities start, and written to infospartagees.txt as the fourth
 * line of each search.
 */
public static String _provenance = "";
/**
 * Shared scratch string: _quoteauhasard builds HTML in it and _btnlastsearch_click and
 * _btnrecherche_click reuse it, so no caller can count on it surviving a call to another method.
 */
public static String _tmp = "";
/**
 * Opening and closing HTML wrappers for the web view; _globals empties them and _readdatabase sets
 * them, so text is only styled once _readdatabase has run.
 */
public static String _codehtml1 = "";
public static String _codehtml2 = "";
public static String _boldhtml1 = "";
public static String _boldhtml2 = "";
public static String _centrehtml1 = "";
public static String _centrehtml2 = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnrecherche = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtrechtexte = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtrechtexte2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlrecents = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlrecherche = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wvrecents = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlastsearch = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cband = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbor = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtdate = null;
/**
 * Each criterion is a text plus a spinner position; position 0 is the prompt item and means no
 * criterion, with the text left empty. _btnlastsearch_click restores both from file.
 */
public static String _auteurcherche = "";
public static int _auteurposition = 0;
public static String _categoriecherchee = "";
public static int _categorieposition = 0;
public static String _sujetcherche = "";
public static int _sujetposition = 0;
public static String _lettrecherchee = "";
public static int _lettreposition = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btnhasard = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logofacebook = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logotwitter = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logoheritage = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbspeech = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbentrevues = null;
public anywheresoftware.b4a.phone.Phone _tmpphone = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncourriel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblquotehasard = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnalphabet = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnauteur = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spncategorie = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnsujet = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbfavori = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbrandom = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbnonstop = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnshare = null;
public b4a.example.dateutils _dateutils = null;
public ca.drarorex.starter _starter = null;
public ca.drarorex.apropos _apropos = null;
public ca.drarorex.jelocalise _jelocalise = null;
public ca.drarorex.moditimer _moditimer = null;
public ca.drarorex.splash _splash = null;
public ca.drarorex.afficheginan _afficheginan = null;
public ca.drarorex.lstginan _lstginan = null;
public ca.drarorex.nonstop _nonstop = null;
public ca.drarorex.moditimer2 _moditimer2 = null;
public ca.drarorex.dbutils _dbutils = null;
public ca.drarorex.statemanager _statemanager = null;
public ca.drarorex.httputils2service _httputils2service = null;
public ca.drarorex.xuiviewsutils _xuiviewsutils = null;
/**
 * Single connection to ginans.db in the internal folder, shared by every method. Opened in
 * _activity_create on first run and reopened by _activity_resume, _readdatabase and _btnmaj_click
 * when closed; closed before the result list starts and when the user closes the activity.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Turns most log output on; _process_globals sets it false, but _activity_create sets it true on
 * every create.
 */
public static boolean _onlogue = false;
/**
 * Appended to the toolbar title by _languecourante, so it must be set before that call; _globals
 * resets it to empty and _activity_create sets it again.
 */
public static String _maversion = "";
/**
 * Localized texts copied from jelocalise._lstdefaut by _languecourante; they stay empty until
 * then, including the spinner prompts _readdatabase adds.
 */
public static String _loc_cbet = "";
public static String _loc_cbou = "";
public static String _loc_hintrecherchetexte = "";
public static String _loc_rechercheauteur = "";
public static String _loc_recherchesujet = "";
public static String _loc_recherchecategorie = "";
public static String _loc_recherchelettre = "";
public static String _loc_recherchedate = "";
public static String _loc_cbspeeches = "";
public static String _loc_cbentrevues = "";
public static String _loc_btnrecherche = "";
public static String _loc_messquoteauhasard = "";
public static String _loc_menuapropos = "";
public static String _loc_menumaj = "";
public static String _loc_resultatrecherche = "";
public static String _loc_criteres = "";
public static String _loc_messtrierpar = "";
public static String _loc_ordretri = "";
public static String _loc_criteretriauteur = "";
public static String _loc_messrecherche = "";
public static String _loc_hintrechercheliste = "";
public static String _loc_hintrecherche = "";
public static String _loc_messvide = "";
public static String _loc_messdebut = "";
public static String _loc_messfin = "";
public static String _loc_messtrouve = "";
public static String _loc_messparcourir = "";
public static String _loc_messapropos = "";
public static String _loc_messbcpresultats = "";
public static String _loc_messtitre = "";
public static String _loc_messservice1 = "";
public static String _loc_messservice2 = "";
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static ca.drarorex.socialshare _social = null;
/**
 * Row id of the last random pick, drawn by _quoteauhasard or by checking the random box; a random
 * search matches this row only.
 */
public static int _numerorandom = 0;

/**
 * Returns true when any of the six listed activity classes has a non-null mostCurrent. For this
 * class that holds from onCreate or onResume until onPause clears it.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (apropos.mostCurrent != null);
vis = vis | (splash.mostCurrent != null);
vis = vis | (afficheginan.mostCurrent != null);
vis = vis | (lstginan.mostCurrent != null);
vis = vis | (nonstop.mostCurrent != null);
return vis;}
 /**
  * Sets mostCurrent first so WaitForLayout, posted below, finds this instance. The first instance
  * of a process builds processBA, loads the event methods of this class and records the display
  * density; a later one finishes any older instance still alive. The activity's own setup waits
  * for the first layout pass instead of running here, because the views need a measured size.
  */
 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ca.drarorex", "ca.drarorex.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout has raised create and clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the link to the previous instance's activity BA; afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true; on false this
        // method posts nothing.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins the layout parameters
	 * to the measured size and runs afterFirstLayout once. Returning without reposting, when the
	 * flag is already set or no instance is current, ends the poll.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the layout has a size. The order matters: the activity BA and
	 * ActivityWrapper come first, then process globals, then "globals" (fresh view wrappers), then
	 * activity_create with isFirst, then resume. A stale instance returns at once.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ca.drarorex", "ca.drarorex.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for this instance's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Extra events are raised only when the BA runs in shell mode; the normal path skips this
        // block.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ca.drarorex.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may start other activities; if this instance is no longer current by
		// then, resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the system to rebuild the options menu so items added by AddMenuItem during
        // activity_create appear; it goes through reflection and a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        
	}
	/**
	 * Collects menu entries in the order they are added; the list is created on first use and
	 * duplicates are kept. onCreateOptionsMenu turns them into real items.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the menu from menuItems unless a hook takes over. Each item gets its title, optional
	 * icon, an in-bar flag and a listener raising the lowercased event name plus "_click";
	 * AddMenuItem(..., "btnAPropos") thus raises "btnapropos_click", which reaches
	 * _btnapropos_click. With no items it returns false and no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // reflection failures are printed and ignored.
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
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
	/**
	 * The home button raises activity_actionbarhomeclick and is consumed; anything else goes to
	 * default handling, while entries built from menuItems are handled by their own click
	 * listeners.
	 */
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    /**
     * Forwards focus changes only when a matching handler exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the event name of one menu entry; a click raises "<name>_click" with the item title as
	 * sender and is always reported handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Back on API 18 and later is consumed at once and the keypress event is raised on a later
     * pass of the message loop; other keys raise it synchronously and reach default handling only
     * when the handler returns false. Without a keypress handler every key goes to default
     * handling.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	/**
	 * A null or true result from activity_keyup consumes the key; false passes it on to default
	 * handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	/**
	 * Replaces the stored intent so later getIntent calls see the new one before the hook runs.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns early when creation never finished (_activity still null) or a newer instance is
     * current. The pause event gets isFinishing as its user-closed flag. An instance that is not
     * finishing is kept in previousOne so the next onCreate can finish it.
     */
    @Override 	
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent; with dontPause the static methods keep reaching
        // this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clearing previousOne here keeps a later onCreate from finishing an instance that has already
	 * been destroyed.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again. On the first create activityBA is still null and
     * afterFirstLayout raises resume itself; later resumes post a ResumeMessage so the event runs
     * after this callback returns.
     */
    @Override 	
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, but only if the instance it was built for is still current; a
     * pause or a newer instance in the meantime makes it do nothing. The weak reference lets a
     * finished instance be collected.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Hands the result to processBA first and then to the hook; the hook gets the codes but not
	 * the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which reaches _globals and creates fresh view wrappers for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult per requested permission with its name and whether it was
 * granted; both arrays are read at the same index.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
    
	/**
	 * runDirectly raises activity_keypress: a null or true result consumes the key, a false result
	 * on Back finishes the activity, and any other false result lets default handling run. run()
	 * serves the posted Back case and discards the result.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
		        return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    /**
     * Text span that moves the baseline by shift pixels both when drawing and when measuring, so
     * the measured line matches where the text is drawn. A negative shift raises the text, since
     * baselineShift is added to the baseline's y position.
     */
    public static class VerticalAlignedSpan extends android.text.style.MetricAffectingSpan{
        int shift;
         public VerticalAlignedSpan(int shift) {
             super();
             this.shift = shift;
         }
        @Override
         public void updateDrawState(android.text.TextPaint tp) {
             tp.baselineShift = tp.baselineShift + shift;
         }
        @Override
        public void updateMeasureState(android.text.TextPaint tp) {
             tp.baselineShift = tp.baselineShift + shift;
        }
    }
/**
 * Runs on every create of an instance. On the first create of the process it starts the splash
 * activity and opens ginans.db, building it from assets when the file is missing. Then the layout
 * is loaded, texts localized, toolbar and menu set up, helpers initialized and the spinners filled
 * by _readdatabase. Later creates skip the database block and rely on _sql1 opened earlier.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _csb = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _btnmenubmp = null;
anywheresoftware.b4j.object.JavaObject _jo = null;

_maversion = "9.01";
_onlogue = true;
if (_firsttime) { 
_provenance = "Main";
Common.StartActivity(processBA,"splash");
// The check must come before Initialize, because Initialize with true creates the file and it
// would then always exist.
if (File.Exists(File.getDirInternal(),"ginans.db")==false) { 
_sql1.Initialize(File.getDirInternal(),"ginans.db",true);
_createdatabase();
if (_onlogue) { 
Common.LogImpl("4131086","On a créé la base",0);};
 }else {
_sql1.Initialize(File.getDirInternal(),"ginans.db",true);
if (_onlogue) { 
Common.LogImpl("4131089","La base existe déjà",0);};
 };
 };
// Loading the layout binds the wrappers made by _globals; every later step that sets view text
// depends on it.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
Common.LogImpl("4131099","*****NUMÉRO DE VERSION: "+BA.NumberToString(Common.Application.getVersionCode()),0);
Common.LogImpl("4131100","*****NOM DE VERSION: "+Common.Application.getVersionName(),0);
Common.LogImpl("4131101","*****NOM DE PACKAGE: "+Common.Application.getPackageName(),0);
Common.LogImpl("4131102","*****NOM DE LABEL: "+Common.Application.getLabelName(),0);
// _languecourante reads jelocalise._lstdefaut, so it runs after jelocalise._ontraduit; the toolbar
// title below uses _loc_messtitre set there.
jelocalise._ontraduit(mostCurrent.activityBA);
_languecourante();
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_btnmenubmp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_btnmenubmp.Initialize(Common.LoadBitmap(File.getDirAssets(),"home.png").getObject());
mostCurrent._actoolbarlight1.setNavigationIconDrawable(_btnmenubmp.getObject());
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(_csb.Initialize().Color(Common.Colors.White).Append(BA.ObjectToCharSequence(_loc_messtitre)).PopAll().getObject()));
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(false);
mostCurrent._actoolbarlight1.InitMenuListener();
mostCurrent._actoolbarlight1.setColor(0xff26649f);
// The popup theme is set through JavaObject on the toolbar, using the resource id of the style
// named ToolbarMenu.
_jo = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), mostCurrent._actoolbarlight1.getObject());
_jo.RunMethod("setPopupTheme",new Object[]{new anywheresoftware.b4a.object.XmlLayoutBuilder().GetResourceId("style","ToolbarMenu")});
// Event names btnAPropos, btnMAJ, btnJson and btnGlossaire become btnapropos_click and so on,
// reaching the matching methods below.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_loc_menuapropos),"btnAPropos");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_loc_menumaj),"btnMAJ");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Test Json"),"btnJson");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(jelocalise._lstdefaut.Get("Glossaire")),"btnGlossaire");
mostCurrent._activity.getWidth();
_social._initialize(processBA,main.getObject(),"Main");
_sf._initialize(processBA);
_setstatusbarcolor(0xff4682b4);
// Needs _sql1 open and the _loc_ prompts set, so it stays last.
_readdatabase();
return "";
}
/**
 * State and settings are saved on every pause. Only a user close shuts the database and stops both
 * timer services; otherwise the connection stays open for the resume.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
if (_onlogue) { 
Common.LogImpl("4262145","***************************On pause",0);};
statemanager._savestate(mostCurrent.activityBA,mostCurrent._activity,"Main");
statemanager._savesettings(mostCurrent.activityBA);
if (_userclosed) { 
_sql1.Close();
Common.StopService(processBA,moditimer.getObject());
Common.StopService(processBA,moditimer2.getObject());
 };
return "";
}
/**
 * Restores saved view state and reopens the database when needed, since a search closes it before
 * starting the list. It then clears every criterion and resets spinners, text boxes and option
 * boxes, so each resume starts a blank search; btnLastSearch brings the previous one back from
 * file.
 */
public static String _activity_resume() throws Exception{
statemanager._restorestate(mostCurrent.activityBA,mostCurrent._activity,"Main",0);
if (_onlogue) { 
Common.LogImpl("4196610","***************************On Resume",0);};
if (_sql1.IsInitialized()==false) { 
_sql1.Initialize(File.getDirInternal(),"ginans.db",true);
 };
_chainecherchee = "";
_chainecherchee2 = "";
_auteurcherche = "";
_categoriecherchee = "";
_sujetcherche = "";
_lettrecherchee = "";
_categoriecherchee = "";
mostCurrent._spnauteur.setSelectedIndex(0);
mostCurrent._spncategorie.setSelectedIndex(0);
mostCurrent._spnsujet.setSelectedIndex(0);
mostCurrent._spnalphabet.setSelectedIndex(0);
mostCurrent._edtrechtexte.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtrechtexte2.setText(BA.ObjectToCharSequence(""));
mostCurrent._cband.setChecked(false);
mostCurrent._cbor.setChecked(false);
mostCurrent._cbfavori.setChecked(false);
mostCurrent._cbrandom.setChecked(false);
mostCurrent._cbnonstop.setChecked(false);
return "";
}
/**
 * Navigation clicks only write a log line when logging is on.
 */
public static String _actoolbarlight1_navigationitemclick() throws Exception{
if (_onlogue) { 
Common.LogImpl("43473409","click1",0);};
return "";
}
/**
 * Records where the next screen came from before starting it.
 */
public static String _btnapropos_click() throws Exception{
_provenance = "Main";
Common.StartActivity(processBA,"apropos");
return "";
}
/**
 * Logs each distinct AuthorNews value of tblNews, skipping empty ones and the text "null", then
 * their count. _i starts at 1 and grows per logged name, so three names leave _i at 4 and the log
 * shows 3.
 */
public static String _btnauteurunique_click() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rst1 = null;
int _i = 0;

Common.LogImpl("42949124","******************** LISTE AUTEURS UNIQUES *******************",0);
_requete = "Select DISTINCT AuthorNews FROM tblNews ORDER BY AuthorNews COLLATE UNICODE";
_rst1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql1.ExecQuery(_requete));
_i = 1;
while (_rst1.NextRow()) {
if ((_rst1.GetString("AuthorNews")).equals("null") == false && (_rst1.GetString("AuthorNews")).equals("") == false) { 
Common.LogImpl("42949129",_rst1.GetString("AuthorNews"),0);
_i = _i+1;
 };
 }
;
Common.LogImpl("42949133","Nombre auteurs uniques : "+BA.NumberToString((_i-1)),0);
Common.LogImpl("42949134","******************** FIN LISTE AUTEURS UNIQUES *******************",0);
_rst1.Close();
return "";
}
/**
 * Logs the title of each tblNews row whose author is empty. _i counts those rows and _o counts
 * every row, both from 1; 2 empty rows out of 10 end with _i at 3, _o at 11, and the log shows "2
 * sur 10".
 */
public static String _btnauteurvide_click() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rst1 = null;
int _i = 0;
int _o = 0;

Common.LogImpl("43080197","******************** LISTE AUTEURS VIDES *******************",0);
_requete = "Select *, rowid FROM tblNews ORDER BY AuthorNews COLLATE UNICODE";
_rst1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql1.ExecQuery(_requete));
_i = 1;
_o = 1;
while (_rst1.NextRow()) {
if ((_rst1.GetString("AuthorNews")).equals("")) { 
Common.LogImpl("43080202","N\u00b0 "+BA.NumberToString(_i)+": "+_rst1.GetString("ArticleTitleNews"),0);
_i = _i+1;
 };
_o = _o+1;
 }
;
Common.LogImpl("43080207","Nombre d'auteurs vides : "+BA.NumberToString((_i-1))+" sur "+BA.NumberToString((_o-1)),0);
Common.LogImpl("43080208","******************** FIN LISTE AUTEURS VIDES *******************",0);
_rst1.Close();
return "";
}
public static String _btnback_click() throws Exception{
mostCurrent._wvrecents.Back();
return "";
}
/**
 * Logs tblNews rows whose EventNews leads to a download through _trouveaudio. When EventNews holds
 * no "node", _nodeid stays empty and _trouveaudio searches with the pattern "%%", which any text
 * matches.
 */
public static String _btncheckaudio_click() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rst1 = null;
int _i = 0;
int _o = 0;
String _nodeid = "";
String _temp = "";

Common.LogImpl("43276809","******************** LISTE ÉVÈNEMENTS AVEC AUDIO *******************",0);
_requete = "Select *, rowid FROM tblNews ORDER BY EventNews COLLATE UNICODE";
_rst1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql1.ExecQuery(_requete));
_i = 1;
_o = 1;
while (_rst1.NextRow()) {
if ((_rst1.GetString("EventNews")).equals("") == false) { 
_nodeid = "";
_temp = _rst1.GetString("EventNews");
if (_temp.indexOf("node")!=-1) { 
// the node id starts 6 characters after "node" and is 5 characters long
_nodeid = _sf._vvvv5(_temp,_temp.indexOf("node")+6,5);
 };
if ((_trouveaudio(_nodeid)).equals("") == false) { 
Common.LogImpl("43276822","N\u00b0 "+BA.NumberToString(_i)+": "+_rst1.GetString("ArticleTitleNews"),0);
_i = _i+1;
 };
 };
_o = _o+1;
 }
;
Common.LogImpl("43276830","Nombre audios : "+BA.NumberToString((_i-1))+" sur "+BA.NumberToString((_o-1)),0);
Common.LogImpl("43276831","******************** FIN LISTE ÉVÈNEMENTS AVEC AUDIO  *******************",0);
_rst1.Close();
return "";
}
/**
 * GROUP BY yields one row per author with the number of its rows; empty names and the text "null"
 * are skipped both in the log and in the count.
 */
public static String _btncompteauteur_click() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rst1 = null;
int _i = 0;

Common.LogImpl("43014660","******************** LISTE AUTEURS UNIQUES AVEC NOMBRE *******************",0);
_requete = "Select AuthorNews, COUNT(AuthorNews) as compteur FROM tblNews GROUP BY AuthorNews";
_rst1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql1.ExecQuery(_requete));
_i = 1;
while (_rst1.NextRow()) {
if ((_rst1.GetString("AuthorNews")).equals("null") == false && (_rst1.GetString("AuthorNews")).equals("") == false) { 
Common.LogImpl("43014665",_rst1.GetString("AuthorNews")+" ("+_rst1.GetString("compteur")+")",0);
_i = _i+1;
 };
 }
;
Common.LogImpl("43014669","Nombre auteurs uniques : "+BA.NumberToString((_i-1)),0);
Common.LogImpl("43014670","******************** FIN LISTE AUTEURS UNIQUES AVEC COMPTE *******************",0);
_rst1.Close();
return "";
}
/**
 * Starts the mail composer with one fixed recipient, through the intent built by Phone.Email.
 */
public static String _btncourriel_click() throws Exception{
anywheresoftware.b4a.phone.Phone.Email _courriel = null;

_courriel = new anywheresoftware.b4a.phone.Phone.Email();
_courriel.To.Add("contact@archive.example");
Common.StartActivity(processBA,_courriel.GetIntent());
return "";
}
public static String _btnglossaire_click() throws Exception{
_showglossaire();
return "";
}
public static String _btnhasard_click() throws Exception{
_quoteauhasard();
return "";
}
public static String _btnimagevide_click() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rst1 = null;
int _i = 0;
int _o = 0;

Common.LogImpl("43145733","******************** LISTE IMAGES VIDES *******************",0);
_requete = "Select *, rowid FROM tblNews ORDER BY ImageNews COLLATE UNICODE";
_rst1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql1.ExecQuery(_requete));
_i = 1;
_o = 1;
while (_rst1.NextRow()) {
if ((_rst1.GetString("ImageNews")).equals("")) { 
Common.LogImpl("43145738","N\u00b0 "+BA.NumberToString(_i)+": "+_rst1.GetString("ArticleTitleNews"),0);
_i = _i+1;
 };
_o = _o+1;
 }
;
Common.LogImpl("43145743","Nombre de images vides : "+BA.NumberToString((_i-1))+" sur "+BA.NumberToString((_o-1)),0);
Common.LogImpl("43145744","******************** FIN LISTE IMAGES VIDES *******************",0);
_rst1.Close();
return "";
}
/**
 * A static method has no instance to pass, so the resumable sub gets a null parent and starts at
 * state 0.
 */
public static void  _btnjson_click() throws Exception{
ResumableSub_btnJson_Click rsub = new ResumableSub_btnJson_Click(null);
rsub.resume(processBA, null);
}
/**
 * Downloads a JSON update file and logs each entry's version, date and description. resume loops
 * over state: each case does one step and picks the next, and the return in state 0 hands control
 * back until the "jobdone" event resumes it in state 34. States 35, 12 to 30 and 36 form the loop
 * over entries, and state 32 releases the job on success and on failure alike.
 */
public static class ResumableSub_btnJson_Click extends BA.ResumableSub {
public ResumableSub_btnJson_Click(ca.drarorex.main parent) {
this.parent = parent;
}
ca.drarorex.main parent;
String _urlsiteweb = "";
ca.drarorex.httpjob _j = null;
JSONParser _jp = null;
Map _map1 = null;
Map _q = null;
List _menuitems = null;
int _l = 0;
int _limite;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_urlsiteweb = "";
_j = new ca.drarorex.httpjob();
_j._initialize(processBA,"",main.getObject());
_urlsiteweb = "http://archive.example/source/ginans/maj.json";
_j._download("http://archive.example/source/ginans/maj.json");
// Suspends here; when the job's jobdone event fires, the job comes back as result[0] and state 34
// picks it up.
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 34;
return;
case 34:
this.state = 1;
_j = (ca.drarorex.httpjob) result[0];
if (true) break;

case 1:
this.state = 32;
// A failed download goes straight to state 32, where the job is released without parsing.
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
this.state = 9;
if (main._onlogue) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
Common.LogImpl("42818075","JSOOOOOOOOOON"+_j._getstring(),0);
 if (true) break;

case 9:
this.state = 10;
_jp = new JSONParser();
// Expects a top-level object whose "infos" entry holds a list of objects; each entry is read as a
// map.
_jp.Initialize(_j._getstring());
_map1 = _jp.NextObject();
_menuitems = AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get("infos")));
if (true) break;

case 10:
this.state = 31;
// With three entries, _limite is 2 and _l runs 0, 1, 2. With none, _limite is -1 and the body never
// runs.
_limite = _menuitems.getSize()-1;
_l = 0;
this.state = 35;
if (true) break;

case 35:
this.state = 31;
// Loop test: while _l is within _limite the body starts at state 12, otherwise state 31 ends the
// loop; state 36 adds one and comes back here.
if (_l <= _limite) this.state = 12;
if (true) break;

case 36:
this.state = 35;
_l = _l + 1;
if (true) break;

case 12:
this.state = 13;
_q = AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_menuitems.Get(_l)));
 if (true) break;

case 13:
this.state = 18;
if (main._onlogue) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
Common.LogImpl("42818083","Version : "+BA.ObjectToString(_q.Get("version")),0);
 if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
this.state = 24;
if (main._onlogue) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
Common.LogImpl("42818084","Date de maj : "+BA.ObjectToString(_q.Get("datemaj")),0);
 if (true) break;

case 24:
this.state = 25;
 if (true) break;

case 25:
this.state = 30;
if (main._onlogue) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
Common.LogImpl("42818085","Description : "+BA.ObjectToString(_q.Get("description")),0);
 if (true) break;

case 30:
this.state = 36;
 if (true) break;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = -1;
_j._release();
 if (true) break;

default:
break;
}
}
}
}
/**
 * Restores the criteria saved by the last search from infosrecherches.txt. Each line starts with
 * its criterion number, 1 to 9, as _btnrecherche_click writes them; a line holding only its digit
 * is under three characters and changes nothing. Without the file the method returns at once.
 */
public static String  _btnlastsearch_click() throws Exception{
File.TextReaderWrapper _lecteur = new File.TextReaderWrapper();
String _ligne = "";

_tmp = "";
if (File.Exists(File.getDirInternal(),"infosrecherches.txt")==false) { 
return "";
 };
_lecteur.Initialize(File.OpenInput(File.getDirInternal(),"infosrecherches.txt").getObject());
// each line starts with the number of the criterion it restores
_ligne = _lecteur.ReadLine();
// ReadLine returns null at end of file, which ends the loop.
while (_ligne != null) {
if (_sf._vvvv5(_ligne,1,1).equals("1") && _ligne.length()>2) { 
mostCurrent._edtrechtexte.setText(BA.ObjectToCharSequence(_sf._vvvv5(_ligne,2,_ligne.length()-1)));
 };
if (_sf._vvvv5(_ligne,1,1).equals("2") && _ligne.length()>2) { 
mostCurrent._edtrechtexte2.setText(BA.ObjectToCharSequence(_sf._vvvv5(_ligne,2,_ligne.length()-1)));
 };
if (_ligne.contains("3AND")) { 
mostCurrent._cband.setChecked(true);
mostCurrent._cband.setChecked(true);
 };
if (_ligne.contains("4OR")) { 
mostCurrent._cbor.setChecked(true);
 };
if (_sf._vvvv5(_ligne,1,1).equals("5") && _ligne.length()>2) { 
_tmp = _sf._vvvv5(_ligne,2,_ligne.length()-1);
_auteurposition = (int)(BA.ObjectToNumber(_sf._vvvvvv5(_tmp,";").Get(1)));
mostCurrent._spnauteur.setSelectedIndex(_auteurposition);
_tmp = mostCurrent._spnauteur.GetItem(_auteurposition);
_spnauteur_itemclick(_auteurposition,_tmp);
_auteurcherche = _tmp;
 };
if (_sf._vvvv5(_ligne,1,1).equals("6") && _ligne.length()>2) { 
_tmp = _sf._vvvv5(_ligne,2,_ligne.length()-1);
_categorieposition = (int)(BA.ObjectToNumber(_sf._vvvvvv5(_tmp,";").Get(1)));
mostCurrent._spncategorie.setSelectedIndex(_categorieposition);
_tmp = mostCurrent._spncategorie.GetItem(_categorieposition);
_spncategorie_itemclick(_categorieposition,_tmp);
_categoriecherchee = _tmp;
 };
if (_sf._vvvv5(_ligne,1,1).equals("7") && _ligne.length()>2) { 
_tmp = _sf._vvvv5(_ligne,2,_ligne.length()-1);
_sujetposition = (int)(BA.ObjectToNumber(_sf._vvvvvv5(_tmp,";").Get(1)));
mostCurrent._spnsujet.setSelectedIndex(_sujetposition);
_tmp = mostCurrent._spnsujet.GetItem(_sujetposition);
_spnsujet_itemclick(_sujetposition,_tmp);
_sujetcherche = _tmp;
 };
if (_sf._vvvv5(_ligne,1,1).equals("8") && _ligne.length()>2) { 
_tmp = _sf._vvvv5(_ligne,2,_ligne.length()-1);
_lettreposition = (int)(BA.ObjectToNumber(_sf._vvvvvv5(_tmp,";").Get(1)));
mostCurrent._spnalphabet.setSelectedIndex(_lettreposition);
_tmp = mostCurrent._spnalphabet.GetItem(_lettreposition);
_spnalphabet_itemclick(_lettreposition,_tmp);
_lettrecherchee = _tmp;
 };
if (_ligne.contains("9Favori")) { 
mostCurrent._cbfavori.setChecked(true);
 };
_ligne = _lecteur.ReadLine();
 }
;
_lecteur.Close();
return "";
}
/**
 * Rebuilds the database from the assets. The four spinners are emptied first because _readdatabase
 * appends to them. Every row is inserted again with the favourite flag "non", so favourites marked
 * before are lost. _readdatabase also draws a new random quote.
 */
public static String  _btnmaj_click() throws Exception{
mostCurrent._spnalphabet.Clear();
mostCurrent._spnauteur.Clear();
mostCurrent._spncategorie.Clear();
mostCurrent._spnsujet.Clear();
if (_sql1.IsInitialized()==false) { 
_sql1.Initialize(File.getDirInternal(),"ginans.db",true);
 };
// The connection is closed and the file deleted, so the existence check below takes the create
// path. The toast appears only when the file is really gone.
_sql1.Close();
File.Delete(File.getDirInternal(),"ginans.db");
if (File.Exists(File.getDirInternal(),"ginans.db")==false) { 
_sql1.Initialize(File.getDirInternal(),"ginans.db",true);
_createdatabase();
_readdatabase();
if (_onlogue) { 
Common.LogImpl("42883604","On a recréé la base",0);};
Common.ToastMessageShow(BA.ObjectToCharSequence("Update finished / Mise \u00e0 jour termin\u00e9e"),true);
 };
return "";
}
/**
 * Builds a search query from the criteria, counts its rows, hands it to the result list and saves
 * the criteria. With the non-stop box checked it only starts that activity. Each criterion sets
 * _critere to 1 so the next one is joined with AND; with no criterion at all nothing is run,
 * written or started.
 */
public static String  _btnrecherche_click() throws Exception{
File.TextWriterWrapper _ecrivain = new File.TextWriterWrapper();
int _echappement = 0;
int _critere = 0;

if (mostCurrent._cbnonstop.getChecked()) { 
Common.StartActivity(processBA,"nonstop");
 }else {
_requete = "SELECT rowid, * FROM tblGinans WHERE ";
// The search text is trimmed in the box itself, kept unescaped in _chainecherchee, and escaped in
// the box only while the condition is built.
if ((mostCurrent._edtrechtexte.getText().trim()).equals("") == false) { 
mostCurrent._edtrechtexte.setText(BA.ObjectToCharSequence(mostCurrent._edtrechtexte.getText().trim()));
_chainecherchee = mostCurrent._edtrechtexte.getText();
// Single quotes are doubled so the text can sit inside a quoted SQL literal. _chainecherchee was
// taken one line earlier, so it keeps the unescaped text, which the edit box shows again once the
// condition is written. That is what infosrecherches.txt records.
mostCurrent._edtrechtexte.setText(BA.ObjectToCharSequence(mostCurrent._edtrechtexte.getText().replace("'","''")));
// A literal % becomes \% and the condition gets ESCAPE '\'. Example: 50% gives ginanTitle ||
// ginanBody LIKE '%50\%%' ESCAPE '\'. Joining both columns lets one pattern match text in either.
if (mostCurrent._edtrechtexte.getText().contains("%")) { 
mostCurrent._edtrechtexte.setText(BA.ObjectToCharSequence(mostCurrent._edtrechtexte.getText().replace("%","\\%")));
_echappement = 1;
 };
_requete = _requete+"ginanTitle || ginanBody LIKE '%"+mostCurrent._edtrechtexte.getText()+"%'";
// _echappement is reset after use, so the second text gets its ESCAPE clause only when it holds a
// % itself.
if (_echappement==1) { 
_requete = _requete+"   ESCAPE '\\'";
_echappement = 0;
 };
mostCurrent._edtrechtexte.setText(BA.ObjectToCharSequence(_chainecherchee));
_critere = 1;
 };
// The second text counts only when both texts are filled and AND or OR is checked; otherwise it is
// ignored.
if ((mostCurrent._edtrechtexte2.getText().trim()).equals("") == false && (mostCurrent._edtrechtexte.getText().trim()).equals("") == false && (mostCurrent._cband.getChecked() || mostCurrent._cbor.getChecked())) { 
mostCurrent._edtrechtexte2.setText(BA.ObjectToCharSequence(mostCurrent._edtrechtexte2.getText().trim()));
_chainecherchee2 = mostCurrent._edtrechtexte2.getText();
mostCurrent._edtrechtexte2.setText(BA.ObjectToCharSequence(mostCurrent._edtrechtexte2.getText().replace("'","''")));
if (mostCurrent._edtrechtexte2.getText().contains("%")) { 
mostCurrent._edtrechtexte2.setText(BA.ObjectToCharSequence(mostCurrent._edtrechtexte2.getText().replace("%","\\%")));
_echappement = 1;
 };
if (mostCurrent._cband.getChecked()) { 
_requete = _requete+" AND ";
 };
// OR puts both texts in parentheses, so the criteria below apply to either text.
if (mostCurrent._cbor.getChecked()) { 
_requete = _requete.replaceFirst("WHERE ","WHERE (")+" OR ";
 };
// Example with OR: "WHERE A" becomes "WHERE (A OR B)" once the closing parenthesis below is added;
// with AND it reads "WHERE A AND B".
_requete = _requete+"ginanTitle || ginanBody LIKE '%"+mostCurrent._edtrechtexte2.getText()+"%'";
if (_echappement==1) { 
_requete = _requete+"   ESCAPE '\\'";
 };
if (mostCurrent._cbor.getChecked()) { 
_requete = _requete+")";
 };
mostCurrent._edtrechtexte2.setText(BA.ObjectToCharSequence(_chainecherchee2));
_critere = 1;
 };
// Quotes are doubled on the static field itself, so _auteurcherche keeps the doubled form and that
// form is written to infosrecherches.txt; the three criteria below do the same. With no search
// text this gives "WHERE  ginanAuthor LIKE '%X%'".
if ((_auteurcherche).equals("") == false) { 
_auteurcherche = _auteurcherche.replace("'","''");
if (_critere==1) { 
_requete = _requete+" AND ";
 };
_requete = _requete+" ginanAuthor LIKE '%"+_auteurcherche+"%'";
_critere = 1;
 };
if ((_categoriecherchee).equals("") == false) { 
_categoriecherchee = _categoriecherchee.replace("'","''");
if (_critere==1) { 
_requete = _requete+" AND ";
 };
_requete = _requete+" ginanType LIKE '%"+_categoriecherchee+"%'";
_critere = 1;
 };
if ((_sujetcherche).equals("") == false) { 
_sujetcherche = _sujetcherche.replace("'","''");
if (_critere==1) { 
_requete = _requete+" AND ";
 };
_requete = _requete+" ginanSubject LIKE '%"+_sujetcherche+"%'";
_critere = 1;
 };
// The letter must equal the first character of the title exactly, so case matters.
if ((_lettrecherchee).equals("") == false) { 
_lettrecherchee = _lettrecherchee.replace("'","''");
if (_critere==1) { 
_requete = _requete+" AND ";
 };
_requete = _requete+" SUBSTR(ginanTitle,1,1) = '"+_lettrecherchee+"'";
_critere = 1;
 };
if (mostCurrent._cbfavori.getChecked()) { 
if (_critere==1) { 
_requete = _requete+" AND ";
 };
_requete = _requete+" ginanFavori = 'oui'";
_critere = 1;
 };
// Random replaces the whole query, so every other criterion is dropped and only row _numerorandom
// can match.
if (mostCurrent._cbrandom.getChecked()) { 
_requete = "SELECT rowid, * FROM tblGinans WHERE rowid = "+BA.NumberToString(_numerorandom);
_critere = 1;
 };
// Counting reuses the query with "rowid, *" replaced by "count()"; more than 100 rows only shows a
// warning and the search goes on.
if (_critere==1) { 
_tmp = _requete;
_tmp = _tmp.replace("rowid, *","count()");
if ((int)(Double.parseDouble(_sql1.ExecQuerySingleResult(_tmp)))>100) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_loc_messbcpresultats),true);
Common.ToastMessageShow(BA.ObjectToCharSequence(_loc_messbcpresultats),true);
 };
if (_onlogue) { 
Common.LogImpl("41966193",_requete,0);};
// The connection is closed before the list starts; _activity_resume reopens it on return.
_sql1.Close();
// query and search strings handed over to the result list
_ecrivain.Initialize(File.OpenOutput(File.getDirInternal(),"infospartagees.txt",false).getObject());
_ecrivain.WriteLine("1requete "+_requete);
_ecrivain.WriteLine("2chaineCherchee "+_chainecherchee);
_ecrivain.WriteLine("3chaineCherchee2 "+_chainecherchee2);
_ecrivain.WriteLine("4provenance "+_provenance);
_ecrivain.Close();
// criteria kept for btnLastSearch, one numbered line per criterion
_ecrivain.Initialize(File.OpenOutput(File.getDirInternal(),"infosrecherches.txt",false).getObject());
if ((mostCurrent._edtrechtexte.getText().trim()).equals("") == false) { 
_ecrivain.WriteLine("1"+mostCurrent._edtrechtexte.getText());
 }else {
_ecrivain.WriteLine("1");
 };
if ((mostCurrent._edtrechtexte2.getText().trim()).equals("") == false) { 
_ecrivain.WriteLine("2"+mostCurrent._edtrechtexte2.getText());
 }else {
_ecrivain.WriteLine("2");
 };
if (mostCurrent._cband.getChecked()) { 
_ecrivain.WriteLine("3AND");
 }else {
_ecrivain.WriteLine("3");
 };
if (mostCurrent._cbor.getChecked()) { 
_ecrivain.WriteLine("4OR");
 }else {
_ecrivain.WriteLine("4");
 };
if ((_auteurcherche).equals("") == false) { 
_ecrivain.WriteLine("5"+_auteurcherche+";"+BA.NumberToString(mostCurrent._spnauteur.getSelectedIndex()));
 }else {
_ecrivain.WriteLine("5");
 };
if ((_categoriecherchee).equals("") == false) { 
_ecrivain.WriteLine("6"+_categoriecherchee+";"+BA.NumberToString(mostCurrent._spncategorie.getSelectedIndex()));
 }else {
_ecrivain.WriteLine("6");
 };
if ((_sujetcherche).equals("") == false) { 
_ecrivain.WriteLine("7"+_sujetcherche+";"+BA.NumberToString(mostCurrent._spnsujet.getSelectedIndex()));
 }else {
_ecrivain.WriteLine("7");
 };
if ((_lettrecherchee).equals("") == false) { 
_ecrivain.WriteLine("8"+_lettrecherchee+";"+BA.NumberToString(mostCurrent._spnalphabet.getSelectedIndex()));
 }else {
_ecrivain.WriteLine("8");
 };
if (mostCurrent._cbfavori.getChecked()) { 
_ecrivain.WriteLine("9Favori");
 }else {
_ecrivain.WriteLine("9");
 };
_ecrivain.Close();
Common.StartActivity(processBA,"lstginan");
 };
 };
return "";
}
/**
 * Opens a fixed store page through a browser intent.
 */
public static String  _btnshare_click() throws Exception{
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser("https://play.google.com/store/apps/details?id=com.imdb.mobile"));
return "";
}
/**
 * Checking AND clears OR, favourite, non-stop and random; unchecking changes nothing. The four
 * other option handlers apply the same rule to their own box.
 */
public static String  _cband_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._cband.getChecked()) { 
mostCurrent._cbor.setChecked(false);
mostCurrent._cbfavori.setChecked(false);
mostCurrent._cbnonstop.setChecked(false);
mostCurrent._cbrandom.setChecked(false);
 };
return "";
}
/**
 * Favourite clears random, AND, OR and non-stop, so favourites can combine with one search text
 * but not with two.
 */
public static String  _cbfavori_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._cbfavori.getChecked()) { 
mostCurrent._cbrandom.setChecked(false);
mostCurrent._cband.setChecked(false);
mostCurrent._cbor.setChecked(false);
mostCurrent._cbnonstop.setChecked(false);
 };
return "";
}
/**
 * Non-stop clears the other four options; _btnrecherche_click then only starts the non-stop
 * activity.
 */
public static String  _cbnonstop_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._cbnonstop.getChecked()) { 
mostCurrent._cbrandom.setChecked(false);
mostCurrent._cbfavori.setChecked(false);
mostCurrent._cband.setChecked(false);
mostCurrent._cbor.setChecked(false);
 };
return "";
}
/**
 * OR clears AND and the three other options, so AND and OR are never both checked.
 */
public static String  _cbor_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._cbor.getChecked()) { 
mostCurrent._cband.setChecked(false);
mostCurrent._cbfavori.setChecked(false);
mostCurrent._cbnonstop.setChecked(false);
mostCurrent._cbrandom.setChecked(false);
 };
return "";
}
/**
 * Checking random clears the other four options and draws a new row id. Example with 250 ginans:
 * Rnd(1, 251) returns 1 to 250, since its upper bound is excluded.
 */
public static String  _cbrandom_checkedchange(boolean _checked) throws Exception{
Common.LogImpl("43670019","Change state of Random",0);
if (mostCurrent._cbrandom.getChecked()) { 
mostCurrent._cbfavori.setChecked(false);
mostCurrent._cband.setChecked(false);
mostCurrent._cbor.setChecked(false);
mostCurrent._cbnonstop.setChecked(false);
// rowids run from 1 to the number of ginans
_numerorandom = Common.Rnd(1,(int)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select count() FROM tblGinans")))+1);
 };
return "";
}
/**
 * Turns relative links that start with a quote and "/heritage" into absolute ones, then repairs
 * characters.
 */
public static String  _cleanarticletitlenews(String _texte) throws Exception{
return _cleancaracteresbizarres(_texte.replace(BA.ObjectToString(Common.Chr(34))+"/heritage",BA.ObjectToString(Common.Chr(34))+"http://archive.example/heritage"));
}
/**
 * One pass replaces each pair of spaces with one, so three spaces become two: "a   b" gives "a
 * b".
 */
public static String  _cleanauthornews(String _texte) throws Exception{
return _cleancaracteresbizarres(_texte.replace("  "," "));
}
/**
 * Each replace scans the whole text in turn, so order matters. "&amp;" goes first, so "&amp;quot;"
 * ends as "'" after the later "&quot;" step. The last replace drops a two-character prefix shared
 * by several longer sequences above; run earlier, it would cut those sequences before they are
 * matched.
 */
public static String  _cleancaracteresbizarres(String _texte) throws Exception{
// repairs UTF-8 text that was decoded as Latin-1, and a few HTML entities
return _texte.replace("&amp;","&").replace("&#039;","'").replace("\u00c3\u00ab","\u00eb")
.replace("\u00c3\u00a1","\u00e1").replace("\u00c3\u00a3","\u00e3").replace("\u00c3\u00a8","\u00e8")
.replace("\u00c3\u00a7","\u00e7").replace("\u00c3\u00aa","\u00ea").replace("\u00c3 ","\u00e0")
.replace("\u00c3\u00a2","\u00e2").replace("\u00c3\u00a9","\u00e9").replace("\u00e2\u20ac\u2122","'")
.replace("\u00e2\u20ac\u0153","'").replace("\u00e2\u20ac\u201c","").replace("\u00c3\u00bb","\u00fb")
.replace("\u00c3\u00b4","\u00f4").replace("\u00e2\u20ac\u201d","").replace("\u00c3\u00af","\u00ef")
.replace("\u00c3\u00b9","\u00f9").replace("\u00c3\u00ae","\u00ee").replace("\u00c5\u201c","\u0153")
.replace("\u00c3\u00b3","\u00f3").replace("\u00c3\u00b3","\u00f3").replace("\u00c2\u00ab","\u00ab ")
.replace("\u00c2\u00bb"," \u00bb").replace("\u00c3\u20ac","\u00c0").replace("\u00c3\u2030","\u00c9")
.replace("\u00e2\u20ac\u00a6","").replace("\u00c3\u2021","\u00c7").replace("\u00c3\u201d","\u00d4")
.replace("\u00c3\u00ba","\u00fa").replace("\u00c3\u0160","\u00ca").replace("\u00e2\u20ac~","'")
.replace("&quot;","'").replace("&#231;","\u00e7").replace("&nbsp;"," ").replace("&lt;/I&gt;","")
.replace("\u00e2\u20ac","");
}
/**
 * Removes the opening span of four date classes and every closing span, keeping only the text
 * inside; other tags stay.
 */
public static String  _cleandatenews(String _texte) throws Exception{
return _texte.replace("<span class="+BA.ObjectToString(Common.Chr(34))+"date-display-single"+BA.ObjectToString(Common.Chr(34))+">","")
.replace("<span class="+BA.ObjectToString(Common.Chr(34))+"date-display-start"+BA.ObjectToString(Common.Chr(34))+">","")
.replace("<span class="+BA.ObjectToString(Common.Chr(34))+"date-display-separator"+BA.ObjectToString(Common.Chr(34))+">","")
.replace("<span class="+BA.ObjectToString(Common.Chr(34))+"date-display-end"+BA.ObjectToString(Common.Chr(34))+">","")
.replace("</span>","");
}
/**
 * Keeps only the link target: <a href="X">download audio file</a> becomes X. Anchors with any
 * other text keep their closing part.
 */
public static String  _cleandownloadaudio(String _texte) throws Exception{
return _texte.replace("<a href="+BA.ObjectToString(Common.Chr(34)),"")
.replace(BA.ObjectToString(Common.Chr(34))+">download audio file</a>","");
}
/**
 * Strips the field-item div and every closing div; _cleanliteratureaudio, _cleannewseventaudio,
 * _cleanplaceaudio and _cleantextlinkaudio run the same two replaces.
 */
public static String  _cleaneventaudio(String _texte) throws Exception{
return _texte.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field-item"+BA.ObjectToString(Common.Chr(34))+">","").replace("</div>","");
}
/**
 * Same link rewrite as _cleanarticletitlenews, followed by character repair.
 */
public static String  _cleaneventnews(String _texte) throws Exception{
return _cleancaracteresbizarres(_texte.replace(BA.ObjectToString(Common.Chr(34))+"/heritage",BA.ObjectToString(Common.Chr(34))+"http://archive.example/heritage"));
}
/**
 * Link rewrite only, with no character repair; _cleaninfoaudio and _cleanlinkaudio do the same.
 */
public static String  _cleanimagenews(String _texte) throws Exception{
return _texte.replace(BA.ObjectToString(Common.Chr(34))+"/heritage",BA.ObjectToString(Common.Chr(34))+"http://archive.example/heritage");
}
public static String  _cleaninfoaudio(String _texte) throws Exception{
return _texte.replace(BA.ObjectToString(Common.Chr(34))+"/heritage",BA.ObjectToString(Common.Chr(34))+"http://archive.example/heritage");
}
public static String  _cleanlinkaudio(String _texte) throws Exception{
return _texte.replace(BA.ObjectToString(Common.Chr(34))+"/heritage",BA.ObjectToString(Common.Chr(34))+"http://archive.example/heritage");
}
public static String  _cleanliteratureaudio(String _texte) throws Exception{
return _texte.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field-item"+BA.ObjectToString(Common.Chr(34))+">","").replace("</div>","");
}
public static String  _cleannewseventaudio(String _texte) throws Exception{
return _texte.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field-item"+BA.ObjectToString(Common.Chr(34))+">","").replace("</div>","");
}
public static String  _cleanplaceaudio(String _texte) throws Exception{
return _texte.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field-item"+BA.ObjectToString(Common.Chr(34))+">","").replace("</div>","");
}
/**
 * Reduces a node link to its id and text. Example: <a href="/heritage/node/12">Title</a> becomes
 * <a href="12">Title</a>, then 12">Title</a>, then 12 Title</a>; the closing tag stays.
 */
public static String  _cleanreferencequotes(String _texte) throws Exception{
return _texte.replace(BA.ObjectToString(Common.Chr(34))+"/heritage/node/",""+BA.ObjectToString(Common.Chr(34)))
.replace("<a href="+BA.ObjectToString(Common.Chr(34)),"")
.replace(BA.ObjectToString(Common.Chr(34))+">"," ");
}
/**
 * Opening divs of the listed classes become a space so the words on each side stay apart; closing
 * divs are removed. Each pattern ends with the quote and ">", so "field-item" never matches inside
 * "field-items" and the order of the steps does not matter.
 */
public static String  _cleantexteginan(String _texte) throws Exception{
return _texte.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field field-type-text field-field-author"+BA.ObjectToString(Common.Chr(34))+">"," ")
.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field-items"+BA.ObjectToString(Common.Chr(34))+">"," ")
.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field-item"+BA.ObjectToString(Common.Chr(34))+">"," ")
.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field-label-inline-first"+BA.ObjectToString(Common.Chr(34))+">"," ")
.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field field-type-text field-field-source"+BA.ObjectToString(Common.Chr(34))+">"," ")
.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field field-type-number-integer field-field-verses"+BA.ObjectToString(Common.Chr(34))+">"," ")
.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field field-type-text field-field-secondary-title"+BA.ObjectToString(Common.Chr(34))+">"," ")
.replace("</div>","");
}
/**
 * Same three steps as _cleanreferencequotes, then character repair; _cleantextquotes is identical.
 */
public static String  _cleantextetraduction(String _texte) throws Exception{
return _cleancaracteresbizarres(_texte.replace(BA.ObjectToString(Common.Chr(34))+"/heritage/node/",""+BA.ObjectToString(Common.Chr(34)))
.replace("<a href="+BA.ObjectToString(Common.Chr(34)),"")
.replace(BA.ObjectToString(Common.Chr(34))+">"," "));
}
public static String  _cleantextlinkaudio(String _texte) throws Exception{
return _texte.replace("<div class="+BA.ObjectToString(Common.Chr(34))+"field-item"+BA.ObjectToString(Common.Chr(34))+">","").replace("</div>","");
}
public static String  _cleantextquotes(String _texte) throws Exception{
return _cleancaracteresbizarres(_texte.replace(BA.ObjectToString(Common.Chr(34))+"/heritage/node/",""+BA.ObjectToString(Common.Chr(34)))
.replace("<a href="+BA.ObjectToString(Common.Chr(34)),"")
.replace(BA.ObjectToString(Common.Chr(34))+">"," "));
}
/**
 * Expects a new, empty database: the CREATE TABLE statements have no existence check and run
 * outside any try, so callers run it only after finding the file missing. Each asset file holds an
 * object whose "nodes" list goes into one table inside its own transaction. If an insert fails,
 * the error is logged, TransactionSuccessful is skipped and EndTransaction rolls back that table's
 * rows, while the next import still runs.
 */
public static String  _createdatabase() throws Exception{
JSONParser _parser = new JSONParser();
Map _racine = null;
List _noeuds = null;
Map _noeud = null;
String _corps = "";
String _lienaudio = "";
String _lientexte = "";
String _telechargement = "";
int _i = 0;
int _limite = 0;

_tmp = "";
_requete = "CREATE TABLE tblGinans (ginanID TEXT, ginanType TEXT, ginanTitle TEXT, ginanAuthor TEXT, ";
_requete = _requete+"ginanSubject TEXT, ginanSource TEXT, ginanVerses TEXT, ginanRaag TEXT, ginanSecondaryTitle TEXT, ";
_requete = _requete+"ginanBody TEXT, ginanFavori TEXT)";
_sql1.ExecNonQuery(_requete);
_requete = "CREATE TABLE tblTraductions (traductionID TEXT, traductionTitle TEXT, traductionAuthor TEXT, traductionSubject TEXT, ";
_requete = _requete+"traductionSource TEXT, traductionBody TEXT, traductionGinanTitle TEXT)";
_sql1.ExecNonQuery(_requete);
_requete = "CREATE TABLE tblAudios (audioLink TEXT, audioDuration TEXT, audioType TEXT, audioAlbum TEXT, ";
_requete = _requete+"audioArtist TEXT, audioTextLink TEXT, audioDownload TEXT)";
_sql1.ExecNonQuery(_requete);
if (_onlogue) { 
Common.LogImpl("4327748","1.*********TABLES CRÉÉES",0);};
// ginan2.json feeds tblGinans; the eleven values follow the column order, with the body cleaned
// and the favourite flag set to "non".
_parser.Initialize(File.ReadString(File.getDirAssets(),"ginan2.json"));
_racine = _parser.NextObject();
_noeuds = AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_racine.Get("nodes")));
_sql1.BeginTransaction();
try {
_limite = _noeuds.getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
_noeud = AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_noeuds.Get(_i)));
_requete = "INSERT INTO tblGinans VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
_corps = _cleantexteginan(BA.ObjectToString(_noeud.Get("Body")));
_sql1.ExecNonQuery2(_requete,Common.ArrayToList(new Object[]{_noeud.Get("ID"),_noeud.Get("Ginan Type"),_noeud.Get("Title"),_noeud.Get("Author"),_noeud.Get("Subject"),_noeud.Get("Source"),_noeud.Get("Verses"),_noeud.Get("Raag"),_noeud.Get("Secondary Title"),_corps,"non"}));
}
_sql1.TransactionSuccessful();
} catch (Exception e) {
processBA.setLastException(e);
Common.LogImpl("4327768",Common.LastException(mostCurrent.activityBA).getMessage(),0);
}
_sql1.EndTransaction();
if (_onlogue) { 
Common.LogImpl("4327771","1.*********MAIN GINANS IMPORTÉS",0);};
// ginan1.json feeds tblTraductions, seven values per row with the body cleaned and
// character-repaired.
_parser.Initialize(File.ReadString(File.getDirAssets(),"ginan1.json"));
_racine = _parser.NextObject();
_noeuds = AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_racine.Get("nodes")));
_sql1.BeginTransaction();
try {
_limite = _noeuds.getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
_noeud = AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_noeuds.Get(_i)));
_requete = "INSERT INTO tblTraductions VALUES (?, ?, ?, ?, ?, ?, ?)";
_corps = _cleantextetraduction(BA.ObjectToString(_noeud.Get("Body")));
_sql1.ExecNonQuery2(_requete,Common.ArrayToList(new Object[]{_noeud.Get("ID"),_noeud.Get("Title"),_noeud.Get("Author"),_noeud.Get("Subject"),_noeud.Get("Source"),_corps,_noeud.Get("Ginan Title")}));
}
_sql1.TransactionSuccessful();
} catch (Exception e) {
processBA.setLastException(e);
Common.LogImpl("4327788",Common.LastException(mostCurrent.activityBA).getMessage(),0);
}
_sql1.EndTransaction();
// ginan3.json feeds tblAudios; the audio link, text link and download fields are cleaned before
// the insert.
_parser.Initialize(File.ReadString(File.getDirAssets(),"ginan3.json"));
_racine = _parser.NextObject();
_noeuds = AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_racine.Get("nodes")));
_sql1.BeginTransaction();
try {
_limite = _noeuds.getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
_noeud = AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_noeuds.Get(_i)));
_requete = "INSERT INTO tblAudios VALUES (?, ?, ?, ?, ?, ?, ?)";
_lienaudio = _cleanlinkaudio(BA.ObjectToString(_noeud.Get("Audio Link")));
_lientexte = _cleantextlinkaudio(BA.ObjectToString(_noeud.Get("Text Link")));
_telechargement = _cleandownloadaudio(BA.ObjectToString(_noeud.Get("Download")));
_sql1.ExecNonQuery2(_requete,Common.ArrayToList(new Object[]{_lienaudio,_noeud.Get("Duration"),_noeud.Get("Type"),_noeud.Get("Album"),_noeud.Get("Artist"),_lientexte,_telechargement}));
}
_sql1.TransactionSuccessful();
} catch (Exception e) {
processBA.setLastException(e);
Common.LogImpl("4327811",Common.LastException(mostCurrent.activityBA).getMessage(),0);
}
_sql1.EndTransaction();
if (_onlogue) { 
Common.LogImpl("4327815","3.*********AUDIOS IMPORTÉS",0);};
_tmp = "";
return "";
}
/**
 * Creates fresh view wrappers for this instance and resets criteria, HTML wrappers, localized
 * texts and the version, all before activity_create; LoadLayout then binds the wrappers, and
 * _languecourante and _readdatabase fill the rest.
 */
public static String  _globals() throws Exception{
mostCurrent._btnrecherche = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._edtrechtexte = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtrechtexte2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnlrecents = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlrecherche = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._wvrecents = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnlastsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cband = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._cbor = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._edtdate = new anywheresoftware.b4a.objects.EditTextWrapper();
_auteurcherche = "";
_auteurposition = 0;
_categoriecherchee = "";
_categorieposition = 0;
_sujetcherche = "";
_sujetposition = 0;
_lettrecherchee = "";
_lettreposition = 0;
_tmp = "";
_codehtml1 = "";
_codehtml2 = "";
_boldhtml1 = "";
_boldhtml2 = "";
_centrehtml1 = "";
_centrehtml2 = "";
mostCurrent._btnhasard = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._logofacebook = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._logotwitter = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._logoheritage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._cbspeech = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._cbentrevues = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._tmpphone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._btncourriel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblquotehasard = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._spnalphabet = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spnauteur = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spncategorie = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spnsujet = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cbfavori = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._cbrandom = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._cbnonstop = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_numerorandom = 0;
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
_maversion = "";
mostCurrent._btnshare = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Handles finished downloads raised as "jobdone": a successful job named "getjson" is parsed, a
 * failure logs its message, and every job is released. The progress dialog is hidden in all cases.
 */
public static String  _jobdone(ca.drarorex.httpjob _j) throws Exception{
Common.ProgressDialogHide();
if (_j._success) { 
if (_j._jobname.equals("getjson")) { 
_parsejson(_j._getstring());
 };
 }else {
Common.LogImpl("42686990",_j._errormessage,0);
 };
_j._release();
return "";
}
/**
 * Copies each text from jelocalise._lstdefaut, then sets texts and hints on the views, so the
 * layout must already be loaded. The title gets a space and _maversion added: a title T becomes "T
 * 9.01".
 */
public static String  _languecourante() throws Exception{
_loc_cbet = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("cbET"));
_loc_cbou = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("cbOU"));
_loc_hintrecherchetexte = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("hintRechercheTexte"));
_loc_rechercheauteur = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("rechercheAuteur"));
_loc_recherchesujet = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("rechercheSujet"));
_loc_recherchecategorie = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("rechercheCategorie"));
_loc_recherchelettre = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("rechercheLettre"));
_loc_recherchedate = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("rechercheDate"));
_loc_cbspeeches = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("cbSpeeches"));
_loc_cbentrevues = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("cbEntrevues"));
_loc_btnrecherche = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("btnRecherche"));
_loc_messquoteauhasard = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messQuoteAuHasard"));
_loc_menuapropos = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("menuAPropos"));
_loc_menumaj = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("menuMAJ"));
_loc_resultatrecherche = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("resultatRecherche"));
_loc_criteres = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("criteres"));
_loc_messtrierpar = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messTrierPar"));
_loc_ordretri = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("ordreTri"));
_loc_criteretriauteur = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("CritereTriAuteur"));
_loc_messrecherche = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messRecherche"));
_loc_hintrechercheliste = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("hintRechercheListe"));
_loc_hintrecherche = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("hintRecherche2"));
_loc_messvide = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messVide"));
_loc_messdebut = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messDebut"));
_loc_messfin = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messFin"));
_loc_messtrouve = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messTrouve"));
_loc_messparcourir = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("parcourirResultats"));
_loc_messapropos = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messAPropos"));
_loc_messbcpresultats = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messBcpResultats"));
_loc_messtitre = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messTitre"))+" "+_maversion;
_loc_messservice1 = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messService1"));
_loc_messservice2 = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messService2"));
mostCurrent._cband.setText(BA.ObjectToCharSequence(_loc_cbet));
mostCurrent._cbor.setText(BA.ObjectToCharSequence(_loc_cbou));
mostCurrent._edtrechtexte.setHint(_loc_hintrecherchetexte);
mostCurrent._edtrechtexte2.setHint(_loc_hintrecherchetexte);
mostCurrent._btnrecherche.setText(BA.ObjectToCharSequence(_loc_btnrecherche));
mostCurrent._cbfavori.setText(BA.ObjectToCharSequence(mostCurrent._jelocalise._lstdefaut.Get("messFavori")));
mostCurrent._cbrandom.setText(BA.ObjectToCharSequence(mostCurrent._jelocalise._lstdefaut.Get("messAleatoire")));
mostCurrent._cbnonstop.setText(BA.ObjectToCharSequence(mostCurrent._jelocalise._lstdefaut.Get("messNonStop")));
mostCurrent._btnlastsearch.setText(BA.ObjectToCharSequence(mostCurrent._jelocalise._lstdefaut.Get("btnLastSearch")));
return "";
}
/**
 * Opens a fixed page through a browser intent; the next two handlers do the same with their own
 * addresses.
 */
public static String  _logofacebook_click() throws Exception{
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser("https://www.facebook.com/SampleArchive"));
return "";
}
public static String  _logoheritage_click() throws Exception{
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser("https://archive.example"));
return "";
}
public static String  _logotwitter_click() throws Exception{
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser("https://twitter.com/intent/follow?original_referer=http%3A%2F%2Farchive.example%2Fhtml%2F&ref_src=twsrc%5Etfw&region=follow_link&screen_name=SampleArchive&tw_p=followbutton"));
return "";
}
/**
 * Expects a top-level JSON array of objects, unlike _btnjson_click, which reads an object holding
 * "infos". Each entry's version, datemaj and description are read and logged when logging is on;
 * nothing is stored.
 */
public static String  _parsejson(String _stringjson) throws Exception{
JSONParser _jp = null;
List _menuitems = null;
Map _q = null;
String _version = "";
String _datemaj = "";
String _descript = "";
int _l = 0;

_jp = new JSONParser();
_jp.Initialize(_stringjson);
_menuitems = _jp.NextArray();
{
final int _limite = _menuitems.getSize()-1;
for (_l = 0; _l <= _limite; _l++) {
_q = AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_menuitems.Get(_l)));
_version = BA.ObjectToString(_q.Get("version"));
_datemaj = BA.ObjectToString(_q.Get("datemaj"));
_descript = BA.ObjectToString(_q.Get("description"));
if (_onlogue) { 
Common.LogImpl("42752536","StringJSON : "+_stringjson,0);};
if (_onlogue) { 
Common.LogImpl("42752537","version : "+_version,0);};
if (_onlogue) { 
Common.LogImpl("42752538","datemaj : "+_datemaj,0);};
if (_onlogue) { 
Common.LogImpl("42752539","description : "+_descript,0);};
 }
};
return "";
}
/**
 * Adds the prompt first, so position 0 means no letter, then each capital A to Z that starts at
 * least one title. One count query runs per letter, 26 in all; titles that start with a lowercase
 * or accented letter add no entry.
 */
public static String  _populatealphabetspinner() throws Exception{
List _alphabet = null;
int _i = 0;
String _texteref = "";
String _sql = "";

_alphabet = new List();
_alphabet.Initialize();
_alphabet.AddAll(Common.ArrayToList(new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"}));
mostCurrent._spnalphabet.setDropdownBackgroundColor(Common.Colors.ARGB(255,38,100,159));
mostCurrent._spnalphabet.setDropdownTextColor(Common.Colors.White);
mostCurrent._spnalphabet.AddAll(Common.ArrayToList(new String[]{_loc_recherchelettre}));
{
final int _limite = _alphabet.getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
_texteref = BA.ObjectToString(_alphabet.Get(_i));
_sql = "Select count() FROM tblGinans WHERE SUBSTR(ginanTitle,1,1) = '"+_texteref+"'";
// only letters that start at least one title are offered
if ((int)(Double.parseDouble(_sql1.ExecQuerySingleResult(_sql)))!=0) { 
mostCurrent._spnalphabet.Add(_texteref);
 };
 }
};
return "";
}
/**
 * Runs each module's process globals once per process, in the order listed. The flag is set before
 * the calls, so a failure is not retried; any exception is wrapped in a RuntimeException and stops
 * creation.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        b4a.example.dateutils._process_globals();
main._process_globals();
starter._process_globals();
apropos._process_globals();
jelocalise._process_globals();
moditimer._process_globals();
splash._process_globals();
afficheginan._process_globals();
lstginan._process_globals();
nonstop._process_globals();
moditimer2._process_globals();
dbutils._process_globals();
statemanager._process_globals();
httputils2service._process_globals();
xuiviewsutils._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Creates the process-wide objects: the string helper, the SQL wrapper (not yet open), and the
 * permission and sharing helpers.
 */
public static String  _process_globals() throws Exception{
_sf = new stringfunctions();
_requete = "";
_chainecherchee = "";
_chainecherchee2 = "";
_provenance = "";
_onlogue = false;
_sql1 = new anywheresoftware.b4a.sql.SQL();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_social = new ca.drarorex.socialshare();
return "";
}
/**
 * Draws a row id from 1 to the row count, puts the prompt and "(id/total)" in the label and the
 * row's body in the web view. Example: 250 rows and id 17 give "(17/250)". If no row has that id
 * the loop does not run, the label keeps its old text and the page shows no body.
 */
public static String  _quoteauhasard() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cur1 = null;
int _nbremax = 0;

_requete = "Select count() FROM tblGinans";
_nbremax = (int)(Double.parseDouble(_sql1.ExecQuerySingleResult("Select count() FROM tblGinans")));
Common.LogImpl("41703945","Nombre de ginans dans la base : "+BA.NumberToString(_nbremax),0);
_tmp = _codehtml1;
// rowids run from 1 to the number of ginans
_numerorandom = Common.Rnd(1,_nbremax+1);
_requete = "SELECT rowid, * FROM tblGinans WHERE rowid = "+BA.NumberToString(_numerorandom);
_cur1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql1.ExecQuery(_requete));
while (_cur1.NextRow()) {
mostCurrent._lblquotehasard.setText(BA.ObjectToCharSequence(_loc_messquoteauhasard+"\n("+BA.NumberToString(_cur1.GetInt("rowid"))+"/"+BA.NumberToString(_nbremax)+")"));
_tmp = _tmp+_cur1.GetString("ginanBody");
 }
;
mostCurrent._wvrecents.setZoomEnabled(false);
mostCurrent._wvrecents.LoadHtml(_codehtml1+_tmp+_codehtml2);
return "";
}
/**
 * Sets the HTML wrappers, makes sure the database is open, shows a random quote, then fills the
 * author, category, subject and letter spinners, each with its prompt at position 0. It appends
 * without clearing, so callers start from empty spinners: a new instance has fresh wrappers and
 * _btnmaj_click clears them first.
 */
public static String  _readdatabase() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rst1 = null;
List _items1 = null;
Map _item2 = null;
int _i = 0;
String _itemtxt = "";

_tmp = "";
_items1 = new List();
_item2 = new Map();
_boldhtml1 = "<b>";
_boldhtml2 = "</b>";
_centrehtml1 = "<center>";
_centrehtml2 = "</center>";
// Style wrapper used by every page loaded in the web view; it must be set before _quoteauhasard
// runs just below.
_codehtml1 = "<body style="+BA.ObjectToString(Common.Chr(34))+"color:black;font-size:13px;background-color:#FCFCFC;margin:0.3em;padding:0.3em;width:95%;float:center;"+BA.ObjectToString(Common.Chr(34))+">";
_codehtml2 = "</body>";
_tmp = "5. *********************On commence À LIRE\n";
if (_onlogue) { 
Common.LogImpl("41572885","5. *********************On commence À LIRE\n",0);};
if (_sql1.IsInitialized()==false) { 
_sql1.Initialize(File.getDirInternal(),"ginans.db",true);
 };
_quoteauhasard();
_items1.Initialize();
_items1.Add(_loc_rechercheauteur);
// Distinct authors sorted with UNICODE collation; empty values and the text "null" are left out,
// after the prompt added above.
_requete = "Select DISTINCT ginanAuthor FROM tblGinans ORDER BY ginanAuthor COLLATE UNICODE";
_rst1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql1.ExecQuery(_requete));
while (_rst1.NextRow()) {
if ((_rst1.GetString("ginanAuthor")).equals("null") == false && (_rst1.GetString("ginanAuthor")).equals("") == false) { 
_items1.Add(_rst1.GetString("ginanAuthor"));
 };
 }
;
if (_onlogue) { 
Common.LogImpl("41572907","Largeur : "+BA.NumberToString(mostCurrent._activity.getWidth()),0);};
if (_onlogue) { 
Common.LogImpl("41572908","Hauteur : "+BA.NumberToString(mostCurrent._activity.getHeight()),0);};
mostCurrent._spnauteur.setSelectedIndex(0);
mostCurrent._spncategorie.setSelectedIndex(0);
mostCurrent._spnsujet.setSelectedIndex(0);
mostCurrent._spnalphabet.setSelectedIndex(0);
mostCurrent._spnauteur.setDropdownBackgroundColor(Common.Colors.ARGB(255,38,100,159));
mostCurrent._spnauteur.setDropdownTextColor(Common.Colors.White);
mostCurrent._spnauteur.AddAll(_items1);
_rst1.Close();
if (_onlogue) { 
Common.LogImpl("41572936","Populate Auteur terminé",0);};
// a field may hold several values separated by '|'; the map keeps each one once
_item2.Initialize();
// Each part that _sf._vvvvvv5 returns for a type value is trimmed and used as a map key, so
// repeats collapse: if two rows give the parts A, B and B, the keys are A and B. The keys are then
// listed, sorted case-insensitively and added after the prompt.
_requete = "Select ginanType FROM tblGinans ORDER BY ginanType COLLATE UNICODE";
_rst1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql1.ExecQuery(_requete));
if (_onlogue) { 
Common.LogImpl("41572945","Exec query faite",0);};
while (_rst1.NextRow()) {
if ((_rst1.GetString("ginanType")).equals("null") == false && (_rst1.GetString("ginanType")).equals("") == false) { 
_items1.Initialize();
_items1 = _sf._vvvvvv5(_rst1.GetString("ginanType"),"\\|");
{
final int _limite = _items1.getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
_itemtxt = BA.ObjectToString(_items1.Get(_i));
_item2.Put(_itemtxt.trim(),_itemtxt.trim());
 }
};
 };
 }
;
_rst1.Close();
_items1.Initialize();
{
final int _limite = _item2.Keys().getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
_items1.Add(BA.ObjectToString(_item2.Keys().Get(_i)).trim());
 }
};
_items1.SortCaseInsensitive(true);
mostCurrent._spncategorie.setDropdownBackgroundColor(Common.Colors.ARGB(255,38,100,159));
mostCurrent._spncategorie.setDropdownTextColor(Common.Colors.White);
mostCurrent._spncategorie.AddAll(Common.ArrayToList(new String[]{_loc_recherchecategorie}));
mostCurrent._spncategorie.AddAll(_items1);
_item2.Initialize();
// Subjects go through the same steps as types: split parts, trimmed map keys, sorted list after
// the prompt.
_requete = "Select ginanSubject FROM tblGinans ORDER BY ginanSubject COLLATE UNICODE";
_rst1 = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql1.ExecQuery(_requete));
if (_onlogue) { 
Common.LogImpl("41572981","Exec query faite",0);};
while (_rst1.NextRow()) {
if ((_rst1.GetString("ginanSubject")).equals("null") == false && (_rst1.GetString("ginanSubject")).equals("") == false) { 
_items1.Initialize();
_items1 = _sf._vvvvvv5(_rst1.GetString("ginanSubject"),"\\|");
{
final int _limite = _items1.getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
_itemtxt = BA.ObjectToString(_items1.Get(_i));
_item2.Put(_itemtxt.trim(),_itemtxt.trim());
 }
};
 };
 }
;
_items1.Initialize();
{
final int _limite = _item2.Keys().getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
_items1.Add(BA.ObjectToString(_item2.Keys().Get(_i)).trim());
 }
};
_items1.SortCaseInsensitive(true);
mostCurrent._spnsujet.setDropdownBackgroundColor(Common.Colors.ARGB(255,38,100,159));
mostCurrent._spnsujet.setDropdownTextColor(Common.Colors.White);
mostCurrent._spnsujet.AddAll(Common.ArrayToList(new String[]{_loc_recherchesujet}));
mostCurrent._spnsujet.AddAll(_items1);
_populatealphabetspinner();
// Reselects the prompt now that the spinners hold their items.
mostCurrent._spnauteur.setSelectedIndex(0);
mostCurrent._spncategorie.setSelectedIndex(0);
mostCurrent._spnsujet.setSelectedIndex(0);
mostCurrent._spnalphabet.setSelectedIndex(0);
if (_onlogue) { 
Common.LogImpl("41573016","6. ************* Fin de la lecture",0);};
_rst1.Close();
return "";
}
/**
 * Stops the second timer service when the task is removed.
 */
public static String  _service_taskremoved() throws Exception{
Common.LogImpl("43932161","XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",0);
Common.StopService(processBA,moditimer2.getObject());
return "";
}
/**
 * Only on API 21 and later: lets the window draw the status bar background, clears translucency
 * and sets the color, then adds the light-status-bar flag to the decor view's current flags with a
 * bitwise OR so the other flags are kept.
 */
public static String  _setstatusbarcolor(int _sbcolor) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _wnd = null;
anywheresoftware.b4j.object.JavaObject _decor = null;

if (Phone.getSdkVersion()>20) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
_wnd = _jo.RunMethodJO("getWindow",(Object[])(Common.Null));
_wnd.RunMethod("addFlags",new Object[]{android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
_wnd.RunMethod("clearFlags",new Object[]{android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
_wnd.RunMethod("setStatusBarColor",new Object[]{_sbcolor});
_decor = _wnd.RunMethodJO("getDecorView",(Object[])(Common.Null));
_decor.RunMethod("setSystemUiVisibility",new Object[]{Common.Bit.Or(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,(int)(BA.ObjectToNumber(_decor.RunMethod("getSystemUiVisibility",(Object[])(Common.Null)))))});
 };
return "";
}
/**
 * Shows the asset page in the web view inside the HTML wrappers; before _readdatabase runs those
 * wrappers are empty.
 */
public static String  _showglossaire() throws Exception{
String _texte = "";

_texte = File.GetText(File.getDirAssets(),"apropos.html");
mostCurrent._wvrecents.setZoomEnabled(false);
mostCurrent._wvrecents.LoadHtml(_codehtml1+_texte+_codehtml2);
return "";
}
/**
 * Position 0 is the prompt item and clears the letter criterion; any other position stores the
 * chosen letter and its position. Example: picking the third item stores its text and 2.
 */
public static String  _spnalphabet_itemclick(int _position,Object _value) throws Exception{
Phone.HideKeyboard(mostCurrent._activity);
_lettrecherchee = BA.ObjectToString(_value);
_lettreposition = _position;
if (_position==0) { 
_lettrecherchee = "";
_lettreposition = _position;
 };
return "";
}
/**
 * Same rule as the letter spinner, for the author criterion.
 */
public static String  _spnauteur_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
Phone.HideKeyboard(mostCurrent._activity);
_auteurcherche = BA.ObjectToString(_value);
_auteurposition = _position;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.Initialize(mostCurrent.activityBA,"Label1");
new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString().Initialize(_label.getText());
if (_position==0) { 
_auteurcherche = "";
_auteurposition = _position;
 };
return "";
}
/**
 * Same rule as the letter spinner, for the category criterion.
 */
public static String  _spncategorie_itemclick(int _position,Object _value) throws Exception{
Phone.HideKeyboard(mostCurrent._activity);
_categoriecherchee = BA.ObjectToString(_value);
_categorieposition = _position;
if (_position==0) { 
_categoriecherchee = "";
_categorieposition = _position;
 };
return "";
}
/**
 * Same rule as the letter spinner, for the subject criterion.
 */
public static String  _spnsujet_itemclick(int _position,Object _value) throws Exception{
Phone.HideKeyboard(mostCurrent._activity);
_sujetcherche = BA.ObjectToString(_value);
_sujetposition = _position;
if (_position==0) { 
_sujetcherche = "";
_sujetposition = _position;
 };
return "";
}
/**
 * Searches tblAudios for an EventAudio value containing the id, which is bound as a parameter
 * inside %...%. The loop stops at the first row that contains it, leaving the cursor there so
 * DownloadAudio is read from that row; with no match it returns an empty string. Example: id 12345
 * matches any EventAudio holding those five digits.
 */
public static String  _trouveaudio(String _nodeid) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String _query = "";
boolean _found = false;
String _downloadaudio = "";

_query = "SELECT rowid, * FROM tblAudios WHERE EventAudio LIKE ?";
_rs = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql1.ExecQuery2(_query,new String[]{"%"+_nodeid+"%"}));
_found = false;
while (_rs.NextRow()) {
if (_rs.GetString("EventAudio").contains(_nodeid)) { 
_found = true;
break;
 };
 }
;
if (_found==false) { 
_rs.Close();
return "";
 };
_downloadaudio = _rs.GetString("DownloadAudio");
_rs.Close();
return _downloadaudio;
}
/**
 * Text changes are ignored; the boxes are read only when the search button is clicked.
 */
public static String  _edtrechtexte_textchanged(String _old,String _new) throws Exception{
return "";
}
public static String  _edtrechtitre_textchanged(String _old,String _new) throws Exception{
return "";
}
}
