// Stand-in for the office PC's server program that the app talks to (a small replacement, written
// from the app's side of the protocol: conservice, general, trans, reportcaller). Plain Java 17 and
// the JDK (+ sqlite-jdbc through ServerData); no Android classes. Loopback only.
//
// Run:   java -cp <classes>:<sqlite-jdbc.jar> officeserver.OfficeServer [port] [dataFolder]
//        [seedSqlFolder]  (defaults 5003, ./officeserver-data, src/main/assets/sql). In a test: OfficeServer s = OfficeServer.start(0, dir);
//        s.port(); ... s.stop();  (port 0 takes a free loopback port).
//
// Protocol (UTF-8 text "theoprtn=<op>#key=value#...", no framing: one message per write, with a pause
// between server writes so that each one reaches the phone in its own read):
//  listener  phone connects, sends Request#...#Brnc#year#user#PHD#deviceid#; the server opens a fresh
//            loopback port for this phone, answers freeport#value=<port>#, and the phone connects there.
//            (setConnectBack(true): the server connects back to the Request's remote:port instead.)
//  main      trylog, then (user and password checked against <yr>-<brnc>.db users) versiondate +
//            دخول#opcase=1# to accept, or دخول#opcase=2#discr=<reason># alone to refuse. With
//            setAskPermission(true) a phone not admitted yet first gets waitpermision, and the office's
//            permit(yes) answers permisionyes (then the log-on) or permisionno (and the line closes).
//            connected -> connected; disconnect -> LogedOff; undo -> undo_done; opendb -> opendb#state=1#;
//            openfile/raw data/closefile (+ sqlfiledone) -> the upload is received (PausUntil acks) and its
//            documents applied: transstart, one transing per document (accepted 1 / refused 2 with the
//            reason), transdone; updatetb -> main tables by SQL (gettblmax/tblmax, excsql) or, after
//            setWholeDbUpdates(true), the whole branch database (openfile FrmName=trans); getdata -> the
//            database again; Request#frmname=newbr# on the main channel -> that branch's database
//            (FrmName=newbr) and newbrdone; report -> reportstart, reporting, reportend, the PDF, reportdone
//            and, for save=1, the request as a Reports row (excsql).
//  askTrans() asks every logged-on phone to upload its whole database; its unsynced documents are applied.
package officeserver;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class OfficeServer {
    public static final String VERSION_DATE = "17/12/2021";
    /** Pause between two server messages (ms); system property officeserver.gap. */
    static final int GAP = Integer.getInteger("officeserver.gap", 150);
    static final int CHUNK = 4096;
    static boolean verbose = Boolean.getBoolean("officeserver.verbose");

    private final ServerSocket listener;
    private final ServerData data;
    private final Set<Session> sessions = ConcurrentHashMap.newKeySet();
    private volatile boolean running = true;
    private volatile boolean wholeDbUpdates;
    private volatile boolean askPermission, connectBack;
    /** Device ids the office let join while it asks permission (for as long as the server runs). */
    private final Set<String> admitted = ConcurrentHashMap.newKeySet();

    private OfficeServer(int port, File dataDir, File seedSql) throws Exception {
        data = new ServerData(dataDir, seedSql);
        listener = new ServerSocket();
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread t = new Thread(this::acceptLoop, "officeserver-listener");
        t.setDaemon(true);
        t.start();
    }

    /** Starts a server on the loopback port (0 = any free port) with its data in dataDir; missing branch
     *  databases are built from the app's seed SQL in seedSql (its src/main/assets/sql). */
    public static OfficeServer start(int port, File dataDir, File seedSql) throws Exception {
        return new OfficeServer(port, dataDir, seedSql);
    }

    /** As above, the seed SQL from the system property officeserver.seed or src/main/assets/sql (run from the repo). */
    public static OfficeServer start(int port, File dataDir) throws Exception {
        return start(port, dataDir, new File(System.getProperty("officeserver.seed", "src/main/assets/sql")));
    }

    public int port() {
        return listener.getLocalPort();
    }

    public File dataDir() {
        return data.dir;
    }

    /** updatetb answered with the whole branch database instead of SQL for the changed rows. */
    public void setWholeDbUpdates(boolean whole) {
        wholeDbUpdates = whole;
    }

    /** A phone the office has not admitted yet waits for its permission (waitpermision) before the log-on. */
    public void setAskPermission(boolean ask) {
        askPermission = ask;
    }

    /** Answers every phone waiting for permission: permisionyes and its log-on, or permisionno; returns how many. */
    public int permit(boolean yes) {
        int n = 0;
        for (Session s : sessions) {
            if (!s.waiting) continue;
            s.commands.add(() -> s.permitted(yes));
            n++;
        }
        return n;
    }

    /** The main channel is opened by the server connecting back to the phone's own port (the Request's
     *  remote and port, loopback addresses only) instead of the phone connecting to a freeport. */
    public void setConnectBack(boolean back) {
        connectBack = back;
    }

    /** Asks every logged-on phone to upload its database (asktrans); returns how many were asked. */
    public int askTrans() {
        int n = 0;
        for (Session s : sessions) {
            if (!s.logged) continue;
            s.commands.add(() -> s.send(msg("asktrans", "FrmName", "trans", "opcase", "1", "discr", "")));
            n++;
        }
        return n;
    }

    public void stop() {
        running = false;
        try {
            listener.close();
        } catch (IOException e) {
            // already closed
        }
        for (Session s : sessions) s.close();
        data.close();
    }

    /** CLI: [port] [dataFolder] [seedSqlFolder]; -Dofficeserver.permission=true asks permission for new
     *  phones (type y or n on the console), -Dofficeserver.connectback=true connects back to the phone. */
    public static void main(String[] args) throws Exception {
        verbose = true;
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5003;
        File dir = new File(args.length > 1 ? args[1] : "officeserver-data");
        OfficeServer s = args.length > 2 ? start(port, dir, new File(args[2])) : start(port, dir);
        s.setAskPermission(Boolean.getBoolean("officeserver.permission"));
        s.setConnectBack(Boolean.getBoolean("officeserver.connectback"));
        log("listening on 127.0.0.1:" + s.port() + ", data in " + dir.getAbsolutePath());
        java.io.BufferedReader console = new java.io.BufferedReader(new java.io.InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; )
            if (line.trim().matches("[yYnN]")) log(s.permit(line.trim().equalsIgnoreCase("y")) + " phone(s) answered");
        Thread.currentThread().join(); // no console: the server's threads are daemons, keep the program running
    }

    static void log(String s) {
        if (verbose) System.out.println("[officeserver] " + s);
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = listener.accept();
                Thread t = new Thread(() -> logon(s), "officeserver-logon");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) log("accept: " + e);
            }
        }
    }

    /** The listener channel: read the Request, give the phone a port of its own, run its session there. */
    private void logon(Socket s) {
        try (Socket sock = s) {
            sock.setSoTimeout(30000);
            InputStream in = sock.getInputStream();
            StringBuilder text = new StringBuilder();
            byte[] buf = new byte[8192];
            while (!text.toString().matches("(?s).*deviceid=[^#]*#.*")) {
                int n = in.read(buf);
                if (n < 0) return;
                text.append(new String(buf, 0, n, StandardCharsets.UTF_8));
            }
            Map<String, String> req = parse(text.substring(text.indexOf("theoprtn=")));
            log("request " + req);
            InetAddress remote = InetAddress.getByName(req.getOrDefault("remote", ""));
            if (connectBack && remote.isLoopbackAddress()) {
                Socket back = new Socket();
                back.connect(new InetSocketAddress(remote, (int) ServerData.num(req.get("port"))), 10000);
                Session session = new Session(back, req);
                sessions.add(session);
                try {
                    session.run();
                } finally {
                    sessions.remove(session);
                }
                return;
            }
            try (ServerSocket main = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                main.setSoTimeout(60000);
                OutputStream out = sock.getOutputStream();
                out.write(msg("freeport", "value", String.valueOf(main.getLocalPort())).getBytes(StandardCharsets.UTF_8));
                out.flush();
                Session session = new Session(main.accept(), req);
                sessions.add(session);
                try {
                    session.run();
                } finally {
                    sessions.remove(session);
                }
            }
        } catch (Exception e) {
            log("logon: " + e);
        }
    }

    // ---- messages ---------------------------------------------------------------------------------

    /** theoprtn=op#k=v#...; values lose '#' (the app cannot read it inside a value). */
    static String msg(String op, String... kv) {
        StringBuilder sb = new StringBuilder("theoprtn=").append(op).append('#');
        for (int i = 0; i + 1 < kv.length; i += 2) sb.append(kv[i]).append('=').append(kv[i + 1].replace('#', ' ')).append('#');
        return sb.toString();
    }

    /** key=value fields of one message, keys lower case; the part after "#@" (report parameters) is left out. */
    static Map<String, String> parse(String m) {
        Map<String, String> out = new LinkedHashMap<>();
        int at = m.indexOf("#@");
        for (String f : (at >= 0 ? m.substring(0, at + 1) : m).split("#")) {
            int eq = f.indexOf('=');
            if (eq > 0) out.putIfAbsent(f.substring(0, eq).trim().toLowerCase(Locale.ROOT), f.substring(eq + 1));
        }
        return out;
    }

    /** "65+66+" -> "AB" (the app's Toasci). */
    static String decodeCodes(String s) {
        StringBuilder sb = new StringBuilder();
        for (String c : s.split("\\+")) {
            try {
                if (!c.trim().isEmpty()) sb.append((char) Integer.parseInt(c.trim()));
            } catch (NumberFormatException e) {
                return s;
            }
        }
        return sb.toString();
    }

    /** The app decodes a whole message as codes when it holds a '+', so such a message goes out coded. */
    static String encodeIfPlus(String m) {
        if (m.indexOf('+') < 0) return m;
        StringBuilder sb = new StringBuilder();
        for (char c : m.toCharArray()) sb.append((int) c).append('+');
        return sb.toString();
    }

    // ---- one phone --------------------------------------------------------------------------------

    final class Session {
        final Socket sock;
        final InputStream in;
        final OutputStream out;
        final String yr, brnc, user, pw, device;
        final ConcurrentLinkedQueue<Runnable> commands = new ConcurrentLinkedQueue<>();
        private final ArrayDeque<String> pending = new ArrayDeque<>();
        volatile boolean logged, waiting;
        private long lastWrite;
        // an upload from the phone
        private String upName;
        private long upLen, upGot, upAcked;
        private ByteArrayOutputStream upData;
        private byte[] sqFile;
        private String newbrYr, newbrBrnc;

        Session(Socket sock, Map<String, String> req) throws IOException {
            this.sock = sock;
            in = sock.getInputStream();
            out = sock.getOutputStream();
            yr = req.getOrDefault("year", "");
            brnc = req.getOrDefault("brnc", "");
            user = req.getOrDefault("user", "");
            pw = req.getOrDefault("phd", "");
            device = req.getOrDefault("deviceid", "");
        }

        void close() {
            try {
                sock.close();
            } catch (IOException e) {
                // closed
            }
        }

        void run() throws Exception {
            try {
                send(msg("trylog"));
                if (askPermission && !admitted.contains(device)) {
                    // no answer to heartbeats meanwhile: any packet would tell the phone it is logged on
                    waiting = true;
                    send(msg("waitpermision"));
                    log("phone " + device + " asks to join: y or n (permit)");
                } else {
                    logOn();
                }
                while (running) {
                    Runnable cmd = commands.poll();
                    if (cmd != null) cmd.run();
                    else if (pending.isEmpty()) pump(200);
                    else handle(pending.poll());
                }
            } catch (EOFException | java.net.SocketException e) {
                log("session " + device + " ended");
            } finally {
                close();
            }
        }

        /** The user and password of the Request, checked against the branch database. */
        private void logOn() throws Exception {
            String refusal = data.checkLogon(yr, brnc, user, pw);
            if (refusal != null) {
                send(msg("دخول", "opcase", "2", "discr", ServerData.clean(refusal, 120)));
            } else {
                logged = true; // before the reply: once the phone has it, askTrans() counts this phone
                send(msg("versiondate", "value", VERSION_DATE));
                send(msg("دخول", "opcase", "1", "discr", ServerData.clean("مرحبا " + data.userName(yr, brnc, user), 120)));
            }
        }

        /** The office's answer to a phone waiting for permission to join. */
        void permitted(boolean yes) {
            waiting = false;
            try {
                if (yes) {
                    admitted.add(device);
                    send(msg("permisionyes"));
                    logOn();
                } else {
                    send(msg("permisionno"));
                    close();
                }
            } catch (Exception e) {
                log("permission: " + e);
                close();
            }
        }

        private void handle(String m) throws Exception {
            Map<String, String> f = parse(m);
            String op = f.getOrDefault("theoprtn", "").toLowerCase(Locale.ROOT);
            if (!op.equals("connected")) log("<- " + (m.length() > 200 ? m.substring(0, 200) + "..." : m));
            switch (op) {
                case "connected":
                    pending.removeIf(p -> p.startsWith("theoprtn=connected#"));
                    if (!waiting) send(msg("connected"));
                    break;
                case "disconnect":
                    send(msg("LogedOff"));
                    logged = false;
                    break;
                case "undo":
                    send(msg("undo_done"));
                    break;
                case "opendb":
                    send(msg("opendb", "state", "1"));
                    break;
                case "closefile":
                    if (upName != null) {
                        log("closefile before the whole upload arrived: " + upGot + "/" + upLen);
                        upName = null;
                    }
                    break;
                case "sqlfiledone":
                    if (sqFile == null) {
                        send(msg("transstart", "FrmName", "trans", "opcase", "2", "docno", "0", "discr", "لم يكتمل استلام الملف"));
                    } else {
                        byte[] sq = sqFile;
                        sqFile = null;
                        List<ServerData.Row> rows = ServerData.parseSq(new String(sq, StandardCharsets.UTF_8));
                        if (rows.isEmpty()) send(msg("transstart", "FrmName", "trans", "opcase", "2", "docno", "0", "discr", "لم يتم العثور على مستندات في الملف المرسل"));
                        else sync(rows);
                    }
                    break;
                case "updatetb":
                    if (wholeDbUpdates) {
                        send(msg("updatetbstart", "FrmName", "trans"));
                        sendFile("trans", ServerData.branch(yr, brnc) + ".db", data.dbBytes(yr, brnc));
                    } else {
                        updateTables();
                    }
                    break;
                case "getdata":
                    if (f.getOrDefault("frmname", "").equalsIgnoreCase("newbr") && newbrYr != null) sendNewBranch(newbrYr, newbrBrnc);
                    else sendFile("trans", ServerData.branch(yr, brnc) + ".db", data.dbBytes(yr, brnc));
                    break;
                case "request":
                    sendNewBranch(f.getOrDefault("year", yr), f.getOrDefault("brnc", brnc));
                    break;
                case "report":
                    report(m, f);
                    break;
                default:
                    break; // tblmax, nextsql, PausUntil out of turn; trans, takefile (SMB / port 5150 paths)
            }
        }

        // ---- reading ----

        /** Waits up to ms for bytes; text is split into messages, upload bytes go to the open upload. */
        private void pump(int ms) throws Exception {
            sock.setSoTimeout(ms);
            byte[] buf = new byte[65536];
            int n;
            try {
                n = in.read(buf);
            } catch (SocketTimeoutException e) {
                if (upName != null && upGot > upAcked) ack();
                return;
            }
            if (n < 0) throw new EOFException();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.write(buf, 0, n);
            while (upName == null && in.available() > 0 && (n = in.read(buf)) > 0) b.write(buf, 0, n);
            feed(b.toByteArray());
        }

        private void feed(byte[] d) throws Exception {
            int off = 0;
            while (off < d.length) {
                if (upName != null) {
                    int take = (int) Math.min(upLen - upGot, d.length - off);
                    upData.write(d, off, take);
                    upGot += take;
                    off += take;
                    if (upGot == upLen || upGot - upAcked >= 12400) ack();
                    if (upGot == upLen) uploaded();
                    continue;
                }
                int of = indexOf(d, off, "theoprtn=openfile");
                int fl = of < 0 ? -1 : indexOf(d, of, "flen=");
                int end = fl < 0 ? -1 : indexOf(d, fl, "#");
                if (end < 0) {
                    split(new String(d, off, d.length - off, StandardCharsets.UTF_8));
                    return;
                }
                split(new String(d, off, of - off, StandardCharsets.UTF_8));
                Map<String, String> h = parse(new String(d, of, end + 1 - of, StandardCharsets.UTF_8));
                upName = h.getOrDefault("filename", "upload");
                upLen = (long) ServerData.num(h.get("flen"));
                upGot = upAcked = 0;
                upData = new ByteArrayOutputStream();
                log("<- openfile " + upName + " " + upLen);
                if (upLen <= 0) uploaded();
                off = end + 1;
            }
        }

        private void split(String text) {
            int i = text.indexOf("theoprtn=");
            while (i >= 0) {
                int next = text.indexOf("theoprtn=", i + 9);
                pending.add(text.substring(i, next < 0 ? text.length() : next));
                i = next;
            }
        }

        private void ack() {
            upAcked = upGot;
            send(msg("PausUntil", "value", String.valueOf(upGot)));
        }

        /** A whole upload arrived: Sq.txt waits for sqlfiledone, a database (asktrans) is applied now. */
        private void uploaded() throws Exception {
            String name = upName;
            byte[] bytes = upData.toByteArray();
            upName = null;
            if (name.equalsIgnoreCase("sq.txt")) {
                sqFile = bytes;
                return;
            }
            File dir = new File(data.dir, "uploads/" + (ServerData.plain(device) ? device : "phone"));
            dir.mkdirs();
            File f = new File(dir, ServerData.plain(name) ? name : "upload.db");
            Files.write(f.toPath(), bytes);
            if (name.toLowerCase(Locale.ROOT).endsWith(".db")) {
                try {
                    sync(ServerData.unsyncedRows(f));
                } catch (Exception e) {
                    send(msg("transstart", "FrmName", "trans", "opcase", "2", "docno", "0", "discr", ServerData.clean("تعذر فتح قاعدة البيانات المرسلة " + e.getMessage(), 120)));
                }
            }
        }

        /** Waits for the next message with this op (others stay pending); null after timeout. */
        private String waitFor(String op, long timeout) throws Exception {
            long end = System.currentTimeMillis() + timeout;
            while (System.currentTimeMillis() < end) {
                for (Iterator<String> it = pending.iterator(); it.hasNext(); ) {
                    String m = it.next();
                    if (m.toLowerCase(Locale.ROOT).startsWith("theoprtn=" + op.toLowerCase(Locale.ROOT) + "#")) {
                        it.remove();
                        return m;
                    }
                }
                pump(100);
            }
            return null;
        }

        // ---- writing ----

        /** One message as its own write, at least GAP ms after the previous one. */
        void send(String m) {
            try {
                long wait = lastWrite + GAP - System.currentTimeMillis();
                if (wait > 0) Thread.sleep(wait);
                write(m);
            } catch (Exception e) {
                log("send: " + e);
                close();
            }
        }

        private void write(String m) throws IOException {
            if (!m.startsWith("theoprtn=connected")) log("-> " + (m.length() > 200 ? m.substring(0, 200) + "..." : m));
            writeRaw(encodeIfPlus(m).getBytes(StandardCharsets.UTF_8), 0, -1);
        }

        private void writeRaw(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len < 0 ? b.length : len);
            out.flush();
            lastWrite = System.currentTimeMillis();
        }

        /** openfile, the data in chunks (each acknowledged by the phone's PausUntil), closefile. */
        private boolean sendFile(String frm, String name, byte[] file) throws Exception {
            send(msg("openfile", "FrmName", frm, "filename", name, "filelen", String.valueOf(file.length)));
            Thread.sleep(Math.max(300, GAP));
            int sent = 0;
            while (sent < file.length) {
                int n = Math.min(CHUNK, file.length - sent);
                writeRaw(file, sent, n);
                sent += n;
                long acked = 0, end = System.currentTimeMillis() + 15000;
                while (acked < sent && System.currentTimeMillis() < end) {
                    for (Iterator<String> it = pending.iterator(); it.hasNext(); ) {
                        String m = it.next();
                        if (m.toLowerCase(Locale.ROOT).startsWith("theoprtn=pausuntil#")) {
                            acked = Math.max(acked, (long) ServerData.num(parse(m).get("value")));
                            it.remove();
                        }
                    }
                    if (acked < sent) pump(100);
                }
                if (acked < sent) {
                    log("file " + name + ": no acknowledgement after " + sent + " bytes");
                    return false;
                }
            }
            send(msg("closefile", "FrmName", frm, "speed", "150"));
            return true;
        }

        // ---- jobs ----

        /** Applies uploaded rows and answers transstart, one transing per document, transdone. */
        private void sync(List<ServerData.Row> rows) throws Exception {
            List<ServerData.Doc> docs = ServerData.documents(rows);
            long batch = data.apply(yr, brnc, user, device, docs);
            send(msg("transstart", "FrmName", "trans", "opcase", "1", "docno", String.valueOf(batch), "discr", ""));
            for (ServerData.Doc d : docs)
                send(msg("transing", "FrmName", "trans", "opcase", String.valueOf(d.opcase), "doctype", d.type, "docno", d.no, "discr", d.discr));
            send(msg("transdone", "FrmName", "trans"));
        }

        /** updatetb by SQL: per main table gettblmax -> tblmax, then the changed rows as excsql. */
        private void updateTables() throws Exception {
            send(msg("updatetbstart", "FrmName", "trans"));
            Map<String, String> tables = data.mainTables(yr, brnc);
            int i = 0;
            for (Map.Entry<String, String> t : tables.entrySet()) {
                int pct = ++i * 100 / Math.max(1, tables.size());
                send(msg("gettblmax", "tabel", t.getKey(), "value", String.valueOf(pct), "progmsg", "جاري تحديث " + t.getKey()));
                String reply = waitFor("tblmax", 15000);
                if (reply == null) {
                    send(msg("tblupdatefail"));
                    return;
                }
                List<Map<String, Object>> rows = data.changedRows(yr, brnc, t.getKey(), t.getValue(), parse(reply).getOrDefault("date", ""));
                if (rows.isEmpty()) continue;
                List<String> cols = new ArrayList<>(rows.get(0).keySet());
                StringBuilder create = new StringBuilder(), keys = new StringBuilder();
                for (String c : cols) create.append(create.length() > 0 ? "," : "").append('"').append(c).append('"');
                send(msg("excsql", "src", "create table if not exists " + t.getKey() + " (" + create + ")"));
                for (Map<String, Object> r : rows) keys.append(keys.length() > 0 ? "," : "").append(literal(ServerData.get(r, t.getValue())));
                send(msg("excsql", "src", "delete from " + t.getKey() + " where \"" + t.getValue() + "\" in (" + keys + ")"));
                String head = "insert into " + t.getKey() + " (" + create + ") values ";
                StringBuilder values = new StringBuilder();
                for (Map<String, Object> r : rows) {
                    StringBuilder v = new StringBuilder("(");
                    for (String c : cols) v.append(v.length() > 1 ? "," : "").append(literal(r.get(c)));
                    v.append(')');
                    if (values.length() > 0 && encodeIfPlus(head + values + "," + v).length() > 3000) {
                        send(msg("excsql", "src", head + values, "progval", String.valueOf(pct)));
                        values.setLength(0);
                    }
                    values.append(values.length() > 0 ? "," : "").append(v);
                }
                send(msg("excsql", "src", head + values, "progval", String.valueOf(pct)));
            }
            send(msg("updatetbdone", "FrmName", "trans"));
        }

        private void sendNewBranch(String y, String b) throws Exception {
            if (!data.exists(y, b)) {
                send(msg("newbrdone", "FrmName", "newbr", "opcase", "2", "discr", "الفرع " + b + " لسنة " + y + " غير موجود على الخادم"));
                return;
            }
            newbrYr = y;
            newbrBrnc = b;
            if (sendFile("newbr", ServerData.branch(y, b) + ".db", data.dbBytes(y, b)))
                send(msg("newbrdone", "FrmName", "newbr", "opcase", "1", "discr", ""));
        }

        private void report(String m, Map<String, String> f) throws Exception {
            String frm = f.getOrDefault("frmname", "");
            String descr = decodeCodes(f.getOrDefault("userdiscription", "")).trim();
            Map<String, String> params = new LinkedHashMap<>();
            int at = m.indexOf("#@");
            if (at >= 0) for (String p : m.substring(at + 2).split("#")) {
                int eq = p.indexOf('=');
                if (eq > 0) params.put(p.substring(0, eq), p.substring(eq + 1));
            }
            send(msg("reportstart"));
            List<List<String>> pages;
            try {
                pages = data.report(yr, brnc, frm, (int) ServerData.num(f.get("multi")), f.getOrDefault("sql", ""), descr, params);
            } catch (Exception e) {
                send(msg("alert", "descr", ServerData.clean("تعذر اعداد التقرير " + e.getMessage(), 120)));
                send(msg("undo_done"));
                return;
            }
            byte[] pdf = Pdf.write(frm + (descr.isEmpty() ? "" : " - " + descr), pages);
            String name = ServerData.plain(descr) ? descr : ServerData.plain(frm) ? frm + "-" + System.currentTimeMillis() + ".pdf" : "report.pdf";
            File dir = new File(data.dir, "reports/" + (ServerData.plain(frm) ? frm : "other"));
            dir.mkdirs();
            Files.write(new File(dir, name).toPath(), pdf);
            send(msg("reporting", "descr", "تم اعداد التقرير " + pages.size() + " صفحة"));
            send(msg("reportend"));
            if (!sendFile(frm, name, pdf)) return;
            send(msg("reportdone"));
            if ("1".equals(f.get("save"))) saveRequest(frm, name, params);
        }

        /** save=1: the request becomes a Reports row on the phone (its form, numbers, PDF name and the
         *  boxes sent under Reports columns), which the report screens search and show again. */
        private void saveRequest(String frm, String name, Map<String, String> params) {
            StringBuilder cols = new StringBuilder("Twin,Description"), vals = new StringBuilder(literal(frm) + "," + literal(name));
            for (Map.Entry<String, String> e : params.entrySet())
                if (e.getKey().matches("(?i)GrpNo|Nom|f([1-9]|[1-3][0-9]|40)|n[1-6]")) {
                    cols.append(',').append(e.getKey());
                    vals.append(',').append(literal(e.getValue()));
                }
            send(msg("excsql", "src", "insert into Reports (" + cols + ") values (" + vals + ")"));
        }
    }

    /** An SQL literal for a value sent in excsql. */
    static String literal(Object o) {
        if (o == null) return "null";
        if (o instanceof Integer || o instanceof Long) return o.toString();
        if (o instanceof Number) return new java.math.BigDecimal(o.toString()).toPlainString();
        return "'" + o.toString().replace("'", "''").replace('#', ' ') + "'";
    }

    private static int indexOf(byte[] d, int from, String s) {
        byte[] p = s.getBytes(StandardCharsets.US_ASCII);
        outer:
        for (int i = from; i <= d.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (d[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
