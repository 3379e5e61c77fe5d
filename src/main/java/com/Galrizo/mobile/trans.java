/*
 * Drives an Android screen that syncs locally stored documents with a remote server and shows each
 * document's result in a grid. The lifecycle methods build a process-wide BA and a per-instance
 * activityBA, then raise named events such as activity_create that dispatch to the static
 * underscore methods. Those methods share state through static fields and the mostCurrent
 * instance, so they only work once an instance has finished its first layout. A sync is a packet
 * exchange: _addbtn_click asks the server to open the database, _packetarrived reacts to each
 * reply by operation name, _buildtranssql writes pending rows as insert statements to a file for
 * the connection service to send, and per-document replies update the source tables, the
 * AndrOperations log and the grid.
 */
package com.Galrizo.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class trans extends Activity implements B4AActivity{
	/**
	 * The instance currently in front, set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set. Every static event method reaches its views and helpers through it, so it
	 * must be non-null when they run.
	 */
	public static trans mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a non-zero layout width; onCreate resets it so each new
	 * instance waits for its own layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; it is passed on as the firstTime
	 * argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and reused by later instances; it reads this
	 * class's subs and routes every raised event.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to layout, created in afterFirstLayout, so it stays null until the
	 * first layout pass ends.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process as paused.
     */
    public static boolean dontPause;
    /**
     * Cached answers to whether activity_keypress and activity_keyup subs exist; null means not
     * checked yet, so each lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Layout name; _activity_create replaces an empty value with the default, so setting it
     * beforehand loads another layout.
     */
    public static String _lyout = "";
public static String _doctp = "";
public static boolean _dontshow = false;
public static boolean _qntin = false;
public static String _clinttb = "";
public static String _clintno = "";
public static String _clintnm = "";
public static SQL _objdb = null;
/**
 * Latest parsed server reply, replaced by each AskTrans, transstart and transing packet.
 */
public static com.Galrizo.mobile.trans._operationresult _rsl = null;
public static boolean _frst = false;
public static boolean _frst2 = false;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.Timer _styletimer = null;
public static anywheresoftware.b4a.objects.SMB _smb1 = null;
/**
 * Created with a 400 ms interval and enabled in _activity_create; each tick restyles the connect
 * button from the shared connection flag.
 */
public static anywheresoftware.b4a.objects.Timer _testcontimer = null;
/**
 * Sync icon edge in pixels, set from 25 dip in _globals; the sync column width is derived from it.
 */
public static int _imagesize = 0;
public static String _delpic = "";
public static String _falsepic = "";
public static String _truepic = "";
public static int _waitetime = 0;
/**
 * Seconds left on the yes/no prompt: _showmsg sets 10 and each TimerMsg tick counts down, treating
 * zero as a No answer.
 */
public static int _tmint = 0;
/**
 * Parallel arrays: entry i gives a grid header, its base width and the AndrOperations column shown
 * under it. They must stay the same length and order, because _creategrid2 and _showgriddata index
 * all three together.
 */
public static String[] _headerstext = null;
public static int[] _headerswidth = null;
public static String[] _fields = null;
public static long _p = 0L;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Grid descriptor holding the columns, the row maps in Data and the parent panel; each row is a
 * map keyed by header text.
 */
public com.Galrizo.mobile.grid._tgrid _grdsample = null;
/**
 * Shared form helper that holds the add, edit, search and view modes, handles focus and enables
 * buttons for this screen.
 */
public com.Galrizo.mobile.activityelements _form = null;
public anywheresoftware.b4a.objects.ButtonWrapper _addbtn = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr = null;
public anywheresoftware.b4a.objects.EditTextWrapper _billtxt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _date_time = null;
public anywheresoftware.b4a.objects.ButtonWrapper _editbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _exitbtn = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _prntbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _srchbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _table = null;
public anywheresoftware.b4a.objects.ButtonWrapper _undobtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _no = null;
/**
 * One-second countdown behind the yes/no panel, created on first use by _showmsg.
 */
public anywheresoftware.b4a.objects.Timer _timermsg = null;
/**
 * Created by _showprog with a 500 ms interval; each tick copies the shared transfer progress into
 * the progress bar.
 */
public anywheresoftware.b4a.objects.Timer _timerprog = null;
/**
 * Key text boxes handed to the form helper and to the row query; after _setvars it holds only
 * _billtxt.
 */
public anywheresoftware.b4a.objects.EditTextWrapper[] _txts = null;
/**
 * Panel hosting the grid, added by _creategrid2 between the connect button and the add button.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlparent = null;
public anywheresoftware.b4a.objects.EditTextWrapper _usertxt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _askconnect = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _disconnect = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _maintbbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _nobtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _yesbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _msglbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _tmlbl = null;
public anywheresoftware.b4a.objects.PanelWrapper _msgpnl = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprog = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlprog = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dt2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _updtbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _label11 = null;
public com.Galrizo.mobile.main _main = null;
public com.Galrizo.mobile.purchase _purchase = null;
public com.Galrizo.mobile.sales _sales = null;
public com.Galrizo.mobile.stores _stores = null;
public com.Galrizo.mobile.grid _grid = null;
public com.Galrizo.mobile.installutilitys _installutilitys = null;
public com.Galrizo.mobile.webv _webv = null;
public com.Galrizo.mobile.totals _totals = null;
public com.Galrizo.mobile.conservice _conservice = null;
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
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Claimed first so that the layout callback and later checks can tell whether they still
	// belong to the front instance.
	mostCurrent = this;
	// Only the first instance in the process builds processBA; later instances reuse it and
	// instead finish an earlier instance that paused without finishing.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.Galrizo.mobile", "com.Galrizo.mobile.trans");
		processBA.loadHtSubs(this.getClass());
		BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
			BA.LogInfo("Killing previous instance (trans).");
			p.finish();
		}
	}
	// The process is kept marked as paused until afterFirstLayout switches it back after
	// activity_create has run.
	processBA.setActivityPaused(true);
	processBA.runHook("oncreate", this, null);
	// Cleared until afterFirstLayout stores a weak reference to the new instance's BA.
	processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	// The view size is not known yet; WaitForLayout polls every 5 ms until the layout has a width.
	// It is posted only when startFromActivity returns true; otherwise wl stays with the starter
	// helper, which received it as an argument.
	afterFirstLayout = false;
	WaitForLayout wl = new WaitForLayout();
	if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		BA.handler.postDelayed(wl, 5);
}
/**
 * Polls until the layout has a non-zero width, pins the measured height and width into the layout
 * params and calls afterFirstLayout once. It stops early when layout already happened or no
 * instance is current, so extra posts do no harm.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Copying the measured size into the params keeps the layout at that size from now on.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Builds the activity BA and wrapper, runs the global initializers, then raises activity_create
 * followed by activity_resume. The mostCurrent checks at the start and after activity_create skip
 * the work or the resume when a newer instance has taken over meanwhile.
 */
private void afterFirstLayout() {
	if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "com.Galrizo.mobile", "com.Galrizo.mobile.trans");
	processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
	// View ids restart at zero for each new activity BA.
	ViewWrapper.lastId = 0;
	_activity = new ActivityWrapper(activityBA, "activity");
	Msgbox.isDismissing = false;
	// In shell mode the lifecycle is also announced through the SHELL and CREATE events and the
	// activity wrapper is reinitialized for the shell.
	if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.Galrizo.mobile.trans", processBA, activityBA, _activity, Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
	}
	// Process globals come before the activity globals, so process-wide fields exist when _globals
	// and activity_create read them.
	initializeProcessGlobals();
	initializeGlobals();

	BA.LogInfo("** Activity (trans) Create, isFirst = " + isFirst + " **");
	processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	// Cleared after the first create so later instances receive false.
	isFirst = false;
	if (this != mostCurrent)
		return;
	processBA.setActivityPaused(false);
	BA.LogInfo("** Activity (trans) Resume **");
	processBA.raiseEvent(null, "activity_resume");
	// On API 11 and later the options menu is rebuilt by reflection so items added during
	// activity_create appear.
	if (Build.VERSION.SDK_INT >= 11) {
		try {
			Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
/**
 * Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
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
		MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				if (bmi.addToBar) {
					// 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, set through reflection for items
					// flagged addToBar.
					MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Event names are lowercased to match the lowercase sub names, so an item event MnuExit
		// raises mnuexit_click and reaches _mnuexit_click.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	return true;
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// The home button raises activity_actionbarhomeclick; other items are handled by their own
	// click listeners.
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
 * Turns a menu click into the item's eventName_click event with the title as sender, and always
 * reports the click as handled.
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
	return trans.class;
}

/**
 * Parsed server reply for one operation: ResultCase picks the branch taken in _packetarrived and
 * is written into Trans by _markdoc, ResultmSG is shown to the user, and DocType with DocNo locate
 * the document.
 */
public static class _operationresult{
public boolean IsInitialized;
public int ResultCase;
public String ResultmSG;
public String DocType;
public String DocNo;
/**
 * Sets IsInitialized and empty defaults; a bare new instance keeps null strings and IsInitialized
 * false.
 */
public void Initialize() {
IsInitialized = true;
ResultCase = 0;
ResultmSG = "";
DocType = "";
DocNo = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Loads the layout, wires the form helper, builds the grid and starts the connection-status timer.
 * The form starts disabled and the connect button in its off style until the first timer tick
 * reads the real state.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if ((_lyout).equals("")) { 
_lyout = "Trans";};
mostCurrent._activity.LoadLayout(_lyout,mostCurrent.activityBA);
// The form helper needs the views from the loaded layout, so it must follow LoadLayout.
mostCurrent._form._initialize(mostCurrent.activityBA,mostCurrent._activity);
_creategrid2();
// The form backup is saved only on the first create of the process.
if (_firsttime) { 
mostCurrent._form._saveactbackup();
 };
_setvars();
mostCurrent._form._enable(anywheresoftware.b4a.keywords.Common.False);
_btnstylex(mostCurrent._askconnect,"off");
// The timer is a process global, so it is created once and later creates only enable it again.
if (_testcontimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_testcontimer.Initialize(processBA,"TestConTimer",(long) (400));};
_testcontimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// When another screen has set the shared exit flag, this screen closes as soon as it resumes.
if (mostCurrent._general._gexit) { 
mostCurrent._activity.Finish();};
return "";
}
/**
 * Starts a sync. The button is disabled first so a second tap cannot start another, and re-enabled
 * when the server readiness or remote version check fails. On success only the opendb request is
 * sent; the reply comes back through _packetarrived, which continues the flow.
 */
public static String  _addbtn_click() throws Exception{
mostCurrent._addbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._general._testserverready(mostCurrent.activityBA)) { 
if (mostCurrent._general._testremotverdate(mostCurrent.activityBA)) { 
// Packets are key=value pairs each ended by '#', the same form _packetarrived reads back with
// _splithashtag.
mostCurrent._general._sendpocket(mostCurrent.activityBA,"theoprtn=opendb#");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("بانتظار الرد"),anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._addbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
mostCurrent._addbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Adds one grid column. The sync column ignores the given width and uses two icons plus twice the
 * grid spacing, with an icon and a minimum height; other columns add 50 dip to the given width and
 * size their height to content. Example: a 200 dip width becomes 250 dip.
 */
public static String  _addheader(String _header,int _width,String _field) throws Exception{
com.Galrizo.mobile.grid._tcolumn _col = null;
_col = new com.Galrizo.mobile.grid._tcolumn();
_width = _width+anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
// Matched by substring, so any header containing this text becomes the sync column; _showgriddata
// uses the same test to put icons in its cells.
if (_header.contains("مزامنة")) { 
_col = new com.Galrizo.mobile.grid._tcolumn();
mostCurrent._grid._initializecolumn(mostCurrent.activityBA,_col,_header,"م",_header,"colTarans",(_imagesize*2+mostCurrent._grid._spacing*2),mostCurrent._grid._gimage,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_col.MinHeight = _imagesize;
_col.Icon = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(mostCurrent._general._picdic,_truepic,_imagesize,_imagesize);
mostCurrent._grdsample.Columns.Add(_col);
 }else {
_col.AutoHeight = anywheresoftware.b4a.keywords.Common.True;
// Clicks on ordinary cells raise RowEvent, handled by _rowevent_click; sync cells use the
// colTarans event name instead.
mostCurrent._grid._initializecolumn(mostCurrent.activityBA,_col,_header,"م",_header,"RowEvent",_width,mostCurrent._grid._glabel,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._grdsample.Columns.Add(_col);
 };
return "";
}
/**
 * Toggles the connection: disconnects when the shared flag says connected, otherwise starts the
 * connection service. The button's look is updated later by the status timer, not here.
 */
public static String  _askconnect_click() throws Exception{
if (mostCurrent._general._isconnected) { 
_disconnect_click();
 }else {
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._conservice.getObject());
 };
return "";
}
public static String  _askconnect_longclick() throws Exception{
_askconnect_click();
return "";
}
/**
 * Loads the image named by the state text plus .png from the shared picture folder and sets it as
 * the button background, so "on" and "off" pick on.png and off.png.
 */
public static String  _btnstylex(anywheresoftware.b4a.objects.ButtonWrapper _btn,String _sthiko) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpx = null;
_bmp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpx = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpx.Initialize(mostCurrent._general._picdic,_sthiko+".png");
_bmp.Initialize((android.graphics.Bitmap)(_bmpx.getObject()));
_btn.setBackground(_bmp.getObject());
return "";
}
/**
 * Starts the resumable export. It returns at the first Sleep and the rest continues later on the
 * main thread, so the file is not yet written when this method returns.
 */
public static void  _buildtranssql() throws Exception{
ResumableSub_BuildTransSql rsub = new ResumableSub_BuildTransSql(null);
rsub.resume(processBA, null);
}
// Writes an insert statement for every row with TRANS=0 in the document tables to Sq.txt, then sends that file.
public static class ResumableSub_BuildTransSql extends BA.ResumableSub {
public ResumableSub_BuildTransSql(com.Galrizo.mobile.trans parent) {
this.parent = parent;
}
com.Galrizo.mobile.trans parent;
/**
 * Source tables scanned in order; rows with TRANS=0 in each are exported.
 */
String[] _tabels = null;
/**
 * False until the first statement is written. It is passed inverted to the file writer, so only
 * the first statement gets true there, and at the end it decides whether anything is sent.
 */
boolean _dotranse = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
String _sq = "";
String _fld = "";
String _vlu = "";
String _fl = "";
String _vl = "";
/**
 * Per-column pairs from _getcoltypes where index 1 holds the declared type used for quoting;
 * replaced for each table, so the 99 placeholder rows only exist until the first table is read.
 */
String[][] _coltypes = null;
int _i = 0;
int _i2 = 0;
int _i3 = 0;
/**
 * Loop bounds and steps live in fields because each loop spans several resume calls across Sleep.
 */
int tableStep;
int tableLimit;
int rowStep;
int rowLimit;
int columnStep;
int columnLimit;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// State 1 is set first but replaced by 50 before the Sleep, so the resume lands on 50, which
// forwards to 1.
case 0:
this.state = 1;
_tabels = new String[7];
java.util.Arrays.fill(_tabels,"");
_dotranse = false;
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sq = "";
_fld = "";
_vlu = "";
_fl = "";
_vl = "";
_coltypes = new String[99][];
{
int count = _coltypes.length;
for (int index = 0;index < count;index++) {
_coltypes[index] = new String[2];
java.util.Arrays.fill(_coltypes[index],"");
}
}
;
_tabels[0] = "Rec";
_tabels[1] = "Rceiving";
_tabels[2] = "Give";
_tabels[3] = "GetChick";
_tabels[4] = "GivChik";
_tabels[5] = "inventory1";
_tabels[6] = "ClintsOrders";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("جاري تحضير البيانات"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._progressbar1.setProgress(0);
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._progressbar1.BringToFront();
// A 200 ms pause lets the dialog and progress bar draw before the first query.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,200);
this.state = 50;
return;

case 1:
this.state = 43;
tableStep = 1;
// Runs over all seven tables, _i from 0 to 6.
tableLimit = _tabels.length-1;
_i = 0;
this.state = 51;
break;

case 3:
this.state = 4;
_coltypes = mostCurrent._sqlplus._getcoltypes(mostCurrent.activityBA,_tabels[_i]);
// Only rows with TRANS=0 are exported; rows whose Trans was set to another value by _markdoc or
// _stoprejecteddoc are skipped until reset to 0.
_sq = " select * from "+_tabels[_i]+" WHERE   TRANS =0";
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._general._sql1.ExecQuery(_sq));
_cr.setPosition(0);
break;

case 4:
this.state = 42;
rowStep = 1;
// rowLimit is -1 for an empty table, so state 53 goes straight to 42 and only closes the cursor.
rowLimit = _cr.getRowCount()-1;
_i2 = 0;
this.state = 53;
break;

case 6:
this.state = 7;
_cr.setPosition(_i2);
_fld = "";
_vlu = "";
mostCurrent._progressbar1.setProgress(_i2);
// A 50 ms pause per row keeps the screen responsive; a table of 100 pending rows takes at least 5
// seconds.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 55;
return;

case 7:
this.state = 41;
columnStep = 1;
// Columns run from 0 to the column count minus one; _coltypes must list columns in the same order
// so index _i3 matches.
columnLimit = _cr.getColumnCount()-1;
_i3 = 0;
this.state = 56;
break;

case 9:
this.state = 10;
_fl = _cr.GetColumnName(_i3);
_vl = _cr.GetString2(_i3);
break;

case 10:
this.state = 15;
// Null and empty values are both written as 0, so a text column holding NULL or an empty string is
// exported as '0' after quoting.
if (_vl== null) { 
this.state = 12;
}
break;

case 12:
this.state = 15;
_vl = BA.NumberToString(0);
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 21;
if ((_vl).equals("")) { 
this.state = 18;
}
break;

case 18:
this.state = 21;
_vl = BA.NumberToString(0);
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 27;
// A column whose name is a number gets backquotes, so a column named 5 is written as `5`.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_cr.GetColumnName(_i3))) { 
this.state = 24;
}
break;

case 24:
this.state = 27;
_fl = "`"+_fl+"`";
break;

case 27:
this.state = 28;
break;

case 28:
this.state = 31;
// Columns named delete or date, in any case, are backquoted so they read as identifiers in the
// statement.
if (_fl.toLowerCase().equals("delete") || _fl.toLowerCase().equals("date")) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
_fl = "`"+_fl+"`";
break;

case 31:
this.state = 36;
// Only INTEGER and REAL columns, compared case-insensitively, stay bare; every other type is
// wrapped in single quotes with inner quotes doubled. Example: it's becomes 'it''s'.
if (!_coltypes[_i3][1].toUpperCase().equals("INTEGER") && !_coltypes[_i3][1].toUpperCase().equals("REAL")) { 
this.state = 33;
}
break;

case 33:
this.state = 36;
_vl = "'"+_vl.replace("'","''")+"'";
break;

case 36:
this.state = 37;
_fld = _fld+_fl;
_vlu = _vlu+_vl;
break;

case 37:
this.state = 40;
// Commas go between columns only, never after the last one.
if (_i3<_cr.getColumnCount()-1) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
_fld = _fld+",";
_vlu = _vlu+",";
break;

case 40:
this.state = 57;
break;

case 41:
this.state = 54;
// Example: table Give with columns no INTEGER and name TEXT holding 5 and x yields insert into
// Give (no,name) values (5,'x').
_sq = "insert into "+_tabels[_i];
_sq = _sq+" ("+_fld+") values ("+_vlu+")";
mostCurrent._general._wriestringtofile(mostCurrent.activityBA,_sq,"Sq.txt",anywheresoftware.b4a.keywords.Common.Not(_dotranse));
_dotranse = anywheresoftware.b4a.keywords.Common.True;
break;

case 42:
this.state = 52;
// Closed after each table, before the next query replaces _cr.
_cr.Close();
break;

case 43:
this.state = 44;
// Progress UI is hidden before deciding whether anything is sent.
_hideprog();
break;

case 44:
this.state = 49;
if (_dotranse) { 
this.state = 46;
}else {
this.state = 48;
}
break;

case 46:
this.state = 49;
// The send is queued to the connection service through CallSubDelayed3, so it runs after this
// resume returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,mostCurrent._conservice.getObject(),"SendFile",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"sq.txt");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("جاري ارسال البيانات"),anywheresoftware.b4a.keywords.Common.False);
break;

// With nothing pending, dialogs are hidden, the screen is unfrozen and the user is asked about
// refreshing base tables; Yes leads to _maintbbtn_click.
case 48:
this.state = 49;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(" لا يوجد مستندات بحاجة للمزامنة"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._general._freez(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,mostCurrent._form._orientation());
_showmsg("هل تريد تحديث الجداول الاساسية؟");
break;

case 49:
this.state = -1;
// Runs after both branches, clearing the shared stop flag when the export ends.
mostCurrent._general._stopsendconnect = anywheresoftware.b4a.keywords.Common.False;
break;

case 50:
this.state = 1;
break;

case 51:
this.state = 43;
// The generic test also covers negative steps; with step 1 it reduces to _i <= tableLimit.
if (tableStep > 0 && _i <= tableLimit || tableStep < 0 && _i >= tableLimit) {
this.state = 3;
}
break;

case 52:
this.state = 51;
_i = _i + 0 + tableStep;
break;

case 53:
this.state = 42;
if (rowStep > 0 && _i2 <= rowLimit || rowStep < 0 && _i2 >= rowLimit) {
this.state = 6;
}
break;

case 54:
this.state = 53;
_i2 = _i2 + 0 + rowStep;
break;

case 55:
this.state = 7;
break;

case 56:
this.state = 41;
if (columnStep > 0 && _i3 <= columnLimit || columnStep < 0 && _i3 >= columnLimit) {
this.state = 9;
}
break;

case 57:
this.state = 56;
_i3 = _i3 + 0 + columnStep;
break;

default:
break;
            }
        }
    
}
}
/**
 * Returns true as soon as any document table has a row with TRANS=2, checking tables in order. A
 * failing query is logged and that table skipped, so a missing table counts as having none.
 */
public static boolean  _checkrejecteddoc() throws Exception{
String[] _tabels = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
_tabels = new String[7];
java.util.Arrays.fill(_tabels,"");
_i = 0;
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tabels[0] = "Rec";
_tabels[1] = "Rceiving";
_tabels[2] = "Give";
_tabels[3] = "GetChick";
_tabels[4] = "GivChik";
_tabels[5] = "inventory1";
_tabels[6] = "ClintsOrders";
{
final int limit = _tabels.length-1;
_i = 0 ;
for (;_i <= limit;_i++) {
try {
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._general._sql1.ExecQuery(" select count(no) As cnt from "+_tabels[_i]+"   WHERE   TRANS =2 "));
_cr.setPosition(0);
if (_cr.GetInt("cnt")>0) { 
_cr.Close();
// The cursor is closed before the early return.
if (true) return anywheresoftware.b4a.keywords.Common.True;};
_cr.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);Common.LogImpl("215925267",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 }
}
;
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _clear() throws Exception{
mostCurrent._form._clear();
return "";
}
/**
 * Sets grid defaults, places the host panel, adds the four data columns plus a width-1 index
 * column keyed by the index header, loads the rows and then builds the grid views.
 */
public static String  _creategrid2() throws Exception{
com.Galrizo.mobile.grid._tcolumn[] _cols = null;
com.Galrizo.mobile.grid._tcolumn _col = null;
double _top = 0;
int _i = 0;
mostCurrent._grid._fontsize = mostCurrent._grid._getdefaultfontsize(mostCurrent.activityBA);
mostCurrent._grid._recordtextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._grid._headertextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._grid._initializegrid(mostCurrent.activityBA,mostCurrent._grdsample);
mostCurrent._grdsample.Columns.Clear();
// The panel starts 7 pixels below the connect button and ends 10 dip above the add button.
// Example: connect button at top 20 with height 50 and add button at top 600, with 10 dip as 15
// px, gives top 77 and height 508.
_top = mostCurrent._askconnect.getTop()+mostCurrent._askconnect.getHeight()+7;
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlparent.getObject()),0,(int) (_top),mostCurrent._activity.getWidth(),(int) (mostCurrent._addbtn.getTop()-_top-anywheresoftware.b4a.keywords.Common.DipToCurrent(10)));
_cols = new com.Galrizo.mobile.grid._tcolumn[10];
{
int count = _cols.length;
for (int index = 0;index < count;index++) {
_cols[index] = new com.Galrizo.mobile.grid._tcolumn();
}
}
;
// Columns was cleared just above, so this branch runs on every call.
if (mostCurrent._grdsample.Columns.getSize()==0) { 
{
final int limit = _headerstext.length -1;
_i = 0 ;
for (;_i <= limit;_i++) {
_addheader(_headerstext[_i],_headerswidth[_i],_fields[_i]);
}
};
_col = new com.Galrizo.mobile.grid._tcolumn();
// The narrow index column holds each row's position; _showgriddata and _regandroidoperation fill
// it.
mostCurrent._grid._initializecolumn(mostCurrent.activityBA,_col,"م","م","م","colID",1,mostCurrent._grid._glabel,anywheresoftware.b4a.keywords.Common.Gravity.NO_GRAVITY);
mostCurrent._grdsample.Columns.Add(_col);
 };
// Rows are loaded before _addgrid, so the grid is built with its data in place.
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
// Scrolls the horizontal view to its right end.
mostCurrent._grdsample.hscGrid.FullScroll(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _disconnect_click() throws Exception{
mostCurrent._general._disconnect(mostCurrent.activityBA);
return "";
}
/**
 * Called by the 400 ms status timer; mirrors the shared connection flag in the button image and
 * its label, so the button follows a connect or disconnect within one tick.
 */
public static String  _doconnectstyle() throws Exception{
if (mostCurrent._general._isconnected) { 
_btnstylex(mostCurrent._askconnect,"on");
mostCurrent._label1.setText(BA.ObjectToCharSequence("إنهاء الاتصال "));
 }else {
_btnstylex(mostCurrent._askconnect,"off");
mostCurrent._label1.setText(BA.ObjectToCharSequence("الاتصال بالخادم "));
 };
return "";
}
public static String  _exitbtn_click() throws Exception{
mostCurrent._form._enablebuttons(mostCurrent._exitbtn);
return "";
}
public static String  _footer_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
return "";
}
public static String  _globals() throws Exception{
// Recreates every per-instance view wrapper and the column definitions on each activity create, so
// no wrapper from an earlier instance is reused.
mostCurrent._grdsample = new com.Galrizo.mobile.grid._tgrid();
mostCurrent._form = new com.Galrizo.mobile.activityelements();
mostCurrent._addbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._scr = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._billtxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._date_time = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._editbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._exitbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._prntbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._srchbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._table = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._undobtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._no = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._timermsg = new anywheresoftware.b4a.objects.Timer();
mostCurrent._timerprog = new anywheresoftware.b4a.objects.Timer();
// Icon size in pixels from 25 dip; at density 2 it is 50 pixels.
_imagesize = anywheresoftware.b4a.keywords.Common.DipToCurrent(25);
mostCurrent._delpic = "delete2.png";
mostCurrent._falsepic = "false.png";
mostCurrent._truepic = "true.png";
_waitetime = 0;
_tmint = 0;
mostCurrent._txts = new anywheresoftware.b4a.objects.EditTextWrapper[1];
{
int count = mostCurrent._txts.length;
for (int index = 0;index < count;index++) {
mostCurrent._txts[index] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
mostCurrent._pnlparent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlparent.Initialize(mostCurrent.activityBA,"");
// Headers for the four columns shown, read from AndrOperations fields Discription, OpCase,
// operation and DocNo.
mostCurrent._headerstext = new String[4];
java.util.Arrays.fill(mostCurrent._headerstext,"");
_headerswidth = new int[4];
;
mostCurrent._fields = new String[4];
java.util.Arrays.fill(mostCurrent._fields,"");
mostCurrent._headerstext[0] = "التفاصيل";
_headerswidth[0] = anywheresoftware.b4a.keywords.Common.DipToCurrent(200);
mostCurrent._fields[0] = "Discription";
mostCurrent._headerstext[1] = "المزامنة";
_headerswidth[1] = anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
mostCurrent._fields[1] = "OpCase";
mostCurrent._headerstext[2] = "نوع المستند";
_headerswidth[2] = anywheresoftware.b4a.keywords.Common.DipToCurrent(45);
mostCurrent._fields[2] = "operation";
mostCurrent._headerstext[3] = "رقم المستند";
_headerswidth[3] = anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
mostCurrent._fields[3] = "DocNo";
// The SMB object is a process global but is initialized on each create, under the event prefix
// SMB1 that reaches the _smb1_ handlers.
_smb1.Initialize("SMB1");
mostCurrent._usertxt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._askconnect = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._disconnect = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._maintbbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._nobtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._yesbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._msglbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tmlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._msgpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprog = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlprog = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (long) (0);
mostCurrent._progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._dt = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._dt2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._updtbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label11 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _grdsample_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _v = null;
if (mostCurrent._form._admod || mostCurrent._form._editmod) { 
_v = new anywheresoftware.b4a.objects.ButtonWrapper();
_v = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
 };
return "";
}
public static String  _header_click() throws Exception{
return "";
}
/**
 * The progress timer is stopped before the bar is hidden so no later tick updates it.
 */
public static String  _hideprog() throws Exception{
mostCurrent._timerprog.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlprog.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblprog.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblprog.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Reveals the date-range controls, focuses the first date box and scrolls it into view.
 */
public static String  _label11_click() throws Exception{
mostCurrent._label9.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._updtbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dt.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dt2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dt.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dt2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._form._setfocus(mostCurrent._dt,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._form._scroll.setScrollPosition(mostCurrent._dt.getTop());
return "";
}
/**
 * Asks the server for base-table updates newer than the latest currincy date_time. When that query
 * yields an empty string a fixed fallback date is sent instead; the command has the form
 * theoprtn=updatetb#maxdate=<date>#.
 */
public static String  _maintbbtn_click() throws Exception{
String _maxdate = "";
String _command = "";
if (mostCurrent._general._testserverready(mostCurrent.activityBA)) { 
_maxdate = "";
_command = "";
_maxdate = "2020-01-31 22:02:54";
_maxdate = mostCurrent._sqlplus._execsql_return_string(mostCurrent.activityBA,"select max(datetime(date_time)) as mx from currincy ");
if (_maxdate.equals("")) { 
_maxdate = "2020-01-31 22:02:54";
 };
_command = "theoprtn=updatetb#maxdate="+_maxdate+"#";
mostCurrent._general._sendpocket(mostCurrent.activityBA,_command);
 };
return "";
}
/**
 * Maps the reply's DocType text to its source table through parallel arrays, then writes
 * ResultCase into Trans and the message into ErrorDisc for that document number. The first match
 * wins and the loop stops; an unknown DocType changes nothing.
 */
public static String  _markdoc(com.Galrizo.mobile.trans._operationresult _rs) throws Exception{
int _i = 0;
String[] _tabels = null;
String[] _opers = null;
String _sq = "";
String _t = "";
String _o = "";
_i = 0;
_tabels = new String[13];
java.util.Arrays.fill(_tabels,"");
_opers = new String[13];
java.util.Arrays.fill(_opers,"");
_sq = "";
_t = "";
_o = "";
_tabels[0] = "Rec";
_tabels[1] = "Rceiving";
_tabels[2] = "Give";
_tabels[3] = "GetChick";
_tabels[4] = "GivChik";
_tabels[5] = "inventory1";
_tabels[6] = "inventory1";
_tabels[7] = "inventory1";
_tabels[8] = "inventory1";
_tabels[9] = "ClintsOrders";
_tabels[10] = "inventory1";
_tabels[11] = "inventory1";
_tabels[12] = "inventory1";
_opers[0] = "قيد يومية";
_opers[1] = "سند قبض نقدا";
_opers[2] = "سند صرف نقدا";
_opers[3] = "سند قبض شيك";
_opers[4] = "سند صرف شيك";
_opers[5] = "فاتورة مبيعات";
_opers[6] = "مردود مبيعات";
_opers[7] = "فاتورة مشتروات";
_opers[8] = "مردود مشتروات";
_opers[9] = "طلبية عميل";
_opers[10] = "توريد مخزني";
_opers[11] = "صرف مخزني";
_opers[12] = "تحويل مخزني";
{
final int limit = _opers.length-1;
_i = 0 ;
for (;_i <= limit;_i++) {
if (_rs.DocType.equals(_opers[_i])) { 
_t = _tabels[_i];
_o = _opers[_i];
_sq = "update "+_t+"  ";
_sq = _sq+" set  Trans="+BA.NumberToString(_rs.ResultCase);
// quotes in the server message are doubled so the literal stays valid
_sq = _sq+", ErrorDisc='"+String.valueOf(_rs.ResultmSG).replace("'","''")+"' ";
_sq = _sq+"     where no='"+String.valueOf(_rs.DocNo).replace("'","''")+"'";
// Several document types share inventory1 and ClintsOrders is also filtered, so for those tables
// the DocType text is added to the WHERE clause; LIKE with no wildcard matches the whole value.
if (_t.toLowerCase().equals("inventory1") || _t.toLowerCase().equals("clintsorders")) { 
_sq = _sq+" and DocType like '"+_o+"'";
 };
mostCurrent._sqlplus._exutesql(mostCurrent.activityBA,_sq,mostCurrent._general._sql1);
if (true) break;
 };
 }
};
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
 * Closes the yes/no prompt as a No: stops the countdown, hides dialogs and progress and re-enables
 * the add button. It is also reached when the countdown hits zero.
 */
public static String  _nobtn_click() throws Exception{
_showprog();
mostCurrent._msgpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timermsg.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تمت العملية"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._addbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_hideprog();
return "";
}
/**
 * Dispatches a server packet by its lowercased theoprtn value to one of ten branches; an unknown
 * value does nothing. Each branch updates dialogs, freeze state and progress and may send the next
 * request, so the sync moves on one packet at a time.
 */
public static String  _packetarrived(String _packet) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _reader = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
long _value = 0L;
String _progmsg = "";
int _sendspeed = 0;
_reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// switchObjectToInt returns the position of the matching value, so opendb is 2 and closefile 9;
// the mixed-case literals are lowercased to match the lowercased input.
switch (BA.switchObjectToInt(mostCurrent._sqlplus._splithashtag(mostCurrent.activityBA,_packet,"theoprtn").toLowerCase(),"tblupdatefail","gettblmax","opendb","AskTrans".toLowerCase(),"transstart".toLowerCase(),"transdone".toLowerCase(),"transing".toLowerCase(),"updatetbstart".toLowerCase(),"updatetbdone".toLowerCase(),"closefile")) {
// tblupdatefail: hides progress and reports that a table update failed.
case 0:
_hideprog();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._general._msgboxx(mostCurrent.activityBA,"فشل تحديث الجدول");
 break;
// gettblmax: stores the reported value as shared progress for the progress timer and shows the
// server's message. A non-numeric value makes parseDouble throw.
case 1:
_value = (long)(Double.parseDouble(mostCurrent._sqlplus._splithashtag(mostCurrent.activityBA,_packet,"value")));
mostCurrent._general._fileprograss = _value;
_progmsg = mostCurrent._sqlplus._splithashtag(mostCurrent.activityBA,_packet,"progmsg");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_progmsg),anywheresoftware.b4a.keywords.Common.False);
 break;
// opendb with state 1: if rejected rows exist, the user chooses to resend them (Trans back to 0)
// or drop them (Trans 3), then the export starts. Other states do nothing.
case 2:
if ((int)(Double.parseDouble(mostCurrent._sqlplus._splithashtag(mostCurrent.activityBA,_packet,"state")))==1) { 
if (_checkrejecteddoc()) { 
if (mostCurrent._general._msgboxx2(mostCurrent.activityBA,"هل تريد اعادة ارسال المستندات المرفوضة؟")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("الرجاء الانتظار"),anywheresoftware.b4a.keywords.Common.False);
_refreshrejecteddoc();
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("الرجاء الانتظار"),anywheresoftware.b4a.keywords.Common.False);
_stoprejecteddoc();
 };
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("جاري تحضير البيانات"),anywheresoftware.b4a.keywords.Common.False);
_buildtranssql();
 };
 break;
// AskTrans: ResultCase 1 (index 0) freezes the screen and shows upload progress; 2 unfreezes and
// shows the server message; any other value only hides the dialog.
case 3:
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_rsl = mostCurrent._general._getoperationresult(mostCurrent.activityBA,_packet);
switch (BA.switchObjectToInt(_rsl.ResultCase,1,2)) {
case 0:
mostCurrent._addbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_showprog();
mostCurrent._general._freez(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,mostCurrent._form._orientation());
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("جاري رفع البيانات"),anywheresoftware.b4a.keywords.Common.False);
_waitetime = 0;
 break;
case 1:
mostCurrent._general._freez(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,mostCurrent._form._orientation());
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._general._msgboxx(mostCurrent.activityBA,_rsl.ResultmSG);
_hideprog();
 break;
}
;
 break;
// transstart: ResultCase 1 shows the sync dialog, puts the DocNo in _billtxt and saves the current
// send speed; 2 lowers the saved speed and reports the failure; 3 shows a checking dialog.
case 4:
mostCurrent._general._sendcomplete = anywheresoftware.b4a.keywords.Common.True;
_rsl = mostCurrent._general._getoperationresult(mostCurrent.activityBA,_packet);
switch (BA.switchObjectToInt(_rsl.ResultCase,1,2,3)) {
case 0:
_hideprog();
mostCurrent._general._freez(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,mostCurrent._form._orientation());
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("جاري مزامنة البيانات"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._billtxt.setText(BA.ObjectToCharSequence(_rsl.DocNo));
_waitetime = 0;
mostCurrent._general._setoption(mostCurrent.activityBA,"sendspeed",BA.NumberToString(mostCurrent._general._sendspeed));
 break;
case 1:
mostCurrent._general._freez(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,mostCurrent._form._orientation());
// The saved speed drops by 50 only while it is at least 50, default 150: 150 becomes 100, then 50,
// then 0, and then stays 0.
_sendspeed = (int)(Double.parseDouble(mostCurrent._general._getoption(mostCurrent.activityBA,"sendspeed","150")));
if (_sendspeed>=50) { 
_sendspeed = _sendspeed-50;
mostCurrent._general._setoption(mostCurrent.activityBA,"sendspeed",BA.NumberToString(_sendspeed));
 };
mostCurrent._general._msgboxx(mostCurrent.activityBA,_rsl.ResultmSG);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_hideprog();
 break;
case 2:
_hideprog();
mostCurrent._general._freez(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,mostCurrent._form._orientation());
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("جاري تدقيق البيانات"),anywheresoftware.b4a.keywords.Common.False);
 break;
}
;
 break;
// transdone: sync finished; unfreezes, reloads the cost-center list and asks whether to refresh
// base tables.
case 5:
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("اكتملت المزامنة"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._general._freez(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,mostCurrent._form._orientation());
mostCurrent._general._srcntr._initialize(processBA,"costcenters","name","no");
_showmsg("هل تريد تحديث الجداول الاساسية؟");
 break;
// transing: one document's result, shown as a toast, written back to its source table, logged and
// appended to the grid. The fresh instance is replaced at once by the parsed result.
case 6:
_rsl = new com.Galrizo.mobile.trans._operationresult();
_rsl = mostCurrent._general._getoperationresult(mostCurrent.activityBA,_packet);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_rsl.DocType+"-"+_rsl.DocNo+"-"+_rsl.ResultmSG),anywheresoftware.b4a.keywords.Common.False);
_markdoc(_rsl);
_regandroidoperation(_rsl);
 break;
// updatetbstart: freezes the screen and shows progress while base tables download.
case 7:
mostCurrent._general._freez(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,mostCurrent._form._orientation());
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("جاري مزامنة البيانات الاساسية"),anywheresoftware.b4a.keywords.Common.False);
_showprog();
 break;
// updatetbdone: ends the base update and re-enables the add button.
case 8:
_hideprog();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("اكتملت المزامنة"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._general._freez(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,mostCurrent._form._orientation());
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._general._srcntr._initialize(processBA,"costcenters","name","no");
mostCurrent._addbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break;
// closefile: when the received length differs from the expected total, the receive speed is
// lowered and the transfer retried.
case 9:
if (mostCurrent._general._filelen!=mostCurrent._general._totalbytes) { 
_sendspeed = (int)(Double.parseDouble(mostCurrent._general._getoption(mostCurrent.activityBA,"Rcvspeed","150")));
if (_sendspeed>=50) { 
_sendspeed = _sendspeed-50;
mostCurrent._general._setoption(mostCurrent.activityBA,"Rcvspeed",BA.NumberToString(_sendspeed));
 };
// Retries run while tries is 0 to 3, so up to four retries, each restoring the database from its
// .bcp copy; after that the connection is dropped and the counter reset.
if (mostCurrent._general._tries<=3) { 
mostCurrent._general._tries = mostCurrent._general._tries+1;
mostCurrent._general._sendpocket(mostCurrent.activityBA,"theoprtn=getdata#FrmName=trans#speed="+BA.NumberToString(_sendspeed)+"#");
try {
// A failed copy is only recorded, so a missing backup file does not stop the retry.
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._general._datapath,mostCurrent._general._databasename+".bcp",mostCurrent._general._datapath,mostCurrent._general._databasename);
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("اعادة المحاولة"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._general._srcntr._initialize(processBA,"costcenters","name","no");
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._general._disconnect(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("العملية فشلت الرجاء المحاولة مرة اخرى"),BA.ObjectToCharSequence("Acme"),mostCurrent.activityBA);
mostCurrent._general._tries = 0;
 };
 }else {
// Equal lengths: the received file replaces the database, then the grid is reloaded and the
// server-reported speed is saved for the next transfer.
if (mostCurrent._general._replacedatabase(mostCurrent.activityBA,mostCurrent._general._databasename,"trans")) { 
_showgriddata();
mostCurrent._general._rcvspeed = (long)(Double.parseDouble(mostCurrent._sqlplus._splithashtag(mostCurrent.activityBA,_packet,"speed")));
mostCurrent._general._setoption(mostCurrent.activityBA,"rcvspeed",BA.NumberToString(mostCurrent._general._rcvspeed));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تمت العملية"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._addbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_hideprog();
 };
 };
 break;
}
;
return "";
}
/**
 * Creates the process-wide objects; being static they persist across activity instances.
 */
public static String  _process_globals() throws Exception{
_lyout = "";
_doctp = "";
_dontshow = false;
_qntin = false;
_clinttb = "";
_clintno = "";
_clintnm = "";
_objdb = new SQL();
_rsl = new com.Galrizo.mobile.trans._operationresult();
_frst = false;
_frst2 = false;
_timer1 = new anywheresoftware.b4a.objects.Timer();
_styletimer = new anywheresoftware.b4a.objects.Timer();
_smb1 = new anywheresoftware.b4a.objects.SMB();
_testcontimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Sets Trans back to 0 for every row with Trans 2 in all seven tables so the next export includes
 * them; a failing table is logged and skipped.
 */
public static String  _refreshrejecteddoc() throws Exception{
String[] _tabels = null;
int _i = 0;
String _sq = "";
_tabels = new String[7];
java.util.Arrays.fill(_tabels,"");
_i = 0;
_sq = "";
_tabels[0] = "Rec";
_tabels[1] = "Rceiving";
_tabels[2] = "Give";
_tabels[3] = "GetChick";
_tabels[4] = "GivChik";
_tabels[5] = "inventory1";
_tabels[6] = "ClintsOrders";
{
final int limit = _tabels.length-1;
_i = 0 ;
for (;_i <= limit;_i++) {
try {
_sq = " update "+_tabels[_i]+" set TRANS=0 WHERE   TRANS =2 ";
mostCurrent._sqlplus._exutesql(mostCurrent.activityBA,_sq,mostCurrent._general._sql1);
 } 
       catch (Exception e) {
			processBA.setLastException(e);Common.LogImpl("216056335",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 }
}
;
return "";
}
/**
 * Resets Trans to 0 for every row with a nonzero Trans, narrowed by _fillter, which is appended as
 * raw SQL and so must be empty or start with AND. An empty filter resets all sent rows in all
 * seven tables.
 */
public static String  _refreshtranseddoc(String _fillter) throws Exception{
String[] _tabels = null;
int _i = 0;
String _sq = "";
_tabels = new String[7];
java.util.Arrays.fill(_tabels,"");
_i = 0;
_sq = "";
_tabels[0] = "Rec";
_tabels[1] = "Rceiving";
_tabels[2] = "Give";
_tabels[3] = "GetChick";
_tabels[4] = "GivChik";
_tabels[5] = "inventory1";
_tabels[6] = "ClintsOrders";
{
final int limit = _tabels.length-1;
_i = 0 ;
for (;_i <= limit;_i++) {
try {
_sq = " update "+_tabels[_i]+" set TRANS=0 WHERE trans<>0   "+_fillter+"";
mostCurrent._sqlplus._exutesql(mostCurrent.activityBA,_sq,mostCurrent._general._sql1);
 } 
       catch (Exception e) {
			processBA.setLastException(e);Common.LogImpl("215990799",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 }
}
;
return "";
}
/**
 * Logs one document result as an AndrOperations row and appends the same data to the grid without
 * a requery. The sync cell gets the true icon for case 1, the false icon for 2 and no entry
 * otherwise; the index is the grid's current row count.
 */
public static String  _regandroidoperation(com.Galrizo.mobile.trans._operationresult _rs) throws Exception{
anywheresoftware.b4a.objects.collections.Map _d = null;
String[] _flds = null;
String[] _vals = null;
_d = new anywheresoftware.b4a.objects.collections.Map();
_flds = new String[7];
java.util.Arrays.fill(_flds,"");
_vals = new String[7];
java.util.Arrays.fill(_vals,"");
_flds[0] = "opno";
// opno comes from _billtxt, which the transstart case 1 branch set to the reply's DocNo.
_vals[0] = mostCurrent._billtxt.getText();
_flds[1] = "OpCase";
_vals[1] = BA.NumberToString(_rs.ResultCase);
_flds[2] = "Discription";
_vals[2] = _rs.ResultmSG;
_flds[3] = "DocNo";
_vals[3] = _rs.DocNo;
_flds[4] = "DateTime";
_vals[4] = DateTime.Date(DateTime.getNow());
_flds[5] = "Usr";
_vals[5] = mostCurrent._general._usrname;
_flds[6] = "operation";
_vals[6] = _rs.DocType;
mostCurrent._sqlplus._add(mostCurrent.activityBA,"AndrOperations",_flds,_vals,mostCurrent._general._sql1);
_d.Initialize();
_d.Put("التفاصيل",_rs.ResultmSG);
// The parsed constants just compare ResultCase with 1 and 2.
if (_rs.ResultCase==Double.parseDouble("1")) { 
_d.Put("المزامنة",anywheresoftware.b4a.keywords.Common.LoadBitmapSample(mostCurrent._general._picdic,_truepic,_imagesize,_imagesize).getObject());
 }else if(_rs.ResultCase==Double.parseDouble("2")) { 
_d.Put("المزامنة",anywheresoftware.b4a.keywords.Common.LoadBitmapSample(mostCurrent._general._picdic,_falsepic,_imagesize,_imagesize).getObject());
 };
_d.Put("نوع المستند",_rs.DocType);
_d.Put("رقم المستند",_rs.DocNo);
_d.Put("م",(Object)(mostCurrent._grdsample.Rows.getSize()));
mostCurrent._grdsample.Data.Add(_d.getObject());
mostCurrent._grid._refreshgriddata(mostCurrent.activityBA,mostCurrent._grdsample);
return "";
}
/**
 * Opens the document behind a clicked cell. The view tag holds the row index into Data, and values
 * are read by map position in insertion order: position 2 is the document type and 3 the document
 * number.
 */
public static String  _rowevent_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
String _numb = "";
anywheresoftware.b4a.objects.collections.Map _d = null;
String _opno = "";
String _opcase = "";
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_numb = BA.ObjectToString(_v.getTag());
_d = new anywheresoftware.b4a.objects.collections.Map();
_opno = "";
_opcase = "";
_d.Initialize();
_d = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._grdsample.Data.Get((int)(Double.parseDouble(_numb)))));
_opcase = BA.ObjectToString(_d.GetValueAt(2));
_opno = BA.ObjectToString(_d.GetValueAt(3));
mostCurrent._general._viewdoc(mostCurrent.activityBA,_opcase,_opno);
return "";
}
public static String  _scannt_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._scannet.getObject());
return "";
}
/**
 * Asks whether to retry the upload; Yes queues SendFileNew on the connection service, No unfreezes
 * the screen and stops that service's send timer.
 */
public static String  _sendagain() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("اعادة المحاولة ؟"),BA.ObjectToCharSequence("Acme"),"نعم","","لا",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._general._picdic,"msg.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("جاري رفع البيانات"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._conservice.getObject(),"SendFileNew");
 }else {
mostCurrent._general._freez(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,0);
mostCurrent._conservice._sendtimernew.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Must run after _globals and the layout load: it registers _billtxt as the key field and the grid
 * with the form helper.
 */
public static String  _setvars() throws Exception{
mostCurrent._txts[0] = mostCurrent._billtxt;
mostCurrent._form._idtexts = mostCurrent._txts;
mostCurrent._form._grd = mostCurrent._grdsample;
return "";
}
/**
 * Reloads the grid from AndrOperations rows with DocNo>0, filtered by the key text boxes. It
 * returns at once while _billtxt is empty. Each row is a map keyed by header text; the sync cell
 * holds the true icon for 1, the false icon for 2 and otherwise the raw text.
 */
public static String  _showgriddata() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
com.Galrizo.mobile.grid._tcolumn _col = null;
anywheresoftware.b4a.objects.collections.Map _d = null;
int _i = 0;
String _vl = "";
int _j = 0;
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (mostCurrent._billtxt.getText().equals("")) { 
if (true) return "";};
_col = new com.Galrizo.mobile.grid._tcolumn();
_cr = mostCurrent._sqlplus._getrows(mostCurrent.activityBA,"AndrOperations",mostCurrent._txts,mostCurrent._general._sql1," DocNo>0 ");
mostCurrent._general._reloadbill = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._grdsample.Data.Clear();
_cr.getRowCount();
{
final int limit = _cr.getRowCount()-1;
_i = 0 ;
for (;_i <= limit;_i++) {
_cr.setPosition(_i);
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.Initialize();
{
final int innerStep = 1;
final int innerLimit = _headerstext.length-1;
_j = 0 ;
for (;(innerStep > 0 && _j <= innerLimit) || (innerStep < 0 && _j >= innerLimit) ;_j = ((0 + _j + innerStep))  ) {
// _fields and _headerstext are read at the same index, and Columns.Get(_j) relies on column j
// having been added from header j as _creategrid2 does.
_vl = _cr.GetString(_fields[_j]);
_d.Put((Object)(_headerstext[_j]),_vl);
if (_headerstext[_j].contains("مزامنة")) { 
_col = (com.Galrizo.mobile.grid._tcolumn)(mostCurrent._grdsample.Columns.Get(_j));
if (_vl.equals("1")) { 
_d.Put((Object)(_headerstext[_j]),anywheresoftware.b4a.keywords.Common.LoadBitmapSample(mostCurrent._general._picdic,_truepic,_imagesize,_imagesize).getObject());
 }else if(_vl.equals("2")) { 
_d.Put((Object)(_headerstext[_j]),anywheresoftware.b4a.keywords.Common.LoadBitmapSample(mostCurrent._general._picdic,_falsepic,_imagesize,_imagesize).getObject());
 };
 };
 }
};
// The row position goes under the index column key, so it equals this row's index in Data.
_d.Put("م",(Object)(_i));
mostCurrent._grdsample.Data.Add(_d.getObject());
 }
};
_cr.Close();
mostCurrent._grid._refreshgriddata(mostCurrent.activityBA,mostCurrent._grdsample);
return "";
}
/**
 * Shows the yes/no panel with a 10-second countdown. The panel and its views are built only once,
 * copying style and place from layout views label5, label4, button1, button2 and panel2, and
 * reused on later calls.
 */
