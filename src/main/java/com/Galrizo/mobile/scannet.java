/*
 * Scans the device's own local subnet for hosts that accept a connection on a port the user
 * enters, lists each responding host, and saves the tapped one as the connection settings. The
 * activity code forwards Android lifecycle, menu, key and permission callbacks to the shared
 * processBA as named events. Creation finishes only after WaitForLayout sees a measured layout; it
 * then runs the globals, activity_create and activity_resume. _scan starts one timed connect per
 * host. Each completion arrives in _probe_connected, which counts down the shared _pending and
 * adds a label for each success. Tapping a label calls _server_click, which writes the address and
 * port to the database and closes the activity.
 */
package com.Galrizo.mobile;

import android.app.Activity;
import android.os.Build;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

//=========== Form scannet ===========//

public class scannet extends Activity implements B4AActivity{
	/**
	 * Shared by every instance of this activity in the process. The first onCreate creates it and
	 * later instances reuse it.
	 */
	public static BA processBA;
	/**
	 * Created per instance in afterFirstLayout, so it stays null until the layout has been
	 * measured.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    BALayout layout;
    /**
     * Filled by addMenuItem and read by onCreateOptionsMenu. It stays null when no item was added,
     * and then no options menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when the activity is not finishing. The next onCreate finishes that older
     * instance if it is still alive and is a different object. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but the activity stays marked as running and
     * mostCurrent is kept.
     */
    public static boolean dontPause;
    /**
     * Makes WaitForLayout finish creation at most once per onCreate. onCreate resets it to false.
     */
    static boolean afterFirstLayout;
    /**
     * True only until the first activity_create in the process has been raised. Later creations
     * receive false.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	
    /**
     * The instance whose events are live. The static event subs below reach views and module
     * fields only through this field.
     */
    public static scannet mostCurrent;

