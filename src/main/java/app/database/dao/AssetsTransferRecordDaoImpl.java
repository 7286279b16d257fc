/*
 * Implements AssetsTransferDao for transfers between two assets. The constructor builds an insert
 * adapter and a delete adapter, and each blocking write runs in its own transaction. The three
 * finders share one joined SELECT and one ORDER BY, and each adds its own WHERE clause and
 * bindings before handing the pooled query to liveList. liveList maps each joined row to an
 * AssetsTransferRecordWithAssets and runs the query again when either table changes.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets;
import com.caldazo.pig.database.entity.AssetsTransferRecord;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.dao.converter.DateConverters;

/**
 * Each finder call acquires its own RoomSQLiteQuery, so calls with different arguments produce
 * independent LiveData.
 */
public final class AssetsTransferRecordDaoImpl implements AssetsTransferDao {
  /**
   * Each transfer with the names and icons of both assets. The inner joins give every row both
   * names, so the bean's lateinit fields are always set.
   */
  private static final String SELECT_WITH_ASSETS = "SELECT t.*, a.name AS assetsNameFrom, a.img_name AS assetsIconFrom, b.name AS assetsNameTo, b.img_name AS assetsIconTo FROM AssetsTransferRecord AS t INNER JOIN Assets AS a ON t.assets_id_form = a.id INNER JOIN Assets AS b ON t.assets_id_to = b.id";

  /**
   * Newest transfer time comes first. Transfers with the same time are ordered by the newer
   * create_time, so their order is fixed.
   */
  private static final String ORDER = " ORDER BY t.time DESC, t.create_time DESC";

  private final RoomDatabase __db;

  /**
   * One INSERT statement is reused for every entity passed in a single call.
   */
  private final EntityInsertionAdapter<AssetsTransferRecord> __insertionAdapterOfAssetsTransferRecord;

  private final EntityDeletionOrUpdateAdapter<AssetsTransferRecord> __deletionAdapterOfAssetsTransferRecord;

