/*
 * Serializable party record: name, phone, type, idno, industry, legalPerson and business, all
 * nullable strings.
 */
package com.zennedor.lawclient.bean

import java.io.Serializable

class ServerObjBean : Serializable {
    var id: String? = null
    var nickname: String? = null
    var linkPhone: String? = null
    var type: String? = null
    var idno: String? = null
    var industry: String? = null
    var legalPerson: String? = null
    var business: String? = null
}
