// Stand-in for Huawei HMS's ActivityMgr (com.huawei.hms.support.common, not served): HMS push is given the
// application at start; there is no HMS push service here, so it only keeps it.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    private Application application;

    public void init(Application application) {
        this.application = application;
    }
}
