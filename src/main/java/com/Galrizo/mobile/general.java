/*
 * Shared process-wide state and helper routines used by the app's screens and its connection
 * service. _process_globals resets the static fields. _initialdatabase then prepares the data
 * folder and opens the "year-branch" SQLite file into _sql1, which most queries here read and
 * write. Messages to the server are hashtag packets of the form "key=value#", written through the
 * connection service's AsyncStreams. Every write is gated by _linebusy, and _isconnected and
 * _serverready record the link state between _disconnect and _testserverready. Options live in an
 * Options3 table, kept either globally in the style database or per user in the branch database.
 */
package com.Galrizo.mobile;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Holds only static members apart from the module references on mostCurrent, so it behaves as a
 * code module rather than an object.
 */
public class general {
/**
 * The single instance whose reference fields (_sqlplus, _conservice, _main, _stylemdl and the
 * rest) are read by the static methods below. Those fields are not assigned in this class, so they
 * must be set before any helper that uses them runs.
 */
private static general mostCurrent = new general();
/**
 * A code module has no runtime object, so asking for one fails with a RuntimeException instead of
 * returning a value.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
 }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The last host or PC name resolved by _remothost or _remotpc. It is returned as a fallback when
 * the conoptions cursor comes back uninitialised.
 */
public static String _remothosttmp = "";
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _conbmp = null;
public static String _lastsendeddir = "";
public static String _lastsendedfile = "";
public static boolean _stopsendconnect = false;
public static String _contxt = "";
public static String _verdate = "";
public static String _docprnt = "";
public static boolean _getnewbrncafterlog = false;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typface = null;
public static String _remoteverdate = "";
public static String _minimumremoteverdate = "";
/**
 * Connection to the current branch database. _initialdatabase opens it, _replacedatabase closes
 * and reopens it, and most lookups and option writes for the branch go through it.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _savecursor = null;
public static long _si = 0L;
public static double _basicscreenwidth = 0;
public static double _basicscreenhegit = 0;
public static anywheresoftware.b4a.objects.collections.List _infolist = null;
public static boolean _rgs = false;
public static String[] _fld = null;
public static String[] _vlu = null;
public static boolean _brava = false;
public static boolean _reloadbill = false;
public static String _picdic = "";
public static boolean _transafterconnect = false;
public static String _datapath = "";
public static String _databasename = "";
public static String _yr = "";
/**
 * _yr and _brnc together name the database file "yr-brnc.db". _brnchashtag fills _yr, _brnc, _usr
 * and _pd from conoptions when _yr or _brnc is empty, and _exitapp clears all four.
 */
public static String _brnc = "";
public static int _usr = 0;
public static String _pd = "";
public static String _usrname = "";
public static int _kheight = 0;
public static boolean _useserial = false;
public static boolean _useexp = false;
public static String _recdetails = "";
public static boolean _oracle = false;
public static boolean _access = false;
public static String _brnchstring = "";
public static String _reportspath = "";
public static String _localport = "";
public static String _defaultdir = "";
public static anywheresoftware.b4a.phone.Phone _phn = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _pw = null;
public static boolean _updatepdifsuccess = false;
public com.Galrizo.mobile.main _main = null;
public com.Galrizo.mobile.purchase _purchase = null;
public com.Galrizo.mobile.sales _sales = null;
public com.Galrizo.mobile.stores _stores = null;
public static com.Galrizo.mobile.searchlist _srcntr = null;
public com.Galrizo.mobile.grid _grid = null;
public static anywheresoftware.b4a.objects.SMB _smb1 = null;
public com.Galrizo.mobile.installutilitys _installutilitys = null;
public com.Galrizo.mobile.webv _webv = null;
public static String _flex = "";
public static String _remotport = "";
public static double _lines = 0;
public com.Galrizo.mobile.totals _totals = null;
public static boolean _logaccepted = false;
public static boolean _logdenied = false;
public static anywheresoftware.b4a.objects.SocketWrapper.UDPSocket _udpsocket1 = null;
public com.Galrizo.mobile.conservice _conservice = null;
public static boolean _isconnected = false;
public static anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inputstream1 = null;
public static anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outputstream1 = null;
public static anywheresoftware.b4a.randomaccessfile.AsyncStreams _astreams = null;
public static anywheresoftware.b4a.randomaccessfile.AsyncStreams _astreamslsnr = null;
public static boolean _traned = false;
public static boolean _tabelsupdated = false;
public static anywheresoftware.b4a.objects.SMB _smb2 = null;
/**
 * While true, _sendpocket and the ASCII sender drop outgoing packets after showing a waiting
 * toast. Nothing in this class sets it to true.
 */
public static boolean _linebusy = false;
public static boolean _gexit = false;
public static long _sendspeed = 0L;
public static long _rcvspeed = 0L;
/**
 * Counts the reopen failures in _replacedatabase. It is reset to zero only when that method gives
 * up.
 */
public static int _tries = 0;
public static String _mypd = "";
public static String _printedstatment = "";
public static String _backuppath = "";
public static boolean _sendcomplete = false;
public static long _filelen = 0L;
public static long _fileprograss = 0L;
public static long _totalbytes = 0L;
public static com.AB.ABWifi.ABWifi _abwifi1 = null;
public com.Galrizo.mobile.trans _trans = null;
public com.Galrizo.mobile.conoptions _conoptions = null;
public com.Galrizo.mobile.brnch _brnch = null;
public static String _qrresult = "";
public static boolean _qrfinishscan = false;
public static String _ip = "";
public com.Galrizo.mobile.scannet _scannet = null;
public com.Galrizo.mobile.qrscanner _qrscanner = null;
public com.Galrizo.mobile.inputbox _inputbox = null;
public com.Galrizo.mobile.sqlplus _sqlplus = null;
public com.Galrizo.mobile.newbr _newbr = null;
public com.Galrizo.mobile.accounts _accounts = null;
public com.Galrizo.mobile.backupserv _backupserv = null;
public static boolean _conafterqr = false;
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
public static boolean _nonewbrnc = false;
/**
 * Set to 2 when conoptions holds a DNS name and to 3 when it holds a global IP; _remothost updates
 * it on every call.
 */
public static int _connectmethodcount = 0;
/**
 * Zero means the method has not been loaded yet. _remothost then reads it from the "connectmethod"
 * option: 1 means local IP parts, 2 a DNS name, 3 a global IP.
 */
public static int _connectmethod = 0;
public static anywheresoftware.b4a.objects.Timer _testcontimer = null;
public static anywheresoftware.b4a.objects.Timer _docontimer = null;
public static long _timvar = 0L;
public static long _waittime = 0L;
public static boolean _serverready = false;
public static String _connectstate = "";
/**
 * Header data for a branch, filled by _branch_inf from the Branch table or from fallback text.
 */
public static class _branchinfo{
public boolean IsInitialized;
public String BranchName;
public String BranchAdd;
public String Tel;
public String Fax;
public String Other;
/**
 * Marks the record as initialised and sets every text field to empty, so callers can read the
 * fields without null checks.
 */
public void Initialize() {
IsInitialized = true;
BranchName = "";
BranchAdd = "";
Tel = "";
Fax = "";
Other = "";
}
@Override
		public String toString() {
			// Renders the record's fields as text through the framework's type formatter.
			return BA.TypeToString(this, false);
		}}
/**
 * Created empty in _process_globals; callers store the result of _branch_inf here.
 */
public static com.Galrizo.mobile.general._branchinfo _brinf = null;
/**
 * Asks for confirmation with the yes/no dialog of _msgboxx2. Returns true only when the first
 * (positive) button is chosen.
 */
public static boolean  _acceptdelete(anywheresoftware.b4a.BA _ba) throws Exception{
int _r = 0;
_r = _msgboxx2(_ba,"\u0647\u0644 \u062a\u0631\u064a\u062f \u0627\u0644\u062d\u0630\u0641 \u0628\u0627\u0644\u062a\u0627\u0643\u064a\u062f\u061f");
// The if (true) wrapper makes this the real return; the following return false is never reached.
if (true) return _r==Common.DialogResponse.POSITIVE;
return false;
}
/**
 * Same confirmation pattern as _acceptdelete, with a different prompt before undoing an operation.
 */
public static boolean  _acceptundo(anywheresoftware.b4a.BA _ba) throws Exception{
int _r = 0;
_r = _msgboxx2(_ba,"\u0647\u0644 \u062a\u0631\u064a\u062f \u0627\u0644\u062a\u0631\u0627\u062c\u0639 \u0639\u0646 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 \u061f");
if (true) return _r==Common.DialogResponse.POSITIVE;
return false;
}
/**
 * Logs a user action on a document into the actions2 table. Every failure is recorded as the last
 * exception and swallowed, so the method returns "" whatever happens.
 */
public static String  _addnewaction(anywheresoftware.b4a.BA _ba,String _doctp,String _docno,String _action) throws Exception{
String _q = "";
try {
// Each text value passes through _sqltext, so a quote in a document number such as O'1 is stored
// as O''1 inside the literal. The timestamp is SQLite's julianday for local time, stored as a
// fractional day number.
_q = "insert into actions2 (DocTp,action,docno,usr,datetime) values ('"+_sqltext(_doctp)+"','"+_sqltext(_action)+"','"+_sqltext(_docno)+"','"+_sqltext(_usrname)+"',julianday('now', 'localtime'))";
// The row is written to the branch database first.
_sql1.ExecNonQuery(_q);
// The same statement is then sent through sqlplus against the style database. If the first insert
// throws, this second one is skipped.
mostCurrent._sqlplus._exutesql(_ba,_q,mostCurrent._stylemdl._sqlstyle);
 } 
       catch (Exception e4) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e4);  };
// Returns an empty string on every path.
return "";
}
/**
 * Converts null to the text "null" through String.valueOf, then doubles every single quote. For
 * example, it's becomes it''s, so the value stays inside one quoted SQL literal.
 */
private static String _sqltext(String _s) {
return String.valueOf(_s).replace("'","''");
}
/**
 * Completes and validates a date field. Returns false when _skip is true, true for an empty field,
 * and otherwise the result of _testdate.
 */
public static boolean  _addyeartodate(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.EditTextWrapper _txt,boolean _skip) throws Exception{
boolean _r = false;
_r = false;
// With _skip set, the text is left untouched and false is returned.
if (Common.Not(_skip)) { 
try {
// An empty field counts as valid here; _testdate's NotNull rule is not applied to it.
if (_txt.getText().length()==0) { 
_r = Common.True;
 }else {
// a short date gets the current working year appended
if (_txt.getText().length()<10) { 
// Keeps only the first five characters (the dd/MM part) and adds the working year. A "dd/MM/yy"
// entry of 8 characters therefore becomes "dd/MM/" followed by _yr.
_txt.setText(BA.ObjectToCharSequence(_txt.getText().substring(0,5)+"/"+_yr));
 };
_r = _testdate(_ba,_txt);
 };
 } 
       catch (Exception e8) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e8);
// A text shorter than five characters makes substring throw. The field is still passed to
// _testdate, so the user gets the invalid-date message instead of a silent failure.
_r = _testdate(_ba,_txt);
 };
 };
