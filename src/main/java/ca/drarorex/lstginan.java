/*
 * Shows the rows of the tblGinans table in ginans.db that match a query handed over through
 * infospartagees.txt, lets the user narrow them by body text or re-sort them by title or author,
 * and opens a chosen row in the afficheginan activity. Android lifecycle callbacks are forwarded
 * as named events to the static handlers below through processBA. onCreate waits for the first
 * layout, and afterFirstLayout then raises globals, activity_create and activity_resume in that
 * order. _activity_create reads the shared file, applies localized strings, builds the toolbar and
 * criteria summary, and calls _readdatabase, which fills clv1 and records the found row ids. The
 * static query text, _sql1 and _nbtrouves are shared by every handler, and each handler that
 * leaves the screen closes _sql1, so _activity_resume and _readdatabase reopen it when needed.
 */
package ca.drarorex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example3.customlistview;

import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class lstginan extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that currently owns the screen; it is set in onCreate and onResume and cleared
	 * in onPause, and the static handlers reach all views through it.
	 */
	public static lstginan mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero layout width, so later polls stop and
	 * afterFirstLayout runs only once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, and passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    ActivityWrapper _activity;
    BA activityBA;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * Weak reference to the last instance that paused without finishing, so onCreate can finish it
	 * when a new instance starts and no two copies stay alive.
	 */
	public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Null until the first key press, then caches whether an activity_keypress handler exists, so
     * the lookup runs only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Text span that adds a fixed amount to the paint's baseline shift. It changes both the drawn and
 * the measured state, so line metrics agree with where the text is drawn, and it adds to any shift
 * already set by other spans.
 */
public static class VerticalAlignedSpan extends MetricAffectingSpan {
    int shift;

    /** Shifts the text baseline by the given amount. */
    public VerticalAlignedSpan(int shift) {
        this.shift = shift;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.baselineShift += shift;
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.baselineShift += shift;
    }
}

    public lstginan() {
    }
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, because the layout polling and every event handler reach the
        // activity only through this static field.
        mostCurrent = this;
		// The process-wide BA is built only once per process. Later creations reuse it and instead
		// finish any earlier instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ca.drarorex", "ca.drarorex.lstginan");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (lstginan).");
				p.finish();
			}
		}
        // Kept marked as paused until afterFirstLayout has raised activity_create, so events are
        // not delivered to a half-built activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Cleared here and set again in afterFirstLayout, so nothing in the process reaches the BA
        // of an instance that is being replaced.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The runnable is posted only when the starter helper returns true; otherwise the helper
        // is given wl and is left to run it once starting is done.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then fixes the layout params to
	 * the measured size and hands over to afterFirstLayout. A poll stops at once when the layout
	 * is already done or no instance is current.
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
			// Pinning the measured width and height keeps later layout loads working against a
			// stable activity size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and activity wrapper, resets view ids, then runs process globals,
	 * activity globals, activity_create and activity_resume in that order. It returns early when
	 * this instance is no longer the current one, so a replaced instance never raises these
	 * events.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ca.drarorex", "ca.drarorex.lstginan");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarting the id counter gives the views created by this instance's layouts fresh ids.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first and the wrapper is
        // reinitialized before the normal create sequence runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ca.drarorex.lstginan", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
            BA.LogInfo("** Activity (lstginan) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after the first activity_create, so a later creation in the same process
		// receives false.
		isFirst = false;
		// Checked again because activity_create runs handler code, after which this instance may
		// no longer be the current one; resume is then not raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (lstginan) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Rebuilds the options menu so that items added during activity_create, such as
				// the About entry, appear. A failure is only printed.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects items added through the activity wrapper; onCreateOptionsMenu turns them into real
	 * menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick handler exists. A
	 * hook that returns true takes over the menu completely, and with no collected items the
	 * method returns false so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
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
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged for the bar are shown there when there is room; the reflective
                    // call is wrapped so a failure only prints the error.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased so it matches handler names; for example the item added
			// as "btnAPropos" raises btnapropos_click and so reaches _btnapropos_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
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
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
    	/**
    	 * Raises the event with the item title as the sender and always reports the click as
    	 * handled.
    	 */
    	public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
    		return true;
    	}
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
    /**
     * Returns this class; _readdatabase passes it, as a string, to the label and view initializers
     * in place of an event name.
     */
    public static Class<?> getObject() {
		return lstginan.class;
	}
	/**
	 * Runs activity_keypress for a key code. A null or true result consumes the key. A false
	 * result for the Back key finishes the activity and is also consumed, and any other false
	 * result lets the system handle the key.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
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
    /**
     * A hook that returns true consumes the key first. With a keypress handler present, Back on
     * API 18 and later is posted to the handler queue and reported as consumed at once, while
     * other keys run the handler directly and fall back to the default only when it returns false.
     */
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {		 
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.keyCode = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
			}
		}
		return super.onKeyDown(keyCode, event);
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
		// Stored so that later getIntent calls return the newest intent and not the one that
		// created the activity.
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
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (lstginan) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (lstginan) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that a new onCreate can finish
        // it later.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on destroy so a later onCreate does not try to finish a destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The resume event is posted instead of raised directly, so it runs after the current
        // callback has returned.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);

	}
    /**
     * Holds the resumed activity weakly and raises activity_resume only when that activity is
     * still the current one at run time; a pause that happened in between makes it do nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (lstginan) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA first and to the hook afterwards; the hook gets only the
		// request and result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * grantResults is read at the same index as permissions, so both arrays are expected to have
     * the same length.
     */
    @Override
	public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
			// Each permission raises its own event.
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            // A permission counts as granted only when its result equals PERMISSION_GRANTED; any
            // other value is sent as false.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals on the main class of this package through reflection. Any
     * failure, such as a missing class or method, is rethrown as a RuntimeException and stops
     * activity creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static String _codehtml1 = "";
