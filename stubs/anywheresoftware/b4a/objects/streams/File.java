// Stand-in for the B4A runtime's File object and its stream wrappers (anywheresoftware.b4a.objects.streams.File). Written from this app's callers.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * DirAssets is the app's assets (read only, through the AssetManager). DirRootExternal is
 * Environment.getExternalStorageDirectory() and DirInternal the app's files folder. Below
 * DirRootExternal, and in the assets, names match ignoring case: each existing entry is resolved
 * case-insensitively before a file is opened, created or deleted.
 */
public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirRootExternal() {
        java.io.File f = Environment.getExternalStorageDirectory();
        f.mkdirs();
        return f.getAbsolutePath();
    }

    public static String getDirInternal() {
        return BA.app().getFilesDir().getAbsolutePath();
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }

    /** The real file for dir/name; below DirRootExternal existing entries are matched ignoring case. */
    public static java.io.File resolve(String dir, String name) {
        java.io.File f = new java.io.File(new java.io.File(dir, name).toPath().normalize().toString());
        String root = getDirRootExternal(), p = f.getAbsolutePath();
        if (!p.startsWith(root + "/")) return f;
        java.io.File cur = new java.io.File(root);
        for (String part : p.substring(root.length() + 1).split("/")) {
            if (part.isEmpty()) continue;
            java.io.File next = new java.io.File(cur, part);
            // Unlike the B4A File, which uses the path as given, a missing part is swapped for the
            // first sibling whose name matches ignoring case; with no match the given spelling
            // stays, so new files are created as named.
            String[] names = next.exists() ? null : cur.list();
            if (names != null) for (String n : names) if (n.equalsIgnoreCase(part)) { next = new java.io.File(cur, n); break; }
            cur = next;
        }
        return cur;
    }

    /** The asset's real name: as given, else the one that matches ignoring case. */
    private static String assetName(String name) throws IOException {
        int slash = name.lastIndexOf('/');
        String folder = slash < 0 ? "" : name.substring(0, slash);
        String[] names = BA.app().getAssets().list(folder);
        if (names != null) {
            for (String n : names) if (n.equals(name.substring(slash + 1))) return name;
            // The B4A File has no such fallback; here an exact asset name wins, then the first
            // case-insensitive match, and a missing asset throws FileNotFoundException.
            for (String n : names) if (n.equalsIgnoreCase(name.substring(slash + 1))) return slash < 0 ? n : folder + "/" + n;
        }
        throw new FileNotFoundException(name + " (assets)");
    }

    private static InputStream open(String dir, String name) throws IOException {
        if (ASSETS.equals(dir)) return BA.app().getAssets().open(assetName(name));
        return new FileInputStream(resolve(dir, name));
    }

    /** A path for dir/name; an asset is copied to the cache folder first. */
    public static String realPath(String dir, String name) throws IOException {
        if (!ASSETS.equals(dir)) return resolve(dir, name).getAbsolutePath();
        java.io.File out = new java.io.File(BA.app().getCacheDir(), name);
        out.getParentFile().mkdirs();
        copyStream(open(dir, name), new FileOutputStream(out));
        return out.getAbsolutePath();
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        try (InputStream i = in; OutputStream o = out) {
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) o.write(buf, 0, n);
        }
    }

    public static boolean Exists(String dir, String name) {
        if (!ASSETS.equals(dir)) return resolve(dir, name).exists();
        try {
            assetName(name);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean IsDirectory(String dir, String name) {
        return !ASSETS.equals(dir) && resolve(dir, name).isDirectory();
    }

    public static boolean Delete(String dir, String name) {
        return !ASSETS.equals(dir) && resolve(dir, name).delete();
    }

    public static void MakeDir(String parent, String dir) {
        resolve(parent, dir).mkdirs();
    }

    public static long Size(String dir, String name) throws IOException {
        // Unlike the B4A File.Size, which does not support assets, an asset's size is found by
        // reading its whole stream and counting bytes.
        if (!ASSETS.equals(dir)) return resolve(dir, name).length();
        long n = 0;
        try (InputStream in = open(dir, name)) {
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; ) n += r;
        }
        return n;
    }

    public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
        copyStream(open(dir1, name1), new FileOutputStream(resolve(dir2, name2)));
    }

    /** The names in the folder; throws when it is not a folder. */
    public static List ListFiles(String dir) throws IOException {
        String[] names = ASSETS.equals(dir) ? BA.app().getAssets().list("") : resolve(dir, "").list();
        if (names == null) throw new FileNotFoundException(dir);
        List l = new List();
        l.Initialize();
        for (String n : names) l.Add(n);
        return l;
    }

    public static String ReadString(String dir, String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyStream(open(dir, name), out);
        return out.toString("UTF-8");
    }

    public static String GetText(String dir, String name) throws IOException {
        return ReadString(dir, name);
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(resolve(dir, name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(open(dir, name));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(resolve(dir, name), append));
        return w;
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public int BytesAvailable() throws IOException {
            return getObject().available();
        }

        public int ReadBytes(byte[] buffer, int start, int length) throws IOException {
            return getObject().read(buffer, start, length);
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void WriteBytes(byte[] buffer, int start, int length) throws IOException {
            getObject().write(buffer, start, length);
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    /**
     * No members here, unlike the B4A TextReader, which offers Initialize, ReadLine, ReadAll and
     * Close.
     */
    public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
    }

    public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
        public void Initialize(OutputStream out) {
            setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
        }

        public void WriteLine(String text) throws IOException {
            getObject().write(text + "\n");
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