public static String  _showmsg(String _txt) throws Exception{
if (mostCurrent._msgpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._yesbtn.Initialize(mostCurrent.activityBA,"YesBtn");
mostCurrent._nobtn.Initialize(mostCurrent.activityBA,"NoBtn");
mostCurrent._msgpnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._msglbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._tmlbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._msglbl.setTextColor(mostCurrent._label5.getTextColor());
mostCurrent._msglbl.setBackground(mostCurrent._label5.getBackground());
mostCurrent._msglbl.setTextSize((float) (18));
mostCurrent._msglbl.setTypeface(mostCurrent._label5.getTypeface());
mostCurrent._tmlbl.setTextColor(mostCurrent._label4.getTextColor());
mostCurrent._tmlbl.setBackground(mostCurrent._label4.getBackground());
mostCurrent._tmlbl.setTextSize(mostCurrent._msglbl.getTextSize());
mostCurrent._tmlbl.setText(BA.ObjectToCharSequence("Acme"));
mostCurrent._tmlbl.setTypeface(mostCurrent._label4.getTypeface());
mostCurrent._nobtn.setText(BA.ObjectToCharSequence("لا"));
mostCurrent._nobtn.setTextSize((float) (18));
mostCurrent._nobtn.setBackground(mostCurrent._button1.getBackground());
mostCurrent._yesbtn.setText(BA.ObjectToCharSequence("نعم"));
mostCurrent._yesbtn.setTextSize((float) (18));
mostCurrent._yesbtn.setBackground(mostCurrent._button1.getBackground());
mostCurrent._msgpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._msgpnl.AddView((android.view.View)(mostCurrent._msglbl.getObject()),mostCurrent._label5.getLeft(),mostCurrent._label5.getTop(),mostCurrent._label5.getWidth(),mostCurrent._label5.getHeight());
mostCurrent._msgpnl.AddView((android.view.View)(mostCurrent._tmlbl.getObject()),mostCurrent._label4.getLeft(),mostCurrent._label4.getTop(),mostCurrent._label4.getWidth(),mostCurrent._label4.getHeight());
mostCurrent._msgpnl.AddView((android.view.View)(mostCurrent._nobtn.getObject()),mostCurrent._button1.getLeft(),mostCurrent._button1.getTop(),mostCurrent._button1.getWidth(),mostCurrent._button1.getHeight());
mostCurrent._msgpnl.AddView((android.view.View)(mostCurrent._yesbtn.getObject()),mostCurrent._button2.getLeft(),mostCurrent._button2.getTop(),mostCurrent._button2.getWidth(),mostCurrent._button2.getHeight());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._msgpnl.getObject()),mostCurrent._panel2.getLeft(),mostCurrent._panel2.getTop(),mostCurrent._panel2.getWidth(),mostCurrent._panel2.getHeight());
// TimerMsg fires every second and runs _timermsg_tick.
mostCurrent._timermsg.Initialize(processBA,"TimerMsg",(long) (1000));
 };
