// Stand-in for Xiaomi push's MiPushMessage (com.xiaomi.mipush.sdk, not served): a push message; the app only
// receives it in callbacks and reads nothing from it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
}
