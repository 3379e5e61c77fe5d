/*
 * Computes per-account totals over a chosen date range and transaction filter, writes them into a
 * Totals table, and shows them in a scrollable grid where each row can be deleted. The lifecycle
 * methods at the top create one shared process-level BA and wait for the first layout pass. Only
 * after that do they create the activity BA, run the process globals and the globals, and raise
 * activity_create and activity_resume into the static underscore methods below. Pressing the
 * update button (also done once at create) empties Totals and rebuilds the filter into the shared
 * _whr and _whrargs. It then runs four aggregation passes that each accumulate sums through
 * _addmount, and finally reloads the grid through _showgriddata. The general._reloadbill flag
 * decides whether _showgriddata actually re-reads the table, so any code that changes Totals must
 * set it before calling it.
 */
package com.Galrizo.mobile;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class totals extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. Every static underscore method reaches the views through
	 * it, so those methods must only run while it is non-null.
	 */
	public static totals mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero layout width. It is reset in each onCreate so the
	 * delayed setup runs again for a new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag and cleared after the first create. Because
	 * it is static, it stays false for later instances in the same process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate in the process and reused by every later
	 * instance. It holds the event subs and raises all events of this activity.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean includeTitle = true;
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so at most one older instance lingers.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazily cached answer to whether an activity_keypress sub exists, so the lookup runs only on
     * the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		 // Only the first instance in the process builds processBA and sets the device scale. A
		 // later instance instead finishes any surviving older instance recorded in onPause.
		 if (processBA == null) {
			 processBA = new BA(this.getApplicationContext(), null, null, "com.Galrizo.mobile", "com.Galrizo.mobile.totals");
			 processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		 }
		 else if (previousOne != null) {
			 // The older instance may already have been collected, so the reference can be null.
			 // The check against this avoids finishing the instance that is being created.
			 Activity p = previousOne.get();
			 if (p != null && p != this) {
                 BA.LogInfo("Killing previous instance (totals).");
				p.finish();
			 }
		 }
         // The activity counts as paused until afterFirstLayout has raised activity_create and
         // activity_resume.
         processBA.setActivityPaused(true);
         processBA.runHook("oncreate", this, null);
		 // Cleared here and replaced in afterFirstLayout, so nothing holds a BA of the old
		 // instance during the wait for layout.
		 processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout wait is scheduled only when the starter helper returns true; otherwise the
        // helper is handed wl to run it itself.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a real width, then fixes the layout params to the
	 * measured size and starts the event setup. It stops silently if setup already ran or no
	 * instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the first layout pass has not happened yet. Reposting keeps
            // polling without blocking the UI thread.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning height and width to the measured values keeps later loaded layouts sized
			// against these numbers.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first layout. The order is: build the activity BA, run
	 * process globals, then globals, then activity_create, then activity_resume. Globals must run
	 * before create because _activity_create uses the views they allocate. If another instance
	 * became current in the meantime, it returns early so a stale instance raises nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Galrizo.mobile", "com.Galrizo.mobile.totals");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode replaces the normal create path with SHELL and CREATE events and then
        // reinitializes the activity wrapper for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.Galrizo.mobile.totals", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from the main class through reflection. Any failure there is
        // rethrown as a RuntimeException and stops the create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (totals) Create, isFirst = " + isFirst + " **");
        // The third argument is the first-time flag, so activity_create sees true only on the
        // first create in this process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can run code that changes which instance is current; in that case the
		// resume steps below are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (totals) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only on SDK 11 or newer, so the
        // menu is rebuilt with the items added during activity_create. A failure only prints a
        // stack trace.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items, added during activity_create, for onCreateOptionsMenu to turn into real
	 * menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. The reflective calls fail harmlessly into the catch where no action bar is
            // available.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely, and the items below are
        // not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar get setShowAsAction(1) through reflection so they
                    // appear on the action bar, on SDK 11 and newer only.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click listener raises the lower-cased event name plus _click. For example, an
			// item named mnuExit raises mnuexit_click, which matches _mnuexit_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The item with this id is reported as activity_actionbarhomeclick and consumed; any other
    // item gets the default handling.
    if (item.getItemId() == 16908332) {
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus change is raised only when a matching sub exists, with the focus flag as its
       // argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item, holding that item's event name. It raises the click event from
	 * the UI thread with the item title as the sender and always consumes the click.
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
		return totals.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The lookup result is cached in the Boolean field; null means it has not been checked
		// yet.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and newer the back key is consumed at once, and the keypress event is
			// posted to run later on the handler instead of running inside onKeyDown.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the event synchronously. Only a consumed result stops the default
				// key handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress with the key code, either from the handler queue through run or
	 * directly through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from the sub consumes the key. If the sub returns false for
			// the back key, the activity finishes here, so back still closes the screen even
			// though the event was consumed earlier.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				// This reached only when the sub returned false for the back key, as described
				// above; other keys return false so the default handling applies.
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same lazy cache as onKeySubExist, for activity_keyup; a null or true result from the sub
		// consumes the key release.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it instead of the one that
		// first launched the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is set only in afterFirstLayout. A pause that arrives before the first layout
        // returns here and raises no activity_pause.
        if (_activity == null)
            return;
		// An instance that is no longer current raises no pause event.
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (totals) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (totals) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing, so the sub can tell a user close apart from a
        // temporary pause.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event is raised but the activity stays marked as active
        // and keeps mostCurrent.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	public void onDestroy() {
        super.onDestroy();
		// The reference is dropped on destroy, so a later onCreate has no instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
     @Override 
	public void onResume() {
		super.onResume();
		// A resumed instance becomes current again before the resume message is posted, which lets
		// ResumeMessage's identity check pass.
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Posted from onResume and raises activity_resume later. The weak reference and the identity
      * check skip the event if another instance became current or this one was collected before
      * the message ran.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
            // The activity is marked unpaused only for the instance that is still current.
            if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (totals) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result is first passed to the BA result handling; the hook then gets only the
        // request and result codes, not the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    /**
     * Raises the globals sub, which is _globals below, so the per-instance view wrappers are
     * recreated for each new activity.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission raises its own activity_permissionresult event. A grant result of 0 is
        // sent as true and any other value as false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Looks up initializeProcessGlobals on the package's main class by name and calls it with no
     * arguments.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process-level strings and flags, reset by _process_globals; the totals logic below does not read
 * them.
 */
public static String  _lyout = "";
public static String  _doctp = "";
public static boolean _dontshow = false;
public static boolean _qntin = false;
public static String  _clinttb = "";
public static String  _clintno = "";
public static String  _clintnm = "";
/**
 * SQL object created in _process_globals; the queries below all go through general._sql1 instead.
 */
public static anywheresoftware.b4a.sql.SQL _objdb = null;
public com.Galrizo.mobile.grid._tgrid _grdsample = null;
public com.Galrizo.mobile.activityelements _form = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _acnt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _addbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _alienmount = null;
public static int _imagesize = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr = null;
public com.Galrizo.mobile.main _main = null;
public com.Galrizo.mobile.purchase _purchase = null;
public static int _colsize = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _billtxt = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _cash = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cashname = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cashno = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _crdt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _crvalue = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cshcrdt = null;
public com.Galrizo.mobile.sales _sales = null;
public anywheresoftware.b4a.objects.EditTextWrapper _date_time = null;
public com.Galrizo.mobile.stores _stores = null;
public com.Galrizo.mobile.grid _grid = null;
public anywheresoftware.b4a.objects.ButtonWrapper _delbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _detailstxt = null;
public com.Galrizo.mobile.installutilitys _installutilitys = null;
public anywheresoftware.b4a.objects.EditTextWrapper _doctype = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dscnt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _editbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _exitbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _label10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label12 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label9 = null;
public com.Galrizo.mobile.webv _webv = null;
public anywheresoftware.b4a.objects.EditTextWrapper _localmount = null;
public anywheresoftware.b4a.objects.EditTextWrapper _mindsc = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public com.Galrizo.mobile.conservice _conservice = null;
public anywheresoftware.b4a.objects.ButtonWrapper _prntbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _reftxt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _savebtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _srchbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _table = null;
public anywheresoftware.b4a.objects.ButtonWrapper _undobtn = null;
public static String  _delpic = "";
/**
 * Three parallel arrays of 15 entries: the header text of each grid column, its extra width, and
 * the Totals column read for it. Index i in one array always refers to the same column as index i
 * in the other two.
 */
public static String[] _headerstext = null;
public static int[] _headerswidth = null;
public static String[] _fields = null;
public com.Galrizo.mobile.searchlist _srcash = null;
public com.Galrizo.mobile.searchlist _srclnt = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _forignfield = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _forigntable = null;
public anywheresoftware.b4a.objects.collections.List _namelist = null;
public anywheresoftware.b4a.objects.collections.List _nolist = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _forignnm = null;
public com.Galrizo.mobile.trans _trans = null;
public com.Galrizo.mobile.conoptions _conoptions = null;
public com.Galrizo.mobile.general _general = null;
public com.Galrizo.mobile.brnch _brnch = null;
public com.Galrizo.mobile.scannet _scannet = null;
public com.Galrizo.mobile.qrscanner _qrscanner = null;
public com.Galrizo.mobile.inputbox _inputbox = null;
public anywheresoftware.b4a.objects.EditTextWrapper _no = null;
public com.Galrizo.mobile.sqlplus _sqlplus = null;
public com.Galrizo.mobile.newbr _newbr = null;
public com.Galrizo.mobile.accounts _accounts = null;
public com.Galrizo.mobile.backupserv _backupserv = null;
public com.Galrizo.mobile.btnstyle _btnstyle = null;
public com.Galrizo.mobile.invmov _invmov = null;
public com.Galrizo.mobile.kashf _kashf = null;
public com.Galrizo.mobile.options _options = null;
public com.Galrizo.mobile.prodectsdialog _prodectsdialog = null;
public com.Galrizo.mobile.rcvfrm _rcvfrm = null;
public com.Galrizo.mobile.rec _rec = null;
public com.Galrizo.mobile.recdialoge _recdialoge = null;
public com.Galrizo.mobile.sale_bill _sale_bill = null;
public com.Galrizo.mobile.shortcuts _shortcuts = null;
/**
 * Key text fields for form and table lookups. It has a single slot, which _setvars points at the
 * bill number field.
 */
public anywheresoftware.b4a.objects.EditTextWrapper[] _txts = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlparent = null;
public anywheresoftware.b4a.objects.ButtonWrapper _updtbtn = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _nextbtn = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _prevbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public com.Galrizo.mobile.activityelements _formprd = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _remain = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totalm = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totalp = null;
public anywheresoftware.b4a.objects.EditTextWrapper _usertxt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _remainm = null;
public anywheresoftware.b4a.objects.EditTextWrapper _remainp = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _all = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dt2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _noonly = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _yesonly = null;
/**
 * Shared WHERE clause text and its arguments, built by _gettotals and reused by every aggregation
 * query. They must be set before _cashtotals, _giv_rcv_totals, _rectotals or _invtotals run.
 */
public static String  _whr = "";
private static String[] _whrargs = new String[0];
/**
 * One cursor shared by the aggregation passes. Each pass closes it before the next query replaces
 * it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
public static String  _tp = "";
public anywheresoftware.b4a.objects.EditTextWrapper _dnstxt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _download = null;
public anywheresoftware.b4a.objects.EditTextWrapper _globip = null;
public anywheresoftware.b4a.objects.EditTextWrapper _iptxt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _iptxt2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _iptxt3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _iptxt4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label11 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label13 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label14 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _pcnm = null;
public anywheresoftware.b4a.objects.EditTextWrapper _pcno = null;
public anywheresoftware.b4a.objects.EditTextWrapper _porttxt = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _qrimg = null;
public com.Galrizo.mobile.starter _starter = null;
public com.Galrizo.mobile.stylemdl _stylemdl = null;
/**
 * Resets the process-level statics and creates a fresh SQL wrapper; it always returns an empty
 * string, like every sub here.
 */
public static String  _process_globals() throws Exception{
_lyout = "";
_doctp = "";
_dontshow = false;
_qntin = false;
_clinttb = "";
_clintno = "";
_clintnm = "";
_objdb = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Recreates every view wrapper on the current instance and fills the 15-entry column description
 * arrays. It runs once per new activity, before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._grdsample = new com.Galrizo.mobile.grid._tgrid();
mostCurrent._form = new com.Galrizo.mobile.activityelements();
_imagesize = 0;
// Sizes scale with screen density through DipToCurrent. For example, at density 2 the image size
// is 4 px and the column size 140 px.
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent(2);
_colsize = 0;
_colsize = anywheresoftware.b4a.keywords.Common.DipToCurrent(70);
mostCurrent._acnt = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._addbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
_delpic = "delete2.png";
mostCurrent._alienmount = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._scr = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._billtxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cash = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._cashname = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cashno = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._crdt = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._crvalue = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cshcrdt = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._date_time = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._delbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._detailstxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._doctype = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._dscnt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._dt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._editbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._exitbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label12 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._localmount = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._mindsc = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._prntbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._reftxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._savebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._srchbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._table = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._undobtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._srcash = new com.Galrizo.mobile.searchlist();
mostCurrent._srclnt = new com.Galrizo.mobile.searchlist();
mostCurrent._forignfield = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._forigntable = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._namelist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._nolist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._forignnm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._no = new anywheresoftware.b4a.objects.EditTextWrapper();
// A one-slot array whose element is allocated here and replaced by the bill field in _setvars.
mostCurrent._txts = new anywheresoftware.b4a.objects.EditTextWrapper[1];
{
for (int i0 = 0;i0 < mostCurrent._txts.length;i0++) {
mostCurrent._txts[i0] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
mostCurrent._pnlparent = new anywheresoftware.b4a.objects.PanelWrapper();
// The parent panel is initialized with the activity BA and an empty event name, so it raises no
// events. It is added to the activity in _creategrid2.
mostCurrent._pnlparent.Initialize(mostCurrent.activityBA,"");
// Arrays.fill leaves text entries as empty strings rather than null; the width array stays all
// zeros until each index is assigned below.
_headerstext = new String[15];
java.util.Arrays.fill(_headerstext,"");
_headerswidth = new int[15];
_fields = new String[15];
java.util.Arrays.fill(_fields,"");
// Indexes 0 to 11 are numeric totals columns. Index 12 is the account name, 13 the account number,
// and 14 the delete-icon column.
_headerstext[0] = "الاجمالي";
_headerswidth[0] = _colsize;
_fields[0] = "Ttl";
_headerstext[1] = "صرف مخزني";
_headerswidth[1] = _colsize;
_fields[1] = "GivStr";
_headerstext[2] = "توريد مخزني";
_headerswidth[2] = _colsize;
_fields[2] = "GetStr";
_headerstext[3] = "مردود مشتروات";
_headerswidth[3] = _colsize;
_fields[3] = "PurchBck";
_headerstext[4] = "مردود مبيعات";
_headerswidth[4] = _colsize;
_fields[4] = "SalBck";
_headerstext[5] = "مشتروات";
_headerswidth[5] = _colsize;
_fields[5] = "Purch";
_headerstext[6] = "مبيعات";
_headerswidth[6] = _colsize;
_fields[6] = "Sal";
_headerstext[7] = "صرف شيك";
_headerswidth[7] = _colsize;
_fields[7] = "GivChk";
_headerstext[8] = "قبض شيك";
_headerswidth[8] = _colsize;
_fields[8] = "RcvChk";
_headerstext[9] = "صرف نقدا";
_headerswidth[9] = _colsize;
_fields[9] = "Giv";
_headerstext[10] = "قبض نقدا";
_headerswidth[10] = _colsize;
_fields[10] = "Rcv";
_headerstext[11] = "قيود يومية";
_headerswidth[11] = _colsize;
_fields[11] = "Rec";
_headerstext[12] = "اسم الحساب";
// The name and number columns get fixed widths of 130 and 30 dip instead of the shared column
// size.
_headerswidth[12] = anywheresoftware.b4a.keywords.Common.DipToCurrent(130);
_fields[12] = "AcntNm";
_headerstext[13] = "رقم";
_headerswidth[13] = anywheresoftware.b4a.keywords.Common.DipToCurrent(30);
_fields[13] = "Acnt";
_headerstext[14] = "م";
// Index 14 is read from KeyX. Its width here is unused by _creategrid2, which sizes this column
// from the image size.
_headerswidth[14] = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
_fields[14] = "KeyX";
mostCurrent._updtbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._nextbtn = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._prevbtn = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._formprd = new com.Galrizo.mobile.activityelements();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._remain = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totalm = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totalp = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._usertxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._remainm = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._remainp = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._updtbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._all = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._dt2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._noonly = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._yesonly = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_whr = "";
mostCurrent._crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tp = "";
mostCurrent._dnstxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._download = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._globip = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._iptxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._iptxt2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._iptxt3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._iptxt4 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label13 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label14 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pcnm = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pcno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._porttxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._qrimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Loads the Totals layout, binds the form helper to the activity, and builds the grid. On the
 * first create only, it saves the activity backup. It then links the key fields and computes
 * totals at once through the update button handler, so the screen opens already filled.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Totals",mostCurrent.activityBA);
mostCurrent._form._initialize(mostCurrent.activityBA,mostCurrent._activity);
// The grid must exist before _updtbtn_click, since that handler clears the grid data and
// _gettotals refreshes it.
_creategrid2();
if (_firsttime) { 
mostCurrent._form._saveactbackup();};
// The form's key fields and grid references must be set before the update runs, because later
// deletes and lookups key on the bill field through them.
_setvars();
_updtbtn_click();
return "";
}
public static String  _activity_resume() throws Exception{
// When the app-wide exit flag is set, every resumed screen closes itself, this one included.
if (mostCurrent._general._gexit) { 
mostCurrent._activity.Finish();
};
// This only redraws when general._reloadbill is set, so a plain resume does not re-read the table.
_showgriddata();
return "";
}
/**
 * Ensures the Totals table has a row for the account. When none exists, it inserts one with Nom
 * set to 1, every amount column set to 0, and the name looked up through sqlplus. This gives
 * _addmount a row to add into.
 */
public static String  _addacnt(String _acnt) throws Exception{
SQL _db = null;
SQL.CursorWrapper _found = null;
String _insert = "";
anywheresoftware.b4a.objects.collections.List _insertargs = null;
_db = new SQL();
_found = new SQL.CursorWrapper();
_db = mostCurrent._general._sql1;
// The existing row is fetched only to count it; its values are not read.
_found = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _db.ExecQuery2("select * from Totals where acnt  =?",new String[] {_acnt}));
// With zero matches, a new row starts all amount columns at 0, so the first _addmount sets the
// column to exactly the added amount.
if (_found.getRowCount()==0) { 
_insert = "insert into totals (acnt,acntNm,Nom,Rec,Giv,Rcv,GivChk,RcvChk,Sal,SalBck,Purch,PurchBck,GetStr,GivStr) values (?,?,1 ,0,0,0,0,0,0,0,0,0,0,0 )";
// The account name is looked up with the indx5 and level5 arguments and passed as the second
// insert parameter.
_insertargs = Common.ArrayToList(new Object[] {_acnt,mostCurrent._sqlplus._getname(mostCurrent.activityBA,"indx5",_acnt,"Name","level5")});
try {
// If the insert through general._sql1 throws, the exception is recorded and the same insert is
// sent through the style module's connection; a failure there propagates to the caller.
_db.ExecNonQuery2(_insert,_insertargs);
} 
       catch (Exception e) {
			processBA.setLastException(e);
// retry through the style module's connection when the direct insert fails
mostCurrent._stylemdl._sqlstyle.ExecNonQuery2(_insert,_insertargs);
};
};
// The cursor is closed on both paths, whether a row was found or inserted.
_found.Close();
return "";
}
/**
 * Adds one text column to the sample grid, with its click event set to RowEvent and its text
 * centred horizontally. The width passed in is increased by a fixed 50 dip.
 */
public static String  _addheader(String _title,int _width,String _field) throws Exception{
com.Galrizo.mobile.grid._tcolumn _col = null;
int _colwidth = 0;
_col = new com.Galrizo.mobile.grid._tcolumn();
// For example, at density 1.5 a column given the shared size of 105 px becomes 75 + 105 = 180 px
// wide.
_colwidth = Common.DipToCurrent(50)+_width;
_col.AutoHeight = Common.True;
mostCurrent._grid._initializecolumn(mostCurrent.activityBA,_col,_title,"م",_title,"RowEvent",_colwidth,mostCurrent._grid._glabel,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._grdsample.Columns.Add(_col);
// Field names containing alien get custom font size 1; none of the 15 field names used here
// contain it.
if (_field.contains("alien")) { 
_col.CustomFontSize = 1;
};
if (_field.contains("local")) { 
};
return "";
}
/**
 * Adds an amount to one column of an account's Totals row, creating the row first through
 * _addacnt. Calls made with 100 and then -40 for the same account and column leave 60.
 */
public static String  _addmount(String _acnt,String _column,String _amount) throws Exception{
SQL _db = null;
SQL.CursorWrapper _unused = null;
String _update = "";
try {
// An empty account code returns without touching the table. An exception from the check, such as a
// null code, is recorded and also returns.
if ((_acnt).equals("")) { 
return "";
};
} 
       catch (Exception e) {
			processBA.setLastException(e);
return "";
};
_db = new SQL();
_unused = new SQL.CursorWrapper();
_db = mostCurrent._general._sql1;
// The row must exist before the update, because an UPDATE on a missing row changes nothing and
// would lose the amount.
_addacnt(_acnt);
// The column name is concatenated into the SQL while the amount and account are bound as
// parameters. The column expression adds to the stored value instead of replacing it.
_update = "update   totals set "+_column+"="+_column+"+? where acnt=?";
// The amount travels as its string form from BA.NumberToString; the database then adds it to the
// column value.
anywheresoftware.b4a.objects.collections.List _updateargs = Common.ArrayToList(new Object[] {_amount,_acnt});
try {
_db.ExecNonQuery2(_update,_updateargs);
} 
       catch (Exception e) {
			processBA.setLastException(e);
// A failed update through general._sql1 is retried once through the style module's connection, as
// in _addacnt.
mostCurrent._stylemdl._sqlstyle.ExecNonQuery2(_update,_updateargs);
};
return "";
}
/**
 * Deletes one grid row when the form is in add or edit mode and the user confirms. The row is
 * found by the KeyX value stored in the tapped button's tag, together with the current bill
 * number.
 */
public static String  _btndelete_click() throws Exception{
ConcreteViewWrapper _sender = null;
ButtonWrapper _btn = null;
String[] _keys = null;
String[] _vlues = null;
if (mostCurrent._form._admod || mostCurrent._form._editmod) { 
_sender = new ConcreteViewWrapper();
_sender = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
_btn = new ButtonWrapper();
// general._acceptdelete is asked for confirmation; when it returns false, nothing is deleted.
if (mostCurrent._general._acceptdelete(mostCurrent.activityBA)) { 
_keys = new String[2];
Arrays.fill(_keys,"");
_vlues = new String[3];
Arrays.fill(_vlues,"");
// Key names and values are matched by index: keyx with the sender's tag, and no with the bill
// field text.
_keys[0] = "keyx";
_keys[1] = "no";
_vlues[0] = BA.ObjectToString(_sender.getTag());
_vlues[1] = mostCurrent._billtxt.getText();
mostCurrent._sqlplus._delete2(mostCurrent.activityBA,"Totals",_keys,_vlues,mostCurrent._general._sql1);
// Setting the reload flag before _showgriddata makes it re-read Totals, so the deleted row
// disappears from the grid.
mostCurrent._general._reloadbill = Common.True;
_showgriddata();
Common.ToastMessageShow(BA.ObjectToCharSequence("تم الحذف"),Common.False);
};
};
return "";
}
/**
 * First aggregation pass: sums localmount per account over the rows whose cash or bank number is
 * 0. Give and givchik add their sums to Giv and GivChk; Rceiving and getchick subtract theirs from
 * Rcv and RcvChk.
 */
public static String  _cashtotals() throws Exception{
String _query = "";
int _i = 0;
int _limit = 0;
// The shared _whr always ends with a condition, so this appends its own with and. The _whrargs
// supply the date bounds when a date filter was set.
_query = " select   acnt as acnt  ,    sum (localmount ) as total    from   Give "+_whr+" and cashno=0  group by  acnt ";
mostCurrent._crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._general._sql1.ExecQuery2(_query,_whrargs));
// The limit is row count minus one. An empty result gives -1, so the loop body never runs.
_limit = mostCurrent._crs.getRowCount()-1;
for (_i = 0;_i <= _limit;_i++) {
mostCurrent._crs.setPosition(_i);
_addmount(mostCurrent._crs.GetString("acnt"),"Giv",BA.NumberToString(mostCurrent._crs.GetDouble("total")));
}
mostCurrent._crs.Close();
_query = " select   acnt as acnt ,    sum (localmount ) as total    from   Rceiving "+_whr+" and cashno=0  group by  acnt ";
mostCurrent._crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._general._sql1.ExecQuery2(_query,_whrargs));
_limit = mostCurrent._crs.getRowCount()-1;
for (_i = 0;_i <= _limit;_i++) {
mostCurrent._crs.setPosition(_i);
// The receiving sum is negated here. For example, an account with 300 in these rows and 120 in the
// cashno > 0 rows handled by _giv_rcv_totals ends with Rcv = -300 + 120 = -180.
_addmount(mostCurrent._crs.GetString("acnt"),"Rcv",BA.NumberToString(-mostCurrent._crs.GetDouble("total").doubleValue()));
}
mostCurrent._crs.Close();
// Checks use bnkno instead of cashno to select rows, with the same sign rules as the cash pair
// above.
_query = " select   acnt as acnt  ,    sum (localmount ) as total    from   givchik "+_whr+" and bnkno=0  group by  acnt ";
mostCurrent._crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._general._sql1.ExecQuery2(_query,_whrargs));
_limit = mostCurrent._crs.getRowCount()-1;
for (_i = 0;_i <= _limit;_i++) {
mostCurrent._crs.setPosition(_i);
_addmount(mostCurrent._crs.GetString("acnt"),"GivChk",BA.NumberToString(mostCurrent._crs.GetDouble("total")));
}
mostCurrent._crs.Close();
_query = " select   acnt as acnt ,    sum (localmount ) as total    from   getchick "+_whr+" and bnkno=0  group by  acnt ";
mostCurrent._crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._general._sql1.ExecQuery2(_query,_whrargs));
_limit = mostCurrent._crs.getRowCount()-1;
for (_i = 0;_i <= _limit;_i++) {
mostCurrent._crs.setPosition(_i);
_addmount(mostCurrent._crs.GetString("acnt"),"RcvChk",BA.NumberToString(-mostCurrent._crs.GetDouble("total").doubleValue()));
}
mostCurrent._crs.Close();
return "";
}
public static String  _clear() throws Exception{
mostCurrent._form._clear();
return "";
}
/**
 * Positions the parent panel between the update button and the exit button, then builds the 15
 * grid columns and fills the rows. After that it attaches the grid with headers, footers and
 * horizontal scroll. It must run after the layout is loaded, since it reads the positions of those
 * buttons.
 */
