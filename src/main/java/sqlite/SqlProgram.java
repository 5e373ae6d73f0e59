package sqlite;

import java.io.Closeable;

/**
 * Binding target used by SqlQuery.bindArgs. Every index is 1-based, so the first placeholder is
 * index 1, not 0.
 */
public interface SqlProgram extends Closeable {
    /**
     * Bind a NULL value to this bindIndex. The bindIndex value is 1-indexed.
     */
    void bindNull(int bindIndex);

    /**
     * Binds a long value to this bindIndex. The bindIndex value is 1-indexed.
     */
    void bindLong(int bindIndex, long value);

    /**
     * Binds a double value to this bindIndex. The bindIndex value is 1-indexed.
     */
    void bindDouble(int bindIndex, double value);

    /**
     * Binds a String value to this bindIndex. The bindIndex value is 1-indexed.
     */
    void bindString(int bindIndex, String value);

    /**
     * Binds a byte[] value to this bindIndex. The bindIndex value is 1-indexed.
     */
    void bindBlob(int bindIndex, byte[] value);
}
