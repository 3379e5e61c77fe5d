/*
 * Builds SQL text from table names, field-name/value arrays and tagged EditText fields, runs it on
 * the main database held by the general module, and falls back to the style module's database when
 * a statement fails there. Field names come from view tags of the form "Field=Name#", which
 * _splithashtag parses and _buildsqlcondition, _setmax, _setnext and _setprev reuse. Values are
 * quoted by _formatvalues before they are inserted into statements. Failures are mostly recorded
 * with setLastException and turned into empty, zero or false results instead of being thrown.
 * Shared state is the static table-name array and the last statement text, which _process_globals
 * must set up before _fillmaintabels runs.
 */
package com.Galrizo.mobile;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.util.Arrays;

public class sqlplus {
    /**
     * Single instance whose module references (_general, _stylemdl) give every static method its
     * main and fallback database handles.
     */
    private static sqlplus mostCurrent = new sqlplus();
    /**
     * Twenty-four table names; _process_globals creates and blanks the array, and _fillmaintabels
     * fills it.
     */
    public static String[] _maintabels = null;
    /**
     * Holds the last statement that _getrows ran without throwing.
     */
    public static String _sqstatment = "";
    public Common __c = null;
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
    public stylemdl _stylemdl = null;

    /**
     * A code module has no instance object to hand out, so this always throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * When no connection is passed, the main database is used.
     */
    public static String _add(BA _ba, String _tbl, String[] _fieldsname, String[] _fieldsvalue, SQL _sql1)
            throws Exception {
        if (_sql1 == null) {
            _sql1 = mostCurrent._general._sql1;
        }
        String _sqlstatement = "insert into " + _tbl + " ";
        String _fiald = "(";
        String _vl = "(";
        // Pairs names and values by index and skips entries whose name is empty. For example,
        // names ["a","","b"] with values ["1","x","y"] give "insert into T ([a],[b]) values
        // (1,'y')".
        for (int _i = 0; _i <= _fieldsname.length - 1; _i++) {
            if (!_fieldsname[_i].equals("")) {
                // A comma is added only after the first kept field, so skipped names never leave
                // an empty slot or a stray separator.
                if (!_fiald.equals("(")) {
                    _fiald = _fiald + ",";
                    _vl = _vl + ",";
                }
                _fiald = _fiald + "[" + _fieldsname[_i] + "]";
                _vl = _vl + _formatvalues(_ba, _fieldsvalue[_i]);
            }
        }
        _fiald = _fiald + ") values ";
        _vl = _vl + ")";
        _sqlstatement = _sqlstatement + _fiald + _vl;
        // A failed insert is logged and then retried on the style database; if the retry fails
        // too, its exception reaches the caller.
        try {
            _sql1.ExecNonQuery(_sqlstatement);
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("227131929", BA.ObjectToString(Common.LastException(_ba)), 0);
            // fall back to the style database
            mostCurrent._stylemdl._sqlstyle.ExecNonQuery(_sqlstatement);
        }
        return "";
    }

    /**
     * Returns the Auth_Value row for the current user with Auth_Type 4 when the tag is "RcvFrm",
     * "Give" or "Casher", and "1" for any other tag.
     */
    public static String _authanticated_casher(BA _ba, String _tag) throws Exception {
        SQL.CursorWrapper _rs = new SQL.CursorWrapper();
        String _auth_type;
        switch (BA.switchObjectToInt(_tag, "RcvFrm", "Give", "Casher")) {
            case 0:
            case 1:
            case 2:
                // A failed query is only recorded, which leaves _rs uninitialized; the GetString
                // below then throws and the result becomes "0".
                try {
                    String _sqlstatment = "select Auth_Value from Authintications where usr="
                            + BA.NumberToString(mostCurrent._general._usr) + " and Auth_Type ="
                            + BA.NumberToString(4);
                    _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            mostCurrent._general._sql1.ExecQuery(_sqlstatment));
                    _rs.setPosition(0);
                } catch (Exception e) {
                    (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
                }
                try {
                    _auth_type = _rs.GetString("Auth_Value");
                } catch (Exception e) {
                    (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
                    _auth_type = "0";
                }
                break;
            default:
                _auth_type = "1";
                break;
        }
        return _auth_type;
    }

    /**
     * Same lookup as _authanticated_casher with Auth_Type 25 and no tag check. Here the query
     * itself is not guarded, so only a missing row or a failed read falls back to "0".
     */
    public static String _authanticated_tacker(BA _ba) throws Exception {
        String _sqlstatment = "select Auth_Value from Authintications where usr="
                + BA.NumberToString(mostCurrent._general._usr) + " and Auth_Type =" + BA.NumberToString(25);
        SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._general._sql1.ExecQuery(_sqlstatment));
        _rs.setPosition(0);
        String _auth_type;
        try {
            _auth_type = _rs.GetString("Auth_Value");
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            _auth_type = "0";
        }
        return _auth_type;
    }

