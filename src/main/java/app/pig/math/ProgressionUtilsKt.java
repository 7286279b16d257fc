package app.pig.math;

/**
 * getProgressionLastElement(): for a step progression [start..end] with
 * step != 0, returns the actual last element, which may be end itself or the
 * last on-grid value before it (e.g. start=1,end=5,step=3 -> 4 since 1,4 are
 * reachable; 5 is NOT on the grid for step 3 starting at 1).
 */
public final class ProgressionUtilsKt {

    public static int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            // An empty or single-element progression ends at end itself.
            if (start >= end) return end;
            // Subtracting the offset of end from start's grid snaps it down. The inner folds keep
            // the arithmetic within one step, which avoids overflow from end minus start.
            return end - ProgressionUtilsKt_foldInternal(ProgressionUtilsKt_foldInternal(end, step) - ProgressionUtilsKt_foldInternal(start, step), step);
        } else {
            // Reached only when step is 0, because positive steps returned above.
            if (step >= 0) throw new IllegalArgumentException("Step is zero.");
            if (start <= end) return end;
            int negatedStep = -step;
            // Mirror of the positive case, for example start=5, end=1, step=-3: fold(5,3)=2,
            // fold(1,3)=1, so 1+1=2, the last of 5,2.
            return end + ProgressionUtilsKt_foldInternal(ProgressionUtilsKt_foldInternal(start, negatedStep) - ProgressionUtilsKt_foldInternal(end, negatedStep), negatedStep);
        }
    }

    // Non-negative remainder of value modulo step.
    private static int ProgressionUtilsKt_foldInternal(int value, int step) {
        int result = value % step;
        // Java's % keeps the sign of value, for example -1%3 is -1, so step is added to bring it
        // to 2.
        return result < 0 ? result + step : result;
    }
}
