/*
 * Runs one Android screen whose inputs are passed to a reportcaller object and an activityelements
 * form object, which save, delete, list and show reports. The Activity callbacks build a
 * process-wide BA context (processBA) and a per-activity one (activityBA), then pass lifecycle,
 * menu, key and permission callbacks to processBA under event names. The static underscore methods
 * are the handlers for those names: they load the "invmov" layout, wire its fields into Form and
 * RepCaller, and react to buttons and text events. Creation runs in a fixed order: onCreate posts
 * WaitForLayout, which calls afterFirstLayout once the root layout has a width. afterFirstLayout
 * then raises globals, then activity_create, then activity_resume. Static state (mostCurrent,
 * processBA, isFirst, previousOne) carries the live instance across recreation, and every handler
 * reaches views through mostCurrent.
 */
package com.Galrizo.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class invmov extends Activity implements B4AActivity{
	/**
	 * The instance that handlers and runnables act on. It is set in onCreate and onResume and
	 * cleared in onPause unless dontPause is set. Code that runs later, such as WaitForLayout,
	 * ResumeMessage and afterFirstLayout, compares itself against this field so that a stale
	 * instance does nothing.
	 */
	public static invmov mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has been measured. onCreate resets it to false, so
	 * each new instance waits for its own layout pass before afterFirstLayout runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process. It is passed as
	 * the FirstTime argument, so _activity_create calls Form.saveactbackup only on the first
	 * creation, not when the screen is recreated.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance that paused without finishing. A later onCreate finishes it, so
     * two live copies of this screen never stay open together. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark processBA paused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of the subExists lookups for activity_keypress and activity_keyup. null
     * means the lookup has not run yet, so each lookup happens once per instance rather than on
     * every key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	/**
	 * Creates or reuses the process context, finishes any older instance, installs an empty
	 * BALayout as the content view, and starts waiting for layout. The real setup happens in
	 * afterFirstLayout, because view sizes are not known until a layout pass has run.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is static, so this branch runs only for the first instance in the process. It
		// also records the screen density once, because BALayout.setDeviceScale is static as well.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Galrizo.mobile", "com.Galrizo.mobile.invmov");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (invmov).");
				previous.finish();
			}
		}
        // The screen counts as paused from creation until afterFirstLayout or ResumeMessage calls
        // setActivityPaused(false).
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clearing the shared activityBA reference here means nothing reaches the old activity's
        // context while this one is still waiting for layout. afterFirstLayout sets it again to
        // this instance's activityBA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is posted after 5 ms only when startFromActivity returns true. Otherwise the runnable
        // is passed to that helper and not posted here.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
    
	/**
	 * Finds the class named package name plus ".main" by reflection and invokes its static
	 * initializeProcessGlobals with no arguments. Any failure (missing class, missing method, or
	 * an exception thrown inside it) is rethrown unchecked, which stops afterFirstLayout at that
	 * point.
	 */
	public static void initializeProcessGlobals() {
		 try {
		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _lyout = "";
public com.Galrizo.mobile.activityelements _form = null;
public com.Galrizo.mobile.reportcaller _repcaller = null;
public static String _userdiscription = "";
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _mn1 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _mn1nm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _mn2 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _mn2nm = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cnt1 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cnt1nm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cnt2 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cnt2nm = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _ar1 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _ar1nm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _ar2 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _ar2nm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cntr1 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cntr1nm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cntr2 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cntr2nm = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dt1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dt2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _delbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _newbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _savebtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _saveview = null;
public anywheresoftware.b4a.objects.ButtonWrapper _srchbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _undobtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _viewbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _table = null;
public anywheresoftware.b4a.objects.EditTextWrapper _twin = null;
/**
 * Two-slot array of ID text fields. _activity_create fills it with twin and discription and gives
 * it to Form.IDTexts. _newbtn_click replaces the array with a new one holding twin and grpno.
 */
public anywheresoftware.b4a.objects.EditTextWrapper[] _txts = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _expend = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _gnrl = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _allo = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _autocompleteedittext1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _bygrp = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _byname = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _frzo = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _mfrst = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _mmns = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _mov = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _nnomov = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _nrm = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel6 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel7 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel8 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel9 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _pfrst = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _pls = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _showzero = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _small = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _combo1 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _combo2 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _discription = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _nom = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel10 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _grpno = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _spil = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _all = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _byno = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _noall = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel11 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _prd1 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _prd1nm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _prd2 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _prd2nm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _str1 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _str1nm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _str2 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _str2nm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _unit = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _unit2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _accountsbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _managebtn = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _purchasebtn = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _salesbtn = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _shortcutsbtn = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _storesbtn = null;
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

/**
 * Polls until the root layout has a non-zero width, re-posting itself every 5 ms. It does nothing
 * once afterFirstLayout is set or when no instance is current, so a destroyed instance's pending
 * posts die out.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout || mostCurrent == null)
			return;
        // A width of 0 means no layout pass has happened yet, so sizes read now would be zero.
        // Waiting avoids building views against a 0 x 0 parent.
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
		// Copies the measured height and width into the layout params, which fixes the root's size
		// to what the first pass produced. The flag is set before the call so that a run already
		// queued returns early.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Builds the activity context and the Activity wrapper, then raises globals, activity_create and
 * activity_resume in that order. The first guard drops the call when a newer instance has replaced
 * this one while layout was pending.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
    // activityBA wraps this activity and its layout and is linked to processBA. Handlers below
    // pass it as "Me" to other modules.
    activityBA = new BA(this, layout, processBA, "com.Galrizo.mobile", "com.Galrizo.mobile.invmov");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Galrizo.mobile.invmov", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
    // Process globals of the main class and then this screen's globals run before activity_create,
    // so Form, RepCaller and the view wrappers already exist when _activity_create uses them.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (invmov) Create, isFirst = " + isFirst + " **");
    // isFirst is passed through and cleared only afterwards, so exactly one activity_create per
    // process sees true. The mostCurrent check after it covers handler code that paused or
    // replaced this instance, for example by starting another activity; in that case resume is not
    // raised here.
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	if (this != mostCurrent)
		return;
    	processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (invmov) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 onward and is called through reflection. This
        // makes the system rebuild the menu after activity_create has had the chance to add items
        // through addMenuItem. A failed reflective call is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception ex) {
                 ex.printStackTrace();
             }
		
        }

}
/**
 * Collects menu items in call order; duplicates are kept. The list is created on the first call,
 * so a screen that adds no items keeps menuItems null.
 */
@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu from the collected items. The action bar home button is enabled only
	 * when an activity_actionbarhomeclick handler exists. An onCreateOptionsMenu hook that returns
	 * true takes over and skips the rest.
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
		// With no items added, false is returned, and Android then shows no options menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // On API 11 and later, an item flagged addToBar is passed 1 to
                    // setShowAsAction, which is MenuItem.SHOW_AS_ACTION_IF_ROOM: it goes in the
                    // action bar only if there is space.
                    if (bmi.addToBar) {
                        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased before "_click" is appended in the listener. For
			// example, "mnuExit" becomes "mnuexit_click", the same spelling as _mnuexit_click
			// below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        return true;
    }
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // 16908332 is android.R.id.home, the action bar home item. That tap becomes
        // activity_actionbarhomeclick; every other item goes to the default handling, while the
        // menu entries built above are served by their own click listeners.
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
	 * Each menu entry gets its own listener that holds its event name. It passes the item title as
	 * sender and always reports the click as handled.
	 */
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
    /**
     * Returns the class literal that other modules pass to StartActivity, in the same way this
     * screen starts conoptions, options and scannet.
     */
    public static Class<?> getObject() {
		return invmov.class;
	}
	/**
	 * Key presses go first to the onkeydown hook, then to an activity_keypress handler when one
	 * exists, and otherwise to the default Activity behaviour.
	 */
	@Override
		public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    			return true;
			if (onKeySubExist == null)
				onKeySubExist = processBA.subExists("activity_keypress");
			if (onKeySubExist) {
				// On API 18 and later the back key is consumed at once and handled on a later
				// handler turn through HandleKeyDelayed. If that handler then returns false, the
				// activity finishes there rather than through super.onKeyDown.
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
		// Same caching pattern as onKeyDown, here for activity_keyup.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result counts as handled, just like true. So a key-up handler that returns
			// nothing still blocks the default onKeyUp.
			if (res == null || res.booleanValue())
				return true;
			
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * setIntent makes later getIntent calls return this new intent instead of the one the activity
	 * was started with.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the activity is finishing, then marks the screen paused
     * and clears mostCurrent unless dontPause is set.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run. A pause that comes before layout
        // therefore raises no event and leaves mostCurrent untouched.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (invmov) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
		    BA.LogInfo("** Activity (invmov) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a pause that does not finish the activity is remembered in previousOne. The next
        // onCreate can then finish that instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    
	/**
	 * Clearing previousOne on destroy means a later onCreate finds nothing to finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again. activity_resume is queued on the handler only after
     * creation has finished, because during creation afterFirstLayout raises its own resume.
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
      * Deferred resume. It holds the activity weakly and runs only when that activity is still
      * mostCurrent at run time, so a resume queued before a quick pause or a recreation is
      * dropped.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            invmov current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (invmov) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The full result, including data, goes to processBA.onActivityResult; the onactivityresult
	 * hook gets only the request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per requested permission, with the permission name
 * and a granted flag. A result of 0 is PackageManager.PERMISSION_GRANTED. For example, permissions
 * {CAMERA, STORAGE} with results {0, -1} produce (CAMERA, true) and then (STORAGE, false).
 */
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
     for (int i = 0;i < permissions.length;i++) {
         Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
         processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
     }
            
}

/**
 * Loads the "invmov" layout, then initializes Form and RepCaller; RepCaller receives twin wrapped
 * as a Label. On the first creation it saves Form's backup. It then disables the form, binds the
 * fields into RepCaller, sets up lookups, and gives Form the ID field pair. setmaintexts and
 * setsearch read the view wrappers, so they run after LoadLayout.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("invmov",mostCurrent.activityBA);
 //BA.debugLine="Form.Initialize(Me)";
mostCurrent._form._initialize(mostCurrent.activityBA,mostCurrent._activity);
 //BA.debugLine="RepCaller.Initialize(Me,Activity,twin,Form)";
mostCurrent._repcaller._initialize(mostCurrent.activityBA,mostCurrent._activity,(anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(mostCurrent._twin.getObject()))),mostCurrent._form);
if (_firsttime) { 
mostCurrent._form._saveactbackup();};
 //BA.debugLine="Form.Enable(False)";
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="setmaintexts";
_setmaintexts();
 //BA.debugLine="setsearch";
_setsearch();
 //BA.debugLine="txts(0)=twin";
mostCurrent._txts[0] = mostCurrent._twin;
 //BA.debugLine="txts(1)=discription";
mostCurrent._txts[1] = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._discription.getObject())));
 //BA.debugLine="Form.IDTexts=txts";
mostCurrent._form._idtexts = mostCurrent._txts;
 //BA.debugLine="End Sub";
return "";
}
public static String _button1_click() throws Exception{
 //BA.debugLine="Sub button1_Click";
 //BA.debugLine="End Sub";
return "";
}
/**
 * One handler shared by the grouped check boxes. The sender is cast to android.widget.CheckBox, so
 * only check boxes may be routed to it. Form.UncheckGroup receives the box that changed.
 */
public static String _checkevent_checkedchange(boolean _checked) throws Exception{
 //BA.debugLine="Sub checkEvent_CheckedChange(Checked As Boolean)";
 //BA.debugLine="Form.UncheckGroup(Sender)";
mostCurrent._form._uncheckgroup((anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Button states change only when RepCaller.TryDelete returns true; a refused or failed delete
 * leaves them as they were.
 */
public static String _delbtn_click() throws Exception{
 //BA.debugLine="Sub delbtn_click";
 //BA.debugLine="If RepCaller.TryDelete Then Form.EnableButtons(D";
if (mostCurrent._repcaller._trydelete()) { 
mostCurrent._form._enablebuttons(mostCurrent._delbtn);};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Creates fresh, empty wrappers for every view and resets Form, RepCaller and userdiscription.
 * afterFirstLayout runs this before activity_create, so each recreated activity starts from new
 * objects rather than views of a destroyed instance.
 */
public static String _globals() throws Exception{
 //BA.debugLine="Sub Globals";
 //BA.debugLine="Private Form As activityelements";
mostCurrent._form = new com.Galrizo.mobile.activityelements();
 //BA.debugLine="Private RepCaller As reportcaller";
mostCurrent._repcaller = new com.Galrizo.mobile.reportcaller();
 //BA.debugLine="Dim userdiscription";
_userdiscription = "";
 //BA.debugLine="Private Label1, Label2, Label3 As Label";
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private mn1,mn1nm,mn2,mn2nm,Cnt1,Cnt1nm,cnt2,cnt2";
mostCurrent._mn1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._mn1nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._mn2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._mn2nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cnt1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cnt1nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cnt2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cnt2nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
 //BA.debugLine="Private Label4, Label5 As Label";
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private aR1,aR1nm,aR2,aR2nm,cntr1,cntr1nm,Cntr2,C";
mostCurrent._ar1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._ar1nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._ar2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._ar2nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cntr1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cntr1nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cntr2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cntr2nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
 //BA.debugLine="Private Label6 , Label7,Label8 ,Label9  As Label";
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label9 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private dt1,dt2 As EditText";
mostCurrent._dt1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._dt2 = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private delbtn,newbtn,savebtn,saveview,srchbtn,un";
mostCurrent._delbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._newbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._savebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._saveview = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._srchbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._undobtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._viewbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private table As Label";
mostCurrent._table = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private twin As EditText";
mostCurrent._twin = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private txts(2) As EditText";
mostCurrent._txts = new anywheresoftware.b4a.objects.EditTextWrapper[2];
{
// Each slot starts with its own empty wrapper, so txts has no null entries before _activity_create
// overwrites slots 0 and 1.
for (int i0 = 0;i0 < mostCurrent._txts.length;i0++) {
mostCurrent._txts[i0] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
 //BA.debugLine="Private expend As RadioButton";
mostCurrent._expend = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
 //BA.debugLine="Private gnrl As RadioButton";
mostCurrent._gnrl = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
 //BA.debugLine="Private allo,bygrp,byname,frzo,mfrst,mmns,mov,nno";
mostCurrent._allo = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._autocompleteedittext1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._bygrp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._byname = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._frzo = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._mfrst = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._mmns = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._mov = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._nnomov = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._nrm = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
 //BA.debugLine="Private Panel2,Panel3,Panel4,Panel5,Panel6,Panel7";
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel6 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel7 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel8 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel9 = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private pfrst,pls,showzero,small As CheckBox";
mostCurrent._pfrst = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._pls = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._showzero = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._small = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
 //BA.debugLine="Private Combo1,combo2 As AutoCompleteEditText";
mostCurrent._combo1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._combo2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
 //BA.debugLine="Private discription As AutoCompleteEditText";
mostCurrent._discription = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
 //BA.debugLine="Private nom As AutoCompleteEditText";
mostCurrent._nom = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
 //BA.debugLine="Private Panel10 As Panel";
mostCurrent._panel10 = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private grpno As AutoCompleteEditText";
mostCurrent._grpno = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
 //BA.debugLine="Private spil,all,byno,noall As CheckBox";
mostCurrent._spil = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._all = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._byno = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._noall = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
 //BA.debugLine="Private Panel11 As Panel";
mostCurrent._panel11 = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private prd1,prd1nm,prd2,prd2nm,str1,str1nm,str2,";
mostCurrent._prd1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._prd1nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._prd2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._prd2nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._str1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._str1nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._str2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._str2nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._unit = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._unit2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
 //BA.debugLine="Private accountsbtn As ToggleButton";
mostCurrent._accountsbtn = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
 //BA.debugLine="Private Button1 As Button";
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private managebtn As ToggleButton";
mostCurrent._managebtn = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
 //BA.debugLine="Private purchasebtn As ToggleButton";
mostCurrent._purchasebtn = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
 //BA.debugLine="Private salesbtn As ToggleButton";
mostCurrent._salesbtn = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
 //BA.debugLine="Private shortcutsbtn As ToggleButton";
mostCurrent._shortcutsbtn = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
 //BA.debugLine="Private storesbtn As ToggleButton";
mostCurrent._storesbtn = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Opens the conoptions activity through processBA. This screen only stays current if that activity
 * is started with dontPause unset, as onPause shows.
 */
public static String _mnuconinfo_click() throws Exception{
 //BA.debugLine="Sub mnuConInfo_click";
 //BA.debugLine="StartActivity(conoptions)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,com.Galrizo.mobile.conoptions.getObject());
 //BA.debugLine="End Sub";
return "";
}
/**
 * Connecting is delegated to Form's own mnuConnect_click; this screen adds no steps of its own.
 */
public static String _mnuconnect_click() throws Exception{
 //BA.debugLine="Sub mnuConnect_click";
 //BA.debugLine="Form.mnuConnect_click";
mostCurrent._form._mnuconnect_click();
 //BA.debugLine="End Sub";
return "";
}
public static String _mnucontact_click() throws Exception{
 //BA.debugLine="Sub mnuContact_click";
 //BA.debugLine="general.contactus(Me)";
mostCurrent._general._contactus(mostCurrent.activityBA);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Passes both this screen's context and its Activity wrapper to general.exitapp.
 */
public static String _mnuexit_click() throws Exception{
 //BA.debugLine="Sub mnuExit_click";
 //BA.debugLine="general.exitapp(Me,Activity)";
mostCurrent._general._exitapp(mostCurrent.activityBA,mostCurrent._activity);
 //BA.debugLine="End Sub";
return "";
}
public static String _mnusetting_click() throws Exception{
 //BA.debugLine="Sub mnuSetting_click";
 //BA.debugLine="StartActivity(Options)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,com.Galrizo.mobile.options.getObject());
 //BA.debugLine="End Sub";
return "";
}
/**
 * Runs only when general.testserverready returns true; otherwise it shows general.connectstate as
 * a short toast. On success it opens the form for a new entry with focus in prd1nm. It then sets
 * txts to twin and grpno and calls sqlplus.setmax3 for grpno and for nom, each with table, txts
 * and 1.
 */
public static String _newbtn_click() throws Exception{
 //BA.debugLine="Sub newbtn_click";
 //BA.debugLine="If general.testserverready(Me) Then";
if (mostCurrent._general._testserverready(mostCurrent.activityBA)) { 
 //BA.debugLine="Form.Enable(True)";
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Form.Clear";
mostCurrent._form._clear();
 //BA.debugLine="Form.SetFocus(prd1nm,True)";
mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._prd1nm.getObject()))),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Form.EnableButtons(newbtn)";
mostCurrent._form._enablebuttons(mostCurrent._newbtn);
 //BA.debugLine="txts=Array As EditText(twin,grpno)";
mostCurrent._txts = new anywheresoftware.b4a.objects.EditTextWrapper[2];
{
// Assigning a new array here leaves Form.IDTexts pointing at the array set in _activity_create;
// only mostCurrent._txts refers to the twin/grpno pair.
for (int i0 = 0;i0 < mostCurrent._txts.length;i0++) {
mostCurrent._txts[i0] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
 //BA.debugLine="txts(0)=twin";
mostCurrent._txts[0] = mostCurrent._twin;
 //BA.debugLine="txts(1)=grpno";
mostCurrent._txts[1] = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._grpno.getObject())));
 //BA.debugLine="sqlplus.setmax3(Me,grpno,table,txts,1)";
mostCurrent._sqlplus._setmax3(mostCurrent.activityBA,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._grpno.getObject()))),mostCurrent._table,mostCurrent._txts,1);
 //BA.debugLine="sqlplus.setmax3(Me,nom,table,txts,1)";
mostCurrent._sqlplus._setmax3(mostCurrent.activityBA,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._nom.getObject()))),mostCurrent._table,mostCurrent._txts,1);
 }else {
 //BA.debugLine="ToastMessageShow(general.connectstate,False)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._general._connectstate),anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLine="End Sub";
return "";
}
public static String _op_checkedchange(boolean _checked) throws Exception{
 //BA.debugLine="Sub op_CheckedChange(Checked As Boolean)";
 //BA.debugLine="End Sub";
return "";
}
public static String _packetarrived(String _theoprtn) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _to = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _fi = null;
 //BA.debugLine="Sub packetarrived (theoprtn As String)";
 //BA.debugLine="Dim To As TextReader,fi As InputStream";
_to = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_fi = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
 //BA.debugLine="Select sqlplus.splithashtag(Me,theoprtn,\"theoprtn";
switch (BA.switchObjectToInt(mostCurrent._sqlplus._splithashtag(mostCurrent.activityBA,_theoprtn,"theoprtn").toLowerCase(),"reportstart".toLowerCase(),"reportdone".toLowerCase(),"reporting")) {
case 0: 
case 1: 
case 2: 
 break;
}
;
 //BA.debugLine="End Sub";
return "";
}
public static String _process_globals() throws Exception{
 //BA.debugLine="Sub Process_Globals";
 //BA.debugLine="Dim lyout=\"\" As String";
_lyout = "";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Checks the general.serverready field directly rather than calling testserverready, and shows
 * connectstate when it is false. When true it saves through RepCaller with False, True and the
 * expend radio's state, updates the buttons for savebtn, and enables undobtn.
 */
public static String _savebtn_click() throws Exception{
 //BA.debugLine="Sub savebtn_click";
 //BA.debugLine="If general.serverready Then";
if (mostCurrent._general._serverready) { 
 //BA.debugLine="RepCaller.Save(False,True,expend.Checked)";
mostCurrent._repcaller._save(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,mostCurrent._expend.getChecked());
 //BA.debugLine="Form.EnableButtons(savebtn)";
mostCurrent._form._enablebuttons(mostCurrent._savebtn);
 //BA.debugLine="undobtn.Enabled=True";
mostCurrent._undobtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
 //BA.debugLine="ToastMessageShow(general.connectstate,False)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._general._connectstate),anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLine="End Sub";
return "";
}
public static String _scannt_click() throws Exception{
 //BA.debugLine="Sub scannt_click";
 //BA.debugLine="StartActivity(scannet)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,com.Galrizo.mobile.scannet.getObject());
 //BA.debugLine="End Sub";
return "";
}
/**
 * Points RepCaller at this screen's views. nom becomes repno, and prd1/prd2 and their names fill
 * RepCaller's cnt fields. The mainviews grid holds pairs by row: 0 mn names, 1 prd names, 2 the
 * expend and gnrl radios, 3 store names, 4 cnt names, 5 the dt1/dt2 dates.
 */
public static String _setmaintexts() throws Exception{
 //BA.debugLine="Sub setmaintexts()";
 //BA.debugLine="RepCaller.repno=nom";
mostCurrent._repcaller._repno = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._nom.getObject())));
 //BA.debugLine="RepCaller.grpno=grpno";
mostCurrent._repcaller._grpno = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._grpno.getObject())));
 //BA.debugLine="RepCaller.discription=discription";