if (true) return _r;
return false;
}
/**
 * Returns "True" or "False" with capital first letters, unlike Java's lowercase boolean text.
 */
public static String  _booltostr(anywheresoftware.b4a.BA _ba,boolean _ss) throws Exception{
if (_ss) { 
if (true) return "True";}
else {
if (true) return "False";};
return "";
}
/**
 * Reads the first row of Branch into a _branchinfo. Any failure replaces all five fields with
 * fixed fallback text, even fields that were already read.
 */
public static com.Galrizo.mobile.general._branchinfo  _branch_inf(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
com.Galrizo.mobile.general._branchinfo _returnedvalue = null;
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_returnedvalue = new com.Galrizo.mobile.general._branchinfo();
_returnedvalue.Initialize();
try {
// Reads through _sql1, so it returns the branch header of whichever database is currently open.
_c1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery(" select *   from  Branch "));
// Fails when Branch has no rows, which sends control to the fallback branch.
_c1.setPosition(0);
_returnedvalue.BranchName = _c1.GetString("arnm");
_returnedvalue.BranchAdd = _c1.GetString("arad");
_returnedvalue.Tel = _c1.GetString("ph");
_returnedvalue.Fax = _c1.GetString("fax");
_returnedvalue.Other = _c1.GetString("Other");
 } 
       catch (Exception e9) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e9);
// The fallback uses fixed text for the name and address, and a single space for the phone, fax and
// other fields.
_returnedvalue.BranchName = "\u0627\u0633\u0645 \u0627\u0644\u0645\u0646\u0634\u0623\u0629";
_returnedvalue.BranchAdd = "\u0627\u0644\u0639\u0646\u0648\u0627\u0646 \u0627\u0644\u0641\u0631\u0639\u064a";
_returnedvalue.Tel = " ";
_returnedvalue.Fax = " ";
_returnedvalue.Other = " ";
 };
if (true) return _returnedvalue;
return null;
}
/**
 * Builds the identity packet sent to the server. The operation name is taken from _addit, followed
 * by branch, year, user, PD, database flags, this device's IP, local port and device id.
 */
public static String  _brnchashtag(anywheresoftware.b4a.BA _ba,String _addit) throws Exception{
String[] _field = null;
String[] _value = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
// Identity is loaded lazily, only when the branch or the year is still empty. A filled pair is
// sent as it stands.
if ((_brnc).equals("") || (_yr).equals("")) { 
_field = new String[1];
java.util.Arrays.fill(_field,"");
_value = new String[1];
java.util.Arrays.fill(_value,"");
_field[0] = "pcno";
_value[0] = "1";
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the conoptions row whose pcno is 1 from the branch database.
_cr = mostCurrent._sqlplus._getrows2(_ba,"conoptions",_field,_value,_sql1);
try {
_cr.setPosition(0);
_brnc = _cr.GetString("brnc");
_yr = _cr.GetString("yr");
// The user number is parsed as a double first, so a stored "3.0" becomes 3. A non-numeric value
// throws, and the catch keeps whatever was already assigned.
_usr = (int)(Double.parseDouble(_cr.GetString("usr")));
_pd = _cr.GetString("pd");
 } 
       catch (Exception e8) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e8);
 };
 };
// For _addit "login" the result starts "theoprtn=login#frmname=newbr#android=1#Brnc=". The IP
// reported by the service's server socket goes through _toarabicnum, so any Arabic-Indic digits
// are sent as ASCII.
if (true) return "theoprtn="+_addit+"#"+"frmname=newbr#"+"android=1#"+"Brnc="+_brnc+"#"+"year="+_yr+"#"+"user="+BA.NumberToString(_usr)+"#"+"PHD="+_pd+"#"+"oracle="+BA.ObjectToString(_oracle)+"#"+"access="+BA.ObjectToString(_access)+"#"+"remote="+_toarabicnum(_ba,mostCurrent._conservice._serversocket1.GetMyIP())+"#"+"port="+_localport+"#"+"deviceid="+_deviceid(_ba)+"#";
return "";
}
/**
 * Treats only "0" and "false" (in any letter case) as false. Any other text, including "" and
 * "no", gives true, and a null argument throws.
 */
public static boolean  _cbool(anywheresoftware.b4a.BA _ba,String _txt) throws Exception{
// Example: "False" is lowercased to "false" and gives false, while "2" gives true.
if (true) return Common.Not((_txt.equals("0") || _txt.toLowerCase().equals("false")));
return false;
}
/**
 * Lenient text-to-number conversion used by the currency and option helpers. Text that is not a
 * number yields 0 instead of throwing.
 */
public static double  _cdbl(anywheresoftware.b4a.BA _ba,String _txt) throws Exception{
double _d = 0;
_d = 0;
try {
// Calling equals on a null _txt throws here, and that exception is how null input is turned into
// "0".
if ((_txt).equals("")) { 
_txt = "0";};
 } 
       catch (Exception e3) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e3);
// Reached only for null input, which is then treated as zero.
_txt = "0";
 };
// Follows the Basic convention that true is -1, so "TRUE" converts to -1.
if (_txt.toLowerCase().equals("true")) { 
_d = -1;
 }else if(_txt.toLowerCase().equals("false")) { 
_d = 0;
 }else {
// A percent sign is removed, not applied, so "15%" converts to 15 and not 0.15.
if (_txt.contains("%")) { 
_txt = _txt.replace("%","");};
// Thousands separators are removed. "1,250.5%" becomes "1250.5" and converts to 1250.5, while text
// that still is not a number stays 0.
_txt = _txt.replace(",","");
if (Common.IsNumber(_txt)) { 
_d = Double.parseDouble(_txt);};
 };
if (true) return _d;
return 0;
}
// Decodes text written by Toasci: character codes, each followed by "+".
public static String  _chr2(anywheresoftware.b4a.BA _ba,String _ss) throws Exception{
String _tmp = "";
String _ttt = "";
int _n = 0;
// Text without a "+" is returned unchanged, so plain replies pass straight through.
if (_ss.contains("+")) { 
try {
_tmp = "";
_ttt = "";
{
final int limit5 = _ss.length()-1;
_n = 0 ;
for (;_n <= limit5;_n++) {
// Each "+" ends one decimal character code gathered in _ttt; "72+105+" decodes to "Hi". Digits
// after the last "+" are dropped.
if (_ss.charAt(_n)==BA.ObjectToChar("+")) { 
// A code that is not numeric throws. The catch then returns whatever was decoded before the bad
// code.
_tmp = _tmp+BA.ObjectToString(Common.Chr((int)(Double.parseDouble(_ttt))));
_ttt = "";
 }else {
_ttt = _ttt+BA.ObjectToString(_ss.charAt(_n));
 };
 }
};
 } 
       catch (Exception e15) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e15);
 };
// The text decoded so far is returned, even after a failure.
if (true) return _tmp;
 };
// Reached only when the input has no "+".
if (true) return _ss;
return "";
}
/**
 * Opens the system email composer addressed to three fixed recipients. The user picks the mail app
 * and writes the message.
 */
public static String  _contactus(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone.Email _em = null;
_em = new anywheresoftware.b4a.phone.Phone.Email();
_em.To.Add("info@company.example");
_em.To.Add("sales@company.example");
_em.To.Add("support@company.example");
Common.StartActivity((_ba.processBA != null ? _ba.processBA : _ba),_em.GetIntent());
return "";
}
/**
 * Normalises database-style dates to the screen's dd/MM/yyyy form. Anything else is returned as
 * given.
 */
public static String  _convertdateformat(anywheresoftware.b4a.BA _ba,String _d) throws Exception{
long _ticks = 0L;
// "yyyy-MM-dd ..." database dates are converted to "dd/MM/yyyy"
if (_d.contains("-")) { 
if (_d.length()>11) { 
// DateTime's format is global. It is switched to year-first for parsing and then set to
// dd/MM/yyyy, so after the call the format is dd/MM/yyyy no matter what it was before.
Common.DateTime.setDateFormat("yyyy/MM/dd");
// A yyyy-MM-dd HH:mm:ss value (19 characters) keeps its first ten characters with dashes turned
// into slashes. A bare yyyy-MM-dd (10 characters) fails the length test and is returned unchanged.
_ticks = Common.DateTime.DateParse(_d.replace("-","/").substring(0,10));
Common.DateTime.setDateFormat("dd/MM/yyyy");
_d = Common.DateTime.Date(_ticks);
 };
 };
if (true) return _d;
return "";
}
/**
 * Sorts report PDFs from _dir1 into invmov and cou_det subfolders of _dir2, removing the tag from
 * each file name.
 */
public static String  _copydir(anywheresoftware.b4a.BA _ba,String _dir1,String _dir2,String _addit,String _addit1) throws Exception{
anywheresoftware.b4a.objects.collections.List _ls = null;
String _file = "";
int _i = 0;
_ls = new anywheresoftware.b4a.objects.collections.List();
// Both target folders are created before listing, so the copies below have somewhere to go even if
// they already existed.
Common.File.MakeDir(_dir2,"invmov");
Common.File.MakeDir(_dir2,"cou_det");
_ls.Initialize();
// The ListFiles result replaces the list initialised just above.
_ls = Common.File.ListFiles(_dir1);
if (_ls.getSize()>0) { 
{
final int limit9 = _ls.getSize()-1;
_i = 0 ;
for (;_i <= limit9;_i++) {
_file = BA.ObjectToString(_ls.Get(_i));
// Files that are not PDFs are skipped.
if (_file.endsWith(".pdf")) { 
// "invmov_a.pdf" is copied as "_a.pdf" into _dir2/invmov. A name holding both tags goes only to
// invmov, because the cou_det test is an else-if.
if (_file.contains("invmov")) { 
_addit = _file.replace("invmov","");
Common.File.Copy(_dir1,_file,_dir2+"/invmov",_addit);
 }else if(_file.contains("cou_det")) { 
_addit = _file.replace("cou_det","");
Common.File.Copy(_dir1,_file,_dir2+"/cou_det",_addit);
 };
 };
 }
};
 };
return "";
}
/**
 * Builds a device key from the model, the product and the android_id setting. Used in the identity
 * packet and in the SMB folder path.
 */
