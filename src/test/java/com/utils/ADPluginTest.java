/*
 * Tests ADPlugin against a Robolectric activity that plays the game: reading ad data by key,
 * showing native ads over the decor view with and without a refresh, and adding an icon from
 * another thread. Each test gets a new activity, which is also set as UnityPlayer.currentActivity.
 * The ads shown are read back through adsOverGame, which returns the GameNativeAd children of that
 * activity's decor view in the order they were added.
 */
package com.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import torsavan.work.com.admodel.AppTestSupport;
import torsavan.work.com.admodel.InfoBean.AdStyleBean;

/** ADPlugin over a game activity, with the server's config (refresh time of "120": 1 s). */
@RunWith(RobolectricTestRunner.class)
public class ADPluginTest extends AppTestSupport {
    /**
     * Placement passed to every AD_Native call here; nativeAdWithoutRefreshShowsOnce checks that
     * it gives an ad width of half the screen width.
     */
    private static final double[] PLACE = {0.5, 0.2, 0.5, 0.5, 1.0, 0.1, 0.05, 0.5, 0.5};
    private Activity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before each test body so currentActivity points at this test's activity rather than
        // one left from an earlier test.
        UnityPlayer.currentActivity = game;
    }

    @Test
    public void readsAdData() {
        assertEquals("126", ADPlugin.getAdId(game, "Native_Banner"));
        // An unknown key gives the empty string, not null.
        assertEquals("", ADPlugin.getAdId(game, "No_Such_Key"));
        assertEquals("btn_close", ADPlugin.getWkBtnName(game, "Native_WK_Btn"));
        assertArrayEquals(new double[]{0.12, 0.08, 0.97, 0.02, 1.0}, ADPlugin.getAdPosition(game, "Age_Icon"), 0);
        assertTrue(ADPlugin.isVideoID(game, "301"));
        assertFalse(ADPlugin.isVideoID(game, "126"));
    }

    @Test
    public void nativeAdWithoutRefreshShowsOnce() throws Exception {
        // Id 106 has no refresh in the server's config, so exactly one view is added; the last two
        // arguments combine into the button name btn2 stored in AdStyleBean.
        ADPlugin.AD_Native(game, "106", PLACE, "btn", 2);
        List<View> shown = adsOverGame(game);
        assertEquals(1, shown.size());
        assertEquals("btn2", AdStyleBean.getInstance().getBtnName());
        int[] screen = ScreenUtils.getScreen(game);
        assertEquals(screen[0] / 2, shown.get(0).getLayoutParams().width);
        // A refresh period passes, yet the first ad is the same object, so nothing replaced it.
        runFor(1500);
        assertSame(shown.get(0), adsOverGame(game).get(0));
    }

    @Test
    public void refreshTicksUntilANewCall() throws Exception {
        // With refresh on, the view in front is replaced by a new GameNativeAd within the wait
        // below.
        ADPlugin.AD_Native(game, "120", PLACE, "", -1);
        assertTrue(waitFor(() -> adsOverGame(game).size() == 1, 3000));
        View first = adsOverGame(game).get(0);
        assertTrue(waitFor(() -> adsOverGame(game).get(0) != first, 3000));

        // A new call for id 106 ends the earlier refresh, so the list taken right after it is
        // unchanged after 1.5 s.
        ADPlugin.AD_Native(game, "106", PLACE, "", -1);
        List<View> after = adsOverGame(game);
        runFor(1500);
        assertEquals(after, adsOverGame(game));
    }

    @Test
    public void iconGoesOverTheGame() throws Exception {
        final ImageView[] added = new ImageView[1];
        // as the game engine calls it, from its own thread
        Thread engine = new Thread(() -> ADPlugin.Add_Icon(game, new double[]{0.1, 0.1, 0.5, 0.5, 1.0}, "age_icon", imageView -> added[0] = imageView));
        // join ensures Add_Icon has returned, but the view arrives later through the callback, so
        // waitFor keeps running the main looper until added[0] is set.
        engine.start();
        engine.join();
        assertTrue(waitFor(() -> added[0] != null, 3000));
        assertSame(ADPlugin.iconLayout_Son, added[0].getParent());
        assertSame(game.getWindow().getDecorView(), ADPlugin.iconLayout_Son.getParent());
        // For this placement the icon width is a tenth of the screen width.
        assertEquals(ScreenUtils.getScreen(game)[0] / 10, added[0].getLayoutParams().width);
        assertNotNull(added[0].getBackground());
    }
}
