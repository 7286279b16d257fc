/*
 * Runs one of several background jobs, chosen by an integer kind that each secondary constructor
 * fixes: loading an image from a URL into a LiveData, exporting records and reimbursements to a
 * CSV file, or inserting or deleting one ledger entry through LedgerDao. As a
 * CompletableOnSubscribe it is handed to an RxJava Completable, whose subscribe call does the
 * image load or the CSV export and then ends the emitter. As an Action, its run method does the
 * DAO write and blocks until the DAO's Completable finishes. The data and extra fields hold the
 * constructor arguments untyped and are cast back by kind.
 */
package app.pig.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import app.ui.overview.RankItemBinder
import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.bean.TypeSumBean
import com.caldazo.pig.database.entity.AssetsSummaryRecord
import com.caldazo.pig.database.entity.AssetsTransferRecord
import com.caldazo.pig.database.entity.RecordType
import app.util2.DateUtils
import d1.MoneyFormatter
import app.csv.CsvWriter
import app.csv.CsvWriterImpl
import com.caldazo.walkr.math.MathRankView
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Date
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.functions.Action

/**
 * kind selects the branch in subscribe or run; data and extra are stored as Any, so each branch
 * must cast them to exactly the types its constructor accepted, or a ClassCastException is thrown.
 */
