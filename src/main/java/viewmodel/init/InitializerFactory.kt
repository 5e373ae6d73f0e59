package viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Helper class used to generate factories when building ViewModel initializers.
 *
 * @param initializers list of [ViewModelInitializer]s, each one representing the necessary
 * information for a specific class that needs to be constructed
 */
internal class InitializerFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

        var viewModel: ViewModel? = null
        // Scans every initializer without stopping, so when several match, the last one wins.
        // Classes must match exactly, and a subtype does not match.
        initializers.forEach {
            if (it.viewModelClass == modelClass) {
                viewModel = it.initializer.invoke(extras) as? ViewModel
            }
        }
        // Throws IllegalArgumentException when no initializer was registered for modelClass.
        return requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        } as T
    }
}
