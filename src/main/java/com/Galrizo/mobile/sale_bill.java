/*
 * Runs one Android screen for entering, viewing, saving, deleting and printing an inventory
 * document, such as a sale or purchase bill. Its layout, document type, quantity sign and client
 * table come from static fields that hold their values before the screen starts. The lifecycle
 * methods at the top feed the B4A runtime in processBA, which dispatches named events to the
 * static underscore methods through the shared mostCurrent instance. A bill's lines are staged in
 * the local table inventory2: _view copies stored rows there with display columns added, row
 * deletions remove lines, _showgriddata fills the grid from it, and _save writes its rows into the
 * table named by the _table label's tag. Totals, the discount fraction and the foreign-currency
 * amount are recomputed in _beforesave just before saving.
 */
package com.Galrizo.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each instance is one visible screen. Static fields keep state across instance recreation, while
 * the instance fields are rebuilt by _globals for the instance in mostCurrent.
 */
public class sale_bill extends Activity implements B4AActivity{
	/**
	 * Instance that receives events. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set, so the static handlers that dereference it assume a live, resumed
	 * screen.
	 */
	public static sale_bill mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process, where it is passed as the
	 * firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime created by the first onCreate and reused by later instances; it owns
	 * event dispatch and the paused flag.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime tied to this layout, made in afterFirstLayout; it is null until then,
	 * which onResume uses to tell a first start from a return.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Instance that paused without finishing; a later onCreate finishes it so only one copy of
     * this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the screen marked active and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached results of looking up the key handlers; null means not yet looked up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Name of the layout file loaded by _activity_create.
 */
public static String _lyout = "";
/**
 * Document type text shown in the form and used to select stored rows; its substrings choose the
 * account label in _setvars.
 */
public static String _doctp = "";
public static boolean _dontshow = false;
/**
 * Chooses the sign _modifyqnt gives stored quantities: true keeps them positive, false makes them
 * negative.
 */
public static boolean _qntin = false;
/**
 * Table, number field and name field of the client accounts, used by _srclnt and by credit mode in
 * _swichcashandclint.
 */
public static String _clinttb = "";
public static String _clintno = "";
public static String _clintnm = "";
public static anywheresoftware.b4a.sql.SQL _objdb = null;
/**
 * Height and half-width of the delete icon in pixels; _globals sets it to 17dip.
 */
public static int _imagesize = 0;
public static String _delpic = "";
/**
 * Parallel arrays holding the header text, pixel width and source field of each grid column,
 * filled in _globals with 11 entries.
 */
public static String[] _headerstext = null;
public static int[] _headerswidth = null;
public static String[] _fields = null;
/**
 * Grid model whose Data list holds one map per row, keyed by header text.
 */
public grid._tgrid _grdsample = null;
/**
 * Form helper holding the add, edit, view, search and save modes and the field values read by
 * _replacevalues.
 */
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
/**
 * Hidden field holding 1 for cash or 2 for credit; _textevent_textchanged ticks the matching radio
 * button when it changes.
 */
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
/**
 * Its tag names the table that bills are saved into; _activity_create may overwrite it for one
 * document type.
 */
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
 * The two fields that identify a bill, bill number then document type; they are passed to the SQL
 * helpers to select or delete its rows.
 */
public anywheresoftware.b4a.objects.EditTextWrapper[] _txts = null;
/**
 * Panel that hosts the grid; it is created in _globals and added to the activity in _creategrid2.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlparent = null;
public anywheresoftware.b4a.objects.ButtonWrapper _adprdct = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _nextbtn = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _prevbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public com.Galrizo.mobile.activityelements _formprd = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _costcntrnm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _costcntrno = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _usertxt = null;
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
public com.Galrizo.mobile.recdialoge _recdialoge = null;
public com.Galrizo.mobile.shortcuts _shortcuts = null;
public com.Galrizo.mobile.starter _starter = null;
public com.Galrizo.mobile.stylemdl _stylemdl = null;

    /**
     * Binds this instance as mostCurrent, sets up the process runtime once, installs an empty
     * BALayout and waits for its first measurement before any screen code runs.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process runtime is built only once; later instances just finish the stale one left
		// in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Galrizo.mobile", "com.Galrizo.mobile.sale_bill");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (sale_bill).");
				previous.finish();
			}
		}
        // Stays marked paused until afterFirstLayout clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires window features to be requested before setContentView, so this call
		// must come before the layout step below.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout does the first-layout work again for this new instance.
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The layout poll is scheduled here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
		    BA.handler.postDelayed(waitForLayout, 5);
	}

	/**
	 * Polls every 5 ms until the root layout has been measured, then fixes its size in the layout
	 * params and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout is not measured yet, so the check is posted again.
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
	 * Builds the per-instance runtime, runs the global initializers and raises activity_create and
	 * then activity_resume. The order matters because _activity_create reads views and arrays that
	 * _globals creates.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while it waited for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Galrizo.mobile", "com.Galrizo.mobile.sale_bill");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter for this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Galrizo.mobile.sale_bill", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The main module's process globals, and then this screen's instance globals, must exist
        // before activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sale_bill) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If this screen was paused or replaced during activity_create, mostCurrent no longer
		// points here and the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sale_bill) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calling through reflection keeps this usable below API 11, where invalidateOptionsMenu
        // does not exist.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only if an activity_actionbarhomeclick handler exists;
            // reflection keeps this call off older API levels.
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
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button arrives as android.R.id.home; other items use their own click
        // listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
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
	 * Bridges a native menu click to the runtime event chosen when the menu was built.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    public static Class<?> getObject() {
		return sale_bill.class;
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handled on a later message and reported as
			// consumed at once; the handler's answer then decides whether finish runs.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed delayed = new HandleKeyDelayed();
				delayed.kc = keyCode;
				BA.handler.post(delayed);
				return true;
			}
			else {
				boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
				if (handled)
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
        public boolean runDirectly(int keyCode) {
            // A null or true result means the handler consumed the key. A false result finishes
            // the screen for the back key, and for any other key it falls through to the default
            // handling.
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null if the first layout never completed, so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sale_bill) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sale_bill) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne, dropping whichever paused instance it referred to.
	 */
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
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Delivers activity_resume later, and only if the instance it was made for is still
     * mostCurrent. The weak reference lets a discarded screen be collected in the meantime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            sale_bill current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sale_bill) Resume **");
            // mostCurrent is checked again after logging, just before the event is raised.
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the runtime first and then to the hooks, which receive only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	/**
	 * Raises the globals event, which runs _globals to create this screen's views and arrays.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * Runs initializeProcessGlobals of the package's main class through reflection; any failure,
 * including a missing method, is rethrown as an unchecked exception.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Loads the layout named by _lyout, points the form at the table named by the _table tag, builds
 * the grid and fills the cash and cost-center suggestion lists. The form starts disabled until
 * add, edit or search enables it.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
// Every later step reads views from this layout, so loading it must come first.
mostCurrent._activity.LoadLayout(_lyout,mostCurrent.activityBA);
// Bills of this one document type are stored in ClintsOrders instead of the layout's table.
if ((_doctp).equals("طلبية عميل")) { 
mostCurrent._table.setTag("ClintsOrders");};
mostCurrent._doctype.setText(BA.ObjectToCharSequence(_doctp));
mostCurrent._form._initialize(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._form._table = BA.ObjectToString(mostCurrent._table.getTag());
_creategrid2();
// The form's backup is taken only on the first creation in the process.
if (_firsttime) { 
mostCurrent._form._saveactbackup();};
// Cash lookups use the cashers table with fields CashName and CashNo. Client lookups use the table
// and fields given in _clinttb, _clintnm and _clintno.
mostCurrent._srcash._initialize(processBA,"cashers","CashName","CashNo");
mostCurrent._srclnt._initialize(processBA,_clinttb,_clintnm,_clintno);
mostCurrent._namelist = mostCurrent._srcash._names;
mostCurrent._nolist = mostCurrent._srcash._numbers;
mostCurrent._cashname.SetItems2(processBA,mostCurrent._namelist,(Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._cashno.SetItems2(processBA,mostCurrent._nolist,(Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._costcntrno.SetItems2(processBA,mostCurrent._general._srcntr._numbers,(Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._costcntrnm.SetItems2(processBA,mostCurrent._general._srcntr._names,(Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
// _setvars needs the layout's bill number and document type fields, which is why it runs after
// LoadLayout.
_setvars();
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on each return to this screen. A set exit flag in general closes the screen; otherwise the
 * grid reloads if general._reloadbill was set while the screen was away.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._general._gexit) { 
mostCurrent._activity.Finish();};
_showgriddata();
return "";
}
/**
 * Starts a new bill: clears the form, asks the SQL helper for the bill and reference numbers with
 * mode 1 (mode 0 in _srchbtn_click), picks the lists for the current cash or credit choice, stamps
 * today's date and focuses the name field.
 */
