/*
 * Drives the app's connection screens under Robolectric against a real OfficeServer on a loopback
 * port, or against bare ServerSockets when a test needs a closed, silent or scripted peer. Each
 * test starts a fresh Device and logs on. It then writes the connection row, either directly into
 * conoptions or through the settings screen, clicks the connect control, and waits in real time
 * for the static flags in general to change while socket threads work. Assertions read those
 * flags, the labels, the toasts and the databases. The server field is shared with the @After
 * method, which stops the server and clears the share-root property so neither reaches the next
 * test.
 */
package com.Galrizo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import anywheresoftware.b4a.sql.SQL;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.time.Year;

import officeserver.OfficeServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The connection to the office server (the replacement in stubs/officeserver, started here
 * on a free loopback port): settings, finding the server, log-on, status, the password asked again,
 * disconnect and time-out; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    /**
     * The session year the app is expected to use; branch database files are named after it, as
     * YEAR + "-1.db" for branch 1.
     */
    static final String YEAR = String.valueOf(Year.now().getValue());
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Only tests that need a live server set this; tests using bare sockets leave it null, which
     * is why stopServer checks for null.
     */
    private OfficeServer server;
    /**
     * Each test creates its own Device through logIn or Device.start, so no screens carry over
     * between tests.
     */
    private Device d;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        // Only the connect-back test sets this property; clearing it here keeps a later test from
        // using a share root in a temporary folder that has been removed.
        System.clearProperty("galrizo.smb.root");
    }

    // ---------------------------------------------------------------- jobs

    /** The user points the app at the server on the settings screen, connects, sees it connected, and disconnects. */
    @Test
    public void settingsThenConnectShowsConnectedAndDisconnects() throws Exception {
        // Port 0 lets the system choose a free port; server.port() reports the chosen one, so
        // every address below uses it instead of a fixed number.
        server = OfficeServer.start(0, tmp.newFolder("office"));
        logIn();
        // Opens conoptions through the top screen's options menu.
        d.menu("بيانات الاتصال");
        conoptions c = conoptions.mostCurrent;
        assertEquals("the session's branch, year and user", "1", c._brnctxt.getText());
        assertEquals(YEAR, c._yrtxt.getText());
        c._iptxt.setText("127");
        c._iptxt2.setText("0");
        c._iptxt3.setText("0");
        c._iptxt4.setText("1");
        c._porttxt.setText(String.valueOf(server.port()));
        // Save stores the row and exit returns to shortcuts; reopening the screen then proves the
        // fields are reloaded from the stored row.
        click("حفظ");
        click("خروج");
        assertTrue(d.top() instanceof shortcuts);
        d.menu("بيانات الاتصال");
        assertEquals("the saved row is shown again", String.valueOf(server.port()), conoptions.mostCurrent._porttxt.getText());
        assertEquals("1", conoptions.mostCurrent._iptxt4.getText());
        click("خروج");
        assertEquals("127.0.0.1", general._remothost(shortcuts.processBA));

        // The same control both connects and disconnects, depending on the current state.
        d.click(shortcuts.mostCurrent._askconnect.getObject());
        // Log-on runs on socket threads, so waitFor polls in real time for up to 30 seconds; both
        // flags must be set before the log-on counts as complete.
        assertTrue("logged on", d.waitFor(() -> general._serverready && general._logaccepted, 30000));
        // Half a second of looper time lets the label catch up with the flags.
        d.runFor(500);
        assertEquals("إنهاء الاتصال ", shortcuts.mostCurrent._label3.getText());
        assertTrue(ShadowToast.showedToast("جاري الاتصال مع 127.0.0.1"));
        assertTrue("trylog", ShadowToast.showedToast("جاري تسجيل الدخول"));
        assertTrue(ShadowToast.showedToast("تم تسجيل الدخول"));
        // heartbeats keep it: three seconds later it is still connected
        d.waitFor(() -> false, 3000);
        assertTrue(general._isconnected && general._serverready);

        // A second click on the same control while connected starts the disconnect.
        d.click(shortcuts.mostCurrent._askconnect.getObject());
        assertTrue("logged off", d.waitFor(() -> !general._isconnected && !general._serverready, 10000));
        d.runFor(500);
        assertEquals("الاتصال بالخادم ", shortcuts.mostCurrent._label3.getText());
    }

    /** The office changed the password: the refusal asks for it again, and the accepted one is kept on the phone. */
    @Test
    public void refusedPasswordIsAskedAgainAndKept() throws Exception {
        server = OfficeServer.start(0, tmp.newFolder("office"));
        // Changes user 1's password in the server's copy of branch 1 for this year, so the phone's
        // stored password '1' is refused.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(server.dataDir(), YEAR + "-1.db"))) {
            c.createStatement().executeUpdate("update users set PW='5' where no=1");
        }
        logIn();
        // Empty DNS and global address leave only the local address to try; the port comes from
        // the running server.
        connectionRow("127", "0", "0", "1", "", "");
        d.click(shortcuts.mostCurrent._askconnect.getObject());
        assertTrue("inputbox", d.waitFor(() -> d.top() instanceof inputbox, 30000));
        assertTrue(ShadowToast.showedToast("كلمة المرور غير صحيحة"));
        assertFalse(general._serverready);

        // The new password is typed into the input box and confirmed, which retries the log-on.
        inputbox.mostCurrent._pdtxt.setText("5");
        click("موافق");
        assertTrue("logged on", d.waitFor(() -> general._serverready && general._logaccepted, 30000));
        // This flag is expected to be clear once the accepted password has been stored.
        assertFalse(general._updatepdifsuccess);
        // The accepted password must now be in both places: the phone's connection row and the
        // branch's users table.
        assertEquals("5", one(stylemdl._sqlstyle, "select pd from conoptions where pcno=1"));
        assertEquals("5", one(general._sql1, "select PW from users where no=1"));
    }

    /** Finding the server: the label on the logon screen opens the search, which lists the server; choosing it saves it. */
    @Test
    public void findServerListsItAndSavesTheChoice() throws Exception {
        server = OfficeServer.start(0, tmp.newFolder("office"));
        // No log-on here: the search is opened directly from the logon screen.
        d = Device.start();
        d.click(d.find("البحث عن خادم"));
        scannet s = scannet.mostCurrent;
        assertNotNull(s);
        s._porttxt.setText(String.valueOf(server.port()));
        // Polls up to ten seconds for the scan button to become enabled before the search is
        // started.
        d.waitFor(() -> s._scanbtn.getEnabled(), 10000);
        click("بحث");
        assertTrue(d.waitFor(() -> "اختر الخادم".equals(s._lblstate.getText()), 15000));
        // Exactly one entry is expected in the results panel, since only the one server listens on
        // this port.
        assertEquals("one server answers", 1, s._scrl.getPanel().getNumberOfViews());
        // Result entries are captioned with the address found, so the entry is clicked by its
        // address.
        click("127.0.0.1");
        assertTrue(s.isFinishing());
        assertEquals("127.0.0.1", general._remothost(main.processBA));
        assertEquals(String.valueOf(server.port()), general._remoteport(main.processBA));
        // Choosing a found server clears both the DNS name and the global address, so their
        // concatenation is empty.
        assertEquals("", one(stylemdl._sqlstyle, "select dns||globip from conoptions where pcno=1"));
    }

    /** The office asks permission for a new phone: it waits with the server's status, then logs on when let in. */
    @Test
    public void newPhoneWaitsForTheOfficesPermission() throws Exception {
        server = OfficeServer.start(0, tmp.newFolder("office"));
        // With this set, the server holds a new phone until permit is called.
        server.setAskPermission(true);
        logIn();
        connectionRow("127", "0", "0", "1", "", "");
        d.click(shortcuts.mostCurrent._askconnect.getObject());
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("بانتظار الاذن بالانضمام "), 20000));
        // A further 1.5 seconds shows that the phone stays off while it waits for permission.
        d.waitFor(() -> false, 1500);
        assertFalse(general._serverready);
        assertEquals("في انتظار الاستجابة ", shortcuts.mostCurrent._label3.getText());
        // One waiting phone is expected to be let in by this call.
        assertEquals(1, server.permit(true));
        assertTrue("logged on", d.waitFor(() -> general._serverready && general._logaccepted, 20000));
        assertTrue(ShadowToast.showedToast("تم الحصول على الاذن  "));
    }

    /** A server that connects back to the phone's port: the phone logs on there and puts empty.db on the share (a folder here). */
    @Test
    public void connectBackPutsEmptyDbOnTheShare() throws Exception {
        server = OfficeServer.start(0, tmp.newFolder("office"));
        // With this set, the server connects back to the phone's own port instead of answering on
        // the first socket.
        server.setConnectBack(true);
        File share = tmp.newFolder("share");
        // The app places the share under this folder, so the uploaded file can be checked on disk.
        System.setProperty("galrizo.smb.root", share.getPath());
        logIn();
        connectionRow("127", "0", "0", "1", "", "");
        // The socket is closed again at the end of the block, leaving the port free for the phone
        // to listen on.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // a port of this phone nothing else holds (2222 may be taken on this machine)
            general._localport = String.valueOf(free.getLocalPort());
        }
        d.click(shortcuts.mostCurrent._askconnect.getObject());
        assertTrue("logged on", d.waitFor(() -> general._serverready && general._logaccepted, 30000));
        // The upload path is New/pronexmobile/, then the device id, then YEAR-1, then empty.db.
        File up = new File(share, "New/pronexmobile/" + general._deviceid(shortcuts.processBA) + "/" + YEAR + "-1/empty.db");
        assertTrue(d.waitFor(up::isFile, 5000));
        // Equal lengths with the phone's local empty.db show that the whole file arrived.
        assertEquals(new File(general._datapath, "empty.db").length(), up.length());
    }

    /** No server on the port: the code's message and the search screen; a server that never answers times out. */
    @Test
    public void noServerGivesTheCodesMessages() throws Exception {
        int closed;
        // Binding a port and closing it at once gives a port that, very likely, nothing listens
        // on.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = s.getLocalPort();
        }
        logIn();
        connectionRow("127", "0", "0", "1", "", "", closed);
        d.click(shortcuts.mostCurrent._askconnect.getObject());
        // A refused connection is expected to bring up the scannet search screen.
        assertTrue(d.waitFor(() -> d.top() instanceof scannet, 10000));
        assertTrue(ShadowToast.showedToast("الخادم لا يستجيب "));

        // This socket stays open but never accepts: the phone's connection completes in the
        // backlog, yet no data ever comes back.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Finishes the search screen from the first half so that shortcuts is on top again.
            d.top().finish();
            d.run();
            connectionRow("127", "0", "0", "1", "", "", silent.getLocalPort());
            d.click(shortcuts.mostCurrent._askconnect.getObject());
            assertTrue("listener reached", d.waitFor(() -> ShadowToast.showedToast("تم تلقي الرد "), 10000));
            assertFalse(ShadowToast.showedToast("توقف الخادم عن الاستجابة"));
            // Looper time, not real time: 52 seconds of it advance the app's timers past its
            // no-response limit. The toast is asserted absent before this step and present after
            // it.
            d.runFor(52000);
            assertTrue(ShadowToast.showedToast("توقف الخادم عن الاستجابة"));
            assertFalse(general._isconnected);
            assertEquals("الاتصال بالخادم ", shortcuts.mostCurrent._label3.getText());
        }
    }

    // ---------------------------------------------------------------- rules

    /** Local address first; a DNS name without a dot is skipped; the global address works and is kept. */
    @Test
    public void hostFollowsTheConnectMethods() throws Exception {
        server = OfficeServer.start(0, tmp.newFolder("office"));
        logIn();
        // nothing listens on 127.0.0.2 (the server takes 127.0.0.1 only)
        connectionRow("127", "0", "0", "2", "localhost", "127.0.0.1");
        // With the local octets filled in, the first host tried is the local address.
        assertEquals("127.0.0.2", general._remothost(shortcuts.processBA));
        d.click(shortcuts.mostCurrent._askconnect.getObject());
        assertTrue("logged on", d.waitFor(() -> general._serverready && general._logaccepted, 30000));
        // Attempt order: the local address fails, the DNS name without a dot is skipped with no
        // attempt, and the global address succeeds.
        assertTrue(ShadowToast.showedToast("جاري الاتصال مع 127.0.0.2"));
        assertTrue(ShadowToast.showedToast("جاري الاتصال مع 127.0.0.1"));
        assertFalse(ShadowToast.showedToast("جاري الاتصال مع localhost"));
        // connectmethod 3 records that the global address worked, and the host now resolves to
        // that address.
        assertEquals("3", general._getoption(shortcuts.processBA, "connectmethod", ""));
        assertEquals("127.0.0.1", general._remothost(shortcuts.processBA));
    }

    /**
     * Server messages as the code reads them, from a scripted server: the log-on request carries the
     * session's branch, year, user and password, a message holding "+" is decoded whole, an alert is
     * not shown twice in a row, and an old server version is refused with a disconnect.
     */
    @Test
    public void packetsAsTheCodeReadsThem() throws Exception {
        // lsn plays the listener the phone reaches first; main is the second port, which the
        // script hands out in its freeport message.
        try (ServerSocket lsn = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             ServerSocket main = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // With these timeouts, accept throws instead of hanging the script thread if the phone
            // never connects.
            lsn.setSoTimeout(20000);
            main.setSoTimeout(20000);
            // The script thread fills this buffer, and the test reads it only after that thread
            // has ended, which the waitFor on isAlive ensures.
            StringBuilder heard = new StringBuilder();
            Thread script = new Thread(() -> {
                try (Socket l = lsn.accept()) {
                    // Captures the first request up to the chunk holding deviceid=; the log-on
                    // fields checked later are in that captured text.
                    String req = read(l.getInputStream(), "deviceid=");
                    heard.append(req);
                    // Messages are name=value fields ended by '#'; freeport sends the phone on to
                    // the second socket.
                    send(l.getOutputStream(), "theoprtn=freeport#value=" + main.getLocalPort() + "#");
                    try (Socket m = main.accept()) {
                        OutputStream o = m.getOutputStream();
                        send(o, "theoprtn=trylog#");
                        // The same alert is sent twice, first as character codes and then as plain
                        // text; the toast count below expects it shown only once.
                        send(o, codes("theoprtn=alert#descr=رسالة من المكتب#"));
                        send(o, "theoprtn=alert#descr=رسالة من المكتب#");
                        // A server version date the app is expected to refuse; the script then
                        // reads until the phone's disconnect request arrives.
                        send(o, "theoprtn=versiondate#value=01/01/2019#");
                        heard.append(read(m.getInputStream(), "disconnect#"));
                        // Answers the disconnect so that the phone clears its server-ready state.
                        send(o, "theoprtn=LogedOff#");
                    }
                } catch (Exception e) {
                    // Failures are stored in heard, so they appear in the assertion message
                    // instead of being lost with the thread.
                    heard.append("script: ").append(e);
                }
            });
            script.start();
            logIn();
            connectionRow("127", "0", "0", "1", "", "", lsn.getLocalPort());
            d.click(shortcuts.mostCurrent._askconnect.getObject());
            assertTrue(d.waitFor(() -> !script.isAlive(), 20000));
            d.waitFor(() -> !general._serverready, 3000);
            String req = heard.toString();
            // Branch 1, the current year and user 1 come from the session, and PHD=1 from the
            // connection row's password.
            assertTrue(req, req.contains("theoprtn=Request#") && req.contains("Brnc=1#year=" + YEAR + "#user=1#PHD=1#"));
            assertTrue(req, req.contains("theoprtn=disconnect#"));
            assertTrue(ShadowToast.showedToast("جاري تسجيل الدخول"));
            // Counts exact matches, because showedToast only tells whether any toast showed the
            // text.
            assertEquals(1, toasts("رسالة من المكتب"));
            assertTrue(ShadowToast.showedToast("عدم توافق الاصدار الرجاء تحديث نسخة الخادم"));
            assertFalse(general._serverready);
        }
    }

    /** The IP typing helper of the settings screen: a dot follows each full octet; after a shorter one the user types it. */
    @Test
    public void globalAddressTypedByOctets() throws Exception {
        logIn();
        d.menu("بيانات الاتصال");
        anywheresoftware.b4a.objects.EditTextWrapper g = conoptions.mostCurrent._globip;
        // Trace: after 1, 2, 7 the helper adds a dot, giving "127."; then 0 is followed by a typed
        // dot, since a short octet gets none, and so on up to 127.0.0.1.
        type(g, "1270.0.1");
        assertEquals("127.0.0.1", g.getText());
        g.setText("");
        type(g, "192168100200");
        assertEquals("192.168.100.200", g.getText());
    }

    // ---------------------------------------------------------------- helpers

    private void logIn() {
        // Relies on the logon screen's default entries, which these tests expect to be branch 1,
        // user 1, password 1 and the current year.
        d = Device.start();
        click("دخول");
        assertTrue(d.top() instanceof shortcuts);
    }

    /** The connection row (pcno 1) as the settings screen saves it, for the session's branch and user. */
    private void connectionRow(String ip, String ip2, String ip3, String ip4, String dns, String globip) {
        // Needs server to be started, because the port is taken from it.
        connectionRow(ip, ip2, ip3, ip4, dns, globip, server.port());
    }

    private void connectionRow(String ip, String ip2, String ip3, String ip4, String dns, String globip, int port) {
        // Deleting first keeps exactly one row for pcno 1, whatever an earlier save left behind.
        stylemdl._sqlstyle.ExecNonQuery("delete from conoptions where pcno=1");
        // The password column is '1', matching what the server holds for user 1 unless a test
        // changes it.
        stylemdl._sqlstyle.ExecNonQuery2("insert into conoptions (pcno,pcnm,ip,ip2,ip3,ip4,port,dns,globip,Brnc,YR,Usr,PD,Trans,ErrorDisc)"
                + " values (1,'office',?,?,?,?,?,?,?,'1',?,'1','1','0','')",
                anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {ip, ip2, ip3, ip4, String.valueOf(port), dns, globip, YEAR}));
    }

    private void click(String caption) {
        View v = d.find(caption);
        // On failure the message includes a dump of the top screen, showing which captions were
        // actually there.
        assertNotNull(caption + " on " + Device.screen(d.top()), v);
        d.click(v);
    }

    /** Key by key, as the keyboard changes the box. */
    private void type(anywheresoftware.b4a.objects.EditTextWrapper t, String s) {
        // Each character is appended with its own setText, so the box's text listener sees one
        // change per key, as with a keyboard.
        for (char ch : s.toCharArray()) t.setText(t.getText() + ch);
        // Runs the work the text changes posted, so that the automatic dots appear before the
        // assertion.
        d.run();
    }

    /**
     * Moves to the first row and reads its first column by that column's name.
     */
    private static String one(SQL db, String sql) {
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(db.ExecQuery(sql));
        c.setPosition(0);
        return c.GetString(c.GetColumnName(0));
    }

    /** How many toasts showed this text. */
    private int toasts(String text) throws Exception {
        // ShadowToast keeps each toast's text in a private field, which is read here by
        // reflection.
        java.lang.reflect.Field f = ShadowToast.class.getDeclaredField("text");
        f.setAccessible(true);
        int n = 0;
        for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(d.app).getShownToasts())
            if (text.equals(f.get(org.robolectric.shadow.api.Shadow.extract(t)))) n++;
        return n;
    }

    /**
     * Writes each character as its decimal code followed by '+'; for example "ab" becomes 97+98+.
     */
    private static String codes(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) b.append((int) c).append('+');
        return b.toString();
    }

    private static void send(OutputStream o, String s) throws Exception {
        o.write(s.getBytes(StandardCharsets.UTF_8));
        o.flush();
        // The pause makes each message arrive as a separate read on the phone instead of merging
        // with the next one.
        Thread.sleep(300);
    }

    private static String read(InputStream in, String until) throws Exception {
        StringBuilder sb = new StringBuilder();
        byte[] b = new byte[8192];
        // Stops at end of stream even if the marker never came, and returns what was read; the
        // whole buffer is searched, so a marker split across two reads is still found.
        while (!sb.toString().contains(until)) {
            int n = in.read(b);
            if (n < 0) break;
            sb.append(new String(b, 0, n, StandardCharsets.UTF_8));
        }
        return sb.toString();
    }
}
