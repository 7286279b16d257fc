/*
 * Defines step, until and downTo helpers on Int ranges, each building an IntProgression from
 * closed bounds.
 */
package ranges

    public inline infix fun IntProgression.step(step: Int): IntProgression {
        require(step > 0) { "Step must be positive, was: $step." }
        val last = this.last
        val first = this.first
        // the new progression keeps the direction of the receiver
        if (this.step <= 0) {
            return IntProgression.fromClosedRange(first, last, -step);
        } else {
            return IntProgression.fromClosedRange(first, last, step);
        }
}

    public inline fun Int.until(to: Int): IntRange {
        if (to <= Int.MIN_VALUE) return IntRange.Companion.EMPTY
        // For 0.until(3) this gives 0..2; a bound of Int.MIN_VALUE returns the empty range, since
        // to - 1 would overflow.
        return this .. (to - 1).toInt()
    }

    public inline fun Int.downTo(to: Int): IntProgression {
        // For example, 5.downTo(2) yields 5, 4, 3, 2.
        return IntProgression.Companion.fromClosedRange(this, to, -1)
}
