package com.zennedor.lawclient.bean

/**
 * The server extension of a legal team (Team.getExtServer JSON): its contract and the support phone.
 */
class ExtBean {
    var contractId: String? = null
    var supportPhone: String? = null
}