public static String  _addbtn_click() throws Exception{
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.True);
_clear();
mostCurrent._sqlplus._setmax2(mostCurrent.activityBA,mostCurrent._billtxt,mostCurrent._table,mostCurrent._doctype,1);
mostCurrent._sqlplus._setmax2(mostCurrent.activityBA,mostCurrent._reftxt,mostCurrent._table,mostCurrent._doctype,1);
_swichcashandclint();
mostCurrent._form._setfocus((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mostCurrent._cashname.getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dt.setText(BA.ObjectToCharSequence(mostCurrent._general._toarabicnum(mostCurrent.activityBA,DateTime.Date(DateTime.getNow()))));
mostCurrent._form._enablebuttons(mostCurrent._addbtn);
mostCurrent._doctype.setText(BA.ObjectToCharSequence(_doctp));
mostCurrent._adprdct.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Adds one data column with 50dip of extra width, so a 30dip header becomes 80dip. Row clicks
 * raise RowEvent, which _rowevent_click handles.
 */
public static String  _addheader(String _text,int _width,String _field) throws Exception{
grid._tcolumn _hc = null;
_hc = new grid._tcolumn();
_width = _width+anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
_hc.AutoHeight = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._grid._initializecolumn(mostCurrent.activityBA,_hc,_text,"م",_text,"RowEvent",_width,mostCurrent._grid._glabel,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._grdsample.Columns.Add(_hc);
return "";
}
/**
 * An empty key opens the product dialog for a new line.
 */
public static String  _adprdct_click() throws Exception{
_start_prdact("");
return "";
}
/**
 * Refreshes derived values in dependency order: account lists, then the total, then the discount
 * fraction (which needs the net total), then the foreign-currency amount from the total and the
 * rate.
 */
public static String  _beforesave() throws Exception{
_swichcashandclint();
_settotal();
_setmindscnt();
mostCurrent._general._toaliencurrency(mostCurrent.activityBA,mostCurrent._localmount.getText(),mostCurrent._alienmount,mostCurrent._crvalue.getText(),mostCurrent._crvalue);
return "";
}
/**
 * Deletes one staged line in add or edit mode after confirmation. The pressed button's tag is
 * matched against keyx, together with the current document type and bill number.
 */
public static String  _btndelete_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
String[] _vals = null;
if (mostCurrent._form._admod || mostCurrent._form._editmod) { 
_b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
if (mostCurrent._general._acceptdelete(mostCurrent.activityBA)) { 
_vals = new String[3];
java.util.Arrays.fill(_vals,"");
_vals = new String[]{BA.ObjectToString(_b.getTag()),mostCurrent._doctype.getText(),mostCurrent._billtxt.getText()};
mostCurrent._sqlplus._delete2(mostCurrent.activityBA,"inventory2",new String[]{"keyx","DocType","no"},_vals,mostCurrent._general._sql1);
// Setting the flag makes _showgriddata reread inventory2 instead of leaving the grid as it is.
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
 * Builds the grid on each create: sets styles, adds ten data columns from the header arrays and a
 * delete-button column from the last entry, then attaches the grid to pnlparent.
 */
public static String  _creategrid2() throws Exception{
int _ext = 0;
int _lc = 0;
grid._tcolumn[] _columns = null;
grid._tcolumn _hc = null;
mostCurrent._grid._fontsize = mostCurrent._grid._getdefaultfontsize(mostCurrent.activityBA);
mostCurrent._grid._recordtextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._grid._headertextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._grid._initializegrid(mostCurrent.activityBA,mostCurrent._grdsample);
mostCurrent._grdsample.Columns.Clear();
// Top of the grid area is the bottom of the add-product button plus 7 pixels; for example, top 100
// and height 50 give 157.
_lc = mostCurrent._adprdct.getTop()+mostCurrent._adprdct.getHeight()+7;
// the grid panel fills the space between the add-product button and the total field
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlparent.getObject()),0,_lc,mostCurrent._activity.getWidth(),(mostCurrent._localmount.getTop()-_lc-anywheresoftware.b4a.keywords.Common.DipToCurrent(10)));
_columns = new grid._tcolumn[10];
{
for (int i0 = 0;i0 < _columns.length;i0++) {
_columns[i0] = new grid._tcolumn();
}
}
;
if (mostCurrent._grdsample.Columns.getSize()==0) { 
{
// Entries 0 to length-2 (0 to 9 with 11 headers) become data columns; the last entry is built
// separately below.
final int limit4 = mostCurrent._headerstext.length-2;
_ext = 0 ;
for (;_ext <= limit4;_ext++) {
_addheader(mostCurrent._headerstext[_ext],mostCurrent._headerswidth[_ext],mostCurrent._fields[_ext]);
 }
};
_ext = mostCurrent._headerstext.length-1;
_hc = new grid._tcolumn();
// the last column holds the delete button of each row
mostCurrent._grid._initializecolumn(mostCurrent.activityBA,_hc,mostCurrent._headerstext[_ext],"م",mostCurrent._headerstext[_ext],"btnDelete",(_imagesize*2+mostCurrent._grid._spacing*2),mostCurrent._grid._gbutton,anywheresoftware.b4a.keywords.Common.Gravity.NO_GRAVITY);
// Width is two icon sizes plus two grid spacings, for example 34dip plus twice the spacing with
// the 17dip icon. Row height never drops below the icon size, and the icon is sampled to that size
// from general._picdic.
_hc.MinHeight = _imagesize;
_hc.Icon = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(mostCurrent._general._picdic,_delpic,_imagesize,_imagesize);
mostCurrent._grdsample.Columns.Add(_hc);
_hc.CustomFontSize = 1;
// Rows are identified by the value under the header م, which _showgriddata fills from field KeyX.
mostCurrent._grdsample.RecordField = "م";
};
// At create time the bill number is empty, so this call only repaints the paging buttons and
// recomputes the total.
_showgriddata();
mostCurrent._grdsample.ParentPanel = mostCurrent._pnlparent;
mostCurrent._grdsample.UseHorizontalScroll = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._grdsample.ShowHeaders = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._grdsample.ShowFooters = anywheresoftware.b4a.keywords.Common.True;
// Header clicks raise Header, handled by _header_click, and record clicks raise grdSample, handled
// by _grdsample_click.
mostCurrent._grdsample.HeaderEventName = "Header";
mostCurrent._grdsample.RecordEventName = "grdSample";
mostCurrent._grdsample.Page = 0;
mostCurrent._grdsample.PageSize = 0;
mostCurrent._grid._addgrid(mostCurrent.activityBA,mostCurrent._grdsample);
mostCurrent._grdsample.hscGrid.FullScroll(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Deletes the whole bill only when the form reports it has not been transferred and the user
 * confirms, then leaves the form cleared and locked.
 */
public static String  _delbtn_click() throws Exception{
if (mostCurrent._form._istransed()==anywheresoftware.b4a.keywords.Common.False) { 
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
/**
 * Opens the loaded bill for editing unless it was transferred. The bill and reference numbers are
 * locked so they cannot change while editing.
 */
public static String  _editbtn_click() throws Exception{
if (mostCurrent._form._istransed()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._form._enablebuttons(mostCurrent._editbtn);
mostCurrent._billtxt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._reftxt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adprdct.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Forces a fresh read of the staged lines before the backup is taken.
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
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
return "";
}
/**
 * Creates this screen's views and helpers and fills the column arrays. It runs on every create
 * through the globals event, so the arrays are rebuilt with the current serial and expiry
 * settings.
 */
public static String  _globals() throws Exception{
mostCurrent._grdsample = new grid._tgrid();
mostCurrent._form = new com.Galrizo.mobile.activityelements();
_imagesize = 0;
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent(17);
mostCurrent._acnt = new AutoCompleteEditTextWrapper();
mostCurrent._addbtn = new ButtonWrapper();
_delpic = "delete2.png";
mostCurrent._alienmount = new EditTextWrapper();
mostCurrent._scr = new ScrollViewWrapper();
mostCurrent._billtxt = new EditTextWrapper();
mostCurrent._cash = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._cashname = new AutoCompleteEditTextWrapper();
mostCurrent._cashno = new AutoCompleteEditTextWrapper();
mostCurrent._crdt = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._crvalue = new EditTextWrapper();
mostCurrent._cshcrdt = new AutoCompleteEditTextWrapper();
mostCurrent._date_time = new EditTextWrapper();
mostCurrent._delbtn = new ButtonWrapper();
mostCurrent._detailstxt = new EditTextWrapper();
mostCurrent._doctype = new EditTextWrapper();
mostCurrent._dscnt = new EditTextWrapper();
mostCurrent._dt = new EditTextWrapper();
mostCurrent._editbtn = new ButtonWrapper();
mostCurrent._exitbtn = new ButtonWrapper();
mostCurrent._label10 = new LabelWrapper();
mostCurrent._label12 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label6 = new LabelWrapper();
mostCurrent._label7 = new LabelWrapper();
mostCurrent._label8 = new LabelWrapper();
mostCurrent._label9 = new LabelWrapper();
mostCurrent._localmount = new EditTextWrapper();
mostCurrent._mindsc = new EditTextWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._prntbtn = new ButtonWrapper();
mostCurrent._reftxt = new EditTextWrapper();
mostCurrent._savebtn = new ButtonWrapper();
mostCurrent._srchbtn = new ButtonWrapper();
mostCurrent._table = new LabelWrapper();
mostCurrent._undobtn = new ButtonWrapper();
mostCurrent._srcash = new com.Galrizo.mobile.searchlist();
mostCurrent._srclnt = new com.Galrizo.mobile.searchlist();
mostCurrent._forignfield = new AutoCompleteEditTextWrapper();
mostCurrent._forigntable = new AutoCompleteEditTextWrapper();
mostCurrent._namelist = new List();
mostCurrent._nolist = new List();
mostCurrent._forignnm = new AutoCompleteEditTextWrapper();
mostCurrent._no = new EditTextWrapper();
// Sized for the bill number and document type fields that _setvars places in it.
mostCurrent._txts = new EditTextWrapper[2];
{
for (int i0 = 0;i0 < mostCurrent._txts.length;i0++) {
mostCurrent._txts[i0] = new EditTextWrapper();
}
}
;
mostCurrent._pnlparent = new PanelWrapper();
// Made in code rather than loaded from the layout; _creategrid2 adds it to the activity.
mostCurrent._pnlparent.Initialize(mostCurrent.activityBA,"");
// Index order fixes the column order on screen and in each row map; _settotal reads the value at
// index 2, which is the line total.
_headerstext = new String[11];
Arrays.fill(_headerstext,"");
_headerswidth = new int[11];
_fields = new String[11];
Arrays.fill(_fields,"");
_headerstext[0] = "رقم تسلسلي";
_headerswidth[0] = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
_fields[0] = "SerNo";
_headerstext[1] = " الانتهاء";
_headerswidth[1] = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
_fields[1] = "exp1";
_headerstext[2] = "الاجمالي";
_headerswidth[2] = anywheresoftware.b4a.keywords.Common.DipToCurrent(30);
_fields[2] = "gencost2";
_headerstext[3] = "السعر";
_headerswidth[3] = anywheresoftware.b4a.keywords.Common.DipToCurrent(30);
_fields[3] = "Cost2";
_headerstext[4] = "المجاني";
_headerswidth[4] = anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
_fields[4] = "free2";
_headerstext[5] = "الكمية";
_headerswidth[5] = anywheresoftware.b4a.keywords.Common.DipToCurrent(40);
_fields[5] = "quantity2";
_headerstext[6] = "الوحدة";
_headerswidth[6] = anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
_fields[6] = "Unitname";
_headerstext[7] = "المخزن";
_headerswidth[7] = anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
_fields[7] = "store";
_headerstext[8] = "اسم الصنف";
_headerswidth[8] = anywheresoftware.b4a.keywords.Common.DipToCurrent(100);
_fields[8] = "Prdname";
_headerstext[9] = "رقم الصنف";
_headerswidth[9] = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
_fields[9] = "PrdctNo";
_headerstext[10] = "م";
// The last entry feeds both the delete-button column and the row key.
_headerswidth[10] = anywheresoftware.b4a.keywords.Common.DipToCurrent(2);
_fields[10] = "KeyX";
// hide the serial and expiry columns when those features are off
if (mostCurrent._general._useserial==anywheresoftware.b4a.keywords.Common.False) { 
// A 1dip width with a blank title keeps the column in place, so later indexes don't shift, while
// leaving almost nothing on screen. The two blank titles differ ("" and " "): rows are keyed by title.
_headerswidth[0] = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
_headerstext[0] = "";
};
if (mostCurrent._general._useexp==anywheresoftware.b4a.keywords.Common.False) { 
_headerswidth[1] = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
_headerstext[1] = " ";
};
mostCurrent._adprdct = new ButtonWrapper();
mostCurrent._nextbtn = new ImageViewWrapper();
mostCurrent._prevbtn = new ImageViewWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._formprd = new com.Galrizo.mobile.activityelements();
mostCurrent._costcntrnm = new AutoCompleteEditTextWrapper();
mostCurrent._costcntrno = new AutoCompleteEditTextWrapper();
mostCurrent._edittext1 = new EditTextWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._usertxt = new EditTextWrapper();
return "";
}
/**
 * In add or edit mode, a tapped row button opens the product dialog for that line, using the
 * button's tag as the line key.
 */
public static String  _grdsample_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
if (mostCurrent._form._admod || mostCurrent._form._editmod) { 
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_start_prdact(BA.ObjectToString(_b.getTag()));
};
return "";
}
public static String  _header_click() throws Exception{
return "";
}
/**
 * Menu handlers: connection info and settings open other screens, while connect, contact and exit
 * are delegated to the form and general helpers.
 */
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
 * Signs a quantity for storage. When _qntin is true, 3 (or -3) becomes 3; when it is false, -3.
 * The trailing empty string is returned only if formatting throws.
 */
public static String  _modifyqnt(double _x) throws Exception{
try { 
if (_qntin==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return BA.NumberToString(anywheresoftware.b4a.keywords.Common.Abs(_x));
 }else {
if (true) return BA.NumberToString(-anywheresoftware.b4a.keywords.Common.Abs(_x));
 };
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
 };
return "";
}
/**
 * Places both paging images at the bottom edge of the grid panel and sets each one's enabled state
 * and picture. Previous is off on page 0. Next is on while Page is below rows/PageSize minus 1;
 * for example, 25 rows at size 10 give 1.5, so pages 0 and 1 enable next and page 2 does not.
 */
public static String  _next_prev_paint() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b3 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b4 = null;
_b1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b4 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The four pictures are loaded from general._picdic on every call.
_b1.Initialize(mostCurrent._general._picdic,"Next.gif");
_b2.Initialize(mostCurrent._general._picdic,"NextDisable.gif");
_b3.Initialize(mostCurrent._general._picdic,"Prev.gif");
_b4.Initialize(mostCurrent._general._picdic,"PrevDisable.gif");
mostCurrent._prevbtn.setTop((mostCurrent._pnlparent.getTop()+mostCurrent._pnlparent.getHeight()-mostCurrent._prevbtn.getHeight()));
mostCurrent._nextbtn.setTop(mostCurrent._prevbtn.getTop());
if (mostCurrent._grdsample.Page<=0) { 
mostCurrent._prevbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);}
else {
mostCurrent._prevbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
if (mostCurrent._grdsample.Page<mostCurrent._grdsample.Data.getSize()/(double)mostCurrent._grdsample.PageSize-1) { 
mostCurrent._nextbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._nextbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
if (mostCurrent._nextbtn.getEnabled()) { 
mostCurrent._nextbtn.setBitmap((android.graphics.Bitmap)(_b1.getObject()));
 }else {
mostCurrent._nextbtn.setBitmap((android.graphics.Bitmap)(_b2.getObject()));
 };
if (mostCurrent._prevbtn.getEnabled()) { 
mostCurrent._prevbtn.setBitmap((android.graphics.Bitmap)(_b3.getObject()));
 }else {
mostCurrent._prevbtn.setBitmap((android.graphics.Bitmap)(_b4.getObject()));
 };
return "";
}
/**
 * Advances one page under the same bound that _next_prev_paint uses, then repaints both buttons.
 */
public static String  _nextbtn_click() throws Exception{
if (mostCurrent._grdsample.Page<mostCurrent._grdsample.Data.getSize()/(double)mostCurrent._grdsample.PageSize-1) { 
mostCurrent._grdsample.Page = mostCurrent._grdsample.Page+1;
mostCurrent._grid._refreshgriddata(mostCurrent.activityBA,mostCurrent._grdsample);
mostCurrent._prevbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._nextbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
_next_prev_paint();
return "";
}
/**
 * Goes back one page unless already on page 0, then repaints.
 */
public static String  _prevbtn_click() throws Exception{
if (mostCurrent._grdsample.Page>0) { 
mostCurrent._grdsample.Page = mostCurrent._grdsample.Page-1;
mostCurrent._grid._refreshgriddata(mostCurrent.activityBA,mostCurrent._grdsample);
mostCurrent._nextbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._prevbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
_next_prev_paint();
return "";
}
/**
 * Shows the bill report built from the current form and grid, adding a cash or credit suffix to
 * the document type. It then leaves an update statement in general._printedstatment that marks
 * this bill as printed; the statement is stored, not run, here.
 */
public static String  _prntbtn_click() throws Exception{
com.Galrizo.mobile.reportview _frp = null;
String _s = "";
_frp = new com.Galrizo.mobile.reportview();
_frp._initialize(mostCurrent.activityBA);
_frp._acno = mostCurrent._acnt.getText();
_frp._acname = mostCurrent._cashname.getText();
_frp._billno = mostCurrent._billtxt.getText();
_frp._doctype = _doctp;
if (mostCurrent._cash.getChecked()) { 
_frp._doctype = _frp._doctype+" - نقدا";}
else {
_frp._doctype = _frp._doctype+" - آجل";};
_frp._dt = mostCurrent._dt.getText();
_frp._grd = mostCurrent._grdsample;
_frp._totaltxt = mostCurrent._localmount.getText();
_frp._detailstxt = mostCurrent._detailstxt.getText();
_frp._dscnt = mostCurrent._dscnt.getText();
_frp._showbill();
_s = "";
// statement that marks the bill as printed
_s = "update "+mostCurrent._form._table+"  set printed =1 where no="+_sqltextliteral(mostCurrent._billtxt.getText())+" and doctype like "+_sqltextliteral(_doctp);
mostCurrent._general._printedstatment = _s;
return "";
}
/**
 * Wraps a value in single quotes and doubles each quote inside it, so a'b becomes 'a''b'; null
 * becomes ''.
 */
private static String _sqltextliteral(String _value) {
return "'" + (_value == null ? "" : _value.replace("'", "''")) + "'";
}
/**
 * Resets the start parameters to empty defaults once per process; these defaults apply unless the
 * values are set before the screen starts.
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
 * Switching between cash and credit clears the chosen account, reloads the suggestion lists and
 * focuses the name field. The view-mode check keeps a loaded bill's account when code sets its
 * radio button.
 */
public static String  _radioevent_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbn = null;
_rbn = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rbn = (CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(), (RadioButton) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
if (mostCurrent._form._viewmod==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._cashname.setText(BA.ObjectToCharSequence(""));
mostCurrent._cashno.setText(BA.ObjectToCharSequence(""));
_swichcashandclint();
mostCurrent._form._setfocus((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mostCurrent._cashname.getObject()),anywheresoftware.b4a.keywords.Common.True);
};
return "";
}
/**
 * Returns the form's current value for a field, matched by exact, case-sensitive name, or an empty
 * string when the field is absent. Because an empty result also means a blank value, callers fall
 * back to the stored row when a form field is blank. Each call refreshes the form arrays first.
 */
public static String  _replacevalues(String _field) throws Exception{
int _i = 0;
mostCurrent._form._updatefields();
{
final int limit2 = mostCurrent._form._fields.length-1;
_i = 0 ;
for (;_i <= limit2;_i++) {
if ((_field).equals(mostCurrent._form._fields[_i])) { 
if (true) return mostCurrent._form._values[_i];
 };
 }
};
if (true) return "";
return "";
}
/**
 * In add or edit mode, opens the product dialog for the tapped row, whose tag is its line key.
 */
public static String  _rowevent_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
String[] _vals = null;
String[] _updt = null;
if (mostCurrent._form._admod || mostCurrent._form._editmod) { 
_b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_vals = new String[3];
java.util.Arrays.fill(_vals,"");
_updt = new String[3];
java.util.Arrays.fill(_updt,"");
_start_prdact(BA.ObjectToString(_b.getTag()));
};
return "";
}
/**
 * Writes the staged lines to the target table, one insert per inventory2 row of this bill, but
 * only when general._prodectssale allows it. Column names come from the target table's cursor.
 * Quantity and free values are signed by _modifyqnt, mindsc is the line's share of the discount,
 * and other columns take the form's value when it is non-empty, otherwise the staged row's own
 * value.
 */
public static String  _save() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _f = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _t = null;
String[] _names = null;
String[] _vals = null;
int _i = 0;
int _a = 0;
double _md = 0;
String _s = "";
if (mostCurrent._general._prodectssale(mostCurrent.activityBA)) { 
_beforesave();
_f = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Staged rows of this bill, selected by bill number and document type.
_f = mostCurrent._sqlplus._getrows(mostCurrent.activityBA,"inventory2",mostCurrent._txts,mostCurrent._general._sql1,"");
_t = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Read from the target table only to learn its column names and count; _names and _vals are reused
// for every row.
_t = mostCurrent._sqlplus._getrows(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._table.getTag()),mostCurrent._txts,mostCurrent._general._sql1,"");
_names = new String[_t.getColumnCount()];
java.util.Arrays.fill(_names,"");
_vals = new String[_t.getColumnCount()];
java.util.Arrays.fill(_vals,"");
{
final int limit7 = _f.getRowCount()-1;
_i = 0 ;
for (;_i <= limit7;_i++) {
_f.setPosition(_i);
{
final int limit9 = _t.getColumnCount()-1;
_a = 0 ;
for (;_a <= limit9;_a++) {
_names[_a] = _t.GetColumnName(_a);
if ((_names[_a].toLowerCase()).equals("key")) { 
 // the key column keeps its previous value
 }else 
if ((_names[_a].toLowerCase()).equals("quantity") || (_names[_a].toLowerCase()).equals("free")) { 
// The sign follows _qntin; for example, a staged 3 is stored as -3 when _qntin is false.
_vals[_a] = _modifyqnt(_f.GetDouble(_names[_a]));
 }else 
if ((_names[_a].toLowerCase()).equals("mindsc")) { 
_md = 0;
// Example: a discount fraction of 0.1 on a line with gencost2 of 200 stores 20.
_md = mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._mindsc.getText())*_f.GetDouble("gencost2");
_vals[_a] = BA.NumberToString(_md);
 }else {
_s = _replacevalues(_names[_a]);
if ((_s).equals("") == false) { 
_vals[_a] = _s;}
else {
_vals[_a] = _f.GetString(_names[_a]);};
 };
 }
};
mostCurrent._sqlplus._add(mostCurrent.activityBA,mostCurrent._form._table,_names,_vals,mostCurrent._general._sql1);
 }
};
_f.Close();
_t.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تم الحفظ"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Saves only if the form's checks pass: sets save mode, runs the form's delete step, writes
 * derived values and rows, then locks the form again. _save also calls _beforesave itself, so it
 * runs twice on this path.
 */
public static String  _savebtn_click() throws Exception{
if (mostCurrent._form._testbeforsave()) { 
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
/**
 * Opens the network scan screen.
 */
public static String  _scannt_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._scannet.getObject());
return "";
}
/**
 * Needs the net total that _settotal leaves in localmount, and adds the discount back to get the
 * gross. For example, a discount of 10 on a net of 90 gives 10 / 100 = 0.1; no discount stores 0.
 */
public static String  _setmindscnt() throws Exception{
double _f2 = 0;
_f2 = 0;
// discount as a fraction of the amount before discount
if (mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._dscnt.getText())!=0) { 
_f2 = mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._dscnt.getText())/(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._localmount.getText())+mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._dscnt.getText()));
 };
mostCurrent._mindsc.setText(BA.ObjectToCharSequence(_f2));
return "";
}
/**
 * Adds up the third value of every grid row map (the line total column) into localmount, minus the
 * discount when one is entered. A row whose value cannot be converted is skipped: its exception is
 * recorded and the loop continues. For example, lines of 100 and 50 with a discount of 15 give
 * 135.
 */
public static String  _settotal() throws Exception{
anywheresoftware.b4a.objects.collections.Map _c = null;
int _i = 0;
double _f = 0;
_c = new anywheresoftware.b4a.objects.collections.Map();
_c.Initialize();
_i = 0;
_f = 0;
{
final int limit4 = mostCurrent._grdsample.Data.getSize()-1;
_i = 0 ;
for (;_i <= limit4;_i++) {
_c = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) mostCurrent._grdsample.Data.Get(_i));
try { 
_f = mostCurrent._general._cdbl(mostCurrent.activityBA,BA.ObjectToString(_c.GetValueAt(2)))+_f;
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
 };
 }
};
if ((mostCurrent._dscnt.getText()).equals("") == false) { 
_f = _f-mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._dscnt.getText());
 };
mostCurrent._localmount.setText(BA.ObjectToCharSequence(_f));
// Formatting is applied only once the form helper has been initialized.
if (mostCurrent._form.IsInitialized()) { 
mostCurrent._form._setformat(mostCurrent._localmount,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Fills the arrays like the inner loop of _save, with the mindsc rule but without the key and
 * quantity rules. Every row overwrites the same slots, so after return they hold the last row's
 * values, and an empty cursor leaves them unchanged.
 */
public static String  _setvaluestoarrays(String[] _names,String[] _vals,anywheresoftware.b4a.sql.SQL.CursorWrapper _c) throws Exception{
int _r = 0;
int _i = 0;
String _s = "";
{
final int limit1 = _c.getRowCount()-1;
_r = 0 ;
for (;_r <= limit1;_r++) {
_c.setPosition(_r);
{
final int limit3 = _c.getColumnCount()-1;
_i = 0 ;
for (;_i <= limit3;_i++) {
_names[_i] = _c.GetColumnName(_i);
if ((_names[_i].toLowerCase()).equals("mindsc")) { 
_vals[_i] = BA.NumberToString(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._mindsc.getText())*_c.GetDouble("gencost2"));
 }else {
_s = _replacevalues(_names[_i]);
if ((_s).equals("") == false) { 
_vals[_i] = _s;}
else {
_vals[_i] = _c.GetString(_names[_i]);};
 };
 }
};
 }
};
return "";
}
/**
 * Binds the bill number and document type as the form's identifying fields and hands the grid to
 * the form. The account label is set from the first of three substrings found in the document
 * type; if none is found, the label keeps its layout text.
 */
public static String  _setvars() throws Exception{
mostCurrent._doctype.setText(BA.ObjectToCharSequence(_doctp));
mostCurrent._txts[0] = mostCurrent._billtxt;
mostCurrent._txts[1] = mostCurrent._doctype;
mostCurrent._form._idtexts = mostCurrent._txts;
mostCurrent._form._doctypetxt = mostCurrent._doctype;
mostCurrent._form._grd = mostCurrent._grdsample;
mostCurrent._label10.setText(BA.ObjectToCharSequence(_doctp));
if (_doctp.contains("مشتروات")) { 
mostCurrent._label12.setText(BA.ObjectToCharSequence("المورد\n"+" الصندوق"));
 }else 
if (_doctp.contains("مبيعات")) { 
mostCurrent._label12.setText(BA.ObjectToCharSequence("العميل \n"+" الصندوق"));
 }else 
if (_doctp.contains("مخزني")) { 
mostCurrent._label12.setText(BA.ObjectToCharSequence("الحساب "));
 };
return "";
}
/**
 * Rebuilds the grid rows from inventory2 only when both identifying fields are filled and
 * general._reloadbill is set, and it clears the flag so the next call skips the read. Each row
 * becomes a map from header text to the value of the matching field. The paging buttons and the
 * total are refreshed on every call.
 */
public static String  _showgriddata() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _w = 0;
String _valu = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((mostCurrent._billtxt.getText()).equals("") == false && (mostCurrent._doctype.getText()).equals("") == false) { 
if (mostCurrent._general._reloadbill) { 
_c = mostCurrent._sqlplus._getrows(mostCurrent.activityBA,"inventory2",mostCurrent._txts,mostCurrent._general._sql1,"");
mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._grdsample.Data.Clear();
_c.getRowCount();
{
final int limit9 = _c.getRowCount()-1;
_i = 0 ;
for (;_i <= limit9;_i++) {
_c.setPosition(_i);
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
{
final int limit12 = mostCurrent._headerstext.length-1;
_w = 0 ;
for (;_w <= limit12;_w++) {
_valu = _c.GetString(mostCurrent._fields[_w]);
// The price and line-total columns are formatted with at least one integer digit, at most two
// decimals and grouping, so 1234.567 becomes 1,234.57. A value that is not a number makes
// parseDouble throw.
if ((mostCurrent._headerstext[_w]).equals("السعر")) { 
_valu = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_valu),1,2,0,anywheresoftware.b4a.keywords.Common.True);
 }else 
if ((mostCurrent._headerstext[_w]).equals("الاجمالي")) { 
_valu = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_valu),1,2,0,anywheresoftware.b4a.keywords.Common.True);
 };
_mp.Put((Object)(mostCurrent._headerstext[_w]),_valu);
 }
};
mostCurrent._grdsample.Data.Add(_mp.getObject());
 }
};
_c.Close();
mostCurrent._grid._refreshgriddata(mostCurrent.activityBA,mostCurrent._grdsample);
 };
 };
