// Stand-in for the vivo ad SDK's rewarded video ad.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private static final String TAG = "UnifiedVivoRewardVideoAd";
    public static int price;
    private final Activity activity;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean destroyed;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        Log.d(TAG, "loadAd");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (activity == null) {
                listener.onAdFailed(new VivoAdError());
            } else {
                listener.onAdReady();
            }
        });
    }

    /**
     * Fires show, video start, completion, reward and close at once and ignores its activity,
     * whereas the real SDK plays a video and reports these as playback happens.
     */
    public void showAd(Activity activity) {
        listener.onAdShow();
        mediaListener.onVideoStart();
        mediaListener.onVideoCompletion();
        listener.onRewardVerify();
        listener.onAdClose();
    }

    public int getPrice() {
        return price;
    }

    public void sendWinNotification(int price) {
        Log.d(TAG, "sendWinNotification " + price);
    }

    public void sendLossNotification(int reason, int winPrice) {
        Log.d(TAG, "sendLossNotification " + reason + " " + winPrice);
    }

    public void destroy() {
        destroyed = true;
    }
}
