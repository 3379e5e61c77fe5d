/*
 * Runs the app's entry screen as an Android activity that hands its lifecycle to a shared BA
 * runtime and then runs static handlers in this class. onCreate builds or reuses processBA and
 * waits for the first measured layout. afterFirstLayout then runs the process globals once and the
 * per-instance globals, and raises activity_create and activity_resume. The create handler checks
 * storage, then loads either a logon layout or ShortCuts depending on whether general._usrname is
 * set. The logon path checks credentials against the users table and passes year, branch, user and
 * password on through fields in general. Every handler reaches views through mostCurrent, so it
 * needs a live, laid-out instance.
 */
package com.Galrizo.mobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.SMB;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. Static handlers dereference it, so it is null whenever no
	 * instance is visible.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a non-zero width. It is reset in every onCreate, so
	 * a recreated activity waits for its own layout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process. It is passed as the firsttime
	 * argument and cleared right after that event.
	 */
	static boolean isFirst = true;
    /**
     * Ensures initializeProcessGlobals runs every module's _process_globals at most once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context shared by all instances of this activity. It is created only
	 * when null, so a later instance reuses it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. onCreate finishes that instance
     * when a different one is created.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of subExists("activity_keypress"), so the lookup happens once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Name of the layout that activity_create loaded, either "logon" or "ShortCuts". Resume, the
     * new-branch menu and the create steps branch on it.
     */
    public static String _lyout = "";
    /**
     * When true at activity_resume, the activity finishes and the flag is cleared, so it takes
     * effect only once.
     */
    public static boolean _endapp = false;
    public static RuntimePermissions _rp = null;
    
    public Common __c = null;
	/**
	 * Replaced in activity_create by the six main toggle buttons. stylemdl._swithmainbuttons uses
	 * this array to switch between them.
	 */
	public CompoundButtonWrapper.ToggleButtonWrapper[] _mainbuttons = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _accountsbtn = null;
	public ButtonWrapper _givbtn = null;
	public ButtonWrapper _givebtn = null;
	public ButtonWrapper _givchkbtn = null;
	public ButtonWrapper _givmovbtn = null;
	public ButtonWrapper _kashfbtn = null;
	public LabelWrapper _label1 = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _managebtn = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _purchasebtn = null;
	public ButtonWrapper _rcvbtn = null;
	public ButtonWrapper _rcvchkbtn = null;
	public ButtonWrapper _rcvmovbtn = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _salesbtn = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _storesbtn = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _shortcutsbtn = null;
	public ButtonWrapper _getchkbtn = null;
	public EditTextWrapper _edittext1 = null;
	public ButtonWrapper _salebillbtn = null;
	public ButtonWrapper _button3 = null;
	public ButtonWrapper _button4 = null;
	public ButtonWrapper _button5 = null;
	public ButtonWrapper _purchbackbtn = null;
	public ButtonWrapper _purchbillbtn = null;
	public ButtonWrapper _salebackbtn = null;
	public ButtonWrapper _recbtn = null;
	public ButtonWrapper _transbtn = null;
	public EditTextWrapper _brnctxt = null;
	public ButtonWrapper _cancelbtn = null;
	public ImageViewWrapper _imageview1 = null;
	public LabelWrapper _label2 = null;
	public LabelWrapper _label3 = null;
	public LabelWrapper _label4 = null;
	public LabelWrapper _label5 = null;
	public LabelWrapper _label6 = null;
	public ButtonWrapper _okbtn = null;
	public EditTextWrapper _pdtxt = null;
	public EditTextWrapper _usrtxt = null;
	public EditTextWrapper _yrtxt = null;
	public com.Galrizo.mobile.activityelements _form = null;
	public IME _im = null;
	public EditTextWrapper _nom = null;
	public LabelWrapper _table = null;
	public ImageViewWrapper _imageview2 = null;
	public ButtonWrapper _button2 = null;
	public ButtonWrapper _button1 = null;
	public SMB _smb1 = null;
	public ButtonWrapper _askconnect = null;
	public ButtonWrapper _disconnect = null;
	public Timer _testcontimer = null;
	public ButtonWrapper _conoptionsbtn = null;
	public ButtonWrapper _newbrncbtn = null;
	public ImageViewWrapper _conoptionimg = null;
	public LabelWrapper _label7 = null;
	public ImageViewWrapper _newbrncimg = null;
	public ButtonWrapper _buttonc = null;
	public LabelWrapper _conlbl = null;
	public LabelWrapper _restrlbl = null;
	public LabelWrapper _label10 = null;
	public PanelWrapper _panel1 = null;
	public ProgressBarWrapper _progressbar1 = null;
	public ImageViewWrapper _qrimg = null;
	public com.Galrizo.mobile.purchase _purchase = null;
	public com.Galrizo.mobile.sales _sales = null;
	public com.Galrizo.mobile.stores _stores = null;
	public com.Galrizo.mobile.grid _grid = null;
	public com.Galrizo.mobile.installutilitys _installutilitys = null;
	public com.Galrizo.mobile.webv _webv = null;
	public com.Galrizo.mobile.totals _totals = null;
	public com.Galrizo.mobile.conservice _conservice = null;
	public com.Galrizo.mobile.trans _trans = null;
	public com.Galrizo.mobile.conoptions _conoptions = null;
	public com.Galrizo.mobile.general _general = null;
	public com.Galrizo.mobile.brnch _brnch = null;
	public com.Galrizo.mobile.scannet _scannet = null;
	public com.Galrizo.mobile.qrscanner _qrscanner = null;
	public com.Galrizo.mobile.inputbox _inputbox = null;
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
	public com.Galrizo.mobile.starter _starter = null;
	public com.Galrizo.mobile.stylemdl _stylemdl = null;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Must be set before the starter helper or WaitForLayout run, since both reach the
		// activity through mostCurrent.
		mostCurrent = this;
		// The first creation in the process builds the shared BA and loads the handler table for
		// this class.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Galrizo.mobile", "com.Galrizo.mobile.main");
            processBA.loadHtSubs(this.getClass());
            // Screen density is stored so that BALayout can scale layout sizes for this device.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A new instance replaces one that paused without finishing, so the old one is closed
			// here.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout resumes it, so events are not delivered before the
        // views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Clears the weak reference to the previous instance's activity BA until the new one is
		// built.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the helper returns true, the layout wait is posted here with a 5 ms delay.
        // Otherwise wl has been handed to the helper, which runs it instead.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the message loop until the root layout is measured, then continues creation exactly
	 * once per instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Exits when creation already finished or no instance is current, which ends the
			// polling.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A zero width means the layout has not been measured yet, so the check is re-posted
            // every 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Pins the layout params to the measured pixel size before any layout is loaded into
			// it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Ignored when a newer instance has replaced this one while the wait was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Galrizo.mobile", "com.Galrizo.mobile.main");
        
        // Held weakly, so the process context does not keep this activity reachable.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each freshly built activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Galrizo.mobile.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run once per process, then _globals recreates this instance's view
        // wrappers. The wrappers must exist before activity_create loads a layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish this activity or start another one. Resume is skipped if this
		// instance is no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt, so menu items added during
        // activity_create appear. Reflection is used because the method does not exist on older
        // platforms.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first call. Items keep their insertion order, which is the
		// order they are added to the menu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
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
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuitem = menu.add(mi.title);
			if (mi.drawable != null)
				menuitem.setIcon(mi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. Items flagged addToBar are
                    // shown in the action bar when there is room.
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuitem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

            // The event name is lowercased with BA.cul. For example, "mnuNewBr" raises
            // mnunewbr_click, which dispatches to _mnunewbr_click.
            menuitem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home button is handled here. Every other item goes through the per-item
    // click listeners.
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
       // The event is raised only when a handler exists, so the call is skipped otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender, and the event raised is the lowercased
			// name plus "_click".
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Delivers a key code to the activity_keypress handler, either immediately or later from the
     * message loop.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
    	public boolean runDirectly(int keyCode) {
    		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true return means the handler consumed the key. A false return for Back
			// finishes the activity, and any other key goes back to the caller as unhandled.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
            }
            return false;
    	}
		
    }
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The handler lookup is cached after the first key event.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed immediately and the handler runs later from a
			// posted message. Other keys, and Back on older APIs, are handled in the same call.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				// Falls through to the platform default only when the handler left the key
				// unconsumed.
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from activity_keyup consumes the key. False passes it to the
			// platform default.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls return it instead of the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the runtime is marked paused and mostCurrent is cleared. After
        // that, static handlers see no current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered, so a later onCreate can
        // close it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the reference, so a later onCreate does not try to finish a destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The resume event is posted instead of raised here, so it runs after the platform
        // finishes its resume work.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, but only for the instance that posted it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			main mc = mostCurrent;
			// The message is dropped if another instance became current, or none did, between
			// posting and running.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    // Checked again after logging, in case the current instance changed in between.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Lets the runtime route the result to whatever started the request, then passes the codes
		// to any hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which dispatches to _globals and recreates this instance's view
     * wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        // A grant value of 0 is PackageManager.PERMISSION_GRANTED. Each permission is raised as
        // its own event carrying the pair [name, granted]. Code suspended in WaitFor receives that
        // pair as its result array.
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
    
