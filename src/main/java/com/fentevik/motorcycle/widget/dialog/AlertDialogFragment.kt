/*
 * Builds an AppCompat alert dialog from a parcelable Params object stored in the fragment's
 * arguments. create puts Params into the arguments under "params", onCreate reads it back and
 * applies style, theme, cancelability and showsDialog, and onCreateDialog assembles the buttons,
 * list and icon. Each button, list, dismiss and cancel callback uses the listener set on the
 * fragment first. When no listener is set, it falls back to the parent fragment or the activity,
 * but only if usesParentHost is true. Params writes its fields to a Parcel in a fixed order and
 * reads them back in that same order.
 */
package com.fentevik.motorcycle.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

class AlertDialogFragment: AppCompatDialogFragment() {
	
	/**
	 * Assigned in onCreate, so it must be set before onCreateDialog, onDismiss, onCancel or
	 * findListenerHost reads it.
	 */
	private lateinit var params: Params
	private var positiveListener: DialogInterface.OnClickListener? = null
	private var negativeListener: DialogInterface.OnClickListener? = null
	private var neutralListener: DialogInterface.OnClickListener? = null
	private var multiChoiceListener: DialogInterface.OnMultiChoiceClickListener? = null
	private var itemListener: DialogInterface.OnClickListener? = null
	private var dismissListener: DialogInterface.OnDismissListener? = null
	private var cancelListener: DialogInterface.OnCancelListener? = null
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Throws when there are no arguments or no "params" key, so instances should come from
		// create or carry a bundle with that key.
		params = arguments?.getParcelable<Params>("params") ?: let {
			throw IllegalArgumentException("必须传入params参数")
		}
		setStyle(params.style, params.theme)
		isCancelable = params.cancelable
		// Only switches showsDialog off, so a true value keeps the fragment's own default.
		if (!params.showsDialog) {
			showsDialog = false
		}
	}
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// One host listener serves all three buttons and the plain or single-choice list; the
		// "which" argument of its callback tells which was clicked.
		val listener = findListenerHost() as? DialogInterface.OnClickListener
		val dialog = AlertDialog.Builder(requireContext(), theme)
			.setTitle(params.title)
			.setMessage(params.message)
			.setView(params.customViewId)
			.setIcon(params.iconId)
			.setPositiveButton(params.positiveText, positiveListener ?: listener)
			.setNegativeButton(params.negativeText, negativeListener ?: listener)
			.setNeutralButton(params.neutralText, neutralListener ?: listener)
			.apply {
				// checkedItems takes priority and gives a multi-choice list, then checkedItem
				// gives a single-choice list, otherwise a plain list is shown. For example, three
				// items with checkedItem = 1 and checkedItems = null show a single-choice list
				// with the second row preselected. With items null, no list is added.
				params.items?.let {
					if (params.checkedItems != null) {
						setMultiChoiceItems(it, params.checkedItems, multiChoiceListener ?: findListenerHost() as? DialogInterface.OnMultiChoiceClickListener)
					} else if (params.checkedItem != null) {
						setSingleChoiceItems(it, params.checkedItem!!, itemListener ?: listener)
					} else {
						setItems(it, itemListener ?: listener)
					}
				}
			}
			.create()
		// The button is fetched inside the show listener, and the safe call skips recoloring if
		// getButton returns null.
		if (params.dangerous) {
			dialog.setOnShowListener {
				dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(Color.RED)
			}
		}
		
		return dialog
	}
	
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// A listener set on the fragment wins over the host, and a host that lacks the interface
		// makes the cast null, so nothing is called.
		val listener = dismissListener ?: (findListenerHost() as? DialogInterface.OnDismissListener)
		listener?.onDismiss(dialog)
	}
	
	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		val listener = cancelListener ?: (findListenerHost() as? DialogInterface.OnCancelListener)
		listener?.onCancel(dialog)
	}
	
	// Parent fragment or activity that may implement the listener interfaces when none was set
	private fun findListenerHost(): Any? {
		// parentFragment is preferred over activity, and null is returned when usesParentHost is
		// false, so callers only use their own fields.
		return if (params.usesParentHost) (parentFragment ?: activity) else null
	}
	
	class Params(
		var title: CharSequence? = null,
		var message: CharSequence? = null,
		var positiveText: CharSequence? = null,
		var negativeText: CharSequence? = null,
		var neutralText: CharSequence? = null,
		var items: Array<CharSequence>? = null,
		var checkedItems: BooleanArray? = null,
		var checkedItem: Int? = null,
		var style: Int = 0,
		var theme: Int = 0,
		var cancelable: Boolean = true,
		var usesParentHost: Boolean = false,
		var showsDialog: Boolean = true,
		var customViewId: Int = 0,
		var iconId: Int = 0,
		// A dangerous action (deleting) gets a red positive button.
		var dangerous: Boolean = false
	): Parcelable {
		
		private lateinit var context: Context
		
		constructor(context: Context): this() {
			this.context = context
		}
		
		fun create2(): AlertDialogFragment {
			return create(this)
		}

		fun setCancelable2(cancelable: Boolean) {
			this.cancelable = cancelable
		}

		fun setMessage(@StringRes id: Int): Params {
			this.message = context.getText(id)
			return this
		}
		
		fun setNeutralText(@StringRes id: Int): Params {
			this.neutralText = context.getText(id)
			return this
		}

		fun setNegativeText(@StringRes id: Int): Params {
			this.negativeText = context.getText(id)
			return this
		}
		
		fun setPositiveText(@StringRes id: Int): Params {
			this.positiveText = context.getText(id)
			return this
		}
		
		fun setShowsDialog2(showsDialog: Boolean) {
			this.showsDialog = showsDialog
		}

		override fun describeContents(): Int {
			return 0
		}

		/**
		 * The write order is the parcel layout that createFromParcel must mirror exactly, and
		 * booleans are written as 1 or 0 ints.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			TextUtils.writeToParcel(title, dest, flags)
			TextUtils.writeToParcel(message, dest, flags)
			TextUtils.writeToParcel(positiveText, dest, flags)
			TextUtils.writeToParcel(negativeText, dest, flags)
			TextUtils.writeToParcel(neutralText, dest, flags)
			// null is written as a single 0. Otherwise the layout is 1, then the size, then each
			// entry: ["A","B"] becomes 1, 2, "A", "B".
			items.let {
				if (it == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					dest.writeInt(it.size)
					it.forEach { str ->
						TextUtils.writeToParcel(str, dest, flags)
					}
				}
			}
			dest.writeBooleanArray(checkedItems)
			// The presence flag keeps index 0 apart from null, so null is written as 0 and index 0
			// as 1, 0.
			checkedItem.let {
				if (it == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					dest.writeInt(it)
				}
			}
			dest.writeInt(style)
			dest.writeInt(theme)
			dest.writeInt(if (cancelable) 1 else 0)
			dest.writeInt(if (usesParentHost) 1 else 0)
			dest.writeInt(if (showsDialog) 1 else 0)
			dest.writeInt(customViewId)
			dest.writeInt(iconId)
			dest.writeInt(if (dangerous) 1 else 0)
		}

		class ParamsCreator: Parcelable.Creator<Params> {
			override fun createFromParcel(source: Parcel): Params {

				val title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
				val msg = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
				val pos = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
				val neg = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
				val neu = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
				// The first readInt is the presence flag and the second, read only when present,
				// is the array size.
				var items =
					if (source.readInt() == 0) null
					else Array(source.readInt()) {
						TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
					}
				val mulItems = source.createBooleanArray()
				val singItem =
					if (source.readInt() != 0) source.readInt()
					else null

				// Kotlin evaluates arguments left to right, so these reads take style, theme,
				// cancelable, usesParentHost, showsDialog, customViewId, iconId and dangerous in
				// their written order.
				return Params(
					title, msg,
					pos, neg, neu,
					items,
					mulItems,
					singItem,
					source.readInt(),
					source.readInt(),
					source.readInt() != 0,
					source.readInt() != 0,
					source.readInt() != 0,
					source.readInt(),
					source.readInt(),
					source.readInt() != 0
				)
			}

			override fun newArray(size: Int): Array<Params?> {
				return arrayOfNulls(size)
			}
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Params> = ParamsCreator()
		}
		
	}
	
	fun setPositiveListener(positiveListener: DialogInterface.OnClickListener?) {
		this.positiveListener = positiveListener
	}
	
	fun setNegativeListener(negativeListener: DialogInterface.OnClickListener?) {
		this.negativeListener = negativeListener
	}
	
	companion object {
		/**
		 * Only params goes into the arguments; listeners given through the setters are kept in
		 * instance fields.
		 */
		fun create(params: Params): AlertDialogFragment {
			return AlertDialogFragment()
				.apply {
					arguments = Bundle().apply {
						putParcelable("params", params)
					}
				}
		}
	}
	
}
