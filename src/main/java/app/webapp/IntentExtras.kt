/*
 * Stores a text extra as a value plus a resource id under name + "_id". Reading prefers the id and
 * treats -1 as absent.
 */
package app.webapp

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes

fun Intent.getTextExtra(name: String, context: Context): CharSequence? {
    val id = getIntExtra(name + "_id", -1)
    return if (id != -1) {
        context.getText(id)
    } else getCharSequenceExtra(name)
}

fun Intent.putTextExtra(name: String, @StringRes id: Int, value: CharSequence?) {
    putExtra(name, value)
    putExtra(name + "_id", id)
}
