/*
 * Turns stored ledger data into sequences ready for list display. buildAssetsSummary expands dated
 * asset summaries into one entry per calendar day, carrying values forward across gaps.
 * mergeRecords interleaves plain records, transfers and reimbursements by create time. It then
 * walks that merged order once, putting a 1005 header before each day's items and a data-less
 * 666006 item after them, adding up the day's totals in the header and deciding which items show
 * their hour. Neither method keeps state between calls, and both read their input lists strictly
 * in the order given.
 */
package app.list

import app.bean.RecordHeaderBean
import model.ListItem
import app.util2.DateUtils
import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.pig.database.entity.AssetsSummaryRecord
import com.caldazo.pig.database.entity.RecordType
import java.math.BigDecimal
import java.util.Date

object RecordUtils {
    /**
     * Expects records in ascending time order and only reads them, building fresh
     * AssetsSummaryRecord objects for the result.
     */
    @JvmStatic
    fun buildAssetsSummary(
        assetsSummaryRecords: List<AssetsSummaryRecord>,
    ): MutableList<AssetsSummaryRecord> {
        var index = 0
        val allAssetsSummaryRecord = mutableListOf<AssetsSummaryRecord>()
        // An empty input, or a first record dated after now, gives an empty list.
        if (assetsSummaryRecords.isEmpty()) return allAssetsSummaryRecord
        var startTime = assetsSummaryRecords[0].time
        var tempAssetsSummaryRecord = assetsSummaryRecords[0]
        // The loop below stops once startTime reaches today's date, so today gets no slot, and a
        // first record dated today also yields an empty list.
        val endTime = Date()
        if (endTime < startTime) return allAssetsSummaryRecord

        // one empty entry per day from the first record up to today
        while (!DateUtils.isSameDay(startTime, endTime)) {
            // Every slot takes the first record's assetsId, whatever assetsId later records carry.
            allAssetsSummaryRecord.add(
                AssetsSummaryRecord(
                    startTime,
                    tempAssetsSummaryRecord.assetsId,
                    BigDecimal.ZERO,
                    BigDecimal.ZERO
                )
            )
            startTime = DateUtils.addDays(startTime, 1)
        }

        // days without a record carry the values of the last record seen
        for (i in assetsSummaryRecords) {
            // The scan resumes at the slot after the last matched day, so each slot is matched at
            // most once.
            var j = index
            val size = allAssetsSummaryRecord.size
            while (j < size) {
                if (DateUtils.isSameDay(i.time, allAssetsSummaryRecord[j].time)) {
                    allAssetsSummaryRecord[j].assetsMoney = i.assetsMoney
                    allAssetsSummaryRecord[j].liabilitiesMoney = i.liabilitiesMoney
                    tempAssetsSummaryRecord = i
                    // Incrementing here, before the break that skips the increment below, leaves j
                    // past the matched slot. A record with no free slot for its day (a day not
                    // covered by the slots, or a second record for a day already matched) runs j
                    // to the end. That sets every remaining slot from tempAssetsSummaryRecord and
                    // leaves later records nothing to fill.
                    j++
                    break
                } else {
                    allAssetsSummaryRecord[j].assetsMoney =
                        tempAssetsSummaryRecord.assetsMoney
                    allAssetsSummaryRecord[j].liabilitiesMoney =
                        tempAssetsSummaryRecord.liabilitiesMoney
                }
                j++
            }
            // Example: records A on day 1 and C on day 3, today day 5, give slots days 1–4. A
            // matches slot 0, so index is 1. C sets slot 1 to A's values, matches slot 2, and
            // index becomes 3.
            index = j
        }
        // Slots after the last matched record are never visited and keep zero; in the example, day
        // 4 stays at zero.
        return allAssetsSummaryRecord
    }