public static String _codehtml2 = "";
/**
 * Row id of the entry to open, taken from the number label of the chosen item.
 */
public static int _lindex = 0;
/**
 * Number of rows shown by the last _readdatabase call; _btnclvvoir2_click does nothing while it is
 * 0.
 */
public static int _nbtrouves = 0;
/**
 * Row ids in list order, refilled by each _readdatabase call.
 */
public static anywheresoftware.b4a.objects.collections.List _listrowid = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Current SQL query; the sort and search handlers rebuild it from its own text before each
 * _readdatabase call.
 */
public static String _larequete = "";
public static String _lstcriteres = "";
public customlistview _clv1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclvnumero = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclvtitre = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclvretour = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclvvoir = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wvclv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitre = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclvtri = null;
public adr.stringfunctions.stringfunctions _sf = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checktri = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtrecherche = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btngosearch = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclvdate = null;
public anywheresoftware.b4a.phone.Phone _tmpphone = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclvauteur = null;
public static String _laprovenance = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnaffiche = null;
public static String _lachainecherchee = "";
public static String _lachainecherchee2 = "";
public ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclvtitre = null;
public b4a.example.dateutils _dateutils = null;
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
public static boolean _onlogue = false;
public ca.drarorex.main _main = null;
public ca.drarorex.starter _starter = null;
public ca.drarorex.apropos _apropos = null;
public ca.drarorex.jelocalise _jelocalise = null;
public ca.drarorex.moditimer _moditimer = null;
public ca.drarorex.splash _splash = null;
public ca.drarorex.afficheginan _afficheginan = null;
public ca.drarorex.nonstop _nonstop = null;
public ca.drarorex.moditimer2 _moditimer2 = null;
public ca.drarorex.dbutils _dbutils = null;
public ca.drarorex.statemanager _statemanager = null;
public ca.drarorex.httputils2service _httputils2service = null;
public ca.drarorex.xuiviewsutils _xuiviewsutils = null;
/**
 * Runs once per creation after the first layout. It loads the layout, reads the shared file,
 * localizes labels, sets up the toolbar and its About menu entry, prepares the HTML wrapper,
 * derives the criteria summary from the query, and then loads the list from the database.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
LayoutValues _lv = null;
CSBuilder _csb = null;
BitmapDrawable _homeicon = null;
JavaObject _jo = null;
XmlLayoutBuilder _resources = null;
_onlogue = false;
// The layout load has to come first, because it fills the view fields that the later steps set
// text on.
_lv = mostCurrent._activity.LoadLayout("lstginan",mostCurrent.activityBA);
_onlitinfospartagees();
if (_onlogue) { 
Common.LogImpl("410616838","Largeur : "+BA.NumberToString(_lv.Width),0);};
if (_onlogue) { 
Common.LogImpl("410616839","Hauteur : "+BA.NumberToString(_lv.Height),0);};
if (_onlogue) { 
Common.LogImpl("410616840","Échelle : "+BA.NumberToString(_lv.Scale),0);};
if (_onlogue) { 
Common.LogImpl("410616841","Requête : "+_larequete,0);};
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ginans"));
mostCurrent._lbltitre.setText(BA.ObjectToCharSequence("Ginans"));
// Translation runs before _languecourante, which reads the translated strings from the jelocalise
// table.
mostCurrent._jelocalise._ontraduit(mostCurrent.activityBA);
_languecourante();
_csb = new CSBuilder();
_homeicon = new BitmapDrawable();
_homeicon.Initialize(Common.LoadBitmap(Common.File.getDirAssets(),"home.png").getObject());
mostCurrent._actoolbarlight1.setNavigationIconDrawable(_homeicon.getObject());
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(_csb.Initialize().Color(Colors.White).Append(BA.ObjectToCharSequence(_loc_messtitre)).PopAll().getObject()));
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(false);
mostCurrent._actoolbarlight1.InitMenuListener();
// The item is collected through addMenuItem and is turned into a menu entry later by
// onCreateOptionsMenu.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_loc_menuapropos),"btnAPropos");
mostCurrent._actoolbarlight1.setColor(0xff26649f);
// Popup menu style of the toolbar
_jo = new JavaObject();
// The toolbar is wrapped as a JavaObject so setPopupTheme can be called with the ToolbarMenu style
// id looked up at run time.
_jo = AbsObjectWrapper.ConvertToWrapper(_jo, mostCurrent._actoolbarlight1.getObject());
_resources = new XmlLayoutBuilder();
_jo.RunMethod("setPopupTheme",new Object[]{_resources.GetResourceId("style","ToolbarMenu")});
mostCurrent._sf._initialize(processBA);
// Opening and closing tags that wrap each body; _createitem strips exactly these two strings
// before building an excerpt, so both places must keep using the same values.
_codehtml1 = "<body style="+BA.ObjectToString(Common.Chr(34))+"color:black;font-size:12px;background-color:#FFFFFF;margin:0.5em;padding:0em;width:85%;float:center;"+BA.ObjectToString(Common.Chr(34))+">";
_codehtml2 = "</body>";
_listrowid.Initialize();
// Readable summary of the search criteria taken from the query
_lstcriteres = _larequete.replace("SELECT rowid, * FROM tblGinans WHERE","");
// Each replacement removes SQL text and leaves the searched values. For example "SELECT rowid, *
// FROM tblGinans WHERE ginanAuthor LIKE '%abc%'" becomes "'abc'" once the % signs are removed and
// the result is trimmed, and the localized criteria label is then put in front of it.
_lstcriteres = _lstcriteres.replace("ginanAuthor LIKE","");
_lstcriteres = _lstcriteres.replace("ginanTitle || ginanBody LIKE","");
_lstcriteres = _lstcriteres.replace("ginanType LIKE","");
_lstcriteres = _lstcriteres.replace("ginanSubject LIKE","");
_lstcriteres = _lstcriteres.replace("rowid = ","Random ");
_lstcriteres = _lstcriteres.replace("SUBSTR(","");
_lstcriteres = _lstcriteres.replace(",1,1)","");
_lstcriteres = _lstcriteres.replace("ESCAPE '\\'","");
_lstcriteres = _lstcriteres.replace("%","");
// This runs after the % removal, so the % it adds before an escaped quote stays in the summary.
_lstcriteres = _lstcriteres.replace("\\'","%'");
_lstcriteres = _loc_criteres+_lstcriteres.trim();
_lstcriteres = _lstcriteres.trim();
// Runs before _readdatabase, which also sets the title label to the result count and this summary.
_setstatusbarcolor(0xff4682b4);
_readdatabase(_larequete);
return "";
}
/**
 * Saves view state and settings under the "lstginan" key; only when the user closed the activity
 * is the moditimer service stopped.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._statemanager._savestate(mostCurrent.activityBA,mostCurrent._activity,"lstginan");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
if (_userclosed) { 
Common.StopService(processBA,mostCurrent._moditimer.getObject());
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Restores the state saved by _activity_pause, reloads the shared values, and reopens the
// database, which the handlers that leave this screen close first.
mostCurrent._statemanager._restorestate(mostCurrent.activityBA,mostCurrent._activity,"lstginan",0);
_onlitinfospartagees();
if (!_sql1.IsInitialized()) { 
_sql1.Initialize(Common.File.getDirInternal(),"ginans.db",true);
 };
return "";
}
public static String  _btnaffiche_click() throws Exception{
_btnclvvoir2_click();
return "";
}
public static String  _btnapropos_click() throws Exception{
mostCurrent._main._provenance = "lstginan";
Common.StartActivity(processBA,"splash");
return "";
}
/**
 * Any text in the search box is first added to the query, then the old ORDER BY is cut off and
 * replaced. For example "... WHERE x ORDER BY ginanTitle" becomes "... WHERE x  ORDER BY
 * ginanAuthor", with DESC added when the sort box is checked.
 */
