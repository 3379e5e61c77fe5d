/*
 * Runs an Android screen for entering and browsing a document of account lines with debit and
 * credit amounts, built on the BA event runtime. The lifecycle methods create one process-wide BA
 * and wait until the layout has a size. They then raise activity_create and activity_resume, which
 * arrive at the static underscore methods. Those methods share state through mostCurrent: the form
 * helper, the grid and the view wrappers made in _globals. Lines being edited live in table Rec2:
 * _view copies a stored document into it, _showgriddata draws it with totals, and _save copies it
 * into the form's table once the totals balance.
 */
package com.Galrizo.mobile;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class rec extends Activity implements B4AActivity{
	/**
	 * The running instance that every static event method works on. It is set in onCreate and
	 * onResume and cleared in onPause unless dontPause is set, so code outside the event path can
	 * find it null or pointing to a newer instance.
	 */
	public static rec mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. Each onCreate resets it so that
	 * a new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. It stays true until the first create event
	 * of the process has run.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA per process, built by the first onCreate and reused by later instances. Every
	 * lifecycle method dereferences it, so none of them may run before onCreate.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public final static boolean includeTitle = true;
    /**
     * Weak link to the last instance that paused without finishing. A later onCreate finishes it
     * if it is still alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the BA unpaused and keeps
     * mostCurrent in place.
     */
    public static boolean dontPause;

    public static final boolean fullScreen = false;
    
	@Override
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its subs and sets the
		// device scale. Later instances instead finish the previous one remembered by onPause, so
		// two copies do not stay alive together.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Galrizo.mobile", "com.Galrizo.mobile.rec");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (rec).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout finishes. The old activity BA link
        // is dropped so that nothing reaches the views of an earlier instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The create event needs real view sizes, so WaitForLayout polls for them. wl is also
        // handed to the starter helper, and it is posted here after 5 ms only when the helper
        // returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Runs once per instance from WaitForLayout, and a stale instance returns at once. It builds
	 * the activity BA, resets view id numbering, raises globals and activity_create, and then, if
	 * still current, unpauses and raises activity_resume. Resume therefore always follows create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Galrizo.mobile", "com.Galrizo.mobile.rec");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Galrizo.mobile.rec", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up through the main class before this screen's own globals,
        // because _globals makes the wrappers that activity_create then fills.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (rec) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent may no longer be this instance after the create event.
		// Only the current instance goes on to resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (rec) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11, so it is called by reflection on those
        // versions. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }

	
	/**
	 * Items are only read in onCreateOptionsMenu, which turns each one into a platform menu item.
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
            // Enables the action bar home button by reflection, but only when an
            // activity_actionbarhomeclick sub exists. Any failure is printed and menu building
            // goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
		}
        // A hook returning true takes over the menu. With no items the method returns false, so no
        // menu is shown.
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
                    // setShowAsAction is called with 1 for items marked addToBar. Versions below
                    // 11 skip the call.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
			    } catch (Exception e) {
				    e.printStackTrace();
			    }
            }
			// Each item gets its own listener carrying the event name lowercased with BA.cul. A
			// click later raises "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
			
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This item id is the one that raises activity_actionbarhomeclick. Any other id goes to
        // the default handling.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The event's sender is the item title. Returning true marks the click as handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Gives the Activity class. StartActivity calls in this file pass another screen's getObject()
     * result in the same way.
     */
    public static Class<?> getObject() {
		return rec.class;
	}
	/**
	 * Cached results of subExists, filled on the first key event and reused afterwards. null means
	 * the sub has not been checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// The back key on API 18 and later is posted and always reported as handled, so the
		// activity_keypress handler runs after this callback returns. Other keys run at once, and
		// only a true or null result stops the default handling.
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
	    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result consumes the key. Only an explicit false falls through to the
			// platform.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it rather than the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to report before afterFirstLayout has built _activity. Only the current
        // instance raises pause events.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // The log line and the activity_pause argument both come from isFinishing. It is true when
        // the activity is being closed and false when the activity only leaves the foreground.
        if (!dontPause) {
            BA.LogInfo("** Activity (rec) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
        	BA.LogInfo("** Activity (rec) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the BA paused and clears mostCurrent. With dontPause the
        // instance stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so that a new onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the link so that a later onCreate finds no previous instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Reached only for an instance that has already been created. The resume event is
        	// posted rather than raised here, and ResumeMessage checks again that this instance is
        	// still current when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
		
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The BA receives the full result, including the data intent. Hooks see only the request
		// and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, which _globals handles by recreating this instance's wrappers
		// and column tables.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, carrying its name and whether
        // its grant result equals 0, the platform's granted value. The two arrays must have equal
        // length. For example, two permissions with one granted give two events: (first, true) and
        // (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] res = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, res);
            
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Calls the static initializeProcessGlobals of the main class in the app's package by
            // reflection. Any failure is rethrown unchecked, so creation stops instead of going on
            // without process globals.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * Name of the layout loaded in activity_create. _process_globals resets it to empty.
 */
public static String _lyout = "";
public static String _doctp = "";
public static boolean _dontshow = false;
public static boolean _qntin = false;
public static String _clinttb = "";
public static String _clintno = "";
public static String _clintnm = "";
public static anywheresoftware.b4a.sql.SQL _objdb = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public grid._tgrid _grdsample = null;
public com.Galrizo.mobile.activityelements _form = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _acnt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _addbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _alienmount = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr = null;
public anywheresoftware.b4a.objects.EditTextWrapper _billtxt = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _cash = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cashname = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cashno = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _crdt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _crvalue = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cshcrdt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _date_time = null;
public anywheresoftware.b4a.objects.ButtonWrapper _delbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _detailstxt = null;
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
public anywheresoftware.b4a.objects.EditTextWrapper _localmount = null;
public anywheresoftware.b4a.objects.EditTextWrapper _mindsc = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _prntbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _reftxt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _savebtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _srchbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _table = null;
public anywheresoftware.b4a.objects.ButtonWrapper _undobtn = null;
public com.Galrizo.mobile.searchlist _srcash = null;
public com.Galrizo.mobile.searchlist _srclnt = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _forignfield = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _forigntable = null;
public anywheresoftware.b4a.objects.collections.List _namelist = null;
public anywheresoftware.b4a.objects.collections.List _nolist = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _forignnm = null;
public anywheresoftware.b4a.objects.EditTextWrapper _no = null;
/**
 * Holds the boxes that identify the current document. _setvars puts the bill number box in its one
 * slot and gives the array to the form, and sqlplus calls use it as the document key.
 */
public anywheresoftware.b4a.objects.EditTextWrapper[] _txts = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlparent = null;
/**
 * Icon size for the delete column, set to 25 dip in _globals. The delete column is twice this plus
 * two grid spacings wide.
 */
public static int _imagesize = 0;
/**
 * Parallel arrays of nine entries filled in _globals: the header text, column width and database
 * field of each grid column. _creategrid2 and _showgriddata index all three by the same position,
 * so they must stay the same length. The last entry is the delete column, keyed by KeyX.
 */
public static String[] _headerstext = null;
public static int[] _headerswidth = null;
public static String[] _fields = null;
public anywheresoftware.b4a.objects.ButtonWrapper _adprdct = null;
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
/**
 * File name of the delete icon, loaded from general._picdic in _creategrid2.
 */
public static String _delpic = "";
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
public com.Galrizo.mobile.recdialoge _recdialoge = null;
public com.Galrizo.mobile.sale_bill _sale_bill = null;
public com.Galrizo.mobile.shortcuts _shortcuts = null;
public com.Galrizo.mobile.starter _starter = null;
public com.Galrizo.mobile.stylemdl _stylemdl = null;
/**
 * The order matters. The layout must load before the form is initialised and before _creategrid2
 * reads the positions of the add button and the totals. A first-time start also saves the form's
 * backup. _setvars then binds the bill box and the grid to the form, and the form starts disabled.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout(_lyout,mostCurrent.activityBA);
mostCurrent._form._initialize(mostCurrent.activityBA,mostCurrent._activity);
_creategrid2();
if (_firsttime) { 
mostCurrent._form._saveactbackup();};
_setvars();
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Ends the screen if general._gexit is set. Otherwise it redraws the lines, which _showgriddata
 * does only when general._reloadbill is set.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._general._gexit) { 
mostCurrent._activity.Finish();};
_showgriddata();
return "";
}
/**
 * Starts a new document: the fields are enabled and cleared, sqlplus._setmax fills the bill and
 * reference numbers, the date box gets today's date through general._toarabicnum, and line entry
 * is enabled.
 */
public static String  _addbtn_click() throws Exception{
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.True);
_clear();
mostCurrent._sqlplus._setmax(mostCurrent.activityBA,mostCurrent._billtxt,mostCurrent._table,1);
mostCurrent._sqlplus._setmax(mostCurrent.activityBA,mostCurrent._reftxt,mostCurrent._table,1);
mostCurrent._form._setfocus(mostCurrent._dt,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dt.setText(BA.ObjectToCharSequence(mostCurrent._general._toarabicnum(mostCurrent.activityBA,DateTime.Date(DateTime.getNow()))));
mostCurrent._form._enablebuttons(mostCurrent._addbtn);
mostCurrent._adprdct.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Adds one data column whose width is the given width plus 50 dip, so 70 dip becomes 120 dip. Its
 * clicks raise RowEvent, which _rowevent_click handles, and fields containing "alien" get custom
 * font size 1.
 */
public static String  _addheader(String _idch,int _chlen,String _field) throws Exception{
grid._tcolumn _c = null;
_c = new grid._tcolumn();
_chlen = _chlen+anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
_c.AutoHeight = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._grid._initializecolumn(mostCurrent.activityBA,_c,_idch,"م",_idch,"RowEvent",_chlen,0,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._grdsample.Columns.Add(_c);
if (_field.contains("alien")) { 
_c.CustomFontSize = 1;};
if (_field.contains("local")) { 
};
return "";
}
public static String  _adprdct_click() throws Exception{
// An empty key makes _start_rec open the line dialog for a new line.
_start_rec("");
return "";
}
public static String  _beforesave() throws Exception{
return "";
}
public static String  _btndelete_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _btn = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
String[] _queiries = null;
String[] _values1 = null;
// Deletes only in add or edit mode, and only after the user confirms. The tapped button's tag
// holds the line key, and the row is removed from Rec2 by keyx and the bill number.
if (mostCurrent._form._admod || mostCurrent._form._editmod) { 
_btn = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA));
if (mostCurrent._general._acceptdelete(mostCurrent.activityBA)) { 
_queiries = new String[2];
java.util.Arrays.fill(_queiries,"");
_values1 = new String[3];
java.util.Arrays.fill(_values1,"");
_queiries[0] = "keyx";
_queiries[1] = "no";
_values1[0] = BA.ObjectToString(_btn.getTag());
_values1[1] = mostCurrent._billtxt.getText();
mostCurrent._sqlplus._delete2(mostCurrent.activityBA,"Rec2",_queiries,_values1,mostCurrent._general._sql1);
// Setting reloadbill makes _showgriddata rebuild the grid from Rec2. Without it the grid would
// keep showing the deleted line.
mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.True;
_showgriddata();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تم الحذف"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public static String  _clear() throws Exception{
mostCurrent._form._clear();
return "";
}
/**
 * Styles and initialises the grid, places its parent panel, adds columns only if none exist yet,
 * then loads the data and registers the grid. It needs the layout loaded, because it reads the
 * positions of the add button and the totals.
 */
public static String  _creategrid2() throws Exception{
double _prodctparent = 0;
int _i = 0;
grid._tcolumn _c = null;
grid._tcolumn[] _columns = null;
mostCurrent._grid._fontsize = mostCurrent._grid._getdefaultfontsize(mostCurrent.activityBA);
mostCurrent._grid._recordtextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._grid._headertextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._grid._initializegrid(mostCurrent.activityBA,mostCurrent._grdsample);
mostCurrent._grdsample.Columns.Clear();
// the grid panel fills the space between the add button and the totals
_prodctparent = mostCurrent._adprdct.getTop()+mostCurrent._adprdct.getHeight()+7;
// With the add button at top 100 and height 40, the panel starts at 147. With the totals at top
// 800, it is 800 − 147 − 10 dip tall and as wide as the activity.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlparent.getObject()),0,(int) (_prodctparent),mostCurrent._activity.getWidth(),(int) (mostCurrent._totalm.getTop()-_prodctparent-anywheresoftware.b4a.keywords.Common.DipToCurrent(10)));
_columns = new grid._tcolumn[10];
{
for (int i0 = 0;i0 < _columns.length;i0++) {
_columns[i0] = new grid._tcolumn();
}
}
;
if (mostCurrent._grdsample.Columns.getSize()==0) { 
{
// For nine headers this adds indexes 0 to 7 as data columns. Index 8 is left for the delete column
// below.
final int limit41 = _headerstext.length-2;
for (_i = 0;_i <= limit41;_i++) {
_addheader(_headerstext[_i],_headerswidth[_i],_fields[_i]);
 }
};
// the last column holds the delete button
_i = _headerstext.length-1;
_c = new grid._tcolumn();
// The delete column raises btnDelete, so taps reach _btndelete_click. With the 25 dip icon it is
// 50 dip plus two spacings wide.
mostCurrent._grid._initializecolumn(mostCurrent.activityBA,_c,_headerstext[_i],"م",_headerstext[_i],"btnDelete",(_imagesize*2+mostCurrent._grid._spacing*2),mostCurrent._grid._gbutton,anywheresoftware.b4a.keywords.Common.Gravity.NO_GRAVITY);
_c.MinHeight = _imagesize;
_c.Icon = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(mostCurrent._general._picdic,_delpic,_imagesize,_imagesize);
mostCurrent._grdsample.Columns.Add(_c);
_c.CustomFontSize = 1;
// The record field is the header at index 8, whose value comes from the KeyX field, so each grid
// row is identified by its line key.
mostCurrent._grdsample.RecordField = "م";
 };
// Lines are loaded before the grid is added, so the first draw already holds them when reloadbill
// is set.
_showgriddata();
mostCurrent._grdsample.ParentPanel = mostCurrent._pnlparent;
mostCurrent._grdsample.UseHorizontalScroll = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._grdsample.ShowHeaders = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._grdsample.ShowFooters = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._grdsample.HeaderEventName = "Header";
mostCurrent._grdsample.RecordEventName = "grdSample";
mostCurrent._grdsample.Page = 0;
mostCurrent._grdsample.PageSize = 0;
mostCurrent._grid._addgrid(mostCurrent.activityBA,mostCurrent._grdsample);
mostCurrent._grdsample.hscGrid.FullScroll(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _delbtn_click() throws Exception{
// Deleting is allowed only when form._istransed is false. Afterwards the form is cleared and
// locked and line entry is disabled.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._form._istransed())) { 
if (mostCurrent._general._acceptdelete(mostCurrent.activityBA)) { 
mostCurrent._form._delete();
mostCurrent._form._enablebuttons(mostCurrent._delbtn);
_clear();
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adprdct.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public static String  _editbtn_click() throws Exception{
// Editing keeps the bill and reference numbers fixed, reloads the lines from Rec2 and saves the
// form's backup.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._form._istransed())) { 
mostCurrent._form._enablebuttons(mostCurrent._editbtn);
mostCurrent._billtxt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._reftxt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adprdct.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.True;
_showgriddata();
mostCurrent._form._saveactbackup();
 };
return "";
}
public static String  _exitbtn_click() throws Exception{
mostCurrent._form._enablebuttons(mostCurrent._exitbtn);
return "";
}
public static String  _footer_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_btn = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA));
return "";
}
/**
 * Runs on each create through the globals event and recreates every wrapper, so views of an
 * earlier instance are not reused. It also fills the three column arrays.
 */
public static String  _globals() throws Exception{
mostCurrent._grdsample = new grid._tgrid();
mostCurrent._form = new com.Galrizo.mobile.activityelements();
_imagesize = 0;
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent(25);
mostCurrent._acnt = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._addbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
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
mostCurrent._txts = new anywheresoftware.b4a.objects.EditTextWrapper[1];
{
for (int i0 = 0;i0 < mostCurrent._txts.length;i0++) {
mostCurrent._txts[i0] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
mostCurrent._pnlparent = new anywheresoftware.b4a.objects.PanelWrapper();
// The grid's parent panel is made here, before the layout loads, and added to the activity in
// _creategrid2.
mostCurrent._pnlparent.Initialize(mostCurrent.activityBA,"");
mostCurrent._headerstext = new String[9];
java.util.Arrays.fill(mostCurrent._headerstext,"");
mostCurrent._fields = new String[9];
java.util.Arrays.fill(mostCurrent._fields,"");
mostCurrent._headerswidth = new int[9];
;
mostCurrent._headerstext[0] = "مركز التكلفة";
// Widths are given in dip and scaled by DipToCurrent. For example, 70 on a screen of density 2
// gives 140 pixels.
mostCurrent._headerswidth[0] = anywheresoftware.b4a.keywords.Common.DipToCurrent(30);
mostCurrent._fields[0] = "Costcenter";
mostCurrent._headerstext[1] = "";
mostCurrent._headerswidth[1] = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
mostCurrent._fields[1] = "alienmountp";
mostCurrent._headerstext[2] = "";
mostCurrent._headerswidth[2] = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
mostCurrent._fields[2] = "alienmountm";
mostCurrent._headerstext[3] = "دائن";
mostCurrent._headerswidth[3] = anywheresoftware.b4a.keywords.Common.DipToCurrent(70);
mostCurrent._fields[3] = "localmountP";
mostCurrent._headerstext[4] = "مدين";
mostCurrent._headerswidth[4] = anywheresoftware.b4a.keywords.Common.DipToCurrent(70);
mostCurrent._fields[4] = "localmountm";
mostCurrent._headerstext[5] = "التفاصيل";
mostCurrent._headerswidth[5] = anywheresoftware.b4a.keywords.Common.DipToCurrent(150);
mostCurrent._fields[5] = "details";
mostCurrent._headerstext[6] = "اسم الحساب";
mostCurrent._headerswidth[6] = anywheresoftware.b4a.keywords.Common.DipToCurrent(120);
mostCurrent._fields[6] = "acntname";
mostCurrent._headerstext[7] = "رقم الحساب";
mostCurrent._headerswidth[7] = anywheresoftware.b4a.keywords.Common.DipToCurrent(60);
mostCurrent._fields[7] = "acnt";
mostCurrent._headerstext[8] = "م";
mostCurrent._headerswidth[8] = anywheresoftware.b4a.keywords.Common.DipToCurrent(2);
mostCurrent._fields[8] = "KeyX";
mostCurrent._adprdct = new anywheresoftware.b4a.objects.ButtonWrapper();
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
_delpic = "delete2.png";
return "";
}
/**
 * In add or edit mode, a tap on a grid record button opens that line in the dialog. The button's
 * tag is the line key.
 */
public static String  _grdsample_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn1 = null;
if (mostCurrent._form._admod || mostCurrent._form._editmod) { 
_btn1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn1 = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(mostCurrent.activityBA));
_start_rec(BA.ObjectToString(_btn1.getTag()));
 };
return "";
}
public static String  _header_click() throws Exception{
return "";
}
public static String  _mnuconinfo_click() throws Exception{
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
/**
 * Resets the shared static strings and flags and creates a new SQL object. Instances read these
 * through static fields.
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
 * Asks the form to refresh its values from its views, then looks the column name up among the
 * form's fields with a case-sensitive match. It returns the matching value, or "" when nothing
 * matches. An empty form value and a missing field both give "", so callers fall back to the
 * line's own value in either case.
 */
public static String  _replacevalues(String _ss) throws Exception{
int _i = 0;
mostCurrent._form._updatefields();
{
final int limit1 = mostCurrent._form._fields.length-1;
_i = 0 ;
for (;_i <= limit1;_i++) {
if (_ss.equals(mostCurrent._form._fields[_i])) { 
if (true) return mostCurrent._form._values[_i];};
 }
};
if (true) return "";
return "";
}
/**
 * Uses the same mode guard and tag as _grdsample_click. It is reached through the RowEvent name
 * given to the data columns in _addheader.
 */
public static String  _rowevent_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _btn = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
String[] _queiries = null;
String[] _values1 = null;
if (mostCurrent._form._admod || mostCurrent._form._editmod) { 
_btn = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_btn = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA));
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_queiries = new String[3];
java.util.Arrays.fill(_queiries,"");
_values1 = new String[3];
java.util.Arrays.fill(_values1,"");
_start_rec(BA.ObjectToString(_btn.getTag()));
 };
return "";
}
/**
 * Does nothing when general._prodectssale returns false. Otherwise it reads the Rec2 lines for the
 * current ids and the column names of Rec, then inserts one row per line into the form's table.
 */
