/*
 * Reports an event for the ad in slot 1 by sending a GET request to REPORT_URL, for example
 * REPORT_URL?adid=7&type=0.
 */
package com.calvalix.ratel.va.container.utils;

import com.calvalix.ratel.va.container.GloConstants;
import com.calvalix.ratel.va.container.toutiao.Constants;

import java.net.URL;

/***
 * 上报当前站内广告的事件：0 展示，1 点击下载
 */
public class ReportUtils {

    public static void reportData(final int type) {
        // The ad id is read on the caller's thread before the worker starts. If slot 1 holds no
        // ad, the exception reaches the caller.
        final String adid = GloConstants.getAdBean(1).getAdid();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the request matters: the response is opened and closed without being
                    // read. Failures are only logged.
                    new URL(Constants.REPORT_URL + "?adid=" + adid + "&type=" + type).openStream().close();
                } catch (Exception e) {
                    LogUtils.e("上报失败" + e);
                }
            }
        }).start();
    }
}
