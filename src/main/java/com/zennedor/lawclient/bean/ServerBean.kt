/*
 * Serializable service contract record that combines contract fields, chat team fields, service
 * counts and prices. payMoney and every price are BigDecimal, so amounts keep exact decimals.
 * state, refundState and surplus are nullable Ints. workOrderList holds WorkBean work orders, and
 * typeArray holds a list of strings.
 */
package com.zennedor.lawclient.bean

import java.io.Serializable
import java.math.BigDecimal

class ServerBean : Serializable {
    var id: String? = null
    var number: String? = null
    var conName: String? = null
    var serName: String? = null
    var finalityTime: String? = null
    var contractType: String? = null
    var agencyPhone: String? = null
    var code: String? = null
    var chatType: String? = null
    var cover: String? = null
    var teamName: String? = null
    var linkPhone: String? = null
    var type: String? = null
    var serviceId: String? = null
    var contractId: String? = null
    var state: Int? = null
    var refundState: Int? = null
    var surplus: Int? = null
    var year: String? = null
    var callServ: Int? = null
    var lawsuitServ: Int? = null
    var riskServ: Int? = null
    var urgeServ: Int? = null
    var payMoney: BigDecimal? = null
    var price: BigDecimal? = null
    var priceCall: BigDecimal? = null
    var priceLawsuit: BigDecimal? = null
    var priceRisk: BigDecimal? = null
    var priceUrge: BigDecimal? = null
    var typeArray: List<String>? = null
    var workOrderList: List<WorkBean>? = null
}
