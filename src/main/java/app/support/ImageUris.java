/*
 * Converts a file Uri into one other apps can open. On API 24 and above it is rewritten through
 * FileProvider with authority "<package>.imagePicker.provider". Older versions return the source
 * Uri unchanged.
 */
package app.support;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class ImageUris {
    public static Uri toProviderUri(Context context, Uri sourceUri) {
        // The source Uri's path is treated as a local file path, so it only suits file-style Uris.
        return FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName() + ".imagePicker.provider",
                new File(sourceUri.getPath()));
    }

    public static Uri toShareableUri(Context context, Uri sourceUri) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                ? toProviderUri(context, sourceUri)
                : sourceUri;
    }
}
