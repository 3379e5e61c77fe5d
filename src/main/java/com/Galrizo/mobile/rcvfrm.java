/*
 * An Android activity that hosts an entry form for four kinds of document, chosen by the static
 * layout name _lyout: RcvFrm, Give, GetChick or Givechick. onCreate builds an empty layout, and
 * WaitForLayout polls until that layout has a size. afterFirstLayout then creates the per-activity
 * BA, runs the process globals and then _globals, and raises activity_create followed by
 * activity_resume. The static _xxx_event handlers reach the live instance only through mostCurrent
 * and hand the real work to the _form (activityelements), _sqlplus and _general helpers. The
 * static _cashorbank* strings decide which table and columns every cash or bank lookup uses.
 */
package com.Galrizo.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implementing B4AActivity lets the runtime call back into this activity, for example through
 * addMenuItem while a layout or menu is being built.
 */
public class rcvfrm extends Activity implements B4AActivity{
	/**
	 * The instance that is currently in front. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. Every static event handler below dereferences it, so handlers may
	 * only run while an instance is current.
	 */
	public static rcvfrm mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout for the current creation. onCreate resets
	 * it, so each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has been raised. Its value is
	 * passed to that event as the first-time flag and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * A process-wide BA, created by the first onCreate in which it is null and reused by every
	 * later instance of this activity.
	 */
	public static BA processBA;
	/**
	 * A per-instance BA, built only in afterFirstLayout. While the first layout pass is pending it
	 * is null, and onResume uses that null to skip its resume message.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. If it is still null when the menu is built,
     * onCreateOptionsMenu returns false and no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A weak link to an instance that was paused without finishing. The next onCreate finishes it
     * when it is a different object, so two copies never stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    /**
     * A cache for the subExists lookup: null means it has not been checked yet, so the check runs
     * once per instance. onKeyUpSubExist works the same way for key-up events.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// This is the first creation in the process: it builds the process BA, loads the handler
		// subs of this class, and records the display density as the device scale.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Galrizo.mobile", "com.Galrizo.mobile.rcvfrm");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// This branch only runs when processBA already exists. A still-reachable previous
			// instance other than this one is finished.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (rcvfrm).");
				p.finish();
			}
		}
        // Events stay marked as paused until afterFirstLayout has raised activity_create and set
        // the flag back to false.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared link to the old activity BA, so nothing reaches the previous instance's
        // BA before afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Resetting the flag lets the new WaitForLayout proceed even if an earlier instance
        // already completed its layout pass.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // If startFromActivity returns true, the first layout poll is posted here after 5 ms. If
        // it returns false, wl has been handed to the helper and this method does not post it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
    /**
     * Re-posts itself every 5 ms until the current layout reports a non-zero width, then triggers
     * afterFirstLayout exactly once per creation.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            // Guards against a second poll that was already queued after the layout pass had
            // completed.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet, so the poll tries again
            // after 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixes the layout params to the measured pixel size before any views are loaded into
            // it.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Performs the real creation: builds the activity BA, initializes the globals, raises
     * activity_create and then activity_resume, and refreshes the options menu.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while this one was still waiting for its
        // layout, in which case this stale instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Galrizo.mobile", "com.Galrizo.mobile.rcvfrm");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // The view id counter restarts at 0 for each newly created activity.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
		// Only in shell mode: the SHELL event is raised on the first creation, CREATE on every
		// creation, and then the activity wrapper is reinitialized.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Galrizo.mobile.rcvfrm", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The process globals must run before _globals, and both must run before activity_create,
        // which relies on the view wrappers that _globals creates.
        initializeProcessGlobals();
        initializeGlobals();
		
        BA.LogInfo("** Activity (rcvfrm) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or recreate this one. If that changed
		// mostCurrent, the resume step is skipped for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (rcvfrm) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is refreshed through reflection, so items added during
        // activity_create appear. A reflection failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items for the next onCreateOptionsMenu call; a duplicate item is added a
	 * second time.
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
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; any reflection failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
            }
        catch (Exception e) {
            e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely, and the items in menuItems are
        // not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each item becomes a menu entry with its optional icon. addToBar items are shown in the
		// action bar on API 11 and later. Clicks raise the item's event name, lower-cased, with
		// "_click" appended.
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This is the item id the code treats as the action-bar home button: it raises
    // activity_actionbarhomeclick and consumes the click. Every other id goes to the platform.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
       // The focus change is forwarded only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Bound to a single menu item. Its event name is fixed when the menu is built.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raises "<event>_click", using the item title as the sender, and always reports the
			// click as handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class, so other modules can start this activity through StartActivity.
     */
    public static Class<?> getObject() {
		return rcvfrm.class;
	}
    /**
     * Key-down order: the onkeydown hook first, then activity_keypress. It returns true when
     * either consumes the key, and false lets onKeyDown fall back to the platform.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // With a keypress sub on API 18 and later, the back key is consumed at once and the
            // sub runs from a posted message. If that sub returns false, HandleKeyDelayed finishes
            // the activity itself.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                // Any other key runs the sub synchronously, and its result decides whether the key
                // is consumed.
                if (hkd.runDirectly(keyCode))
                    return true;
            }
        }
		return false;
    }
    private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null result or true consumes the key release; only an explicit false passes it to
			// the platform.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            }
		return false;
	}
    /**
     * Runs activity_keypress for a key code, either posted (for the back key) or directly.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
        @Override
        public void run() {
        	runDirectly(kc);
		}
        /**
         * Returns true when the sub returns null or true. On false, the back key finishes the
         * activity and is still reported as handled, while other keys return false.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDownHandler(keyCode, event)) {
        	return true;
        }
		return super.onKeyDown(keyCode, event);
	}
	
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpHandler(keyCode, event))
            return true;
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls see the newest intent instead of
		// the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // An instance whose creation never completed (_activity is null) or that is no longer
        // current raises no pause event.
        if (_activity == null || this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        // The log line records whether the user is closing the activity, which is taken from
        // isFinishing.
        if (!dontPause)
            BA.LogInfo("** Activity (rcvfrm) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (rcvfrm) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A real pause marks the process BA as paused and clears mostCurrent, so the static
        // handlers stop reaching this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An activity that is paused but not finishing is remembered, so the next onCreate can
        // finish it if a new instance replaces it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance can no longer be the one that onCreate finishes.
		previousOne = null;
        // The static name field lets go of this instance's view; a newer instance keeps the one its
        // own layout bound.
        if (_nametext.IsInitialized() && _nametext.getObject().getContext() == this)
            _nametext = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		// Makes this instance current again before its resume event is queued.
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // After the first creation, activity_resume is raised from a posted ResumeMessage. During
        // the first creation, afterFirstLayout raises it instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is passed to processBA first, then the onactivityresult hook receives only
		// the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and creates fresh view wrappers for the
		// current instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission raises its own activity_permissionresult event. A grant result of 0 is
        // reported as true and any other value as false; for example, two permissions raise two
        // events.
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
 * Calls initializeProcessGlobals on the package's main class through reflection. Any failure is
 * rethrown as a RuntimeException, which ends the creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * A resume event for one specific instance, held weakly, so a queued message does not keep a
 * destroyed activity alive.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        rcvfrm mc = mostCurrent;
        // The message is dropped when no instance is current or when a different instance has
        // become current since it was posted.
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (rcvfrm) Resume **");
        // mostCurrent is checked again after unpausing, and the event is raised only if this
        // instance is still current.
        if (mc != mostCurrent)
            return;
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    }
}

/**
 * View wrappers bound by name when the layout loads. _globals recreates them for each instance, so
 * they are unbound until LoadLayout runs.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.IME _im = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _localmount = null;
public anywheresoftware.b4a.objects.EditTextWrapper _crvalue = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _mount = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _notext = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button7 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _addbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _billtxt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _bondtxt = null;
/**
 * The name field is static, created in _process_globals. It is used without mostCurrent; each
 * activity_create binds it to the new layout's view, and onDestroy drops the view of the instance
 * being destroyed.
 */
public static anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _nametext = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cashname = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cashno = null;
public anywheresoftware.b4a.objects.ButtonWrapper _delbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _detailstxt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _editbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _exitbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _label11 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label12 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _prntbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _savebtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _srchbtn = null;
/**
 * A label passed to _sqlplus._setmax together with billtxt or bondtxt, so the next number is
 * computed for the table it names.
 */
public anywheresoftware.b4a.objects.LabelWrapper _table = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _takertxt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _detailstxte = null;
public anywheresoftware.b4a.objects.ButtonWrapper _undobtn = null;
/**
 * The form helper that holds the mode flags _viewmod, _srchmod and _savemod and performs clear,
 * save, delete, enable and button switching for this screen.
 */
public com.Galrizo.mobile.activityelements _form = null;
/**
 * The printable document label chosen in activity_create from _lyout. prntbtn maps it back to the
 * table whose printed flag it updates.
 */
public static String _doctp = "";
public anywheresoftware.b4a.objects.EditTextWrapper _localmount2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _crvalue2 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _notext2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _alienmount = null;
public anywheresoftware.b4a.objects.EditTextWrapper _alienmount2 = null;
/**
 * The table name and its number and name columns used for every cash or bank lookup.
 * activity_create sets them from _lyout, and _globals resets them to "".
 */
public static String _cashorbankno = "";
public static String _cashorbanknm = "";
public static String _cashorbanktbl = "";
public anywheresoftware.b4a.objects.EditTextWrapper _chkdate = null;
/**
 * The layout file name. activity_create loads the layout with this name and chooses the document
 * kind from it; _process_globals resets it to "".
 */
public static String _lyout = "";
public anywheresoftware.b4a.objects.LabelWrapper _label13 = null;
/**
 * _globals creates a one-element array. activity_create puts billtxt in slot 0 and hands the array
 * to the form as its id fields.
 */
public anywheresoftware.b4a.objects.EditTextWrapper[] _txts = null;
public anywheresoftware.b4a.objects.EditTextWrapper _bondx = null;
public anywheresoftware.b4a.objects.EditTextWrapper _usertxt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _costcntrnm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _costcntrno = null;
/**
 * References to the app's other modules, through which the handlers reach helpers such as
 * _sqlplus, _general and _stylemdl. _globals leaves them null.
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
public com.Galrizo.mobile.kashf _kashf = null;
public com.Galrizo.mobile.options _options = null;
public com.Galrizo.mobile.prodectsdialog _prodectsdialog = null;
public com.Galrizo.mobile.rec _rec = null;
public com.Galrizo.mobile.recdialoge _recdialoge = null;
public com.Galrizo.mobile.sale_bill _sale_bill = null;
public com.Galrizo.mobile.shortcuts _shortcuts = null;
public com.Galrizo.mobile.starter _starter = null;
public com.Galrizo.mobile.stylemdl _stylemdl = null;
/**
 * Loads the layout named by _lyout and binds the form to it. It then sets up the account lookups
 * and the cash-or-bank lookups, the cost-centre lists, and the id field, and finally clears the
 * form.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout(_lyout,mostCurrent.activityBA);
mostCurrent._form._initialize(mostCurrent.activityBA,mostCurrent._activity);
// The account name field (the static _nametext) and the account number field search the indx5
// table through its name and level5 columns.
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,_nametext,mostCurrent._notext,"indx5","name","level5");
// RcvFrm (index 0) and Give (1) use the cashers table with CashNo and CashName. GetChick (2) and
// Givechick (3) use Banks with no and name. For example, "GetChick" gives index 2, so lookups use
// Banks.no and Banks.name. Any other name leaves the "" set by _globals.
switch (BA.switchObjectToInt(_lyout,"RcvFrm","Give","GetChick","Givechick")) {
case 0: {
_cashorbankno = "CashNo";
_cashorbanknm = "CashName";
_cashorbanktbl = "cashers";
 break; }
case 1: {
_cashorbankno = "CashNo";
_cashorbanknm = "CashName";
_cashorbanktbl = "cashers";
 break; }
case 2: {
_cashorbankno = "no";
_cashorbanknm = "name";
_cashorbanktbl = "Banks";
 break; }
case 3: {
_cashorbankno = "no";
_cashorbanknm = "name";
_cashorbanktbl = "Banks";
 break; }
}
;
// The same four layout names in the same order select the document label. prntbtn's switch lists
// the labels in matching order.
switch (BA.switchObjectToInt(_lyout,"RcvFrm","Give","GetChick","Givechick")) {
case 0: {
_doctp = "سند قبض نقدا";
 break; }
case 1: {
_doctp = "سند صرف نقدا";
 break; }
case 2: {
_doctp = "سند قبض شيك";
 break; }
case 3: {
_doctp = "سند صرف شيك";
 break; }
}
;
// This lookup must come after the switch above, because it reads the table and column names that
// the switch has just set.
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._cashname,mostCurrent._cashno,_cashorbanktbl,_cashorbanknm,_cashorbankno);
// Both cost-centre boxes get their items from _general._srcntr, numbers in one and names in the
// other, with the same typeface, centring, size 12 and text colour.
mostCurrent._costcntrno.SetItems2(processBA,mostCurrent._general._srcntr._numbers,mostCurrent._general._typface.getObject(),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._costcntrnm.SetItems2(processBA,mostCurrent._general._srcntr._names,mostCurrent._general._typface.getObject(),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._txts[0] = mostCurrent._billtxt;
mostCurrent._form._idtexts = mostCurrent._txts;
// The form starts out cleared; addbtn or srchbtn is then needed to start or load a document.
mostCurrent._form._clear();
return "";
}
/**
 * Nothing is saved or changed on pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// When _general._gexit has been set elsewhere, the form finishes as soon as it comes back to the
// front.
if (mostCurrent._general._gexit) { 
mostCurrent._activity.Finish();};
return "";
}
/**
 * Starts a new document. It enables and clears the form and computes the next bill number. For
 * cash documents it also computes the next bond number and preselects the signed-in cashier.
 * Finally it stamps today's date.
 */
public static String  _addbtn_click() throws Exception{
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._form._clear();
mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,mostCurrent._cashname,mostCurrent._cashno,_cashorbanktbl,_cashorbanknm,_cashorbankno);
mostCurrent._sqlplus._setmax(mostCurrent.activityBA,mostCurrent._billtxt,mostCurrent._table,1);
// Only cash documents preset the cashier. Bank documents go straight to the bond number field.
if ((_cashorbanktbl).equals("cashers")) { 
mostCurrent._sqlplus._setmax(mostCurrent.activityBA,mostCurrent._bondtxt,mostCurrent._table,1);
mostCurrent._cashno.setText(BA.ObjectToCharSequence(mostCurrent._sqlplus._authanticated_casher(mostCurrent.activityBA,_lyout)));
// A cashier number of "0" or "" means none was found, so the user starts at the cash name field.
// Otherwise the number is resolved and the cursor moves on to the account name.
if ((mostCurrent._cashno.getText()).equals("0") == false && (mostCurrent._cashno.getText()).equals("") == false) { 
_cashno_enterpressed();
mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), _nametext.getObject())),anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._cashname.getObject())),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
mostCurrent._form._setfocus(mostCurrent._bondtxt,anywheresoftware.b4a.keywords.Common.True);
 };
