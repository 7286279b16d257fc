/*
 * Static two-way mappings between Date and a nullable Long. Each direction runs through one
 * method, dateToTimestamp or fromTimestamp, so every alias shares its null handling.
 */
package app.database.dao.converter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Column converters for the hand-written DAOs: dates are stored as epoch milliseconds (NULL for a
 * null date) and money as a whole number of fen (1/100), read back with new BigDecimal(long).
 * The DAOs call each conversion under several names.
 */
public final class DateConverters {
    private DateConverters() {
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Long dateToLong(Date date) {
        return dateToTimestamp(date);
    }

    public static Long fromDate(Date date) {
        return dateToTimestamp(date);
    }

    /**
     * new Date(value) unboxes the Long, so the null check has to come first.
     */
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Date dateVonLong(Long value) {
        return fromTimestamp(value);
    }

    public static Date timestampToDate(Long value) {
        return fromTimestamp(value);
    }

    public static Date toDate(Long value) {
        return fromTimestamp(value);
    }

    /**
     * longValue() drops any fraction, so 12.99 becomes 12; callers pass amounts already scaled to
     * fen. A null value throws here.
     */
    public static long bigDecimalToLong(BigDecimal value) {
        return value.longValue();
    }

    public static long fromBigDecimal(BigDecimal value) {
        return bigDecimalToLong(value);
    }
}
