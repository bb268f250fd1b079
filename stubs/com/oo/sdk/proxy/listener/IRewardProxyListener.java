/*
 * Stand-in for the ad SDK's rewarded-ad listener, which is not rebuilt here: the callbacks that
 * YdActivity implements.
 */
package com.oo.sdk.proxy.listener;

public interface IRewardProxyListener {
    void onAdShow();

    void onAdShowFailed(int code, String message);

    void onAdClick();

    void onAdClose();

    void onAdReward();

    void onAdClickSkip();
}
