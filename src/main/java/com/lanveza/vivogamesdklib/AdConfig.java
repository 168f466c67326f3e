/*
 * Holds the rewarded-video position id as a mutable static, which tests overwrite and then
 * restore.
 */
package com.lanveza.vivogamesdklib;

public class AdConfig {
    public static String REWARD_VIDEO_ID = "开发者自己的广告位id";
}
