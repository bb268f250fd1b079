/*
 * Checks YdActivity under Robolectric by reading what it leaves behind: log lines by tag, toasts,
 * tasks on the main looper, shared preferences and whether it finishes. Each test builds a fresh
 * activity in setUp, feeds it commands through call or key events, and then compares the recorded
 * output. Ad calls show up as the single log line that BusinessAd writes for each method under tag
 * BusinessAd. The activity's own lines are logged under tag ydgame.
 */
package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YdActivityTest {
    /**
     * Uptime read just before the activity is built, used as the base for the one-second delay
     * checked in the launch test.
     */
    private long createdAt;
    private YdActivity activity;

    @Before
    public void setUp() {
        createdAt = SystemClock.uptimeMillis();
        activity = Robolectric.buildActivity(YdActivity.class).setup().get();
    }

    /**
     * Returns only the message texts for one tag, in the order they were logged, so whole
     * sequences can be compared with List.of.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Commands go to onJniCall one after another, and only then is the main looper idled, so
     * anything they post runs before the caller reads logs or toasts.
     */
    private void call(String... commands) {
        for (String command : commands) {
            activity.onJniCall(command);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchHasNoTitleInitsAdsAndPostsHookOneSecondLater() {
        assertEquals("com.syrevex.jwysh.mi", activity.getPackageName());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(List.of("init com.oo.YdActivity"), logs("BusinessAd"));
        // Expects the next main-looper task exactly 1000 ms after createdAt, which holds only if
        // the test clock did not move while the activity was built.
        assertEquals(Duration.ofMillis(createdAt + 1000), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Idling one second runs that task, and nothing else is left queued.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void rewardCommandsLogWhenTheAdRewards() {
        // BusinessAd.showReward calls onAdShow, onAdReward and onAdClose in that order on the same
        // thread, so the reward lines are already logged when call returns.
        call("ShowRewarVideoAd", "testReward");
        assertEquals(List.of("callJava: ShowRewarVideoAd", "观看广告完成！", "callJava: testReward",
                "test reward show", "test reward finish"), logs("ydgame"));
    }

    @Test
    public void insertAndFullScreenReachBusinessAd() {
        call("ShowInsert", "ShowFullScreen");
        assertEquals(List.of("init com.oo.YdActivity", "showInsert", "showFullVideo"), logs("BusinessAd"));
    }

    @Test
    public void toastsAndLogging() {
        call("ToastBadWord");
        assertEquals("输入包含敏感词", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        call("OnTick", "Unknown");
        // OnTick and Unknown show no toast, so the count stays at 1. The ydgame list below also
        // has no callJava line for OnTick.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(List.of("init com.oo.YdActivity"), logs("BusinessAd"));
        call("message");
        assertEquals("每次启动游戏的首次加载地图会比较慢,请耐心等待一下噢~^o^~(3~5分钟)", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(List.of("callJava: ToastBadWord", "callJava: Unknown", "callJava: message"), logs("ydgame"));
    }

    @Test
    public void keyEventGoesToExitThenIsDispatched() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Both the down and the up event reach exit, and each logs key code 4, which is
        // KEYCODE_BACK.
        assertEquals(List.of("init com.oo.YdActivity", "exit 4", "exit 4"), logs("BusinessAd"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkShopNeedsTutorialValueOneAndKeepsIt() {
        SharedPreferences prefs = activity.getSharedPreferences(
                "com.us.craft.minidayz2.m4399.v2.playerprefs", Context.MODE_PRIVATE);
        // With no value stored under the key, checkShop is false, and 2 gives false as well.
        assertFalse(activity.checkShop());
        prefs.edit().putInt("base_tutorial_finished", 2).commit();
        assertFalse(activity.checkShop());
        prefs.edit().putInt("base_tutorial_finished", 1).commit();
        assertTrue(activity.checkShop());
        prefs.edit().putInt("base_tutorial_finished", 0).commit();
        // After it has once returned true on 1, checkShop still returns true when the value drops
        // to 0.
        assertTrue(activity.checkShop());
    }
}