mostCurrent._msglbl.setText(BA.ObjectToCharSequence(_txt));
mostCurrent._msgpnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._timermsg.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The first tick comes a second later and shows 9.
_tmint = 10;
return "";
}
/**
 * Resets the shared progress to zero before the 500 ms timer starts copying it to the bar, so a
 * value from an earlier transfer is not shown.
 */
public static String  _showprog() throws Exception{
_p = (long) (0);
mostCurrent._general._fileprograss = (long) (0);
if (mostCurrent._timerprog.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._timerprog.Initialize(processBA,"TimerProg",(long) (500));
 };
mostCurrent._timerprog.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._progressbar1.setProgress(0);
mostCurrent._progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Reopens the shared database in both outcomes, unfreezes the screen and reloads the grid.
 */
public static String  _smb1_downloadcompleted(String _folder,String _filename,boolean _success) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_success) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تم تحديث بيانات الهاتف بنجاح"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("صادفت مشكلة في تحديث بيانات الهاتف "),anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._general._sql1.Initialize(mostCurrent._general._datapath,mostCurrent._general._databasename,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._general._freez(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,0);
_showgriddata();
return "";
}
/**
 * A successful upload is followed by the trans request to the server; a failure only shows a
 * toast.
 */
public static String  _smb1_uploadcompleted(String _folder,String _filename,boolean _success) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_success) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("تم رفع البيانات بنجاح"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._general._sendpocket(mostCurrent.activityBA,"theoprtn=trans#");
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("صادفت مشكلة في رفع البيانات "),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Enters search mode: clears the form, fills _billtxt through _setmax for the table named in
 * _table and focuses it, so Enter on it runs _view.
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
 * Moves rows with Trans 2 to 3 in all seven tables so neither the export nor _checkrejecteddoc
 * picks them up again.
 */
public static String  _stoprejecteddoc() throws Exception{
String[] _tabels = null;
int _i = 0;
String _sq = "";
_tabels = new String[7];
java.util.Arrays.fill(_tabels,"");
_i = 0;
_sq = "";
_tabels[0] = "Rec";
_tabels[1] = "Rceiving";
_tabels[2] = "Give";
_tabels[3] = "GetChick";
_tabels[4] = "GivChik";
_tabels[5] = "inventory1";
_tabels[6] = "ClintsOrders";
{
final int limit = _tabels.length-1;
_i = 0 ;
for (;_i <= limit;_i++) {
try {
_sq = " update "+_tabels[_i]+" set TRANS=3 WHERE   TRANS =2 ";
mostCurrent._sqlplus._exutesql(mostCurrent.activityBA,_sq,mostCurrent._general._sql1);
 } 
       catch (Exception e) {
			processBA.setLastException(e);Common.LogImpl("216121871",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 }
}
;
return "";
}
public static String  _testcontimer_tick() throws Exception{
_doconnectstyle();
return "";
}
/**
 * Enter moves focus from the bill number to the first date and then the second date; in search
 * mode Enter on the bill number loads the grid, and Enter on the second date runs the date-range
 * resend.
 */
public static String  _textevent_enterpressed() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _v = null;
_v = new anywheresoftware.b4a.objects.EditTextWrapper();
_v = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_v.equals(mostCurrent._billtxt)) { 
if (mostCurrent._form._srchmod) { 
_view();
 }else {
mostCurrent._form._setfocus(mostCurrent._dt,anywheresoftware.b4a.keywords.Common.True);
 };
 }else if(_v.equals(mostCurrent._dt)) { 
mostCurrent._form._setfocus(mostCurrent._dt2,anywheresoftware.b4a.keywords.Common.True);
 }else if(_v.equals(mostCurrent._dt2)) { 
mostCurrent._form._setfocus(mostCurrent._dt2,anywheresoftware.b4a.keywords.Common.False);
_updtbtn_click();
 };
return "";
}
/**
 * Leaving a date box completes its year; focus on any box runs the form's select-all handling and
 * selects non-empty text.
 */
public static String  _textevent_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _v = null;
anywheresoftware.b4a.objects.IME _ime = null;
_v = new anywheresoftware.b4a.objects.EditTextWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
_v = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_ime.Initialize("");
if (anywheresoftware.b4a.keywords.Common.Not(_hasfocus) && (_v.equals(mostCurrent._dt) || _v.equals(mostCurrent._dt2))) { 
mostCurrent._general._addyeartodate(mostCurrent.activityBA,_v,_hasfocus);
 };
mostCurrent._form._selectall(_v,_hasfocus);
if ((_v.getText()).equals("") == false) { 
_v.SelectAll();};
return "";
}
public static String  _textevent_itemclick(String _value) throws Exception{
_textevent_enterpressed();
return "";
}
/**
 * Date boxes are completed while typing unless the text did not change, the form is in view mode
 * or the new text is empty.
 */
