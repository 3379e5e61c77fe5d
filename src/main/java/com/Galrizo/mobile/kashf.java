/*
 * Runs one data-entry screen on Android. The class is both the activity, which drives its
 * lifecycle, and the holder of the static handlers for the screen's views and menu. onCreate
 * installs an empty BALayout and polls through WaitForLayout until that layout has a size.
 * afterFirstLayout then builds the per-activity BA, runs the globals and raises events named
 * activity_create and activity_resume; the static methods below carry the matching lowercase
 * names. Those handlers load layout "cou_det", bind its views to the activityelements form helper
 * and the reportcaller, and wire sqlplus lookups so code and name fields fill each other. Every
 * handler works through the static mostCurrent and processBA, so it needs an instance to be
 * current.
 */
package com.Galrizo.mobile;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Implements B4AActivity so the BA runtime can call back into it, for example through addMenuItem.
 * Instances come and go with the lifecycle, while the static fields below stay for as long as the
 * class is loaded.
 */
public class kashf extends Activity implements B4AActivity {
	/**
	 * The instance now in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static handler below reads its views and helpers through this field,
	 * so a handler needs an instance to be current.
	 */
	public static kashf mostCurrent;
	/**
	 * Set true once WaitForLayout has seen a measured layout, and WaitForLayout returns at once
	 * while it is true. onCreate resets it to false so each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. afterFirstLayout passes
	 * it as the firsttime argument and then clears it, so only the first instance gets true and,
	 * in shell mode, the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * that old instance if it is still alive and is not the new one, and onDestroy clears the
     * reference. Because it is weak, it does not keep the old instance from being collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but it leaves processBA unpaused and keeps
     * mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    /**
     * Per-instance BA bound to layout. It stays null until afterFirstLayout runs, and onResume
     * uses that to tell a fresh create apart from a real resume.
     */
    BA activityBA;
    BALayout layout;
    /**
     * Process-wide BA, created by the first onCreate and reused by every later instance. It
     * carries event dispatch, hooks and the paused flag.
     */
    public static BA processBA;
	/**
	 * Caches processBA.subExists("activity_keypress"). Null means the check has not run yet, so
	 * the lookup happens on the first key press only. onKeyUpSubExist does the same for
	 * activity_keyup.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
 		// First instance in the process: build processBA on the application context, load the sub
 		// table from this class, and record the display density for layout scaling.
 		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Galrizo.mobile", "com.Galrizo.mobile.kashf");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (kashf).");
				p.finish();
			}
		}
        // Keep the activity marked paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drop the shared weak reference to the previous instance's BA. afterFirstLayout installs
		// the new one once it exists.
		processBA.sharedProcessBA.activityBA = null;
		// An empty BALayout is the content view until _activity_create loads the layout into it.
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The poll is posted to run 5 ms later, and only when startFromActivity returns true does
        // this method post it.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the main handler until mostCurrent's layout has a non-zero width, then runs
	 * afterFirstLayout once for the instance that is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Stop polling if an earlier poll already finished, or if no instance is current, for
			// example after onPause cleared mostCurrent.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view is not measured yet, so re-post and check again in 5 ms.
			// A layout measured after 12 ms is therefore seen on the third poll, at about 15 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copy the measured height and width into the layout params as fixed values before the
			// flag is set and creation continues.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance runtime state and raises the globals, create and resume events. It
	 * runs from WaitForLayout once the layout has a size.
	 */
	private void afterFirstLayout() {
        // A newer instance took over while this one was polling, so this one must not raise any
        // events.
        if (this != mostCurrent)
			return;
		// The BA created here is tied to this activity and its layout, with processBA as its
		// parent. It is published to sharedProcessBA only as a weak reference.
		activityBA = new BA(this, layout, processBA, "com.Galrizo.mobile", "com.Galrizo.mobile.kashf");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Reset the view id counter before any views are created for this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: raise SHELL on the first instance, send CREATE with the runtime
        // objects, then re-bind _activity to activityBA.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Galrizo.mobile.kashf", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before activity globals, and both run before activity_create,
        // because _activity_create uses the wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (kashf) Create, isFirst = " + isFirst + " **");
        // Raised with isFirst as its argument; the static _activity_create below has the matching
        // name and firsttime parameter. isFirst is cleared right after so later instances get
        // false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have left this instance no longer current, and in that case the
		// resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (kashf) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, ask for the options menu to be rebuilt so items added through
        // addMenuItem during create appear. The method is called by reflection, and any failure is
        // only printed.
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
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enable the action bar home button only when a handler for
            // activity_actionbarhomeclick exists. Reflection is used, and failures are only
            // printed.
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
			// Each B4AMenuItem becomes one MenuItem with its title and, if it has one, its icon,
			// in the order the items were added.
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes on the
				        // action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul and gets _click added when the item is
			// clicked. An item named mnuExit therefore raises mnuexit_click, the name of
			// _mnuexit_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick and consumes the click. All other
        // items go to the framework, because the menu items here carry their own click listeners.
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
    // Runs the hook and always reports the menu as ready to show.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    // onStart and onStop only forward to the matching hook on processBA and raise no events.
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
       // The event is raised only when a handler exists, with hasFocus as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event name of one menu item. A click raises eventName_click with the
	 * item title as sender and always consumes the click.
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
     * Returns this activity's class, in the same form the handlers below obtain other screens
     * through getObject before passing them to StartActivity.
     */
    public static Class<?> getObject() {
		return kashf.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, the back key is handed on through a posted message and consumed
			// now, so the framework never acts on it. The posted handler then decides whether to
			// finish.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and the back key on older APIs, are handled at once and consumed
				// only when runDirectly returns true.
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
		 * Raises activity_keypress with the key code. A null or true result consumes the key. A
		 * false result on the back key finishes the activity and still consumes the key. A false
		 * result on any other key returns false so the framework handles it.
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
		// Store the new intent so later getIntent calls return it rather than the one that started
		// the activity.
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
		// Dismiss any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (kashf) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (kashf) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, mark processBA paused and clear mostCurrent. WaitForLayout and
        // ResumeMessage runnables that are still queued then stop at their checks.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Forget the remembered instance before running the ondestroy hook.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        // Become current again at once. The resume event itself is posted, so it runs on a later
        // message.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted by onResume with a weak reference to the resuming instance. When it runs, it unpauses
     * processBA and raises activity_resume only if that instance is still mostCurrent, so a resume
     * followed quickly by a pause raises nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            kashf current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (kashf) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; then the hook receives the request and result codes,
		// without the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event; the static _globals below, which has the matching name,
		// rebuilds every view wrapper for the new instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, in array order, with true
        // when the grant result is 0, which is PackageManager.PERMISSION_GRANTED. For permissions
        // {A, B} with results {0, -1}, it raises (A, true) and then (B, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process global, reset to an empty string by _process_globals.
 */
public static String  _lyout = "";
/**
 * Form helper, created in _globals and initialized in _activity_create. The handlers use it to
 * enable fields, clear them, set focus, select text and set button states, and they read its
 * viewmod and srchmod flags.
 */
public com.Galrizo.mobile.activityelements _form = null;
public static String  _userdiscription = "";
/**
 * Record helper, initialized with twin and the form. It receives the screen's views in
 * _setmaintexts and does the save, delete, list and show operations.
 */
public com.Galrizo.mobile.reportcaller _repcaller = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
/**
 * Fields come in pairs: a code field such as mn1 and its name field mn1nm. _setsearch and
 * _textevent_enterpressed fill one from the other, and the same holds for the cnt, ar and cntr
 * pairs and for combo1 with combo2.
 */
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
/**
 * Date fields. _textevent_textchanged completes dates as they are typed, and
 * _textevent_focuschanged adds the year when they lose focus.
 */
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
 * Two-slot array of id fields. _activity_create fills it with twin and discription and hands it to
 * the form; _newbtn_click replaces it with twin and grpno.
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
/**
 * References to the app's other modules. _globals does not assign them; the handlers call through
 * them for server checks, navigation, lookups and dialogs.
 */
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
 * Runs main's initializeProcessGlobals by reflection, building the class name from the app's
 * package name. Any failure, including a missing method, is rethrown as an unchecked exception.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      }
/**
 * Order matters here. The layout load binds the wrappers created by _globals, so it must come
 * before the form and repcaller use them. The backup is saved only on the first creation in the
 * process, and the form starts disabled.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("cou_det",mostCurrent.activityBA);
mostCurrent._form._initialize(mostCurrent.activityBA,mostCurrent._activity);
// When repcaller is initialized, twin is passed rewrapped as a label, together with the form.
mostCurrent._repcaller._initialize(mostCurrent.activityBA,mostCurrent._activity,(anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(mostCurrent._twin.getObject()))),mostCurrent._form);
if (_firsttime) { 
mostCurrent._form._saveactbackup();};
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
_setmaintexts();
_setsearch();
// Replace the two placeholder wrappers from _globals with the real id fields: twin, and
// discription rewrapped as an EditText.
mostCurrent._txts[0] = mostCurrent._twin;
mostCurrent._txts[1] = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._discription.getObject())));
mostCurrent._form._idtexts = mostCurrent._txts;
return "";
}
public static String  _checkevent_checkedchange(boolean _checked) throws Exception{
// Rewraps the sender as a CheckBox so the form can uncheck the other boxes in its group. The
// checked value itself is not used.
mostCurrent._form._uncheckgroup((anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
return "";
}
public static String  _delbtn_click() throws Exception{
// Button states change only when repcaller reports that the delete went through.
if (mostCurrent._repcaller._trydelete()) { 
mostCurrent._form._enablebuttons(mostCurrent._delbtn);
 };
return "";
}
public static String  _globals() throws Exception{
// Creates fresh, unbound wrappers for every view field, which stay empty until LoadLayout in
// _activity_create binds them. It also resets _userdiscription to an empty string.
mostCurrent._form = new com.Galrizo.mobile.activityelements();
mostCurrent._userdiscription = "";
mostCurrent._repcaller = new com.Galrizo.mobile.reportcaller();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mn1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._mn1nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._mn2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._mn2nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cnt1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cnt1nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cnt2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cnt2nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ar1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._ar1nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._ar2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._ar2nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cntr1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cntr1nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cntr2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cntr2nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dt1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._dt2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._delbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._newbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._savebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._saveview = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._srchbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._undobtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._viewbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._table = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._twin = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txts = new anywheresoftware.b4a.objects.EditTextWrapper[2];
{
// Both slots are filled with placeholders so the array has no null entries before _activity_create
// assigns them.
for (int i0 = 0;i0 < mostCurrent._txts.length;i0++) {
mostCurrent._txts[i0] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
mostCurrent._expend = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._gnrl = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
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
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel6 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel7 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel8 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel9 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pfrst = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._pls = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._showzero = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._small = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._combo1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._combo2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._discription = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._nom = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._panel10 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._grpno = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._spil = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
public static String  _mnuconinfo_click() throws Exception{
// The menu handlers open the connection options or settings screens, connect through the form, or
// contact or exit through general.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._conoptions.getObject());
return "";
}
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
public static String  _mnusetting_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._options.getObject());
return "";
}
public static String  _newbtn_click() throws Exception{
// New works only when general confirms the server is ready. Otherwise the connection state is
// shown as a short toast.
if (mostCurrent._general._testserverready(mostCurrent.activityBA)) { 
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._form._clear();
// Enable and clear the form, move focus to cnt1nm, and set the button states for New.
mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._cnt1nm.getObject()))),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._form._enablebuttons(mostCurrent._newbtn);
mostCurrent._txts = new anywheresoftware.b4a.objects.EditTextWrapper[]{mostCurrent._twin,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._grpno.getObject())))};
// setmax3 runs for grpno and then for nom, each against table with the new id array and 1 as the
// last argument.
mostCurrent._sqlplus._setmax3(mostCurrent.activityBA,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._grpno.getObject()))),mostCurrent._table,mostCurrent._txts,1);
mostCurrent._sqlplus._setmax3(mostCurrent.activityBA,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._nom.getObject()))),mostCurrent._table,mostCurrent._txts,1);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._general._connectstate),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _packetarrived(String _ps) throws Exception{
// Reads the theoprtn tag from the packet through sqlplus._splithashtag and lowercases it, for
// matching against reportstart, reportdone and reporting.
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr1 = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _is1 = null;
_tr1 = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_is1 = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
switch (BA.switchObjectToInt(mostCurrent._sqlplus._splithashtag(mostCurrent.activityBA,_ps,"theoprtn").toLowerCase(),"reportstart".toLowerCase(),"reportdone".toLowerCase(),"reporting")) {
 }
;
return "";
}
public static String  _process_globals() throws Exception{
_lyout = "";
return "";
}
public static String  _savebtn_click() throws Exception{
// Unlike New, this reads the cached general._serverready flag instead of testing the server. The
// save passes False, True and whether expend is checked.
if (mostCurrent._general._serverready) { 
mostCurrent._repcaller._save(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,mostCurrent._expend.getChecked());
mostCurrent._form._enablebuttons(mostCurrent._savebtn);
// Undo is enabled after enablebuttons runs, so it ends up enabled whatever enablebuttons set.
mostCurrent._undobtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
}else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._general._connectstate),anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public static String  _scannt_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._scannet.getObject());
return "";
}
/**
 * Gives repcaller direct references to the screen's views: nom as the report number, grpno,
 * discription, the cnt pairs and table. It also fills a six-by-two mainviews grid of paired views:
 * the mn names, the cnt names, the expend and gnrl radios, the ar names, the cntr names and the
 * two dates.
 */
public static String  _setmaintexts() throws Exception{
mostCurrent._repcaller._repno = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._nom.getObject())));
mostCurrent._repcaller._grpno = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._grpno.getObject())));
mostCurrent._repcaller._discription = mostCurrent._discription;
mostCurrent._repcaller._cnt1 = mostCurrent._cnt1;
mostCurrent._repcaller._cnt2 = mostCurrent._cnt2;
mostCurrent._repcaller._cnt1nm = mostCurrent._cnt1nm;
mostCurrent._repcaller._cnt2nm = mostCurrent._cnt2nm;
mostCurrent._repcaller._table = mostCurrent._table;
mostCurrent._repcaller._mainviews[0][0] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._mn1nm.getObject())));
mostCurrent._repcaller._mainviews[0][1] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._mn2nm.getObject())));
mostCurrent._repcaller._mainviews[1][0] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._cnt1nm.getObject())));
mostCurrent._repcaller._mainviews[1][1] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._cnt2nm.getObject())));
mostCurrent._repcaller._mainviews[2][0] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._expend.getObject())));
mostCurrent._repcaller._mainviews[2][1] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._gnrl.getObject())));
mostCurrent._repcaller._mainviews[3][0] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._ar1nm.getObject())));
mostCurrent._repcaller._mainviews[3][1] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._ar2nm.getObject())));
mostCurrent._repcaller._mainviews[4][0] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._cntr1nm.getObject())));
mostCurrent._repcaller._mainviews[4][1] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._cntr2nm.getObject())));
mostCurrent._repcaller._mainviews[5][0] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._dt1.getObject())));
mostCurrent._repcaller._mainviews[5][1] = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._dt2.getObject())));
return "";
}
public static String  _setsearch() throws Exception{
// Each call ties a name field to its code field, with a table, a display column and a key column.
// Both halves of a pair share the same table, so mn1 and mn2 both search indx4 by name with level4
// as the key.
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._mn1nm,mostCurrent._mn1,"indx4","name","level4");
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._mn2nm,mostCurrent._mn2,"indx4","name","level4");
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._cnt1nm,mostCurrent._cnt1,"indx5","name","level5");
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._cnt2nm,mostCurrent._cnt2,"indx5","name","level5");
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._ar1nm,mostCurrent._ar1,"area","name","no");
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._ar2nm,mostCurrent._ar2,"area","name","no");
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._cntr1nm,mostCurrent._cntr1,"CostCenters","name","no");
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._cntr2nm,mostCurrent._cntr2,"CostCenters","name","no");
// The currency pair uses Smpl as the display column, with combo2 as the name side and combo1 as
// the code side.
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._combo2,mostCurrent._combo1,"Currincy","Smpl","no");
return "";
}
public static String  _srchbtn_click() throws Exception{
mostCurrent._form._clear();
mostCurrent._repcaller._listreports(mostCurrent._discription);
mostCurrent._grpno.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._discription.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._discription.getObject()))),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._form._enablebuttons(mostCurrent._srchbtn);
return "";
}
public static String  _textevent_enterpressed() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _sender = null;
_sender = new anywheresoftware.b4a.objects.EditTextWrapper();
// At most one branch below runs, and each passes the same table and columns that _setsearch gave
// the pair. mn1, mn2 and combo1 have only the name-to-number branch here.
_sender = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
// name fields look up the number, number fields look up the name
if (_sender.equals((android.widget.EditText)(mostCurrent._mn1nm.getObject()))) { 
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._mn1.getObject()))),"indx4","name","level4");
 }else 
{
if (_sender.equals((android.widget.EditText)(mostCurrent._mn2nm.getObject()))) { 
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._mn2.getObject()))),"indx4","name","level4");
 }else 
{
if (_sender.equals((android.widget.EditText)(mostCurrent._cnt1nm.getObject()))) { 
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._cnt1.getObject()))),"indx5","name","level5");
 }else 
{
if (_sender.equals((android.widget.EditText)(mostCurrent._cnt2nm.getObject()))) { 
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._cnt2.getObject()))),"indx5","name","level5");
 }else 
{
if (_sender.equals((android.widget.EditText)(mostCurrent._cnt1.getObject()))) { 
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._cnt1nm.getObject()))),"indx5","name","level5");
 }else 
{
if (_sender.equals((android.widget.EditText)(mostCurrent._cnt2.getObject()))) { 
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._cnt2nm.getObject()))),"indx5","name","level5");
 }else 
{
if (_sender.equals((android.widget.EditText)(mostCurrent._ar1nm.getObject()))) { 
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._ar1.getObject()))),"area","name","no");
 }else 
{
if (_sender.equals((android.widget.EditText)(mostCurrent._ar2nm.getObject()))) { 
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._ar2.getObject()))),"area","name","no");
 }else 
{
if (_sender.equals((android.widget.EditText)(mostCurrent._ar1.getObject()))) { 
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._ar1nm.getObject()))),"area","name","no");
 }else 
{
if (_sender.equals((android.widget.EditText)(mostCurrent._ar2.getObject()))) { 
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._ar2nm.getObject()))),"area","name","no");
 }else 
{
if (_sender.equals((android.widget.EditText)(mostCurrent._cntr1nm.getObject()))) { 
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._cntr1.getObject()))),"CostCenters","name","no");
 }else 
{
if (_sender.equals((android.widget.EditText)(mostCurrent._cntr2nm.getObject()))) { 
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._cntr2.getObject()))),"CostCenters","name","no");
 }else 
{
if (_sender.equals((android.widget.EditText)(mostCurrent._cntr1.getObject()))) { 
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._cntr1nm.getObject()))),"CostCenters","name","no");
 }else 
{
if (_sender.equals((android.widget.EditText)(mostCurrent._cntr2.getObject()))) { 
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._cntr2nm.getObject()))),"CostCenters","name","no");
 }else 
{
if (_sender.equals((android.widget.EditText)(mostCurrent._combo2.getObject()))) { 
mostCurrent._sqlplus._getno(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._combo1.getObject()))),"Currincy","Smpl","no");
 }}}}}}}}}}}}}}}
