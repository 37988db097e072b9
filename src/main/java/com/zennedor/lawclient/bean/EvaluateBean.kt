/*
 * An evaluation with id, score, description and state, all strings.
 */
package com.zennedor.lawclient.bean

class EvaluateBean {
    var id: String? = null
    var score: String? = null
    var description: String? = null
    var state: String? = null
}
