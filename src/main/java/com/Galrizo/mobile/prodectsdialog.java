/*
 * Runs the product-line entry screen as a B4A activity. The lifecycle methods build a process-wide
 * BA, wait until the layout has a real size, and then raise the script events in order: globals,
 * activity_create, then activity_resume. Those events are handled by the static underscore
 * methods, which all reach the live instance through mostCurrent. Before the screen opens, callers
 * set the static _keyx, _doctp, _docno and _crv; these prefill the key, document type, number and
 * currency-rate fields. Enter, item-click and focus events walk the user from product to store,
 * unit, quantity and prices. Text changes keep price, quantity and total in step in both local and
 * foreign currency, and button clicks save, delete or navigate records through the _form helper.
 */
package com.Galrizo.mobile;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

/**
 * The Android lifecycle callbacks forward to processBA hooks and events, while the static script
 * methods below hold the screen logic; both sides share state only through static fields and
 * mostCurrent.
 */
public class prodectsdialog extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is true; every static
	 * handler dereferences it, so those handlers must run only while an instance is current.
	 */
	public static prodectsdialog mostCurrent;
	/**
	 * Reset to false in onCreate and set true by WaitForLayout once the layout has a width, so
	 * afterFirstLayout runs at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised; it is passed as
	 * the firsttime argument and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once, on the first onCreate of the process, and kept across activity recreation;
	 * static fields dispatched through it therefore outlive any single instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes that
     * instance so at most one copy stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    /**
     * Cached result of subExists for the key-press handler; null means the lookup has not run yet,
     * and it is filled on the first key down.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public Common __c = null;
/**
 * Process globals below are reset by _process_globals and survive activity recreation, because
 * they are static rather than per instance.
 */
public static String[] _fld = null;
public static String[] _vlu = null;
/**
 * Copied into the document-type field on create, add, edit and after every button event; a
 * non-empty value containing the fixed marker text in _textevent_focuschanged enables sale-price
 * prefill.
 */
public static String _doctp = "";
public static String _docno = "";
/**
 * Currency rate text written into _crvalue when a new line is added.
 */
public static String _crv = "";
public static boolean _qntin = false;
/**
 * When non-empty at activity_create, the screen opens the record with this key and switches
 * straight to edit mode.
 */
public static String _keyx = "";
public anywheresoftware.b4a.objects.IME _im;
/**
 * Helper that owns the form modes (_admod, _viewmod, _savemod) and the clear, enable, save, delete
 * and button-enabling operations used throughout.
 */
public com.Galrizo.mobile.activityelements _form;
public anywheresoftware.b4a.objects.ButtonWrapper _addbtn;
/**
 * Initialised on the "Prodects" table with name and no columns; its _names and _numbers lists feed
 * the name and number autocomplete fields.
 */
public com.Galrizo.mobile.searchlist _srprd;
public anywheresoftware.b4a.objects.ButtonWrapper _editbtn;
public anywheresoftware.b4a.objects.ButtonWrapper _exitbtn;
public anywheresoftware.b4a.objects.EditTextWrapper _exptxt;
public anywheresoftware.b4a.objects.EditTextWrapper _freetxt;
public anywheresoftware.b4a.objects.LabelWrapper _label1;
public anywheresoftware.b4a.objects.LabelWrapper _label10;
public anywheresoftware.b4a.objects.LabelWrapper _label2;
public anywheresoftware.b4a.objects.LabelWrapper _label3;
public anywheresoftware.b4a.objects.LabelWrapper _label4;
public anywheresoftware.b4a.objects.LabelWrapper _label5;
public anywheresoftware.b4a.objects.LabelWrapper _label6;
public anywheresoftware.b4a.objects.LabelWrapper _label7;
public anywheresoftware.b4a.objects.LabelWrapper _label8;
public anywheresoftware.b4a.objects.LabelWrapper _label9;
public anywheresoftware.b4a.objects.ButtonWrapper _nextbtn;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _nmtxt;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _notxt;
public anywheresoftware.b4a.objects.ButtonWrapper _prevbtn;
public anywheresoftware.b4a.objects.EditTextWrapper _qnttxt;
public anywheresoftware.b4a.objects.ButtonWrapper _savebtn;
public anywheresoftware.b4a.objects.EditTextWrapper _serialtxt;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _storetxt;
public anywheresoftware.b4a.objects.LabelWrapper _table;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _unittxt;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _storenm;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _unitnm;
/**
 * Product loaded from the current number and name texts; its flags (_hasfree, _hasexp, _hasserial,
 * _hassubunits) drive which fields show and where focus moves, and _setpakage converts quantities
 * per unit.
 */
public com.Galrizo.mobile.prodectobj _prd;
public anywheresoftware.b4a.objects.ButtonWrapper _delbtn;
public anywheresoftware.b4a.objects.EditTextWrapper _freetxt2;
public anywheresoftware.b4a.objects.ButtonWrapper _prntbtn;
public anywheresoftware.b4a.objects.EditTextWrapper _qnttxt2;
public anywheresoftware.b4a.objects.ButtonWrapper _srchbtn;
public anywheresoftware.b4a.objects.ButtonWrapper _undobtn;
public anywheresoftware.b4a.objects.EditTextWrapper _pricetxt;
public anywheresoftware.b4a.objects.LabelWrapper _label11;
public anywheresoftware.b4a.objects.EditTextWrapper _totaltxt;
public anywheresoftware.b4a.objects.LabelWrapper _explbl;
public anywheresoftware.b4a.objects.LabelWrapper _freelbl;
public anywheresoftware.b4a.objects.LabelWrapper _seriallbl;
public anywheresoftware.b4a.objects.EditTextWrapper _pricetxt2;
public anywheresoftware.b4a.objects.EditTextWrapper _keytxt;
public anywheresoftware.b4a.objects.EditTextWrapper _doctype;
public anywheresoftware.b4a.objects.EditTextWrapper _no;
/**
 * Three-slot array that activity_create fills with the key, document-type and number fields; it
 * becomes the form's id fields and is handed to next/prev navigation.
 */