public static String  _save() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = null;
String[] _newfieldnames = null;
String[] _newvalues = null;
String _replacestr = "";
int _i = 0;
int _j = 0;
if (mostCurrent._general._prodectssale(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_beforesave();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = mostCurrent._sqlplus._getrows(mostCurrent.activityBA,"Rec2",mostCurrent._txts,mostCurrent._general._sql1,"");
_cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur1 = mostCurrent._sqlplus._getrows(mostCurrent.activityBA,"Rec",mostCurrent._txts,mostCurrent._general._sql1,"");
// The name and value arrays are sized to Rec's columns and reused for every line. Each line
// overwrites every slot except the key column's.
_newfieldnames = new String[_cur1.getColumnCount()];
java.util.Arrays.fill(_newfieldnames,"");
_newvalues = new String[_cur1.getColumnCount()];
java.util.Arrays.fill(_newvalues,"");
// each line in Rec2 is written to the form's table using the columns of Rec; the key column stays empty
{
final int limit13 = _cur.getRowCount()-1;
for (_i = 0;_i <= limit13;_i++) {
_cur.setPosition(_i);
{
final int limit21 = _cur1.getColumnCount()-1;
for (_j = 0;_j <= limit21;_j++) {
_newfieldnames[_j] = _cur1.GetColumnName(_j);
if (_newfieldnames[_j].toLowerCase().equals("key") == false) { 
// A Rec column that also exists on the form, such as the document number, takes the form's value.
// A column found only on the line, such as the account, takes the value from Rec2.
_replacestr = _replacevalues(_newfieldnames[_j]);
if ((_replacestr).equals("") == false) { 
_newvalues[_j] = _replacestr;}
else {
_newvalues[_j] = _cur.GetString(_newfieldnames[_j]);
 };
 };
 }
};
// One insert per line, so three lines give three rows in the form's table.
mostCurrent._sqlplus._add(mostCurrent.activityBA,mostCurrent._form._table,_newfieldnames,_newvalues,mostCurrent._general._sql1);
 }
};
_cur.Close();
_cur1.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تم الحفظ"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The totals must balance and the form's own checks must pass. The reference number is then set to
 * the bill number, savemod is set, and form._delete runs before _save writes the lines. After that
 * the form is locked and line entry is disabled.
 */
public static String  _savebtn_click() throws Exception{
if (_testbeforsave()) { 
mostCurrent._reftxt.setText(BA.ObjectToCharSequence(mostCurrent._billtxt.getText()));
mostCurrent._form._savemod = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._form._delete();
_beforesave();
_save();
mostCurrent._form._enablebuttons(mostCurrent._savebtn);
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adprdct.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _scannt_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._scannet.getObject());
return "";
}
/**
 * For each cursor row, fills the names and values the same way _save does. Every row writes the
 * same slots, so the arrays end with the last row's values. They need at least as many slots as
 * the cursor has columns.
 */
public static String  _setvaluestoarrays(String[] _fnames,String[] _vl,anywheresoftware.b4a.sql.SQL.CursorWrapper _crr) throws Exception{
String _replaceval = "";
int _i = 0;
int _j = 0;
{
final int limit1 = _crr.getRowCount()-1;
_i = 0 ;
for (;_i <= limit1;_i++) {
_crr.setPosition(_i);
{
final int limit5 = _crr.getColumnCount()-1;
_j = 0 ;
for (;_j <= limit5;_j++) {
_fnames[_j] = _crr.GetColumnName(_j);
_replaceval = _replacevalues(_fnames[_j]);
if ((_replaceval).equals("") == false) { 
_vl[_j] = _replaceval;}
else {
_vl[_j] = _crr.GetString(_fnames[_j]);};
 }
};
 }
};
return "";
}
/**
 * Makes the bill number box the form's only id box and gives the form the grid. It needs _globals
 * and the layout load to have run first.
 */
public static String  _setvars() throws Exception{
mostCurrent._txts[0] = mostCurrent._billtxt;
mostCurrent._form._idtexts = mostCurrent._txts;
mostCurrent._form._grd = mostCurrent._grdsample;
return "";
}
/**
 * Rebuilds the grid only when a bill number is entered and general._reloadbill is set. It clears
 * the flag, so later calls, such as the one from activity_resume, keep the current rows.
 */
public static String  _showgriddata() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _val = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((mostCurrent._billtxt.getText()).equals("") == false) { 
if (mostCurrent._general._reloadbill) { 
_cur = mostCurrent._sqlplus._getrows(mostCurrent.activityBA,"Rec2",mostCurrent._txts,mostCurrent._general._sql1,"");
mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._grdsample.Data.Clear();
mostCurrent._totalm.setText(BA.ObjectToCharSequence(""));
mostCurrent._totalp.setText(BA.ObjectToCharSequence(""));
_cur.getRowCount();
{
final int limit8 = _cur.getRowCount()-1;
_i = 0 ;
for (;_i <= limit8;_i++) {
_cur.setPosition(_i);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
{
// Each row becomes a map from header text to the value of the matching field, which is how grid
// columns find their values.
final int limit12 = _headerstext.length-1;
_j = 0 ;
for (;_j <= limit12;_j++) {
_val = _cur.GetString(_fields[_j]);
// debit and credit columns are summed into the totals and shown formatted
if (_headerstext[_j].equals("مدين")) { 
mostCurrent._totalm.setText(BA.ObjectToCharSequence(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._totalm.getText())+mostCurrent._general._cdbl(mostCurrent.activityBA,_val)));
// Debit and credit values must parse as numbers, since Double.parseDouble throws otherwise. The
// total uses the raw value, while the cell shows it with at most two decimals and digit grouping,
// so 1234.5 shows as 1,234.5.
_val = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_val),1,2,0,anywheresoftware.b4a.keywords.Common.True);
 }else if (_headerstext[_j].equals("دائن")) { 
mostCurrent._totalp.setText(BA.ObjectToCharSequence(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._totalp.getText())+mostCurrent._general._cdbl(mostCurrent.activityBA,_val)));
_val = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_val),1,2,0,anywheresoftware.b4a.keywords.Common.True);
 }else if (_headerstext[_j].equals("التفاصيل")) { 
// The details of the last row read are left in general._recdetails.
mostCurrent._general._recdetails = _val;
 };
_m.Put((Object)(_headerstext[_j]),_val);
 }
};
mostCurrent._grdsample.Data.Add(_m.getObject());
 }
};
_cur.Close();
mostCurrent._grid._refreshgriddata(mostCurrent.activityBA,mostCurrent._grdsample);
mostCurrent._remainp.setText(BA.ObjectToCharSequence(""));
mostCurrent._remainm.setText(BA.ObjectToCharSequence(""));
// Only the larger side gets a remainder. Debit 200 and credit 150 put 50 in remainp and leave
// remainm empty, and equal totals leave both empty.
if (mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._totalm.getText())>mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._totalp.getText())) { 
mostCurrent._remainp.setText(BA.ObjectToCharSequence(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._totalm.getText())-mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._totalp.getText())));
mostCurrent._remainp.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._remainp.getText()),1,2,0,anywheresoftware.b4a.keywords.Common.True)));
 };
