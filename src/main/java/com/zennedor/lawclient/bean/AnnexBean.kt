/*
 * A serializable attachment record: display name, size and address.
 */
package com.zennedor.lawclient.bean

import java.io.Serializable

class AnnexBean : Serializable {
    var nickname: String? = null
    var size: String? = null
    var address: String? = null
}
