/*
 * Abstracts an open SQLite database so callers can run raw SQL, queries and compiled statements,
 * insert rows and manage transactions, and close it like any Closeable.
 */
package sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {
    boolean isOpen();

    boolean isReadOnly();

    boolean isInTransaction();

    List<Pair<String, String>> getAttachedDatabases();

    void closeConnection();

    String getPath();

    void execSQL(String handler);

    /**
     * A Query carries its SQL and binds its own arguments, as SqlQuery does.
     */
    Cursor rawQuery(Query query);

    Cursor query(String query);

    Cursor queryWithSignal(Query query, CancellationSignal cancellationSignal);

    SqlStatement compileStatement(String handler);

    long insert(String tableName, int conflictAlgorithm, ContentValues values);

    void beginTransaction();

    void markTransactionSuccessful();

    void endTransaction();
}