;
// derive the cnt1/cnt2 range from the four-digit mn1/mn2 number
if (_sender.equals((android.widget.EditText)(mostCurrent._mn1nm.getObject())) || (_sender.equals((android.widget.EditText)(mostCurrent._mn1.getObject())) && mostCurrent._mn1.getText().length()==4)) { 
// With mn1 set to 1203, this sets cnt1 to 1203001 and cnt2 to 1203999. Entering a name in mn1nm
// also takes this path, without the length check, after getno above has filled mn1.
mostCurrent._cnt1.setText(BA.ObjectToCharSequence(mostCurrent._mn1.getText()+"001"));
mostCurrent._cnt2.setText(BA.ObjectToCharSequence(mostCurrent._mn1.getText()+"999"));
 }else 
{
// mn2 sets only the upper end: mn2 set to 1207 gives cnt2 = 1207999 and leaves cnt1 as it is.
if (_sender.equals((android.widget.EditText)(mostCurrent._mn2nm.getObject())) || (_sender.equals((android.widget.EditText)(mostCurrent._mn2.getObject())) && mostCurrent._mn2.getText().length()==4)) { 
mostCurrent._cnt2.setText(BA.ObjectToCharSequence(mostCurrent._mn2.getText()+"999"));
 }}
;
return "";
}
public static String  _textevent_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _sender = null;
anywheresoftware.b4a.objects.IME _ime = null;
_sender = new anywheresoftware.b4a.objects.EditTextWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
_sender = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_ime.Initialize("");
// When a date field loses focus, general adds the year to it. Gaining focus does nothing extra for
// dates.
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False && (_sender.equals(mostCurrent._dt1) || _sender.equals(mostCurrent._dt2))) { 
mostCurrent._general._addyeartodate(mostCurrent.activityBA,_sender,_hasfocus);};
// The form handles select-all for the focus change, and a non-empty field then also gets its whole
// text selected.
mostCurrent._form._selectall(_sender,_hasfocus);
if ((_sender.getText()).equals("") == false) { 
_sender.SelectAll();};
return "";
}
public static String  _textevent_itemclick(String _value) throws Exception{
// Choosing a suggestion runs the same lookup as pressing Enter.
_textevent_enterpressed();
return "";
}
public static String  _textevent_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _sender = null;
_sender = new anywheresoftware.b4a.objects.EditTextWrapper();
_sender = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
// Nothing runs when the text did not change.
if ((_old.equals(_new)) == false) { 
// Date completion runs only outside view mode and only for non-empty new text, so clearing a date
// leaves it empty.
if (mostCurrent._form._viewmod==anywheresoftware.b4a.keywords.Common.False && (_sender.equals(mostCurrent._dt1) || _sender.equals(mostCurrent._dt2))) { 
if (_new.equals("") == false) { 
mostCurrent._stylemdl._completedate(mostCurrent.activityBA,_sender,_old,_new);};
 };
// smaller text for long descriptions
if (_sender.equals((android.widget.EditText)(mostCurrent._discription.getObject()))) { 
// A description of 35 characters switches to text size 11, and shortening it to 34 characters
// restores size 14.
if (_new.length()>=35) { 
mostCurrent._discription.setTextSize((float) (11));
 }else {
mostCurrent._discription.setTextSize((float) (14));
 };
 };
 };