// The current date is converted by _toarabicnum before it is written to the date field.
mostCurrent._dt.setText(BA.ObjectToCharSequence(mostCurrent._general._toarabicnum(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
mostCurrent._form._enablebuttons(mostCurrent._addbtn);
return "";
}
public static String  _alienmount_enterpressed() throws Exception{
// Any exchange rate other than "1" sends focus to the rate field to be checked. With a rate of 1,
// cash documents go to details and bank documents to the cheque date.
if ((mostCurrent._crvalue.getText()).equals(BA.NumberToString(1)) == false) { 
mostCurrent._form._setfocus(mostCurrent._crvalue,anywheresoftware.b4a.keywords.Common.True);
 }else {
if ((_cashorbanktbl).equals("cashers")) { 
mostCurrent._form._setfocus(mostCurrent._detailstxt,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._form._setfocus(mostCurrent._chkdate,anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static String  _alienmount_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._form._selectall(mostCurrent._alienmount,_hasfocus);
return "";
}
public static String  _alienmount_textchanged(String _old,String _new) throws Exception{
// In view mode the loaded values are left unchanged. Otherwise each edit of the foreign amount
// recomputes the local amount from the current rate.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._form._viewmod)) { 
mostCurrent._general._tolocalcurrency(mostCurrent.activityBA,_new,mostCurrent._localmount,mostCurrent._crvalue.getText(),mostCurrent._crvalue);
 };
return "";
}
/**
 * Loads a found document. This happens only in search mode, when the form's view holds at least
 * one row; otherwise nothing happens.
 */
public static String  _billtxt_enterpressed() throws Exception{
if (mostCurrent._form._srchmod) { 
if (mostCurrent._form._view().getRowCount()>0) { 
// The rate is rebuilt as local divided by foreign amount; for example, local 150 and foreign 100
// give a rate of 1.5.
mostCurrent._crvalue.setText(BA.ObjectToCharSequence(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._localmount.getText())/mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._alienmount.getText())));
// Names are looked up again from the stored numbers: the account, then the cash or bank entry,
// then the cost centre if one was given.
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,mostCurrent._notext.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), _nametext.getObject())),"indx5","name","level5");
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,mostCurrent._cashno.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._cashname.getObject())),_cashorbanktbl,_cashorbanknm,_cashorbankno);
if ((mostCurrent._costcntrno.getText()).equals("") == false) { 
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,mostCurrent._costcntrno.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._costcntrnm.getObject())),"CostCenters","name","no");
 };
