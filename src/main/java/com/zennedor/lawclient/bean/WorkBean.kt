/*
 * Serializable work order: tree name, estimated, finish and creation times, remark and contract
 * link. It also holds urgentMoney as BigDecimal with its urgentMoneyId, a nullable Int state and
 * AnnexBean attachments.
 */
package com.zennedor.lawclient.bean

import java.io.Serializable
import java.math.BigDecimal

class WorkBean : Serializable {
    var id: String? = null
    var treeName: String? = null
    var estimateTime: String? = null
    var finishTime: String? = null
    var createTime: String? = null
    var remark: String? = null
    var contractId: String? = null
    var serName: String? = null
    var urgentMoneyId: String? = null
    var state: Int? = null
    var urgentMoney: BigDecimal? = null
    var affixList: List<AnnexBean>? = null
}
