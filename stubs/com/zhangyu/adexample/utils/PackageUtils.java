// Stand-in for outside code that can't be had here.
package com.zhangyu.adexample.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lody.virtual.helper.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class PackageUtils {

    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive"));
    }

    public static void download(final String url, final int id, final String packageName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(FileUtils.downloadApkPath + id + ".part");
                part.getParentFile().mkdirs();
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    out.close();
                    part.renameTo(new File(FileUtils.downloadApkPath + packageName + ".apk"));
                } catch (Exception e) {
                    LogUtils.d("PackageUtils", "download failed: " + e);
                    part.delete();
                }
            }
        }).start();
    }
}
