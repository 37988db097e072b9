// Stand-in for Xiaomi push's MiPushCommandMessage (com.xiaomi.mipush.sdk, not served): the result of a push command;
// the app only receives it in callbacks and reads nothing from it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
}