if (mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._totalp.getText())>mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._totalm.getText())) { 
mostCurrent._remainm.setText(BA.ObjectToCharSequence(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._totalp.getText())-mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._totalm.getText())));
mostCurrent._remainm.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._remainm.getText()),1,2,0,anywheresoftware.b4a.keywords.Common.True)));
 };
// The totals are formatted last, after the remainder comparisons have used the raw sums.
mostCurrent._totalp.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._totalp.getText()),1,2,0,anywheresoftware.b4a.keywords.Common.True)));
mostCurrent._totalm.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._totalm.getText()),1,2,0,anywheresoftware.b4a.keywords.Common.True)));
 };
 };
return "";
}
/**
 * Enters search mode with cleared fields and an editable bill box. Pressing Enter in that box then
 * calls _view.
 */
public static String  _srchbtn_click() throws Exception{
_clear();
mostCurrent._form._srchmod = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._sqlplus._setmax(mostCurrent.activityBA,mostCurrent._billtxt,mostCurrent._table,0);
mostCurrent._billtxt.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._form._setfocus(mostCurrent._billtxt,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Passes the bill number and the line key through recdialoge's fields before the dialog is opened.
 */
public static String  _start_rec(String _keyx) throws Exception{
mostCurrent._recdialoge._docno = mostCurrent._billtxt.getText();
mostCurrent._recdialoge._keyx = _keyx;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("الرجاء الانتظار ..."),anywheresoftware.b4a.keywords.Common.True);
// an empty key opens the dialog in add mode, otherwise the selected line is edited
if ((_keyx).equals("")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._recdialoge.getObject(),"AddBtn_click");}
else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._recdialoge.getObject());};
return "";
}
/**
 * Shows a message and returns false when the debit and credit totals differ, so 150 against 150.5
 * blocks the save. Otherwise the form's own check decides.
 */
