/*
 * Stores reimbursement rows and reads them back together with their linked record type and asset.
 * Each write (insert, update, delete) runs one prepared statement from an adapter built in the
 * constructor, inside its own transaction. Each read binds its filter into a pooled query and
 * returns LiveData whose callable reruns when the Reimburse, RecordType or Assets table changes.
 * The callable walks the cursor twice: first it collects the distinct record_type_id and assets_id
 * keys, then, once the two relation fetchers have filled one list per key, it builds a
 * ReimburseBean per row. Every read sorts by time, then create_time, both descending.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.collection.LongSparseArray;
import app.database.dao.converter.DateConverters;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caldazo.pig.database.bean.ReimburseBean;
import com.caldazo.pig.database.entity.Assets;
import com.caldazo.pig.database.entity.RecordType;
import com.caldazo.pig.database.entity.Reimburse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ReimburseDao over the one RoomDatabase passed to the constructor, which serves every
 * transaction, statement and invalidation lookup below.
 */
public final class ReimburseDaoImpl implements ReimburseDao {
  /**
   * Fixed at construction; the adapters, the pooled queries and the invalidation tracker that
   * drives the LiveData reads all come from this same database.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement for a single Reimburse, used only by insert; its placeholder order is set by
   * the SQL text in its createQuery.
   */
  private final EntityInsertionAdapter<Reimburse> __insertionAdapterOfReimburse;

  /**
   * Deletes by id alone, so the other fields of the entity passed to delete are never read.
   */
  private final EntityDeletionOrUpdateAdapter<Reimburse> __deletionAdapterOfReimburse;

  /**
   * Rewrites all nine columns of the row whose id matches; update uses it for each element of its
   * array.
   */
  private final EntityDeletionOrUpdateAdapter<Reimburse> __updateAdapterOfReimburse;

