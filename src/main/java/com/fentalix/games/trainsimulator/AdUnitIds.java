/*
 * Holds the two ad unit ids that the host passes to the ads library, one for each kind of ad.
 */
package com.fentalix.games.trainsimulator;

/**
 * MY_AD_UNIT_ID feeds the banner in onCreate and MY_AD_UNIT_ID_INT feeds loadAd.
 */
public class AdUnitIds {

   public static final String MY_AD_UNIT_ID="YOUR_BANNER_AD_UNIT_ID";
    public static final String MY_AD_UNIT_ID_INT ="YOUR_INTERSTITIAL_AD_UNIT_ID";

}
