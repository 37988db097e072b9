/*
 * Knowledge entry whose strings all default to empty; only view is nullable, so an absent count
 * stays null rather than zero.
 */
package com.zennedor.lawclient.bean

class KnowLedgeBean {

    var id: String = ""
    var number: String = ""
    var title: String = ""
    var content: String = ""
    var tree1Id: String = ""
    var tree2Id: String = ""
    var history: String = ""
    var createTime: String = ""
    var state: String = ""
    var view: Int? = null
    var treeName: String = ""
    var flowState: String = ""
}
