/*
 * Wraps one vivo reward video ad for a Unity game: load() builds and requests the ad, the SDK
 * listener moves adStatus through NONE, LOADING and READY, and show() plays it on the UI thread.
 * adStatus is the shared state that gates each step: load only starts from NONE, show only plays
 * from READY, and closing the ad resets to NONE and loads the next one. When the ad is ready, its
 * price is reported as a bid win or loss against floorPrice, and a verified reward is forwarded to
 * Unity.
 */
package com.lanveza.vivogamesdklib;

import com.lanveza.vivogamesdklib.utils.Log;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class RewardVideoAd {
    private static final String PREV = "[RewardVideoAd] - ";
    private UnifiedVivoRewardVideoAd ad;
    /**
     * Changed by load, destroy and the listener callbacks, and read by ready and show.
     */
    private AdStatus adStatus = AdStatus.NONE;
    private AdParams.Builder builder;

    /**
     * In handlerBidding any price of -1 or higher counts as a win, so only prices below -1 are
     * reported as losses.
     */
    private static final int floorPrice = -1;//出价价格竞价方式需要使用

    public RewardVideoAd() {
        builder = new AdParams.Builder(AdConfig.REWARD_VIDEO_ID);

        //设置vivo微信回调
        builder.setWxAppid("开发者自己的微信appid");
    }

    /**
     * True when the reward slot id is null or empty, in which case load returns without requesting
     * anything.
     */
    private boolean illegal() {
        boolean ret = (AdConfig.REWARD_VIDEO_ID == null || AdConfig.REWARD_VIDEO_ID.equals(""));
        if (ret) {
            Log.e(PREV, " illegal !!!    , pos=" + AdConfig.REWARD_VIDEO_ID);
        }
        return ret;
    }

    public boolean ready() {
        return adStatus == AdStatus.READY;
    }

    private boolean isLoadAndShow;

    public void load() {
        if (illegal())
            return;

        // Only one request at a time: calls while LOADING or READY are rejected, so a ready ad is
        // kept until a callback or destroy resets the status to NONE.
        if (adStatus != AdStatus.NONE) {
            Log.e(PREV, "video ad load failed ! adStatus=" + adStatus);
            return;
        }

        adStatus = AdStatus.LOADING;//正在加载(防止异步多次请求广告)
        isLoadAndShow=true;

        // 设置底价
        builder.setFloorPrice(floorPrice);

        // A new ad object is created for every load and replaces the earlier reference; the
        // listeners update adStatus when the SDK answers.
        ad = new UnifiedVivoRewardVideoAd(MainActivity.mContext, builder.build(), rewardVideoAdListener);
        ad.setMediaListener(mediaListener);
        ad.loadAd();
    }

    //播放广告,未加载时先发起加载
    public void show() {
        MainActivity.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // From NONE, show only starts a load and returns, so the caller has to call show
                // again once ready() is true.
                if (adStatus == AdStatus.NONE) {
                    Log.e(PREV, "play video failed ! adStatus=" + adStatus + " , gotta load ad !");
                    load();
                    return;
                }
                // While LOADING nothing is played and no second request is made.
                if (adStatus != AdStatus.READY) {
                    Log.e(PREV, "play video failed ! adStatus=" + adStatus);
                    return;
                }

                if (ad != null) {
                    ad.showAd(MainActivity.mContext);
                }
            }
        });
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
            // The status is reset only when an ad exists, so calling destroy before any load
            // leaves it unchanged.
            adStatus = AdStatus.NONE;
        }
    }

    private final UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {

        @Override
        public void onAdReady() {
            ad.getPrice();  //广告当前eCPM
            // Bidding is reported before the status becomes READY.
            handlerBidding();
            Log.d(PREV, "onAdReady");
            adStatus = AdStatus.READY;
        }


        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(PREV, "onAdFailed");
            // Resetting to NONE lets the next load or show start a fresh request.
            adStatus = AdStatus.NONE;
        }

        @Override
        public void onAdClick() {
            Log.d(PREV, "onAdClick");
            adStatus = AdStatus.NONE;
        }

        @Override
        public void onAdShow() {
            Log.d(PREV, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(PREV, "onAdClose");
            adStatus = AdStatus.NONE;
            load();//关闭后,加载下一个
        }

        @Override
        public void onRewardVerify() {
            Log.d(PREV, "onRewardVerify");
            // Calls the WatchVideoSuccess method of the Unity object SochoSdk with an empty
            // argument once the reward is verified.
            UnityPlayer.UnitySendMessage("SochoSdk", "WatchVideoSuccess", "");
        }
    };

    private final MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(PREV, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(PREV, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(PREV, "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e(PREV, "onVideoError");
        }

        @Override
        public void onVideoCompletion() {
            Log.d(PREV, "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(PREV, "onVideoCached");
        }
    };

    //返回竞价结果
    private void handlerBidding() {
        if (ad == null) {
            return;
        }
        Log.d(PREV, "vivo ad price: " + ad.getPrice());

        // 如果广告eCpm >= floorPrice表示竞价成功，否则竞价失败
        if (ad.getPrice() >= floorPrice) {
            // Example: a price of 500 wins and sends 0, and a price of -1 wins and sends -1. A
            // price of -5 takes the loss branch, which sends reason code 1 with floorPrice -1.
            int secPrice = ad.getPrice() < 0 ? ad.getPrice() : 0;// 价格为负时传该价格，否则传0
            ad.sendWinNotification(secPrice);// 竞价成功通知返回
        } else {
            ad.sendLossNotification(1, floorPrice);
        }
    }
}
