/*
 * Lazily builds one Preferences DataStore per delegate instance on the first property read, with
 * double-checked locking so that concurrent readers share it. The file comes from
 * getPreferencesFile(name), and migrations are produced from the application context.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * [PreferenceDataStore]的属性委托
 */
class PreferenceDataStoreDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    /**
     * Volatile so that a store assigned inside the lock is seen by the unlocked fast-path read.
     */
    @Volatile
    private var cachedStore: DataStore<Preferences>? = null
    private val lock = Any()
    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        // Whichever Context reads first supplies the application context; later reads return the
        // cached store whatever thisRef is.
        return cachedStore ?: synchronized(lock) {
            if (cachedStore == null) {
                // The application context keeps the long-lived store from holding onto an
                // Activity.
                val applicationContext = thisRef.applicationContext
                cachedStore = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
                ) {
                    applicationContext.getPreferencesFile(name)
                }
            }
            cachedStore!!
        }
    }
}
