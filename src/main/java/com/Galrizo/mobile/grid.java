/*
 * Builds an Android data grid from a list of maps, where each map is one record, and keeps it up
 * to date. The grid can show header and footer rows, split records into pages, total columns in
 * the footer, color cell text by rules and mark selected rows or fields. _initializegrid and
 * _initializecolumn prepare the _tgrid and _tcolumn records. _addgrid lays out the scroll views
 * and the header inside ParentPanel, then calls _refreshgriddata. That method builds one _trow per
 * shown record with one _tfield per column, then reapplies the selection and recomputes the
 * footer. The static defaults set by _process_globals are read by _addgrid, _initializecolumn and
 * the refresh methods, so that method must run before any grid is built.
 */
package com.Galrizo.mobile;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class grid {
private static grid mostCurrent = new grid();
/**
 * Default layout sizes in pixels, converted from dip by _process_globals. _addgrid copies each one
 * into a grid whose matching Custom field is still zero.
 */
public static int _padding = 0;
public static int _spacing = 0;
public static int _gridsize = 0;
/**
 * Default text size given to new columns, and to any column whose CustomFontSize is zero when the
 * grid is refreshed.
 */
public static int _fontsize = 0;
public static int _headerheight = 0;
public static int _headertextcolor = 0;
public static int _footerheight = 0;
public static int _footertextcolor = 0;
public static int _recordheight = 0;
public static int _recordtextcolor = 0;
/**
 * Height given to radio, check box and button columns whose MinHeight is still zero, so these
 * input views get room to be touched.
 */
public static int _inputviewheight = 0;
/**
 * Drawable names that the nine-patch helpers look up as static fields of the app's R.drawable
 * class. They cover the header, the odd and even record backgrounds, the footer, the pressed or
 * selected look and the disabled look.
 */
public static String _record_header = "";
public static String _record_even = "";
public static String _record_odd = "";
public static String _record_footer = "";
public static String _record_down = "";
public static String _record_disabled = "";
/**
 * Column type codes matched by _refreshgriddata and _setfieldvalue. _initializecolumn turns type 0
 * into _glabel.
 */
public static int _glabel = 0;
public static int _gbutton = 0;
public static int _gcheckbox = 0;
public static int _gradiobutton = 0;
public static int _gimage = 0;
/**
 * Summary type codes for the footer. A column whose SummaryType matches none of them gets an empty
 * summary.
 */
public static int _scount = 0;
public static int _snumber_sum = 0;
public static int _snumber_min = 0;
public static int _snumber_max = 0;
public static int _snumber_avg = 0;
/**
 * Selection modes read by _refreshselection.
 */
public static int _selectmodenone = 0;
public static int _selectmoderows = 0;
public static int _selectmodefields = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public com.Galrizo.mobile.main _main = null;
public com.Galrizo.mobile.purchase _purchase = null;
public com.Galrizo.mobile.sales _sales = null;
public com.Galrizo.mobile.stores _stores = null;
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
 * There is no instance to return, so every call throws.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Lays out a grid inside ParentPanel, then fills it with records. The grid must come from
 * _initializegrid, and its Columns and Data must be filled first. The scroll views are kept across
 * calls; a new header panel is made on each call. Calling it again on the same grid clears the
 * parent and rebuilds the whole layout.
 */
public static String  _addgrid(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid) throws Exception{
anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _ghsc = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _gvsc = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
anywheresoftware.b4a.objects.PanelWrapper _footerpanel = null;
int _x = 0;
int _j = 0;
com.Galrizo.mobile.grid._tcolumn _recordcolumn = null;
anywheresoftware.b4a.objects.LabelWrapper _header = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
// Removes every child view of the parent, emptying nested panels and scroll views on the way. The
// parent itself stays attached, and its height is unchanged.
_clearpanel(ba,_grid.ParentPanel,Common.False,Common.False);
// A zero Custom size means unset, so the module default takes its place. For this reason an
// explicit 0 cannot be kept.
if (_grid.CustomPadding==0) { 
_grid.CustomPadding = _padding;};
if (_grid.CustomSpacing==0) { 
_grid.CustomSpacing = _spacing;};
if (_grid.CustomGridSize==0) { 
_grid.CustomGridSize = _gridsize;};
if (_grid.CustomHeaderHeight==0) { 
_grid.CustomHeaderHeight = _headerheight;};
if (_grid.CustomFooterHeight==0) { 
_grid.CustomFooterHeight = _footerheight;};
if (_grid.CustomRecordHeight==0) { 
_grid.CustomRecordHeight = _recordheight;};
// A Width or Height of zero makes the grid fill the parent panel.
if (_grid.Width==0) { 
_grid.Width = _grid.ParentPanel.getWidth();};
if (_grid.Height==0) { 
_grid.Height = _grid.ParentPanel.getHeight();};
// Scroll views are created only while still uninitialized, so a later call on the same grid reuses
// them.
if (_grid.UseHorizontalScroll==Common.True) { 
if (_grid.hscGrid.IsInitialized()==Common.False) { 
_ghsc = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_ghsc.Initialize(ba,0,"");
_grid.hscGrid = _ghsc;
 };
 };
if (_grid.vscGrid.IsInitialized()==Common.False) { 
_gvsc = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_gvsc.Initialize(ba,0);
_grid.vscGrid = _gvsc;
 };
// This canvas is drawn on the parent panel. It is used only to measure text in
// _getmultilineheight.
_canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas1.Initialize((android.view.View)(_grid.ParentPanel.getObject()));
_grid.SharedCanvas = _canvas1;
// The header panel is new on each call. The footer panel is reused: it is emptied and detached
// from its old parent, so it can be added again below.
_headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_headerpanel.Initialize(ba,"");
_grid.HeaderPanel = _headerpanel;
if (_grid.FooterPanel.IsInitialized()==Common.False) { 
_footerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_footerpanel.Initialize(ba,"");
_grid.FooterPanel = _footerpanel;
 }else {
_clearpanel(ba,_grid.FooterPanel,Common.True,Common.False);
 };
// Without headers the whole else branch runs. The record scroll view alone fills the grid area,
// and no header or footer is placed even when ShowFooters is set.
if (_grid.ShowHeaders==Common.True) { 
if (_grid.UseHorizontalScroll==Common.True) { 
// In the horizontal-scroll layout, the horizontal scroll view holds the header, the footer and the
// vertical scroll view. All three therefore move sideways together, while only the records scroll
// up and down.
_grid.ParentPanel.AddView((android.view.View)(_grid.hscGrid.getObject()),_grid.Left,_grid.Top,_grid.Width,_grid.Height);
_grid.hscGrid.getPanel().AddView((android.view.View)(_headerpanel.getObject()),0,0,_grid.hscGrid.getWidth(),_grid.CustomHeaderHeight);
if (_grid.ShowFooters==Common.True) { 
// The footer sits on the bottom edge, and the records get the space between header and footer.
// With Height 400, a header of 24 and a footer of 24, the record view starts at y 24 and is 352
// pixels high.
_grid.hscGrid.getPanel().AddView((android.view.View)(_grid.FooterPanel.getObject()),0,(_grid.Height-_grid.CustomFooterHeight),_grid.hscGrid.getWidth(),_grid.CustomFooterHeight);
_grid.hscGrid.getPanel().AddView((android.view.View)(_grid.vscGrid.getObject()),0,_grid.CustomHeaderHeight,_grid.Width,(_grid.Height-_grid.CustomHeaderHeight-_grid.CustomFooterHeight));
 }else {
_grid.hscGrid.getPanel().AddView((android.view.View)(_grid.vscGrid.getObject()),0,_grid.CustomHeaderHeight,_grid.Width,(_grid.Height-_grid.CustomHeaderHeight));
 };
 }else {
// Without horizontal scrolling, the three parts go straight into the parent, offset by the grid's
// Left and Top.
_grid.ParentPanel.AddView((android.view.View)(_headerpanel.getObject()),_grid.Left,_grid.Top,_grid.Width,_grid.CustomHeaderHeight);
if (_grid.ShowFooters==Common.True) { 
_grid.ParentPanel.AddView((android.view.View)(_grid.FooterPanel.getObject()),_grid.Left,(_grid.Top+_grid.Height-_grid.CustomFooterHeight),_grid.Width,_grid.CustomFooterHeight);
_grid.ParentPanel.AddView((android.view.View)(_grid.vscGrid.getObject()),_grid.Left,(_grid.Top+_grid.CustomHeaderHeight),_grid.Width,(_grid.Height-_grid.CustomHeaderHeight-_grid.CustomFooterHeight));
 }else {
_grid.ParentPanel.AddView((android.view.View)(_grid.vscGrid.getObject()),_grid.Left,(_grid.Top+_grid.CustomHeaderHeight),_grid.Width,(_grid.Height-_grid.CustomHeaderHeight));
 };
 };
// _x adds up the widths of first-row columns. It becomes the content width used further down.
_x = 0;
{
final int limit48 = _grid.Columns.getSize()-1;
_j = 0 ;
for (;_j <= limit48;_j++) {
_recordcolumn = new com.Galrizo.mobile.grid._tcolumn();
_recordcolumn = (com.Galrizo.mobile.grid._tcolumn)(_grid.Columns.Get(_j));
// Second-row columns get no header cell and add nothing to the header width.
if (_recordcolumn.IsSecondRow==Common.False) { 
_header = new anywheresoftware.b4a.objects.LabelWrapper();
_header.Initialize(ba,"");
_header.setText(BA.ObjectToCharSequence(_recordcolumn.HeaderText));
_header.setGravity(_recordcolumn.Alignment);
_header.setTextSize((float) (_recordcolumn.CustomFontSize));
_header.setTextColor(_recordcolumn.CustomHeaderTextColor);
// The label is inset by the spacing on both sides and by one grid line on the right. A column of
// width 100, with spacing 2 and grid size 1, gets a label 95 pixels wide at x+2.
_headerpanel.AddView((android.view.View)(_header.getObject()),(_x+_grid.CustomSpacing),0,(_recordcolumn.Width-_grid.CustomSpacing*2-_grid.CustomGridSize),_grid.CustomHeaderHeight);
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// The button behind the label raises HeaderEventName events. Its tag holds the column's
// DisplayField, so the handler can tell which column was tapped.
_b.Initialize(ba,_grid.HeaderEventName);
_b.setTag(_recordcolumn.DisplayField);
_headerpanel.AddView((android.view.View)(_b.getObject()),_x,0,(_recordcolumn.Width-_grid.CustomGridSize),(_grid.CustomHeaderHeight-_grid.CustomGridSize));
_setninepatchbutton(ba,_b,_record_header,_record_down);
// Sending the button to the back keeps the label drawn on top of the button background.
_b.SendToBack();
_x = _x+_recordcolumn.Width;
if (_j<_grid.Columns.getSize()-1) { 
 };
 };
 }
};
// The footer is built here so that its panel holds the cells before its width is set below.
_refreshfooter(ba,_grid);
// The summed column width becomes the content width, so horizontal scrolling reaches every column.
// The grid Width only sizes the visible area.
if (_grid.hscGrid.IsInitialized()==Common.True) { 
_grid.hscGrid.getPanel().setWidth(_x);};
_headerpanel.setWidth(_x);
if (_grid.ShowFooters==Common.True) { 
_grid.FooterPanel.setWidth(_x);
 };
_grid.vscGrid.setWidth(_x);
 }else {
_grid.ParentPanel.AddView((android.view.View)(_grid.vscGrid.getObject()),_grid.Left,_grid.Top,_grid.Width,_grid.Height);
 };
// Lets the queued view changes be processed before the scroll position is reset and the records
// are built.
Common.DoEvents();
_grid.vscGrid.setScrollPosition(0);
_refreshgriddata(ba,_grid);
return "";
}
/**
 * Adds the field to SelectedFields and marks it, but only when it is not already listed. A
 * duplicate does nothing.
 */
public static String  _addselectedfield(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid,com.Galrizo.mobile.grid._tfield _field) throws Exception{
if (_grid.SelectedFields.IndexOf(_field)==-1) { 
_grid.SelectedFields.Add(_field);
_setfieldselection(ba,_field,Common.True);
 };
return "";
}
/**
 * Adds the row to SelectedRows and marks each of its fields, but only when the row is not already
 * listed.
 */
public static String  _addselectedrow(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid,com.Galrizo.mobile.grid._trow _row) throws Exception{
if (_grid.SelectedRows.IndexOf(_row)==-1) { 
_grid.SelectedRows.Add(_row);
_setrowselection(ba,_row,Common.True);
 };
return "";
}
/**
 * Restores the unselected look of each field in SelectedFields. It leaves the list itself
 * unchanged, so _refreshselection can mark the same fields again.
 */
public static String  _clearfieldsselection(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid) throws Exception{
int _i = 0;
com.Galrizo.mobile.grid._tfield _field = null;
{
final int limit1 = _grid.SelectedFields.getSize()-1;
_i = 0 ;
for (;_i <= limit1;_i++) {
_field = new com.Galrizo.mobile.grid._tfield();
_field = (com.Galrizo.mobile.grid._tfield)(_grid.SelectedFields.Get(_i));
_setfieldselection(ba,_field,Common.False);
 }
};
return "";
}
/**
 * Empties a horizontal scroll view by clearing and removing its first child until none remain,
 * then sets its content width to zero. A scroll view that is already empty is left untouched,
 * width included.
 */
public static String  _clearhorizontalscrollview(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scroll) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
if (_scroll.getPanel().getNumberOfViews()>0) { 
while (_scroll.getPanel().getNumberOfViews()>0) {
_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_scroll.getPanel().GetView(0).getObject()));
_clearview(ba,_view,Common.True);
_scroll.getPanel().RemoveViewAt(0);
 }