public anywheresoftware.b4a.objects.EditTextWrapper[] _txts;
public anywheresoftware.b4a.objects.EditTextWrapper _pricetxtalien;
public anywheresoftware.b4a.objects.EditTextWrapper _totaltxtalien;
/**
 * Holds the currency rate; when its text is exactly "1" the formatted price and total labels are
 * hidden.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _crvalue;
public anywheresoftware.b4a.objects.LabelWrapper _pricelbl;
public anywheresoftware.b4a.objects.LabelWrapper _totallbl;
public com.Galrizo.mobile.main _main;
public com.Galrizo.mobile.purchase _purchase;
public com.Galrizo.mobile.sales _sales;
public com.Galrizo.mobile.stores _stores;
public com.Galrizo.mobile.grid _grid;
public com.Galrizo.mobile.installutilitys _installutilitys;
public com.Galrizo.mobile.webv _webv;
public com.Galrizo.mobile.totals _totals;
public com.Galrizo.mobile.conservice _conservice;
public com.Galrizo.mobile.trans _trans;
public com.Galrizo.mobile.conoptions _conoptions;
public com.Galrizo.mobile.general _general;
public com.Galrizo.mobile.brnch _brnch;
public com.Galrizo.mobile.scannet _scannet;
public com.Galrizo.mobile.qrscanner _qrscanner;
public com.Galrizo.mobile.inputbox _inputbox;
public com.Galrizo.mobile.sqlplus _sqlplus;
public com.Galrizo.mobile.newbr _newbr;
public com.Galrizo.mobile.accounts _accounts;
public com.Galrizo.mobile.backupserv _backupserv;
public com.Galrizo.mobile.btnstyle _btnstyle;
public com.Galrizo.mobile.invmov _invmov;
public com.Galrizo.mobile.kashf _kashf;
public com.Galrizo.mobile.options _options;
public com.Galrizo.mobile.rcvfrm _rcvfrm;
public com.Galrizo.mobile.rec _rec;
public com.Galrizo.mobile.recdialoge _recdialoge;
public com.Galrizo.mobile.sale_bill _sale_bill;
public com.Galrizo.mobile.shortcuts _shortcuts;
public com.Galrizo.mobile.starter _starter;
public com.Galrizo.mobile.stylemdl _stylemdl;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		// The base call must come first because the window and context are needed by everything
		// that follows.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads the handler subs from
		// this class and records the display density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Galrizo.mobile", "com.Galrizo.mobile.prodectsdialog");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (prodectsdialog).");
				previous.finish();
			}
		}
        // Events are held back as paused until the layout is measured and afterFirstLayout resumes
        // them.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared reference to the old activity BA, so nothing dispatches through it
        // before afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Re-armed here so the WaitForLayout posted for this creation can run afterFirstLayout
		// again.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // the layout is awaited only when the starter service does not take over
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

/**
 * Polls the UI handler every 5 ms until the layout reports a non-zero width, then runs
 * afterFirstLayout once; it stops early if that has already happened or no instance is current.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout || mostCurrent == null)
			return;
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
		// Copies the measured height and width into the layout params, so the root keeps the size
		// it had at first layout.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Builds the per-activity BA and wrapper, then raises process globals, globals, activity_create
 * and activity_resume in that order; it returns at once if another instance has become current in
 * the meantime.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "com.Galrizo.mobile", "com.Galrizo.mobile.prodectsdialog");
    
    // Publishes the new activity BA through a weak reference, so shared code can reach it without
    // keeping the activity alive.
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Restarts the view id counter before any view wrappers are created for this layout.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // Only in shell mode does the runtime get the extra SHELL and CREATE events and rebuild the
    // wrapper for the shell.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.Galrizo.mobile.prodectsdialog", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals from main must be initialised before this screen's globals, and _globals
    // must create the empty view wrappers before activity_create loads the layout into them.
    initializeProcessGlobals();		
    initializeGlobals();		
    
    BA.LogInfo("** Activity (prodectsdialog) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	// Cleared after the create event, so a recreated activity later receives firsttime as false.
	isFirst = false;
	// Checked again because the create handler may have let another instance become current; in
	// that case resume is not raised for this one.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (prodectsdialog) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // On API 11 and later, the options menu is rebuilt by reflection so that items added during
    // create appear; a failure is only printed.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
	/**
	 * Collects menu items lazily; onCreateOptionsMenu turns each one into a real menu entry.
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
                        // The value 1 passed to setShowAsAction marks the item to show in the bar
                        // when there is room, and this is done only for items flagged addToBar.
                        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with BA.cul so the click reaches the lower-case
			// handler name, for example mnuSetting becomes mnusetting_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home item raises the action-bar home event and consumes the selection; every other item
    // goes to the default handling.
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
    // The hook may edit the menu before it is shown; the method always returns true so the menu is
    // displayed.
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
       // The window-focus event is raised only when a handler for it exists, which avoids a
       // dispatch on every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName + "_click" on the UI thread, passing the item title as the sender, and
	 * always reports the click as handled.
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
    /**
     * Returns the class so other modules can start this screen with StartActivity.
     */
    public static Class<?> getObject() {
		return prodectsdialog.class;
	}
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
		// Stores the new intent so later getIntent calls return it instead of the launching one.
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
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (prodectsdialog) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (prodectsdialog) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, events are held and mostCurrent is cleared, so static handlers
        // must not run until the next resume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing the field stops a later onCreate from finishing an instance that is already
		// destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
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
     * Holds the instance only weakly and, when run later, raises activity_resume only if that same
     * instance is still current; a resume posted for an instance that was since paused or replaced
     * is dropped.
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
	        BA.LogInfo("** Activity (prodectsdialog) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode,
	     android.content.Intent data) {
		 // The result goes first to processBA, which routes it to whichever wrapper started the
		 // request, and then to the hook.
		 processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	 }
	 /**
	  * Raises "globals", which runs _globals to create the fresh view and helper objects for this
	  * instance.
	  */
	 private static void initializeGlobals() {
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	 }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Looks up the main class in the app package by reflection and runs its process-global setup; any
 * failure is rethrown as a RuntimeException, which stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Loads the layout, binds the form helper, prefills the key and document fields, then leaves the
 * form disabled. It wires up the product and store lookups, and when _keyx is set it shows that
 * record, reveals its optional fields and opens it for editing.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
