/*
 * Knowledge article detail whose affixList carries its AnnexBean attachments.
 */
package com.zennedor.lawclient.bean

class KnowLedgeInfoBean {
    var title: String? = null
    var createTime: String? = null
    var content: String? = null
    var view: Int? = null
    var affixList: List<AnnexBean>? = null
}
