/*
 * Tests AdConfigUtil and the game's start page when no ad-config server answers. Init still calls
 * back and built-in defaults serve. A failed upload raises the fail count, which getFailNum reads
 * and resets. With the switch off, the start page starts the game on one click. The class doesn't
 * extend AppTestSupport, so no AdConfigServer runs.
 */
package com.work.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static torsavan.work.com.admodel.AppTestSupport.waitFor;

import android.app.Activity;
import android.view.View;

import com.unity3d.player.UnityPlayerActivity;
import com.ui.GameHomepageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** The SDK and the start page when the ad-config server can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class NoServerTest {

    @Test
    public void builtInDefaultsServe() throws Exception {
        final boolean[] done = {false};
        AdConfigUtil.initAdConfigSdk(RuntimeEnvironment.getApplication(), () -> done[0] = true);
        // Init calls back before returning even though the server can't be reached.
        assertTrue(done[0]);
        JSONObject chain = new JSONObject(AdConfigUtil.getChannel("103"));
        // Chain 103 comes from the built-in config rather than from a server.
        assertEquals("14258abe093d470c8932329f602725ab", chain.getJSONArray("IDS").getJSONObject(0).getString("ID"));
        assertEquals("1", new JSONObject(AdConfigUtil.getChannel("777")).getString("BW"));
        assertEquals("1", new JSONObject(AdConfigUtil.getConfig()).getString("LCP"));
        assertEquals("[\"涂鸦骑士\"]", AdConfigUtil.getAdWhiteList());
        // the fetches' threads end with them
        assertTrue(waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("pool-")), 5000));

        // before the SDK has a context, the config is the default, in the same shape
        Field context = AdConfigUtil.class.getDeclaredField("mContext");
        context.setAccessible(true);
        // mContext is static, so it is read, cleared and always restored in finally, keeping the
        // SDK's context for the other tests.
        Object app = context.get(null);
        context.set(null, null);
        try {
            assertEquals("0", new JSONObject(AdConfigUtil.getConfig()).getString("ISBE"));
        } finally {
            context.set(null, app);
        }
    }

    @Test
    public void failedUploadIsCountedOnce() throws Exception {
        // The start's timer has begun its first report, which is counted before its result is
        // logged; paused, it sends no more.
        assertTrue(waitFor(() -> AdConfigUtil.getTimerSecond() > 0, 5000));
        AdConfigUtil.pauseTime();
        try {
            // Waits until the result lines under test1234 catch up with the customizeKey lines
            // under test11111, so the timer's upload has ended and been counted.
            assertTrue(waitFor(() -> logs("test1234", "上报结果") >= logs("test11111", "customizeKey"), 5000));
            // This read clears the count left by the timer's failed report.
            AdConfigUtil.getFailNum();
            AdConfigUtil.uploadCustomizeLog("k", "v");
            assertTrue(waitFor(() -> !AdConfigUtil.getFailNum().equals("0"), 5000));
            // The failed custom upload made the count non-zero; the read in the wait reset it, so
            // this read gives 0.
            assertEquals("0", AdConfigUtil.getFailNum());
        } finally {
            AdConfigUtil.resumeTime();
        }
    }

    /**
     * Counts the log lines under tag whose message starts with start.
     */
    private static long logs(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(start)).count();
    }

    @Test
    public void startPageWithSwitchOffStartsAtOnce() {
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        View page = game.getWindow().getDecorView();
        String pkg = game.getPackageName();
        // With the switch off, the checkbox layout is gone.
        assertEquals(View.GONE, page.findViewById(game.getResources().getIdentifier("checkbox_layout", "id", pkg)).getVisibility());
        View start = page.findViewById(game.getResources().getIdentifier("start_btn", "id", pkg));
        start.performClick();
        // One click sets the static isStartGame and hides the start button.
        assertTrue(GameHomepageView.isStartGame);
        assertFalse(start.isShown());
    }
}
