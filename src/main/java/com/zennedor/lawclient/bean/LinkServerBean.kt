/*
 * Pairs a city with a serviceId, both nullable strings.
 */
package com.zennedor.lawclient.bean

class LinkServerBean {
    var city: String? = null
    var serviceId: String? = null
}