prodectsdialog.mostCurrent._activity.LoadLayout("ProdectDialog",mostCurrent.activityBA);
prodectsdialog.mostCurrent._form._initialize(mostCurrent.activityBA,prodectsdialog.mostCurrent._activity);
prodectsdialog.mostCurrent._keytxt.setText(BA.ObjectToCharSequence(_keyx));
prodectsdialog.mostCurrent._doctype.setText(BA.ObjectToCharSequence(_doctp));
prodectsdialog.mostCurrent._no.setText(BA.ObjectToCharSequence(_docno));
prodectsdialog.mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
// Loads the product names and numbers that the two autocomplete fields on the next lines offer.
prodectsdialog.mostCurrent._srprd._initialize(processBA,"Prodects","name","no");
prodectsdialog.mostCurrent._nmtxt.SetItems2(processBA,mostCurrent._srprd._names,(android.graphics.Typeface)(prodectsdialog.mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),prodectsdialog.mostCurrent._general._textcolor(mostCurrent.activityBA));
prodectsdialog.mostCurrent._notxt.SetItems2(processBA,mostCurrent._srprd._numbers,(android.graphics.Typeface)(prodectsdialog.mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),prodectsdialog.mostCurrent._general._textcolor(mostCurrent.activityBA));
// Pairs the store name and store number fields for lookup against the Stores table.
prodectsdialog.mostCurrent._sqlplus._setsearch(mostCurrent.activityBA,prodectsdialog.mostCurrent._storenm,prodectsdialog.mostCurrent._storetxt,"Stores","name","no");
// The form backup is saved only on the first creation of the process, not when the activity is
// recreated.
if (_firsttime) { 
prodectsdialog.mostCurrent._form._saveactbackup();};
// The three id fields have to be in place before _form._view reads the record they identify.
prodectsdialog.mostCurrent._txts[0] = prodectsdialog.mostCurrent._keytxt;
prodectsdialog.mostCurrent._txts[1] = prodectsdialog.mostCurrent._doctype;
prodectsdialog.mostCurrent._txts[2] = prodectsdialog.mostCurrent._no;
prodectsdialog.mostCurrent._form._idtexts = prodectsdialog.mostCurrent._txts;
// An empty key leaves the screen disabled and waiting for Add; a non-empty key loads that record.
if ((_keyx).equals("") == false) { 
prodectsdialog.mostCurrent._keytxt.setText(BA.ObjectToCharSequence(_keyx));
prodectsdialog.mostCurrent._form._view();
_settextsvisible();
prodectsdialog.mostCurrent._form._enablebuttons(prodectsdialog.mostCurrent._srchbtn);
// The call puts the loaded record straight into edit mode, with doc fields restored and a backup
// saved.
_editbtn_click();
 };
return "";
}
/**
 * No work is needed on pause, since the form state lives in the view fields and the static
 * globals.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Finishes the screen when _general._gexit is set, but the redraw and product reload below still
 * run in that call. After returning from another screen, _prd is reloaded from the current number
 * or name so its flags match the fields again.
 */
public static String  _activity_resume() throws Exception{
if (prodectsdialog.mostCurrent._general._gexit) { 
prodectsdialog.mostCurrent._activity.Finish();};
prodectsdialog.mostCurrent._form._redrowact();
if ((prodectsdialog.mostCurrent._notxt.getText()).equals("") == false || (prodectsdialog.mostCurrent._nmtxt.getText()).equals("") == false) { 
prodectsdialog.mostCurrent._prd._initialize(processBA,prodectsdialog.mostCurrent._notxt.getText(),prodectsdialog.mostCurrent._nmtxt.getText());
 };
return "";
}
/**
 * Clears and enables the form, refreshes both product lists, focuses the product name and restores
 * the document type, number and rate. Buttons are then enabled for the add state and a backup is
 * saved.
 */
public static String  _addbtn_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt = prodectsdialog.mostCurrent._addbtn;
prodectsdialog.mostCurrent._form._clear();
prodectsdialog.mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.True);
prodectsdialog.mostCurrent._nmtxt.SetItems2(processBA,mostCurrent._srprd._names,(android.graphics.Typeface)(prodectsdialog.mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),prodectsdialog.mostCurrent._general._textcolor(mostCurrent.activityBA));
prodectsdialog.mostCurrent._notxt.SetItems2(processBA,mostCurrent._srprd._numbers,(android.graphics.Typeface)(prodectsdialog.mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),prodectsdialog.mostCurrent._general._textcolor(mostCurrent.activityBA));
prodectsdialog.mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(prodectsdialog.mostCurrent._nmtxt.getObject()))),anywheresoftware.b4a.keywords.Common.True);
prodectsdialog.mostCurrent._doctype.setText(BA.ObjectToCharSequence(_doctp));
prodectsdialog.mostCurrent._no.setText(BA.ObjectToCharSequence(_docno));
prodectsdialog.mostCurrent._crvalue.setText(BA.ObjectToCharSequence(_crv));
prodectsdialog.mostCurrent._form._enablebuttons(_bt);
prodectsdialog.mostCurrent._form._saveactbackup();
return "";
}
/**
 * Prepares the fields for saving and is called by the save branch of _btnevent_click before
 * validation. Any exception here is recorded with setLastException and is not rethrown, so the
 * save flow continues to _testbeforsave.
 */
