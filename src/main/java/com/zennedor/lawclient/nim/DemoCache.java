package com.zennedor.lawclient.nim;

/**
 * The IM account of the logged-in user, kept for the session.
 */
public class DemoCache {

    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
