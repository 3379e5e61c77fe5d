/*
 * Runs one record-editing screen on the B4A runtime. Android lifecycle, key, menu and permission
 * callbacks are turned into named events (activity_create, activity_resume, activity_pause,
 * activity_keypress and others) and raised through processBA, which calls the static handlers
 * further down. Creation waits until the root layout has a measured size. Only then does it build
 * activityBA, run the globals initializers and raise create followed by resume. The handlers drive
 * an activityelements form object: they load a layout, fill auto-complete lists of account and
 * cost-center names and numbers, convert foreign amounts to local ones, and on save reject the
 * record when both local amounts are positive or both are zero. State is shared through static
 * fields such as mostCurrent, _keyx and _docno, and through flags on the general module such as
 * _reloadbill.
 */
package com.Galrizo.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class recdialoge extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. Every static handler reaches its views through it, so they expect
	 * it to be non-null when they run.
	 */
	public static recdialoge mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero width and handed off to afterFirstLayout.
	 * Each onCreate resets it, so the next instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. It is true only for the first creation in
	 * the process and is cleared right after that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA that the first onCreate creates and later instances reuse. Every callback
	 * below relays through it, so it must exist before any of them runs.
	 */
	public static BA processBA;
    BA activityBA;
        ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that one copy of the screen stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
	 * in place.
	 */
	public static boolean dontPause;
    public static Class<?> getObject() {
		return recdialoge.class;
	}
    /**
     * Caches whether an activity_keypress sub exists, looked up on the first key-down. null means
     * it has not been checked yet. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA, loads this class's handler subs and
		// records the display density for layout scaling. Later creations instead finish any older
		// instance still referenced by previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Galrizo.mobile", "com.Galrizo.mobile.recdialoge");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (recdialoge).");
				p.finish();
			}
		}
        // Events raised from here on see the activity as paused, until afterFirstLayout or a
        // ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// A window feature has to be requested before setContentView, which is why this step comes
		// before the layout is installed.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
        // Drops the shared reference to the previous instance's activityBA. Shared code then
        // cannot reach it until afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when the starter helper returns true is the layout poll scheduled here, 5 ms later.
        // In every case wl is also handed to the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then pins the measured height
	 * and width into the layout params and calls afterFirstLayout one time.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when the work is already done, or when no instance is current, for example
			// after onPause cleared mostCurrent.
			if (afterFirstLayout || mostCurrent == null)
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
	 * Builds activityBA bound to this instance and its layout, and publishes it to shared code
	 * through a weak reference. It then runs the process and activity globals and raises
	 * activity_create. If this instance is still current afterwards, it unpauses, raises
	 * activity_resume and asks for the options menu to be rebuilt.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one was waiting for layout. Its
        // stale callback must not build anything.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Galrizo.mobile", "com.Galrizo.mobile.recdialoge");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Generated view ids restart from zero for each new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Galrizo.mobile.recdialoge", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from main's initializeProcessGlobals. The globals event then
        // recreates every view wrapper. Both must finish before activity_create, which uses those
        // wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (recdialoge) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while the create event runs, so resume is raised only if this
		// instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (recdialoge) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11, so it is called through reflection. Any
        // failure is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items are only collected here. They become real menu entries when onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection errors are printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
            	Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
            			getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false here means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul. For example an item named mnuSetting
			// raises mnusetting_click, which matches _mnusetting_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This id is routed to the activity_actionbarhomeclick event and consumed. Every other item
    // goes to the default handling.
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
    // The hook's result is ignored, and true is always returned so the menu is displayed.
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
       // activity_windowfocuschanged is raised only if that sub exists, and the new focus state is
       // passed along.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item's title as the event sender. It always reports the
	 * click as consumed.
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
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before the activity_keypress sub is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, the back key is consumed at once and handled on a posted
            // runnable, where the sub's result decides whether to finish. All other keys are
            // handled synchronously.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				// runDirectly's answer decides whether the key is consumed. When it returns false,
				// the key falls through to the default handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * Raises activity_keypress. A null or true result consumes the key. A false result for the
         * back key finishes the screen, so a sub returning false for back closes it. A false
         * result for any other key is passed on.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Mirrors onKeyDown for key-up, using the activity_keyup sub and with no special back-key
        // case.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // Pausing before afterFirstLayout has built _activity, or pausing a replaced instance,
        // raises no events.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (recdialoge) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (recdialoge) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the process stays unpaused and this instance stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so the next onCreate can finish it.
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During creation activityBA is still null. Resume is then raised by afterFirstLayout
        // instead of by a posted message.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    /**
     * Raises activity_resume after onResume has returned. It is skipped when its instance is no
     * longer current. The weak reference keeps a pending message from holding a finished activity.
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
            BA.LogInfo("** Activity (recdialoge) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@SuppressWarnings("deprecation")
    public static void initializeProcessGlobals() {
		try {
			Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
			c.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
	
    private static void initializeGlobals() {
		// Raising the globals event runs _globals below, which gives every view field a fresh
		// wrapper.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission is reported as its own event, with true when its grant code is zero, the
        // platform's granted value.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static String[] _fld = null;
public static String[] _vlu = null;
/**
 * _doctp, _docno and _keyx are static so they can be set before the screen opens. _keyx holds the
 * key of the record to show; when empty, creation leaves the form blank and disabled.
 */