/**
 * Returns true when at least one of the listed activity classes has a current instance. The
 * operator is a non-short-circuit OR, so every class is checked.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (purchase.mostCurrent != null);
vis = vis | (sales.mostCurrent != null);
vis = vis | (stores.mostCurrent != null);
vis = vis | (installutilitys.mostCurrent != null);
vis = vis | (webv.mostCurrent != null);
vis = vis | (totals.mostCurrent != null);
vis = vis | (trans.mostCurrent != null);
vis = vis | (conoptions.mostCurrent != null);
vis = vis | (brnch.mostCurrent != null);
vis = vis | (scannet.mostCurrent != null);
vis = vis | (qrscanner.mostCurrent != null);
vis = vis | (inputbox.mostCurrent != null);
vis = vis | (newbr.mostCurrent != null);
vis = vis | (accounts.mostCurrent != null);
vis = vis | (invmov.mostCurrent != null);
vis = vis | (kashf.mostCurrent != null);
vis = vis | (options.mostCurrent != null);
vis = vis | (prodectsdialog.mostCurrent != null);
vis = vis | (rcvfrm.mostCurrent != null);
vis = vis | (rec.mostCurrent != null);
vis = vis | (recdialoge.mostCurrent != null);
vis = vis | (sale_bill.mostCurrent != null);
vis = vis | (shortcuts.mostCurrent != null);
    return vis;}
/**
 * Starts the create sequence as a resumable sub with a null parent, so its state lives only in the
 * sub object. The sub can suspend for permission dialogs and continue later.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine for activity_create. The state field picks the next block, and -1 ends the sub.
 * catchState is the block to jump to when a step throws, and 0 means the exception is rethrown.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.Galrizo.mobile.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.Galrizo.mobile.main parent;
boolean _firsttime;
/**
 * Contents of VerInfo.inf, or a fixed placeholder when the file had to be created.
 */
