/*
 * Navigation info: button, price as text, cover, nickname, content.
 */
package com.zennedor.lawclient.bean

class NavigationInfoBean {
    var button: String? = null
    var price: String? = null
    var cover: String? = null
    var nickname: String? = null
    var content: String? = null
}
