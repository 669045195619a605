/*
 * Robolectric tests that start SplashActivity with a chain id and location, set or remove the
 * splash ad that the vivo stub serves for that chain's position id, and then check the requests
 * the app sends and the activity it starts next. The stub answers loads on the main looper and
 * ends a shown ad after five seconds, so each test idles the looper or moves its clock forward
 * before it asserts.
 */
package torsavan.work.com.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.vivo.mobilead.nativead.VivoNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {

    private Activity start(String id, int location) {
        return start(adIntent(SplashActivity.class, id, location));
    }

    /**
     * setup() runs create, start and resume; the idle() then runs the stub's posted load answer,
     * so the ad has been delivered or has failed by the time this returns.
     */
    private Activity start(Intent intent) {
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void shownAdReportsAndEndsInTheGame() throws Exception {
        VivoNativeAd.setAd("srv103splash", ad(1, ""));
        Activity activity = start("103", 0);
        // The stub's onAdReady view is the single child that the activity places in the splash
        // layout.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.splash_layout)).getChildCount());
        assertTrue(waitForRequest("api", "adevent", "so", "srv103splash", "et", "4"));
        assertTrue(waitForRequest("api", "adevent", "so", "srv103splash", "et", "0"));
        assertTrue(waitForRequest("ck", "game_ad_log", "cv", "开屏广告展示"));
        // A true return means the back key is consumed while the ad shows, so it cannot leave the
        // splash early.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // Six seconds passes the stub's five-second display time, so onAdTimeOver fires and the
        // activity reports the ad's end and moves on.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(waitForRequest("api", "adevent", "so", "srv103splash", "et", "2"));
        assertEquals(Constant.getUnityPlayerActivity(), shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadMovesOnAlongTheChain() throws Exception {
        // A null ad removes any ad for this position id, so the stub answers the load with
        // onAdFailed.
        VivoNativeAd.setAd("srv103splash", null);
        Activity activity = start("103", 0);
        assertTrue(waitForRequest("api", "adevent", "so", "srv103splash", "et", "3"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A failed splash at location 0 hands off to the native ad activity at location 1, the
        // next step of the same chain.
        assertEquals(NativeAdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(Constant.getLOCATION(), 0));
    }

    @Test
    public void secondSplashFinishesBackToTheGame() throws Exception {
        VivoNativeAd.setAd("srv903splash", ad(1, ""));
        Activity activity = start("903", 0);
        // For chain 903 the activity reports the ECKP point instead of the events that chain 103
        // sends.
        assertTrue(waitForRequest("ck", "new_point", "cv", Constant.getECKP()));
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.isFinishing());
        // Once its ad times out, this chain's splash only finishes and starts nothing, which
        // returns control to the activity beneath it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cocosFlagTargetsTheCocosGame() throws Exception {
        Intent intent = adIntent(SplashActivity.class, "103", 1);
        // With the cocos flag set to LA, the next activity is targeted by the LA action instead of
        // the Unity player action.
        intent.putExtra(Constant.getISCOCOS(), Constant.getLA());
        Activity activity = start(intent);
        assertEquals(Constant.getLA(), shadowOf(activity).getNextStartedActivity().getAction());
    }
}
