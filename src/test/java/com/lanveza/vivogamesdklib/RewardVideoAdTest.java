/*
 * Drives RewardVideoAd under Robolectric against the stub ad SDK and the stub Unity player. It
 * checks state through ready() and checks behaviour through captured log lines. The stub SDK
 * answers loadAd by posting to the main looper, so tests call idle() to run that post before they
 * assert readiness. Tests that change the shared statics AdConfig.REWARD_VIDEO_ID or the stub's
 * price restore them in finally, because the other tests expect the defaults.
 */
package com.lanveza.vivogamesdklib;

import static org.junit.Assert.*;

import android.app.Activity;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
    private static final String SDK = "UnifiedVivoRewardVideoAd";
    private Activity activity;
    private RewardVideoAd ad;

    @Before
    public void setUp() {
        // Creating the activity sets MainActivity.mContext; when that context is null, the stub
        // SDK reports a failed load.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ad = new RewardVideoAd();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static String logs(String tag) {
        // Joins every message logged under the tag with ", ", so an empty string means nothing was
        // logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining(", "));
    }

    @Test
    public void loadGetsReadyAndWinsTheBid() {
        ad.load();
        assertFalse(ad.ready());
        idle();
        assertTrue(ad.ready());
        // The stub's default price of 0 is sent back as the winning price.
        assertEquals("loadAd, sendWinNotification 0", logs(SDK));
    }

    @Test
    public void showLoadsFirstThenRewardsAndLoadsNext() {
        // No ad is ready yet, so this first show is expected only to start a load and send nothing
        // to Unity.
        ad.show();
        idle();
        assertEquals("", logs("UnityPlayer"));
        ad.show();
        // The stub plays, rewards and closes synchronously, so the reward message is logged
        // without idling; the next load stays pending until the looper runs.
        assertEquals("SochoSdk.WatchVideoSuccess(\"\")", logs("UnityPlayer"));
        assertFalse(ad.ready());
        idle();
        assertTrue(ad.ready());
    }

    @Test
    public void destroyResetsSoALoadWorksAgain() {
        ad.load();
        idle();
        ad.destroy();
        assertFalse(ad.ready());
        ad.load();
        idle();
        assertTrue(ad.ready());
    }

    @Test
    public void emptyOrNullPositionIdLoadsNothing() {
        try {
            for (String id : new String[] {"", null}) {
                AdConfig.REWARD_VIDEO_ID = id;
                new RewardVideoAd().load();
            }
            // An empty SDK log means loadAd was never called for either id.
            assertEquals("", logs(SDK));
        } finally {
            AdConfig.REWARD_VIDEO_ID = "开发者自己的广告位id";
        }
    }

    @Test
    public void loadOrShowWhileLoadingOrReadyIsRefused() {
        ad.load();
        ad.load();
        ad.show();
        idle();
        ad.load();
        assertEquals("", logs("UnityPlayer"));
        // Only one loadAd is logged: the repeated load, the show while loading and the load once
        // ready are all refused.
        assertEquals("loadAd, sendWinNotification 0", logs(SDK));
    }

    @Test
    public void failedLoadResetsSoALoadWorksAgain() {
        MainActivity.mContext = null;
        ad.load();
        idle();
        MainActivity.mContext = activity;
        ad.load();
        idle();
        assertTrue(ad.ready());
    }

    @Test
    public void bidAtTheFloorWinsAndUnderItLoses() {
        try {
            UnifiedVivoRewardVideoAd.price = -1;
            new RewardVideoAd().load();
            idle();
            UnifiedVivoRewardVideoAd.price = -2;
            new RewardVideoAd().load();
            idle();
            // A price of -1 sits at the floor and wins; -2 is below it and loses, reported with
            // reason 1 and the floor -1 as the winning price.
            assertEquals("loadAd, sendWinNotification -1, loadAd, sendLossNotification 1 -1", logs(SDK));
        } finally {
            UnifiedVivoRewardVideoAd.price = 0;
        }
    }
}