public static String _doctp = "";
/**
 * Copied into the _no field on create and again after every button action, so the document number
 * survives clears.
 */
public static String _docno = "";
public static String _crv = "";
public static boolean _qntin = false;
public anywheresoftware.b4a.objects.IME _im = null;
public static String _keyx = "";
public com.Galrizo.mobile.activityelements _form = null;
public anywheresoftware.b4a.objects.ButtonWrapper _addbtn = null;
public com.Galrizo.mobile.searchlist _srprd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _editbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _exitbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _exptxt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _freetxt = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _nextbtn = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _nmtxt = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _notxt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _prevbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qnttxt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _savebtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _serialtxt = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _storetxt = null;
public anywheresoftware.b4a.objects.LabelWrapper _table = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _unittxt = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _storenm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _unitnm = null;
public com.Galrizo.mobile.prodectobj _prd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _delbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _freetxt2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _prntbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _qnttxt2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _srchbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _undobtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _pricetxt = null;
public anywheresoftware.b4a.objects.LabelWrapper _label11 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totaltxt = null;
public anywheresoftware.b4a.objects.LabelWrapper _explbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _freelbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _seriallbl = null;
public anywheresoftware.b4a.objects.EditTextWrapper _pricetxt2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _keytxt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _doctype = null;
public anywheresoftware.b4a.objects.EditTextWrapper _no = null;
/**
 * Two-element array holding the key field and the number field. It is given to the form as its id
 * fields and to sqlplus for next/previous navigation.
 */
public anywheresoftware.b4a.objects.EditTextWrapper[] _txts = null;
public anywheresoftware.b4a.objects.EditTextWrapper _pricetxtalien = null;
public anywheresoftware.b4a.objects.EditTextWrapper _totaltxtalien = null;
public anywheresoftware.b4a.objects.EditTextWrapper _crvalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _pricelbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _totallbl = null;
public anywheresoftware.b4a.objects.EditTextWrapper _alienmountm = null;
public anywheresoftware.b4a.objects.EditTextWrapper _alienmountp = null;
public anywheresoftware.b4a.objects.EditTextWrapper _detailstxt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _localmountm = null;
public anywheresoftware.b4a.objects.EditTextWrapper _localmountp = null;
public anywheresoftware.b4a.objects.LabelWrapper _localmountplbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _localmountmlbl = null;
public anywheresoftware.b4a.objects.EditTextWrapper _details2 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _costcntrnm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _costcntrno = null;
public anywheresoftware.b4a.objects.LabelWrapper _label14 = null;
public com.Galrizo.mobile.main _main = null;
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
public com.Galrizo.mobile.sale_bill _sale_bill = null;
public com.Galrizo.mobile.shortcuts _shortcuts = null;
public com.Galrizo.mobile.starter _starter = null;
public com.Galrizo.mobile.stylemdl _stylemdl = null;
/**
 * Loads the RecDialoge layout and initializes the form on it. It sets the key and number fields,
 * disables editing, and fills the name and number auto-complete lists for products and cost
 * centers. When _keyx is set, it loads that record and switches into edit mode.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("RecDialoge",mostCurrent.activityBA);
mostCurrent._form._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._keytxt.setText(BA.ObjectToCharSequence(_keyx));
mostCurrent._no.setText(BA.ObjectToCharSequence(_docno));
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
// The search list is built from the given index, name and level columns. Its _names and _numbers
// feed the two auto-complete fields below.
mostCurrent._srprd._initialize(processBA,"indx5","name","level5");
mostCurrent._nmtxt.SetItems2(processBA,mostCurrent._srprd._names,(android.graphics.Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._notxt.SetItems2(processBA,mostCurrent._srprd._numbers,(android.graphics.Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._costcntrno.SetItems2(processBA,mostCurrent._general._srcntr._numbers,(android.graphics.Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._costcntrnm.SetItems2(processBA,mostCurrent._general._srcntr._names,(android.graphics.Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
// The form backup is taken on first creation only. Later creations keep the one already stored.
if (_firsttime) { 
mostCurrent._form._saveactbackup();};
// _txts must hold the real key and number fields before the form receives them as its id texts.
mostCurrent._txts[0] = mostCurrent._keytxt;
mostCurrent._txts[1] = mostCurrent._no;
mostCurrent._form._idtexts = mostCurrent._txts;
// A non-empty key shows that record, resolves the cost-center name from its number, and recomputes
// the currency display. It then sets buttons as after a search and enters edit mode.
if ((_keyx).equals("") == false) { 
mostCurrent._keytxt.setText(BA.ObjectToCharSequence(_keyx));
mostCurrent._form._view();
if ((mostCurrent._costcntrno.getText()).equals("") == false) { 
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,mostCurrent._costcntrno.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._costcntrnm.getObject()))),"CostCenters","name","no");
 };
_settextsvisible();
mostCurrent._form._enablebuttons(mostCurrent._srchbtn);
_editbtn_click();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// When the general module's exit flag is set, the screen finishes on resume. The redraw below
// still runs.
if (mostCurrent._general._gexit) { 
mostCurrent._activity.Finish();};
mostCurrent._form._redrowact();
return "";
}
/**
 * Clears and enables the form for a new record and refreshes the name and number lists. It focuses
 * the name field, restores the document number, sets buttons relative to Add and saves a backup.
 */