;
_scroll.getPanel().setWidth(0);
 };
return "";
}
/**
 * Empties a panel child by child, descending through nested containers by way of _clearview.
 * _resetheight is passed down and also sets this panel's height to zero, but only when the panel
 * had children. _removeself then detaches the panel from its own parent.
 */
public static String  _clearpanel(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.PanelWrapper _panel,boolean _removeself,boolean _resetheight) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
if (_panel.getNumberOfViews()>0) { 
while (_panel.getNumberOfViews()>0) {
_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_panel.GetView(0).getObject()));
_clearview(ba,_view,_resetheight);
_panel.RemoveViewAt(0);
 }
;
if (_resetheight) { 
_panel.setHeight(0);};
 };
if (_removeself==Common.True) { 
_panel.RemoveView();};
return "";
}
/**
 * Restores the unselected look of every row in SelectedRows, keeping the list for
 * _refreshselection.
 */
public static String  _clearrowsselection(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid) throws Exception{
int _i = 0;
com.Galrizo.mobile.grid._trow _row = null;
{
final int limit1 = _grid.SelectedRows.getSize()-1;
_i = 0 ;
for (;_i <= limit1;_i++) {
_row = new com.Galrizo.mobile.grid._trow();
_row = (com.Galrizo.mobile.grid._trow)(_grid.SelectedRows.Get(_i));
_setrowselection(ba,_row,Common.False);
 }
};
return "";
}
/**
 * Empties a vertical scroll view the same way as _clearhorizontalscrollview, then sets its content
 * height to zero so the scroll range shrinks.
 */
public static String  _clearscrollview(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ScrollViewWrapper _scroll) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
if (_scroll.getPanel().getNumberOfViews()>0) { 
while (_scroll.getPanel().getNumberOfViews()>0) {
_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_scroll.getPanel().GetView(0).getObject()));
_clearview(ba,_view,Common.True);
_scroll.getPanel().RemoveViewAt(0);
 }
;
_scroll.getPanel().setHeight(0);
 };
return "";
}
/**
 * Sends a container view to the matching clear method. ScrollView and HorizontalScrollView are
 * both ViewGroups, so they must be tested before the general ViewGroup case, or their inner panel
 * would not be reached. Views that are not containers are left as they are.
 */
public static String  _clearview(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,boolean _resetheight) throws Exception{
if (_view.getObjectOrNull() instanceof android.widget.ScrollView) { 
_clearscrollview(ba,(anywheresoftware.b4a.objects.ScrollViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ScrollViewWrapper(), (android.widget.ScrollView)(_view.getObject())));
 }else if(_view.getObjectOrNull() instanceof android.widget.HorizontalScrollView) { 
_clearhorizontalscrollview(ba,(anywheresoftware.b4a.objects.HorizontalScrollViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper(), (android.widget.HorizontalScrollView)(_view.getObject())));
 }else if(_view.getObjectOrNull() instanceof android.view.ViewGroup) { 
_clearpanel(ba,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_view.getObject())),Common.False,_resetheight);
 };
return "";
}
/**
 * Picks a text color for a cell value. Rules are tried in list order and the first match wins;
 * when nothing matches, CustomTextColor is used. A numeric rule matches an inclusive range, so a
 * rule of 0 to 100 matches 0, 50 and 100 but not 150. Any other rule needs the value to equal
 * Value1 or Value2. If a comparison throws, for example because the value cannot be read as a
 * number, the exception is recorded and CustomTextColor is returned.
 */
public static int  _getcolumntextcolor(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tcolumn _rcolumn,Object _value) throws Exception{
com.Galrizo.mobile.grid._tcolorrule _rrule = null;
int _i = 0;
if (_rcolumn.ColorRules.getSize()==0) { 
if (true) return _rcolumn.CustomTextColor;
 }else {
try {
{
final int limit3 = _rcolumn.ColorRules.getSize()-1;
_i = 0 ;
for (;_i <= limit3;_i++) {
_rrule = new com.Galrizo.mobile.grid._tcolorrule();
_rrule = (com.Galrizo.mobile.grid._tcolorrule)(_rcolumn.ColorRules.Get(_i));
if (_rrule.IsNumeric==Common.True) { 
if (BA.ObjectToNumber(_value)>=BA.ObjectToNumber(_rrule.Value1) && BA.ObjectToNumber(_value)<=BA.ObjectToNumber(_rrule.Value2)) { 
if (true) return _rrule.TextColor;
 };
 }else {
if ((_value.equals(_rrule.Value1)) || (_value.equals(_rrule.Value2))) { 
if (true) return _rrule.TextColor;
 };
 };
 }
};
if (true) return _rcolumn.CustomTextColor;
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
if (true) return _rcolumn.CustomTextColor;
 };
 };
return 0;
}
/**
 * Finds, among the rows now shown, the row whose VisibleIndex matches, and returns its record from
 * Data. VisibleIndex counts from 0 on the current page. When there is no match, the result is a
 * Map wrapping null.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getdatarowbyvisibleindex(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid,int _visibleindex) throws Exception{
com.Galrizo.mobile.grid._trow _row = null;
int _j = 0;
{
final int limit1 = _grid.Rows.getSize()-1;
_j = 0 ;
for (;_j <= limit1;_j++) {
_row = new com.Galrizo.mobile.grid._trow();
_row = (com.Galrizo.mobile.grid._trow)(_grid.Rows.Get(_j));
if (_row.VisibleIndex==_visibleindex) { 
if (true) return (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_grid.Data.Get(_row.DataIndex)));
 };
 }
};
if (true) return (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(Common.Null));
return null;
}
/**
 * Makes a throwaway label only to read the platform's default text size, cut to a whole number.
 */
public static int  _getdefaultfontsize(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
if (true) return (int) (_l.getTextSize());
return 0;
}
/**
 * Returns the row's field whose background button or content view matches the given view, testing
 * the fields in column order. It returns null when none match.
 */
