// Stand-in for AppLovin MAX's MaxRewardedAd.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends MaxInterstitialAd {
    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    /**
     * Makes a new ad on every call; AppLovin's getInstance returns one shared ad per ad unit ID.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId, activity);
    }

    @Override
    void reward(MaxAdListener l) {
        if (l instanceof MaxRewardedAdListener) {
            ((MaxRewardedAdListener) l).onUserRewarded(ad, new MaxReward() {});
        }
    }
}
