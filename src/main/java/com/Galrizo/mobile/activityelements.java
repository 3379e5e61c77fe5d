/*
 * Manages one activity's data-entry form against the app's SQLite tables. _initialize moves the
 * activity's views into a scroll view. It then lays them out from proportions stored in a style
 * table, or stores the current layout when none match, and collects the panel's edit texts and
 * checkboxes into arrays. Each view's tag is a "#"-separated list of key=value entries, read
 * through _sqlplus._splithashtag, that marks its column name and its rules. enablebuttons switches
 * the shared mode flags from the caption of the pressed button. save, delete and view map the text
 * fields to rows of _table in _general._sql1, keyed by _idtexts. saveactbackup and redrowact store
 * and replay the form state in an ActBackUp table.
 */
package com.Galrizo.mobile;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One instance belongs to one activity form; _initialize must run before any other member, because
 * every member uses ba, _form or _scroll.
 */
public class activityelements extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static, so the reflection map of subs is built once by the first instance and reused by later
 * instances.
 */
private static HashMap<String, Method> htSubs;
/**
 * Creates the BA only on the first call for this instance, then resets all fields through
 * _class_globals, which is the method named class_globals in the sub map.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.Galrizo.mobile.activityelements");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode the sub is invoked by reflection, and otherwise it is raised as an event; both
// paths reach _class_globals.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.Galrizo.mobile.activityelements.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public Common __c = null;
/**
 * Column names and values passed to _sqlplus._add. setviews sizes them to the panel's view count,
 * and updatefields refills them from the text boxes before each save.
 */
public String[] _fields = null;
public String[] _values = null;
/**
 * Table name read by gettable from the tag of the panel label whose text is "table"; it is used by
 * every query here.
 */
public String _table = "";
/**
 * The scroll view created by addviewstoscroll and found again by getscroll; its inner panel holds
 * all form views after _initialize.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
/**
 * Panel checkboxes, used by uncheckgroup to clear the other boxes of a group.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[] _checkboxes = null;
/**
 * Panel edit texts in panel order; updatefields walks them to build the column values.
 */
public anywheresoftware.b4a.objects.EditTextWrapper[] _textboxes = null;
/**
 * Every panel view in panel order; clear, enable and view iterate it.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper[] _views = null;
/**
 * Scratch arrays shared by many methods. setviews hands its arrays over to _fields and _values.
 * Every other method that uses these two assigns a fresh array before writing, so _fields and
 * _values keep their contents.
 */
public String[] _fld = null;
public String[] _vlu = null;
public boolean _updatestyle = false;
/**
 * The activity this instance manages; it is set in _initialize before any view is added.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _form = null;
/**
 * Last argument given to enable; saveactbackup stores it as "enableact" so redrowact can restore
 * it.
 */
public boolean _enableact = false;
/**
 * Mode flags. enablebuttons clears all of them with setalltofalse and then sets at most one, so
 * one mode is active at a time.
 */
public boolean _admod = false;
public boolean _editmod = false;
public boolean _srchmod = false;
public boolean _savemod = false;
public boolean _viewmod = false;
/**
 * Caption of the last button passed to enablebuttons; it is saved as the "case" backup row and
 * replayed by redrowact.
 */
public String _caseofact = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txtx = null;
/**
 * Key text boxes whose values select the current record in view, delete, save2 and istransed; the
 * text of element 0 is logged with each action.
 */
public anywheresoftware.b4a.objects.EditTextWrapper[] _idtexts = null;
/**
 * Detail grid; clear, enable and scroll_scrollchanged act on it only when it is initialized.
 */
public com.Galrizo.mobile.grid._tgrid _grd = null;
/**
 * When initialized, isuniqu adds it to the key, so uniqueness is checked per document type.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _doctypetxt = null;
/**
 * Raises IME_HeightChanged, handled by ime_heightchanged, when the soft keyboard changes the
 * usable height.
 */
public anywheresoftware.b4a.objects.IME _im = null;
/**
 * Scroll position restored when the keyboard hides.
 */
public int _mpanel1top = 0;
/**
 * Last edit text highlighted by selectall; ime_heightchanged scrolls to its top.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper _foucusedview = null;
/**
 * Grid panel's top before any scrolling; it is captured on the first scroll event while still
 * zero.
 */
public int _grdtop = 0;
/**
 * Status code of the loaded record, filled by view from the "Trans" column through its tag.
 * errortxtclear resets it to "0", and a non-zero code selects the image "<code>.gif".
 */
public anywheresoftware.b4a.objects.EditTextWrapper _transcase = null;
public anywheresoftware.b4a.objects.EditTextWrapper _errordisc = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _transimage = null;
/**
 * These module references stay null. The members reached through them, such as _general._sql1, are
 * static, and Java resolves static access from the declared type without dereferencing the null.
 */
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
 * Creates the two status text boxes and the hidden status image on the activity. _initialize calls
 * this before addviewstoscroll, so these views are then moved into the scroll panel with the rest
 * and take part in setviews and view.
 */
public String  _adderrortexts() throws Exception{
_errortextstyle(_errordisc,14,"ErrorDisc");
_errortextstyle(_transcase,14,"Trans");
// A second call reuses the image view that already exists instead of initializing it again.
if (anywheresoftware.b4a.keywords.Common.Not(_transimage.IsInitialized())) { 
_transimage.Initialize(ba,"TRANSiMAGE");};
// Placed at full form width and 100 pixels high; setstyle later gives it its final layout.
_form.AddView((android.view.View)(_transimage.getObject()),1,1,_form.getWidth(),100);
_transimage.setVisible(anywheresoftware.b4a.keywords.Common.False);
_transcase.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Wraps the activity's views in a new full-size scroll view, then makes the inner panel tall
 * enough to scroll to every child plus the keyboard height.
 */
public String  _addviewstoscroll(anywheresoftware.b4a.objects.ActivityWrapper _f) throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _v = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _child = null;
int _t = 0;
int _w = 0;
int _h = 0;
int _l = 0;
_v = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The 7 is the inner panel's starting height, which the loop below raises. The event prefix
// "Scroll" routes scroll changes to scroll_scrollchanged.
_v.Initialize2(ba,7,"Scroll");
_f.AddView((android.view.View)(_v.getObject()),0,0,0,0);
_v.setWidth(_f.getWidth());
_v.setHeight(_f.getHeight());
_v.setTop(0);
_v.setLeft(0);
// move every view of the activity into the scroll panel, keeping its layout
{
final int limit19 = 0;
// The loop runs backwards because RemoveViewAt shifts only the higher indices. The scroll view,
// added last, is visited first and skipped. Children land in the panel in the reverse of their
// activity order, and the panel indices used as Viw keys in the style and backup tables depend on
// that order.
for (int _i = (_f.getNumberOfViews()-1);_i >= limit19;_i--) {
// A child that fails to move is recorded as the last exception and skipped; the remaining children
// still move.
try {
_child = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_child = _f.GetView(_i);
if (anywheresoftware.b4a.keywords.Common.Not(_child.equals((android.view.View)(_v.getObject())))) { 
_f.RemoveViewAt(_i);
_t = _child.getTop();
_w = _child.getWidth();
_h = _child.getHeight();
_l = _child.getLeft();
_v.getPanel().AddView((android.view.View)(_child.getObject()),_l,_t,_w,_h);
// Grows the panel to the child's bottom plus _general._kheight. For example, top 500, height 60
// and a keyboard height of 300 give a panel 860 high.
if (_v.getPanel().getHeight()<_child.getTop()+_child.getHeight()+_general._kheight) { 
_v.getPanel().setHeight((_child.getTop()+_child.getHeight()+_general._kheight));
 };
 };
 } 
       catch (Exception e38) {
			ba.setLastException(e38);
 };
 }};
// Adds 300 of slack, and makes the panel at least the form height plus 300. With a form 800 high
// and children ending at 400, the panel becomes 700, which is under 800, and is then set to 1100.
_v.getPanel().setHeight((_v.getPanel().getHeight()+300));
if (_v.getPanel().getHeight()<_f.getHeight()) { 
_v.getPanel().setHeight((_f.getHeight()+300));};
return "";
}
/**
 * Resets every field to empty arrays and new uninitialized wrappers. The arrays have length zero,
 * so the fill loops do nothing until setviews replaces them.
 */
