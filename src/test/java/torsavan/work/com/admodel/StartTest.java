/*
 * Drives the whole start-up path, from the launcher through the splash and native ad activities to
 * the Unity game stub, under Robolectric. At each step it launches the activity that the previous
 * one started, checks its type and idles or advances the main looper so that the ad stubs can
 * answer. It ends by reading the fields of the start page that the Unity stub shows.
 */
package torsavan.work.com.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torsavan.work.com.admodel.AppTestSupport.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.nativead.VivoNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app from its launcher, with the server stand-in up: it prints the activities it passes
 * through and what the start page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void launcherRunsChain103IntoTheGame() throws Exception {
        // The splash source of chain "103" has no ad; its native source has one.
        VivoNativeAd.setAd("srv103native", ad(1, "http://127.0.0.1:1/none.png"));
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        System.out.println("start: " + activity.getClass().getSimpleName());
        final Activity launcher = activity;
        // The launcher finishes only after its own work is done, so this waits up to 15000 ms
        // before following it.
        assertTrue(waitFor(() -> launcher.isFinishing(), 15000));

        activity = launchNext(activity);
        System.out.println("then: " + activity.getClass().getSimpleName() + " " + activity.getIntent().getExtras());
        assertTrue(activity instanceof SplashActivity);
        // Location 0 of chain "103" maps to the splash position id, which has no ad set, so the
        // splash load fails.
        assertEquals("srv103splash", ChannelTool.getADID("103", activity.getIntent().getIntExtra(Constant.getLOCATION(), -1)));

        // Running the posted failure answer makes the splash start the native ad activity.
        shadowOf(activity.getMainLooper()).idle();
        activity = launchNext(activity);
        System.out.println("then: " + activity.getClass().getSimpleName() + " " + activity.getIntent().getExtras());
        assertTrue(activity instanceof NativeAdActivity);

        // Seven seconds of main-looper time lets the native ad activity finish its display and
        // start the game.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(7));
        activity = launchNext(activity);
        System.out.println("then: " + activity.getClass().getSimpleName());
        // The Unity stub's onCreate shows GameHomepageView, so the start page is on the decor view
        // by this point.
        assertTrue(activity instanceof UnityPlayerActivity);

        View page = activity.getWindow().getDecorView();
        for (String name : new String[]{"app_name_text", "game_name", "software_registration", "copyright_owner", "company_name"}) {
            // The ids are looked up by name in the app's resources, because the start-page fields
            // are reached from the game activity rather than through R references.
            TextView text = page.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
            System.out.println("start page " + name + ": " + (text.getVisibility() == View.VISIBLE ? text.getText() : "(hidden)"));
        }
    }
}
