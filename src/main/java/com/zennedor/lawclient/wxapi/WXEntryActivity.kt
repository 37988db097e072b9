/*
 * Activity that receives WeChat callbacks, with all behaviour inherited.
 */
package com.zennedor.lawclient.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
}