public static String  _btnclvauteur_click() throws Exception{
_checkrecherche();
_larequete = _enleverorder(_larequete)+" ";
_larequete = _larequete+" ORDER BY ginanAuthor";
if (mostCurrent._checktri.getChecked()) { 
_larequete = _larequete+" DESC";};
_readdatabase(_larequete);
return "";
}
/**
 * Closes the shared connection before finishing; _readdatabase and _activity_resume reopen it when
 * it is needed again.
 */
public static String  _btnclvretour_click() throws Exception{
_sql1.Close();
mostCurrent._activity.Finish();
return "";
}
/**
 * Same steps as _btnclvauteur_click, sorting by title instead.
 */
public static String  _btnclvtitre_click() throws Exception{
_checkrecherche();
_larequete = _enleverorder(_larequete)+" ";
_larequete = _larequete+" ORDER BY ginanTitle";
if (mostCurrent._checktri.getChecked()) { 
_larequete = _larequete+" DESC";};
_readdatabase(_larequete);
return "";
}
/**
 * Finds the list item that holds the clicked view, takes its row id from the item's first text
 * view, resets the afficheginan player state, and hands the id over before closing the database
 * and starting that activity.
 */
public static String  _btnclvvoir_click() throws Exception{
int _item = 0;
B4XViewWrapper _pnl = null;
ConcreteViewWrapper _v = null;
BA.IterableList _lst = null;
int _i = 0;
LabelWrapper _lblregver = null;
_item = mostCurrent._clv1._getitemfromview(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA)));
_lindex = 0;
mostCurrent._afficheginan._statutlecteur = "null";
mostCurrent._afficheginan._positionlecteur = 0L;
_pnl = mostCurrent._clv1._getpanel(_item);
_lst = _pnl.GetAllViewsRecursive();
// The first label of the item holds the row id as "(id)"
{
final int _limite = _lst.getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
_v = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lst.Get(_i)));
if (_v.getObjectOrNull() instanceof TextView) { 
_lblregver = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_v.getObject()));
// For the label text "(12)", substring(1) gives "12)", removing the parentheses gives "12", and
// parsing it as a double and truncating gives 12.
_lindex = (int)(Double.parseDouble(_lblregver.getText().substring(1).replace("(","").replace(")","")));
break;
 };
 }
};
// The row id is passed by writing the field of afficheginan directly, before that activity is
// started.
mostCurrent._afficheginan._enregcourant = _lindex;
_sql1.Close();
Common.StartActivity(processBA,"afficheginan");
return "";
}
/**
 * Same hand-over as _btnclvvoir_click, except that the panel is taken at index 0 instead of from
 * the clicked view.
 */