public static String  _textevent_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _v = null;
_v = new anywheresoftware.b4a.objects.EditTextWrapper();
_v = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (anywheresoftware.b4a.keywords.Common.Not(_old.equals(_new)) && mostCurrent._form._viewmod==anywheresoftware.b4a.keywords.Common.False && (_v.equals(mostCurrent._dt) || _v.equals(mostCurrent._dt2)) && (_new).equals("") == false) { 
mostCurrent._stylemdl._completedate(mostCurrent.activityBA,_v,_old,_new);
 };
return "";
}
/**
 * Counts down the prompt; at zero it acts as a No answer.
 */
public static String  _timermsg_tick() throws Exception{
_tmint = _tmint-1;
mostCurrent._nobtn.setText(BA.ObjectToCharSequence("لا "+BA.NumberToString(_tmint)));
if (_tmint==0) { 
_nobtn_click();};
return "";
}
public static void  _timerprog_tick() throws Exception{
ResumableSub_TimerProg_Tick rsub = new ResumableSub_TimerProg_Tick(null);
rsub.resume(processBA, null);
}
/**
 * Copies the shared progress into the bar, brings it to front, sleeps 10 ms and ends; each tick
 * builds a fresh instance. parent is null, but mostCurrent is static, so parent.mostCurrent still
 * reads the class field.
 */