public static String  _beforesave() throws Exception{
double _u1 = 0;
double _u2 = 0;
// Only in add mode is _setmax applied to the key field, with 1 as its second argument.
if (prodectsdialog.mostCurrent._form._admod) { 
prodectsdialog.mostCurrent._form._setmax(prodectsdialog.mostCurrent._keytxt,1);};
try {
// Converts the entered quantity, and on the next line the free quantity, through the selected
// unit's package and writes the results into the hidden second fields.
prodectsdialog.mostCurrent._prd._setpakage((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(prodectsdialog.mostCurrent._unittxt.getObject()))),prodectsdialog.mostCurrent._qnttxt.getText(),prodectsdialog.mostCurrent._qnttxt2);
prodectsdialog.mostCurrent._prd._setpakage((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(prodectsdialog.mostCurrent._unittxt.getObject()))),prodectsdialog.mostCurrent._freetxt.getText(),prodectsdialog.mostCurrent._freetxt2);
_u1 = 0;
_u2 = 0;
_u1 = prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,prodectsdialog.mostCurrent._pricetxt.getText());
_u2 = prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,prodectsdialog.mostCurrent._qnttxt.getText());
// Recomputes the total as price times quantity, for example 12 × 3 = 36, and writes it only when
// the text differs, which avoids a needless text-changed event.
if ((prodectsdialog.mostCurrent._totaltxt.getText()).equals(BA.NumberToString(_u1*_u2)) == false) { 
prodectsdialog.mostCurrent._totaltxt.setText(BA.ObjectToCharSequence(_u2*_u1));};
// Stores the price per package of the selected unit, for example price 12 with a package of 6
// gives 2; in double arithmetic a package of 0 gives Infinity rather than an exception.
prodectsdialog.mostCurrent._pricetxt2.setText(BA.ObjectToCharSequence(_u1/prodectsdialog.mostCurrent._prd._getpakage(prodectsdialog.mostCurrent._unittxt.getText())));
 } 
       catch (Exception e28) {
			processBA.setLastException(e28); };
return "";
}
/**
 * Dispatches every button through one handler by comparing the sender with each button field.
 * _reloadact decides whether buttons are re-enabled at the end, and every branch ends by restoring
 * the document fields and saving a backup.
 */
public static String  _btnevent_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
boolean _reloadact = false;
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_reloadact = anywheresoftware.b4a.keywords.Common.False;
if ((_bt).equals(prodectsdialog.mostCurrent._addbtn)) { 
 }else 
if ((_bt).equals(prodectsdialog.mostCurrent._savebtn)) { 
// The save mode is raised before validation so that _beforesave and _testbeforsave see it.
prodectsdialog.mostCurrent._form._savemod = anywheresoftware.b4a.keywords.Common.True;
_beforesave();
// Only when validation passes is the record deleted and written again, the form locked, and the
// bill screen told to reload.
if (prodectsdialog.mostCurrent._form._testbeforsave()) { 
prodectsdialog.mostCurrent._form._delete();
prodectsdialog.mostCurrent._form._save();
prodectsdialog.mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
_reloadact = anywheresoftware.b4a.keywords.Common.True;
prodectsdialog.mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.True;
 };
 }else 
if ((_bt).equals(prodectsdialog.mostCurrent._delbtn)) { 
// Deletion happens only after _acceptdelete confirms; after that the form is cleared and locked
// and the bill reload flag is set.
if (prodectsdialog.mostCurrent._general._acceptdelete(mostCurrent.activityBA)) { 
prodectsdialog.mostCurrent._form._delete();
prodectsdialog.mostCurrent._form._enablebuttons(prodectsdialog.mostCurrent._delbtn);
prodectsdialog.mostCurrent._form._clear();
prodectsdialog.mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
_reloadact = anywheresoftware.b4a.keywords.Common.True;
prodectsdialog.mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.True;
 };
 }else 
if ((_bt).equals(prodectsdialog.mostCurrent._undobtn)) { 
// Undo changes no data; it only re-enables buttons for the undo state.
_reloadact = anywheresoftware.b4a.keywords.Common.True;
 }else 