public static String  _deviceid(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone();
// Spaces are replaced by underscores so the key can sit inside a path and a hashtag value.
if (true) return (_ph.getModel()+"_"+_ph.getProduct()+"_"+_ph.GetSettings("android_id")).replace(" ","_");
return "";
}
/**
 * Creates a folder named _op inside _dir2 and copies every entry listed in _dir1 into _dir2 under
 * the same name.
 */
public static String  _dircopy(anywheresoftware.b4a.BA _ba,String _op,String _dir1,String _dir2) throws Exception{
anywheresoftware.b4a.objects.collections.List _ls = null;
String _file = "";
int _i = 0;
// MakeDir does not fail when the folder already exists.
Common.File.MakeDir(_dir2,_op);
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls.Initialize();
_ls = Common.File.ListFiles(_dir1);
_file = "";
{
final int limit5 = _ls.getSize()-1;
_i = 0 ;
for (;_i <= limit5;_i++) {
_file = BA.ObjectToString(_ls.Get(_i));
// Copies each entry as it is listed, without filtering by type.
Common.File.Copy(_dir1,_file,_dir2,_file);
 }
};
return "";
}
/**
 * Tells the server the session is ending, then clears both connection flags.
 */
public static String  _disconnect(anywheresoftware.b4a.BA _ba) throws Exception{
_sendpocket(_ba,"theoprtn=disconnect#");
// The flags are cleared even when the packet was dropped because the line was busy, so later
// readiness checks report not ready.
_serverready = Common.False;
_isconnected = Common.False;
return "";
}
/**
 * Closes the current screen, clears the logged-in identity, stops the connection service and
 * reopens the main activity on its logon layout.
 */
public static String  _exitapp(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activit) throws Exception{
_activit.Finish();
// The identity is cleared before main is restarted, so main finds no branch, year or user and
// cannot reuse the old session.
_nonewbrnc = Common.False;
_yr = "";
_brnc = "";
_usr = 0;
_pd = "";
_gexit = Common.True;
// Stopping the connection service ends the socket that _sendpocket writes through.
Common.StopService((_ba.processBA == null ? _ba : _ba.processBA),mostCurrent._conservice.getObject());
_usrname = "";
// These two main fields are set before StartActivity, so main can read them when it resumes.
mostCurrent._main._endapp = Common.True;
mostCurrent._main._lyout = "LogOn";
Common.StartActivity((_ba.processBA != null ? _ba.processBA : _ba),mostCurrent._main.getObject());
return "";
}
/**
 * Deletes a file both in this device's SMB folder on the server and in the local folder. Each
 * delete is tried on its own, so a failed remote delete does not prevent the local one.
 */
public static String  _filedelete(anywheresoftware.b4a.BA _ba,String _path,String _file) throws Exception{
try {
// Building the remote path runs _remothost, which queries conoptions and may open the network scan
// screen when no settings exist.
_smb1.DeleteFile((_ba.processBA == null ? _ba : _ba.processBA),_remotsmbpc(_ba),_file);
 } 
       catch (Exception e3) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e3);
 };
try {
// Local deletion happens after the remote attempt, whatever that attempt's outcome.
Common.File.Delete(_path,_file);
 } 
       catch (Exception e6) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e6);
 };
return "";
}
/**
 * Tests whether a file exists on the server by fetching it into _path and checking that it has
 * text. Returns false on any exception.
 */
public static boolean  _fileexist(anywheresoftware.b4a.BA _ba,String _path,String _file) throws Exception{
boolean _r = false;
_r = Common.False;
_flex = "";
try {
// The local copy is removed first, so an old copy cannot make the test pass.
Common.File.Delete(_path,_file);
_smb1.DownloadFile((_ba.processBA == null ? _ba : _ba.processBA),_remotsmbpc(_ba),_file,_path,_file);
// A file that is present but empty counts as missing.
_r = !Common.File.GetText(_path,_file).equals("");
 } 
       catch (Exception e6) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e6);
_r = Common.False;
 };
if (true) return _r;
return false;
}
/**
 * Asks Android's PackageManager, through reflection, which application would handle the intent by
 * default. Returns its package name.
 */
public static String  _finddefaultapp(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _o = null;
String _s = "";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The package manager is reached from the process context.
_r.Target = _r.GetContext((_ba.processBA != null ? _ba.processBA : _ba));
_r.Target = _r.RunMethod("getPackageManager");
// resolveActivity is called with flags 0. The second parameter type is named explicitly so
// reflection finds the overload that takes an int.
_o = _r.RunMethod4("resolveActivity",new Object[]{_intent.getObject(),(Object)(0)},new String[]{"android.content.Intent","java.lang.int"});
// no default application handles the intent
if (_o== null) { 
if (true) return "";};
// The chain walks from ResolveInfo to activityInfo, then applicationInfo, then packageName.
_r.Target = _o;
_r.Target = _r.GetField("activityInfo");
_r.Target = _r.GetField("applicationInfo");
_s = BA.ObjectToString(_r.GetField("packageName"));
if (true) return _s;
return "";
}
/**
 * Controls the screen wake lock. _t does not affect the result.
 */
public static String  _freez(anywheresoftware.b4a.BA _ba,boolean _kp,int _t) throws Exception{
// True keeps the screen on and bright while the app works.
if (_kp) { 
_pw.KeepAlive((_ba.processBA != null ? _ba.processBA : _ba),Common.True);
 }else {
// False downgrades the lock and then releases it entirely.
_pw.KeepAlive((_ba.processBA != null ? _ba.processBA : _ba),Common.False);
_pw.ReleaseKeepAlive();
 };
return "";
}
/**
 * Maps one of seven document type labels to a hashtag configuration string that _viewdoc feeds to
 * the bill screen. An unrecognised type returns "".
 */
public static String  _getdochash(anywheresoftware.b4a.BA _ba,String _mydoctp) throws Exception{
String _haxh = "";
_haxh = "";
// Cases 0, 1 and 6 use the Clints table with no/name. Cases 2 and 3 use dealers with
// DlrNo/DlrName. Cases 4 and 5 use the GetStr layout with indx5 and level5/name. QntIn is 1 only
// for cases 1, 2 and 4.
switch (BA.switchObjectToInt(_mydoctp,"\u0641\u0627\u062a\u0648\u0631\u0629 \u0645\u0628\u064a\u0639\u0627\u062a","\u0645\u0631\u062f\u0648\u062f \u0645\u0628\u064a\u0639\u0627\u062a","\u0641\u0627\u062a\u0648\u0631\u0629 \u0645\u0634\u062a\u0631\u0648\u0627\u062a","\u0645\u0631\u062f\u0648\u062f \u0645\u0634\u062a\u0631\u0648\u0627\u062a","\u062a\u0648\u0631\u064a\u062f \u0645\u062e\u0632\u0646\u064a","\u0635\u0631\u0641 \u0645\u062e\u0632\u0646\u064a","\u0637\u0644\u0628\u064a\u0629 \u0639\u0645\u064a\u0644")) {
case 0: {
_haxh = "LyOut=Sale_bill#DocType=\u0641\u0627\u062a\u0648\u0631\u0629 \u0645\u0628\u064a\u0639\u0627\u062a#QntIn=0#Clinttb=Clints#ClintNo=no#ClintNm=name#";
 break; }
case 1: {
_haxh = "LyOut=Sale_bill#DocType=\u0645\u0631\u062f\u0648\u062f \u0645\u0628\u064a\u0639\u0627\u062a#QntIn=1#Clinttb=Clints#ClintNo=no#ClintNm=name#";
 break; }
case 2: {
_haxh = "LyOut=Sale_bill#DocType=\u0641\u0627\u062a\u0648\u0631\u0629 \u0645\u0634\u062a\u0631\u0648\u0627\u062a#QntIn=1#Clinttb=dealers#ClintNo=DlrNo#ClintNm=DlrName#";
 break; }
case 3: {
_haxh = "LyOut=Sale_bill#DocType=\u0645\u0631\u062f\u0648\u062f \u0645\u0634\u062a\u0631\u0648\u0627\u062a#QntIn=0#Clinttb=dealers#ClintNo=DlrNo#ClintNm=DlrName#";
 break; }
case 4: {
_haxh = "LyOut=GetStr#DocType=\u062a\u0648\u0631\u064a\u062f \u0645\u062e\u0632\u0646\u064a#QntIn=1#Clinttb=indx5#ClintNo=level5#ClintNm=name#";
 break; }
case 5: {
_haxh = "LyOut=GetStr#DocType=\u0635\u0631\u0641 \u0645\u062e\u0632\u0646\u064a#QntIn=0#Clinttb=indx5#ClintNo=level5#ClintNm=name#";
 break; }
case 6: {
_haxh = "LyOut=Sale_bill#DocType=\u0637\u0644\u0628\u064a\u0629 \u0639\u0645\u064a\u0644#QntIn=0#Clinttb=Clints#ClintNo=no#ClintNm=name#";
 break; }
}
;
if (true) return _haxh;
return "";
}
/**
 * Turns a server reply into an operation result. The reply is decoded from character codes first,
 * then the discr, opcase, docno and doctype tags are read.
 */
public static com.Galrizo.mobile.trans._operationresult  _getoperationresult(anywheresoftware.b4a.BA _ba,String _age2) throws Exception{
String _age = "";
com.Galrizo.mobile.trans._operationresult _adata = null;
// Replies not containing "+" pass through _chr2 unchanged, so both encoded and plain replies are
// accepted.
_age = _chr2(_ba,_age2);
_adata = new com.Galrizo.mobile.trans._operationresult();
_adata.ResultmSG = mostCurrent._sqlplus._splithashtag(_ba,_age,"discr");
// opcase is parsed as a number. A missing or non-numeric value throws NumberFormatException to the
// caller.
_adata.ResultCase = (int)(Double.parseDouble(mostCurrent._sqlplus._splithashtag(_ba,_age,"opcase")));
_adata.DocNo = mostCurrent._sqlplus._splithashtag(_ba,_age,"docno");
_adata.DocType = mostCurrent._sqlplus._splithashtag(_ba,_age,"doctype");
if (true) return _adata;
return null;
}
/**
 * Returns the VLU of the first Options3 row in the style database whose name matches _optn. When
 * no row matches, the default passed in _vl is returned.
 */
public static String  _getoption(anywheresoftware.b4a.BA _ba,String _optn,String _vl) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// LIKE is used, so "%" or "_" inside an option name act as wildcards, and the first of several
// matches wins.
_c = mostCurrent._sqlplus._getrowsbysql(_ba,"select *   from Options3 where OPTN like '"+_sqltext(_optn)+"'",mostCurrent._stylemdl._sqlstyle);
try {
// An empty result makes positioning fail, and the catch keeps the default in _vl.
_c.setPosition(0);
_vl = _c.GetString("VLU");
 } 
       catch (Exception e7) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e7);
Common.LogImpl("222151177",BA.ObjectToString(Common.LastException(_ba)),0);
 };
