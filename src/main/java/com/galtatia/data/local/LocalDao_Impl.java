/*
 * Implements LocalDao with Room over the OutletData table. Two statement adapters bind an
 * OutletData's brandId and sOutlet into the insert-or-replace and update statements. The read
 * query binds the brand id and returns the first matching row's sOutlet. Each write runs in its
 * own transaction, which is committed only if the adapter call returns without throwing.
 */
package com.galtatia.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galtatia.data.OutletData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDao_Impl implements LocalDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OutletData> __insertionAdapterOfOutletData;

  private final EntityDeletionOrUpdateAdapter<OutletData> __updateAdapterOfOutletData;

  public LocalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOutletData = new EntityInsertionAdapter<OutletData>(__db) {
      @Override
      public String createQuery() {
        // REPLACE deletes any existing row with the same brandId before inserting, so this insert
        // also serves as an update.
        return "INSERT OR REPLACE INTO `OutletData` (`brandId`,`sOutlet`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OutletData value) {
        stmt.bindLong(1, value.getBrandId());
        // A null sOutlet is bound as SQL NULL, which the nullable TEXT column accepts.
        if (value.getsOutlet() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getsOutlet());
        }
      }
    };
    this.__updateAdapterOfOutletData = new EntityDeletionOrUpdateAdapter<OutletData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `OutletData` SET `brandId` = ?,`sOutlet` = ? WHERE `brandId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OutletData value) {
        stmt.bindLong(1, value.getBrandId());
        if (value.getsOutlet() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getsOutlet());
        }
        // Position 1 sets the key column and position 3 selects the row, both from the same
        // brandId, so an update never moves a row to another key.
        stmt.bindLong(3, value.getBrandId());
      }
    };
  }

  @Override
  public String getOutletDataByBrandId(int brandId) {
    final String _sql = "SELECT sOutlet FROM OutletData WHERE brandId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brandId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      String _result;
      // Null is returned both when no row matches and when the stored sOutlet is NULL, and callers
      // cannot tell these cases apart.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long updateOutletData(OutletData outletData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields the new row id, or -1 if the insert fails.
      long _result = __insertionAdapterOfOutletData.insertAndReturnId(outletData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateOutletDataByUpdateQuery(OutletData outletData) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is 0 when no row has that brandId.
      _total +=__updateAdapterOfOutletData.handle(outletData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
