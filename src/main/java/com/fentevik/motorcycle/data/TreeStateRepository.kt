/*
 * Keeps a TreeState as JSON in the cache directory and exposes it as a one-shot Observable and as
 * LiveData that reloads after each successful write. save keeps only persistent states and, when
 * the write succeeds, posts stateChangedEvent; getStateLiveData switch-maps that event into a
 * fresh file read. A null read result or JSON that fails to parse gives an empty TreeState instead
 * of an error. get and save do no work until subscribed.
 */
package com.fentevik.motorcycle.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.IoUtils
import app.util2.LiveDataFactory
import io.reactivex.Observable
import java.io.File
import app.util.LogUtil
import app.util.RxErrorUtil
import app.util.subscribeOnNext
import app.util.toLiveData

/**
 * 节点状态管理。
 */
class TreeStateRepository(context: Context) {
    companion object {
        private const val FILE_NAME = "state_map.json"

        private const val TAG = "NodeStateRepository"
    }

    private val file = File(context.cacheDir, FILE_NAME)

    private val gson = Gson()

    /**
     * 节点状态变更事件，每次变更后都需要重新读取状态。
     */
    private val stateChangedEvent = LiveDataFactory.liveDataOf(false)

    /**
     * 从缓存文件中读取状态数据。
     */
    private fun readStateFromFile(): TreeState {
        return IoUtils.readText(file)?.let {
            try {
                // An anonymous TypeToken subclass keeps the map's generic types, which a plain
                // Class cannot carry.
                val type = object : TypeToken<MutableMap<String, NodeState>>() {}.type
                gson.fromJson<MutableMap<String, NodeState>>(it, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.let {
            // Gson returns null for empty input, which also falls back to an empty map.
            TreeState(it ?: mutableMapOf())
        }
    }

    private fun writeStateToFile(state: TreeState?): Boolean {
        return state?.let {
            gson.toJson(it.getPersistentStates()).let nextLet@{ text ->
                if (IoUtils.writeText(file, text)) {
                    // postValue allows calls from background threads; LiveData dispatches every
                    // value, so repeated true still triggers a reload, though quick posts may
                    // merge.
                    stateChangedEvent.postValue(true)
                    return@nextLet true
                }

                LogUtil.logWarning(TAG, "save file failed")

                return@nextLet false
            }
        } ?: false
    }

    fun clear() {
        // Saving an empty state writes an empty JSON object and fires the reload event.
        save(TreeState())
            .compose(RxErrorUtil.observableSchedulersTransformer())
            .subscribeOnNext { }
    }

    fun get(): Observable<TreeState> {
        return Observable.fromCallable {
            readStateFromFile()
        }
    }

    fun getStateLiveData(): LiveData<TreeState> {
        // The event's value is ignored; each emission starts a new read and switchMap drops the
        // previous one.
        return Transformations.switchMap(stateChangedEvent) {
            get()
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .toLiveData()
        }
    }

    fun save(state: TreeState?): Observable<Boolean> {
        // A null state emits false without touching the file.
        return Observable.fromCallable { writeStateToFile(state) }
    }
}