public static String  _btnclvvoir2_click() throws Exception{
B4XViewWrapper _pnl = null;
ConcreteViewWrapper _v = null;
BA.IterableList _lst = null;
int _i = 0;
LabelWrapper _lblregver = null;
// An empty list has no item to open.
if (_nbtrouves==0) { 
return "";};
_lindex = 0;
mostCurrent._afficheginan._statutlecteur = "null";
mostCurrent._afficheginan._positionlecteur = 0L;
// This always opens the first listed item.
_pnl = mostCurrent._clv1._getpanel(0);
_lst = _pnl.GetAllViewsRecursive();
// The first label of the first item holds the row id as "(id)"
{
final int _limite = _lst.getSize()-1;
for (_i = 0; _i <= _limite; _i++) {
_v = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lst.Get(_i)));
if (_v.getObjectOrNull() instanceof TextView) { 
_lblregver = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_v.getObject()));
_lindex = (int)(Double.parseDouble(_lblregver.getText().substring(1).replace("(","").replace(")","")));
break;
 };
 }
};
mostCurrent._afficheginan._enregcourant = _lindex;
_sql1.Close();
Common.StartActivity(processBA,"afficheginan");
return "";
}
/**
 * The keyboard is hidden before the search, and the search text is added to the query before it is
 * run.
 */