    /**
     * Returns the text " FROM <tbl> Where <other> and f1= v1 And f2= v2 ...", built from the
     * fields whose tag names a column. Callers put SELECT, delete, Min or Max in front of it.
     */
    public static String _buildsqlcondition(BA _ba, String _tbl, EditTextWrapper[] _fnds, String _other)
            throws Exception {
        String _sql1 = "";
        String[] _fldnm = new String[_fnds.length];
        Arrays.fill(_fldnm, "");
        String[] _fldvl = new String[_fnds.length];
        Arrays.fill(_fldvl, "");
        // the fields with a tag fill the first _n places; the others are left out
        int _n = 0;
        for (int _i = 0; _i <= _fnds.length - 1; _i++) {
            // Fields that are uninitialized, or whose tag yields no name, add nothing. The ones
            // kept fill slots 0 to _n-1, so a blank slot 0 means no field condition at all.
            if (_fnds[_i].IsInitialized()
                    && !_splithashtag(_ba, BA.ObjectToString(_fnds[_i].getTag()), "").equals("")) {
                _fldnm[_n] = _splithashtag(_ba, BA.ObjectToString(_fnds[_i].getTag()), "");
                _fldvl[_n] = _fnds[_i].getText();
                _n++;
            }
        }
        String _from = " FROM " + _tbl + " Where ";
        // " and " joins the extra condition to the field conditions only when both are present.
        if (!_other.equals("")) {
            _from = _from + _other;
            if (!_fldnm[0].equals("")) {
                _from = _from + " and ";
            }
        }
        if (!_fldnm[0].equals("")) {
            for (int _i = 0; _i <= _n - 1; _i++) {
                // Each value goes through _formatvalues, so a field holding 12 gives "Qty= 12" and
                // a field holding ab gives "Name= 'ab'".
                _sql1 = _sql1 + _fldnm[_i] + "= " + _formatvalues(_ba, _fldvl[_i]);
                if (_i < _n - 1) {
                    _sql1 = _sql1 + " And ";
                }
            }
        }
        return _from + _sql1;
    }

    /**
     * Deletes the rows that match the tagged fields of _fnds. With no extra condition, the tagged
     * fields alone decide which rows go.
     */
    public static String _delete(BA _ba, String _tbl, EditTextWrapper[] _fnds, SQL _sql1) throws Exception {
        String _sqlst = " delete  " + _buildsqlcondition(_ba, _tbl, _fnds, "");
        // A failure on the given connection is retried on the style database; a second failure is
        // only recorded, so this method never throws from execution.
        try {
            _sql1.ExecNonQuery(_sqlst);
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            try {
                mostCurrent._stylemdl._sqlstyle.ExecNonQuery(_sqlst);
            } catch (Exception styleError) {
                (_ba.processBA == null ? _ba : _ba.processBA).setLastException(styleError);
            }
        }
        return "";
    }

    /**
     * Opens the main database first if needed, so the main connection can serve as the default
     * when _sql is null.
     */
    public static String _delete2(BA _ba, String _tbl, String[] _fnds, String[] _vl, SQL _sql) throws Exception {
        if (!mostCurrent._general._sql1.IsInitialized()) {
            mostCurrent._general._initialdatabase(_ba);
        }
        if (_sql == null) {
            _sql = mostCurrent._general._sql1;
        }
        String _sqlst = "Delete From " + _tbl + " where ";
        String _condition = "";
        // _fnds and _vl are parallel: names ["no","tp"] with values ["5","x"] give "no = 5 And tp
        // = 'x'".
        for (int _i = 0; _i <= _fnds.length - 1; _i++) {
            _condition = _condition + _fnds[_i] + " = " + _formatvalues(_ba, _vl[_i]);
            if (_i < _fnds.length - 1) {
                _condition = _condition + " And ";
            }
        }
        // Unlike _delete, this runs without a fallback, so a failure reaches the caller.
        _sql.ExecNonQuery(_sqlst + _condition);
        return "";
    }

