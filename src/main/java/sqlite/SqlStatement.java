package sqlite;

/**
 * A compiled statement against the database.
 */
public interface SqlStatement extends SqlProgram {

    /**
     * Executes the statement and returns the number of rows affected.
     */
    int executeUpdateDelete();
}
