package app.wechat.auth

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * A WeChat event observer that ignores what it does not override.
 */
abstract class ApiCallbackBase : IWXAPIEventHandler {
    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
    }
}
