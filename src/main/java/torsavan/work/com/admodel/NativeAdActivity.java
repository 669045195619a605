/*
 * Runs one slot of a chained splash-ad sequence with a vivo native ad that the app draws itself.
 * onCreate reads the sequence id and slot index from the Intent, looks up the ad id and loads the
 * ad. onADLoaded then calls showAD, which adds the layout, loads the ad image with Glide and
 * starts a five-second countdown. The canJump flag, shared by next, onPause and onResume, decides
 * whether next leaves now or only arms itself for the following call. next either hands the
 * following slot to another splash activity or returns to the game.
 */
package torsavan.work.com.admodel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

import torsavan.work.com.admodel.util.ErrorCode;
import torsavan.work.com.admodel.util.ProjectUtil;
import torsavan.work.com.admodel.util.UpLogTool;

/**
 * 开屏自渲染，有广告logo
 */
public class NativeAdActivity extends Activity implements NativeAdListener{

    /**
     * Screen coordinates of the most recent finger-up, overwritten on every ACTION_UP.
     */
    private int mRawX;
    private int mRawY;

    /**
     * Records the raw position of each ACTION_UP, then passes every event on unchanged, so touch
     * handling is not altered.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_UP:
                mRawX = (int) ev.getRawX();
                mRawY = (int) ev.getRawY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Sequence id; stays "0" unless the launching Intent carries a non-empty id, and it selects
     * both the ad ids and the length of the chain.
     */
    private String id_2 = "0";
    /**
     * Zero-based index of this activity's slot in the chain for id_2; next() increments it before
     * launching the following slot.
     */
    private int location = 0;

    /**
     * Set once showListener runs; after that next() skips the rest of the chain and goes straight
     * to the game.
     */
    private boolean over = false;

    //广告图片
    ImageView adChildren;
    /**
     * Only the portrait layout provides these two extra image views; in landscape they stay null,
     * which is why every image load checks them.
     */
    ImageView adChildren2;
    ImageView adChildren3;
    private LinearLayout mllContent;
    //广告
    private VivoNativeAd mVivoNativeAd;
    /**
     * First entry of the list returned by the SDK; read by showAD and by the layout callbacks it
     * registers.
     */
    private NativeResponse adItem;
    VivoNativeAdContainer adView;
    /**
     * Handed to the ad response in showAD through registerView.
     */
    VivoNativeAdContainer adjump_btn_layout;
    TextView adlogo;
    Button adjump_btn;
    //计时
    private Handler handler;
    TextView timerad;
    private Activity _activity;
    private String adId = "";
    private String columnId="0";
    /**
     * Two-step gate for next(): a call while false only sets it true, and a call while true
     * actually leaves this screen.
     */
    public boolean canJump = false;
    /**
     * Static, so every instance of this class shares it; getAdid overwrites it with the channel of
     * the current slot.
     */
    private static int channelName;
    private String mKaiPingID = "";


    /**
     * Uses splash as an empty container and inflates the ad layout separately, so showListener can
     * attach it only after an ad has arrived.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        setContentView(R.layout.splash);//此布局只是作为一个容器使用
        mllContent = findViewById(R.id.splash_layout);


        // Locks the screen to whatever orientation it has at launch and picks the matching ad
        // layout, so a later rotation cannot rebuild the activity mid-countdown.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //竖屏
            adView = (VivoNativeAdContainer) LayoutInflater.from(_activity).inflate(R.layout.activity_splash_shu, null);
            adChildren = adView.findViewById(R.id.ll_content);
            adChildren2 = adView.findViewById(R.id.ll_content2);
            adChildren3 = adView.findViewById(R.id.ll_content3);
            timerad = adView.findViewById(R.id.timer_ad);
            adlogo = adView.findViewById(R.id.adlogo);
            adjump_btn_layout = adView.findViewById(R.id.adjump_layout);
            adjump_btn = adView.findViewById(R.id.adjump_btn);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //横屏
            adView = (VivoNativeAdContainer) LayoutInflater.from(_activity).inflate(R.layout.activity_splash_landscape, null);
            adChildren = adView.findViewById(R.id.ll_content);
            timerad = adView.findViewById(R.id.timer_ad);
            adlogo = adView.findViewById(R.id.adlogo);
            adjump_btn_layout = adView.findViewById(R.id.adjump_layout);
            adjump_btn = adView.findViewById(R.id.adjump_btn);
        }


        Intent intent = getIntent();
        // A missing extra gives slot 0, the start of the chain.
        int location = intent.getIntExtra(Constant.getLOCATION(), 0);
        String id_2 = intent.getStringExtra(Constant.getID());
        // An empty or missing id keeps the default "0" rather than storing null, so the equals
        // calls below cannot throw.
        if(!TextUtils.isEmpty(id_2)){
            this.id_2 = id_2;
        }

        // Only ids "903" and "103" send a progress log, each with its own label; any other id
        // sends none.
        if(this.id_2.equals("903")){
            ProjectUtil.upLogProgressGame(Constant.getNewpoint(), Constant.getECKP());
        }else if(this.id_2.equals("103")){
            ProjectUtil.upLogProgressGame(Constant.getNewpoint(), "一次开屏");
        }

        this.location = location;


        // getAdid must run first because loadAD builds its request from the adId it sets.
        getAdid();

        loadAD();

    }

    /**
     * Resolves the ad id and channel for the pair (id_2, location) and logs that this slot is
     * starting.
     */
    private void getAdid() {
        //获取广告id
        adId = ChannelTool.getADID(id_2,location);
        channelName = ChannelTool.getChannelName(id_2,location);

        Log.i("ysw","xybNativeAdActivity pppppppppppppppppppppppp1 = ");
        Log.i("ysw","xybNativeAdActivity adId = " + adId);

        UpLogTool.upLog(ErrorCode.getGAMEADLOG(),ErrorCode.getISSTARTSHOWNATIVESPLASH() + adId);
    }

