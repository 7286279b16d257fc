/*
 * Implements AssetsModifyRecordDao on Room. The constructor builds two statement adapters that
 * turn entities into bound INSERT and DELETE statements. Each write method wraps its adapter call
 * in a blocking transaction. getRecordsLive acquires a pooled query whose LiveData reads the table
 * again after every change. Money is stored as a long and dates as a nullable long through
 * DateConverters, and the cursor mapping rebuilds each record from those columns.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.caldazo.pig.database.entity.AssetsModifyRecord;

import app.database.dao.converter.DateConverters;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for AssetsModifyRecord rows: batch insert and delete, plus a live list of the active
 * records for one asset.
 */
public final class AssetsModifyRecordDaoImpl implements AssetsModifyRecordDao {

  /**
   * Every adapter and query runs against this database, and each write opens its transaction here.
   */
  private final RoomDatabase database;

  /**
   * Room's insertion adapter reuses one compiled statement for a whole array, binding it again for
   * each entity.
   */
  private final EntityInsertionAdapter<AssetsModifyRecord> insertionAdapter;

  /**
   * Deletes by primary key only; the entity's other columns are never read.
   */
  private final EntityDeletionOrUpdateAdapter<AssetsModifyRecord> deletionAdapter;

  /**
   * The constructor only prepares SQL text and binding rules; nothing runs against the database
   * until a write method is called.
   */
  public AssetsModifyRecordDaoImpl(RoomDatabase roomDatabase) {
    this.database = roomDatabase;
    this.insertionAdapter = new EntityInsertionAdapter<AssetsModifyRecord>(roomDatabase) {
      @Override
      public String createQuery() {
        // The id column is bound directly, so a null id is passed on as NULL. A duplicate id
        // aborts the statement, and with it the surrounding transaction.
        return "INSERT OR ABORT INTO `AssetsModifyRecord` (`id`,`state`,`create_time`,`assets_id`,`money_before`,`money`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AssetsModifyRecord entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // state is stored as given. getRecordsLive lists only state 0, so any other value hides
        // the row without deleting it.
        statement.bindLong(2, entity.getState());
        // A null create time is bound as SQL NULL rather than converted, so rows may have no
        // timestamp.
        final Long _tmp = DateConverters.fromDate(entity.getCreateTime());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // assets_id ties the row to the asset whose list getRecordsLive filters by.
        statement.bindLong(4, entity.getAssetsId());
        // Both money columns go through the same BigDecimal-to-long conversion. Reads at lines 123
        // and 127 rebuild them with new BigDecimal(long), so the stored long is the only form
        // kept.
        statement.bindLong(5, DateConverters.fromBigDecimal(entity.getMoneyBefore()));
        statement.bindLong(6, DateConverters.fromBigDecimal(entity.getMoney()));
      }
    };
    // Rows are matched by id alone. An entity with a null id binds NULL, and "id = NULL" matches
    // no row.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AssetsModifyRecord>(roomDatabase) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AssetsModifyRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AssetsModifyRecord entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
  }

  @Override
  public void insertRecords(AssetsModifyRecord... records) {
    // Blocking writes must not run inside a suspending transaction, so this check runs before the
    // transaction opens.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All records go in one transaction. If any insert fails, endTransaction runs without the
      // success mark and none of the batch is kept.
      this.insertionAdapter.insert(records);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteRecords(AssetsModifyRecord... records) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The deletes are all-or-nothing for the same reason. An empty array commits an empty
      // transaction.
      this.deletionAdapter.handleMultiple(records);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<AssetsModifyRecord>> getRecordsLive(int assetsId) {
    // Only rows with state 0 are returned, newest first. The single argument slot is filled with
    // assetsId below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AssetsModifyRecord WHERE state=0 AND assets_id=? ORDER BY create_time DESC", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, assetsId);
    // The LiveData re-runs the query whenever the AssetsModifyRecord table is invalidated. The
    // false flag means the read is not wrapped in a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"AssetsModifyRecord"}, false, new Callable<List<AssetsModifyRecord>>() {
      @Override
      public List<AssetsModifyRecord> call() {
        // This runs on Room's query executor each time the LiveData refreshes, not on the caller's
        // thread.
        final Cursor _cursor = DBUtil.query(AssetsModifyRecordDaoImpl.this.database, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so the column order of SELECT *
          // does not matter. A missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfAssetsId = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id");
          final int _cursorIndexOfMoneyBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "money_before");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          // getCount only sizes the list. Rows are still read one by one until moveToNext returns
          // false.
          final List<AssetsModifyRecord> _result = new ArrayList<AssetsModifyRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpAssetsId;
            _tmpAssetsId = _cursor.getInt(_cursorIndexOfAssetsId);
            final BigDecimal _tmpMoneyBefore;
            final long _tmp;
            // The stored long comes back as a BigDecimal with scale 0; for example, 1250 becomes
            // 1250 with no fraction digits.
            _tmp = _cursor.getLong(_cursorIndexOfMoneyBefore);
            _tmpMoneyBefore = new BigDecimal(_tmp);
            final BigDecimal _tmpMoney;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfMoney);
            _tmpMoney = new BigDecimal(_tmp_1);
            // The constructor takes money before moneyBefore, the reverse of column order, so the
            // arguments must stay in this order.
            final AssetsModifyRecord _item = new AssetsModifyRecord(_tmpAssetsId, _tmpMoney, _tmpMoneyBefore);
            final Integer _tmpId;
            // The id can be NULL in the table, so it is read as a nullable Integer rather than an
            // int.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final int _tmpState;
            // The WHERE clause means this is always 0, but it is set anyway so that the entity
            // matches the row.
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _item.setState(_tmpState);
            final Date _tmpCreateTime;
            final Long _tmp_2;
            // A NULL create_time reaches DateConverters.toDate as null rather than being read as
            // 0.
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _tmpCreateTime = DateConverters.toDate(_tmp_2);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          // An asset with no active records yields an empty list, never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the LiveData's callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