    /**
     * Builds the display list. RecordBean is wrapped as 1006, transfers as 1004, reimbursements as
     * 1007, day headers as 1005, and 666006 is a ListItem without data. Any null list gives an
     * empty result.
     */
    @JvmStatic
    fun mergeRecords(
        records: List<RecordBean>?,
        transferRecords: List<AssetsTransferRecordWithAssets>?,
        reimburseRecords: List<ReimburseBean>?
    ): MutableList<ListItem> {
        if (records == null || transferRecords == null || reimburseRecords == null) return mutableListOf()
        if (records.isEmpty() && transferRecords.isEmpty() && reimburseRecords.isEmpty()) return mutableListOf()
        val sortedAllRecords = mutableListOf<ListItem>()

        // With only plain records present, they are taken in the given order without looking at
        // createTime.
        if (transferRecords.isEmpty() && reimburseRecords.isEmpty()) {
            for (i in records) {
                sortedAllRecords.add(ListItem(1006, i))
            }
        } else {
            // merge the three lists, latest create time first
            var recordIndex = 0
            var transferRecordIndex = 0
            var reimburseRecordIndex = 0
            // Each pass takes the head with the latest createTime from the lists still unconsumed,
            // so the result is newest-first only if each list already is. Because after() is
            // strict, a tie keeps the time found first. Ties therefore go to records, then
            // transfers, then reimbursements.
            while (recordIndex < records.size || transferRecordIndex < transferRecords.size || reimburseRecordIndex < reimburseRecords.size) {
                val recordTime: Date? =
                    if (recordIndex < records.size) records[recordIndex].createTime else null

                var bigTime: Date? = recordTime
                var transferRecordTime: Date? = null
                if (transferRecordIndex < transferRecords.size) {
                    transferRecordTime = transferRecords[transferRecordIndex].createTime
                    if (recordTime == null || transferRecordTime.after(recordTime)) {
                        bigTime = transferRecordTime
                    }
                }

                val reimburseRecordTime: Date? =
                    if (reimburseRecordIndex < reimburseRecords.size) reimburseRecords[reimburseRecordIndex].createTime else null

                if (reimburseRecordIndex < reimburseRecords.size) {
                    // The !! holds because reimburseRecordTime is set whenever this index check
                    // passes.
                    if (bigTime == null || reimburseRecordTime!!.after(bigTime)) {
                        bigTime = reimburseRecordTime
                    }
                }


                // Branches match by Date equality, and the first equal value wins, so a transfer
                // whose time equals the current record's time is left for a later pass.
                when (bigTime) {
                    recordTime -> {
                        sortedAllRecords.add(ListItem(1006, records[recordIndex]))
                        recordIndex++
                    }

                    transferRecordTime -> {
                        sortedAllRecords.add(ListItem(1004, transferRecords[transferRecordIndex]))
                        transferRecordIndex++
                    }

                    reimburseRecordTime -> {
                        sortedAllRecords.add(ListItem(1007, reimburseRecords[reimburseRecordIndex]))
                        reimburseRecordIndex++
                    }
                }
            }
        }

        val allRecords = mutableListOf<ListItem>()

        // sortedAllRecords cannot be empty here, because at least one input list was non-empty.
        // Day grouping uses each item's time, while the merge above ordered by createTime.
        var selectedDate =
            when (val item = sortedAllRecords[0].data) {
                is RecordBean -> item.time!!
                is AssetsTransferRecordWithAssets -> item.time
                else -> (item as ReimburseBean).time!!
            }

        var hourTemp = -1
        // each day starts with a header holding the day's expense and income totals
        var recordDayBean = RecordHeaderBean(selectedDate, BigDecimal.ZERO, BigDecimal.ZERO)
        allRecords.add(
            ListItem(1005, recordDayBean)
        )

        for (i in sortedAllRecords) {
            if (i.data is RecordBean) {
                (i.data as RecordBean).let {
                    // A day change is detected only against the previous item's day, so items that
                    // revisit an earlier day start a new header.
                    if (!DateUtils.isSameDay(it.time!!, selectedDate)) {
                        allRecords.add(
                            ListItem(
                                666006
                            )
                        )
                        selectedDate = it.time!!
                        recordDayBean =
                            RecordHeaderBean(selectedDate, BigDecimal.ZERO, BigDecimal.ZERO)

                        // Only the first entry of recordTypes decides between expenses and income.
                        // Example: a 30 expense and a 50 income on one day give a header of 30
                        // expenses and 50 income.
                        if (it.recordTypes!![0].type == RecordType.TYPE_EXPENSES) {
                            recordDayBean.expenses = recordDayBean.expenses.add(it.money)
                        } else {
                            recordDayBean.income = recordDayBean.income.add(it.money)
                        }

                        allRecords.add(ListItem(1005, recordDayBean))

                        // A new day's hour baseline is taken from time here, whereas same-day
                        // items compare the hour of createTime.
                        hourTemp = DateUtils.getHourOfDay(it.time!!)
                        it.showHour = true
                    } else {
                        (i.data as RecordBean).let {
                            if (it.recordTypes!![0].type == RecordType.TYPE_EXPENSES) {
                                recordDayBean.expenses =
                                    recordDayBean.expenses.add(
                                        it.money
                                    )
                            } else {
                                recordDayBean.income =
                                    recordDayBean.income.add(
                                        it.money
                                    )
                            }
                            // An item shows its hour only when that hour differs from the previous
                            // item's hour in the same day. hourTemp starting at -1 makes the first
                            // item show it.
                            val temp = DateUtils.getHourOfDay(it.createTime!!)
                            if (temp != hourTemp) {
                                it.showHour = true
                                hourTemp = temp
                            } else {
                                it.showHour = false
                            }
                        }
                    }
                }
            } else if (i.data is AssetsTransferRecordWithAssets) {
                (i.data as AssetsTransferRecordWithAssets).let {
                    // Transfers open or continue a day but never change its totals.
                    if (!DateUtils.isSameDay(it.time, selectedDate)) {
                        allRecords.add(ListItem(666006))
                        selectedDate = it.time
                        recordDayBean =
                            RecordHeaderBean(selectedDate, BigDecimal.ZERO, BigDecimal.ZERO)
                        allRecords.add(
                            ListItem(
                                1005,
                                recordDayBean
                            ))
                        hourTemp = DateUtils.getHourOfDay(it.createTime)
                        it.showHour = true
                    } else {
                        val temp = DateUtils.getHourOfDay(it.createTime)
                        if (temp != hourTemp) {
                            it.showHour = true
                            hourTemp = temp
                        } else {
                            it.showHour = false
                        }
                    }
                }
            } else {
                val bean = i.data as ReimburseBean
                if (!DateUtils.isSameDay(bean.time!!, selectedDate)) {
                    allRecords.add(
                        ListItem(
                            666006
                        )
                    )
                    selectedDate = bean.time!!
                    recordDayBean = RecordHeaderBean(selectedDate, BigDecimal.ZERO, BigDecimal.ZERO)
                    // The net of a reimbursement decides the side. Example: money 100 with
                    // reimburseMoney 80 gives -20, which adds 20 to expenses. A net of zero adds 0
                    // to income.
                    val reimburseMoney = bean.reimburseMoney.subtract(bean.money)
                    if (reimburseMoney < BigDecimal.ZERO) {
                        recordDayBean.expenses = recordDayBean.expenses.add(reimburseMoney.abs())
                    } else {
                        recordDayBean.income = recordDayBean.income.add(reimburseMoney.abs())
                    }
                    allRecords.add(ListItem(1005, recordDayBean))

                    hourTemp = DateUtils.getHourOfDay(bean.createTime!!)
                    bean.showHour = true
                } else {
                    bean.let {
                        val reimburseMoney = it.reimburseMoney.subtract(it.money)
                        if (reimburseMoney < BigDecimal.ZERO) {
                            recordDayBean.expenses =
                                recordDayBean.expenses.add(
                                    reimburseMoney.abs()
                                )
                        } else {
                            recordDayBean.income =
                                recordDayBean.income.add(
                                    reimburseMoney.abs()
                                )
                        }
                        val temp = DateUtils.getHourOfDay(it.createTime!!)
                        if (temp != hourTemp) {
                            it.showHour = true
                            hourTemp = temp
                        } else {
                            it.showHour = false
                        }
                    }
                }
            }
            // Every merged item is appended after any marker and header its day needed.
            allRecords.add(i)
        }
        // The trailing 666006 closes the last day, matching the one placed before each later day's
        // header.
        allRecords.add(ListItem(666006))
        return allRecords
    }
}
