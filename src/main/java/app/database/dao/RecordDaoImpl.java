/*
 * Implements the record DAO on Room. Writes go through three statement adapters that are built
 * once, and each write runs in its own transaction. Reads return LiveData, and the invalidation
 * tracker runs the query again when an observed table changes. Queries that return RecordBean run
 * three steps in one transaction. A first pass over the cursor collects the distinct
 * record_type_id and assets_id keys, loadRecordTypes and loadAssets fill one list per key, and a
 * second pass builds the beans and attaches those lists. The sum queries aggregate in SQL and map
 * each row by column position, with no transaction.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.converter.DateConverters;
import app.bean.DaySumMoneyBean;
import app.bean.MonthSumMoneyBean;
import app.bean.SumMoneyBean;

import com.caldazo.pig.database.bean.RecordBean;
import com.caldazo.pig.database.bean.TypeSumMoneyBean;
import com.caldazo.pig.database.entity.Assets;
import com.caldazo.pig.database.entity.Record;
import com.caldazo.pig.database.entity.RecordType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and set in the constructor. No method stores per-call state in a field, so
 * calls depend on each other only through the data they write to and read from the same database.
 */
@SuppressWarnings("unchecked")
public final class RecordDaoImpl implements RecordDao {
  /**
   * Every statement, transaction and LiveData observer in this class goes through this database.
   * The adapters below are built against it, and the read methods register with its invalidation
   * tracker.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert statement. As an EntityInsertionAdapter it compiles its SQL once and reuses
   * it for later inserts, instead of preparing it on every call.
   */
  private final EntityInsertionAdapter<Record> __insertionAdapterOfRecord;

  /**
   * Holds the delete-by-id statement. Only the id of the Record passed in is read, so stale values
   * in its other fields have no effect.
   */
  private final EntityDeletionOrUpdateAdapter<Record> __deletionAdapterOfRecord;

  /**
   * Holds the update-by-id statement. It rewrites every column of the row whose id matches the
   * record's id.
   */
  private final EntityDeletionOrUpdateAdapter<Record> __updateAdapterOfRecord;

