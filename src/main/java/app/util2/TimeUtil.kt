/*
 * Turns a packed moment into the [start, end) ranges the statistics show. unpack splits the digits
 * into a Calendar, and each getTimeList method builds a start at midnight and then clones it to
 * move one period on for the end. monthBegin is read on every call, so a changed setting applies
 * to the next range asked for.
 */
package app.util2

import java.util.Calendar
import java.util.Date

/**
 * The month, week and year ranges around a moment, as [start, end) date pairs. The moment comes
 * digit-packed (yyyyMMddHHmmss followed by two zero digits, as the month-start setting builds it);
 * months and years begin on the stored first day of the month ("month_begin", 1 to 27).
 */
object TimeUtil {

    private fun unpack(packed: Long): Calendar {
        // Dividing by 10^8 drops the six time digits and the two trailing zeros, leaving yyyyMMdd;
        // the next line keeps the six HHmmss digits.
        val date = packed / 100000000L
        val time = packed / 100 % 1000000L
        return Calendar.getInstance().apply {
            // clear() unsets every field, so milliseconds are zero and not taken from the current
            // instant; the month gets minus one because Calendar months count from zero.
            clear()
            set((date / 10000).toInt(), (date / 100 % 100).toInt() - 1, (date % 100).toInt(),
                (time / 10000).toInt(), (time / 100 % 100).toInt(), (time % 100).toInt())
        }
    }

    private fun monthBegin(): Int = SpHelper.getInt("month_begin", 1)

    @JvmStatic
    fun getTimeListMonth(packed: Long): List<Date> {
        val moment = unpack(packed)
        val begin = monthBegin()
        val start = Calendar.getInstance().apply {
            clear()
            set(moment[Calendar.YEAR], moment[Calendar.MONTH], begin)
            // With begin 10, a moment on day 3 lies in the period that began on the 10th of the
            // previous month; on day 10 or later the period starts this month.
            if (moment[Calendar.DAY_OF_MONTH] < begin) add(Calendar.MONTH, -1)
        }
        val end = (start.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
        return listOf(start.time, end.time)
    }

    @JvmStatic
    fun getTimeListWeek(packed: Long): List<Date> {
        val moment = unpack(packed)
        val start = Calendar.getInstance().apply {
            clear()
            set(moment[Calendar.YEAR], moment[Calendar.MONTH], moment[Calendar.DAY_OF_MONTH])
            // Calendar counts Sunday as 1 and Monday as 2, so this goes back 0 days on a Monday
            // and 6 on a Sunday, and weeks run Monday to Monday.
            add(Calendar.DAY_OF_MONTH, -((moment[Calendar.DAY_OF_WEEK] - Calendar.MONDAY + 7) % 7))
        }
        val end = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 7) }
        return listOf(start.time, end.time)
    }

    @JvmStatic
    fun getTimeListYear(packed: Long): List<Date> {
        val moment = unpack(packed)
        val begin = monthBegin()
        val start = Calendar.getInstance().apply {
            clear()
            set(moment[Calendar.YEAR], Calendar.JANUARY, begin)
            // Only January days before begin belong to the range that began in the previous year.
            if (moment[Calendar.MONTH] == Calendar.JANUARY && moment[Calendar.DAY_OF_MONTH] < begin) add(Calendar.YEAR, -1)
        }
        val end = (start.clone() as Calendar).apply { add(Calendar.YEAR, 1) }
        return listOf(start.time, end.time)
    }
}
