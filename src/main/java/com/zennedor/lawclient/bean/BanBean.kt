/*
 * Banner record holding a cover, a type and content.
 */
package com.zennedor.lawclient.bean

class BanBean {
    var cover: String? = null
    var type: String? = null
    var content: String? = null
}