public static boolean  _testbeforsave() throws Exception{
boolean _s = false;
_s = false;
if (mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._totalm.getText())!=mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._totalp.getText())) { 
mostCurrent._general._msgboxx(mostCurrent.activityBA,"عدم تطابق في الاجماليات");
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return mostCurrent._form._testbeforsave();
return false;
}
/**
 * Moves input along the form on Enter. In search mode the bill box loads the document; otherwise
 * the bill and reference boxes jump to the date box, and Enter in the date box opens the dialog
 * for a new line. Other boxes do nothing.
 */
public static String  _textevent_enterpressed() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) Common.Sender(mostCurrent.activityBA));
if (_txt.equals(mostCurrent._billtxt)) { 
if (mostCurrent._form._srchmod) { 
_view();}
else {
mostCurrent._form._setfocus(mostCurrent._dt,anywheresoftware.b4a.keywords.Common.True);};
 }else if(_txt.equals(mostCurrent._reftxt)) { 
mostCurrent._form._setfocus(mostCurrent._dt,anywheresoftware.b4a.keywords.Common.True);
 }else if(_txt.equals(mostCurrent._dt)) { 
mostCurrent._form._setfocus(_txt,anywheresoftware.b4a.keywords.Common.False);
_adprdct_click();
 };
return "";
}
/**
 * Leaving the date box in add or edit mode lets general._addyeartodate complete the date. Any box
 * that holds text has it selected.
 */
