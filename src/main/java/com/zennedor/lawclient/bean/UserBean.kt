/*
 * User profile fields: account, userType, nickname, head image, sex, birthday, position, and both
 * id and userId.
 */
package com.zennedor.lawclient.bean

class UserBean {
    var id: String? = null
    var account: String? = null
    var userType: String? = null
    var nickname: String? = null
    var headImg: String? = null
    var sex: String? = null
    var birthday: String? = null
    var position: String? = null
    var userId: String? = null
}
