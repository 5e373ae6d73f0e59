/*
 * Saves bitmaps as PNG files in an app-named folder under the shared pictures directory, and also
 * computes the matching movies folder. Both folder lookups go through one resolver, which falls
 * back to the app's internal files directory when external storage isn't mounted. Saving creates
 * the folder if needed, writes a timestamped file and asks the media scanner to index it.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import app.util2.DateUtils
import cn.selrora.tracker.R
import com.fentevik.motorcycle.App
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

object MediaSaver {

    /**
     * Builds base, then type, then child: with storage mounted, a type of "Pictures" and a child
     * of "MyApp" give <public Pictures>/MyApp. An empty type uses the storage root instead, and an
     * empty child returns the base unchanged.
     */
    private fun resolveDirectory(context: Context, type: String?, child: String?): File {
        val isExternalStorageAvailable = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        val directory: File = if (!isExternalStorageAvailable) {
            context.filesDir.let {
                if (type.isNullOrEmpty()) it else File(it, type)
            }
        } else {
            if (type.isNullOrEmpty()) {
                @Suppress("DEPRECATION")
                Environment.getExternalStorageDirectory()
            } else {
                Environment.getExternalStoragePublicDirectory(type)
            }
        }

        return if (child.isNullOrEmpty()) directory else File(directory, child)
    }

    @JvmStatic
    fun pictureDirectory(context: Context): File {
        return resolveDirectory(context, Environment.DIRECTORY_PICTURES, context.getString(R.string.app_name))
    }

    @JvmStatic
    fun movieDirectory(context: Context): File {
        return resolveDirectory(context, Environment.DIRECTORY_MOVIES, context.getString(R.string.app_name))
    }

    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap) {
        val directory = pictureDirectory(context)
        // Throws only when the folder is missing and can't be created; an existing folder skips
        // mkdirs.
        if (!directory.exists() && !directory.mkdirs()) {
            throw FileNotFoundException(directory.toString())
        }

        // Millisecond precision keeps two saves within the same second from overwriting each
        // other.
        val fileName = String.format(
            "ss-%s.png",
            SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                .format(DateUtils.now())
        )
        val file = File(directory, fileName)

        FileOutputStream(file).use {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            MediaScannerConnection.scanFile(App.component.context, arrayOf(file.toString()), null, null)
        }
    }
}
