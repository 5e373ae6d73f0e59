package widget

import com.fentevik.motorcycle.widget.CheckedImageView

object CheckedBinding {

    fun bindCheckedChange(view: CheckedImageView, listener: (Boolean) -> Unit) {
        // The view argument is dropped. Listener gets the new checked state.
        view.setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }

}
