/*
 * Message record; NoticeDetailActivity reads its title, createTime and content. unreadNum and
 * notice are nullable Ints.
 */
package com.zennedor.lawclient.bean

class MsgBean {
    var id: String? = null
    var title: String? = null
    var cover: String? = null
    var content: String? = null
    var createTime: String? = null
    var phase: String? = null
    var params: String? = null
    var type: String? = null
    var unreadNum: Int? = null
    var notice: Int? = null
}
