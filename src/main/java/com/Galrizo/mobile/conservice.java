/*
 * Runs the Android background service that keeps a socket session with a remote server and
 * exchanges '#'-separated key=value text packets with it. Connecting goes through askConnect, the
 * listener socket's connected event and a "freeport" reply that names the port for the client
 * socket; after that, every packet arrives in _astreams_newdata, which dispatches on the
 * "theoprtn" value. Files move in both directions with flow control: the receiver acknowledges its
 * running byte total in "PausUntil" packets, and SendTimer holds back each chunk until the
 * previous one is confirmed. State is kept in static fields and in the general module reached
 * through mostCurrent, so every static handler needs the service to have been created first.
 * TestConTimer ticks once a second, sends heartbeats and drops the connection after about 50
 * silent ticks.
 */
package com.Galrizo.mobile;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.SMB;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import java.lang.reflect.Method;

public class conservice extends Service {
	/**
	 * Receives broadcasts and forwards them to this service by starting it through the starter
	 * helper. When a broadcast intent exists, it is wrapped as the "b4a_internal_intent" extra so
	 * the service start can still see it.
	 */
	public static class conservice_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (conservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, conservice.class);
			// A null intent is allowed here; the service is then started with no wrapped extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}
	}
    /**
     * Set in onCreate and cleared in onDestroy; all static handlers below reach the other modules
     * through this instance, so none of them may run outside the service's lifetime.
     */
    static conservice mostCurrent;
	/**
	 * Created once per process by the first onCreate and kept after onDestroy, so a service
	 * created again reuses the same BA, its loaded subs and the static state.
	 */
	public static BA processBA;
    /**
     * Helper bound to this service instance; it is recreated on every onCreate and is what
     * StartForeground/StopForeground and start-intent handling go through.
     */
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return conservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // This one-time setup runs only for the first service instance in the process; later
        // creations skip it because processBA is static.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.Galrizo.mobile", "com.Galrizo.mobile.conservice");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Looks up the application's main class by name and invokes its
                // initializeProcessGlobals, so the process-wide globals are set before any of this
                // service's subs run; any failure aborts creation with a RuntimeException.
                Class<?> reflector = Class.forName(BA.applicationContext.getPackageName() + ".main");
                reflector.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the table of this class's subs that handleStart later queries by name, such
            // as "service_start".
            processBA.loadHtSubs(this.getClass());
        	ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Galrizo.mobile.conservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter helper allows it right away;
        // otherwise onStartCommand raises it later from the deferred runnable.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (conservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter helper accepts the runnable, it runs handleStart itself and nothing more
    	// is done here; otherwise the create event and the start are queued until layout, in that
    	// order, and the wait is removed afterwards.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (conservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        // The hook runs on every start command, whichever path the start took.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system is not asked to restart the service after it is killed.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (conservice) Start **");
    	// Looks up the start handler by name among the loaded subs; if it is absent, a start does
    	// nothing.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The intent is wrapped and passed only when the handler declares a parameter;
    		// _service_start below takes an IntentWrapper, so it receives the wrapped start
    		// intent.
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
        BA.LogInfo("** Service (conservice) Destroy **");
		// The destroy event is raised before mostCurrent is cleared, so the handler can still
		// reach the modules.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; the service is used only through start commands.
		return null;
	}public Common __c = null;
/**
 * One-second timer whose ticks go to _testcontimer_tick; it drives heartbeats and the no-response
 * timeout.
 */
public static Timer _testcontimer = null;
public static String _desc2 = "";
/**
 * True while the service runs in the foreground with the "connected" notification;
 * _astreams_newdata checks it so that logeddone(true) is not repeated for every packet.
 */
public static boolean _forground = false;
/**
 * Counts SendTimer ticks on which the receiver's acknowledged byte count did not change; at 1000
 * the whole file is sent again.
 */
public static int _ticks = 0;
/**
 * Acknowledged byte count seen on the previous SendTimer tick; comparing it with _pausuntils shows
 * whether a new acknowledgement arrived in between.
 */
public static long _pauseuntiltmp = 0L;
public static SocketWrapper[] _socketx = null;
public static AsyncStreams _astream = null;
public static NotificationWrapper _note = null;
public static SMB _smb1 = null;
/**
 * File name of the report currently being received; empty when the name was rejected, which makes
 * _showreport do nothing.
 */
public static String _lastreport = "";
/**
 * Folder the current report is written to: the reports path plus the requesting form's name.
 */
public static String _reppath = "";
public static boolean _ipfailed = false;
public static SocketWrapper _socketwithlistener = null;
public static SocketWrapper.ServerSocketWrapper _serversocket1 = null;
/**
 * Socket that carries the main packet stream; it is replaced by the connection the server socket
 * accepts, or connected to the port a "freeport" reply names.
 */
public static SocketWrapper _clintsocket = null;
public static String _s = "";
public static String _s2 = "";
public static SocketWrapper _socketnew = null;
public static Timer _docontimer = null;
public static long _timvar = 0L;
public static SocketWrapper.UDPSocket _udpsocket1 = null;
public static File.InputStreamWrapper _inputstream1 = null;
public static File.OutputStreamWrapper _outputstream1 = null;
public static AsyncStreams _astreams = null;
public static AsyncStreams _astreamslsnr = null;
public static File.OutputStreamWrapper _ou = null;
public static String _fname = "";
public static long _filelen = 0L;
/**
 * Cleared whenever an incoming file starts or finishes; while it is above zero the heartbeat sends
 * a PausUntil packet instead of "connected".
 */