public static String  _textevent_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
anywheresoftware.b4a.objects.IME _ime = null;
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
_txt = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) Common.Sender(mostCurrent.activityBA));
_ime.Initialize("");
if (anywheresoftware.b4a.keywords.Common.Not(_hasfocus)) { 
if (_txt.equals(mostCurrent._dt)) { 
if (mostCurrent._form._admod || mostCurrent._form._editmod) { 
mostCurrent._general._addyeartodate(mostCurrent.activityBA,mostCurrent._dt,_hasfocus);};
 };
 };
mostCurrent._form._selectall(_txt,_hasfocus);
if ((_txt.getText()).equals("") == false) { 
_txt.SelectAll();};
return "";
}
/**
 * Picking an autocomplete item acts like Enter, with the box still as the sender.
 */
public static String  _textevent_itemclick(String _vl) throws Exception{
_textevent_enterpressed();
return "";
}
/**
 * Passes a change to stylemdl._completedate only when the text really changed, the form is not in
 * view mode, and the date box is non-empty.
 */
public static String  _textevent_textchanged(String _olds,String _news) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) Common.Sender(mostCurrent.activityBA));
if ((_olds).equals(_news) == false) { 
if (mostCurrent._form._viewmod==anywheresoftware.b4a.keywords.Common.False) { 
if (_txt.equals(mostCurrent._dt) && _news.equals("") == false) { 
mostCurrent._stylemdl._completedate(mostCurrent.activityBA,_txt,_olds,_news);};
 };
 };
