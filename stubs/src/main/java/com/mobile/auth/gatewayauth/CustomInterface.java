// Stand-in for Aliyun number auth's CustomInterface (com.mobile.auth.gatewayauth, not served): a tap on a custom view
// of the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