public static double _pausuntil = 0;
public static Timer _sendtimer = null;
/**
 * Full size of the file being sent, kept unchanged so progress can be computed while _ln counts
 * down.
 */
public static double _ln2 = 0;
/**
 * Chunk buffer for outgoing files; its length of 12400 bytes is the largest amount one SendTimer
 * tick writes.
 */
public static byte[] _sbuffer = null;
public static File.InputStreamWrapper _inp = null;
/**
 * Bytes of the outgoing file written to the stream so far; SendTimer compares it with _pausuntils
 * to decide whether to wait.
 */
public static double _fileprograss = 0;
public static double _passes = 0;
/**
 * Highest byte count the receiver has acknowledged through a "pausuntil" packet; reset to 0 when a
 * send starts or ends.
 */
public static double _pausuntils = 0;
/**
 * Bytes of the outgoing file still unsent, decreased by each chunk.
 */
public static double _ln = 0;
public static Timer _sendtimernew = null;
public main _main = null;
public purchase _purchase = null;
public sales _sales = null;
public stores _stores = null;
public grid _grid = null;
public installutilitys _installutilitys = null;
public webv _webv = null;
public totals _totals = null;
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
public backupserv _backupserv = null;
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
/**
 * Starts a connection attempt only when the line is not already busy, then marks it busy; the flag
 * is cleared again in _sklsnr_connected on success or failure, or after a login reply.
 */
public static String  _askconnect() throws Exception{
if (mostCurrent._general._testlinebusy(processBA)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._general._waittime = (long) (0);
mostCurrent._general._linebusy = anywheresoftware.b4a.keywords.Common.True;
if (_testcontimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_testcontimer.Initialize(processBA,"TestConTimer",(long) (1000));
 };
_testcontimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The local server socket is created and put into listening once; after that it stays open and
// re-arms itself in _serversocket1_newconnection.
if (_serversocket1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_serversocket1.Initialize(processBA,(int)(Double.parseDouble(mostCurrent._general._localport)),"ServerSocket1");
_serversocket1.Listen();
 };
// Resets the remote version date before a new session; the "versiondate" packet overwrites it.
mostCurrent._general._remoteverdate = "01/01/2000";
// The timeout timer is held off while the attempt starts, then turned back on after Connect has
// been called.
_testcontimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// When already connected, the attempt only refreshes the timer and the server socket and opens no
// new socket.
if (mostCurrent._general._isconnected==anywheresoftware.b4a.keywords.Common.False) { 
_setcondesc("جاري الاتصال مع "+mostCurrent._general._remothost(processBA),anywheresoftware.b4a.keywords.Common.False);
// a fresh socket for every connection attempt
_socketwithlistener = new SocketWrapper();
_socketwithlistener.Initialize("sklsnr");
if (_socketwithlistener.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
// The outcome arrives asynchronously in _sklsnr_connected, selected by the "sklsnr" event prefix
// given to Initialize.
_socketwithlistener.Connect(processBA,mostCurrent._general._remothost(processBA),(int)(Double.parseDouble(mostCurrent._general._remoteport(processBA))),90000000);
 };
_testcontimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Handles every packet on the main stream: decodes it as UTF-8, extracts the operation and the
 * requesting form name, forwards the packet to the trans or newbr form when that form asked for
 * it, then acts on the operation. Finally, the login-result operation decides acceptance; any
 * other operation except logedoff and permisionno counts as proof that the server is alive.
 */
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
String _ss = "";
String _op = "";
String _frm = "";
String _tabel = "";
String _stmp = "";
String _src = "";
int _v = 0;
trans._operationresult _dresult = null;
_ss = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,0,_buffer.length,"UTF8");
_ss = mostCurrent._general._chr2(processBA,_ss);
_op = mostCurrent._sqlplus._splithashtag(processBA,_ss,"theoprtn");
_frm = mostCurrent._sqlplus._splithashtag(processBA,_ss,"FrmName");
_dresult = new trans._operationresult();
// The notification is rebuilt for every packet with the operation as its text, so the notification
// shown by a later Notify carries the most recent operation.
_note.Initialize();
_note.SetInfoNew(processBA,BA.ObjectToCharSequence("نوفا"),BA.ObjectToCharSequence(_op),mostCurrent._main.getObject());
// Closing the incoming file here ends the transfer started by "openfile"; the receive-progress
// state is reset right after the stream is closed.
if (_op.toLowerCase().equals("closefile")) { 
_pausuntil = _pausuntil;
mostCurrent._general._freez(processBA,anywheresoftware.b4a.keywords.Common.False,0);
_ou.Close();
_pausuntil = 0;
 };
// forward the packet to the form that requested it
switch (BA.switchObjectToInt(_frm.toLowerCase(),"trans","newbr")) {
case 0:
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._trans.getObject(),"PacketArrived",_ss);
 break;
case 1:
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._newbr.getObject(),"PacketArrived",_ss);
 break;
default:
break;
}
;
// Each string's position in this list is its case number; for example "reportdone" is at position
// 7 and runs case 7. Operations not in the list fall to the end without an action. The empty
// string at position 24 matches packets whose extracted operation is empty.
switch (BA.switchObjectToInt(_op.toLowerCase(),"tblupdatefail","opendb","versiondate","Logedon".toLowerCase(),"logedoff".toLowerCase(),"trylog".toLowerCase(),"reportstart".toLowerCase(),"reportdone".toLowerCase(),"reportend","reporting","alert","undo_done","waitpermision","permisionyes","permisionno","newbrdone","getfile","opendb","gettblmax","excsql","getresponse","asktrans".toLowerCase(),"pausuntil","openfile","")) {
case 0:
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._trans.getObject(),"PacketArrived",_ss);
 break;