if ((_bt).equals(prodectsdialog.mostCurrent._nextbtn)) { 
// _setnext moves the key to the next record in the form's table. On success the record is shown,
// buttons take the search state and Previous is re-enabled; at the end of the records Next is
// disabled instead.
if (prodectsdialog.mostCurrent._sqlplus._setnext(mostCurrent.activityBA,prodectsdialog.mostCurrent._keytxt,prodectsdialog.mostCurrent._form._table,prodectsdialog.mostCurrent._txts)) { 
prodectsdialog.mostCurrent._form._view();
_bt = prodectsdialog.mostCurrent._srchbtn;
prodectsdialog.mostCurrent._prevbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_reloadact = anywheresoftware.b4a.keywords.Common.True;
 }else {
prodectsdialog.mostCurrent._nextbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 }else 
if ((_bt).equals(prodectsdialog.mostCurrent._prevbtn)) { 
// This mirrors Next: on success Next is re-enabled, and at the start of the records Previous is
// disabled.
if (prodectsdialog.mostCurrent._sqlplus._setprev(mostCurrent.activityBA,prodectsdialog.mostCurrent._keytxt,prodectsdialog.mostCurrent._form._table,prodectsdialog.mostCurrent._txts)) { 
prodectsdialog.mostCurrent._form._view();
_bt = prodectsdialog.mostCurrent._srchbtn;
prodectsdialog.mostCurrent._nextbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_reloadact = anywheresoftware.b4a.keywords.Common.True;
 }else {
prodectsdialog.mostCurrent._prevbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 }else 
if ((_bt).equals(prodectsdialog.mostCurrent._exitbtn)) { 
// Exit does not finish the activity here; it resets the sale bill's _dontshow flag and asks for a
// bill reload.
prodectsdialog.mostCurrent._sale_bill._dontshow = anywheresoftware.b4a.keywords.Common.False;
_reloadact = anywheresoftware.b4a.keywords.Common.True;
prodectsdialog.mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.True;
 };
// Restored after every branch, because clearing or loading a record can overwrite the document
// type and number.
prodectsdialog.mostCurrent._doctype.setText(BA.ObjectToCharSequence(_doctp));
prodectsdialog.mostCurrent._no.setText(BA.ObjectToCharSequence(_docno));
prodectsdialog.mostCurrent._form._saveactbackup();
if (_reloadact) { 
// For next and prev, _bt was switched to the search button, so buttons are enabled as for a search
// result.
prodectsdialog.mostCurrent._form._enablebuttons(_bt);};
return "";
}
/**
 * Restores the document type and number, enables buttons for the edit state and saves a backup;
 * activity_create also calls it for a preloaded key.
 */
public static String  _editbtn_click() throws Exception{
prodectsdialog.mostCurrent._doctype.setText(BA.ObjectToCharSequence(_doctp));
prodectsdialog.mostCurrent._no.setText(BA.ObjectToCharSequence(_docno));
prodectsdialog.mostCurrent._form._enablebuttons(prodectsdialog.mostCurrent._editbtn);
prodectsdialog.mostCurrent._form._saveactbackup();
return "";
}
/**
 * Creates a fresh wrapper or helper for each field, so LoadLayout and the handlers always bind to
 * new objects for this instance.
 */
public static String  _globals() throws Exception{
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
// Filled with three placeholder wrappers; activity_create later replaces all three slots with the
// real id fields.
mostCurrent._txts = new anywheresoftware.b4a.objects.EditTextWrapper[3];
{
for (int i0 = 0;i0 < mostCurrent._txts.length;i0++) {
mostCurrent._txts[i0] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
mostCurrent._pricetxtalien = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._totaltxtalien = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._crvalue = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pricelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._totallbl = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _mnuconinfo_click() throws Exception{
// Opens the connection-options screen, passing processBA as the starter.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,prodectsdialog.mostCurrent._conoptions.getObject());
return "";
}
public static String  _mnuconnect_click() throws Exception{
// Connecting is handled by the form helper.
prodectsdialog.mostCurrent._form._mnuconnect_click();
return "";
}
public static String  _mnucontact_click() throws Exception{
prodectsdialog.mostCurrent._general._contactus(mostCurrent.activityBA);
return "";
}
public static String  _mnusetting_click() throws Exception{
// Opens the settings screen.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,prodectsdialog.mostCurrent._options.getObject());
return "";
}
/**
 * Runs once per process and empties the arrays and the caller-supplied strings; a caller must set
 * _keyx, _doctp, _docno and _crv after this runs and before the screen is created.
 */
public static String  _process_globals() throws Exception{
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
// Opens the scan screen.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,prodectsdialog.mostCurrent._scannet.getObject());
return "";
}
/**
 * Reloads _prd from the current number and name, then shows or hides the free-quantity, expiry and
 * serial fields together with their labels to match the product's flags.
 */
public static String  _settextsvisible() throws Exception{
prodectsdialog.mostCurrent._prd._initialize(processBA,prodectsdialog.mostCurrent._notxt.getText(),prodectsdialog.mostCurrent._nmtxt.getText());
prodectsdialog.mostCurrent._freetxt.setVisible(prodectsdialog.mostCurrent._prd._hasfree);
prodectsdialog.mostCurrent._freelbl.setVisible(prodectsdialog.mostCurrent._prd._hasfree);
prodectsdialog.mostCurrent._exptxt.setVisible(prodectsdialog.mostCurrent._prd._hasexp);
prodectsdialog.mostCurrent._explbl.setVisible(prodectsdialog.mostCurrent._prd._hasexp);
prodectsdialog.mostCurrent._serialtxt.setVisible(prodectsdialog.mostCurrent._prd._hasserial);
prodectsdialog.mostCurrent._seriallbl.setVisible(prodectsdialog.mostCurrent._prd._hasserial);
return "";
}
/**
 * Enter moves the user along product → store → unit → quantity → free quantity → foreign price →
 * foreign total. Each lookup fills the partner field (name from code or code from name). Focus moves on
 * only when the lookup returns true.
 */
public static String  _textevent_enterpressed() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.objects.EditTextWrapper _ett = null;
anywheresoftware.b4a.objects.EditTextWrapper _ettt = null;
String _table = "";
boolean _all = false;
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_ett = new anywheresoftware.b4a.objects.EditTextWrapper();
_ettt = new anywheresoftware.b4a.objects.EditTextWrapper();
_et = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The lookup table comes from the ForignTable entry of the sender's tag; the store and unit
// branches below re-read it from their own fields.
_table = prodectsdialog.mostCurrent._sqlplus._splithashtag(mostCurrent.activityBA,BA.ObjectToString(_et.getTag()),"ForignTable");
_all = anywheresoftware.b4a.keywords.Common.False;
if (_et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._nmtxt.getObject())) || _et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._notxt.getObject()))) { 
if (_et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._nmtxt.getObject()))) { 
// A typed name is resolved to its number, which is written into the number field; the branch below
// resolves a number to its name. _all is true only when the lookup succeeds.
_all = prodectsdialog.mostCurrent._sqlplus._getno(mostCurrent.activityBA,prodectsdialog.mostCurrent._nmtxt.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(prodectsdialog.mostCurrent._notxt.getObject()))),_table,"","");
 }else 
