/*
 * A serializable record with a BigDecimal price and fakeSales and realSales counts. It also holds
 * the nullable Int fields urgeServ, callServ, riskServ and lawsuitServ.
 */
package com.zennedor.lawclient.bean

import java.io.Serializable
import java.math.BigDecimal

class ContractBean : Serializable {
    var id: String? = null
    var nickname: String? = null
    var cover: String? = null
    var linkPhone: String? = null
    var type: String? = null
    var serName: String? = null
    var serviceId: String? = null
    var price: BigDecimal? = null
    var fakeSales: Int? = null
    var realSales: Int? = null
    var urgeServ: Int? = null
    var callServ: Int? = null
    var riskServ: Int? = null
    var lawsuitServ: Int? = null

    /**
     * Returns the nickname, or an empty string when it is null, so any view that renders the bean
     * through toString shows the name.
     */
    override fun toString(): String = nickname ?: ""
}
