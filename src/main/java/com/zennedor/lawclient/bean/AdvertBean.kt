/*
 * Advert fields as deserialized: cover, its coverType, type and content.
 */
package com.zennedor.lawclient.bean

class AdvertBean {
    var coverType: String? = null
    var cover: String? = null
    var type: String? = null
    var content: String? = null
}
