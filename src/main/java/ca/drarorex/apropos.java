/*
 * Runs the about screen as an Android activity that hands its lifecycle to the B4A runtime held in
 * the static processBA. onCreate installs an empty BALayout and posts WaitForLayout, which polls
 * until the view has a size and then calls afterFirstLayout. Only then is the per-instance
 * activityBA built, the globals set up, and activity_create followed by activity_resume raised by
 * name, reaching the underscore methods at the end of the class. Later resumes go through a posted
 * ResumeMessage, and pauses raise activity_pause. The static mostCurrent, set on create and resume
 * and cleared on pause, is how every static handler reaches the live instance.
 */
package ca.drarorex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class apropos extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance the static handlers act on, set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set; the runnables check it before doing anything.
	 */
	public static apropos mostCurrent;
	/**
	 * Static, so it is shared by all instances; each onCreate resets it, and WaitForLayout sets it
	 * once the view has been measured.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA for the whole process, kept across instances; hooks, events and the paused flag all
	 * go through it.
	 */
	public static BA processBA;
    ActivityWrapper _activity;
    /**
     * Built per instance in afterFirstLayout with this instance's layout and processBA as parent;
     * views and layouts of this screen belong to it.
     */
    BA activityBA;
    /**
     * Filled by addMenuItem in call order and left null when no item was added, which
     * onCreateOptionsMenu treats as no menu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * A weak reference, so the finished instance is not kept alive by this field.
	 */
	public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Boxed so that null can mean the handler has not been looked up yet for this instance;
     * onKeyUpSubExist works the same way for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
    public apropos() {
    }
    /**
     * Defers all app-level work to afterFirstLayout, because the handlers need the root view's
     * measured size, which is unknown here.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created once per process. A later create reuses it and finishes the
		// instance kept by an earlier pause.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ca.drarorex", "ca.drarorex.apropos");
			processBA.loadHtSubs(this.getClass());
	        // The display density becomes the scale that BALayout uses for the whole process, so
	        // it is read only on the first create.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (apropos).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises the create and resume
        // events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The shared weak reference to an activity BA is cleared until afterFirstLayout builds the
        // new one, so nothing reaches the BA of a replaced instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset on every create because the flag is static: a new instance must poll again even
		// when an earlier one finished its layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling for the first layout starts only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Static, so it holds no instance; it always acts on whatever mostCurrent is when it runs, and
	 * stops when the flag is set or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view is not laid out yet, so the check is retried every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The layout params take the measured size, so layouts loaded in activity_create see
			// fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call so that any other queued post of this runnable returns at once
			// instead of running the create sequence twice.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance on the main handler, in a fixed order: activity BA, activity wrapper,
	 * optional shell events, globals, activity_create, then resume and a menu rebuild.
	 */
	private void afterFirstLayout() {
        // An instance replaced while waiting for layout does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ca.drarorex", "ca.drarorex.apropos");
        
        // Held weakly, so the process-wide BA does not keep this activity alive after it is
        // destroyed.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from 0 for this activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first create, CREATE gets this instance's
        // parts, and the wrapper is then bound again to activityBA.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ca.drarorex.apropos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before activity globals, and both run before activity_create.
        initializeProcessGlobals();		
        // The globals event creates this instance's view wrappers (see _globals), which must exist
        // before activity_create loads the layout into them.
        initializeGlobals();
        
            BA.LogInfo("** Activity (apropos) Create, isFirst = " + isFirst + " **");
            // isFirst is true only for the first create in this process.
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so every later instance in this process gets false in
		// activity_create.
		isFirst = false;
		// If activity_create replaced this instance, the resume is skipped.
		if (this != mostCurrent)
			return;
        // This first resume is raised directly here: onResume posted no ResumeMessage because
        // activityBA was still null at that point.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (apropos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// invalidateOptionsMenu exists from API 11. It rebuilds the menu so that items
				// added during create appear.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are only collected here; the menu is built from them in onCreateOptionsMenu, which the
	 * invalidateOptionsMenu call after create triggers again. Adding the same item twice gives two
	 * entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // The home button is enabled by reflection only when the handler for its click exists; any
        // failure, such as a null action bar, is printed and menu building goes on.
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook returning true takes over menu creation.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false means no menu is shown.
		if (menuItems == null)
			return false;
		// Entries are added in the order of addMenuItem calls.
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Only items flagged addToBar are asked to show in the bar when there is
				        // room; the others stay in the overflow menu.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click event is the lowercased event name plus "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		// Returning true makes the menu visible.
		return true;
	}
    @Override
     public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only this item id raises activity_actionbarhomeclick. Every other item goes to the
        // default handling.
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
        // The hook's result is ignored, and the menu is always shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
     }
    /**
     * Holds one item's lowercased event name; the item's title is the event's sender, and
     * returning true marks the click as handled.
     */
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
    	public boolean onMenuItemClick(android.view.MenuItem item) {
            // For an item whose event name is "Save", this raises "save_click".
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
     * Gives other modules a way to name this activity, as moditimer does with its own getObject
     * and main.getObject().
     */
    public static Class<?> getObject() {
		return apropos.class;
	}
	/**
	 * Wraps one activity_keypress call: run() uses the stored keyCode when posted, and runDirectly
	 * takes the code as an argument when called at once.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
        public boolean runDirectly(int keyCode) {
            // The result is cast to Boolean, so the handler is expected to return a Boolean or
            // nothing.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		    // A null or true result consumes the key. A false result finishes the activity on
		    // back, and any other key falls through to default handling.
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
	 public boolean onKeyDown(int keyCode, KeyEvent event) {		 
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// subExists is asked once per instance and the answer is cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is consumed at once and handled in a posted runnable, so
			// the event runs after onKeyDown returns.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.keyCode = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
                // Keys other than back, and back below API 18, are handled at once; for example, a
                // false result for volume up returns false here, so super.onKeyDown gets the key.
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
		// Same pattern as onKeyDown without the back special case: a false result lets the default
		// handling run.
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
		// Stored so that later getIntent calls return the newest intent, not the one that created
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before the first layout does nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, activity_pause is still raised, but the activity is not marked
        // paused and stays current.
        if (!dontPause)
            BA.LogInfo("** Activity (apropos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (apropos) Pause event (activity is not paused). **");
        // The pause event receives isFinishing: true when the activity is closing, false when it
        // only goes to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent stops a queued ResumeMessage or WaitForLayout from acting on
            // this paused instance.
            mostCurrent = null;
        }

        // Only an instance that is not finishing is kept, so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Only clears previousOne; the static processBA and the other statics stay for the next
	 * instance.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		// This clears the reference so no later create tries to finish this instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Reclaimed on every resume, since onPause cleared it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than raised directly, so activity_resume runs after onResume and its
        	// hook return.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);

	}
    /**
     * Holds the activity weakly, so a queued message does not keep a destroyed activity in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// The resume is skipped if another instance became current, or this one paused, after
			// it was posted.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            // The paused flag is lifted only after the check above, so a stale message changes
            // nothing.
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (apropos) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// processBA handles the result first; the hook then gets only the two codes, not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // permissions and grantResults are read as parallel arrays; an empty request raises
        // nothing. For two permissions where only the second is granted, the events get (first,
        // false) then (second, true).
        for (int i = 0;i < permissions.length;i++) {
			// Each permission raises its own event.
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // The main class name is built from the package name. Any failure to find or run it is
            // rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * __c is left null; the handlers below call Common statically.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Both view fields are instance fields, replaced for each new instance by _globals.
 */
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblapropos = null;
/**
 * No process-wide variables, so this does nothing.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Writes through mostCurrent, so it must run after onCreate set it; afterFirstLayout calls it
 * through initializeGlobals.
 */
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._lblapropos = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Shows the about text in the device's language under the toolbar.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _csb = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
// The layout needs activityBA, which exists only after afterFirstLayout.
mostCurrent._activity.LoadLayout("apropos",mostCurrent.activityBA);
// Must run before the map reads below, since it replaces jelocalise._lstdefaut with the loaded
// texts.
jelocalise._ontraduit(mostCurrent.activityBA);
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// home.png is read from the app's assets and wrapped as a drawable for the toolbar's navigation
// icon.
_homeicon.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"home.png").getObject());
mostCurrent._actoolbarlight1.setNavigationIconDrawable(_homeicon.getObject());
// The title is a white span built around the text stored under "menuAPropos"; PopAll closes the
// open color span before getObject returns the text.
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(_csb.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.White).Append(BA.ObjectToCharSequence(jelocalise._lstdefaut.Get("menuAPropos"))).PopAll().getObject()));
mostCurrent._lblapropos.setText(BA.ObjectToCharSequence(jelocalise._lstdefaut.Get("messAPropos")));
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Back to main.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
// Finish closes only this activity; onPause then runs with isFinishing true, so previousOne is not
// set.
mostCurrent._activity.Finish();
return "";
}
}
