/*
 * Holds the app-wide settings for the ad and analytics setup: the app and ad slot IDs, the package
 * name, the address where in-app ad events are reported, and feature flags. Every field is final
 * except REPORT_URL, which other code can reassign at runtime.
 */
package com.calvalix.ratel.va.container.toutiao;

public class Constants {
    public static final String APP_ID = "YOUR_PANGLE_APP_ID";
    public static final String UMENG_ID="YOUR_UMENG_APP_KEY";//友盟

    public static final String APP_PACKAGE_NAME = "com.xinzhuan.adt.wzwxhl";

    // 穿山甲的信息流是否自渲染
    public static final boolean INFO_STREAM_IS_ZIXUANRAN = false;

    public static final String SPLASH_AD_ID = "YOUR_SPLASH_AD_ID";

    public static final String REWARD_AD_ID = "YOUR_REWARD_AD_ID";

    public static final String INFO_STREAM_AD_ID = "YOUR_INFO_STREAM_AD_ID";

    public static final String ZHANGYU_ID="YOUR_ZHANGYU_ID";//掌娱id

    //站内广告事件的上报地址
    public static String REPORT_URL = "http://localhost:8080/report";

    //是否初始化浮标 true为初始化 false为不初始化  默认false
    public static final boolean NeedInitFoloatView = false;
}