public static com.Galrizo.mobile.grid._tfield  _getfieldbyview(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid,com.Galrizo.mobile.grid._trow _row,anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
int _j = 0;
com.Galrizo.mobile.grid._tfield _field = null;
{
final int limit1 = _row.Fields.getSize()-1;
_j = 0 ;
for (;_j <= limit1;_j++) {
_field = new com.Galrizo.mobile.grid._tfield();
_field = (com.Galrizo.mobile.grid._tfield)(_row.Fields.Get(_j));
if (_field.FieldBackground.equals(_view) || _field.FieldView.equals(_view)) { 
if (true) return _field;
 };
 }
};
if (true) return (com.Galrizo.mobile.grid._tfield) (Common.Null);
return null;
}
/**
 * Looks up the first record whose keyfield value equals keyvalue. It returns a Map wrapping null
 * when Data holds no such record.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getgridrecord(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid,String _keyfield,Object _keyvalue) throws Exception{
int _index = 0;
_index = _getlistindex(ba,_grid.Data,_keyfield,_keyvalue);
if (_index>-1) { 
if (true) return (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_grid.Data.Get(_index)));
 }else {
if (true) return (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(Common.Null));
 };
return null;
}
/**
 * Maps a record's Data index to the row shown for it. On a page above 0, the index is reduced
 * modulo PageSize: with PageSize 20, data index 45 gives Rows index 5. On page 0, or without
 * paging, the index is used directly.
 */
public static com.Galrizo.mobile.grid._trow  _getgridrow(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid,String _keyfield,Object _keyvalue) throws Exception{
int _index = 0;
_index = _getlistindex(ba,_grid.Data,_keyfield,_keyvalue);
if (_index>-1) { 
if (_grid.PageSize>0 && _grid.Page>0) { 
if (true) return (com.Galrizo.mobile.grid._trow)(_grid.Rows.Get(_index%_grid.PageSize));
 }else {
if (true) return (com.Galrizo.mobile.grid._trow)(_grid.Rows.Get(_index));
 };
 }else {
if (true) return (com.Galrizo.mobile.grid._trow) (Common.Null);
 };
return null;
}
/**
 * Scans the records in order and returns the index of the first one whose keyfield value equals
 * keyvalue by Java equals, so an Integer 5 does not match a Long 5. It returns -1 for an empty
 * list or when nothing matches. A record that lacks the key makes the call throw.
 */
public static int  _getlistindex(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.collections.List _section,String _keyfield,Object _keyvalue) throws Exception{
int _j = 0;
anywheresoftware.b4a.objects.collections.Map _row = null;
if (_section.getSize()==0) { 
if (true) return -1;};
{
final int limit2 = _section.getSize()-1;
_j = 0 ;
for (;_j <= limit2;_j++) {
_row = new anywheresoftware.b4a.objects.collections.Map();
_row.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_section.Get(_j)));
if (_row.Get(_keyfield).equals(_keyvalue)) { 
if (true) return _j;
 };
 }
};
if (true) return -1;
return 0;
}
/**
 * Estimates the height needed to show the view's whole text. The line count is the text width
 * divided by the view width, plus one for each line break. That count is cut to a whole number,
 * one is added, and the result is multiplied by the line height plus padding.
 */
public static int  _getmultilineheight(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface) throws Exception{
int _viewwidth = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
anywheresoftware.b4a.objects.LabelWrapper _temp = null;
String _text = "";
float _textsize = 0f;
float _textwidth = 0f;
float _textheight = 0f;
float _totalheight = 0f;
float _lines = 0f;
int _j = 0;
if (_view.getObjectOrNull() instanceof android.widget.RadioButton) { 
_rb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rb.setObject((android.widget.RadioButton)(_view.getObject()));
// leave room for the radio button's check mark
_viewwidth = _rb.getWidth()-Common.DipToCurrent(56);
_text = _rb.getText();
_textsize = _rb.getTextSize();
 }else if(_view.getObjectOrNull() instanceof android.widget.CheckBox) { 
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cb.setObject((android.widget.CheckBox)(_view.getObject()));
// The check box keeps the same allowance for its mark as the radio button.
_viewwidth = _cb.getWidth()-Common.DipToCurrent(56);
_text = _cb.getText();
_textsize = _cb.getTextSize();
 }else if(_view.getObjectOrNull() instanceof android.widget.EditText) { 
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(_view.getObject()));
_viewwidth = _et.getWidth();
_text = _et.getText();
_textsize = _et.getTextSize();
 }else if(_view.getObjectOrNull() instanceof android.widget.Button) { 
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
_button.setObject((android.widget.Button)(_view.getObject()));
_viewwidth = _button.getWidth();
_text = _button.getText();
_textsize = _button.getTextSize();
 }else {
_temp = new anywheresoftware.b4a.objects.LabelWrapper();
_temp.setObject((android.widget.TextView)(_view.getObject()));
_viewwidth = _temp.getWidth();
_text = _temp.getText();
_textsize = _temp.getTextSize();
 };
// Width is measured with the default typeface at the view's text size.
_textwidth = _canvas.MeasureStringWidth(_text,Common.Typeface.DEFAULT,_textsize);
_textheight = _gettextheight(ba,_canvas,(int) (_textsize));
_totalheight = _textheight+_padding;
_lines = 0f;
// A view width of zero is treated as 1, so the division cannot fail. The text then counts as very
// many lines.
_lines = (float) (_textwidth/(double)(_viewwidth==0?1:_viewwidth));
{
final int limit37 = _text.length()-1;
_j = 0 ;
for (;_j <= limit37;_j++) {
if (_text.charAt(_j)==Common.Chr((10))) { 
_lines = (_lines+1);};
 }
};
// Worked case: text 250 wide in a view 100 wide gives 2.5, and one line break makes 3.5. That is
// cut to 3, plus one gives 4 lines, each of line height plus 4 padding.
if (true) return (int) (((int) _lines+1)*_totalheight);
return 0;
}
/**
 * Returns the shown row built from the given Data index, or null when that record is not on the
 * current page.
 */
public static com.Galrizo.mobile.grid._trow  _getrowbydataindex(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid,int _dataindex) throws Exception{
int _j = 0;
com.Galrizo.mobile.grid._trow _row = null;
{
final int limit1 = _grid.Rows.getSize()-1;
_j = 0 ;
for (;_j <= limit1;_j++) {
_row = new com.Galrizo.mobile.grid._trow();
_row = (com.Galrizo.mobile.grid._trow)(_grid.Rows.Get(_j));
if (_row.DataIndex==_dataindex) { 
if (true) return _row;};
 }
};
if (true) return (com.Galrizo.mobile.grid._trow) (Common.Null);
return null;
}
/**
 * Measures a sample with a tall capital and a letter that drops below the line, so the height
 * covers both.
 */
public static float  _gettextheight(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas,int _size) throws Exception{
if (true) return _canvas.MeasureStringHeight("Mg",Common.Typeface.DEFAULT,(float) (_size));
return 0f;
}
/**
 * Fills a color rule. With numeric set, v1 and v2 are the inclusive low and high ends of a range.
 * Otherwise they are two separate values, either of which matches exactly.
 */
public static String  _initializecolorrule(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tcolorrule _rule,boolean _numeric,Object _v1,Object _v2,int _textcolor) throws Exception{
_rule.Initialize();
_rule.IsNumeric = _numeric;
_rule.Value1 = _v1;
_rule.Value2 = _v2;
_rule.TextColor = _textcolor;
return "";
}
/**
 * Fills a column with defaults for the values left unset. An empty header text becomes the display
 * field name, type 0 becomes a label, and align 0 becomes left and vertically centered. Colors and
 * font size come from the module defaults. Width is taken as given, in pixels.
 */
public static String  _initializecolumn(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tcolumn _c,String _displayfield,String _tagfield,String _headertext,String _eventname,int _width,int _columntype,int _align) throws Exception{
_c.Initialize();
_c.ColorRules.Initialize();
_c.DisplayField = _displayfield;
_c.TagField = _tagfield;
if ((_headertext).equals("")) { 
_c.HeaderText = _displayfield;
 }else {
_c.HeaderText = _headertext;
 };
_c.EventName = _eventname;
_c.Width = _width;
if (_columntype==0) { 
_c.ColumnType = _glabel;
 }else {
_c.ColumnType = _columntype;
 };
if (_align==0) { 
_c.Alignment = Common.Gravity.LEFT+Common.Gravity.CENTER_VERTICAL;
 }else {
_c.Alignment = _align;
 };
_c.CustomHeaderTextColor = _headertextcolor;
_c.CustomFooterTextColor = _footertextcolor;
_c.CustomTextColor = _recordtextcolor;
_c.CustomFontSize = _fontsize;
_c.CustomTypeFace = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), Common.Typeface.DEFAULT);
return "";
}
/**
 * Prepares a grid record. The wrappers made by _tgrid.Initialize hold no lists until their own
 * Initialize runs, so this must come before any columns or data are added.
 */
public static String  _initializegrid(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid) throws Exception{
_grid.Initialize();
_grid.Columns.Initialize();
_grid.Data.Initialize();
_grid.Rows.Initialize();
_grid.SelectedRows.Initialize();
_grid.SelectedFields.Initialize();
return "";
}
/**
 * Prepares a row record together with its empty field list.
 */
public static String  _initializerow(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._trow _row) throws Exception{
_row.Initialize();
_row.Fields.Initialize();
return "";
}
/**
 * Tells whether v1 is strictly greater than v2, choosing the comparison by the type of v1. Strings
 * and booleans are compared as lower-case text, so "apple" is not bigger than "Banana". Byte,
 * Integer and Long values are compared as longs, and Float and Double as doubles. A null v1, or
 * any other type, gives false.
 */
