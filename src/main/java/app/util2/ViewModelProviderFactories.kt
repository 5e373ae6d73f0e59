/*
 * Wraps a creator lambda as a ViewModelProvider.Factory; create ignores the requested class and
 * casts whatever the lambda returns without a check.
 */
package app.util2

import java.lang.Class
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object ViewModelProviderFactories
{
	@JvmStatic
	fun <TT : ViewModel> createFactory(creator: () -> TT) = object : ViewModelProvider.Factory
	{
		override fun <T : ViewModel> create(modelClass: Class<T>): T
		{
			return creator() as T
		}
	}
}
