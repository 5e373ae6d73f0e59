/*
 * Extends the program adapter so that a SQLiteStatement can also run UPDATE and DELETE statements
 * through the sqlite.SqlStatement interface.
 */
package app.db;

import android.database.sqlite.SQLiteStatement;

import sqlite.SqlStatement;

class SqliteStatementWrapper extends SqliteProgramWrapper implements SqlStatement {
  private final SQLiteStatement statement;

  SqliteStatementWrapper(SQLiteStatement statement) {
    super(statement);
    // The parent's field is private, so this typed copy lets executeUpdateDelete be called without
    // a cast.
    this.statement = statement;
  }

  @Override // sqlite.SqlStatement
  public int executeUpdateDelete() {
    return this.statement.executeUpdateDelete();
  }
}