// Switches the buttons to the state after a search, moves focus to the search button, and backs up
// the loaded state.
mostCurrent._form._enablebuttons(mostCurrent._srchbtn);
mostCurrent._srchbtn.RequestFocus();
mostCurrent._form._saveactbackup();
 }}
;
return "";
}
public static String  _billtxt_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._form._selectall(mostCurrent._billtxt,_hasfocus);
return "";
}
public static String  _bondtxt_enterpressed() throws Exception{
mostCurrent._form._setfocus(mostCurrent._dt,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _bondtxt_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._form._selectall(mostCurrent._bondtxt,_hasfocus);
return "";
}
public static String  _button1_click() throws Exception{
// Opens document number 1 through the same search path as a typed bill number.
_viewx(BA.NumberToString(1));
return "";
}
public static String  _cashname_enterpressed() throws Exception{
// Resolves the typed cash or bank name to its number. Only on a match does
// _set_cash_clint_bank_dealer fill the counter-party fields from that record.
if (mostCurrent._sqlplus._getno(mostCurrent.activityBA,mostCurrent._cashname.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._cashno.getObject())),_cashorbanktbl,_cashorbanknm,_cashorbankno)) { 
mostCurrent._general._set_cash_clint_bank_dealer(mostCurrent.activityBA,mostCurrent._form._savemod,_cashorbanktbl,mostCurrent._cashno.getText(),mostCurrent._crvalue2,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), _nametext.getObject())),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._notext2.getObject())));
 };
