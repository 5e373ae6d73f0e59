package sqlite;

/**
 * A query that SqlDatabase runs: its SQL text, and the arguments it binds to the program.
 */
public interface Query {
    String getSql();

    void bindTo(SqlProgram program);
}
