/*
 * onCreate fetches the ad config on a worker thread and, once onSuccess comes back, moves to the
 * UI thread to start the first screen of chain 103, then finishes itself so back does not return
 * here.
 */
package torsavan.work.com.admodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.work.ad.AdConfigUtil;
import com.work.ad.AdSdkInterface;

/**
 * The app's start: fetches the ad config, then opens the first ad of the start chain "103",
 * which ends in the game.
 */
public class LauncherActivity extends Activity {
    static final String START_CHAIN = "103";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks for seconds while the config is fetched.
                AdConfigUtil.initAdConfigSdk(LauncherActivity.this, new AdSdkInterface() {
                    @Override
                    public void onSuccess() {
                        // onSuccess may come on the worker thread, so starting activities is moved
                        // to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startFirstAd();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    private void startFirstAd() {
        Intent intent;
        // The first source's AP picks the screen: 2 opens SplashActivity, 11 NativeAdActivity,
        // anything else the game; a config with no IDS makes getChannelName return 0, so the game
        // starts at once.
        switch (ChannelTool.getChannelName(START_CHAIN, 0)) {
            case 2:
                intent = new Intent(this, SplashActivity.class);
                break;
            case 11:
                intent = new Intent(this, NativeAdActivity.class);
                break;
            default:
                intent = new Intent(AdModel.GameActivityName);
                intent.setPackage(getPackageName());
                break;
        }
        // Chain 103 and location 0 tell the opened activity where in the chain it is.
        intent.putExtra(Constant.getID(), START_CHAIN);
        intent.putExtra(Constant.getLOCATION(), 0);
        startActivity(intent);
        finish();
    }
}
