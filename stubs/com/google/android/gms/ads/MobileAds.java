// Stand-in for the Google Mobile Ads SDK's MobileAds: initialize does nothing, and each call to
// getRewardedVideoAdInstance returns a new, unloaded rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
