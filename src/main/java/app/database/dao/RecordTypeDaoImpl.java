/*
 * Room's data access for the RecordType table. Two adapters write entities through compiled INSERT
 * and UPDATE statements, each batch inside one transaction. Reads either run once on the calling
 * thread or come back as LiveData that re-runs its query when the table changes. Every read maps
 * rows with readAll. Both write adapters share bindColumns for the six columns other than id, so
 * the column order in the two SQL strings and in bindColumns must stay the same.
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

import com.caldazo.pig.database.entity.RecordType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecordTypeDaoImpl implements RecordTypeDao {
  /**
   * The database that every statement, transaction and LiveData query here runs on.
   */
  private final RoomDatabase __db;

  /**
   * Room compiles the statement once and reuses it for each row of a batch passed to insert.
   */
  private final EntityInsertionAdapter<RecordType> __insertionAdapterOfRecordType;

  private final EntityDeletionOrUpdateAdapter<RecordType> __updateAdapterOfRecordType;

  public RecordTypeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordType = new EntityInsertionAdapter<RecordType>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the id of a new type, whose id is still 0.
        return "INSERT OR ABORT INTO `RecordType` (`id`,`name`,`img_name`,`type`,`ranking`,`state`,`parent_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordType value) {
        // A non-zero id passes through nullif unchanged and is stored as given.
        stmt.bindLong(1, value.getId());
        bindColumns(stmt, value);
      }
    };
    this.__updateAdapterOfRecordType = new EntityDeletionOrUpdateAdapter<RecordType>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites every column, id included, through placeholders 1 to 7;
        // placeholder 8 is the WHERE id, so a row is found by the entity's own id and keeps it.
        return "UPDATE OR ABORT `RecordType` SET `id` = ?,`name` = ?,`img_name` = ?,`type` = ?,`ranking` = ?,`state` = ?,`parent_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordType value) {
        stmt.bindLong(1, value.getId());
        bindColumns(stmt, value);
        // Because the WHERE uses the entity's id, an entity whose id matches no row updates
        // nothing and raises no error.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  /**
   * Fills placeholders 2 to 7 in the order name, img_name, type, ranking, state, parent_id, which
   * the INSERT and UPDATE column lists both follow; a null name or image name is stored as NULL.
   */
  private static void bindColumns(SupportSQLiteStatement stmt, RecordType value) {
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    if (value.getImgName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getImgName());
    }
    stmt.bindLong(4, value.getType());
    stmt.bindLong(5, value.getRanking());
    stmt.bindLong(6, value.getState());
    stmt.bindLong(7, value.getParentId());
  }

  @Override
  public void insertRecordTypes(final RecordType... recordTypes) {
    // Room's check that this blocking call is not made inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction per batch. If any row fails, for example under OR ABORT, the exception skips
    // setTransactionSuccessful and endTransaction rolls back every row of the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordType.insert(recordTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecordTypes(final RecordType... recordTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity; the count of changed rows it returns is
      // dropped here.
      __updateAdapterOfRecordType.handleMultiple(recordTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RecordType>> getAllRecordTypes() {
    // No arguments and no filter, so every row comes back in table order, whatever its state or
    // parent_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecordType", 0);
    return liveList(_statement);
  }

  @Override
  public LiveData<List<RecordType>> getRecordTypesByType(final int parentId) {
    // Only rows whose parent_id equals the argument and whose state is 0, in ascending ranking.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecordType WHERE parent_id = ? AND state = 0 ORDER BY ranking", 1);
    _statement.bindLong(1, parentId);
    return liveList(_statement);
  }

  @Override
  public LiveData<List<RecordType>> getRecordTypesByCategory(final int id) {
    // No state filter, so the list holds every row with this id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecordType WHERE id = ?", 1);
    _statement.bindLong(1, id);
    return liveList(_statement);
  }

  @Override
  public LiveData<List<RecordType>> getRecordTypesByKind(final int type) {
    // Keeps rows of this type with state 0 and parent_id exactly -1, so rows with any other
    // parent_id are left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecordType WHERE type = ? AND state = 0 AND parent_id = -1 ORDER BY ranking", 1);
    _statement.bindLong(1, type);
    return liveList(_statement);
  }

  @Override
  public LiveData<List<RecordType>> getRecordTypesByGroup(final int type) {
    // Same as getRecordTypesByKind without the parent_id filter, so rows of this type with state 0
    // come back whatever their parent_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecordType WHERE type = ? AND state = 0 ORDER BY ranking", 1);
    _statement.bindLong(1, type);
    return liveList(_statement);
  }

  @Override
  public long getRecordTypeCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(RecordType.id) FROM RecordType", 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, unlike the LiveData reads; Room rejects this on
    // the main thread unless the database allows main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // count() always yields one row, so the 0L branch only covers an empty cursor; rows with a
      // NULL id are not counted.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
    } finally {
      // The finally block closes the cursor and returns the pooled statement on every path,
      // including an exception while reading.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecordType findRecordType(final int type, final String name) {
    // LIMIT 1 keeps only the first match when several rows share the same type and name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecordType WHERE type = ? AND name = ? LIMIT 1", 2);
    _statement.bindLong(1, type);
    // A null name binds NULL, and name = NULL is never true in SQL, so a null name always returns
    // null.
    if (name == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RecordType> _result = readAll(_cursor);
      // No match returns null rather than throwing.
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The caller binds the statement once, and it is re-run on each invalidation. It therefore stays
   * acquired for the life of the LiveData and is released only when the callable is finalized.
   */
  private LiveData<List<RecordType>> liveList(final RoomSQLiteQuery _statement) {
    // Watches the RecordType table, and false means the query does not run in a transaction. The
    // callable runs on Room's query executor while the LiveData is active and again after each
    // change to the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecordType"}, false, new Callable<List<RecordType>>() {
      @Override
      public List<RecordType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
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
   * Column indices are looked up by name once, before the loop, so the column order of SELECT *
   * does not matter; a missing column throws.
   */
  private static List<RecordType> readAll(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfImgName = CursorUtil.getColumnIndexOrThrow(_cursor, "img_name");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "ranking");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
    final List<RecordType> _result = new ArrayList<RecordType>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // The constructor takes id, name, img_name, type and ranking (read as a long); state and
      // parent_id are set afterwards through setters.
      final RecordType _item = new RecordType(_cursor.getInt(_cursorIndexOfId),
          _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfImgName),
          _cursor.getInt(_cursorIndexOfType), _cursor.getLong(_cursorIndexOfRanking));
      _item.setState(_cursor.getInt(_cursorIndexOfState));
      _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
      _result.add(_item);
    }
    return _result;
  }
}
