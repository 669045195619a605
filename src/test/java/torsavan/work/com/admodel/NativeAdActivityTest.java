/*
 * Tests NativeAdActivity started for id 103 at location 1, with the ad set for srv103native. A
 * shown ad loads three images, counts down from 5 s and then starts the Unity player action. Taps
 * report a click and a close, and no ad reports a fail and moves on. start builds the activity
 * from adIntent and runs the main looper once so loading settles.
 */
package torsavan.work.com.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NativeAdActivityTest extends AppTestSupport {

    private Activity start() {
        // adIntent puts the id and the location under the keys that Constant supplies.
        Activity activity = Robolectric.buildActivity(NativeAdActivity.class, adIntent(NativeAdActivity.class, "103", 1)).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void shownAdLoadsImagesCountsDownAndLeaves() throws Exception {
        // A real PNG from the app's drawables is served, so decoding it yields drawables.
        String image = serve(Files.readAllBytes(Paths.get("src/main/res/drawable/age_icon.png")));
        VivoNativeAd.setAd("srv103native", ad(1, image));
        Activity activity = start();
        // The ad view is the only child of splash_layout.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.splash_layout)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adlogo).getVisibility());
        // the images load once the ad view is laid out, a frame later
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        ImageView[] images = {activity.findViewById(R.id.ll_content), activity.findViewById(R.id.ll_content2), activity.findViewById(R.id.ll_content3)};
        assertTrue(waitFor(() -> images[0].getDrawable() != null && images[1].getDrawable() != null && images[2].getDrawable() != null, 5000));

        TextView timer = activity.findViewById(R.id.timer_ad);
        assertEquals(Constant.getTG() + "5s", timer.getText().toString());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The label counts whole seconds: 5 at start, then 3 after 2 s.
        assertEquals(Constant.getTG() + "3s", timer.getText().toString());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Constant.getTG() + "0s", timer.getText().toString());
        // When the count reaches zero, the activity starts the Unity player action.
        assertEquals(Constant.getUnityPlayerActivity(), shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void tapsOnTheAdClickAndOnTheTimerClose() throws Exception {
        // an ad without images in the no-image style and without an icon address
        VivoNativeAd.setAd("srv103native", new NativeResponse(2, -1, Arrays.asList(""), null, "title", "desc"));
        // The no-image style and missing icon address must still give a tappable ad.
        Activity activity = start();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.findViewById(R.id.adjump_layout).performClick();
        assertTrue(waitForRequest("api", "adevent", "so", "srv103native", "et", "1"));
        activity.findViewById(R.id.timer_ad).performClick();
        // A tap on the timer reports a close, code 2, then starts the next activity and finishes
        // this one.
        assertTrue(waitForRequest("api", "adevent", "so", "srv103native", "et", "2"));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noAdReportsFailAndMovesOn() throws Exception {
        VivoNativeAd.setAd("srv103native", null);
        Activity activity = start();
        // With no ad for the source, a fail, code 3, is reported and the game starts.
        assertTrue(waitForRequest("api", "adevent", "so", "srv103native", "et", "3"));
        assertEquals(Constant.getUnityPlayerActivity(), shadowOf(activity).getNextStartedActivity().getAction());
    }
}