_next_prev_paint();
_settotal();
return "";
}
/**
 * Enters search mode on a cleared form with the bill number field enabled; pressing Enter in that
 * field then runs _view.
 */
public static String  _srchbtn_click() throws Exception{
_clear();
mostCurrent._form._srchmod = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._sqlplus._setmax2(mostCurrent.activityBA,mostCurrent._billtxt,mostCurrent._table,mostCurrent._doctype,0);
mostCurrent._billtxt.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._form._setfocus(mostCurrent._billtxt,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Passes the bill number, document type, rate and line key to the product dialog's globals, then
 * opens it. An empty key calls its AddBtn_click through CallSubDelayed, which first starts that
 * screen if needed; a non-empty key just starts it to edit that line.
 */
public static String  _start_prdact(String _keyx) throws Exception{
mostCurrent._prodectsdialog._docno = mostCurrent._billtxt.getText();
mostCurrent._prodectsdialog._doctp = mostCurrent._doctype.getText();
mostCurrent._prodectsdialog._crv = mostCurrent._crvalue.getText();
mostCurrent._prodectsdialog._keyx = _keyx;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("الرجاء الانتظار ..."),anywheresoftware.b4a.keywords.Common.True);
if ((_keyx).equals("")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._prodectsdialog.getObject(),"AddBtn_click");
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._prodectsdialog.getObject());
 };