  /**
   * Builds the three write adapters up front. Each one pairs a SQL text with a bind routine, and
   * the placeholder numbers in the routine must follow the column order of that text.
   */
  public ReimburseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReimburse = new EntityInsertionAdapter<Reimburse>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 is written
        // without 0 as its key; any other id is stored as given. OR ABORT makes a constraint
        // conflict throw, which makes insert leave without committing.
        return "INSERT OR ABORT INTO `Reimburse` (`id`,`money`,`reimburse_money`,`remark`,`time`,`create_time`,`record_type_id`,`reimburse_state`,`assets_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reimburse value) {
        // Placeholder 1 is the value that nullif tests; the int getter is widened to long because
        // bindLong takes a long.
        stmt.bindLong(1, (long)value.getId());
        // Both amounts go through DateConverters.bigDecimalToLong and are stored as integers. The
        // read methods rebuild them with new BigDecimal(long) on that stored integer and do not
        // pass them back through a converter.
        stmt.bindLong(2, DateConverters.bigDecimalToLong(value.getMoney()));
        stmt.bindLong(3, DateConverters.bigDecimalToLong(value.getReimburseMoney()));
        // A null remark is bound as SQL NULL, and the readers turn NULL back into a null String,
        // so null round-trips.
        if (value.getRemark() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemark());
        }
        final Long _tmp;
        // dateToLong can yield null, which is checked here, so time is stored as NULL in that case
        // rather than as a number.
        _tmp = DateConverters.dateToLong(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        // Same null handling for create_time, which the reads use as the second sort key.
        _tmp_1 = DateConverters.dateToLong(value.getCreateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // The two foreign ids and the state are plain ints with no null case, each widened to
        // long.
        stmt.bindLong(7, (long)value.getRecordTypeId());
        stmt.bindLong(8, (long)value.getReimburseState());
        stmt.bindLong(9, (long)value.getAssetsId());
      }
    };
    this.__deletionAdapterOfReimburse = new EntityDeletionOrUpdateAdapter<Reimburse>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound; when no row has that id the statement deletes nothing and raises
        // no error.
        return "DELETE FROM `Reimburse` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reimburse value) {
        stmt.bindLong(1, (long)value.getId());
      }
    };
    this.__updateAdapterOfReimburse = new EntityDeletionOrUpdateAdapter<Reimburse>(__db) {
      @Override
      public String createQuery() {
        // id appears twice: SET id = ? takes placeholder 1 and WHERE id = ? takes placeholder 10.
        // Both receive the same value, so the row keeps its key while every other column is
        // overwritten.
        return "UPDATE OR ABORT `Reimburse` SET `id` = ?,`money` = ?,`reimburse_money` = ?,`remark` = ?,`time` = ?,`create_time` = ?,`record_type_id` = ?,`reimburse_state` = ?,`assets_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reimburse value) {
        // Placeholders 1 to 9 use the same order and conversions as the insert bind above, so a
        // column change has to be made in both places.
        stmt.bindLong(1, (long)value.getId());
        stmt.bindLong(2, DateConverters.bigDecimalToLong(value.getMoney()));
        stmt.bindLong(3, DateConverters.bigDecimalToLong(value.getReimburseMoney()));
        if (value.getRemark() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemark());
        }
        final Long _tmp;
        _tmp = DateConverters.dateToLong(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverters.dateToLong(value.getCreateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        stmt.bindLong(7, (long)value.getRecordTypeId());
        stmt.bindLong(8, (long)value.getReimburseState());
        stmt.bindLong(9, (long)value.getAssetsId());
        // Placeholder 10 feeds the WHERE clause; an id with no row updates nothing and raises no
        // error.
        stmt.bindLong(10, (long)value.getId());
      }
    };
  }

  /**
   * Runs the insert in its own transaction; if the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction in the finally block rolls the write back.
   */
  @Override
  public void insert(final Reimburse reimburse) {
    // Room check that fails when the call is made while a suspending transaction is active, before
    // any transaction is started here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReimburse.insert(reimburse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the update statement once per entity, all inside the one transaction, so
   * when one of them throws none of the rows are committed. An empty array binds nothing and
   * commits an empty transaction.
   */
  @Override
  public void update(final Reimburse... reimburse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReimburse.handleMultiple(reimburse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the entity's id inside a transaction; the finally block ends the
   * transaction whether or not handle throws.
   */
  @Override
  public void delete(final Reimburse reimburse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReimburse.handle(reimburse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every Reimburse row as a ReimburseBean with its RecordType and Assets lists, latest
   * time first and equal times ordered by create_time descending.
   */
  @Override
  public LiveData<List<ReimburseBean>> getAllBeans() {
    final String _sql = "SELECT * from Reimburse ORDER BY time DESC, create_time DESC";
    // A pooled statement with 0 arguments. It must outlive each run of the callable because every
    // rerun uses it again, so it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The three table names make the tracker rerun the callable whenever any of them changes,
    // because a bean carries rows from all three. The true flag marks the query as one that runs
    // in a transaction, which matches the begin and end calls inside call().
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecordType","Assets","Reimburse"}, true, new Callable<List<ReimburseBean>>() {
      @Override
      public List<ReimburseBean> call() throws Exception {
        // One read transaction spans the main query and both relation fetches, so the reimburse
        // rows and the related rows come from the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow throws when a name is missing from the SELECT * result, so
            // renaming a table column without changing these names makes the read fail instead of
            // returning wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfReimburseMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "reimburse_money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRecordTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type_id");
            final int _cursorIndexOfReimburseState = CursorUtil.getColumnIndexOrThrow(_cursor, "reimburse_state");
            final int _cursorIndexOfAssetsId = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id");
            // Maps a related id to the list that will hold its rows; 10 is only a starting
            // capacity and the arrays grow as keys are added.
            final LongSparseArray<ArrayList<RecordType>> _collectionRecordType = new LongSparseArray<ArrayList<RecordType>>(10);
            final LongSparseArray<ArrayList<Assets>> _collectionAssets = new LongSparseArray<ArrayList<Assets>>(10);
            // First pass: record each distinct record_type_id and assets_id once. For rows with
            // record_type_id 3, 3 and 7 the map ends with keys 3 and 7, each holding one empty
            // list that every row with that key will share.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfRecordTypeId);
              ArrayList<RecordType> _tmpRecordTypesCollection = _collectionRecordType.get(_tmpKey);
              if (_tmpRecordTypesCollection == null) {
                _tmpRecordTypesCollection = new ArrayList<RecordType>();
                _collectionRecordType.put(_tmpKey, _tmpRecordTypesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetsId);
              ArrayList<Assets> _tmpAssetsCollection = _collectionAssets.get(_tmpKey_1);
              if (_tmpAssetsCollection == null) {
                _tmpAssetsCollection = new ArrayList<Assets>();
                _collectionAssets.put(_tmpKey_1, _tmpAssetsCollection);
              }
            }
            // Rewinds to before the first row so that the second loop starts again at row 0;
            // without it moveToNext would report no rows and the result would be empty.
            _cursor.moveToPosition(-1);
            // Both fetches must finish before the second pass, because they fill the lists that
            // the beans receive by reference.
            __fetchRelationshiprecordTypeAscomCaldazoPigDatabaseEntityRecordType(_collectionRecordType);
            __fetchRelationshipassetsAscomCaldazoPigDatabaseEntityAssets(_collectionAssets);
            // Capacity set to the row count, since the loop adds exactly one bean per row.
            final List<ReimburseBean> _result = new ArrayList<ReimburseBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              // Rows with the same record_type_id get the same ArrayList instance, so a change to
              // one bean's list shows in every bean with that id. An absent key falls back to a
              // new empty list.
              final ArrayList<RecordType> _tmpRecordTypesCollection_1 = _collectionRecordType.get(_cursor.getLong(_cursorIndexOfRecordTypeId));
              final ArrayList<RecordType> _tmpRecordTypesInner;
              if (_tmpRecordTypesCollection_1 == null) {
                _tmpRecordTypesInner = new ArrayList<RecordType>();
              } else {
                _tmpRecordTypesInner = _tmpRecordTypesCollection_1;
              }
              // Same lookup for assets_id; beans that share an asset share one list object.
              final ArrayList<Assets> _tmpAssetsCollection_1 = _collectionAssets.get(_cursor.getLong(_cursorIndexOfAssetsId));
              final ArrayList<Assets> _tmpAssetsInner;
              if (_tmpAssetsCollection_1 == null) {
                _tmpAssetsInner = new ArrayList<Assets>();
              } else {
                _tmpAssetsInner = _tmpAssetsCollection_1;
              }
              final ReimburseBean _item;
              _item = new ReimburseBean();
              final int _tmpId;
              // The row id is read with getInt, so the bean holds it as an int.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final BigDecimal _tmpMoney;
              // The amounts become whole-number BigDecimals of scale 0 built directly from the
              // stored long.
              _tmpMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfMoney));
              _item.setMoney(_tmpMoney);
              final BigDecimal _tmpReimburseMoney;
              _tmpReimburseMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfReimburseMoney));
              _item.setReimburseMoney(_tmpReimburseMoney);
              final String _tmpRemark;
              // A NULL remark yields a null String, matching how insert and update bind a null
              // remark.
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _item.setRemark(_tmpRemark);
              final Date _tmpTime;
              final Long _tmp;
              // A NULL time is handed to dateVonLong as a null Long rather than 0, leaving the
              // converter to decide what a missing date becomes.
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = DateConverters.dateVonLong(_tmp);
              _item.setTime(_tmpTime);
              final Date _tmpCreateTime;
              final Long _tmp_1;
              // The same NULL handling for create_time.
              if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
              }
              _tmpCreateTime = DateConverters.dateVonLong(_tmp_1);
              _item.setCreateTime(_tmpCreateTime);
              final int _tmpRecordTypeId;
              _tmpRecordTypeId = _cursor.getInt(_cursorIndexOfRecordTypeId);
              _item.setRecordTypeId(_tmpRecordTypeId);
              final int _tmpReimburseState;
              _tmpReimburseState = _cursor.getInt(_cursorIndexOfReimburseState);
              _item.setReimburseState(_tmpReimburseState);
              final int _tmpAssetsId;
              _tmpAssetsId = _cursor.getInt(_cursorIndexOfAssetsId);
              _item.setAssetsId(_tmpAssetsId);
              // Attaches the lists resolved at the top of this iteration; they stay empty when no
              // RecordType or Assets row had the key.
              _item.setRecordTypes(_tmpRecordTypesInner);
              _item.setAssets(_tmpAssetsInner);
              _result.add(_item);
            }
            // Marks the read transaction successful so that endTransaction commits instead of
            // rolling back. The cursor is closed in the inner finally before the transaction ends.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Runs when the callable is garbage collected and returns the pooled statement; releasing it
      // any earlier would break later reruns that still use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ReimburseBean>> getBeansByType(final int type) {
    final String _sql = "SELECT * from Reimburse WHERE reimburse_state=? ORDER BY time DESC, create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The value is bound once when the LiveData is created; every rerun uses that value, so a
    // different filter needs a new call.
    _statement.bindLong(_argIndex, type);
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecordType","Assets","Reimburse"}, true, new Callable<List<ReimburseBean>>() {
      @Override
      public List<ReimburseBean> call() throws Exception {
        // One transaction covers the filtered query and both relation fetches, as in getAllBeans.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfReimburseMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "reimburse_money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRecordTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type_id");
            final int _cursorIndexOfReimburseState = CursorUtil.getColumnIndexOrThrow(_cursor, "reimburse_state");
            final int _cursorIndexOfAssetsId = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id");
            final LongSparseArray<ArrayList<RecordType>> _collectionRecordType = new LongSparseArray<ArrayList<RecordType>>(10);
            final LongSparseArray<ArrayList<Assets>> _collectionAssets = new LongSparseArray<ArrayList<Assets>>(10);
            // First pass: one shared empty list per distinct related id found among the filtered
            // rows only.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfRecordTypeId);
              ArrayList<RecordType> _tmpRecordTypesCollection = _collectionRecordType.get(_tmpKey);
              if (_tmpRecordTypesCollection == null) {
                _tmpRecordTypesCollection = new ArrayList<RecordType>();
                _collectionRecordType.put(_tmpKey, _tmpRecordTypesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetsId);
              ArrayList<Assets> _tmpAssetsCollection = _collectionAssets.get(_tmpKey_1);
              if (_tmpAssetsCollection == null) {
                _tmpAssetsCollection = new ArrayList<Assets>();
                _collectionAssets.put(_tmpKey_1, _tmpAssetsCollection);
              }
            }
            // Rewind before the second pass; the relation fetches below work from the keys, not
            // the cursor position.
            _cursor.moveToPosition(-1);
            __fetchRelationshiprecordTypeAscomCaldazoPigDatabaseEntityRecordType(_collectionRecordType);
            __fetchRelationshipassetsAscomCaldazoPigDatabaseEntityAssets(_collectionAssets);
            final List<ReimburseBean> _result = new ArrayList<ReimburseBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              // Beans with equal record_type_id share a list instance here too.
              final ArrayList<RecordType> _tmpRecordTypesCollection_1 = _collectionRecordType.get(_cursor.getLong(_cursorIndexOfRecordTypeId));
              final ArrayList<RecordType> _tmpRecordTypesInner;
              if (_tmpRecordTypesCollection_1 == null) {
                _tmpRecordTypesInner = new ArrayList<RecordType>();
              } else {
                _tmpRecordTypesInner = _tmpRecordTypesCollection_1;
              }
              final ArrayList<Assets> _tmpAssetsCollection_1 = _collectionAssets.get(_cursor.getLong(_cursorIndexOfAssetsId));
              final ArrayList<Assets> _tmpAssetsInner;
              if (_tmpAssetsCollection_1 == null) {
                _tmpAssetsInner = new ArrayList<Assets>();
              } else {
                _tmpAssetsInner = _tmpAssetsCollection_1;
              }
              final ReimburseBean _item;
              _item = new ReimburseBean();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final BigDecimal _tmpMoney;
              _tmpMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfMoney));
              _item.setMoney(_tmpMoney);
              final BigDecimal _tmpReimburseMoney;
              _tmpReimburseMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfReimburseMoney));
              _item.setReimburseMoney(_tmpReimburseMoney);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _item.setRemark(_tmpRemark);
              final Date _tmpTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = DateConverters.dateVonLong(_tmp);
              _item.setTime(_tmpTime);
              final Date _tmpCreateTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
              }
              _tmpCreateTime = DateConverters.dateVonLong(_tmp_1);
              _item.setCreateTime(_tmpCreateTime);
              final int _tmpRecordTypeId;
              _tmpRecordTypeId = _cursor.getInt(_cursorIndexOfRecordTypeId);
              _item.setRecordTypeId(_tmpRecordTypeId);
              final int _tmpReimburseState;
              _tmpReimburseState = _cursor.getInt(_cursorIndexOfReimburseState);
              _item.setReimburseState(_tmpReimburseState);
              final int _tmpAssetsId;
              _tmpAssetsId = _cursor.getInt(_cursorIndexOfAssetsId);
              _item.setAssetsId(_tmpAssetsId);
              _item.setRecordTypes(_tmpRecordTypesInner);
              _item.setAssets(_tmpAssetsInner);
              _result.add(_item);
            }
            // Commits the read transaction once every bean has been built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the single-argument statement back to the pool once nothing can rerun it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ReimburseBean>> getBeansByName(final String reimburseName) {
    // '%' on both sides of the parameter matches the text anywhere in the value. SQLite LIKE
    // ignores case for ASCII letters by default, and a % or _ inside reimburseName acts as a
    // wildcard. money, bound with bindLong, is compared by its text form, so input 12 matches a
    // stored 1200. A NULL remark never matches through the first condition.
    final String _sql = "SELECT * from Reimburse WHERE remark LIKE '%' || ? || '%' OR money LIKE '%' || ? || '%' ORDER BY time DESC, create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same string fills both placeholders, one for each LIKE, so the statement is acquired
    // with 2 arguments.
    _statement.bindString(_argIndex, reimburseName);
    _argIndex = 2;
    _statement.bindString(_argIndex, reimburseName);
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecordType","Assets","Reimburse"}, true, new Callable<List<ReimburseBean>>() {
      @Override
      public List<ReimburseBean> call() throws Exception {
        // The transaction and the two-pass mapping match getAllBeans; only the WHERE clause
        // differs.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfReimburseMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "reimburse_money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRecordTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type_id");
            final int _cursorIndexOfReimburseState = CursorUtil.getColumnIndexOrThrow(_cursor, "reimburse_state");
            final int _cursorIndexOfAssetsId = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id");
            final LongSparseArray<ArrayList<RecordType>> _collectionRecordType = new LongSparseArray<ArrayList<RecordType>>(10);
            final LongSparseArray<ArrayList<Assets>> _collectionAssets = new LongSparseArray<ArrayList<Assets>>(10);
            // Keys are gathered only from rows that matched the search, so the relation queries
            // stay limited to those ids.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfRecordTypeId);
              ArrayList<RecordType> _tmpRecordTypesCollection = _collectionRecordType.get(_tmpKey);
              if (_tmpRecordTypesCollection == null) {
                _tmpRecordTypesCollection = new ArrayList<RecordType>();
                _collectionRecordType.put(_tmpKey, _tmpRecordTypesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetsId);
              ArrayList<Assets> _tmpAssetsCollection = _collectionAssets.get(_tmpKey_1);
              if (_tmpAssetsCollection == null) {
                _tmpAssetsCollection = new ArrayList<Assets>();
                _collectionAssets.put(_tmpKey_1, _tmpAssetsCollection);
              }
            }
            // Rewind, then fill the lists before any bean refers to them.
            _cursor.moveToPosition(-1);
            __fetchRelationshiprecordTypeAscomCaldazoPigDatabaseEntityRecordType(_collectionRecordType);
            __fetchRelationshipassetsAscomCaldazoPigDatabaseEntityAssets(_collectionAssets);
            final List<ReimburseBean> _result = new ArrayList<ReimburseBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ArrayList<RecordType> _tmpRecordTypesCollection_1 = _collectionRecordType.get(_cursor.getLong(_cursorIndexOfRecordTypeId));
              final ArrayList<RecordType> _tmpRecordTypesInner;
              if (_tmpRecordTypesCollection_1 == null) {
                _tmpRecordTypesInner = new ArrayList<RecordType>();
              } else {
                _tmpRecordTypesInner = _tmpRecordTypesCollection_1;
              }
              final ArrayList<Assets> _tmpAssetsCollection_1 = _collectionAssets.get(_cursor.getLong(_cursorIndexOfAssetsId));
              final ArrayList<Assets> _tmpAssetsInner;
              if (_tmpAssetsCollection_1 == null) {
                _tmpAssetsInner = new ArrayList<Assets>();
              } else {
                _tmpAssetsInner = _tmpAssetsCollection_1;
              }
              final ReimburseBean _item;
              _item = new ReimburseBean();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final BigDecimal _tmpMoney;
              _tmpMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfMoney));
              _item.setMoney(_tmpMoney);
              final BigDecimal _tmpReimburseMoney;
              _tmpReimburseMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfReimburseMoney));
              _item.setReimburseMoney(_tmpReimburseMoney);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _item.setRemark(_tmpRemark);
              final Date _tmpTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = DateConverters.dateVonLong(_tmp);
              _item.setTime(_tmpTime);
              final Date _tmpCreateTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
              }
              _tmpCreateTime = DateConverters.dateVonLong(_tmp_1);
              _item.setCreateTime(_tmpCreateTime);
              final int _tmpRecordTypeId;
              _tmpRecordTypeId = _cursor.getInt(_cursorIndexOfRecordTypeId);
              _item.setRecordTypeId(_tmpRecordTypeId);
              final int _tmpReimburseState;
              _tmpReimburseState = _cursor.getInt(_cursorIndexOfReimburseState);
              _item.setReimburseState(_tmpReimburseState);
              final int _tmpAssetsId;
              _tmpAssetsId = _cursor.getInt(_cursorIndexOfAssetsId);
              _item.setAssetsId(_tmpAssetsId);
              _item.setRecordTypes(_tmpRecordTypesInner);
              _item.setAssets(_tmpAssetsInner);
              _result.add(_item);
            }
            // Successful read, then commit in the outer finally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ReimburseBean>> getBeansBetween(final Date start, final Date end) {
    final String _sql = "SELECT * from Reimburse WHERE time BETWEEN ? AND ? ORDER BY time DESC, create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // Each bound is converted with dateToLong. If the converter yields null, that placeholder is
    // NULL, the BETWEEN test is NULL for every row, and the list comes back empty.
    _tmp = DateConverters.dateToLong(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateConverters.dateToLong(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Rows that fall outside the range are not observed individually; any change to any of the
    // three tables reruns the whole query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecordType","Assets","Reimburse"}, true, new Callable<List<ReimburseBean>>() {
      @Override
      public List<ReimburseBean> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfReimburseMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "reimburse_money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRecordTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type_id");
            final int _cursorIndexOfReimburseState = CursorUtil.getColumnIndexOrThrow(_cursor, "reimburse_state");
            final int _cursorIndexOfAssetsId = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id");
            final LongSparseArray<ArrayList<RecordType>> _collectionRecordType = new LongSparseArray<ArrayList<RecordType>>(10);
            final LongSparseArray<ArrayList<Assets>> _collectionAssets = new LongSparseArray<ArrayList<Assets>>(10);
            // First pass over the rows in range, as in getAllBeans.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfRecordTypeId);
              ArrayList<RecordType> _tmpRecordTypesCollection = _collectionRecordType.get(_tmpKey);
              if (_tmpRecordTypesCollection == null) {
                _tmpRecordTypesCollection = new ArrayList<RecordType>();
                _collectionRecordType.put(_tmpKey, _tmpRecordTypesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetsId);
              ArrayList<Assets> _tmpAssetsCollection = _collectionAssets.get(_tmpKey_1);
              if (_tmpAssetsCollection == null) {
                _tmpAssetsCollection = new ArrayList<Assets>();
                _collectionAssets.put(_tmpKey_1, _tmpAssetsCollection);
              }
            }
            // Rewind so the bean-building loop sees every row again.
            _cursor.moveToPosition(-1);
            __fetchRelationshiprecordTypeAscomCaldazoPigDatabaseEntityRecordType(_collectionRecordType);
            __fetchRelationshipassetsAscomCaldazoPigDatabaseEntityAssets(_collectionAssets);
            final List<ReimburseBean> _result = new ArrayList<ReimburseBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ArrayList<RecordType> _tmpRecordTypesCollection_1 = _collectionRecordType.get(_cursor.getLong(_cursorIndexOfRecordTypeId));
              final ArrayList<RecordType> _tmpRecordTypesInner;
              if (_tmpRecordTypesCollection_1 == null) {
                _tmpRecordTypesInner = new ArrayList<RecordType>();
              } else {
                _tmpRecordTypesInner = _tmpRecordTypesCollection_1;
              }
              final ArrayList<Assets> _tmpAssetsCollection_1 = _collectionAssets.get(_cursor.getLong(_cursorIndexOfAssetsId));
              final ArrayList<Assets> _tmpAssetsInner;
              if (_tmpAssetsCollection_1 == null) {
                _tmpAssetsInner = new ArrayList<Assets>();
              } else {
                _tmpAssetsInner = _tmpAssetsCollection_1;
              }
              final ReimburseBean _item;
              _item = new ReimburseBean();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final BigDecimal _tmpMoney;
              _tmpMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfMoney));
              _item.setMoney(_tmpMoney);
              final BigDecimal _tmpReimburseMoney;
              _tmpReimburseMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfReimburseMoney));
              _item.setReimburseMoney(_tmpReimburseMoney);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _item.setRemark(_tmpRemark);
              final Date _tmpTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = DateConverters.dateVonLong(_tmp);
              _item.setTime(_tmpTime);
              final Date _tmpCreateTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
              }
              _tmpCreateTime = DateConverters.dateVonLong(_tmp_1);
              _item.setCreateTime(_tmpCreateTime);
              final int _tmpRecordTypeId;
              _tmpRecordTypeId = _cursor.getInt(_cursorIndexOfRecordTypeId);
              _item.setRecordTypeId(_tmpRecordTypeId);
              final int _tmpReimburseState;
              _tmpReimburseState = _cursor.getInt(_cursorIndexOfReimburseState);
              _item.setReimburseState(_tmpReimburseState);
              final int _tmpAssetsId;
              _tmpAssetsId = _cursor.getInt(_cursorIndexOfAssetsId);
              _item.setAssetsId(_tmpAssetsId);
              _item.setRecordTypes(_tmpRecordTypesInner);
              _item.setAssets(_tmpAssetsInner);
              _result.add(_item);
            }
            // The read transaction commits after the last bean is added.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ReimburseBean>> getBeansByCategory(final int assetsId) {
    final String _sql = "SELECT * from Reimburse WHERE assets_id=? ORDER BY time DESC, create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound to the single placeholder of assets_id before the LiveData is created.
    _statement.bindLong(_argIndex, assetsId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecordType","Assets","Reimburse"}, true, new Callable<List<ReimburseBean>>() {
      @Override
      public List<ReimburseBean> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfReimburseMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "reimburse_money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRecordTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type_id");
            final int _cursorIndexOfReimburseState = CursorUtil.getColumnIndexOrThrow(_cursor, "reimburse_state");
            final int _cursorIndexOfAssetsId = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id");
            final LongSparseArray<ArrayList<RecordType>> _collectionRecordType = new LongSparseArray<ArrayList<RecordType>>(10);
            // Every matching row has the same assets_id, so this map ends with at most one key.
            final LongSparseArray<ArrayList<Assets>> _collectionAssets = new LongSparseArray<ArrayList<Assets>>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfRecordTypeId);
              ArrayList<RecordType> _tmpRecordTypesCollection = _collectionRecordType.get(_tmpKey);
              if (_tmpRecordTypesCollection == null) {
                _tmpRecordTypesCollection = new ArrayList<RecordType>();
                _collectionRecordType.put(_tmpKey, _tmpRecordTypesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetsId);
              ArrayList<Assets> _tmpAssetsCollection = _collectionAssets.get(_tmpKey_1);
              if (_tmpAssetsCollection == null) {
                _tmpAssetsCollection = new ArrayList<Assets>();
                _collectionAssets.put(_tmpKey_1, _tmpAssetsCollection);
              }
            }
            // Rewind before filling the relation lists and building beans.
            _cursor.moveToPosition(-1);
            __fetchRelationshiprecordTypeAscomCaldazoPigDatabaseEntityRecordType(_collectionRecordType);
            __fetchRelationshipassetsAscomCaldazoPigDatabaseEntityAssets(_collectionAssets);
            final List<ReimburseBean> _result = new ArrayList<ReimburseBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ArrayList<RecordType> _tmpRecordTypesCollection_1 = _collectionRecordType.get(_cursor.getLong(_cursorIndexOfRecordTypeId));
              final ArrayList<RecordType> _tmpRecordTypesInner;
              if (_tmpRecordTypesCollection_1 == null) {
                _tmpRecordTypesInner = new ArrayList<RecordType>();
              } else {
                _tmpRecordTypesInner = _tmpRecordTypesCollection_1;
              }
              final ArrayList<Assets> _tmpAssetsCollection_1 = _collectionAssets.get(_cursor.getLong(_cursorIndexOfAssetsId));
              final ArrayList<Assets> _tmpAssetsInner;
              if (_tmpAssetsCollection_1 == null) {
                _tmpAssetsInner = new ArrayList<Assets>();
              } else {
                _tmpAssetsInner = _tmpAssetsCollection_1;
              }
              final ReimburseBean _item;
              _item = new ReimburseBean();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final BigDecimal _tmpMoney;
              _tmpMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfMoney));
              _item.setMoney(_tmpMoney);
              final BigDecimal _tmpReimburseMoney;
              _tmpReimburseMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfReimburseMoney));
              _item.setReimburseMoney(_tmpReimburseMoney);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _item.setRemark(_tmpRemark);
              final Date _tmpTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = DateConverters.dateVonLong(_tmp);
              _item.setTime(_tmpTime);
              final Date _tmpCreateTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
              }
              _tmpCreateTime = DateConverters.dateVonLong(_tmp_1);
              _item.setCreateTime(_tmpCreateTime);
              final int _tmpRecordTypeId;
              _tmpRecordTypeId = _cursor.getInt(_cursorIndexOfRecordTypeId);
              _item.setRecordTypeId(_tmpRecordTypeId);
              final int _tmpReimburseState;
              _tmpReimburseState = _cursor.getInt(_cursorIndexOfReimburseState);
              _item.setReimburseState(_tmpReimburseState);
              final int _tmpAssetsId;
              _tmpAssetsId = _cursor.getInt(_cursorIndexOfAssetsId);
              _item.setAssetsId(_tmpAssetsId);
              _item.setRecordTypes(_tmpRecordTypesInner);
              _item.setAssets(_tmpAssetsInner);
              _result.add(_item);
            }
            // Commit after the mapping loop, as in the other reads.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ReimburseBean>> getBeansBetweenByType(final Date start, final Date end,
      final int recordTypeId) {
    final String _sql = "SELECT * from Reimburse WHERE (record_type_id=? AND time BETWEEN ? AND ?) ORDER BY time DESC, create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The placeholder order follows the SQL text: recordTypeId first, then start and end.
    _statement.bindLong(_argIndex, recordTypeId);
    _argIndex = 2;
    final Long _tmp;
    // A null from dateToLong binds NULL, and since the AND then never comes out true, no row is
    // returned.
    _tmp = DateConverters.dateToLong(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = DateConverters.dateToLong(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecordType","Assets","Reimburse"}, true, new Callable<List<ReimburseBean>>() {
      @Override
      public List<ReimburseBean> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfReimburseMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "reimburse_money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRecordTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type_id");
            final int _cursorIndexOfReimburseState = CursorUtil.getColumnIndexOrThrow(_cursor, "reimburse_state");
            final int _cursorIndexOfAssetsId = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id");
            final LongSparseArray<ArrayList<RecordType>> _collectionRecordType = new LongSparseArray<ArrayList<RecordType>>(10);
            final LongSparseArray<ArrayList<Assets>> _collectionAssets = new LongSparseArray<ArrayList<Assets>>(10);
            // Every row has the same record_type_id here, so that map has at most one key while
            // the assets map may have several.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfRecordTypeId);
              ArrayList<RecordType> _tmpRecordTypesCollection = _collectionRecordType.get(_tmpKey);
              if (_tmpRecordTypesCollection == null) {
                _tmpRecordTypesCollection = new ArrayList<RecordType>();
                _collectionRecordType.put(_tmpKey, _tmpRecordTypesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetsId);
              ArrayList<Assets> _tmpAssetsCollection = _collectionAssets.get(_tmpKey_1);
              if (_tmpAssetsCollection == null) {
                _tmpAssetsCollection = new ArrayList<Assets>();
                _collectionAssets.put(_tmpKey_1, _tmpAssetsCollection);
              }
            }
            // Rewind before the relation fetches and the second pass.
            _cursor.moveToPosition(-1);
            __fetchRelationshiprecordTypeAscomCaldazoPigDatabaseEntityRecordType(_collectionRecordType);
            __fetchRelationshipassetsAscomCaldazoPigDatabaseEntityAssets(_collectionAssets);
            final List<ReimburseBean> _result = new ArrayList<ReimburseBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ArrayList<RecordType> _tmpRecordTypesCollection_1 = _collectionRecordType.get(_cursor.getLong(_cursorIndexOfRecordTypeId));
              final ArrayList<RecordType> _tmpRecordTypesInner;
              if (_tmpRecordTypesCollection_1 == null) {
                _tmpRecordTypesInner = new ArrayList<RecordType>();
              } else {
                _tmpRecordTypesInner = _tmpRecordTypesCollection_1;
              }
              final ArrayList<Assets> _tmpAssetsCollection_1 = _collectionAssets.get(_cursor.getLong(_cursorIndexOfAssetsId));
              final ArrayList<Assets> _tmpAssetsInner;
              if (_tmpAssetsCollection_1 == null) {
                _tmpAssetsInner = new ArrayList<Assets>();
              } else {
                _tmpAssetsInner = _tmpAssetsCollection_1;
              }
              final ReimburseBean _item;
              _item = new ReimburseBean();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final BigDecimal _tmpMoney;
              _tmpMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfMoney));
              _item.setMoney(_tmpMoney);
              final BigDecimal _tmpReimburseMoney;
              _tmpReimburseMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfReimburseMoney));
              _item.setReimburseMoney(_tmpReimburseMoney);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _item.setRemark(_tmpRemark);
              final Date _tmpTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = DateConverters.dateVonLong(_tmp);
              _item.setTime(_tmpTime);
              final Date _tmpCreateTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
              }
              _tmpCreateTime = DateConverters.dateVonLong(_tmp_1);
              _item.setCreateTime(_tmpCreateTime);
              final int _tmpRecordTypeId;
              _tmpRecordTypeId = _cursor.getInt(_cursorIndexOfRecordTypeId);
              _item.setRecordTypeId(_tmpRecordTypeId);
              final int _tmpReimburseState;
              _tmpReimburseState = _cursor.getInt(_cursorIndexOfReimburseState);
              _item.setReimburseState(_tmpReimburseState);
              final int _tmpAssetsId;
              _tmpAssetsId = _cursor.getInt(_cursorIndexOfAssetsId);
              _item.setAssetsId(_tmpAssetsId);
              _item.setRecordTypes(_tmpRecordTypesInner);
              _item.setAssets(_tmpAssetsInner);
              _result.add(_item);
            }
            // Commit the read transaction after the beans are built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills each list in _map with the Assets rows whose id equals that list's key; keys without a
   * matching row keep an empty list. Callers pass the shared lists built in their first cursor
   * pass, so filling them here is what attaches assets to the beans.
   */
  private void __fetchRelationshipassetsAscomCaldazoPigDatabaseEntityAssets(
      final LongSparseArray<ArrayList<Assets>> _map) {
    // With no keys there is nothing to look up, so no statement is built.
    if (_map.isEmpty()) {
      return;
    }
    // query in batches of at most 999 keys
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<Assets>> _tmpInnerMap = new LongSparseArray<ArrayList<Assets>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the same list objects as _map, so the rows added during the recursive
        // call land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipassetsAscomCaldazoPigDatabaseEntityAssets(_tmpInnerMap);
          // A fresh map for each chunk, so the keys of the chunk just sent are not sent a second
          // time.
          _tmpInnerMap = new LongSparseArray<ArrayList<Assets>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; it is skipped when the key count is an exact multiple of
      // 999, since the loop has already sent everything.
      if (_tmpIndex > 0) {
        __fetchRelationshipassetsAscomCaldazoPigDatabaseEntityAssets(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // The order of this column list fixes the indices 0 to 9 used when reading the cursor below.
    _stringBuilder.append("SELECT `id`,`name`,`img_name`,`type`,`state`,`remark`,`create_time`,`money`,`ranking`,`init_money` FROM `Assets` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // appendPlaceholders writes one ? per key, separated by commas, e.g. ?,?,? for three keys, so
    // the argument count equals the key count.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the sparse array's index order, one per placeholder, starting at 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The callers have already begun a transaction, so this lookup reads the same state as their
    // main query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // column index of the key used to look up the relation map
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // Without an id column rows cannot be matched to lists, so it returns and leaves them empty;
      // the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions must agree with the SELECT list above; reordering that list without these
      // would put values into the wrong fields.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfImgName = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfState = 4;
      final int _cursorIndexOfRemark = 5;
      final int _cursorIndexOfCreateTime = 6;
      final int _cursorIndexOfMoney = 7;
      final int _cursorIndexOfRanking = 8;
      final int _cursorIndexOfInitMoney = 9;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose id is not a key of this map is skipped.
        ArrayList<Assets> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Assets _item_1;
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpImgName;
          if (_cursor.isNull(_cursorIndexOfImgName)) {
            _tmpImgName = null;
          } else {
            _tmpImgName = _cursor.getString(_cursorIndexOfImgName);
          }
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpRemark;
          if (_cursor.isNull(_cursorIndexOfRemark)) {
            _tmpRemark = null;
          } else {
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
          }
          final BigDecimal _tmpMoney;
          _tmpMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfMoney));
          final BigDecimal _tmpInitMoney;
          _tmpInitMoney = new BigDecimal(_cursor.getLong(_cursorIndexOfInitMoney));
          // The constructor takes init_money before money, unlike the column order; id, state,
          // create_time and ranking are applied afterwards through setters.
          _item_1 = new Assets(_tmpName,_tmpImgName,_tmpType,_tmpRemark,_tmpInitMoney,_tmpMoney);
          final Integer _tmpId;
          // id and ranking are nullable Integers here, so a NULL column stays null instead of
          // becoming 0.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          _item_1.setId(_tmpId);
          final int _tmpState;
          _tmpState = _cursor.getInt(_cursorIndexOfState);
          _item_1.setState(_tmpState);
          final Date _tmpCreateTime;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
          }
          // create_time goes through the same dateVonLong conversion as the reimburse rows.
          _tmpCreateTime = DateConverters.dateVonLong(_tmp);
          _item_1.setCreateTime(_tmpCreateTime);
          final Integer _tmpRanking;
          if (_cursor.isNull(_cursorIndexOfRanking)) {
            _tmpRanking = null;
          } else {
            _tmpRanking = _cursor.getInt(_cursorIndexOfRanking);
          }
          _item_1.setRanking(_tmpRanking);
          // Appends to the shared list that every bean with this assets_id already references.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same batching and IN-query approach as the Assets fetch, run against RecordType and filling
   * the lists keyed by record_type_id.
   */
  private void __fetchRelationshiprecordTypeAscomCaldazoPigDatabaseEntityRecordType(
      final LongSparseArray<ArrayList<RecordType>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // query in batches of at most 999 keys
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<RecordType>> _tmpInnerMap = new LongSparseArray<ArrayList<RecordType>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk shares list objects with _map, so rows found for the chunk reach the callers'
        // lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshiprecordTypeAscomCaldazoPigDatabaseEntityRecordType(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<RecordType>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiprecordTypeAscomCaldazoPigDatabaseEntityRecordType(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // Seven columns; the fixed indices 0 to 6 below follow this order.
    _stringBuilder.append("SELECT `id`,`name`,`img_name`,`type`,`ranking`,`state`,`parent_id` FROM `RecordType` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per distinct key, bound below in index order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // column index of the key used to look up the relation map
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // No id column means no way to match rows, so it returns with the lists left empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfImgName = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfRanking = 4;
      final int _cursorIndexOfState = 5;
      final int _cursorIndexOfParentId = 6;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose id is a requested key are kept.
        ArrayList<RecordType> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RecordType _item_1;
          final int _tmpId;
          // id is read as a plain int here, unlike the nullable Integer used for Assets.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpImgName;
          if (_cursor.isNull(_cursorIndexOfImgName)) {
            _tmpImgName = null;
          } else {
            _tmpImgName = _cursor.getString(_cursorIndexOfImgName);
          }
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final long _tmpRanking;
          // ranking is read as a long and passed to the constructor with id, name, img_name and
          // type; state and parent_id are set afterwards.
          _tmpRanking = _cursor.getLong(_cursorIndexOfRanking);
          _item_1 = new RecordType(_tmpId,_tmpName,_tmpImgName,_tmpType,_tmpRanking);
          final int _tmpState;
          _tmpState = _cursor.getInt(_cursorIndexOfState);
          _item_1.setState(_tmpState);
          final int _tmpParentId;
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
          _item_1.setParentId(_tmpParentId);
          // Adds the record type to the list shared by all beans that carry this record_type_id.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