public static String  _addbtn_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b = mostCurrent._addbtn;
mostCurrent._form._clear();
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._nmtxt.SetItems2(processBA,mostCurrent._srprd._names,(android.graphics.Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._notxt.SetItems2(processBA,mostCurrent._srprd._numbers,(android.graphics.Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._nmtxt.getObject()))),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._no.setText(BA.ObjectToCharSequence(_docno));
mostCurrent._form._enablebuttons((anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_b.getObject()))));
mostCurrent._form._saveactbackup();
return "";
}
public static String  _beforesave() throws Exception{
// Runs first in the save path. In the form's add mode it calls _setmax on the key field with 1
// before validation.
if (mostCurrent._form._admod) { 
mostCurrent._form._setmax(mostCurrent._keytxt,1);};
return "";
}
/**
 * One handler serves several buttons, told apart by the event Sender. _rdr records whether the
 * buttons should be re-enabled relative to _b at the end.
 */
public static String  _btnevent_click() throws Exception{
boolean _rdr = false;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_rdr = false;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_b.equals((android.widget.Button)(mostCurrent._addbtn.getObject()))) { 
 }else 
{ 
if (_b.equals((android.widget.Button)(mostCurrent._savebtn.getObject()))) { 
mostCurrent._form._savemod = anywheresoftware.b4a.keywords.Common.True;
_beforesave();
if (_testbeforsave()==anywheresoftware.b4a.keywords.Common.True) { 
// Deleting before saving replaces any stored copy of the record instead of adding a second one.
// _reloadbill then tells the general module to reload.
mostCurrent._form._delete();
mostCurrent._form._save();
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.True;
_rdr = anywheresoftware.b4a.keywords.Common.True;
 };
 }else 
{ 
if (_b.equals((android.widget.Button)(mostCurrent._delbtn.getObject()))) { 
// The delete runs only after the general module's confirmation returns true.
if (mostCurrent._general._acceptdelete(mostCurrent.activityBA)) { 
mostCurrent._form._delete();
mostCurrent._form._enablebuttons(mostCurrent._delbtn);
mostCurrent._form._clear();
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.True;
_rdr = anywheresoftware.b4a.keywords.Common.True;
 };
 }else 
{ 
if (_b.equals((android.widget.Button)(mostCurrent._undobtn.getObject()))) { 
_rdr = anywheresoftware.b4a.keywords.Common.True;
 }else 
{ 
if (_b.equals((android.widget.Button)(mostCurrent._nextbtn.getObject()))) { 
// A successful move shows the record, re-enables the opposite direction, and sets buttons as after
// a search by switching _b to the search button. At the end of the data the pressed button is
// disabled and the buttons are left unchanged.
if (mostCurrent._sqlplus._setnext(mostCurrent.activityBA,mostCurrent._keytxt,mostCurrent._form._table,mostCurrent._txts)) { 
mostCurrent._form._view();
_b = mostCurrent._srchbtn;
mostCurrent._prevbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_rdr = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._nextbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 }else 
{ 
if (_b.equals((android.widget.Button)(mostCurrent._prevbtn.getObject()))) { 
if (mostCurrent._sqlplus._setprev(mostCurrent.activityBA,mostCurrent._keytxt,mostCurrent._form._table,mostCurrent._txts)) { 
mostCurrent._form._view();
_b = mostCurrent._srchbtn;
mostCurrent._nextbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_rdr = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._prevbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 }else 
{ 
// Exit resets rec's _dontshow flag and requests a reload. It does not finish the screen here.
if (_b.equals((android.widget.Button)(mostCurrent._exitbtn.getObject()))) { 
mostCurrent._rec._dontshow = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.True;
_rdr = anywheresoftware.b4a.keywords.Common.True;
 }}}}}}};
// Every branch, including a failed save, restores the document number and refreshes the form
// backup.
mostCurrent._no.setText(BA.ObjectToCharSequence(_docno));
mostCurrent._form._saveactbackup();
if (_rdr) { 
mostCurrent._form._enablebuttons((anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_b.getObject()))));
 };
