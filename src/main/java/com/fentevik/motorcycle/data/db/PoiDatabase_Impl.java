/*
 * Builds the Room plumbing for PoiDatabase. It creates the ph_location table with four extra
 * trigonometry columns, checks that an existing file has exactly that schema, forwards lifecycle
 * events to registered callbacks and hands out one shared LocalPoiDao. On a fresh file Room calls
 * createAllTables and then onCreate, which is where a callback such as PoiSQLiteInitializer fills
 * the table. The open helper is built from the configuration's own factory, so a wrapping factory
 * like PoiSQLiteOpenHelper.Factory sits between Room and the file.
 */
package com.fentevik.motorcycle.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class PoiDatabase_Impl extends PoiDatabase {
    /**
     * Volatile so that, once set, the lazily created DAO is seen by other threads without locking.
     */
    private volatile LocalPoiDao _localPoiDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only ph_location is tracked, so writes to it are what mark Room queries as stale.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "ph_location");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1, the same number as PoiDatabase.VERSION.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // sin_radians_lat through cos_radians_lng hold precomputed terms, so the nearby
                // query needs only multiplications and additions per row. Class and Subclass are
                // what the DAO selects as class and subclass, which SQLite matches regardless of
                // case.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ph_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `name2` TEXT, `name3` TEXT, `country` TEXT, `Class` TEXT, `Subclass` TEXT, `Lat` REAL, `Lon` REAL, `sin_radians_lat` REAL, `cos_radians_lat` REAL, `sin_radians_lng` REAL, `cos_radians_lng` REAL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to RoomOpenHelper below, so a schema
                // change means changing both together.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93259bcd36447b83edfefd3608b0d649')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `ph_location`");
                // Callbacks hear of a destructive migration only after the table has already been
                // dropped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Set before the invalidation tracker and the callbacks run, so they can already
                // use the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes leftover full-text sync triggers; ph_location has none of its own.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsPh_location = new HashMap<String, TableInfo.Column>(13);
                // The arguments are name, type, not-null, primary-key position, default value and
                // created-from; only id is not null and part of the key. Each entry must match the
                // CREATE TABLE above exactly.
                _columnsPh_location.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPh_location.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsPh_location.put("name2", new TableInfo.Column("name2", "TEXT", false, 0, null, 1));
                _columnsPh_location.put("name3", new TableInfo.Column("name3", "TEXT", false, 0, null, 1));
                _columnsPh_location.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsPh_location.put("Class", new TableInfo.Column("Class", "TEXT", false, 0, null, 1));
                _columnsPh_location.put("Subclass", new TableInfo.Column("Subclass", "TEXT", false, 0, null, 1));
                _columnsPh_location.put("Lat", new TableInfo.Column("Lat", "REAL", false, 0, null, 1));
                _columnsPh_location.put("Lon", new TableInfo.Column("Lon", "REAL", false, 0, null, 1));
                _columnsPh_location.put("sin_radians_lat", new TableInfo.Column("sin_radians_lat", "REAL", false, 0, null, 1));
                _columnsPh_location.put("cos_radians_lat", new TableInfo.Column("cos_radians_lat", "REAL", false, 0, null, 1));
                _columnsPh_location.put("sin_radians_lng", new TableInfo.Column("sin_radians_lng", "REAL", false, 0, null, 1));
                _columnsPh_location.put("cos_radians_lng", new TableInfo.Column("cos_radians_lng", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPh_location = new HashSet<TableInfo.ForeignKey>(0);

                final HashSet<TableInfo.Index> _indicesPh_location = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPh_location = new TableInfo("ph_location", _columnsPh_location, _foreignKeysPh_location, _indicesPh_location);
                final TableInfo _existingPh_location = TableInfo.read(_db, "ph_location");
                // Any difference in columns, types, nullability, key, foreign keys or indices
                // fails validation, so a database file copied in whole must carry this exact
                // schema.
                if (!_infoPh_location.equals(_existingPh_location)) {
                    return new RoomOpenHelper.ValidationResult(false, "ph_location(com.fentevik.motorcycle.data.db.LocalPoiTable).\n"
                            + " Expected:\n" + _infoPh_location + "\n"
                            + " Found:\n" + _existingPh_location);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "93259bcd36447b83edfefd3608b0d649", "4d04c1d13fc2d08782aa3b312c65b3bc");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ph_location`");
            super.setTransactionSuccessful();
        } finally {
            // Calling endTransaction without setTransactionSuccessful rolls the delete back, so a
            // failure leaves the rows in place.
            super.endTransaction();
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters, so its list is empty.
        _typeConvertersMap.put(LocalPoiDao.class, LocalPoiDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public LocalPoiDao getLocalPoiDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each creating one.
        if (_localPoiDao != null) {
            return _localPoiDao;
        } else {
            synchronized (this) {
                if (_localPoiDao == null) {
                    _localPoiDao = new LocalPoiDao_Impl(this);
                }
                return _localPoiDao;
            }
        }
    }
}