case 1:
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._trans.getObject(),"PacketArrived",_ss);
 break;
case 2:
// Stores the server's version date and checks it at once; a failing check is only logged, so the
// packet cannot abort the handler.
mostCurrent._general._remoteverdate = mostCurrent._sqlplus._splithashtag(processBA,_ss,"value");
try { 
mostCurrent._general._testremotverdate(processBA);
 } 
       catch (Exception e28) {
			processBA.setLastException(e28); 
anywheresoftware.b4a.keywords.Common.LogImpl("214024748",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 break;
// The session is marked connected only when the version check passes.
case 3:
if (mostCurrent._general._testremotverdate(processBA)) { 
mostCurrent._general._isconnected = anywheresoftware.b4a.keywords.Common.True;
_setcondesc("",anywheresoftware.b4a.keywords.Common.True);
 };
 break;
case 4:
mostCurrent._general._isconnected = anywheresoftware.b4a.keywords.Common.False;
 break;
case 5:
_setcondesc("جاري تسجيل الدخول",anywheresoftware.b4a.keywords.Common.False);
 break;
case 6:
_setcondesc("جاري اعداد التقرير",anywheresoftware.b4a.keywords.Common.False);
 break;
case 7:
_setcondesc("تمت العملية",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
try { 
_note.Notify((int)(Double.parseDouble("1")));
 } 
       catch (Exception e42) {
			processBA.setLastException(e42); 
anywheresoftware.b4a.keywords.Common.LogImpl("214024770",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
// Opens the received report for viewing, then leaves the foreground state that logeddone(true)
// entered.
_showreport();
mostCurrent._service.StopForeground(1);
 break;
case 8:
_setcondesc("جاري استلام التقرير",anywheresoftware.b4a.keywords.Common.False);
 break;
case 9:
case 10:
_s = mostCurrent._sqlplus._splithashtag(processBA,_ss,"descr");
// A description is toasted only when it is non-empty and differs from the previous one; for
// example two "reporting" packets with the same descr produce one toast.
if ((_s).equals(_s2) == false && (_s).equals("") == false) { 
_s2 = _s;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._general._chr2(processBA,_s)),anywheresoftware.b4a.keywords.Common.False);
 };
 break;
case 11:
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تم الغاء العملية"),anywheresoftware.b4a.keywords.Common.False);
 break;
case 12:
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("بانتظار الاذن بالانضمام "),anywheresoftware.b4a.keywords.Common.False);
 break;
case 13:
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تم الحصول على الاذن  "),anywheresoftware.b4a.keywords.Common.False);
 break;
case 14:
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._general._logdenied = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تم رفض طلب الانضمام  "),anywheresoftware.b4a.keywords.Common.False);
 break;
case 15:
mostCurrent._general._freez(processBA,anywheresoftware.b4a.keywords.Common.False,0);
 break;
// Answers the server with the local maximum date of the named table, then also passes the packet
// on to the trans form.
case 18:
_tabel = mostCurrent._sqlplus._splithashtag(processBA,_ss,"tabel");
_stmp = "theoprtn=tblmax#date="+mostCurrent._sqlplus._maxtabledate(processBA,_tabel)+"#";
mostCurrent._general._sendpocket(processBA,_stmp);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._trans.getObject(),"PacketArrived",_ss);
 break;
// Runs the SQL sent in the "src" value against the main database; an optional progval above zero
// becomes the shown progress, so "progval=40" sets it to 40.
case 19:
_src = mostCurrent._sqlplus._splithashtag(processBA,_ss,"src");
mostCurrent._sqlplus._exutesql(processBA,_src,mostCurrent._general._sql1);
if (_ss.contains("progval=")) { 
_v = (int) (Double.parseDouble(mostCurrent._sqlplus._splithashtag(processBA,_ss,"progval")));
if (_v>0) { 
mostCurrent._general._fileprograss = _v;
 };
 };
 break;
case 20:
_sendpocket("theoprtn=nextsql#");
 break;
// The asktrans result decides the next step: ResultCase 1 (switch position 0) sends the local
// database file, and ResultCase 2 hides the progress dialog and shows the server's message.
case 21:
mostCurrent._general._transafterconnect = anywheresoftware.b4a.keywords.Common.False;
_dresult = mostCurrent._general._getoperationresult(processBA,_ss);
switch (BA.switchObjectToInt(_dresult.ResultCase,1,2)) {
case 0:
_sendfile(mostCurrent._general._datapath,mostCurrent._general._databasename);
 break;
case 1:
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._general._msgboxx(processBA,_dresult.ResultmSG);
 break;
}
;
 break;
case 22:
_pausuntils = Double.parseDouble(mostCurrent._sqlplus._splithashtag(processBA,_ss,"value"));
 break;
// Starts receiving a file: resets the counters, freezes the interface, reads the file name and
// length, and closes any stream still open from an earlier transfer before a new one is opened.
case 23:
mostCurrent._general._fileprograss = (long) (0);
_pausuntil = 0;
mostCurrent._general._totalbytes = (long) (0);
mostCurrent._general._freez(processBA,anywheresoftware.b4a.keywords.Common.True,0);
_fname = mostCurrent._sqlplus._splithashtag(processBA,_ss,"filename");
mostCurrent._general._filelen = (long) (Double.parseDouble(mostCurrent._sqlplus._splithashtag(processBA,_ss,"filelen")));
try { 
if (_ou.IsInitialized()) { 
_ou.Close();};
 } 
       catch (Exception e87) {
			processBA.setLastException(e87); 
anywheresoftware.b4a.keywords.Common.LogImpl("214024852",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
// Files for trans or newbr go to the data folder under a ".tmp" name, with any old copy deleted
// first; any other form name receives a report under its own subfolder.
switch (BA.switchObjectToInt(_frm.toLowerCase(),"trans","newbr")) {
case 0:
case 1:
// A name containing a path separator, NUL, "." or ".." gets an uninitialized stream, so case 24
// drops every data chunk of that transfer.
if (_isplainname(_fname)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._general._datapath,_fname+".tmp");
_ou = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._general._datapath,_fname+".tmp",anywheresoftware.b4a.keywords.Common.True);
 }else {
_ou = new File.OutputStreamWrapper();
 };
 break;
default:
// any other form receives a report
if (_isplainname(_fname) && _isplainname(_frm)) { 
_lastreport = _fname;
_reppath = mostCurrent._general._reportspath+"/"+_frm+"/";
anywheresoftware.b4a.keywords.Common.File.Delete(_reppath,_fname);
_ou = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_reppath,_fname,anywheresoftware.b4a.keywords.Common.True);
 }else {
_lastreport = "";
_ou = new File.OutputStreamWrapper();
 };
 break;
}
;
 break;