public static String  _creategrid2() throws Exception{
 int _i = 0;
double _headertop = 0;
int _last = 0;
com.Galrizo.mobile.grid._tcolumn _delcol = null;
// The panel starts 13 px below the update button. For example, a button at top 100 with height 50
// puts the header at 163.
_headertop = mostCurrent._updtbtn.getTop()+mostCurrent._updtbtn.getHeight()+13;
mostCurrent._grid._fontsize = mostCurrent._grid._getdefaultfontsize(mostCurrent.activityBA);
mostCurrent._grid._recordtextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._grid._headertextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._grid._initializegrid(mostCurrent.activityBA,mostCurrent._grdsample);
mostCurrent._grdsample.Columns.Clear();
// The panel height leaves a 10 dip gap above the exit button. At density 1, with the exit button
// at top 600, that gives 600 - 163 - 10 = 427 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlparent.getObject()),0,(int) (_headertop),mostCurrent._activity.getWidth(),(int) ((mostCurrent._exitbtn.getTop()-_headertop-anywheresoftware.b4a.keywords.Common.DipToCurrent(10))));
final com.Galrizo.mobile.grid._tcolumn[] _pict = new com.Galrizo.mobile.grid._tcolumn[10];
{
for (int i0 = 0;i0 < _pict.length;i0++) {
_pict[i0] = new com.Galrizo.mobile.grid._tcolumn();
}
}
;
// The columns were cleared just above, so on this path the columns are always rebuilt.
if (mostCurrent._grdsample.Columns.getSize()==0) { 
{
// The loop stops at length - 2, so indexes 0 to 13 become text columns through _addheader, and the
// last index is handled separately below.
final int limit26 = _headerstext.length-2;
_i = 0 ;
for (;_i <= limit26;_i++) {
_addheader(_headerstext[_i],_headerswidth[_i],_fields[_i]);
 };
};
// the last column holds the delete button of each row
_last = _headerstext.length-1;
_delcol = new com.Galrizo.mobile.grid._tcolumn();
// The delete column raises btnDelete and uses the button column type. Its width is half the image
// size plus two grid spacings, truncated to an int.
mostCurrent._grid._initializecolumn(mostCurrent.activityBA,_delcol,_headerstext[_last],"م",_headerstext[_last],"btnDelete",(int) (_imagesize/2.0+mostCurrent._grid._spacing*2),mostCurrent._grid._gbutton,anywheresoftware.b4a.keywords.Common.Gravity.NO_GRAVITY);
_delcol.MinHeight = _imagesize;
_delcol.Icon = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(mostCurrent._general._picdic,_delpic,_imagesize,_imagesize);
mostCurrent._grdsample.Columns.Add(_delcol);
_delcol.CustomFontSize = 1;
// Rows are identified by the ID record field.
mostCurrent._grdsample.RecordField = "ID";
 };
// The rows are loaded before the grid is added to the panel. Rows are only read here when the
// reload flag is already set.
_showgriddata();
mostCurrent._grdsample.ParentPanel = mostCurrent._pnlparent;
mostCurrent._grdsample.UseHorizontalScroll = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._grdsample.ShowHeaders = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._grdsample.ShowFooters = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._grdsample.HeaderEventName = "Header";
mostCurrent._grdsample.RecordEventName = "grdSample";
// Page 0 with page size 0 is passed to the grid module together with the other settings before
// _addgrid lays the grid out.
mostCurrent._grdsample.Page = 0;
mostCurrent._grdsample.PageSize = 0;
mostCurrent._grid._addgrid(mostCurrent.activityBA,mostCurrent._grdsample);
mostCurrent._grdsample.hscGrid.FullScroll(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _footer_click() throws Exception{
ConcreteViewWrapper _sender = null;
_sender = new ConcreteViewWrapper();
_sender = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
return "";
}
/**
 * Recomputes all totals. It empties the Totals table, builds the shared filter from the radio
 * buttons and date fields, and runs the cash, cash/bank, journal and inventory passes in that
 * order. It then resets the bill field to 1 and forces the grid to reload.
 */
public static String  _gettotals() throws Exception{
String _from = "";
String _to = "";
// Every row is deleted first, so each pass starts its sums from rows that _addacnt creates with
// zeros.
mostCurrent._general._sql1.ExecNonQuery("delete from totals ");
// The filter is rebuilt on every call, so the previous filter and its arguments never leak into a
// new run.
_whr = " where ";
_whrargs = new String[0];
// Each checked radio button appends a Trans condition. Trans <> 9 for the all option keeps every
// row whose Trans is not 9.
if (mostCurrent._noonly.getChecked()) { 
_whr = _whr+" Trans=0 ";
};
if (mostCurrent._yesonly.getChecked()) { 
_whr = _whr+" Trans=1 ";
};
if (mostCurrent._all.getChecked()) { 
_whr = _whr+" Trans <>9 ";
};
// If only one date field holds a valid date, it is copied into the empty one, so the range covers
// that single day.
if ((mostCurrent._dt2.getText()).equals("") && mostCurrent._general._isdate(mostCurrent.activityBA,mostCurrent._dt.getText())) { 
mostCurrent._dt2.setText(BA.ObjectToCharSequence(mostCurrent._dt.getText()));
};
// This covers the opposite case, where only the end field held a valid date.
if ((mostCurrent._dt.getText()).equals("") && mostCurrent._general._isdate(mostCurrent.activityBA,mostCurrent._dt2.getText())) { 
mostCurrent._dt.setText(BA.ObjectToCharSequence(mostCurrent._dt2.getText()));
};
if (mostCurrent._general._isdate(mostCurrent.activityBA,mostCurrent._dt.getText())) { 
// dd/mm/yyyy -> yyyy-mm-dd
_from = mostCurrent._dt.getText().substring(6,10)+"-"+mostCurrent._dt.getText().substring(3,5)+"-"+mostCurrent._dt.getText().substring(0,2);
// Fixed substring positions rearrange the end date the same way as the start date. The end field
// holds a date here through the copy above or user input.
_to = mostCurrent._dt2.getText().substring(6,10)+"-"+mostCurrent._dt2.getText().substring(3,5)+"-"+mostCurrent._dt2.getText().substring(0,2);
// The stored date column is rearranged into year-month-day with substr at positions 7, 4 and 1, so
// BETWEEN compares dates in the same order as the two arguments.
_whr = _whr+" and    DATE(substr("+mostCurrent._sqlplus._qtion(mostCurrent.activityBA,"date")+" ,7,4)||'-'||substr("+mostCurrent._sqlplus._qtion(mostCurrent.activityBA,"date")+" ,4,2)||'-'||substr("+mostCurrent._sqlplus._qtion(mostCurrent.activityBA,"date")+" ,1,2)) BETWEEN DATE(?) AND DATE(?)";
// Without a valid start date no date condition is added and the argument array stays empty, so
// every pass totals over all dates that match the Trans filter.
_whrargs = new String[] {_from+" ",_to};
};
// All four passes read _whr and _whrargs and accumulate into the same rows, so their order does
// not change the final sums.
_cashtotals();
_giv_rcv_totals();
_rectotals();
_invtotals();
// The bill field is set to 1 and the reload flag is raised before _showgriddata, which reads
// Totals using the key fields.
mostCurrent._billtxt.setText(BA.ObjectToCharSequence("1"));
mostCurrent._general._reloadbill = Common.True;
_showgriddata();
return "";
}
/**
 * Second aggregation pass over the rows with a non-zero cash or bank number. The signs are
 * reversed from _cashtotals: Rceiving and getchick add into Rcv and RcvChk, while Give and givchik
 * subtract from Giv and GivChk.
 */
public static String  _giv_rcv_totals() throws Exception{
String _query = "";
int _i = 0;
int _limit = 0;
// Uses the same _whr and _whrargs as _cashtotals, so both passes cover the same period and Trans
// filter.
_query = " select   acnt as acnt ,    sum (localmount ) as total    from   Rceiving "+_whr+" and cashno>0  group by  acnt ";
mostCurrent._crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._general._sql1.ExecQuery2(_query,_whrargs));
_limit = mostCurrent._crs.getRowCount()-1;
for (_i = 0;_i <= _limit;_i++) {
mostCurrent._crs.setPosition(_i);
if ((mostCurrent._crs.GetString("acnt")).equals("1232063")) { 
};
_addmount(mostCurrent._crs.GetString("acnt"),"Rcv",BA.NumberToString(mostCurrent._crs.GetDouble("total")));
}
mostCurrent._crs.Close();
_query = " select   acnt as acnt ,    sum (localmount ) as total    from   Give "+_whr+" and cashno>0  group by  acnt ";
mostCurrent._crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._general._sql1.ExecQuery2(_query,_whrargs));
_limit = mostCurrent._crs.getRowCount()-1;
for (_i = 0;_i <= _limit;_i++) {
mostCurrent._crs.setPosition(_i);
// For example, an account with 500 in cashno = 0 Give rows and 200 here ends with Giv = 500 - 200
// = 300.
_addmount(mostCurrent._crs.GetString("acnt"),"Giv",BA.NumberToString(-mostCurrent._crs.GetDouble("total").doubleValue()));
}
mostCurrent._crs.Close();
_query = " select   acnt as acnt ,    sum (localmount ) as total    from   getchick "+_whr+" and bnkno>0  group by  acnt ";
mostCurrent._crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._general._sql1.ExecQuery2(_query,_whrargs));
_limit = mostCurrent._crs.getRowCount()-1;
for (_i = 0;_i <= _limit;_i++) {
mostCurrent._crs.setPosition(_i);
_addmount(mostCurrent._crs.GetString("acnt"),"RcvChk",BA.NumberToString(mostCurrent._crs.GetDouble("total")));
}
mostCurrent._crs.Close();
_query = " select   acnt as acnt ,    sum (localmount ) as total    from   givchik "+_whr+" and bnkno>0  group by  acnt ";
mostCurrent._crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._general._sql1.ExecQuery2(_query,_whrargs));
_limit = mostCurrent._crs.getRowCount()-1;
for (_i = 0;_i <= _limit;_i++) {
mostCurrent._crs.setPosition(_i);
_addmount(mostCurrent._crs.GetString("acnt"),"GivChk",BA.NumberToString(-mostCurrent._crs.GetDouble("total").doubleValue()));
}
mostCurrent._crs.Close();
return "";
}
/**
 * Inventory pass: sums quantity times cost per account and document type. Each type label adds its
 * sum to one of the Sal, SalBck, Purch, PurchBck, GetStr or GivStr columns.
 */
