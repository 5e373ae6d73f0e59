package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.AnyThread
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Starts activityClass carrying the fragment, its title and its arguments as extras.
 */
open class ActivityFragmentLauncher(
  private val activityClass: Class<out Activity>
) {
  /**
   * 开始指定的Fragment Activity
   * @param context originating context
   * @param titleId activity title resource id
   * @param fragment fragment class
   */
  @AnyThread
  fun launch(context: Context, @StringRes titleId: Int, fragment: Class<out Fragment>) {
    launchWithArguments(context, titleId, fragment, null)
  }

  /**
   *
   * @param context   originating context
   * @param titleId   activity title resource id
   * @param fragment  fragment class
   * @param arguments fragment arguments
   */
  @AnyThread
  fun launchWithArguments(context: Context, @StringRes titleId: Int, fragment: Class<out Fragment>, arguments: Bundle?) {
    // The keys written in createIntent are the only link between caller and host.
    context.startActivity(createIntent(activityClass, context, titleId, fragment, arguments))
  }

  companion object {
    @JvmStatic
    @AnyThread
    fun createIntent(activityClass: Class<out Activity>, context: Context, @StringRes titleId: Int, fragment: Class<out Fragment>, arguments: Bundle?): Intent {
      val intent = Intent(context, activityClass)
      // The fragment goes by class name, not instance, so the host must create it itself.
      intent.putExtra("fragment_class", fragment.name)
      // The title is kept as a resource id, not a resolved string.
      intent.putExtra("title", titleId)
      // Null arguments are stored as a null extra.
      intent.putExtra("arguments", arguments)
      return intent
    }
  }
}
