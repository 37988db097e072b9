/*
 * One chat record with sender head and name, creation time, type, body and attach.
 */
package com.zennedor.lawclient.bean

class ChatRecordBean {
    var id: String? = null
    var sendHead: String? = null
    var sendName: String? = null
    var createTime: String? = null
    var type: String? = null
    var bodyJson: String? = null
    var attach: String? = null
}