public static String  _invtotals() throws Exception{
String _query = "";
int _i = 0;
int _limit = 0;
_query = " select   acnt, DocType as doctype  ,  sum ((quantity) * cost ) as total    from inventory1 "+_whr;
// Grouping also by localmount can give several rows for one account and type; _addmount adds each
// one, so sums of 30 and 20 leave 50.
_query = _query+" group by  acnt ,DocType   ,localmount";
mostCurrent._crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._general._sql1.ExecQuery2(_query,_whrargs));
_limit = mostCurrent._crs.getRowCount()-1;
for (_i = 0;_i <= _limit;_i++) {
mostCurrent._crs.setPosition(_i);
_tp = mostCurrent._crs.GetString("doctype");
// The position of the matching label picks the case: the six labels map in order to sal, salbck,
// purch, purchbck, getstr and GivStr. A document type that matches none of them reaches default
// and adds nothing.
switch (BA.switchObjectToInt(_tp,"\u0641\u0627\u062a\u0648\u0631\u0629 \u0645\u0628\u064a\u0639\u0627\u062a","\u0645\u0631\u062f\u0648\u062f \u0645\u0628\u064a\u0639\u0627\u062a","\u0641\u0627\u062a\u0648\u0631\u0629 \u0645\u0634\u062a\u0631\u0648\u0627\u062a","\u0645\u0631\u062f\u0648\u062f \u0645\u0634\u062a\u0631\u0648\u0627\u062a","\u062a\u0648\u0631\u064a\u062f \u0645\u062e\u0632\u0646\u064a","\u0635\u0631\u0641 \u0645\u062e\u0632\u0646\u064a")) {
case 0: {
_addmount(mostCurrent._crs.GetString("acnt"),"sal",BA.NumberToString(mostCurrent._crs.GetDouble("total")));
 break; }
case 1: {
_addmount(mostCurrent._crs.GetString("acnt"),"salbck",BA.NumberToString(mostCurrent._crs.GetDouble("total")));
 break; }
case 2: {
_addmount(mostCurrent._crs.GetString("acnt"),"purch",BA.NumberToString(mostCurrent._crs.GetDouble("total")));
 break; }
case 3: {
_addmount(mostCurrent._crs.GetString("acnt"),"purchbck",BA.NumberToString(mostCurrent._crs.GetDouble("total")));
 break; }
case 4: {
_addmount(mostCurrent._crs.GetString("acnt"),"getstr",BA.NumberToString(mostCurrent._crs.GetDouble("total")));
 break; }
case 5: {
_addmount(mostCurrent._crs.GetString("acnt"),"GivStr",BA.NumberToString(mostCurrent._crs.GetDouble("total")));
 break; }
default:
 break;
}
}
mostCurrent._crs.Close();
return "";
}
/**
 * Reloads the grid from the Totals table, but only when general._reloadbill is set, and clears the
 * flag. Each row becomes a map from header text to formatted value. Numeric cells are summed, and
 * that sum replaces the value under the first header.
 */