// The cursor is closed on both paths before returning.
if (_c != null) { 
_c.Close();};
if (true) return _vl;
return "";
}
/**
 * Per-user variant of _getoption. It reads from the branch database and matches the current _usr
 * as well as the option name.
 */
public static String  _getoption_brnc(anywheresoftware.b4a.BA _ba,String _optn,String _vl) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The user number is compared with LIKE as text, so user 3 matches rows whose usr is "3".
_c = mostCurrent._sqlplus._getrowsbysql(_ba,"select *   from Options3 where OPTN like '"+_sqltext(_optn)+"'"+" and usr like '"+BA.NumberToString(_usr)+"'",_sql1);
try {
_c.setPosition(0);
_vl = _c.GetString("VLU");
 } 
       catch (Exception e7) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e7);
Common.LogImpl("221954569",BA.ObjectToString(Common.LastException(_ba)),0);
 };
if (_c != null) { 
_c.Close();};
if (true) return _vl;
return "";
}
/**
 * Prepares storage and opens the working database. Returns true only when the yr-brnc file exists
 * and was opened.
 */
public static boolean  _initialdatabase(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _r = false;
_r = Common.False;
_picdic = Common.File.getDirAssets();
// _datapath must be set here, before _makebasicfiles, because that method copies seed files into
// it.
_datapath = Common.File.getDirRootExternal()+"/"+_defaultdir;
_makebasicfiles(_ba);
// While disconnected, the connection indicator is set to the "off" image and the connection prompt
// text.
if (_isconnected==Common.False) { 
_serverready = Common.False;
_connectstate = "\u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u062e\u0627\u062f\u0645 ";
_conbmp.Initialize(_picdic,"off.png");
_contxt = "\u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u062e\u0627\u062f\u0645 ";
 };
// The file name joins year and branch: year text Y with branch 2 gives "Y-2.db". With an empty
// year or branch the name is malformed, and the restore below is skipped.
_databasename = _yr+"-"+_brnc+".db";
// A missing database is first restored from its ".bcp" copy, if one exists.
if (Common.File.Exists(_datapath,_databasename)==Common.False) { 
if ((_yr).equals("") == false && (_brnc).equals("") == false) { 
// After a successful restore, the stored rcvspeed option is reset to "0".
if (_restorelastbackup(_ba,_databasename)) { 
_setoption(_ba,"rcvspeed","0");
 };
 };
 };
if (Common.File.Exists(_datapath,_databasename)) { 
// Opened with create set to false, so the file must already exist, which the check above ensures.
_sql1.Initialize(_datapath,_databasename,Common.False);
Common.DateTime.setDateFormat("dd/MM/yyyy");
// sqlplus updates the schema before serial and expiry support are probed. A failed probe leaves
// both flags as they were.
mostCurrent._sqlplus._updatedatabase(_ba);
try {
_useserial = mostCurrent._sqlplus._thereserial(_ba);
_useexp = mostCurrent._sqlplus._thereexp(_ba);
 } 
       catch (Exception e15) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e15);
 };
// _brnchstring and _reportspath depend on the identity, so they are recomputed on every successful
// open.
_brnchstring = _yr+"-"+_brnc;
_reportspath = _datapath+"/Reports/"+_brnchstring;
// The cost-centre search list is bound to the costcenters table's name and no columns.
_srcntr._initialize((_ba.processBA != null ? _ba.processBA : _ba),"costcenters","name","no");
_r = Common.True;
 };
if (true) return _r;
return false;
}
/**
 * Installs a bundled APK unless a package matching _applibluk is already listed.
 */
public static String  _installapp(anywheresoftware.b4a.BA _ba,String _fileloc,String _scrfile,String _applibluk) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// An installed package means nothing more is done.
if (_installed(_ba,_applibluk)) { 
 }else {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
__installcopy:
{
// The APK is copied into the FileProvider's shared folder so the installer can read it through a
// content URI.
Common.File.Copy(_fileloc,_scrfile,mostCurrent._starter._provider._sharedfolder,_scrfile);
}
// The VIEW intent carries the provider's URI for the copied file, not a raw file path.
_in.Initialize("android.intent.action.VIEW",BA.ObjectToString(mostCurrent._starter._provider._getfileuri(_scrfile)));
_in.SetType("application/vnd.android.package-archive");
// Flag value 1 is Android's FLAG_GRANT_READ_URI_PERMISSION, which lets the installer open the URI.
_in.setFlags(1);
Common.StartActivity((_ba.processBA != null ? _ba.processBA : _ba),_in.getObject());
 };
return "";
}
/**
 * Checks installation by running "pm list packages" and searching its output.
 */
public static boolean  _installed(anywheresoftware.b4a.BA _ba,String _package) throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _out = null;
_ph = new anywheresoftware.b4a.phone.Phone();
_out = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_out.Initialize();
// The shell's standard output is collected into _out, and the error stream is discarded.
_ph.Shell("pm",new String[]{"list","packages"},_out.getObject(),(StringBuilder)(Common.Null));
// Case-insensitive substring match, so "com.ab" also matches an installed "com.abc".
if (true) return _out.ToString().toLowerCase().contains(_package.toLowerCase());
return false;
}
public static String  _installutilitys(anywheresoftware.b4a.BA _ba) throws Exception{
return "";
}
/**
 * Checks that text is a valid dd/MM/yyyy date after database-style values are normalised. Empty
 * text gives false.
 */
public static boolean  _isdate(anywheresoftware.b4a.BA _ba,String _txt) throws Exception{
boolean _r = false;
_r = false;
Common.DateTime.setDateFormat("dd/MM/yyyy");
// Database values with a time part are converted first, so they pass as dates too.
_txt = _convertdateformat(_ba,_txt);
if ((_txt).equals("") == false) { 
try {
BA.NumberToString(Common.DateTime.DateParse(_txt));
_r = Common.True;
 } 
       catch (Exception e7) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e7);
_r = Common.False;
 };
 };
if (true) return _r;
return false;
}
/**
 * Creates the app's folders and seed databases on first run, and refreshes the style database when
 * the app version changes or the file looks damaged.
 */