mostCurrent._repcaller._discription = mostCurrent._discription;
 //BA.debugLine="RepCaller.cnt1=prd1";
mostCurrent._repcaller._cnt1 = mostCurrent._prd1;
 //BA.debugLine="RepCaller.cnt2=prd2";
mostCurrent._repcaller._cnt2 = mostCurrent._prd2;
 //BA.debugLine="RepCaller.cnt1nm=prd1nm";
mostCurrent._repcaller._cnt1nm = mostCurrent._prd1nm;
 //BA.debugLine="RepCaller.cnt2nm=prd2nm";
mostCurrent._repcaller._cnt2nm = mostCurrent._prd2nm;
 //BA.debugLine="RepCaller.table=table";
mostCurrent._repcaller._table = mostCurrent._table;
 //BA.debugLine="RepCaller.mainviews(0,0)=mn1nm";
mostCurrent._repcaller._mainviews[0][0] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._mn1nm.getObject())));
 //BA.debugLine="RepCaller.mainviews(0,1)=mn2nm";
mostCurrent._repcaller._mainviews[0][1] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._mn2nm.getObject())));
 //BA.debugLine="RepCaller.mainviews(1,0)=prd1nm";
mostCurrent._repcaller._mainviews[1][0] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._prd1nm.getObject())));
 //BA.debugLine="RepCaller.mainviews(1,1)=prd2nm";
