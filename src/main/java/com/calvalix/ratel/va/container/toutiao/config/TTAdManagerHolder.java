/*
 * Builds one TTAdManager when the class loads and returns that same instance to every caller of
 * get.
 */
package com.calvalix.ratel.va.container.toutiao.config;

import com.bytedance.sdk.openadsdk.TTAdManager;

/***
 * 应用唯一的穿山甲广告管理
 */
public class TTAdManagerHolder {

    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager get() {
        return manager;
    }
}
