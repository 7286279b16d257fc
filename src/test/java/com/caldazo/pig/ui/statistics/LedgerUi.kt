/*
 * Shared helpers for the statistics and type tests. Activities are started through start and
 * remembered so closeAll can tear them down, and the app's Room database is read and written with
 * raw SQL. A test calls seeded before it runs and closeAll after, so each one begins with no
 * records and no subtypes.
 */
package com.caldazo.pig.ui.statistics

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.pig.data.LedgerRepositoryImpl
import com.caldazo.pig.database.AppDatabase
import com.caldazo.pig.database.entity.Record
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.math.BigDecimal
import java.util.Date

private val started = ArrayList<ActivityController<*>>()

/** [closeAll] ends it, so no observer outlives its test. */
fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent).also { started.add(it) }.setup().get()

fun closeAll() {
    // Activities are paused, stopped and destroyed newest first. Then the test's records are
    // removed, along with subtypes, which are the types whose parent_id is not -1.
    started.reversed().forEach { it.pause().stop().destroy() }
    started.clear()
    idle(100)
    exec("DELETE FROM Record")
    exec("DELETE FROM RecordType WHERE parent_id != -1")
}

/** The ledger lives through the run: a test starts and ends with no records. */
fun seeded() {
    // The product is non-zero only when both Assets and RecordType hold rows, so this waits until
    // both have been seeded.
    waitFor { query("SELECT (SELECT COUNT(*) FROM Assets) * (SELECT COUNT(*) FROM RecordType)")[0] != "0" }
    exec("DELETE FROM Record")
}

fun exec(sql: String, vararg args: Any) = AppDatabase.getInstance().openHelper.writableDatabase.execSQL(sql, args)

/** Room answers on its own threads and posts to the main looper. */
fun idle(ms: Long = 300) = waitFor(ms, false) { false }

/**
 * Polls done, idling the main looper and sleeping 20 ms between tries. Past ms it throws "timed
 * out" when fail is set and otherwise returns quietly, which is how idle waits a fixed time.
 */
fun waitFor(ms: Long = 10_000, fail: Boolean = true, done: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (!done()) {
        if (System.currentTimeMillis() > end) { check(!fail) { "timed out" }; return }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

fun query(sql: String, vararg args: Any): List<String> = AppDatabase.getInstance().openHelper.readableDatabase.query(sql, args).use {
    // Collects the first column of each row as a string. A NULL there yields null, which ends the
    // sequence and the list at that row.
    generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
}

/** Name and id of the n-th top type of a kind. */
fun type(kind: Int, n: Int = 0): Pair<String, Int> = query(
    "SELECT name || '|' || id FROM RecordType WHERE type=? AND parent_id=-1 AND state=0 ORDER BY ranking LIMIT 1 OFFSET ?", kind, n
)[0].split("|").let { it[0] to it[1].toInt() }

/**
 * Writes through the app's repository on the io scheduler and blocks until done. The record uses
 * the first asset, puts fen into money unscaled, and sets time and createTime equal.
 */
fun add(kind: Int, typeId: Int, fen: Long, remark: String, time: Date = Date()) {
    val record = Record().apply {
        recordTypeId = typeId; assetsId = query("SELECT id FROM Assets LIMIT 1")[0].toInt()
        money = BigDecimal(fen); this.time = time; createTime = time; this.remark = remark
    }
    LedgerRepositoryImpl(AppDatabase.getInstance()).updateRecordById(kind, record).subscribeOn(Schedulers.io()).blockingAwait()
}

/** Measures [view] at exactly [width] x [height] pixels and lays it out at the origin. */
fun layOut(view: View, width: Int, height: Int) {
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, width, height)
}

fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
    // A view that is not VISIBLE is skipped with its whole subtree, so the list holds only shown
    // text, in depth-first order.
    if (v.visibility != View.VISIBLE) return out
    if (v is TextView) out.add(v.text.toString())
    if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
    return out
}
