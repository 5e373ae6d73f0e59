package viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * A factory of factories, this is used to temporarily store various ViewModel initializers until
 * they are ready to be used when creating a [ViewModelProvider.Factory] through [build].
 */
class InitializerBuilder {
    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: (CreationExtras) -> T
    ) {
        // Duplicates for the same class are kept; the built factory uses the last one added.
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory {
        // The list is copied here, so initializers added after build() do not reach the returned
        // factory.
        return InitializerFactory(*initializers.toTypedArray())
    }
}
