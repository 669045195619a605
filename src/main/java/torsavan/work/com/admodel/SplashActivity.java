/*
 * Shows one vivo splash ad, then moves on along a chain of ad positions. onCreate reads the slot
 * id, position and target flag from the Intent, getAdId resolves the ad id and channel through
 * ChannelTool, and fetchSplashAD starts the load with this activity as listener. The ad callbacks
 * report each event through UpLogTool and AdModel. Failure, skip or time-out leads to
 * toNextActivity, which opens the next position or the target activity. canJump, flipped by
 * onPause, onResume and the navigation methods, holds navigation back until the activity has been
 * resumed.
 */
package torsavan.work.com.admodel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import torsavan.work.com.admodel.util.ErrorCode;
import torsavan.work.com.admodel.util.ProjectUtil;
import torsavan.work.com.admodel.util.UpLogTool;

public class SplashActivity extends Activity implements UnifiedVivoSplashAdListener {
    /**
     * These fields are static, so they outlive the instance: a SplashActivity started for the next
     * position keeps the previous id_2 when its Intent carries no id.
     */
    private static String adId = "";
    private static final String columnId = "0";
    private static String id_2 = "0";
    private static int location = 0;
    private static int channelName;
    private Activity _activity;
    private String activityName;
    /**
     * 跳转则为true，不跳转，则置为false
     */
    public boolean canJump = false;

    private AdParams adParams;

    private UnifiedVivoSplashAd splashAd;
    private ViewGroup mContainerView;

    private View adView;
    /**
     * Set once an ad has been shown; toNextActivity then stops walking further positions even if
     * the slot has more.
     */
    private boolean over = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        mContainerView = this.findViewById(R.id.splash_layout);
        _activity = this;
        Intent intent = getIntent();
        int location = intent.getIntExtra(Constant.getLOCATION(), 0);
        String s = intent.getStringExtra(Constant.getID());
        String cocosUI = intent.getStringExtra(Constant.getISCOCOS());
        if (!TextUtils.isEmpty(s)) {
            id_2 = s;
        }

        SplashActivity.location = location;
        activityName = Constant.getUnityPlayerActivity();
        // Any cocos flag other than the LA constant, including none, keeps the Unity player
        // activity as the target.
        if (cocosUI != null && cocosUI.equals(Constant.getLA())) {
            activityName = Constant.getLA();
        }

        getAdId();
        fetchSplashAD(_activity, adId);

