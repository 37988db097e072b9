package com.zennedor.baselib.update.update_app

/**
 * The answer of the version check: update is "Yes" when a newer package exists; constraint means
 * it must be installed.
 */
class UpdateAppBean {
    var update: String? = null
    var new_version: String? = null
    var apk_file_url: String? = null
    var update_log: String? = null
    var constraint: Boolean = false
}
