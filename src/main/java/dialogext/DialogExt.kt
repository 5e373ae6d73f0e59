package dialogext

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dialogs.DialogUtils

/** Shows the dialog under its class name (see DialogUtils.show). */
fun DialogFragment.show(manager: FragmentManager) = DialogUtils.show(this, manager, javaClass.name)
