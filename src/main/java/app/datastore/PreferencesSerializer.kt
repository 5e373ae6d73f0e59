/*
 * Parses a stored PreferenceMap from a stream and turns protobuf parse errors into DataStore's
 * CorruptionException.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

class PreferencesSerializer {
    companion object {
        @Throws(CorruptionException::class)
        fun parseFrom(input: InputStream): PreferencesProto.PreferenceMap = try {
            PreferencesProto.PreferenceMap.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // CorruptionException is what lets a ReplaceFileCorruptionHandler take over.
            throw CorruptionException("Unable to parse preferences proto.", exception)
        }
    }
}
