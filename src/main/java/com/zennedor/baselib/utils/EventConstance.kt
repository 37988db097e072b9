/*
 * Holds a compile-time string constant shared as an action key.
 */
package com.zennedor.baselib.utils

object EventConstance {
    const val ACTION_UPDATE_VERIFY_CODE="action_update_verify_code"
}