String _vd = "";
String _permission = "";
/**
 * Grant flag from the most recent permission event. It is read in states 12 and 18.
 */
boolean _result = false;
EditTextWrapper[] _txts = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The "IME" prefix makes keyboard height changes raise _ime_heightchanged.
mostCurrent._im.Initialize("IME");
mostCurrent._im.AddHeightChangedEvent(mostCurrent.activityBA);
break;

case 1:
// the version file is read inside a try; the permission requests run only from its catch
this.state = 3;
// A failure while the version file is checked or read jumps to state 11, the permission requests.
this.catchState = 11;
break;

case 3:
this.state = 4;
this.catchState = 11;
_vd = "";
break;

case 4:
this.state = 9;
// The file is looked for in the directory named by general._defaultdir under the external root.
if (!File.Exists(File.getDirRootExternal()+"/"+general._defaultdir,"VerInfo.inf")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
// Creates the version file holding general._verdate and sets _vd to a fixed placeholder.
File.WriteString(File.getDirRootExternal()+"/pronexmobile","VerInfo.inf",general._verdate);
_vd = "01/01/1111";
break;

case 8:
this.state = 9;
_vd = File.ReadString(File.getDirRootExternal()+"/"+general._defaultdir,"VerInfo.inf");
break;

case 9:
// When reading the version succeeds, the flow skips the permission states and goes straight to
// state 24.
this.state = 24;
break;

case 11:
this.state = 12;
// catchState is reset to 0, so from here on any exception propagates out of resume.
this.catchState = 0;
_rp.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
// WaitFor suspends the sub. It resumes in state 47 with the [permission, granted] pair from
// onRequestPermissionsResult.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 47;
return;

case 12:
this.state = 17;
// A denied read permission ends this run before the write request and before any layout is loaded.
if (_result) { 
this.state = 14;
}else {
this.state = 16;
}
break;

case 14:
this.state = 17;
break;

case 16:
this.state = 17;
return;

case 17:
this.state = 18;
_rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
// Suspends again and resumes in state 48 with the write permission result.
this.state = 48;
return;

case 18:
this.state = 23;
// A denied write permission also ends the run before the layout is loaded.
if (_result) { 
this.state = 20;
}else {
this.state = 22;
}
break;

case 20:
this.state = 23;
break;

case 22:
this.state = 23;
return;

case 23:
this.state = 24;
break;

case 24:
this.state = 25;
this.catchState = 0;
// The style database is prepared before any layout, since the later steps style views through
// stylemdl.
stylemdl._initialstyledb(mostCurrent.activityBA);
break;

case 25:
this.state = 30;
// An empty stored user name selects the logon layout. Any other value goes to ShortCuts.
if ((general._usrname).equals("")) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 30;
_lyout = "logon";
// general._gexit is cleared only when no app exit is pending.
if (anywheresoftware.b4a.keywords.Common.Not(_endapp)) general._gexit = anywheresoftware.b4a.keywords.Common.False;
break;

case 29:
this.state = 30;
_lyout = "ShortCuts";
break;

case 30:
this.state = 31;
// Loading the layout binds the view wrapper fields by name. The form helper then wraps the
// activity, and general._freez is called with the form's orientation.
mostCurrent._activity.LoadLayout(_lyout,mostCurrent.activityBA);
mostCurrent._form._initialize(mostCurrent.activityBA,mostCurrent._activity);
general._freez(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,mostCurrent._form._orientation());
break;

case 31:
this.state = 34;
if ((_lyout).equals("logon")) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
// These views exist only in the logon layout, so they are touched only on that path.
mostCurrent._conlbl.setTextColor(Colors.Blue);
mostCurrent._restrlbl.setTextColor(Colors.Blue);
mostCurrent._qrimg.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"QR.png").getObject());
// The year field's typeface is stored in general._typface.
general._typface = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), mostCurrent._yrtxt.getTypeface());
break;

case 34:
this.state = 35;
// The main toggle buttons are grouped. The ShortCuts button is passed as both the reference button
// and the selected one.
mostCurrent._mainbuttons = new CompoundButtonWrapper.ToggleButtonWrapper[]{mostCurrent._accountsbtn,mostCurrent._managebtn,mostCurrent._salesbtn,mostCurrent._purchasebtn,mostCurrent._storesbtn,mostCurrent._shortcutsbtn};
stylemdl._swithmainbuttons(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._shortcutsbtn,mostCurrent._shortcutsbtn,mostCurrent._mainbuttons);
// The form receives a one-element array holding _nom as its id text field.
_txts = new EditTextWrapper[1];
{
for (int i0 = 0;i0 < _txts.length;i0++) {
_txts[i0] = new EditTextWrapper();
}
}
;
_txts[0] = mostCurrent._nom;
mostCurrent._form._idtexts = _txts;
break;

case 35:
this.state = 46;
if ((_lyout).equals("logon")) { 
this.state = 37;
}else {
this.state = 45;
}
break;

case 37:
this.state = 38;
// Adds the new-branch menu item, whose click raises mnunewbr_click. Resume logic is then run
// directly, to fill the logon defaults before the first resume event.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("منشأة او سنة جديدة"),"mnuNewBr");
_activity_resume();
break;

