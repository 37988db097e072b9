package com.zennedor.lawclient.bean

/**
 * Holds key, secret, expiration and token; each stays null until set.
 */
class OssBean {
    var AccessKeyId: String? = null
    var AccessKeySecret: String? = null
    var Expiration: String? = null
    var SecurityToken: String? = null
}
