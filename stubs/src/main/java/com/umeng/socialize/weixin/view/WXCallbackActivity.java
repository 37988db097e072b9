// Stand-in for Umeng share (com.umeng.socialize.weixin.view.WXCallbackActivity), which no registry
// serves.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat returns to after a share or login. WeChat is not on this device, so nothing
 * comes back through it: it closes at once.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
