package com.netease.yunxin.artemis;

public final class R {

    private R() {

    }
}
