package com.galtatia.data.local;

import androidx.room.i;
import androidx.room.o;
import androidx.room.y.g;
import androidx.sqlite.db.c;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  // Volatile for the double-checked lock in localDao.
  private volatile LocalDao _localDao;

  @Override
  protected c createOpenHelper(androidx.room.c config) {
    final o _openCallback = new o(config, new o.a(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.b _db) {
        // brandId is INTEGER PRIMARY KEY, so it doubles as the SQLite rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OutletData` (`brandId` INTEGER NOT NULL, `sOutlet` TEXT, PRIMARY KEY(`brandId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The value stored here is the same string passed as the first hash to the open callback
        // below; keep them equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38ca36fe08633aa13ea3de37937c2038')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.b _db) {
        _db.execSQL("DROP TABLE IF EXISTS `OutletData`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.b _db) {
        // Set before the tracker and callbacks run so they see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.b _db) {
        androidx.room.y.c.a(_db);
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.b _db) {
      }

      @Override
      protected androidx.room.o.b onValidateSchema(androidx.sqlite.db.b _db) {
        // Expected columns mirror the CREATE TABLE above; changing one without the other makes
        // this check fail.
        final HashMap<String, g.a> _columnsOutletData = new HashMap<String, g.a>(2);
        _columnsOutletData.put("brandId", new g.a("brandId", "INTEGER", true, 1, null, 1));
        _columnsOutletData.put("sOutlet", new g.a("sOutlet", "TEXT", false, 0, null, 1));
        final HashSet<g.b> _foreignKeysOutletData = new HashSet<g.b>(0);
        final HashSet<g.d> _indicesOutletData = new HashSet<g.d>(0);
        final g _infoOutletData = new g("OutletData", _columnsOutletData, _foreignKeysOutletData, _indicesOutletData);
        final g _existingOutletData = g.a(_db, "OutletData");
        // On mismatch, both the expected and the found table descriptions go into the failure
        // message.
        if (! _infoOutletData.equals(_existingOutletData)) {
          return new o.b(false, "OutletData(com.galtatia.data.OutletData).\n"
                  + " Expected:\n" + _infoOutletData + "\n"
                  + " Found:\n" + _existingOutletData);
        }
        return new o.b(true, null);
      }
    }, "38ca36fe08633aa13ea3de37937c2038", "b259c58819ad32a29aa8ab3ab363aa2b");
    final c.b.a _sqliteConfigBuilder = c.b.a(config.b);
    _sqliteConfigBuilder.c(config.c);
    _sqliteConfigBuilder.b(_openCallback);
    final c.b _sqliteConfig = _sqliteConfigBuilder.a();
    final c _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected i createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only OutletData is tracked; there are no shadow tables or views.
    return new i(this, _shadowTablesMap, _viewTables, "OutletData");
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread.
    super.assertNotMainThread();
    final androidx.sqlite.db.b _db = super.getOpenHelper().c0();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OutletData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoint the WAL so the deletes reach the main file before VACUUM.
      _db.e0("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LocalDao localDao() {
    // The DAO is created once per database; later calls skip the lock.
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