case 38:
this.state = 43;
// The year field gets focus when it does not hold exactly four characters.
if (mostCurrent._yrtxt.getText().length()!=4) { 
this.state = 40;
}
break;

case 40:
this.state = 43;
mostCurrent._form._setfocus(mostCurrent._yrtxt,anywheresoftware.b4a.keywords.Common.True);
break;

case 43:
this.state = 46;
// The form's table name comes from the _table label's tag, and _label5 shows general._verdate.
mostCurrent._form._table = BA.ObjectToString(mostCurrent._table.getTag());
mostCurrent._label5.setText(BA.ObjectToCharSequence(general._verdate));
_goin();
break;

case 45:
this.state = 46;
// A signed-in user goes straight to ShortCuts, and this activity finishes.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,shortcuts.getObject());
mostCurrent._activity.Finish();
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
break;

case 46:
this.state = -1;
// The connection indicator is refreshed every 400 ms through _testcontimer_tick, starting
// immediately with one direct call.
mostCurrent._testcontimer.Initialize(processBA,"TestConTimer",(long) (400));
mostCurrent._testcontimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_doconnectstyle();
break;

case 47:
this.state = 12;
// Unpacks the permission pair and continues at the branch that tests it.
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 48:
this.state = 18;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;
            }
        }
        catch (Exception e) {
            // With no catch target the exception propagates. Otherwise the sub jumps to catchState
            // and records the exception.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Left empty. The permission result reaches the create sequence through WaitFor instead.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Acts only on the logon layout. FirstTime.tmp is written after a successful login, so its absence
// selects the first-run defaults.
if ((_lyout).equals("logon")) { 
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(general._datapath,"FirstTime.tmp"))) { 
// Proposes the current year, with one specific year value replaced by the following one. Branch,
// user and password all default to "1", and the password is shown as plain text.
mostCurrent._yrtxt.setText(BA.ObjectToCharSequence(DateTime.GetYear(DateTime.getNow())));
if ((mostCurrent._yrtxt.getText()).equals("2014")) { 
mostCurrent._yrtxt.setText(BA.ObjectToCharSequence("2015"));
 };
mostCurrent._brnctxt.setText(BA.ObjectToCharSequence("1"));
mostCurrent._usrtxt.setText(BA.ObjectToCharSequence("1"));
mostCurrent._pdtxt.setText(BA.ObjectToCharSequence("1"));
mostCurrent._pdtxt.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._form._transcase.setText(BA.ObjectToCharSequence(0));
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
 }else {
// After the first run, the password is cleared and focused. The defaults are restored only when
// the year field is not four characters long.
EditTextWrapper _et = new EditTextWrapper();
mostCurrent._form._transcase.setText(BA.ObjectToCharSequence(0));
mostCurrent._form._view();
mostCurrent._pdtxt.setText(BA.ObjectToCharSequence(""));
if (mostCurrent._yrtxt.getText().length()!=4) { 
mostCurrent._yrtxt.setText(BA.ObjectToCharSequence(DateTime.GetYear(DateTime.getNow())));
if ((mostCurrent._yrtxt.getText()).equals("2014")) { 
mostCurrent._yrtxt.setText(BA.ObjectToCharSequence("2015"));
 };
mostCurrent._brnctxt.setText(BA.ObjectToCharSequence("1"));
mostCurrent._usrtxt.setText(BA.ObjectToCharSequence("1"));
mostCurrent._pdtxt.setText(BA.ObjectToCharSequence("1"));
mostCurrent._pdtxt.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._form._transcase.setText(BA.ObjectToCharSequence(0));
mostCurrent._form._setfocus(mostCurrent._pdtxt,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
 };
 };
// A pending exit request finishes the activity on this resume and is then cleared.
if (_endapp) { 
_endapp = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();};
return "";
}
public static String  _askconnect_click() throws Exception{
mostCurrent._form._mnuconnect_click();
return "";
}
public static String  _askconnect_longclick() throws Exception{
_askconnect_click();
return "";
}
/**
 * Fills the logon fields from the values stored in general and submits them. Afterwards the
 * fetch-new-branch flag is cleared.
 */
