// Stand-in for the Google Mobile Ads SDK's RewardItem: the reward handed to onRewarded. The app
// reads nothing from it, so it has no members.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
