/*
 * Implements the app's Room database over eight tables: Record, Reimburse, RecordType, Budget,
 * Assets, AssetsModifyRecord, AssetsSummaryRecord and AssetsTransferRecord. createOpenHelper wraps
 * a RoomOpenHelper delegate at schema version 5 in a SQLite helper from the configured factory,
 * and that delegate's hooks run when the file is created, opened, migrated or checked against the
 * expected schema. onOpen stores the live connection in mDatabase, turns foreign keys on and
 * starts the invalidation tracker built in createInvalidationTracker. The eight DAO getters each
 * build their object once on top of this instance, so every DAO works through the helper created
 * here.
 */
package com.caldazo.pig.database;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.AssetsDao;
import app.database.dao.AssetsDaoImpl;
import app.database.dao.AssetsModifyRecordDao;
import app.database.dao.AssetsModifyRecordDaoImpl;
import app.database.dao.AssetsSummaryDao;
import app.database.dao.AssetsSummaryRecordDao;
import app.database.dao.AssetsTransferDao;
import app.database.dao.AssetsTransferRecordDaoImpl;
import app.database.dao.BudgetDao;
import app.database.dao.BudgetDaoImpl;
import app.database.dao.RecordDao;
import app.database.dao.RecordDaoImpl;
import app.database.dao.RecordTypeDao;
import app.database.dao.RecordTypeDaoImpl;
import app.database.dao.ReimburseDao;
import app.database.dao.ReimburseDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete database behind AppDatabase. Every CREATE statement below must agree with the TableInfo
 * expected in onValidateSchema and with the table names passed to the invalidation tracker.
 * Otherwise an existing file fails validation on open, or changes to a table are never reported.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances, one per getter, each null until its getter first runs. They are volatile
   * so the unlocked first read in a getter sees a fully built object that another thread stored
   * inside the synchronized block.
   */
  private volatile RecordTypeDao recordTypeDao;

  private volatile ReimburseDao reimburseDao;

  private volatile RecordDao recordDao;

  private volatile BudgetDao budgetDao;

  private volatile AssetsDao assetsDao;

  /**
   * Typed as AssetsSummaryDao; its getter fills it with an AssetsSummaryRecordDao built on this
   * database.
   */
  private volatile AssetsSummaryDao assetsSummaryRecordDao;

  private volatile AssetsModifyRecordDao assetsModifyRecordDao;

  private volatile AssetsTransferDao assetsTransferRecordDao;

  /**
   * Called when the database is first used. It builds and returns the open helper, and the
   * delegate defined inside it is where the schema is created and checked.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 5 is the schema version the delegate reports. The first string after the delegate is the
    // same identity hash that createAllTables writes into room_master_table. The helper compares
    // the stored hash with the expected one on open, so the two must stay equal.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs on a brand-new file. Every statement uses IF NOT EXISTS, so tables that already exist
      // are skipped rather than causing a failure. Record is created before RecordType and Assets,
      // which it references; SQLite does not require a foreign key's parent table to exist at
      // CREATE time.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Only id and record_type_id are NOT NULL, so money, remark, time, create_time and
        // assets_id may hold null. Both foreign keys are NO ACTION. Deleting a RecordType or
        // Assets row that a Record still references therefore fails the foreign-key check, unless
        // that check is deferred.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `money` INTEGER, `remark` TEXT, `time` INTEGER, `create_time` INTEGER, `record_type_id` INTEGER NOT NULL, `assets_id` INTEGER, FOREIGN KEY(`record_type_id`) REFERENCES `RecordType`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`assets_id`) REFERENCES `Assets`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");

        // Composite index with record_type_id as its leftmost column. A lookup by record_type_id,
        // or by record_type_id plus a range on time, can use it. A lookup on time alone cannot use
        // it as a prefix.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Record_record_type_id_time_money_create_time` ON `Record` (`record_type_id`, `time`, `money`, `create_time`)");

        // Unlike Record, money, reimburse_money, reimburse_state and assets_id are NOT NULL here,
        // so every Reimburse row must name an Assets row. No index is declared on this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Reimburse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `money` INTEGER NOT NULL, `reimburse_money` INTEGER NOT NULL, `remark` TEXT, `time` INTEGER, `create_time` INTEGER, `record_type_id` INTEGER NOT NULL, `reimburse_state` INTEGER NOT NULL, `assets_id` INTEGER NOT NULL, FOREIGN KEY(`record_type_id`) REFERENCES `RecordType`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`assets_id`) REFERENCES `Assets`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");

        // RecordType declares no foreign keys. parent_id is a plain NOT NULL integer, so the
        // schema does not check that it names an existing RecordType row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecordType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `img_name` TEXT, `type` INTEGER NOT NULL, `ranking` INTEGER NOT NULL, `state` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL)");

        // Index whose leading column is type, followed by ranking and then state.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RecordType_type_ranking_state` ON `RecordType` (`type`, `ranking`, `state`)");

        // Budget.id has AUTOINCREMENT but no NOT NULL, which onValidateSchema mirrors with notNull
        // false. record_type_id has no foreign key here, so a budget row may hold any integer
        // there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Budget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `record_type_id` INTEGER NOT NULL, `remark` TEXT NOT NULL, `month` INTEGER, `money` INTEGER NOT NULL)");

        // Parent table for Record, Reimburse, AssetsModifyRecord and AssetsTransferRecord. Apart
        // from id, ranking is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Assets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `img_name` TEXT NOT NULL, `type` INTEGER NOT NULL, `state` INTEGER NOT NULL, `remark` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `money` INTEGER NOT NULL, `ranking` INTEGER, `init_money` INTEGER NOT NULL)");

        // ON DELETE CASCADE: deleting an Assets row also removes its AssetsModifyRecord rows. This
        // happens only on a connection where onOpen has turned foreign keys on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AssetsModifyRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `state` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `assets_id` INTEGER NOT NULL, `money_before` INTEGER NOT NULL, `money` INTEGER NOT NULL, FOREIGN KEY(`assets_id`) REFERENCES `Assets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");

        // With assets_id first, one asset's rows can be found and read in create_time order
        // straight from the index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_AssetsModifyRecord_assets_id_create_time` ON `AssetsModifyRecord` (`assets_id`, `create_time`)");

        // assets_id has no foreign key here, so these rows stay when the matching Assets row is
        // deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AssetsSummaryRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `assets_id` INTEGER NOT NULL, `assets_money` INTEGER NOT NULL, `liabilities_money` INTEGER NOT NULL)");

        // Both assets_id_form and assets_id_to cascade on delete, so removing either referenced
        // Assets row deletes the transfer row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AssetsTransferRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `state` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `time` INTEGER NOT NULL, `assets_id_form` INTEGER NOT NULL, `assets_id_to` INTEGER NOT NULL, `remark` TEXT NOT NULL, `money` INTEGER NOT NULL, FOREIGN KEY(`assets_id_form`) REFERENCES `Assets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`assets_id_to`) REFERENCES `Assets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");

        // Leading column is assets_id_form; a lookup by assets_id_to alone cannot use this index
        // as a prefix.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_AssetsTransferRecord_assets_id_form_assets_id_to` ON `AssetsTransferRecord` (`assets_id_form`, `assets_id_to`)");

        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

        // INSERT OR REPLACE keeps exactly one row at id 42, even when a row is already there. Its
        // hash is what the helper reads back on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1cfaa182d7af917923832c86bf4dc41d')");
      }

      // Removes the eight tables, and their indexes with them, but leaves room_master_table in
      // place. With foreign keys on, SQLite empties a table before dropping it. Record and
      // Reimburse go before RecordType and Assets, which they reference with NO ACTION keys. The
      // Assets children dropped after Assets are either ON DELETE CASCADE or have no key.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Record`");

        db.execSQL("DROP TABLE IF EXISTS `Reimburse`");

        db.execSQL("DROP TABLE IF EXISTS `RecordType`");

        db.execSQL("DROP TABLE IF EXISTS `Budget`");

        db.execSQL("DROP TABLE IF EXISTS `Assets`");

        db.execSQL("DROP TABLE IF EXISTS `AssetsModifyRecord`");

        db.execSQL("DROP TABLE IF EXISTS `AssetsSummaryRecord`");

        db.execSQL("DROP TABLE IF EXISTS `AssetsTransferRecord`");

        // Each registered callback entry is only checked for null here. A null entry throws
        // NullPointerException and ends the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      // Runs after createAllTables on a new file. It applies the same null check to each callback
      // entry.
      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the open connection in the inherited mDatabase field before any other setup step.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");

        // Prepares the tracker on this connection so that writes to the eight tables named in
        // createInvalidationTracker can be reported.
        internalInitInvalidationTracker(db);

        // Callback entries are checked last, after foreign keys and the tracker are set up.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      // Runs before migrations. All trigger names are read and the cursor is closed before any
      // DROP runs, so the schema is not changed while sqlite_master is still being read.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drop leftover FTS content sync triggers before migrating
        final ArrayList<String> _triggers = new ArrayList<String>();
        final Cursor _cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          // Only triggers with this prefix are dropped; triggers with any other name are left in
          // place.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read of the
      // file, in the same order as createAllTables. It returns at the first mismatch with both
      // descriptions in the message. Column arguments are name, type, notNull, primary-key
      // position and default: id is (true, 1) in Record but (false, 1) in Budget, matching whether
      // NOT NULL was written.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecord.put("money", new TableInfo.Column("money", "INTEGER", false, 0, null, 1));
        _columnsRecord.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsRecord.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        _columnsRecord.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, 1));
        _columnsRecord.put("record_type_id", new TableInfo.Column("record_type_id", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("assets_id", new TableInfo.Column("assets_id", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecord = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // the child columns and the parent columns. Both of Record's keys are NO ACTION on delete
        // and on update.
        _foreignKeysRecord.add(new TableInfo.ForeignKey("RecordType", "NO ACTION", "NO ACTION", Arrays.asList("record_type_id"), Arrays.asList("id")));
        _foreignKeysRecord.add(new TableInfo.ForeignKey("Assets", "NO ACTION", "NO ACTION", Arrays.asList("assets_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecord = new HashSet<TableInfo.Index>(1);
        _indicesRecord.add(new TableInfo.Index("index_Record_record_type_id_time_money_create_time", false, Arrays.asList("record_type_id", "time", "money", "create_time"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoRecord = new TableInfo("Record", _columnsRecord, _foreignKeysRecord, _indicesRecord);
        // If the Record table is missing, read finds no columns, so the comparison fails and the
        // mismatch message is returned.
        final TableInfo _existingRecord = TableInfo.read(db, "Record");
        // For example, suppose the file declared Record.money NOT NULL. The expected column has
        // notNull false, the two column maps differ, and this branch returns with Expected and
        // Found printed.
        if (!_infoRecord.equals(_existingRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "Record(com.caldazo.pig.database.entity.Record).\n"
                  + " Expected:\n" + _infoRecord + "\n"
                  + " Found:\n" + _existingRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsReimburse = new HashMap<String, TableInfo.Column>(9);
        _columnsReimburse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReimburse.put("money", new TableInfo.Column("money", "INTEGER", true, 0, null, 1));
        _columnsReimburse.put("reimburse_money", new TableInfo.Column("reimburse_money", "INTEGER", true, 0, null, 1));
        _columnsReimburse.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsReimburse.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        _columnsReimburse.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, 1));
        _columnsReimburse.put("record_type_id", new TableInfo.Column("record_type_id", "INTEGER", true, 0, null, 1));
        _columnsReimburse.put("reimburse_state", new TableInfo.Column("reimburse_state", "INTEGER", true, 0, null, 1));
        _columnsReimburse.put("assets_id", new TableInfo.Column("assets_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReimburse = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysReimburse.add(new TableInfo.ForeignKey("RecordType", "NO ACTION", "NO ACTION", Arrays.asList("record_type_id"), Arrays.asList("id")));
        _foreignKeysReimburse.add(new TableInfo.ForeignKey("Assets", "NO ACTION", "NO ACTION", Arrays.asList("assets_id"), Arrays.asList("id")));
        // Reimburse expects no indexes, which matches its CREATE statement.
        final HashSet<TableInfo.Index> _indicesReimburse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReimburse = new TableInfo("Reimburse", _columnsReimburse, _foreignKeysReimburse, _indicesReimburse);
        final TableInfo _existingReimburse = TableInfo.read(db, "Reimburse");
        if (!_infoReimburse.equals(_existingReimburse)) {
          return new RoomOpenHelper.ValidationResult(false, "Reimburse(com.caldazo.pig.database.entity.Reimburse).\n"
                  + " Expected:\n" + _infoReimburse + "\n"
                  + " Found:\n" + _existingReimburse);
        }
        final HashMap<String, TableInfo.Column> _columnsRecordType = new HashMap<String, TableInfo.Column>(7);
        _columnsRecordType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecordType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsRecordType.put("img_name", new TableInfo.Column("img_name", "TEXT", false, 0, null, 1));
        _columnsRecordType.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsRecordType.put("ranking", new TableInfo.Column("ranking", "INTEGER", true, 0, null, 1));
        _columnsRecordType.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsRecordType.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordType = new HashSet<TableInfo.Index>(1);
        _indicesRecordType.add(new TableInfo.Index("index_RecordType_type_ranking_state", false, Arrays.asList("type", "ranking", "state"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoRecordType = new TableInfo("RecordType", _columnsRecordType, _foreignKeysRecordType, _indicesRecordType);
        final TableInfo _existingRecordType = TableInfo.read(db, "RecordType");
        if (!_infoRecordType.equals(_existingRecordType)) {
          return new RoomOpenHelper.ValidationResult(false, "RecordType(com.caldazo.pig.database.entity.RecordType).\n"
                  + " Expected:\n" + _infoRecordType + "\n"
                  + " Found:\n" + _existingRecordType);
        }
        final HashMap<String, TableInfo.Column> _columnsBudget = new HashMap<String, TableInfo.Column>(5);
        // Budget, Assets, AssetsModifyRecord and AssetsTransferRecord all expect id with notNull
        // false, because their CREATE statements omit NOT NULL on the key.
        _columnsBudget.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsBudget.put("record_type_id", new TableInfo.Column("record_type_id", "INTEGER", true, 0, null, 1));
        _columnsBudget.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, 1));
        _columnsBudget.put("month", new TableInfo.Column("month", "INTEGER", false, 0, null, 1));
        _columnsBudget.put("money", new TableInfo.Column("money", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBudget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBudget = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBudget = new TableInfo("Budget", _columnsBudget, _foreignKeysBudget, _indicesBudget);
        final TableInfo _existingBudget = TableInfo.read(db, "Budget");
        if (!_infoBudget.equals(_existingBudget)) {
          return new RoomOpenHelper.ValidationResult(false, "Budget(com.caldazo.pig.database.entity.Budget).\n"
                  + " Expected:\n" + _infoBudget + "\n"
                  + " Found:\n" + _existingBudget);
        }
        final HashMap<String, TableInfo.Column> _columnsAssets = new HashMap<String, TableInfo.Column>(10);
        _columnsAssets.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAssets.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAssets.put("img_name", new TableInfo.Column("img_name", "TEXT", true, 0, null, 1));
        _columnsAssets.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAssets.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsAssets.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, 1));
        _columnsAssets.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsAssets.put("money", new TableInfo.Column("money", "INTEGER", true, 0, null, 1));
        _columnsAssets.put("ranking", new TableInfo.Column("ranking", "INTEGER", false, 0, null, 1));
        _columnsAssets.put("init_money", new TableInfo.Column("init_money", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssets = new TableInfo("Assets", _columnsAssets, _foreignKeysAssets, _indicesAssets);
        final TableInfo _existingAssets = TableInfo.read(db, "Assets");
        if (!_infoAssets.equals(_existingAssets)) {
          return new RoomOpenHelper.ValidationResult(false, "Assets(com.caldazo.pig.database.entity.Assets).\n"
                  + " Expected:\n" + _infoAssets + "\n"
                  + " Found:\n" + _existingAssets);
        }
        final HashMap<String, TableInfo.Column> _columnsAssetsModifyRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsAssetsModifyRecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAssetsModifyRecord.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsAssetsModifyRecord.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsAssetsModifyRecord.put("assets_id", new TableInfo.Column("assets_id", "INTEGER", true, 0, null, 1));
        _columnsAssetsModifyRecord.put("money_before", new TableInfo.Column("money_before", "INTEGER", true, 0, null, 1));
        _columnsAssetsModifyRecord.put("money", new TableInfo.Column("money", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssetsModifyRecord = new HashSet<TableInfo.ForeignKey>(1);
        // The ON DELETE value is CASCADE, matching the CREATE statement. A file whose key had NO
        // ACTION here would fail validation.
        _foreignKeysAssetsModifyRecord.add(new TableInfo.ForeignKey("Assets", "CASCADE", "NO ACTION", Arrays.asList("assets_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAssetsModifyRecord = new HashSet<TableInfo.Index>(1);
        _indicesAssetsModifyRecord.add(new TableInfo.Index("index_AssetsModifyRecord_assets_id_create_time", false, Arrays.asList("assets_id", "create_time"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAssetsModifyRecord = new TableInfo("AssetsModifyRecord", _columnsAssetsModifyRecord, _foreignKeysAssetsModifyRecord, _indicesAssetsModifyRecord);
        final TableInfo _existingAssetsModifyRecord = TableInfo.read(db, "AssetsModifyRecord");
        if (!_infoAssetsModifyRecord.equals(_existingAssetsModifyRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "AssetsModifyRecord(com.caldazo.pig.database.entity.AssetsModifyRecord).\n"
                  + " Expected:\n" + _infoAssetsModifyRecord + "\n"
                  + " Found:\n" + _existingAssetsModifyRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsAssetsSummaryRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsAssetsSummaryRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAssetsSummaryRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsAssetsSummaryRecord.put("assets_id", new TableInfo.Column("assets_id", "INTEGER", true, 0, null, 1));
        _columnsAssetsSummaryRecord.put("assets_money", new TableInfo.Column("assets_money", "INTEGER", true, 0, null, 1));
        _columnsAssetsSummaryRecord.put("liabilities_money", new TableInfo.Column("liabilities_money", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssetsSummaryRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssetsSummaryRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssetsSummaryRecord = new TableInfo("AssetsSummaryRecord", _columnsAssetsSummaryRecord, _foreignKeysAssetsSummaryRecord, _indicesAssetsSummaryRecord);
        final TableInfo _existingAssetsSummaryRecord = TableInfo.read(db, "AssetsSummaryRecord");
        if (!_infoAssetsSummaryRecord.equals(_existingAssetsSummaryRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "AssetsSummaryRecord(com.caldazo.pig.database.entity.AssetsSummaryRecord).\n"
                  + " Expected:\n" + _infoAssetsSummaryRecord + "\n"
                  + " Found:\n" + _existingAssetsSummaryRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsAssetsTransferRecord = new HashMap<String, TableInfo.Column>(8);
        _columnsAssetsTransferRecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAssetsTransferRecord.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsAssetsTransferRecord.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsAssetsTransferRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsAssetsTransferRecord.put("assets_id_form", new TableInfo.Column("assets_id_form", "INTEGER", true, 0, null, 1));
        _columnsAssetsTransferRecord.put("assets_id_to", new TableInfo.Column("assets_id_to", "INTEGER", true, 0, null, 1));
        _columnsAssetsTransferRecord.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, 1));
        _columnsAssetsTransferRecord.put("money", new TableInfo.Column("money", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssetsTransferRecord = new HashSet<TableInfo.ForeignKey>(2);
        // One ForeignKey per referencing column. Both point at Assets.id and both cascade on
        // delete.
        _foreignKeysAssetsTransferRecord.add(new TableInfo.ForeignKey("Assets", "CASCADE", "NO ACTION", Arrays.asList("assets_id_form"), Arrays.asList("id")));
        _foreignKeysAssetsTransferRecord.add(new TableInfo.ForeignKey("Assets", "CASCADE", "NO ACTION", Arrays.asList("assets_id_to"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAssetsTransferRecord = new HashSet<TableInfo.Index>(1);
        _indicesAssetsTransferRecord.add(new TableInfo.Index("index_AssetsTransferRecord_assets_id_form_assets_id_to", false, Arrays.asList("assets_id_form", "assets_id_to"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAssetsTransferRecord = new TableInfo("AssetsTransferRecord", _columnsAssetsTransferRecord, _foreignKeysAssetsTransferRecord, _indicesAssetsTransferRecord);
        final TableInfo _existingAssetsTransferRecord = TableInfo.read(db, "AssetsTransferRecord");
        if (!_infoAssetsTransferRecord.equals(_existingAssetsTransferRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "AssetsTransferRecord(com.caldazo.pig.database.entity.AssetsTransferRecord).\n"
                  + " Expected:\n" + _infoAssetsTransferRecord + "\n"
                  + " Found:\n" + _existingAssetsTransferRecord);
        }
        // Reached only when all eight tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1cfaa182d7af917923832c86bf4dc41d", "e2dfeac9d71f9fa8a4b44cb81723b232");
    // The helper configuration takes the database name from the Room configuration. On Android, a
    // null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    // The RoomOpenHelper is the callback, so its create, open, migrate and validate hooks run
    // whenever the factory's helper opens the file.
    _sqliteConfig.callback(_openCallback);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
  }

  /**
   * No automatic migrations are declared, so the specs map is not read and an empty list is
   * returned.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Returns an empty set, so no AutoMigrationSpec instance has to be supplied when the database is
   * built.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  /**
   * Each of the eight DAO interfaces maps to an empty list, meaning none of them needs a type
   * converter supplied at build time.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RecordTypeDao.class, Collections.emptyList());
    _typeConvertersMap.put(ReimburseDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(BudgetDao.class, Collections.emptyList());
    _typeConvertersMap.put(AssetsDao.class, Collections.emptyList());
    _typeConvertersMap.put(AssetsSummaryDao.class, Collections.emptyList());
    _typeConvertersMap.put(AssetsModifyRecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(AssetsTransferDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * There are no FTS shadow tables and no views, so both maps are empty. The eight names must
   * match the CREATE statements exactly; otherwise observers of a table would never hear of
   * changes to it.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Record","Reimburse","RecordType","Budget","Assets","AssetsModifyRecord","AssetsSummaryRecord","AssetsTransferRecord");
  }

  /**
   * Empties all eight tables in one transaction. Foreign keys are checked only at commit, so the
   * order of the deletes does not matter.
   */
  @Override
  public void clearAllTables() {
    // Rejects a call on the main thread unless main-thread queries are allowed, since the deletes
    // and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `Record`");
      _db.execSQL("DELETE FROM `Reimburse`");
      _db.execSQL("DELETE FROM `RecordType`");
      _db.execSQL("DELETE FROM `Budget`");
      _db.execSQL("DELETE FROM `Assets`");
      _db.execSQL("DELETE FROM `AssetsModifyRecord`");
      _db.execSQL("DELETE FROM `AssetsSummaryRecord`");
      _db.execSQL("DELETE FROM `AssetsTransferRecord`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws. If setTransactionSuccessful was not reached, every delete
      // is rolled back together.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file before VACUUM. The
      // returned cursor is closed at once, because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had a transaction of its own
      // open, endTransaction leaves it open and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the fast path reads the volatile field without locking. Only on
   * null does it lock this database and check again, so racing threads create at most one
   * RecordTypeDaoImpl.
   */
  @Override
  public RecordTypeDao recordTypeDao() {
    if (recordTypeDao != null) {
      return recordTypeDao;
    } else {
      synchronized(this) {
        // The second check under the lock covers another thread that created the DAO after the
        // unlocked read saw null.
        if(recordTypeDao == null) {
          recordTypeDao = new RecordTypeDaoImpl(this);
        }
        return recordTypeDao;
      }
    }
  }

  /**
   * Same lazy pattern as recordTypeDao: one ReimburseDaoImpl is built and shared by all callers.
   */
  @Override
  public ReimburseDao reimburseDao() {
    if (reimburseDao != null) {
      return reimburseDao;
    } else {
      synchronized(this) {
        if(reimburseDao == null) {
          reimburseDao = new ReimburseDaoImpl(this);
        }
        return reimburseDao;
      }
    }
  }

  /**
   * Same lazy pattern, guarded by the same lock on this database, building one RecordDaoImpl.
   */
  @Override
  public RecordDao recordDao() {
    if (recordDao != null) {
      return recordDao;
    } else {
      synchronized(this) {
        if(recordDao == null) {
          recordDao = new RecordDaoImpl(this);
        }
        return recordDao;
      }
    }
  }

  /**
   * Same lazy pattern, building one BudgetDaoImpl on first call.
   */
  @Override
  public BudgetDao budgetDao() {
    if (budgetDao != null) {
      return budgetDao;
    } else {
      synchronized(this) {
        if(budgetDao == null) {
          budgetDao = new BudgetDaoImpl(this);
        }
        return budgetDao;
      }
    }
  }

  /**
   * Same lazy pattern, building one AssetsDaoImpl on first call.
   */
  @Override
  public AssetsDao assetsDao() {
    if (assetsDao != null) {
      return assetsDao;
    } else {
      synchronized(this) {
        if(assetsDao == null) {
          assetsDao = new AssetsDaoImpl(this);
        }
        return assetsDao;
      }
    }
  }

  /**
   * Same lazy pattern, but the object built is an AssetsSummaryRecordDao returned as
   * AssetsSummaryDao.
   */
  @Override
  public AssetsSummaryDao assetsSummaryRecordDao() {
    if (assetsSummaryRecordDao != null) {
      return assetsSummaryRecordDao;
    } else {
      synchronized(this) {
        if(assetsSummaryRecordDao == null) {
          assetsSummaryRecordDao = new AssetsSummaryRecordDao(this);
        }
        return assetsSummaryRecordDao;
      }
    }
  }

  /**
   * Same lazy pattern, building one AssetsModifyRecordDaoImpl on first call.
   */
  @Override
  public AssetsModifyRecordDao assetsModifyRecordDao() {
    if (assetsModifyRecordDao != null) {
      return assetsModifyRecordDao;
    } else {
      synchronized(this) {
        if(assetsModifyRecordDao == null) {
          assetsModifyRecordDao = new AssetsModifyRecordDaoImpl(this);
        }
        return assetsModifyRecordDao;
      }
    }
  }

  /**
   * Same lazy pattern, building one AssetsTransferRecordDaoImpl returned as AssetsTransferDao.
   */
  @Override
  public AssetsTransferDao assetsTransferRecordDao() {
    if (assetsTransferRecordDao != null) {
      return assetsTransferRecordDao;
    } else {
      synchronized(this) {
        if(assetsTransferRecordDao == null) {
          assetsTransferRecordDao = new AssetsTransferRecordDaoImpl(this);
        }
        return assetsTransferRecordDao;
      }
    }
  }
}