return "";
}
public static String  _textidevent_enterpressed() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _sender = null;
_sender = new anywheresoftware.b4a.objects.EditTextWrapper();
_sender = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
// Only in search mode: Enter in grpno looks up the Description column of reports by GrpNo into
// discription and opens the view when a match is found. The search button states are set
// afterwards for any id field.
if (mostCurrent._form._srchmod) { 
if (_sender.equals((android.widget.EditText)(mostCurrent._grpno.getObject()))) { 
if (mostCurrent._sqlplus._getname2(mostCurrent.activityBA,_sender.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(mostCurrent._discription.getObject()))),"reports","Description","GrpNo")) {
mostCurrent._form._view();};
 }else {
if (_sender.equals((android.widget.EditText)(mostCurrent._discription.getObject()))) { 
 };
 };
mostCurrent._form._enablebuttons(mostCurrent._srchbtn);
 };
return "";
}
public static String  _textidevent_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _sender = null;
_sender = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
// Unlike _textevent_focuschanged, this takes the sender as an AutoCompleteEditText, rewraps it as
// an EditText for the form, and does no date handling.
_sender = (anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
mostCurrent._form._selectall((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_sender.getObject()))),_hasfocus);
if ((_sender.getText()).equals("") == false) { 
_sender.SelectAll();};
return "";
}
public static String  _textidevent_itemclick(String _value) throws Exception{
// Choosing a suggestion in an id field acts like pressing Enter there.
_textidevent_enterpressed();
return "";
}
public static String  _undobtn_click() throws Exception{
// general._test_undo is given the fixed prompt string, and the button states are reset only when
// it returns true.
if (mostCurrent._general._test_undo(mostCurrent.activityBA,"هل تريد الغاء التقرير")) { 
mostCurrent._form._enablebuttons(mostCurrent._undobtn);};
return "";
}
public static String  _viewbtn_click() throws Exception{
// Shows the current report through repcaller.
mostCurrent._repcaller._showreport();
return "";
}
}
