/*
 * Implements BudgetDao with three statement adapters built in the constructor, for insert, delete
 * and update, all of which bind the id through bindId. It also provides one live query over the
 * whole table. Each write runs alone in a blocking transaction. getAllBudgets reads every row
 * again whenever Budget changes, rebuilding month as a nullable Date and money from its stored
 * long.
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

import com.caldazo.pig.database.entity.Budget;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.dao.converter.DateConverters;

public final class BudgetDaoImpl implements BudgetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Budget> __insertionAdapterOfBudget;

  private final EntityDeletionOrUpdateAdapter<Budget> __deletionAdapterOfBudget;

  /**
   * Writes every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<Budget> __updateAdapterOfBudget;

  public BudgetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBudget = new EntityInsertionAdapter<Budget>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, so SQLite assigns the key.
        return "INSERT OR ABORT INTO `Budget` (`id`,`record_type_id`,`remark`,`month`,`money`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Budget value) {
        // bindId is shared with the other adapters, so all three map a null id to NULL the same
        // way.
        bindId(stmt, 1, value);
        stmt.bindLong(2, value.getRecordTypeId());
        stmt.bindString(3, value.getRemark());
        // A null month stays NULL in the table, and getAllBudgets reads it back as null.
        final Long _tmp = DateConverters.dateToTimestamp(value.getMonth());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // Money is stored as the long the converter returns, and reads rebuild it with new
        // BigDecimal(long).
        stmt.bindLong(5, DateConverters.bigDecimalToLong(value.getMoney()));
      }
    };
    this.__deletionAdapterOfBudget = new EntityDeletionOrUpdateAdapter<Budget>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Budget` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Budget value) {
        bindId(stmt, 1, value);
      }
    };
    this.__updateAdapterOfBudget = new EntityDeletionOrUpdateAdapter<Budget>(__db) {
      @Override
      public String createQuery() {
        // id appears twice, once in SET and once in WHERE, and both are bound from the same
        // entity, so an update never changes the key itself.
        return "UPDATE OR ABORT `Budget` SET `id` = ?,`record_type_id` = ?,`remark` = ?,`month` = ?,`money` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Budget value) {
        bindId(stmt, 1, value);
        stmt.bindLong(2, value.getRecordTypeId());
        stmt.bindString(3, value.getRemark());
        final Long _tmp = DateConverters.dateToTimestamp(value.getMonth());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        stmt.bindLong(5, DateConverters.bigDecimalToLong(value.getMoney()));
        // Placeholder 6 is the WHERE id. With a null id it binds NULL, id = NULL matches nothing,
        // and the update changes no row.
        bindId(stmt, 6, value);
      }
    };
  }

  /**
   * Writes the entity's id, or SQL NULL, at the given placeholder. Insert and delete use index 1;
   * update uses 1 and 6.
   */
  private static void bindId(SupportSQLiteStatement stmt, int index, Budget value) {
    if (value.getId() == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value.getId());
    }
  }

  @Override
  public void insertBudget(final Budget budget) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate id aborts this insert and the transaction with it, so the exception reaches
      // the caller and nothing is stored.
      __insertionAdapterOfBudget.insert(budget);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBudget(final Budget budget) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count that handle returns is dropped, so to the caller an update that matched
      // nothing looks the same as one that matched a row.
      __updateAdapterOfBudget.handle(budget);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBudget(final Budget budget) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the id is bound; the budget's other fields are not compared.
      __deletionAdapterOfBudget.handle(budget);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Budget>> getAllBudgets() {
    // There are no arguments and no ORDER BY, so the list comes back in SQLite's row order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Budget", 0);
    // The query runs again on Room's executor whenever the Budget table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Budget"}, false, new Callable<List<Budget>>() {
      @Override
      public List<Budget> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRecordTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type_id");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final List<Budget> _result = new ArrayList<Budget>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // month is checked for NULL before it is read, so a row without a month gives null
            // rather than a converted zero.
            final Date _tmpMonth = DateConverters.fromTimestamp(
                _cursor.isNull(_cursorIndexOfMonth) ? null : _cursor.getLong(_cursorIndexOfMonth));
            // Money comes back with scale 0; for example, a stored 500 becomes BigDecimal 500.
            final BigDecimal _tmpMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfMoney));
            // The constructor takes a non-null month; a NULL month is put back after it.
            final Budget _item = new Budget(_tmpMonth == null ? new Date(0) : _tmpMonth, _tmpMoney);
            _item.setMonth(_tmpMonth);
            // id may be NULL in the table, so the entity gets null rather than 0.
            _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
            _item.setRecordTypeId(_cursor.getInt(_cursorIndexOfRecordTypeId));
            _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
            _result.add(_item);
          }
          // An empty table gives an empty list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query, which has no arguments, once the callable is collected.
        _statement.release();
      }
    });
  }
}