public static String  _showgriddata() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
int _rw = 0;
 int _col = 0;
com.Galrizo.mobile.grid._tcolumn _fld = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
String _cl = "";
String _total = "";
double _sum = 0;
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mp = new anywheresoftware.b4a.objects.collections.Map();
_cl = "";
_total = "";
_sum = 0;
// Without the flag nothing is read and the grid keeps its current data.
if (mostCurrent._general._reloadbill) { 
// The rows are fetched through sqlplus using the key field array.
_crs = mostCurrent._sqlplus._getrows(mostCurrent.activityBA,"Totals",mostCurrent._txts,mostCurrent._general._sql1,"");
mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._grdsample.Data.Clear();
_crs.getRowCount();
_fld = new com.Galrizo.mobile.grid._tcolumn();
{
final int limit10 = _crs.getRowCount()-1;
_rw = 0 ;
for (;_rw <= limit10;_rw++) {
_crs.setPosition(_rw);
// The map is reused for each row; calling Initialize empties it and the sum is reset, so values
// never carry over from the previous row.
_mp.Initialize();
_sum = 0;
{
final int limit14 = _headerstext.length-1;
_col = 0 ;
for (;_col <= limit14;_col++) {
_cl = _crs.GetString(_fields[_col]);
// Every column except the number and name headers is summed, including indexes 0 and 14. A value
// that Double.parseDouble cannot parse throws into the catch, so it is left unformatted and not
// added.
if ((_headerstext[_col]).equals("رقم") == false && (_headerstext[_col]).equals("اسم الحساب") == false) { 
try { _sum = _sum+Double.parseDouble(_cl);
// The format keeps at least 1 integer digit and up to 2 decimals, with grouping. For example,
// 1234.567 shows as 1,234.57 and 140.5 as 140.5.
_cl = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cl),1,2,0,anywheresoftware.b4a.keywords.Common.True);
_fld = (com.Galrizo.mobile.grid._tcolumn)(mostCurrent._grdsample.Columns.Get(_col));
 } 
       catch (Exception e25) {
			processBA.setLastException(e25);};
 };
if ((_headerstext[_col]).equals("رقم") || (_headerstext[_col]).equals("اسم الحساب")) { 
if ((_headerstext[_col]).equals("التفاصيل")) { 
mostCurrent._general._recdetails = _cl;
 };
 };
// Keys are the header texts, so each grid column looks up its value by its own header.
_mp.Put((Object)(_headerstext[_col]),_cl);
 }
};
// The row sum uses the same format; if formatting fails, the total from the previous row is kept.
try { _total = anywheresoftware.b4a.keywords.Common.NumberFormat2(_sum,1,2,0,anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e36) {
			processBA.setLastException(e36);};
// Putting under the first header replaces the stored value of that column with the computed row
// sum. For example, Sal 100 and Purch 40.5 with the other summed cells at 0 show 140.5.
_mp.Put("الاجمالي",_total);
mostCurrent._grdsample.Data.Add(_mp.getObject());
 }
};
_crs.Close();
// The grid module redraws only after every row map has been added.
mostCurrent._grid._refreshgriddata(mostCurrent.activityBA,mostCurrent._grdsample);
 };