public static boolean  _isbiggerthan(anywheresoftware.b4a.BA ba,Object _v1,Object _v2) throws Exception{
boolean _result = false;
String _s1 = "";
String _s2 = "";
_result = Common.True;
if (_v1 instanceof String) { 
_s1 = BA.ObjectToString(_v1);
_s2 = BA.ObjectToString(_v2);
if (_s1.toLowerCase().compareTo(_s2.toLowerCase())<=0) { 
_result = Common.False;
 };
 }else if(((_v1 instanceof Byte) || (_v1 instanceof Integer) || (_v1 instanceof Long))) { 
if (BA.ObjectToLongNumber(_v1)<=BA.ObjectToLongNumber(_v2)) { 
_result = Common.False;
 };
 }else if(((_v1 instanceof Float) || (_v1 instanceof Double))) { 
if (!(BA.ObjectToNumber(_v1)>BA.ObjectToNumber(_v2))) { 
_result = Common.False;
 };
 }else if(_v1 instanceof Boolean) { 
_s1 = BA.ObjectToString(_v1);
_s2 = BA.ObjectToString(_v2);
if (_s1.toLowerCase().compareTo(_s2.toLowerCase())<=0) { 
_result = Common.False;
 };
 }else {
_result = Common.False;
 };
if (true) return _result;
return false;
}
/**
 * Mirror of _isbiggerthan, testing strictly less than with the same type rules. A null v1 is never
 * less.
 */
public static boolean  _islessthan(anywheresoftware.b4a.BA ba,Object _v1,Object _v2) throws Exception{
boolean _result = false;
String _s1 = "";
String _s2 = "";
_result = Common.True;
if (_v1 instanceof String) { 
_s1 = BA.ObjectToString(_v1);
_s2 = BA.ObjectToString(_v2);
if (_s1.toLowerCase().compareTo(_s2.toLowerCase())>=0) { 
_result = Common.False;
 };
 }else if(((_v1 instanceof Byte) || (_v1 instanceof Integer) || (_v1 instanceof Long))) { 
if (BA.ObjectToLongNumber(_v1)>=BA.ObjectToLongNumber(_v2)) { 
_result = Common.False;
 };
 }else if(((_v1 instanceof Float) || (_v1 instanceof Double))) { 
if (!(BA.ObjectToNumber(_v1)<BA.ObjectToNumber(_v2))) { 
_result = Common.False;
 };
 }else if(_v1 instanceof Boolean) { 
_s1 = BA.ObjectToString(_v1);
_s2 = BA.ObjectToString(_v2);
if (_s1.toLowerCase().compareTo(_s2.toLowerCase())>=0) { 
_result = Common.False;
 };
 }else {
_result = Common.False;
 };
if (true) return _result;
return false;
}
/**
 * Sets the module defaults that the other methods read. Sizes are given in dip and converted to
 * pixels for the current screen; the font size of 16 is left unconverted.
 */
public static String  _process_globals() throws Exception{
_padding = Common.DipToCurrent(4);
_spacing = Common.DipToCurrent(2);
_gridsize = Common.DipToCurrent(1);
_fontsize = 16;
_headerheight = Common.DipToCurrent(24);
_headertextcolor = Common.Colors.White;
_footerheight = Common.DipToCurrent(24);
_footertextcolor = Common.Colors.White;
_recordheight = Common.DipToCurrent(24);
_recordtextcolor = Common.Colors.White;
_inputviewheight = Common.DipToCurrent(48);
_record_header = "recordheader";
_record_even = "recordeven";
_record_odd = "recordodd";
_record_footer = "recordfooter";
_record_down = "recorddown";
_record_disabled = "recorddisabled";
_glabel = 1;
_gbutton = 10;
_gcheckbox = 14;
_gradiobutton = 17;
_gimage = 20;
_scount = 1;
_snumber_sum = 2;
_snumber_min = 3;
_snumber_max = 4;
_snumber_avg = 5;
_selectmodenone = 0;
_selectmoderows = 1;
_selectmodefields = 2;
return "";
}
/**
 * Sorts the records from min to max, both inclusive, in place, ascending by sortfield. It moves
 * two cursors toward a middle pivot and then recurses on each side. Worked case with values 3, 1,
 * 2 and bounds 0 to 2: the pivot is 1. Swapping the first two gives 1, 3, 2. The call on bounds 1
 * to 2 has pivot 3 and swaps to 1, 2, 3. Nothing happens when min is not below max.
 */
public static String  _quicksort(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.collections.List _section,long _min,long _max,String _sortfield) throws Exception{
anywheresoftware.b4a.objects.collections.List _source = null;
anywheresoftware.b4a.objects.collections.Map _p = null;
int _i = 0;
int _j = 0;
Object _pivot = null;
Object _ii = null;
Object _jj = null;
anywheresoftware.b4a.objects.collections.Map _temp = null;
anywheresoftware.b4a.objects.collections.Map _temp1 = null;
if (_min<_max) { 
_source = _section;
_p = new anywheresoftware.b4a.objects.collections.Map();
_i = (int) (_min);
_j = (int) (_max);
// The pivot is taken from the middle element, with the midpoint cut to a whole index. Its value is
// copied out, so later swaps do not change it.
_p.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_source.Get((int) ((_min+_max)/(double)2))));
_pivot = _p.Get(_sortfield);
while (_i<=_j) {
_temp = new anywheresoftware.b4a.objects.collections.Map();
_temp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_source.Get(_i)));
_ii = _temp.Get(_sortfield);
// The left cursor moves while its value is below the pivot, and the right cursor while its value
// is above it. Equal values stop both, and they are swapped.
while (_islessthan(ba,_ii,_pivot)) {
_i = _i+1;
_temp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_source.Get(_i)));
_ii = _temp.Get(_sortfield);
 }
;
_temp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_source.Get(_j)));
_jj = _temp.Get(_sortfield);
while (_isbiggerthan(ba,_jj,_pivot)) {
_j = _j-1;
_temp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_source.Get(_j)));
_jj = _temp.Get(_sortfield);
 }
;
// temp1 holds the left record while the right one is copied over it, so the swap loses neither
// map.
if (_i<=_j) {
_temp1 = new anywheresoftware.b4a.objects.collections.Map();
_temp1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_source.Get(_i)));
_source.Set(_i,_source.Get(_j));
_source.Set(_j,_temp1.getObject());
_i = _i+1;
_j = _j-1;
 };
 }
;
// Each side is sorted only when it still holds two or more records.
if (_min<_j) { 
_quicksort(ba,_source,_min,_j,_sortfield);};
if (_i<_max) { 
_quicksort(ba,_source,_i,_max,_sortfield);};
 };
return "";
}
/**
 * Recomputes the footer in three passes. First each column's summary gets its starting value. Then
 * the summaries add up the records of the current page, or of all records when there is no paging.
 * Last, the footer cells are rebuilt with the resulting text. When ShowFooters is off, nothing
 * changes, including each column's SummaryValue.
 */
public static String  _refreshfooter(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid) throws Exception{
Object[] _values = null;
int _i = 0;
int _last = 0;
int _first = 0;
anywheresoftware.b4a.objects.collections.Map _row = null;
int _j = 0;
com.Galrizo.mobile.grid._tcolumn _rcolumn = null;
Object _value = null;
int _left = 0;
anywheresoftware.b4a.objects.LabelWrapper _footer = null;
anywheresoftware.b4a.objects.PanelWrapper _gridpanel = null;
if (_grid.ShowFooters==Common.False) { 
if (true) return "";};
_values = new Object[_grid.Columns.getSize()];
{
for (int k = 0;k < _values.length;k++) {
_values[k] = new Object();
}
}
;
{
final int limit3 = _grid.Columns.getSize()-1;
_i = 0 ;
for (;_i <= limit3;_i++) {
_rcolumn = new com.Galrizo.mobile.grid._tcolumn();
_rcolumn = (com.Galrizo.mobile.grid._tcolumn)(_grid.Columns.Get(_i));
// switchObjectToInt gives the position of SummaryType among the listed codes. So cases 0 to 4 are
// count, sum, min, max and average, and no match goes to default. Numeric summaries start at 0,
// the rest at empty text.
switch (BA.switchObjectToInt(_rcolumn.SummaryType,_scount,_snumber_sum,_snumber_min,_snumber_max,_snumber_avg)) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
_values[_i] = (Object)(0);
 break;
default:
_values[_i] = "";
 break;
}
;
_rcolumn.SummaryValue = _values[_i];
 }
};
// range of data records shown on the current page
if (_grid.PageSize>0 && _grid.Page>=0) { 
// Picks the data range for the page. With PageSize 20 and Page 2 the range is 40..59. A start past
// the end moves back one page size from the end, but not below 0: 45 records on Page 3 give start
// 60, which becomes 25, and last 79 is clipped to 44.
_i = _grid.Page*_grid.PageSize;
_last = _i+_grid.PageSize-1;
if (_i>=_grid.Data.getSize()) { 
_i = (int) (Common.Max(0,_grid.Data.getSize()-_grid.PageSize));};
if (_last>=_grid.Data.getSize()) { 
_last = (_grid.Data.getSize()-1);};
 }else {
_i = 0;
_last = _grid.Data.getSize()-1;
 };
