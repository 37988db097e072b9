package com.zennedor.baselib.http

/**
 * Request failures: v1 is the text looked for in the exception, v2 the message shown for it.
 */
enum class HttpConstants(val v1: String, val v2: String) {
    FAIL_TIMEOUT("SocketTimeoutException", "网络连接超时，请检查网络后重试"),
    FAIL_JSON_PARSE_ERROR("JsonSyntaxException", "数据解析失败"),
    FAIL_400("HTTP 400", "请求参数错误"),
    FAIL_404("HTTP 404", "请求的地址不存在"),
    FAIL_401("HTTP 401", "登录已过期，请重新登录"),
    FAIL_441("HTTP 441", "登录已失效，请重新登录"),
    FAIL_411("HTTP 411", "请求缺少长度信息"),
    FAIL_413("HTTP 413", "上传的内容过大"),
    FAIL_500("HTTP 500", "服务器内部错误"),
    FAIL_502("HTTP 502", "服务器连接失败"),
    FAIL_504("HTTP 504", "服务器响应超时"),
    FAIL_TIMEOUT2("InterruptedIOException", "请求超时，请稍后重试"),
    FAIL_UNKNOWN_HOST("UnknownHostException", "网络不可用，请检查网络连接"),
    FAIL("", "请求失败，请稍后重试")
}