mostCurrent._repcaller._mainviews[1][1] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._prd2nm.getObject())));
 //BA.debugLine="RepCaller.mainviews(2,0)=expend";
mostCurrent._repcaller._mainviews[2][0] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._expend.getObject())));
 //BA.debugLine="RepCaller.mainviews(2,1)=gnrl";
mostCurrent._repcaller._mainviews[2][1] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._gnrl.getObject())));
 //BA.debugLine="RepCaller.mainviews(3,0)=str1nm";
mostCurrent._repcaller._mainviews[3][0] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._str1nm.getObject())));
 //BA.debugLine="RepCaller.mainviews(3,1)=str2nm";
mostCurrent._repcaller._mainviews[3][1] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._str2nm.getObject())));
 //BA.debugLine="RepCaller.mainviews(4,0)=cnt1nm";
mostCurrent._repcaller._mainviews[4][0] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._cnt1nm.getObject())));
 //BA.debugLine="RepCaller.mainviews(4,1)=cnt2nm";
mostCurrent._repcaller._mainviews[4][1] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._cnt2nm.getObject())));
 //BA.debugLine="RepCaller.mainviews(5,0)=dt1";
mostCurrent._repcaller._mainviews[5][0] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._dt1.getObject())));
 //BA.debugLine="RepCaller.mainviews(5,1)=dt2";