public static String  _autolog() throws Exception{
mostCurrent._yrtxt.setText(BA.ObjectToCharSequence(general._yr));
mostCurrent._brnctxt.setText(BA.ObjectToCharSequence(general._brnc));
mostCurrent._usrtxt.setText(BA.ObjectToCharSequence(general._usr));
mostCurrent._pdtxt.setText(BA.ObjectToCharSequence(general._toarabicnum(mostCurrent.activityBA,general._pd)));
_okbtn_click();
general._getnewbrncafterlog = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _btn_click() throws Exception{
CompoundButtonWrapper.ToggleButtonWrapper _s = null;
_s = new CompoundButtonWrapper.ToggleButtonWrapper();
// The toggle button that raised the event becomes the selected one among _mainbuttons.
_s.setObject((ToggleButton)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
stylemdl._swithmainbuttons(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._shortcutsbtn,_s,mostCurrent._mainbuttons);
return "";
}
public static String  _btnstylex(ButtonWrapper _btn,String _ch) throws Exception{
BitmapDrawable _fd = null;
CanvasWrapper.BitmapWrapper _fi = null;
_fd = new BitmapDrawable();
_fi = new CanvasWrapper.BitmapWrapper();
_fd = new BitmapDrawable();
// A button that the loaded layout did not bind is left unchanged. Otherwise its background becomes
// "<ch>.png" from general._picdic, for example "on.png".
if (_btn.IsInitialized()) { 
_fi.Initialize(general._picdic,_ch+".png");
_fd.Initialize((Bitmap)(_fi.getObject()));
_btn.setBackground((android.graphics.drawable.Drawable)(_fd.getObject()));
 };
return "";
}
public static String  _button1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,invmov.getObject());
return "";
}
public static String  _button5_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,kashf.getObject());
return "";
}
public static String  _cancelbtn_click() throws Exception{
// Finishes this activity, then calls general._exitapp with it.
mostCurrent._activity.Finish();
general._exitapp(mostCurrent.activityBA,mostCurrent._activity);
return "";
}
public static String  _conlbl_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,scannet.getObject());
return "";
}
public static CanvasWrapper.BitmapWrapper  _createscaledbitmap(CanvasWrapper.BitmapWrapper _bmp1,int _width,int _height) throws Exception{
JavaObject _javabitmap1 = null;
CanvasWrapper.BitmapWrapper _scaledbitmap = null;
_javabitmap1 = new JavaObject();
_javabitmap1.InitializeStatic("android.graphics.Bitmap");
_scaledbitmap = new CanvasWrapper.BitmapWrapper();
// Calls the static Bitmap.createScaledBitmap through JavaObject with filtering off. The returned
// bitmap is wrapped for the caller.
_scaledbitmap = (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_javabitmap1.RunMethod("createScaledBitmap",new Object[]{_bmp1.getObject(),(Object)(_width),(Object)(_height),(Object)(anywheresoftware.b4a.keywords.Common.False)}))));
return _scaledbitmap;
}
public static String  _disconnect_click() throws Exception{
general._disconnect(mostCurrent.activityBA);
return "";
}
public static String  _doconnectstyle() throws Exception{
// Nothing to update when the connect button is not in the loaded layout.
if (mostCurrent._askconnect.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
// Three display states: the server ready shows "on", disconnected with the line idle shows "off",
// and anything else shows "wait". The button is enabled in the first two and disabled while
// waiting.
if ((general._serverready)) { 
_btnstylex(mostCurrent._askconnect,"on");
mostCurrent._label3.setText(BA.ObjectToCharSequence("إنهاء الاتصال "));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._askconnect.getEnabled())) { 
mostCurrent._askconnect.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
 }else if((general._isconnected)==anywheresoftware.b4a.keywords.Common.False && (general._linebusy)==anywheresoftware.b4a.keywords.Common.False) { 
_btnstylex(mostCurrent._askconnect,"off");
mostCurrent._label3.setText(BA.ObjectToCharSequence("الاتصال بالخادم "));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._askconnect.getEnabled())) { 
mostCurrent._askconnect.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
 }else {
_btnstylex(mostCurrent._askconnect,"wait");
mostCurrent._label3.setText(BA.ObjectToCharSequence("في انتظار الاستجابة "));
if ((mostCurrent._askconnect.getEnabled())==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._askconnect.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
 };
return "";
}
public static String  _globals() throws Exception{
// general holds the version strings. They are reassigned every time globals runs, which is once
// per activity instance.
general._verdate = "17/12/2021";
general._minimumremoteverdate = "13/10/2020";
mostCurrent._mainbuttons = new CompoundButtonWrapper.ToggleButtonWrapper[0];
{
for (int i0 = 0;i0 < mostCurrent._mainbuttons.length;i0++) {
mostCurrent._mainbuttons[i0] = new CompoundButtonWrapper.ToggleButtonWrapper();
}
}
;
// Each wrapper starts uninitialized. It is bound to a real view only when a layout containing a
// view of that name is loaded.
mostCurrent._accountsbtn = new CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._givbtn = new ButtonWrapper();
mostCurrent._givebtn = new ButtonWrapper();
mostCurrent._givchkbtn = new ButtonWrapper();
mostCurrent._givmovbtn = new ButtonWrapper();
mostCurrent._kashfbtn = new ButtonWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._managebtn = new CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._purchasebtn = new CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._rcvbtn = new ButtonWrapper();
mostCurrent._rcvchkbtn = new ButtonWrapper();
mostCurrent._rcvmovbtn = new ButtonWrapper();
mostCurrent._salesbtn = new CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._storesbtn = new CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._mainbuttons = new CompoundButtonWrapper.ToggleButtonWrapper[0];
{
for (int i0 = 0;i0 < mostCurrent._mainbuttons.length;i0++) {
mostCurrent._mainbuttons[i0] = new CompoundButtonWrapper.ToggleButtonWrapper();
}
}
;
mostCurrent._shortcutsbtn = new CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._getchkbtn = new ButtonWrapper();
mostCurrent._edittext1 = new EditTextWrapper();
mostCurrent._salebillbtn = new ButtonWrapper();
mostCurrent._button3 = new ButtonWrapper();
mostCurrent._button4 = new ButtonWrapper();
mostCurrent._button5 = new ButtonWrapper();
mostCurrent._purchbackbtn = new ButtonWrapper();
mostCurrent._purchbillbtn = new ButtonWrapper();
mostCurrent._salebackbtn = new ButtonWrapper();
mostCurrent._recbtn = new ButtonWrapper();
mostCurrent._transbtn = new ButtonWrapper();
mostCurrent._brnctxt = new EditTextWrapper();
mostCurrent._cancelbtn = new ButtonWrapper();
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._label5 = new LabelWrapper();
mostCurrent._label6 = new LabelWrapper();
mostCurrent._okbtn = new ButtonWrapper();
mostCurrent._pdtxt = new EditTextWrapper();
mostCurrent._usrtxt = new EditTextWrapper();
mostCurrent._yrtxt = new EditTextWrapper();
mostCurrent._form = new com.Galrizo.mobile.activityelements();
mostCurrent._im = new IME();
mostCurrent._nom = new EditTextWrapper();
mostCurrent._table = new LabelWrapper();
mostCurrent._imageview2 = new ImageViewWrapper();
mostCurrent._button2 = new ButtonWrapper();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._smb1 = new SMB();
mostCurrent._askconnect = new ButtonWrapper();
mostCurrent._disconnect = new ButtonWrapper();
mostCurrent._testcontimer = new Timer();
mostCurrent._conoptionsbtn = new ButtonWrapper();
mostCurrent._newbrncbtn = new ButtonWrapper();
mostCurrent._conoptionimg = new ImageViewWrapper();
mostCurrent._label7 = new LabelWrapper();
mostCurrent._newbrncimg = new ImageViewWrapper();
mostCurrent._buttonc = new ButtonWrapper();
mostCurrent._conlbl = new LabelWrapper();
mostCurrent._restrlbl = new LabelWrapper();
mostCurrent._label10 = new LabelWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._progressbar1 = new ProgressBarWrapper();
mostCurrent._qrimg = new ImageViewWrapper();
mostCurrent._qrimg = new ImageViewWrapper();
mostCurrent._qrimg = new ImageViewWrapper();
return "";
}
public static String  _goin() throws Exception{
return "";
}
public static String  _imageview2_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,options.getObject());
mostCurrent._activity.Finish();
return "";
}
public static String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
int _diff = 0;
// A smaller new height means the keyboard opened. Its height is stored and the form scrolls to the
// top of the focused view. Any other change scrolls back to the top.
if (_newheight<_oldheight) { 
general._kheight = _newheight;
_diff = mostCurrent._form._scroll.getScrollPosition()+mostCurrent._form._foucusedview.getTop()+mostCurrent._form._foucusedview.getHeight();
mostCurrent._form._scroll.setScrollPosition(mostCurrent._form._foucusedview.getTop());
 }else {
mostCurrent._form._scroll.setScrollPosition(0);
 };
