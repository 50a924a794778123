// Stand-in for the runtime's SQL library: written from the callers in ca.drarorex.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

/** An SQLite database file; Close leaves it uninitialized until the next Initialize. */
public class SQL extends AbsObjectWrapper<SQLiteDatabase> {

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        String path = new java.io.File(dir, fileName).getPath();
        setObject(SQLiteDatabase.openDatabase(path, null,
                createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE));
    }

    public void Close() {
        if (getObject() != null)
            getObject().close();
        setObject(null);
    }

    public Cursor ExecQuery(String query) {
        return ExecQuery2(query, null);
    }

    public Cursor ExecQuery2(String query, String[] args) {
        return getObject().rawQuery(query, args);
    }

    /** The first column of the first row, or null when there is no row. */
    public String ExecQuerySingleResult(String query) {
        try (Cursor c = getObject().rawQuery(query, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void ExecNonQuery(String statement) {
        getObject().execSQL(statement);
    }

    public void ExecNonQuery2(String statement, List args) {
        getObject().execSQL(statement, args.getObject().toArray());
    }

    public void BeginTransaction() {
        getObject().beginTransaction();
    }

    public void TransactionSuccessful() {
        getObject().setTransactionSuccessful();
    }

    public void EndTransaction() {
        getObject().endTransaction();
    }

    /** Rows of a query, read one at a time with NextRow. */
    public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
        public boolean NextRow() {
            return getObject().moveToNext();
        }

        public String GetString(String column) {
            Cursor c = getObject();
            return c.getString(c.getColumnIndexOrThrow(column));
        }

        public int GetInt(String column) {
            Cursor c = getObject();
            return c.getInt(c.getColumnIndexOrThrow(column));
        }

        public int GetInt2(int index) {
            return getObject().getInt(index);
        }

        public void Close() {
            getObject().close();
        }
    }
}