mostCurrent._repcaller._mainviews[5][1] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._dt2.getObject())));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Registers nine lookups, each a name field, its code field, a table, a name column and a key
 * column. For example mn1nm and mn1 use CatgrGrps with GrpNm and GrpNo. The same table and column
 * triples appear again in _textevent_enterpressed, so they must be changed together.
 */
public static String _setsearch() throws Exception{
 //BA.debugLine="Sub setsearch()";
 //BA.debugLine="sqlplus.setsearch(Me,mn1nm,mn1,\"CatgrGrps\",\"GrpNm";
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._mn1nm,mostCurrent._mn1,"CatgrGrps","GrpNm","GrpNo");
 //BA.debugLine="sqlplus.setsearch(Me,mn2nm,mn2,\"CatgrGrps\",\"GrpNm";
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._mn2nm,mostCurrent._mn2,"CatgrGrps","GrpNm","GrpNo");
 //BA.debugLine="sqlplus.setsearch(Me,prd1nm,prd1,\"Prodects\",\"name";
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._prd1nm,mostCurrent._prd1,"Prodects","name","no");
 //BA.debugLine="sqlplus.setsearch(Me,prd2nm,prd2,\"Prodects\",\"name";
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._prd2nm,mostCurrent._prd2,"Prodects","name","no");
 //BA.debugLine="sqlplus.setsearch(Me,cnt1nm,Cnt1,\"indx5\",\"name\",\"";
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._cnt1nm,mostCurrent._cnt1,"indx5","name","level5");
 //BA.debugLine="sqlplus.setsearch(Me,cnt2nm,cnt2,\"indx5\",\"name\",\"";
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._cnt2nm,mostCurrent._cnt2,"indx5","name","level5");
 //BA.debugLine="sqlplus.setsearch(Me,str1nm,str1,\"stores\",\"name\",";
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._str1nm,mostCurrent._str1,"stores","name","no");
 //BA.debugLine="sqlplus.setsearch(Me,str2nm,str2,\"stores\",\"name\",";
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._str2nm,mostCurrent._str2,"stores","name","no");
 //BA.debugLine="sqlplus.setsearch(Me,unit2,unit,\"PrdUnt\",\"name\",\"";
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._unit2,mostCurrent._unit,"PrdUnt","name","no");
 //BA.debugLine="End Sub";
