/*
 * Sets system gesture exclusion rectangles on a Window, and does nothing below Android 10 (API
 * 29), where the call does not exist.
 */
package app.util2

import android.graphics.Rect
import android.os.Build
import android.view.Window

fun Window.setGestureExclusionRects(value: List<Rect>)
{
   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
      setSystemGestureExclusionRects(value)
}