return "";
}
/**
 * Makes the bill field the single key field and hands both the key array and the grid to the form
 * helper. Later deletes, views and lookups then key on the bill number.
 */
public static String  _setvars() throws Exception{
mostCurrent._txts[0] = mostCurrent._billtxt;
mostCurrent._form._idtexts /*anywheresoftware.b4a.objects.EditTextWrapper[]*/  = mostCurrent._txts;
mostCurrent._form._grd = mostCurrent._grdsample;
return "";
}
public static String  _header_click() throws Exception{
return "";
}
public static String  _grdsample_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
if (mostCurrent._form._admod ==anywheresoftware.b4a.keywords.Common.True || mostCurrent._form._editmod ==anywheresoftware.b4a.keywords.Common.True) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Returns the form's current value for a field name, or an empty string when no form field has
 * that name.
 */
public static String  _replacevalues(String _field) throws Exception{
int _i = 0;
int _limit = 0;
// The form values are refreshed from the views before the search, so the result reflects what is
// on screen now.
mostCurrent._form._updatefields();
_limit = mostCurrent._form._fields.length-1;
for (_i = 0;_i <= _limit;_i++) {
if ((_field).equals(mostCurrent._form._fields[_i])) { 
return mostCurrent._form._values[_i];
};
}
// An empty string doubles as the no-match result, so a field whose form value is empty cannot be
// told apart from a missing field.
return "";
}
/**
 * Journal pass: adds localmountp minus localmountm per account into the Rec column. For example,
 * 700 in and 250 out add 450.
 */