public static String  _btngosearch_click() throws Exception{
mostCurrent._tmpphone.HideKeyboard(mostCurrent._activity);
_checkrecherche();
_readdatabase(_larequete);
return "";
}
/**
 * Does nothing when the box is empty or holds only spaces. Otherwise it writes the trimmed text
 * back to the box, drops the ORDER BY part and adds a body LIKE clause, using AND when the query
 * already has a WHERE. Each call adds a new clause while the box holds text, so the sort buttons
 * add it again each time they are pressed.
 */
public static String  _checkrecherche() throws Exception{
String _texte = "";
if ((mostCurrent._edtrecherche.getText().trim()).equals("")) { 
return "";};
mostCurrent._edtrecherche.setText(BA.ObjectToCharSequence(mostCurrent._edtrecherche.getText().trim()));
// Quotes are escaped for SQL only, so a repeated search does not escape them twice
_texte = mostCurrent._edtrecherche.getText().replace("'","''");
// Any sort order is removed here; the search button therefore runs the query unsorted, and the
// sort buttons add their ORDER BY after this call.
_larequete = _enleverorder(_larequete)+" ";
if (_larequete.contains(" WHERE ")) { 
_larequete = _larequete+" AND ginanBody LIKE '%"+_texte+"%'";
 }else {
_larequete = _larequete+" WHERE ginanBody LIKE '%"+_texte+"%'";
 };
return "";
}
/**
 * Builds one list item 140 dip high and as wide as the activity. Loading ItemLayout into the new
 * panel fills the clv item fields, which then take the texts of the given label and button. When a
 * search string is set, the web view shows an excerpt around it instead of the full body.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createitem(anywheresoftware.b4a.objects.LabelWrapper _lblnumero,anywheresoftware.b4a.objects.LabelWrapper _lbltitre,anywheresoftware.b4a.objects.LabelWrapper _lblcorps,anywheresoftware.b4a.objects.WebViewWrapper _wvcorps,anywheresoftware.b4a.objects.ButtonWrapper _btnvoir) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
String _body = "";
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel(processBA,"");
_p.SetLayoutAnimated(0,0,0,Common.PerXToCurrent(100.0f,mostCurrent.activityBA),Common.DipToCurrent(140));
_p.LoadLayout("ItemLayout",mostCurrent.activityBA);
mostCurrent._lblclvnumero.setText(BA.ObjectToCharSequence(_lblnumero.getText()));
mostCurrent._lblclvtitre.setText(BA.ObjectToCharSequence(_lbltitre.getText()));
_body = _lblcorps.getText();
// Without a searched string the full body is shown. Otherwise only the excerpt built by
// _traitechaine2 from the body alone is shown, in the same wrapper.
if ((_lachainecherchee).equals("") == false) { 
_body = _codehtml1+_traitechaine2(_lblcorps.getText().replace(_codehtml1,"").replace(_codehtml2,""),_lachainecherchee)+_codehtml2;
 };
mostCurrent._wvclv.LoadHtml(_body);
mostCurrent._wvclv.setZoomEnabled(false);
mostCurrent._btnclvvoir.setText(BA.ObjectToCharSequence(_btnvoir.getText()));
return _p;
}
/**
 * Returns the text before the first "ORDER BY", or the whole query when it has none; for example
 * "SELECT ... WHERE x ORDER BY ginanTitle DESC" gives "SELECT ... WHERE x ".
 */
