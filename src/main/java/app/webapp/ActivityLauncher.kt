/*
 * Starts a given activity with a URL, a title and a back-to-main flag packed into its intent, and
 * reads those values back inside that activity. Each text can be given as a string resource or as
 * plain text.
 */
package app.webapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes

open class ActivityLauncher(private val activityClass: Class<out Activity>) {

    companion object {}

    fun getUrl(activity: Activity): String? {
        return activity.intent.getTextExtra("url", activity)?.toString()
    }

    fun getTitle(activity: Activity): CharSequence? {
        return activity.intent.getTextExtra("title", activity)
    }


    fun isBackToMain(activity: Activity): Boolean {
        return activity.intent.getBooleanExtra("back_to_main", false)
    }

    /**
     * A value of -1 means no resource. When an id is set it wins on read: with url set to a
     * resource id, getUrl resolves that string even if url2 is also given.
     */
    fun start(
        context: Context,
        @StringRes url: Int = -1, url2: String? = null,
        @StringRes title: Int = -1, title2: CharSequence? = null,
        backToMain: Boolean = false,
    ): Unit {
        val intent = Intent(context, activityClass)
        intent.putTextExtra("url", url, url2)
        intent.putTextExtra("title", title, title2)
        intent.putExtra("back_to_main", backToMain)
        context.startActivity(intent)
    }
}
