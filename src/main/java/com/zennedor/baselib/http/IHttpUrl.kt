package com.zennedor.baselib.http

/**
 * Backend and image base URLs, set by BaseApp from the app's BaseConf.
 */
object IHttpUrl {
    var BASE_URL: String = ""
    var IMAGE_URL: String = ""
}