return "";
}
public static String  _cashname_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
// On entry with no number, or with "0", it fills in the branch default for the current table (for
// example "Defaultcashers"), which savebtn stores. A non-empty default is resolved at once and the
// drop-down is closed.
if ((mostCurrent._cashno.getText()).equals("") || (mostCurrent._cashno.getText()).equals("0")) { 
mostCurrent._cashno.setText(BA.ObjectToCharSequence(mostCurrent._general._getoption_brnc(mostCurrent.activityBA,"Default"+_cashorbanktbl,"")));
if ((mostCurrent._cashno.getText()).equals("") == false) { 
mostCurrent._cashname.DismissDropDown();
_cashno_enterpressed();
 }}}
;
mostCurrent._form._selectall((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._cashname.getObject())),_hasfocus);
return "";
}
public static String  _cashname_itemclick(String _txt) throws Exception{
_cashname_enterpressed();
return "";
}
/**
 * Resolves a number to its name. Only on a match does it fill the counter-party fields, as
 * cashname does in the other direction.
 */
public static String  _cashno_enterpressed() throws Exception{
if (mostCurrent._sqlplus._getname2(mostCurrent.activityBA,mostCurrent._cashno.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._cashname.getObject())),_cashorbanktbl,_cashorbanknm,_cashorbankno)) { 
mostCurrent._general._set_cash_clint_bank_dealer(mostCurrent.activityBA,mostCurrent._form._savemod,_cashorbanktbl,mostCurrent._cashno.getText(),mostCurrent._crvalue2,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), _nametext.getObject())),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._notext2.getObject())));
 };
