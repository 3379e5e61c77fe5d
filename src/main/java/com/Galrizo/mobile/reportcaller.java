/*
 * Produces PDF reports for one form by sending a request string to a server, then lists, opens and
 * deletes the report files kept in a per-form folder. _initialize must run first: it sets up the
 * BA runtime and binds the form, activity and title label, and builds the folder path that the
 * other methods use. _save, or _saveseperate after form validation, reads an optional key range
 * through _testmulti, builds a '#'-separated request and passes it to _requestreport. _showreport
 * and _trydelete both check the file named in _discription through _isexist first. _delete removes
 * the PDF files of the matching database rows and then the rows themselves.
 */
package com.Galrizo.mobile;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class reportcaller extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the table of subs is loaded once per class and then shared by every instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A second call leaves the existing BA in place and only runs the class_globals step
        // again.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.Galrizo.mobile.reportcaller");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called through reflection, otherwise through the event
        // system; either way _class_globals resets every field below.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.Galrizo.mobile.reportcaller.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.Timer _timerask = null;
public anywheresoftware.b4a.objects.Timer _savetimer = null;
public anywheresoftware.b4a.objects.LabelWrapper _table = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cnt1nm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cnt2nm = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cnt1 = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _cnt2 = null;
public int _waitetime = 0;
public anywheresoftware.b4a.objects.Timer _timerreport = null;
public anywheresoftware.b4a.objects.ActivityWrapper _act = null;
public anywheresoftware.b4a.objects.LabelWrapper _twin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _repno = null;
public anywheresoftware.b4a.objects.EditTextWrapper _grpno = null;
public boolean _busy = false;
public String _frmname = "";
/**
 * Set in _initialize to the reports path plus "/" plus the title label text; every file lookup in
 * this class is relative to it.
 */
public String _reppath = "";
public boolean _showrep = false;
public boolean _saverep = false;
public com.Galrizo.mobile.activityelements _form = null;
public boolean _cancel = false;
/**
 * Six rows of two view wrappers, created empty in _class_globals.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper[][] _mainviews = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _discription = null;
public String _userdiscription = "";
public anywheresoftware.b4a.objects.SMB _smb1 = null;
/**
 * Copied from sqlplus after each _testmulti query and embedded unquoted in the request's sql=
 * part.
 */
public String _sqstatment = "";
public int _multi = 0;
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
public com.Galrizo.mobile.sale_bill _sale_bill = null;
public com.Galrizo.mobile.shortcuts _shortcuts = null;
public com.Galrizo.mobile.starter _starter = null;
public com.Galrizo.mobile.stylemdl _stylemdl = null;

