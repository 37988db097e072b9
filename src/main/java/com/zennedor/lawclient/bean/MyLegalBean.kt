/*
 * Legal team entry: team name, cover, chatType and code.
 */
package com.zennedor.lawclient.bean

class MyLegalBean {
    var teamName: String? = null
    var cover: String? = null
    var chatType: String? = null
    var code: String? = null
}
