/*
 * Holds eight statistics fields as nullable strings, all null until assigned.
 */
package com.zennedor.lawclient.bean

class ServerStatisticsBean {

    var lsjz: String? = null
    var lsh: String? = null
    var lssm: String? = null
    var ajwt: String? = null
    var zxcs: String? = null
    var htsh: String? = null
    var htdz: String? = null
    var ssz: String? = null
}
