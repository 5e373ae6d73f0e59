/*
 * Base logger: subclasses implement log, and the helpers consult isLoggable first, formatting or
 * building the message only when the check passes. withMinLevel wraps a logger in a level filter.
 */
package logging

import android.util.Log
import androidx.annotation.AnyThread

abstract class Logger {
  open fun isLoggable(level: Int, tag: String?): Boolean = true
  abstract fun log(priority: Int, tag: String?, t: Throwable?, message: String?)

  /**
   * Formats with String.format in the default locale and logs without a tag.
   */
  fun debug(format: String, vararg args: Any?) {
    if (isLoggable(Log.DEBUG, null))
      log(Log.DEBUG, null, null, format.format(*args))
  }

  fun error(format: String, vararg args: Any?) {
    if (isLoggable(Log.ERROR, null))
      log(Log.ERROR, null, null, format.format(*args))
  }

  fun warn(format: String, vararg args: Any?) {
    if (isLoggable(Log.WARN, null))
      log(Log.WARN, null, null, format.format(*args))
  }

  fun info(format: String, vararg args: Any?) {
    if (isLoggable(Log.INFO, null))
      log(Log.INFO, null, null, format.format(*args))
  }

  /**
   * Inline, so the lambda builds the string only when the level passes.
   */
  inline fun logLazy(tag: String?, t: Throwable?, priority: Int, msg: () -> String) {
    if (isLoggable(priority, tag))
      log(priority, tag, t, msg())
  }

  fun logIfLoggable(priority: Int, tag: String?, t: Throwable?, message: String?) {
    if (isLoggable(priority, tag))
      log(priority, tag, t, message)
  }

  /**
   * 根据简单的{@link Int}最小级别筛选
   * @param minLevel {@link Log}.常量最小级别
   * @return logger只打印大于等于{minLevel level}
   */
  @AnyThread
  fun withMinLevel(minLevel: Int): Logger = LevelFilter(minLevel, this)

  /**
   * Filtering happens in isLoggable only, and log forwards unchecked. For example, a minLevel of
   * Log.WARN lets WARN, ERROR and ASSERT through logIfLoggable, but a direct log call is not
   * stopped.
   */
  private class LevelFilter(private val minLevel: Int, private val delegate: Logger) : Logger() {
    override fun isLoggable(level: Int, tag: String?): Boolean {
      return level >= minLevel && delegate.isLoggable(level, tag)
    }

    override fun log(priority: Int, tag: String?, t: Throwable?, message: String?) {
      delegate.log(priority, tag, t, message)
    }
  }
}