return "";
}
/**
 * Restores the document number, sets buttons relative to Edit and saves a form backup. Creation
 * also calls it to enter edit mode for a loaded record.
 */
public static String  _editbtn_click() throws Exception{
mostCurrent._no.setText(BA.ObjectToCharSequence(_docno));
mostCurrent._form._enablebuttons(mostCurrent._editbtn);
mostCurrent._form._saveactbackup();
return "";
}
public static String  _getdetails() throws Exception{
return "";
}
/**
 * Gives each view field an empty wrapper before the layout is loaded. _txts gets two placeholder
 * wrappers that activity_create replaces with the key and number fields.
 */
public static String  _globals() throws Exception{
int _i = 0;
mostCurrent._im = new anywheresoftware.b4a.objects.IME();
mostCurrent._im.Initialize("");
mostCurrent._form = new com.Galrizo.mobile.activityelements();
mostCurrent._addbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._srprd = new com.Galrizo.mobile.searchlist();
mostCurrent._editbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._exitbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._exptxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._freetxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._nextbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._nmtxt = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._notxt = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._prevbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._qnttxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._savebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._serialtxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._storetxt = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._table = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._unittxt = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._storenm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._unitnm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._prd = new com.Galrizo.mobile.prodectobj();
mostCurrent._delbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._freetxt2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._prntbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._qnttxt2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._srchbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._undobtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pricetxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._totaltxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._explbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._freelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seriallbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pricetxt2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._keytxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._doctype = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._no = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txts = new anywheresoftware.b4a.objects.EditTextWrapper[2];
;
{
final int limit27 = mostCurrent._txts.length-1;
for (_i = 0;_i <= limit27;_i++) {
mostCurrent._txts[_i] = new anywheresoftware.b4a.objects.EditTextWrapper();
 }
};
mostCurrent._pricetxtalien = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totaltxtalien = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._crvalue = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pricelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._totallbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._alienmountm = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._alienmountp = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._detailstxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._localmountm = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._localmountp = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._localmountplbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._localmountmlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._details2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._costcntrnm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._costcntrno = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._label14 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Opens the connection options activity.
 */
public static String  _mnuconinfo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._conoptions.getObject());
return "";
}
public static String  _mnuconnect_click() throws Exception{
// Menu connect is delegated to the form object.
mostCurrent._form._mnuconnect_click();
return "";
}
public static String  _mnucontact_click() throws Exception{
mostCurrent._general._contactus(mostCurrent.activityBA);
return "";
}
public static String  _mnusetting_click() throws Exception{
// Opens the settings activity.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._options.getObject());
return "";
}
public static String  _process_globals() throws Exception{
// The arrays start with length zero, so the fills that follow change nothing.
_fld = new String[0];
java.util.Arrays.fill(_fld,"");
_vlu = new String[0];
java.util.Arrays.fill(_vlu,"");
_doctp = "";
_docno = "";
_crv = "";
_qntin = false;
_keyx = "";
return "";
}
public static String  _scannt_click() throws Exception{
// Opens the network scan activity.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._scannet.getObject());
return "";
}
/**
 * The rate in crvalue is local divided by foreign amount, taken from whichever foreign amount is
 * nonzero. If both are nonzero, the second check wins. For example, a local 1500 against a foreign
 * 100 sets the rate to 15.
 */