return "";
}
public static String  _cashno_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._form._selectall((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._cashno.getObject())),_hasfocus);
return "";
}
public static String  _cashno_itemclick(String _t) throws Exception{
_cashno_enterpressed();
return "";
}
public static String  _chkdate_enterpressed() throws Exception{
mostCurrent._form._setfocus(mostCurrent._detailstxt,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _chkdate_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._form._selectall(mostCurrent._chkdate,_hasfocus);
// On a focus change, the date field's text is selected and the date is passed to _addyeartodate.
mostCurrent._general._addyeartodate(mostCurrent.activityBA,mostCurrent._chkdate,_hasfocus);
return "";
}
public static String  _chkdate_textchanged(String _old,String _new) throws Exception{
// Each edit of the cheque date goes through _completedate with the old and new text.
mostCurrent._stylemdl._completedate(mostCurrent.activityBA,mostCurrent._chkdate,_old,_new);
return "";
}
public static String  _costcntrnm_enterpressed() throws Exception{
mostCurrent._savebtn.RequestFocus();
return "";
}
public static String  _costcntrnm_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._form._selectall((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._costcntrnm.getObject())),_hasfocus);
return "";
}
public static String  _costcntrno_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._form._selectall((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._costcntrno.getObject())),_hasfocus);
return "";
}
public static String  _crvalue_enterpressed() throws Exception{
// Cash documents go on to details, and bank documents to the cheque date.
if ((_cashorbanktbl).equals("cashers")) { 
mostCurrent._form._setfocus(mostCurrent._detailstxt,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._form._setfocus(mostCurrent._chkdate,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _crvalue_focuschanged(boolean _hasfocus) throws Exception{
// A rate of "1" only hides the keyboard; any other rate selects its text for editing.
if ((mostCurrent._crvalue.getText()).equals(BA.NumberToString(1)) == false) { 
mostCurrent._form._selectall(mostCurrent._crvalue,_hasfocus);
 }else {
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
 };
return "";
}
public static String  _crvalue_textchanged(String _old,String _new) throws Exception{
// In view mode the local amount is left as loaded. Otherwise each rate edit recomputes it from the
// foreign amount.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._form._viewmod)) { 
mostCurrent._general._tolocalcurrency(mostCurrent.activityBA,mostCurrent._alienmount.getText(),mostCurrent._localmount,_new,mostCurrent._crvalue);
 };
return "";
}
public static String  _crvalue2_enterpressed() throws Exception{
mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), _nametext.getObject())),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _crvalue2_focuschanged(boolean _hasfocus) throws Exception{
if ((mostCurrent._crvalue2.getText()).equals(BA.NumberToString(1)) == false) { 
mostCurrent._form._selectall(mostCurrent._crvalue2,_hasfocus);
 }else {
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
 };
return "";
}
public static String  _crvalue2_textchanged(String _old,String _new) throws Exception{
// Unlike crvalue, the second foreign amount is recomputed on every rate change, even in view mode.
// In view mode the rate field is hidden when its text is "1" or empty.
mostCurrent._general._toaliencurrency(mostCurrent.activityBA,mostCurrent._localmount.getText(),mostCurrent._alienmount2,_new,mostCurrent._crvalue2);
if (mostCurrent._form._viewmod) { 
mostCurrent._crvalue2.setVisible(anywheresoftware.b4a.keywords.Common.Not(((mostCurrent._crvalue2.getText()).equals("1") || (mostCurrent._crvalue2.getText()).equals(""))));
 };
return "";
}
public static String  _delbtn_click() throws Exception{
// A document for which _istransed returns true cannot be deleted. Deletion also needs the user's
// confirmation, after which the form is cleared and disabled.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._form._istransed())) { 
if (mostCurrent._general._acceptdelete(mostCurrent.activityBA)) { 
mostCurrent._form._delete();
mostCurrent._form._enablebuttons(mostCurrent._delbtn);
mostCurrent._form._clear();
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public static String  _detailstxt_enterpressed() throws Exception{
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._costcntrnm.getObject())),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _detailstxt_focuschanged(boolean _hasfocus) throws Exception{
try { 
if (_hasfocus) { 
// Details are generated from the layout and cash name only when the field is empty. Any failure is
// recorded and ignored, and the selection step still runs.
if ((mostCurrent._detailstxt.getText()).equals("")) { 
mostCurrent._detailstxt.setText(BA.ObjectToCharSequence(mostCurrent._sqlplus._setdetails(mostCurrent.activityBA,_lyout,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._cashname.getObject())))));};};
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
mostCurrent._form._selectall(mostCurrent._detailstxt,_hasfocus);
return "";
}
public static String  _dt_enterpressed() throws Exception{
// takertxt is only initialized when the loaded layout contains it. Without it, focus moves on to
// the cash name.
if (mostCurrent._takertxt.IsInitialized()) { 
mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._takertxt.getObject())),anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._cashname.getObject())),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _dt_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._form._selectall(mostCurrent._dt,_hasfocus);
mostCurrent._general._addyeartodate(mostCurrent.activityBA,mostCurrent._dt,_hasfocus);
return "";
}
public static String  _dt_textchanged(String _old,String _new) throws Exception{
// Each edit of the document date goes through _completedate, like the cheque date.
mostCurrent._stylemdl._completedate(mostCurrent.activityBA,mostCurrent._dt,_old,_new);
return "";
}
public static String  _editbtn_click() throws Exception{
// Editing is allowed only for documents not yet transferred. The bill number is locked, and the
// state is backed up before the changes.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._form._istransed())) { 
mostCurrent._form._enablebuttons(mostCurrent._editbtn);
mostCurrent._billtxt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._form._saveactbackup();
 };