if (_et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._notxt.getObject()))) { 
_all = prodectsdialog.mostCurrent._sqlplus._getname2(mostCurrent.activityBA,prodectsdialog.mostCurrent._notxt.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(prodectsdialog.mostCurrent._nmtxt.getObject()))),_table,"","");};
// once the product is resolved, show its optional fields and move on to the store
if (_all) { 
_settextsvisible();
prodectsdialog.mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(prodectsdialog.mostCurrent._storenm.getObject()))),anywheresoftware.b4a.keywords.Common.True);
 };
 };
if (_et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._storenm.getObject())) || _et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._storetxt.getObject()))) { 
// Both store fields use the table stored in storetxt's tag, so the lookup is the same whichever of
// the two was edited.
_table = prodectsdialog.mostCurrent._sqlplus._splithashtag(mostCurrent.activityBA,BA.ObjectToString(prodectsdialog.mostCurrent._storetxt.getTag()),"ForignTable");
if (_et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._storenm.getObject()))) { 
_all = prodectsdialog.mostCurrent._sqlplus._getno(mostCurrent.activityBA,prodectsdialog.mostCurrent._storenm.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(prodectsdialog.mostCurrent._storetxt.getObject()))),_table,"","");
 }else 
if (_et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._storetxt.getObject()))) { 
_all = prodectsdialog.mostCurrent._sqlplus._getname2(mostCurrent.activityBA,prodectsdialog.mostCurrent._storetxt.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(prodectsdialog.mostCurrent._storenm.getObject()))),_table,"","");};
if (_all) { 
// A product with sub-units fills both unit lists and asks for a unit; otherwise the main unit and
// its name are filled in and focus jumps to quantity.
if (prodectsdialog.mostCurrent._prd._hassubunits) { 
prodectsdialog.mostCurrent._unittxt.SetItems2(processBA,mostCurrent._prd._subunitsnumbers,(android.graphics.Typeface)(prodectsdialog.mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),prodectsdialog.mostCurrent._general._textcolor(mostCurrent.activityBA));
prodectsdialog.mostCurrent._unitnm.SetItems2(processBA,mostCurrent._prd._subunitsnames,(android.graphics.Typeface)(prodectsdialog.mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),prodectsdialog.mostCurrent._general._textcolor(mostCurrent.activityBA));
prodectsdialog.mostCurrent._form._setfocus((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(prodectsdialog.mostCurrent._unitnm.getObject()))),anywheresoftware.b4a.keywords.Common.True);
 }else {
prodectsdialog.mostCurrent._unittxt.setText(BA.ObjectToCharSequence(mostCurrent._prd._mainunit));
prodectsdialog.mostCurrent._unitnm.setText(BA.ObjectToCharSequence(mostCurrent._prd._mainunitname));
prodectsdialog.mostCurrent._form._setfocus(prodectsdialog.mostCurrent._qnttxt,anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
// The unit table is read for every sender, but it is only used when the sender is one of the unit
// fields.
_table = prodectsdialog.mostCurrent._sqlplus._splithashtag(mostCurrent.activityBA,BA.ObjectToString(prodectsdialog.mostCurrent._unittxt.getTag()),"ForignTable");
if (_et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._unitnm.getObject())) || _et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._unittxt.getObject()))) { 
if (_et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._unitnm.getObject()))) { 
_all = prodectsdialog.mostCurrent._sqlplus._getno(mostCurrent.activityBA,prodectsdialog.mostCurrent._unitnm.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(prodectsdialog.mostCurrent._unittxt.getObject()))),_table,"","");
 }else 
if (_et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._unittxt.getObject()))) { 
_all = prodectsdialog.mostCurrent._sqlplus._getname2(mostCurrent.activityBA,prodectsdialog.mostCurrent._unittxt.getText(),(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(prodectsdialog.mostCurrent._unitnm.getObject()))),_table,"","");};
if (_all) { 
prodectsdialog.mostCurrent._form._setfocus(prodectsdialog.mostCurrent._qnttxt,anywheresoftware.b4a.keywords.Common.True);
 };
 };
if (_et.equals(prodectsdialog.mostCurrent._qnttxt) || _et.equals(prodectsdialog.mostCurrent._freetxt)) { 
if (_et.equals(prodectsdialog.mostCurrent._qnttxt)) { 
// Focus moves to the free quantity only when _setpakage accepts the quantity for the selected
// unit; otherwise focus stays so the value can be fixed.
if (prodectsdialog.mostCurrent._prd._setpakage((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(prodectsdialog.mostCurrent._unittxt.getObject()))),prodectsdialog.mostCurrent._qnttxt.getText(),prodectsdialog.mostCurrent._qnttxt2)) { 
prodectsdialog.mostCurrent._form._setfocus(prodectsdialog.mostCurrent._freetxt,anywheresoftware.b4a.keywords.Common.True);
 };
 }else 
