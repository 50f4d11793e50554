/*
 * Shows one in-app ad full screen. On create it reports event 0 and reads the ad bean stored under
 * key 1 in GloConstants; if there is none, the activity finishes at once. The image comes from a
 * finished GIF on disk when one exists, and from the ad's resource URL otherwise. A one-second
 * timer counts the close button down and then lets it end the activity, while the back key is
 * swallowed. Tapping the image opens, installs or downloads the advertised app. Closing posts
 * "adclose" on the default EventBus.
 */
package com.calvalix.ratel.va.container.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lody.virtual.helper.utils.FileUtils;
import com.calvalix.ratel.va.container.AdBean;
import com.calvalix.ratel.va.container.GloConstants;
import com.calvalix.ratel.va.container.VApp;
import com.calvalix.ratel.va.container.utils.LogUtils;
import com.calvalix.ratel.va.container.utils.ReportUtils;
import com.zhangyu.adexample.utils.PackageUtils;

import io.virtualapp.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/***
 * 站内广告详情页
 */
public class AdActivity extends AppCompatActivity {

    private ImageView imageView;
    private LinearLayout preLayout;
    private Button close;
    /**
     * Seconds left before the close button works; only the timer tick lowers it, on the UI thread.
     */
    private int time=4;
    private Timer timer;
    private AdBean bean;
    /**
     * Set after the first download request and never cleared here, so later taps on the image
     * neither start another download nor report again while this activity lives.
     */
    private boolean isDownloading=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        try{
            // Reporting failures are caught so they can never stop the ad from showing.
            ReportUtils.reportData(0);
        }catch (Exception e){
            e.printStackTrace();
        }


        //显示当前的广告
        bean=GloConstants.getAdBean(1);

        // Returning here skips initView, so timer stays null; that is why onDestroy checks it
        // before cancelling.
        if(bean==null){
            LogUtils.d("广告数据为空");
            finish();
            return;
        }else{
            LogUtils.d("广告数据为"+bean.toString() );
        }
        // An exception during view setup is only logged, and the activity stays open with whatever
        // was set up before it.
        try {
            initView();
        }catch (Exception e){
            LogUtils.e("错误日志"+e);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread from posting more ticks to a destroyed activity.
        if(timer!=null){
            timer.cancel();
        }
        // Listeners on the default EventBus get the plain string "adclose" as the close signal.
        EventBus.getDefault().post("adclose");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means only the close button or the top bar can dismiss the ad.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        imageView=findViewById(R.id.ad_icon);
        preLayout=findViewById(R.id.ad_topbar_back);
        close=findViewById(R.id.ad_topbar_back_close);

        //计时
        timer=new Timer();
        // Ticks run on the Timer's own thread, so the button update is posted through
        // runOnUiThread.
        TimerTask task=new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Worked example: time starts at 4 and the first tick is immediate, so the
                        // button shows 3, 2, 1 and 0 at about 0, 1, 2 and 3 s. From the fifth
                        // tick, at about 4 s, it shows X and gets the closing listener, which is
                        // attached again on every later tick.
                        if(time>0){
                            time=time-1;
                            close.setText(time+"");
                        }else{
                            close.setText("X");
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    timer.cancel();
                                    finish();
                                }
                            });
                        }
                    }
                });
            }
        };
        // A zero delay fires the first tick right away, and the period of 1000 ms paces the
        // countdown.
        timer.schedule(task,0,1000);

        // The top bar closes the ad at once, without waiting for the countdown.
        preLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //加载图片
        File tabFile=new File(FileUtils.downloadAdPath+bean.getAdid() + "finished.gif");
        // The cached GIF is expected at downloadAdPath + adid + "finished.gif" and is loaded as a
        // GIF with source disk caching; without it the image is loaded from resurl.
        if(tabFile.exists()){
            Glide.with(this).load(tabFile).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }else {
            Glide.with(this).load(bean.getResurl()).into(imageView);
        }


        //简单逻辑 如果下载来了就展示下载的apk 如果用户本机的App已经安装就打开，否则就联网下载
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("点击了下载安装"+bean.getPackagename()+bean.getDownloadurl());
                //如果安装了就打开
                if(PackageUtils.checkAppInstalled(AdActivity.this,bean.getPackagename())){
                    Intent intent=getPackageManager().getLaunchIntentForPackage(bean.getPackagename());
                    startActivity(intent);
                }else{
                    //没有安装就查看有没有下载
                    File f=new File(FileUtils.downloadApkPath+bean.getPackagename()+".apk");
                    //已经下载来了，就直接安装
                    if(f.exists()){
                        PackageUtils.installApk(VApp.getApp(),f);
                    }else{
                        //如果没有下载就下载
                        if(!isDownloading){
                            //已经点击了下载
                            try{
                                ReportUtils.reportData(1);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            Toast.makeText(AdActivity.this,"正在下载",Toast.LENGTH_SHORT).show();
                            // The adid must parse as an int; if it doesn't, the exception is
                            // thrown before isDownloading is set, so the next tap tries again.
                            PackageUtils.download(bean.getDownloadurl(), Integer.parseInt(bean.getAdid()),bean.getPackagename());
                            isDownloading=true;
                        }
                    }
                }
            }
        });
    }
}
