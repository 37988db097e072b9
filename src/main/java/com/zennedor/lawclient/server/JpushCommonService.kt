/*
 * Subclasses the JPush common service and adds nothing, so it keeps all inherited behaviour.
 */
package com.zennedor.lawclient.server

import cn.jpush.android.service.JCommonService

class JpushCommonService : JCommonService() {
}
