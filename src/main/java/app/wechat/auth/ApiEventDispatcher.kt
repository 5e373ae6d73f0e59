/*
 * Relays each WeChat SDK request and response to every registered IWXAPIEventHandler, so a single
 * handler object can serve many listeners.
 */
package app.wechat.auth

import android.database.Observable
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

object ApiEventDispatcher : Observable<IWXAPIEventHandler>(), IWXAPIEventHandler {

    override fun onReq(request: BaseReq) {
        // 倒序遍历, 观察者可在回调中注销自身
        for (i in mObservers.lastIndex downTo 0) {
            mObservers[i].onReq(request)
        }
    }

    override fun onResp(response: BaseResp) {
        // 倒序遍历
        for (i in mObservers.lastIndex downTo 0) {
            mObservers[i].onResp(response)
        }
    }
}