return "";
}
public static String  _exitbtn_click() throws Exception{
mostCurrent._form._enablebuttons(mostCurrent._exitbtn);
return "";
}
public static String  _globals() throws Exception{
// Creates an unbound wrapper for every view field of the current instance. LoadLayout in
// activity_create binds the ones whose names appear in the layout.
mostCurrent._im = new anywheresoftware.b4a.objects.IME();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._localmount = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._crvalue = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mount = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._notext = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext4 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._edittext5 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._addbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._billtxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._bondtxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cashname = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._cashno = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._delbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._detailstxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._dt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._editbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._exitbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label12 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._prntbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._savebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._srchbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._table = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._takertxt = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._detailstxte = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._undobtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._form = new com.Galrizo.mobile.activityelements();
mostCurrent._localmount2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._crvalue2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._notext2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._alienmount = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._alienmount2 = new anywheresoftware.b4a.objects.EditTextWrapper();
// The static lookup names are reset to "" through the instance, so activity_create's switch
// decides them afresh.
mostCurrent._cashorbankno = "";
mostCurrent._cashorbanknm = "";
mostCurrent._cashorbanktbl = "";
mostCurrent._chkdate = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label13 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txts = new anywheresoftware.b4a.objects.EditTextWrapper[1];
{
for (int i = 0;i < mostCurrent._txts.length;i++) {
mostCurrent._txts[i] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
mostCurrent._bondx = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._usertxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._costcntrnm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._costcntrno = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
return "";
}
public static String  _localmount_focuschanged(boolean _hasfocus) throws Exception{
// The local amount is never edited by hand: gaining focus moves the cursor to details, and the
// conversion handlers set its value.
if (_hasfocus) { 
mostCurrent._form._setfocus(mostCurrent._detailstxt,anywheresoftware.b4a.keywords.Common.True);};
return "";
}
public static String  _localmount_textchanged(String _old,String _new) throws Exception{
return "";
}
public static String  _mnuconinfo_click() throws Exception{
// The options-menu handlers start other activities or delegate to _form or _general.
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
public static String  _nametext_enterpressed() throws Exception{
// Resolves the typed account name to its number in indx5. On a match it loads that account's
// currency rate into crvalue and moves to the foreign amount if that field is enabled.
if (mostCurrent._sqlplus._getno(mostCurrent.activityBA,_nametext.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._notext.getObject())),"indx5","name","level5")) {
sqlplus._setcurrencyvalue(mostCurrent.activityBA,mostCurrent._sqlplus._getcurrency(mostCurrent.activityBA,mostCurrent._notext.getText()),mostCurrent._crvalue);
if (mostCurrent._alienmount.getEnabled()) { 
mostCurrent._form._setfocus(mostCurrent._alienmount,anywheresoftware.b4a.keywords.Common.True);};
 };
return "";
}
public static String  _nametext_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._form._selectall((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), _nametext.getObject())),_hasfocus);
return "";
}
public static String  _nametext_itemclick(String _t) throws Exception{
_nametext_enterpressed();
return "";
}
public static String  _notext_enterpressed() throws Exception{
// Does the same work as the name path but starts from the account number.
if (mostCurrent._sqlplus._getname2(mostCurrent.activityBA,mostCurrent._notext.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), _nametext.getObject())),"indx5","name","level5")) {
sqlplus._setcurrencyvalue(mostCurrent.activityBA,mostCurrent._sqlplus._getcurrency(mostCurrent.activityBA,mostCurrent._notext.getText()),mostCurrent._crvalue);
if (mostCurrent._alienmount.getEnabled()) { 
mostCurrent._form._setfocus(mostCurrent._alienmount,anywheresoftware.b4a.keywords.Common.True);};
 };
