/*
 * Room database holding one table, OutletData, keyed by brandId with a nullable TEXT column
 * sOutlet. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * validates the schema and passes lifecycle events on to registered callbacks. The helper itself
 * comes from the configured open-helper factory. localDao hands out one LocalDao_Impl per
 * database, and clearAllTables empties the table in a transaction and then compacts the file.
 */
package com.galtatia.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  private volatile LocalDao _localDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 1 is the schema version that this delegate creates and validates against.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // brandId is the primary key, so there is at most one row per brand, which is what lets
        // INSERT OR REPLACE overwrite a brand's data.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OutletData` (`brandId` INTEGER NOT NULL, `sOutlet` TEXT, PRIMARY KEY(`brandId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38ca36fe08633aa13ea3de37937c2038')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only OutletData is dropped, and registered callbacks are told of the destructive
        // migration afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `OutletData`");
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
        // The database is stored and invalidation tracking started before the user callbacks run,
        // so those callbacks see a ready database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsOutletData = new HashMap<String, TableInfo.Column>(2);
        // brandId must be a non-null INTEGER and the first primary-key column; the sOutlet entry
        // below is a nullable TEXT column outside the key.
        _columnsOutletData.put("brandId", new TableInfo.Column("brandId", "INTEGER", true, 1, null, 1));
        _columnsOutletData.put("sOutlet", new TableInfo.Column("sOutlet", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutletData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutletData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutletData = new TableInfo("OutletData", _columnsOutletData, _foreignKeysOutletData, _indicesOutletData);
        final TableInfo _existingOutletData = TableInfo.read(_db, "OutletData");
        // Any difference between the table on disk and the expected one, in columns, foreign keys
        // or indices, fails validation with a message showing both.
        if (! _infoOutletData.equals(_existingOutletData)) {
          return new RoomOpenHelper.ValidationResult(false, "OutletData(com.galtatia.data.OutletData).\n"
                  + " Expected:\n" + _infoOutletData + "\n"
                  + " Found:\n" + _existingOutletData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "38ca36fe08633aa13ea3de37937c2038", "b259c58819ad32a29aa8ab3ab363aa2b");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only OutletData is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OutletData");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OutletData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction has ended, and VACUUM is skipped while
      // any transaction is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LocalDao localDao() {
    // Double-checked locking on the volatile field gives every caller the same LocalDao_Impl.
    if (_localDao != null) {
      return _localDao;
    } else {
      synchronized(this) {
        if(_localDao == null) {
          _localDao = new LocalDao_Impl(this);
        }
        return _localDao;
      }
    }
  }
}