// A negative end skips the totals, leaving the starting values from above: empty data gives
// last = -1.
if (_i<0 || _last<0) { 
 }else {
_first = _i;
while (_i<=_last) {
_row = new anywheresoftware.b4a.objects.collections.Map();
_row.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_grid.Data.Get(_i)));
{
final int limit26 = _grid.Columns.getSize()-1;
_j = 0 ;
for (;_j <= limit26;_j++) {
_rcolumn = new com.Galrizo.mobile.grid._tcolumn();
_rcolumn = (com.Galrizo.mobile.grid._tcolumn)(_grid.Columns.Get(_j));
_value = new Object();
_value = _row.Get(_rcolumn.DisplayField);
// A record without this field counts as 0 in the summaries.
if (_value== null) { 
_value = (Object)(0);};
switch (BA.switchObjectToInt(_rcolumn.SummaryType,_scount,_snumber_sum,_snumber_min,_snumber_max,_snumber_avg)) {
case 0: 
// Count adds one for each record, whatever its value.
_values[_j] = (Object)(BA.ObjectToNumber(_values[_j])+1);
 break;
case 1: 
// Sum passes both the running total and the new value through general._cdbl before adding them.
if (general._cdbl(ba,BA.ObjectToString(_value))!=BA.ObjectToNumber(Common.Null)) { 
_values[_j] = (Object)(general._cdbl(ba,BA.ObjectToString(_values[_j]))+general._cdbl(ba,BA.ObjectToString(_value)));};
 break;
case 2: 
// The first record of the page always takes its value, so min and max start from it.
if (_i==_first || (_value!= null && BA.ObjectToNumber(_values[_j])>BA.ObjectToNumber(_value))) { 
_values[_j] = _value;};
 break;
case 3: 
if (_i==_first || (_value!= null && BA.ObjectToNumber(_values[_j])<BA.ObjectToNumber(_value))) { 
_values[_j] = _value;};
 break;
// Average keeps a plain running sum here; the division happens in the next pass.
case 4: 
if (_value!= null) { 
_values[_j] = (Object)(BA.ObjectToNumber(_values[_j])+BA.ObjectToNumber(_value));};
 break;
}
;
 }
};
_i = _i+1;
 }
;
 };
// The footer is built again from nothing, so cells from an earlier refresh do not pile up.
_clearpanel(ba,_grid.FooterPanel,Common.False,Common.False);
_left = 0;
{
final int limit40 = _grid.Columns.getSize()-1;
_i = 0 ;
for (;_i <= limit40;_i++) {
_rcolumn = new com.Galrizo.mobile.grid._tcolumn();
_rcolumn = (com.Galrizo.mobile.grid._tcolumn)(_grid.Columns.Get(_i));
// Only the average code matches case 0 here. Without paging the sum is divided by the record
// count: three records totalling 30 give 10.
switch (BA.switchObjectToInt(_rcolumn.SummaryType,_snumber_avg)) {
case 0: 
if (_grid.PageSize>0) { 
_values[_i] = (Object)(BA.ObjectToNumber(_values[_i])/(double)_grid.PageSize);}
else {
_values[_i] = (Object)(BA.ObjectToNumber(_values[_i])/(double)_grid.Data.getSize());};
 break;
}
;
_rcolumn.SummaryValue = _values[_i];
if (_rcolumn.IsSecondRow==Common.False) { 
_footer = new anywheresoftware.b4a.objects.LabelWrapper();
_footer.Initialize(ba,"");
// The cell shows FooterText followed by the summary. FooterText "Total: " with a sum of 120 shows
// "Total: 120".
_footer.setText(BA.ObjectToCharSequence(_rcolumn.FooterText));
_footer.setGravity(_rcolumn.Alignment);
_footer.setTextSize((float) (_rcolumn.CustomFontSize));
_footer.setTextColor(_rcolumn.CustomFooterTextColor);
if (_rcolumn.SummaryValue!= null) { 
// Only Float or Double summaries go through NumberFormat2, and only when NumberIntegersMin is
// above zero. NumberFractions serves as both the least and the most decimals shown.
if (((_rcolumn.SummaryValue instanceof Float) || (_rcolumn.SummaryValue instanceof Double)) && _rcolumn.NumberIntegersMin>0) { 
_footer.setText(BA.ObjectToCharSequence(_footer.getText()+Common.NumberFormat2(BA.ObjectToNumber(_rcolumn.SummaryValue),_rcolumn.NumberIntegersMin,_rcolumn.NumberFractions,_rcolumn.NumberFractions,_rcolumn.NumberGrouping)));
 }else {
_footer.setText(BA.ObjectToCharSequence(_footer.getText()+BA.ObjectToString(_rcolumn.SummaryValue)));
 };
 };
// Uses the same insets as the header cells, so the footer lines up under its columns.
_grid.FooterPanel.AddView((android.view.View)(_footer.getObject()),(_left+_grid.CustomSpacing),0,(_rcolumn.Width-_grid.CustomSpacing*2-_grid.CustomGridSize),_grid.CustomFooterHeight);
// A panel behind each footer cell carries the footer drawable and is sent to the back, below the
// label.
_gridpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_gridpanel.Initialize(ba,"");
_grid.FooterPanel.AddView((android.view.View)(_gridpanel.getObject()),_left,0,(_rcolumn.Width-_grid.CustomGridSize),_grid.CustomFooterHeight);
_setninepatchdrawable(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_gridpanel.getObject())),_record_footer);
_gridpanel.SendToBack();
_left = _left+_rcolumn.Width;
if (_i<_grid.Columns.getSize()-1) { 
 };
 };
 }
};
return "";
}
/**
 * Shows a value in a label, colored by the column's rules. Float and Double values are formatted
 * with NumberFormat2 when NumberIntegersMin is above zero. Whole numbers and other values show as
 * plain text, and null shows as empty text.
 */