return "";
}
public static String  _notext_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._form._selectall((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._notext.getObject())),_hasfocus);
return "";
}
public static String  _notext_itemclick(String _t) throws Exception{
_notext_enterpressed();
return "";
}
public static String  _prntbtn_click() throws Exception{
// Builds a report from the on-screen values and prepares the statement that marks this document as
// printed before showing it.
com.Galrizo.mobile.reportview _report = new com.Galrizo.mobile.reportview();
_report._initialize(mostCurrent.activityBA);
_report._acno = mostCurrent._notext.getText();
_report._acname = _nametext.getText();
_report._cashnm = mostCurrent._cashname.getText();
_report._billno = mostCurrent._billtxt.getText();
_report._doctype = mostCurrent._doctp;
_report._dt = mostCurrent._dt.getText();
_report._totaltxt = mostCurrent._alienmount.getText();
_report._detailstxt = mostCurrent._detailstxt.getText();
// The cheque date and bond number are read inside a try block; a failure is recorded and the
// report is shown without them.
try { 
_report._date2 = mostCurrent._chkdate.getText();
_report._bndno = mostCurrent._bondtxt.getText();
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
String _updt = "update ";
// Maps the document label to its table. For example, the second label with bill 12 produces
// "update  give  set printed =1 where no='12'". The statement is stored in
// _general._printedstatment rather than run here.
switch (BA.switchObjectToInt(_doctp,"سند قبض نقدا","سند صرف نقدا","سند قبض شيك","سند صرف شيك")) {
case 0: {
_updt = "update "+" Rceiving ";
 break; }
case 1: {
_updt = "update "+" give ";
 break; }
case 2: {
_updt = "update "+" GetChick ";
 break; }
case 3: {
_updt = "update "+" GivChik ";
 break; }
}
;
_updt = _updt+" set printed =1 where no="+_sqlliteral(mostCurrent._billtxt.getText());
mostCurrent._general._printedstatment = _updt;
_report._showrcv();
return "";
}
private static String _sqlliteral(String _value) {
// Wraps the value in single quotes and doubles every embedded quote; for example, a'b becomes
// 'a''b'.
return "'" + _value.replace("'", "''") + "'";
}
public static String  _process_globals() throws Exception{
// Process-level reset: a fresh unbound name wrapper and empty label and layout strings.
_nametext = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
_doctp = "";
_lyout = "";
return "";
}
public static String  _savebtn_click() throws Exception{
// Saves only when _testbeforsave passes. The bill number is copied into bondx, and the existing
// record is deleted and then saved again in save mode.
if (mostCurrent._form._testbeforsave()) { 
mostCurrent._bondx.setText(BA.ObjectToCharSequence(mostCurrent._billtxt.getText()));
mostCurrent._form._savemod = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._form._delete();
mostCurrent._form._save();
// Recomputes the second foreign amount and refreshes the counter-party fields before the tags are
// rewritten for the second save.
mostCurrent._general._toaliencurrency(mostCurrent.activityBA,mostCurrent._localmount.getText(),mostCurrent._alienmount2,mostCurrent._crvalue2.getText(),mostCurrent._crvalue2);
mostCurrent._general._set_cash_clint_bank_dealer(mostCurrent.activityBA,mostCurrent._form._savemod,_cashorbanktbl,mostCurrent._cashno.getText(),mostCurrent._crvalue2,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), _nametext.getObject())),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._notext2.getObject())));
// Between the two _form._save calls, _replacetexttag is applied from notext to notext2 and from
// alienmount to alienmount2, and cashno is set to "0". The second save therefore runs with those
// values, and the reverse calls afterwards restore the originals.
mostCurrent._general._replacetexttag(mostCurrent.activityBA,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._notext.getObject())),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._notext2.getObject())));
mostCurrent._general._replacetexttag(mostCurrent.activityBA,mostCurrent._alienmount,mostCurrent._alienmount2);
// The saved cash or bank number becomes the branch default that cashname_focuschanged fills in
// next time.
mostCurrent._general._setoption_brnc(mostCurrent.activityBA,"Default"+_cashorbanktbl,mostCurrent._cashno.getText());
String _oldcashno = mostCurrent._cashno.getText();
mostCurrent._cashno.setText(BA.ObjectToCharSequence("0"));
mostCurrent._form._save();
mostCurrent._cashno.setText(BA.ObjectToCharSequence(_oldcashno));
mostCurrent._general._replacetexttag(mostCurrent.activityBA,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._notext2.getObject())),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._notext.getObject())));
mostCurrent._general._replacetexttag(mostCurrent.activityBA,mostCurrent._alienmount2,mostCurrent._alienmount);
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._form._enablebuttons(mostCurrent._savebtn);
 };
