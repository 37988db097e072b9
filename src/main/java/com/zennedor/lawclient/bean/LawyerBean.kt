/*
 * Lawyer profile: head image, name, year, practice, adept, intro and awards. It also has account
 * fields, the realView and fakeView counts and a nullable collectState.
 */
package com.zennedor.lawclient.bean

class LawyerBean {
    var id: String? = null
    var headImg: String? = null
    var nickname: String? = null
    var year: String? = null
    var practice: String? = null
    var adept: String? = null
    var intro: String? = null
    var awards: String? = null
    var serviceId: String? = null
    var userType: String? = null
    var account: String? = null
    var realView: Int? = null
    var fakeView: Int? = null
    var collectState: Boolean? = null
}
