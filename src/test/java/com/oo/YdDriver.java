/*
 * Runs YdActivity from the command line and prints what it does. It builds the activity, lets one
 * second pass, then hands each comma-separated entry of the commands system property to onJniCall.
 * After each command it idles the looper and prints any new log lines and toast.
 */
package com.oo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Start: plays the native side, handing each of -Dcommands=a,b,... to YdActivity.onJniCall. */
@RunWith(RobolectricTestRunner.class)
public class YdDriver {
    /**
     * Count of log items already printed. print resumes from this index, so each line appears
     * once.
     */
    private int logs;
    private int toasts;

    @Test
    public void run() {
        YdActivity activity = Robolectric.buildActivity(YdActivity.class).setup().get();
        // Lets the task posted one second after launch run before the first command.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print();
        // An unset or empty property still splits into one empty string, so onJniCall is called
        // once with "".
        for (String command : System.getProperty("commands", "").split(",")) {
            activity.onJniCall(command);
            shadowOf(Looper.getMainLooper()).idle();
            print();
        }
    }

    private void print() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        for (; logs < items.size(); logs++) {
            System.out.println("log " + items.get(logs).tag + ": " + items.get(logs).msg);
        }
        // Only the latest toast's text is printed, so if one command shows two toasts, only the
        // second appears.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
