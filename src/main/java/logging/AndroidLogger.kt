/*
 * Logger that writes to logcat, appending any throwable's stack trace and splitting long text into
 * pieces of at most 4000 characters. Before Android N, tags are shortened to 23 characters.
 */
package logging

import android.os.Build
import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

class AndroidLogger(private val defaultTag: String = "App") : Logger() {

  private fun resolveTag(tag: String?): String {
    var resolved = tag ?: defaultTag
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && resolved.length > MAX_TAG_SIZE_LEGACY)
      resolved = resolved.substring(0, MAX_TAG_SIZE_LEGACY)
    return resolved
  }

  private fun stackTraceOf(e: Throwable): String {
    val sw = StringWriter(256)
    val pw = PrintWriter(sw, false)
    e.printStackTrace(pw)
    pw.flush()
    return sw.toString()
  }

  override fun log(priority: Int, tag: String?, t: Throwable?, message: String?) {
    val tag = resolveTag(tag)
    // With neither a message nor a throwable, nothing is logged.
    val msg = when {
      message != null && t != null -> "$message\n${stackTraceOf(t)}"
      message != null -> message
      t != null -> stackTraceOf(t)
      else -> return
    }
    val length = msg.length
    /**
     * 特殊情况优化提升速度
     */
    if (length <= MAX_LOG_SIZE) {
      if (priority == Log.ASSERT) {
        Log.wtf(tag, msg)
      } else {
        Log.println(priority, tag, msg)
      }
      return
    }
    // Each line is printed in chunks and its newline is dropped. For example, 6000 characters with
    // a newline at index 5000 give the pieces 0–4000, 4000–5000 and 5001–6000.
    var i = 0
    while (i < length) {
      var newline = msg.indexOf('\n', i)
      newline = if (newline != -1) newline else length
      do {
        val end = Math.min(newline, i + MAX_LOG_SIZE)
        val part = msg.substring(i, end)
        if (priority == Log.ASSERT) {
          Log.wtf(tag, part)
        } else {
          Log.println(priority, tag, part)
        }
        i = end
      } while (i < newline)
      // Skips the newline that ended this line.
      i++
    }
  }

  companion object {
    private const val MAX_TAG_SIZE_LEGACY = 23
    private const val MAX_LOG_SIZE = 4000
  }
}