return "";
}
/**
 * Switches the screen to search: it clears the form, lists reports into discription, enables grpno
 * and discription, focuses discription, and updates the buttons for srchbtn.
 */
public static String _srchbtn_click() throws Exception{
 //BA.debugLine="Sub srchbtn_click";
 //BA.debugLine="Form.Clear";
mostCurrent._form._clear();
 //BA.debugLine="RepCaller.ListReports(discription)";
mostCurrent._repcaller._listreports(mostCurrent._discription);
 //BA.debugLine="grpno.Enabled=True";
mostCurrent._grpno.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="discription.Enabled=True";
mostCurrent._discription.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Form.SetFocus(discription,True)";
mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._discription.getObject()))),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Form.EnableButtons(srchbtn)";
mostCurrent._form._enablebuttons(mostCurrent._srchbtn);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Resolves the field the user confirmed, then pre-fills the product range. If the sender is mn1nm,
 * or mn1 with exactly 3 characters, prd1 becomes mn1's text plus "001" and prd2 becomes it plus
 * "9999". For example "012" gives 012001 and 0129999. For mn2nm, or a 3-character mn2, only prd2
 * is set, from mn2's text.
 */
public static String _textevent_enterpressed() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _sdr = null;
 //BA.debugLine="Sub TextEvent_enterpressed";
 //BA.debugLine="Dim Sdr As EditText";
