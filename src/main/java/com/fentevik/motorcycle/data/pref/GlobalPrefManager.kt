/*
 * Holds app-wide settings in the "global_pref" shared preferences, mostly through delegated
 * properties that read or write storage on each access. Some values are carried over from older
 * storage: the user is moved out of DefaultPrefManager's JSON on first read, and version codes are
 * inferred from legacy keys. Map type and launch target are stored as enum names, with a fallback
 * when missing or unparseable. The first-install version code and the map type write their
 * computed defaults back, so later reads return the same value.
 */
package com.fentevik.motorcycle.data.pref

import android.content.Context

import app.util.DeviceTypeUtil
import app.util.booleanPreference
import app.util.intPreference
import app.util.longPreference
import app.util.nullableStringPreference
import app.util.stringPreference
import app.util2.AndroidUtils

import cn.selrora.maplib.map.CameraPosition
import cn.selrora.tracker.R

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fentevik.motorcycle.data.User
import com.fentevik.motorcycle.ui.base.MapFactory

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty


private const val KEY_USER = "key_user"
private const val KEY_MAP_TYPE = "key_map_type_2"
private const val KEY_FIRST_INSTALL_VERSION_CODE = "firstInstallVersionCode"
private const val VERSION_CODE_LEGACY = 1L

class GlobalPrefManager constructor(context: Context, gson: Gson, private val defaultPref: DefaultPrefManager) :
    BasePrefManager(context, context.getSharedPreferences("global_pref", Context.MODE_PRIVATE), gson) {
    var autoCheckUpdateTime by mPref.longPreference()
    var isRememberPassword by mPref.booleanPreference(false)
    var isShowPanorama by mPref.booleanPreference(false)
    var isShowFence by mPref.booleanPreference(DEFAULT_SHOW_FENCE)
    var isShowPoi by mPref.booleanPreference(DEFAULT_SHOW_POI)
    var deviceStateRefreshIntervalSecond by mPref.intPreference(15)
    var videoAutoCloseDelayMinute by mPref.intPreference(5)
    var isJpushTryUpdateTagsSuccess by mPref.booleanPreference(true)
    var isClusterEnable by mPref.booleanPreference(true)
    var apkDownloadInfoKey by mPref.stringPreference()
    var apkDownloadId by mPref.longPreference(-1L)
    var isLeakCanaryEnabled by mPref.booleanPreference(false)
    var isTreeMode by mPref.booleanPreference(false)
    var isShowVideoInfo4Debug by mPref.booleanPreference(false)
    var baseUrl4Debug by mPref.nullableStringPreference(key = "baseUrl4DebugV2")
    /**
     * The default is fixed at construction and is true only when the first-install version code
     * exceeds 1; evaluating it may persist that code.
     */
    var isWantV2Server by mPref.booleanPreference(getFirstInstallVersionCode() > 1L)

    // Version code inferred from data stored by earlier versions; null if none is found.
    private fun getLatestVersionCode() = when {
        defaultPref.getMapType() != null -> 1L
        mPref.getString("key_map_type", null) != null -> 2L
        else -> getListObject<Long>("key_version_history")?.lastOrNull()
    }

    /**
     * Falls back to -1 when no earlier version can be inferred.
     */
    var currentVersionCode by mPref.longPreference(getLatestVersionCode() ?: -1)
    /**
     * Defaults to true only on devices that are neither preset nor embedded.
     */
    var isFirstUse by mPref.booleanPreference(!DeviceTypeUtil.isPresetDevice() && !DeviceTypeUtil.isEmbeddedDevice())

    var appLaunchTarget: AppLaunchTarget by object : ReadWriteProperty<Any, AppLaunchTarget> {
        override fun getValue(thisRef: Any, property: KProperty<*>): AppLaunchTarget {
            // A missing key and a stored name that no longer matches a constant both read as
            // TRACK.
            val name = mPref.getString(property.name, null) ?: return AppLaunchTarget.TRACK
            return try {
                AppLaunchTarget.valueOf(name)
            } catch (e: Exception) {
                e.printStackTrace()
                AppLaunchTarget.TRACK
            }
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: AppLaunchTarget) {
            mPref.edit().putString(property.name, value.name).apply()
        }
    }

    /**
     * Stored as JSON under "lastCamera"; null until first set.
     */
    var lastCamera by json<CameraPosition>()

    var reportAllError by mPref.booleanPreference(false)

    fun getFirstInstallVersionCode(): Long =
        mPref.getLong(KEY_FIRST_INSTALL_VERSION_CODE, -1L).let {
            // -1 marks that no first-install code has been recorded yet.
            if (it != -1L) return@let it
            // Computed only once and persisted, so later app updates keep the original value; with
            // no legacy data this is the running app's version code.
            val versionCode = getLatestVersionCode() ?: AndroidUtils.getVersionCode(mContext)
            mPref.edit().putLong(KEY_FIRST_INSTALL_VERSION_CODE, versionCode).apply()
            versionCode
        }

    fun setMapType(value: MapFactory.MapPlatform) {
        mPref.edit().putString(KEY_MAP_TYPE, value.name).apply()
    }

    /**
     * An unparseable stored name returns GOOGLE without rewriting it; only an absent value picks
     * BAIDU for the zh language string, else GOOGLE, and saves it.
     */
    fun getMapType(): MapFactory.MapPlatform = mPref.getString(KEY_MAP_TYPE, null)
        ?.let {
            try {
                MapFactory.MapPlatform.valueOf(it)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                MapFactory.MapPlatform.GOOGLE
            }
        }
        ?: (
                if (mContext.getString(R.string.lang) == mContext.getString(R.string.lang_zh))
                    MapFactory.MapPlatform.BAIDU
                else
                    MapFactory.MapPlatform.GOOGLE
                ).also(this::setMapType)

    var user: User
        get() {
        // When nothing is saved here, legacy JSON from DefaultPrefManager is parsed, saved through
        // the setter, then cleared, so the move happens once.
        var user = loadObject<User>(User::class.java, KEY_USER)
        if (user == null) {
            val userJson = defaultPref.getUserJson()
            if (userJson.isNotEmpty()) {
                user = mGson.fromJson<User>(userJson, object : TypeToken<User>() {}.type)
                this.user = user
                defaultPref.setUserJson(null)
            }
        }
        // Never returns null; User.empty stands in when neither store holds a user.
        return user ?: User.empty
    }
        set(value) {
        saveObject(User::class.java, KEY_USER, value)
    }

    companion object {
        const val DEFAULT_SHOW_FENCE = false
        const val DEFAULT_SHOW_POI = false
    }
}
