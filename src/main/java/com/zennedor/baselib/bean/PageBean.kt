package com.zennedor.baselib.bean

/**
 * Paging fields of a paged answer.
 */
open class PageBean {
    var total: Int? = null
}