class ExportTask private constructor(
    private val kind: Int,
    private val data: Any?,
    private val extra: Any?
) : CompletableOnSubscribe, Action {

    /**
     * Each secondary constructor only tags its arguments with a fixed kind code; kinds 0 to 3 are
     * handled by run, and every other kind falls into subscribe.
     */
    constructor(typeSum: TypeSumBean, binder: RankItemBinder) : this(6, typeSum, binder)

    constructor(src: String, liveData: MutableLiveData<Bitmap>) : this(4, src, liveData)

    constructor(recordBeans: List<RecordBean>, reimburseBeans: List<ReimburseBean>) : this(5, recordBeans, reimburseBeans)

    constructor(repository: LedgerDao, record: RecordBean) : this(2, repository, record)

    constructor(repository: LedgerDao, reimburse: ReimburseBean) : this(3, repository, reimburse)

    constructor(repository: LedgerDao, summaryRecord: AssetsSummaryRecord) : this(0, repository, summaryRecord)

    constructor(repository: LedgerDao, transferRecord: AssetsTransferRecord) : this(1, repository, transferRecord)

    /**
     * Kind 4 loads an image, and every other kind runs the CSV export; the emitter is ended
     * exactly once on each path.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        when (this.kind) {
            4 -> {
                val avatarUrl = data as String
                val avatarImg = extra as MutableLiveData<Bitmap>
                try {
                    val url = URL(avatarUrl)
                    val conn = url.openConnection() as HttpURLConnection
                    // doInput enables reading the response body, which the decode below needs.
                    conn.doInput = true
                    conn.connect()
                    val input = conn.inputStream//返回是一个InputStream的对象
                    //把input的InputStream解析成bitmap
                    val myBitmap = BitmapFactory.decodeStream(input)
                    // postValue is used because this runs off the main thread;
                    // BitmapFactory.decodeStream returns null for data it cannot decode, so
                    // observers may receive null.
                    avatarImg.postValue(myBitmap)
                } catch (e: IOException) {
                    // ignored
                }
                // The emitter completes even after an IOException, so subscribers get no error
                // signal when the image fails to load and must handle a missing value.
                emitter.onComplete()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val records = data as List<RecordBean>
                @Suppress("UNCHECKED_CAST")
                val reimburses = extra as List<ReimburseBean>
                // Set only after every row is written and the writer is closed; any exception in
                // between leaves it false, and the failure is reported through the emitter.
                var success = false
                try {
                    val resources = PigApp.b().applicationContext.resources
                    // The file name is fixed, so each export overwrites the previous file in the
                    // app's private files directory.
                    val filePath = PigApp.b().filesDir.absolutePath + File.separator + "elephant_export_records.csv"
                    val csvWriter: CsvWriter = CsvWriterImpl(FileWriter(filePath))

                    csvWriter.writeLine(
                        arrayOf(
                            resources.getString(R.string.export_date),
                            resources.getString(R.string.export_record_name),
                            resources.getString(R.string.export_record_type),
                            resources.getString(R.string.export_record_money),
                            resources.getString(R.string.export_record_asset),
                            resources.getString(R.string.export_record_remark),
                            resources.getString(R.string.common_reimburse)
                        )
                    )
                    // 按时间合并记录和报销
                    val allRecords = ArrayList<Any>()
                    // Two-pointer merge of both lists, taking the later createTime at each step,
                    // so both inputs must already be ordered newest first for the output to be
                    // ordered.
                    var recordIndex = 0
                    var reimburseIndex = 0
                    // Each pass advances exactly one index, so the loop runs records.size +
                    // reimburses.size times.
                    while (recordIndex < records.size || reimburseIndex < reimburses.size) {
                        var latestRecordTime: Date? = null
                        var latestReimburseTime: Date? = null
                        var latestTime: Date? = null

                        if (recordIndex < records.size) { latestRecordTime = records[recordIndex].createTime }
                        if (reimburseIndex < reimburses.size) { latestReimburseTime = reimburses[reimburseIndex].createTime }

                        // With no record left, or a record whose createTime is null, the
                        // reimbursement's time is chosen.
                        if (latestRecordTime == null) {
                            latestTime = latestReimburseTime
                        } else if (reimburseIndex < reimburses.size) {
                            // On equal times the record wins; for example, a record at 10:00 and a
                            // reimbursement at 11:00 add the reimbursement first, and the record
                            // follows in a later pass.
                            latestTime = if (latestReimburseTime!!.after(latestRecordTime)) {
                                latestReimburseTime
                            } else {
                                latestRecordTime
                            }
                        } else {
                            latestTime = latestRecordTime
                        }

                        // Date equality compares the millisecond values, so this picks the list
                        // whose time was chosen above.
                        if (latestTime == latestRecordTime) {
                            allRecords.add(records[recordIndex++])
                        } else if (latestTime == latestReimburseTime) {
                            allRecords.add(reimburses[reimburseIndex++])
                        }
                    }

                    // Rows are written in merged order; each row has the same seven columns as the
                    // header.
                    for (recordTmp in allRecords) {
                        if (recordTmp is RecordBean) {
                            val record = recordTmp
                            // Only the first type and first asset of each record are exported, and
                            // both lists must be non-empty, or an exception aborts the export.
                            val type = record.recordTypes!![0]
                            val recordTypeName: String = if (type.type == RecordType.TYPE_EXPENSES)
                                resources.getString(R.string.common_expenses)
                            else
                                resources.getString(R.string.common_income)
                            var remark = ""
                            if (record.remark != null) {
                                remark = record.remark!!
                            }
                            csvWriter.writeLine(
                                arrayOf(
                                    DateUtils.formatYearMonthDayHourMinute(record.createTime!!),
                                    type.name,
                                    recordTypeName,
                                    MoneyFormatter.formatAmount(record.money),
                                    record.assets!![0].name,
                                    remark,
                                    ""
                                )
                            )
                        } else if (recordTmp is ReimburseBean) {
                            val reimburse = recordTmp
                            val type = reimburse.recordTypes!![0]
                            // Reimbursement rows are always labelled as expenses, and only they
                            // fill the last column, with the reimbursed amount.
                            var recordTypeName = resources.getString(R.string.common_expenses)
                            var remark = ""
                            if (reimburse.remark != null) {
                                remark = reimburse.remark!!
                            }
                            csvWriter.writeLine(
                                arrayOf(
                                    DateUtils.formatYearMonthDayHourMinute(reimburse.createTime!!),
                                    type.name,
                                    recordTypeName,
                                    MoneyFormatter.formatAmount(reimburse.money),
                                    reimburse.assets!![0].name,
                                    remark,
                                    MoneyFormatter.formatAmount(reimburse.reimburseMoney)
                                )
                            )
                        }
                    }
                    csvWriter.close()
                    success = true
                } catch (e: Exception) {
                    // ignored
                }

                // Any failure is reported as a plain Exception with no message, so callers cannot
                // tell the cause.
                if (success) {
                    emitter.onComplete()
                } else {
                    emitter.onError(Exception())
                }
            }
        }
    }

    /**
     * Meant for use as an Action, for example with Completable.fromAction; blockingAwait holds the
     * calling thread until the DAO operation finishes and rethrows its error.
     */
    override fun run() {
        when (this.kind) {
            // Kind 0 is the only insert; kinds 1 and 2 delete, and every other kind is treated as
            // a reimbursement delete.
            0 -> (data as LedgerDao).insertAssetsSummaryRecord(extra as AssetsSummaryRecord).blockingAwait()
            1 -> (data as LedgerDao).deleteAssetsTransferRecord(extra as AssetsTransferRecord).blockingAwait()
            2 -> (data as LedgerDao).deleteRecordBean(extra as RecordBean).blockingAwait()
            else -> (data as LedgerDao).deleteReimburseBean(extra as ReimburseBean).blockingAwait()
        }
    }
}