public static String  _refreshglabel(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.LabelWrapper _l,com.Galrizo.mobile.grid._tcolumn _rcolumn,Object _rcolumnvalue) throws Exception{
_l.setTextColor(_getcolumntextcolor(ba,_rcolumn,_rcolumnvalue));
if (_rcolumnvalue!= null) { 
if (((_rcolumnvalue instanceof Float) || (_rcolumnvalue instanceof Double)) && _rcolumn.NumberIntegersMin>0) { 
_l.setText(BA.ObjectToCharSequence(Common.NumberFormat2(BA.ObjectToNumber(_rcolumnvalue),_rcolumn.NumberIntegersMin,_rcolumn.NumberFractions,_rcolumn.NumberFractions,_rcolumn.NumberGrouping)));
 }else {
_l.setText(BA.ObjectToCharSequence(_rcolumnvalue));
 };
 }else {
_l.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Rebuilds every record view in the vertical scroll view for the current page. Each record becomes
 * a _trow holding one _tfield per column, in two bands. The first band holds ordinary columns; the
 * second, drawn below it, holds IsSecondRow columns. Rows is replaced on each call, so _trow and
 * _tfield objects taken earlier refer to views that have been removed. After the records are
 * built, it reapplies the selection, recomputes the footer and sets the content height.
 */
public static String  _refreshgriddata(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid) throws Exception{
int _j = 0;
int _i = 0;
int _last = 0;
int _top = 0;
int _posx = 0;
int _posy = 0;
boolean _b = false;
boolean _secondrow = false;
int _ri = 0;
com.Galrizo.mobile.grid._trow _row = null;
int _left3 = 0;
int _left2 = 0;
int _left1 = 0;
int _left0 = 0;
anywheresoftware.b4a.objects.collections.Map _rrecord = null;
float _maxheight0 = 0f;
float _maxheight1 = 0f;
com.Galrizo.mobile.grid._tcolumn _rcolumn = null;
Object _rcolumnvalue = null;
com.Galrizo.mobile.grid._tfield _field = null;
anywheresoftware.b4a.objects.LabelWrapper _gridlabel = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _gridradio = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _gridcheckbox = null;
anywheresoftware.b4a.objects.ButtonWrapper _gridbutton = null;
anywheresoftware.b4a.objects.ImageViewWrapper _gridimage = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
float _viewheight = 0f;
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
_top = 0;
// Clearing the scroll view also sets its content height to zero, and Rows starts empty for this
// pass.
_clearscrollview(ba,_grid.vscGrid);
_grid.Rows.Initialize();
// With no data, only the footer is recomputed and the record area stays empty.
if (_grid.Data.IsInitialized()==Common.True && _grid.Data.getSize()!=0) {
if (_grid.PageSize>0 && _grid.Page>=0) { 
// Same page window as _refreshfooter; the two must stay in step so the footer totals cover the
// rows shown here.
_i = _grid.Page*_grid.PageSize;
_last = _i+_grid.PageSize-1;
if (_i>=_grid.Data.getSize()) { 
_i = (int) (Common.Max(0,_grid.Data.getSize()-_grid.PageSize));};
if (_last>=_grid.Data.getSize()) { 
_last = (_grid.Data.getSize()-1);};
 }else {
_i = 0;
_last = _grid.Data.getSize()-1;
 };
// One pass per record in the page window. _top is the y where this record's first band begins.
while (_i<=_last) {
_left3 = 0;
_left2 = 0;
_left1 = 0;
_left0 = 0;
_rrecord = new anywheresoftware.b4a.objects.collections.Map();
_rrecord.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_grid.Data.Get(_i)));
_maxheight0 = 0f;
_maxheight1 = 0f;
_row = new com.Galrizo.mobile.grid._trow();
_initializerow(ba,_row);
// _b starts false and flips after each record. So the first shown record gets the odd background
// and the next gets the even one.
_row.IsAlternate = _b;
_row.DataIndex = _i;
// DataIndex is the record's place in Data, while VisibleIndex is its place on this page, counting
// from 0.
_row.VisibleIndex = _ri;
_ri = _ri+1;
_grid.Rows.Add(_row);
{
final int limit31 = _grid.Columns.getSize()-1;
_j = 0 ;
for (;_j <= limit31;_j++) {
_rcolumn = new com.Galrizo.mobile.grid._tcolumn();
_rcolumn = (com.Galrizo.mobile.grid._tcolumn)(_grid.Columns.Get(_j));
// The default font size is written back into the column, so it stays set for later refreshes.
if (_rcolumn.CustomFontSize==0) { 
_rcolumn.CustomFontSize = _fontsize;};
// This starting height is used when the view is first added. The final height is worked out after
// the view is placed.
if (_rcolumn.MinHeight==0) { 
_viewheight = (float) (_grid.CustomRecordHeight);}
else {
_viewheight = (float) (_rcolumn.MinHeight);};
_rcolumnvalue = new Object();
_rcolumnvalue = _rrecord.Get(_rcolumn.DisplayField);
_secondrow = _rcolumn.IsSecondRow;
_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// second-row columns are placed below the first row of the record
if (_secondrow==Common.False) { 
_posx = _left0+_grid.CustomSpacing;
_posy = _top;
 }else {
_posx = _left1+_grid.CustomSpacing;
// Columns are taken in list order, so a second-row column sits below only the first-row columns
// listed before it. Listing second-row columns last puts them under the whole first band.
_posy = (int) (_top+_maxheight0);
 };
_field = new com.Galrizo.mobile.grid._tfield();
_field.Initialize();
_field.Column = _rcolumn;
_field.Value = _rcolumnvalue;
_field.IsAlternate = _b;
_row.Fields.Add(_field);
// The case numbers follow the order of the listed codes: label, image, radio button, check box,
// button. An unknown type makes no view, but its field is still kept and still gets a background.
switch (BA.switchObjectToInt(_rcolumn.ColumnType,_glabel,_gimage,_gradiobutton,_gcheckbox,_gbutton)) {
case 0: 
_gridlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_gridlabel.Initialize(ba,_rcolumn.EventName);
_view.setObject((android.view.View)(_gridlabel.getObject()));
_gridlabel.setGravity(_rcolumn.Alignment);
_gridlabel.setTextSize((float) (_rcolumn.CustomFontSize));
// The typeface is set only when the column's typeface differs from the view's own.
if ((_rcolumn.CustomTypeFace).equals(_gridlabel.getTypeface()) == false) { 
_gridlabel.setTypeface((android.graphics.Typeface)(_rcolumn.CustomTypeFace.getObject()));};
_refreshglabel(ba,_gridlabel,_rcolumn,_rcolumnvalue);
_field.Text = _gridlabel.getText();
 break;
case 1: 
_gridimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_gridimage.Initialize(ba,_rcolumn.EventName);
_view.setObject((android.view.View)(_gridimage.getObject()));
_gridimage.setGravity(_rcolumn.Alignment);
// An image column expects the record value to be a Bitmap.
if (_rcolumnvalue!= null) { 
_gridimage.setBitmap((android.graphics.Bitmap)(_rcolumnvalue));};
 break;
case 2: 
_gridradio = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_gridradio.Initialize(ba,_rcolumn.EventName);
_view.setObject((android.view.View)(_gridradio.getObject()));
_gridradio.setGravity(_rcolumn.Alignment);
_gridradio.setTextSize((float) (_rcolumn.CustomFontSize));
if ((_rcolumn.CustomTypeFace).equals(_gridradio.getTypeface()) == false) { 
_gridradio.setTypeface((android.graphics.Typeface)(_rcolumn.CustomTypeFace.getObject()));};
_gridradio.setTextColor(_getcolumntextcolor(ba,_rcolumn,_rcolumnvalue));
_gridradio.setTextSize((float) (_rcolumn.CustomFontSize));
if (_rcolumnvalue!= null) { 
_gridradio.setText(BA.ObjectToCharSequence(_rcolumnvalue));};
// The input-view height is stored in the column, so it also applies to the records after this one.
if (_rcolumn.MinHeight==0) { 
_rcolumn.MinHeight = _inputviewheight;};
// The view is checked when the record's CheckField value equals the column's CheckValue.
// CheckValue starts out as a new plain object, so it matches nothing until it is set.
if (_rcolumn.CheckValue!= null && (_rcolumn.CheckValue.equals(_rrecord.Get(_rcolumn.CheckField)))) { 
_gridradio.setChecked(Common.True);};
_field.Text = _gridradio.getText();
 break;
case 3: 
_gridcheckbox = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_gridcheckbox.Initialize(ba,_rcolumn.EventName);
_view.setObject((android.view.View)(_gridcheckbox.getObject()));
_gridcheckbox.setGravity(_rcolumn.Alignment);
_gridcheckbox.setTextSize((float) (_rcolumn.CustomFontSize));
if ((_rcolumn.CustomTypeFace).equals(_gridcheckbox.getTypeface()) == false) { 
_gridcheckbox.setTypeface((android.graphics.Typeface)(_rcolumn.CustomTypeFace.getObject()));};
_gridcheckbox.setTextColor(_getcolumntextcolor(ba,_rcolumn,_rcolumnvalue));
_gridcheckbox.setTextSize((float) (_rcolumn.CustomFontSize));
if (_rcolumnvalue!= null) { 
_gridcheckbox.setText(BA.ObjectToCharSequence(_rcolumnvalue));};
if (_rcolumn.MinHeight==0) { 
_rcolumn.MinHeight = _inputviewheight;};
if (_rcolumn.CheckValue!= null && (_rcolumn.CheckValue.equals(_rrecord.Get(_rcolumn.CheckField)))) { 
_gridcheckbox.setChecked(Common.True);};
_field.Text = _gridcheckbox.getText();
 break;
case 4: 
_gridbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_gridbutton.Initialize(ba,_rcolumn.EventName);
_view.setObject((android.view.View)(_gridbutton.getObject()));
_gridbutton.setGravity(_rcolumn.Alignment);
_gridbutton.setTextSize((float) (_rcolumn.CustomFontSize));
if ((_rcolumn.CustomTypeFace).equals(_gridbutton.getTypeface()) == false) { 
_gridbutton.setTypeface((android.graphics.Typeface)(_rcolumn.CustomTypeFace.getObject()));};
_gridbutton.setTextColor(_getcolumntextcolor(ba,_rcolumn,_rcolumnvalue));
_gridbutton.setTextSize((float) (_rcolumn.CustomFontSize));
if (_rcolumnvalue!= null) { 
_gridbutton.setText(BA.ObjectToCharSequence(_rcolumnvalue));};
// An initialized Icon bitmap becomes the button's background image.
if (_rcolumn.Icon.IsInitialized()) { 
_gridbutton.SetBackgroundImageNew((android.graphics.Bitmap)(_rcolumn.Icon.getObject()));};
if (_rcolumn.MinHeight==0) { 
_rcolumn.MinHeight = _inputviewheight;};
_field.Text = _gridbutton.getText();
 break;
}
;
if (_view.IsInitialized()) { 
// The view is added before its height is settled, which gives it the width that
// _getmultilineheight reads.
_grid.vscGrid.getPanel().AddView((android.view.View)(_view.getObject()),_posx,_posy,(_rcolumn.Width-_grid.CustomSpacing*2),(int) (_viewheight));
// The height is chosen in this order. AutoHeight measures the text plus padding, but no less than
// MinHeight. Next comes the record height when neither MinHeight nor MinHeightField is set, then
// the number stored in the record under MinHeightField, then MinHeight.
if (_rcolumn.AutoHeight==Common.True) { 
_viewheight = (float) (_getmultilineheight(ba,_grid.SharedCanvas,_view,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), Common.Typeface.DEFAULT))+_padding);
if (_viewheight<_rcolumn.MinHeight) { 
_viewheight = (float) (_rcolumn.MinHeight);};
 }else if(_rcolumn.MinHeight==0 && (_rcolumn.MinHeightField).length()==0) { 
_viewheight = (float) (_grid.CustomRecordHeight);
 }else if((_rcolumn.MinHeightField).length()>0) { 
_viewheight = (float) (BA.ObjectToNumber(_rrecord.Get(_rcolumn.MinHeightField)));
 }else {
_viewheight = (float) (_rcolumn.MinHeight);
 };
// A non-empty TagField puts that record value in the view's tag.
if (_rcolumn.TagField.length()>0) { 
_view.setTag(_rrecord.Get(_rcolumn.TagField));};
_view.setHeight((int) (_viewheight));
_field.FieldView = _view;
 };
// Each band is as tall as its tallest view. Second-row cells with a null or empty value do not
// count, so an empty second row adds no height.
if (_secondrow==Common.False) {
_maxheight0 = (float) (Common.Max(_viewheight,_maxheight0));
 }else {
if (_rcolumnvalue== null || (_rcolumnvalue).equals("") == true) { 
 }else {
_maxheight1 = (float) (Common.Max(_viewheight,_maxheight1));
 };
 };
// Each band has its own x cursor, so second-row columns start again at the left edge.
if (_secondrow==Common.False) {
_left0 = _rcolumn.Width+_left0;
if (_j<_grid.Columns.getSize()-1) { 
 };
 }else {
_left1 = _rcolumn.Width+_left1;
if (_j<_grid.Columns.getSize()-1) { 
 };
 };
 }
};
// background buttons behind every field of the record
{
final int limit96 = _grid.Columns.getSize()-1;
_j = 0 ;
for (;_j <= limit96;_j++) {
_rcolumn = new com.Galrizo.mobile.grid._tcolumn();
_rcolumn = (com.Galrizo.mobile.grid._tcolumn)(_grid.Columns.Get(_j));
_field = new com.Galrizo.mobile.grid._tfield();
_field = (com.Galrizo.mobile.grid._tfield)(_row.Fields.Get(_j));
_secondrow = _rcolumn.IsSecondRow;
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
_button.Initialize(ba,_grid.RecordEventName);
// A non-empty RecordField puts that record value in each background button's tag, for the
// RecordEventName handler.
if (_grid.RecordField.length()>0) { 
_button.setTag(_rrecord.Get(_grid.RecordField));};
if (_b==Common.False) {
_setninepatchbutton2(ba,_button,_record_odd,_record_down,_record_disabled,_record_down,_record_disabled);
 }else {
_setninepatchbutton2(ba,_button,_record_even,_record_down,_record_disabled,_record_down,_record_disabled);
 };
if (_secondrow==Common.False) {
// Each background button is one grid line narrower and shorter than its cell. The gaps left
// between buttons form the grid lines: a column 100 wide in a band 24 high gets a 99 by 23 button.
_grid.vscGrid.getPanel().AddView((android.view.View)(_button.getObject()),_left2,_top,(_rcolumn.Width-_grid.CustomGridSize),(int) (_maxheight0-_grid.CustomGridSize));
 }else if (_field.Value!= null && (_field.Value).equals("") == false) {
_grid.vscGrid.getPanel().AddView((android.view.View)(_button.getObject()),_left3,(int) (_top+_maxheight0),(_rcolumn.Width-_grid.CustomGridSize),(int) (_maxheight1-_grid.CustomGridSize));
 };
_button.SendToBack();
if (_secondrow==Common.False) {
_left2 = _rcolumn.Width+_left2;
if (_j<_grid.Columns.getSize()-1) { 
 };
 }else {
_left3 = _rcolumn.Width+_left3;
if (_j<_grid.Columns.getSize()-1) { 
 };
 };
// The stored background is what _setfieldselection restyles and _getfieldbyview matches.
_field.FieldBackground = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_button.getObject()));
 }
};
_b = Common.Not(_b);
// The next record starts below both bands: bands of 24 and 0 move _top down by 24.
_top = (int) (_top+_maxheight0+_maxheight1);
_i = _i+1;
 }