public static String  _enleverorder(String _requete) throws Exception{
String[] _splitter = null;
_splitter = anywheresoftware.b4a.keywords.Common.Regex.Split("ORDER BY",_requete);
return _splitter[0];
}
public static String  _find_click() throws Exception{
if (_onlogue) { 
Common.LogImpl("410682369","****************FIND************",0);};
return "";
}
/**
 * Raised once per creation before activity_create; it gives every view field a fresh wrapper and
 * resets the per-activity strings, so nothing carries over from an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._clv1 = new customlistview();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblclvnumero = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblclvtitre = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnclvretour = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnclvvoir = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._wvclv = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._lbltitre = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblclvtri = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sf = new adr.stringfunctions.stringfunctions();
mostCurrent._checktri = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._edtrecherche = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btngosearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnclvdate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._codehtml1 = "";
mostCurrent._codehtml2 = "";
mostCurrent._tmpphone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._btnclvauteur = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lstcriteres = "";
mostCurrent._btnaffiche = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
_onlogue = false;
_larequete = "";
_laprovenance = "";
_lachainecherchee = "";
_lachainecherchee2 = "";
mostCurrent._btnclvtitre = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._loc_cbet = "";
mostCurrent._loc_cbou = "";
mostCurrent._loc_hintrecherchetexte = "";
mostCurrent._loc_rechercheauteur = "";
mostCurrent._loc_recherchesujet = "";
mostCurrent._loc_recherchecategorie = "";
mostCurrent._loc_recherchelettre = "";
mostCurrent._loc_recherchedate = "";
mostCurrent._loc_cbspeeches = "";
mostCurrent._loc_cbentrevues = "";
mostCurrent._loc_btnrecherche = "";
mostCurrent._loc_messquoteauhasard = "";
mostCurrent._loc_menuapropos = "";
mostCurrent._loc_menumaj = "";
mostCurrent._loc_resultatrecherche = "";
mostCurrent._loc_criteres = "";
mostCurrent._loc_messtrierpar = "";
mostCurrent._loc_ordretri = "";
mostCurrent._loc_criteretriauteur = "";
mostCurrent._loc_messrecherche = "";
mostCurrent._loc_hintrechercheliste = "";
mostCurrent._loc_hintrecherche = "";
mostCurrent._loc_messvide = "";
mostCurrent._loc_messdebut = "";
mostCurrent._loc_messfin = "";
mostCurrent._loc_messtrouve = "";
mostCurrent._loc_messparcourir = "";
mostCurrent._loc_messapropos = "";
mostCurrent._loc_messbcpresultats = "";
mostCurrent._loc_messtitre = "";
mostCurrent._loc_messservice1 = "";
mostCurrent._loc_messservice2 = "";
return "";
}
/**
 * Copies each localized string from jelocalise's default table into the _loc_ fields by key, then
 * applies the ones this screen shows to the sort label, sort box, author button, search hint and
 * title button.
 */
public static String  _languecourante() throws Exception{
mostCurrent._loc_cbet = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("cbET"));
mostCurrent._loc_cbou = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("cbOU"));
mostCurrent._loc_hintrecherchetexte = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("hintRechercheTexte"));
mostCurrent._loc_rechercheauteur = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("rechercheAuteur"));
mostCurrent._loc_recherchesujet = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("rechercheSujet"));
mostCurrent._loc_recherchecategorie = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("rechercheCategorie"));
mostCurrent._loc_recherchelettre = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("rechercheLettre"));
mostCurrent._loc_recherchedate = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("rechercheDate"));
mostCurrent._loc_cbspeeches = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("cbSpeeches"));
mostCurrent._loc_cbentrevues = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("cbEntrevues"));
mostCurrent._loc_btnrecherche = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("btnRecherche"));
mostCurrent._loc_messquoteauhasard = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messQuoteAuHasard"));
mostCurrent._loc_menuapropos = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("menuAPropos"));
mostCurrent._loc_menumaj = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("menuMAJ"));
mostCurrent._loc_resultatrecherche = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("resultatRecherche"));
mostCurrent._loc_criteres = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("criteres"));
mostCurrent._loc_messtrierpar = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messTrierPar"));
mostCurrent._loc_ordretri = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("ordreTri"));
mostCurrent._loc_criteretriauteur = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("CritereTriAuteur"));
mostCurrent._loc_messrecherche = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messRecherche"));
mostCurrent._loc_hintrechercheliste = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("hintRechercheListe"));
mostCurrent._loc_hintrecherche = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("hintRecherche2"));
mostCurrent._loc_messvide = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messVide"));
mostCurrent._loc_messdebut = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messDebut"));
mostCurrent._loc_messfin = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messFin"));
mostCurrent._loc_messtrouve = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messTrouve"));
mostCurrent._loc_messparcourir = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("parcourirResultats"));
mostCurrent._loc_messapropos = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messAPropos"));
mostCurrent._loc_messbcpresultats = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messBcpResultats"));
mostCurrent._loc_messtitre = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messTitre"));
mostCurrent._loc_messservice1 = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messService1"));
mostCurrent._loc_messservice2 = BA.ObjectToString(mostCurrent._jelocalise._lstdefaut.Get("messService2"));
mostCurrent._lblclvtri.setText(BA.ObjectToCharSequence(mostCurrent._loc_messtrierpar));
mostCurrent._checktri.setText(BA.ObjectToCharSequence(mostCurrent._loc_ordretri));
mostCurrent._btnclvauteur.setText(BA.ObjectToCharSequence(mostCurrent._loc_criteretriauteur));
mostCurrent._edtrecherche.setHint(mostCurrent._loc_hintrechercheliste);
mostCurrent._btnclvtitre.setText(BA.ObjectToCharSequence(mostCurrent._jelocalise._lstdefaut.Get("messBtnTitre")));
return "";
}
public static String  _lblclvtitre_click() throws Exception{
_btnclvvoir_click();
return "";
}
/**
 * Reads every line of infospartagees.txt in the internal folder. A line containing one of the four
 * prefixes sets the matching field with every copy of that prefix removed, so "1requete SELECT
 * ..." gives "SELECT ...". A later line with the same prefix overrides an earlier one, and a
 * prefix that does not appear leaves the field's value as it was.
 */