_sdr = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Sdr=Sender";
_sdr = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
 //BA.debugLine="If Sdr.Equals(mn1nm) Then sqlplus.getno(Me,Sdr.Te";
if (_sdr.equals((android.widget.EditText)(mostCurrent._mn1nm.getObject()))) { 
// Only one branch of this chain runs. A name field (…nm, unit2) calls getno with its code field as
// target, and a code field (prd, cnt, str, unit) calls getname2 with its name field. mn1 and mn2
// only have the name-to-code direction.
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._mn1.getObject()))),"CatgrGrps","GrpNm","GrpNo");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._mn2nm.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(mn2nm) Then sqlplus.getno(Me,S";
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._mn2.getObject()))),"CatgrGrps","GrpNm","GrpNo");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._prd1nm.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(prd1nm) Then sqlplus.getno(Me,";
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._prd1.getObject()))),"Prodects","name","no");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._prd2nm.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(prd2nm) Then sqlplus.getno(Me,";
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._prd2.getObject()))),"Prodects","name","no");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._prd1.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(prd1) Then sqlplus.getname2(Me,";
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._prd1nm.getObject()))),"Prodects","name","no");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._prd2.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(prd2) Then sqlplus.getname2(Me,";
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._prd2nm.getObject()))),"Prodects","name","no");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._cnt1nm.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(cnt1nm) Then sqlplus.getno(Me,";
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._cnt1.getObject()))),"indx5","name","level5");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._cnt2nm.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(cnt2nm) Then sqlplus.getno(Me,";
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._cnt2.getObject()))),"indx5","name","level5");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._cnt1.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(cnt1) Then sqlplus.getname2(Me";
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._cnt1nm.getObject()))),"indx5","name","level5");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._cnt2.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(cnt2) Then sqlplus.getname2(Me";
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._cnt2nm.getObject()))),"indx5","name","level5");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._str1nm.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(str1nm) Then sqlplus.getno(Me,";
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._str1.getObject()))),"stores","name","no");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._str2nm.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(str2nm) Then sqlplus.getno(Me,";
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._str2.getObject()))),"stores","name","no");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._str1.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(str1) Then sqlplus.getname2(Me";
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._str1nm.getObject()))),"stores","name","no");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._str2.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(str2) Then sqlplus.getname2(Me";
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._str2nm.getObject()))),"stores","name","no");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._unit2.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(unit2) Then sqlplus.getno(Me,";
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._unit.getObject()))),"PrdUnt","name","no");}
else if(_sdr.equals((android.widget.EditText)(mostCurrent._unit.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(unit) Then sqlplus.getname2(Me";
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._unit2.getObject()))),"PrdUnt","name","no");};
 //BA.debugLine="If Sdr.Equals(mn1nm) Or (Sdr.Equals(mn1) And mn1.T";