public static String  _makebasicfiles(anywheresoftware.b4a.BA _ba) throws Exception{
String _d1 = "";
String _d2 = "";
long _sizi = 0L;
anywheresoftware.b4a.objects.EditTextWrapper[] _pcnotxt = null;
anywheresoftware.b4a.objects.EditTextWrapper[] _brnctxt = null;
_d1 = "";
_d2 = "";
// _d2 is the current year, but never less than 2015, so a clock set too early still gives
// 2015-named files.
_d2 = BA.NumberToString(Common.DateTime.GetYear(Common.DateTime.getNow()));
if (Double.parseDouble(_d2)<Double.parseDouble("2015")) { 
_d2 = "2015";};
Common.DateTime.setDateFormat("dd/MM/yyyy");
// The Backup folder is created independently of the data folder.
if (Common.File.IsDirectory(Common.File.getDirRootExternal(),"Backup")==Common.False) { 
Common.File.MakeDir(Common.File.getDirRootExternal(),"Backup");
 };
// The seeding below runs only when the data folder does not exist yet, so existing data is never
// overwritten here.
if (Common.File.IsDirectory(Common.File.getDirRootExternal(),_defaultdir)==Common.False) { 
Common.File.MakeDir(Common.File.getDirRootExternal(),_defaultdir);
// Seeds go into _datapath, which _initialdatabase sets from _defaultdir before calling this
// method.
Common.File.Copy(Common.File.getDirAssets(),"empty.db",_datapath,"empty.db");
// The two seed databases are renamed to the current year, giving "<year>-1.db" and "<year>-2.db".
Common.File.Copy(Common.File.getDirAssets(),"2015-1.db",_datapath,_d2+"-1.db");
Common.File.Copy(Common.File.getDirAssets(),"2015-2.db",_datapath,_d2+"-2.db");
// Reports are prepared for branch 2 only. _copydir sorts the asset PDFs into Reports/<year>-2.
_d1 = _d2+"-2";
Common.File.MakeDir(_datapath,"Reports");
Common.File.MakeDir(_datapath+"/Reports",_d1);
_d1 = "/Reports/"+_d1;
_copydir(_ba,Common.File.getDirAssets(),_datapath+_d1,"","");
 };
// A missing version file is created holding _verdate. The stored version then counts as a very
// early sentinel date, so the refresh check below compares against that.
if (Common.File.Exists(_datapath,"VerInfo.inf")==Common.False) { 
Common.File.WriteString(_datapath,"VerInfo.inf",_verdate);
// The sentinel makes the version test below true for any later _verdate, forcing the style
// database to be copied.
_d1 = "01/01/1111";
 }else {
_d1 = Common.File.ReadString(_datapath,"VerInfo.inf");
 };
// Style.db's size is used as a health check: anything under 100000 bytes counts as damaged.
_sizi = Common.File.Size(_datapath,"Style.db");
// a newer version or a damaged style database replaces it and clears the saved connection and logon rows
if (Common.DateTime.DateParse(_verdate)>Common.DateTime.DateParse(_d1) || _sizi<100000L) { 
// The asset style database overwrites the local one, and the new version date is recorded.
Common.File.Copy(Common.File.getDirAssets(),"style.db",_datapath,"style.db");
Common.File.WriteString(_datapath,"VerInfo.inf",_verdate);
// The fresh style database is opened before the deletes below, which run against it.
mostCurrent._stylemdl._sqlstyle.Initialize(_datapath,"Style.db",Common.True);
_pcnotxt = new anywheresoftware.b4a.objects.EditTextWrapper[1];
for (int _k = 0; _k < _pcnotxt.length; _k++) {
_pcnotxt[_k] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
// sqlplus._delete receives text fields as criteria: the tag names the column and the text gives
// the value. This removes the conoptions row whose pcno is 1.
_pcnotxt[0].Initialize(_ba,"tx");
_pcnotxt[0].setTag("Field=pcno#");
_pcnotxt[0].setText(BA.ObjectToCharSequence("1"));
mostCurrent._sqlplus._delete(_ba,"conoptions",_pcnotxt,mostCurrent._stylemdl._sqlstyle);
_brnctxt = new anywheresoftware.b4a.objects.EditTextWrapper[1];
for (int _k = 0; _k < _brnctxt.length; _k++) {
_brnctxt[_k] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
_brnctxt[0].Initialize(_ba,"tx");
_brnctxt[0].setTag("field=Brnc#");
_brnctxt[0].setText(BA.ObjectToCharSequence("100"));
// Likewise removes the logons rows whose Brnc is 100.
mostCurrent._sqlplus._delete(_ba,"logons",_brnctxt,mostCurrent._stylemdl._sqlstyle);
 };
return "";
}
/**
 * Shows a modal message box with the app's fixed title.
 */
public static String  _msgboxx(anywheresoftware.b4a.BA _ba,String _msg) throws Exception{
Common.Msgbox(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("\u0628\u0631\u0648\u0646\u0643\u0633"),_ba);
return "";
}
/**
 * Modal yes/no box with the msg.png icon from assets. Returns the DialogResponse value of the
 * button pressed; the empty middle label hides the cancel button.
 */
public static int  _msgboxx2(anywheresoftware.b4a.BA _ba,String _msg) throws Exception{
int _r = 0;
_r = 0;
// Reads the icon from _picdic, which _initialdatabase sets to the assets folder.
_r = Common.Msgbox2(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("\u0628\u0631\u0648\u0646\u0643\u0633"),"\u0646\u0639\u0645","","\u0644\u0627",(android.graphics.Bitmap)(Common.LoadBitmap(_picdic,"msg.png").getObject()),_ba);
if (true) return _r;
return 0;
}
public static String  _opengoogleplay(anywheresoftware.b4a.BA _ba,String _app) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _n = null;
_n = new anywheresoftware.b4a.objects.IntentWrapper();
_n.Initialize("android.intent.action.VIEW","market://details?id="+_app);
Common.StartActivity((_ba.processBA != null ? _ba.processBA : _ba),_n.getObject());
return "";
}
/**
 * Resets every static field to its start value. A few fields are given their working defaults
 * after the blanket reset.
 */
public static String  _process_globals() throws Exception{
_remothosttmp = "";
_conbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_lastsendeddir = "";
_lastsendedfile = "";
_stopsendconnect = false;
_contxt = "";
_verdate = "";
_docprnt = "";
_getnewbrncafterlog = false;
_typface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_remoteverdate = "";
_minimumremoteverdate = "";
_sql1 = new anywheresoftware.b4a.sql.SQL();
_savecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_si = (long) (0);
_basicscreenwidth = 0;
_basicscreenhegit = 0;
_infolist = new anywheresoftware.b4a.objects.collections.List();
_rgs = false;
_fld = new String[0];
java.util.Arrays.fill(_fld,"");
_vlu = new String[0];
java.util.Arrays.fill(_vlu,"");
_brava = false;
_reloadbill = false;
_picdic = "";
_transafterconnect = false;
_datapath = "";
_databasename = "";
_yr = "";
_brnc = "";
_usr = 0;
_pd = "";
_usrname = "";
// Default keyboard height in pixels.
_kheight = 651;
_useserial = false;
_useexp = false;
_recdetails = "";
_oracle = false;
_access = false;
// Both parts are empty at this point, so the value is "-". _initialdatabase sets the real one.
_brnchstring = _yr+"-"+_brnc;
_reportspath = "";
_localport = "";
_defaultdir = "GalrizoMobile";
_phn = new anywheresoftware.b4a.phone.Phone();
_pw = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_updatepdifsuccess = false;
_srcntr = new com.Galrizo.mobile.searchlist();
_smb1 = new anywheresoftware.b4a.objects.SMB();
_flex = "";
_remotport = "";
_lines = 0;
_logaccepted = false;
_logdenied = false;
_udpsocket1 = new anywheresoftware.b4a.objects.SocketWrapper.UDPSocket();
_isconnected = false;
_inputstream1 = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_outputstream1 = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_astreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_astreamslsnr = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_traned = Common.False;
_tabelsupdated = Common.False;
_smb2 = new anywheresoftware.b4a.objects.SMB();
_linebusy = false;
_gexit = false;
_sendspeed = 0L;
_rcvspeed = 0L;
_tries = 0;
_mypd = "MYPD_PLACEHOLDER";
_printedstatment = "";
_backuppath = "";
_backuppath = Common.File.getDirRootExternal()+"/BackUp";
_sendcomplete = false;
_filelen = 0L;
_fileprograss = 0L;
_totalbytes = 0L;
_abwifi1 = new com.AB.ABWifi.ABWifi();
_qrresult = "";
_qrfinishscan = false;
_ip = "";
_conafterqr = false;
_nonewbrnc = false;
_connectmethodcount = 0;
_connectmethod = 0;
// These later assignments override the blank values set above for the remote and local ports.
_remotport = "50003";
_localport = "2222";
_basicscreenwidth = 720;
_basicscreenhegit = 1230;
_brava = true;
_testcontimer = new anywheresoftware.b4a.objects.Timer();
_docontimer = new anywheresoftware.b4a.objects.Timer();
_timvar = 0L;
_waittime = 0L;
_serverready = false;
_connectstate = "";
_brinf = new com.Galrizo.mobile.general._branchinfo();
return "";
}
/**
 * Always reports true.
 */
public static boolean  _prodectssale(anywheresoftware.b4a.BA _ba) throws Exception{
if (true) return Common.True;
return false;
}
/**
 * Returns the DNS name stored in the conoptions row whose pcno is 1, or "" when there is no such
 * row.
 */
public static String  _remotdns(anywheresoftware.b4a.BA _ba) throws Exception{
String _dns = "";
String[] _fld = null;
String[] _vlu = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_dns = "";
_fld = new String[1];
java.util.Arrays.fill(_fld,"");
_vlu = new String[1];
java.util.Arrays.fill(_vlu,"");
_fld[0] = "pcno";
_vlu[0] = "1";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = mostCurrent._sqlplus._getrows2(_ba,"conoptions",_fld,_vlu,_sql1);
// Without a row, positioning would throw, so the row count is checked first.
if (_c.getRowCount()>0) { 
_c.setPosition(0);
_dns = _c.GetString("dns");
 };
if (true) return _dns;
return "";
}
/**
 * Returns the server port from conoptions, falling back to "5003". When a row is read, the value
 * is also stored in _remotport.
 */
public static String  _remoteport(anywheresoftware.b4a.BA _ba) throws Exception{
String _port = "";
String[] _fld = null;
String[] _vlu = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_port = "5003";
_fld = new String[1];
java.util.Arrays.fill(_fld,"");
_vlu = new String[1];
java.util.Arrays.fill(_vlu,"");
_fld[0] = "pcno";
_vlu[0] = "1";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Null ports are filled with "5003" in the database before reading, so later reads see a value.
mostCurrent._sqlplus._exutesql(_ba,"update conoptions set port='5003' where port is null",_sql1);
_c = mostCurrent._sqlplus._getrows2(_ba,"conoptions",_fld,_vlu,_sql1);
// An uninitialised cursor returns the default without touching _remotport.
if (_c.IsInitialized()==Common.False) { 
if (true) return _port;};
try {
if (_c.getRowCount()>0) { 
_c.setPosition(0);
_remotport = _c.GetString("port");
// An empty stored port is treated like a missing one.
if (_remotport.equals("")) { 
_remotport = "5003";};
_port = _remotport;
 };
 } 
       catch (Exception e17) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e17);
 };
if (true) return _port;
return "";
}
/**
 * Returns the global IP stored in conoptions, or "" when the table has no pcno 1 row.
 */
public static String  _remotglobip(anywheresoftware.b4a.BA _ba) throws Exception{
String _dns = "";
String[] _fld = null;
String[] _vlu = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_dns = "";
_fld = new String[1];
java.util.Arrays.fill(_fld,"");
_vlu = new String[1];
java.util.Arrays.fill(_vlu,"");
_fld[0] = "pcno";
_vlu[0] = "1";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = mostCurrent._sqlplus._getrows2(_ba,"conoptions",_fld,_vlu,_sql1);
// Empty result: the blank default is returned before any positioning.
if (_c.getRowCount()==0) { 
if (true) return _dns;
 };
_c.setPosition(0);
_dns = _c.GetString("globip");
if (true) return _dns;
return "";
}
/**
 * Resolves the server host according to the chosen connection method. Returns "" when there are no
 * settings or the method number is not 1 to 3.
 */
public static String  _remothost(anywheresoftware.b4a.BA _ba) throws Exception{
String _host = "";
String[] _fld = null;
String[] _vlu = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_host = "";
_fld = new String[1];
java.util.Arrays.fill(_fld,"");
_vlu = new String[1];
java.util.Arrays.fill(_vlu,"");
_fld[0] = "pcno";
_vlu[0] = "1";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = mostCurrent._sqlplus._getrows2(_ba,"conoptions",_fld,_vlu,_sql1);
// An uninitialised cursor falls back to the last host resolved.
if (_c.IsInitialized()==Common.False) { 
if (true) return _remothosttmp;};
if (_c.getRowCount()>0) { 
_c.setPosition(0);
if ((_c.GetString("dns")).equals("") == false) { 
// Marks that a second method (DNS) is available.
_connectmethodcount = 2;};
// A global IP raises the count to 3, even when no DNS name is stored.
if ((_c.GetString("globip")).equals("") == false) { 
_connectmethodcount = 3;};
// The method is read from the options only once. After that the cached number is reused until
// something resets it to 0.
if (_connectmethod==0) { 
// The option comes from the style database with default "1", so a fresh install uses the local IP
// parts.
_connectmethod = (int) (Double.parseDouble(_getoption(_ba,"connectmethod","1")));
 };
// 1 = local IP parts, 2 = DNS name, 3 = global IP
switch (_connectmethod) {
case 1: {
// The four octet columns are joined with dots to form the IP text.
_remothosttmp = _c.GetString("ip")+"."+_c.GetString("ip2")+"."+_c.GetString("ip3")+"."+_c.GetString("ip4");
_host = _remothosttmp;
 break; }
case 2: {
_remothosttmp = _c.GetString("dns");
_host = _remothosttmp;
 break; }
case 3: {
_remothosttmp = _c.GetString("globip");
_host = _remothosttmp;
 break; }
};
 }else {
// no connection settings saved yet: let the user scan for a server
Common.StartActivity((_ba.processBA != null ? _ba.processBA : _ba),mostCurrent._scannet.getObject());
 };
if (true) return _host;
return "";
}
/**
 * Returns the server PC's name (pcnm) from conoptions, caching it in _remothosttmp.
 */
public static String  _remotpc(anywheresoftware.b4a.BA _ba) throws Exception{
String _dns = "";
String[] _fld = null;
String[] _vlu = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_dns = "";
_fld = new String[1];
java.util.Arrays.fill(_fld,"");
_vlu = new String[1];
java.util.Arrays.fill(_vlu,"");
_fld[0] = "pcno";
_vlu[0] = "1";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = mostCurrent._sqlplus._getrows2(_ba,"conoptions",_fld,_vlu,_sql1);
// Uninitialised cursor: the last cached name or host is returned instead.
if (_c.IsInitialized()==Common.False) { 
if (true) return _remothosttmp;};
if (_c.getRowCount()>0) { 
_c.setPosition(0);
_remothosttmp = _c.GetString("pcnm");
_dns = _remothosttmp;
 };
if (true) return _dns;
return "";
}
/**
 * Builds the SMB folder for this device and working database: the host, a fixed share path, the
 * device id, and "yr-brnc".
 */
