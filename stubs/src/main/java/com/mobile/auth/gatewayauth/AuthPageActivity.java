// Part of the Aliyun number auth stand-in (com.mobile.auth.gatewayauth, not served): the one-key login page, a plain
// screen with the masked SIM number, the login button and the custom views the app added (each tagged with the id it
// was added under, e.g. "switch_acc_tv").
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * Builds the login page from the current helper, closing without a helper or SIM number; it masks
 * numbers of seven or more characters to their first three and last four, moves each custom view
 * into its body, and tells the helper of showing, back and closing.
 */
public class AuthPageActivity extends Activity {
    private PhoneNumberAuthHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = PhoneNumberAuthHelper.current();
        String number = PhoneNumberAuthHelper.simNumber();
        if (helper == null || number == null) {
            finish();
            return;
        }
        RelativeLayout body = new RelativeLayout(this);
        body.setBackgroundColor(Color.WHITE);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView numberView = new TextView(this);
        numberView.setTextSize(24);
        numberView.setTextColor(Color.BLACK);
        numberView.setText(number.length() >= 7
                ? number.substring(0, 3) + "****" + number.substring(number.length() - 4) : number);
        column.addView(numberView);
        Button login = new Button(this);
        login.setText("本机号码一键登录");
        login.setOnClickListener(v -> helper.onLoginClicked());
        column.addView(login);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = (int) (160 * getResources().getDisplayMetrics().density);
        body.addView(column, params);
        for (Map.Entry<String, AuthRegisterViewConfig> entry : helper.viewConfigs.entrySet()) {
            AuthRegisterViewConfig config = entry.getValue();
            View view = config.view;
            if (view == null) continue;
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            view.setTag(entry.getKey());
            if (config.customInterface != null) view.setOnClickListener(v -> config.customInterface.onClick(this));
            body.addView(view);
        }
        setContentView(body);
        helper.onPageShown(this);
    }

    @Override
    public void onBackPressed() {
        helper.onPageCancelled();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (helper != null) helper.onPageClosed(this);
    }
}
