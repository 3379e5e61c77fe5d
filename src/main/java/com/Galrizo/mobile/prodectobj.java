/*
 * Loads one product and its sub-units from the local database, then converts quantities and prices
 * between those units. _initialize must run first: it resets every field through innerInitialize,
 * reads the product row by name or number, and records the main unit with factor 1. It then
 * appends each sub-unit number and its package factor to parallel lists. _getpakage looks a unit
 * up in those lists, and the price helpers and _setpakage multiply by the factor it returns.
 */
package com.Galrizo.mobile;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class prodectobj extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: it is filled from this class's methods the first time any instance
     * initializes, then reused by each later BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.Galrizo.mobile.prodectobj");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs _class_globals on every call, by reflection in shell mode and as an event
        // otherwise, so re-initializing an instance replaces its lists instead of appending to
        // them.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.Galrizo.mobile.prodectobj.class).invoke(this, new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public double _saleprice = 0;
public double _maxprice = 0;
public double _minprice = 0;
public int _mainunit = 0;
public String _mainunitname = "";
public String _name = "";
public String _prdnumber = "";
public boolean _hassubunits = false;
public boolean _hasfree = false;
public boolean _hasexp = false;
public boolean _hasserial = false;
/**
 * Filled only when the product has sub-units, and then holds a name for every entry of
 * _subunitsnumbers, the main unit first.
 */
public anywheresoftware.b4a.objects.collections.List _subunitsnames = null;
/**
 * Parallel to _package: the factor at index i of _package belongs to the unit at index i here,
 * with the main unit at index 0 and factor 1.
 */
public anywheresoftware.b4a.objects.collections.List _subunitsnumbers = null;
public anywheresoftware.b4a.objects.collections.List _subunitspak = null;
public anywheresoftware.b4a.objects.collections.List _package = null;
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
_saleprice = 0;
_maxprice = 0;
_minprice = 0;
_mainunit = 0;
_mainunitname = "";
_name = "";
_prdnumber = "";
_hassubunits = false;
_hasfree = false;
_hasexp = false;
_hasserial = false;
_subunitsnames = new anywheresoftware.b4a.objects.collections.List();
_subunitsnumbers = new anywheresoftware.b4a.objects.collections.List();
_subunitspak = new anywheresoftware.b4a.objects.collections.List();
_package = new anywheresoftware.b4a.objects.collections.List();
_subunitsnames.Initialize();
_subunitsnumbers.Initialize();
_subunitspak.Initialize();
_package.Initialize();
return "";
}
/**
 * Scans in list order and returns the factor at the first unit whose text equals _unit, or 0 when
 * nothing matches. The main unit is stored as an int and compared through its string form.
 * Example: numbers [3, "7"] with package ["1", 12] give 12 for "7" and 1 for "3".
 */
