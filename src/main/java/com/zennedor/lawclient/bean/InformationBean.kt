/*
 * Article record with title, time, content, cover and type, the realView and fakeView counts, and
 * a nullable collectState flag.
 */
package com.zennedor.lawclient.bean

class InformationBean {
    var id: String? = null
    var title: String? = null
    var createTime: String? = null
    var content: String? = null
    var cover: String? = null
    var type: String? = null
    var realView: Int? = null
    var fakeView: Int? = null
    var collectState: Boolean? = null
}
