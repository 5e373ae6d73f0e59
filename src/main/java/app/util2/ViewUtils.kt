/*
 * Android helpers for walking a Fragment's parents to find a type, extracting the Application from
 * a Context, resolving theme attributes, rendering a View to a Bitmap, adapting a Handler to an
 * Executor, and unregistering observers without throwing.
 */
package app.util2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.database.Observable
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import java.util.concurrent.Executor
import logging.LogForest

fun <T> Fragment.findParentOfType(parentClass: Class<T>): T? =
   // 如果 parentFragment == null，则委托给 parentActivity，否则委托给 parentFragment
   when (val parent = parentFragment)
   {
      // Reached at the top-level fragment, whose host activity is the last candidate; the result
      // is null if that does not match either.
      null -> if (parentClass.isInstance(activity))
         activity as T
      else
         null
      
      else -> if (parentClass.isInstance(parent))
         parent as T
      else
         parent.findParentOfType(parentClass) // 递归
   }

/**
 * Contexts that are neither Application nor Activity fall back to applicationContext, and an
 * IllegalArgumentException is thrown if that is not an Application either.
 */
fun Context.asApplication():Application = when(this)
{
	is Application -> this
	is Activity -> application
	else -> if (applicationContext is Application)
	{
		applicationContext as Application
	}
	else
		throw IllegalArgumentException("不能从${this}中提取Application")
}

fun Context.resolveThemeAttribute(attribute: Int): Int
{
   val value = TypedValue()
   // References are followed because resolveRefs is true, so the final resourceId is returned; a
   // missing attribute throws IllegalStateException through error().
   if (theme.resolveAttribute(attribute, value, true))
      return value.resourceId
   else
      error("未找到属性: ${resources.getResourceName(attribute)}")
}

fun View.toBitmap(): Bitmap = toBitmapWithConfig(Bitmap.Config.ARGB_8888)
fun View.toBitmapWithConfig(config: Bitmap.Config): Bitmap
{
	// 使用View的测量值
	measure(0, 0)
	layout(0, 0, measuredWidth, measuredHeight)
	
	val bitmap = Bitmap.createBitmap(width, height, config)
	draw(
		Canvas(bitmap)
	)
	return bitmap
}

/**
 * Commands run later on the handler's thread; the result of post is ignored, so a rejected post is
 * silent.
 */
fun Handler.asExecutor(): Executor = Executor { command ->
	post(command)
}

fun <T> Observable<T>.unregisterSafely(observer: T)
{
   try
   {
      // Unregistering an observer that is not registered throws IllegalStateException. It is
      // logged as a warning and not rethrown.
      unregisterObserver(observer)
   }
   catch (e: IllegalStateException)
   {
      val logger = LogForest.instance
      if (logger.isLoggable(Log.WARN, null))
         logger.log(Log.WARN, null, null, e.toString())
   }
}
