/*
 * Runs one show, load, show and destroy cycle with logs echoed to standard output, so the calls a
 * Unity game would make can be watched; it asserts nothing.
 */
package com.lanveza.vivogamesdklib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        RewardVideoAd rewardVideoAd = new RewardVideoAd();
        rewardVideoAd.show();
        // Runs the posted load callback so that the second show finds the ad ready.
        ShadowLooper.idleMainLooper();
        rewardVideoAd.show();
        rewardVideoAd.destroy();
    }
}
