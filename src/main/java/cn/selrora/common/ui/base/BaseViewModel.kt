/*
 * Common ViewModel base that adds nothing to ViewModel.
 */
package cn.selrora.common.ui.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
