package com.quavoro.gif;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the Unity game's part, and no more, with Robolectric as the Android host. The
 * device gets the share apps named in -Dapps, then Bridge is called as the game calls it with
 * -Dshare (twitter or facebook), -Dmessage, -Dpath and, for Facebook, -Dkey; the answer to
 * AndroidShareManager is printed with the activity that the device was asked to start.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void share() throws Exception {
        Activity activity = startGame(System.getProperty("apps", "").split(","));
        String message = System.getProperty("message", "");
        String path = System.getProperty("path", "");
        if ("facebook".equals(System.getProperty("share"))) {
            Bridge.FacebookShare(message, path, System.getProperty("key", ""));
        } else {
            Bridge.TwitterShare(message, path);
        }
        System.out.println("Answer: " + awaitAnswer());
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("Started: " + (started == null ? "nothing" : started.getComponent().flattenToShortString()
                + " type=" + started.getType() + " text=" + started.getStringExtra(Intent.EXTRA_TEXT)
                + " stream=" + started.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    /** Installs each package with an activity that takes ACTION_SEND and makes a running activity the player's. */
    static Activity startGame(String... packages) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String packageName : packages) {
            if (!packageName.isEmpty()) {
                ComponentName share = new ComponentName(packageName, packageName + ".ShareActivity");
                IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
                filter.addDataType("*/*");
                shadowOf(activity.getPackageManager()).addActivityIfNotPresent(share);
                shadowOf(activity.getPackageManager()).addIntentFilterForActivity(share, filter);
            }
        }
        UnityPlayer.currentActivity = activity;
        return activity;
    }

    /** The first message sent to the game, waited for up to ten seconds (the Facebook upload runs in the background). */
    static String awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("Unity").isEmpty(); i++) {
            Thread.sleep(100);
        }
        List<ShadowLog.LogItem> answers = ShadowLog.getLogsForTag("Unity");
        return answers.isEmpty() ? null : answers.get(0).msg;
    }
}
