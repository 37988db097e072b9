package com.zennedor.fglawstaff.entity

/**
 * One row of the chat image record: the image messages it groups.
 */
class IMPicObjBean {
    var pictureList: List<IMPicBean>? = null
}
