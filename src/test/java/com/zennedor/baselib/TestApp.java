/*
 * Concrete application for the base library's Robolectric tests: initApp does nothing, both URL
 * methods return a localhost address, and each name, key and ID method returns "test".
 */
package com.zennedor.baselib;

/** The library's application as an app configures it, for the library's own tests. */
public class TestApp extends BaseApp {
    @Override public void initApp() {}
    @Override public String basePath() { return "http://localhost/"; }
    @Override public String baseImgUrl() { return "http://localhost/"; }
    @Override public String appName() { return "test"; }
    @Override public String comName() { return "test"; }
    @Override public String umengKey() { return "test"; }
    @Override public String wechatID() { return "test"; }
    @Override public String wechatSEC() { return "test"; }
    @Override public String qqID() { return "test"; }
    @Override public String qqKey() { return "test"; }
}
