/*
 * Builds a printable HTML page for a bill or a receipt and shows it. It loads a template from the
 * app assets and swaps placeholder words for HTML-encoded values taken from this object's fields
 * and from the branch info in general. It writes the result to x5.html in the external root
 * folder, sets general._docprnt and general._lines, and then starts the webv activity. shrp
 * reopens the last written page through the file provider. prnt_click launches another installed
 * app by its package name.
 */
package com.Galrizo.mobile;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class reportview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by every instance: the first instance fills it from its class, and later
     * instances pass it straight to their BA.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * A BA is created only on the first call for this instance. The class_globals step then runs
	 * on every call, so re-initializing resets all fields.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.Galrizo.mobile.reportview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is reached by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.Galrizo.mobile.reportview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ActivityWrapper _form = null;
/**
 * The text fields from _doctype to _date2 are HTML-encoded into the templates. In this class only
 * class_globals writes them, to empty, except _crntxt, which showrcv derives from _acno.
 */
public String _doctype = "";
public String _billno = "";
public String _acno = "";
public String _acname = "";
public String _cashnm = "";
public String _crntxt = "";
public String _dt = "";
/**
 * Rows of this grid become the item lines of the bill; showbill reads each row as a map.
 */
public com.Galrizo.mobile.grid._tgrid _grd = null;
public String _totaltxt = "";
public String _detailstxt = "";
public String _dscnt = "";
public String _bndno = "";
public String _date2 = "";
public anywheresoftware.b4a.objects.IntentWrapper _in = null;
public anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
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

/**
 * Gives every text field an empty value and creates fresh wrapper objects for the form, grid,
 * intent and package manager.
 */
public String  _class_globals() throws Exception{
_form = new anywheresoftware.b4a.objects.ActivityWrapper();
_doctype = "";
_billno = "";
_acno = "";
_acname = "";
_cashnm = "";
_crntxt = "";
_dt = "";
_grd = new com.Galrizo.mobile.grid._tgrid();
_totaltxt = "";
_detailstxt = "";
_dscnt = "";
_bndno = "";
_date2 = "";
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
return "";
}
/**
 * Turns any value into its string form and escapes HTML special characters such as < and & before
 * it is placed into page markup.
 */
private static String htmlText(Object o) {
return TextUtils.htmlEncode(BA.ObjectToString(o));
}
/**
 * Clears general._docprnt, the shared document-kind value that showbill and showrcv set before
 * opening the viewer.
 */
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
_general._docprnt = "";
return "";
}
/**
 * Asks the package manager for the launch intent of the named app. An uninitialized intent means
 * the app is not installed, so a long toast is shown instead.
 */
public String  _prnt_click() throws Exception{
_in = _pm.GetApplicationIntent("net.melnovex.accountspro");
 if (_in.IsInitialized()) {
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_in.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(" app not found."),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The page is built as one string: the head template, a header row, one record row per grid row,
 * then the foot template.
 */
public String  _showbill() throws Exception{
String _b_in = "";
String _df = "";
String _z = "";
anywheresoftware.b4a.objects.collections.Map _rec = null;
int _j = 0;
// Deletes the previous page first, so the viewer never shows an older document if this one is not
// written.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"x5.html");
_b_in = "";
_b_in = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"BillHead.txt");
_general._brinf = _general._branch_inf(ba);
// A null Other becomes a single space of length 1, so it takes the short branch below without a
// null check.
if (_general._brinf.Other== null) { 
_general._brinf.Other = " ";};
// Branch with extra info: name, address and extra lines all go into the name slot
if (_general._brinf.Other.length()<=2) { 
_b_in = _b_in.replace("BranchName",htmlText(_general._brinf.BranchName));
_b_in = _b_in.replace("BranchAddress",htmlText(_general._brinf.BranchAdd));
 }else {
// Example: Other "Tel 1\nTel 2" has length 11, so the name slot becomes name<br />address<br />Tel
// 1<br />Tel 2 and the address slot becomes empty. The heading font also drops from 14pt to 12pt
// so the extra lines fit.
_b_in = _b_in.replace("BranchName",(htmlText(_general._brinf.BranchName)+"<br />"+htmlText(_general._brinf.BranchAdd)+"<br />"+htmlText(_general._brinf.Other)).replace("\n","<br />")).replace("BranchAddress","").replace("font-size:14.0pt","font-size:12.0pt");
 };
_b_in = _b_in.replace("BillType",htmlText(_doctype)).replace("BillNo",htmlText(_billno)).replace("Date",htmlText(_dt)).replace("ClntName",htmlText(_acname)).replace("ClntNo",htmlText(_acno)).replace("Details",htmlText(_detailstxt));
// Column header row: the record template filled with the column titles
_b_in = _b_in+anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Billrecord.txt").replace("PrdNm","اسم الصنف").replace("Unt","الوحدة").replace("Qnt","الكمية").replace("Fr","المجاني").replace("Price","السعر").replace("Total","الاجمالي");
// The untouched record template is kept apart, because the header row above has already used up
// its placeholders.
_df = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Billrecord.txt");
_rec = new anywheresoftware.b4a.objects.collections.Map();
_rec.Initialize();
{
// An empty grid gives a limit of -1, so the loop does not run and the page has only the header
// row.
final int limit = _grd.Data.getSize()-1;
_j = 0 ;
for (;_j <= limit;_j++) {
// A row that throws, for example one with fewer than nine entries, is skipped and its exception is
// stored on ba, while the remaining rows still print.
try { _rec.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_grd.Data.Get(_j)));
// Cells are read by position in the row map: 8 name, 6 unit, 5 quantity, 4 free quantity, 3 price,
// 2 line total. Changing the grid's column order changes what prints here. The name goes in last,
// so a name holding a placeholder word such as Fr prints as it is.
_b_in = _b_in+_df.replace("Unt",htmlText(_rec.GetValueAt(6))).replace("Qnt",htmlText(_rec.GetValueAt(5))).replace("Fr",htmlText(_rec.GetValueAt(4))).replace("Price",htmlText(_rec.GetValueAt(3))).replace("Total",htmlText(_rec.GetValueAt(2))).replace("PrdNm",htmlText(_rec.GetValueAt(8)));
 } 
       catch (Exception e) {
			ba.setLastException(e); };
 }
};
_z = "";
_z = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Billfoot.txt");
// The foot template shares the Total placeholder with the rows, but here it takes the grand total
// text.
_b_in = _b_in+_z.replace("Discount",htmlText(_dscnt)).replace("Total",htmlText(_totaltxt));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"x5.html",_b_in);
// Counts every grid row, including any that the loop skipped because of an exception.
_general._lines = _grd.Data.getSize();
_general._docprnt = "bill";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_webv.getObject());
return "";
}
/**
 * Fills the receipt template rather than the bill templates and has no item rows. The currency
 * label comes from the account number through sqlplus.
 */