public String  _class_globals() throws Exception{
_fields = new String[0];
java.util.Arrays.fill(_fields,"");
_values = new String[0];
java.util.Arrays.fill(_values,"");
_table = "";
_scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_checkboxes = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[0];
{
for (int i0 = 0;i0 < _checkboxes.length;i0++) {
_checkboxes[i0] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
}
}
;
_textboxes = new anywheresoftware.b4a.objects.EditTextWrapper[0];
{
for (int i0 = 0;i0 < _textboxes.length;i0++) {
_textboxes[i0] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
_views = new anywheresoftware.b4a.objects.ConcreteViewWrapper[0];
{
for (int i0 = 0;i0 < _views.length;i0++) {
_views[i0] = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
}
}
;
_fld = new String[0];
java.util.Arrays.fill(_fld,"");
_vlu = new String[0];
java.util.Arrays.fill(_vlu,"");
_updatestyle = false;
_form = new anywheresoftware.b4a.objects.ActivityWrapper();
_enableact = false;
_admod = anywheresoftware.b4a.keywords.Common.False;
_editmod = anywheresoftware.b4a.keywords.Common.False;
_srchmod = anywheresoftware.b4a.keywords.Common.False;
_savemod = anywheresoftware.b4a.keywords.Common.False;
_viewmod = anywheresoftware.b4a.keywords.Common.False;
_caseofact = "";
_txtx = new anywheresoftware.b4a.objects.EditTextWrapper();
_idtexts = new anywheresoftware.b4a.objects.EditTextWrapper[0];
{
for (int i0 = 0;i0 < _idtexts.length;i0++) {
_idtexts[i0] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
_grd = new com.Galrizo.mobile.grid._tgrid();
_doctypetxt = new anywheresoftware.b4a.objects.EditTextWrapper();
_im = new anywheresoftware.b4a.objects.IME();
_mpanel1top = 0;
_foucusedview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_grdtop = 0;
_transcase = new anywheresoftware.b4a.objects.EditTextWrapper();
_errordisc = new anywheresoftware.b4a.objects.EditTextWrapper();
_transimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Resets the form for a new entry: it clears the error text, empties the grid and deletes its
 * scratch rows, then blanks the edit texts.
 */
public String  _clear() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _kz = null;
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
_kz = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_errortxtclear();
// With a grid, its rows are dropped and the grid is redrawn. The rows keyed by _idtexts are then
// deleted from the form's scratch table: Rec2 for the journal (table Rec), else "inventory2".
if (_grd.IsInitialized==anywheresoftware.b4a.keywords.Common.True) { 
_grd.Data.Clear();
_grid._refreshgriddata(ba,_grd);
_sqlplus._delete(ba,(_table.equals("Rec") ? "Rec2" : "inventory2"),_idtexts,_general._sql1);
 };
{
final int limit40 = _views.length-1;
// Blanks each edit text unless its tag contains "noclear=1" in any letter case. Fields that are
// already empty are not set again.
for (int _i = 0;_i <= limit40;_i++) {
_kz = _views[_i];
if (_kz.getObjectOrNull() instanceof android.widget.EditText) { 
_txt.setObject((android.widget.EditText)(_kz.getObject()));
if (anywheresoftware.b4a.keywords.Common.Not(BA.ObjectToString(_txt.getTag()).toLowerCase().contains("noclear=1"))) { 
if (anywheresoftware.b4a.keywords.Common.Not(_txt.getText().equals(""))) { 
_txt.setText(BA.ObjectToCharSequence(""));};
 };
 };
 }};
return "";
}
/**
 * Returns true for views that are not Date-typed edit texts. For a field with Type=Date, the
 * result comes from _general._addyeartodate applied to that field.
 */
public boolean  _datetype(anywheresoftware.b4a.objects.ConcreteViewWrapper _txt) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _t = null;
_t = new anywheresoftware.b4a.objects.EditTextWrapper();
if (_txt.getObjectOrNull() instanceof android.widget.EditText) { 
if ((_sqlplus._splithashtag(ba,BA.ObjectToString(_txt.getTag()),"Type")).equals("Date")) { 
_t.setObject((android.widget.EditText)(_txt.getObject()));
if (true) return _general._addyeartodate(ba,_t,anywheresoftware.b4a.keywords.Common.False);
 };
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Deletes the rows of _table that match the key boxes.
 */
public String  _delete() throws Exception{
_sqlplus._delete(ba,_table,_idtexts,_general._sql1);
// The toast and the action-log entry are skipped while _savemod is true, or when the form title
// equals the fixed title in this test.
if (_savemod==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.Not(_form.getTitle().equals(BA.ObjectToCharSequence("دخول")))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تم الحذف"),anywheresoftware.b4a.keywords.Common.False);
_general._addnewaction(ba,BA.ObjectToString(_form.getTitle()),_idtexts[0].getText(),"حذف");
 };
return "";
}
/**
 * Removes every backup row stored for this form's title. The table is created first so the delete
 * cannot fail on a fresh database.
 */
public String  _deleteactbackup() throws Exception{
_stylemdl._sqlstyle.ExecNonQuery("create table if not EXISTS ActBackUp  (Act varchar,Viw varchar ,Info varchar) ");
_fld = new String[]{"Act"};
_vlu = new String[]{BA.ObjectToString(_form.getTitle())};
_sqlplus._delete2(ba,"ActBackUp",_fld,_vlu,_stylemdl._sqlstyle);
return "";
}
/**
 * Switches the form between editable and read-only. It stores the flag in _enableact, sets the
 * enabled state and text color of the input views, and swaps the grid's last-column icon.
 */
public String  _enable(boolean _act) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _view1 = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
int _color = 0;
com.Galrizo.mobile.grid._tcolumn _column = null;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_view1 = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
_enableact = _act;
_color = 0;
_errortxtclear();
if (_act) { 
_color = anywheresoftware.b4a.keywords.Common.Colors.Black;}
else {
// Read-only fields show grey text (128,128,128); editable fields show black.
_color = anywheresoftware.b4a.keywords.Common.Colors.RGB(128,128,128);};
{
final int limit5 = _views.length-1;
for (int _i = 0;_i <= limit5;_i++) {
if (_views[_i].getObjectOrNull() instanceof android.widget.RadioButton) { 
_views[_i].setEnabled(_act);
 }else 
if (_views[_i].getObjectOrNull() instanceof android.widget.CheckBox) { 
_views[_i].setEnabled(_act);
 }else 
if (_views[_i].getObjectOrNull() instanceof android.widget.EditText) { 
_txt.setObject((android.widget.EditText)(_views[_i].getObject()));
// An edit text tagged Disable=1 stays disabled even when _act is true, as the status text boxes
// created by errortextstyle do.
if ((_sqlplus._splithashtag(ba,BA.ObjectToString(_txt.getTag()),"Disable")).equals(BA.NumberToString(1))) { 
_txt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
_txt.setEnabled(_act);
 };
_txt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// The second setTextColor replaces the red from the line before, so _color is the color that
// remains.
_txt.setTextColor(_color);
// Tags containing user# or errordisc# keep their own background; every other edit text gets a
// white background.
if (BA.ObjectToString(_txt.getTag()).toLowerCase().contains("user#") || BA.ObjectToString(_txt.getTag()).toLowerCase().contains("errordisc#")) { 
 }else {
_txt.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 };
 }};
if (_grd.IsInitialized) { 
_column = new com.Galrizo.mobile.grid._tcolumn();
// Takes the last grid column as the icon column, so the grid needs at least one column. Each call
// reloads a 30 by 25 dip bitmap and redraws the grid.
_column = (com.Galrizo.mobile.grid._tcolumn)(_grd.Columns.Get((_grd.Columns.getSize()-1)));
if (_act==anywheresoftware.b4a.keywords.Common.False) { 
_column.Icon = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_general._picdic,"delete3.png",anywheresoftware.b4a.keywords.Common.DipToCurrent(30),anywheresoftware.b4a.keywords.Common.DipToCurrent(25));
 }else {
_column.Icon = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_general._picdic,"delete2.png",anywheresoftware.b4a.keywords.Common.DipToCurrent(30),anywheresoftware.b4a.keywords.Common.DipToCurrent(25));
 };
_grid._refreshgriddata(ba,_grd);
 };
return "";
}
/**
 * Lets callers pass buttons the form does not have; those stay uninitialized wrappers and are left
 * untouched.
 */
public String  _enablebtn(anywheresoftware.b4a.objects.ButtonWrapper _v,boolean _en) throws Exception{
if (_v.IsInitialized()) { 
_v.setEnabled(_en);
 };
return "";
}
/**
 * Applies the state change that goes with the pressed button _v. The form's buttons are found by
 * their captions, their enabled states are set for the new mode, the mode flags are updated, and
 * the result is passed to _general._freez.
 */
public String  _enablebuttons(anywheresoftware.b4a.objects.ButtonWrapper _v) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btnadd = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnedit = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndel = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnsrch = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnprint = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnud = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnprevies = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnundom = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnsaveandpreview = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnnew = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnsearchmore = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndeleteandsave = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnsavereport = null;
_btnadd = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnud = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsrch = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnedit = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsave = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnprint = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnprevies = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnundom = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsaveandpreview = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnnew = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsearchmore = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndeleteandsave = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsavereport = new anywheresoftware.b4a.objects.ButtonWrapper();
// find the form's buttons by their caption
{
final int limit4 = _scroll.getPanel().getNumberOfViews()-1;
// CheckBox, RadioButton and ToggleButton extend Button in Android, so they pass this test too. Any
// caption not in the list falls to the default branch.
for (int _i = 0;_i <= limit4;_i++) {
if (_scroll.getPanel().GetView(_i).getObjectOrNull() instanceof android.widget.Button) { 
switch (BA.switchObjectToInt(((anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()))).getText(),"اضافة","بحث","تعديل","خروج","عودة","حفظ","حذف","طباعة","تراجع","جديد","بحث..","حذف..","تراجع..","معاينة التقرير","حفظ التقرير","حفظ و معاينة")) {
case 0: {
_btnadd = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
case 1: {
_btnsrch = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
case 2: {
_btnedit = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
// The third and fourth captions both bind the single _btn wrapper.
case 3: 
case 4: {
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
case 5: {
_btnsave = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
case 6: {
_btndel = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
case 7: {
_btnprint = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
case 8: {
_btnud = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
case 9: {
_btnnew = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
case 10: {
_btnsearchmore = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
case 11: {
_btndeleteandsave = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
case 12: {
_btnundom = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
case 13: {
_btnprevies = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
case 14: {
_btnsavereport = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
case 15: {
_btnsaveandpreview = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));
 break; }
// The first button with an unlisted caption fills _btnsaveandpreview if that slot is still empty.
// A later exact match for the last caption replaces it.
default: {
if (_btnsaveandpreview.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_btnsaveandpreview = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_scroll.getPanel().GetView(_i).getObject()));};
 break; }
}
;
 };
 }};
// Recorded before the switch, so saveactbackup stores the caption even when no case matches.
_caseofact = _v.getText();
// This caption list differs from the one above from index 11 on, so the case numbers of the two
// switches do not correspond past index 10.
switch (BA.switchObjectToInt(_v.getText(),"اضافة","بحث","تعديل","خروج","عودة","حفظ","حذف","طباعة","تراجع","جديد","بحث..","حفظ التقرير","حذف..","تراجع..")) {
// Add mode: only save and undo are enabled. Cases 0, 1 and 9 to 13 call setEnabled without the
// enablebtn guard, so they expect their buttons to exist on the form.
case 0: {
_btnadd.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnsave.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnedit.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btndel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnsrch.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnud.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnprint.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_setalltofalse();
_admod = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 1: {
_btnadd.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnsave.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnedit.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btndel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnsrch.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnud.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnprint.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_setalltofalse();
_srchmod = anywheresoftware.b4a.keywords.Common.True;
 break; }
// Edit mode: the fields are unlocked first, then the buttons are switched through the guarded
// helper.
case 2: {
_enable(anywheresoftware.b4a.keywords.Common.True);
_enablebtn(_btnadd,anywheresoftware.b4a.keywords.Common.False);
_enablebtn(_btnsave,anywheresoftware.b4a.keywords.Common.True);
_enablebtn(_btnedit,anywheresoftware.b4a.keywords.Common.False);
_enablebtn(_btndel,anywheresoftware.b4a.keywords.Common.True);
_enablebtn(_btnsrch,anywheresoftware.b4a.keywords.Common.False);
_enablebtn(_btnud,anywheresoftware.b4a.keywords.Common.True);
_enablebtn(_btnprint,anywheresoftware.b4a.keywords.Common.False);
_setalltofalse();
_editmod = anywheresoftware.b4a.keywords.Common.True;
 break; }
// Closing the form: with no add or edit in progress it clears and finishes at once. Otherwise it
// finishes only if _general._acceptundo agrees. The backup rows are deleted in both cases.
case 3: 
case 4: {
if (_admod==anywheresoftware.b4a.keywords.Common.False && _editmod==anywheresoftware.b4a.keywords.Common.False) { 
_clear();
_form.Finish();
_setalltofalse();
 }else {
if (_general._acceptundo(ba)) { 
_form.Finish();
_setalltofalse();
 };
 };
_deleteactbackup();
 break; }
case 5: {
_enablebtn(_btnadd,anywheresoftware.b4a.keywords.Common.True);
_enablebtn(_btnsave,anywheresoftware.b4a.keywords.Common.False);
_enablebtn(_btnedit,anywheresoftware.b4a.keywords.Common.True);
_enablebtn(_btndel,anywheresoftware.b4a.keywords.Common.True);
_enablebtn(_btnsrch,anywheresoftware.b4a.keywords.Common.True);
_enablebtn(_btnud,anywheresoftware.b4a.keywords.Common.False);
_enablebtn(_btnprint,anywheresoftware.b4a.keywords.Common.True);
_setalltofalse();
// setalltofalse has already cleared _savemod, so this assignment leaves it false.
_savemod = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 6: {
_enablebtn(_btnadd,anywheresoftware.b4a.keywords.Common.True);
_enablebtn(_btnsave,anywheresoftware.b4a.keywords.Common.False);
_enablebtn(_btnedit,anywheresoftware.b4a.keywords.Common.False);
_enablebtn(_btndel,anywheresoftware.b4a.keywords.Common.False);
_enablebtn(_btnsrch,anywheresoftware.b4a.keywords.Common.True);
_enablebtn(_btnud,anywheresoftware.b4a.keywords.Common.False);
_enablebtn(_btnprint,anywheresoftware.b4a.keywords.Common.False);
_setalltofalse();
_deleteactbackup();
 break; }
// Only stores the form state; button states and mode flags are left as they were, so the freeze
// call below uses the previous flags.
case 7: {
_saveactbackup();
 break; }
// Undo: blanks the fields, returns to the idle button set and drops the backup.
case 8: {
_clear();
_enablebtn(_btnadd,anywheresoftware.b4a.keywords.Common.True);
_enablebtn(_btnsave,anywheresoftware.b4a.keywords.Common.False);
_enablebtn(_btnedit,anywheresoftware.b4a.keywords.Common.False);
_enablebtn(_btndel,anywheresoftware.b4a.keywords.Common.False);
_enablebtn(_btnsrch,anywheresoftware.b4a.keywords.Common.True);
_enablebtn(_btnud,anywheresoftware.b4a.keywords.Common.False);
_enablebtn(_btnprint,anywheresoftware.b4a.keywords.Common.False);
_setalltofalse();
_deleteactbackup();
 break; }
// Cases 9 to 13 drive the second button set, used by forms with the report-style captions.
case 9: {
_btnnew.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btndeleteandsave.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnsearchmore.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnundom.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnprevies.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnsaveandpreview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnsavereport.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_setalltofalse();
_admod = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 10: {
_btnnew.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btndeleteandsave.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnsearchmore.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnundom.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnprevies.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnsaveandpreview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnsavereport.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_setalltofalse();
_srchmod = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 11: {
_btnnew.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnsavereport.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btndeleteandsave.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnsearchmore.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnundom.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnprevies.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnsaveandpreview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_setalltofalse();
_savemod = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 12: {
_btnnew.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnsavereport.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btndeleteandsave.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnsearchmore.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnundom.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnprevies.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnsaveandpreview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_setalltofalse();
_deleteactbackup();
 break; }
// Also locks the fields with enable(false) after clearing them.
case 13: {
_clear();
_enable(anywheresoftware.b4a.keywords.Common.False);
_btnnew.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnsavereport.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btndeleteandsave.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnsearchmore.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnundom.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnprevies.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnsaveandpreview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_setalltofalse();
_deleteactbackup();
 break; }
}
;
// Freezes when an add, edit or save is in progress, and passes the current orientation code.
_general._freez(ba,(_admod || _editmod || _savemod),_orientation());
return "";
}
/**
 * Prepares one status text box: a red, multi-line, disabled text over the s.bmp background, added
 * to the form. The tag gives it a column name and the Disable=1, StaticTextColor=1 and
 * FormBackGround=1 entries that enable and setstyle read.
 */
public String  _errortextstyle(anywheresoftware.b4a.objects.EditTextWrapper _errortext,int _textsize,String _name) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bt = null;
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bt = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bt.Initialize(_general._picdic,"s.bmp");
_b.Initialize((android.graphics.Bitmap)(_bt.getObject()));
if (anywheresoftware.b4a.keywords.Common.Not(_errortext.IsInitialized())) { 
_errortext.Initialize(ba,"");};
_errortext.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_errortext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// The Field entry makes view fill this box from the column of that name. For example, _transcase
// is filled from "Trans".
_errortext.setTag((Object)("Field="+_name+"#Disable=1#"+"StaticTextColor=1"+"#FormBackGround=1#"));
_errortext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_errortext.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_errortext.setTextSize((float) (_textsize));
_errortext.setBackground((android.graphics.drawable.Drawable)(_b.getObject()));
_form.AddView((android.view.View)(_errortext.getObject()),1,1,_form.getWidth(),100);
return "";
}
/**
 * Hides the status image, sets the status code to "0" and empties the error text; enable, clear
 * and testbeforsave call it first.
 */
public String  _errortxtclear() throws Exception{
_transimage.setVisible(anywheresoftware.b4a.keywords.Common.False);
_transcase.setText(BA.ObjectToCharSequence("0"));
_errordisc.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Checks that a non-empty edit text with a ForignField entry names an existing row. The lookup
 * uses ForignTable with that field equal to the text. Empty fields and views without the entry
 * pass.
 */
public boolean  _forignfield(anywheresoftware.b4a.objects.ConcreteViewWrapper _txt) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _t = null;
String _forigntable = "";
_fld = new String[]{""};
_vlu = new String[]{""};
_t = new anywheresoftware.b4a.objects.EditTextWrapper();
if (_txt.getObjectOrNull() instanceof android.widget.EditText) { 
_t.setObject((android.widget.EditText)(_txt.getObject()));
if (_t.getText().equals("") == false) { 
_fld[0] = _sqlplus._splithashtag(ba,BA.ObjectToString(_txt.getTag()),"ForignField");
if ((_fld[0]).equals("") == false) { 
_forigntable = _sqlplus._splithashtag(ba,BA.ObjectToString(_txt.getTag()),"ForignTable");
_vlu[0] = _t.getText();
// On a missing key it shows a message and refocuses the field before returning false, which stops
// testinput.
if (anywheresoftware.b4a.keywords.Common.False==_sqlplus._exist(ba,_forigntable,_fld,_vlu,_general._sql1)) { 
_general._msgboxx(ba,"الرقم غير موجود");
_setfocus(_t,anywheresoftware.b4a.keywords.Common.True);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 };
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Returns the first ScrollView child of the activity, or null if there is none. After
 * addviewstoscroll this is the wrapper scroll view, and a null result would make every later use
 * of _scroll fail.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper  _getscroll(anywheresoftware.b4a.objects.ActivityWrapper _s) throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _x = null;
_x = new anywheresoftware.b4a.objects.ScrollViewWrapper();
{
final int limit2 = _s.getNumberOfViews()-1;
for (int _i = 0;_i <= limit2;_i++) {
if (_s.GetView(_i).getObjectOrNull() instanceof android.widget.ScrollView) { 
_x = (anywheresoftware.b4a.objects.ScrollViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ScrollViewWrapper(), (android.widget.ScrollView)(_s.GetView(_i).getObject()));
if (true) return _x;
 };
 }};
return null;
}
/**
 * Finds the panel TextView whose text is "table" in any letter case and returns its tag as the
 * table name, or "" if there is none. Edit texts and buttons are TextViews too, so their text is
 * tested as well. For example, a label reading "Table" with tag "Rec" yields "Rec".
 */
public String  _gettable(anywheresoftware.b4a.objects.ActivityWrapper _f) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _t = null;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_t = new anywheresoftware.b4a.objects.LabelWrapper();
{
final int limit3 = _scroll.getPanel().getNumberOfViews()-1;
for (int _i = 0;_i <= limit3;_i++) {
_v = _scroll.getPanel().GetView(_i);
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_t.setObject((android.widget.TextView)(_v.getObject()));
if (_t.getText().toLowerCase().equals("table")) { 
if (true) return BA.ObjectToString(_t.getTag());
 };
 };
 }};
if (true) return "";
return "";
}
/**
 * Returns the Info text of the ActBackUp row for this form title and view name. When several rows
 * match, the last one read wins, and "" is returned when none match.
 */
public String  _getviewbackup(String _viwname) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _x = "";
_l = new anywheresoftware.b4a.objects.collections.List();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_x = "";
// The table is created here as well, so a read before the first backup finds an empty table
// instead of failing.
_stylemdl._sqlstyle.ExecNonQuery("create table if not EXISTS ActBackUp  (Act varchar,Viw varchar ,Info varchar) ");
_fld = new String[]{"Act","Viw"};
_vlu = new String[]{BA.ObjectToString(_form.getTitle()),_viwname};
_c = _sqlplus._getrows2(ba,"ActBackUp",_fld,_vlu,_stylemdl._sqlstyle);
{
final int limit10 = _c.getRowCount()-1;
for (int _i = 0;_i <= limit10;_i++) {
_c.setPosition(_i);
_x = _c.GetString("Info");
 }};
_c.Close();
if (true) return _x;
return "";
}
/**
 * Same lookup as getviewbackup but in the Style rows, returning the whole stored Info string that
 * setstyle parses.
 */
public String  _getviewhashtag(anywheresoftware.b4a.objects.ActivityWrapper _f,String _viwname) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _x = "";
_l = new anywheresoftware.b4a.objects.collections.List();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_x = "";
_fld = new String[]{"Act","Viw"};
_vlu = new String[]{BA.ObjectToString(_f.getTitle()),_viwname};
_c = _sqlplus._getrows2(ba,"Style",_fld,_vlu,_stylemdl._sqlstyle);
{
final int limit10 = _c.getRowCount()-1;
for (int _i = 0;_i <= limit10;_i++) {
_c.setPosition(_i);
_x = _c.GetString("Info");
 }};
_c.Close();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(anywheresoftware.b4a.keywords.Common.Null));
if (true) return _x;
return "";
}
/**
 * Returns one numeric entry from a view's stored Style info, or "0" when the name does not occur.
 * For example, Info "index=3#Field=Qty#Top=0.25#Left=0.1#…" with _field "Left" gives "0.1".
 */
public String  _getviewinfo(anywheresoftware.b4a.objects.ActivityWrapper _f,String _viwname,String _field) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _x = "";
int _t1 = 0;
int _t2 = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fld = new String[]{"Act","Viw"};
_vlu = new String[]{BA.ObjectToString(_f.getTitle()),_viwname};
_c = _sqlplus._getrows2(ba,"Style",_fld,_vlu,_stylemdl._sqlstyle);
_x = "";
{
final int limit4 = _c.getRowCount()-1;
for (int _i = 0;_i <= limit4;_i++) {
_c.setPosition(_i);
_x = _c.GetString("Info");
 }};
_c.Close();
// read the value of "field=value#" from the stored info
_t1 = _x.indexOf(_field);
_t2 = 0;
// The first occurrence of the name anywhere in the string is used, so an earlier key or value
// containing the same letters is matched first. Setviweinfo ends every entry with "#", which the
// substring needs.
if (_t1!=-1) { 
_t1 = _x.indexOf("=",_t1)+1;
_t2 = _x.indexOf("#",_t1);
_x = _x.substring(_t1,_t2);
 }else {
_x = BA.NumberToString(0);
 };
if (true) return _x;
return "";
}
/**
 * With _grow true it enlarges the view over the form: brought to front, at left 0 and top 100 dip,
 * full width less 100 dip, and 150 pixels high. With _grow false it divides the width by five,
 * since width / formWidth / 5 * formWidth reduces to width / 5; for example, 500 becomes 100.
 */
public String  _growview(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,boolean _grow) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _t = null;
_t = new anywheresoftware.b4a.objects.EditTextWrapper();
switch (BA.switchObjectToInt(_grow,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False)) {
case 0: {
_v.BringToFront();
_v.SetLayout(0,anywheresoftware.b4a.keywords.Common.DipToCurrent(100),(_form.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(100)),150);
 break; }
case 1: {
_v.setWidth((int) (_v.getWidth()/(double)_form.getWidth()/5.0*_form.getWidth()));
 break; }
}
;
if (_v.getObjectOrNull() instanceof android.widget.EditText) { 
_t.setObject((android.widget.EditText)(_v.getObject()));
 };
return "";
}
/**
 * A height below the form height means the keyboard is open. The new height is stored as the panel
 * margin used by addviewstoscroll, and the focused field is scrolled to the top. Otherwise the
 * scroll returns to _mpanel1top.
 */
public String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
int _h = 0;
try {
if (_newheight<_form.getHeight()) { 
_general._kheight = _newheight;
_h = _scroll.getScrollPosition()+_foucusedview.getTop()+_foucusedview.getHeight();
_scroll.setScrollPosition(_foucusedview.getTop());
 }else {
_scroll.setScrollPosition(_mpanel1top);
 };
 } 
       catch (Exception e51) {
			ba.setLastException(e51);
anywheresoftware.b4a.keywords.Common.LogImpl("24390928",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Sets up the form for the calling activity. innerInitialize must come first, and _form must be
 * set before adderrortexts. The status views must exist before addviewstoscroll moves everything.
 * getscroll, setstyle, gettable and setviews then read the finished panel in that order.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _f) throws Exception{
innerInitialize(_ba);
_im.Initialize("IME");
_im.AddHeightChangedEvent(ba);
// The event names route the menu clicks to the matching _click subs here, for example "Scannt" to
// _scannt_click.
_f.AddMenuItem(BA.ObjectToCharSequence("البحث عن خادم"),"Scannt");
_f.AddMenuItem2(BA.ObjectToCharSequence("الاتصال بالخادم"),"mnuConnect",(android.graphics.Bitmap)(_general._conbmp.getObject()));
_f.AddMenuItem(BA.ObjectToCharSequence("بيانات الاتصال"),"mnuConInfo");
_f.AddMenuItem(BA.ObjectToCharSequence("الاعدادات"),"mnuSetting");
_f.AddMenuItem(BA.ObjectToCharSequence("اتصل بنا"),"mnuContact");
_f.AddMenuItem(BA.ObjectToCharSequence("انهاء"),"mnuExit");
_form = _f;
_adderrortexts();
_addviewstoscroll(_f);
_scroll = _getscroll(_f);
_setstyle(_f);
_table = _gettable(_f);
_setviews(_f);
return "";
}
/**
 * Returns true and shows a message when the current record is locked, either because its row is
 * marked printed =1 or because it is marked Trans =1. The printed check runs only while the error
 * text is empty.
 */
public boolean  _istransed() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
boolean _x = false;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_x = anywheresoftware.b4a.keywords.Common.False;
try {
if (_errordisc.getText().equals("")) { 
_c = _sqlplus._getrows(ba,_table,_idtexts,_general._sql1," printed =1");
if (_c.getRowCount()>0) { 
_x = anywheresoftware.b4a.keywords.Common.True;};
if (_x==anywheresoftware.b4a.keywords.Common.True) { 
_general._msgboxx(ba,"لا يمكن التعديل بعد طباعة المستند");
if (true) return _x;
 };
 };
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
anywheresoftware.b4a.keywords.Common.LogImpl("21966095",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
_c = _sqlplus._getrows(ba,_table,_idtexts,_general._sql1," Trans =1");
_x = _c.getRowCount()>0;
if (_x==anywheresoftware.b4a.keywords.Common.True) { 
_general._msgboxx(ba,"المستند مزامن");};
if (true) return _x;
return false;
}
/**
 * Checks a key field against _table outside edit mode. The field must be an EditText, since it is
 * cast without a test; testinput calls this only for edit texts. Uniqu 1 refuses a duplicate.
 * Uniqu 2 and 3 ask first: a dialog result of -1 accepts the duplicate, and any other result
 * refocuses the field and fails.
 */
public boolean  _isuniqu(anywheresoftware.b4a.objects.ConcreteViewWrapper _txt) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
boolean _x = false;
String _uniqu = "";
anywheresoftware.b4a.objects.EditTextWrapper[] _t = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_x = anywheresoftware.b4a.keywords.Common.True;
_uniqu = "";
if (_doctypetxt.IsInitialized()) { 
_t = new anywheresoftware.b4a.objects.EditTextWrapper[]{(anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_txt.getObject())),_doctypetxt};}
else {
_t = new anywheresoftware.b4a.objects.EditTextWrapper[]{(anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_txt.getObject()))};
};
// In edit mode the record's own row would match, so the check is skipped and the field counts as
// unique.
if (anywheresoftware.b4a.keywords.Common.Not(_editmod)) { 
_uniqu = _sqlplus._splithashtag(ba,BA.ObjectToString(_txt.getTag()),"Uniqu");
if ((_uniqu).equals(BA.NumberToString(1)) || (_uniqu).equals(BA.NumberToString(2)) || (_uniqu).equals(BA.NumberToString(3))) { 
_c = _sqlplus._getrows(ba,_table,_t,_general._sql1,"");
_x = _c.getRowCount()==0;
_c.Close();
 };
 };
if (_x==anywheresoftware.b4a.keywords.Common.False) { 
if ((_uniqu).equals(BA.NumberToString(1))) { 
_general._msgboxx(ba,"الرقم موجود مسبقا");
_setfocus(_t[0],anywheresoftware.b4a.keywords.Common.True);
 }else 
if ((_uniqu).equals(BA.NumberToString(2))) {
if (_general._msgboxx2(ba,"الرقم موجود مسبقا هل تريد المتابعة ؟ ")!=-1) { 
_setfocus(_t[0],anywheresoftware.b4a.keywords.Common.True);
 }else {
_x = anywheresoftware.b4a.keywords.Common.True;
 };
 }else 
if ((_uniqu).equals(BA.NumberToString(3))) {
if (_general._msgboxx2(ba,"يوجد تقرير يحمل نفس الوصف هل تريد استبداله بالتقرير الحالي؟ ")!=-1) { 
_setfocus(_t[0],anywheresoftware.b4a.keywords.Common.True);
 }else {
_x = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
if (true) return _x;
return false;
}
/**
 * Builds "twin=value#" pairs for the panel views that have a Twin entry. Checkboxes and radio
 * buttons give the number _general._cdbl returns for their checked state, and edit texts give
 * their text when it is non-empty. EditText is tested before TextView because it extends TextView,
 * so plain labels add nothing.
 */
public String  _makehashtag() throws Exception{
String _x = "";
anywheresoftware.b4a.objects.EditTextWrapper _t = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _c = null;
anywheresoftware.b4a.objects.LabelWrapper _s = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _r = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = null;
String _twin = "";
_table = _table;
_t = new anywheresoftware.b4a.objects.EditTextWrapper();
_c = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_x = "";
_s = new anywheresoftware.b4a.objects.LabelWrapper();
_r = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int limit6 = _scroll.getPanel().getNumberOfViews()-1;
for (int _i = 0;_i <= limit6;_i++) {
_b = _scroll.getPanel().GetView(_i);
_twin = _sqlplus._splithashtag(ba,BA.ObjectToString(_b.getTag()),"Twin");
if ((_twin).equals("") == false) { 
if (_b.getObjectOrNull() instanceof android.widget.CheckBox) { 
_c.setObject((android.widget.CheckBox)(_b.getObject()));
_x = _x+_twin+"="+BA.NumberToString(_general._cdbl(ba,BA.ObjectToString(_c.getChecked())))+"#";
 }else 
if (_b.getObjectOrNull() instanceof android.widget.RadioButton) { 
_r.setObject((android.widget.RadioButton)(_b.getObject()));
_x = _x+_twin+"="+BA.NumberToString(_general._cdbl(ba,BA.ObjectToString(_r.getChecked())))+"#";
 }else 
if (_b.getObjectOrNull() instanceof android.widget.EditText || _b.getObjectOrNull() instanceof android.widget.EditText) { 
_t.setObject((android.widget.EditText)(_b.getObject()));
if (_t.getText().equals("") == false) { 
_x = _x+_twin+"="+_t.getText()+"#";
 };
 }else 
if (_b.getObjectOrNull() instanceof android.widget.TextView) { 
;
 };
 };
 }};
if (true) return _x;
return "";
}
public String  _mnuconinfo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_conoptions.getObject());
return "";
}
/**
 * Does nothing while the line is busy. Otherwise it disconnects when connected, or, when the
 * remote host setting is longer than one character, starts Wi-Fi and the connection service.
 */
public String  _mnuconnect_click() throws Exception{
if (_general._testlinebusy(ba)) { 
 } else {
if (_general._isconnected) { 
_general._disconnect(ba);
 }else 
if (_general._remothost(ba).length()>1) { 
_general._runwifi(ba);
anywheresoftware.b4a.keywords.Common.StartService(ba,_conservice.getObject());
 };
 };
return "";
}
public String  _mnunewbr_click() throws Exception{
return "";
}
public String  _mnusetting_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_options.getObject());
return "";
}
/**
 * Returns true when the stored Style rows for this title do not number one more than the panel's
 * views. savestyle writes one row per activity child, which after addviewstoscroll is only the
 * scroll view, plus one per panel view. For example, 20 panel views expect 21 rows.
 */
public boolean  _mustupdateact(anywheresoftware.b4a.objects.ActivityWrapper _f) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_l = new anywheresoftware.b4a.objects.collections.List();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fld = new String[]{"Act"};
_vlu = new String[]{BA.ObjectToString(_f.getTitle())};
_c = _sqlplus._getrows2(ba,"Style",_fld,_vlu,_stylemdl._sqlstyle);
if (true) return _c.getRowCount()!=(1+_scroll.getPanel().getNumberOfViews());
return false;
}
/**
 * Rejects an empty edit text by its NotNull entry: 1 refuses outright, while 2 asks, and fails
 * only on a negative answer. Non-empty fields and non-edit views pass.
 */
public boolean  _notnull(anywheresoftware.b4a.objects.ConcreteViewWrapper _txt) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper[] _t = null;
String _notnull = "";
_t = new anywheresoftware.b4a.objects.EditTextWrapper[1];
{
for (int i0 = 0;i0 < _t.length;i0++) {
_t[i0] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
if (_txt.getObjectOrNull() instanceof android.widget.EditText) { 
_t[0].setObject((android.widget.EditText)(_txt.getObject()));
if (_t[0].getText().equals("")) { 
_notnull = _sqlplus._splithashtag(ba,BA.ObjectToString(_txt.getTag()),"NotNull");
if ((_notnull).equals(BA.NumberToString(1))) { 
_general._msgboxx(ba,"الرجاء ادخال قيمة");
_setfocus(_t[0],anywheresoftware.b4a.keywords.Common.True);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else 
if ((_notnull).equals(BA.NumberToString(2))) {
if (_general._msgboxx2(ba,"القيمة صفرية هل تريد المتابعة؟")==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_setfocus(_t[0],anywheresoftware.b4a.keywords.Common.True);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 };
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Returns 1 when the form is no wider than it is tall (portrait or square), else 0.
 */
public int  _orientation() throws Exception{
if (_form.getWidth()<=_form.getHeight() && _form.getWidth()<=_form.getHeight()) { 
return 1;
 }else {
return 0;
 }
}
/**
 * Replays the state stored by saveactbackup: the saved caption drives enablebuttons through a
 * temporary button, then the enabled flag and each panel view's value, enabled and visible state
 * are restored.
 */
public String  _redrowact() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.EditTextWrapper _t = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _a = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
String _x = "";
String _textvalue = "";
String _textcolor = "";
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_t = new anywheresoftware.b4a.objects.EditTextWrapper();
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_a = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// restore the state saved by saveActBackup
_x = _getviewbackup("case");
// The temporary button is never shown. An empty saved caption matches no case, so only the freeze
// call and _caseofact change.
_b.Initialize(ba,"");
_b.setText(BA.ObjectToCharSequence(_x));
_enablebuttons(_b);
if (anywheresoftware.b4a.keywords.Common.Not(_x.equals(""))) { 
// _viewmod is true during the restore; selectall reads it so that zero crvalue fields are not
// rewritten to "1".
_viewmod = anywheresoftware.b4a.keywords.Common.True;
_x = _getviewbackup("enableact");
_enable(_general._cbool(ba,_x));
{
// Views are matched to backup rows by panel index, so the panel must have the same order as when
// the backup was taken.
final int limit10 = _scroll.getPanel().getNumberOfViews()-1;
for (int _i = 0;_i <= limit10;_i++) {
_v = _scroll.getPanel().GetView(_i);
_x = _getviewbackup(BA.NumberToString(_i));
_textvalue = _sqlplus._splithashtag(ba,_x,"value");
_textcolor = _sqlplus._splithashtag(ba,_x,"textcolor");
_v.setEnabled(_general._cbool(ba,_sqlplus._splithashtag(ba,_x,"enabled")));
_v.setVisible(_general._cbool(ba,_sqlplus._splithashtag(ba,_x,"visible")));
if (_v.getObjectOrNull() instanceof android.widget.EditText || _v.getObjectOrNull() instanceof android.widget.EditText) { 
_t.setObject((android.widget.EditText)(_v.getObject()));
_t.setText(BA.ObjectToCharSequence(_textvalue));
 }else 
if (_v.getObjectOrNull() instanceof android.widget.CheckBox) { 
_ch.setObject((android.widget.CheckBox)(_v.getObject()));
// saveactbackup wrote the checked state as BA.ObjectToString of a boolean, which ObjectToBoolean
// reads back.
_ch.setChecked(BA.ObjectToBoolean(_textvalue));
 }else 
if (_v.getObjectOrNull() instanceof android.widget.ToggleButton) { 
_a.setObject((android.widget.ToggleButton)(_v.getObject()));
_a.setChecked(BA.ObjectToBoolean(_textvalue));
 };
 }};
_viewmod = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Saves only when _general._prodectssale allows it. It refreshes the column values from the text
 * boxes, inserts the row, and logs an add or edit action depending on the mode.
 */
public String  _save() throws Exception{
if (_general._prodectssale(ba)) { 
_updatefields();
_sqlplus._add(ba,_table,_fields,_values,_general._sql1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تم الحفظ"),anywheresoftware.b4a.keywords.Common.False);
if (_admod) { 
_general._addnewaction(ba,BA.ObjectToString(_form.getTitle()),_idtexts[0].getText(),"اضافة");}
else if(_editmod) { 
_general._addnewaction(ba,BA.ObjectToString(_form.getTitle()),_idtexts[0].getText(),"تعديل");};
 };
return "";
}
/**
 * Replaces the record in the given database: the rows matching the key boxes are deleted before
 * the fresh values are inserted, so repeated saves leave one copy.
 */
public String  _save2(anywheresoftware.b4a.sql.SQL _c) throws Exception{
_sqlplus._delete(ba,_table,_idtexts,_c);
_updatefields();
_sqlplus._add(ba,_table,_fields,_values,_c);
if (_admod) { 
_general._addnewaction(ba,BA.ObjectToString(_form.getTitle()),_idtexts[0].getText(),"اضافة");}
else if(_editmod) { 
_general._addnewaction(ba,BA.ObjectToString(_form.getTitle()),_idtexts[0].getText(),"تعديل");};
return "";
}
/**
 * Stores the form state under this form's title, after dropping the old rows. It writes a "case"
 * row with the last caption, an "enableact" row, and one row per panel view keyed by its index
 * with Info "value=<value>#enabled=<flag>#visible=<flag>#". Edit texts save their text, and
 * checkboxes and toggle buttons their checked state.
 */
public String  _saveactbackup() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _t = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _a = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
String _s = "";
_t = new anywheresoftware.b4a.objects.EditTextWrapper();
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_a = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_fld = new String[]{"Act"};
_vlu = new String[]{BA.ObjectToString(_form.getTitle())};
_stylemdl._sqlstyle.ExecNonQuery("create table if not EXISTS ActBackUp  (Act varchar,Viw varchar ,Info varchar) ");
_deleteactbackup();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_fld = new String[]{"Act","Viw","Info"};
_vlu = new String[]{BA.ObjectToString(_form.getTitle()),"case",_caseofact};
_sqlplus._add(ba,"ActBackUp",_fld,_vlu,_stylemdl._sqlstyle);
_fld = new String[]{"Act","Viw","Info"};
_vlu = new String[]{BA.ObjectToString(_form.getTitle()),"enableact",_general._booltostr(ba,_enableact)};
_sqlplus._add(ba,"ActBackUp",_fld,_vlu,_stylemdl._sqlstyle);
{
final int limit10 = _scroll.getPanel().getNumberOfViews()-1;
for (int _i = 0;_i <= limit10;_i++) {
_v = _scroll.getPanel().GetView(_i);
_s = "";
if (_v.getObjectOrNull() instanceof android.widget.EditText) { 
_t.setObject((android.widget.EditText)(_v.getObject()));
_s = "value="+_t.getText()+"#";
 }else 
if (_v.getObjectOrNull() instanceof android.widget.CheckBox) { 
_ch.setObject((android.widget.CheckBox)(_v.getObject()));
_s = "value="+BA.ObjectToString(_ch.getChecked())+"#";
 }else 
if (_v.getObjectOrNull() instanceof android.widget.ToggleButton) { 
_a.setObject((android.widget.ToggleButton)(_v.getObject()));
_s = "value="+BA.ObjectToString(_a.getChecked())+"#";
 };
_s = _s+"enabled="+_general._booltostr(ba,_v.getEnabled())+"#";
_s = _s+"visible="+_general._booltostr(ba,_v.getVisible())+"#";
if ((_s).equals("") == false) { 
_fld = new String[]{"Act","Viw","Info"};
_vlu = new String[]{BA.ObjectToString(_form.getTitle()),BA.NumberToString(_i),_s};
_sqlplus._add(ba,"ActBackUp",_fld,_vlu,_stylemdl._sqlstyle);
 };
 }};
return "";
}
/**
 * Stores the current layout of this form in the style table, after deleting the form's old rows.
 * It writes one row per activity child and then one per panel child. Each Info is "index=i#", the
 * tag entry read with an empty key, "#", and the proportions from setviweinfo.
 */
public String  _savestyle(anywheresoftware.b4a.objects.ActivityWrapper _f) throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _scr = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = null;
String _s = "";
_scr = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scr = _getscroll(_f);
_fld = new String[]{"Act"};
_vlu = new String[]{BA.ObjectToString(_f.getTitle())};
// SQLite compares table names case-insensitively, so this is the table that the readers query as
// "Style".
_stylemdl._sqlstyle.ExecNonQuery("create table if not EXISTS style  (Act varchar,Viw varchar ,Info varchar) ");
_sqlplus._delete2(ba,"style",_fld,_vlu,_stylemdl._sqlstyle);
_b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int limit4 = _f.getNumberOfViews()-1;
for (int _i = 0;_i <= limit4;_i++) {
_b = _f.GetView(_i);
_s = "index="+BA.NumberToString(_i)+"#"+_sqlplus._splithashtag(ba,BA.ObjectToString(_b.getTag()),"")+"#"+_setviweinfo(_b);
_fld = new String[]{"Act","Viw","Info"};
_vlu = new String[]{BA.ObjectToString(_f.getTitle()),BA.NumberToString(_i),_s};
_sqlplus._add(ba,"style",_fld,_vlu,_stylemdl._sqlstyle);
 }};
{
// Both loops use the child index as Viw, so activity child 0 and panel child 0 share the key "0".
final int limit8 = _scr.getPanel().getNumberOfViews()-1;
for (int _i = 0;_i <= limit8;_i++) {
_b = _scr.getPanel().GetView(_i);
_s = "index="+BA.NumberToString(_i)+"#"+_sqlplus._splithashtag(ba,BA.ObjectToString(_b.getTag()),"")+"#"+_setviweinfo(_b);
_fld = new String[]{"Act","Viw","Info"};
_vlu = new String[]{BA.ObjectToString(_f.getTitle()),BA.NumberToString(_i),_s};
_sqlplus._add(ba,"style",_fld,_vlu,_stylemdl._sqlstyle);
 }};
return "";
}
public String  _scannt_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_scannet.getObject());
return "";
}
/**
 * Moves the grid panel up by the scroll offset so it follows the scrolled views. For example, with
 * a top of 400 and a scroll of 150, the grid's top becomes 250.
 */
public String  _scroll_scrollchanged(int _position) throws Exception{
if (_grd.IsInitialized) { 
if (_grdtop==0) { 
_grdtop = _grd.ParentPanel.getTop();};
_grd.ParentPanel.setTop((_grdtop-_position));
 };
return "";
}
/**
 * On focus (_st true and the field enabled) it records the field for keyboard scrolling,
 * optionally opens its dropdown, and highlights and selects its text. Otherwise it restores the
 * white background, forces a zero crvalue field to "1" outside view mode, and reformats Currency
 * fields through setformat.
 */
public String  _selectall(anywheresoftware.b4a.objects.EditTextWrapper _t,boolean _st) throws Exception{
anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _n = null;
String _tag = "";
String _bottom = "";
_n = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
// The edit text is rewrapped as an auto-complete box so ShowDropDown can be called. A failure
// there is recorded and the highlight still happens.
_n = (anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper(), (android.widget.EditText)(_t.getObject()));
if (_st==anywheresoftware.b4a.keywords.Common.True && _t.getEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
_foucusedview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_t.getObject()));
try {
if (_t.getObjectOrNull() instanceof android.widget.EditText) { 
if (_general._getoption(ba,"ShowDropDown","False").toLowerCase().equals("true")) { 
_n.ShowDropDown();
 };
 };
 } 
       catch (Exception e28) {
			ba.setLastException(e28); };
_t.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_t.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_t.SelectAll();
 }else {
_tag = BA.ObjectToString(_t.getTag());
if (_tag.toLowerCase().contains("user#")) { 
 }else {
_t.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if (_tag.toLowerCase().contains("crvalue#")) { 
if (anywheresoftware.b4a.keywords.Common.Not(_viewmod)) { 
if (_general._cdbl(ba,_t.getText())==0) { 
_t.setText(BA.ObjectToCharSequence("1"));
 };
 };
 };
 };
// Passes _st on: when focus is lost _st is false, so Currency text is formatted with grouping and
// two decimals.
_setformat(_t,_st);
 };
_bottom = _sqlplus._splithashtag(ba,BA.ObjectToString(_t.getTag()),"Bottom");
return "";
}
public String  _setalltofalse() throws Exception{
_admod = anywheresoftware.b4a.keywords.Common.False;
_srchmod = anywheresoftware.b4a.keywords.Common.False;
_editmod = anywheresoftware.b4a.keywords.Common.False;
_savemod = anywheresoftware.b4a.keywords.Common.False;
_viewmod = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Maps "sale_bill", in any letter case, to its document caption; any other name gives "".
 */
public String  _setdoctype(String _x) throws Exception{
String _doctype = "";
_doctype = "";
switch (BA.switchObjectToInt(_x.toLowerCase(),"sale_bill")) {
case 0: {
_doctype = "فاتورة مبيعات";
 break; }
}
;
if (true) return _doctype;
return "";
}
/**
 * With _set true it enables the field, opens the keyboard on it and highlights it through
 * selectall; with _set false nothing changes.
 */
public String  _setfocus(anywheresoftware.b4a.objects.EditTextWrapper _t,boolean _set) throws Exception{
if (_set) { 
_t.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
if (_t.getEnabled()) { 
if (_set) { 
_im.ShowKeyboard((android.view.View)(_t.getObject()));
_selectall(_t,anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Only Currency-typed fields change. With _remove true the text becomes the plain number from
 * _general._cdbl. With _remove false it is formatted with at least 1 integer digit, up to 2
 * decimals and grouping, so 1234.5 becomes "1,234.5". Parse errors, such as on empty text, are
 * recorded and the text is left as it was.
 */
public String  _setformat(anywheresoftware.b4a.objects.EditTextWrapper _t,boolean _remove) throws Exception{
try {
if ((_sqlplus._splithashtag(ba,BA.ObjectToString(_t.getTag()),"Type")).equals("Currency")) { 
if (_remove) { 
if (_t.getText().equals("") == false) { 
_t.setText(BA.ObjectToCharSequence(_general._cdbl(ba,_t.getText())));};
 }else {
_t.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((Double.parseDouble(_t.getText())),1,2,0,anywheresoftware.b4a.keywords.Common.True)));
 };
 };
 } 
       catch (Exception e14) {
			ba.setLastException(e14); };
return "";
}
/**
 * The temporary label carries the table name in its tag, which is how _sqlplus._setmax receives
 * it.
 */
public String  _setmax(anywheresoftware.b4a.objects.EditTextWrapper _t,int _numberofdigital) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setTag(_table);
_sqlplus._setmax(ba,_t,_l,_numberofdigital);
return "";
}
/**
 * Sets backgrounds, then applies the stored layout when the Style rows match this panel and no
 * update is forced. In that case it returns early. Otherwise it falls through to savestyle, which
 * records the current layout instead.
 */
public String  _setstyle(anywheresoftware.b4a.objects.ActivityWrapper _f) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scr = null;
double _unit = 0;
String _texttz = "";
long _h = 0L;
anywheresoftware.b4a.objects.EditTextWrapper _editclr = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b1 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
String _hashtag = "";
String _tag = "";
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_scr = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scr = _scroll;
// text size scale derived from the form size
_unit = Double.parseDouble(BA.NumberToString((_form.getWidth()+_form.getHeight())/2.0))/100.0;
// For a 720 by 1280 form the unit is (720+1280)/2/100 = 10, and with the TextSz option at 100 the
// scale is 1000. A stored TextSize of 0.02 becomes 20 and is then clamped to 18.
_texttz = BA.NumberToString(_unit*_general._testoption(ba,"TextSz","100"));
_editclr = new anywheresoftware.b4a.objects.EditTextWrapper();
_b1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bit = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bit.Initialize(_general._picdic,"s.bmp");
_b1.Initialize((android.graphics.Bitmap)(_bit.getObject()));
_b2.Initialize((android.graphics.Bitmap)(_bit.getObject()));
_f.setBackground((android.graphics.drawable.Drawable)(_b1.getObject()));
_scr.getPanel().setBackground((android.graphics.drawable.Drawable)(_b1.getObject()));
// Reads _scroll, so _initialize must assign it before calling this.
if (_mustupdateact(_f)==anywheresoftware.b4a.keywords.Common.False && _stylemdl._updatestyle==anywheresoftware.b4a.keywords.Common.False) { 
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int limit24 = _f.getNumberOfViews()-1;
for (int _i = 0;_i <= limit24;_i++) {
_v = _f.GetView(_i);
if (_v.equals((android.view.View)(_scr.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
// Left and width are stored as fractions of the form width. For example, Left 0.1 on a 720-wide
// form puts the view at 72.
_v.setLeft((int) (Double.parseDouble(_getviewinfo(_f,BA.NumberToString(_i),"Left"))*_f.getWidth()));
_v.setWidth((int) (Double.parseDouble(_getviewinfo(_f,BA.NumberToString(_i),"Width"))*_f.getWidth()));
// Portrait forms use the stored top and height. Landscape forms keep the current values and
// enlarge them by 20%.
if (_f.getHeight()>_f.getWidth()) { 
_v.setTop((int) (Double.parseDouble(_getviewinfo(_f,BA.NumberToString(_i),"Top"))*_f.getHeight()));
_v.setHeight((int) (Double.parseDouble(_getviewinfo(_f,BA.NumberToString(_i),"Height"))*_f.getHeight()));
 }else {
_v.setTop((int) (_v.getTop()+_v.getTop()*.2));
_v.setHeight((int) (_v.getHeight()+_v.getHeight()*.2));
 };
 };
if (_v.getObjectOrNull() instanceof android.widget.EditText || _v.getObjectOrNull() instanceof android.widget.EditText) { 
_v.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 }};
_h = 0L;
{
final int limit66 = _scr.getPanel().getNumberOfViews()-1;
for (int _i = 0;_i <= limit66;_i++) {
_v = _scr.getPanel().GetView(_i);
_hashtag = _getviewhashtag(_f,BA.NumberToString(_i));
_v.setLeft((int) (Double.parseDouble(_sqlplus._splithashtag(ba,_hashtag,"Left"))*_f.getWidth()));
_v.setWidth((int) (Double.parseDouble(_sqlplus._splithashtag(ba,_hashtag,"Width"))*_f.getWidth()));
if (_f.getHeight()>_f.getWidth()) { 
// Panel views get the stored proportion plus 10% in portrait: Top 0.1 on a height of 1280 gives
// 128, and then int(140.8) = 140.
_v.setTop((int) (Double.parseDouble(_sqlplus._splithashtag(ba,_hashtag,"Top"))*_f.getHeight()));
_v.setHeight((int) (Double.parseDouble(_sqlplus._splithashtag(ba,_hashtag,"Height"))*_f.getHeight()));
_v.setTop((int) (_v.getTop()+_v.getTop()*.1));
_v.setHeight((int) (_v.getHeight()+_v.getHeight()*.1));
 }else {
_v.setTop((int) (_v.getTop()+_v.getTop()*.2));
_v.setHeight((int) (_v.getHeight()+_v.getHeight()*.2));
 };
// lowest top of the panel's views, used to place the error text
_h = _v.getTop() > _h ? _v.getTop() : _h;
_tag = BA.ObjectToString(_v.getTag());
// EditText is tested before Button and TextView because both of those are TextViews; the branch
// order keeps labels in the last branch.
if (_v.getObjectOrNull() instanceof android.widget.EditText || _v.getObjectOrNull() instanceof android.widget.EditText) { 
if (_tag.toLowerCase().contains("user#")) { 
 }else {
_v.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
if ((_sqlplus._splithashtag(ba,BA.ObjectToString(_v.getTag()),"FormBackGround")).equals(BA.NumberToString(1))) {
_v.setBackground((android.graphics.drawable.Drawable)(_b2.getObject()));
 };
_editclr = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_v.getObject()));
try {
// A missing or unparsable TextSize leaves the size as it is; the result is then clamped to 12 to
// 18, with at least 50 pixels of height.
_editclr.setTextSize((float) (Double.parseDouble(_sqlplus._splithashtag(ba,_hashtag,"TextSize"))*Double.parseDouble(_texttz)));
 } 
       catch (Exception e90) {
			ba.setLastException(e90); };
_editclr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
if (_editclr.getTextSize()<12.0F) { 
_editclr.setTextSize((float) (12));};
if (_editclr.getTextSize()>18.0F) { 
_editclr.setTextSize((float) (18));};
if (_editclr.getHeight()<50) { 
_editclr.setHeight(50);};
 }else 
if (_v.getObjectOrNull() instanceof android.widget.Button) { 
_b = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_v.getObject()));
try {
_b.setTextSize((float) (Double.parseDouble(_sqlplus._splithashtag(ba,_hashtag,"TextSize"))*Double.parseDouble(_texttz)));
 } 
       catch (Exception e54) {
			ba.setLastException(e54); };
if (_b.getTextSize()<12.0F) { 
_b.setTextSize((float) (12));};
if (_b.getTextSize()>18.0F) { 
_b.setTextSize((float) (18));};
if (_b.getHeight()<55) { 
_b.setHeight(55);};
// Compound buttons keep their own look; only plain buttons get _btnstyle._dostyle.
if (_b.getObjectOrNull() instanceof android.widget.ToggleButton || _b.getObjectOrNull() instanceof android.widget.RadioButton || _b.getObjectOrNull() instanceof android.widget.CheckBox) { 
 }else {
_btnstyle._dostyle(ba,_b);
 };
 }else 
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_l = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.getObject()));
// Each panel label needs a parsable TextSize entry; an unparsable one raises an exception out of
// setstyle.
_l.setTextSize((float) (Double.parseDouble(_sqlplus._splithashtag(ba,_hashtag,"TextSize"))*Double.parseDouble(_texttz)));
if (_l.getTextSize()<12.0F) { 
_l.setTextSize((float) (12));};
if (_l.getTextSize()>18.0F) { 
_l.setTextSize((float) (18));};
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
// Grows the panel to cover the lowest view bottom, so every view can be scrolled into reach.
if (_scr.getPanel().getHeight()<_v.getTop()+_v.getHeight()) { 
_scr.getPanel().setHeight((_v.getTop()+_v.getHeight()));};
 }};
// Puts the error text 5 pixels below the lowest view top.
_errordisc.setTop((int) (_h+5L));
_transimage.SetLayout(100,(int) (_form.getHeight()/2.0-100.0),(_form.getWidth()-100),500);
return "";
 };
_savestyle(_f);
return "";
}
/**
 * Collects the panel into _views, the edit texts into _textboxes and the checkboxes into
 * _checkboxes, and puts the column names and current texts of tagged edit texts into _fields and
 * _values. The name arrays are sized to the whole panel and filled from the front. With 10 views
 * and 3 tagged edit texts, entries 3 to 9 stay "".
 */
public String  _setviews(anywheresoftware.b4a.objects.ActivityWrapper _f) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[] _checkvalues = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[] _checkfinal = null;
int _checkvaluscount = 0;
anywheresoftware.b4a.objects.EditTextWrapper[] _editvalues = null;
anywheresoftware.b4a.objects.EditTextWrapper[] _editfinal = null;
int _editvaluescount = 0;
int _c = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper[] _viewfinal = null;
int _viewcount = 0;
anywheresoftware.b4a.objects.EditTextWrapper _t = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_table = _table;
_t = new anywheresoftware.b4a.objects.EditTextWrapper();
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_fld = new String[_scroll.getPanel().getNumberOfViews()];
java.util.Arrays.fill(_fld,"");
_vlu = new String[_scroll.getPanel().getNumberOfViews()];
java.util.Arrays.fill(_vlu,"");
_checkvalues = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[_scroll.getPanel().getNumberOfViews()];
{
for (int i0 = 0;i0 < _checkvalues.length;i0++) {
_checkvalues[i0] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
}
}
;
_checkvaluscount = 0;
_editvalues = new anywheresoftware.b4a.objects.EditTextWrapper[_scroll.getPanel().getNumberOfViews()];
{
for (int i0 = 0;i0 < _editvalues.length;i0++) {
_editvalues[i0] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
_editvaluescount = 0;
_c = 0;
_viewfinal = new anywheresoftware.b4a.objects.ConcreteViewWrapper[_scroll.getPanel().getNumberOfViews()];
{
for (int i0 = 0;i0 < _viewfinal.length;i0++) {
_viewfinal[i0] = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
}
}
;
_viewcount = 0;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int limit11 = _scroll.getPanel().getNumberOfViews()-1;
for (int _i = 0;_i <= limit11;_i++) {
_v = _scroll.getPanel().GetView(_i);
_viewfinal[_viewcount] = _scroll.getPanel().GetView(_i);
if (_v.getObjectOrNull() instanceof android.widget.EditText || _v.getObjectOrNull() instanceof android.widget.EditText) { 
_t = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_v.getObject()));
_editvalues[_editvaluescount] = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_v.getObject()));
_editvaluescount = _editvaluescount+1;
if ((_sqlplus._splithashtag(ba,BA.ObjectToString(_v.getTag()),"")).equals("") == false) { 
_fld[_c] = _sqlplus._splithashtag(ba,BA.ObjectToString(_t.getTag()),"");
_vlu[_c] = _t.getText();
_c = _c+1;
 };
 }else 
if (_v.getObjectOrNull() instanceof android.widget.CheckBox) { 
_checkvalues[_checkvaluscount] = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_v.getObject()));
_checkvaluscount = _checkvaluscount+1;
 };
_viewcount = _viewcount+1;
 }};
_editfinal = new anywheresoftware.b4a.objects.EditTextWrapper[_editvaluescount];
{
for (int i0 = 0;i0 < _editfinal.length;i0++) {
_editfinal[i0] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
// Turns the count into the last index for the copy loop; with no edit texts the bound is -1 and
// nothing is copied.
_editvaluescount = _editvaluescount-1;
{
final int limit35 = _editvaluescount;
for (int _i = 0;_i <= limit35;_i++) {
_editfinal[_i] = _editvalues[_i];
 }};
_checkfinal = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[_checkvaluscount];
{
for (int i0 = 0;i0 < _checkfinal.length;i0++) {
_checkfinal[i0] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
}
}
;
_checkvaluscount = _checkvaluscount-1;
{
final int limit43 = _checkvaluscount;
for (int _i = 0;_i <= limit43;_i++) {
_checkfinal[_i] = _checkvalues[_i];
 }};
_fields = _fld;
_values = _vlu;
_textboxes = _editfinal;
_checkboxes = _checkfinal;
_views = _viewfinal;
return "";
}
/**
 * Describes a view's geometry as fractions of the form for savestyle. Top and Height are relative
 * to the form height, Left and Width to the width, and TextSize to the average of the two. For
 * example, a top of 320 on a height of 1280 gives Top=0.25. The string ends with "*".
 */
public String  _setviweinfo(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
String _s = "";
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
String _formht = "";
_s = "";
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_formht = BA.NumberToString(((_form.getWidth()+_form.getHeight())/(double)2));
try {
_s = "Top="+BA.NumberToString(_v.getTop()/(double)_form.getHeight())+"#";
_s = _s+"Height="+BA.NumberToString(_v.getHeight()/(double)_form.getHeight())+"#";
_s = _s+"Left="+BA.NumberToString(_v.getLeft()/(double)_form.getWidth())+"#";
_s = _s+"Width="+BA.NumberToString(_v.getWidth()/(double)_form.getWidth())+"#";
if (_v.getObjectOrNull() instanceof android.widget.EditText || _v.getObjectOrNull() instanceof android.widget.EditText) { 
_et.setObject((android.widget.EditText)(_v.getObject()));
_s = _s+"TextSize="+BA.NumberToString(_et.getTextSize()/Double.parseDouble(_formht))+"#";
 }else 
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_l.setObject((android.widget.TextView)(_v.getObject()));
_s = _s+"TextSize="+BA.NumberToString(_l.getTextSize()/Double.parseDouble(_formht))+"#";
 }else 
if (_v.getObjectOrNull() instanceof android.widget.Button) { 
_b.setObject((android.widget.Button)(_v.getObject()));
_s = _s+"TextSize="+BA.NumberToString(_b.getTextSize()/Double.parseDouble(_formht))+"#";
 };
_s = _s+"*";
 } 
       catch (Exception e20) {
			ba.setLastException(e20);
 };
if (true) return _s;
return "";
}
/**
 * Validates the panel views in index order before a save. It stops at the first failure, and that
 * check has already shown its message and focused the field.
 */
public boolean  _testbeforsave() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = null;
_errortxtclear();
_b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int limit3 = _scroll.getPanel().getNumberOfViews()-1;
for (int _i = 0;_i <= limit3;_i++) {
_b = _scroll.getPanel().GetView(_i);
if (anywheresoftware.b4a.keywords.Common.Not(_testinput(_b))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 }};
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Checks only edit texts with a column entry. Tags containing date_time get the current time and
 * tags containing user# get the user name, both before the checks, so they are refreshed on every
 * test. Uniqueness, required value, foreign key and date checks then run in that order, and the
 * first failure returns false.
 */
public boolean  _testinput(anywheresoftware.b4a.objects.ConcreteViewWrapper _b) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _t = null;
String _tx = "";
if (_b.getObjectOrNull() instanceof android.widget.EditText && (_sqlplus._splithashtag(ba,BA.ObjectToString(_b.getTag()),"")).equals("") == false) { 
_t = new anywheresoftware.b4a.objects.EditTextWrapper();
_t.setObject((android.widget.EditText)(_b.getObject()));
_tx = BA.ObjectToString(_t.getTag()).toLowerCase();
if (_tx.contains("date_time")) { 
_t.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));};
if (_tx.contains("user#")) { 
_t.setText(BA.ObjectToCharSequence(_general._usrname));};
if (anywheresoftware.b4a.keywords.Common.Not(_isuniqu(_b))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (anywheresoftware.b4a.keywords.Common.Not(_notnull(_b))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (anywheresoftware.b4a.keywords.Common.Not(_forignfield(_b))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (anywheresoftware.b4a.keywords.Common.Not(_datetype(_b))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Makes checkboxes that share a Group entry act like radio buttons: checking one unchecks the
 * others of its group. Unchecking changes nothing.
 */
public String  _uncheckgroup(anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
String _varible = "";
if (_check.getChecked()) { 
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_varible = _sqlplus._splithashtag(ba,BA.ObjectToString(_check.getTag()),"Group");
{
final int limit4 = _checkboxes.length-1;
for (int _i = 0;_i <= limit4;_i++) {
_ch = _checkboxes[_i];
if (anywheresoftware.b4a.keywords.Common.Not(_ch.equals(_check))) { 
if ((_sqlplus._splithashtag(ba,BA.ObjectToString(_ch.getTag()),"Group")).equals(_varible)) { 
_ch.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }};
 };
return "";
}
/**
 * Refills _fields and _values from the current texts, compacting the tagged boxes to the front in
 * panel order. Currency values are stored as plain numbers from _general._cdbl. The arrays come
 * from setviews, sized to the panel, so they hold every tagged box.
 */
public String  _updatefields() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _t = null;
int _j = 0;
_j = 0;
_t = new anywheresoftware.b4a.objects.EditTextWrapper();
{
final int limit4 = _textboxes.length-1;
for (int _i = 0;_i <= limit4;_i++) {
_t = _textboxes[_i];
if ((_sqlplus._splithashtag(ba,BA.ObjectToString(_t.getTag()),"")).equals("") == false) { 
_fields[_j] = _sqlplus._splithashtag(ba,BA.ObjectToString(_t.getTag()),"");
if ((_sqlplus._splithashtag(ba,BA.ObjectToString(_t.getTag()),"Type")).equals("Currency")) { 
_values[_j] = BA.NumberToString(_general._cdbl(ba,_t.getText()));
 }else {
_values[_j] = _t.getText();
 };
_j = _j+1;
 };
 }};
return "";
}
/**
 * Loads the record matching the key boxes into the form and shows its status image. The result
 * cursor is returned to the caller, positioned on the first row.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _view() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _v = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.EditTextWrapper _t = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
_v = new anywheresoftware.b4a.objects.EditTextWrapper();
_im = new anywheresoftware.b4a.objects.IME();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = _sqlplus._getrows(ba,_table,_idtexts,_general._sql1,"");
if (_c.getRowCount()>0) { 
// Flagged as view mode while the fields are filled; it is set back to false afterwards.
_viewmod = anywheresoftware.b4a.keywords.Common.True;
{
final int limit5 = _c.getColumnCount()-1;
for (int _i = 0;_i <= limit5;_i++) {
_c.GetColumnName(_i);
 }};
_c.setPosition(0);
{
final int limit13 = _views.length-1;
for (int _i = 0;_i <= limit13;_i++) {
if ((_sqlplus._splithashtag(ba,BA.ObjectToString(_views[_i].getTag()),"")).equals("") == false) { 
// A field named grpno in any letter case is set first from its column; the general branch below
// then sets it again.
if ((_sqlplus._splithashtag(ba,BA.ObjectToString(_views[_i].getTag()),"")).toLowerCase().equals("grpno")) { 
_t = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_views[_i].getObject()));
_t.setText(BA.ObjectToCharSequence(_c.GetString((_sqlplus._splithashtag(ba,BA.ObjectToString(_t.getTag()),"")))));
 };
if (_views[_i].getObjectOrNull() instanceof android.widget.EditText || _views[_i].getObjectOrNull() instanceof android.widget.EditText) { 
_edt = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_views[_i].getObject()));
// A field whose column is missing is recorded and skipped, so the other fields still load.
// Currency values are formatted, dates converted, and a literal "null" is blanked.
try {
_edt.setText(BA.ObjectToCharSequence(_c.GetString((_sqlplus._splithashtag(ba,BA.ObjectToString(_edt.getTag()),"")))));
if ((_sqlplus._splithashtag(ba,BA.ObjectToString(_edt.getTag()),"Type")).equals("Currency")) { 
_setformat(_edt,anywheresoftware.b4a.keywords.Common.False);
 };
if ((_sqlplus._splithashtag(ba,BA.ObjectToString(_edt.getTag()),"Type")).equals("Date")) { 
_edt.setText(BA.ObjectToCharSequence(_general._convertdateformat(ba,_edt.getText())));
 };
if ((_edt.getText()).equals("null")) { 
_edt.setText(BA.ObjectToCharSequence(""));};
 } 
       catch (Exception e40) {
			ba.setLastException(e40); };
 };
 };
 }};
// A status code other than "0" or "" shows the image "<code>.gif" in front; code "3" is first
// rewritten to "2", so it shows the same image as "2". An image that fails to load is logged and
// ignored.
if (anywheresoftware.b4a.keywords.Common.Not(_transcase.getText().equals("0")) && anywheresoftware.b4a.keywords.Common.Not(_transcase.getText().equals(""))) { 
if (_transcase.getText().equals("3")) { 
_transcase.setText(BA.ObjectToCharSequence("2"));};
try {
_transimage.setVisible(anywheresoftware.b4a.keywords.Common.True);
_transimage.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_general._picdic,_transcase.getText()+".gif").getObject()));
_transimage.BringToFront();
 } 
       catch (Exception e32) {
			ba.setLastException(e32);
anywheresoftware.b4a.keywords.Common.LogImpl("22949165",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 }else {
_transimage.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The error text is black for status "1" and red for "2"; a "3" has already become "2" here.
if (_transcase.getText().equals("1")) { 
_errordisc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else 
if (_transcase.getText().equals("2") || _transcase.getText().equals("3")) { 
_errordisc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
_viewmod = anywheresoftware.b4a.keywords.Common.False;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("رقم غير موجود"),anywheresoftware.b4a.keywords.Common.False);
 };
if (true) return _c;
return null;
}
/**
 * Records the sender and reports every sub as not found here; the framework then finds the subs
 * through the reflection map.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
