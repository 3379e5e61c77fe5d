/*
 * Helpers shared by the app's screens: one opens the local Style.db SQLite database and brings its
 * tables and columns up to date, two switch between the main screens from a row of toggle buttons,
 * and two insert separators into date and IP-address fields as the user types. All methods are
 * static and reach other modules through the single mostCurrent instance. _process_globals must
 * run before _initialstyledb, because it creates the SQL object that the database method opens.
 */
package com.Galrizo.mobile;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

public class stylemdl
{
	/**
	 * Single instance whose fields give the static methods access to the other modules, such as
	 * general, sqlplus, main and the screen modules.
	 */
	private static stylemdl mostCurrent = new stylemdl();

	/**
	 * The module is used only through its static members, so asking it for an instance object
	 * always fails.
	 */
	public static Object getObject()
	{
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * Handle to Style.db; it stays null until _process_globals creates it and is opened by
	 * _initialstyledb.
	 */
	public static SQL _sqlstyle = null;
	public static List _infolist = null;
	public static String[] _fld = null;
	public static String[] _vlu = null;
	public static boolean _updatestyle = false;
	public Common __c = null;
	/**
	 * Links to the app's other modules; in this code only general, sqlplus, main and the six
	 * screens started by _swithmainbuttons are reached through them.
	 */
	public main _main = null;
	public purchase _purchase = null;
	public sales _sales = null;
	public stores _stores = null;
	public grid _grid = null;
	public installutilitys _installutilitys = null;
	public webv _webv = null;
	public totals _totals = null;
	public conservice _conservice = null;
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

	// Inserts the "/" separators of a date while the user types; only acts when text was added, not deleted
	public static String  _completedate(BA _ba,EditTextWrapper _txt,String _chk,String _digits) throws Exception{
		// The previous text is shorter than the current one, so a character was added. Example:
		// typing the second digit gives "12", which becomes "12/" with the caret at 3.
		if (_chk.length()<_digits.length()) { 
			if (_digits.length()==2) { 
				_txt.setText(BA.ObjectToCharSequence(_txt.getText()+"/"));
				_txt.setSelectionStart(3);
			}else if(_digits.length()==5) { 
				_txt.setText(BA.ObjectToCharSequence(_txt.getText()+"/"));
				_txt.setSelectionStart(_txt.getText().length());
			}else if(_digits.length()>=11) { 
				_txt.setText(BA.ObjectToCharSequence(_chk));
			};
		};
		return "";
	}
	/**
	 * Opens Style.db with the create flag set, so the file is made in general._datapath if it is
	 * missing. The IsInitialized check keeps repeated calls from reopening it. It needs
	 * _process_globals to have run first, or _sqlstyle is null.
	 */
	public static String  _initialstyledb(BA _ba) throws Exception{
		mostCurrent._general._initialdatabase(_ba);
		if (_sqlstyle.IsInitialized()==Common.False) { 
			_sqlstyle.Initialize(mostCurrent._general._datapath,"Style.db",Common.True);
		};
		_sqlstyle.ExecNonQuery("create table if not EXISTS style  (Act varchar,Viw varchar ,Info varchar) ");
		_sqlstyle.ExecNonQuery("create table if  not EXISTS LogOns   (Trans number null default  0,ErrorDisc varchar null,Nom varchar null,Yr varchar null,Brnc varchar null, no varchar null,PW varchar null) ");
		_sqlstyle.ExecNonQuery("create table if  not EXISTS OptionsAndroid   (ErrorDisc varchar null ,Trans number null default  0, TextSz number null,Nom number null) ");
		_sqlstyle.ExecNonQuery("create table if  not EXISTS conoptions  (pcno   number null,pcnm varchar null,ip varchar null) ");
		mostCurrent._sqlplus._exutesql(_ba,"create table if  not EXISTS Options3  (OPTN    varchar null,VLU varchar null,USR varchar null) ",_sqlstyle);
		// Columns added to conoptions after the table was first created
		mostCurrent._sqlplus._exutesql(_ba,"alter table conoptions add  port varchar null    ",_sqlstyle);
		mostCurrent._sqlplus._exutesql(_ba,"alter table conoptions add  ip2 varchar null    ",_sqlstyle);
		mostCurrent._sqlplus._exutesql(_ba,"alter table conoptions add  ip3 varchar null    ",_sqlstyle);
		mostCurrent._sqlplus._exutesql(_ba,"alter table conoptions add  ip4 varchar null    ",_sqlstyle);
		mostCurrent._sqlplus._exutesql(_ba,"alter table conoptions add  Trans varchar null    ",_sqlstyle);
		mostCurrent._sqlplus._exutesql(_ba,"alter table conoptions add  ErrorDisc varchar null    ",_sqlstyle);
		mostCurrent._sqlplus._exutesql(_ba,"alter table conoptions add  Brnc varchar null    ",_sqlstyle);
		mostCurrent._sqlplus._exutesql(_ba,"alter table conoptions add  YR varchar null    ",_sqlstyle);
		mostCurrent._sqlplus._exutesql(_ba,"alter table conoptions add  Usr varchar null    ",_sqlstyle);
		mostCurrent._sqlplus._exutesql(_ba,"alter table conoptions add  PD varchar null    ",_sqlstyle);
		mostCurrent._sqlplus._exutesql(_ba,"alter table conoptions add  network varchar null    ",_sqlstyle);
		mostCurrent._sqlplus._exutesql(_ba,"alter table conoptions add  active number null    ",_sqlstyle);
		mostCurrent._sqlplus._exutesql(_ba,"alter table conoptions add  dns number null    ",_sqlstyle);
		mostCurrent._sqlplus._exutesql(_ba,"alter table conoptions add  globip number null    ",_sqlstyle);
		return "";
	}
	public static String  _process_globals() throws Exception{
		_sqlstyle = new SQL();
		_infolist = new List();
		_fld = new String[0];
		java.util.Arrays.fill(_fld,"");
		_vlu = new String[0];
		java.util.Arrays.fill(_vlu,"");
		_updatestyle = false;
		return "";
	}
	public static String  _swithmainbuttons(BA _ba,ActivityWrapper _activs,CompoundButtonWrapper.ToggleButtonWrapper _thisbutton,CompoundButtonWrapper.ToggleButtonWrapper _intext,CompoundButtonWrapper.ToggleButtonWrapper[] _allbutton) throws Exception{
		CompoundButtonWrapper.ToggleButtonWrapper _tb = null;
		BitmapDrawable _cd1 = null;
		CanvasWrapper.BitmapWrapper _tn2 = null;
		CanvasWrapper.BitmapWrapper _tn1 = null;
		int _bc = 0;
		_tb = new CompoundButtonWrapper.ToggleButtonWrapper();
		// If the pressed button is not initialized, nothing changes: no button is reset and no
		// screen opens.
		if (_thisbutton.IsInitialized()==Common.True) { 
			_cd1 = new BitmapDrawable();
			_tn2 = new CanvasWrapper.BitmapWrapper();
			_tn1 = new CanvasWrapper.BitmapWrapper();
			// Both backgrounds are loaded fresh from the general._picdic folder on each call. _tn1
			// goes to the selected button and _tn2 to all the others.
			_tn1.Initialize(mostCurrent._general._picdic,"but_blue_normal.9x.bmp");
			_tn2.Initialize(mostCurrent._general._picdic,"but_blue_focused_pressed.9.bmp");
			_bc = 0;
			// Uncheck every button and give it the unselected background
			{
				final int limit27 = _allbutton.length-1;
				_bc = 0 ;
				for (;_bc <= limit27;_bc++) {
					_allbutton[_bc].setChecked(Common.False);
					_allbutton[_bc].SetBackgroundImageNew((_tn2.getObject()));
				}
			};
			// This is set after the loop so it overrides the reset if the pressed button is also
			// in _allbutton.
			_thisbutton.SetBackgroundImageNew((_tn1.getObject()));
			_thisbutton.setChecked(Common.True);
			// Open the screen that matches the button's caption
			switch (BA.switchObjectToInt(_intext.getTextOn(),"الحسابات","الاعدادات","المبيعات","المشتروات","المخازن","اختصارات")) {
			case 0: {
				// The activity is started from the process-level BA when one exists, and otherwise
				// from the BA passed in.
				Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,mostCurrent._accounts.getObject());
				break; }
			case 1: {
				Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,mostCurrent._options.getObject());
				break; }
			case 2: {
				Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,mostCurrent._sales.getObject());
				break; }
			case 3: {
				Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,mostCurrent._purchase.getObject());
				break; }
			case 4: {
				Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,mostCurrent._stores.getObject());
				break; }
			case 5: {
				Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,mostCurrent._shortcuts.getObject());
				break; }
			}
		;
		};
		return "";
	}
	/**
	 * Unlike _swithmainbuttons, this version has no initialization check and changes no
	 * backgrounds. It unchecks every button, shows the layout named by _intext, and then starts
	 * main.
	 */
	public static String  _swithmainbuttons2(BA _ba,ActivityWrapper _activs,CompoundButtonWrapper.ToggleButtonWrapper _thisbutton,CompoundButtonWrapper.ToggleButtonWrapper _intext,CompoundButtonWrapper.ToggleButtonWrapper[] _allbutton) throws Exception{
		CompoundButtonWrapper.ToggleButtonWrapper _tb = null;
		int _bc = 0;
		_tb = new CompoundButtonWrapper.ToggleButtonWrapper();
		_bc = 0;
		{
			final int limit3 = _allbutton.length-1;
			_bc = 0 ;
			for (;_bc <= limit3;_bc++) {
				_allbutton[_bc].setChecked(Common.False);
			}
		};
		// The button's tag holds the name of the layout to show
		_activs.LoadLayout(BA.ObjectToString(_intext.getTag()),_ba);
		// The layout name is recorded in main's _lyout before main is started.
		mostCurrent._main._lyout = BA.ObjectToString(_intext.getTag());
		Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,mostCurrent._main.getObject());
		return "";
	}
	// Inserts the "." separators of an IP address while the user types; only acts when text was added, not deleted
	public static String  _toipformat(BA _ba,EditTextWrapper _txt,String _chk,String _digits) throws Exception{
		if (_chk.length()<_digits.length()) { 
			// A dot follows each octet of three digits up to the fourth octet: typing 1,9,2 gives
			// "192.", then 1,6,8 gives "192.168.". A shorter octet ends with the dot the user types.
			if (_digits.length()-_digits.lastIndexOf(".")-1==3 && _digits.split("\\.",-1).length<4) { 
				_txt.setText(BA.ObjectToCharSequence(_txt.getText()+"."));
				// The caret is moved to the end so typing continues after the inserted dot.
				_txt.setSelectionStart(_txt.getText().length());
			};
		};
		return "";
	}
}
