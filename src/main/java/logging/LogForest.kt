/*
 * Fan-out logger: every planted logger gets each message that its own isLoggable accepts. Tagged
 * loggers route through the one shared instance and supply their tag when the caller passes none.
 */
package logging

class LogForest private constructor() : Logger() {

  override fun isLoggable(level: Int, tag: String?): Boolean = treeSnapshot.any { it.isLoggable(level, tag) }
  override fun log(priority: Int, tag: String?, t: Throwable?, message: String?) {
    treeSnapshot.forEach { it.logIfLoggable(priority, tag, t, message) }
  }

  /**
   * Writers copy under the lock and publish a new array, so log calls read the volatile snapshot
   * without locking.
   */
  fun plant(logger: Logger) {
    synchronized(trees) {
      trees += logger
      treeSnapshot = trees.toTypedArray()
    }
  }

  companion object {
    @JvmField
    val instance: LogForest = LogForest()
    @JvmField
    val shared = LogForest.instance
    @JvmField
    val noOp: Logger = object : Logger() {
      override fun isLoggable(level: Int, tag: String?): Boolean = false
      override fun log(priority: Int, tag: String?, t: Throwable?, message: String?) {
        throw UnsupportedOperationException()
    }
  }

    private val trees = ArrayList<Logger>()
    @Volatile
    private var treeSnapshot = emptyArray<Logger>()

    @JvmStatic
    fun tagFor(clz: Class<*>): Logger = tagged(clz.simpleName)
    @JvmStatic
    fun tagged(tag: String): Logger = object : Logger() {
      override fun isLoggable(level: Int, name: String?): Boolean = instance.isLoggable(level, name ?: tag)
      override fun log(priority: Int, name: String?, t: Throwable?, message: String?) {
        instance.log(priority, name ?: tag, t, message)
      }
    }
  }
}