return "";
}
/**
 * Sets up the account fields for the current payment choice: cash uses the cash lists and the
 * Cashers table, while credit or no choice uses the client lists and _clinttb. The chosen table
 * and number field are then written into placeholders of cashno's tag.
 */
public static String  _swichcashandclint() throws Exception{
if (mostCurrent._cash.getChecked()) { 
// The hidden field holds 1 for cash and 2 for credit.
mostCurrent._cshcrdt.setText(BA.ObjectToCharSequence(1));
mostCurrent._cashname.SetItems2(processBA,mostCurrent._srcash._names,(Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._cashno.SetItems2(processBA,mostCurrent._srcash._numbers,(Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._forigntable.setText(BA.ObjectToCharSequence("Cashers"));
mostCurrent._forignfield.setText(BA.ObjectToCharSequence("CashNo"));
mostCurrent._forignnm.setText(BA.ObjectToCharSequence("CashName"));
 }else 
if (mostCurrent._crdt.getChecked()) { 
mostCurrent._cshcrdt.setText(BA.ObjectToCharSequence(2));
mostCurrent._cashname.SetItems2(processBA,mostCurrent._srclnt._names,(Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._cashno.SetItems2(processBA,mostCurrent._srclnt._numbers,(Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._forigntable.setText(BA.ObjectToCharSequence(_clinttb));
mostCurrent._forignfield.setText(BA.ObjectToCharSequence(_clintno));
mostCurrent._forignnm.setText(BA.ObjectToCharSequence(_clintnm));
 }else {
mostCurrent._cshcrdt.setText(BA.ObjectToCharSequence(2));
mostCurrent._cashname.SetItems2(processBA,mostCurrent._srclnt._names,(Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._cashno.SetItems2(processBA,mostCurrent._srclnt._numbers,(Typeface)(mostCurrent._general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),mostCurrent._general._textcolor(mostCurrent.activityBA));
mostCurrent._forigntable.setText(BA.ObjectToCharSequence(_clinttb));
mostCurrent._forignfield.setText(BA.ObjectToCharSequence(_clintno));
mostCurrent._forignnm.setText(BA.ObjectToCharSequence(_clintnm));
 };
mostCurrent._cashno.setTag(mostCurrent._sqlplus._replacehashtag(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._cashno.getTag()),"ForignTable",mostCurrent._forigntable.getText()));
mostCurrent._cashno.setTag(mostCurrent._sqlplus._replacehashtag(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._cashno.getTag()),"ForignField",mostCurrent._forignfield.getText()));
return "";
}
/**
 * Moves entry along a fixed chain on Enter: bill number to reference (or to _view in search mode),
 * reference to date, date to account name, account fields through lookups, detail opens the
 * product dialog, and rate goes to detail.
 */
public static String  _textevent_enterpressed() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
// Entering a name looks up its number, and entering a number looks up its name, in the table
// chosen by _swichcashandclint. On a match, general fills the rate, cost center and account
// fields.
if (_edt.equals((android.widget.EditText)(mostCurrent._cashname.getObject()))) { 
if (mostCurrent._sqlplus._getno(mostCurrent.activityBA,mostCurrent._cashname.getText(),(EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mostCurrent._cashno.getObject()),mostCurrent._forigntable.getText(),mostCurrent._forignnm.getText(),mostCurrent._forignfield.getText())) { 
mostCurrent._general._set_cash_clint_bank_dealer(mostCurrent.activityBA,mostCurrent._form._savemod,mostCurrent._forigntable.getText(),mostCurrent._cashno.getText(),mostCurrent._crvalue,(EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mostCurrent._costcntrnm.getObject()),(EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mostCurrent._acnt.getObject()));
 };
 }else 
if (_edt.equals((android.widget.EditText)(mostCurrent._cashno.getObject()))) { 
if (mostCurrent._sqlplus._getname2(mostCurrent.activityBA,mostCurrent._cashno.getText(),(EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mostCurrent._cashname.getObject()),mostCurrent._forigntable.getText(),mostCurrent._forignnm.getText(),mostCurrent._forignfield.getText())) { 
mostCurrent._general._set_cash_clint_bank_dealer(mostCurrent.activityBA,mostCurrent._form._savemod,mostCurrent._forigntable.getText(),mostCurrent._cashno.getText(),mostCurrent._crvalue,(EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mostCurrent._costcntrnm.getObject()),(EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mostCurrent._acnt.getObject()));
 };
 }else 
if (_edt.equals((android.widget.EditText)(mostCurrent._costcntrnm.getObject()))) { 
// Cost centers are looked up in CostCenters by name or number, and focus then moves to the detail
// field.
if (mostCurrent._sqlplus._getno(mostCurrent.activityBA,mostCurrent._costcntrnm.getText(),(EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mostCurrent._costcntrno.getObject()),"CostCenters","name","no")) { 
mostCurrent._form._setfocus(mostCurrent._detailstxt,anywheresoftware.b4a.keywords.Common.True);
 };
 }else 
if (_edt.equals((android.widget.EditText)(mostCurrent._costcntrno.getObject()))) { 
if (mostCurrent._sqlplus._getname2(mostCurrent.activityBA,mostCurrent._costcntrno.getText(),(EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mostCurrent._costcntrnm.getObject()),"CostCenters","name","no")) { 
mostCurrent._form._setfocus(mostCurrent._detailstxt,anywheresoftware.b4a.keywords.Common.True);
 };
 }else 
if (_edt.equals(mostCurrent._billtxt)) { 
if (mostCurrent._form._srchmod==anywheresoftware.b4a.keywords.Common.True) { 
_view();}
else {
mostCurrent._form._setfocus(mostCurrent._reftxt,anywheresoftware.b4a.keywords.Common.True);};
 }else 
if (_edt.equals(mostCurrent._reftxt)) { 
mostCurrent._form._setfocus(mostCurrent._dt,anywheresoftware.b4a.keywords.Common.True);
 }else 
if (_edt.equals(mostCurrent._dt)) { 
mostCurrent._form._setfocus((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mostCurrent._cashname.getObject()),anywheresoftware.b4a.keywords.Common.True);
 }else 
if (_edt.equals(mostCurrent._detailstxt)) { 
// Enter in the detail field drops its focus and starts a new product line.
mostCurrent._form._setfocus(_edt,anywheresoftware.b4a.keywords.Common.False);
_adprdct_click();
 }else 
if (_edt.equals(mostCurrent._crvalue)) { 
mostCurrent._form._setfocus(mostCurrent._detailstxt,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * On gaining focus, the cash fields refresh their lists, and an empty detail field gets a default
 * text built from the document type and bill number. The date field is passed to
 * general._addyeartodate on both gain and loss of focus, and non-empty text is selected.
 */
public static String  _textevent_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
anywheresoftware.b4a.objects.IME _k = null;
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_k = new anywheresoftware.b4a.objects.IME();
_k.Initialize("");
// skip the cost-center fields when no cost centers exist
if ((_edt.equals((android.widget.EditText)(mostCurrent._costcntrnm.getObject())) || _edt.equals((android.widget.EditText)(mostCurrent._costcntrno.getObject()))) && _hasfocus) { 
if (mostCurrent._sqlplus._therecostcntrs(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._form._setfocus(mostCurrent._detailstxt,_hasfocus);
 };
 };
if (_hasfocus) { 
if (_edt.equals((android.widget.EditText)(mostCurrent._cashno.getObject())) || _edt.equals((android.widget.EditText)(mostCurrent._cashname.getObject()))) { 
_swichcashandclint();
 }else 
if (_edt.equals(mostCurrent._detailstxt)) { 
if ((mostCurrent._detailstxt.getText()).equals("")) { 
mostCurrent._detailstxt.setText(BA.ObjectToCharSequence(mostCurrent._doctype.getText()+" رقم "+mostCurrent._billtxt.getText()));};
 };
 };
if (_edt.equals(mostCurrent._dt)) { 
mostCurrent._general._addyeartodate(mostCurrent.activityBA,mostCurrent._dt,_hasfocus);};
mostCurrent._form._selectall(_edt,_hasfocus);
if ((_edt.getText()).equals("") == false) { 
_edt.SelectAll();};
return "";
}
/**
 * Picking a suggestion acts like pressing Enter in that field.
 */
public static String  _textevent_itemclick(String _text) throws Exception{
_textevent_enterpressed();
return "";
}
/**
 * Ignores events whose new text equals the inserted text. In view mode the rate field is shown
 * only when its value is neither 0 nor 1, so 3.75 is shown and 1 is hidden. The hidden cash/credit
 * field ticks the matching radio button when it receives 1 or 2. Outside view mode, typed date
 * text goes to stylemdl._completedate.
 */
public static String  _textevent_textchanged(String _text,String _texttoinsert) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
if (_text.equals(_texttoinsert) == false) { 
if (_edt.equals(mostCurrent._crvalue) && mostCurrent._form._viewmod==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._crvalue.setVisible(mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._crvalue.getText())!=1 && mostCurrent._general._cdbl(mostCurrent.activityBA,mostCurrent._crvalue.getText())!=0);
mostCurrent._crvalue.BringToFront();
 }else 
if (_edt.equals((android.widget.EditText)(mostCurrent._cshcrdt.getObject()))) { 
if ((_texttoinsert).equals(BA.NumberToString(1))) { 
if (mostCurrent._cash.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._cash.setChecked(anywheresoftware.b4a.keywords.Common.True);};
 };
if ((_texttoinsert).equals(BA.NumberToString(2))) { 
if (mostCurrent._crdt.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._crdt.setChecked(anywheresoftware.b4a.keywords.Common.True);};
 };
 };
if (mostCurrent._form._viewmod==anywheresoftware.b4a.keywords.Common.False) { 
if (_edt.equals(mostCurrent._dt) && (_texttoinsert).equals("") == false) { 
mostCurrent._stylemdl._completedate(mostCurrent.activityBA,_edt,_text,_texttoinsert);};
 };
 };
return "";
}
public static String  _undobtn_click() throws Exception{
mostCurrent._form._enablebuttons(mostCurrent._undobtn);
return "";
}
/**
 * Loads a stored bill into the staging table: deletes this bill's inventory2 rows, copies each row
 * of the form's query with eight display columns added, then reloads the grid and looks up the
 * account and cost-center names. When the query returns no rows, only the cursor is closed.
 */
public static String  _view() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String[] _names = null;
String[] _vals = null;
int _i = 0;
int _a = 0;
com.Galrizo.mobile.prodectobj _prdct = null;
double _quntn = 0;
double _crdt = 0;
double _gen = 0;
// Stale staged lines of this bill are cleared first, so loading it twice does not duplicate them.
mostCurrent._sqlplus._delete(mostCurrent.activityBA,"inventory2",mostCurrent._form._idtexts,mostCurrent._general._sql1);
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = mostCurrent._form._view();
// room for the extra display columns added after the cursor's own columns
_names = new String[_c.getColumnCount()+9];
java.util.Arrays.fill(_names,"");
_vals = new String[_c.getColumnCount()+9];
java.util.Arrays.fill(_vals,"");
_i = 0;
_a = 0;
if (_c.getRowCount()>0) { 
{
final int limit4 = _c.getRowCount()-1;
_i = 0 ;
for (;_i <= limit4;_i++) {
_c.setPosition(_i);
{
final int limit6 = _c.getColumnCount()-1;
_a = 0 ;
for (;_a <= limit6;_a++) {
_names[_a] = _c.GetColumnName(_a);
_vals[_a] = _c.GetString(_names[_a]);
 }
};
// After the copy loop, _a equals the column count, so the extra columns go to slots count+1
// through count+8; with 12 columns that is slots 13 to 20 of 21.
_prdct = new com.Galrizo.mobile.prodectobj();
_prdct._initialize(processBA,_c.GetString("PrdctNo"),"");
// Stored quantities are in base units and signed; the display divides by the unit's package and
// drops the sign, so -24 with a package of 12 shows 2.
_quntn = Double.parseDouble(_c.GetString("quantity"))/_prdct._getpakage(_c.GetString("Unit"));
_names[(_a+1)] = "quantity2";
_vals[(_a+1)] = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Abs(_quntn));
_crdt = Double.parseDouble(_c.GetString("Free"))/_prdct._getpakage(_c.GetString("Unit"));
_names[(_a+2)] = "free2";
_vals[(_a+2)] = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Abs(_crdt));
// The unit price is the base cost times the package, 1.5 × 12 = 18; the line total is the cost
// times the base quantity without its sign, 1.5 × 24 = 36.
_gen = Double.parseDouble(_c.GetString("Cost"))*_prdct._getpakage(_c.GetString("Unit"));
_names[(_a+3)] = "Cost2";
_vals[(_a+3)] = BA.NumberToString(_gen);
_gen = Double.parseDouble(_c.GetString("Cost"))*Double.parseDouble(_c.GetString("quantity"));
_names[(_a+4)] = "gencost2";
_vals[(_a+4)] = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Abs(_gen));
_names[(_a+5)] = "PrdName";
_vals[(_a+5)] = _prdct._name;
_names[(_a+6)] = "UnitName";
_vals[(_a+6)] = mostCurrent._sqlplus._getname(mostCurrent.activityBA,"PrdUnt",_c.GetString("Unit"),"","");
_names[(_a+7)] = "StoreName";
_vals[(_a+7)] = mostCurrent._sqlplus._getname(mostCurrent.activityBA,"Stores",_c.GetString("store"),"","");
_names[(_a+8)] = "KeyX";
// The row index becomes the line key that grid rows and deletions refer to.
_vals[(_a+8)] = BA.NumberToString(_i);
mostCurrent._sqlplus._add(mostCurrent.activityBA,"inventory2",_names,_vals,mostCurrent._general._sql1);
 }
};
mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.True;
_showgriddata();
_swichcashandclint();
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,mostCurrent._cashno.getText(),(EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mostCurrent._cashname.getObject()),mostCurrent._forigntable.getText(),mostCurrent._forignnm.getText(),mostCurrent._forignfield.getText());
if ((mostCurrent._costcntrno.getText()).equals("") == false) { 
mostCurrent._sqlplus._getname2(mostCurrent.activityBA,mostCurrent._costcntrno.getText(),(EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mostCurrent._costcntrnm.getObject()),"CostCenters","name","no");
 };
mostCurrent._form._enablebuttons(mostCurrent._srchbtn);
 };
_c.Close();
return "";
}
/**
 * Opens a given bill. Search mode clears the form first, so the number is set after it; _view then
 * loads the bill and the keyboard is hidden.
 */
public static String  _viewx(String _b) throws Exception{
IME _k = null;
_srchbtn_click();
mostCurrent._billtxt.setText(BA.ObjectToCharSequence(_b));
_view();
_k = new IME();
_k.HideKeyboard(mostCurrent.activityBA);
return "";
}
}
