/*
 * Runs an Android service that, on each start, copies the database file named in general to two
 * backup files. onCreate builds the shared processBA once, loads the process globals from the main
 * class by reflection, and may raise service_create at once. Otherwise a runnable queued in
 * onStartCommand raises it before handling the first start. Each start reaches _service_start
 * through handleStart, and onDestroy raises service_destroy.
 */
package com.Galrizo.mobile;

import android.app.Service;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

public class backupserv extends Service {
    static backupserv mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return backupserv.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in the process builds processBA and loads the globals. A
        // recreated service reuses them.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.Galrizo.mobile", "com.Galrizo.mobile.backupserv");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class<?> reflector = Class.forName(BA.applicationContext.getPackageName() + ".main");
                reflector.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                // A missing main class or method is rethrown unchecked and stops the service
                // creation.
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        	ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Set on each creation and cleared again in onDestroy.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Galrizo.mobile.backupserv", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the helper returns true. The only other place
        // that raises it is the runnable in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (backupserv) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older start callback is routed through onStartCommand with zero flags and a zero
		// start id.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper returns true, it is handed handleStart as a runnable. When it returns
    	// false, a runnable is queued that raises service_create, handles the start and then calls
    	// removeWaitForLayout.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (backupserv) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means Android does not restart the service after its process is killed,
		// so only explicit starts run a backup.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (backupserv) Start **");
    	// service_start is looked up among the loaded subs, and nothing is raised if there is no
    	// such sub. A sub with parameters, such as _service_start below, gets the start intent
    	// wrapped first.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (backupserv) Destroy **");
		// service_destroy is raised while processBA.service and mostCurrent still point at this
		// instance.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(android.content.Intent intent) {
		// Returns null, so the service can be started but not bound.
		return null;
	}
public Common __c = null;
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
public scannet _scannet = null;
public qrscanner _qrscanner = null;
public inputbox _inputbox = null;
public sqlplus _sqlplus = null;
public newbr _newbr = null;
public accounts _accounts = null;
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
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * A failure in either copy goes to the catch. If the first copy fails, the dated copy is not
 * attempted.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
String _today = "";
// Started after each log-in: copies the open branch database to <db>.bcp (the copy
// general._restorelastbackup reads) and to BackUp/<db>_<dd-MM-yyyy> (main deletes the one of five days ago).
_today = mostCurrent._general._toarabicnum(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()).replace("/","-"));
try {
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._general._datapath,mostCurrent._general._databasename,mostCurrent._general._datapath,mostCurrent._general._databasename+".bcp");
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._general._datapath,mostCurrent._general._databasename,mostCurrent._general._backuppath,mostCurrent._general._databasename+"_"+_today);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
// The exception is only logged under the tag backupserv, and the service returns normally.
anywheresoftware.b4a.keywords.Common.LogImpl("backupserv",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
}
