// Stand-in for the B4A runtime's SQL library (anywheresoftware.b4a.sql.SQL, with SQL.CursorWrapper). Written from this app's callers.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

/** A SQLite database through android.database.sqlite; errors are thrown. */
public class SQL {
    private SQLiteDatabase db;

    /** Opens dir/file (names resolved as File does); create makes a missing file. */
    public void Initialize(String dir, String fileName, boolean createIfNecessary) throws IOException {
        int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        db = SQLiteDatabase.openDatabase(File.realPath(dir, fileName), null, flags);
    }

    public boolean IsInitialized() {
        return db != null && db.isOpen();
    }

    public Cursor ExecQuery(String query) {
        return ExecQuery2(query, null);
    }

    public Cursor ExecQuery2(String query, String[] args) {
        Cursor c = db.rawQuery(query, args);
        c.getCount(); // runs the query now, so a bad statement throws here
        return c;
    }

    public String ExecQuerySingleResult(String query) {
        try (Cursor c = db.rawQuery(query, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void ExecNonQuery(String statement) {
        db.execSQL(statement);
    }

    public void ExecNonQuery2(String statement, List args) {
        db.execSQL(statement, args.getObject().toArray());
    }

    public void Close() {
        if (db != null) db.close();
    }

    /** Columns by name match ignoring case; a missing column throws; NULL reads as null / 0. */
    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        private int index(String column) {
            String[] names = getObject().getColumnNames();
            for (int i = 0; i < names.length; i++) if (names[i].equalsIgnoreCase(column)) return i;
            throw new IllegalArgumentException("column '" + column + "' does not exist");
        }

        public int getRowCount() {
            return getObject().getCount();
        }

        public int getColumnCount() {
            return getObject().getColumnCount();
        }

        public String GetColumnName(int index) {
            return getObject().getColumnName(index);
        }

        public void setPosition(int row) {
            getObject().moveToPosition(row);
        }

        public String GetString(String column) {
            return getObject().getString(index(column));
        }

        public String GetString2(int index) {
            return getObject().getString(index);
        }

        public int GetInt(String column) {
            return getObject().getInt(index(column));
        }

        public Double GetDouble(String column) {
            return getObject().getDouble(index(column));
        }

        public void Close() {
            getObject().close();
        }
    }
}
