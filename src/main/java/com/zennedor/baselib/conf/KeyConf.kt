package com.zennedor.baselib.conf

/**
 * Names and keys copied from BaseConf when the app starts.
 */
object KeyConf {
    var appName: String = ""
    var comName: String = ""
    var umengKey: String = ""
}
