/*
 * Offers five auto-close delays in minutes with the stored one checked; picking a row saves its
 * minutes to the global preferences and closes the dialog.
 */
package settings

import android.app.AlertDialog
import android.content.Context
import cn.selrora.tracker.R
import com.fentevik.motorcycle.App

/** The video settings: after how many minutes a live video closes by itself. */
object VideoSettings {
    /**
     * A stored delay missing from this list, say 2, makes indexOf return -1, so no row is checked.
     */
    private val MINUTES = intArrayOf(1, 3, 5, 10, 30)

    fun open(context: Context) {
        val pref = App.getComponent().globalPrefManager
        val names = MINUTES.map { context.getString(R.string.setting_video_minutes, it) }.toTypedArray()
        AlertDialog.Builder(context)
            .setTitle(R.string.setting_video)
            .setSingleChoiceItems(names, MINUTES.indexOf(pref.videoAutoCloseDelayMinute)) { dialog, which ->
                pref.videoAutoCloseDelayMinute = MINUTES[which]
                dialog.dismiss()
            }
            .show()
    }
}
