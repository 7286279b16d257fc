/*
 * Maps Assets rows to and from SQLite through Room's RoomDatabase. The constructor builds
 * statement adapters that bind an Assets object's ten columns, and each query method compiles its
 * SQL, reads the cursor column by column and rebuilds Assets or AssetsMoneyBean objects. Reads
 * come in two forms: LiveData versions re-run their query whenever the invalidation tracker
 * reports a change to the Assets table, while blocking versions run once and check that they are
 * off the main thread. Writes run inside a transaction, and the table change they make triggers
 * the LiveData queries again. Money values go out through DateConverters and come back as whole
 * numbers wrapped in BigDecimal.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.caldazo.pig.database.entity.Assets;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.bean.AssetsMoneyBean;
import app.database.dao.converter.DateConverters;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AssetsDaoImpl implements AssetsDao {
    /**
     * Shared by every method: it opens the cursors, runs the transactions and supplies the
     * invalidation tracker that drives the LiveData queries.
     */
    private final RoomDatabase database;

    /**
     * Used by insertAssets. The column order in its INSERT and the bind indexes 1 to 10 must stay
     * in step.
     */
    private final EntityInsertionAdapter<Assets> insertionAdapter;

    /**
     * Used by updateAssets. Its statement binds the ten columns and then the id again as an
     * eleventh parameter for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<Assets> updateAdapter;

    /**
     * Builds the insert and update adapters once, and this instance's insertAssets and
     * updateAssets reuse them on every call.
     */
    public AssetsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Assets>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict, such as a duplicate key, stop the
                // statement with an exception instead of replacing the existing row.
                return "INSERT OR ABORT INTO `Assets` (`id`,`name`,`img_name`,`type`,`state`,`remark`,`create_time`,`money`,`ranking`,`init_money`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Assets value) {
                // Nullable fields (id, name, image name, remark, create time, ranking) bind SQL
                // NULL when unset instead of a value.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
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
                // Type and state are bound straight from their getters, with no null branch.
                stmt.bindLong(4, value.getType());
                stmt.bindLong(5, value.getState());
                if (value.getRemark() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRemark());
                }
                final Long _tmp;
                // The Date goes through DateConverters. A null result binds NULL, so create_time
                // stays empty for that row.
                _tmp = DateConverters.dateToTimestamp(value.getCreateTime());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp);
                }
                // Money and init money are converted by DateConverters.bigDecimalToLong and bound
                // as integers, with no null branch.
                stmt.bindLong(8, DateConverters.bigDecimalToLong(value.getMoney()));
                if (value.getRanking() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getRanking());
                }
                stmt.bindLong(10, DateConverters.bigDecimalToLong(value.getInitMoney()));
            }
        };
        new EntityDeletionOrUpdateAdapter<Assets>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Assets` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Assets value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Assets>(database) {
            @Override
            public String createQuery() {
                // The id is both set as the first parameter and matched as the eleventh, so the
                // object's current id picks the row. An id that matches no row changes nothing,
                // and a null id binds NULL in the WHERE, which matches no row.
                return "UPDATE OR ABORT `Assets` SET `id` = ?,`name` = ?,`img_name` = ?,`type` = ?,`state` = ?,`remark` = ?,`create_time` = ?,`money` = ?,`ranking` = ?,`init_money` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Assets value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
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
                stmt.bindLong(5, value.getState());
                if (value.getRemark() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRemark());
                }
                final Long _tmp;
                _tmp = DateConverters.dateToTimestamp(value.getCreateTime());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp);
                }
                stmt.bindLong(8, DateConverters.bigDecimalToLong(value.getMoney()));
                if (value.getRanking() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getRanking());
                }
                stmt.bindLong(10, DateConverters.bigDecimalToLong(value.getInitMoney()));
                // Must bind the same id as index 1, because this is the value the WHERE clause
                // compares against.
                if (value.getId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getId());
                }
            }
        };
    }

    /**
     * Returns a LiveData holding the state 0 asset with this id, or null when none matches. Its
     * value is recomputed after each change to the Assets table.
     */
    @Override
    public LiveData<Assets> getAssetLiveById(int id) {
        final String _sql = "SELECT * FROM Assets WHERE state=0 AND id=?";
        // The second argument of acquire is the number of ? placeholders, here one for the id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Placeholder indexes start at 1, matching the single ? in the WHERE clause.
        _statement.bindLong(_argIndex, id);
        // The table list tells the invalidation tracker which writes should re-run call(). The
        // false means the query is not wrapped in its own transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"Assets"}, false, new Callable<Assets>() {
            @Override
            public Assets call() {
                // Each recomputation opens a fresh cursor on the same compiled statement.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws at once if SELECT * stops returning a column
                    // this mapping expects, instead of reading a wrong index.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImgName = CursorUtil.getColumnIndexOrThrow(_cursor, "img_name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    final int _cursorIndexOfRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "ranking");
                    final int _cursorIndexOfInitMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "init_money");
                    final Assets _result;
                    // Only the first row is used and any further rows are ignored. An empty result
                    // yields null.
                    if (_cursor.moveToFirst()) {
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
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfMoney);
                        // The stored integer is wrapped as a BigDecimal with scale 0, so a stored
                        // 1250 reads back as 1250.
                        _tmpMoney = new BigDecimal(_tmp);
                        final BigDecimal _tmpInitMoney;
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_cursorIndexOfInitMoney);
                        _tmpInitMoney = new BigDecimal(_tmp_1);
                        // The constructor takes init money before money, the reverse of the order
                        // they are read in here, so swapping these arguments would silently
                        // exchange the two amounts.
                        _result = new Assets(_tmpName,_tmpImgName,_tmpType,_tmpRemark,_tmpInitMoney,_tmpMoney);
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        // Id, state, create time and ranking are not constructor arguments. They
                        // are filled in through setters after construction.
                        _result.setId(_tmpId);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        _result.setState(_tmpState);
                        final Date _tmpCreateTime;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        // A NULL create_time passes null to timestampToDate.
                        _tmpCreateTime = DateConverters.timestampToDate(_tmp_2);
                        _result.setCreateTime(_tmpCreateTime);
                        final Integer _tmpRanking;
                        if (_cursor.isNull(_cursorIndexOfRanking)) {
                            _tmpRanking = null;
                        } else {
                            _tmpRanking = _cursor.getInt(_cursorIndexOfRanking);
                        }
                        _result.setRanking(_tmpRanking);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, but the statement is kept because
                    // later runs reuse it.
                    _cursor.close();
                }
            }

            // The statement serves every re-run, so it is released only when this Callable is
            // garbage collected, not after each query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Totals money over state 0 rows into three figures: net, positive only and negative only. The
     * result updates after each change to Assets.
     */
    @Override
    public LiveData<AssetsMoneyBean> getNetAssetsSummary() {
        // Each CASE sends a row to only one of the two partial sums. For example, money values
        // 500, -200 and 300 give netAssets 600, allAssets 800 and liabilityAssets -200.
        final String _sql = "select sum(Assets.money) as netAssets,sum(case when Assets.money>0 then Assets.money else 0 end)as allAssets,sum(case when Assets.money<0 then Assets.money else 0 end) as liabilityAssets from Assets WHERE Assets.state=0";
        // The query has no placeholders, so zero arguments are declared.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"Assets"}, false, new Callable<AssetsMoneyBean>() {
            @Override
            public AssetsMoneyBean call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final AssetsMoneyBean _result;
                    // An aggregate without GROUP BY returns exactly one row, so this branch is
                    // taken. When no row has state 0, the three sums are SQL NULL.
                    if (_cursor.moveToFirst()) {
                        final BigDecimal _tmpNetAssets;
                        final long _tmp;
                        // Columns are read by position 0, 1 and 2, which must match the order of
                        // netAssets, allAssets and liabilityAssets in the SELECT.
                        _tmp = _cursor.getLong(0);
                        _tmpNetAssets = new BigDecimal(_tmp);
                        final BigDecimal _tmpAllAssets;
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(1);
                        _tmpAllAssets = new BigDecimal(_tmp_1);
                        final BigDecimal _tmpLiabilityAssets;
                        final long _tmp_2;
                        _tmp_2 = _cursor.getLong(2);
                        _tmpLiabilityAssets = new BigDecimal(_tmp_2);
                        _result = new AssetsMoneyBean(_tmpNetAssets,_tmpAllAssets,_tmpLiabilityAssets);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released on collection for the same reason as in getAssetLiveById.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns every state 0 asset as a list that is rebuilt after each change to the Assets table.
     */
    @Override
    public LiveData<List<Assets>> getAllAssetsLive() {
        // Sorts by ranking ascending, where SQLite puts NULL first, then breaks ties by newest
        // create_time. For example, rankings 2, NULL and 1 come out as NULL, 1, 2.
        final String _sql = "SELECT * FROM Assets WHERE state=0 ORDER BY ranking, create_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"Assets"}, false, new Callable<List<Assets>>() {
            @Override
            public List<Assets> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImgName = CursorUtil.getColumnIndexOrThrow(_cursor, "img_name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    final int _cursorIndexOfRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "ranking");
                    final int _cursorIndexOfInitMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "init_money");
                    // The list is presized to the row count. An empty result gives an empty list,
                    // not null.
                    final List<Assets> _result = new ArrayList<Assets>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once. The per-row mapping matches getAssetLiveById, and both must
                    // change together when the columns change.
                    while(_cursor.moveToNext()) {
                        final Assets _item;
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
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfMoney);
                        _tmpMoney = new BigDecimal(_tmp);
                        final BigDecimal _tmpInitMoney;
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_cursorIndexOfInitMoney);
                        _tmpInitMoney = new BigDecimal(_tmp_1);
                        _item = new Assets(_tmpName,_tmpImgName,_tmpType,_tmpRemark,_tmpInitMoney,_tmpMoney);
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        _item.setState(_tmpState);
                        final Date _tmpCreateTime;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        _tmpCreateTime = DateConverters.timestampToDate(_tmp_2);
                        _item.setCreateTime(_tmpCreateTime);
                        final Integer _tmpRanking;
                        if (_cursor.isNull(_cursorIndexOfRanking)) {
                            _tmpRanking = null;
                        } else {
                            _tmpRanking = _cursor.getInt(_cursorIndexOfRanking);
                        }
                        _item.setRanking(_tmpRanking);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released on collection because every re-run reuses this statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking counterpart of getAssetLiveById with the same query and mapping. It returns null
     * when no state 0 row has this id.
     */
    @Override
    public Assets getAssetById(int id) {
        final String _sql = "SELECT * FROM Assets WHERE state=0 AND id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Guards against running this synchronous query on the main thread.
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImgName = CursorUtil.getColumnIndexOrThrow(_cursor, "img_name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _cursorIndexOfRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "ranking");
            final int _cursorIndexOfInitMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "init_money");
            final Assets _result;
            // Same row mapping as the LiveData version. Keep the two in step when the Assets
            // columns change.
            if (_cursor.moveToFirst()) {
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
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfMoney);
                _tmpMoney = new BigDecimal(_tmp);
                final BigDecimal _tmpInitMoney;
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfInitMoney);
                _tmpInitMoney = new BigDecimal(_tmp_1);
                _result = new Assets(_tmpName,_tmpImgName,_tmpType,_tmpRemark,_tmpInitMoney,_tmpMoney);
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _result.setState(_tmpState);
                final Date _tmpCreateTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                _tmpCreateTime = DateConverters.timestampToDate(_tmp_2);
                _result.setCreateTime(_tmpCreateTime);
                final Integer _tmpRanking;
                if (_cursor.isNull(_cursorIndexOfRanking)) {
                    _tmpRanking = null;
                } else {
                    _tmpRanking = _cursor.getInt(_cursorIndexOfRanking);
                }
                _result.setRanking(_tmpRanking);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The statement is used only once, so it is released here together with the cursor
            // instead of in a finalizer.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts all given assets in one transaction. If any insert aborts, setTransactionSuccessful
     * is skipped and endTransaction rolls back the whole batch, so earlier inserts in the same
     * call are undone.
     */
    @Override
    public void insertAssets(Assets... assets) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The adapter runs its prepared INSERT once per element. An empty array inserts
            // nothing.
            insertionAdapter.insert(assets);
            database.setTransactionSuccessful();
        } finally {
            // Running in finally closes the transaction even when an insert throws. It commits
            // only if the transaction was marked successful.
            database.endTransaction();
        }
    }

    /**
     * Updates each asset by its id in one transaction, so the batch commits or rolls back as a
     * whole.
     */
    @Override
    public void updateAssets(Assets... assets) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // handleMultiple returns how many rows changed, but that count is discarded, so ids
            // that match no row raise no error.
            updateAdapter.handleMultiple(assets);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Counts rows with a non-null id in the whole table, including rows whose state is not 0,
     * which the other queries exclude.
     */
    @Override
    public long countAssets() {
        final String _sql = "SELECT count(Assets.id) FROM Assets";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotMainThread();
        // Runs synchronously on the caller's thread, after the main-thread check above.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                // count() always yields one row, so this 0 is only a guard.
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