return "";
}
public static String  _undobtn_click() throws Exception{
mostCurrent._form._enablebuttons(mostCurrent._undobtn);
return "";
}
/**
 * Deletes the Rec2 lines for the current ids, then copies in each row returned by form._view and
 * redraws. When no rows are found, nothing is copied and the grid is not redrawn, but the cursor
 * is still closed.
 */
public static String  _view() throws Exception{
String[] _fieldnames = null;
String[] _fieldvalues = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
int _j = 0;
mostCurrent._sqlplus._delete(mostCurrent.activityBA,"Rec2",mostCurrent._form._idtexts,mostCurrent._general._sql1);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = mostCurrent._form._view();
// two extra slots for the account name and the line key
_fieldnames = new String[(2+_cur.getColumnCount())];
java.util.Arrays.fill(_fieldnames,"");
_fieldvalues = new String[(2+_cur.getColumnCount())];
java.util.Arrays.fill(_fieldvalues,"");
_cur.getRowCount();
if (_cur.getRowCount()>0) { 
{
final int limit6 = _cur.getRowCount()-1;
_i = 0 ;
for (;_i <= limit6;_i++) {
_cur.setPosition(_i);
{
final int limit9 = _cur.getColumnCount()-1;
_j = 0 ;
for (;_j <= limit9;_j++) {
_fieldnames[_j] = _cur.GetColumnName(_j);
_fieldvalues[_j] = _cur.GetString(_fieldnames[_j]);
 }
};
// After the inner loop _j equals the column count, so these go in the two extra slots: with five
// columns, acntName goes at 5 and KeyX at 6. KeyX is the row index from 0, the key later used by
// the grid and the delete button.
_fieldnames[_j] = "acntName";
// The account name is looked up by sqlplus._getname from the row's acnt value.
_fieldvalues[_j] = mostCurrent._sqlplus._getname(mostCurrent.activityBA,"indx5",_cur.GetString("acnt"),"name","level5");
_fieldnames[(_j+1)] = "KeyX";
_fieldvalues[(_j+1)] = BA.NumberToString(_i);
mostCurrent._sqlplus._add(mostCurrent.activityBA,"Rec2",_fieldnames,_fieldvalues,mostCurrent._general._sql1);
 }
};
mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.True;
_showgriddata();
mostCurrent._form._enablebuttons(mostCurrent._srchbtn);
 };
_cur.Close();
return "";
}
/**
 * Opens a document by number without typing: it enters search mode, fills the bill box, loads the
 * document and hides the keyboard.
 */
