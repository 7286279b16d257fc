/*
 * Names a unit of work and records whether it is repeatable. It also holds an execution time that
 * starts at -1 and tracks the single queue the task belongs to.
 */
package task.queue

/**
 * 任务.
 *
 * @param name 任务名
 */
abstract class Task(name: String, repeatable: Boolean) {
    /**
     * 任务名
     */
    val name: String

    val isRepeatable: Boolean

    var executionTime: Long = -1

    /**
     * 当前任务所属队列
     */
    private var queue: TaskQueue? = null

    abstract fun execute(): Long

    /**
     * 返回任务名.
     *
     * @return 任务名
     */
    override fun toString(): String {
        return name
    }

    /**
     * 获取当前任务所属队列
     */
    fun getQueue(): TaskQueue? {
        return queue
    }

    /**
     * 设置任务所属队列
     */
    fun addToQueue(queue: TaskQueue) {
        // Adding the task to the same queue again does nothing, while joining a second queue
        // throws.
        if (this.queue === queue) return
        if (this.queue != null) throw IllegalStateException("task is in multiple queues")
        this.queue = queue
    }

    init {
        this.name = name
        isRepeatable = repeatable
    }
}
