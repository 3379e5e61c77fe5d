package com.Galrizo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import anywheresoftware.b4a.sql.SQL;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import officeserver.OfficeServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

/**
 * Reports from the office server (invmov, kashf with reportcaller), saved reports, totals.
 * The server replacement runs in-process on a free loopback port; the phone's conoptions row points at it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * A fresh folder per test holds the server's data, so tests do not share server state.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set only by online(); tests that never start a server leave it null.
     */
    private OfficeServer server;
    /**
     * The device of the current test, set by logIn, so the helpers that use it need logIn or
     * online to run first.
     */
    private Device d;

    /**
     * Runs after every test, so a server is still stopped when an assertion fails.
     */
    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    // ---------------------------------------------------------------- jobs

    /** Product movement: products 1..2 in January 2015 come back as a PDF, one block per product. */
    @Test
    public void movementReportArrivesAsPdf() throws Exception {
        online();
        d.click(d.find("حركة صنف"));
        invmov f = invmov.mostCurrent;
        connectWith("جديد");
        // a button whose caption the form engine does not know takes no other button's place
        android.widget.Button other = new android.widget.Button(d.top());
        other.setText("مسح");
        f._form._scroll.getPanel().AddView(other, 0, 0, 10, 10);
        // With the stray button added, the new-request press must still reach the right button and
        // enable save and preview.
        click("جديد");
        assertTrue(d.find("حفظ و معاينة").isEnabled());
        // A new request starts at group number 1.
        assertEquals("1", f._grpno.getText());
        f._prd1.setText("1");
        f._prd2.setText("2");
        f._dt1.setText("01/01/2015");
        f._dt2.setText("31/01/2015");
        f._discription.setText("حركة يناير");
        // The request covers products 1..2 over January 2015. Its description becomes the name the
        // received file is saved under.
        click("حفظ التقرير");
        // one request at a time: the button is off until a new one, undo is on
        assertFalse(d.find("حفظ التقرير").isEnabled());
        assertTrue(d.find("تراجع..").isEnabled());

        // The file lands in the invmov folder of the reports path, named by the description.
        List<String> pages = receivedPdf("invmov", "حركة يناير");
        String all = String.join("\n", pages);
        assertTrue(all, all.contains("Item 1 "));
        assertTrue(all, all.contains("Item 2 "));
        assertFalse(all, all.contains("Item 3 "));
        // (?s) lets .* cross the line breaks between text lines, and the + spaces allow any
        // padding between the date, kind, number 1001 and amount -24.00.
        assertTrue(all, all.matches("(?s).*08/01/2015 +Sale +1001 +-24\\.00.*"));
        // the server saved the request: a Reports row the search shows again
        assertTrue(d.waitFor(() -> count("select * from Reports where Twin='invmov' and Description='حركة يناير' and f3='1'") == 1, 5000));
    }

    /** Account statement, one report per account: the range 110301..110302 gives a page for each. */
    @Test
    public void statementPerAccountArrivesAsPages() throws Exception {
        online();
        d.click(d.find("كشف حساب"));
        kashf f = kashf.mostCurrent;
        connectWith("جديد");
        // two accounts in the range ask: separate, cancel or merged? Cancel sends nothing
        statement(f);
        // The answer is chosen before the press that raises the dialog.
        Device.answer(AlertDialog.BUTTON_NEUTRAL);
        click("حفظ التقرير");
        // No request toast means nothing went to the server.
        assertFalse(ShadowToast.showedToast("جاري طلب التقرير"));
        // The request is filled in again, and this time the positive answer gives separate
        // reports, two pages here.
        statement(f);
        Device.answer(AlertDialog.BUTTON_POSITIVE);
        click("حفظ التقرير");

        // The statement comes back under the cou_det folder, not kashf, named by its description.
        List<String> pages = receivedPdf("cou_det", "كشف العملاء");
        assertEquals(2, pages.size());
        assertTrue(pages.get(0), pages.get(0).contains("Account 110301"));
        assertTrue(pages.get(0), pages.get(0).matches("(?s).*05/01/2015 +Cash receipt +1001 +-100\\.00.*"));
        // The second page must hold only its own account, so it cannot mention 110301.
        assertTrue(pages.get(1), pages.get(1).contains("Account 110302") && !pages.get(1).contains("110301"));
    }

    /** A saved request is found by its group number, its PDF opened in the viewer, then deleted. */
    @Test
    public void savedReportFoundOpenedDeleted() throws Exception {
        logIn();
        // The viewer is registered so the preview intent can resolve.
        pdfViewer();
        // what an earlier request left: the server's Reports row and the received PDF
        File dir = new File(general._reportspath, "invmov");
        // Group 4 covers products 1..2 and the January dates, with product 1's name in f13.
        general._sql1.ExecNonQuery("insert into Reports (GrpNo,Nom,Description,Twin,f3,f4,f5,f6,f13) "
                + "values (4,1,'اصناف','invmov','1','2','01/01/2015','31/01/2015','ماء 330 مل')");
        d.click(d.find("حركة صنف"));
        invmov f = invmov.mostCurrent;
        dir.mkdirs();
        // A minimal PDF body is enough, because only the sharing and the deletion of the file are
        // checked, not its content.
        Files.write(new File(dir, "اصناف").toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1));

        click("بحث..");
        AutoCompleteTextView list = (AutoCompleteTextView) f._discription.getObject();
        // The search loads the saved descriptions into the description box's dropdown.
        assertEquals("اصناف", list.getAdapter().getItem(0).toString());
        // preview with no report named opens nothing
        int sent = d.outside.size();
        click("معاينة التقرير");
        assertEquals(sent, d.outside.size());
        f._grpno.setText("4");
        // Confirming the group number loads its saved request into the form: description,
        // products, product name and dates.
        enter(f._grpno.getObject());
        assertEquals("اصناف", f._discription.getText());
        assertEquals("1", f._prd1.getText());
        assertEquals("ماء 330 مل", f._prd1nm.getText());
        assertEquals("31/01/2015", f._dt2.getText());

        click("معاينة التقرير");
        Intent view = d.outside.get(d.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The viewer is given a copy placed in the provider's shared folder under the same name;
        // the received file stays until the delete below.
        assertTrue(new File(starter._provider._sharedfolder, "اصناف").exists());

        // The delete confirmation is answered yes in advance.
        Device.answer(AlertDialog.BUTTON_POSITIVE);
        click("حذف..");
        // Deleting removes the received file and clears the description.
        assertFalse(new File(dir, "اصناف").exists());
        assertEquals("", f._discription.getText());
    }

    /** Totals: a credit sale and a cash receipt give each account its column, rebuilt from the documents. */
    @Test
    public void totalsOfBillAndVoucherPerAccount() throws Exception {
        logIn();
        // The seeded rows give 110301 a credit sale of 125 and 110302 a cash receipt of 100 taken
        // into 110101.
        documents();
        d.click(d.find("الاجماليات"));
        // The columns are rebuilt from those rows: -125 under sales for 110301, and +100 and -100
        // under cash receipt for 110302 and 110101.
        assertEquals("-125", cell("110301", "مبيعات"));
        assertEquals("100", cell("110302", "قبض نقدا"));
        assertEquals("-100", cell("110101", "قبض نقدا"));
        assertEquals("محمد احمد", cell("110301", "اسم الحساب"));
        // the refresh closes the cursors it opens: no open one was opened in totals itself
        for (Throwable open : ShadowCloseGuard.getErrors())
            for (StackTraceElement e : open.getStackTrace())
                if (e.getClassName().startsWith("com.Galrizo.mobile.")) {
                    // Only the first frame inside the app's package is checked, since that is
                    // where the unclosed cursor was opened; it must not be in totals.
                    assertFalse(e.toString(), e.getClassName().equals(totals.class.getName()));
                    break;
                }
    }

    // ---------------------------------------------------------------- rules

    /** The three radio buttons (not synced / synced / all) and the period filter the documents. */
    @Test
    public void totalsFollowSyncStateAndPeriod() throws Exception {
        logIn();
        documents();
        d.click(d.find("الاجماليات"));
        totals t = totals.mostCurrent;
        // Not-synced only: the sale (Trans 0) stays and the receipt (Trans 1) drops out.
        t._noonly.setChecked(true);
        click("تحديث");
        assertEquals("-125", cell("110301", "مبيعات"));
        assertEquals(null, cell("110302", "قبض نقدا"));
        // Synced only: the receipt stays and the sale drops out.
        t._yesonly.setChecked(true);
        click("تحديث");
        assertEquals(null, cell("110301", "مبيعات"));
        assertEquals("100", cell("110302", "قبض نقدا"));
        t._all.setChecked(true);
        // With all states shown, a period starting 06/01 excludes the receipt of 05/01 and keeps
        // the sale of 08/01.
        t._dt.setText("06/01/2015");
        t._dt2.setText("31/01/2015");
        click("تحديث");
        assertEquals("-125", cell("110301", "مبيعات"));
        assertEquals(null, cell("110302", "قبض نقدا"));
    }

    /** Reports as the code makes it on a branch database without one: the number columns n1..n6. */
    @Test
    public void reportsTableHasSixNumberColumns() throws Exception {
        logIn();
        // With the table dropped, _updatedatabase must build it afresh with its current columns.
        general._sql1.ExecNonQuery("drop table Reports");
        sqlplus._updatedatabase(shortcuts.processBA);
        assertEquals(1, count("select * from pragma_table_info('Reports') where name='n6'"));
        assertEquals(0, count("select * from pragma_table_info('Reports') where name='n7'"));
    }

    // ---------------------------------------------------------------- helpers

    /** A new statement request for the accounts 110301..110302, one report per account. */
    private void statement(kashf f) {
        click("جديد");
        f._cnt1.setText("110301");
        f._cnt2.setText("110302");
        f._discription.setText("كشف العملاء");
        f._expend.setChecked(true);
    }

    private void logIn() {
        d = Device.start();
        // Logs in with the logon's default values, pressed by caption.
        click("دخول");
    }

    /** Logged in, the office server running and the connection row (pcno 1) pointing at it. */
    private void online() throws Exception {
        // Port 0 lets the server pick a free port, which port() reads back when the connection row
        // is written.
        server = OfficeServer.start(0, tmp.newFolder("office"));
        logIn();
        // pdfViewer uses d, so it must come after logIn.
        pdfViewer();
        stylemdl._sqlstyle.ExecNonQuery("delete from conoptions where pcno=1");
        stylemdl._sqlstyle.ExecNonQuery("insert into conoptions (pcno,pcnm,ip,ip2,ip3,ip4,port,dns,globip,Brnc,YR,Usr,PD,network,active,Trans,ErrorDisc)"
                + " values (1,'127.0.0.1','127','0','0','1','" + server.port() + "','','','" + general._brnc + "','" + general._yr + "','1','1','',1,0,'')");
    }

    /** The first press finds the server not ready and starts conservice; wait for its log-on. */
    private void connectWith(String caption) {
        click(caption);
        // Both flags must turn true within 30 seconds, the time allowed for conservice to connect
        // and log on.
        assertTrue("server ready", d.waitFor(() -> general._serverready && general._isconnected, 30000));
    }

    /** A PDF viewer the phone can send the report to. */
    private void pdfViewer() throws Exception {
        ComponentName viewer = new ComponentName("org.example.pdf", "org.example.pdf.View");
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addDataType("application/pdf");
        // With the activity and its filter registered, an ACTION_VIEW intent of type
        // application/pdf has an activity to resolve to.
        shadowOf(d.app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(d.app.getPackageManager()).addIntentFilterForActivity(viewer, f);
    }

    /** Waits for the report file and the viewer intent; returns the text of each page. */
    private List<String> receivedPdf(String form, String name) throws Exception {
        File pdf = new File(general._reportspath + "/" + form, name);
        // Both must hold within 30 seconds: a captured outside intent and a non-empty report file.
        assertTrue("report received", d.waitFor(() -> !d.outside.isEmpty() && pdf.length() > 0, 30000));
        Intent view = d.outside.get(d.outside.size() - 1);
        assertEquals("application/pdf", view.getType());
        // ISO-8859-1 maps each byte to one char, so the binary PDF survives the conversion and the
        // patterns run over the raw bytes.
        String s = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        List<String> pages = new ArrayList<>();
        // Each stream...endstream block is taken as one page, and each literal string shown by Tj
        // becomes one line. Text is found only where the stream is stored uncompressed.
        Matcher m = Pattern.compile("(?s)stream\n(.*?)endstream").matcher(s);
        while (m.find()) {
            StringBuilder page = new StringBuilder();
            Matcher line = Pattern.compile("\\((.*?)\\) Tj").matcher(m.group(1));
            while (line.find()) page.append(line.group(1)).append('\n');
            pages.add(page.toString());
        }
        return pages;
    }

    private void click(String caption) {
        View v = d.find(caption);
        assertNotNull(caption, v);
        // A disabled control would swallow the click, so the test fails here with the caption
        // instead.
        assertTrue(caption + " enabled", v.isEnabled());
        d.click(v);
    }

    private void enter(EditText e) {
        // Sends the Done action of the keyboard's enter key, then runs the queued work it
        // triggers.
        e.onEditorAction(EditorInfo.IME_ACTION_DONE);
        d.run();
    }

    private static int count(String sql) {
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(general._sql1.ExecQuery(sql));
        // Gives the row count of the query's result and serves both the existence checks and the
        // exact counts.
        return c.getRowCount();
    }

    /** A cash receipt from client 110302 (synced, 05/01/2015) and a credit sale to 110301 (not synced, 08/01/2015). */
    private static void documents() {
        // The receipt has a client row for 110302 and a cash row for 110101, both dated 05/01/2015
        // and synced (Trans 1).
        general._sql1.ExecNonQuery("insert into Rceiving (no,date,acnt,cashno,alienmount,crvalue,localmount,details,Trans) values "
                + "(1,'05/01/2015',110302,1,100,1,100,'سداد',1),(1,'05/01/2015',110101,0,100,1,100,'سداد',1)");
        // Two lines of one credit sale to 110301, for products 1 and 2, each carrying the amount
        // 125 and Trans 0.
        general._sql1.ExecNonQuery("insert into inventory1 (no,DocType,date,ClntNo,CshCrdt,acnt,localmount,PrdctNo,store,Unit,quantity,free,Cost,Trans) values "
                + "(1,'فاتورة مبيعات','08/01/2015',1,2,110301,125,1,1,1,-50,0,1.5,0),(1,'فاتورة مبيعات','08/01/2015',1,2,110301,125,2,1,3,-2,0,25,0)");
    }

    /** The totals grid's cell of an account (by number) and column (by header), null when the account has no row. */
    private static String cell(String acnt, String header) {
        // Rows are maps from column header to value. The account is matched as text on the number
        // column, and the first matching row is used.
        for (Object o : totals.mostCurrent._grdsample.Data.getObject()) {
            java.util.Map<?, ?> row = (java.util.Map<?, ?>) o;
            if (acnt.equals(String.valueOf(row.get("رقم")))) {
                Object v = row.get(header);
                return v == null ? null : v.toString();
            }
        }
        return null;
    }
}
