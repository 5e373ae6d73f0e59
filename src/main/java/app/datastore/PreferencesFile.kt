package app.datastore

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

/**
 * 返回指定名字的[PreferenceDataStore]所对应的文件
 * @param name DataStore的名字, 名字(*.preferences_pb)
 * @return File对象
 */
fun Context.getPreferencesFile(name: String): File {
    // The store file is named "<name>.preferences_pb" and sits in the app's DataStore directory.
    return dataStoreFile("$name.preferences_pb")
}