public static String  _rectotals() throws Exception{
String _query = "";
int _i = 0;
int _limit = 0;
// Unlike the cash passes, no extra condition is appended, so only the shared Trans and date filter
// applies.
_query = " select   acnt   ,  sum (localmountp-localmountm ) as total    from Rec "+_whr;
_query = _query+" group by  acnt ";
mostCurrent._crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._general._sql1.ExecQuery2(_query,_whrargs));
_limit = mostCurrent._crs.getRowCount()-1;
for (_i = 0;_i <= _limit;_i++) {
mostCurrent._crs.setPosition(_i);
_addmount(mostCurrent._crs.GetString("acnt"),"Rec",BA.NumberToString(mostCurrent._crs.GetDouble("total")));
}
mostCurrent._crs.Close();
return "";
}
public static String  _rowevent_click() throws Exception{
ConcreteViewWrapper _sender = null;
ButtonWrapper _btn = null;
String[] _keys = null;
String[] _vlues = null;
if (mostCurrent._form._admod || mostCurrent._form._editmod) { 
_sender = new ConcreteViewWrapper();
_sender = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
_btn = new ButtonWrapper();
_keys = new String[3];
Arrays.fill(_keys,"");
_vlues = new String[3];
Arrays.fill(_vlues,"");
};
return "";
}
public static String  _scannt_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._scannet.getObject());
return "";
}
/**
 * Fills the key and value arrays by column index from the cursor, taking form values over stored
 * ones. Each row writes the same slots, so after the loop the arrays hold the last row. The arrays
 * must be at least as long as the column count.
 */
