/*
 * Turns string commands from the native and Unity side into ad and toast actions on the Android
 * main thread. Native code hands a command to onJniCall, which wraps it in a message for the
 * main-looper handler. handleMessage passes it to callJava, which matches the exact string and
 * calls the ad methods backed by the BusinessAd singleton. onCreate registers the activity with
 * native code, initialises BusinessAd and gives native code the asset manager, and runs
 * registerUnityHook one second later. checkShop keeps a true result in shopFlag, so the
 * preferences are read only until that flag is set.
 */
package com.oo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.unity3d.player.UnityPlayerActivity;

public class YdActivity extends UnityPlayerActivity {

    static final int HANDLER_MSG_CALLJAVA = 1000;
    // 通过类实现Handler处理程序
    final Handler handler = new Handler(Looper.getMainLooper()) {


        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value go only to the base handler below.
            if (msg.what == HANDLER_MSG_CALLJAVA) {

                callJava((String) msg.obj);

            }
            super.handleMessage(msg);
        }
    };
    public boolean shopFlag = false;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event goes to BusinessAd's exit first and is then dispatched as usual,
        // whatever exit does with it.
        BusinessAd.getInstance().exit(this,event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before the base onCreate adds content, because Android rejects window
        // feature requests after content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // The hook runs one second after onCreate, on the main thread, and its returned string is
        // ignored.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {

                registerUnityHook();
            }
        }, 1000);


        registerCallBack(this);

        BusinessAd.getInstance().init(this);

        // INIT ASSETMANAGER
        initTools(getResources().getAssets());
    }


    /**
     * This can be called from any thread, because routing the string through the main-looper
     * handler makes callJava and its Toast and ad calls run on the main thread.
     */
    public void onJniCall(String command) {
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = command;
        handler.sendMessage(msg);
    }

    private void callJava(String command) {

        // Matching is exact and case-sensitive, and a null command throws here. "OnTick" is the
        // only command left out of the log.
        if (!command.equals("OnTick"))
            Log.i("ydgame", "callJava: " + command);
         // This check sits outside the else-if chain below, so "ToastBadWord" shows its toast and
         // then matches none of the later branches.
         if (command.equals("ToastBadWord")) {

            Toast.makeText(this,"输入包含敏感词",Toast.LENGTH_SHORT).show();
        }
        if (command.equals("ShowBanner")) {

            showBannerAd();
        } else if (command.equals("ShowRewarVideoAd")) {

            showRewardAd();
        } else if (command.equals("ShowInsert")) {
            showInsertAd();
        } else if (command.equals("ShowFullScreen")) {
            showFullScreenAd();
        } else if (command.equals("HideBanner")) {
            hideBannerAd();
        } else if (command.equals("ShowMistakeRewardAd")) {
            showMistakeRewardAd();
        } else if (command.equals("message")) {
            showMessage();
        } else if (command.equals("testReward")) {
            // This branch only logs when the ad shows and when the reward fires, and it ignores
            // every other callback.
            BusinessAd.getInstance().showReward(new IRewardProxyListener() {
                @Override
                public void onAdShow() {
                    Log.e("ydgame","test reward show");
                }

                @Override
                public void onAdShowFailed(int i, String s) {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onAdReward() {
                    Log.e("ydgame","test reward finish");
                }

                @Override
                public void onAdClickSkip() {

                }
            });

        }
    }

    private void showMessage() {
        Toast.makeText(this, "每次启动游戏的首次加载地图会比较慢,请耐心等待一下噢~^o^~(3~5分钟)", Toast.LENGTH_LONG).show();

    }

    public boolean checkShop() {
        if (shopFlag) {
            return true;
        } else {
            // A missing key reads as 0, which gives false, so only a stored value of exactly 1
            // counts as finished.
            SharedPreferences data = getApplicationContext().getSharedPreferences("com.us.craft.minidayz2.m4399.v2.playerprefs", Context.MODE_PRIVATE);

            boolean tutorialFinished = data.getInt("base_tutorial_finished", 0) == 1;


            if (tutorialFinished) {
                // After the first true result, the shopFlag check above skips the preferences for
                // the rest of this instance's life.
                shopFlag = true;
                return true;
            } else {
                return false;
            }

        }
    }

    public void showInsertAd() {
        BusinessAd.getInstance().showInsert();
    }


    public void showBannerAd() {
    }


    public void showRewardAd() {
        // Only reward completion and show failure are logged, and nothing is granted to the player
        // here.
        BusinessAd.getInstance().showReward(new IRewardProxyListener() {

            @Override
            public void onAdReward() {
                Log.i("ydgame", "观看广告完成！");
            }

            @Override
            public void onAdShowFailed(int i, String s) {
                Log.i("ydgame", "观看广告失败！");
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdClickSkip() {

            }
        });
    }


    public void showMistakeRewardAd() {
    }


    public void showFullScreenAd() {
        BusinessAd.getInstance().showFullVideo();
    }

    public void hideBannerAd() {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Implemented in native code
    public native int initTools(AssetManager assetManager);

    public native void registerCallBack(Object thisobj);

    public native String registerUnityHook();

}
