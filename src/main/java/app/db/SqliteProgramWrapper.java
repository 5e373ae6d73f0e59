/*
 * Adapts an Android SQLiteProgram to the sqlite.SqlProgram interface by forwarding each bind and
 * close call unchanged to the wrapped program. Indexes pass through as given, so they follow
 * SQLite's 1-based parameter numbering. The wrapper adds no checks and no state of its own.
 */
package app.db;

import android.database.sqlite.SQLiteProgram;

import sqlite.SqlProgram;

class SqliteProgramWrapper implements SqlProgram {
  private final SQLiteProgram program;

  SqliteProgramWrapper(SQLiteProgram program) {
    this.program = program;
  }

  @Override // sqlite.SqlProgram
  public void bindDouble(int index, double value) {
    this.program.bindDouble(index, value);
  }

  @Override // sqlite.SqlProgram
  public void bindLong(int index, long value) {
    this.program.bindLong(index, value);
  }

  @Override // sqlite.SqlProgram
  public void bindBlob(int index, byte[] value) {
    this.program.bindBlob(index, value);
  }

  @Override // sqlite.SqlProgram
  public void close() {
    this.program.close();
  }

  @Override // sqlite.SqlProgram
  public void bindString(int index, String value) {
    this.program.bindString(index, value);
  }

  @Override // sqlite.SqlProgram
  public void bindNull(int index) {
    this.program.bindNull(index);
  }
}