  @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first. Every later callback compares itself with mostCurrent and ignores the call
        // when a newer instance has replaced it.
        mostCurrent = this;
		// The first instance in the process builds the shared BA and sets the device scale. Later
		// instances only close a stale predecessor.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Galrizo.mobile", "com.Galrizo.mobile.scannet");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (scannet).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the link to the old activity BA. afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The rest of the creation runs once the layout has been measured.
        WaitForLayout wl = new WaitForLayout();
        // wl is posted here only when the starter helper returns true. Otherwise this method does
        // not schedule it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5L);
    }

    /**
     * Finishes creation once the layout has a size: builds the activity BA, runs the globals, then
     * raises activity_create and activity_resume. Does nothing if another instance has become
     * current.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.Galrizo.mobile", "com.Galrizo.mobile.scannet");
        // Held weakly, so the shared BA does not keep this activity's BA alive after the activity
        // goes away.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Galrizo.mobile.scannet", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, and they are loaded by reflection from the main class. The
        // activity globals must exist before activity_create uses the view wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (scannet) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the event has been raised, so the handler still sees true on the
		// first run.
		isFirst = false;
		// activity_create can let another instance become current. In that case this one is not
		// resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (scannet) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called by reflection, and the call
        // rebuilds the menu with items added during activity_create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu building completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false shows no options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			// Items are added in the order addMenuItem received them and get no explicit id, so
			// clicks are routed by the listener set below rather than by onOptionsItemSelected.
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is set by reflection because
				        // the method only exists from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so a handler is found however the name
			// was cased.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home button is handled here. Every other item has its own
    // B4AMenuItemsClickListener.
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
    // The hook's result is ignored, and true is always returned, so the prepared menu is always
    // shown.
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
       // The event is raised only when a handler exists, so focus changes cost no dispatch
       // otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener is made per menu item, holding the lower-cased event name. A click raises
	 * eventName_click with the item title as sender and reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object, not an instance, so calling it creates no activity.
     */
    public static Class<?> getObject() {
		return scannet.class;
	}
	/**
	 * Tri-state caches: null means the sub has not been looked up yet. onKeyDown and onKeyUp fill
	 * them on the first key event of this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// The sub lookup runs on the first key press and is cached for this instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is consumed at once. The handler runs from a posted message
			// and decides later whether to finish.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and the back key below API 18, are handled at once, so the handler's
				// result decides whether the default handling runs.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	// Raises activity_keypress; an unhandled back key closes the activity.
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result or true consumes the key. False on the back key closes the activity.
			// False on any other key goes on to default handling.
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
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
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Same rule as key presses: null or true consumes the key up event.
			if (res == null || res == true)
					return true;
		}

		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Later getIntent calls return this newest intent, not the one the activity was started
		// with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when afterFirstLayout has not run, so there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (scannet) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (scannet) Pause event (activity is not paused). **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // With mostCurrent null, pending ResumeMessage and WaitForLayout runs do nothing.
            mostCurrent = null;
        }

        // Kept so a later onCreate can finish this instance. A finishing activity is not kept.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
		// Resume work is posted rather than run here. On the first resume activityBA is still
		// null, and afterFirstLayout raises activity_resume itself.
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued message does not keep a destroyed activity alive. It
     * runs only if that activity is still mostCurrent when the message is handled.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// Read once into a local, so the identity check and the raised event use the same
			// instance.
			scannet current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (scannet) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is passed on to processBA before the hook runs. The hook gets only the two
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // grantResults runs parallel to permissions, and 0 is PackageManager.PERMISSION_GRANTED.
        // One event is raised per permission, and empty arrays raise none.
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
     * Any failure to find or call main.initializeProcessGlobals is rethrown unchecked, which
     * aborts the creation.
     */
    public static void initializeProcessGlobals() {
        try {
            // The main class is found from the runtime package name, so it must sit in the same
            // package. Its static method is called with no arguments.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Polls until the layout has a size, then finishes the creation.
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet. The check is retried every
            // 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The measured size is written back into the layout params, so the root layout keeps
            // these pixel sizes from now on.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            // Set before the call, so a second queued WaitForLayout returns at once and creation
            // is not finished twice.
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One socket per host suffix: slot i probes prefix+(i+1), so the 254 slots cover suffixes 1 to
 * 254.
 */
public static SocketWrapper[] _probes = null;
public static SocketWrapper.ServerSocketWrapper _serversocket1 = null;
/**
 * The device address up to and including its last dot. _scan sets it, and it builds both the probe
 * addresses and the listed labels.
 */
public static String _prefix = "";
/**
 * Port of the last scan. _server_click stores it with the chosen address.
 */
public static int _port = 0;
/**
 * Probes of the current scan that have not yet reported. When it reaches 0 the scan is complete.
 */
public static int _pending = 0;
/**
 * Servers listed so far. It also fixes the row of the next label.
 */
public static int _found = 0;
public LabelWrapper _label1 = null;
public EditTextWrapper _porttxt = null;
public ButtonWrapper _scanbtn = null;
public LabelWrapper _lblstate = null;
public ScrollViewWrapper _scrl = null;
public main _main = null;
public purchase _purchase = null;
public sales _sales = null;
public stores _stores = null;
public grid _grid = null;
public installutilitys _installutilitys = null;
public webv _webv = null;
public totals _totals = null;
public conservice _conservice = null;
public trans _trans = null;
public conoptions _conoptions = null;
public general _general = null;
public brnch _brnch = null;
public qrscanner _qrscanner = null;
public inputbox _inputbox = null;
public sqlplus _sqlplus = null;
public newbr _newbr = null;
public accounts _accounts = null;
public backupserv _backupserv = null;
public btnstyle _btnstyle = null;
public invmov _invmov = null;
public kashf _kashf = null;
public options _options = null;
public prodectsdialog _prodectsdialog = null;
public rcvfrm _rcvfrm = null;
public rec _rec = null;
public recdialoge _recdialoge = null;
public sale_bill _sale_bill = null;
public shortcuts _shortcuts = null;
public starter _starter = null;
public stylemdl _stylemdl = null;
public static String  _activity_create(boolean _firstTime) throws Exception{
// Loads the designer layout, fills the port box from _general._remoteport and starts a scan at
// once, so results appear without a tap.
mostCurrent._activity.LoadLayout("scannet",mostCurrent.activityBA);
mostCurrent._porttxt.setText(BA.ObjectToCharSequence(mostCurrent._general._remoteport(mostCurrent.activityBA)));
_scan();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// The form closes itself on any resume while _general._gexit is True.
if (mostCurrent._general._gexit==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._activity.Finish();};
return "";
}
public static String  _globals() throws Exception{
// Fresh, unbound wrappers made on every creation. LoadLayout in _activity_create then attaches
// them to the layout's views.
mostCurrent._label1 = new LabelWrapper();
mostCurrent._porttxt = new EditTextWrapper();
mostCurrent._scanbtn = new ButtonWrapper();
mostCurrent._lblstate = new LabelWrapper();
mostCurrent._scrl = new ScrollViewWrapper();
return "";
}
/**
 * Pressing enter in the port box starts the same scan as the button.
 */
public static String  _porttxt_enterpressed() throws Exception{
_scan();
return "";
}
public static String  _probe_connected(boolean _successful) throws Exception{
SocketWrapper _s = null;
LabelWrapper _l = null;
int _i = 0;
int _n = 0;
// Every probe was initialized with the event prefix Probe, so Sender gives the socket that
// finished. It is matched by identity against the current array.
_s = (SocketWrapper)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_n = -1;
{
final int limit4 = _probes.length-1;
for (_i = 0;_i <= limit4;_i++) {
// The comparison is by identity, so a socket already replaced by a later _scan is not found and _n
// stays -1.
if (_probes[_i]==_s) { 
_n = _i;
if (true) break;};
 }
};
// Closed whether or not the connect succeeded, because the probe only tests that the port answers.
_s.Close();
// a probe of an earlier search
if (_n<0) { 
if (true) return "";};
_pending = _pending-1;
if (_successful) { 
_found = _found+1;
_l = new LabelWrapper();
// The event prefix Server routes taps on this label to _server_click.
_l.Initialize(mostCurrent.activityBA,"Server");
// The label text rebuilds the full address: prefix A.B.C. and index 4 give A.B.C.5. _server_click
// later splits this text back into four parts.
_l.setText(BA.ObjectToCharSequence(_prefix+BA.NumberToString(_n+1)));
_l.setTextSize((float) (20));
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(230,230,250));
// Rows are 52 dip apart and 48 dip tall, which leaves a 4 dip gap. The third server found sits at
// top 104 dip, and the panel grows to 156 dip so it can scroll.
mostCurrent._scrl.getPanel().AddView((android.view.View)(_l.getObject()),0,((_found-1)*anywheresoftware.b4a.keywords.Common.DipToCurrent(52)),mostCurrent._scrl.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(48));
mostCurrent._scrl.getPanel().setHeight((_found*anywheresoftware.b4a.keywords.Common.DipToCurrent(52)));
 };
// The last outstanding probe re-enables the button and sets the status text according to whether
// any server was found.
if (_pending==0) { 
mostCurrent._scanbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_found>0) { 
mostCurrent._lblstate.setText(BA.ObjectToCharSequence("اختر الخادم"));
 }else {
mostCurrent._lblstate.setText(BA.ObjectToCharSequence("لم يتم العثور على خادم"));
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
// Allocates the 254 probe sockets and resets the scan state. _scan replaces each socket again
// before it connects.
_probes = new SocketWrapper[254];
{
for (int i0 = 0;i0 < _probes.length;i0++) {
_probes[i0] = new SocketWrapper();
}
}
;
_serversocket1 = new SocketWrapper.ServerSocketWrapper();
_prefix = "";
_port = 0;
_pending = 0;
_found = 0;
return "";
}
// Probes every address of the device's own network (the first three parts of its address, 1 to 254)
// on the port; what accepts the connection is listed.
public static String  _scan() throws Exception{
String _myip = "";
int _i = 0;
// A port that is not a number shows a toast and returns before any state changes.
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._porttxt.getText())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("الرجاء ادخال رقم المنفذ"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
{
final int limit5 = 0;
// Old result labels are removed from the last index down, so each RemoveViewAt index is still
// valid after the previous removal.
for (_i = (mostCurrent._scrl.getPanel().getNumberOfViews()-1);_i >= limit5;_i--) {
mostCurrent._scrl.getPanel().RemoveViewAt(_i);
 }
};
_found = 0;
// Parsed as a double and cast to int, which drops any fraction.
_port = (int)(Double.parseDouble(mostCurrent._porttxt.getText()));
_myip = _serversocket1.GetMyIP();
// Keeps everything up to and including the last dot. With no dot, lastIndexOf gives -1 and the
// prefix is empty.
_prefix = _myip.substring(0,(_myip.lastIndexOf(".")+1));
mostCurrent._lblstate.setText(BA.ObjectToCharSequence("جاري البحث عن خادم في "+_prefix+"*"));
mostCurrent._scanbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Set before any connect starts, so each Probe_Connected can count down to 0.
_pending = _probes.length;
{
final int limit15 = _probes.length-1;
for (_i = 0;_i <= limit15;_i++) {
// A new socket per host on every scan. Replies from the previous scan's sockets then fail the
// identity match in _probe_connected and are dropped without touching _pending.
_probes[_i] = new SocketWrapper();
_probes[_i].Initialize("Probe");
// Connects to host i+1 on _port with a 1500 ms timeout. All 254 connects are started in this loop
// without waiting for replies.
_probes[_i].Connect(processBA,_prefix+BA.NumberToString(_i+1),_port,1500);
 }
};
return "";
}
public static String  _scanbtn_click() throws Exception{
_scan();
return "";
}
// The chosen server becomes the connection row (pcno 1) and is reached by its local address.
public static String  _server_click() throws Exception{
LabelWrapper _l = null;
String[] _ip = null;
_l = new LabelWrapper();
_l.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Splits on literal dots (the regex is escaped), giving the four address parts stored as ip to
// ip4.
_ip = _l.getText().split("\\.");
// Inserts row pcno 1 only when it is missing, seeded with _general._brnc, _yr, _usr and _pd. An
// existing row keeps those fields.
mostCurrent._stylemdl._sqlstyle.ExecNonQuery2("insert into conoptions (pcno,dns,globip,Brnc,YR,Usr,PD) select 1,'','',?,?,?,? where not exists (select 1 from conoptions where pcno=1)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._general._brnc,mostCurrent._general._yr,BA.NumberToString(mostCurrent._general._usr),mostCurrent._general._pd}));
// Then sets the name, the four address parts and the scanned port. Together the two statements act
// as an insert-or-update of row pcno 1.
mostCurrent._stylemdl._sqlstyle.ExecNonQuery2("update conoptions set pcnm=?,ip=?,ip2=?,ip3=?,ip4=?,port=? where pcno=1",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_l.getText(),_ip[0],_ip[1],_ip[2],_ip[3],BA.NumberToString(_port)}));
// Both the saved option and the in-memory _connectmethod are set to 1, so they agree after the
// form closes.
mostCurrent._general._setoption(mostCurrent.activityBA,"connectmethod","1");
mostCurrent._general._connectmethod = 1;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تم اختيار الخادم "+_l.getText()),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
return "";
}
}
