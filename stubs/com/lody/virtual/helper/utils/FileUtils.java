// Stand-in for outside code that can't be had here.
package com.lody.virtual.helper.utils;

import android.os.Environment;

public class FileUtils {

    public static final String downloadAdPath = Environment.getExternalStorageDirectory() + "/download/ad/";

    public static final String downloadApkPath = Environment.getExternalStorageDirectory() + "/download/apk/";
}