public static class ResumableSub_TimerProg_Tick extends BA.ResumableSub {
public ResumableSub_TimerProg_Tick(com.Galrizo.mobile.trans parent) {
this.parent = parent;
}
com.Galrizo.mobile.trans parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent.mostCurrent._progressbar1.setProgress((int) (parent.mostCurrent._general._fileprograss));
parent.mostCurrent._progressbar1.BringToFront();
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,10);
this.state = 1;
return;
case 1:
this.state = -1;
;
if (true) break;

            }
        }
    
}
}
public static String  _undobtn_click() throws Exception{
mostCurrent._form._enablebuttons(mostCurrent._undobtn);
return "";
}
/**
 * Resends documents in a date range. Both dates get their year completed; an empty date takes the
 * other's value; DD/MM/YYYY text is turned into YYYY-MM-DD for a DATE comparison. After
 * confirmation matching rows are reset to Trans 0 and a new sync starts.
 */
public static String  _updtbtn_click() throws Exception{
String _fld = "";
String _dtf1 = "";
String _dtf2 = "";
if (mostCurrent._general._addyeartodate(mostCurrent.activityBA,mostCurrent._dt,anywheresoftware.b4a.keywords.Common.False)) { 
if (mostCurrent._general._addyeartodate(mostCurrent.activityBA,mostCurrent._dt2,anywheresoftware.b4a.keywords.Common.False)) { 
if ((mostCurrent._dt2.getText()).equals("") && mostCurrent._general._isdate(mostCurrent.activityBA,mostCurrent._dt.getText())) { 
mostCurrent._dt2.setText(BA.ObjectToCharSequence(mostCurrent._dt.getText()));
 };
if ((mostCurrent._dt.getText()).equals("") && mostCurrent._general._isdate(mostCurrent.activityBA,mostCurrent._dt2.getText())) { 
mostCurrent._dt.setText(BA.ObjectToCharSequence(mostCurrent._dt2.getText()));
 };
_fld = "";
_dtf1 = "";
_dtf2 = "";
_dtf1 = "";
if (mostCurrent._general._isdate(mostCurrent.activityBA,mostCurrent._dt.getText())) { 
// Characters 6 to 9, 3 to 4 and 0 to 1 give year, month and day, so DD/MM/YYYY becomes YYYY-MM-DD.
_dtf1 = mostCurrent._dt.getText().substring(6,10)+"-";
_dtf1 = _dtf1+mostCurrent._dt.getText().substring(3,5)+"-";
_dtf1 = _dtf1+mostCurrent._dt.getText().substring(0,2);
_dtf2 = "";
_dtf2 = mostCurrent._dt2.getText().substring(6,10)+"-";
_dtf2 = _dtf2+mostCurrent._dt2.getText().substring(3,5)+"-";
_dtf2 = _dtf2+mostCurrent._dt2.getText().substring(0,2);
// SQLite substr is 1-based, so positions 7, 4 and 1 reorder the stored day-first date column the
// same way and both sides compare as ISO dates.
_fld = " and    DATE(substr("+mostCurrent._sqlplus._qtion(mostCurrent.activityBA,"date")+" ,7,4)||'-'||substr("+mostCurrent._sqlplus._qtion(mostCurrent.activityBA,"date")+" ,4,2)||'-'||substr("+mostCurrent._sqlplus._qtion(mostCurrent.activityBA,"date")+" ,1,2)) BETWEEN DATE('"+_dtf1+" ')";
_fld = _fld+" AND DATE('"+_dtf2+"')";
 };
if (mostCurrent._general._msgboxx2(mostCurrent.activityBA,"هل تريد اعادة ارسال المستندات ضمن الفترة المحددة؟")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// _fld stays empty when the first date is not a date, so every sent row is reset.
_refreshtranseddoc(_fld);
_addbtn_click();
 };
 };
 };
return "";
}
/**
 * Uploads the database file over SMB; the outcome arrives in _smb1_uploadcompleted.
 */
