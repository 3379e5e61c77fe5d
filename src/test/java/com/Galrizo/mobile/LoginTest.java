/*
 * Tests the logon screen against the app's own databases on disk. Each test starts a fresh Device,
 * fills main's boxes directly and clicks, then checks the screen on top, the statics in general,
 * and files under _datapath and _backuppath. query reads database files read-only through
 * SQLiteDatabase, while backup and day build backup names: YEAR-1.db, an underscore, then a
 * dd-MM-yyyy date. Modal message boxes are answered through Device.answering, and its returned
 * message is compared with the expected text.
 */
package com.Galrizo.mobile;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.streams.File;

/** Log in, wrong log-in, restore the last backup, the daily backup (backupserv), exit. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String YEAR = String.valueOf(java.time.Year.now().getValue());
    static final String WRONG = "رقم المستخدم او كلمة المرور غير صحيحة";

    /** Types on the logon screen and presses دخول. */
    private static Device logIn(Device d, String brnc, String usr, String pd) {
        // main.mostCurrent is the logon activity currently shown.
        main m = main.mostCurrent;
        m._yrtxt.setText(YEAR);
        m._brnctxt.setText(brnc);
        m._usrtxt.setText(usr);
        m._pdtxt.setText(pd);
        return d.click(m._okbtn.getObject());
    }

    /** The first column of each row of a query on a database file, joined by "|". */
    private static String query(java.io.File f, String sql) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(sql, null)) {
            StringBuilder sb = new StringBuilder();
            while (c.moveToNext()) sb.append(sb.length() == 0 ? "" : "|").append(c.getString(0));
            return sb.toString();
        }
    }

    private static java.io.File backup(String name) {
        return File.resolve(general._backuppath, name);
    }

    private static String day(int plus) {
        // day(-5), for example, gives the date five days ago in the same dd-MM-yyyy form the
        // backup names use.
        return LocalDate.now().plusDays(plus).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    @Test
    public void goodLoginOpensShortCutsRecordsItAndBacksUpTheBranch() throws Exception {
        Device d = Device.start();
        String db = YEAR + "-1.db";
        // Two dated backups: the five-day-old one is expected to be pruned at log-on, and the
        // four-day-old one kept.
        java.io.File old = backup(db + "_" + day(-5)), kept = backup(db + "_" + day(-4));
        assertTrue(old.createNewFile() && kept.createNewFile());

        logIn(d, "1", "1", "1");

        assertTrue(Device.screen(d.top()), d.top() instanceof shortcuts);
        // The logon screen finishes after a good log-on, so its mostCurrent is cleared.
        assertNull(main.mostCurrent);
        assertEquals("المدير", general._usrname);
        assertEquals(1, general._usr);
        // The log-on record holds user, year, branch and a running number, joined by '|' in the
        // query.
        assertEquals("1|" + YEAR + "|1|1", query(File.resolve(general._datapath, "Style.db"),
                "select Nom||'|'||Yr||'|'||Brnc||'|'||no from LogOns"));
        assertTrue(File.Exists(general._datapath, "FirstTime.tmp"));
        // backupserv: the .bcp copy the restore reads and today's dated copy; main pruned the one of five days ago
        assertNotNull(backupserv.mostCurrent);
        assertEquals("المدير", query(File.resolve(general._datapath, db + ".bcp"), "select name from users"));
        assertEquals("المدير", query(backup(db + "_" + day(0)), "select name from users"));
        assertFalse(old.exists());
        assertTrue(kept.exists());
    }

    @Test
    public void wrongLoginShowsTheMessageAndStays() {
        Device d = Device.start();
        main m = main.mostCurrent;
        m._pdtxt.setText("2");
        // Only the password is changed from the defaults, and the dialog's message is the wrong
        // log-on text.
        assertEquals(WRONG, d.answering(m._okbtn.getObject(), AlertDialog.BUTTON_POSITIVE));
        assertSame(m, d.top());
        assertNull(shortcuts.mostCurrent);
        assertEquals("", general._usrname);
        assertFalse(File.Exists(general._datapath, "FirstTime.tmp"));

        // user 0 is the maintenance user: an ordinary password does not let him in
        m._usrtxt.setText("0");
        m._pdtxt.setText("1");
        assertEquals(WRONG, d.answering(m._okbtn.getObject(), AlertDialog.BUTTON_POSITIVE));
        assertSame(m, d.top());

        // a year the phone does not hold: asks to fetch it; No stays on the logon and starts no connection
        m._usrtxt.setText("1");
        m._yrtxt.setText("1999");
        assertEquals("المنشأه غير معروفة هل تريد تنزيل المنشأه من الخادم؟",
                d.answering(m._okbtn.getObject(), AlertDialog.BUTTON_NEGATIVE));
        assertSame(m, d.top());
        // Answering No leaves the fetch flag clear, and no conservice is started.
        assertFalse(general._getnewbrncafterlog);
        assertNull(conservice.mostCurrent);

        // Enter logs in from the password box only
        m._yrtxt.setText(YEAR);
        ((android.widget.EditText) m._usrtxt.getObject()).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The editor action only posts work; run lets it happen before the top screen is checked.
        d.run();
        assertSame(m, d.top());
        ((android.widget.EditText) m._pdtxt.getObject()).onEditorAction(EditorInfo.IME_ACTION_DONE);
        d.run();
        assertTrue(d.top() instanceof shortcuts);
    }

    @Test
    public void restoreLastBackupBringsBackTheBranchAsItWasAtLogin() {
        Device d = Device.start();
        logIn(d, "1", "1", "1");
        // work after the log-in (and its backup) adds user 7
        general._sql1.ExecNonQuery("insert into users (no, name, PW) values (7, 'x', '7')");
        d.menu("انهاء");
        // Exiting finishes every screen, so the back stack is empty.
        assertNull(d.top());

        d = Device.start();
        main m = main.mostCurrent;
        View restore = d.find("استعادة نسخة احتياطية");
        // A two-digit year is rejected before any backup is looked at.
        m._yrtxt.setText("26");
        assertEquals("السنةغير صحيحة", d.answering(restore, AlertDialog.BUTTON_POSITIVE));
        m._yrtxt.setText(YEAR);
        m._brnctxt.setText("");
        assertEquals("رقم المنشاه غير صحبح", d.answering(restore, AlertDialog.BUTTON_POSITIVE));
        // branch 2 was never opened, so it has no backup
        m._brnctxt.setText("2");
        // Two answers: the first for the confirmation, the second for the result message that is
        // returned.
        assertEquals("فشلت العملية", d.answering(restore, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_POSITIVE));
        m._brnctxt.setText("1");
        assertEquals("تمت العملية", d.answering(restore, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_POSITIVE));
        assertSame(m, d.top());

        m._usrtxt.setText("7");
        m._pdtxt.setText("7");
        assertEquals(WRONG, d.answering(m._okbtn.getObject(), AlertDialog.BUTTON_POSITIVE));
        java.io.File db = File.resolve(general._datapath, YEAR + "-1.db");
        // Only user 1 remains, so user 7, added after the log-on backup, was undone by the
        // restore.
        assertEquals("1", query(db, "select no from users"));

        // a branch whose database is gone is brought back from its backup at log-in
        assertTrue(db.delete());
        logIn(d, "1", "1", "1");
        assertTrue(d.top() instanceof shortcuts);
        assertEquals("1", query(db, "select no from users"));
    }

    @Test
    public void exitClosesEveryScreenAndTheNextStartRecallsTheLastLogin() {
        Device d = Device.start();
        // Branch 2 is used so that the recalled values below can be told apart from the defaults.
        logIn(d, "2", "1", "1");
        d.click(d.find("الاجماليات"));
        assertTrue(d.top() instanceof totals);
        d.menu("انهاء");
        assertNull(d.top());
        assertEquals("", general._usrname);

        d = Device.start();
        main m = main.mostCurrent;
        assertEquals("logon", main._lyout);
        // Year, branch 2 and user 1 are recalled, and the password box is left empty.
        assertEquals(YEAR + "|2|1|", m._yrtxt.getText() + "|" + m._brnctxt.getText() + "|" + m._usrtxt.getText() + "|" + m._pdtxt.getText());
        d.click(m._cancelbtn.getObject());
        // Cancel on the logon screen closes the app, leaving no screen on the stack.
        assertNull(d.top());
    }
}