public String  _showrcv() throws Exception{
String _bp = "";
_crntxt = _sqlplus._getcurrencysmpl(ba,_sqlplus._getcurrency(ba,_acno));
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"x5.html");
_bp = "";
_bp = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"RcvHtml.txt");
_general._brinf = _general._branch_inf(ba);
if (_general._brinf.Other== null) { 
_general._brinf.Other = " ";};
if (_general._brinf.Other.length()<=2) { 
_bp = _bp.replace("BranchName",htmlText(_general._brinf.BranchName));
_bp = _bp.replace("BranchAddress",htmlText(_general._brinf.BranchAdd));
 }else {
_bp = _bp.replace("BranchName",(htmlText(_general._brinf.BranchName)+"<br />"+htmlText(_general._brinf.BranchAdd)+"<br />"+htmlText(_general._brinf.Other)).replace("\n","<br />")).replace("BranchAddress","").replace("font-size:14.0pt","font-size:12.0pt");
 };
// The receipt template's client placeholder is ClintName, not the ClntName used in the bill head.
// Mount receives the amount text.
_bp = _bp.replace("BillType",htmlText(_doctype)).replace("BillNo",htmlText(_billno)).replace("Date",htmlText(_dt)).replace("ClintName",htmlText(_acname)).replace("ClntNo",htmlText(_acno)).replace("Details",htmlText(_detailstxt)).replace("Mount",htmlText(_totaltxt)).replace("Crn",htmlText(_crntxt));
// Cheque documents show bank and cheque details, others the cash box only
if (_doctype.contains("شيك")) { 
_bp = _bp.replace("CashNmStr","البنك").replace("CashName",htmlText(_cashnm)).replace("ChekNo",htmlText(_bndno)).replace("ChekDt",htmlText(_date2)).replace("ChkNoStr","رقم الشيك").replace("ChkDtStr","تاريخ الاستحقاق");
 }else {
// Cash documents blank out the cheque labels and values, so those cells of the receipt stay empty.
_bp = _bp.replace("CashNmStr","الصندوق").replace("CashName",htmlText(_cashnm)).replace("ChkNoStr","").replace("ChkDtStr","").replace("ChekNo","").replace("ChekDt","");
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"x5.html",_bp);
// A receipt always counts as a single line for the viewer.
_general._lines = 1;
_general._docprnt = "rcv";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_webv.getObject());
return "";
}
public String  _shrp() throws Exception{
// This local intent hides the _in field, so sharing leaves the intent used by prnt_click
// untouched.
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens x5.html through the app's file provider, as webv hands it to a print app; a page must
// already have been written by showbill or showrcv.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"x5.html",_starter._provider._sharedfolder,"x5.html");
_in.Initialize(_in.ACTION_VIEW,BA.ObjectToString(_starter._provider._getfileuri("x5.html")));
// 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the viewer may read the page.
_in.setFlags(1);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_in.getObject());
return "";
}
/**
 * Stores the sender in BA.senderHolder and reports SubNotFound for every sub name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