public static boolean  _uploaddata() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("جاري رفع البيانات"),anywheresoftware.b4a.keywords.Common.False);
_smb1.UploadFile(processBA,mostCurrent._general._datapath,mostCurrent._general._databasename,mostCurrent._general._remotsmbpc(mostCurrent.activityBA),mostCurrent._general._databasename);
if (true) return false;
return false;
}
public static String  _view() throws Exception{
_showgriddata();
return "";
}
/**
 * Yes hides progress, closes the prompt and requests base-table updates.
 */
public static String  _yesbtn_click() throws Exception{
_hideprog();
mostCurrent._msgpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_maintbbtn_click();
mostCurrent._timermsg.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}

/**
 * A hook may consume the key first. With an activity_keypress sub, Back on API 18 and later is
 * handled on a later message and consumed here; other keys go to the sub directly and fall through
 * to default handling when it returns false.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		return true;
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
		if (keyCode == KeyEvent.KEYCODE_BACK &&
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
/**
 * Runs activity_keypress; a null result counts as handled, and false on Back finishes the
 * activity.
 */
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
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
 public boolean onKeyUp(int keyCode, KeyEvent event) {	 
	// Key-up follows the same rule: a hook, then activity_keyup, where null or true consumes the
	// key.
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
		// setIntent makes getIntent return the newest intent for hooks and later code.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
/**
 * Ignored before afterFirstLayout or for an instance no longer current. Raises activity_pause with
 * whether the activity is finishing, clears mostCurrent unless dontPause, and keeps a
 * non-finishing instance in previousOne for the next onCreate to finish.
 */
@Override
public void onPause() {
	super.onPause();
	if (_activity == null)
		return;
	if (this != mostCurrent)
		return;
	Msgbox.dismiss(true);
	if (!dontPause)
		BA.LogInfo("** Activity (trans) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
	else
		BA.LogInfo("** Activity (trans) Pause event (activity is not paused). **");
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
@Override
public void onDestroy() {
	super.onDestroy();
	previousOne = null;
	processBA.runHook("ondestroy", this, null);
}
@Override
public void onResume() {
	// The resume event is posted only when the activity BA exists; the first resume after create
	// comes from afterFirstLayout instead.
	super.onResume();
	mostCurrent = this;
	Msgbox.isDismissing = false;
	if (activityBA != null) {
		BA.handler.post(new ResumeMessage(mostCurrent));
	}
	processBA.runHook("onresume", this, null);
}
/**
 * Raises activity_resume on a later message only if the same instance is still current, so a quick
 * pause or a newer instance cancels it.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	public void run() {
		trans current = mostCurrent;
		if (current == null || current != activity.get())
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (trans) Resume **");
		if (current != mostCurrent)
			return;
		processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
	}
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// processBA receives the full result first; the hook gets only the two codes.
	processBA.onActivityResult(requestCode, resultCode, data);
	processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
/**
 * Raises the globals event, which runs _globals.
 */
private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}
@Override
public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	for (int i = 0; i < permissions.length; i++) {
		// Each permission is reported as its own event with a granted flag; 0 is
		// PackageManager.PERMISSION_GRANTED.
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
	}
}
/**
 * Calls main's initializeProcessGlobals by reflection; any failure is rethrown as a
 * RuntimeException, so startup stops.
 */
public static void initializeProcessGlobals() {
	try {
		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}
}
