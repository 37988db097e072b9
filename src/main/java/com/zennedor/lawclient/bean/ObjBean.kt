/*
 * Catch-all response payload: a given JSON reply fills whichever lists, counts, user groups, token
 * or credential block it carries, and every other field stays null.
 */
package com.zennedor.lawclient.bean

import com.google.gson.annotations.SerializedName
import com.zennedor.baselib.bean.AreaBean

class ObjBean {
    var workOrderList: List<WorkBean>? = null
    var consultSortList: List<CateBean>? = null
    var staffList: List<LawyerBean>? = null
    var subareaList: List<AreaBean>? = null
    var bannerList: List<BanBean>? = null
    /**
     * The counts are Int? so a missing key stays null instead of reading as zero.
     */
    var unreadNum: Int? = null
    var workOrderNum: Int? = null
    var contractNum: Int? = null


    var account: UserBean? = null
    var entity: UserBean? = null
    var groupLeaderList: ArrayList<UserBean>? = null
    var groupLegalList: ArrayList<UserBean>? = null
    var groupUserList: ArrayList<UserBean>? = null

    var type: String? = null
    var token: String? = null
    var typeArray: List<String>? = null


    var contractVersionsList: List<ContractBean>? = null
    var valid: Int? = null
    var past: Int? = null

    /**
     * Maps the capitalized JSON key Credentials onto the lowercase Kotlin property.
     */
    @SerializedName("Credentials")
    var credentials: OssBean? = null
}
