// Stand-in for outside code that can't be had here.
package com.zhangyu.adexample.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