// Each data chunk is appended to the open file, and the new running total is sent back as a
// PausUntil acknowledgement; that acknowledgement is what lets the sender's SendTimer go on.
case 24:
if (_ou.IsInitialized()) { 
mostCurrent._general._totalbytes = mostCurrent._general._totalbytes+_buffer.length;
_ou.WriteBytes(_buffer,0,_buffer.length);
mostCurrent._general._sendpocket(processBA,"theoprtn=PausUntil#value="+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._general._totalbytes)+"#");
// Progress is the received share in percent; for example 6200 of 12400 bytes gives 50.
mostCurrent._general._fileprograss = (long) ((mostCurrent._general._totalbytes/(double)mostCurrent._general._filelen)*100);
 }else {
_ou.IsInitialized();
 }
;
 break;
}
;
// The login-result operation arrives with an operation result: ResultCase 1 accepts the login and
// enters the foreground, and ResultCase 2 denies it and ends the session through logeddone(false).
if (_op.equals("دخول")) { 
_dresult = mostCurrent._general._getoperationresult(processBA,_ss);
switch (BA.switchObjectToInt(_dresult.ResultCase,1,2)) {
case 0:
mostCurrent._general._logaccepted = anywheresoftware.b4a.keywords.Common.True;
_logeddone(anywheresoftware.b4a.keywords.Common.True);
// After acceptance, one deferred action may follow: fetching a new branch if that was requested,
// otherwise the trans form's add action if a transfer was waiting for the connection.
if (mostCurrent._general._getnewbrncafterlog==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._newbr.getObject(),"GetNewBrIfNotExist");
 break;
}else 
{
if (mostCurrent._general._transafterconnect==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._trans.getObject(),"AddBtn_Click");
mostCurrent._general._transafterconnect = anywheresoftware.b4a.keywords.Common.False;
 }}
;
 break;
case 1:
mostCurrent._general._logdenied = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_dresult.ResultmSG),anywheresoftware.b4a.keywords.Common.True);
if (_dresult.ResultmSG.contains("المرور")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._inputbox.getObject());};
_logeddone(anywheresoftware.b4a.keywords.Common.False);
 break;
}
;
// The line is freed after any login reply, so askConnect may start again.
mostCurrent._general._linebusy = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._general._updatepdifsuccess==anywheresoftware.b4a.keywords.Common.True) { 
// The pending password is written to both tables only when the login was accepted with that
// password; the pending flag is cleared either way.
if (_dresult.ResultCase==1) { 
// quotes are doubled so the value stays inside the SQL literal
mostCurrent._sqlplus._exutesql(processBA,"update conoptions set pd='"+mostCurrent._general._toarabicnum(processBA,mostCurrent._general._pd).replace("'","''")+"' where pcno=1",mostCurrent._stylemdl._sqlstyle);
mostCurrent._sqlplus._exutesql(processBA,"update users set pw='"+mostCurrent._general._toarabicnum(processBA,mostCurrent._general._pd).replace("'","''")+"' where no="+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._general._usr),mostCurrent._general._sql1);
 };
