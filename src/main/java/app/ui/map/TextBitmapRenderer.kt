package app.ui.map

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import app.util2.toBitmap
import com.fentevik.motorcycle.databinding.MapLabelBinding

/**
 * TextBitmapRenderer — renders a text String into an Android Bitmap using MapLabelBinding.
 *
 * The label layout is inflated once; each call to [renderToBitmap] updates its text
 * and snapshots the root view to a Bitmap.
 */
public class TextBitmapRenderer(private val context: Context) {
    /**
     * Inflated once and shared, so each render overwrites the previous label text and renders
     * cannot overlap.
     */
    private val binding: MapLabelBinding =
        MapLabelBinding.inflate(LayoutInflater.from(context)).apply {
            // Allow the root view to be measured at its natural size
            root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }

    /**
     * Renders [text] into a Bitmap using the MapLabelBinding layout.
     *
     * @param text  The string to display on the label.
     * @return      A Bitmap snapshot of the MapLabelBinding layout with [text].
     */
    public fun renderToBitmap(text: String): Bitmap? {
        // The text is set before the snapshot so the bitmap reflects this string.
        binding.labelView.text = text
        return binding.root.toBitmap()
    }
}
