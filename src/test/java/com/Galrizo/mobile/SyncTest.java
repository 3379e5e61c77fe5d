package com.Galrizo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;


import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import officeserver.OfficeServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Synchronisation with the office server (the replacement in stubs/officeserver on a free
 * loopback port): trans uploads the documents and marks each with the server's answer, the main
 * tables come back as SQL or as the whole database, the server asks for the database, refused
 * documents are parked or sent again, past batches are browsed; newbr fetches a new branch or year
 * and logs in to it.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * Gives each test its own office data folder, so no office database carries over from one test
     * to the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by online() or by the test itself; stays null if a test fails before the server starts.
     */
    private OfficeServer server;
    private Device d;

    /**
     * Runs after every test, passed or failed, so each test can start its own server.
     */
    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    // ---------------------------------------------------------------- jobs

    /**
     * Two cash receipts saved on their screen, the second dated in another year; "sync" on the menu
     * connects, uploads both, and each is marked with the server's answer; yes to "update main
     * tables?" brings the office's newer rows.
     */
    @Test
    public void documentsUploadedMarkedAndMainTablesUpdated() throws Exception {
        online();
        click("سند قبض نقدي");
        // Taken after the screen opens. _nametext is read through the class, so it is static; the
        // other fields belong to this instance.
        rcvfrm f = rcvfrm.mostCurrent;
        click("اضافة");
        d.enter(rcvfrm._nametext, "شركة النور");
        d.enter(f._alienmount, "150");
        // The apostrophe in the details is checked on the office's copy later, to show it arrives
        // unchanged.
        d.enter(f._detailstxt, "دفعة O'Neil");
        click("حفظ");
        click("اضافة");
        d.enter(rcvfrm._nametext, "محمد احمد");
        d.enter(f._alienmount, "70");
        // Set directly rather than typed, to a date in 2015. It lies outside the session year
        // general._yr, so the server refuses this voucher with the reason built below.
        f._dt.setText("05/01/2015");
        click("حفظ");
        // Each voucher is two rows with the same no, hence distinct. Trans 0 means not yet synced.
        assertEquals("saved unsynced", "1|0\n2|0\n", Device.rows("select distinct no, Trans from Rceiving order by no"));
        click("خروج");

        click("مزامنة البيانات");
        // Done only once trans is on top and both documents have their answer row in
        // AndrOperations.
        assertTrue("both answered", d.waitFor(() -> d.top() instanceof trans && count("select * from AndrOperations") == 2, 40000));
        trans t = trans.mostCurrent;
        String refusal = "تاريخ المستند 05/01/2015 خارج السنة المالية " + general._yr;
        // Trans 1 is accepted, with the office's posted message. Trans 2 is refused, with the
        // office's reason in ErrorDisc.
        assertEquals("1|1|تم الترحيل\n2|2|" + refusal + "\n", Device.rows("select distinct no, Trans, ErrorDisc from Rceiving order by no"));
        String batch = t._billtxt.getText();
        // This is the first sync, so the batch number is 1, and both answers share it as OpNo.
        assertEquals("1", batch);
        assertEquals(batch + "|1|1|سند قبض نقدا\n" + batch + "|2|2|سند قبض نقدا\n",
                Device.rows("select OpNo, DocNo, OpCase, operation from AndrOperations order by DocNo"));
        assertEquals(2, t._grdsample.Data.getSize());
        // Every grid row carries a Bitmap in its sync column, the mark for the server's answer.
        for (Object o : t._grdsample.Data.getObject()) assertTrue(((java.util.Map<?, ?>) o).get("المزامنة") instanceof Bitmap);
        assertEquals("إنهاء الاتصال ", t._label1.getText());
        // group_concat(distinct no) over nos 1 and 2 returns only "1", because the office never
        // stored the refused voucher.
        assertEquals("the office keeps only the accepted one", "1", office("select group_concat(distinct no) from Rceiving where no in (1,2)"));
        assertEquals("details as typed", "دفعة O'Neil", office("select group_concat(distinct details) from Rceiving where no=1"));

        // The "update main tables?" panel appears only after the upload's answers.
        assertTrue(d.waitFor(() -> t._msgpnl.IsInitialized() && t._msgpnl.getVisible(), 10000));
        assertEquals("هل تريد تحديث الجداول الاساسية؟", t._msglbl.getText());
        click("نعم");
        // Done only when the completion toast has shown, the add button is back, and user 2 has
        // come from the office.
        assertTrue("main tables", d.waitFor(() -> ShadowToast.showedToast("اكتملت المزامنة") && t._addbtn.getEnabled()
                && count("select * from users where no=2") == 1, 30000));
        assertEquals("المحاسب", Device.rows("select name from users where no=2").trim());
        assertEquals("سكر 1 كيلو", Device.rows("select name from Prodects where no=5").trim());
        assertEquals("3.76", Device.rows("select Value from Currincy where no=2").trim());
    }

    /**
     * Menu "new branch or year" on the logon screen: a branch the office does not have gives the
     * office's reason and the screen stays; one it has is fetched and logged in to.
     */
    @Test
    public void newBranchFromTheMenuIsFetchedAndLoggedInto() throws Exception {
        // Port 0 lets the server take a free port; connectionRow reads it back through
        // server.port().
        server = OfficeServer.start(0, tmp.newFolder("office"));
        d = Device.start();
        // Uses the year shown on the logon screen, before any session is open.
        connectionRow("1", main.mostCurrent._yrtxt.getText());
        d.menu("منشأة او سنة جديدة");
        newbr n = newbr.mostCurrent;
        assertNotNull(Device.screen(d.top()), n);
        n._yrtxt.setText("2015");
        n._brnctxt.setText("9");
        n._usrtxt.setText("1");
        n._pdtxt.setText("1");
        click("تنزيل المنشأة");
        // The office has no branch 9. Its reason comes back as a toast and newbr stays on top.
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("الفرع 9 لسنة 2015 غير موجود على الخادم"), 20000));
        assertTrue(d.top() instanceof newbr);

        // The fetched database is named year-branch.db, so this file must not exist before branch
        // 2 is asked for.
        assertFalse(new File(general._datapath, "2015-2.db").exists());
        n._brnctxt.setText("2");
        click("تنزيل المنشأة");
        assertTrue("logged in", d.waitFor(() -> d.top() instanceof shortcuts, 40000));
        assertEquals("2015-2.db", general._databasename);
        assertEquals("المدير", general._usrname);
        // Users 1 2 3 show the phone now holds the office's branch 2 database, which has a user 3
        // of its own.
        assertEquals("the office's branch 2 (its own user 3)", "1 2 3", Device.rows("select no from users order by no").trim().replace('\n', ' '));
        // No .tmp file is left behind once the download has become the live database.
        assertFalse(new File(general._datapath, "2015-2.db.tmp").exists());
    }

    /**
     * The office asks for the database (asktrans): the phone uploads it, the server applies its
     * unsynced voucher and trans marks it; then "update main tables" as the whole database replaces
     * the phone's and keeps closefile's speed.
     */
    @Test
    public void wholeDatabaseUploadedWhenAskedAndReceivedAsUpdate() throws Exception {
        online();
        // One unsynced voucher (Trans 0) inside the session year, for the office to apply.
        voucherRows("Give", 3, "05/01/" + general._yr, 210101, 0);
        // The askconnect button connects. The server can only ask once it is ready and the log-in
        // is accepted.
        d.click(shortcuts.mostCurrent._askconnect.getObject());
        assertTrue(d.waitFor(() -> general._serverready && general._logaccepted, 30000));
        assertEquals(1, server.askTrans());
        assertTrue("marked", d.waitFor(() -> Device.rows("select distinct Trans from Give").equals("1\n"), 30000));
        assertTrue(d.top() instanceof trans);
        assertEquals("1|سند صرف نقدا|3", Device.rows("select OpCase, operation, DocNo from AndrOperations").trim());
        assertEquals("3", office("select group_concat(distinct no) from Give where no=3"));

        // From here, "update main tables" answers with the whole database instead of rows.
        server.setWholeDbUpdates(true);
        // Set to 100 beforehand, so the 150 read later can only have come from the closefile
        // message.
        general._setoption(trans.processBA, "rcvspeed", "100");
        trans t = trans.mostCurrent;
        answerQuestion(t);
        click("تحديث الجداول");
        assertTrue("replaced", d.waitFor(() -> count("select * from users where no=2") == 1 && t._addbtn.getEnabled(), 30000));
        assertEquals("المحاسب", Device.rows("select name from users where no=2").trim());
        assertEquals("150", general._getoption(trans.processBA, "rcvspeed", ""));
        assertFalse(new File(general._datapath, general._databasename + ".tmp").exists());

        // a database that arrives short is asked for again (getdata) at a lower speed; the office sends it whole
        general._sql1.ExecNonQuery("delete from users where no=2");
        // Feeds conservice the protocol directly, as #-separated name=value fields. openfile
        // announces 5000 bytes, but only 1000 follow before closefile, so the file arrives short.
        conservice._astreams_newdata(("theoprtn=openfile#FrmName=trans#filename=" + general._databasename + "#filelen=5000#").getBytes("UTF8"));
        conservice._astreams_newdata(new byte[1000]);
        conservice._astreams_newdata("theoprtn=closefile#FrmName=trans#speed=150#".getBytes("UTF8"));
        // Lets the main looper run the work the messages posted.
        d.run();
        // A short file lowers the speed to 100 and counts one try (general._tries) before asking
        // again.
        assertEquals("100", rcvspeed());
        assertEquals(1, general._tries);
        // Done when the office has resent the file whole: the speed is back at 150 and user 2 has
        // returned.
        assertTrue("sent again", d.waitFor(() -> "150".equals(rcvspeed())
                && count("select * from users where no=2") == 1, 30000));
    }

    // ---------------------------------------------------------------- rules

    /**
     * A refused journal entry: at the next sync the phone asks whether to send refused documents
     * again; "no" parks it (Trans 3) so nothing is sent. Re-sending a period sends the documents
     * dated in it, parked or accepted. The first batch is then found by its number and its journal
     * opened from its grid row.
     */
    @Test
    public void refusedParkedResentByPeriodAndBatchBrowsed() throws Exception {
        online();
        // Journal entry 7 balances at 10 against 10, but one row uses account 999999, which the
        // office refuses as undefined.
        general._sql1.ExecNonQuery("insert into Rec (no,date,acnt,details,localmountm,localmountp,alienmountm,alienmountp,Costcenter,Trans,ErrorDisc) values "
                + "(7,'05/01/" + general._yr + "',999999,'x',10,0,10,0,2,0,''),(7,'05/01/" + general._yr + "',110101,'x',0,10,0,10,2,0,'')");
        // Dated 06/01, after the period re-sent later, so this voucher must stay out of the second
        // batch.
        voucherRows("Give", 3, "06/01/" + general._yr, 210101, 0);
        click("مزامنة البيانات");
        assertTrue(d.waitFor(() -> d.top() instanceof trans && count("select * from AndrOperations") == 2, 40000));
        assertEquals("2|الحساب 999999 غير معرف", Device.rows("select distinct Trans, ErrorDisc from Rec").trim());
        trans t = trans.mostCurrent;
        answerQuestion(t);

        // Set up before the click, because the question appears while trans's progress dialog is
        // still showing.
        String[] asked = new String[1];
        answerBehindProgress(AlertDialog.BUTTON_NEGATIVE, asked);
        click("مزامنة المستندات");
        assertTrue(d.waitFor(() -> ShadowToast.showedToast(" لا يوجد مستندات بحاجة للمزامنة"), 20000));
        assertEquals("هل تريد اعادة ارسال المستندات المرفوضة؟", asked[0]);
        // Answering no parks the refused entry as Trans 3, so nothing is left to send.
        assertEquals("parked", "3", Device.rows("select distinct Trans from Rec").trim());
        answerQuestion(t);

        click("اعادة ارسال مستندات فترة");
        // The period runs 01/01 to 05/01 of the session year. Device.answer pre-answers yes to the
        // confirmation that follows.
        t._dt.setText("01/01/" + general._yr);
        t._dt2.setText("05/01/" + general._yr);
        Device.answer(AlertDialog.BUTTON_POSITIVE);
        click("اعادة الارسال");
        assertTrue("second batch", d.waitFor(() -> count("select * from AndrOperations where OpNo=2") == 1, 40000));
        // Only entry 7 falls in the period. Voucher 3 is dated 06/01, so the second batch carries
        // just 7.
        assertEquals("only the period", "7", Device.rows("select DocNo from AndrOperations where OpNo=2").trim());
        // The parked entry is sent again and refused again, so its Trans goes from 3 to 2.
        assertEquals("2", Device.rows("select distinct Trans from Rec").trim());
        answerQuestion(t);

        click("بحث");
        // Search opens on the latest batch. Typing 1 and sending IME_ACTION_DONE loads the first
        // batch once the looper runs.
        assertEquals("the last batch", "2", t._billtxt.getText());
        t._billtxt.setText("1");
        t._billtxt.getObject().onEditorAction(EditorInfo.IME_ACTION_DONE);
        d.run();
        // The first batch answered two documents, journal entry 7 and voucher 3.
        assertEquals(2, t._grdsample.Data.getSize());
        click("قيد يومية");
        assertTrue(Device.screen(d.top()), d.top() instanceof rec);
        assertEquals("7", rec.mostCurrent._billtxt.getText());
    }

    /** The log-on of a year the phone does not have offers to fetch it; yes fetches it and logs in. */
    @Test
    public void unknownYearAtLogonIsFetchedAndLoggedInto() throws Exception {
        server = OfficeServer.start(0, tmp.newFolder("office"));
        d = Device.start();
        connectionRow("1", main.mostCurrent._yrtxt.getText());
        // The year 2015 is not on the phone. Yes is pre-answered because the offer to fetch it
        // appears during the log-in.
        main.mostCurrent._yrtxt.setText("2015");
        Device.answer(AlertDialog.BUTTON_POSITIVE);
        click("دخول");
        assertTrue("logged in", d.waitFor(() -> d.top() instanceof shortcuts, 40000));
        assertEquals("2015-1.db", general._databasename);
        assertEquals("the office's copy", "2", Device.rows("select no from users where name='المحاسب'").trim());
        // The flag that carries the fetch across the log-in must be cleared once the log-in is
        // done.
        assertFalse(general._getnewbrncafterlog);
    }

    // ---------------------------------------------------------------- helpers

    /** The server running, logged in at the logon screen's defaults, the connection row pointing at the server. */
    private void online() throws Exception {
        server = OfficeServer.start(0, tmp.newFolder("office"));
        d = Device.start();
        // Logs in with the logon screen's default values. The connection row then uses the
        // session's own branch and year, so office() opens the matching year-branch file.
        click("دخول");
        assertTrue(d.top() instanceof shortcuts);
        connectionRow(general._brnc, general._yr);
    }

    private void connectionRow(String brnc, String yr) {
        stylemdl._sqlstyle.ExecNonQuery("delete from conoptions where pcno=1");
        stylemdl._sqlstyle.ExecNonQuery2("insert into conoptions (pcno,pcnm,ip,ip2,ip3,ip4,port,dns,globip,Brnc,YR,Usr,PD,Trans,ErrorDisc)"
                + " values (1,'office','127','0','0','1',?,'','',?,?,'1','1','0','')",
                anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {String.valueOf(server.port()), brnc, yr}));
    }

    /** A cash voucher as rcvfrm saves it: the account row and the cash box row. */
    private static void voucherRows(String table, int no, String date, int acnt, int trans) {
        // Writes two rows with the same no: the account row with cashno 1, and the cash box row on
        // 110101 with cashno 0. Both are 40 at rate 1, with Trans as given.
        general._sql1.ExecNonQuery("insert into " + table + " (no,date,acnt,cashno,alienmount,crvalue,localmount,details,Trans,ErrorDisc) values "
                + "(" + no + ",'" + date + "'," + acnt + ",1,40,1,40,'x'," + trans + ",''),(" + no + ",'" + date + "',110101,0,40,1,40,'x'," + trans + ",'')");
    }

    /** Waits for trans's "update main tables?" panel and answers no. */
    private void answerQuestion(trans t) {
        assertTrue(d.waitFor(() -> t._msgpnl.IsInitialized() && t._msgpnl.getVisible(), 10000));
        click("لا");
        // Answering no must hide the panel at once.
        assertFalse(t._msgpnl.getVisible());
    }

    /**
     * Answers the next message box that shows while trans's progress dialog is still up (Device.answer
     * would take the progress dialog for it); keeps the box's message.
     */
    private static void answerBehindProgress(int button, String[] message) {
        // Polls on the main looper, re-posting itself every 10 until a dialog that is not a
        // ProgressDialog shows. It runs only as the looper runs, so it must be posted before the
        // click.
        android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
        h.post(new Runnable() {
            public void run() {
                AlertDialog a = Device.dialog();
                if (a == null || a instanceof android.app.ProgressDialog) {
                    h.postDelayed(this, 10);
                    return;
                }
                message[0] = String.valueOf(org.robolectric.Shadows.shadowOf(a).getMessage());
                a.getButton(button).performClick();
            }
        });
    }

    private void click(String caption) {
        View v = d.find(caption);
        // On failure, the message includes a dump of the current screen, so the missing caption
        // can be traced.
        assertNotNull(caption + " on " + Device.screen(d.top()), v);
        d.click(v);
    }

    private static String rcvspeed() {
        try {
            // Wraps the checked exception so this can be called inside the lambda given to
            // waitFor.
            return general._getoption(trans.processBA, "Rcvspeed", "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int count(String sql) {
        // Returns only the row count; the cursor is closed so repeated polling does not leave
        // cursors open.
        Cursor c = general._sql1.ExecQuery(sql);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** One value from the office's copy of the session's branch. */
    private String office(String sql) throws Exception {
        // Opens the office's file for the session's branch, dataDir/yr-brnc.db. Returns the first
        // column of the first row, or null when there is no row.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(server.dataDir(), general._yr + "-" + general._brnc + ".db"));
             ResultSet r = c.createStatement().executeQuery(sql)) {
            return r.next() ? r.getString(1) : null;
        }
    }
}
