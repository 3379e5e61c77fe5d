/*
 * Builds content URIs for files kept in a private "shared" folder and serves those files to other
 * apps through the nested provider. _initialize must run before anything else: it creates the BA,
 * runs _class_globals (which blanks _sharedfolder), then sets _sharedfolder and creates the
 * folder. _getfileuri only combines the package name with a file name and neither checks nor
 * copies the file. SharedFiles shares no field with the outer class and works out the same folder
 * from its own context on every call.
 */
package com.Galrizo.mobile;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Shares files with other apps (PDF viewer, package installer). A file copied into _sharedfolder
 * is given out as content://com.Galrizo.mobile.provider/<name>, served by SharedFiles below
 * (declared in the manifest). _sharedfolder is File.DirInternal/shared, and File.DirInternal is
 * the app's Context.getFilesDir(), the folder SharedFiles reads from.
 */
public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Sub lookup table, filled by the first instance that initializes and reused by later instances
 * through this static field.
 */
private static HashMap<String, Method> htSubs;
/**
 * The BA is created only on the first call; a repeated call skips creation but still runs the
 * class globals again.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.Galrizo.mobile.fileprovider");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode _class_globals is invoked by reflection with a single null argument; otherwise it
// is raised as the class_globals event.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.Galrizo.mobile.fileprovider.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public Common __c = null;
/**
 * Absolute path of the shared folder; it stays empty until _initialize has run.
 */
public String _sharedfolder = "";
/**
 * References to the app's other modules; nothing in this class reads or sets them.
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
public String  _class_globals() throws Exception{
_sharedfolder = "";
return "";
}
public Object  _getfileuri(String _filename) throws Exception{
return new android.net.Uri.Builder().scheme("content").authority(ba.context.getPackageName() + ".provider").appendPath(_filename).build();
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Combine only builds the path string and MakeDir creates the folder, so _sharedfolder is set even
// if folder creation has no effect.
_sharedfolder = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Nothing is dispatched: the sender is recorded and SubNotFound is returned for every name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

/** Serves the files of getFilesDir()/shared, read only, to apps granted the URI. */
public static class SharedFiles extends android.content.ContentProvider {
private java.io.File file(android.net.Uri uri) {
// Only the last path segment is used, so the file is always looked up directly inside
// getFilesDir()/shared.
return new java.io.File(new java.io.File(getContext().getFilesDir(), "shared"), uri.getLastPathSegment());
}
@Override
public boolean onCreate() {
// No setup is needed, because every call reads the folder through getContext().
return true;
}
@Override
public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
// The mode argument is ignored and the file always opens read only; a file that does not exist
// makes open throw FileNotFoundException.
return android.os.ParcelFileDescriptor.open(file(uri), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
}
@Override
public String getType(android.net.Uri uri) {
String ext = android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.getLastPathSegment());
// The extension is lower-cased with Locale.ROOT, so "A.PDF" and "a.pdf" map to the same type,
// application/pdf.
String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(java.util.Locale.ROOT));
return type == null ? "application/octet-stream" : type;
}
// Viewers ask for the name and size of what they open.
@Override
public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
java.io.File f = file(uri);
// Projection, selection and sort order are ignored; the cursor always has exactly one row, and a
// missing file reports a size of 0 from length().
android.database.MatrixCursor c = new android.database.MatrixCursor(new String[] {android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE});
c.addRow(new Object[] {f.getName(), f.length()});
return c;
}
@Override
public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
// The provider is read only, so every write operation throws.
throw new UnsupportedOperationException();
}
@Override
public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
throw new UnsupportedOperationException();
}
@Override
public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
throw new UnsupportedOperationException();
}
}
}
