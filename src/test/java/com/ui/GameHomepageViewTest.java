/*
 * Builds the Unity game activity under Robolectric and checks the start page over it: which
 * publishing lines show, that the start button waits for the privacy checkbox before hiding the
 * page and age icon and bringing up the game ads, and which pages its buttons open. Each test
 * builds a fresh activity and looks views up by resource name.
 */
package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;
import com.utils.ADPlugin;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.work.ad.AdConfigUtil;
import com.xstargame.sdk.ChannelTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import torsavan.work.com.admodel.AppTestSupport;

/** The start page over the game, with the server's config: switch "400" is on. */
@RunWith(RobolectricTestRunner.class)
public class GameHomepageViewTest extends AppTestSupport {
    private Activity game;

    /**
     * Resolves the id from its name in the app package, then searches the whole decor view, so
     * views added over the game are found too.
     */
    private View find(String name) {
        return game.getWindow().getDecorView().findViewById(game.getResources().getIdentifier(name, "id", game.getPackageName()));
    }

    @Test
    public void pageShowsTheFilledDetails() {
        String publisher = ChannelTool.CBDW;
        // A blank publisher makes the page hide company_name; the static is restored before the
        // asserts so a failing assert cannot leave it blank for other tests.
        ChannelTool.CBDW = "";
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ChannelTool.CBDW = publisher;
        assertEquals("Star Garden", ((TextView) find("app_name_text")).getText().toString());
        assertEquals(View.VISIBLE, find("software_registration").getVisibility());
        assertEquals(View.VISIBLE, find("copyright_owner").getVisibility());
        assertEquals(View.GONE, find("company_name").getVisibility());
    }

    @Test
    public void startWaitsForTheBoxThenStartsTheGameAds() throws Exception {
        for (String position : new String[]{"srv126banner", "srv106native", "srv120native"}) {
            VivoNativeAd.setAd(position, ad(1, ""));
        }
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The age icon is taken to be the last child of ADPlugin.iconLayout_Son.
        View ageIcon = ADPlugin.iconLayout_Son.getChildAt(ADPlugin.iconLayout_Son.getChildCount() - 1);
        assertTrue(ageIcon.isShown());
        assertEquals(View.VISIBLE, find("checkbox_layout").getVisibility());

        // Without the checkbox ticked the click only shows a toast asking to tick the privacy
        // policy, and the page stays.
        find("start_btn").performClick();
        assertEquals("请先确认勾选隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(find("start_btn").isShown());

        ((CheckBox) find("qc_checkBox_yd")).setChecked(true);
        find("start_btn").performClick();
        // Runs the work the click posted to the main looper, so the page and icon are hidden
        // before the asserts.
        shadowOf(game.getMainLooper()).idle();
        assertFalse(find("start_btn").isShown());
        assertFalse(ageIcon.isShown());
        assertTrue(GameHomepageView.isStartGame);
        // The banner and the 50 s ad come at once, each under its own id.
        assertTrue(waitFor(() -> adsOverGame(game).size() == 2, 5000));
        sentToGame("id", "126");
        sentToGame("id", "106");
        // One more second of main-looper time brings a third ad over the game.
        shadowOf(game.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, adsOverGame(game).size());
        sentToGame("id", "120");
    }

    @Test
    public void buttonsOpenWhatTheyName() {
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // privacy_policy_btn brings up the about dialog, recognised by the registration number in
        // its message.
        find("privacy_policy_btn").performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertTrue(shadowOf(about).getMessage().toString().contains(ChannelTool.RZDJNum));

        find("qc_button_yszc").performClick();
        // getNextStartedActivity hands back started intents in order, so each check reads the
        // intent its own click started.
        Intent privacy = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(AdConfigUtil.getPURL(), privacy.getDataString());

        find("more_game_btn").performClick();
        assertEquals(AdConfigUtil.getMGI(), shadowOf(game).getNextStartedActivity().getDataString());
    }
}