  public AssetsTransferRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssetsTransferRecord = new EntityInsertionAdapter<AssetsTransferRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `AssetsTransferRecord` (`id`,`state`,`create_time`,`time`,`assets_id_form`,`assets_id_to`,`remark`,`money`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetsTransferRecord value) {
        // A null id binds NULL to the key column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getState());
        stmt.bindLong(3, DateConverters.dateToTimestamp(value.getCreateTime()));
        // time is the value the finders filter and sort on; create_time only breaks ties in ORDER.
        stmt.bindLong(4, DateConverters.dateToTimestamp(value.getTime()));
        // The column is spelled assets_id_form in the schema.
        stmt.bindLong(5, value.getAssetsIdFrom());
        stmt.bindLong(6, value.getAssetsIdTo());
        stmt.bindString(7, value.getRemark());
        // The read side rebuilds this long with new BigDecimal(long).
        stmt.bindLong(8, DateConverters.bigDecimalToLong(value.getMoney()));
      }
    };
    // Deletes by id alone; nothing in the linked Assets rows changes.
    this.__deletionAdapterOfAssetsTransferRecord = new EntityDeletionOrUpdateAdapter<AssetsTransferRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AssetsTransferRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetsTransferRecord value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final AssetsTransferRecord... assetsTransferRecords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Several transfers passed in one call share one transaction, so either all of them are
      // stored or none are.
      __insertionAdapterOfAssetsTransferRecord.insert(assetsTransferRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AssetsTransferRecord assetsTransferRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a record with a null id, or an id not in the table, changes no rows and does not
      // throw.
      __deletionAdapterOfAssetsTransferRecord.handle(assetsTransferRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<AssetsTransferRecordWithAssets>> findWithAssetsBetween(final Date start, final Date end) {
    // BETWEEN includes both ends, so a transfer whose time equals end is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_WITH_ASSETS + " WHERE t.time BETWEEN ? AND ?" + ORDER, 2);
    // bindDate turns a null Date into SQL NULL. If either bound is NULL, BETWEEN is never true and
    // the list is empty.
    bindDate(_statement, 1, start);
    bindDate(_statement, 2, end);
    return liveList(_statement);
  }

  @Override
  public LiveData<List<AssetsTransferRecordWithAssets>> findWithAssetsByAssetsId(final int assetsId) {
    // A transfer matches from either side, yet it appears only once, because each joined row is
    // tested against both conditions together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_WITH_ASSETS + " WHERE t.assets_id_form = ? OR t.assets_id_to = ?" + ORDER, 2);
    // The same id fills both placeholders, since each positional placeholder needs its own
    // binding.
    _statement.bindLong(1, assetsId);
    _statement.bindLong(2, assetsId);
    return liveList(_statement);
  }

  @Override
  public LiveData<List<AssetsTransferRecordWithAssets>> findWithAssetsByText(final String text) {
    // Same match as the record and reimbursement searches: remark or money contains the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_WITH_ASSETS + " WHERE t.remark LIKE '%' || ? || '%' OR t.money LIKE '%' || ? || '%'" + ORDER, 2);
    // With a null text both slots bind NULL. The concatenation then yields NULL, LIKE is never
    // true, and the list is empty.
    if (text == null) {
      _statement.bindNull(1);
      _statement.bindNull(2);
    } else {
      // The text is bound as a value, but % and _ in it still act as LIKE wildcards; for example,
      // "1_5" matches "125". Money is matched on the text form of the stored long, so 50 matches a
      // stored 1500.
      _statement.bindString(1, text);
      _statement.bindString(2, text);
    }
    return liveList(_statement);
  }

  /**
   * Used by the date finder so that a null Date becomes SQL NULL rather than a converted value.
   */
  private static void bindDate(RoomSQLiteQuery _statement, int index, Date date) {
    final Long _tmp = DateConverters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(index);
    } else {
      _statement.bindLong(index, _tmp);
    }
  }

  private LiveData<List<AssetsTransferRecordWithAssets>> liveList(final RoomSQLiteQuery _statement) {
    // Watches both AssetsTransferRecord and Assets, so renaming an asset or changing its icon also
    // runs the query again and refreshes the names shown.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AssetsTransferRecord", "Assets"}, false, new Callable<List<AssetsTransferRecordWithAssets>>() {
      @Override
      public List<AssetsTransferRecordWithAssets> call() throws Exception {
        // Runs on Room's query executor each time the LiveData refreshes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfAssetsIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id_form");
          final int _cursorIndexOfAssetsIdTo = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id_to");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfNameFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "assetsNameFrom");
          final int _cursorIndexOfIconFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "assetsIconFrom");
          final int _cursorIndexOfNameTo = CursorUtil.getColumnIndexOrThrow(_cursor, "assetsNameTo");
          final int _cursorIndexOfIconTo = CursorUtil.getColumnIndexOrThrow(_cursor, "assetsIconTo");
          final List<AssetsTransferRecordWithAssets> _result = new ArrayList<AssetsTransferRecordWithAssets>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AssetsTransferRecordWithAssets _item = new AssetsTransferRecordWithAssets();
            // The id stays nullable in the bean: a NULL id becomes null rather than 0.
            _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
            _item.setState(_cursor.getInt(_cursorIndexOfState));
            _item.setCreateTime(DateConverters.fromTimestamp(_cursor.getLong(_cursorIndexOfCreateTime)));
            _item.setTime(DateConverters.fromTimestamp(_cursor.getLong(_cursorIndexOfTime)));
            _item.setAssetsIdFrom(_cursor.getInt(_cursorIndexOfAssetsIdFrom));
            _item.setAssetsIdTo(_cursor.getInt(_cursorIndexOfAssetsIdTo));
            _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
            // Money comes back with scale 0; for example, a stored 300 becomes BigDecimal 300.
            _item.setMoney(new BigDecimal(_cursor.getLong(_cursorIndexOfMoney)));
            // The join aliases fill the display fields: the From fields come from Assets row a and
            // the To fields from row b.
            _item.setAssetsNameFrom(_cursor.getString(_cursorIndexOfNameFrom));
            _item.setAssetsIconFrom(_cursor.getString(_cursorIndexOfIconFrom));
            _item.setAssetsNameTo(_cursor.getString(_cursorIndexOfNameTo));
            _item.setAssetsIconTo(_cursor.getString(_cursorIndexOfIconTo));
            _result.add(_item);
          }
          // If no transfer matches, the result is an empty list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
