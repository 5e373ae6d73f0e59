/*
 * Activity that receives WeChat SDK callbacks. onCreate and onNewIntent pass the incoming intent
 * to an IWXAPI created with AuthConfig.appId. The handler then forwards each request or response
 * to ApiEventDispatcher. The activity finishes after every dispatch, even when the dispatcher
 * throws; in that case the exception is printed and rethrown.
 */
package cn.selrora.thirdparty.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.wechat.auth.ApiEventDispatcher
import auth.AuthConfig
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

open class WeChatEntryActivity : Activity() {
    /**
     * This field is assigned in onCreate, and onNewIntent relies on that having already happened.
     */
    private lateinit var api: IWXAPI

    private val callback = object : IWXAPIEventHandler {
        override fun onReq(req: BaseReq) {
            try {
                ApiEventDispatcher.onReq(req)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            } finally {
                // finish() sits in finally, so the activity closes whether dispatch succeeds or
                // throws.
                finish()
            }
        }

        override fun onResp(response: BaseResp) {
            try {
                ApiEventDispatcher.onResp(response)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            } finally {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api = WXAPIFactory.createWXAPI(this, AuthConfig.appId)
        api.handleIntent(intent, callback)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new intent rather than the one that
        // started the activity.
        setIntent(intent)
        api.handleIntent(intent, callback)
    }
}