public double  _getpakage(String _unit) throws Exception{
int _i = 0;
double _ret = 0;
_i = 0;
_ret = 0;
{
final int limit3 = _subunitsnumbers.getSize()-1;
for (_i = 0;_i <= limit3;_i++) {
if ((_unit).equals(BA.ObjectToString(_subunitsnumbers.Get(_i)))) { 
_ret = BA.ObjectToNumber(_package.Get(_i));
return _ret;
 }
}
};
return 0;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _u,String _nam) throws Exception{
innerInitialize(_ba);
String[] _ss = null;
String[] _dd = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _row = null;
String _s = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _qrsub = null;
double _p = 0;
int _k1 = 0;
_ss = new String[1];
java.util.Arrays.fill(_ss,"");
_dd = new String[1];
java.util.Arrays.fill(_dd,"");
_row = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_s = "";
// look up by name when one is given, else by product number
if ((_nam).equals("") == false) { 
_ss[0] = "name";
_dd[0] = _nam;
 }else {
_ss[0] = "no";
_dd[0] = _u;
 };
// A non-empty name wins over _u. Position 0 is read directly, so the query is expected to return
// at least one row.
_row = _sqlplus._getrows2(getActivityBA(),"Prodects",_ss,_dd,_general._sql1);
_row.setPosition(0);
_mainunit = (int)(Double.parseDouble(_row.GetString("unit")));
_name = _row.GetString("name");
_prdnumber = _row.GetString("no");
_hasfree = _row.GetInt("free")==1;
_saleprice = Double.parseDouble(_row.GetString("Cost"));
_maxprice = Double.parseDouble(_row.GetString("Max"));
_minprice = Double.parseDouble(_row.GetString("Min"));
// Exp1 and SerNo count as set only when the column text is exactly "1".
_hasexp = (_row.GetString("Exp1")).equals(BA.NumberToString(1));
// A read failure here, such as a missing SerNo column, is recorded and leaves the product without
// serial tracking instead of aborting initialization.
try {
_hasserial = (_row.GetString("SerNo")).equals(BA.NumberToString(1));
 } 
       catch (Exception e64) {
			ba.setLastException(e64);
_hasserial = __c.False;
 };
_row.Close();
_mainunitname = _sqlplus._getname(getActivityBA(),"PrdUnt",BA.NumberToString(_mainunit),"","");
// Index 0 always holds the main unit with factor 1, so the main unit's prices equal the stored
// prices.
_subunitsnumbers.Add((Object)(_mainunit));
_package.Add("1");
_ss[0] = "`1`";
_dd[0] = _prdnumber;
_qrsub = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Sub-unit rows are matched where column `1` holds the product number. Column "2" gives the
// sub-unit number and column "7" its package factor.
_qrsub = _sqlplus._getrows2(getActivityBA(),"SubUnits",_ss,_dd,_general._sql1);
_p = 0;
_k1 = 0;
if (_qrsub.getRowCount()>0) { 
_hassubunits = __c.True;
{
final int limit43 = _qrsub.getRowCount()-1;
for (_k1 = 0;_k1 <= limit43;_k1++) {
_qrsub.setPosition(_k1);
_s = _qrsub.GetColumnName(2);
_s = _qrsub.GetString("2");
_subunitsnumbers.Add(_s);
_s = _qrsub.GetColumnName(2);
_p = Double.parseDouble(_qrsub.GetString("7"));
_package.Add((Object)(_p));
 }
};
{
// Resolves a display name for every unit in the same order as _subunitsnumbers.
final int limit56 = _subunitsnumbers.getSize()-1;
for (_k1 = 0;_k1 <= limit56;_k1++) {
_s = _sqlplus._getname(getActivityBA(),"PrdUnt",BA.ObjectToString(_subunitsnumbers.Get(_k1)),"","");
_subunitsnames.Add(_s);
 }
};
 };
_qrsub.Close();
return "";
}
public String  _pakagetostring(String _uname,double _no,String _pnam) throws Exception{
String _p = "";
_p = "";
// A factor below 1 is shown inverted, so 0.25 prints 4 before _uname. A factor of 12 prints 12
// directly followed by _uname.
if (_no<1) { 
_p = "    عبوة "+BA.NumberToString(1/_no)+" في "+_uname;
 }else if (_no>=1) { 
_p = "    عبوة "+BA.NumberToString(_no)+_uname;
 };
return _pnam+" "+_p;
}
/**
 * Wraps the value in backticks, the quoting used for column names such as `1` in _initialize.
 */
public String  _qtion(String _p) throws Exception{
return "`"+_p+"`";
}
/**
 * Converts a quantity typed in unit _u into the main unit and writes it into _amountx. Example:
 * _no "2" with a unit of factor 12 writes 24. An unknown unit with a non-zero amount shows a
 * message, focuses _u and returns false. With amount 0 it writes 0 and returns true.
 */
public boolean  _setpakage(anywheresoftware.b4a.objects.EditTextWrapper _u,String _no,anywheresoftware.b4a.objects.EditTextWrapper _amountx) throws Exception{
double _pup = 0;
double _amount = 0;
_pup = 0;
_amount = 0;
_amount = _general._cdbl(getActivityBA(),_no);
_pup = _getpakage(_u.getText());
if (_pup==0 && _amount!=0) { 
_general._msgboxx(getActivityBA(),"الوحدة غير معروفة لهذا الصنف");
_u.RequestFocus();
return __c.False;
 }else {
_amountx.setText(BA.ObjectToCharSequence(_amount*_pup));
return __c.True;
 }
}
/**
 * Prices scale by the unit factor: stored Max 1.5 with factor 12 gives 18. An unknown unit gives
 * 0.
 */
public double  _unitmaxprice(String _un) throws Exception{
return _maxprice*_getpakage(_un);
}
public double  _unitminprice(String _un) throws Exception{
return _minprice*_getpakage(_un);
}
public double  _unitsaleprice(String _un) throws Exception{
return _saleprice*_getpakage(_un);
}

/**
 * Records the sender but dispatches nothing: every sub name is answered with SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
