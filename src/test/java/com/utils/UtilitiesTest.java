/*
 * Tests the helpers in com.utils and the admodel utilities under Robolectric. The helpers covered
 * are the PauseAbleCountDown and TimeThreadUtils timers, StringUtil conversions and spans,
 * SnsProperties, AssetsUtils and ScreenUtils reads, logUtil error messages, and the daily reset of
 * click counts. Countdown timing runs on the paused main looper, moved ahead with idleFor.
 * TimeThreadUtils is checked in real time through waitFor and runFor.
 */
package com.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torsavan.work.com.admodel.AppTestSupport.runFor;
import static torsavan.work.com.admodel.AppTestSupport.waitFor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import torsavan.work.com.admodel.InfoBean.AdConfigMapUtil;
import torsavan.work.com.admodel.util.ProjectUtil;
import torsavan.work.com.admodel.util.logUtil;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    /**
     * Records every onTick value and counts onFinish calls; the 1000 ms interval gives one tick
     * per second.
     */
    private static class Recorder extends PauseAbleCountDown {
        final List<Long> ticks = new ArrayList<>();
        int finished;

        Recorder(long millis) {
            super(millis, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            ticks.add(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            finished++;
        }
    }

    /**
     * Moves the main looper's clock ahead by millis and runs every message that falls due in that
     * span.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countDownPausesResumesAndCancels() {
        Recorder count = new Recorder(3000);
        count.start();
        advance(1000);
        // start ticks at once with 3000 and again a second later with 2000.
        assertEquals(List.of(3000L, 2000L), count.ticks);
        count.pause();
        advance(5000);
        assertEquals(2, count.ticks.size());
        // While paused, five seconds pass with no tick; resume ticks again at once with the 2000
        // that was left at the pause.
        count.resume();
        advance(0);
        assertEquals(2000L, (long) count.ticks.get(2));
        advance(2000);
        // The remaining 2000 ms run out and onFinish fires exactly once.
        assertEquals(1, count.finished);

        // a pause and resume before the queued tick leaves one chain of ticks
        Recorder quick = new Recorder(3000);
        quick.start();
        advance(0);
        quick.pause();
        quick.resume();
        advance(5000);
        // The first 3000 comes from start and the second from resume; after that, ticks come once
        // per second with no second chain doubling them.
        assertEquals(List.of(3000L, 3000L, 2000L, 1000L), quick.ticks);
        assertEquals(1, quick.finished);

        Recorder cancelled = new Recorder(3000);
        cancelled.start();
        // Cancelling before the looper runs drops the queued work, so nothing finishes; a later
        // start begins the count afresh.
        cancelled.cancel();
        advance(5000);
        assertEquals(0, cancelled.finished);
        cancelled.start();
        advance(5000);
        assertEquals(1, cancelled.finished);

        Recorder zero = new Recorder(0);
        zero.start();
        // With zero millis, start calls onFinish at once, with no tick and without running the
        // looper.
        assertEquals(1, zero.finished);
        assertTrue(zero.ticks.isEmpty());
    }

    @Test
    public void timerTicksStopsStartsAndEnds() throws Exception {
        final int[] ticks = {0};
        // Every message the timer sends to this main-looper handler counts as one tick.
        TimeThreadUtils timer = new TimeThreadUtils(1, 100, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ticks[0]++;
            }
        });
        timer.start();
        assertTrue(waitFor(() -> ticks[0] >= 2, 4000));
        timer.setStop();
        int held = ticks[0];
        runFor(1500);
        // After setStop, no message arrives in 1.5 s of real time.
        assertEquals(held, ticks[0]);
        timer.setStart();
        assertTrue(waitFor(() -> ticks[0] > held, 3000));
        timer.destroyTimer();
        // runFor(100) lets any message already in flight land before ended is read, so the last
        // check sees only what comes after destroyTimer.
        runFor(100);
        int ended = ticks[0];
        runFor(1500);
        assertEquals(ended, ticks[0]);
    }

    @Test
    public void stringRules() {
        assertEquals("helloWorld", StringUtil.lineToHump("HELLO_WORLD"));
        // Upper-case words joined by underscores become lower camel case; a double underscore
        // leaves one underscore, so A__B gives a_b.
        assertEquals("a_b", StringUtil.lineToHump("A__B"));
        assertEquals("TAG : A , MSG : b", StringUtil.formatLogcat("A", "b"));
        assertEquals("404|x", StringUtil.formatErrorCode(404, "x"));
        // The expected value is built from today's date in the same pattern at run time, so the
        // check holds on any day.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), StringUtil.formatDate());

        StringUtil.StringStyleBean link = new StringUtil.StringStyleBean("政策", "#1565C0") {
            @Override
            public void onClick(View widget) {
            }
        };
        SpannableString text = StringUtil.parseSpannableString("读政策再读政策", link);
        // Only the first match gets a span, covering index 1 up to 3; the second match at index 5
        // stays plain.
        assertEquals(1, text.getSpans(0, text.length(), Object.class).length);
        assertEquals(1, text.getSpanStart(link));
        assertEquals(3, text.getSpanEnd(link));
    }

    @Test
    public void settingsAssetsAndScreen() throws Exception {
        assertEquals("Star Garden", SnsProperties.getConfigProperty().getProperty("APPNAME"));
        SnsProperties named = SnsProperties.getPropertiesOrCreate("cfg");
        // getPropertiesOrCreate caches by name: a second call returns the same object, which is
        // separate from the default config.
        assertSame(named, SnsProperties.getPropertiesOrCreate("cfg"));
        assertNotSame(SnsProperties.getConfigProperty(), named);
        assertEquals("http://127.0.0.1:18080", named.getProperty("server0"));
        // An unknown name still yields an object, whose lookups give null.
        assertNull(SnsProperties.getPropertiesOrCreate("missing").getProperty("server0"));

        assertTrue(AssetsUtils.getJson(RuntimeEnvironment.getApplication(), "adData").contains("\"Age_Icon\""));
        // A missing asset gives the empty string.
        assertEquals("", AssetsUtils.getJson(RuntimeEnvironment.getApplication(), "missing"));
        File adData = AssetsUtils.getFileFromAssetsFile(RuntimeEnvironment.getApplication(), "adData");
        // The returned file's lines, joined without separators, equal the asset's JSON string.
        assertEquals(AssetsUtils.getJson(RuntimeEnvironment.getApplication(), "adData"), String.join("", Files.readAllLines(adData.toPath())));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // getScreen returns the real display size, width first and then height.
        assertArrayEquals(new int[]{metrics.widthPixels, metrics.heightPixels}, ScreenUtils.getScreen(activity));
    }

    @Test
    public void errorMessages() {
        assertEquals("无广告返回", logUtil.getInstance().getErrMessage(1003));
        // An unknown code gives a message that ends with the code itself.
        assertEquals("没有匹配的错误码:42", logUtil.getInstance().getErrMessage(42));
    }

    @Test
    public void clickCountsClearOnANewDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSharedPreferences("btn_click_times", 0).edit().putInt("old", 3).commit();
        activity.getSharedPreferences("project_util", 0).edit().putString("last_day", "19990101").commit();
        AdConfigMapUtil clicks = AdConfigMapUtil.getInstance();
        // A stored count plus an old last_day make this call see a new day; it clears the counts
        // and records the day, so isNewDay is false afterwards.
        clicks.createClickTimesAndColdTimeMap(activity);
        assertFalse(clicks.getClickTimesSP().contains("old"));
        assertFalse(ProjectUtil.isNewDay(activity));

        clicks.addClickTimesToMap("ad", 2);
        clicks.addClickTimesToSP("ad", 2);
        // The map and the btn_click_times preferences are written by separate calls, and each
        // holds the given 2.
        assertEquals(2, (int) clicks.getClickTimesMap().get("ad"));
        assertEquals(2, activity.getSharedPreferences("btn_click_times", 0).getInt("ad", 0));
    }
}
