// Stand-in for the office PC's database behind the app's server (a replacement, not the original).
// Plain Java + sqlite-jdbc (org.xerial:sqlite-jdbc, needed at run time only), no Android classes.
// Files in the data folder given at start:
//   <yr>-<brnc>.db  one per year and branch, in the app's branch-database shape (users, indx5 accounts,
//                   Currincy, Prodects, Clints, Stores, CostCenters and the seven document tables), so
//                   it can be sent whole to a phone. Missing ones are created and seeded by SEED below
//                   for 2015-1 and 2015-2; a file already there (for example a copy of the app's own
//                   seed database) is used as it is.
//   server.db       the server's own log: Batches (one per upload) and BatchDocs (one per document).
// Document uploads are applied here: each document is checked against this data (accounts, products,
// amounts, balance), then stored (replacing an earlier copy of the same document) or refused with
// the reason. Reports are built here from the same data.
package officeserver;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ServerData {
    /** The document tables the app uploads, in its order, with the document type of the fixed ones. */
    static final String[] DOC_TABLES = {"Rec", "Rceiving", "Give", "GetChick", "GivChik", "inventory1", "ClintsOrders"};
    static final String[] DOC_TYPES = {"قيد يومية", "سند قبض نقدا", "سند صرف نقدا", "سند قبض شيك", "سند صرف شيك", null, "طلبية عميل"};
    /** Main tables pushed by "update main tables" when they have a date_time column (the app's list). */
    static final String[] MAIN_TABLES = {"area", "Authintications", "Banks", "Cashers", "CatgrGrps", "Clints", "ClTyp",
            "Currincy", "dealers", "Detailes", "indx1", "indx2", "indx3", "indx4", "indx5", "PhoneBook", "PrdUnt", "Prodects",
            "Stores", "SubUnits", "Tackers", "User2", "Users", "CostCenters"};

    /** Rows only the office holds (newer date_time than the app's seed, so "update main tables" sends
     *  them), and documents it accepted earlier (numbers from 1001, for reports). */
    static final String SERVER_ROWS =
            "INSERT INTO users VALUES (2, 'المحاسب', '2', '2021-01-01 10:00:00');\n"
            + "INSERT INTO indx5 VALUES (110303, 'مؤسسة الفجر', 1, '2021-01-01 10:00:00');\n"
            + "INSERT INTO Clints VALUES (3, 'مؤسسة الفجر', 110303, '2021-01-01 10:00:00');\n"
            + "INSERT INTO Prodects VALUES (5, 'سكر 1 كيلو', 1, 4, 5, 3.5, 0, 0, 0, 1, '2021-01-01 10:00:00');\n"
            + "UPDATE Currincy SET Value = 3.76, date_time = '2021-01-01 10:00:00' WHERE no = 2;\n"
            + "INSERT INTO Rceiving (no, date, acnt, cashno, alienmount, crvalue, localmount, details, Trans, ErrorDisc) VALUES "
            + "(1001, '05/01/2015', 110301, 1, 100, 1, 100, 'سداد من الحساب', 1, ''), (1001, '05/01/2015', 110101, 0, 100, 1, 100, 'سداد من الحساب', 1, '');\n"
            + "INSERT INTO Give (no, date, acnt, cashno, alienmount, crvalue, localmount, details, Trans, ErrorDisc) VALUES "
            + "(1001, '06/01/2015', 210101, 1, 50, 1, 50, 'دفعة على الحساب', 1, ''), (1001, '06/01/2015', 110101, 0, 50, 1, 50, 'دفعة على الحساب', 1, '');\n"
            + "INSERT INTO Rec (no, date, acnt, details, localmountm, localmountp, alienmountm, alienmountp, Costcenter, Trans, ErrorDisc) VALUES "
            + "(1001, '07/01/2015', 410101, 'مصروفات', 30, 0, 30, 0, 3, 1, ''), (1001, '07/01/2015', 110101, 'مصروفات', 0, 30, 0, 30, 3, 1, '');\n"
            + "INSERT INTO inventory1 (no, DocType, date, ClntNo, CshCrdt, acnt, localmount, PrdctNo, store, Unit, quantity, free, Cost, Trans, ErrorDisc) VALUES "
            + "(1001, 'فاتورة مبيعات', '08/01/2015', 1, 2, 110301, 74, 1, 1, 1, -24, 0, 1, 1, ''), "
            + "(1001, 'فاتورة مبيعات', '08/01/2015', 1, 2, 110301, 74, 2, 1, 3, -2, 0, 25, 1, '');\n";
    /** Only branch 2 has this user, so the two branches differ. */
    static final String SERVER_BRANCH2 = "INSERT INTO users VALUES (3, 'مندوب المعرض', '3', '2021-01-01 10:00:00');\n";

    final File dir;
    private final Map<String, Connection> open = new HashMap<>();

    /**
     * Opens the data folder; a missing <yr>-<brnc>.db for years 2015 and this year, branches 1 and 2,
     * is built from the app's own schema and seed SQL (seedSql: the app's src/main/assets/sql, files
     * branch.sql, seed.sql, 2015-<brnc>.sql) plus SERVER_ROWS. The app copies its 2015 seed as
     * <this year>-<brnc>.db, so the office holds both years.
     */
    ServerData(File dir, File seedSql) throws Exception {
        this.dir = dir;
        dir.mkdirs();
        String year = new SimpleDateFormat("yyyy", Locale.ROOT).format(new Date());
        for (String yr : new LinkedHashSet<>(List.of("2015", year))) {
            for (String b : new String[] {"1", "2"}) {
                if (new File(dir, branch(yr, b) + ".db").exists()) continue;
                if (!new File(seedSql, "branch.sql").isFile())
                    throw new IllegalStateException("seed SQL not found in " + seedSql.getAbsolutePath() + " (the app's src/main/assets/sql)");
                StringBuilder sql = new StringBuilder();
                for (String f : new String[] {"branch.sql", "seed.sql", "2015-" + b + ".sql"})
                    sql.append(new String(Files.readAllBytes(new File(seedSql, f).toPath()), java.nio.charset.StandardCharsets.UTF_8)).append('\n');
                exec(db(branch(yr, b)), sql.toString().replaceAll("(?m)^\\s*--.*$", "") + SERVER_ROWS + (b.equals("2") ? SERVER_BRANCH2 : ""));
            }
        }
        exec(db("server"), "create table if not exists Batches (BatchNo integer primary key, DeviceId text, Yr text, Brnc text, Usr text, DateTime text);\n"
                + "create table if not exists BatchDocs (BatchNo integer, DocTable text, DocType text, DocNo text, OpCase integer, Discr text);\n");
    }

    synchronized void close() {
        for (Connection c : open.values()) {
            try {
                c.close();
            } catch (SQLException e) {
                // closing anyway
            }
        }
        open.clear();
    }

    static String branch(String yr, String brnc) {
        return yr + "-" + brnc;
    }

    synchronized boolean exists(String yr, String brnc) {
        return plain(yr) && plain(brnc) && new File(dir, branch(yr, brnc) + ".db").isFile();
    }

    /** null when the user may log on to that year and branch, otherwise the refusal text. */
    synchronized String checkLogon(String yr, String brnc, String user, String pw) throws SQLException {
        if (!exists(yr, brnc)) return "الفرع " + brnc + " لسنة " + yr + " غير موجود على الخادم";
        List<Map<String, Object>> u = query(db(branch(yr, brnc)), "select * from users where no=?", user);
        if (u.isEmpty()) return "المستخدم " + user + " غير معرف على الخادم";
        if (!str(get(u.get(0), "pw")).equals(pw)) return "كلمة المرور غير صحيحة";
        return null;
    }

    synchronized String userName(String yr, String brnc, String user) throws SQLException {
        List<Map<String, Object>> u = query(db(branch(yr, brnc)), "select * from users where no=?", user);
        return u.isEmpty() ? "" : str(get(u.get(0), "name"));
    }

    /** The tables the app itself adds to a branch database when it opens one (sqlplus._updatedatabase).
     *  A database sent whole replaces the phone's file and is used without that step (trans shows
     *  AndrOperations at once), so it carries them too. */
    static final String APP_TABLES =
            "CREATE TABLE IF NOT EXISTS AndrOperations (OpNo number, operation varchar, DocNo number, DateTime date, OpCase varchar, Usr varchar, Discription varchar);\n"
            + "CREATE TABLE IF NOT EXISTS Actions2 (Usr varchar, DocTp varchar, DateTime real, Action varchar, DocNo varchar);\n"
            + "CREATE TABLE IF NOT EXISTS Options3 (OPTN varchar, VLU varchar, USR varchar);\n"
            + "CREATE TABLE IF NOT EXISTS Rec2 AS SELECT *, 0 AS KeyX, '' AS acntname FROM Rec WHERE 1=2;\n"
            + "CREATE TABLE IF NOT EXISTS Inventory2 AS SELECT *, '' AS gencost2, 0 AS KeyX, 0 AS quantity2, '' AS Unitname, '' AS Storename,"
            + " '' AS Prdname, 0 AS Cost2, 0 AS free2 FROM inventory1 WHERE 1=2;\n";

    /** The whole branch database file, as it is now. */
    synchronized byte[] dbBytes(String yr, String brnc) throws Exception {
        exec(db(branch(yr, brnc)), APP_TABLES);
        return Files.readAllBytes(new File(dir, branch(yr, brnc) + ".db").toPath());
    }

    // ---- documents -------------------------------------------------------------------------------

    static final class Row {
        String table;
        final List<String> cols = new ArrayList<>();
        final List<Object> vals = new ArrayList<>();

        Object get(String col) {
            for (int i = 0; i < cols.size(); i++) if (cols.get(i).equalsIgnoreCase(col)) return vals.get(i);
            return null;
        }

        void set(String col, Object v) {
            for (int i = 0; i < cols.size(); i++) if (cols.get(i).equalsIgnoreCase(col)) {
                vals.set(i, v);
                return;
            }
            cols.add(col);
            vals.add(v);
        }
    }

    static final class Doc {
        String table, type, no;
        final List<Row> rows = new ArrayList<>();
        int opcase;
        String discr = "";
    }

    private static final Pattern INSERT = Pattern.compile("(?is)^\\s*insert\\s+into\\s+([^\\s(]+)\\s*\\((.*?)\\)\\s*values\\s*\\((.*)\\)\\s*$");

    /** Sq.txt: one insert per line, written as character codes each followed by "+", ending "%@$". */
    static List<Row> parseSq(String content) {
        List<Row> rows = new ArrayList<>();
        for (String part : content.split("%@\\$")) {
            String codes = part.trim();
            if (codes.isEmpty()) continue;
            StringBuilder sql = new StringBuilder();
            try {
                for (String code : codes.split("\\+")) if (!code.trim().isEmpty()) sql.append((char) Integer.parseInt(code.trim()));
            } catch (NumberFormatException e) {
                continue;
            }
            Row r = parseInsert(sql.toString());
            if (r != null) rows.add(r);
        }
        return rows;
    }

    /** Reads the app's insert statement. A quoted value ends at a single quote; a doubled quote inside
     *  it stands for one quote, as in SQL. */
    static Row parseInsert(String sql) {
        Matcher m = INSERT.matcher(sql);
        if (!m.matches()) return null;
        Row r = new Row();
        r.table = m.group(1).replaceAll("[`\\[\\]\"]", "");
        for (String c : m.group(2).split(",")) r.cols.add(c.trim().replaceAll("[`\\[\\]\"]", ""));
        String v = m.group(3);
        int i = 0;
        while (i <= v.length()) {
            while (i < v.length() && v.charAt(i) == ' ') i++;
            if (i < v.length() && v.charAt(i) == '\'') {
                StringBuilder text = new StringBuilder();
                int end = i + 1;
                for (; end < v.length(); end++) {
                    if (v.charAt(end) != '\'') text.append(v.charAt(end));
                    else if (end + 1 < v.length() && v.charAt(end + 1) == '\'') text.append(v.charAt(end++));
                    else break;
                }
                if (end >= v.length()) return null;
                r.vals.add(text.toString());
                i = end + 2;
            } else {
                int end = v.indexOf(',', i);
                if (end < 0) end = v.length();
                r.vals.add(number(v.substring(i, end).trim()));
                i = end + 1;
            }
        }
        return r.vals.size() == r.cols.size() ? r : null;
    }

    /** The documents of an uploaded branch database (asktrans): its rows with TRANS=0. */
    static List<Row> unsyncedRows(File db) throws SQLException {
        List<Row> rows = new ArrayList<>();
        try (Connection c = connect(db)) {
            for (String t : DOC_TABLES) {
                List<Map<String, Object>> list;
                try {
                    list = query(c, "select * from " + t + " where TRANS=0");
                } catch (SQLException e) {
                    continue; // that table is not in the phone's database
                }
                for (Map<String, Object> m : list) {
                    Row r = new Row();
                    r.table = t;
                    for (Map.Entry<String, Object> e : m.entrySet()) {
                        r.cols.add(e.getKey());
                        r.vals.add(e.getValue() == null ? 0 : e.getValue());
                    }
                    rows.add(r);
                }
            }
        }
        return rows;
    }

    /** Groups rows into documents (table, type, number), in upload order. */
    static List<Doc> documents(List<Row> rows) {
        Map<String, Doc> docs = new LinkedHashMap<>();
        for (Row r : rows) {
            int t = docTable(r.table);
            String table = t < 0 ? r.table : DOC_TABLES[t];
            String type = t >= 0 && t < 5 ? DOC_TYPES[t] : str(r.get("DocType"));
            if (type.isEmpty() && t == 6) type = DOC_TYPES[6];
            String no = id(r.get("no"));
            Doc d = docs.computeIfAbsent(table + "\u0000" + type + "\u0000" + no, k -> new Doc());
            d.table = table;
            d.type = type;
            d.no = no;
            d.rows.add(r);
        }
        return new ArrayList<>(docs.values());
    }

    static int docTable(String name) {
        for (int i = 0; i < DOC_TABLES.length; i++) if (DOC_TABLES[i].equalsIgnoreCase(name)) return i;
        return -1;
    }

    /** Checks and stores each document; sets its opcase (1 accepted, 2 refused) and discr. Returns the batch number. */
    synchronized long apply(String yr, String brnc, String user, String device, List<Doc> docs) throws SQLException {
        Connection c = db(branch(yr, brnc));
        Connection log = db("server");
        long batch;
        try (PreparedStatement p = log.prepareStatement("insert into Batches (DeviceId, Yr, Brnc, Usr, DateTime) values (?,?,?,?,?)")) {
            p.setString(1, device);
            p.setString(2, yr);
            p.setString(3, brnc);
            p.setString(4, user);
            p.setString(5, now());
            p.executeUpdate();
        }
        batch = ((Number) query(log, "select max(BatchNo) as b from Batches").get(0).get("b")).longValue();
        for (Doc d : docs) {
            String why;
            try {
                why = check(c, d, yr);
                if (why == null) store(c, d);
            } catch (SQLException e) {
                why = "خطأ في بيانات المستند: " + e.getMessage();
            }
            d.opcase = why == null ? 1 : 2;
            d.discr = clean(why == null ? "تم الترحيل" : why, 120);
            exec(log, "insert into BatchDocs values (?,?,?,?,?,?)", batch, d.table, d.type, d.no, d.opcase, d.discr);
        }
        return batch;
    }

    private String check(Connection c, Doc d, String yr) throws SQLException {
        int t = docTable(d.table);
        if (t < 0) return "جدول غير معروف " + d.table;
        if (d.no.isEmpty() || d.no.equals("0")) return "رقم المستند مفقود";
        double debit = 0, credit = 0;
        for (Row r : d.rows) {
            String date = str(r.get("date"));
            if (date.matches("\\d{2}/\\d{2}/\\d{4}") && !date.endsWith("/" + yr)) return "تاريخ المستند " + date + " خارج السنة المالية " + yr;
            String acnt = id(r.get("acnt"));
            if (t == 0 && (acnt.isEmpty() || acnt.equals("0"))) return "رقم الحساب مفقود";
            if (!acnt.isEmpty() && !acnt.equals("0") && query(c, "select 1 from indx5 where level5=?", acnt).isEmpty())
                return "الحساب " + acnt + " غير معرف";
            String box = id(r.get("cashno")), bank = id(r.get("bnkno")), prd = id(r.get("PrdctNo"));
            if ((t == 1 || t == 2) && !box.isEmpty() && !box.equals("0") && query(c, "select 1 from Cashers where CashNo=?", box).isEmpty())
                return "الصندوق " + box + " غير معرف";
            if ((t == 3 || t == 4) && !bank.isEmpty() && !bank.equals("0") && query(c, "select 1 from Banks where no=?", bank).isEmpty())
                return "البنك " + bank + " غير معرف";
            if (t >= 5 && !prd.isEmpty() && !prd.equals("0") && query(c, "select 1 from Prodects where no=?", prd).isEmpty())
                return "المادة " + prd + " غير معرفة";
            if (t >= 1 && t <= 4 && num(r.get("localmount")) <= 0) return "المبلغ غير صحيح";
            if (t == 0) {
                debit += num(r.get("localmountm"));
                credit += num(r.get("localmountp"));
            }
        }
        if (t == 0 && Math.abs(debit - credit) > 0.005) return "القيد غير متوازن";
        return null;
    }

    /** Replaces the server's copy of the document; the stored rows are marked synchronised. */
    private void store(Connection c, Doc d) throws SQLException {
        c.setAutoCommit(false);
        try {
            Set<String> cols = new LinkedHashSet<>();
            for (Row r : d.rows) {
                r.set("Trans", 1);
                r.set("ErrorDisc", "");
                cols.addAll(r.cols);
            }
            ensureColumns(c, d.table, cols);
            boolean typed = d.table.equals("inventory1") || d.table.equals("ClintsOrders");
            if (typed) exec(c, "delete from " + d.table + " where no=? and DocType=?", d.no, d.type);
            else exec(c, "delete from " + d.table + " where no=?", d.no);
            for (Row r : d.rows) {
                StringBuilder names = new StringBuilder(), marks = new StringBuilder();
                for (String col : r.cols) {
                    names.append(names.length() > 0 ? "," : "").append('"').append(col).append('"');
                    marks.append(marks.length() > 0 ? "," : "").append('?');
                }
                exec(c, "insert into " + d.table + " (" + names + ") values (" + marks + ")", r.vals.toArray());
            }
            c.commit();
        } catch (SQLException e) {
            c.rollback();
            throw e;
        } finally {
            c.setAutoCommit(true);
        }
    }

    private static void ensureColumns(Connection c, String table, Set<String> cols) throws SQLException {
        Set<String> have = new LinkedHashSet<>();
        for (Map<String, Object> m : query(c, "pragma table_info(" + table + ")")) have.add(str(m.get("name")).toLowerCase(Locale.ROOT));
        if (have.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String col : cols) sb.append(sb.length() > 0 ? "," : "").append('"').append(col).append('"');
            exec(c, "create table " + table + " (" + sb + ")");
            return;
        }
        for (String col : cols) if (!have.contains(col.toLowerCase(Locale.ROOT))) exec(c, "alter table " + table + " add column \"" + col + "\"");
    }

    // ---- main tables ------------------------------------------------------------------------------

    /** The main tables of this branch that have a date_time column, with their key column. */
    synchronized Map<String, String> mainTables(String yr, String brnc) throws SQLException {
        Map<String, String> out = new LinkedHashMap<>();
        Connection c = db(branch(yr, brnc));
        for (String t : MAIN_TABLES) {
            List<Map<String, Object>> info = query(c, "pragma table_info(" + t + ")");
            String key = null;
            boolean dated = false;
            for (Map<String, Object> col : info) {
                if (key == null || num(col.get("pk")) == 1) key = str(col.get("name"));
                if (str(col.get("name")).equalsIgnoreCase("date_time")) dated = true;
            }
            if (dated) out.put(t, key);
        }
        return out;
    }

    /** The rows of a main table whose key has a row changed after the phone's latest date_time. */
    synchronized List<Map<String, Object>> changedRows(String yr, String brnc, String table, String key, String after) throws SQLException {
        return query(db(branch(yr, brnc)), "select * from " + table + " where \"" + key + "\" in (select \"" + key + "\" from " + table
                + " where datetime(date_time) > datetime(?))", after);
    }

    // ---- reports ----------------------------------------------------------------------------------

    /**
     * The pages of a report. frm "cou_det" is an account statement, "invmov" an item movement; the
     * subjects come from the request's sql (run here, SELECT only) or else from the range f3..f4 of
     * account / item numbers; f5..f6 give the period. Any other form lists the rows of its sql.
     * multi -1 puts each subject on its own page.
     */
    synchronized List<List<String>> report(String yr, String brnc, String frm, int multi, String sql, String descr,
                                           Map<String, String> params) throws SQLException {
        Connection c = db(branch(yr, brnc));
        List<List<String>> pages = new ArrayList<>();
        List<String> page = new ArrayList<>();
        pages.add(page);
        page.add("Report: " + frm + "    Branch: " + branch(yr, brnc) + "    Printed: " + now());
        if (!descr.isEmpty()) page.add("Description: " + descr);
        StringBuilder ps = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) ps.append(e.getKey()).append('=').append(e.getValue()).append("  ");
        page.add("Parameters: " + ps);
        // The report screens send their boxes under their Reports columns: f3/f4 the range of items or
        // accounts, f5/f6 the period (dd/MM/yyyy); one bound alone is a range of one.
        String from = ymdParam(params, "f5", "f6", "0000-00-00"), to = ymdParam(params, "f6", "f5", "9999-99-99");
        if (!from.startsWith("0000") || !to.startsWith("9999")) page.add("Period: " + from + " .. " + to);
        boolean select = sql.trim().toLowerCase(Locale.ROOT).startsWith("select") && !sql.contains(";");
        List<Map<String, Object>> rows = select ? query(c, sql) : new ArrayList<>();
        boolean accounts = frm.equalsIgnoreCase("cou_det"), items = frm.equalsIgnoreCase("invmov");
        if (!accounts && !items) {
            page.add("");
            if (rows.isEmpty()) page.add("No data.");
            for (Map<String, Object> r : rows) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, Object> e : r.entrySet()) sb.append(e.getKey()).append('=').append(str(e.getValue())).append("  ");
                page.add(sb.toString());
            }
            return paginate(pages);
        }
        String table = accounts ? "indx5" : "Prodects", key = accounts ? "level5" : "no", name = accounts ? "Name" : "name";
        List<String> subjects = new ArrayList<>();
        for (Map<String, Object> r : rows) subjects.add(id(get(r, key) != null ? get(r, key) : r.values().iterator().next()));
        String lo = params.getOrDefault("f3", ""), hi = params.getOrDefault("f4", "");
        if (!select && !(lo + hi).isEmpty()) {
            for (Map<String, Object> r : query(c, "select " + key + " from " + table + " where " + key + ">=? and " + key + "<=? order by " + key,
                    lo.isEmpty() ? hi : lo, hi.isEmpty() ? lo : hi))
                subjects.add(id(r.values().iterator().next()));
        }
        if (subjects.isEmpty()) page.add("No " + (accounts ? "account" : "item") + " matches the request.");
        String period = " and substr(date,7,4)||'-'||substr(date,4,2)||'-'||substr(date,1,2) between '" + from + "' and '" + to + "'";
        for (String s : subjects) {
            if (multi == -1 && page.size() > 4) {
                page = new ArrayList<>();
                pages.add(page);
            }
            List<Map<String, Object>> n = query(c, "select " + name + " from " + table + " where " + key + "=?", s);
            page.add("");
            page.add((accounts ? "Account " : "Item ") + s + "  " + (n.isEmpty() ? "" : str(n.get(0).values().iterator().next())));
            List<String[]> moves = accounts ? accountMoves(c, s, period) : itemMoves(c, s, period);
            page.add(String.format("%-10s %-16s %-8s %12s %12s", "Date", "Document", "No", accounts ? "Amount" : "Quantity", "Balance"));
            double bal = 0;
            for (String[] m : moves) {
                bal += Double.parseDouble(m[3]);
                page.add(String.format(Locale.ROOT, "%-10s %-16s %-8s %12.2f %12.2f", m[0], m[1], m[2], Double.parseDouble(m[3]), bal));
            }
            page.add(String.format(Locale.ROOT, "Total: %d movements, balance %.2f", moves.size(), bal));
        }
        return paginate(pages);
    }

    /** The date of parameter k (or else of other) as yyyy-MM-dd; dflt when neither is a dd/MM/yyyy date. */
    private static String ymdParam(Map<String, String> params, String k, String other, String dflt) {
        for (String v : new String[] {params.getOrDefault(k, ""), params.getOrDefault(other, "")})
            if (v.matches("\\d{2}/\\d{2}/\\d{4}")) return v.substring(6) + "-" + v.substring(3, 5) + "-" + v.substring(0, 2);
        return dflt;
    }

    private List<String[]> accountMoves(Connection c, String acnt, String period) {
        String[][] parts = {
                {"Rec", "Journal", "localmountm-localmountp"},
                {"Rceiving", "Cash receipt", "case when cashno<>0 then -localmount else localmount end"},
                {"Give", "Cash payment", "case when cashno<>0 then localmount else -localmount end"},
                {"GetChick", "Cheque receipt", "case when bnkno<>0 then -localmount else localmount end"},
                {"GivChik", "Cheque payment", "case when bnkno<>0 then localmount else -localmount end"}};
        List<String[]> out = new ArrayList<>();
        for (String[] p : parts) addMoves(c, out, "select date, '" + p[1] + "' as t, no, sum(" + p[2] + ") as a from " + p[0]
                + " where acnt=?" + period + " group by no, date", acnt);
        addMoves(c, out, "select date, DocType as t, no, sum(-quantity*Cost) as a from inventory1 where acnt=?" + period
                + " group by DocType, no, date", acnt);
        out.sort((a, b) -> (ymd(a[0]) + a[2]).compareTo(ymd(b[0]) + b[2]));
        return out;
    }

    private List<String[]> itemMoves(Connection c, String item, String period) {
        List<String[]> out = new ArrayList<>();
        addMoves(c, out, "select date, DocType as t, no, sum(quantity) as a from inventory1 where PrdctNo=?" + period
                + " group by DocType, no, date", item);
        out.sort((a, b) -> (ymd(a[0]) + a[2]).compareTo(ymd(b[0]) + b[2]));
        return out;
    }

    private void addMoves(Connection c, List<String[]> out, String sql, String arg) {
        try {
            for (Map<String, Object> m : query(c, sql, arg)) {
                String type = str(get(m, "t"));
                for (int i = 0; i < INV_TYPES.length; i++) if (type.equals(INV_TYPES[i])) type = INV_NAMES[i];
                out.add(new String[] {str(get(m, "date")), type, id(get(m, "no")), String.valueOf(num(get(m, "a")))});
            }
        } catch (SQLException e) {
            // a table or column this branch database does not have
        }
    }

    private static final String[] INV_TYPES = {"فاتورة مبيعات", "مردود مبيعات", "فاتورة مشتروات", "مردود مشتروات", "توريد مخزني", "صرف مخزني", "تحويل مخزني", "طلبية عميل"};
    private static final String[] INV_NAMES = {"Sale", "Sale return", "Purchase", "Purchase return", "Store receipt", "Store issue", "Store transfer", "Order"};

    private static List<List<String>> paginate(List<List<String>> pages) {
        List<List<String>> out = new ArrayList<>();
        for (List<String> p : pages) for (int i = 0; i < p.size() || i == 0; i += 60) out.add(new ArrayList<>(p.subList(i, Math.min(p.size(), i + 60))));
        return out;
    }

    // ---- helpers ----------------------------------------------------------------------------------

    private Connection db(String name) throws SQLException {
        Connection c = open.get(name);
        if (c == null) {
            c = connect(new File(dir, name + ".db"));
            open.put(name, c);
        }
        return c;
    }

    /** The driver is made directly (no DriverManager, no compile-time dependency), so it is the copy
     *  of this class's own class loader, as under Robolectric's sandbox loader. */
    static Connection connect(File f) throws SQLException {
        try {
            java.sql.Driver d = (java.sql.Driver) Class.forName("org.sqlite.JDBC").getDeclaredConstructor().newInstance();
            return d.connect("jdbc:sqlite:" + f.getPath(), new java.util.Properties());
        } catch (ReflectiveOperationException e) {
            throw new SQLException("sqlite-jdbc (org.xerial:sqlite-jdbc) is not on the class path", e);
        }
    }

    /** Runs a script (statements ending with ";" at a line end) as one transaction. */
    private static void exec(Connection c, String script) throws SQLException {
        c.setAutoCommit(false);
        try (Statement s = c.createStatement()) {
            for (String sql : script.split(";\\s*\n")) if (!sql.trim().isEmpty()) s.executeUpdate(sql);
            c.commit();
        } finally {
            c.setAutoCommit(true);
        }
    }

    private static void exec(Connection c, String sql, Object... args) throws SQLException {
        try (PreparedStatement p = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) p.setObject(i + 1, args[i]);
            p.executeUpdate();
        }
    }

    static List<Map<String, Object>> query(Connection c, String sql, Object... args) throws SQLException {
        List<Map<String, Object>> out = new ArrayList<>();
        try (PreparedStatement p = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) p.setObject(i + 1, args[i]);
            try (ResultSet rs = p.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    for (int i = 1; i <= md.getColumnCount(); i++) m.put(md.getColumnLabel(i), rs.getObject(i));
                    out.add(m);
                }
            }
        }
        return out;
    }

    static Object get(Map<String, Object> m, String col) {
        for (Map.Entry<String, Object> e : m.entrySet()) if (e.getKey().equalsIgnoreCase(col)) return e.getValue();
        return null;
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    /** An id as text: "1201.0" (a REAL column read as text) is "1201". */
    static String id(Object o) {
        String s = str(o).trim();
        return s.matches("-?\\d+\\.0+") ? s.substring(0, s.indexOf('.')) : s;
    }

    static double num(Object o) {
        try {
            return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object number(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return s;
            }
        }
    }

    private static String ymd(String ddMMyyyy) {
        return ddMMyyyy.length() >= 10 ? ddMMyyyy.substring(6, 10) + ddMMyyyy.substring(3, 5) + ddMMyyyy.substring(0, 2) : ddMMyyyy;
    }

    static boolean plain(String name) {
        return !name.isEmpty() && !name.equals(".") && !name.equals("..") && !name.matches(".*[/\\\\\u0000#+].*");
    }

    /** Text safe inside a message value: no '#' or '+', one line, at most max characters. */
    static String clean(String s, int max) {
        s = s.replaceAll("[#+\\r\\n]", " ");
        return s.length() > max ? s.substring(0, max) : s;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