if (_et.equals(prodectsdialog.mostCurrent._freetxt)) { 
if (prodectsdialog.mostCurrent._prd._setpakage((anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(prodectsdialog.mostCurrent._unittxt.getObject()))),prodectsdialog.mostCurrent._freetxt.getText(),prodectsdialog.mostCurrent._freetxt2)) { 
prodectsdialog.mostCurrent._form._setfocus(prodectsdialog.mostCurrent._pricetxtalien,anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
// Enter on the foreign price always moves to the foreign total, with no check.
if (_et.equals(prodectsdialog.mostCurrent._pricetxtalien)) { 
prodectsdialog.mostCurrent._form._setfocus(prodectsdialog.mostCurrent._totaltxtalien,anywheresoftware.b4a.keywords.Common.True);
 };
if (_et.equals(prodectsdialog.mostCurrent._totaltxtalien)) { 
// After the foreign total, focus goes to expiry if the product uses it, else to serial, and
// otherwise the keyboard is hidden.
if (prodectsdialog.mostCurrent._prd._hasexp) { 
prodectsdialog.mostCurrent._form._setfocus(prodectsdialog.mostCurrent._exptxt,anywheresoftware.b4a.keywords.Common.True);
 }else 
if (prodectsdialog.mostCurrent._prd._hasserial) { 
prodectsdialog.mostCurrent._form._setfocus(prodectsdialog.mostCurrent._serialtxt,anywheresoftware.b4a.keywords.Common.True);
 }else 
{
prodectsdialog.mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
 };
 };
if (_et.equals(prodectsdialog.mostCurrent._exptxt)) { 
// The serial field's visibility is checked here, not _prd._hasserial; without a serial field,
// Enter completes the expiry date with addyeartodate instead.
if (prodectsdialog.mostCurrent._serialtxt.getVisible()) { 
prodectsdialog.mostCurrent._form._setfocus(prodectsdialog.mostCurrent._serialtxt,anywheresoftware.b4a.keywords.Common.True);
 }else {
prodectsdialog.mostCurrent._general._addyeartodate(mostCurrent.activityBA,prodectsdialog.mostCurrent._exptxt,anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * On gaining focus it skips fields the product does not use and prefills empty prices; on losing
 * focus the expiry date is completed. Both cases select the text. The skips chain: an expiry field
 * with neither expiry nor serial jumps on to serial, and from there to the Add button with the
 * keyboard hidden.
 */
public static String  _textevent_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_hasfocus) { 
if (_et.equals(prodectsdialog.mostCurrent._freetxt) && prodectsdialog.mostCurrent._prd._hasfree==anywheresoftware.b4a.keywords.Common.False) { 
prodectsdialog.mostCurrent._form._setfocus(prodectsdialog.mostCurrent._pricetxt,anywheresoftware.b4a.keywords.Common.True);};
if ((_et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._unittxt.getObject())) || _et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._unitnm.getObject()))) && prodectsdialog.mostCurrent._prd._hassubunits==anywheresoftware.b4a.keywords.Common.False) { 
prodectsdialog.mostCurrent._form._setfocus(prodectsdialog.mostCurrent._qnttxt,anywheresoftware.b4a.keywords.Common.True);};
// The sale price for the unit is prefilled only into an empty price field, and only when _doctp
// contains the fixed marker text in the condition.
if (_et.equals(prodectsdialog.mostCurrent._pricetxt) && (prodectsdialog.mostCurrent._pricetxt.getText()).equals("") && _doctp.contains("مبيعات")) { 
prodectsdialog.mostCurrent._pricetxt.setText(BA.ObjectToCharSequence(prodectsdialog.mostCurrent._prd._unitsaleprice(prodectsdialog.mostCurrent._unittxt.getText())));};
if (_et.equals(prodectsdialog.mostCurrent._pricetxtalien) && (prodectsdialog.mostCurrent._pricetxtalien.getText()).equals("") && _doctp.contains("مبيعات")) { 
// The foreign price is the unit sale price divided by the rate in _crvalue, for example 150 at a
// rate of 1.5 gives 100.
prodectsdialog.mostCurrent._pricetxtalien.setText(BA.ObjectToCharSequence(prodectsdialog.mostCurrent._prd._unitsaleprice(prodectsdialog.mostCurrent._unittxt.getText())/prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,prodectsdialog.mostCurrent._crvalue.getText())));};
if (_et.equals(prodectsdialog.mostCurrent._exptxt) && prodectsdialog.mostCurrent._prd._hasexp==anywheresoftware.b4a.keywords.Common.False) { 
prodectsdialog.mostCurrent._form._setfocus(prodectsdialog.mostCurrent._serialtxt,anywheresoftware.b4a.keywords.Common.True);};
if (_et.equals(prodectsdialog.mostCurrent._serialtxt) && prodectsdialog.mostCurrent._prd._hasserial==anywheresoftware.b4a.keywords.Common.False) { 
prodectsdialog.mostCurrent._addbtn.RequestFocus();
prodectsdialog.mostCurrent._im.HideKeyboard(mostCurrent.activityBA);
 };
 }else {
if (_et.equals(prodectsdialog.mostCurrent._exptxt)) { 
prodectsdialog.mostCurrent._general._addyeartodate(mostCurrent.activityBA,prodectsdialog.mostCurrent._exptxt,_hasfocus);};
 };
// Selection runs on both focus gain and loss; any non-empty text is also fully selected, so typing
// replaces it.
prodectsdialog.mostCurrent._form._selectall(_et,_hasfocus);
if ((_et.getText()).equals("") == false) { 
_et.SelectAll();};
return "";
}
public static String  _textevent_itemclick(String _value) throws Exception{
// Choosing an autocomplete suggestion behaves exactly like pressing Enter in that field.
_textevent_enterpressed();
return "";
}
/**
 * Keeps the linked amounts in step as the user types. In view mode it only mirrors local values
 * into foreign currency and refreshes the labels. In edit mode it acts only when the numeric value
 * really changes, so "5" to "5.0" does nothing.
 */
public static String  _textevent_textchanged(String _olds,String _news) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
double _u1 = 0;
double _u2 = 0;
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// in view mode only the currency conversions and labels are refreshed
if (prodectsdialog.mostCurrent._form._viewmod) { 
if (_et.equals(prodectsdialog.mostCurrent._pricetxt)) { 
// The local price is converted into the foreign price field at the rate in _crvalue, and the
// formatted label is refreshed.
prodectsdialog.mostCurrent._general._toaliencurrency(mostCurrent.activityBA,_news,prodectsdialog.mostCurrent._pricetxtalien,prodectsdialog.mostCurrent._crvalue.getText(),prodectsdialog.mostCurrent._crvalue);
prodectsdialog.mostCurrent._pricelbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,prodectsdialog.mostCurrent._pricetxt.getText()),0,2,0,anywheresoftware.b4a.keywords.Common.True)));
 }else 
