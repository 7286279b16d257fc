/*
 * Gives a hand-built Room implementation of the summary-record access contract. Records are
 * written through a prepared insert adapter and read back as a LiveData list, filtered by assets
 * id and an inclusive time range. On the way in, dates and money pass through DateConverters. On
 * the way out, the read path wraps stored longs in BigDecimal directly. Both insert and query run
 * inside a transaction on the shared database. The query's LiveData recomputes whenever the
 * AssetsSummaryRecord table is invalidated.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.caldazo.pig.database.entity.AssetsSummaryRecord;

import app.database.dao.converter.DateConverters;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class AssetsSummaryRecordDao implements AssetsSummaryDao {

  private final RoomDatabase database;

  private final EntityInsertionAdapter<AssetsSummaryRecord> insertionAdapter;

  /**
   * Builds the insert adapter once so its compiled statement is reused by every insert call; the
   * database given here is the one all later calls use.
   */
  public AssetsSummaryRecordDao(RoomDatabase roomDatabase) {
    this.database = roomDatabase;
    this.insertionAdapter = new EntityInsertionAdapter<AssetsSummaryRecord>(roomDatabase) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so a fresh record with id 0 is inserted without an
        // explicit key, while id 5 is inserted as 5; OR ABORT makes a conflicting row fail the
        // statement with an exception.
        return "INSERT OR ABORT INTO `AssetsSummaryRecord` (`id`,`time`,`assets_id`,`assets_money`,`liabilities_money`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AssetsSummaryRecord entity) {
        // Slots follow the column list of the query above: id, time, assets_id, assets_money,
        // liabilities_money.
        statement.bindLong(1, entity.getId());
        final Long _tmp = DateConverters.fromDate(entity.getTime());
        // A null time must go through bindNull, because passing the null Long to bindLong would
        // throw on unboxing.
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        statement.bindLong(3, entity.getAssetsId());
        // Money is bound as the long fromBigDecimal returns; the query below reads it back by
        // wrapping the stored long in a BigDecimal.
        statement.bindLong(4, DateConverters.fromBigDecimal(entity.getAssetsMoney()));
        statement.bindLong(5, DateConverters.fromBigDecimal(entity.getLiabilitiesMoney()));
      }
    };
    // Deletion and update adapters are built but never kept
    new EntityDeletionOrUpdateAdapter<AssetsSummaryRecord>(roomDatabase) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AssetsSummaryRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AssetsSummaryRecord entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<AssetsSummaryRecord>(roomDatabase) {
      @Override
      public String createQuery() {
        // The id is bound twice: slot 1 rewrites the id column and slot 6 selects the row, so a
        // record keeps its own id.
        return "UPDATE OR ABORT `AssetsSummaryRecord` SET `id` = ?,`time` = ?,`assets_id` = ?,`assets_money` = ?,`liabilities_money` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AssetsSummaryRecord entity) {
        statement.bindLong(1, entity.getId());
        final Long _tmp = DateConverters.fromDate(entity.getTime());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        statement.bindLong(3, entity.getAssetsId());
        statement.bindLong(4, DateConverters.fromBigDecimal(entity.getAssetsMoney()));
        statement.bindLong(5, DateConverters.fromBigDecimal(entity.getLiabilitiesMoney()));
        statement.bindLong(6, entity.getId());
      }
    };
  }

  @Override
  public LiveData<List<AssetsSummaryRecord>> findByAssetsIdBetween(Date start, Date end,
      int assetsId) {
    // Three placeholders, in this order: assets id, start, end. BETWEEN includes both ends, so a
    // row whose time equals end is returned. A null start or end binds NULL, and comparing with
    // NULL matches no row, so the result is an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from AssetsSummaryRecord WHERE (assets_id=? AND time BETWEEN ? AND ?) ORDER BY time ASC", 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assetsId);
    _argIndex = 2;
    final Long _tmp = DateConverters.fromDate(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1 = DateConverters.fromDate(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // The table list tells the invalidation tracker which writes should trigger a recompute; true
    // asks Room to run the callable as a transactional query.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"AssetsSummaryRecord"}, true, new Callable<List<AssetsSummaryRecord>>() {
      @Override
      public List<AssetsSummaryRecord> call() {
        // Reading inside a transaction gives one consistent view for the whole cursor walk;
        // success is marked only after every row is mapped, and endTransaction runs in the finally
        // either way.
        AssetsSummaryRecordDao.this.database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(AssetsSummaryRecordDao.this.database, _statement, false, null);
          try {
            // Columns are found by name, so the order SELECT * returns them in does not matter; a
            // missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfAssetsId = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id");
            final int _cursorIndexOfAssetsMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_money");
            final int _cursorIndexOfLiabilitiesMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "liabilities_money");
            // Presized to the cursor count; no matching rows yields an empty list, never null.
            final List<AssetsSummaryRecord> _result = new ArrayList<AssetsSummaryRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Date _tmpTime;
              final Long _tmp_2;
              // A NULL time is handed to toDate as null rather than read by getLong, which would
              // give 0.
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = DateConverters.toDate(_tmp_2);
              final int _tmpAssetsId;
              _tmpAssetsId = _cursor.getInt(_cursorIndexOfAssetsId);
              final BigDecimal _tmpAssetsMoney;
              final long _tmp_3;
              _tmp_3 = _cursor.getLong(_cursorIndexOfAssetsMoney);
              // The stored long is wrapped with no scale applied, e.g. a stored 1250 becomes
              // BigDecimal 1250.
              _tmpAssetsMoney = new BigDecimal(_tmp_3);
              final BigDecimal _tmpLiabilitiesMoney;
              final long _tmp_4;
              _tmp_4 = _cursor.getLong(_cursorIndexOfLiabilitiesMoney);
              _tmpLiabilitiesMoney = new BigDecimal(_tmp_4);
              // The constructor takes no id, so the id is set afterwards from its own column.
              final AssetsSummaryRecord _item = new AssetsSummaryRecord(_tmpTime, _tmpAssetsId, _tmpAssetsMoney, _tmpLiabilitiesMoney);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              _result.add(_item);
            }
            AssetsSummaryRecordDao.this.database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          AssetsSummaryRecordDao.this.database.endTransaction();
        }
      }

      // Returns the pooled query once the LiveData's callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(AssetsSummaryRecord record) {
    // Rejects a call made while a suspending transaction is open on this database, before opening
    // its own transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally rolls the write back.
      this.insertionAdapter.insert(record);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
