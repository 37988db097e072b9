// Stand-in for Aliyun number auth's PnsReporter (com.mobile.auth.gatewayauth, not served): switches the helper's log.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    boolean loggerEnabled;

    public void setLoggerEnable(boolean enable) {
        loggerEnabled = enable;
    }
}
