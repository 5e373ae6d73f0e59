/*
 * Gives fragments a data-binding view: onCreateView inflates the layout passed to the constructor,
 * keeps the generated binding for subclasses and hands its root to the fragment.
 */
package com.fentevik.motorcycle.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.selrora.common.ui.base.BaseFragment

abstract class BindingFragment<T : ViewDataBinding>(@LayoutRes private val layoutId: Int) : BaseFragment() {

	/**
	 * Set only in onCreateView, so reading it earlier throws.
	 */
	protected lateinit var binding: T

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		return DataBindingUtil.inflate<T>(inflater, layoutId, container, false)
			.also { binding = it }.root
	}
}
