/*
 * Extends NIM's MiPushMessageReceiver and overrides each Xiaomi push callback with an empty body.
 * Registration results, notifications, pass-through messages, permission requests and command
 * results arrive here and are dropped.
 */
package com.zennedor.lawclient.server

import android.content.Context

import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage

class XiaomiPushMessageReceiver : MiPushMessageReceiver() {

    /**
     * There is no super call, so the base class's handling of the registration result does not
     * run.
     */
    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {

    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
    }

    override fun onRequirePermissions(context: Context?, permissions: Array<out String>?) {
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
    }

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
    }
}