    /**
     * Reads the first column of the first row as a number, whatever the column is called; if that
     * read fails, for instance on an empty result, it returns 0.0.
     */
    public static double _execsql_return_number(BA _ba, String _stat) throws Exception {
        SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._general._sql1.ExecQuery(_stat));
        _rs.setPosition(0);
        double _result;
        try {
            _result = _rs.GetDouble(_rs.GetColumnName(0));
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            _result = 0.0;
        }
        // The cursor is closed here; _execsql_return_string does not close its cursor.
        _rs.Close();
        return _result;
    }

    /**
     * String form of _execsql_return_number, which gives "" when the read fails.
     */
    public static String _execsql_return_string(BA _ba, String _stat) throws Exception {
        SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._general._sql1.ExecQuery(_stat));
        _rs.setPosition(0);
        String _result;
        try {
            _result = _rs.GetString(_rs.GetColumnName(0));
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            _result = "";
        }
        return _result;
    }

    /**
     * True when _getrows2 finds at least one row where every given field equals its value.
     */
    public static boolean _exist(BA _ba, String _tbl, String[] _fnds, String[] _vl, SQL _sql) throws Exception {
        return _getrows2(_ba, _tbl, _fnds, _vl, _sql).getRowCount() > 0;
    }

    /**
     * Runs a statement without throwing. A failure is retried on the style database, and a second
     * failure is only recorded, so callers cannot tell whether it ran.
     */
    public static String _exutesql(BA _ba, String _sqlst, SQL _sql1) throws Exception {
        try {
            _sql1.ExecNonQuery(_sqlst);
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            try {
                mostCurrent._stylemdl._sqlstyle.ExecNonQuery(_sqlst);
            } catch (Exception styleError) {
                (_ba.processBA == null ? _ba : _ba.processBA).setLastException(styleError);
            }
        }
        return "";
    }

    /**
     * Expects _process_globals to have created the 24-slot array first; otherwise the first store
     * throws.
     */
    public static String _fillmaintabels(BA _ba) throws Exception {
        _maintabels[0] = "area";
        _maintabels[1] = "Authintications";
        _maintabels[2] = "Banks";
        _maintabels[3] = "Cashers";
        _maintabels[4] = "CatgrGrps";
        _maintabels[5] = "Clints";
        _maintabels[6] = "ClTyp";
        _maintabels[7] = "Currincy";
        _maintabels[8] = "dealers";
        _maintabels[9] = "Detailes";
        _maintabels[10] = "indx1";
        _maintabels[11] = "indx2";
        _maintabels[12] = "indx3";
        _maintabels[13] = "indx4";
        _maintabels[14] = "indx5";
        _maintabels[15] = "PhoneBook";
        _maintabels[16] = "PrdUnt";
        _maintabels[17] = "Prodects";
        _maintabels[18] = "Stores";
        _maintabels[19] = "SubUnits";
        _maintabels[20] = "Tackers";
        _maintabels[21] = "User2";
        _maintabels[22] = "Users";
        _maintabels[23] = "CostCenters";
        return "";
    }

    /**
     * Numbers pass through unquoted. Any other text is wrapped in single quotes, with embedded
     * quotes doubled: O'Neil becomes 'O''Neil'.
     */
    public static String _formatvalues(BA _ba, String _vl) throws Exception {
        try {
            if (!Common.IsNumber(_vl)) {
                // Surrounding $ signs are removed before quoting, which lets a caller force text
                // that looks like a number to be quoted: "$12$" is not a number, so it becomes
                // '12'.
                if (_vl.startsWith("$") && _vl.endsWith("$")) {
                    _vl = _vl.substring(1, _vl.length() - 1);
                }
                _vl = "'" + _vl.replace("'", "''") + "'";
            }
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
        }
        return _vl;
    }

    /**
     * Looks up the account number of the row whose column _w equals _vl. Banks store it in "acnt"
     * and every other table in "AcntNo"; a missing row or failed query gives "".
     */
    public static String _getaccount(BA _ba, String _tbl, String _w, String _vl) throws Exception {
        String _field1;
        if (_tbl.toLowerCase().equals("banks")) {
            _field1 = "acnt";
        } else {
            _field1 = "AcntNo";
        }
        String _sql = " select " + _field1 + " from  " + _tbl + " where " + _w + " = ?";
        String _result;
        try {
            SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    mostCurrent._general._sql1.ExecQuery2(_sql, new String[] { _vl }));
            _rs.setPosition(0);
            _result = _rs.GetString(_field1);
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            _result = "";
        }
        return _result;
    }

    public static String[][] _getcoltypes(BA _ba, String _tbl) throws Exception {
        String[][] _vl = new String[99][];
        for (int _row = 0; _row < _vl.length; _row++) {
            _vl[_row] = new String[2];
            Arrays.fill(_vl[_row], "");
        }
        SQL.CursorWrapper _r = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._general._sql1.ExecQuery("PRAGMA table_info(" + _tbl + ")"));
        int _i;
        int _limit = _r.getRowCount() - 1;
        // Row i of the cursor fills slot i, so a table with more than 99 columns would run past
        // the array.
        for (_i = 0; _i <= _limit; _i++) {
            _r.setPosition(_i);
            _vl[_i][0] = _r.GetString("name");
            _vl[_i][1] = _r.GetString("type");
        }
        // Continues from the first slot not filled above and blanks every slot up to 98, even
        // though they were already blanked when the array was created.
        for (; _i <= _vl.length - 1; _i++) {
            _vl[_i][0] = "";
            _vl[_i][1] = "";
        }
        return _vl;
    }

    /**
     * Returns the currincy of the indx5 row whose level5 equals the account; a missing row or
     * failed query gives "".
     */
    public static String _getcurrency(BA _ba, String _acnt) throws Exception {
        String _sql = " select currincy from indx5 where level5= ?";
        String _result;
        try {
            SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    mostCurrent._general._sql1.ExecQuery2(_sql, new String[] { _acnt }));
            _rs.setPosition(0);
            _result = _rs.GetString("currincy");
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            _result = "";
        }
        return _result;
    }

    /**
     * Returns the Smpl of the Currincy row whose no equals the given value, or "" on failure.
     */
    public static String _getcurrencysmpl(BA _ba, String _acnt) throws Exception {
        String _sql = " select Smpl from Currincy where no= ?";
        String _result;
        try {
            SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    mostCurrent._general._sql1.ExecQuery2(_sql, new String[] { _acnt }));
            _rs.setPosition(0);
            _result = _rs.GetString("Smpl");
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            _result = "";
        }
        return _result;
    }

    /**
     * Returns max(_fld) + _plus as whole-number text without grouping: a maximum of 41 with _plus
     * 1 gives "42".
     */
    public static String _getmax(BA _ba, String _fld, String _tbl, int _plus) throws Exception {
        String _sql = " select max(" + _fld + ")   as MX from " + _tbl;
        SQL.CursorWrapper _r;
        // When the main database rejects the query, it is run on the style database instead,
        // unguarded, so a second failure reaches the caller.
        try {
            _r = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    mostCurrent._general._sql1.ExecQuery(_sql));
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            _r = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    mostCurrent._stylemdl._sqlstyle.ExecQuery(_sql));
        }
        _r.setPosition(0);
        String _field1 = _r.GetColumnName(0);
        _field1 = _r.GetString(_field1);
        // NumberFormat2 with zero fraction digits and grouping off gives plain integer text for
        // the next key.
        return Common.NumberFormat2(mostCurrent._general._cdbl(_ba, _field1) + _plus, 0, 0, 0, false);
    }

    /**
     * Defaults read "name" by "no"; the lookup value is bound as a parameter, and a missing row
     * gives "".
     */
    public static String _getname(BA _ba, String _tbl, String _no, String _colnm, String _colno) throws Exception {
        if (_colnm.equals("")) {
            _colnm = "name";
        }
        if (_colno.equals("")) {
            _colno = "no";
        }
        String _sql = " select " + _colnm + "  from " + _tbl + "   where " + _colno + "   = ?";
        SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._general._sql1.ExecQuery2(_sql, new String[] { _no }));
        _rs.setPosition(0);
        String _fldnm = _rs.GetColumnName(0);
        String _result;
        try {
            _result = _rs.GetString(_fldnm);
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            _result = "";
        }
        return _result;
    }

    /**
     * An empty number or the text "null" counts as valid and leaves the text box unchanged.
     */
    public static boolean _getname2(BA _ba, String _no, EditTextWrapper _txt, String _tbl, String _colnm,
            String _colno) throws Exception {
        if (_no.equals("")) {
            return true;
        } else if (_no.equals("null")) {
            return true;
        } else {
            if (_colnm.equals("")) {
                _colnm = "name";
            }
            if (_colno.equals("")) {
                _colno = "no";
            }
            String _pzd;
            // For indx5 the currency column is selected too, but only the first column, the name,
            // is written to _txt.
            if (_tbl.equals("indx5")) {
                _pzd = ", currincy ";
            } else {
                _pzd = "";
            }
            String _sql = " select " + _colnm + _pzd + "  from " + _tbl + "   where " + _colno + "   = ?";
            SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    mostCurrent._general._sql1.ExecQuery2(_sql, new String[] { _no }));
            _rs.setPosition(0);
            String _fldnm = _rs.GetColumnName(0);
            // A failed read, such as no matching number, shows a message box and reports false, so
            // the caller can reject the entry.
            try {
                _txt.setText(BA.ObjectToCharSequence(_rs.GetString(_fldnm)));
                return true;
            } catch (Exception e) {
                (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
                mostCurrent._general._msgboxx(_ba,
                        " \u0631\u0642\u0645  \u063a\u064a\u0631 \u0635\u062d\u064a\u062d");
                return false;
            }
        }
    }

    /**
     * Reverse of _getname2: finds the number for a name and writes it to _txt. A text box holding
     * "null" is cleared and accepted.
     */
    public static boolean _getno(BA _ba, String _nm, EditTextWrapper _txt, String _tbl, String _clnnm, String _fld)
            throws Exception {
        if (_txt.getText().equals("null")) {
            _txt.setText(BA.ObjectToCharSequence(""));
            return true;
        } else if (_nm.equals("")) {
            return true;
        } else {
            String _pzd = _tbl.equals("indx5") ? ", currincy " : "";
            if (_clnnm.equals("")) {
                _clnnm = "name";
            }
            if (_fld.equals("")) {
                _fld = "no";
            }
            // The name is compared with LIKE, not =, so % and _ in the typed name act as wildcards
            // and the first matching row wins; single quotes are doubled before the name is
            // embedded.
            String _sql = " select " + _fld + _pzd + "  from " + _tbl + " As Nm where " + _clnnm + " like '"
                    + _nm.replace("'", "''") + "'";
            SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    mostCurrent._general._sql1.ExecQuery(_sql));
            _rs.setPosition(0);
            String _fldnm = _rs.GetColumnName(0);
            try {
                _txt.setText(BA.ObjectToCharSequence(_rs.GetString(_fldnm)));
                return true;
            } catch (Exception e) {
                (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
                mostCurrent._general._msgboxx(_ba,
                        " \u0627\u0633\u0645  \u063a\u064a\u0631 \u0635\u062d\u064a\u062d");
                return false;
            }
        }
    }

    /**
     * Selects every column of the rows that match the tagged fields plus _other, using the main
     * database when _sql is null.
     */
    public static SQL.CursorWrapper _getrows(BA _ba, String _table, EditTextWrapper[] _edts, SQL _sql,
            String _other) throws Exception {
        SQL.CursorWrapper _rs = new SQL.CursorWrapper();
        if (_sql == null) {
            _sql = mostCurrent._general._sql1;
        }
        // The table name is lower-cased before matching, so "Rceiving" or "Give" in any case also
        // get the extra filter.
        switch (BA.switchObjectToInt(_table.toLowerCase(), "rceiving", "give")) {
            case 0:
            case 1:
                if (!_other.equals("")) {
                    _other = _other + " and ";
                }
                // Rows of these two tables are kept only when cashno is nonzero, joined with " and
                // " to any condition the caller passed.
                _other = _other + " cashno <>0   ";
                break;
            default:
                break;
        }
        String _sql1 = "SELECT * " + _buildsqlcondition(_ba, _table, _edts, _other);
        try {
            _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    _sql.ExecQuery(_sql1));
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            // A failure is retried on the style database; if that also fails, the first exception
            // is rethrown and _sqstatment keeps its previous text.
            try {
                _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        mostCurrent._stylemdl._sqlstyle.ExecQuery(_sql1));
            } catch (Exception styleError) {
                (_ba.processBA == null ? _ba : _ba.processBA).setLastException(styleError);
                throw e;
            }
        }
        _sqstatment = _sql1;
        return _rs;
    }

    /**
     * Parallel arrays: each _fnds[i] must equal the formatted _vl[i], and every condition must
     * hold.
     */
    public static SQL.CursorWrapper _getrows2(BA _ba, String _tbl, String[] _fnds, String[] _vl, SQL _sql)
            throws Exception {
        if (_sql == null) {
            _sql = mostCurrent._general._sql1;
        }
        String _sql1 = "SELECT * FROM " + _tbl + " Where ";
        String _condition = "";
        for (int _i = 0; _i <= _fnds.length - 1; _i++) {
            _condition = _condition + _fnds[_i] + "= " + _formatvalues(_ba, _vl[_i]);
            if (_i < _fnds.length - 1) {
                _condition = _condition + " And ";
            }
        }
        _sql1 = _sql1 + _condition;
        SQL.CursorWrapper _rs;
        try {
            _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    _sql.ExecQuery(_sql1));
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            // The style-database retry is unguarded, so its failure reaches the caller.
            _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    mostCurrent._stylemdl._sqlstyle.ExecQuery(_sql1));
        }
        return _rs;
    }

    /**
     * Returns null instead of throwing when the query fails, so callers must check for null before
     * using the cursor.
     */
    public static SQL.CursorWrapper _getrowsbysql(BA _ba, String _sql, SQL _sql1) throws Exception {
        SQL.CursorWrapper _rs;
        try {
            _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    _sql1.ExecQuery(_sql));
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            _rs = null;
        }
        return _rs;
    }

    /**
     * Returns the latest date_time in the table as SQLite datetime text. A fixed timestamp is used
     * when the table has no rows or the query fails.
     */
    public static String _maxtabledate(BA _ba, String _tbl) throws Exception {
        String _mxdate;
        try {
            _mxdate = _execsql_return_string(_ba, "select max(datetime(date_time)) as mx from  " + _tbl);
            if (_mxdate.equals("")) {
                _mxdate = "2020-01-31 22:02:54";
            }
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("227721735", BA.ObjectToString(Common.LastException(_ba)), 0);
            _mxdate = "2020-01-31 22:02:54";
        }
        return _mxdate;
    }

    /**
     * Returns the largest key among rows whose date_time equals _date. SubUnits keeps its key in
     * "Key", every other table in "KEYX", and a failed read gives 0.0.
     */
    public static double _maxtablekey(BA _ba, String _tbl, String _date) throws Exception {
        String _keyfld;
        if (_tbl.toLowerCase().equals("subunits")) {
            _keyfld = "Key";
        } else {
            _keyfld = "KEYX";
        }
        // Both sides go through datetime(), so _date can be in any form julianday accepts and
        // still matches the stored format.
        return _execsql_return_number(_ba, "select max(" + _keyfld + ") as mx from  " + _tbl
                + " where  datetime( date_time) =datetime(julianday('" + _date + "'))");
    }

    /**
     * Resets the shared state; it must run before _fillmaintabels, which writes into the array
     * created here.
     */
    public static String _process_globals() throws Exception {
        _maintabels = new String[24];
        Arrays.fill(_maintabels, "");
        _sqstatment = "";
        return "";
    }

    /**
     * Wraps the value in double quotes (character 34): abc becomes "abc".
     */
    public static String _qtion(BA _ba, String _vl) throws Exception {
        return BA.ObjectToString(Common.Chr(34)) + _vl + BA.ObjectToString(Common.Chr(34));
    }

    /**
     * Swaps the value found after "<hint>=" for _val, so "Field=Price#" with hint "" and _val
     * "Cost" becomes "Field=Cost#".
     */
    public static String _replacehashtag(BA _ba, String _tag, String _hint, String _val) throws Exception {
        return _tag.replace(_splithashtag(_ba, _tag, _hint), _val);
    }

    /**
     * Fills _txt with the exchange rate of a currency number: the stored Value for a non-local
     * currency, and 1 for the local one.
     */
    public static String _setcurrencyvalue(BA _ba, String _acnt, EditTextWrapper _txt) throws Exception {
        try {
            // _cdbl turns the account text into a number before it is embedded in the query.
            String _sq = "select Value,local from Currincy  where no ="
                    + BA.NumberToString(mostCurrent._general._cdbl(_ba, _acnt));
            SQL.CursorWrapper _cursor2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                    new SQL.CursorWrapper(), mostCurrent._general._sql1.ExecQuery(_sq));
            BA.NumberToString(_cursor2.getRowCount());
            _cursor2.setPosition(0);
            if (_cursor2.GetDouble("Local").doubleValue() != 1.0) {
                _txt.setText(BA.ObjectToCharSequence(_cursor2.GetDouble("Value")));
            } else {
                _txt.setText(BA.ObjectToCharSequence(Integer.valueOf(1)));
            }
            // An empty or zero rate is replaced by 1, so callers that multiply by it never get
            // zero.
            if (_txt.getText().equals("") || _txt.getText().equals("0")) {
                _txt.setText(BA.ObjectToCharSequence("1"));
            }
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            _txt.setText(BA.ObjectToCharSequence(Integer.valueOf(1)));
            Common.LogImpl("229032468", BA.ObjectToString(Common.LastException(_ba)), 0);
        }
        return "";
    }

    /**
     * "RcvFrm" and "Give" take a text from the get or give column of Detailes. "GetChick" and
     * "Givechick" build a fixed text ending in the account name, and any other value returns "".
     */
    public static String _setdetails(BA _ba, String _get, EditTextWrapper _acntnm) throws Exception {
        String _det = "";
        switch (BA.switchObjectToInt(_get, "RcvFrm", "Give", "GetChick", "Givechick")) {
            case 0:
            case 1: {
                // Rows are ordered by KEYX and scanned from the end, so the newest entry with a
                // value is used.
                String _sql = "select " + (_get.equals("RcvFrm") ? "get" : "give") + " from Detailes order by KEYX ";
                SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                        new SQL.CursorWrapper(), mostCurrent._general._sql1.ExecQuery(_sql));
                // take the last row that holds a value
                for (int _i = _rs.getRowCount() - 1; _i >= 0; _i--) {
                    _rs.setPosition(_i);
                    String _fldnm = _rs.GetColumnName(0);
                    try {
                        _det = _rs.GetString(_fldnm);
                    } catch (Exception e) {
                        (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
                        // A failed read sets a single space, which also stops the scan.
                        _det = " ";
                    }
                    if (_det != null) {
                        break;
                    }
                }
                break;
            }
            case 2:
                _det = "\u0644\u0643\u0645 \u0645\u0642\u0627\u0628\u0644 \u0634\u064a\u0643 \u0639\u0644\u0649 "
                        + _acntnm.getText();
                break;
            case 3:
                _det = "\u0639\u0644\u064a\u0643\u0645 \u0645\u0642\u0627\u0628\u0644 \u0634\u064a\u0643 \u0639\u0644\u0649 "
                        + _acntnm.getText();
                break;
            default:
                break;
        }
        return _det;
    }

    /**
     * Sets _txt to the next free value of the field its tag names, in the table named by the
     * label's tag: _getmax plus _i. Nothing happens when _txt is uninitialized.
     */
    public static String _setmax(BA _ba, EditTextWrapper _txt, LabelWrapper _tb1, int _i) throws Exception {
        if (_txt.IsInitialized()) {
            _txt.setText(BA.ObjectToCharSequence(_getmax(_ba, _splithashtag(_ba, BA.ObjectToString(_txt.getTag()), ""),
                    BA.ObjectToString(_tb1.getTag()), _i)));
        }
        return "";
    }

    /**
     * Like _setmax, but only rows whose DocType matches _txt2's text with LIKE are counted.
     */
    public static String _setmax2(BA _ba, EditTextWrapper _txt, LabelWrapper _tb1, EditTextWrapper _txt2, int _i)
            throws Exception {
        String _sql = " select max(" + _splithashtag(_ba, BA.ObjectToString(_txt.getTag()), "") + ")   as MX from "
                + BA.ObjectToString(_tb1.getTag()) + " where DocType like '" + _txt2.getText().replace("'", "''")
                + "'";
        SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._general._sql1.ExecQuery(_sql));
        _rs.setPosition(0);
        String _fldnm = _rs.GetColumnName(0);
        // A null maximum, as on an empty match, fails here and falls back to "0", so the first
        // number becomes _i.
        try {
            _txt.setText(BA.ObjectToCharSequence(_rs.GetString(_fldnm)));
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            _txt.setText(BA.ObjectToCharSequence("0"));
        }
        // Adds _i and then reformats as plain integer text: a maximum of "17" with _i 1 becomes
        // 18.0, then "18".
        _txt.setText(BA.ObjectToCharSequence(Double.valueOf(mostCurrent._general._cdbl(_ba, _txt.getText()) + _i)));
        _txt.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_txt.getText()), 0, 0, 0, false)));
        return "";
    }

    public static String _setmax3(BA _ba, EditTextWrapper _txt, LabelWrapper _tb1, EditTextWrapper[] _edt, int _i)
            throws Exception {
        String _filds = "";
        // Only fields with text add a condition, and " and " goes in only between two present
        // conditions. For example, tag "Field=Br#" with 2 and tag "Field=Tp#" with S give "Br=2
        // and Tp='S'".
        for (int _ii = 0; _ii <= _edt.length - 1; _ii++) {
            if (!_filds.equals("") && !_edt[_ii].getText().equals("")) {
                _filds = _filds + " and ";
            }
            if (!_edt[_ii].getText().equals("")) {
                _filds = _filds + _splithashtag(_ba, BA.ObjectToString(_edt[_ii].getTag()), "") + "="
                        + _formatvalues(_ba, _edt[_ii].getText());
            }
        }
        // With no filled fields the maximum is taken over the whole table, with no where clause.
        String _sql = " select max(" + _splithashtag(_ba, BA.ObjectToString(_txt.getTag()), "") + ")   as MX from "
                + BA.ObjectToString(_tb1.getTag()) + (_filds.equals("") ? "" : " where " + _filds);
        SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._general._sql1.ExecQuery(_sql));
        _rs.setPosition(0);
        String _fldnm = _rs.GetColumnName(0);
        try {
            _txt.setText(BA.ObjectToCharSequence(_rs.GetString(_fldnm)));
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            _txt.setText(BA.ObjectToCharSequence("0"));
        }
        _txt.setText(BA.ObjectToCharSequence(Double.valueOf(mostCurrent._general._cdbl(_ba, _txt.getText()) + _i)));
        _txt.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_txt.getText()), 0, 0, 0, false)));
        return "";
    }

    /**
     * Moves _txt to the smallest value of its field that is greater than the current one, among
     * rows matching the other fields in _edts2. It returns false when there is none.
     */
    public static boolean _setnext(BA _ba, EditTextWrapper _txt, String _tbl, EditTextWrapper[] _edts2)
            throws Exception {
        // The copy holds one slot fewer than _edts2, so _txt is expected to appear in _edts2
        // exactly once.
        EditTextWrapper[] _edt = new EditTextWrapper[_edts2.length - 1];
        for (int _k = 0; _k < _edt.length; _k++) {
            // Placeholders keep every slot non-null; an uninitialized wrapper is skipped by
            // _buildsqlcondition.
            _edt[_k] = new EditTextWrapper();
        }
        int _j = 0;
        // every field except the one being stepped through
        for (int _i = 0; _i <= _edts2.length - 1; _i++) {
            if (!_edts2[_i].equals(_txt)) {
                _edt[_j] = _edts2[_i];
                _j++;
            }
        }
        String _fld = _splithashtag(_ba, BA.ObjectToString(_txt.getTag()), "");
        // The step condition goes in as the extra condition: for field "No" at 12 it reads "No
        // >12", followed by the other fields' equalities.
        String _sql = " select Min(" + _fld + ")   as NX " + _buildsqlcondition(_ba, _tbl, _edt,
                _fld + " >" + BA.NumberToString(mostCurrent._general._cdbl(_ba, _txt.getText())));
        SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._general._sql1.ExecQuery(_sql));
        _rs.setPosition(0);
        try {
            // Min/Max over no row gives NULL: there is no next (previous) record
            if (_rs.GetString(_rs.GetColumnName(0)) == null) return false;
            _txt.setText(BA.ObjectToCharSequence(_rs.GetString(_rs.GetColumnName(0))));
            return true;
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            return false;
        }
    }

    /**
     * Mirror of _setnext: takes the largest value below the current one, through Max and "<".
     */
    public static boolean _setprev(BA _ba, EditTextWrapper _txt, String _tbl, EditTextWrapper[] _edts2)
            throws Exception {
        EditTextWrapper[] _edt = new EditTextWrapper[_edts2.length - 1];
        for (int _k = 0; _k < _edt.length; _k++) {
            _edt[_k] = new EditTextWrapper();
        }
        int _j = 0;
        // every field except the one being stepped through
        for (int _i = 0; _i <= _edts2.length - 1; _i++) {
            if (!_edts2[_i].equals(_txt)) {
                _edt[_j] = _edts2[_i];
                _j++;
            }
        }
        String _fld = _splithashtag(_ba, BA.ObjectToString(_txt.getTag()), "");
        // With field "No" at 12 this asks for Max(No) where No <12 and the other fields match.
        String _sql = " select Max(" + _fld + ")   as MX " + _buildsqlcondition(_ba, _tbl, _edt,
                _fld + " <" + BA.NumberToString(mostCurrent._general._cdbl(_ba, _txt.getText())));
        SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._general._sql1.ExecQuery(_sql));
        _rs.setPosition(0);
        try {
            // Min/Max over no row gives NULL: there is no next (previous) record
            if (_rs.GetString(_rs.GetColumnName(0)) == null) return false;
            _txt.setText(BA.ObjectToCharSequence(_rs.GetString(_rs.GetColumnName(0))));
            return true;
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            return false;
        }
    }

    /**
     * Fills two autocomplete boxes from one searchlist over _tbl: names go to the first box,
     * numbers to the second. Both use the first box's typeface, centered at size 12 in the general
     * module's text color.
     */
    public static String _setsearch(BA _ba, AutoCompleteEditTextWrapper _getnmtxt,
            AutoCompleteEditTextWrapper _getnotxt, String _tbl, String _f1, String _f2) throws Exception {
        searchlist _srch = new searchlist();
        _srch._initialize(_ba.processBA == null ? _ba : _ba.processBA, _tbl, _f1, _f2);
        _getnmtxt.SetItems2(_ba.processBA == null ? _ba : _ba.processBA, _srch._names, _getnmtxt.getTypeface(),
                Gravity.CENTER, 12.0F, mostCurrent._general._textcolor(_ba));
        _getnotxt.SetItems2(_ba.processBA == null ? _ba : _ba.processBA, _srch._numbers, _getnmtxt.getTypeface(),
                Gravity.CENTER, 12.0F, mostCurrent._general._textcolor(_ba));
        return "";
    }

    /**
     * Reads the value after "<hint>=" and up to the next "#", with "Field" as the default hint and
     * case-insensitive matching. For "Field=Price#Hint=x#" with hint "" it finds "field" at 0,
     * then "=" at 5, and returns the original-case text from 6 to the "#" at 11, "Price".
     */
    public static String _splithashtag(BA _ba, String _tag, String _hint) throws Exception {
        String _value;
        try {
            String _lhint = (_hint.equals("") ? "Field" : _hint).toLowerCase();
            String _ltag = _tag.toLowerCase();
            // A tag holding "<hint>#" right after the key name, with no "=", counts as having no
            // value.
            if (_ltag.contains(_lhint + "#")) {
                _value = "";
            } else {
                int _i = _ltag.indexOf(_lhint);
                if (_i != -1) {
                    int _x = _ltag.indexOf("=", _i) + 1;
                    // When no "#" follows, indexOf gives -1 and substring throws; the catch below
                    // turns that into "".
                    _value = _tag.substring(_x, _ltag.indexOf("#", _x));
                } else {
                    _value = "";
                }
            }
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            _value = "";
        }
        return _value;
    }

    /**
     * True when CostCenters has any row; the cursor is closed before returning.
     */
    public static boolean _therecostcntrs(BA _ba) throws Exception {
        SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mostCurrent._general._sql1.ExecQuery("select * from CostCenters "));
        boolean _result = _rs.getRowCount() > 0;
        _rs.Close();
        return _result;
    }

    /**
     * True when any product has Exp1 = 1; a query failure, such as a missing column, gives false.
     */
    public static boolean _thereexp(BA _ba) throws Exception {
        try {
            SQL.CursorWrapper _cc = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    mostCurrent._general._sql1.ExecQuery("select Exp1 from Prodects where Exp1 =1"));
            return _cc.getRowCount() > 0;
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            return false;
        }
    }

    /**
     * True when any product has SERNO = 1, and false when the query fails.
     */
    public static boolean _thereserial(BA _ba) throws Exception {
        try {
            SQL.CursorWrapper _cc = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    mostCurrent._general._sql1.ExecQuery("select SERNO from Prodects where SERNO =1"));
            return _cc.getRowCount() > 0;
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            return false;
        }
    }

    /**
     * Brings the main database up to the expected schema: it creates missing tables and then adds
     * columns with ALTER TABLE. Each statement goes through _exutesql, so an ALTER that fails, for
     * example because the column already exists, is retried on the style database and then
     * ignored. This lets the method run on every start.
     */
    public static String _updatedatabase(BA _ba) throws Exception {
        // Document tables that each receive the ErrorDisc and Trans columns in the loop further
        // down.
        String[] _dt = new String[12];
        Arrays.fill(_dt, "");
        SQL _sql = mostCurrent._general._sql1;
        _dt[0] = "inventory1";
        _dt[1] = "Rceiving";
        _dt[2] = "Give";
        _dt[3] = "Rec";
        _dt[4] = "GetChick";
        _dt[5] = "GivChik";
        _dt[6] = "inventory2";
        _dt[7] = "Rec2";
        _dt[8] = "ClintsOrders";
        _dt[9] = "reports";
        _dt[10] = "OptionsAndroid";
        _dt[11] = "conoptions";
        // "where 1=2" selects no rows, so these copy only the columns of Rec and Inventory1 into
        // empty tables.
        _exutesql(_ba, "create table if  not EXISTS Rec2 as select * from Rec where 1=2 ", _sql);
        _exutesql(_ba, "create table if  not EXISTS Inventory2 as select * from Inventory1 where 1=2 ", _sql);
        _exutesql(_ba,
                "create table if  not EXISTS AndrOperations   ( OpNo number null,operation varchar null,DocNo number null,DateTime date null,OpCase varchar null,Usr varchar null,Discription varchar null) ",
                _sql);
        _exutesql(_ba,
                "create table if  not EXISTS Actions2 (Usr varchar null,DocTp varchar null,DateTime real,Action Varchar null,DocNo varchar null) ",
                _sql);
        // Actions2 is also created in the style database, so the fallback path of _exutesql finds
        // it there.
        _exutesql(_ba,
                "create table if  not EXISTS Actions2 (Usr varchar null,DocTp varchar null,DateTime real,Action Varchar null,DocNo varchar null) ",
                mostCurrent._stylemdl._sqlstyle);
        _exutesql(_ba, "create table if  not EXISTS Options3  (OPTN    varchar null,VLU varchar null,USR varchar null) ",
                _sql);
        _exutesql(_ba,
                "create table if  not EXISTS Totals   ( KeyX number null,Acnt Varchar null, AcntNm varchar null, Nom number null,Rec number null,Rcv number null,Giv number null,RcvChk number null,GivChk number null,Sal number null,SalBck number null,Purch number null,PurchBck number null,GetStr number null,GivStr number null,Ttl number null,Other1 number null,Other2 number null,  OtherChar1 varchar null)",
                _sql);
        String _qw = "create table if  not EXISTS Reports   (GrpNo number null, Nom number null,Description varchar null,Twin varchar null,";
        // Adds columns f1 to f40 as varchar.
        for (int _k = 1; _k <= 40; _k++) {
            _qw = _qw + "f" + BA.NumberToString(_k) + " varchar null ,";
        }
        int _k = 1;
        // The loop adds n1 to n5 and leaves _k at 6, so the closing column n6 completes six number
        // columns and the closing parenthesis.
        for (; _k <= 5; _k++) {
            _qw = _qw + "n" + BA.NumberToString(_k) + " number null ,";
        }
        _exutesql(_ba, _qw + "n" + BA.NumberToString(_k) + " number null )", _sql);
        for (int _i = 0; _i <= _dt.length - 1; _i++) {
            _exutesql(_ba, "alter table " + _dt[_i] + " add  ErrorDisc varchar null  ", _sql);
            _exutesql(_ba, "alter table " + _dt[_i] + " add  Trans number null default  0   ", _sql);
        }
        _exutesql(_ba, "alter table GivChik add  bond varchar null    ", _sql);
        _exutesql(_ba, "alter table GetChick add  bond varchar null    ", _sql);
        _exutesql(_ba, "alter table Rec2 add  KeyX number    ", _sql);
        _exutesql(_ba, "alter table Rec2 add  acntname varchar null ", _sql);
        _exutesql(_ba, "alter table Rec2 add  Ref varchar null ", _sql);
        _exutesql(_ba, "alter table Rec add  Ref varchar null ", _sql);
        _exutesql(_ba, "alter table Inventory2 add  gencost2 varchar null ", _sql);
        _exutesql(_ba, "alter table Inventory2 add  Ref varchar null ", _sql);
        _exutesql(_ba, "alter table Inventory2 add  KeyX number    ", _sql);
        _exutesql(_ba, "alter table Inventory2 add  quantity2 number null ", _sql);
        _exutesql(_ba, "alter table Inventory2 add  Unitname varchar null ", _sql);
        _exutesql(_ba, "alter table Inventory2 add  Storename varchar null ", _sql);
        _exutesql(_ba, "alter table Inventory2 add  Prdname varchar null ", _sql);
        _exutesql(_ba, "alter table Inventory2 add  Cost2 number null ", _sql);
        _exutesql(_ba, "alter table Inventory2 add  free2 number null", _sql);
        _exutesql(_ba, "alter table Inventory1 add  Ref varchar null ", _sql);
        _exutesql(_ba, "alter table ClintsOrders add  Ref varchar null ", _sql);
        // These statements add a printed flag with default 0, so existing rows start out
        // unprinted.
        _exutesql(_ba, " alter table Rceiving add printed number null default 0", _sql);
        _exutesql(_ba, " alter table give add printed number null default 0", _sql);
        _exutesql(_ba, " alter table GetChick add printed number null default 0", _sql);
        _exutesql(_ba, " alter table GivChik add printed number null default 0", _sql);
        _exutesql(_ba, " alter table inventory1 add printed number null default 0", _sql);
        _exutesql(_ba, " alter table inventory2 add printed number null default 0", _sql);
        _exutesql(_ba, " alter table ClintsOrders add printed number null default 0", _sql);
        return "";
    }
}
