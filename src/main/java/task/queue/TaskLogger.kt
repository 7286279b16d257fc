/*
 * Formats log lines for tasks run by a queue, and renders nanosecond durations as short rounded
 * strings.
 */
package task.queue

class TaskLogger private constructor() {
    companion object {
        /**
         * 输出任务日志.
         *
         * @param task 任务
         */
        @JvmStatic
        fun logRun(task: Task, queue: TaskQueue, executing: String?) {
            // The executing text is left-aligned and padded to 22 characters so that task names
            // line up; a null prints as "null".
            LogConfig.getLogger().fine(queue.getName() + " " +
                    String.format("%-22s", executing) + ": " + task.name)
        }

        /**
         * 格式化时间.
         *
         * @param ns 时间（单位: ns 纳秒）
         * @return 格式化后的时间字符串
         */
        @JvmStatic
        fun formatDuration(ns: Long): String {
            val s: Long
            // Each branch rounds to the nearest unit, away from zero, and right-aligns the result
            // to six characters. The 999500 cut-offs switch units where rounding would reach 1000,
            // so 999499 ns gives "999 µs" and 999500 ns gives "  1 ms".
            return if (ns <= -999500000) {
                s = (ns - 500000000) / 1000000000
                String.format("%6s", s.toString() + " s ")
            } else if (ns <= -999500) {
                s = (ns - 500000) / 1000000
                String.format("%6s", s.toString() + " ms")
            } else if (ns <= 0) {
                s = (ns - 500) / 1000
                String.format("%6s", s.toString() + " \u00b5s")
            } else if (ns < 999500) {
                s = (ns + 500) / 1000
                String.format("%6s", s.toString() + " \u00b5s")
            } else if (ns < 999500000) {
                s = (ns + 500000) / 1000000
                String.format("%6s", s.toString() + " ms")
            } else {
                s = (ns + 500000000) / 1000000000
                String.format("%6s", s.toString() + " s ")
            }
        }
    }
}