// The backup runs whether or not the save passed its test.
mostCurrent._form._saveactbackup();
return "";
}
public static String  _scannt_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._scannet.getObject());
return "";
}
public static String  _srchbtn_click() throws Exception{
// Enters search mode with an empty form. Passing 0 instead of addbtn's 1 to _setmax sets a
// different start value in the bill field.
mostCurrent._form._clear();
mostCurrent._form._srchmod = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._sqlplus._setmax(mostCurrent.activityBA,mostCurrent._billtxt,mostCurrent._table,0);
mostCurrent._billtxt.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._form._setfocus(mostCurrent._billtxt,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _takertxt_enterpressed() throws Exception{
mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._cashname.getObject())),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _takertxt_focuschanged(boolean _hasfocus) throws Exception{
mostCurrent._form._selectall((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._takertxt.getObject())),_hasfocus);
return "";
}
public static String  _textevent_enterpressed() throws Exception{
// A shared handler for the cost-centre boxes. It uses the event sender to decide whether to
// resolve name to number or number to name. Any other sender does nothing.
anywheresoftware.b4a.objects.EditTextWrapper _x = new anywheresoftware.b4a.objects.EditTextWrapper();
_x = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_x.equals((android.widget.EditText)(mostCurrent._costcntrnm.getObject()))) { 
if (mostCurrent._sqlplus._getno(mostCurrent.activityBA,mostCurrent._costcntrnm.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._costcntrno.getObject())),"CostCenters","name","no")) {
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
 };
 }else 
{ 
if (_x.equals((android.widget.EditText)(mostCurrent._costcntrno.getObject()))) { 
if (mostCurrent._sqlplus._getname2(mostCurrent.activityBA,mostCurrent._costcntrno.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), mostCurrent._costcntrnm.getObject())),"CostCenters","name","no")) {
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
 };
 }}
;
return "";
}
public static String  _textevent_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _x = new anywheresoftware.b4a.objects.EditTextWrapper();
// A new IME is created and initialized on every focus change, replacing the one that _globals
// made.
mostCurrent._im = new anywheresoftware.b4a.objects.IME();
_x = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._im.Initialize("");
// When a cost-centre box gains focus and _therecostcntrs reports none, the keyboard is hidden.
if ((_x.equals((android.widget.EditText)(mostCurrent._costcntrnm.getObject())) || _x.equals((android.widget.EditText)(mostCurrent._costcntrno.getObject()))) && _hasfocus) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._sqlplus._therecostcntrs(mostCurrent.activityBA))) { 
mostCurrent._im.HideKeyboard(mostCurrent.activityBA);};
 };
mostCurrent._form._selectall(_x,_hasfocus);
// Non-empty text is selected again after _selectall.
if (anywheresoftware.b4a.keywords.Common.Not((_x.getText()).equals(""))) { 
_x.SelectAll();};
return "";
}
public static String  _textevent_itemclick(String _t) throws Exception{
_textevent_enterpressed();
return "";
}
public static String  _undobtn_click() throws Exception{
mostCurrent._form._enablebuttons(mostCurrent._undobtn);
return "";
}
/**
 * Loads a document by number: it enters search mode, fills the bill field, and runs the same Enter
 * handler as typing the number. button1 uses it with "1".
 */
public static String  _viewx(String _billno) throws Exception{
_srchbtn_click();
mostCurrent._billtxt.setText(BA.ObjectToCharSequence(_billno));
_billtxt_enterpressed();
return "";
}
}
