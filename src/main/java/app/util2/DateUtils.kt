/*
 * Date arithmetic and formatting helpers built on java.util.Calendar and SimpleDateFormat, all
 * working in the device's default time zone and locale. Most methods create a fresh Calendar, load
 * the given Date, change or read fields, and return a new Date. getDate is the shared building
 * block that dayOfMonthAfter, dayOfThisMonth, firstDayMonthsAgo and the year-start methods route
 * through. The formatter fields are created once and shared by every caller. Months follow
 * Calendar's 0-based numbering unless a string is being built for display or parsing.
 */
package app.util2

import android.annotation.SuppressLint
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeManager
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@SuppressLint("SimpleDateFormat")
object DateUtils {
    private val yearFormat = SimpleDateFormat("yyyy")
    /**
     * Patterns for these formatters come from string resources read through ThemeManager when the
     * object is first touched. Its context must therefore be available before any DateUtils call,
     * and the patterns stay fixed for the life of the process.
     */
    private val monthFormat =
        SimpleDateFormat(ThemeManager.getInstance().context.getString(R.string.date_month_format))
    private val yearMonthFormat =
        SimpleDateFormat(ThemeManager.getInstance().context.getString(R.string.date_year_month_format))
    private val yearMonthDayFormat =
        SimpleDateFormat(ThemeManager.getInstance().context.getString(R.string.date_year_month_day_format))
    private val yearMonthDayHourMinuteFormat =
        SimpleDateFormat(ThemeManager.getInstance().context.getString(R.string.date_year_month_day_hour_minute_format))

    // for internal use
    private val yearMonthSecondFormat = SimpleDateFormat("yyyy-MM")
    /**
     * Dash-separated pattern used by fromYearMonthDay to parse strings it builds itself;
     * SimpleDateFormat's default lenient parsing accepts unpadded fields such as "3" for the
     * month.
     */
    private val yearMonthDayHourMinuteSecondFormat =
        SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
    private val monthDayFormat =
        SimpleDateFormat(ThemeManager.getInstance().context.getString(R.string.date_month_day_format))

    private val hourMinuteFormat = SimpleDateFormat("HH:mm")
    private val hourMinuteFormat12 = SimpleDateFormat("hh:mm")
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so the order must stay Sunday first through
     * Saturday last.
     */
    private val weekNames = arrayOf(
        ThemeManager.getInstance().context.getString(R.string.sun), ThemeManager.getInstance().context.getString(
            R.string.mon
        ),
        ThemeManager.getInstance().context.getString(R.string.tue), ThemeManager.getInstance().context.getString(
            R.string.wed
        ),
        ThemeManager.getInstance().context.getString(R.string.thu), ThemeManager.getInstance().context.getString(
            R.string.fri
        ),
        ThemeManager.getInstance().context.getString(R.string.sat)
    )

    /**
     * Midnight today moved back by days calendar days; days = 0 gives midnight today, and a
     * negative value moves forward.
     */
    fun getDateDaysAgo(days: Int): Date {
        val today = today()
        return addDays(today, -days)
    }

    /**
     * Midnight of the current day in the default time zone, in epoch milliseconds; today() and
     * formatRelativeDay rely on it.
     */
    private fun startOfDayMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * Last millisecond of the current day: getActualMaximum yields 23, 59, 59 and 999, so the
     * result is 23:59:59.999 today.
     */
    private fun endOfDayMillis(): Long {
        val calendar = Calendar.getInstance()
        val maxHour = calendar.getActualMaximum(Calendar.HOUR_OF_DAY)
        val maxMinute = calendar.getActualMaximum(Calendar.MINUTE)
        val maxSecond = calendar.getActualMaximum(Calendar.SECOND)
        val maxMillisecond = calendar.getActualMaximum(Calendar.MILLISECOND)
        calendar[Calendar.HOUR_OF_DAY] = maxHour
        calendar[Calendar.MINUTE] = maxMinute
        calendar[Calendar.SECOND] = maxSecond
        calendar[Calendar.MILLISECOND] = maxMillisecond
        return calendar.timeInMillis
    }