public static String  _remotsmbpc(anywheresoftware.b4a.BA _ba) throws Exception{
// Each call re-reads conoptions through _remothost, so the path follows any change to the
// connection settings.
if (true) return "smb://"+_remothost(_ba)+"/New/pronexmobile/"+_deviceid(_ba)+"/"+_yr+"-"+_brnc+"/";
return "";
}
/**
 * Swaps in a database received from the server as "<name>.tmp" and reopens it. The _databasename
 * parameter shadows the static field of the same name.
 */
public static boolean  _replacedatabase(anywheresoftware.b4a.BA _ba,String _databasename,String _frmname) throws Exception{
boolean _r = false;
try {
__c_copy:
{
// The current file is kept as "<name>.bcp". The retry path below and _restorelastbackup both
// restore from it.
Common.File.Copy(_datapath,_databasename,_datapath,_databasename+".bcp");
}
 } 
       catch (Exception e3) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e3);
Common.LogImpl("220185094",BA.ObjectToString(Common.LastException(_ba)),0);
 };
// The connection is closed before deleting, so the open handle does not refer to a removed file.
try {
_sql1.Close();
 } 
       catch (Exception e7) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e7);
Common.LogImpl("220185100",BA.ObjectToString(Common.LastException(_ba)),0);
 };
try {
// Every step has its own try, so one failure is logged and the remaining steps still run.
Common.File.Delete(_datapath,_databasename);
 } 
       catch (Exception e11) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e11);
Common.LogImpl("220185106",BA.ObjectToString(Common.LastException(_ba)),0);
 };
// the received database arrives as a ".tmp" file
try {
// If no .tmp file arrived, this copy fails and the reopen below finds no file.
Common.File.Copy(_datapath,_databasename+".tmp",_datapath,_databasename);
 } 
       catch (Exception e15) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e15);
Common.LogImpl("220185111",BA.ObjectToString(Common.LastException(_ba)),0);
 };
try {
Common.File.Delete(_datapath,_databasename+".tmp");
 } 
       catch (Exception e19) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e19);
Common.LogImpl("220185116",BA.ObjectToString(Common.LastException(_ba)),0);
 };
try {
// Opened without create, so a missing or unreadable file ends in the catch.
_sql1.Initialize(_datapath,_databasename,Common.False);
_r = Common.True;
 } 
       catch (Exception e23) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e23);
// ask the server again and fall back to the backup copy
if (_tries<=3) { 
_tries = _tries+1;
_sendpocket(_ba,"theoprtn=getdata#FrmName="+_frmname+"#");
try {
Common.File.Copy(_datapath,_databasename+".bcp",_datapath,_databasename);
 } 
       catch (Exception e28) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e28);
 };
// The restored backup keeps a usable file in place while the resent data is awaited, and a retry
// progress dialog is shown.
Common.ProgressDialogShow2(_ba,BA.ObjectToCharSequence("\u0627\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629"),Common.False);
 }else {
// When giving up, the session is closed and the user is told the operation failed.
Common.ProgressDialogHide();
_disconnect(_ba);
Common.Msgbox(BA.ObjectToCharSequence("\u0627\u0644\u0639\u0645\u0644\u064a\u0629 \u0641\u0634\u0644\u062a \u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0627\u062e\u0631\u0649"),BA.ObjectToCharSequence("\u0628\u0631\u0648\u0646\u0643\u0633"),_ba);
_tries = 0;
 };
_r = Common.False;
 };
if (true) return _r;
return false;
}
/**
 * Moves a field's tag (its hashtag metadata) to another field, and leaves the source with an empty
 * tag.
 */
public static String  _replacetexttag(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.EditTextWrapper _txtfrom,anywheresoftware.b4a.objects.EditTextWrapper _txtto) throws Exception{
_txtto.setTag(_txtfrom.getTag());
_txtfrom.setTag("");
return "";
}
/**
 * Restores "<database>.bcp" over the working file. Returns true only when the copy succeeded.
 */
public static boolean  _restorelastbackup(anywheresoftware.b4a.BA _ba,String _database) throws Exception{
boolean _r = false;
_r = Common.False;
Common.ProgressDialogShow2(_ba,BA.ObjectToCharSequence("\u0627\u0633\u062a\u0639\u0627\u062f\u0629 \u0627\u0644\u0646\u0633\u062e\u0629 \u0627\u0644\u0627\u062d\u062a\u064a\u0627\u0637\u064a\u0629"),Common.False);
// The progress dialog shown above is hidden on every path: success, failed copy, or no backup.
if (Common.File.Exists(_datapath,_database+".bcp")) { 
try {
Common.File.Copy(_datapath,_database+".bcp",_datapath,_database);
Common.ProgressDialogHide();
_r = Common.True;
 } 
       catch (Exception e8) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e8);
Common.ProgressDialogHide();
 };
 }else {
Common.ProgressDialogHide();
 };
if (true) return _r;
return false;
}
/**
 * Starts an activity by component name.
 */
public static String  _run(anywheresoftware.b4a.BA _ba,String _app) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("","");
// _app must be a component name. If it cannot be started, a toast is shown instead of an error.
_in.SetComponent(_app);
try {
Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),_in.getObject());
 } 
       catch (Exception e5) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e5);
Common.ToastMessageShow(BA.ObjectToCharSequence(" app not found."),Common.True);
 };
return "";
}
public static String  _runwifi(anywheresoftware.b4a.BA _ba) throws Exception{
return "";
}
/**
 * Sends a packet as UTF-8 bytes through the connection service's stream. The packet is dropped
 * without error when the line is busy or the stream is not open.
 */
public static String  _sendpocket(anywheresoftware.b4a.BA _ba,String _pkt) throws Exception{
byte[] _byte = null;
if (_testlinebusy(_ba)==Common.False) { 
// Uses conservice's stream, not this module's _astreams field.
if (mostCurrent._conservice._astreams.IsInitialized()) { 
// UTF-8 keeps Arabic text intact; a two-byte character adds two bytes to the packet length.
_byte = _pkt.getBytes("UTF8");
mostCurrent._conservice._astreams.Write(_byte);
 };
 };
return "";
}
/**
 * Starts the resumable sender. It runs synchronously up to its first Sleep.
 */