return "";
}
public static String  _mnuconinfo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,conoptions.getObject());
return "";
}
public static String  _mnuconnect_click() throws Exception{
mostCurrent._form._mnuconnect_click();
return "";
}
public static String  _mnucontact_click() throws Exception{
general._contactus(mostCurrent.activityBA);
return "";
}
public static String  _mnuexit_click() throws Exception{
general._exitapp(mostCurrent.activityBA,mostCurrent._activity);
return "";
}
public static String  _mnunewbr_click() throws Exception{
// Opening the new-branch screen is allowed only from the logon layout, and it clears
// general._nonewbrnc first.
if ((_lyout).equals("logon")) { 
general._nonewbrnc = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,newbr.getObject());
 };
return "";
}
public static String  _mnusetting_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,options.getObject());
return "";
}
public static String  _okbtn_click() throws Exception{
SQL.CursorWrapper _res = null;
EditTextWrapper[] _tb2s = null;
_tb2s = new EditTextWrapper[2];
{
for (int i0 = 0;i0 < _tb2s.length;i0++) {
_tb2s[i0] = new EditTextWrapper();
}
}
;
// Year and branch are stored in general before general._initialdatabase runs.
general._yr = mostCurrent._yrtxt.getText();
general._brnc = mostCurrent._brnctxt.getText();
if (anywheresoftware.b4a.keywords.Common.Not(general._initialdatabase(mostCurrent.activityBA))) { 
// unknown branch: offer to fetch it from the server
if (general._msgboxx2(mostCurrent.activityBA,"المنشأه غير معروفة هل تريد تنزيل المنشأه من الخادم؟")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// On confirmation, the entered values are normalized through the helpers in general and stored.
// The database is initialized again, fetching the branch after login is flagged, and the server is
// tested. Both answers return without logging in.
general._yr = general._tonumber(mostCurrent.activityBA,mostCurrent._yrtxt.getText());
general._brnc = general._tonumber(mostCurrent.activityBA,mostCurrent._brnctxt.getText());
general._usr = (int) (general._cdbl(mostCurrent.activityBA,mostCurrent._usrtxt.getText()));
general._pd = general._toarabicnum(mostCurrent.activityBA,mostCurrent._pdtxt.getText());
general._initialdatabase(mostCurrent.activityBA);
general._getnewbrncafterlog = anywheresoftware.b4a.keywords.Common.True;
general._testserverready(mostCurrent.activityBA);
 };
return "";
 };
_tb2s[0] = mostCurrent._usrtxt;
_tb2s[1] = mostCurrent._pdtxt;
// The password field is rewritten through general._toarabicnum, so the query compares that
// converted form.
mostCurrent._pdtxt.setText(BA.ObjectToCharSequence(general._toarabicnum(mostCurrent.activityBA,mostCurrent._pdtxt.getText())));
_res = new SQL.CursorWrapper();
// A parameterized query on the user number and password. Any matching row counts as a valid login.
_res = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), general._sql1.ExecQuery2("select * from users where no= ? AND PW = ?",new String[]{mostCurrent._usrtxt.getText(),mostCurrent._pdtxt.getText()})));
_res.setPosition(0);
// An uninitialized cursor or an empty result counts as a failed match.
if ((anywheresoftware.b4a.keywords.Common.Not(_res.IsInitialized()) || _res.getRowCount()==0)) { 
// user "0" may still log in with the maintenance password
if ((mostCurrent._usrtxt.getText()).equals("0")==anywheresoftware.b4a.keywords.Common.False) { 
general._msgboxx(mostCurrent.activityBA,"رقم المستخدم او كلمة المرور غير صحيحة");
_res.Close();
return "";
 }else {
if ((mostCurrent._pdtxt.getText()).equals(general._mypd)==anywheresoftware.b4a.keywords.Common.False) { 
general._msgboxx(mostCurrent.activityBA,"رقم المستخدم او كلمة المرور غير صحيحة");
_res.Close();
return "";
 };
 };
 };
