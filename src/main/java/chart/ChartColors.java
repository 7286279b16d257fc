/*
 * Maps any int key onto a fixed ten-colour table.
 */
package chart;

/**
 * Slice colours of the charts, by colour key; keys past the end start over.
 */
public class ChartColors {
    private static final int[] COLORS = {
            0xFF4FC3F7, 0xFF81C784, 0xFFFFB74D, 0xFFE57373, 0xFFBA68C8,
            0xFF4DB6AC, 0xFFFFD54F, 0xFF7986CB, 0xFFF06292, 0xFFA1887F
    };

    public static int getColor(int colorKey) {
        // floorMod keeps the index in range for negative keys too: key 12 gives index 2, and -1
        // gives the last colour.
        return COLORS[Math.floorMod(colorKey, COLORS.length)];
    }
}