;
// The selection is reapplied to the new views. The content height is set to the total of all
// records so the last one can be scrolled into view.
_refreshselection(ba,_grid);
_refreshfooter(ba,_grid);
_grid.vscGrid.getPanel().setHeight(_top);
 }else {
_refreshfooter(ba,_grid);
 };
return "";
}
/**
 * First returns every listed row and field to its unselected look, then marks again the list that
 * matches SelectionMode. In mode none, or in an unknown mode, everything stays unmarked, but both
 * lists keep their entries.
 */
public static String  _refreshselection(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid) throws Exception{
int _i = 0;
com.Galrizo.mobile.grid._tfield _field = null;
com.Galrizo.mobile.grid._trow _row = null;
_clearrowsselection(ba,_grid);
_clearfieldsselection(ba,_grid);
switch (BA.switchObjectToInt(_grid.SelectionMode,_selectmodenone,_selectmoderows,_selectmodefields)) {
case 0: 
 break;
case 1: 
{
final int limit4 = _grid.SelectedRows.getSize()-1;
_i = 0 ;
for (;_i <= limit4;_i++) {
_row = new com.Galrizo.mobile.grid._trow();
_row = (com.Galrizo.mobile.grid._trow)(_grid.SelectedRows.Get(_i));
_setrowselection(ba,_row,Common.True);
 }
};
 break;
case 2: 
{
final int limit7 = _grid.SelectedFields.getSize()-1;
_i = 0 ;
for (;_i <= limit7;_i++) {
_field = new com.Galrizo.mobile.grid._tfield();
_field = (com.Galrizo.mobile.grid._tfield)(_grid.SelectedFields.Get(_i));
_setfieldselection(ba,_field,Common.True);
 }
};
 break;
}
;
return "";
}
/**
 * Removes and unmarks the field only if it is listed; otherwise nothing happens.
 */
public static String  _removeselectedfield(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid,com.Galrizo.mobile.grid._tfield _field) throws Exception{
int _i = 0;
_i = _grid.SelectedFields.IndexOf(_field);
if (_i>-1) { 
_grid.SelectedFields.RemoveAt(_i);
_setfieldselection(ba,_field,Common.False);
 };
return "";
}
/**
 * Removes and unmarks the row only if it is listed.
 */
public static String  _removeselectedrow(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid,com.Galrizo.mobile.grid._trow _row) throws Exception{
int _i = 0;
_i = _grid.SelectedRows.IndexOf(_row);
if (_i>-1) { 
_grid.SelectedRows.RemoveAt(_i);
_setrowselection(ba,_row,Common.False);
 };
return "";
}
/**
 * Reads the Android canvas held inside the wrapper's "canvas" field through reflection. It then
 * gives that canvas a PaintFlagsDrawFilter that clears no flags and sets flag 1, Paint's
 * anti-alias flag, so later drawing is smoothed.
 */
public static String  _setantialias(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _androidcanvas = null;
Object _paint = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_androidcanvas = new Object();
_r.Target = _canvas;
_androidcanvas = _r.GetField("canvas");
_paint = new Object();
_paint = _r.CreateObject2("android.graphics.PaintFlagsDrawFilter",new Object[]{(Object)(0),(Object)(1)},new String[]{"java.lang.int","java.lang.int"});
_r.Target = _androidcanvas;
_r.RunMethod4("setDrawFilter",new Object[]{_paint},new String[]{"android.graphics.DrawFilter"});
return "";
}
/**
 * A selected field takes the pressed drawable as its normal look, so it appears held down.
 * Deselecting restores the odd or even drawable, chosen by the field's IsAlternate.
 */
public static String  _setfieldselection(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tfield _field,boolean _select) throws Exception{
if (_field.FieldBackground!= null) { 
if (_select==Common.True) { 
_setninepatchbutton2(ba,(anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_field.FieldBackground.getObject())),_record_down,_record_down,_record_disabled,_record_down,_record_disabled);
 }else {
if (_field.IsAlternate==Common.False) { 
_setninepatchbutton2(ba,(anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_field.FieldBackground.getObject())),_record_odd,_record_down,_record_disabled,_record_down,_record_disabled);
 }else {
_setninepatchbutton2(ba,(anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_field.FieldBackground.getObject())),_record_even,_record_down,_record_disabled,_record_down,_record_disabled);
 };
 };
 };
return "";
}
/**
 * Writes the value into the row's record in Data. Label columns also have their label redrawn;
 * other column types keep the old view until the next full refresh. The footer is then recomputed.
 * The result is false in every case.
 */
public static boolean  _setfieldvalue(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid,com.Galrizo.mobile.grid._trow _row,com.Galrizo.mobile.grid._tfield _refreshfield,Object _setvalue) throws Exception{
anywheresoftware.b4a.objects.collections.Map _recordtochange = null;
anywheresoftware.b4a.objects.LabelWrapper _rcolumnlabel = null;
_recordtochange = new anywheresoftware.b4a.objects.collections.Map();
_recordtochange.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_grid.Data.Get(_row.DataIndex)));
_recordtochange.Put(_refreshfield.Column.DisplayField,_setvalue);
switch (BA.switchObjectToInt(_refreshfield.Column.ColumnType,_glabel,_gimage,_gradiobutton,_gcheckbox,_gbutton)) {
case 0: 
_rcolumnlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_rcolumnlabel.setObject((android.widget.TextView)(_refreshfield.FieldView.getObject()));
_refreshglabel(ba,_rcolumnlabel,_refreshfield.Column,_setvalue);
 break;
}
;
_refreshfooter(ba,_grid);
return false;
}
/**
 * Finds a record by key, stores the value under the given field name and rebuilds the whole grid.
 * It returns true when the record was found and false otherwise, in which case nothing changes.
 */
public static boolean  _setgridrowcellvalue(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid,String _keyfield,Object _keyvalue,String _rcolumn,Object _setvalue) throws Exception{
int _index = 0;
anywheresoftware.b4a.objects.collections.Map _recordtochange = null;
_index = _getlistindex(ba,_grid.Data,_keyfield,_keyvalue);
if (_index>-1) { 
_recordtochange = new anywheresoftware.b4a.objects.collections.Map();
_recordtochange.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_grid.Data.Get(_index)));
_recordtochange.Put(_rcolumn,_setvalue);
_refreshgriddata(ba,_grid);
if (true) return Common.True;
 }else {
if (true) return Common.False;
 };
return false;
}
/**
 * Finds the drawables by name in the app's R.drawable through reflection: the pressed one for the
 * pressed state, the default for every other state. A missing name is recorded as the last exception and the background stays unchanged.
 */
public static String  _setninepatchbutton(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ButtonWrapper _button,String _default,String _pressed) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _packagename = "";
int _rid = 0;
int _rid2 = 0;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The app's package name gives the class name R$drawable, whose static int fields hold the
// resource ids of the named drawables.
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
try {
_rid = (int) (BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$drawable",_default)));
_rid2 = (int) (BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$drawable",_pressed)));
_r.Target = _r.GetContext(ba.processBA==null ? ba : ba.processBA);
_r.Target = _r.RunMethod("getResources");
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
_sld.AddState(16842919,(android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_rid2),"java.lang.int")));
_sld.AddCatchAllState((android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_rid),"java.lang.int")));
_button.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e); };
return "";
}
/**
 * Builds a state list background from up to five named drawables; an empty name skips that state.
 * Android takes the first state that matches, so the order counts. Disabled-and-focused must come
 * before plain disabled, and the catch-all default must come last. Each lookup has its own try, so
 * a missing name drops only that state.
 */
