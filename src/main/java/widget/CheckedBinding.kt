package widget

import com.fentevik.motorcycle.widget.CheckedImageView

object CheckedBinding {

    fun CheckedImageView.bindCheckedChange(listener: Boolean.() -> Unit) {
        // The view argument is dropped. Listener gets the new checked state as its receiver.
        setOnCheckedChangeListener { _, isChecked -> isChecked.listener() }
    }

}
