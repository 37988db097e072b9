/*
 * Groups a nullable list of ChatRecordBean entries with a site string.
 */
package com.zennedor.lawclient.bean

class ChatRecord {

    var site: String? = null
    var list: List<ChatRecordBean>? = null
}
