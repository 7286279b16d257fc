/*
 * Drives LedgerRepositoryImpl against a fresh in-memory AppDatabase for each test, then checks
 * balances and rows after each job. Each test seeds only what it needs through the helpers:
 * addAsset makes an asset with a starting balance, seedTypes adds the default record types, and
 * record, reimburse and date build the entities. Writes are Rx Completables run with
 * blockingAwait. Reads are LiveData drained by await, which pumps the Robolectric main looper
 * until Room posts a value. Balances are read straight from the DAO by money(), so a test can
 * check the asset row right after a write.
 */
package app.pig.data

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.caldazo.pig.R
import com.caldazo.pig.database.AppDatabase
import com.caldazo.pig.database.entity.Assets
import com.caldazo.pig.database.entity.AssetsTransferRecord
import com.caldazo.pig.database.entity.Budget
import com.caldazo.pig.database.entity.Record
import com.caldazo.pig.database.entity.RecordType
import com.caldazo.pig.database.entity.Reimburse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

/**
 * The ledger jobs through LedgerRepositoryImpl, the hand-written AppDatabase_Impl and its DAOs on
 * Robolectric's SQLite. Money is in fen.
 */
@RunWith(RobolectricTestRunner::class)
class LedgerRepositoryTest {
    /**
     * The migration test swaps this for a file database, so tearDown closes whichever one is
     * current.
     */
    private lateinit var db: AppDatabase
    private lateinit var repo: LedgerRepositoryImpl
    /**
     * Passed to repository queries that take a LifecycleOwner; setUp moves its registry to
     * RESUMED, so anything bound to it sees a resumed lifecycle.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Before
    fun setUp() {
        // Main-thread queries are allowed because helpers such as asset() and money() call DAOs
        // directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        repo = LedgerRepositoryImpl(db)
        owner.registry.currentState = Lifecycle.State.RESUMED
    }

    @After
    fun tearDown() {
        db.close()
    }

    /**
     * Observes forever, then alternately idles the main looper and sleeps 5 ms until a value
     * arrives or 5 seconds pass. A null value counts as no value, so a query that never emits, or
     * only emits null, ends in a NullPointerException at value!! after the deadline. The observer
     * is removed before returning, so each call reads a fresh first emission.
     */
    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        val observer = Observer<T> { value = it }
        observeForever(observer)
        // Room computes on its own threads and posts to the main looper.
        val deadline = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            // Sleeps only while nothing has arrived, which gives Room's threads time to post.
            if (value == null) Thread.sleep(5)
        } while (value == null && System.currentTimeMillis() < deadline)
        removeObserver(observer)
        return value!!
    }

    private fun addAsset(name: String, fen: Long): Int {
        // Both money fields get the same amount, so addAsset("cash", 10000) starts the asset with
        // 10000 as both balance and initial amount.
        repo.insertAssets(Assets(name, "assets_other", 0, "", BigDecimal(fen), BigDecimal(fen))).blockingAwait()
        // The id is read back by name from the full list; if two assets share a name, the first
        // match wins.
        return repo.getAllAssets().await().first { it.name == name }.id!!
    }

    /**
     * Reads the row through the DAO and bypasses the repository; deletedAssetIsHiddenButKept
     * expects null here once the asset is deleted.
     */
    private fun asset(id: Int) = db.assetsDao().getAssetById(id)

    private fun money(id: Int): Long = asset(id).money.toLong()

    /** Seeds the default types; returns the first expense and the first income type id. */
    private fun seedTypes(): Pair<Int, Int> {
        // Runs the init action with kind 1. Index 0 of each kind's list is then the type handed to
        // records; firstRunSeedsDefaultAssetsAndTypesOnce asserts that index 0 of the expense list
        // is the eat type.
        DatabaseInitAction(repo, 1).run()
        return Pair(repo.getRecordTypesByKind(RecordType.TYPE_EXPENSES).await()[0].id,
            repo.getRecordTypesByKind(RecordType.TYPE_INCOME).await()[0].id)
    }

    /**
     * time and createTime are set to the same instant, so a test that passes a date controls both.
     */
    private fun record(typeId: Int, assetsId: Int, fen: Long, time: Date = Date()) = Record().apply {
        recordTypeId = typeId
        this.assetsId = assetsId
        money = BigDecimal(fen)
        this.time = time
        createTime = time
        remark = ""
    }

    private fun reimburse(typeId: Int, assetsId: Int, fen: Long, time: Date = Date()) = Reimburse().apply {
        recordTypeId = typeId
        this.assetsId = assetsId
        money = BigDecimal(fen)
        this.time = time
        createTime = time
    }

    /**
     * clear() zeroes every field first, so minutes, seconds and milliseconds are 0. The month is
     * zero-based, so date(2024, 2, 10, 9) is 10 March 2024, 09:00 in the default time zone.
     */
    private fun date(year: Int, month: Int, day: Int, hour: Int): Date =
        Calendar.getInstance().apply { clear(); set(year, month, day, hour, 0) }.time

    @Test
    fun firstRunSeedsDefaultAssetsAndTypesOnce() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Each kind runs twice, so the counts below hold only if a repeated run adds nothing.
        for (kind in listOf(0, 1, 0, 1)) {
            DatabaseInitAction(repo, kind).run()
        }

        val assets = repo.getAllAssets().await()
        assertEquals(setOf(ctx.getString(R.string.home_assets_default) to "assets_other",
            ctx.getString(R.string.home_assets_credit) to "assets_card"), assets.map { it.name to it.imgName }.toSet())
        assertEquals(2, assets.size)
        // 25 types in all, split below into 17 expense and 8 income types.
        assertEquals(25L, db.recordTypeDao().getRecordTypeCount())
        val expenses = repo.getRecordTypesByKind(RecordType.TYPE_EXPENSES).await()
        val income = repo.getRecordTypesByKind(RecordType.TYPE_INCOME).await()
        assertEquals(17, expenses.size)
        assertEquals(8, income.size)
        assertEquals(ctx.getString(R.string.type_default_eat), expenses[0].name)
        assertEquals("type_eat_hamburger", expenses[0].imgName)
        assertEquals(ctx.getString(R.string.type_income_salary), income[0].name)
        // every seeded icon is a drawable the type lists can show
        for (type in expenses + income) {
            // getIdentifier returns 0 when no drawable of that name exists; the icon name serves
            // as the failure message.
            assertNotEquals(type.imgName, 0, ctx.resources.getIdentifier(type.imgName, "drawable", ctx.packageName))
        }
    }

    @Test
    fun savingRecordsChargesExpensesAndCreditsIncome() {
        val (food, salary) = seedTypes()
        val cash = addAsset("cash", 10000)

        repo.updateRecordById(RecordType.TYPE_EXPENSES, record(food, cash, 2500)).blockingAwait()
        repo.updateRecordById(RecordType.TYPE_INCOME, record(salary, cash, 100000)).blockingAwait()

        // 10000 − 2500 expense + 100000 income = 107500.
        assertEquals(107500L, money(cash))
        val records = repo.getAllRecordBeans().await()
        assertEquals(2, records.size)
        // The bean carries its joined type list, so the first entry must be the expense type the
        // record was saved with.
        assertEquals(food, records.first { it.money.toLong() == 2500L }.recordTypes!![0].id)
    }

    @Test
    fun changingRecordUpdatesItAndMovesMoneyToTheNewAsset() {
        val (food, _) = seedTypes()
        val a = addAsset("a", 10000)
        val b = addAsset("b", 5000)
        // After this expense, a holds 8000.
        repo.updateRecordById(RecordType.TYPE_EXPENSES, record(food, a, 2000)).blockingAwait()

        val changed = repo.getAllRecordBeans().await()[0]
        changed.money = BigDecimal(3000)
        changed.assetsId = b
        // The call takes the old amount 2000, the old and new kinds, old asset a, new asset b and
        // the edited bean holding 3000. a gets its 2000 back, 8000 → 10000, and b is charged 3000,
        // 5000 → 2000. The existing row is updated; no second row is added.
        repo.insertTransfer(BigDecimal(2000), RecordType.TYPE_EXPENSES, RecordType.TYPE_EXPENSES,
            asset(a), asset(b), changed).blockingAwait()

        assertEquals(10000L, money(a))
        assertEquals(2000L, money(b))
        val records = repo.getAllRecordBeans().await()
        assertEquals(1, records.size)
        assertEquals(3000L, records[0].money.toLong())
        assertEquals(b, records[0].assetsId)
    }

    @Test
    fun deletingRecordRemovesItAndReversesItsEffect() {
        val (food, salary) = seedTypes()
        val cash = addAsset("cash", 10000)
        repo.updateRecordById(RecordType.TYPE_EXPENSES, record(food, cash, 2500)).blockingAwait()
        // Before the deletes, cash holds 10000 − 2500 + 1000 = 8500.
        repo.updateRecordById(RecordType.TYPE_INCOME, record(salary, cash, 1000)).blockingAwait()

        for (bean in repo.getAllRecordBeans().await()) {
            // Each delete undoes its own effect: removing the expense adds 2500 back and removing
            // the income takes 1000 off, which returns cash to 10000.
            repo.deleteRecordBean(bean).blockingAwait()
        }

        assertTrue(repo.getAllRecordBeans().await().isEmpty())
        assertEquals(10000L, money(cash))
    }

    @Test
    fun deletedAssetIsHiddenButKept() {
        val cash = addAsset("cash", 100)
        val edited = asset(cash).apply { name = "wallet" }
        // updateAssets writes the edited copy that was read from the DAO.
        repo.updateAssets(edited).blockingAwait()
        assertEquals("wallet", asset(cash).name)

        repo.deleteAssets(asset(cash)).blockingAwait()

        assertTrue(repo.getAllAssets().await().isEmpty())
        assertNull(asset(cash))
        // countAssets still sees the hidden row, so deleting marks the asset rather than removing
        // it.
        assertEquals(1L, db.assetsDao().countAssets())
    }

    @Test
    fun transferMovesMoneyAndDeletingItMovesItBack() {
        val a = addAsset("a", 10000)
        val b = addAsset("b", 0)

        // The source asset, the target asset and a record of 3000 are passed together: a goes
        // 10000 → 7000 and b goes 0 → 3000.
        repo.updateAssetsTransfer(asset(a), asset(b), AssetsTransferRecord(a, b, BigDecimal(3000), Date(), "move"))
            .blockingAwait()

        assertEquals(7000L, money(a))
        assertEquals(3000L, money(b))
        val transfers = repo.getAssetsTransferRecordsByAssets(b).await()
        assertEquals(1, transfers.size)
        // The record was built with ids only, so both names come from the assets it links.
        assertEquals("a", transfers[0].assetsNameFrom)
        assertEquals("b", transfers[0].assetsNameTo)

        // Deleting the record reverses both sides: a goes back to 10000 and b back to 0.
        repo.deleteAssetsTransferRecord(transfers[0]).blockingAwait()

        assertEquals(10000L, money(a))
        assertEquals(0L, money(b))
        assertTrue(repo.getAssetsTransferRecordsByAssets(a).await().isEmpty())
    }

    @Test
    fun aVersion4DatabaseIsUpgradedWithTheTransferTable() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A version 4 file: the tables of version 5 less those that came with it.
        Room.databaseBuilder(ctx, AppDatabase::class.java, "v4.db").build().apply {
            // Opening without migrations creates the file at the current schema. Dropping the
            // three tables and setting the user version to 4 then leaves a version 4 file.
            openHelper.writableDatabase.apply {
                for (table in listOf("AssetsSummaryRecord", "AssetsTransferRecord", "AssetsModifyRecord")) execSQL("DROP TABLE $table")
                version = 4
            }
            close()
        }
        // The in-memory database is closed before db is replaced; tearDown later closes the file
        // database.
        db.close()
        // Migrations from version 1 on are registered, but starting from version 4 only
        // migration4To5 runs. It must create AssetsTransferRecord, or the transfer below fails.
        db = Room.databaseBuilder(ctx, AppDatabase::class.java, "v4.db").allowMainThreadQueries()
            .addMigrations(AppDatabase.migration1To2, AppDatabase.migration2To3, AppDatabase.migration3To4, AppDatabase.migration4To5).build()
        repo = LedgerRepositoryImpl(db)
        val a = addAsset("a", 10000)
        val b = addAsset("b", 0)

        repo.updateAssetsTransfer(asset(a), asset(b), AssetsTransferRecord(a, b, BigDecimal(3000), Date(), "move")).blockingAwait()

        assertEquals(1, repo.getAssetsTransferRecordsByAssets(b).await().size)
    }

    @Test
    fun reimbursementIsChargedSettledCancelledAndDeleted() {
        val (food, _) = seedTypes()
        val cash = addAsset("cash", 10000)

        // An outstanding reimbursement charges its asset at once: 10000 − 4000 = 6000.
        repo.insertReimburse(reimburse(food, cash, 4000)).blockingAwait()
        assertEquals(6000L, money(cash))

        val bean = repo.getReimburseBeansByAssets(cash).await()[0]
        // Settling the full 4000 credits it back, 6000 → 10000, and moves the bean to
        // STATE_REIMBURSE with reimburseMoney 4000.
        repo.updateReimburseAmount(bean, BigDecimal(4000)).blockingAwait()
        assertEquals(10000L, money(cash))
        val settled = repo.getReimburseBeansByType(Reimburse.STATE_REIMBURSE).await()
        assertEquals(1, settled.size)
        assertEquals(4000L, settled[0].reimburseMoney.toLong())

        // the undo keeps the row and takes the credited amount back
        repo.cancelReimburse(settled[0]).blockingAwait()
        assertEquals(6000L, money(cash))
        val open = repo.getReimburseBeansByType(Reimburse.STATE_NOT_REIMBURSE).await()
        assertEquals(1, open.size)
        assertEquals(0L, open[0].reimburseMoney.toLong())

        // Deleting the open reimbursement refunds its 4000 charge: 6000 → 10000, and no bean of
        // either state is left.
        repo.deleteReimburseBean(open[0]).blockingAwait()
        assertEquals(10000L, money(cash))
        assertTrue(repo.getAllReimburseBeans().await().isEmpty())
    }

    @Test
    fun editingReimbursementMovesTheOutstandingPart() {
        val (food, _) = seedTypes()
        val a = addAsset("a", 10000)
        val b = addAsset("b", 10000)
        // a is charged 4000 and holds 6000.
        repo.insertReimburse(reimburse(food, a, 4000)).blockingAwait()

        // same asset: only the difference moves
        val bean = repo.getAllReimburseBeans().await()[0]
        bean.money = BigDecimal(5000)
        // The old amount is 4000 and the same asset is on both sides, so only the 1000 increase is
        // charged: 6000 → 5000.
        repo.settleReimburse(BigDecimal(4000), asset(a), asset(a), bean).blockingAwait()
        assertEquals(5000L, money(a))

        // other asset: the old one gets its charge back, the new one is charged
        val moved = repo.getAllReimburseBeans().await()[0]
        moved.assetsId = b
        // The old 5000 goes back to a (5000 → 10000) and the new 5000 is charged to b (10000 →
        // 5000). One row remains.
        repo.settleReimburse(BigDecimal(5000), asset(a), asset(b), moved).blockingAwait()
        assertEquals(10000L, money(a))
        assertEquals(5000L, money(b))
        assertEquals(listOf(5000L), repo.getAllReimburseBeans().await().map { it.money.toLong() })
    }

    @Test
    fun budgetIsSavedChangedAndDeleted() {
        repo.insertBudget(Budget(Date(), BigDecimal(50000))).blockingAwait()
        // single() fails unless exactly one budget exists.
        val budget = repo.getAllBudgets().await().single()

        budget.money = BigDecimal(60000)
        repo.updateBudget(budget).blockingAwait()
        assertEquals(listOf(60000L), repo.getAllBudgets().await().map { it.money.toLong() })

        repo.deleteBudget(budget).blockingAwait()
        assertTrue(repo.getAllBudgets().await().isEmpty())
    }

    @Test
    fun typeNamesAreUniquePerKindAndDeletedTypesAreRevived() {
        repo.updateRecordTypeNames(RecordType.TYPE_EXPENSES, "type_eat_cafe", "Tea").blockingAwait()
        val tea = repo.getRecordTypesByKind(RecordType.TYPE_EXPENSES).await().single()

        // On a Completable, blockingGet returns the error instead of throwing, or null on success.
        // The same name with another icon in the same kind is refused, and the message names it.
        val error = repo.updateRecordTypeNames(RecordType.TYPE_EXPENSES, "type_eat_drink", "Tea").blockingGet()
        assertTrue(error is IllegalStateException)
        assertTrue(error!!.message!!.contains("Tea"))

        // Deleting hides the type, so the list for its kind comes back empty.
        repo.deleteRecordType(tea).blockingAwait()
        assertTrue(repo.getRecordTypesByKind(RecordType.TYPE_EXPENSES).await().isEmpty())

        repo.updateRecordTypeNames(RecordType.TYPE_EXPENSES, "type_eat_drink", "Tea").blockingAwait()
        val revived = repo.getRecordTypesByKind(RecordType.TYPE_EXPENSES).await().single()
        // Re-adding the name revives the hidden row: it keeps its id and takes the new icon.
        assertEquals(tea.id, revived.id)
        assertEquals("type_eat_drink", revived.imgName)
        // the same name of the other kind is a new type
        repo.updateRecordTypeNames(RecordType.TYPE_INCOME, "type_income_cash", "Tea").blockingAwait()
        // Two types: the revived expense Tea and the new income Tea.
        assertEquals(2L, db.recordTypeDao().getRecordTypeCount())
    }

    @Test
    fun totalsAddTheOutstandingPartOfReimbursements() {
        val (food, salary) = seedTypes()
        val cash = addAsset("cash", 0)
        // 10 March 2024, 09:00.
        val day = date(2024, 2, 10, 9)
        repo.updateRecordById(RecordType.TYPE_EXPENSES, record(food, cash, 2000, day)).blockingAwait()
        repo.updateRecordById(RecordType.TYPE_INCOME, record(salary, cash, 5000, day)).blockingAwait()
        repo.insertReimburse(reimburse(food, cash, 4000, day)).blockingAwait()
        // Settling 1000 of the 4000 leaves 3000 outstanding.
        repo.updateReimburseAmount(repo.getAllReimburseBeans().await()[0], BigDecimal(1000)).blockingAwait()

        // The range is 1 March to 1 April. Expenses are the 2000 record plus the 3000 outstanding,
        // 5000 in all; income is the 5000 record. Expenses come first in the list.
        val sums = repo.getCategoryStatisticsBetween(date(2024, 2, 1, 0), date(2024, 3, 1, 0), owner).await()

        assertEquals(listOf(RecordType.TYPE_EXPENSES to 5000L, RecordType.TYPE_INCOME to 5000L),
            sums.map { it.type to it.sumMoney.toLong() })
    }

    @Test
    fun dailySumsGiveOneBeanPerDayWithReimbursements() {
        val (food, _) = seedTypes()
        val cash = addAsset("cash", 0)
        repo.updateRecordById(RecordType.TYPE_EXPENSES, record(food, cash, 1000, date(2024, 2, 10, 9))).blockingAwait()
        repo.updateRecordById(RecordType.TYPE_EXPENSES, record(food, cash, 2000, date(2024, 2, 10, 15))).blockingAwait()
        repo.updateRecordById(RecordType.TYPE_EXPENSES, record(food, cash, 700, date(2024, 2, 12, 9))).blockingAwait()
        repo.insertReimburse(reimburse(food, cash, 500, date(2024, 2, 10, 18))).blockingAwait()
        repo.insertReimburse(reimburse(food, cash, 300, date(2024, 2, 20, 18))).blockingAwait()

        // The month argument is the same number the dates were built with, and the test expects
        // those March days back.
        val days = repo.getSummaryByYearMonth(2024, 2, RecordType.TYPE_EXPENSES, owner).await()

        // Day 10 holds 1000 + 2000 from records + 500 from a reimbursement = 3500. Day 12 holds
        // 700. Day 20 has only the 300 reimbursement and still gets its own bean.
        val byDay = days.associate { Calendar.getInstance().apply { time = it.time }[Calendar.DAY_OF_MONTH] to it.daySumMoney.toLong() }
        assertEquals(mapOf(10 to 3500L, 12 to 700L, 20 to 300L), byDay)
    }
}
