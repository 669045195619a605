/*
 * Tests GameNativeAd with ads set per source on VivoNativeAd. It checks which layout each ad type
 * shows, the Base64 image material sent to the game, the close views, two ads loading at once, and
 * the click report. The setAd calls pair id 126 with srv126banner and id 106 with srv106native.
 * sentToGame reads the material back from the UnityPlayer log and waits until the wanted one
 * appears.
 */
package torsavan.work.com.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class GameNativeAdTest extends AppTestSupport {
    /** Bytes whose Base64 has both '+' and '/'. */
    private static final byte[] IMAGE = {(byte) 0xFB, (byte) 0xFF, 'p', 'n', 'g'};

    /**
     * Sets the response for srv126banner, makes the id-126 view the content and runs the main
     * looper, so the load and layout settle before the checks.
     */
    private GameNativeAd show(NativeResponse response, Activity activity) {
        VivoNativeAd.setAd("srv126banner", response);
        GameNativeAd ad = new GameNativeAd(activity, "126", 0);
        activity.setContentView(ad);
        shadowOf(activity.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void websiteAdShowsAndSendsItsImage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 1 shows the website layout and hides the app layout.
        GameNativeAd ad = show(ad(1, serve(IMAGE)), activity);
        assertEquals(View.VISIBLE, ad.findViewById(GameNativeAd.ID_WEBSITE_AD_LAYOUT).getVisibility());
        assertEquals(View.GONE, ad.findViewById(GameNativeAd.ID_APP_LAYOUT).getVisibility());
        JSONObject sent = sentToGame("id", "126");
        // The image bytes fetched from the served address reach the game as standard Base64, with
        // '+' and '/' kept.
        assertEquals(Base64.getEncoder().encodeToString(IMAGE), sent.getString("image"));

        ad.findViewById(GameNativeAd.ID_WEBSITE_IMG_CLOSE).performClick();
        assertEquals(View.GONE, ad.findViewById(GameNativeAd.ID_WEBSITE_AD_LAYOUT).getVisibility());
    }

    @Test
    public void appAdShowsTheBigImageOrTheIconAndTexts() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String image = serve(IMAGE);
        // Type 2 with a big image shows the app layout with title and icon hidden; the background
        // appears only once its download ends.
        GameNativeAd ad = show(new NativeResponse(2, 2, Arrays.asList(image), image, "big", "d"), activity);
        assertEquals(View.VISIBLE, ad.findViewById(GameNativeAd.ID_APP_LAYOUT).getVisibility());
        assertEquals(View.GONE, ad.findViewById(GameNativeAd.ID_APP_TITLE_View).getVisibility());
        assertEquals(View.GONE, ad.findViewById(GameNativeAd.ID_APP_ICON_View).getVisibility());
        sentToGame("id", "126");
        assertTrue(waitFor(() -> ad.findViewById(GameNativeAd.ID_APP_BG).getVisibility() == View.VISIBLE, 5000));

        // With an empty image address the background stays gone, and the title, description and
        // icon image go to the game instead.
        GameNativeAd small = show(new NativeResponse(2, 2, Arrays.asList(""), image, "small", "about"), activity);
        assertEquals(View.GONE, small.findViewById(GameNativeAd.ID_APP_BG).getVisibility());
        JSONObject sent = sentToGame("title", "small");
        assertEquals("about", sent.getString("desc"));
        assertEquals(Base64.getEncoder().encodeToString(IMAGE), sent.getString("image"));

        // The second close view hides the app layout.
        small.findViewById(GameNativeAd.ID_WEBSITE_IMG_CLOSE2).performClick();
        assertEquals(View.GONE, small.findViewById(GameNativeAd.ID_APP_LAYOUT).getVisibility());
    }

    @Test
    public void twoAdsLoadedTogetherEachShowTheirOwn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VivoNativeAd.setAd("srv126banner", ad(1, ""));
        VivoNativeAd.setAd("srv106native", ad(1, ""));
        GameNativeAd first = new GameNativeAd(activity, "126", 0);
        // Both views are made before the looper runs, so both loads are pending together; each
        // material still carries its own id.
        new GameNativeAd(activity, "106", 0);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(View.VISIBLE, first.findViewById(GameNativeAd.ID_WEBSITE_AD_LAYOUT).getVisibility());
        sentToGame("id", "126");
        sentToGame("id", "106");
    }

    @Test
    public void clickAfterAShownAdIsReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        show(ad(1, ""), activity);
        // clickNativeAd reports a click, code 1, for the ad last shown, with so set to that ad's
        // source.
        GameNativeAd.clickNativeAd();
        assertTrue(waitForRequest("api", "adevent", "ak", "126", "so", "srv126banner", "et", "1"));
    }
}
