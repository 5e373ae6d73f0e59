/*
 * Adds an EditText extension that reports only the finished text after each change as a non-null
 * String and leaves the other two callbacks empty.
 */
package app.ui.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * crossinline is required because the lambda is called from inside an object expression.
 */
inline fun EditText.addTextChangedAction(crossinline textChangedAction: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes an empty string.
            textChangedAction(s?.toString() ?: "")
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {

        }
    })
}