    /**
     * 加载自渲染开屏广告
     */
    public void loadAD() {
        // The activity is passed as the NativeAdListener, so the result arrives in onADLoaded or
        // onNoAD.
        NativeAdParams.Builder builder = new NativeAdParams.Builder(adId);
        mVivoNativeAd = new VivoNativeAd(_activity, builder.build(), this);
        mVivoNativeAd.loadAd();
    }

    /**
     * Summary: 展示广告
     */
    private void showAD() {
        Log.i("ysw","xybNativeAdActivity showAd" + adItem.getAdType());
        if (adItem != null) {
            // The three ad types run the same sequence: attach and report the view, wait for the
            // first layout pass to load the image, start the countdown and register the skip
            // layout.
            if (adItem.getAdType() == 1) {
                showListener();
                Log.i("ysw","xybNativeAdActivity 应用下载类广告");
                // Image loading waits for the first layout pass, and the listener removes itself
                // at once so the images are loaded only a single time.
                adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The removal method was renamed in API 16; older devices need the old
                        // name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        //显示无图样式的自渲染广告
                        if (adItem.getMaterialMode() == -1 && !TextUtils.isEmpty(adItem.getIconUrl())) {
                            Log.i("ysw","xybNativeAdActivity showNoneImageAd");
                            Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren);
                            // Null in landscape, where only adChildren exists.
                            if(adChildren2 != null && adChildren3 != null) {
                                Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren2);
                                Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren3);
                            }
                        } else if (adItem.getImgUrl() != null && adItem.getImgUrl().size() > 0 && adItem.getImgUrl().get(0) != null) {
                            Glide.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).into(adChildren);
                            if(adChildren2 != null && adChildren3 != null) {
                                Glide.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).into(adChildren2);
                                Glide.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).into(adChildren3);
                            }
                        } else if (adItem.getIconUrl() != null && !adItem.getIconUrl().equals("")) {
                            Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren);
                            if(adChildren2 != null && adChildren3 != null) {
                                Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren2);
                                Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren3);
                            }
                        }else{
                            // No usable image or icon: forcing canJump true makes next() leave
                            // immediately rather than just arm, and since showListener has already
                            // set over, it goes to the game.
                            canJump = true;
                            next();
                        }
                    }
                });

                //点击响应的布局设置
                DownTimer();
                // Runs right after the countdown starts, on the same pass as the layout
                // registration above.
                adItem.registerView(adjump_btn_layout, null);


            } else if (adItem.getAdType() == 2) {
                Log.i("ysw","xybNativeAdActivity 网址类广告");

                showListener();
                adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        //显示无图样式的自渲染广告
                        if (adItem.getMaterialMode() == -1 && !TextUtils.isEmpty(adItem.getIconUrl())) {
                            Log.i("ysw","xybNativeAdActivity showNoneImageAd");
                            Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren);
                            if(adChildren2 != null && adChildren3 != null) {
                                Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren2);
                                Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren3);
                            }
                        } else if (adItem.getImgUrl() != null && adItem.getImgUrl().size() > 0 && adItem.getImgUrl().get(0) != null) {
                            Glide.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).into(adChildren);
                            if(adChildren2 != null && adChildren3 != null) {
                                Glide.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).into(adChildren2);
                                Glide.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).into(adChildren3);
                            }
                        } else if (adItem.getIconUrl() != null && !adItem.getIconUrl().equals("")) {
                            Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren);
                            if(adChildren2 != null && adChildren3 != null) {
                                Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren2);
                                Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren3);
                            }
                        }else{
                            canJump = true;
                            next();
                        }
                    }
                });

                //点击响应的布局设置
                DownTimer();
                adItem.registerView(adjump_btn_layout, null);

            } else {
                //第三类
                showListener();
                // Any other type value lands here; unlike types 1 and 2 it has no icon fallback
                // after the first image URL, so an ad with only an icon and a mode other than -1
                // leaves at once.
                Log.i("ysw","xybNativeAdActivity 第三类广告");

                adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        //显示无图样式的自渲染广告
                        if (adItem.getMaterialMode() == -1 && !TextUtils.isEmpty(adItem.getIconUrl())) {
                            Log.i("ysw","xybNativeAdActivity showNoneImageAd");
                            Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren);
                            if(adChildren2 != null && adChildren3 != null) {
                                Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren2);
                                Glide.with(NativeAdActivity.this).load(adItem.getIconUrl()).into(adChildren3);
                            }
                        } else if (adItem.getImgUrl() != null && adItem.getImgUrl().size() > 0 && adItem.getImgUrl().get(0) != null) {
                            Glide.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).into(adChildren);
                            if(adChildren2 != null && adChildren3 != null) {
                                Glide.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).into(adChildren2);
                                Glide.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).into(adChildren3);
                            }
                        } else{
                            canJump = true;
                            next();
                        }
                    }
                });

                //点击响应的布局设置
                DownTimer();
                adItem.registerView(adjump_btn_layout, null);

            }
        }
    }

    /**
     * Counts down on the main looper: each message shows its what value and queues what-1 one
     * second later. Starting at 5 displays 5, 4, 3, 2, 1, 0, and the 0 message calls next(), about
     * five seconds after the first.
     */
    public void DownTimer() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Label is Constant.getTG() followed by the remaining seconds and "s".
                String timer = Constant.getTG() + msg.what + "s";
                timerad.setText(timer);
                // Only positive counts schedule another tick, so the 0 message ends the chain of
                // messages.
                if (msg.what > 0) {
                    sendEmptyMessageDelayed(msg.what - 1, 1000);
                }
                if (msg.what == 0) {
                    // If canJump is false here, for example while paused after an ad click, this
                    // call only arms the flag and onResume completes the exit.
                    next();
                }
                // Rebinds the click handler on every tick; tapping the countdown text counts as
                // closing the ad.
                timerad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeListener();
                    }
                });
            }


        };
        try {
            // Blocks the calling thread for half a second before the first tick is posted.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The first tick is posted without delay and shows 5.
        handler.sendEmptyMessage(5);
    }

    /**
     * Summary: 广告关闭时调用
     */
    public void closeListener() {
        // Reports the close with upLogAD code "2" and message "3", then tries to leave through
        // next().
        Log.i("ysw","xybNativeAdActivity onClose");
        AdModel.upLogAD(adId,id_2,columnId,"2");
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(),ErrorCode.getISSHOWNATIVESPLASHCLOSE());

        AdModel.SendCocosMessage(id_2, "201","3");
        next();
    }

    /**
     * Summary: 广告展示成功时调用
     */
    public void showListener() {
        Log.i("ysw","xybNativeAdActivity onShow");
        // adView can have only one parent, so this must run just once per activity; each branch of
        // showAD calls it once.
        mllContent.addView(adView);

        adlogo.setVisibility(View.VISIBLE);
        timerad.setVisibility(View.VISIBLE);
        adjump_btn.setVisibility(View.VISIBLE);

        // Show is reported with upLogAD code "0" and message "1".
        AdModel.upLogAD(adId,id_2,columnId,"0");
        AdModel.SendCocosMessage(id_2, "201","1");
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(),ErrorCode.getISSHOWNATIVESPLASH());

        // From here on a failure or skip no longer tries the next slot of the chain.
        over = true;
    }

    /**
     * Summary: 广告点击时调用
     */
    public void onClickListener() {
        // Setting canJump means that if the click opens another screen, onResume on return finds
        // it handled by onPause, but the next countdown or close call can still leave.
        canJump = true;
        AdModel.upLogAD(adId,id_2,columnId,"1");
        AdModel.SendCocosMessage(id_2,"201","2");
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(),ErrorCode.getISSHOWNATIVESPLASHCLICK());
    }

    /**
     * Summary: 广告就绪时调用
     */
    public void onReadyListener() {
        // Ready is reported with upLogAD code "4" before showAD runs.
        Log.i("ysw","xybNativeAdActivity onReady");
        AdModel.upLogAD(adId,id_2,columnId,"4");
    }

    /**
     * Summary: 下一步逻辑
     */
    public void next() {

        // Example: with getAdsLength 3, location 0 and no ad shown, location becomes 1 and that
        // slot's channel picks the activity; channel 2 opens SplashActivity, 11 opens another
        // instance of this class, anything else returns to the game.
        if(canJump) {
            int xunhuanNum = ChannelTool.getAdsLength(id_2);
            // The slot limit comes from ChannelTool for this id_2; once over is true this whole
            // branch is skipped.
            if(location + 1 < xunhuanNum && !over) {
                location++;
                // This local hides the static field and reads the channel of the newly incremented
                // slot.
                int channelName = ChannelTool.getChannelName(id_2, location);
                switch (channelName) {
                    case 2:
                        Intent it = new Intent(this, SplashActivity.class);
                        it.putExtra(Constant.getID(), id_2);
                        it.putExtra(Constant.getLOCATION(), location);
                        _activity.startActivity(it);
                        _activity.finish();

                        break;
                    case 11://自渲染
                        Intent intent = new Intent(this, NativeAdActivity.class);
                        intent.putExtra(Constant.getID(), id_2);
                        intent.putExtra(Constant.getLOCATION(), location);
                        _activity.startActivity(intent);
                        _activity.finish();

                        break;
                    default:
                        // Opens the game by its action name, limited to this app's own package.
                        Intent intent2 = new Intent(AdModel.GameActivityName);
                        intent2.setPackage(getPackageName());
                        _activity.startActivity(intent2);
                        _activity.finish();
                        break;
                }

            }else {
                Intent intent = new Intent(AdModel.GameActivityName);
                intent.setPackage(getPackageName());
                // Without braces only the start depends on the id: for "103" the game is opened,
                // for any other id this activity just finishes.
                if(id_2.equals("103"))
                _activity.startActivity(intent);
                _activity.finish();
            }
        }else{
            canJump = true;
        }
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        // Only the first response is used; an empty or null list, or a null first entry, goes to
        // next() without showing anything.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            adItem = list.get(0);
            if (adItem.getMaterialMode() == -1) {
                //无图样式
                Log.i("ysw","xybNativeAdActivity showNoneImageAd");
            } else if (adItem.getMaterialMode() == 1) {
                //多图样式
                Log.i("ysw","xybNativeAdActivity showMultiImageAd");
            } else if (adItem.getMaterialMode() == 2) {
                //大图样式
                Log.i("ysw","xybNativeAdActivity showLargeImageAd");
            } else {
                //小图样式
                Log.i("ysw","xybNativeAdActivity showTinyImageAd");
            }
            onReadyListener();
            showAD();
        }else{
            // Nothing shown yet, so over is false; with canJump true this tries the next slot,
            // otherwise it only arms the flag.
            next();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Reports the failure with upLogAD code "3", message "4" and the SDK error text.
        Log.i("ysw","xybNativeAdActivity onNoAD:" + adError);
        AdModel.upLogAD(adId,id_2,columnId,"3");
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(),ErrorCode.getISSHOWNATIVESPLASHFAIL()+adError.getErrorMsg());
        AdModel.SendCocosMessage(id_2,"201","4");
        // Set before next() so the failure leaves at once rather than waiting for another call.
        canJump = true;
        next();
    }

    /**
     * Left empty; the show report is sent from showListener when the view is attached.
     */
    @Override
    public void onAdShow(NativeResponse nativeResponse) {

    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        // Forwards the SDK click callback to the click report.
        Log.i("ysw","xybNativeAdActivity onClick");
        onClickListener();
    }


    @Override
    public void onResume() {
        super.onResume();
        // First resume after onCreate: canJump is false, so nothing happens and the flag becomes
        // true. If the countdown hit 0 while paused, that call armed the flag and this resume
        // performs the exit.
        if(canJump) {
            next();
        }
        canJump = true;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Any next() call while in the background only re-arms the flag, so the screen is never
        // left while it is hidden.
        canJump = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the countdown, which otherwise goes on ticking after a close or a skip.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back-key event is consumed, so the user cannot leave the splash with the back
        // button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            return true ;
        }
        return super.dispatchKeyEvent(event);
    }
}
