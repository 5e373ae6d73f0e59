/*
 * Pairs an SQL string with positional arguments and binds them to a compiled program on request.
 * bindArgs maps each Java value to the matching typed bind call, turning placeholder positions
 * from 1 upward into array index minus one.
 */
package sqlite;

/**
 * A user-supplied query as a string with parameter placeholders and an array of arguments
 */
public final class SqlQuery implements Query {
    private final String sql;
    /**
     * May be null, meaning nothing is bound.
     */
    private final Object[] args;

    public SqlQuery(String sql) {
        this(sql, null);
    }

    public SqlQuery(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SqlProgram program) {
        bindArgs(program, args);
    }

    private static void bindArg(SqlProgram program, int index, final Object arg) {
        if (arg == null) {
            program.bindNull(index);
        } else if (arg instanceof byte[]) {
            program.bindBlob(index, (byte[]) arg);
        } else if (arg instanceof Float) {
            // Floats widen to double, so 0.1f binds as 0.10000000149011612, not 0.1.
            program.bindDouble(index, (Float) arg);
        } else if (arg instanceof Double) {
            program.bindDouble(index, (Double) arg);
        } else if (arg instanceof Long) {
            program.bindLong(index, (Long) arg);
        } else if (arg instanceof Integer) {
            // Int, short and byte widen to long with no loss.
            program.bindLong(index, (Integer) arg);
        } else if (arg instanceof Short) {
            program.bindLong(index, (Short) arg);
        } else if (arg instanceof Byte) {
            program.bindLong(index, (Byte) arg);
        } else if (arg instanceof String) {
            program.bindString(index, (String) arg);
        } else if (arg instanceof Boolean) {
            // Booleans are stored as 1 or 0.
            program.bindLong(index, (Boolean) arg ? 1 : 0);
        } else {
            // Any other type, such as a Character or a Date, is rejected rather than converted to
            // text.
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                    + " Supported types: null, byte[], float, double, long, int, short, byte, string");
        }
    }

    public static void bindArgs(SqlProgram program, Object[] bindArgs) {
        if (bindArgs == null) return;

        // SQLite placeholders count from 1, so args[0] binds to ?1; an empty array binds nothing.
        for(int index=1;index<=bindArgs.length;index++)
            bindArg(program,index,bindArgs[index-1]);
    }
}