// Success path: the form record is reset, and general receives the user number and the converted
// password.
general._gexit = anywheresoftware.b4a.keywords.Common.False;
_res.setPosition(0);
// _nom is set to 1 before the form deletes and saves its record.
mostCurrent._nom.setText(BA.ObjectToCharSequence(1));
mostCurrent._form._delete();
mostCurrent._form._save();
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
general._usr = (int) (general._cdbl(mostCurrent.activityBA,mostCurrent._usrtxt.getText()));
general._pd = general._toarabicnum(mostCurrent.activityBA,(mostCurrent._pdtxt.getText()));
_res.setPosition(0);
try {
// For the maintenance login the cursor has no rows, so reading the name throws and the fixed
// fallback name is used instead.
general._usrname = _res.GetString("name");
 } 
       catch (Exception e84) {
			processBA.setLastException(e84);
general._usrname = "الصيانة";
 };
_res.Close();
// backup file from five days ago
String _defdate = general._toarabicnum(mostCurrent.activityBA,DateTime.Date(DateTime.Add(DateTime.getNow(),0,0,-5)).replace("/","-"));
if (anywheresoftware.b4a.keywords.Common.File.Exists(general._backuppath,general._databasename+"_"+_defdate)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(general._backuppath,general._databasename+"_"+_defdate);
 };