public static String  _settextsvisible() throws Exception{
if (mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._alienmountp.getText())!=0) { 
mostCurrent._crvalue.setText(BA.ObjectToCharSequence(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._localmountp.getText())/mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._alienmountp.getText())));
 };
if (mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._alienmountm.getText())!=0) { 
mostCurrent._crvalue.setText(BA.ObjectToCharSequence(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._localmountm.getText())/mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._alienmountm.getText())));
 };
// The local amounts are shown with zero to two decimals and grouping, so 1234.5 is shown as
// 1,234.5.
mostCurrent._localmountplbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._localmountp.getText()),0,2,0,anywheresoftware.b4a.keywords.Common.True)));
mostCurrent._localmountmlbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._localmountm.getText()),0,2,0,anywheresoftware.b4a.keywords.Common.True)));
// The local labels are hidden when the rate is exactly 1. The rate field is hidden when it is 1 or
// 0.
mostCurrent._localmountplbl.setVisible(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._crvalue.getText())!=1);
mostCurrent._localmountmlbl.setVisible(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._crvalue.getText())!=1);
mostCurrent._crvalue.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._crvalue.getText())==1 || mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._crvalue.getText())==0));
mostCurrent._crvalue.BringToFront();
return "";
}
/**
 * Returns false, shows a message and focuses the first local amount when both local amounts are
 * positive or both are zero. Otherwise the form's own check decides. For example, 100 and 0 passes
 * on to the form.
 */
public static boolean  _testbeforsave() throws Exception{
boolean _tst = false;
_tst = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._localmountm.getText())>0 && mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._localmountp.getText())>0) { 
mostCurrent._general._msgboxx(mostCurrent.activityBA,"قيمة مزدوجه");
mostCurrent._form._setfocus(mostCurrent._localmountm,anywheresoftware.b4a.keywords.Common.True);
if (true) return _tst;
 };
if (mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._localmountm.getText())==0 && mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._localmountp.getText())==0) { 
mostCurrent._general._msgboxx(mostCurrent.activityBA,"الرجاء ادخال مبلغ");
mostCurrent._form._setfocus(mostCurrent._localmountm,anywheresoftware.b4a.keywords.Common.True);
if (true) return _tst;
 };
if (true) return mostCurrent._form._testbeforsave();
return false;
}
public static String  _textevent_enterpressed() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
anywheresoftware.b4a.objects.EditTextWrapper _t = null;
anywheresoftware.b4a.objects.EditTextWrapper _tg = null;
anywheresoftware.b4a.objects.EditTextWrapper _f = null;
String _ftno = "";
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
_t = new anywheresoftware.b4a.objects.EditTextWrapper();
_tg = new anywheresoftware.b4a.objects.EditTextWrapper();
_f = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tag's ForignTable entry names the table used for the account name and number lookups below.
_ftno = mostCurrent._sqlplus._splithashtag(mostCurrent.activityBA,BA.ObjectToString(_txt.getTag()),"ForignTable");
// For the account fields, Enter on the name looks up the number and Enter on the number looks up
// the name. A successful lookup passes the account to the general module along with the rate and
// details fields.
if (anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA).equals(mostCurrent._nmtxt.getObject()) || _txt.equals((android.widget.EditText)(mostCurrent._notxt.getObject()))) { 
if (anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA).equals(mostCurrent._nmtxt.getObject())) { 
if (mostCurrent._sqlplus._getno(mostCurrent.activityBA,mostCurrent._nmtxt.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._notxt.getObject()))),_ftno,"","level5")) { 
mostCurrent._general._set_cash_clint_bank_dealer(mostCurrent.activityBA,mostCurrent._form._savemod,"indx5",mostCurrent._notxt.getText(),mostCurrent._crvalue,mostCurrent._detailstxt,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._notxt.getObject()))));
 };
 }else if(_txt.equals((android.widget.EditText)(mostCurrent._notxt.getObject()))) { 
if (mostCurrent._sqlplus._getname2(mostCurrent.activityBA,mostCurrent._notxt.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._nmtxt.getObject()))),_ftno,"","level5")) { 
mostCurrent._general._set_cash_clint_bank_dealer(mostCurrent.activityBA,mostCurrent._form._savemod,"indx5",mostCurrent._notxt.getText(),mostCurrent._crvalue,mostCurrent._detailstxt,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._notxt.getObject()))));
 };
 };
 };
