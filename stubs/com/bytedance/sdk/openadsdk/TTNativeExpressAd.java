// Stand-in for the ad SDK, which can't be had here: shows an ad as a plain dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String message, int code);
        void onRenderSuccess(View view, float width, float height);
        void onAdDismiss();
    }

    private final TextView view;
    private AdInteractionListener listener;

    TTNativeExpressAd(TextView view) {
        this.view = view;
    }

    /**
     * Ignored here. The real SDK rotates carousel ads at this interval.
     */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Reports success at once with a zero size. The real SDK renders the ad first.
     */
    public void render() {
        listener.onRenderSuccess(view, 0, 0);
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdDismiss();
            }
        });
        dialog.show();
        listener.onAdShow(view, 1);
    }
}
