/*
 * Generic page holder that adds nullable record lists and a page count to PageBean.
 */
package com.zennedor.lawclient.bean

import com.zennedor.baselib.bean.PageBean

class BaseBean<T> : PageBean() {
    var records: List<T>? = null
    var pages: Int? = null
    var list: List<T>? = null
}
