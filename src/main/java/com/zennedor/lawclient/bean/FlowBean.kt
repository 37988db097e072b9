/*
 * Mutable record, every field starting null, pairing payment fields with a remark and AnnexBean
 * attachments.
 */
package com.zennedor.lawclient.bean

import java.math.BigDecimal

class FlowBean {

    var id: String? = null
    var createTime: String? = null
    var title: String? = null
    var workId: String? = null
    var staffId: String? = null
    var type: String? = null
    var userFind: String? = null
    /**
     * BigDecimal keeps the amount exact, without floating-point rounding.
     */
    var payMoney: BigDecimal? = null
    var payWay: String? = null
    var payState: Int? = null
    var moneyId: String? = null
    var remark: String? = null
    var affixList: List<AnnexBean>? = null

}
