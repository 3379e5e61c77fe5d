/*
 * Gives a form button a three-state background: bitmaps from the folder in general's _picdic for
 * the normal, pressed and disabled looks, plus black text. The module is used only through its
 * static methods. The single mostCurrent instance is there so _dostyle can reach the other
 * modules' references, such as _general. Both methods always return an empty string.
 */
package com.Galrizo.mobile;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class btnstyle {
/**
 * Created when the class loads, with every module reference null. _dostyle reads
 * mostCurrent._general._picdic, so _general must hold a general instance before the first call, or
 * that read throws NullPointerException.
 */
private static btnstyle mostCurrent = new btnstyle();
public static Object getObject() {
    // Code modules have no object to hand out, unlike activities such as conoptions, whose
    // getObject returns the class. Any call here fails.
    throw new RuntimeException("Code module does not support this method.");
 }
/**
 * References to the other modules. They start null here, and only _general is read in this file.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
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
// Styles a plain form button (activityelements._setstyle): the light blue button bitmap, the
// darker one while pressed, the form background when disabled, and black text, which reads on all
// three. A button that shows a picture of its own (a bitmap background) keeps it.
public static String  _dostyle(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _btn) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _normal = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _pressed = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _disabled = null;
// The test is on the underlying Android drawable. A button styled here before has a
// StateListDrawable, not a BitmapDrawable, so a second call builds and sets a fresh one instead of
// keeping the old one.
if (_btn.getBackground() instanceof android.graphics.drawable.BitmapDrawable) { 
if (true) return "";};
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_normal = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pressed = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_disabled = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// LoadBitmap reads the files from disk on every call, with no caching. If a file is missing, the
// exception leaves _dostyle before setBackground runs, so the button keeps its old background and
// text color.
_normal.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._general._picdic,"but_blue_normal.9x.bmp").getObject()));
_pressed.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._general._picdic,"but_blue_focused_pressed.9.bmp").getObject()));
_disabled.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._general._picdic,"s.bmp").getObject()));
// The list must be initialized before any state is added to it.
_sld.Initialize();
// States are matched in the order added, so the catch-all comes last.
// -16842910 = not enabled, 16842919 = pressed
_sld.AddState(-16842910,(android.graphics.drawable.Drawable)(_disabled.getObject()));
_sld.AddState(16842919,(android.graphics.drawable.Drawable)(_pressed.getObject()));
_sld.AddCatchAllState((android.graphics.drawable.Drawable)(_normal.getObject()));
// Replaces the whole background. Padding or colors that came from the old drawable are not carried
// over.
_btn.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