public static String  _onlitinfospartagees() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String _ligne = "";
// Reads the query and the searched strings shared by the calling activity
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize(Common.File.OpenInput(Common.File.getDirInternal(),"infospartagees.txt").getObject());
_ligne = _tr.ReadLine();
while (_ligne != null) {
if (_ligne.contains("1requete ")) { 
_larequete = _ligne;
_larequete = _ligne.replace("1requete ","");
 };
if (_ligne.contains("2chaineCherchee ")) { 
_lachainecherchee = _ligne;
_lachainecherchee = _ligne.replace("2chaineCherchee ","");
 };
if (_ligne.contains("3chaineCherchee2 ")) { 
_lachainecherchee2 = _ligne;
_lachainecherchee2 = _ligne.replace("3chaineCherchee2 ","");
 };
if (_ligne.contains("4provenance ")) { 
_laprovenance = _ligne;
_laprovenance = _ligne.replace("4provenance ","");
 };
_ligne = _tr.ReadLine();
 }
;
_tr.Close();
return "";
}
/**
 * Runs once per process: it creates the XUI helper, the row id list and an uninitialized SQL
 * object, and resets the counters.
 */
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lindex = 0;
_nbtrouves = 0;
_listrowid = new anywheresoftware.b4a.objects.collections.List();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Rebuilds the list from the query. It overwrites listrowid.txt, clears clv1 and the row id list,
 * and opens the database if needed. For each row it builds one item, adds the row id to the list
 * and writes it to the file, and counts it, then shows the count and criteria summary in the title
 * label.
 */
public static String  _readdatabase(String _requete) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnumero = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitre = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcorps = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnvoir = null;
anywheresoftware.b4a.objects.WebViewWrapper _wvcorps = null;
String _titre = "";
int _position = 0;
String _body = "";
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_tw.Initialize(Common.File.OpenOutput(Common.File.getDirInternal(),"listrowid.txt",false).getObject());
mostCurrent._clv1._clear();
_listrowid.Clear();
if (!_sql1.IsInitialized()) { 
_sql1.Initialize(Common.File.getDirInternal(),"ginans.db",true);
 };
_rs = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql1.ExecQuery(_requete));
_nbtrouves = 0;
while (_rs.NextRow()) {
_lblnumero = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitre = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcorps = new anywheresoftware.b4a.objects.LabelWrapper();
_btnvoir = new anywheresoftware.b4a.objects.ButtonWrapper();
_wvcorps = new anywheresoftware.b4a.objects.WebViewWrapper();
// These views are only carriers for the texts and HTML of each row, which _createitem copies into
// the views loaded from ItemLayout.
_lblnumero.Initialize(mostCurrent.activityBA,BA.ObjectToString(getObject()));
_lbltitre.Initialize(mostCurrent.activityBA,BA.ObjectToString(getObject()));
_btnvoir.Initialize(mostCurrent.activityBA,BA.ObjectToString(getObject()));
_lblcorps.Initialize(mostCurrent.activityBA,BA.ObjectToString(getObject()));
_wvcorps.Initialize(mostCurrent.activityBA,BA.ObjectToString(getObject()));
_titre = _rs.GetString("ginanTitle");
// Titles stored as links keep only the link text
_position = mostCurrent._sf._v7(_titre,">");
// When _v7 returns something other than -1, the title is replaced by the _vvvv7 result taken from
// one past that position, with "</a>" removed.
if (_position != -1) { 
_titre = mostCurrent._sf._vvvv7(_titre,_position+1).replace("</a>","");
 };
// The row id is shown in parentheses, and that is the format the open handlers strip when they
// read the id back.
_lblnumero.setText(BA.ObjectToCharSequence("("+BA.NumberToString(_rs.GetInt("rowid"))+")"));
_lbltitre.setText(BA.ObjectToCharSequence(_titre+" ("+_rs.GetString("ginanAuthor")+")"));
_body = _rs.GetString("ginanBody");
_listrowid.Add(_rs.GetInt("rowid"));
_lblcorps.setText(BA.ObjectToCharSequence(_codehtml1+_body+_codehtml2));
_wvcorps.LoadHtml(_body);
_btnvoir.setText(BA.ObjectToCharSequence(""));
mostCurrent._clv1._add(_createitem(_lblnumero,_lbltitre,_lblcorps,_wvcorps,_btnvoir),"");
// The file receives the same row ids as _listrowid, one per line and in list order.
_tw.WriteLine(""+BA.NumberToString(_rs.GetInt("rowid")));
_nbtrouves = _nbtrouves+1;
 }
