/*
 * Delegates to BigDecimal.compareTo, so it returns -1, 0 or 1, and a null argument throws
 * NullPointerException.
 */
package comparison;

import java.math.BigDecimal;

/**
 * Orders amounts by value, ignoring scale (1.0 and 1.00 compare equal).
 */
public final class BigDecimalComparator {
    private BigDecimalComparator() {
    }

    public static int compare(BigDecimal a, BigDecimal b) {
        return a.compareTo(b);
    }
}