mostCurrent._general._updatepdifsuccess = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
// Every operation other than logedoff and permisionno resets the timeout counter and marks the
// session connected; those two end the session through logeddone(false).
if (anywheresoftware.b4a.keywords.Common.Not(_op.toLowerCase().equals("LogedOff".toLowerCase())) && anywheresoftware.b4a.keywords.Common.Not(_op.toLowerCase().equals("permisionno"))) { 
// Foreground mode is entered from an ordinary packet only when it is not active yet and the
// operation is not a permission step, a login attempt or an alert.
if (_forground==anywheresoftware.b4a.keywords.Common.False && _op.contains("permision")==anywheresoftware.b4a.keywords.Common.False && _op.toLowerCase().equals("trylog")==anywheresoftware.b4a.keywords.Common.False && _op.toLowerCase().equals("alert")==anywheresoftware.b4a.keywords.Common.False) { 
_logeddone(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._general._waittime = (long) (0);
mostCurrent._general._isconnected = anywheresoftware.b4a.keywords.Common.True;
 }else {
_logeddone(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Handles replies on the listener connection; a "freeport" reply names the port that the client
 * socket then connects to on the remote host.
 */
public static String  _astreamslsnr_newdata(byte[] _buffer) throws Exception{
String _ss = "";
String _op = "";
String _port = "";
_ss = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,0,_buffer.length,"UTF8");
_ss = mostCurrent._general._chr2(processBA,_ss);
_op = mostCurrent._sqlplus._splithashtag(processBA,_ss,"theoprtn");
_port = mostCurrent._sqlplus._splithashtag(processBA,_ss,"value");
// The client socket is initialized again for every listener packet, whatever its operation.
_clintsocket.Initialize("ClintSocket");
switch (BA.switchObjectToInt(_op.toLowerCase(),"freeport")) {
case 0:
if (_clintsocket.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
_clintsocket.Connect(processBA,mostCurrent._general._remothost(processBA),(int)(Double.parseDouble(_port)),9000000);
 };
 break;
}
;
return "";
}
/**
 * Once the client socket connects, the main packet stream is opened on it; from then on its
 * packets arrive in _astreams_newdata.
 */
public static String  _clintsocket_connected(boolean _connected) throws Exception{
_testcontimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Starting the counter at 20 leaves 30 one-second ticks before TestConTimer's limit of 50 is
// reached, unless a packet resets it.
mostCurrent._general._waittime = (long) (20);
if (_connected) { 
try { 
_astreams.Initialize(processBA,_clintsocket.getInputStream(),_clintsocket.getOutputStream(),"Astreams");
 } 
       catch (Exception e5) {
			processBA.setLastException(e5); 
anywheresoftware.b4a.keywords.Common.LogImpl("213893639",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 };
return "";
}
/**
 * Closes the open database, deletes the local file and replaces it with the copy downloaded over
 * SMB from the remote machine.
 */
public static boolean  _downloaddata() throws Exception{
mostCurrent._general._sql1.Close();
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._general._datapath,mostCurrent._general._databasename);
_smb1.DownloadFile(processBA,mostCurrent._general._remotsmbpc(processBA),mostCurrent._general._databasename,mostCurrent._general._datapath,mostCurrent._general._databasename);
return false;
}
/**
 * Accepts a name only when it cannot leave the target folder: for example "r1.pdf" passes, while
 * "../x", "a/b", "a\\b" and "." are rejected.
 */
private static boolean _isplainname(String _name) {
return !_name.equals(".") && !_name.equals("..") && _name.indexOf('/') < 0 && _name.indexOf('\\') < 0 && _name.indexOf('\0') < 0;
}
/**
 * Reads the whole file into memory at once, so the file's size bounds how much memory it needs.
 */
public static byte[]  _filetobytes(String _dir,String _filename) throws Exception{
return Bit.InputStreamToBytes(anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_filename).getObject());
}
/**
 * Enters or leaves the connected state. Success toasts once, builds a sounding notification and
 * moves the service to the foreground. Failure clears the ready and connected flags, closes the
 * client socket and leaves the foreground.
 */
public static String  _logeddone(boolean _islogedon) throws Exception{
if (_islogedon) { 
_setcondesc("تم تسجيل الدخول",anywheresoftware.b4a.keywords.Common.True);
_note.Initialize();
_note.setSound(anywheresoftware.b4a.keywords.Common.True);
_note.SetInfoNew(processBA,BA.ObjectToCharSequence("نوفا"),BA.ObjectToCharSequence("الخادم متصل"),mostCurrent._main.getObject());
mostCurrent._service.StartForeground((int) (Double.parseDouble("1")),_note.getObject());
_forground = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._general._serverready = anywheresoftware.b4a.keywords.Common.False;
// A value of 55 already exceeds TestConTimer's limit of 50, so the next tick treats the server as
// gone.
mostCurrent._general._waittime = (long) (55);
mostCurrent._general._isconnected = anywheresoftware.b4a.keywords.Common.False;
_clintsocket.Close();
mostCurrent._service.StopForeground(1);
_forground = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Creates every shared socket, stream, timer and buffer with initial values; the BA runtime is
 * expected to call this before the handlers run, since they use these objects without checking for
 * null.
 */
public static String  _process_globals() throws Exception{
_testcontimer = new Timer();
_desc2 = "";
_forground = false;
_ticks = 0;
_pauseuntiltmp = 0L;
// Ten socket slots are prepared; _sendfilenew uses each one at most once.
_socketx = new SocketWrapper[10];
{
for (int i0 = 0 ;i0 < _socketx.length ;i0++ ) {
_socketx[i0] = new SocketWrapper();
}
}
;
_astream = new AsyncStreams();
_note = new NotificationWrapper();
_smb1 = new SMB();
_lastreport = "";
_reppath = "";
_ipfailed = false;
_socketwithlistener = new SocketWrapper();
_serversocket1 = new SocketWrapper.ServerSocketWrapper();
_clintsocket = new SocketWrapper();
_s = "";
_s2 = "";
_socketnew = new SocketWrapper();
_testcontimer = new Timer();
_docontimer = new Timer();
_timvar = 0L;
_udpsocket1 = new SocketWrapper.UDPSocket();
_inputstream1 = new File.InputStreamWrapper();
_outputstream1 = new File.OutputStreamWrapper();
_astreams = new AsyncStreams();
_astreamslsnr = new AsyncStreams();
_smb1.Initialize("SMB1");
_ou = new File.OutputStreamWrapper();
_fname = "";
_filelen = 0L;
_pausuntil = 0;
_sendtimer = new Timer();
_ln2 = 0;
_sbuffer = new byte[12400];
;
_inp = new File.InputStreamWrapper();
_fileprograss = 0;
_passes = 0;
_pausuntils = 0;
_ln = 0;
_sendtimernew = new Timer();
return "";
}
/**
 * Announces a file with an "openfile" packet carrying its name and size, records it for a later
 * resend, and arms SendTimer. The file is opened and sending starts only when the main stream
 * exists.
 */
public static String  _sendfile(String _dir,String _filename) throws Exception{
_pausuntils = 0;
// The send speed option falls back to 150 when it is not set.
mostCurrent._general._sendspeed = (long) (Double.parseDouble(mostCurrent._general._getoption(processBA,"sendspeed","150")));
_sendpocket("theoprtn=openfile#filename="+_filename+"#flen="+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.File.Size(_dir,_filename))+"#");
mostCurrent._general._lastsendedfile = _filename;
mostCurrent._general._lastsendeddir = _dir;
if (_sendtimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sendtimer.Initialize(processBA,"SendTimer",(long) (10));
 };
// Opening the file again restarts the transfer from byte 0 and resets the sent count, which is how
// the SendTimer resend works.
if (_astreams.IsInitialized()) { 
if (_inp.IsInitialized()) { 
_inp.Close();};
_inp = anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_filename);
_ln = anywheresoftware.b4a.keywords.Common.File.Size(_dir,_filename);
_ln2 = _ln;
_sendtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_passes = 0;
 };
return "";
}
/**
 * Waits a second, asks the server to accept a file, then connects a fresh socket to port 5150;
 * _socketx_connected streams the database over it once connected.
 */
public static String  _sendfilenew() throws Exception{
int _i = 0;
mostCurrent._general._sleepx(processBA,(long) (1000));
mostCurrent._general._sendcomplete = anywheresoftware.b4a.keywords.Common.False;
if (_sendtimernew.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The 90-second timer keeps asking the trans form to send again until general's sendcomplete flag
// is set.
_sendtimernew.Initialize(processBA,"SendTimerNew",(long) (90000));
 };
_sendtimernew.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._general._sendpocket(processBA,"theoprtn=takefile#");
// connect the first socket that is not in use yet
{
// Slots already initialized are skipped, so after ten calls every slot is used and no further
// connection is made.
final int limit7 = 9;
for (_i = 0;_i <= limit7;_i++) {
if (_socketx[_i].IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_socketx[_i].Initialize("SocketX");
_socketx[_i].Connect(processBA,mostCurrent._general._remothost(processBA),5150,0);
_socketnew = _socketx[_i];
if (true) break;
 };
 }
};
return "";
}
/**
 * Encodes the text as UTF-8 and writes it to the main stream; when that stream is not initialized,
 * the packet is dropped silently.
 */
public static String  _sendpocket(String _s) throws Exception{
byte[] _b = null;
_b = new byte[0];
;
if (_astreams.IsInitialized()) { 
_b = _s.getBytes("UTF8");
_astreams.Write(_b);
 };
return "";
}
public static String  _sendpocketlsnr(String _s) throws Exception{
byte[] _b = null;
_b = new byte[0];
;
// The listener stream is initialized again on every call, on the current listener socket.
_astreamslsnr.Initialize(processBA,_socketwithlistener.getInputStream(),_socketwithlistener.getOutputStream(),"AStreamsLsnr");
if (_astreamslsnr.IsInitialized()) { 
_b = _s.getBytes("UTF8");
_astreamslsnr.Write(_b);
 };
return "";
}
/**
 * A new state machine is created for every tick, so each tick starts at state 0 and runs until it
 * returns.
 */
public static void  _sendtimer_tick() throws Exception{
ResumableSub_SendTimer_Tick rsub = new ResumableSub_SendTimer_Tick(null);
rsub.resume(processBA, null);
}
// Sends the next chunk of the open file; resends the file when the receiver stops acknowledging.
public static class ResumableSub_SendTimer_Tick extends BA.ResumableSub {
/**
 * The parent may be null; the steps below reach the modules through the static mostCurrent
 * instance.
 */
public ResumableSub_SendTimer_Tick(com.Galrizo.mobile.conservice parent) {
this.parent = parent;
}
com.Galrizo.mobile.conservice parent;
/**
 * Size of the chunk chosen on this tick.
 */
double _ps = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ps = 0;
if (true) break;

case 1:
this.state = 10;
// When the acknowledged count equals the one seen on the previous tick, this tick counts toward
// the resend limit; any new acknowledgement clears the counter.
if (_pausuntils==_pauseuntiltmp) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
_ticks = _ticks+1;
if (true) break;

case 4:
this.state = 7;
// With a 10 ms timer interval, 1000 ticks without a new acknowledgement is roughly ten seconds of
// silence.
if (_ticks>=1000) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The whole file is restarted and the tick ends; the previously seen acknowledgement is not
// updated on this path.
_sendfile(parent.mostCurrent._general._lastsendeddir,parent.mostCurrent._general._lastsendedfile);
_ticks = 0;
return;

case 7:
this.state = 10;
;
 if (true) break;

case 9:
this.state = 10;
_ticks = 0;
 if (true) break;

case 10:
this.state = 11;
;
// The current acknowledgement is stored for the next tick's comparison, cast to a whole number.
_pauseuntiltmp = (long) (_pausuntils);
if (true) break;

case 11:
this.state = 16;
// Only one chunk is unacknowledged at a time. On the first tick, sent and acknowledged are both 0,
// so 12400 bytes go out. Afterwards, 12400 > 0 holds back the next chunk until the receiver
// reports 12400.
if (_passes>_pausuntils) { 
this.state = 13;
}if (true) break;

case 13:
// wait until the receiver has confirmed the bytes already sent
this.state = 16;
return;

case 16:
this.state = 17;
;
if (true) break;

case 17:
this.state = 34;
if (_inp.BytesAvailable()>0) { 
this.state = 19;
}else {
this.state = 27;
}if (true) break;

case 19:
this.state = 20;
_ps = 0;
if (true) break;

case 20:
this.state = 25;
// The last chunk is only as large as the bytes still available; for example 5000 remaining bytes
// give a 5000-byte chunk.
if (_inp.BytesAvailable()<_sbuffer.length) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
_ps = _inp.BytesAvailable();
 if (true) break;

case 24:
this.state = 25;
_ps = _sbuffer.length;
 if (true) break;

case 25:
this.state = 34;
;
// The chunk goes out through Write2 as raw bytes; on the receiving side, packets whose extracted
// operation is empty are handled by case 24 of _astreams_newdata.
_inp.ReadBytes(_sbuffer,0,(int) (_ps));
_astreams.Write2(_sbuffer,0,(int) (_ps));
_passes = _passes+_ps;
_ln = _ln-_ps;
// Progress uses the unchanged full size; for example 24800 of 49600 bytes gives 50.
parent.mostCurrent._general._fileprograss = (long) ((_passes/_ln2)*100);
 if (true) break;

case 27:
// the whole file has been sent
this.state = 28;
// The end is announced before the file is closed and the counters are reset; the receiver closes
// its output file when the closefile packet arrives.
_sendpocket("theoprtn=closefile#");
_inp.Close();
_passes = 0;
_pausuntils = 0;
_ln = 0;
_ln2 = 0;
parent.mostCurrent._general._fileprograss = (long) (100);
_sendtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Sleep returns at once and resumes this same object at state 35 after 200 ms, so the follow-up
// packet is sent after a short delay.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,200);
this.state = 35;
return;
case 35:
this.state = 28;
;
if (true) break;

case 28:
this.state = 33;
// Only the file named "sq.txt" gets the extra "sqlfiledone" packet; the recorded name is cleared
// for every file afterwards.
if (parent.mostCurrent._general._lastsendedfile.equals("sq.txt")) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
_sendpocket("theoprtn=sqlfiledone#");
 if (true) break;

case 33:
this.state = 34;
;
parent.mostCurrent._general._lastsendedfile = "";
 if (true) break;

case 34:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Repeats the trans form's send request on every 90-second tick until the send is marked complete,
 * and then turns itself off.
 */
public static String  _sendtimernew_tick() throws Exception{
if (mostCurrent._general._sendcomplete==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._trans.getObject(),"sendAgain");
 }else {
_sendtimernew.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * A connection accepted by the local server socket becomes the client socket and carries the main
 * stream; a failure drops the stream and opens the network scan screen.
 */
public static String  _serversocket1_newconnection(boolean _successful,SocketWrapper _newsocket) throws Exception{
if (_successful) { 
_clintsocket = _newsocket;
_astreams.Initialize(processBA,_clintsocket.getInputStream(),_clintsocket.getOutputStream(),"AStreams");
_setcondesc("جاري تسجيل الدخول",anywheresoftware.b4a.keywords.Common.False);
// An upload of "empty.db" to the remote machine is started on every accepted connection; its
// completion handler takes no action.
_smb1.UploadFile(processBA,mostCurrent._general._datapath,"empty.db",mostCurrent._general._remotsmbpc(processBA),"empty.db");
 }else {
_astreams = (AsyncStreams) (anywheresoftware.b4a.keywords.Common.Null);
_setcondesc("الخادم لا يستجيب",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._scannet.getObject());
 };
// Listening is re-armed after each result, so later connections are accepted as well.
_serversocket1.Listen();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Prepares a silent notification that shows the current connection state, starts the one-second
 * timeout timer and begins a connection attempt; it runs on every service start.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
_note.Initialize();
_note.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_note.setSound(anywheresoftware.b4a.keywords.Common.False);
_note.setIcon("icon");
_note.SetInfoNew(processBA,BA.ObjectToCharSequence("نوفا"),BA.ObjectToCharSequence(mostCurrent._general._connectstate),mostCurrent._main.getObject());
if (_testcontimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_testcontimer.Initialize(processBA,"TestConTimer",(long) (1000));
 };
_testcontimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_askconnect();
return "";
}
/**
 * Records the connection description and the ready flag for the other modules. A toast appears
 * only when the description is new and not empty, so calling it twice with the same text shows one
 * toast.
 */
public static String  _setcondesc(String _condesc2,boolean _eventsuccess) throws Exception{
if ((_condesc2).equals(_desc2) == false && (_condesc2).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_condesc2),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._general._serverready = _eventsuccess;
mostCurrent._general._connectstate = _condesc2;
_desc2 = _condesc2;
return "";
}
/**
 * Shares the last received report through the starter's file provider and opens it as a PDF. When
 * no app handles that type, the user is asked whether to install a viewer from the store.
 */
public static String  _showreport() throws Exception{
IntentWrapper _intent1 = null;
if ((_lastreport).equals("") == false) { 
_intent1 = new IntentWrapper();
anywheresoftware.b4a.keywords.Common.File.Copy(_reppath,_lastreport,mostCurrent._starter._provider._sharedfolder,_lastreport);
_intent1.Initialize("android.intent.action.VIEW",BA.ObjectToString(mostCurrent._starter._provider._getfileuri(_lastreport)));
_intent1.SetType("application/pdf");
// The value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the viewer read the provider
// URI.
_intent1.setFlags(1);
if ((mostCurrent._general._finddefaultapp(processBA,_intent1)).equals("")) { 
if (mostCurrent._general._msgboxx2(processBA,"لتتمكن من مشاهدة التقرير يجب تثبيت   Acrobat Reader على جهازك.هل تريد تثبيت البرنامج ؟")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._general._opengoogleplay(processBA,"com.adobe.reader");
 };
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_intent1.getObject());
 };
 };
return "";
}
/**
 * Outcome of askConnect's listener connection. On success, the working method is saved and a
 * "Request" packet is sent on the listener stream. On failure, the next connection method is tried
 * until all have failed.
 */
public static String  _sklsnr_connected(boolean _connected) throws Exception{
mostCurrent._general._isconnected = _connected;
if (_connected==anywheresoftware.b4a.keywords.Common.False) { 
_ipfailed = anywheresoftware.b4a.keywords.Common.True;
_socketwithlistener = new SocketWrapper();
_socketwithlistener.Initialize("sklsnr");
_socketwithlistener.Close();
mostCurrent._general._linebusy = anywheresoftware.b4a.keywords.Common.False;
// try the next connection method before giving up
if (mostCurrent._general._connectmethod<mostCurrent._general._connectmethodcount) { 
mostCurrent._general._connectmethod = mostCurrent._general._connectmethod+1;
if (mostCurrent._general._connectmethod==2) { 
if (mostCurrent._general._remotdns(processBA).length()>=3) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._general._remotdns(processBA).contains("."))) { 
mostCurrent._general._connectmethod = 3;};
 }else {
mostCurrent._general._connectmethod = 3;
 };
 };
_askconnect();
 }else {
// After every method has failed, the count restarts at 1 and the network scan screen is opened.
mostCurrent._general._connectmethod = 1;
_setcondesc("الخادم لا يستجيب ",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._scannet.getObject());
try { 
_astreamslsnr.Initialize(processBA,_socketwithlistener.getInputStream(),_socketwithlistener.getOutputStream(),"AStreamsLsnr");
 } 
       catch (Exception e19) {
			processBA.setLastException(e19); 
anywheresoftware.b4a.keywords.Common.LogImpl("214352414",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 };
 }else {
// The method that just succeeded is stored as an option for later attempts.
mostCurrent._general._setoption(processBA,"connectmethod",BA.NumberToString(mostCurrent._general._connectmethod));
_setcondesc("تم تلقي الرد ",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._general._waittime = (long) (0);
mostCurrent._general._toarabicnum(processBA,_serversocket1.GetMyIP());
// The server's reply to this request arrives in _astreamslsnr_newdata, which is expected to
// contain the free port.
_sendpocketlsnr(mostCurrent._general._brnchashtag(processBA,"Request"));
mostCurrent._general._linebusy = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _smb1_uploadcompleted(String _dir,String _filename,boolean _success) throws Exception{
return "";
}
/**
 * Once a slot socket from _sendfilenew connects, the whole local database file is read into memory
 * and written in one call, and the resend timer is re-enabled.
 */
public static String  _socketx_connected(boolean _connected) throws Exception{
if (_connected) { 
_sendtimernew.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_astream.Initialize(processBA,_socketnew.getInputStream(),_socketnew.getOutputStream(),"astream");
_astream.Write(_filetobytes(mostCurrent._general._datapath,mostCurrent._general._databasename));
 };
return "";
}
/**
 * Runs every second. While no file is being sent, it counts silent seconds, sends a heartbeat or a
 * PausUntil reminder, and marks the server as gone once 50 ticks pass without a reset.
 */
public static String  _testcontimer_tick() throws Exception{
// The whole check is skipped while SendTimer is enabled, so sending a file never causes a timeout.
if (_sendtimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._general._isconnected) { 
mostCurrent._general._waittime = (mostCurrent._general._waittime+1);};
if (_pausuntil>0) { 
mostCurrent._general._sendpocket(processBA,"theoprtn=PausUntil#value="+anywheresoftware.b4a.keywords.Common.NumberToString(_pausuntil)+"#");
 }else 
{ 
// A "connected" heartbeat is sent only when no connection attempt is in progress and heartbeats
// have not been turned off.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._general._linebusy)) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._general._stopsendconnect)) { 
mostCurrent._general._sendpocket(processBA,"theoprtn=connected#");
 };
 };
 };
anywheresoftware.b4a.keywords.Common.DoEvents();
// no answer for 50 ticks: the server is treated as gone
if (mostCurrent._general._waittime>=50) { 
if (mostCurrent._general._isconnected) { 
mostCurrent._service.StopForeground(1);
mostCurrent._general._logdenied = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._general._logaccepted = anywheresoftware.b4a.keywords.Common.False;
_setcondesc("توقف الخادم عن الاستجابة",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._general._isconnected = anywheresoftware.b4a.keywords.Common.False;
 };
 };
return "";
}
}