    /**
     * Same clamping as endOfDayMillis, applied to the day of date, so the result is 23:59:59.999
     * of that day.
     */
    fun endOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val maxHour = calendar.getActualMaximum(Calendar.HOUR_OF_DAY)
        val maxMinute = calendar.getActualMaximum(Calendar.MINUTE)
        val maxSecond = calendar.getActualMaximum(Calendar.SECOND)
        val maxMillisecond = calendar.getActualMaximum(Calendar.MILLISECOND)
        calendar[Calendar.HOUR_OF_DAY] = maxHour
        calendar[Calendar.MINUTE] = maxMinute
        calendar[Calendar.SECOND] = maxSecond
        calendar[Calendar.MILLISECOND] = maxMillisecond
        return Date(calendar.timeInMillis)
    }

    /**
     * Midnight at the start of the day that contains date, in the default time zone.
     */
    fun startOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        // The millisecond is 0, so the result is exactly midnight of the given day.
        calendar[Calendar.MILLISECOND] = 0
        return Date(calendar.timeInMillis)
    }

    /**
     * Compares year, month and day-of-month in the default time zone, so 00:01 and 23:59 of the
     * same day match and the time of day is ignored.
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val calendar1: Calendar = Calendar.getInstance()
        calendar1.time = date1
        val calendar2: Calendar = Calendar.getInstance()
        calendar2.time = date2
        return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR] && calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH] && calendar1[Calendar.DAY_OF_MONTH] == calendar2[Calendar.DAY_OF_MONTH]
    }

    fun getDayOfMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.DAY_OF_MONTH]
    }

    fun getHourOfDay(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.HOUR_OF_DAY]
    }

    /**
     * month is 0-based; clear() leaves the day at 1, so nothing rolls over before the maximum is
     * read. For example, month 1 of a leap year returns 29.
     */
    fun getDaysInMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun getYear(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.YEAR]
    }

    /**
     * Expects a "yyyy-MM" string and returns the 0-based month, so "2024-03" gives 2. If parsing
     * fails, the stack trace is printed and the !! on date throws NullPointerException.
     */
    fun parseMonth(month: String): Int {
        val c = Calendar.getInstance()

        var date: Date? = null
        try {
            date = yearMonthSecondFormat.parse(month)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        c.time = date!!
        return c[Calendar.MONTH]
    }

    /**
     * Calendar.add keeps the day within the target month, so January 31 plus one month becomes the
     * last day of February.
     */
    fun addMonths(date: Date, months: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, months)
        return calendar.time
    }

    /**
     * Adding to DAY_OF_YEAR rolls over into adjacent years, so December 31 plus 1 gives January 1
     * of the next year.
     */
    fun addDays(date: Date, days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return calendar.time
    }

    /**
     * calendar holds only the year and so sits on January 1, which is where the maxima are read
     * from: month 11 and day 31 (January's length, equal to December's). cal starts at the current
     * time and takes those fields, giving December 31 at 23:59:59.999 of year.
     */
    fun endOfYear(year: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar[Calendar.YEAR] = year
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = year
        cal[Calendar.MONTH] = calendar.getActualMaximum(Calendar.MONTH)
        cal[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        cal[Calendar.HOUR_OF_DAY] = calendar.getActualMaximum(Calendar.HOUR_OF_DAY)
        cal[Calendar.MINUTE] = calendar.getActualMaximum(Calendar.MINUTE)
        cal[Calendar.SECOND] = calendar.getActualMaximum(Calendar.SECOND)
        cal[Calendar.MILLISECOND] = calendar.getActualMaximum(Calendar.MILLISECOND)
        return cal.time
    }

    /**
     * Same scheme as endOfYear but with minima: month 0, day 1 and 00:00:00.000, so the result is
     * midnight on January 1 of year.
     */
    fun startOfYear(year: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar[Calendar.YEAR] = year
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = year
        cal[Calendar.MONTH] = calendar.getActualMinimum(Calendar.MONTH)
        cal[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        cal[Calendar.HOUR_OF_DAY] = calendar.getActualMinimum(Calendar.HOUR_OF_DAY)
        cal[Calendar.MINUTE] = calendar.getActualMinimum(Calendar.MINUTE)
        cal[Calendar.SECOND] = calendar.getActualMinimum(Calendar.SECOND)
        cal[Calendar.MILLISECOND] = calendar.getActualMinimum(Calendar.MILLISECOND)
        return cal.time
    }

    /**
     * Shifts the month by 1 - months, so months = 1 gives the first of this month and months = 3
     * the first of the month two back. displayDay 1 makes getDate skip its today check and return
     * that first day at midnight.
     */
    fun firstDayMonthsAgo(months: Int): Date {
        val now = Calendar.getInstance()
        now.add(Calendar.MONTH, -months + 1)
        return getDate(now[Calendar.YEAR], now[Calendar.MONTH], 1)
    }

    /**
     * month is 0-based and is written as month + 1, so (y, 2, 5) builds "y-3-5-00-00-01" and
     * parses to March 5 at 00:00:01. Returns null when parsing fails.
     */
    fun fromYearMonthDay(year: Int, month: Int, day: Int): Date? {
        val date = year.toString() + "-" + (month + 1) + "-" + day + "-00-00-01"

        var result: Date? = null
        try {
            result = yearMonthDayHourMinuteSecondFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Runs getDate for the current year and month, then moves the result one month ahead through
     * dayOfMonthAfter.
     */
    fun dayOfNextMonth(displayDay: Int): Date {
        val calendar = Calendar.getInstance()
        return dayOfMonthAfter(calendar[Calendar.YEAR], calendar[Calendar.MONTH], displayDay)
    }

    fun dayOfThisMonth(displayDay: Int): Date {
        val calendar = Calendar.getInstance()
        return getDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], displayDay)
    }

    /**
     * getDate's result plus one month; with displayDay 1 this is the first of the following month,
     * so (year, 11, 1) gives January 1 of year + 1.
     */
    fun dayOfMonthAfter(year: Int, month: Int, displayDay: Int): Date {
        val date = getDate(year, month, displayDay)
        return addMonths(date, 1)
    }

    /**
     * Returns the given 1-based day of the given month; if that day is later than
     * today's day of the month, the same day of the previous month is returned.
     */
    fun getDate(year: Int, month: Int, displayDay: Int): Date {
        // Starts from the first of month at midnight. For displayDay above 1, the base may step
        // back a month and then advances displayDay - 1 days. With today being the 10th, (year, 4,
        // 15) goes May 1, then April 1, then April 15. A displayDay past the end of the chosen
        // month rolls into the next, so 31 counted from April 1 lands on May 1.
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        var result = calendar.time
        if (displayDay > 1) {
            // Compares against today's day of the month, regardless of the requested year and
            // month.
            val todayDisplayDay = getDayOfMonth(Date())
            if (displayDay > todayDisplayDay) {
                result = addMonths(result, -1)
            }
            result = addDays(result, displayDay - 1)
        }
        return result
    }

    fun endOfDayDate(): Date {
        return Date(endOfDayMillis())
    }

    /**
     * Generates a one second past midnight timestamp representation
     * for the current day
     */
    fun oneSecondPastMidnight(): Date {
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0

        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 1
        cal[Calendar.MILLISECOND] = 0
        return cal.time
    }

    @JvmStatic
    fun formatRelativeDay(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val compareDate = calendar.timeInMillis

        val startOfDay = startOfDayMillis()
        val endOfDay = endOfDayMillis()
        // Length of today in milliseconds, 86,400,000 on an ordinary day; the yesterday window is
        // the today window shifted back by that amount.
        val millisInADay = endOfDay - startOfDay + 1
        return if (startOfDay <= compareDate && compareDate <= endOfDay) {
            ThemeManager.getInstance().context.resources.getString(R.string.common_today)
        } else if (compareDate >= startOfDay - millisInADay && compareDate <= endOfDay - millisInADay) {
            ThemeManager.getInstance().context.resources.getString(R.string.common_yesterday)
        } else {
            // Older dates show month and day, adding the year only when it differs from the
            // current year.
            if (calendar[Calendar.YEAR] == Calendar.getInstance()[Calendar.YEAR]) {
                formatDate(date, "MM/dd")
            } else {
                formatDate(date, "MM/dd/yyyy")
            }
        }
    }

    /**
     * Keeps the hour and drops the minutes, so 9:45 gives "09:00".
     */
    fun formatHour(date: Date): String {
        val hour = getHourOfDay(date)
        return padZero(hour) + ":00"
    }

    fun getMonthIndex(date: Date): Int = getMonth(date)

    fun getHour(date: Date): Int = getHourOfDay(date)

    fun getMinute(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.MINUTE]
    }

    fun addYears(date: Date, years: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.YEAR, years)
        return calendar.time
    }

    /**
     * Midnight of the given day; month and dayIndex are 0-based, so (2024, 0, 0) is 1 January.
     */
    fun buildDate(year: Int, month: Int, dayIndex: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, dayIndex + 1)
        return calendar.time
    }

    /**
     * The end of the accounting month that getDate(year, month, displayDay) starts.
     */
    fun getMonthEndDate(year: Int, month: Int, displayDay: Int): Date = dayOfMonthAfter(year, month, displayDay)

    fun formatYearMonth(date: Date): String {
        return formatWith(date, yearMonthFormat)
    }

    fun formatNumber(i: Int): String = padZero(i)

    fun getMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.MONTH]
    }

    fun today(): Date {
        return Date(startOfDayMillis())
    }

    /**
     * Values under 10 get one leading zero, so 7 becomes "07" while 12 stays "12".
     */
    fun padZero(i: Int): String {
        return if (i < 10) {
            "0$i"
        } else {
            i.toString()
        }
    }

    /**
     * Builds a new SimpleDateFormat from format on each call instead of using a shared field.
     */
    fun formatDate(date: Date, format: String): String {
        return formatWith(date, SimpleDateFormat(format))
    }

    fun formatTime(date: Date): String {
        return formatWith(date, hourMinuteFormat)
    }

    private fun formatWith(date: Date, format: DateFormat): String {
        return format.format(date)
    }

    fun getWeekdayName(date: Date): String {
        val c = Calendar.getInstance()
        c.time = date
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), hence the minus one.
        return weekNames[c[Calendar.DAY_OF_WEEK] - 1]
    }

    fun formatYear(date: Date): String {
        return formatWith(date, yearFormat)
    }

    fun formatYearMonthDay(date: Date): String {
        return formatWith(date, yearMonthDayFormat)
    }

    fun formatYearMonthDayHourMinute(date: Date): String {
        return formatWith(date, yearMonthDayHourMinuteFormat)
    }

    /**
     * getDate gives December 1 of this year at midnight, and one month later is midnight on
     * January 1 of next year.
     */
    fun startOfNextYear(): Date {
        return dayOfMonthAfter(Calendar.getInstance()[Calendar.YEAR], 11, 1)
    }

    /**
     * displayDay 1 skips getDate's adjustment, giving midnight on January 1 of the current year.
     */
    fun startOfCurrentYear(): Date {
        return getDate(Calendar.getInstance()[Calendar.YEAR], 0, 1)
    }
}
