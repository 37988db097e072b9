/*
 * Holds team, contract and user strings, each defaulting to empty rather than null.
 */
package com.zennedor.lawclient.bean

class FawuInfoBean {
    var teamId: String = ""
    var contractId: String = ""
    var userId: String = ""
    var account: String = ""
    var nickname: String = ""
    var userType: String = ""
    var position: String = ""
}