;
_rs.Close();
_tw.Close();
mostCurrent._lbltitre.setText(BA.ObjectToCharSequence(mostCurrent._loc_resultatrecherche+BA.NumberToString(_nbtrouves)+"\n"+_lstcriteres));
return "";
}
/**
 * Runs only on SDK versions above 20, where Window.setStatusBarColor exists. It lets the window
 * draw the bar background, turns off the translucent status flag, sets the color, and ORs the
 * light status bar flag into the existing UI flags so the other flags stay set.
 */
public static String  _setstatusbarcolor(int _color) throws Exception{
anywheresoftware.b4a.phone.Phone _p2 = null;
JavaObject _activity = null;
JavaObject _window = null;
JavaObject _decorview = null;
_p2 = new anywheresoftware.b4a.phone.Phone();
if (_p2.getSdkVersion()>20) { 
_activity = new JavaObject();
_activity.InitializeContext(processBA);
_window = new JavaObject();
_window = _activity.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_window.RunMethod("addFlags",new Object[]{android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
_window.RunMethod("clearFlags",new Object[]{android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
_window.RunMethod("setStatusBarColor",new Object[]{_color});
_decorview = new JavaObject();
_decorview = _window.RunMethodJO("getDecorView",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// Dark status bar icons
_decorview.RunMethod("setSystemUiVisibility",new Object[]{anywheresoftware.b4a.keywords.Common.Bit.Or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,(int)(BA.ObjectToNumber(_decorview.RunMethod("getSystemUiVisibility",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))))});
};
return "";
}
/**
 * Builds an HTML excerpt around the first case-insensitive match of _lachaine in _tochaine: text
 * before the match, the match wrapped in mark tags, then text after it.
 */
public static String  _traitechaine2(String _tochaine,String _lachaine) throws Exception{
int _debut = 0;
String _moyenne = "";
int _debut2 = 0;
String _resultat = "";
// Keeps about 100 characters around the first match and marks the match
_debut = _tochaine.toLowerCase().indexOf(_lachaine.toLowerCase());
// Without a match _debut stays -1 and the marked part is empty.
if (_debut!=-1) { 
_moyenne = mostCurrent._sf._vvvv5(_tochaine,_debut+1,_lachaine.length());}
else {
_moyenne = "";};
_tochaine.replace(_moyenne,"<mark>"+_moyenne+"</mark>");
// A match at index 250 gives 151 here, so the text before the mark comes from _vvvv5 starting at
// 151; a match at index 40 gives -59, so the else branch keeps the first 40 characters instead.
_debut2 = _debut+1-100;
if (_debut2>0) { 
_resultat = mostCurrent._sf._vvvv5(_tochaine,_debut2,100);
 }else {
// The part before the mark ends just before the match, and is empty when the body holds no match
// (an OR search, or a text found only in the title).
_resultat = _tochaine.substring(0,Math.max(_debut,0));
 };
_resultat = _resultat+"<mark>"+_moyenne+"</mark>";
if (_debut+100<_tochaine.length()) { 
// For a match of length 5 at index 250 the text after the mark starts at 256, and without a match
// it starts at 1.
_resultat = _resultat+mostCurrent._sf._vvvv5(_tochaine,Math.max(_debut,0)+_moyenne.length()+1,100);
 }else {
_resultat = _resultat+mostCurrent._sf._vvvv5(_tochaine,Math.max(_debut,0)+_moyenne.length()+1,100);
 };
return _resultat;
}
/**
 * Empty handler, so a click on the toolbar navigation icon does nothing.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
return "";
}
/**
 * Empty handler, so the date button does nothing.
 */
public static String  _btnclvdate_click() throws Exception{
return "";
}
}
