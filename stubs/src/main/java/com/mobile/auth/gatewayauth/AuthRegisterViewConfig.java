// Stand-in for Aliyun number auth's AuthRegisterViewConfig (com.mobile.auth.gatewayauth, not served): a custom view
// that the auth page shows, with what a tap on it does. The stand-in's page has only a body, which holds all of them.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    final View view;
    final CustomInterface customInterface;

    private AuthRegisterViewConfig(View view, CustomInterface customInterface) {
        this.view = view;
        this.customInterface = customInterface;
    }

    public static class RootViewId {
        public static final int ROOT_VIEW_ID_BODY = 0;
    }

    public static class Builder {
        private View view;
        private CustomInterface customInterface;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(view, customInterface);
        }
    }
}
