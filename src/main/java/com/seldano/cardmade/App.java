/*
 * Starts the Bmob client once per process, before any activity runs a BmobQuery.
 */
package com.seldano.cardmade;

import android.app.Application;

import cn.bmob.v3.Bmob;

/**
 * 应用入口：在第一次查询之前初始化 Bmob。
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");
    }
}