public static void  _sendpocketasci(anywheresoftware.b4a.BA _ba,String _pkt) throws Exception{
ResumableSub_SendPocketAsci rsub = new ResumableSub_SendPocketAsci(null,_ba,_pkt);
// A null parent is passed, so the sub calls the static helpers through the parent field's class.
rsub.resume((_ba.processBA != null ? _ba.processBA : _ba), null);
}
// Sends a packet as character codes; packets over 1400 characters go in two parts.
public static class ResumableSub_SendPocketAsci extends BA.ResumableSub {
/**
 * Holds the packet and the framework context across the Sleep.
 */
public ResumableSub_SendPocketAsci(com.Galrizo.mobile.general parent,anywheresoftware.b4a.BA _ba,String _pkt) {
this.parent = parent;
this._ba = _ba;
this._pkt = _pkt;
}
/**
 * Always null here; calls through it resolve to this class's static members.
 */
com.Galrizo.mobile.general parent;
anywheresoftware.b4a.BA _ba;
String _pkt;
int _l = 0;
String _pkt1 = "";
String _pkt2 = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state before acting. A return after Sleep resumes at the stored
    // state when the framework calls resume again.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

// A busy line ends the sub in state 3 without sending anything.
case 1:
this.state = 6;
// _testlinebusy also shows the waiting toast.
if (parent._testlinebusy(_ba)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;

case 6:
this.state = 7;
if (true) break;

// Without an open stream the sub ends quietly in state 9.
case 7:
this.state = 12;
if (parent.mostCurrent._conservice._astreams.IsInitialized()==Common.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
if (true) return ;

// The length checked below is that of the encoded text, not the original.
case 12:
this.state = 13;
// Each character becomes its decimal code plus "+", so "Hi" becomes "72+105+", and the text grows
// to several times its size.
_pkt = parent._toasci(_ba,_pkt);
_l = _pkt.length();
if (true) break;

case 13:
this.state = 18;
// At most two parts are made. Encoded text over 2800 characters still goes out with the whole
// remainder in the second part.
if (_pkt.length()>1400) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
// The cut falls at a fixed position and may split a code, such as "6" | "5+". The halves decode
// correctly only after the receiver joins them.
_pkt1 = _pkt.substring(0,1400);
_pkt1 = _pkt1+"#asci="+BA.NumberToString(1)+"#";
_pkt1 = _pkt1+"part="+BA.NumberToString(1)+"#";
parent._sendpocket(_ba,_pkt1);
// A 300 ms pause lets the first part go out before the second, and the sub resumes in state 19.
Common.Sleep(_ba,this,300);
this.state = 19;
return;
case 19:
this.state = 18;
// The second part holds everything from position 1400 on, followed by its own asci and part
// markers.
_pkt2 = _pkt.substring(1400);
_pkt2 = _pkt2+"#asci="+BA.NumberToString(1)+"#";
_pkt2 = _pkt2+"part="+BA.NumberToString(2)+"#";
parent._sendpocket(_ba,_pkt2);
if (true) break;

case 17:
this.state = 18;
// A short packet gets only the asci marker and no part number.
_pkt = _pkt+"#asci="+BA.NumberToString(1)+"#";
parent._sendpocket(_ba,_pkt);
if (true) break;

case 18:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Writes a packet to the listener-side socket stream, opening that stream on first use. No
 * line-busy check is made on this path.
 */
public static String  _sendpocketlsnr(anywheresoftware.b4a.BA _ba,String _pkt) throws Exception{
byte[] _byte = null;
// The listener stream is initialised only when conservice has not yet done so on the listener socket.
if (mostCurrent._conservice._astreamslsnr.IsInitialized()==Common.False) { 
// Events from this stream use the AStreamsLsnr prefix.
mostCurrent._conservice._astreamslsnr.Initialize((_ba.processBA != null ? _ba.processBA : _ba),mostCurrent._conservice._socketwithlistener.getInputStream(),mostCurrent._conservice._socketwithlistener.getOutputStream(),"AStreamsLsnr");};
// Re-checked so a failed initialisation skips the write instead of throwing.
if (mostCurrent._conservice._astreamslsnr.IsInitialized()) { 
_byte = _pkt.getBytes("UTF8");
mostCurrent._conservice._astreamslsnr.Write(_byte);
 };
return "";
}
/**
 * Fills an account field for cashers, dealers, banks, clients or level-5 accounts. Unless _enter
 * is set, it also prepares the exchange-rate field for the account's currency.
 */
public static String  _set_cash_clint_bank_dealer(anywheresoftware.b4a.BA _ba,boolean _enter,String _tb,String _acc,anywheresoftware.b4a.objects.EditTextWrapper _ethraf,anywheresoftware.b4a.objects.EditTextWrapper _etnxt,anywheresoftware.b4a.objects.EditTextWrapper _ettxt) throws Exception{
String _cl = "";
anywheresoftware.b4a.objects.IME _ime = null;
_cl = "";
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
// The table name is lowercased for matching. An unknown table leaves the key column empty.
switch (BA.switchObjectToInt(_tb.toLowerCase(),"cashers","dealers","banks","clints","indx5")) {
case 0: {
_cl = "cashno";
 break; }
case 1: {
_cl = "DlrNo";
 break; }
case 2: case 3: {
_cl = "no";
 break; }
case 4: {
_cl = "level5";
 break; }
}
;
// This test is case-sensitive, unlike the switch, so "INDX5" still goes through the lookup with
// key column level5.
if (_tb.equals("indx5")) { 
 }else {
_acc = mostCurrent._sqlplus._getaccount(_ba,_tb,_cl,_acc);
 };
_ettxt.setText(BA.ObjectToCharSequence(_acc));
// With _enter set, only the account text is updated.
if (_enter) { 
if (true) return "";};
// The currency is looked up from the account, and sqlplus writes its rate into the cleared rate
// field.
String _riyal = mostCurrent._sqlplus._getcurrency(_ba,_acc);
_ethraf.setText(BA.ObjectToCharSequence(""));
mostCurrent._sqlplus._setcurrencyvalue(_ba,_riyal,_ethraf);
// the exchange rate field is only shown for a foreign currency
if (_ethraf.getText().equals(BA.NumberToString(1)) == false) { 
_ethraf.setVisible(Common.True);
_ethraf.setEnabled(Common.True);
_ethraf.BringToFront();
_ime.ShowKeyboard((android.view.View)(_ethraf.getObject()));
 }else {
_ethraf.setVisible(Common.False);
if (_etnxt.getEnabled()) { 
_ime.ShowKeyboard((android.view.View)(_etnxt.getObject()));
 };
 };
return "";
}
/**
 * Stores a global option in the style database by deleting any matching rows and inserting a fresh
 * one. Failures of either step are only logged.
 */
public static String  _setoption(anywheresoftware.b4a.BA _ba,String _optn,String _vl) throws Exception{
String[] _fld = null;
String[] _vlu = null;
_fld = new String[2];
java.util.Arrays.fill(_fld,"");
_vlu = new String[2];
java.util.Arrays.fill(_vlu,"");
_fld[0] = "OPTN";
_fld[1] = "VLU";
_vlu[0] = _optn;
_vlu[1] = _vl;
try {
// LIKE matching means wildcard characters in _optn can delete more than one option.
mostCurrent._sqlplus._exutesql(_ba," delete from Options3 where  OPTN like '"+_sqltext(_optn)+"'",mostCurrent._stylemdl._sqlstyle);
 } 
       catch (Exception e5) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e5);
Common.LogImpl("222085639",BA.ObjectToString(Common.LastException(_ba)),0);
 };
try {
// The insert runs even if the delete failed, which can leave a duplicate name; _getoption then
// returns the first match.
mostCurrent._sqlplus._exutesql(_ba,"insert into options3 (optn,vlu) values ('"+_sqltext(_optn)+"','"+_sqltext(_vl)+"')",mostCurrent._stylemdl._sqlstyle);
 } 
       catch (Exception e11) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e11);
Common.LogImpl("222085646",BA.ObjectToString(Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Per-user variant of _setoption in the branch database, keyed by option name and the current
 * _usr.
 */
public static String  _setoption_brnc(anywheresoftware.b4a.BA _ba,String _optn,String _vl) throws Exception{
String[] _fld = null;
String[] _vlu = null;
_fld = new String[3];
java.util.Arrays.fill(_fld,"");
_vlu = new String[3];
java.util.Arrays.fill(_vlu,"");
_fld[0] = "OPTN";
_fld[1] = "VLU";
_fld[2] = "USR";
_vlu[0] = _optn;
_vlu[1] = _vl;
_vlu[2] = BA.NumberToString(_usr);
try {
// Only the current user's row for this option is removed.
mostCurrent._sqlplus._exutesql(_ba," delete from Options3 where  OPTN like '"+_sqltext(_optn)+"'"+" and usr like '"+BA.NumberToString(_usr)+"'",_sql1);
 } 
       catch (Exception e7) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e7);
Common.LogImpl("222020104",BA.ObjectToString(Common.LastException(_ba)),0);
 };
try {
mostCurrent._sqlplus._exutesql(_ba,"insert into options3 (optn,vlu,usr) values ('"+_sqltext(_optn)+"','"+_sqltext(_vl)+"','"+BA.NumberToString(_usr)+"')",_sql1);
 } 
       catch (Exception e11) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e11);
Common.LogImpl("222020111",BA.ObjectToString(Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Blocks the caller for _t milliseconds, up to 5 seconds.
 */
public static String  _sleepx(anywheresoftware.b4a.BA _ba,long _t) throws Exception{
long _till = 0L;
// Requests over 5000 ms are capped, so 8000 waits about 5 seconds.
if (_t>5000) { 
_t = (long) (5000);};
_till = Common.DateTime.getNow();
// busy wait that keeps processing UI events
while (Common.DateTime.getNow()<=_till+_t) {
Common.DoEvents();
 }
;
return "";
}
/**
 * Offers to cancel a pending server operation. Returns false only when the user declines.
 */
public static boolean  _test_undo(anywheresoftware.b4a.BA _ba,String _msg) throws Exception{
boolean _r = false;
_r = Common.True;
// The prompt appears only while connected but not yet ready; otherwise the result is true with no
// dialog.
if (_isconnected==Common.True && _serverready==Common.False) { 
if (_msgboxx2(_ba,_msg)==Common.DialogResponse.POSITIVE) { 
_sendpocket(_ba,"theoprtn=undo#");
Common.ProgressDialogShow2(_ba,BA.ObjectToCharSequence("\u062c\u0627\u0631\u064a \u0627\u0644\u0627\u0644\u063a\u0627\u0621"),Common.False);
 }else {
_r = Common.False;
 };
 };
if (true) return _r;
return false;
}
/**
 * Returns the connection flag as the text "true" or "false".
 */
public static String  _testconnect(anywheresoftware.b4a.BA _ba) throws Exception{
if (true) return BA.ObjectToString(_isconnected);
return "";
}
/**
 * Validates a date field against dd/MM/yyyy, honouring the NotNull tag. On failure it shows an
 * error and reopens the keyboard on the field.
 */
public static boolean  _testdate(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.EditTextWrapper _et) throws Exception{
boolean _r = false;
String _otag = "";
anywheresoftware.b4a.objects.IME _ime = null;
_r = Common.True;
Common.DateTime.setDateFormat("dd/MM/yyyy");
// The field's tag holds hashtag metadata; "NotNull=1" makes an empty date invalid.
_otag = mostCurrent._sqlplus._splithashtag(_ba,BA.ObjectToString(_et.getTag()),"NotNull");
_et.setText(BA.ObjectToCharSequence(_convertdateformat(_ba,_et.getText())));
// an empty date is only checked when the field may not be empty
if ((_et.getText()).equals("") == false || (_otag).equals("1")) { 
try {
// Parsing is the whole test. An empty text that reaches here fails, so a required field left blank
// returns false.
BA.NumberToString(Common.DateTime.DateParse(_et.getText()));
 } 
       catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9);
Common.Msgbox(BA.ObjectToCharSequence("\u062a\u0627\u0631\u064a\u062e \u063a\u064a\u0631 \u0635\u0627\u0644\u062d"),BA.ObjectToCharSequence("\u0628\u0631\u0648\u0646\u0643\u0633"),_ba);
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.ShowKeyboard((android.view.View)(_et.getObject()));
_r = Common.False;
 };
 };
if (true) return _r;
return false;
}
/**
 * Returns the busy flag, showing a short waiting toast when it is set.
 */
public static boolean  _testlinebusy(anywheresoftware.b4a.BA _ba) throws Exception{
if (_linebusy==Common.True) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0641\u064a \u0627\u0646\u062a\u0638\u0627\u0631 \u0627\u0644\u0627\u0633\u062a\u062c\u0627\u0628\u0629 \u0645\u0646 \u0627\u0644\u062e\u0627\u062f\u0645"),Common.False);
 };
if (true) return _linebusy;
return false;
}
/**
 * Reads a numeric setting from the column named _whichcase in the OptionsAndroid row whose Nom is
 * 1.
 */
public static double  _testoption(anywheresoftware.b4a.BA _ba,String _whichcase,String _vl) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Read from the style database. Column names come straight from _whichcase.
_c1 = mostCurrent._sqlplus._getrowsbysql(_ba,"select *   from OptionsAndroid where Nom =1",mostCurrent._stylemdl._sqlstyle);
try {
_c1.setPosition(0);
_vl = BA.NumberToString(_cdbl(_ba,_c1.GetString(_whichcase)));
 } 
       catch (Exception e12) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e12);
 };
// On failure the default _vl is parsed, so it must be numeric text. A stored "true" becomes -1
// through _cdbl.
if (true) return Double.parseDouble(_vl);
return 0;
}
/**
 * Rejects a server whose version date is older than the minimum this app supports, and disconnects
 * it.
 */
public static boolean  _testremotverdate(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _c = false;
_c = Common.True;
if (_remoteverdate.equals("")) { 
// A missing remote version is treated as a fixed early date, so it fails against any later
// minimum.
_remoteverdate = "1/1/2000";};
// Both dates are parsed with the current global date format, which the helpers here set to
// dd/MM/yyyy.
if (Common.DateTime.DateParse(_remoteverdate)<Common.DateTime.DateParse(_minimumremoteverdate)) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0639\u062f\u0645 \u062a\u0648\u0627\u0641\u0642 \u0627\u0644\u0627\u0635\u062f\u0627\u0631 \u0627\u0644\u0631\u062c\u0627\u0621 \u062a\u062d\u062f\u064a\u062b \u0646\u0633\u062e\u0629 \u0627\u0644\u062e\u0627\u062f\u0645"),Common.True);
_disconnect(_ba);
_c = Common.False;
 };
if (true) return _c;
return false;
}
/**
 * Reports whether both the connection and the server are ready. It clears the logon result flags
 * and starts the connection service when there is no link.
 */