if (_sdr.equals((android.widget.EditText)(mostCurrent._mn1nm.getObject())) || _sdr.equals((android.widget.EditText)(mostCurrent._mn1.getObject())) && mostCurrent._mn1.getText().length()==3) { 
 //BA.debugLine="prd1.Text=mn1.Text&\"001\"";
mostCurrent._prd1.setText(BA.ObjectToCharSequence(mostCurrent._mn1.getText()+"001"));
 //BA.debugLine="prd2.Text=mn1.Text&\"9999\"";
mostCurrent._prd2.setText(BA.ObjectToCharSequence(mostCurrent._mn1.getText()+"9999"));
 }else if(_sdr.equals((android.widget.EditText)(mostCurrent._mn2nm.getObject())) || _sdr.equals((android.widget.EditText)(mostCurrent._mn2.getObject())) && mostCurrent._mn2.getText().length()==3) { 
 //BA.debugLine="Else If Sdr.Equals(mn2nm) Or (Sdr.Equals(mn2) And";
mostCurrent._prd2.setText(BA.ObjectToCharSequence(mostCurrent._mn2.getText()+"9999"));
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * On losing focus, dt1 or dt2 is passed to general.addyeartodate, but only while Form is in admod
 * or editmod. Every sender then goes to Form.SelectAll with the focus flag. Its text is selected
 * whenever it is not empty, whether the field gained or lost focus.
 */
public static String _textevent_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _sdr = null;
anywheresoftware.b4a.objects.IME _i = null;
 //BA.debugLine="Sub TextEvent_FocusChanged(HasFocus As Boolean)";
 //BA.debugLine="Dim Sdr As EditText,i As IME";
_sdr = new anywheresoftware.b4a.objects.EditTextWrapper();
_i = new anywheresoftware.b4a.objects.IME();
 //BA.debugLine="Sdr=Sender";
_sdr = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
 //BA.debugLine="i.Initialize(\"\")";
_i.Initialize("");
 //BA.debugLine="If HasFocus=False And (Sdr.Equals(dt1) Or Sdr.Equ";
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False && (_sdr.equals(mostCurrent._dt1) || _sdr.equals(mostCurrent._dt2)) && (mostCurrent._form._admod || mostCurrent._form._editmod)) { 
 //BA.debugLine="general.addyeartodate(Me,Sdr,HasFocus)";
mostCurrent._general._addyeartodate(mostCurrent.activityBA,_sdr,_hasfocus);
 };
 //BA.debugLine="Form.SelectAll(Sdr,HasFocus)";
mostCurrent._form._selectall(_sdr,_hasfocus);
 //BA.debugLine="If Sdr.Text<>\"\" Then Sdr.SelectAll";
if ((_sdr.getText()).equals("") == false) { 
_sdr.SelectAll();};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Choosing a suggestion in a lookup field runs the same resolution as pressing enter in it.
 */
