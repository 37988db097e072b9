/*
 * Wraps a single nullable codeValue string.
 */
package com.zennedor.lawclient.bean

class SysBean {
    var codeValue: String? = null
}