public static String  _setninepatchbutton2(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ButtonWrapper _button,String _default,String _pressed,String _disabled,String _focused,String _disabledfocused) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _p = null;
String _packagename = "";
int _rid = 0;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
_p = new anywheresoftware.b4a.agraham.reflection.Reflection();
_packagename = BA.ObjectToString(_p.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_p.Target = _p.GetContext(ba.processBA==null ? ba : ba.processBA);
_p.Target = _p.RunMethod("getResources");
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
// -16842910 = not enabled, 16842908 = focused, 16842919 = pressed
try {
if (_disabledfocused.length()>0) { 
_rid = (int) (BA.ObjectToNumber(_p.GetStaticField(_packagename+".R$drawable",_disabledfocused)));
_sld.AddState2(new int[]{-16842910,16842908},(android.graphics.drawable.Drawable)(_p.RunMethod2("getDrawable",BA.NumberToString(_rid),"java.lang.int")));
 };
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e); };
try {
if (_disabled.length()>0) { 
_sld.AddState(-16842910,(android.graphics.drawable.Drawable)(_p.RunMethod2("getDrawable",BA.NumberToString((int)(BA.ObjectToNumber(_p.GetStaticField(_packagename+".R$drawable",_disabled)))),"java.lang.int")));
 };
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e); };
try {
if (_pressed.length()>0) { 
_sld.AddState(16842919,(android.graphics.drawable.Drawable)(_p.RunMethod2("getDrawable",BA.NumberToString((int)(BA.ObjectToNumber(_p.GetStaticField(_packagename+".R$drawable",_pressed)))),"java.lang.int")));
 };
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e); };
try {
if (_focused.length()>0) { 
_sld.AddState(16842908,(android.graphics.drawable.Drawable)(_p.RunMethod2("getDrawable",BA.NumberToString((int)(BA.ObjectToNumber(_p.GetStaticField(_packagename+".R$drawable",_focused)))),"java.lang.int")));
 };
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e); };
try {
if (_default.length()>0) { 
_sld.AddCatchAllState((android.graphics.drawable.Drawable)(_p.RunMethod2("getDrawable",BA.NumberToString((int)(BA.ObjectToNumber(_p.GetStaticField(_packagename+".R$drawable",_default)))),"java.lang.int")));
 };
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e); };
try {
_button.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e); };
return "";
}
/**
 * Sets one named drawable as the view's background, with no pressed states. A missing name is
 * recorded as the last exception and leaves the background as it was.
 */
public static String  _setninepatchdrawable(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,String _drawablename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _packagename = "";
int _rid = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
try {
_rid = (int) (BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$drawable",_drawablename)));
_r.Target = _r.GetContext(ba.processBA==null ? ba : ba.processBA);
_r.Target = _r.RunMethod("getResources");
_view.setBackground((android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_rid),"java.lang.int")));
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e); };
return "";
}
/**
 * Marks or unmarks each field of the row, which covers both bands of the record.
 */
public static String  _setrowselection(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._trow _row,boolean _select) throws Exception{
int _i = 0;
com.Galrizo.mobile.grid._tfield _field = null;
{
final int limit2 = _row.Fields.getSize()-1;
_i = 0 ;
for (;_i <= limit2;_i++) {
_field = new com.Galrizo.mobile.grid._tfield();
_field = (com.Galrizo.mobile.grid._tfield)(_row.Fields.Get(_i));
_setfieldselection(ba,_field,_select);
 }
};
return "";
}
/**
 * Stores the mode and repaints the selection right away.
 */
public static String  _setselectionmode(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid,int _mode) throws Exception{
_grid.SelectionMode = _mode;
_refreshselection(ba,_grid);
return "";
}
/**
 * Adds the field to the selection when it is absent, otherwise removes it.
 */
public static String  _togglefieldselection(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid,com.Galrizo.mobile.grid._tfield _field) throws Exception{
if (_grid.SelectedFields.IndexOf(_field)==-1) { 
_addselectedfield(ba,_grid,_field);
 }else {
_removeselectedfield(ba,_grid,_field);
 };
return "";
}
/**
 * Adds the row to the selection when it is absent, otherwise removes it.
 */
public static String  _togglerowselection(anywheresoftware.b4a.BA ba,com.Galrizo.mobile.grid._tgrid _grid,com.Galrizo.mobile.grid._trow _row) throws Exception{
if (_grid.SelectedRows.IndexOf(_row)==-1) { 
_addselectedrow(ba,_grid,_row);
 }else {
_removeselectedrow(ba,_grid,_row);
 };
return "";
}
/**
 * State of one grid. The methods above read and change it, and it owns its views and lists.
 */
public static class _tgrid {
/**
 * Columns holds _tcolumn records in display order; Data holds one map per record.
 */
public List Columns;
public int CustomFooterHeight;
public int CustomGridSize;
public int CustomHeaderHeight;
public int CustomPadding;
public int CustomRecordHeight;
public int CustomSpacing;
public List Data;
public PanelWrapper FooterPanel;
public String HeaderEventName;
public PanelWrapper HeaderPanel;
public int Height;
public boolean IsInitialized;
public int Left;
/**
 * Page counts from 0. A PageSize of 0 turns paging off, and all of Data is shown.
 */
public int Page;
public int PageSize;
public PanelWrapper ParentPanel;
public String RecordEventName;
public String RecordField;
/**
 * Rows holds the _trow records of the shown page and is rebuilt on each refresh.
 */
public List Rows;
public List SelectedFields;
public List SelectedRows;
public int SelectionMode;
/**
 * Canvas on the parent panel that _addgrid keeps for text measuring.
 */
public CanvasWrapper SharedCanvas;
public boolean ShowFooters;
public boolean ShowHeaders;
public String SortField;
public int Top;
public boolean UseCustomLayout;
public boolean UseHorizontalScroll;
public String WhereField;
public Object WhereValue;
public int Width;
/**
 * hscGrid is created only when UseHorizontalScroll is set; vscGrid holds the record views.
 */
public HorizontalScrollViewWrapper hscGrid;
public ScrollViewWrapper vscGrid;
/**
 * Resets every field. The fresh view wrappers are uninitialized, so _addgrid creates real views
 * for them. ShowHeaders and ShowFooters start false and must be turned on to get a header or
 * footer.
 */
public void Initialize() {
IsInitialized = true;
Columns = new List();
Data = new List();
Rows = new List();
SelectionMode = 0;
SelectedRows = new List();
SelectedFields = new List();
Left = 0;
Top = 0;
Width = 0;
Height = 0;
SortField = "";
CustomPadding = 0;
CustomSpacing = 0;
CustomGridSize = 0;
CustomHeaderHeight = 0;
CustomFooterHeight = 0;
CustomRecordHeight = 0;
ParentPanel = new PanelWrapper();
SharedCanvas = new CanvasWrapper();
hscGrid = new HorizontalScrollViewWrapper();
vscGrid = new ScrollViewWrapper();
HeaderPanel = new PanelWrapper();
FooterPanel = new PanelWrapper();
UseCustomLayout = false;
UseHorizontalScroll = false;
WhereValue = new Object();
WhereField = "";
ShowHeaders = false;
ShowFooters = false;
HeaderEventName = "";
RecordEventName = "";
RecordField = "";
Page = 0;
PageSize = 0;
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
/**
 * One shown record, built by _refreshgriddata.
 */
public static class _trow {
public int DataIndex;
/**
 * Fields holds one _tfield per column, in the same order as Columns, so field j belongs to column
 * j.
 */
public List Fields;
public boolean IsAlternate;
public boolean IsInitialized;
public int VisibleIndex;
public void Initialize() {
IsInitialized = true;
Fields = new List();
VisibleIndex = 0;
DataIndex = 0;
IsAlternate = false;
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
/**
 * One cell of a shown record. It holds the raw record Value, the shown Text, the content view and
 * the background button.
 */
public static class _tfield {
public _tcolumn Column;
public ConcreteViewWrapper FieldBackground;
public ConcreteViewWrapper FieldView;
public boolean IsAlternate;
public boolean IsInitialized;
public String Text;
public Object Value;
public void Initialize() {
IsInitialized = true;
Column = new _tcolumn();
FieldView = new ConcreteViewWrapper();
FieldBackground = new ConcreteViewWrapper();
Text = "";
Value = new Object();
IsAlternate = false;
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
/**
 * Settings for one column.
 */
public static class _tcolumn {
/**
 * Alignment is an Android gravity value applied to the header, footer and cell views.
 */
public int Alignment;
public boolean AutoHeight;
public String CheckField;
public Object CheckValue;
/**
 * ColorRules holds _tcolorrule records, tried in order by _getcolumntextcolor.
 */
public List ColorRules;
public int ColumnType;
public int CustomFontSize;
public int CustomFooterTextColor;
public int CustomHeaderTextColor;
public int CustomTextColor;
public TypefaceWrapper CustomTypeFace;
public String DisplayField;
public String EventName;
public String FalseText;
public String FooterText;
public String HeaderText;
public CanvasWrapper.BitmapWrapper Icon;
public boolean IsInitialized;
public boolean IsSecondRow;
public int Left;
public int MinHeight;
/**
 * MinHeightField, when not empty, names a record field whose number sets the cell height.
 */
public String MinHeightField;
public String NullText;
public int NumberFractions;
public boolean NumberGrouping;
/**
 * NumberIntegersMin above zero turns on NumberFormat2 for Float and Double values. NumberFractions
 * and NumberGrouping then set the decimals and digit grouping.
 */
public int NumberIntegersMin;
/**
 * SummaryType holds one of the summary codes, and SummaryValue holds its result after
 * _refreshfooter.
 */
public int SummaryType;
public Object SummaryValue;
public String TagField;
public int Top;
public String TrueText;
public String Value;
public int Width;
public void Initialize() {
IsInitialized = true;
DisplayField = "";
TagField = "";
MinHeightField = "";
HeaderText = "";
FooterText = "";
CustomTextColor = 0;
CustomHeaderTextColor = 0;
CustomFooterTextColor = 0;
EventName = "";
Value = "";
Left = 0;
Top = 0;
IsSecondRow = false;
Width = 0;
MinHeight = 0;
ColumnType = 0;
AutoHeight = false;
Alignment = 0;
CustomFontSize = 0;
TrueText = "";
FalseText = "";
NullText = "";
Icon = new CanvasWrapper.BitmapWrapper();
CheckField = "";
CheckValue = new Object();
SummaryType = 0;
SummaryValue = new Object();
NumberIntegersMin = 0;
NumberFractions = 0;
NumberGrouping = false;
ColorRules = new List();
CustomTypeFace = new TypefaceWrapper();
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
/**
 * One text-color rule: an inclusive numeric range, or two exact values, each with the color to
 * use.
 */
public static class _tcolorrule {
public boolean IsInitialized;
public boolean IsNumeric;
public int TextColor;
public Object Value1;
public Object Value2;
public void Initialize() {
IsInitialized = true;
Value1 = new Object();
Value2 = new Object();
TextColor = 0;
IsNumeric = false;
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
}