public static boolean  _testserverready(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _r = false;
_r = Common.False;
_logaccepted = Common.False;
_logdenied = Common.False;
if (_isconnected==Common.False) { 
// Starting the service does not change the result of this call, so the first call after a drop
// returns false.
Common.StartService((_ba.processBA != null ? _ba.processBA : _ba),mostCurrent._conservice.getObject());
 };
if (_serverready==Common.False) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_connectstate),Common.False);
 };
// Read after the toast, from the flags as they stand at this moment.
_r = _serverready && _isconnected;
if (true) return _r;
return false;
}
/**
 * Returns the stored menu text colour as an int.
 */
public static int  _textcolor(anywheresoftware.b4a.BA _ba) throws Exception{
// The default is black, RGB(0,0,0), which is -16777216. It survives the double parse exactly
// before being cast back to int.
if (true) return (int)(Double.parseDouble(_getoption(_ba,"menutextcolor",BA.NumberToString(Common.Colors.RGB(0,0,0)))));
return 0;
}
/**
 * Converts a local amount into the foreign-currency field _et at rate _vl. A rate of 0 is replaced
 * by 1 in both the text and the rate field.
 */
public static String  _toaliencurrency(anywheresoftware.b4a.BA _ba,String _amount,anywheresoftware.b4a.objects.EditTextWrapper _et,String _vl,anywheresoftware.b4a.objects.EditTextWrapper _etvl) throws Exception{
// Empty or non-numeric rate text also converts to 0, so it gets the same reset to 1.
if (_cdbl(_ba,_vl)==0) { 
_etvl.setText(BA.ObjectToCharSequence(1));
_vl = BA.NumberToString(1);};
_amount = BA.NumberToString(_cdbl(_ba,_amount));
if ((_amount).equals("") || (_vl).equals("")) { 
if (true) return "";};
_et.setText(BA.ObjectToCharSequence(_cdbl(_ba,_et.getText())));
// The field is left alone when it already equals the amount at this rate, which avoids rewriting
// values the user typed.
if ((_amount).equals(BA.NumberToString(Double.parseDouble(_et.getText())*Double.parseDouble(_vl)))) { 
 }else {
try {
// Amount 150 at rate 3 puts 50 into _et.
_et.setText(BA.ObjectToCharSequence((Double.parseDouble(_amount)/Double.parseDouble(_vl))));
 } 
       catch (Exception e7) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e7);
// If parsing fails, the raw amount is copied in and the field is left editable.
_et.setText(BA.ObjectToCharSequence(_amount));
_et.setEnabled(Common.True);
 };
 };
return "";
}
// Replaces Arabic-Indic digits with ASCII digits.
public static String  _toarabicnum(anywheresoftware.b4a.BA _ba,String _ss) throws Exception{
int _i = 0;
String _t = "";
String _rt = "";
int _code = 0;
_i = 0;
_t = "";
_rt = "";
{
final int limit3 = _ss.length()-1;
_i = 0 ;
for (;_i <= limit3;_i++) {
_t = _ss.substring(_i,(_i+1));
_code = Common.Asc(BA.ObjectToChar(_t));
// Codes 1632 to 1641 are the Arabic-Indic digits; code 1637 becomes "5".
if (_code>=1632 && _code<=1641) { 
_rt = _rt+BA.NumberToString(_code-1632);
 }else if(_code==46) { 
_rt = _rt+".";
 }else {
_rt = _rt+_t;
 };
 }
};
if (true) return _rt;
return "";
}
/**
 * Encodes text as decimal character codes, each followed by "+". It is the inverse of _chr2; "Hi"
 * gives "72+105+", and empty text gives "".
 */
public static String  _toasci(anywheresoftware.b4a.BA _ba,String _ss) throws Exception{
int _i = 0;
String _ash = "";
_i = 0;
_ash = "";
{
final int limit2 = _ss.length()-1;
_i = 0 ;
for (;_i <= limit2;_i++) {
// Asc gives the UTF-16 code unit, so Arabic letters produce four-digit codes.
_ash = _ash+BA.NumberToString((Common.Asc(_ss.charAt(_i))))+"+";
 }
};
if (true) return _ash;
return "";
}
/**
 * Converts a foreign amount into the local field _et by multiplying by the rate. A rate of 0 is
 * reset to 1 first.
 */
public static String  _tolocalcurrency(anywheresoftware.b4a.BA _ba,String _amount,anywheresoftware.b4a.objects.EditTextWrapper _et,String _vl,anywheresoftware.b4a.objects.EditTextWrapper _etvl) throws Exception{
if (_cdbl(_ba,_vl)==0) { 
_etvl.setText(BA.ObjectToCharSequence(1));
_vl = BA.NumberToString(1);};
_amount = BA.NumberToString(_cdbl(_ba,_amount));
if ((_amount).equals("") || (_vl).equals("")) { 
if (true) return "";};
try {
// Amount 50 at rate 3 gives 150.
_et.setText(BA.ObjectToCharSequence((Double.parseDouble(_amount)*Double.parseDouble(_vl))));
 } 
       catch (Exception e7) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e7);
_et.setText(BA.ObjectToCharSequence(_amount));
_et.setEnabled(Common.True);
 };
return "";
}
/**
 * Keeps only characters that parse as a number on their own, which removes signs and decimal
 * points: "12.5" becomes "125".
 */
public static String  _tonumber(anywheresoftware.b4a.BA _ba,String _txt) throws Exception{
int _n = 0;
String _ttt = "";
String _tmp = "";
_n = 0;
_ttt = "";
_tmp = "";
{
final int limit3 = _txt.length()-1;
_n = 0 ;
for (;_n <= limit3;_n++) {
_ttt = BA.ObjectToString(_txt.charAt(_n));
// Each character is tested singly; "." and "-" do not parse on their own, so they are dropped.
if (Common.IsNumber(_ttt)) { 
_tmp = _tmp+_ttt;};
 }
};
if (true) return _tmp;
return "";
}
/**
 * Opens a document on the matching screen. viewx is called with the document number through
 * CallSubDelayed2, which runs once the target activity is active.
 */
public static String  _viewdoc(anywheresoftware.b4a.BA _ba,String _doctp,String _docno) throws Exception{
String _mydoctop = "";
// The five listed types go to the rec screen (case 0) or to rcvfrm with four different layouts.
switch (BA.switchObjectToInt(_doctp,"\u0642\u064a\u062f \u064a\u0648\u0645\u064a\u0629","\u0633\u0646\u062f \u0642\u0628\u0636 \u0646\u0642\u062f\u0627","\u0633\u0646\u062f \u0635\u0631\u0641 \u0646\u0642\u062f\u0627","\u0633\u0646\u062f \u0642\u0628\u0636 \u0634\u064a\u0643","\u0633\u0646\u062f \u0635\u0631\u0641 \u0634\u064a\u0643")) {
case 0: {
mostCurrent._rec._lyout = "Rec";
Common.CallSubDelayed2((_ba.processBA != null ? _ba.processBA : _ba),mostCurrent._rec.getObject(),"viewx",_docno);
 break; }
case 1: {
mostCurrent._rcvfrm._lyout = "RcvFrm";
Common.CallSubDelayed2((_ba.processBA != null ? _ba.processBA : _ba),mostCurrent._rcvfrm.getObject(),"viewx",_docno);
 break; }
case 2: {
mostCurrent._rcvfrm._lyout = "Give";
Common.CallSubDelayed2((_ba.processBA != null ? _ba.processBA : _ba),mostCurrent._rcvfrm.getObject(),"viewx",_docno);
 break; }
case 3: {
mostCurrent._rcvfrm._lyout = "GetChick";
Common.CallSubDelayed2((_ba.processBA != null ? _ba.processBA : _ba),mostCurrent._rcvfrm.getObject(),"viewx",_docno);
 break; }
case 4: {
mostCurrent._rcvfrm._lyout = "Givechick";
Common.CallSubDelayed2((_ba.processBA != null ? _ba.processBA : _ba),mostCurrent._rcvfrm.getObject(),"viewx",_docno);
 break; }
// Other types take their layout, quantity direction and client table from _getdochash before the
// bill screen opens.
default: {
_mydoctop = _getdochash(_ba,_doctp);
mostCurrent._sale_bill._doctp = _doctp;
mostCurrent._sale_bill._lyout = mostCurrent._sqlplus._splithashtag(_ba,_mydoctop,"LyOut");
mostCurrent._sale_bill._qntin = _cbool(_ba,mostCurrent._sqlplus._splithashtag(_ba,_mydoctop,"QntIn"));
mostCurrent._sale_bill._clinttb = mostCurrent._sqlplus._splithashtag(_ba,_mydoctop,"Clinttb");
mostCurrent._sale_bill._clintno = mostCurrent._sqlplus._splithashtag(_ba,_mydoctop,"ClintNo");
mostCurrent._sale_bill._clintnm = mostCurrent._sqlplus._splithashtag(_ba,_mydoctop,"ClintNm");
Common.CallSubDelayed2((_ba.processBA != null ? _ba.processBA : _ba),mostCurrent._sale_bill.getObject(),"viewx",_docno);
 break; }
}
;
return "";
}
/**
 * Opens _wht in a VIEW intent aimed at the com.android.browser package.
 */
public static String  _webshow(anywheresoftware.b4a.BA _ba,String _wht) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,_wht);
// SetComponent pins the intent to that package instead of letting Android choose a browser.
_i.SetComponent("com.android.browser");
Common.StartActivity((_ba.processBA != null ? _ba.processBA : _ba),_i.getObject());
return "";
}
/**
 * Writes _meg encoded as character codes to a file under external storage, appending unless
 * _overwrite is set.
 */
public static String  _wriestringtofile(anywheresoftware.b4a.BA _ba,String _meg,String _fileloc,boolean _overwrite) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _output = null;
if (Common.File.Exists(Common.File.getDirRootExternal(),_fileloc)==Common.True && _overwrite) { 
Common.File.Delete(Common.File.getDirRootExternal(),_fileloc);
 };
_output = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// The output is opened in append mode; only the delete above makes a write start fresh.
_output.Initialize((java.io.OutputStream)(Common.File.OpenOutput(Common.File.getDirRootExternal(),_fileloc,Common.True).getObject()));
// Each message ends with "%@$", so "Hi" is written as "72+105+%@$" on its own line.
_output.WriteLine(_toasci(_ba,_meg)+"%@$");
_output.Close();
return "";
}
/**
 * Writes text to a local file and uploads it to this device's SMB folder under the same name.
 */
public static String  _writesendfile(anywheresoftware.b4a.BA _ba,String _dir,String _fl,String _arg) throws Exception{
Common.File.WriteString(_dir,_fl,_arg);
// The upload target is rebuilt through _remotsmbpc, so it follows the current host, device id and
// working database.
_smb1.UploadFile((_ba.processBA == null ? _ba : _ba.processBA),_dir,_fl,_remotsmbpc(_ba),_fl);
return "";
}
}
