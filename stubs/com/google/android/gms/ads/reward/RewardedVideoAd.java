// Stand-in for the Google Mobile Ads SDK's RewardedVideoAd: a rewarded video without content.
// loadAd finishes later on the main looper: then isLoaded() is true and the listener gets
// onRewardedVideoAdLoaded. show() uses up the loaded ad and, later on the main looper, plays it
// through: opened, started, onRewarded, closed, in that order.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private boolean loaded;
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewarded(new RewardItem());
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
