/*
 * A mutable slice holder; the alias getters and setPercent read and write the same public fields.
 */
package chart;

import java.math.BigDecimal;

/**
 * One slice of a pie chart: a name, an amount, the key of its colour in ChartColors, and its
 * share of the total as a fraction (0.25 is a quarter).
 */
public class PieItem {
    public String name;
    public BigDecimal value;
    public int colorKey;
    public BigDecimal ratio;

    public PieItem(String name, BigDecimal value, int colorKey) {
        // Without a ratio the share is zero until setPercent fills it in.
        this(name, value, colorKey, BigDecimal.ZERO);
    }

    public PieItem(String name, BigDecimal value, int colorKey, BigDecimal ratio) {
        this.name = name;
        this.value = value;
        this.colorKey = colorKey;
        this.ratio = ratio;
    }

    /** The amount under the name some callers use. */
    public BigDecimal getAmount() {
        return value;
    }

    /** The share of the total under the name some callers use. */
    public BigDecimal getPercent() {
        return ratio;
    }

    public void setPercent(BigDecimal percent) {
        this.ratio = percent;
    }
}