        if (id_2.equals("903")) {
            ProjectUtil.upLogProgressGame(Constant.getNewpoint(), Constant.getECKP());
        } else if (id_2.equals("103")) {
            ProjectUtil.upLogProgressGame(Constant.getNewpoint(), "一次开屏");

        }
    }

    public void getAdId() {
        adId = ChannelTool.getADID(id_2, location);
        channelName = ChannelTool.getChannelName(id_2, location);
        Log.i("yswwwww", "xybSplashActivity adId = " + adId);
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(), ErrorCode.getISSTARTSHOWSPLASH() + adId);
    }

    /**
     * 获取开屏广告
     */
    private void fetchSplashAD(Activity activity, String adId) {
        int orientation = activity.getResources().getConfiguration().orientation;
        Log.i("ysw", "xybSplashActivity 屏幕方向：" + orientation);
        try {
            if (splashAd != null) {
                splashAd.destroy();
            }

            initAdParams(adId, orientation);
            splashAd = new UnifiedVivoSplashAd(this, this, adParams);
            splashAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            // 跳转下个activity
            toNextActivity();
        }
    }

    private void initAdParams(String adId, int orientation) {
        AdParams.Builder builder = new AdParams.Builder(adId);
        // 5 * 1000 ms gives a five-second fetch limit.
        builder.setFetchTimeout(5 * 1000);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "点击跳转"));
        // Portrait maps to splash orientation 1; landscape and an undefined orientation both map
        // to 2.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            builder.setSplashOrientation(1);
        } else {
            builder.setSplashOrientation(2);
        }
        adParams = builder.build();
    }

    /**
     * Two-step handshake: a call while canJump is false only arms it, and the next call navigates.
     * Example: a skip while the ad's page is in front finds canJump false from onPause and sets
     * it, and the later onResume calls next again to navigate.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        if (canJump) {
            int length = ChannelTool.getAdsLength(id_2);
            // With three positions for this id and location 1, 1 + 1 < 3 so position 2 is opened;
            // at location 2, or after an ad was shown, the else branch runs.
            if (location + 1 < length && !over) {
                //不要轻易改动下面的代码
                location += 1;
                int channelName = ChannelTool.getChannelName(id_2, location);
                // Channel 11 opens NativeAdActivity, 2 opens a fresh SplashActivity for the next
                // position, and any other value goes straight to the target activity, each time
                // finishing this one.
                switch (channelName) {
                    case 11:
                        Intent intent = new Intent(SplashActivity.this, NativeAdActivity.class);//此处必须用你所在的activity名字
                        intent.putExtra(Constant.getID(), id_2);//id不能为空
                        intent.putExtra(Constant.getLOCATION(), location);
                        _activity.startActivity(intent);
                        _activity.finish();
                        break;
                    case 2:
                        Intent intents = new Intent(SplashActivity.this, SplashActivity.class);
                        intents.putExtra(Constant.getID(), id_2);
                        intents.putExtra(Constant.getLOCATION(), location);
                        _activity.startActivity(intents);
                        _activity.finish();
                        break;
                    default:
                        Intent intent2 = new Intent(activityName);
                        intent2.setPackage(getPackageName());
                        _activity.startActivity(intent2);
                        _activity.finish();
                        break;
                }
            } else {
                // At the end of the chain the target activity is started only for id 103; for
                // other ids this activity just finishes.
                Intent intent2 = new Intent(activityName);
                intent2.setPackage(getPackageName());
                if (id_2.equals("103")) {
                    _activity.startActivity(intent2);
                }
                _activity.finish();
            }
        } else {
            // Reached when navigation is asked for before onResume, such as a failure during
            // onCreate; the following onResume completes it through next.
            canJump = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.i("ysw", "xybSplashActivity onPause");
        // Cleared so callbacks arriving while another screen is in front only arm the jump;
        // onResume then completes it.
        canJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i("ysw", "xybSplashActivity onResume");
        // On the first resume canJump is still false, so nothing happens and it is armed; after an
        // arming call, next navigates.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    /**
     * 重写onKeyDown，当键盘或者手机的按键点击按下屏蔽的程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key presses, so the splash is not left through
        // them.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * 提示
     */
    private void showTip(String msg) {
        Toast.makeText(_activity, msg, Toast.LENGTH_SHORT).show();
    }

    //实现UnifiedVivoSplashAdListener的回调接口
    @Override
    public void onAdShow() {
        Log.i("ysw", "xybSplashActivity onADPresent");
        AdModel.upLogAD(adId, id_2, columnId, "0");
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(), ErrorCode.getISSHOWSPLASH());
        AdModel.SendCocosMessage(id_2, "201", "1");
        over = true;
    }
    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.i("ysw", "xybSplashActivity onNoAD: msg = " + vivoAdError.getMsg() + "   code = " + vivoAdError.getCode() + "     adId" + adId);
        AdModel.upLogAD(adId, id_2, columnId, "3");
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(), ErrorCode.getISSHOWSPLASHFAIL() + vivoAdError.getMsg() + "   ,code = " + vivoAdError.getCode());
        AdModel.SendCocosMessage(id_2, "201", "4");
        // 跳转下个activity
        toNextActivity();
    }

    @Override
    public void onAdReady(View view) {
        Log.i("ysw", "xybSplashActivity onAdReady");
        AdModel.upLogAD(adId, id_2, columnId, "4");
        adView = view;
        // A null view leaves the container as it is; otherwise its previous children are removed
        // so only this ad shows.
        if (null != adView) {
            mContainerView.setVisibility(View.VISIBLE);
            mContainerView.removeAllViews();
            mContainerView.addView(adView);
        }
    }

    @Override
    public void onAdClick() {
        Log.i("ysw", "xybSplashActivity onADClicked");
        AdModel.upLogAD(adId, id_2, columnId, "1");
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(), ErrorCode.getISSHOWSPLASHCLICK());
        AdModel.SendCocosMessage(id_2, "201", "2");
    }

    @Override
    public void onAdSkip() {
        Log.i("ysw", "xybSplashActivity onADDismissed");
        AdModel.upLogAD(adId, id_2, columnId, "2");
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(), ErrorCode.getISSHOWSPLASHCLOSE());
        AdModel.SendCocosMessage(id_2, "201", "3");
        // next runs 500 ms later rather than at once; skip and time-out both take this path with
        // the same reports.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                next();
            }
        }, 500);
    }

    @Override
    public void onAdTimeOver() {
        Log.i("ysw", "xybSplashActivity onADDismissed");
        AdModel.upLogAD(adId, id_2, columnId, "2");
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(), ErrorCode.getISSHOWSPLASHCLOSE());
        AdModel.SendCocosMessage(id_2, "201", "3");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                next();
            }
        }, 500);
    }

}