// Opens ShortCuts and finishes this activity. FirstTime.tmp is written so later resumes skip the
// first-run defaults, and the backup service is started.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,shortcuts.getObject());
mostCurrent._activity.Finish();
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.File.WriteString(general._datapath,"FirstTime.tmp","a");
anywheresoftware.b4a.keywords.Common.StartService(processBA,backupserv.getObject());
return "";
}
public static String  _openact_click() throws Exception{
ButtonWrapper _b = null;
_b = new ButtonWrapper();
_b.setObject((Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tag of the clicked button names the layout that rcvfrm opens.
rcvfrm._lyout = BA.ObjectToString(_b.getTag());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,rcvfrm.getObject());
return "";
}
public static String  _openbill_click() throws Exception{
ButtonWrapper _b = null;
_b = new ButtonWrapper();
_b.setObject((Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The button tag holds several keyed values. sqlplus._splithashtag extracts each one into the
// sale_bill fields before that activity starts, and QntIn is converted to a boolean.
sale_bill._doctp = sqlplus._splithashtag(mostCurrent.activityBA,BA.ObjectToString(_b.getTag()),"DocType");
sale_bill._lyout = sqlplus._splithashtag(mostCurrent.activityBA,BA.ObjectToString(_b.getTag()),"LyOut");
sale_bill._qntin = general._cbool(mostCurrent.activityBA,sqlplus._splithashtag(mostCurrent.activityBA,BA.ObjectToString(_b.getTag()),"QntIn"));
sale_bill._clinttb = sqlplus._splithashtag(mostCurrent.activityBA,BA.ObjectToString(_b.getTag()),"ClinttTb");
sale_bill._clintno = sqlplus._splithashtag(mostCurrent.activityBA,BA.ObjectToString(_b.getTag()),"ClintNo");
sale_bill._clintnm = sqlplus._splithashtag(mostCurrent.activityBA,BA.ObjectToString(_b.getTag()),"ClintNm");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,sale_bill.getObject());
return "";
}
public static String  _pdtxt_focuschanged(boolean _hasfocus) throws Exception{
// Passes the focus state to the form's select-all helper for the password field.
mostCurrent._form._selectall(mostCurrent._pdtxt,_hasfocus);
return "";
}
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		// Each module's process globals run in a fixed order. Any checked exception is rethrown
		// unchecked, which stops activity creation.
		try {
		        main._process_globals();
purchase._process_globals();
sales._process_globals();
stores._process_globals();
grid._process_globals();
installutilitys._process_globals();
webv._process_globals();
totals._process_globals();
conservice._process_globals();
trans._process_globals();
conoptions._process_globals();
general._process_globals();
brnch._process_globals();
scannet._process_globals();
qrscanner._process_globals();
inputbox._process_globals();
sqlplus._process_globals();
newbr._process_globals();
accounts._process_globals();
backupserv._process_globals();
btnstyle._process_globals();
invmov._process_globals();
kashf._process_globals();
options._process_globals();
prodectsdialog._process_globals();
rcvfrm._process_globals();
rec._process_globals();
recdialoge._process_globals();
sale_bill._process_globals();
shortcuts._process_globals();
starter._process_globals();
stylemdl._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _process_globals() throws Exception{
_lyout = "";
_endapp = false;
// The permissions helper is created here. The create sequence uses it for its storage requests.
_rp = new RuntimePermissions();
return "";
}
public static void  _qrimg_click() throws Exception{
// Runs the scan as a resumable sub, so this handler returns while the scanner activity is open.
ResumableSub_QRimg_Click rsub = new ResumableSub_QRimg_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine that opens the QR scanner and polls until it reports completion. If the scan
 * filled in year and branch, it logs in with them.
 */
public static class ResumableSub_QRimg_Click extends BA.ResumableSub {
public ResumableSub_QRimg_Click(com.Galrizo.mobile.main parent) {
this.parent = parent;
}
com.Galrizo.mobile.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Year and branch are cleared first, so non-empty values afterwards can only come from the scan.
general._yr = "";
general._brnc = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,qrscanner.getObject());
general._conafterqr = anywheresoftware.b4a.keywords.Common.True;
general._qrfinishscan = anywheresoftware.b4a.keywords.Common.False;
general._nonewbrnc = anywheresoftware.b4a.keywords.Common.True;
break;

case 1:
// poll until the scanner reports it is done
this.state = 4;
if (!general._qrfinishscan) { 
this.state = 3;
}
break;

case 3:
this.state = 1;
// Sleep(0) yields to the message loop and resumes in state 14, which returns to state 1.
// general._qrfinishscan is therefore rechecked on every pass until the scanner sets it.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 14;
return;

case 4:
this.state = 13;
// Only a scan that produced both a year and a branch continues to login. Otherwise the sub ends
// with nothing submitted.
if ((general._yr).equals("")==anywheresoftware.b4a.keywords.Common.False && (general._brnc).equals("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
mostCurrent._yrtxt.setText(BA.ObjectToCharSequence(general._yr));
mostCurrent._brnctxt.setText(BA.ObjectToCharSequence(general._brnc));
mostCurrent._usrtxt.setText(BA.ObjectToCharSequence(general._usr));
break;

case 7:
this.state = 12;
// An empty scanned password falls back to "1".
if ((general._pd).equals("")) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
general._pd = "1";
break;

case 12:
this.state = 13;
mostCurrent._pdtxt.setText(BA.ObjectToCharSequence(general._pd));
general._getnewbrncafterlog = anywheresoftware.b4a.keywords.Common.False;
// Submits the scanned credentials through the normal login path, with fetching the branch after
// login cleared.
_okbtn_click();
return;

case 13:
this.state = -1;
break;

case 14:
this.state = 1;
break;
            }
        }
    }
}
public static String  _recbtn_click() throws Exception{
ButtonWrapper _b = null;
_b = new ButtonWrapper();
_b.setObject((Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The clicked button's tag selects the layout that rec opens.
rec._lyout = BA.ObjectToString(_b.getTag());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,rec.getObject());
return "";
}
public static String  _restrlbl_click() throws Exception{
// The year must be exactly four characters and the branch non-empty. Only after the user confirms
// is the last backup of the resolved database restored, and the outcome is reported.
if (mostCurrent._yrtxt.getText().length()!=4) { 
general._msgboxx(mostCurrent.activityBA,"السنةغير صحيحة");
 }else if(mostCurrent._brnctxt.getText().length()==0) { 
general._msgboxx(mostCurrent.activityBA,"رقم المنشاه غير صحبح");
 }else {
if (general._msgboxx2(mostCurrent.activityBA,"قد  يتسبب الاجراء بفقد بعض البيانات هل انت متاكد من صحة العملية؟")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
general._yr = mostCurrent._yrtxt.getText();
general._brnc = mostCurrent._brnctxt.getText();
general._initialdatabase(mostCurrent.activityBA);
if (general._restorelastbackup(mostCurrent.activityBA,general._databasename)) { 
general._msgboxx(mostCurrent.activityBA,"تمت العملية");
 }else {
general._msgboxx(mostCurrent.activityBA,"فشلت العملية");
 };
 };
 };
return "";
}
public static String  _scannt_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,scannet.getObject());
return "";
}
public static String  _smb1_uploadcompleted(String _host,String _sharenamefile,boolean _success) throws Exception{
// The toast is shown whatever the success flag says.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("uploaded"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _testcontimer_tick() throws Exception{
_doconnectstyle();
return "";
}
public static String  _textevent_enterpressed() throws Exception{
EditTextWrapper _s = null;
_s = new EditTextWrapper();
_s.setObject((EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Only Enter in the password field submits the login. Enter in other fields does nothing here.
if (_s.equals(mostCurrent._pdtxt)) { 
_okbtn_click();
 };
return "";
}
public static String  _textevent_focuschanged(boolean _hasfocus) throws Exception{
EditTextWrapper _s = null;
_s = new EditTextWrapper();
_s.setObject((EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Any text field wired to this event passes its focus state to the form's select-all helper.
mostCurrent._form._selectall(_s,_hasfocus);
return "";
}
public static String  _textevent_textchanged(String _oldtext,String _newtext) throws Exception{
return "";
}
public static String  _transbtn_click() throws Exception{
ButtonWrapper _b = null;
_b = new ButtonWrapper();
_b.setObject((Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The transfer screen opens only when general._testserverready returns true.
if (general._testserverready(mostCurrent.activityBA)) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,trans.getObject());
 };
return "";
}
}