public static String  _setvaluestoarrays(String[] _keys,String[] _vlues,SQL.CursorWrapper _crs) throws Exception{
int _rw = 0;
int _col = 0;
int _rowlimit = 0;
int _collimit = 0;
String _replaced = "";
// For an empty cursor the limit is -1 and both arrays are left untouched.
_rowlimit = _crs.getRowCount()-1;
for (_rw = 0;_rw <= _rowlimit;_rw++) {
_crs.setPosition(_rw);
_collimit = _crs.getColumnCount()-1;
for (_col = 0;_col <= _collimit;_col++) {
_keys[_col] = _crs.GetColumnName(_col);
// a value from the form replaces the stored one
_replaced = _replacevalues(_keys[_col]);
// Only a non-empty form value overrides the stored value; an empty one falls back to the cursor.
if ((_replaced).equals("") == false) { 
_vlues[_col] = _replaced;
}else { 
_vlues[_col] = _crs.GetString(_keys[_col]);
};
}
}
return "";
}
/**
 * Reloads the Totals rows for the current key field. It deletes the matching rows, then re-adds
 * each row from the form's view cursor with the account name and a KeyX row index appended. It
 * refreshes the grid and form buttons only when rows were found.
 */
public static String  _view() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
String[] _keys = null;
String[] _vlues = null;
int _i = 0;
int _v = 0;
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_i = 0;
_v = 0;
// The existing rows for the key are removed first, so re-adding the rows does not duplicate them.
mostCurrent._sqlplus._delete(mostCurrent.activityBA,"Totals",mostCurrent._form._idtexts,mostCurrent._general._sql1);
_crs = mostCurrent._form._view();
// The arrays get two slots beyond the column count for the appended acntName and KeyX entries. For
// example, 3 columns give length 5, with acntName at index 3 and KeyX at index 4.
_keys = new String[(_crs.getColumnCount()+2)];
java.util.Arrays.fill(_keys,"");
_vlues = new String[(_crs.getColumnCount()+2)];
java.util.Arrays.fill(_vlues,"");
_crs.getRowCount();
// With no rows, the table stays cleared for this key and neither the grid nor the buttons are
// refreshed.
if (_crs.getRowCount()>0) { 
{
final int limit11 = _crs.getRowCount()-1;
_v = 0 ;
for (;_v <= limit11;_v++) {
_crs.setPosition(_v);
{
final int limit13 = _crs.getColumnCount()-1;
_i = 0 ;
for (;_i <= limit13;_i++) {
_keys[_i] = _crs.GetColumnName(_i);
_vlues[_i] = _crs.GetString(_keys[_i]);
 }
};
// After the column loop _i equals the column count, so acntName goes in the first free slot and
// KeyX in the next one.
_keys[_i] = "acntName";
_vlues[_i] = mostCurrent._sqlplus._getname(mostCurrent.activityBA,"indx5",_crs.GetString("acnt"),"name","level5");
_i = _i+1;
_keys[_i] = "KeyX";
// KeyX is the row position within this cursor, starting at 0; the delete button later uses it as
// its key.
_vlues[_i] = BA.NumberToString(_v);
mostCurrent._sqlplus._add(mostCurrent.activityBA,"Totals",_keys,_vlues,mostCurrent._general._sql1);
 }
};
// The flag must be set before _showgriddata, or it would skip re-reading the rows just added.
mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.True;
_showgriddata();
mostCurrent._form._enablebuttons(mostCurrent._srchbtn);
 };
