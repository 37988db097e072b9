// Stand-in for NetEase IM's Xiaomi mix-push receiver (com.netease.nimlib.sdk.mixpush, not served): the Xiaomi push
// receiver that an app extends; with no push server here it adds nothing to Xiaomi's callbacks.
package com.netease.nimlib.sdk.mixpush;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushMessageReceiver extends PushMessageReceiver {
}
