/*
 * Loads two parallel lists from a database table: display values in names and their matching codes
 * in numbers. Initialize binds the instance to the runtime, which resets the fields through
 * class_globals. It then builds a SELECT over the given table and columns and fills both lists row
 * by row, so index i in names pairs with index i in numbers. Errors are recorded on the runtime
 * instead of being thrown.
 */
package com.Galrizo.mobile;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class searchlist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance fills it through loadHtSubs, and later
     * instances pass the filled map to their new BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.Galrizo.mobile.searchlist");
           if (htSubs == null) {
               ba.loadHtSubs(this.getClass());
               htSubs = ba.htSubs;
           }
            
        }
        // Either branch runs class_globals, so each Initialize call starts with new empty lists
        // and moreconditions back at "". A costcenters filter from an earlier call therefore never
        // carries into a later one.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.Galrizo.mobile.searchlist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.List _names = null;
public anywheresoftware.b4a.objects.collections.List _numbers = null;
public String _moreconditions = "";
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
 //BA.debugLine="Sub Class_Globals";
 //BA.debugLine="Private names As List";
_names = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="Private numbers As List";
_numbers = new anywheresoftware.b4a.objects.collections.List();
// The lists must be initialized here, before Initialize calls Clear and Add on them.
_names.Initialize();
_numbers.Initialize();
 //BA.debugLine="Private moreconditions As String";
_moreconditions = "";
 //BA.debugLine="End Sub";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _listnm,String _ptxtcmbnm,String _ptxtnum) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _s = "";
int _i = 0;
 //BA.debugLine="Public Sub Initialize(listNm As String, ptxtCmbNm";
 //BA.debugLine="Try";
try { //BA.debugLine="If listNm = \"costcenters\" Then";
// With listNm "costcenters" and empty column names, the query becomes "SELECT Name ,no FROM
// costcenters where ismain<>1 order by Name".
if ((_listnm).equals("costcenters")) { 
 //BA.debugLine="moreconditions =\" where ismain<>1\"";
_moreconditions = " where ismain<>1";
 };
 //BA.debugLine="If ptxtCmbNm = \"\" Then ptxtCmbNm=\"Name\"";
if ((_ptxtcmbnm).equals("")) { 
 // An empty argument falls back to the column Name, which also becomes the sort column.
 _ptxtcmbnm = "Name";};
 //BA.debugLine="If ptxtNum = \"\" Then ptxtNum = \"no\"";
if ((_ptxtnum).equals("")) { 
 // An empty argument falls back to the column no for the codes.
 _ptxtnum = "no";};
 //BA.debugLine="Dim c As Cursor";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="Dim s As String=\"SELECT \"& ptxtCmbNm &\" ,\"& ptxt";
_s = "SELECT "+_ptxtcmbnm+" ,"+_ptxtnum+" FROM "+_listnm+_moreconditions+" order by "+_ptxtcmbnm;
 //BA.debugLine="c=general.sql1.ExecQuery(s)";
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), com.Galrizo.mobile.general._sql1.ExecQuery(_s));
 //BA.debugLine="names.Clear";
_names.Clear();
 //BA.debugLine="numbers.Clear";
_numbers.Clear();
 //BA.debugLine="For i=0 To c.RowCount - 1";
{
// With zero rows the limit is -1, so the loop does not run and both lists stay empty.
final int limit = _c.getRowCount()-1;
_i = 0 ;
for (;_i <= limit;_i++) {
 //BA.debugLine="c.Position = i";
_c.setPosition(_i);
 //BA.debugLine="names.Add (c.GetString(ptxtCmbNm))";
_names.Add(_c.GetString(_ptxtcmbnm));
 //BA.debugLine="numbers.Add (c.GetString(ptxtNum))";
_numbers.Add(_c.GetString(_ptxtnum));
_c.GetString(_ptxtnum);
 }
};
 //BA.debugLine="Catch";
} catch (Exception e) {
// The exception is stored and Initialize still returns "". Rows added before the failure stay in
// the lists.
ba.setLastException(e);
}
 //BA.debugLine="End Try";
// the query's cursor is closed whether the loop ran through or threw; none exists if the query failed
if (_c != null && _c.IsInitialized()) { 
_c.Close();
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but the result is always SubNotFound, so no sub is dispatched by name
// through this path.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
