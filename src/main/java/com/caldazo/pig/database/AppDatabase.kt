/*
 * Declares the Room database at schema version 5 and gives access to the DAOs that Room implements
 * for each table. getInstance and getDatabase both return the one database that DatabaseHolder
 * builds. Opening an older file runs the chained migrations in order, and each step adds the
 * columns or tables that its version introduced.
 */
package com.caldazo.pig.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.caldazo.pig.PigApp
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.database.entity.AssetsSummaryRecord
import com.caldazo.pig.database.entity.AssetsTransferRecord
import com.caldazo.pig.database.entity.Budget
import com.caldazo.pig.database.entity.Record
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.database.entity.Reimburse
import app.database.dao.AssetsDao
import app.database.dao.AssetsModifyRecordDao
import app.database.dao.AssetsSummaryDao
import app.database.dao.AssetsTransferDao
import app.database.dao.BudgetDao
import app.database.dao.RecordDao
import app.database.dao.RecordTypeDao
import app.database.dao.ReimburseDao

/**
 * app 的 db
 */
@Database(entities = [
    Record::class, RecordType::class, Assets::class,
    Budget::class, Reimburse::class, AssetsSummaryRecord::class,
    AssetsTransferRecord::class], exportSchema = true, version = 5)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        @JvmStatic
        fun getInstance(): AppDatabase {
            return DatabaseHolder.getDatabase()
        }

        @JvmStatic
        fun getDatabase(): AppDatabase = getInstance()

        /**
         * Adds parent_id to RecordType. SQLite needs a default when ALTER TABLE adds a NOT NULL
         * column, so every existing type row gets -1.
         */
        val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE RecordType ADD COLUMN parent_id INTEGER NOT NULL DEFAULT -1")
            }
        }

        /**
         * Creates Budget, where month is the only nullable column. IF NOT EXISTS lets the step
         * succeed when the table is already present.
         */
        val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS Budget (id INTEGER PRIMARY KEY AUTOINCREMENT, record_type_id INTEGER NOT NULL, remark TEXT NOT NULL, month INTEGER, money INTEGER NOT NULL)")
            }
        }

        /**
         * Creates Reimburse, whose record_type_id and assets_id reference RecordType and Assets.
         * These foreign keys declare no ON DELETE action.
         */
        val migration3To4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS Reimburse (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, money INTEGER NOT NULL, reimburse_money INTEGER NOT NULL, remark TEXT, time INTEGER, create_time INTEGER, record_type_id INTEGER NOT NULL, reimburse_state INTEGER NOT NULL, assets_id INTEGER NOT NULL, FOREIGN KEY  (`record_type_id`)  REFERENCES  `RecordType` (`id`), FOREIGN KEY (`assets_id`) REFERENCES `Assets` (`id`))")
            }
        }

        /**
         * Adds the summary, transfer and modification tables in one step. Transfer and
         * modification rows are deleted together with their referenced Assets row, and each table
         * gets a composite index over its lookup columns, for example (assets_id, create_time).
         */
        val migration4To5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS AssetsSummaryRecord (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, time INTEGER NOT NULL, assets_id INTEGER NOT NULL, assets_money INTEGER NOT NULL, liabilities_money INTEGER NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `AssetsTransferRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `state` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `time` INTEGER NOT NULL, `assets_id_form` INTEGER NOT NULL, `assets_id_to` INTEGER NOT NULL, `remark` TEXT NOT NULL, `money` INTEGER NOT NULL, FOREIGN KEY(`assets_id_form`) REFERENCES `Assets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`assets_id_to`) REFERENCES `Assets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_AssetsTransferRecord_assets_id_form_assets_id_to` ON `AssetsTransferRecord` (`assets_id_form`, `assets_id_to`)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `AssetsModifyRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `state` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `assets_id` INTEGER NOT NULL, `money_before` INTEGER NOT NULL, `money` INTEGER NOT NULL, FOREIGN KEY(`assets_id`) REFERENCES `Assets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_AssetsModifyRecord_assets_id_create_time` ON `AssetsModifyRecord` (`assets_id`, `create_time`)")
            }
        }
    }

    abstract fun recordDao(): RecordDao

    abstract fun recordTypeDao(): RecordTypeDao

    abstract fun assetsDao(): AssetsDao

    abstract fun budgetDao(): BudgetDao

    abstract fun reimburseDao(): ReimburseDao

    abstract fun assetsSummaryRecordDao(): AssetsSummaryDao

    abstract fun assetsTransferRecordDao(): AssetsTransferDao

    abstract fun assetsModifyRecordDao(): AssetsModifyRecordDao

    /**
     * A Kotlin object is initialized on first access under JVM class-init locking, so the database
     * is built once, lazily, on the first getInstance call. That call throws if it comes before
     * PigApp.onCreate.
     */
    private object DatabaseHolder {
        /**
         * Registering all four steps lets a version 1 file upgrade through 2, 3 and 4 to 5. If a
         * start version has no path, Room fails when it opens the file.
         */
        private val database = Room.databaseBuilder(PigApp.requireInstance(), AppDatabase::class.java, "MoneyKeeper.db")
                .addMigrations(migration1To2, migration2To3, migration3To4, migration4To5).build()

        fun getDatabase() = database
    }

}
