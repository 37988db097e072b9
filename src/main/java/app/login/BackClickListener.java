/*
 * Handles a back tap in PrivacyActivity: it steps back through the WebView history while there is
 * any, and closes the activity once none is left.
 */
package app.login;

import android.view.View;

import com.example.cfYun.operator_mut.PrivacyActivity;

public class BackClickListener implements View.OnClickListener {
    public final PrivacyActivity activity;
    
    public BackClickListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
