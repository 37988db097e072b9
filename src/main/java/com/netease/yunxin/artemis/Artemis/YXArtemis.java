/*
 * Starts an SDK singleton: the first startWithAppKey call builds the instance, whose constructor
 * initializes the module manager, the task scheduler and the module initializer with the
 * application context, starts the scheduler and copies the settings into ArtemisConfig. The call
 * then stores the key and server strings, turning null into an empty string. Later calls do
 * nothing, so their arguments are ignored.
 */
package com.netease.yunxin.artemis.Artemis;

import task.AMTaskScheduler;

import android.content.Context;

import manager.AMModuleManager;

import config.ArtemisConfig;

import config.ModuleInitializer;

public class YXArtemis {

    // 该类是SDK对外提供的接口
    // 构造函数为私有，初始化过程中调用各模块的初始化方法
    // 因此，目前只能提供一个单例的API

    public static synchronized void startWithAppKey(Context context, String appkey,
                                                    String serverAddress, String nosAppkey,
                                                    String domain, String server,
                                                    boolean verbose) {
        if (artemis == null) {
            artemis = new YXArtemis(context);
            // These fields are set only after the constructor has returned, so module init and the
            // started scheduler run before appKey and the server values are stored.
            ArtemisConfig.appKey = appkey  == null ? "" : appkey;
            ArtemisConfig.serverAddress = serverAddress == null ? "" : serverAddress;
            ArtemisConfig.nosAppKey = nosAppkey == null ? "" : nosAppkey;
            ArtemisConfig.domain = domain == null ? "" : domain;
            ArtemisConfig.server = server == null ? "" : server;
            ArtemisConfig.verbose = verbose;
        }
    }

    private YXArtemis(Context context) {
        // The application context outlives any activity passed in, so the singleton keeps no
        // activity alive.
        Context mContext = context.getApplicationContext();

        AMModuleManager mm = AMModuleManager.getInstance();
        mm.init(mContext);

        AMTaskScheduler ts = AMTaskScheduler.getInstance();
        ts.init(mContext);

        ModuleInitializer.getInstance().init(mContext);

        // The scheduler starts only after every module has been initialized.
        AMTaskScheduler.getInstance().start();

        ArtemisConfig.settings = AMModuleManager.getInstance().getSettings();
    }

    private static YXArtemis artemis = null;

    static {
        // Loads the native library when the class is first used, before any instance is built.
        System.loadLibrary("artemis");
    }
}
