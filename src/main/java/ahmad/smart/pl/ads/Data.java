/*
 * Holds the ad unit ids that Ads reads when loading banner, interstitial and rewarded ads; all of
 * them are static and mutable.
 */
package ahmad.smart.pl.ads;

public class Data {
    public static String bannerAdId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String REWARD_AD_ID = "YOUR_REWARDED_AD_UNIT_ID";
    public static String REWARD_INTER_AD_ID = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";
    public static String APP_AD = "YOUR_APP_OPEN_AD_UNIT_ID";
}