_crs.Close();
return "";
}
/**
 * Puts the given number into the bill field, runs the view for it, and hides the soft keyboard.
 */
public static String  _viewx(String _no) throws Exception{
mostCurrent._billtxt.setText(BA.ObjectToCharSequence(_no));
_view();
new IME().HideKeyboard(mostCurrent.activityBA);
return "";
}
/**
 * Moves focus between the entry fields when Enter is pressed. In search mode, Enter on the bill
 * field runs the view instead of moving on.
 */
public static String  _textevent_enterpressed() throws Exception{
EditTextWrapper _txt = null;
_txt = new EditTextWrapper();
_txt = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(Common.Sender(mostCurrent.activityBA)));
// The sender wrapper is compared with each known field to find which one raised the event.
if (_txt.equals(mostCurrent._billtxt)) { 
if (mostCurrent._form._srchmod) { 
_view();
}else { 
mostCurrent._form._setfocus(mostCurrent._dt,Common.True);
};
}else if(_txt.equals(mostCurrent._reftxt)) { 
mostCurrent._form._setfocus(mostCurrent._dt,Common.True);
}else if(_txt.equals(mostCurrent._dt)) { 
mostCurrent._form._setfocus(_txt,Common.False);
}else if(_txt.equals(mostCurrent._dt2)) { 
mostCurrent._form._setfocus(_txt,Common.False);
};
return "";
}
/**
 * When a date field loses focus, the year is filled in through general._addyeartodate. The text is
 * then selected according to the form's rules, and any non-empty field gets all its text selected.
 */
public static String  _textevent_focuschanged(boolean _hasfocus) throws Exception{
EditTextWrapper _txt = null;
IME _ime = null;
_txt = new EditTextWrapper();
_ime = new IME();
_txt = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(Common.Sender(mostCurrent.activityBA)));
_ime.Initialize("");
// The year completion runs only on focus loss, not while the user is still typing in the field.
if (_hasfocus == false && (_txt.equals(mostCurrent._dt) || _txt.equals(mostCurrent._dt2))) { 
mostCurrent._general._addyeartodate(mostCurrent.activityBA,_txt,_hasfocus);
};
mostCurrent._form._selectall(_txt,_hasfocus);
if ((_txt.getText()).equals("") == false) { 
_txt.SelectAll();
};
return "";
}
/**
 * Picking an autocomplete item is handled exactly like pressing Enter, using the same sender.
 */
public static String  _textevent_itemclick(String _value) throws Exception{
_textevent_enterpressed();
return "";
}
/**
 * Completes a date as the user types, through the style module, for the two date fields only.
 */
public static String  _textevent_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Completion is skipped when the text did not actually change, in view mode, and when the new text
// is empty.
if ((_old).equals(_new) == false && mostCurrent._form._viewmod ==anywheresoftware.b4a.keywords.Common.False && (_txt.equals(mostCurrent._dt) || _txt.equals(mostCurrent._dt2)) && (_new).equals("") == false) { 
mostCurrent._stylemdl._completedate(mostCurrent.activityBA,_txt,_old,_new);
 };
return "";
}
/**
 * Validates both date fields, shows a progress dialog, and recomputes all totals. Nothing happens
 * unless both dates pass general._addyeartodate.
 */
public static String  _updtbtn_click() throws Exception{
int _i = 0;
// Both date checks must return true; if the first fails, the second is not evaluated.
if (mostCurrent._general._addyeartodate(mostCurrent.activityBA,mostCurrent._dt,anywheresoftware.b4a.keywords.Common.False) && mostCurrent._general._addyeartodate(mostCurrent.activityBA,mostCurrent._dt2,anywheresoftware.b4a.keywords.Common.False)) { 
mostCurrent._grdsample.Data.Clear();
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("جاري تحضير البيانات"),anywheresoftware.b4a.keywords.Common.False);
{
// The loop runs from 0 to 900 inclusive, so DoEvents is called 901 times, which gives the dialog
// time to draw before the blocking queries start.
final int limit4 = 900;
_i = 0 ;
for (;_i <= limit4;_i++) {
anywheresoftware.b4a.keywords.Common.DoEvents();
}
};
// _gettotals runs on the UI thread; the dialog is hidden only after it returns.
_gettotals();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
return "";
}
/**
 * Exit goes through the form helper's button handling with the exit button as the source.
 */
public static String  _exitbtn_click() throws Exception{
mostCurrent._form._enablebuttons(mostCurrent._exitbtn);
return "";
}
/**
 * The menu click subs match the lower-cased event names raised by B4AMenuItemsClickListener, and
 * each one passes the click on to the form, the general module, or a new activity.
 */
public static String  _mnuconnect_click() throws Exception{
mostCurrent._form._mnuconnect_click();
return "";
}
public static String  _mnucontact_click() throws Exception{
mostCurrent._general._contactus(mostCurrent.activityBA);
return "";
}
public static String  _mnuexit_click() throws Exception{
mostCurrent._general._exitapp(mostCurrent.activityBA,mostCurrent._activity);
return "";
}
/**
 * Settings and connection options open their own activities through the process BA.
 */
public static String  _mnusetting_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._options.getObject());
return "";
}
public static String  _mnuconinfo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._conoptions.getObject());
return "";
}
}