if (_et.equals(prodectsdialog.mostCurrent._totaltxt)) { 
prodectsdialog.mostCurrent._general._toaliencurrency(mostCurrent.activityBA,_news,prodectsdialog.mostCurrent._totaltxtalien,prodectsdialog.mostCurrent._crvalue.getText(),prodectsdialog.mostCurrent._crvalue);
prodectsdialog.mostCurrent._totallbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,prodectsdialog.mostCurrent._totaltxt.getText()),0,2,0,anywheresoftware.b4a.keywords.Common.True)));
 };
 }else {
if ((_olds).equals(_news) == false) { 
if (prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,_olds)!=prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,_news)) { 
// Changing the product or unit empties the foreign price, so a stale price is not kept for a
// different item.
if (_et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._unittxt.getObject())) || _et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._unitnm.getObject())) || _et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._notxt.getObject())) || _et.equals((android.widget.EditText)(prodectsdialog.mostCurrent._nmtxt.getObject()))) { 
prodectsdialog.mostCurrent._pricetxtalien.setText(BA.ObjectToCharSequence(""));};
if (_et.equals(prodectsdialog.mostCurrent._pricetxt)) { 
_u1 = 0;
_u2 = 0;
_u1 = prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,_news);
_u2 = prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,prodectsdialog.mostCurrent._qnttxt.getText());
// Total is price times quantity, for example 12 × 3 = 36. It is written only when the text
// differs, which stops the total's own change event from writing the price back again.
if ((prodectsdialog.mostCurrent._totaltxt.getText()).equals(BA.NumberToString(_u1*_u2)) == false) { 
prodectsdialog.mostCurrent._totaltxt.setText(BA.ObjectToCharSequence(_u1*_u2));};
 }else 
if (_et.equals(prodectsdialog.mostCurrent._totaltxt)) { 
_u1 = 0;
_u2 = 0;
_u1 = prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,_news);
_u2 = prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,prodectsdialog.mostCurrent._qnttxt.getText());
// Price is total divided by quantity, for example 36 / 3 = 12; with a zero quantity the price is
// left unchanged.
if (_u2!=0 && (prodectsdialog.mostCurrent._pricetxt.getText()).equals(BA.NumberToString(_u1/_u2)) == false) { 
prodectsdialog.mostCurrent._pricetxt.setText(BA.ObjectToCharSequence(_u1/_u2));};
 }else 
if (_et.equals(prodectsdialog.mostCurrent._pricetxtalien)) { 
// The foreign price is first converted back into the local price field, and then the foreign total
// is recomputed as foreign price times quantity.
prodectsdialog.mostCurrent._general._tolocalcurrency(mostCurrent.activityBA,_news,prodectsdialog.mostCurrent._pricetxt,prodectsdialog.mostCurrent._crvalue.getText(),prodectsdialog.mostCurrent._crvalue);
_u1 = 0;
_u2 = 0;
_u1 = prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,_news);
_u2 = prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,prodectsdialog.mostCurrent._qnttxt.getText());
if ((prodectsdialog.mostCurrent._totaltxtalien.getText()).equals(BA.NumberToString(_u1*_u2)) == false) { 
prodectsdialog.mostCurrent._totaltxtalien.setText(BA.ObjectToCharSequence(_u1*_u2));};
 }else 
if (_et.equals(prodectsdialog.mostCurrent._totaltxtalien)) { 
_u1 = 0;
_u2 = 0;
_u1 = prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,_news);
_u2 = prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,prodectsdialog.mostCurrent._qnttxt.getText());
// The same division as for local amounts: with a zero quantity the foreign price is left
// unchanged.
if (_u2!=0 && (prodectsdialog.mostCurrent._pricetxtalien.getText()).equals(BA.NumberToString(_u1/_u2)) == false) { 
prodectsdialog.mostCurrent._pricetxtalien.setText(BA.ObjectToCharSequence(_u1/_u2));};
 }else 
if (_et.equals(prodectsdialog.mostCurrent._exptxt) && _news.equals("") == false) { 
// Only a non-empty expiry text is passed to _completedate, together with the old and new text.
prodectsdialog.mostCurrent._stylemdl._completedate(mostCurrent.activityBA,_et,_olds,_news);
 };
// NumberFormat2 with 0 minimum integer digits, 0 to 2 fraction digits and grouping on formats the
// labels; for example 1234.567 shows as 1,234.57.
prodectsdialog.mostCurrent._pricelbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,prodectsdialog.mostCurrent._pricetxt.getText()),0,2,0,anywheresoftware.b4a.keywords.Common.True)));
prodectsdialog.mostCurrent._totallbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(prodectsdialog.mostCurrent._general._cdbl(mostCurrent.activityBA,prodectsdialog.mostCurrent._totaltxt.getText()),0,2,0,anywheresoftware.b4a.keywords.Common.True)));
// A sender whose text ends up exactly "0.0" is emptied, so the field shows blank rather than a
// zero.
if (_et.getText().equals("0.0")) { 
_et.setText(BA.ObjectToCharSequence(""));};
 };
 };
 };
// The labels are compared as text, so a rate written as "1.0" still shows them; only the exact
// text "1" hides them.
prodectsdialog.mostCurrent._pricelbl.setVisible(prodectsdialog.mostCurrent._crvalue.getText().equals("1")==false);
prodectsdialog.mostCurrent._totallbl.setVisible(prodectsdialog.mostCurrent._crvalue.getText().equals("1")==false);
return "";
}

/**
 * Raises activity_keypress and treats a null or true result as handled. When the handler returns
 * false for Back, the activity is finished; any other unhandled key returns false so onKeyDown
 * falls back to the default.
 */
private class HandleKeyDelayed implements Runnable {
	/**
	 * Key code kept for the posted run, because run() takes no arguments.
	 */
	int kc;

	public void run() {
		runDirectly(kc);
	}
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
}