// Cost-center name and number resolve each other against CostCenters. The keyboard is hidden only
// when the lookup succeeds.
if (_txt.equals((android.widget.EditText)(mostCurrent._costcntrnm.getObject()))) { 
if (mostCurrent._sqlplus._getno(mostCurrent.activityBA,mostCurrent._costcntrnm.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._costcntrno.getObject()))),"CostCenters","name","no")) { 
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
 };
 }else if(_txt.equals((android.widget.EditText)(mostCurrent._costcntrno.getObject()))) { 
if (mostCurrent._sqlplus._getname2(mostCurrent.activityBA,mostCurrent._costcntrno.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._costcntrnm.getObject()))),"CostCenters","name","no")) { 
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
 };
 };
// Enter on the first foreign amount moves focus to the second, and Enter on the second hides the
// keyboard.
if (_txt.equals(mostCurrent._alienmountm)) { 
mostCurrent._form._setfocus(mostCurrent._alienmountp,anywheresoftware.b4a.keywords.Common.True);
 };
if (_txt.equals(mostCurrent._alienmountp)) { 
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
 };
return "";
}
public static String  _textevent_focuschanged(boolean _hfc) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt2 = null;
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt2 = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Gaining focus on the name field shows the keyboard through a fresh IME. An empty details field
// is pre-filled with the last details typed.
if (_hfc) { 
if (_txt.equals((android.widget.EditText)(mostCurrent._nmtxt.getObject()))) { 
mostCurrent._im = new anywheresoftware.b4a.objects.IME();
mostCurrent._im.Initialize("");
mostCurrent._im.ShowKeyboard((android.widget.EditText)(mostCurrent._nmtxt.getObject()));
 }else if(_txt.equals(mostCurrent._detailstxt)) { 
if ((mostCurrent._detailstxt.getText()).equals("")) { 
mostCurrent._detailstxt.setText(BA.ObjectToCharSequence(mostCurrent._general._recdetails));};
 };
 };
mostCurrent._form._selectall(_txt,_hfc);
// Non-empty text is selected on every focus change, so typing replaces it.
if ((_txt.getText()).equals("") == false) { 
_txt.SelectAll();};
return "";
}
public static String  _textevent_itemclick(String _value) throws Exception{
// Picking an auto-complete item runs the same lookups as pressing Enter.
_textevent_enterpressed();
return "";
}
public static String  _textevent_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
anywheresoftware.b4a.objects.EditTextWrapper _t = null;
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
_t = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Runs only outside view mode and when the numeric value actually changed. For example, "5"
// becoming "5.0" is ignored because both read as 5.
if (mostCurrent._form._viewmod==anywheresoftware.b4a.keywords.Common.False && (_old).equals(_new) == false) { 
if (mostCurrent._general._cdbl(mostCurrent.activityBA,_old)!=mostCurrent._general._cdbl(mostCurrent.activityBA,_new)) { 
// A change to a foreign amount is converted into the matching local field using the rate. Edits to
// the details field are stored as the default for the next record.
if (_txt.equals(mostCurrent._alienmountm)) { 
mostCurrent._general._tolocalcurrency(mostCurrent.activityBA,_new,mostCurrent._localmountm,mostCurrent._crvalue.getText(),mostCurrent._crvalue);
 }else if(_txt.equals(mostCurrent._alienmountp)) { 
mostCurrent._general._tolocalcurrency(mostCurrent.activityBA,_new,mostCurrent._localmountp,mostCurrent._crvalue.getText(),mostCurrent._crvalue);
 }else if(_txt.equals(mostCurrent._detailstxt)) { 
mostCurrent._general._recdetails = mostCurrent._detailstxt.getText();
 };
mostCurrent._localmountplbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._localmountp.getText()),0,2,0,anywheresoftware.b4a.keywords.Common.True)));
mostCurrent._localmountmlbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._localmountm.getText()),0,2,0,anywheresoftware.b4a.keywords.Common.True)));
// A field reading exactly "0.0" is emptied.
if ((_txt.getText()).equals("0.0")) { 
_txt.setText(BA.ObjectToCharSequence(""));};
 };
 };
// Visibility is re-evaluated on every change, even in view mode, using the same rules as
// _settextsvisible.
mostCurrent._localmountplbl.setVisible(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._crvalue.getText())!=1);
mostCurrent._localmountmlbl.setVisible(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._crvalue.getText())!=1);
mostCurrent._crvalue.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._crvalue.getText())==1 || mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._crvalue.getText())==0));
return "";
}
}
