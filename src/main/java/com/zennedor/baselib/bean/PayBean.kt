package com.zennedor.baselib.bean

/**
 * WeChat pay parameters handed out by the backend.
 */
class PayBean {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}
