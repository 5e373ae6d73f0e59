package cn.selrora.tracker.wxapi

import cn.selrora.thirdparty.wechat.WeChatEntryActivity

/**
 * The WeChat callback screen, under the name WeChat looks up: `<package>.wxapi.WXEntryActivity`.
 */
class WXEntryActivity : WeChatEntryActivity()