  /**
   * Only stores the database and builds the adapters. No SQL runs here, because each adapter
   * compiles its statement on first use.
   */
  public RecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord = new EntityInsertionAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. A Record whose id is still 0 is therefore
        // inserted without an explicit key, and the database can assign one; any other id is
        // stored as given. OR ABORT makes a conflict, such as an id that is already present, fail
        // the statement with an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `Record` (`id`,`money`,`remark`,`time`,`create_time`,`record_type_id`,`assets_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        // Bind positions follow the column list in the SQL: 1 id, 2 money, 3 remark, 4 time, 5
        // create_time, 6 record_type_id, 7 assets_id. Reordering one side without the other writes
        // values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // Money is stored as the long that DateConverters.bigDecimalToLong returns. Every reader
        // below rebuilds the BigDecimal by wrapping that raw long.
        stmt.bindLong(2, DateConverters.bigDecimalToLong(value.getMoney()));
        // Nullable fields bind SQL NULL through a separate call, because bindString and bindLong
        // do not accept null.
        if (value.getRemark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemark());
        }
        final Long _tmp_1;
        // Time goes through the same converter as the range parameters of the query methods, so a
        // stored time compares directly with their BETWEEN bounds. A null result from the
        // converter is stored as NULL.
        _tmp_1 = DateConverters.dateToTimestamp(value.getTime());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        // record_type_id is bound as a plain number with no null branch. assets_id, bound next,
        // may be NULL for a record whose assets id is unset.
        stmt.bindLong(6, value.getRecordTypeId());
        if (value.getAssetsId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAssetsId());
        }
      }
    };
    this.__deletionAdapterOfRecord = new EntityDeletionOrUpdateAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone. Deleting a record whose id has no row changes nothing and raises no
        // error.
        return "DELETE FROM `Record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecord = new EntityDeletionOrUpdateAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        // id appears twice: once in SET and once in WHERE. Both are bound from the same getId, so
        // the key never changes and the row is found by its current id. OR ABORT makes a
        // constraint failure throw instead of skipping the row silently.
        return "UPDATE OR ABORT `Record` SET `id` = ?,`money` = ?,`remark` = ?,`time` = ?,`create_time` = ?,`record_type_id` = ?,`assets_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        stmt.bindLong(1, value.getId());
        // Money, remark, time, create_time, record_type_id and assets_id are bound exactly as in
        // the insert adapter. Keep the two adapters in step when a column changes.
        stmt.bindLong(2, DateConverters.bigDecimalToLong(value.getMoney()));
        if (value.getRemark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemark());
        }
        final Long _tmp_1;
        _tmp_1 = DateConverters.dateToTimestamp(value.getTime());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        stmt.bindLong(6, value.getRecordTypeId());
        if (value.getAssetsId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAssetsId());
        }
        // This fills the WHERE placeholder. A record whose id has no row updates nothing.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public void insert(final Record record) {
    // Fails fast if this thread is inside a suspending (coroutine) Room transaction, where a
    // blocking call like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    // The insert gets its own transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls back. Otherwise endTransaction
    // commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes this record by id inside its own transaction.
   */
  @Override
  public void delete(final Record record) {
    // Uses the same transaction pattern as insert. An exception from handle skips
    // setTransactionSuccessful, so endTransaction rolls the delete back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Record... record) {
    // Uses the same thread check as the other writes, before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All records in the varargs array are updated in one transaction, so a failure on any one
      // of them rolls back those before it. An empty array commits an empty transaction. The count
      // of changed rows that handleMultiple returns is discarded, so records with no matching id
      // pass without notice.
      __updateAdapterOfRecord.handleMultiple(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RecordBean>> getAllRecords() {
    // create_time breaks ties between records with the same time; among those, the most recently
    // created comes first.
    final String _sql = "SELECT * from Record ORDER BY time DESC, create_time DESC";
    // The statement has no parameters. It comes from Room's shared statement pool and lives as
    // long as the callable, because each re-run of call() executes it again. It goes back to the
    // pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // call() runs again whenever Record, RecordType or Assets changes, because each bean carries
    // rows from all three tables. The true flag makes Room run the callable on its transaction
    // executor, and call() also opens the transaction itself.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecordType","Assets","Record"}, true, new Callable<List<RecordBean>>() {
      @Override
      public List<RecordBean> call() throws Exception {
        // The main query and the two relation lookups share one transaction, so they read the same
        // state. A write between them could otherwise leave a bean holding a key whose row had
        // just gone.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns are looked up by name, and the lookup throws if a name is missing. SELECT *
            // must therefore keep these column names.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRecordTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type_id");
            final int _cursorIndexOfAssetsId = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id");
            // Maps each distinct key to the list that will hold its related rows. The value 10 is
            // only the starting capacity; the array grows as needed.
            final LongSparseArray<ArrayList<RecordType>> _collectionRecordTypes = new LongSparseArray<ArrayList<RecordType>>(10);
            final LongSparseArray<ArrayList<Assets>> _collectionAssets = new LongSparseArray<ArrayList<Assets>>(10);
            // The first pass only collects keys. Every row adds its record_type_id, and a row with
            // NULL assets_id adds no assets key. Example: rows with type ids 3, 3, 7 and assets
            // ids 1, NULL, 1 give type keys {3, 7} and assets keys {1}.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordTypeId);
              ArrayList<RecordType> _tmpRecordTypesCollection = _collectionRecordTypes.get(_tmpKey);
              if (_tmpRecordTypesCollection == null) {
                _tmpRecordTypesCollection = new ArrayList<RecordType>();
                _collectionRecordTypes.put(_tmpKey, _tmpRecordTypesCollection);
              }
              if (!_cursor.isNull(_cursorIndexOfAssetsId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetsId);
                ArrayList<Assets> _tmpAssetsCollection = _collectionAssets.get(_tmpKey_1);
                if (_tmpAssetsCollection == null) {
                  _tmpAssetsCollection = new ArrayList<Assets>();
                  _collectionAssets.put(_tmpKey_1, _tmpAssetsCollection);
                }
              }
            }
            // Rewinds to before the first row so the second pass starts from the top. Without
            // this, the cursor is already past the end and the result list would come back empty.
            _cursor.moveToPosition(-1);
            // Fills each list with its matching rows, using one IN query per batch of keys. A key
            // with no matching row keeps its empty list.
            loadRecordTypes(_collectionRecordTypes);
            loadAssets(_collectionAssets);
            // The capacity is the row count, because the second pass adds exactly one bean per
            // row.
            final List<RecordBean> _result = new ArrayList<RecordBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              ArrayList<RecordType> _tmpRecordTypesCollection_1;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfRecordTypeId);
              // Rows that share a record_type_id get the same list instance. Changing one bean's
              // recordTypes list therefore changes it for every bean with that type id.
              _tmpRecordTypesCollection_1 = _collectionRecordTypes.get(_tmpKey_2);
              if (_tmpRecordTypesCollection_1 == null) {
                // This is a fallback only, because the first pass already put a list for every
                // record_type_id it saw.
                _tmpRecordTypesCollection_1 = new ArrayList<RecordType>();
              }
              ArrayList<Assets> _tmpAssetsCollection_1;
              // A NULL assets_id has no key in the map, so it goes straight to the empty-list
              // fallback below.
              if (!_cursor.isNull(_cursorIndexOfAssetsId)) {
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssetsId);
                _tmpAssetsCollection_1 = _collectionAssets.get(_tmpKey_3);
              } else {
                _tmpAssetsCollection_1 = null;
              }
              // A record with NULL assets_id gets a new empty list rather than null, so callers
              // can iterate without a null check. Records with the same non-null assets_id share
              // one list instance, like the type lists.
              if (_tmpAssetsCollection_1 == null) {
                _tmpAssetsCollection_1 = new ArrayList<Assets>();
              }
              final RecordBean _item;
              _item = new RecordBean();
              final int _tmpId;
              // id and record_type_id are read as int, while assets_id below is a nullable Integer
              // that stays null when the column is NULL.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final BigDecimal _tmpMoney;
              final long _tmp;
              _tmp = _cursor.getLong(_cursorIndexOfMoney);
              // The stored long becomes a BigDecimal with scale 0; for example, 1250 becomes 1250.
              _tmpMoney = new BigDecimal(_tmp);
              _item.setMoney(_tmpMoney);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _item.setRemark(_tmpRemark);
              final Date _tmpTime;
              final Long _tmp_1;
              // A NULL time is passed to the converter as null rather than as 0, so it is never
              // turned into a real timestamp.
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = DateConverters.fromTimestamp(_tmp_1);
              _item.setTime(_tmpTime);
              final Date _tmpCreateTime;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
              }
              _tmpCreateTime = DateConverters.fromTimestamp(_tmp_2);
              _item.setCreateTime(_tmpCreateTime);
              final int _tmpRecordTypeId;
              _tmpRecordTypeId = _cursor.getInt(_cursorIndexOfRecordTypeId);
              _item.setRecordTypeId(_tmpRecordTypeId);
              final Integer _tmpAssetsId;
              if (_cursor.isNull(_cursorIndexOfAssetsId)) {
                _tmpAssetsId = null;
              } else {
                _tmpAssetsId = _cursor.getInt(_cursorIndexOfAssetsId);
              }
              _item.setAssetsId(_tmpAssetsId);
              // The lists are attached last, after every scalar field is set from the same cursor
              // row.
              _item.setRecordTypes(_tmpRecordTypesCollection_1);
              _item.setAssets(_tmpAssetsCollection_1);
              _result.add(_item);
            }
            // The transaction is marked successful only after every bean is built. An exception
            // before this point leaves it unmarked, and endTransaction rolls back the read.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed even on failure, before the outer finally ends the transaction.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when the garbage collector finalizes the callable,
        // which happens after the LiveData is no longer referenced. The exact time is not
        // predictable.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RecordBean>> searchByKeyword(final String keyword) {
    // The keyword is wrapped as '%' || ? || '%', so it matches anywhere in remark or in the text
    // form of money. Example: keyword 12 matches a remark containing 12 and a stored money of
    // 3120. % and _ inside the keyword act as wildcards because they are not escaped, and SQLite's
    // LIKE ignores case for ASCII letters.
    final String _sql = "SELECT * from Record WHERE remark LIKE '%' || ? || '%' OR money LIKE '%' || ? || '%' ORDER BY time DESC, create_time DESC";
    // There are two parameters because the keyword appears once for remark and once for money.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null keyword binds NULL. In SQLite, '%' || NULL || '%' is NULL and LIKE NULL is never
    // true, so a null keyword yields an empty list, not every row.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The second placeholder takes the same value as the first; the two must change together.
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The keyword is bound once, before the LiveData exists, so every re-run uses it. A different
    // search needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecordType","Assets","Record"}, true, new Callable<List<RecordBean>>() {
      @Override
      public List<RecordBean> call() throws Exception {
        __db.beginTransaction();
        try {
          // The loading below matches getAllRecords step for step; only the filter in the SQL
          // differs.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRecordTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type_id");
            final int _cursorIndexOfAssetsId = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id");
            final LongSparseArray<ArrayList<RecordType>> _collectionRecordTypes = new LongSparseArray<ArrayList<RecordType>>(10);
            final LongSparseArray<ArrayList<Assets>> _collectionAssets = new LongSparseArray<ArrayList<Assets>>(10);
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordTypeId);
              ArrayList<RecordType> _tmpRecordTypesCollection = _collectionRecordTypes.get(_tmpKey);
              if (_tmpRecordTypesCollection == null) {
                _tmpRecordTypesCollection = new ArrayList<RecordType>();
                _collectionRecordTypes.put(_tmpKey, _tmpRecordTypesCollection);
              }
              if (!_cursor.isNull(_cursorIndexOfAssetsId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetsId);
                ArrayList<Assets> _tmpAssetsCollection = _collectionAssets.get(_tmpKey_1);
                if (_tmpAssetsCollection == null) {
                  _tmpAssetsCollection = new ArrayList<Assets>();
                  _collectionAssets.put(_tmpKey_1, _tmpAssetsCollection);
                }
              }
            }
            // Rewinds the cursor for the second pass after the key collection, as in
            // getAllRecords.
            _cursor.moveToPosition(-1);
            loadRecordTypes(_collectionRecordTypes);
            loadAssets(_collectionAssets);
            final List<RecordBean> _result = new ArrayList<RecordBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              ArrayList<RecordType> _tmpRecordTypesCollection_1;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfRecordTypeId);
              // As in the other list queries, beans with the same record_type_id share one
              // RecordType list.
              _tmpRecordTypesCollection_1 = _collectionRecordTypes.get(_tmpKey_2);
              if (_tmpRecordTypesCollection_1 == null) {
                _tmpRecordTypesCollection_1 = new ArrayList<RecordType>();
              }
              ArrayList<Assets> _tmpAssetsCollection_1;
              if (!_cursor.isNull(_cursorIndexOfAssetsId)) {
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssetsId);
                _tmpAssetsCollection_1 = _collectionAssets.get(_tmpKey_3);
              } else {
                _tmpAssetsCollection_1 = null;
              }
              if (_tmpAssetsCollection_1 == null) {
                _tmpAssetsCollection_1 = new ArrayList<Assets>();
              }
              final RecordBean _item;
              _item = new RecordBean();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final BigDecimal _tmpMoney;
              final long _tmp;
              _tmp = _cursor.getLong(_cursorIndexOfMoney);
              _tmpMoney = new BigDecimal(_tmp);
              _item.setMoney(_tmpMoney);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _item.setRemark(_tmpRemark);
              final Date _tmpTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = DateConverters.fromTimestamp(_tmp_1);
              _item.setTime(_tmpTime);
              final Date _tmpCreateTime;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
              }
              _tmpCreateTime = DateConverters.fromTimestamp(_tmp_2);
              _item.setCreateTime(_tmpCreateTime);
              final int _tmpRecordTypeId;
              _tmpRecordTypeId = _cursor.getInt(_cursorIndexOfRecordTypeId);
              _item.setRecordTypeId(_tmpRecordTypeId);
              final Integer _tmpAssetsId;
              if (_cursor.isNull(_cursorIndexOfAssetsId)) {
                _tmpAssetsId = null;
              } else {
                _tmpAssetsId = _cursor.getInt(_cursorIndexOfAssetsId);
              }
              _item.setAssetsId(_tmpAssetsId);
              _item.setRecordTypes(_tmpRecordTypesCollection_1);
              _item.setAssets(_tmpAssetsCollection_1);
              _result.add(_item);
            }
            // Reached only after every matching row is turned into a bean.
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
  public LiveData<List<RecordBean>> findByTypeAndAccount(final int assetsId, final int limit) {
    // Only records whose assets_id equals the argument are returned; records with NULL assets_id
    // never match. LIMIT keeps the newest rows by time, then by create_time. In SQLite, a limit of
    // 0 yields no rows and a negative limit means no limit.
    final String _sql = "SELECT * from Record WHERE assets_id=? ORDER BY time DESC, create_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both arguments are primitive ints, so no null branch is needed. They are bound in SQL order:
    // assets_id first, then the limit.
    _statement.bindLong(_argIndex, assetsId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Assets is in the observed set even though the filter is on Record, because each bean's
    // assets list comes from that table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecordType","Assets","Record"}, true, new Callable<List<RecordBean>>() {
      @Override
      public List<RecordBean> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRecordTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type_id");
            final int _cursorIndexOfAssetsId = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id");
            final LongSparseArray<ArrayList<RecordType>> _collectionRecordTypes = new LongSparseArray<ArrayList<RecordType>>(10);
            final LongSparseArray<ArrayList<Assets>> _collectionAssets = new LongSparseArray<ArrayList<Assets>>(10);
            // The first pass collects keys as in getAllRecords. With the filter on assets_id,
            // every row here has the same non-null assets key, so the assets map ends with one
            // entry.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordTypeId);
              ArrayList<RecordType> _tmpRecordTypesCollection = _collectionRecordTypes.get(_tmpKey);
              if (_tmpRecordTypesCollection == null) {
                _tmpRecordTypesCollection = new ArrayList<RecordType>();
                _collectionRecordTypes.put(_tmpKey, _tmpRecordTypesCollection);
              }
              if (!_cursor.isNull(_cursorIndexOfAssetsId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetsId);
                ArrayList<Assets> _tmpAssetsCollection = _collectionAssets.get(_tmpKey_1);
                if (_tmpAssetsCollection == null) {
                  _tmpAssetsCollection = new ArrayList<Assets>();
                  _collectionAssets.put(_tmpKey_1, _tmpAssetsCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            loadRecordTypes(_collectionRecordTypes);
            // Issues one Assets query for that single key, unless the result is empty.
            loadAssets(_collectionAssets);
            // Holds at most limit beans when limit is positive.
            final List<RecordBean> _result = new ArrayList<RecordBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              ArrayList<RecordType> _tmpRecordTypesCollection_1;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfRecordTypeId);
              _tmpRecordTypesCollection_1 = _collectionRecordTypes.get(_tmpKey_2);
              if (_tmpRecordTypesCollection_1 == null) {
                _tmpRecordTypesCollection_1 = new ArrayList<RecordType>();
              }
              ArrayList<Assets> _tmpAssetsCollection_1;
              if (!_cursor.isNull(_cursorIndexOfAssetsId)) {
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssetsId);
                _tmpAssetsCollection_1 = _collectionAssets.get(_tmpKey_3);
              } else {
                _tmpAssetsCollection_1 = null;
              }
              if (_tmpAssetsCollection_1 == null) {
                _tmpAssetsCollection_1 = new ArrayList<Assets>();
              }
              final RecordBean _item;
              _item = new RecordBean();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final BigDecimal _tmpMoney;
              final long _tmp;
              _tmp = _cursor.getLong(_cursorIndexOfMoney);
              _tmpMoney = new BigDecimal(_tmp);
              _item.setMoney(_tmpMoney);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _item.setRemark(_tmpRemark);
              final Date _tmpTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = DateConverters.fromTimestamp(_tmp_1);
              _item.setTime(_tmpTime);
              final Date _tmpCreateTime;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
              }
              _tmpCreateTime = DateConverters.fromTimestamp(_tmp_2);
              _item.setCreateTime(_tmpCreateTime);
              final int _tmpRecordTypeId;
              _tmpRecordTypeId = _cursor.getInt(_cursorIndexOfRecordTypeId);
              _item.setRecordTypeId(_tmpRecordTypeId);
              final Integer _tmpAssetsId;
              if (_cursor.isNull(_cursorIndexOfAssetsId)) {
                _tmpAssetsId = null;
              } else {
                _tmpAssetsId = _cursor.getInt(_cursorIndexOfAssetsId);
              }
              _item.setAssetsId(_tmpAssetsId);
              _item.setRecordTypes(_tmpRecordTypesCollection_1);
              _item.setAssets(_tmpAssetsCollection_1);
              _result.add(_item);
            }
            // Reached only after every row in the limited result is mapped.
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
  public LiveData<List<SumMoneyBean>> getSumsByDateRange(final Date from, final Date to) {
    // Returns one row per RecordType.type with the summed money of records whose time is between
    // from and to; BETWEEN includes both ends. LEFT JOIN keeps records whose record_type_id has no
    // RecordType row, and those fall into one group whose type is NULL. There is no ORDER BY, so
    // the order of the groups is not fixed.
    final String _sql = "SELECT RecordType.type AS type, sum(Record.money) AS sumMoney FROM Record LEFT JOIN RecordType ON Record.record_type_id=RecordType.id WHERE time BETWEEN ? AND ? GROUP BY RecordType.type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // If the converter returns null, NULL is bound. time BETWEEN NULL AND x matches no row, so the
    // result is an empty list.
    _tmp = DateConverters.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    // The upper bound is converted the same way and is also inclusive.
    _tmp_1 = DateConverters.dateToTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Observes only Record and RecordType, because no Assets data is read. The false flag runs the
    // single query on the normal query executor, with no transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Record","RecordType"}, false, new Callable<List<SumMoneyBean>>() {
      @Override
      public List<SumMoneyBean> call() throws Exception {
        // No rows are read twice, so the cursor is walked once and no relation lookups follow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SumMoneyBean> _result = new ArrayList<SumMoneyBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SumMoneyBean _item;
            final int _tmpType;
            // Columns are read by position: 0 is type and 1 is sumMoney, in SELECT order. The sum
            // is read as a long and wrapped in a BigDecimal. Example: records of type 1 with money
            // 300 and 450 give one row, (1, 750).
            _tmpType = _cursor.getInt(0);
            final BigDecimal _tmpSumMoney;
            final long _tmp;
            _tmp = _cursor.getLong(1);
            _tmpSumMoney = new BigDecimal(_tmp);
            _item = new SumMoneyBean(_tmpType,_tmpSumMoney);
            _result.add(_item);
          }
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

  @Override
  public LiveData<List<DaySumMoneyBean>> getSumsByDateRangeAndType(final Date from, final Date to,
      final int type) {
    // The filter on the joined RecordType.type drops records that have no matching type row,
    // despite the LEFT JOIN. Rows are grouped by the exact stored time value, so records share a
    // row only when their times are equal. Example: money 100 and 200 at the same time t give one
    // row with 300, while two different times give two rows.
    final String _sql = "SELECT RecordType.type AS type, Record.time AS time, sum(Record.money) AS daySumMoney FROM Record LEFT JOIN RecordType ON Record.record_type_id=RecordType.id where (RecordType.type=? and Record.time BETWEEN ? AND ?) GROUP BY Record.time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Parameters are bound in SQL order: the type value first, then from and to.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    final Long _tmp;
    _tmp = DateConverters.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = DateConverters.dateToTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Observes Record and RecordType only, and runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Record","RecordType"}, false, new Callable<List<DaySumMoneyBean>>() {
      @Override
      public List<DaySumMoneyBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DaySumMoneyBean> _result = new ArrayList<DaySumMoneyBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DaySumMoneyBean _item;
            final int _tmpType;
            // Positions follow the SELECT: 0 is type, 1 is time (nullable, converted back to a
            // Date), and 2 is daySumMoney.
            _tmpType = _cursor.getInt(0);
            final Date _tmpTime;
            final Long _tmp_2;
            if (_cursor.isNull(1)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(1);
            }
            _tmpTime = DateConverters.fromTimestamp(_tmp_2);
            final BigDecimal _tmpDaySumMoney;
            final long _tmp_3;
            // The sum of a group is read as a long before it is wrapped, the same as the
            // per-record money.
            _tmp_3 = _cursor.getLong(2);
            _tmpDaySumMoney = new BigDecimal(_tmp_3);
            _item = new DaySumMoneyBean(_tmpType,_tmpTime,_tmpDaySumMoney);
            _result.add(_item);
          }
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

  @Override
  public LiveData<List<RecordBean>> getRecordsByDateRangePage(final Date from, final Date to,
      final int type, final int typeId) {
    // Selects only Record columns, so the cursor has the same shape as SELECT * from Record and
    // the bean mapping below works unchanged. A record qualifies when its type row has the given
    // type value, its time is in range, and either its record_type_id is typeId or its type row's
    // parent_id is typeId. Example: typeId 5 matches records of type row 5 and records of any type
    // row whose parent_id is 5.
    final String _sql = "SELECT Record.* from Record LEFT JOIN RecordType ON Record.record_type_id=RecordType.id WHERE (RecordType.type=? AND (Record.record_type_id=? OR RecordType.parent_id=?) AND time BETWEEN ? AND ?) ORDER BY time DESC, create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    // typeId fills both sides of the OR, so the two bindings must stay equal.
    _statement.bindLong(_argIndex, typeId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, typeId);
    _argIndex = 4;
    final Long _tmp;
    // from and to fill the last two positions. A null conversion binds NULL, and the result is
    // then empty.
    _tmp = DateConverters.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 5;
    final Long _tmp_1;
    _tmp_1 = DateConverters.dateToTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Beans are built as in getAllRecords, with RecordType and Assets lists attached, so all three
    // tables are observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecordType","Assets","Record"}, true, new Callable<List<RecordBean>>() {
      @Override
      public List<RecordBean> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRecordTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type_id");
            final int _cursorIndexOfAssetsId = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id");
            final LongSparseArray<ArrayList<RecordType>> _collectionRecordTypes = new LongSparseArray<ArrayList<RecordType>>(10);
            final LongSparseArray<ArrayList<Assets>> _collectionAssets = new LongSparseArray<ArrayList<Assets>>(10);
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordTypeId);
              ArrayList<RecordType> _tmpRecordTypesCollection = _collectionRecordTypes.get(_tmpKey);
              if (_tmpRecordTypesCollection == null) {
                _tmpRecordTypesCollection = new ArrayList<RecordType>();
                _collectionRecordTypes.put(_tmpKey, _tmpRecordTypesCollection);
              }
              if (!_cursor.isNull(_cursorIndexOfAssetsId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetsId);
                ArrayList<Assets> _tmpAssetsCollection = _collectionAssets.get(_tmpKey_1);
                if (_tmpAssetsCollection == null) {
                  _tmpAssetsCollection = new ArrayList<Assets>();
                  _collectionAssets.put(_tmpKey_1, _tmpAssetsCollection);
                }
              }
            }
            // Rewinds the cursor for the bean-building pass after the key collection.
            _cursor.moveToPosition(-1);
            loadRecordTypes(_collectionRecordTypes);
            loadAssets(_collectionAssets);
            final List<RecordBean> _result = new ArrayList<RecordBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              ArrayList<RecordType> _tmpRecordTypesCollection_1;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfRecordTypeId);
              // Shares type lists among beans with the same record_type_id, as in the other list
              // queries.
              _tmpRecordTypesCollection_1 = _collectionRecordTypes.get(_tmpKey_2);
              if (_tmpRecordTypesCollection_1 == null) {
                _tmpRecordTypesCollection_1 = new ArrayList<RecordType>();
              }
              ArrayList<Assets> _tmpAssetsCollection_1;
              if (!_cursor.isNull(_cursorIndexOfAssetsId)) {
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssetsId);
                _tmpAssetsCollection_1 = _collectionAssets.get(_tmpKey_3);
              } else {
                _tmpAssetsCollection_1 = null;
              }
              if (_tmpAssetsCollection_1 == null) {
                _tmpAssetsCollection_1 = new ArrayList<Assets>();
              }
              final RecordBean _item;
              _item = new RecordBean();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final BigDecimal _tmpMoney;
              final long _tmp_2;
              _tmp_2 = _cursor.getLong(_cursorIndexOfMoney);
              _tmpMoney = new BigDecimal(_tmp_2);
              _item.setMoney(_tmpMoney);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _item.setRemark(_tmpRemark);
              final Date _tmpTime;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = DateConverters.fromTimestamp(_tmp_3);
              _item.setTime(_tmpTime);
              final Date _tmpCreateTime;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfCreateTime);
              }
              _tmpCreateTime = DateConverters.fromTimestamp(_tmp_4);
              _item.setCreateTime(_tmpCreateTime);
              final int _tmpRecordTypeId;
              _tmpRecordTypeId = _cursor.getInt(_cursorIndexOfRecordTypeId);
              _item.setRecordTypeId(_tmpRecordTypeId);
              final Integer _tmpAssetsId;
              if (_cursor.isNull(_cursorIndexOfAssetsId)) {
                _tmpAssetsId = null;
              } else {
                _tmpAssetsId = _cursor.getInt(_cursorIndexOfAssetsId);
              }
              _item.setAssetsId(_tmpAssetsId);
              _item.setRecordTypes(_tmpRecordTypesCollection_1);
              _item.setAssets(_tmpAssetsCollection_1);
              _result.add(_item);
            }
            // Reached only after every row in the page is mapped.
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
  public LiveData<List<TypeSumMoneyBean>> getTypeSumsByDateRange(final Date from, final Date to,
      final int type) {
    // Returns one row per record_type_id among records whose type row has the given type value and
    // a parent_id other than -1. Each row holds that type's display fields, money total and record
    // count, largest total first. A NULL parent_id fails both = -1 and != -1, so such types appear
    // neither here nor in getTypeSumsForPeriod.
    final String _sql = "SELECT t_type.type AS type, t_type.img_name AS imgName, t_type.name AS typeName, t_type.parent_id AS typeParentId, Record.record_type_id AS typeId, sum(Record.money) AS typeSumMoney, count(Record.record_type_id) AS count FROM Record LEFT JOIN RecordType AS t_type ON Record.record_type_id=t_type.id where (t_type.type=? and t_type.parent_id != -1 and Record.time BETWEEN ? AND ?) GROUP by Record.record_type_id Order by sum(Record.money) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Parameters are bound in SQL order: the type value, then the two range bounds.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    final Long _tmp;
    _tmp = DateConverters.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = DateConverters.dateToTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Observes Record and RecordType only, and runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Record","RecordType"}, false, new Callable<List<TypeSumMoneyBean>>() {
      @Override
      public List<TypeSumMoneyBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TypeSumMoneyBean> _result = new ArrayList<TypeSumMoneyBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TypeSumMoneyBean _item;
            final int _tmpType;
            // Columns are read by position 0 to 6 in SELECT order, but the constructor takes them
            // in another order: imgName, typeName, sum, typeId, parentId, type, count. Keep both
            // mappings aligned when changing either one.
            _tmpType = _cursor.getInt(0);
            final String _tmpImgName;
            if (_cursor.isNull(1)) {
              _tmpImgName = null;
            } else {
              _tmpImgName = _cursor.getString(1);
            }
            final String _tmpTypeName;
            if (_cursor.isNull(2)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(2);
            }
            final int _tmpTypeParentId;
            // parent_id and record_type_id are read as int. Rows without a matching type never
            // reach here, because the WHERE clause tests t_type columns.
            _tmpTypeParentId = _cursor.getInt(3);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(4);
            final BigDecimal _tmpTypeSumMoney;
            final long _tmp;
            _tmp = _cursor.getLong(5);
            _tmpTypeSumMoney = new BigDecimal(_tmp);
            final int _tmpCount;
            // count is the number of records in the group, because the grouped record_type_id is
            // non-NULL in every row that passes the join filter.
            _tmpCount = _cursor.getInt(6);
            _item = new TypeSumMoneyBean(_tmpImgName,_tmpTypeName,_tmpTypeSumMoney,_tmpTypeId,_tmpTypeParentId,_tmpType,_tmpCount);
            _result.add(_item);
          }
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

  @Override
  public LiveData<List<RecordBean>> getRecordsByDateRange(final Date from, final Date to) {
    // Uses the same order as getAllRecords, limited to records whose time lies between from and
    // to, both ends included.
    final String _sql = "SELECT * from Record WHERE time BETWEEN ? AND ? ORDER BY time DESC, create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // A null conversion of either bound binds NULL, and the LiveData then delivers an empty list.
    _tmp = DateConverters.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateConverters.dateToTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Uses the full bean loading with relation lists, so all three tables are observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecordType","Assets","Record"}, true, new Callable<List<RecordBean>>() {
      @Override
      public List<RecordBean> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRecordTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type_id");
            final int _cursorIndexOfAssetsId = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_id");
            final LongSparseArray<ArrayList<RecordType>> _collectionRecordTypes = new LongSparseArray<ArrayList<RecordType>>(10);
            final LongSparseArray<ArrayList<Assets>> _collectionAssets = new LongSparseArray<ArrayList<Assets>>(10);
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecordTypeId);
              ArrayList<RecordType> _tmpRecordTypesCollection = _collectionRecordTypes.get(_tmpKey);
              if (_tmpRecordTypesCollection == null) {
                _tmpRecordTypesCollection = new ArrayList<RecordType>();
                _collectionRecordTypes.put(_tmpKey, _tmpRecordTypesCollection);
              }
              if (!_cursor.isNull(_cursorIndexOfAssetsId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfAssetsId);
                ArrayList<Assets> _tmpAssetsCollection = _collectionAssets.get(_tmpKey_1);
                if (_tmpAssetsCollection == null) {
                  _tmpAssetsCollection = new ArrayList<Assets>();
                  _collectionAssets.put(_tmpKey_1, _tmpAssetsCollection);
                }
              }
            }
            // Rewinds the cursor for the second pass after the key collection.
            _cursor.moveToPosition(-1);
            loadRecordTypes(_collectionRecordTypes);
            loadAssets(_collectionAssets);
            final List<RecordBean> _result = new ArrayList<RecordBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              ArrayList<RecordType> _tmpRecordTypesCollection_1;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfRecordTypeId);
              // Shares type lists among beans with the same record_type_id, as in the other list
              // queries.
              _tmpRecordTypesCollection_1 = _collectionRecordTypes.get(_tmpKey_2);
              if (_tmpRecordTypesCollection_1 == null) {
                _tmpRecordTypesCollection_1 = new ArrayList<RecordType>();
              }
              ArrayList<Assets> _tmpAssetsCollection_1;
              if (!_cursor.isNull(_cursorIndexOfAssetsId)) {
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfAssetsId);
                _tmpAssetsCollection_1 = _collectionAssets.get(_tmpKey_3);
              } else {
                _tmpAssetsCollection_1 = null;
              }
              if (_tmpAssetsCollection_1 == null) {
                _tmpAssetsCollection_1 = new ArrayList<Assets>();
              }
              final RecordBean _item;
              _item = new RecordBean();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final BigDecimal _tmpMoney;
              final long _tmp_2;
              _tmp_2 = _cursor.getLong(_cursorIndexOfMoney);
              _tmpMoney = new BigDecimal(_tmp_2);
              _item.setMoney(_tmpMoney);
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              _item.setRemark(_tmpRemark);
              final Date _tmpTime;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = DateConverters.fromTimestamp(_tmp_3);
              _item.setTime(_tmpTime);
              final Date _tmpCreateTime;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfCreateTime);
              }
              _tmpCreateTime = DateConverters.fromTimestamp(_tmp_4);
              _item.setCreateTime(_tmpCreateTime);
              final int _tmpRecordTypeId;
              _tmpRecordTypeId = _cursor.getInt(_cursorIndexOfRecordTypeId);
              _item.setRecordTypeId(_tmpRecordTypeId);
              final Integer _tmpAssetsId;
              if (_cursor.isNull(_cursorIndexOfAssetsId)) {
                _tmpAssetsId = null;
              } else {
                _tmpAssetsId = _cursor.getInt(_cursorIndexOfAssetsId);
              }
              _item.setAssetsId(_tmpAssetsId);
              _item.setRecordTypes(_tmpRecordTypesCollection_1);
              _item.setAssets(_tmpAssetsCollection_1);
              _result.add(_item);
            }
            // Reached only after every row in range is mapped.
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
  public LiveData<List<MonthSumMoneyBean>> getDailySumsByDateRange(final Date from, final Date to) {
    // The month key is built from the stored time. substr(time, 1, 10) takes the first 10
    // characters of its text form as Unix seconds; a 13-digit value such as 1234567890123 gives
    // 1234567890. datetime with 'unixepoch' and 'localtime' renders that in the device's local
    // zone as YYYY-MM-DD HH:MM:SS, and the outer substr keeps YYYY-MM. The result has one row per
    // type and month with its money total.
    final String _sql = "SELECT substr(datetime(substr(Record.time, 1, 10), 'unixepoch', 'localtime'), 1, 7) as month, RecordType.type AS type, sum(Record.money) AS sumMoney FROM Record LEFT JOIN RecordType ON Record.record_type_id=RecordType.id WHERE time BETWEEN ? AND ? GROUP BY RecordType.type, month ORDER BY Record.time DESC";
    // ORDER BY Record.time in a grouped query uses a time taken from some row of each group. Every
    // row in a group falls in the same month, so months still come newest first, but the order of
    // types within one month is not fixed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverters.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateConverters.dateToTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Observes Record and RecordType only, and runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Record","RecordType"}, false, new Callable<List<MonthSumMoneyBean>>() {
      @Override
      public List<MonthSumMoneyBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MonthSumMoneyBean> _result = new ArrayList<MonthSumMoneyBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MonthSumMoneyBean _item;
            final String _tmpMonth;
            // month is NULL when the stored time is NULL or its first ten characters are not a
            // valid number of seconds; the bean then gets a null month.
            if (_cursor.isNull(0)) {
              _tmpMonth = null;
            } else {
              _tmpMonth = _cursor.getString(0);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(1);
            final BigDecimal _tmpSumMoney;
            final long _tmp_2;
            // The monthly total is read as a long and wrapped in a BigDecimal, like the other
            // sums.
            _tmp_2 = _cursor.getLong(2);
            _tmpSumMoney = new BigDecimal(_tmp_2);
            _item = new MonthSumMoneyBean(_tmpMonth,_tmpType,_tmpSumMoney);
            _result.add(_item);
          }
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

  @Override
  public LiveData<List<TypeSumMoneyBean>> getTypeSumsForPeriod(final Date from, final Date to,
      final int type) {
    // Works like getTypeSumsByDateRange but keeps only types whose parent_id equals -1; the rest
    // of the query and the column mapping are the same. A record's type therefore falls in at most
    // one of the two results.
    final String _sql = "SELECT t_type.type AS type, t_type.img_name AS imgName, t_type.name AS typeName, t_type.parent_id AS typeParentId, Record.record_type_id AS typeId, sum(Record.money) AS typeSumMoney, count(Record.record_type_id) AS count FROM Record LEFT JOIN RecordType AS t_type ON Record.record_type_id=t_type.id where (t_type.type=? and t_type.parent_id = -1 and Record.time BETWEEN ? AND ?) GROUP by Record.record_type_id Order by sum(Record.money) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Parameters are bound in SQL order: the type value, then from and to.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    final Long _tmp;
    _tmp = DateConverters.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = DateConverters.dateToTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Observes Record and RecordType only, and runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Record","RecordType"}, false, new Callable<List<TypeSumMoneyBean>>() {
      @Override
      public List<TypeSumMoneyBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TypeSumMoneyBean> _result = new ArrayList<TypeSumMoneyBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TypeSumMoneyBean _item;
            final int _tmpType;
            _tmpType = _cursor.getInt(0);
            final String _tmpImgName;
            if (_cursor.isNull(1)) {
              _tmpImgName = null;
            } else {
              _tmpImgName = _cursor.getString(1);
            }
            final String _tmpTypeName;
            if (_cursor.isNull(2)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(2);
            }
            final int _tmpTypeParentId;
            _tmpTypeParentId = _cursor.getInt(3);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(4);
            final BigDecimal _tmpTypeSumMoney;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(5);
            _tmpTypeSumMoney = new BigDecimal(_tmp_2);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(6);
            // The constructor argument order differs from the column order here too; keep the
            // positions in step with the SELECT list.
            _item = new TypeSumMoneyBean(_tmpImgName,_tmpTypeName,_tmpTypeSumMoney,_tmpTypeId,_tmpTypeParentId,_tmpType,_tmpCount);
            _result.add(_item);
          }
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

  @Override
  public LiveData<List<TypeSumMoneyBean>> getTypeSumsForDateRange(final Date from, final Date to,
      final int typeId) {
    // Returns per-type totals over the range for type row typeId itself and for every type row
    // whose parent_id is typeId, whatever their type value. Example: typeId 5 with child types 8
    // and 9 gives up to three rows, for 5, 8 and 9, one for each that has records in range. Rows
    // are ordered by total, largest first.
    final String _sql = "SELECT t_type.type AS type, t_type.img_name AS imgName, t_type.name AS typeName, t_type.parent_id AS typeParentId, Record.record_type_id AS typeId, sum(Record.money) AS typeSumMoney, count(Record.record_type_id) AS count FROM Record LEFT JOIN RecordType AS t_type ON Record.record_type_id=t_type.id where ((t_type.parent_id =? or t_type.id =?) and Record.time BETWEEN ? AND ?) GROUP by Record.record_type_id Order by sum(Record.money) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // typeId fills both sides of the OR, so the two bindings must stay equal. The range bounds
    // come after them.
    _statement.bindLong(_argIndex, typeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeId);
    _argIndex = 3;
    final Long _tmp;
    _tmp = DateConverters.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Long _tmp_1;
    _tmp_1 = DateConverters.dateToTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Observes Record and RecordType only, and runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Record","RecordType"}, false, new Callable<List<TypeSumMoneyBean>>() {
      @Override
      public List<TypeSumMoneyBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TypeSumMoneyBean> _result = new ArrayList<TypeSumMoneyBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TypeSumMoneyBean _item;
            final int _tmpType;
            _tmpType = _cursor.getInt(0);
            final String _tmpImgName;
            if (_cursor.isNull(1)) {
              _tmpImgName = null;
            } else {
              _tmpImgName = _cursor.getString(1);
            }
            final String _tmpTypeName;
            if (_cursor.isNull(2)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(2);
            }
            final int _tmpTypeParentId;
            _tmpTypeParentId = _cursor.getInt(3);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(4);
            final BigDecimal _tmpTypeSumMoney;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(5);
            _tmpTypeSumMoney = new BigDecimal(_tmp_2);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(6);
            // Built with the same argument order as the other type-sum queries.
            _item = new TypeSumMoneyBean(_tmpImgName,_tmpTypeName,_tmpTypeSumMoney,_tmpTypeId,_tmpTypeParentId,_tmpType,_tmpCount);
            _result.add(_item);
          }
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

  /**
   * Fills each list in _map with the RecordType rows whose id equals that list's key, using one IN
   * query per batch. It relies on the caller's open transaction rather than opening one.
   */
  private void loadRecordTypes(final LongSparseArray<ArrayList<RecordType>> _map) {
    // With no keys there is nothing to query; returning early also avoids building an empty IN
    // list.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in batches of at most MAX_BIND_PARAMETER_CNT
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each batch map holds the same list objects as _map, so rows added through a batch land in
      // the caller's lists. Example: with a cap of 999, 2100 keys give batches of 999, 999 and
      // 102, and the last one is sent by the check after the loop.
      LongSparseArray<ArrayList<RecordType>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _mapIndex = 0;
      final int _limit = _map.size();
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadRecordTypes(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch. When the key count is an exact multiple of the cap,
      // _tmpIndex is 0 here and nothing more is sent.
      if (_tmpIndex > 0) {
        loadRecordTypes(_tmpInnerMap);
      }
      // Returns so the oversized map is never turned into a single query with too many parameters.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`img_name`,`type`,`ranking`,`state`,`parent_id` FROM `RecordType` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Appends one ? per key, separated by commas; three keys give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Each key takes one parameter, so the count equals the number of keys in this call, which is
    // at most the cap.
    final int _argCount =  0  + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the map's own order. Only the count must match the placeholders, because
    // IN does not depend on order.
    for (int i=0; i<_map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs directly on the database, inside whatever transaction the caller holds.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the result has no id column, no row can be matched to a key, so every list stays empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the SELECT column list built above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfImgName = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfRanking = 4;
      final int _cursorIndexOfState = 5;
      final int _cursorIndexOfParentId = 6;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose id is not a key is skipped. If ids are unique in RecordType, each list
        // receives at most one RecordType.
        ArrayList<RecordType> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RecordType _item_1;
          final int _tmpId;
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
          _tmpRanking = _cursor.getLong(_cursorIndexOfRanking);
          // Name and image name may be NULL. State and parent_id are set after construction,
          // because the constructor does not take them.
          _item_1 = new RecordType(_tmpId,_tmpName,_tmpImgName,_tmpType,_tmpRanking);
          final int _tmpState;
          _tmpState = _cursor.getInt(_cursorIndexOfState);
          _item_1.setState(_tmpState);
          final int _tmpParentId;
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
          _item_1.setParentId(_tmpParentId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Performs the same batched lookup as loadRecordTypes, for Assets rows keyed by id, and fills
   * the lists that the caller later attaches to its beans.
   */
  private void loadAssets(final LongSparseArray<ArrayList<Assets>> _map) {
    // With no keys there is nothing to query; records with NULL assets_id never add a key.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in batches of at most MAX_BIND_PARAMETER_CNT
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The batch maps share the caller's lists, and the split into batches follows the same
      // arithmetic as in loadRecordTypes.
      LongSparseArray<ArrayList<Assets>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _mapIndex = 0;
      final int _limit = _map.size();
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadAssets(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch, if one is left.
      if (_tmpIndex > 0) {
        loadAssets(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The column list sets the fixed positions used below; reordering it requires updating those
    // indices.
    _stringBuilder.append("SELECT `id`,`name`,`img_name`,`type`,`state`,`remark`,`create_time`,`money`,`ranking`,`init_money` FROM `Assets` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount =  0  + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i=0; i<_map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs directly on the database, inside the caller's transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the result has no id column, every list stays empty.
      if (_itemKeyIndex == -1) {
        return;
      }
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
        // A row with a NULL id cannot belong to any key, so it is skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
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
            final BigDecimal _tmpInitMoney;
            final long _tmp;
            // init_money and money are rebuilt from their stored longs, the same way as
            // Record.money.
            _tmp = _cursor.getLong(_cursorIndexOfInitMoney);
            _tmpInitMoney = new BigDecimal(_tmp);
            final BigDecimal _tmpMoney;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfMoney);
            _tmpMoney = new BigDecimal(_tmp_1);
            // The constructor takes name, image name, type, remark, init_money and money in that
            // order, so money comes after init_money here but before it in the SELECT.
            _item_1 = new Assets(_tmpName,_tmpImgName,_tmpType,_tmpRemark,_tmpInitMoney,_tmpMoney);
            final Integer _tmpId;
            // id, state, create_time and ranking are set after construction. id and ranking stay
            // null when their columns are NULL.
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
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            // A NULL create_time reaches the converter as null rather than as 0.
            _tmpCreateTime = DateConverters.fromTimestamp(_tmp_2);
            _item_1.setCreateTime(_tmpCreateTime);
            final Integer _tmpRanking;
            if (_cursor.isNull(_cursorIndexOfRanking)) {
              _tmpRanking = null;
            } else {
              _tmpRanking = _cursor.getInt(_cursorIndexOfRanking);
            }
            _item_1.setRanking(_tmpRanking);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
