/*
 * Plain holder of a record whose fifteen fields are all mutable nullable strings defaulting to
 * null, so any field may be absent.
 */
package com.zennedor.fglawstaff.entity

class IMPicBean {
    var attach: String?=null
    var bodyJson: String?=null
    var contractId: String?=null
    var createTime: String?=null
    var ext: String?=null
    var fkId: String?=null
    var id: String?=null
    var msgId: String?=null
    var receiveId: String?=null
    var sceneType: String?=null
    var sendHead: String?=null
    var sendId: String?=null
    var sendName: String?=null
    var sendTime: String?=null
    var type: String?=null
}
