// Stand-in for the ad SDK, which can't be had here: loads local ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Makes adCount local text ads with no network and never calls onError. The real SDK fetches
     * its ads remotely.
     */
    public void loadInteractionExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.adCount; i++) {
                    TextView view = new TextView(context);
                    view.setText("Ad");
                    ads.add(new TTNativeExpressAd(view));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }
}