public String  _class_globals() throws Exception{
_timerask = new anywheresoftware.b4a.objects.Timer();
_savetimer = new anywheresoftware.b4a.objects.Timer();
_table = new anywheresoftware.b4a.objects.LabelWrapper();
_cnt1nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
_cnt2nm = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
_cnt1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
_cnt2 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
_waitetime = 0;
_timerreport = new anywheresoftware.b4a.objects.Timer();
_act = new anywheresoftware.b4a.objects.ActivityWrapper();
_twin = new anywheresoftware.b4a.objects.LabelWrapper();
_repno = new anywheresoftware.b4a.objects.EditTextWrapper();
_grpno = new anywheresoftware.b4a.objects.EditTextWrapper();
_busy = false;
_frmname = "";
_reppath = "";
_showrep = false;
_saverep = false;
_form = new com.Galrizo.mobile.activityelements();
_cancel = false;
// A jagged 6x2 array: each row gets its own two-element array, and each slot gets an empty
// wrapper.
_mainviews = new anywheresoftware.b4a.objects.ConcreteViewWrapper[6][];
{
for (int i = 0;i < _mainviews.length;i++) {
_mainviews[i] = new anywheresoftware.b4a.objects.ConcreteViewWrapper[2];
for (int j = 0;j < 2;j++) {
_mainviews[i][j] = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
}
}
}
;
_discription = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
_userdiscription = "";
_smb1 = new anywheresoftware.b4a.objects.SMB();
_sqstatment = "";
_multi = 0;
return "";
}
public String  _delete(anywheresoftware.b4a.objects.EditTextWrapper _vl) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper[]  _acts = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _filename = "";
_acts = new anywheresoftware.b4a.objects.EditTextWrapper[3];
{
for (int i = 0;i < _acts.length;i++) {
_acts[i] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
// Key values for the row lookup: the form's first id field, then either the passed field (when it
// is the second id field) or _grpno, then the passed field again.
_acts[0] = _form._idtexts[0];
if (_vl.equals(_form._idtexts[1])) { 
_acts[1] = _vl;
 }else {
_acts[1] = _grpno;
 };
_acts[2] = _vl;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// An empty condition, so rows are selected only by the key fields in _acts.
_cur = _sqlplus._getrows(ba,_form._table,_acts,_general._sql1,"");
if (_cur.getRowCount()>0) { 
{
// Each file name is built from the row's GrpNo and Nom columns, for example group 3 and number 12
// give "3-12.pdf".
final int limit = _cur.getRowCount()-1;
int i = 0 ;
for (;i <= limit;i++) {
_cur.setPosition(i);
_filename = _cur.GetString("GrpNo")+"-"+_cur.GetString("Nom")+".pdf";
// A missing or locked file does not stop the loop; the error is only recorded as the last
// exception, so the row delete below still runs.
try { 
anywheresoftware.b4a.keywords.Common.File.Delete(_reppath,_filename);
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
 }
};
 };
// The cursor is closed before the rows it read are deleted with the same key values.
_cur.Close();
_sqlplus._delete(ba,_form._table,_acts,_general._sql1);
return "";
}
/**
 * Must be called before any other method, because _reppath, _form and the timers are only valid
 * after it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _actname,anywheresoftware.b4a.objects.LabelWrapper _twins,com.Galrizo.mobile.activityelements _forms) throws Exception{
innerInitialize(_ba);
_form = _forms;
_act = _actname;
_twin = _twins;
_frmname = _twin.getText();
// Creates the folder named after the label text, which makes _listreports, _isexist and _delete
// work in that folder.
anywheresoftware.b4a.keywords.Common.File.MakeDir(_general._reportspath,_frmname);
_reppath = _general._reportspath +"/"+_frmname;
// Fires the "SaveTimer" event every 300 ms once it is enabled; it is only initialized here and not
// started.
_savetimer.Initialize(ba,"SaveTimer",(long) (300));
_smb1.Initialize("SMB1");
return "";
}
public boolean  _isexist() throws Exception{
// The file name is the raw text of _discription; an empty text makes this check against the folder
// path itself.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_reppath,_discription.getText())==anywheresoftware.b4a.keywords.Common.False) { 
// Shows a report-not-found message before returning False, so callers only need to return.
_general._msgboxx(ba,"التقرير غير موجود تاكد من كتابة عنوان التقرير بشكل صحيح");
return anywheresoftware.b4a.keywords.Common.False;
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 }
}
public String  _listreports(anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _vl) throws Exception{
try { 
// Fills the suggestion list with the file names in this form's report folder, in the app typeface,
// centred, at size 12.
_vl.SetItems2(ba,anywheresoftware.b4a.keywords.Common.File.ListFiles(_general._reportspath +"/"+_frmname+"/"),(android.graphics.Typeface)(_general._typface.getObject()),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(float) (12),_general._textcolor(ba));
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
return "";
}
public String  _requestreport(String _rep,boolean _show,boolean _save) throws Exception{
// When the server check fails, nothing is sent and the previous _showrep and _saverep values are
// kept.
if (_general._testserverready(ba)) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("جاري طلب التقرير"),anywheresoftware.b4a.keywords.Common.False);
_general._sendpocket(ba,_rep);
_showrep = _show;
_saverep = _save;
 };
return "";
}
public String  _save(boolean _show,boolean _save,boolean _query) throws Exception{
String _sql = "";
anywheresoftware.b4a.objects.EditTextWrapper[]  _vl = null;
// A false result from prodectssale cancels the request before any query or dialog.
if (_general._prodectssale(ba)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";
 };
_sql = "";
// Without a query there is no range dialog, and multi=0 is sent.
if (_query) { 
_multi = _testmulti();
 }else {
_multi = 0;
 };
// CANCEL from _testmulti aborts the request.
if (_multi!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_vl = new anywheresoftware.b4a.objects.EditTextWrapper[2];
{
for (int i = 0;i < _vl.length;i++) {
_vl[i] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
// Wraps the same native view as the title label, so its text is the form name used as a key.
_vl[0] = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.objects.EditTextWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_twin.getObject()));
_vl[1] = _grpno;
// Fills _repno from _table, keyed on the form name and _grpno, before the request text is built.
_sqlplus._setmax3(ba,_repno,_table,_vl,1);
// Example: form "Sales", multi 0 and an empty statement give
// "theoprtn=report#FrmName=Sales#multi=0#sql=#".
_sql = "theoprtn=report#FrmName="+_twin.getText()+"#multi="+BA.NumberToString(_multi)+"#sql="+_sqstatment+"#";
_sql = _sql+"show="+BA.NumberToString(_show ? 1 : 0)+"#save="+BA.NumberToString(_save ? 1 : 0)+"#userdiscription="+_general._toasci(ba,_discription.getText())+"#";
// The parts end with "#", so this adds a second "#" before "@" and the form's hashtag string.
_sql = _sql+"#@"+_form._makehashtag();
_requestreport(_sql,_show,_save);
 };
return "";
}
public String  _saveseperate(boolean _showrep,boolean _saverep) throws Exception{
// Saves only when the form's own pre-save checks pass, and always runs the range query; the
// parameters hide the fields with the same names.
if (_form._testbeforsave()) { 
_save(_showrep,_saverep,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _showreport() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
if (_isexist()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
try { 
// When the name is empty, the name of the last report from conservice is put into the field and
// used for the copy and the URI.
if (_discription.getText().equals("")) { 
_discription.setText(BA.ObjectToCharSequence(_conservice._lastreport));};
// The PDF is copied to the provider's shared folder, because the viewer is given a URI from that
// folder and not the private report path.
anywheresoftware.b4a.keywords.Common.File.Copy(_reppath,_discription.getText(),_starter._provider._sharedfolder,_discription.getText());
_intent1.Initialize("android.intent.action.VIEW",BA.ObjectToString(_starter._provider._getfileuri(_discription.getText())));
_intent1.SetType("application/pdf");
// Flag value 1 is Android's read-URI-permission grant, which lets the viewing app open the shared
// file.
_intent1.setFlags(1);
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("250200591",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) return "";
 };
// An empty result from finddefaultapp means no app can handle the intent, so instead of starting
// it the user is asked whether to open the store page of a PDF viewer.
if ((_general._finddefaultapp(ba,_intent1)).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_intent1.getObject());
 }else {
if (_general._msgboxx2(ba,"لتتمكن من مشاهدة التقرير يجب تثبيت   Acrobat Reader على جهازك.هل تريد تثبيت البرنامج ؟")==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_general._opengoogleplay(ba,"com.adobe.reader");
 };
 };
return "";
}
public int  _testmulti() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper[]  _vl = null;
String _mainvalue = "";
String _sign = "";
String _strvar = "";
String _frst = "";
String _scnd = "";
String _condition = "";
String _ret = "";
_vl = new anywheresoftware.b4a.objects.EditTextWrapper[1];
{
for (int i = 0;i < _vl.length;i++) {
_vl[i] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
// When offline, 0 is returned and _multi and _sqstatment stay unchanged.
if (_general._isconnected ==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("الخادم غير متصل"),anywheresoftware.b4a.keywords.Common.True);
return 0;
 }else {
_mainvalue = "";
_sign = "";
_strvar = "";
// The table and field to filter on are read from the hashtag stored in _cnt1's tag.
_mainvalue = _sqlplus._splithashtag(ba,BA.ObjectToString(_cnt1.getTag()),"MainTable");
_sign = _sqlplus._splithashtag(ba,BA.ObjectToString(_cnt1.getTag()),"MainField");
_frst = _cnt1.getText();
_scnd = _cnt2.getText();
// Scnd ends up as the lower bound and Frst as the upper bound of the range
if (_frst.equals("") && _scnd.equals("")) { 
_scnd = "0";
_frst = "999999999";
 }else if((_frst.equals("") == false) && (_scnd.equals("") == true)) { 
// With one bound given, both bounds take that value, so the range matches one key; for example
// cnt1 "7" with an empty cnt2 gives 7 to 7.
_scnd = _frst;
 }else if((_scnd.equals("") == false) && (_frst.equals("") == true)) { 
_frst = _scnd;
 }else {
// With both given, the two texts are swapped: cnt1 "5" and cnt2 "9" give sign>=5 and sign<=9.
_strvar = _scnd;
_scnd = _frst;
_frst = _strvar;
 };
_condition = _sign+">="+_sqlliteral(_scnd)+" and "+_sign+"<="+_sqlliteral(_frst);
_condition = _condition+" order by "+_sign;
// The rows are stored in the shared _general._savecursor, not in a local, so other code can read
// them after this returns.
_general._savecursor = _sqlplus._getrows(ba,_mainvalue,_vl,_general._sql1,_condition);
// The separate/cancel/merged dialog appears only when the range matches two or more rows; with
// zero or one row the answer is NEGATIVE and no dialog is shown.
if (_general._savecursor.getRowCount()>1) { 
_ret = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("هل تريد تحضير كل تقرير على حدة ام الدمج ضمن تفرير واحد"),BA.ObjectToCharSequence("مثال"),"تقارير منفصلة","الغاء الامر","تقرير مدمج",anywheresoftware.b4a.keywords.Common.LoadBitmap(_general._picdic,"msg.png").getObject(),ba));
 }else {
_ret = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE);
 };
_sqstatment = _sqlplus._sqstatment;
// Only POSITIVE ("separate reports") sets _multi to 1. The caller then
// overwrites _multi with the returned dialog value.
if ((_ret).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
_multi = 1;
 }else {
_multi = 0;
 };
// Returns the dialog response as an int, and _save compares it with CANCEL.
return (int)(Double.parseDouble(_ret));
 }
}
/**
 * Leaves plain numbers such as "-12" or "3.5" unquoted; any other text is put in single quotes
 * with each inner quote doubled, so O'Neil becomes 'O''Neil'.
 */
private String _sqlliteral(String _v) {
if (_v.matches("-?\\d+(\\.\\d+)?")) {
return _v;
}
return "'" + _v.replace("'", "''") + "'";
}
public boolean  _trydelete() throws Exception{
if (_isexist()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// Deletes only after the user confirms; a refusal returns false and keeps the file and the form
// contents.
if (_general._acceptdelete(ba)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_reppath,_discription.getText());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تم الحذف"),anywheresoftware.b4a.keywords.Common.False);
_form._clear();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender but returns SubNotFound for every name, so no sub of this class is reached
// through this path.
return BA.SubDelegator.SubNotFound;
}
}
