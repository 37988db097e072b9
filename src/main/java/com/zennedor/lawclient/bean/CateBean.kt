/*
 * Category node; treeInfoVoList nests child categories of the same type, forming a tree.
 */
package com.zennedor.lawclient.bean

class CateBean {
    var id: String? = null
    var name: String? = null
    var imgLocal: Int? = null
    var nickname: String? = null
    var icon: String? = null
    var linkServJson: String? = null
    var treeInfoVoList: List<CateBean>? = null
}