public static String  _viewx(String _no) throws Exception{
anywheresoftware.b4a.objects.IME _ime = null;
_srchbtn_click();
mostCurrent._billtxt.setText(BA.ObjectToCharSequence(_no));
_view();
_ime = new anywheresoftware.b4a.objects.IME();
_ime.HideKeyboard(mostCurrent.activityBA);
return "";
}

/**
 * Posted from onResume for an instance that has already been created. It raises activity_resume
 * only if the instance it was made for is still mostCurrent when it runs, so a quick pause or a
 * switch to another instance drops it.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<android.app.Activity> activity;
    public ResumeMessage(android.app.Activity activity) {
        this.activity = new WeakReference<android.app.Activity>(activity);
    }
    public void run() {
        rec mc = mostCurrent;
		if (mc == null || mc != activity.get())
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (rec) Resume **");
		
        if (mc != mostCurrent)
			return;
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    }
}
    /**
     * Reposts itself every 5 ms until the layout has a width. It then fixes the layout parameters
     * to the measured size and calls afterFirstLayout once. It stops early if the layout has
     * already been handled or no instance is current.
     */
    static class WaitForLayout implements Runnable
    {
        public void run() {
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
    
    private class HandleKeyDelayed implements Runnable {
    	/**
    	 * Key code for a posted run. runDirectly takes the code as a parameter instead.
    	 */
    	int kc;
    public void run() {
    	 runDirectly(kc);
    }
    /**
     * Raises activity_keypress with the key code, and a null or true result consumes the key. An
     * explicit false finishes the activity on the back key and leaves any other key to the
     * platform.
     */
    public boolean runDirectly(int kc) {
    	Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
	    if (res == null || res == true) {
			return true;
        }
        else if (kc == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
			finish();
			return true;
		}
        return false;
    }
    
}
}