public static String _textevent_itemclick(String _value) throws Exception{
 //BA.debugLine="Sub TextEvent_ItemClick (Value As String)";
 //BA.debugLine="TextEvent_EnterPressed";
_textevent_enterpressed();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Acts only on a real change, where old and new text differ. Outside view mode, a non-empty edit
 * of dt1 or dt2 goes to stylemdl.completedate. Edits to discription also switch its text size at
 * 35 characters: 40 characters gives size 11, 34 gives 14.
 */
public static String _textevent_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _s = null;
 //BA.debugLine="Sub TextEvent_TextChanged (Old As String, New As St";
 //BA.debugLine="Dim s As EditText";
_s = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="s=Sender";
_s = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
 //BA.debugLine="If Not(Old.Equals(New)) Then";
if (anywheresoftware.b4a.keywords.Common.Not(_old.equals(_new))) { 
 //BA.debugLine="If Form.viewmod=False And (s.Equals(dt1) Or s.Eq";
if (mostCurrent._form._viewmod==anywheresoftware.b4a.keywords.Common.False && (_s.equals(mostCurrent._dt1) || _s.equals(mostCurrent._dt2)) && _new.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="stylemdl.completedate(Me,s,Old,New)";
mostCurrent._stylemdl._completedate(mostCurrent.activityBA,_s,_old,_new);
 };
 //BA.debugLine="If s.equals(discription) Then";
if (_s.equals((android.widget.EditText)(mostCurrent._discription.getObject()))) { 
 //BA.debugLine="If New.Length>=35 Then discription.textsize=11";
if (_new.length()>=35) { 
mostCurrent._discription.setTextSize((float) (11));}
else {
mostCurrent._discription.setTextSize((float) (14));};
 };
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Acts only while Form is in search mode. Enter in grpno looks up that number's Description in the
 * reports table and calls Form.view only when getname2 returns true. The button update for srchbtn
 * happens for any sender in search mode.
 */
public static String _textidevent_enterpressed() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _sdr = null;
 //BA.debugLine="Sub TextIDEvent_enterpressed";
 //BA.debugLine="Dim Sdr As EditText";
_sdr = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Sdr=Sender";
_sdr = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
 //BA.debugLine="If Form.srchmod Then";
if (mostCurrent._form._srchmod) { 
 //BA.debugLine="If Sdr.Equals(grpno) Then";
if (_sdr.equals((android.widget.EditText)(mostCurrent._grpno.getObject()))) { 
 //BA.debugLine="If sqlplus.getname2(Me,Sdr.Text,discription,\"rep";
if (mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sdr.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._discription.getObject()))),"reports","Description","GrpNo")) { 
mostCurrent._form._view();};
 }else if(_sdr.equals((android.widget.EditText)(mostCurrent._discription.getObject()))) { 
 //BA.debugLine="Else If Sdr.Equals(discription) Then";
 };
 //BA.debugLine="Form.EnableButtons(srchbtn)";
mostCurrent._form._enablebuttons(mostCurrent._srchbtn);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Like the text focus handler but without the date step: the field goes to Form.SelectAll, and its
 * text is selected when not empty.
 */
public static String _textidevent_focuschanged(boolean _bol) throws Exception{
anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _sdr = null;
 //BA.debugLine="Sub TextIDEvent_FocusChanged(bol As Boolean)";
 //BA.debugLine="Dim Sdr As AutoCompleteEditText";
_sdr = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
 //BA.debugLine="Sdr=Sender";
_sdr = (anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
 //BA.debugLine="Form.SelectAll(Sdr,bol)";
mostCurrent._form._selectall((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_sdr.getObject()))),_bol);
 //BA.debugLine="If Sdr.Text<>\"\" Then Sdr.SelectAll";
if ((_sdr.getText()).equals("") == false) { 
_sdr.SelectAll();};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Choosing a suggestion in an ID field behaves like pressing enter in it, so in search mode a
 * picked group number is looked up at once.
 */
public static String _textidevent_itemclick(String _value) throws Exception{
 //BA.debugLine="Sub TextIDEvent_ItemClick (Value As String)";
 //BA.debugLine="TextIDEvent_enterpressed";
_textidevent_enterpressed();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Passes a fixed prompt string to general.test_undo, and updates the buttons for undobtn only when
 * that call returns true.
 */
public static String _undobtn_click() throws Exception{
 //BA.debugLine="Sub undobtn_click";
 //BA.debugLine="If general.test_undo(Me,\"هل تريد الغاء التقرير\") Th";
if (mostCurrent._general._test_undo(mostCurrent.activityBA,"هل تريد الغاء التقرير")) { 
 //BA.debugLine="Form.EnableButtons(undobtn)";
mostCurrent._form._enablebuttons(mostCurrent._undobtn);};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Display is delegated entirely to RepCaller.ShowReport.
 */
public static String _viewbtn_click() throws Exception{
 //BA.debugLine="Sub viewbtn_click";
 //BA.debugLine="RepCaller.ShowReport";
mostCurrent._repcaller._showreport();
 //BA.debugLine="End Sub";
return "";
}

/**
 * Runs the activity_keypress handler, either directly from onKeyDown or later through a handler
 * post, using the stored keyCode.
 */
private class HandleKeyDelayed implements Runnable {
	int keyCode;
	@Override
	public void run() {
		runDirectly(keyCode);
	}
	/**
	 * Returns whether the key was consumed. A null or true result from the handler consumes it. A
	 * false result for the back key finishes the activity and still reports the key as consumed.
	 * Any other key with a false result returns false, so onKeyDown falls through to the default
	 * handling.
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
}
