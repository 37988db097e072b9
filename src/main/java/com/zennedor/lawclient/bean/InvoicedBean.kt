/*
 * Serializable payment record. isCheack is a non-null flag that defaults to false, unlike the
 * other fields, which are nullable.
 */
package com.zennedor.lawclient.bean

import java.io.Serializable
import java.math.BigDecimal

class InvoicedBean : Serializable {
    var id: String? = null
    var serName: String? = null
    var type: String? = null
    var createTime: String? = null
    var moneyId: String? = null
    var prove: String? = null
    var state: String? = null
    var payMoney: BigDecimal? = null
    var isCheack: Boolean = false
}
