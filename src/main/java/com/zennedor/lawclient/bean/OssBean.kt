/*
 * Credential block whose SerializedName annotations map capitalized JSON keys, such as
 * AccessKeyId, onto camel-case properties; all start null.
 */
package com.zennedor.lawclient.bean

import com.google.gson.annotations.SerializedName

class OssBean {
    @SerializedName("AccessKeyId")
    var accessKeyId: String? = null
    @SerializedName("AccessKeySecret")
    var accessKeySecret: String? = null
    @SerializedName("Expiration")
    var expiration: String? = null
    @SerializedName("SecurityToken")
    var securityToken: String? = null
}
