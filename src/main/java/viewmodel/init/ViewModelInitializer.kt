package viewmodel.init

import androidx.lifecycle.ViewModel

/**
 * Builder class that represents the initializer information for a specific class that is being
 * added to a [ViewModelProvider.Factory].
 *
 * @param viewModelClass specifies the class this initializer is for.
 * @param initializer lambda in charge of creating a [ViewModel] for [viewModelClass]
 */
class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (CreationExtras) -> T
)
