/*
 * Stand-in for the ad SDK's entry point, which is not rebuilt here: a singleton that shows no ads
 * and logs one line (tag BusinessAd) per call. A rewarded ad always plays as watched.
 */
package com.oo.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;

import com.oo.sdk.proxy.listener.IRewardProxyListener;

public class BusinessAd {
    private static final String TAG = "BusinessAd";
    private static final BusinessAd INSTANCE = new BusinessAd();

    public static BusinessAd getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        Log.i(TAG, "init " + activity.getClass().getName());
    }

    public void exit(Activity activity, KeyEvent event) {
        Log.i(TAG, "exit " + event.getKeyCode());
    }

    public void showInsert() {
        Log.i(TAG, "showInsert");
    }

    public void showReward(IRewardProxyListener listener) {
        Log.i(TAG, "showReward");
        listener.onAdShow();
        listener.onAdReward();
        listener.onAdClose();
    }

    public void showFullVideo() {
        Log.i(TAG, "showFullVideo");
    }
}
