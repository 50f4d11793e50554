/*
 * Hosts an interstitial express ad. It builds an ad loader through TTAdManagerHolder, requests one
 * ad on create and again on every restart, and shows a background image with a back button that
 * finishes the activity. A loaded ad gets its listeners, is rendered, and is shown only after
 * rendering succeeds; dismissing the ad finishes the activity. On destroy it posts "insertadclose"
 * on the default EventBus.
 */
package com.calvalix.ratel.va.container.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calvalix.ratel.va.container.toutiao.config.TTAdManagerHolder;
import com.zhangyu.adexample.utils.LogUtils;

import io.virtualapp.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InsetActivity extends AppCompatActivity {

    private ImageView  imageView,bg;
    /**
     * Created in onCreate before the first loadInsert call, which depends on it; onRestart reuses
     * it.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds the most recently loaded ad; each successful load replaces it, and the render and show
     * callbacks go through this field.
     */
    private TTNativeExpressAd mTTInterstitialExpressAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitya_insert);
        // Must run before loadInsert, because the request is sent through mTTAdNative.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //正常开展广告
        loadInsert();

        imageView=findViewById(R.id.pre_back);
        bg=findViewById(R.id.insert_bg);
        Glide.with(this).load(R.drawable.insert_bg).into(bg);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post("insertadclose");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the background sends a fresh ad request, so the ad can appear again.
        loadInsert();
    }

    private void loadInsert(){
        // Asks for a single ad with deep links allowed and an accepted express view size of 350 by
        // 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_INSERT_AD_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350,0)
                .build();

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.d("插屏广告","错误码："+code+"    "+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                LogUtils.d("插屏广告","加载成功");
                // A null or empty result ends quietly, leaving only the background and the back
                // button.
                if(list==null || list.size()==0){
                    return;
                }
                // Only the first ad is used, matching the count of 1 requested.
                mTTInterstitialExpressAd=list.get(0);
                // The slide interval is 30 * 1000 = 30000 ms.
                mTTInterstitialExpressAd.setSlideIntervalTime(30 * 1000);
                mTTInterstitialExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        //广告被点击
                        LogUtils.d("插屏广告","点击");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        //广告展示
                        LogUtils.d("插屏广告","展示");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        //广告渲染失败
                        LogUtils.d("插屏广告","render失败");
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        //广告渲染成功
                        LogUtils.d("插屏广告","render成功");
                        // The ad is shown only after a successful render; a render failure is just
                        // logged and the activity stays open.
                        mTTInterstitialExpressAd.showInteractionExpressAd(InsetActivity.this);
                    }

                    /**
                     * 插全屏广告关闭回调
                     */
                    @Override
                    public void onAdDismiss() {
                        LogUtils.d("插屏广告","消失");
                        // Finishing on dismiss leads to onDestroy, which posts the close event.
                        finish();
                    }
                });
                // Listeners are set before rendering starts, so that the render success or failure
                // callback is not missed.
                mTTInterstitialExpressAd.render();
            }
        });
    }
}
