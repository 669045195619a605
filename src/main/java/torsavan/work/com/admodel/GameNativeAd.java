/*
 * Shows a vivo native ad inside a game view and passes the ad's image or text to the game. The
 * constructor builds an app-style layout (background, icon, title, description, close button,
 * logo) and a poster-style layout (poster, close button, logo) inside one vertical LinearLayout,
 * with both hidden. It then resolves the ad id through ChannelTool and starts a VivoNativeAd load
 * with itself as the listener. When onADLoaded delivers ads, showAD reveals the layout for the
 * first ad's type and sends its image as Base64, or its icon, title and description, to
 * AdModel.SendMessageOfAd on a worker thread. Static fields (adItem, adId, id, adType,
 * isSuccessAd) let clickNativeAd report a click without an instance.
 */
package torsavan.work.com.admodel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import torsavan.work.com.admodel.interfaceee.AdListener;
import torsavan.work.com.admodel.util.DensityUtil;

/**
 * Builds both ad layouts in code, loads one native ad on construction and shows the layout that
 * matches the ad's type. The ad item, ids and ad type are static, so the last constructed instance
 * replaces what clickNativeAd uses. Each instance shows its own ad in its own layouts and hands it
 * on to the game under its own id.
 */
public class GameNativeAd extends RelativeLayout implements NativeAdListener {
    /**
     * Replaced by every loadAD call; it reports back to this instance through the NativeAdListener
     * callbacks.
     */
    private VivoNativeAd mVivoNativeAd;

    private ViewGroup mWebSiteAdView; //插屏广告布局
    private ViewGroup mAppDownloadAdView; //banner广告布局


    /**
     * Shared by all instances: each successful onADLoaded overwrites it with the first ad of its
     * list, and clickNativeAd reads it.
     */
    private static NativeResponse adItem; //广告对象

    public static AdListener adListener;

    //web相关
    private static boolean isSuccessAd = false; //是否有缓存的广告可以使用
    private RelativeLayout web_relative; //网页广告整体布局
    private ImageView img_poster, mClose_image,mClose_image2, website_ad_logo, ad_logo; //图片海报，关闭按钮，广告logo




    //app相关
    private RelativeLayout app_relative;
    private ImageView bg_view, icon_view;
    private TextView app_title_view, app_desc_view;
    private Activity myActivity;





    /**
     * View ids given with setId so that RelativeLayout rules such as RIGHT_OF and ALIGN_TOP can
     * refer to sibling views; every value in this group is distinct.
     */
    static final int ID_APP_LAYOUT = 17192192;
    static final int ID_WEBSITE_AD_LAYOUT = 17192448;

    static final int ID_APP_linear = 17191936;

    static final int ID_APP_BG = 17192193;

    static final int ID_WEBSITE_IMG_POSTER = 17192449;
    static final int ID_WEBSITE_AD_LOGO = 17192450;
    static final int ID_WEBSITE_IMG_CLOSE = 17192451;
    static final int ID_WEBSITE_IMG_CLOSE2 = 17192452;

    static final int ID_APP_AD_Logo = 17192199;

    static final int ID_APP_ICON_View = 17192195;

    static final int ID_APP_TITLE_View = 17192197;

    static final int ID_APP_DESC_View = 17192198;

    private static String adId = ""; //广告id
    private static String id = ""; //接入方ID
    private final String mId; //本实例的接入方ID
    /**
     * Holds "1" or "2" once showAD has handled an ad of that type; it is null before that, which
     * is why clickNativeAd checks it with TextUtils.isEmpty.
     */
    private static String adType; //广告类型

    /**
     * Passed together with id to ChannelTool.getADID to pick the ad id.
     */
    private int location; //位置id
    private String columnId = "0";

    private String mEffect = "0";



    public GameNativeAd(Activity activity, String id, int location, AttributeSet attrs) {
        super(activity, attrs);
        myActivity = activity;
        // id is static, so this assignment also changes the id used by clickNativeAd. mId keeps
        // this instance's own.
        this.id = id;
        mId = id;

        this.location = location;
        // The only direct child of this view. It stacks app_relative above web_relative, and both
        // start GONE, so nothing shows until showAD picks one.
        LinearLayout linear = new LinearLayout(activity); //父布局
        linear.setId(ID_APP_linear);
        LinearLayout.LayoutParams lp_linear = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        linear.setOrientation(LinearLayout.VERTICAL);
        linear.setGravity(13);
        linear.setLayoutParams(lp_linear);


        app_relative = new RelativeLayout(activity);
        // This params object is reused for bg_view below, so the background fills the whole app
        // layout.
        LayoutParams ap_relativeLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        app_relative.setId(ID_APP_LAYOUT);
        app_relative.setBackgroundColor(Color.WHITE);
        app_relative.setVisibility(View.GONE);
        app_relative.setLayoutParams(ap_relativeLayoutParams);
        linear.addView(app_relative);


        // Created here but applied to web_relative further down.
        LayoutParams webLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bg_view = new ImageView(activity);
        bg_view.setId(ID_APP_BG);
        bg_view.setScaleType(ImageView.ScaleType.FIT_XY);
        bg_view.setLayoutParams(ap_relativeLayoutParams);
        app_relative.addView(bg_view);

        icon_view = new ImageView(activity);
        icon_view.setId(ID_APP_ICON_View);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The icon is 46 dp square, converted to pixels by DensityUtil for this screen.
        layoutParams.height = DensityUtil.dip2px(activity, 46);
        layoutParams.width = DensityUtil.dip2px(activity, 46);
        // The left margin of 20 is in raw pixels, unlike the dp-based size.
        layoutParams.setMargins(20, 0, 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        icon_view.setLayoutParams(layoutParams);
        app_relative.addView(icon_view);


        // Text column placed to the right of the icon through ID_APP_ICON_View and centered
        // vertically, with the title above the description.
        LinearLayout ll = new LinearLayout(activity);
        LayoutParams linearLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        linearLayoutParams.addRule(RelativeLayout.RIGHT_OF, ID_APP_ICON_View);
        linearLayoutParams.setMargins(10, 0, 10, 0);
        ll.setLayoutParams(linearLayoutParams);
        ll.setOrientation(LinearLayout.VERTICAL);
        app_relative.addView(ll);

        app_title_view = new TextView(activity);
        app_title_view.setId(ID_APP_TITLE_View);

        LayoutParams ap_textParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        app_title_view.setLayoutParams(ap_textParams);
        app_title_view.setMaxLines(1);
        // Long titles end with an ellipsis on one line.
        app_title_view.setEllipsize(TextUtils.TruncateAt.END);
        app_title_view.setTextColor(Color.rgb(51, 51, 51));
        app_title_view.setTextSize(18);
        ll.addView(app_title_view);

        app_desc_view = new TextView(activity);
        app_desc_view.setId(ID_APP_DESC_View);
        LayoutParams decParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        decParams.setMargins(0, 3, 0, 0);
        app_desc_view.setLayoutParams(decParams);
        app_desc_view.setMaxLines(1);
        app_desc_view.setEllipsize(TextUtils.TruncateAt.END);
        app_desc_view.setTextColor(Color.rgb(102, 102, 102));
        app_desc_view.setTextSize(13);
        ll.addView(app_desc_view);


        // One bitmap is shared by both close buttons: mClose_image2 here and mClose_image in the
        // poster layout.
        byte[] closeBytes = Base64.decode(Constant.getbase641(), Base64.DEFAULT);
        Bitmap closeBitmap = BitmapFactory.decodeByteArray(closeBytes, 0, closeBytes.length);
        mClose_image2 = new ImageView(activity);
        mClose_image2.setId(ID_WEBSITE_IMG_CLOSE2);
        mClose_image2.setImageBitmap(closeBitmap);
        // Both close buttons stay GONE until showAD attaches a handler for the matching ad type.
        mClose_image2.setVisibility(GONE);
        LayoutParams close_imageParams2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        close_imageParams2.height = DensityUtil.dip2px(myActivity, 23);
        close_imageParams2.width = DensityUtil.dip2px(myActivity, 23);
        // Pinned to the top-left corner of the app layout.
        close_imageParams2.addRule(ALIGN_PARENT_LEFT);
        close_imageParams2.addRule(ALIGN_PARENT_TOP);
        mClose_image2.setLayoutParams(close_imageParams2);
        app_relative.addView(mClose_image2);


        ad_logo = new ImageView(activity);
        // The same logo bitmap is reused for website_ad_logo below.
        byte[] logoBytes = Base64.decode(Constant.base64_2, Base64.DEFAULT);
        Bitmap logoBitmap = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);
        ad_logo.setImageBitmap(logoBitmap);
        ad_logo.setId(ID_APP_AD_Logo);
        LayoutParams ap_logoParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom-right corner of the app layout.
        ap_logoParams.addRule(ALIGN_PARENT_RIGHT);
        ap_logoParams.addRule(ALIGN_PARENT_BOTTOM);
        ad_logo.setLayoutParams(ap_logoParams);
        app_relative.addView(ad_logo);




        web_relative = new RelativeLayout(activity);
        // The minimum heights here and on the poster (300 and 180) are in pixels.
        web_relative.setMinimumHeight(300);
        web_relative.setId(ID_WEBSITE_AD_LAYOUT);
        web_relative.setLayoutParams(webLayoutParams);
        web_relative.setVisibility(View.GONE);
        linear.addView(web_relative);

        img_poster = new ImageView(activity);
        img_poster.setId(ID_WEBSITE_IMG_POSTER);
        LayoutParams posterParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        posterParams.setMargins(10, 10, 10, 10);
        img_poster.setLayoutParams(posterParams);
        img_poster.setMinimumHeight(180);
        img_poster.setScaleType(ImageView.ScaleType.FIT_XY);
        web_relative.addView(img_poster);

        mClose_image = new ImageView(activity);
        mClose_image.setId(ID_WEBSITE_IMG_CLOSE);
        mClose_image.setImageBitmap(closeBitmap);
        mClose_image.setVisibility(GONE);
        LayoutParams close_imageParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        close_imageParams.height = DensityUtil.dip2px(myActivity, 23);
        close_imageParams.width = DensityUtil.dip2px(myActivity, 23);
        // Aligned to the poster rather than to the parent, so the button sits inside the poster's
        // 10 px margin.
        close_imageParams.addRule(ALIGN_TOP,ID_WEBSITE_IMG_POSTER);
        close_imageParams.addRule(ALIGN_LEFT,ID_WEBSITE_IMG_POSTER);
        mClose_image.setLayoutParams(close_imageParams);
        web_relative.addView(mClose_image);


        website_ad_logo = new ImageView(activity);
        website_ad_logo.setId(ID_WEBSITE_AD_LOGO);
        LayoutParams logoParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Places the logo at the poster's bottom-right corner.
        logoParams.addRule(ALIGN_BOTTOM,ID_WEBSITE_IMG_POSTER);
        logoParams.addRule(ALIGN_RIGHT,ID_WEBSITE_IMG_POSTER);
        website_ad_logo.setImageBitmap(logoBitmap);
        website_ad_logo.setLayoutParams(logoParams);
        web_relative.addView(website_ad_logo);
        // Only linear is added directly to this view; the two ad layouts live inside it.
        addView(linear);
        mAppDownloadAdView = app_relative; //banner布局
        mWebSiteAdView = web_relative; //插屏布局

        // Order matters here. getAdId fills the static adId from id and location, and loadAD reads
        // adId to build the request, so reversing the two calls would send the request with the
        // previously stored adId.
        getAdId();

        loadAD();

    }
    public GameNativeAd(Activity act, String id, int location) {
        // Passes no XML attributes; as with the main constructor, a load starts as soon as the
        // object is built.
        this(act, id, location, null);
    }





    /**
     * 获取广告
     */
    public void loadAD() {
        // The request uses whatever adId holds at this moment. Because adId is static, another
        // instance's getAdId can change it between two calls.
        NativeAdParams mNativeAdParams = new NativeAdParams.Builder(adId).build();
        mVivoNativeAd = new VivoNativeAd(myActivity, mNativeAdParams, this);
        // The result arrives later through onADLoaded or onNoAD on this instance.
        mVivoNativeAd.loadAd();

    }

    /**
     * 获取广告id
     */
    public void getAdId() {
        // Overwrites the static adId, which also changes the id that clickNativeAd reports.
        adId = ChannelTool.getADID(id, location);
    }

    /**
     * 展示广告
     */
    private void showAD() {
        // The worker threads below send this load's item, even if a newer load replaces adItem.
        final NativeResponse item = adItem;
        // A null item, or an ad type other than 1 or 2, leaves both layouts hidden and isSuccessAd
        // unchanged.
        if (adItem != null) {
            if (adItem.getAdType() == 1) {
                adType = "1";
                mWebSiteAdView.setVisibility(View.VISIBLE); //插屏广告
                mAppDownloadAdView.setVisibility(View.GONE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // readStream does network I/O, which Android rejects on the main thread,
                        // hence the worker thread. This assumes the item has at least one image URL.
                        AdModel.SendMessageOfAd(mId, readStream(item.getImgUrl().get(0)), "", "");
                    }
                }).start();

                // Set as soon as the worker starts, not after the image has been sent, so
                // clickNativeAd can report at once.
                isSuccessAd = true;

                // Tapping the poster logs the click through onClickListener and hides the layout;
                // the close button only hides it.
                web_relative.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mEffect.equals("1")) {
                        }
                        onClickListener();
                        mWebSiteAdView.setVisibility(GONE);

                    }
                });
                mClose_image.setVisibility(View.VISIBLE);
                mClose_image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWebSiteAdView.setVisibility(GONE);
                    }
                });
            } else if (adItem.getAdType() == 2) {
                adType = "2";
                mAppDownloadAdView.setVisibility(View.VISIBLE);
                mWebSiteAdView.setVisibility(GONE);

                // get(0) requires the image list to have at least one entry. A non-empty URL takes
                // the else branch, where only the large image is sent.
                if (TextUtils.isEmpty(adItem.getImgUrl().get(0))) { //没有大图时上报图标、标题和描述
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AdModel.SendMessageOfAd(mId, readStream(item.getIconUrl()), item.getTitle(), item.getDesc());
                        }
                    }).start();
                    bg_view.setVisibility(GONE);

                } else {
                    // The text views are hidden because the large image takes their place.
                    icon_view.setVisibility(GONE);
                    app_title_view.setVisibility(GONE);
                    app_desc_view.setVisibility(GONE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AdModel.SendMessageOfAd(mId, readStream(item.getImgUrl().get(0)), "", "");
                            // Visibility must be changed on the UI thread, so the worker posts
                            // back through bg_view once the image has been sent.
                            bg_view.post(new Runnable() {
                                @Override
                                public void run() {
                                    bg_view.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }).start();
                }


                isSuccessAd = true;


                // Same pattern as the poster layout: a tap logs the click and hides the layout,
                // while mClose_image2 only hides it.
                mAppDownloadAdView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mEffect.equals("1")) {

                        }
                        onClickListener();
                        mAppDownloadAdView.setVisibility(GONE);

                    }
                });
                mClose_image2.setVisibility(View.VISIBLE);
                mClose_image2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAppDownloadAdView.setVisibility(GONE);
                    }
                });

            }


        }
    }

    /**
     * These three hooks only log under the tag "ysw". onADLoaded calls onReadyListener, then
     * showAD, then showListener.
     */
    public void showListener() {

        Log.i("ysw", "xybNativeScreen onShow");

    }

    /**
     * Called by the click handlers of both layouts before they hide their layout.
     */
    public void onClickListener() {

        Log.i("ysw", "xybNativeScreen onClick");
    }

    public void onReadyListener() {

        Log.i("ysw", "xybNativeScreen onReady");
    }


    @Override
    public void onADLoaded(List<NativeResponse> list) {
        // Only the first ad is used. A null or empty list counts as no ad and blocks
        // clickNativeAd.
        if (list != null && list.size() > 0) {
            adItem = list.get(0);
            onReadyListener();
            showAD();
            showListener();
        } else {
            isSuccessAd = false;
        }


    }

    /**
     * Empty: SDK show and click callbacks are not acted on here, and clicks go through the
     * layouts' own listeners instead.
     */
    @Override
    public void onAdShow(NativeResponse nativeResponse) {

    }

    @Override
    public void onClick(NativeResponse nativeResponse) {

    }

    /**
     * Clearing isSuccessAd blocks clickNativeAd even though an older adItem from an earlier load
     * stays in place.
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.i("ysw", "xybNativeScreen onNoAD " + adError);
        isSuccessAd = false;
    }

    /**
     * Only hides this instance's two layouts. The loaded ad and the static references stay in
     * place.
     */
    public void destory() {
        if (mAppDownloadAdView != null) {
            mAppDownloadAdView.setVisibility(View.GONE);
        }
        if (mWebSiteAdView != null) {
            mWebSiteAdView.setVisibility(View.GONE);
        }
    }


    /**
     * 下载地址内容，转换为base64
     *
     * @param path
     * @return base64的字符串
     */
    public static String readStream(String path) {
        // Blocking network call. It returns the Base64 of the whole response body, or an empty
        // string for any non-200 status or any exception.
        HttpURLConnection connection = null;
        try {
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            //设置请求方式和连接超时
            connection.setRequestMethod("GET");
            // 3000 ms for connecting, and 3000 ms for each read.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            //获取连接状态码
            int code = connection.getResponseCode();
            // Any other status falls through to the empty result after the finally block.
            if (code == 200) {
                InputStream inputStream = connection.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Reads in 1024-byte chunks until read returns -1, so the whole body is held in
                // memory before encoding.
                byte[] buffer = new byte[1024];
                int len = 0;
                while (-1 != (len = inputStream.read(buffer))) {
                    bos.write(buffer, 0, len);
                }
                bos.close();
                inputStream.close();
                // URL_SAFE writes '-' and '_' for the values 62 and 63 and, without NO_WRAP,
                // breaks the output into lines. The next three lines strip the whitespace and map
                // '_' to '/' and '-' to '+', giving the standard alphabet on one line. For
                // example, the bytes 0xFB 0xFF encode as "-_8=" and end up as "+/8=".
                String baseCode = Base64.encodeToString(bos.toByteArray(), Base64.URL_SAFE);
                baseCode = baseCode.replaceAll("[\\s*\t\n\r]", "");
                baseCode = baseCode.replaceAll("\\_", "/");
                baseCode = baseCode.replaceAll("-", "+");
                return baseCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also closes the stream when reading fails.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return "";
    }

    /**
     * Reports a click for the most recently loaded ad through upLogAD, using the static adId and
     * id; both ad types send the same arguments. It does nothing until showAD has set adType, or
     * after onNoAD or an empty load has cleared isSuccessAd.
     */
    public static void clickNativeAd() {
        if (isSuccessAd && adItem != null && !TextUtils.isEmpty(adType)) {
            if (adType.equals("1")) { //插屏类型
                AdModel.upLogAD(adId, id, "0", "1");
            } else if (adType.equals("2")) { //banner类型
                AdModel.upLogAD(adId, id, "0", "1");

            }
        }

    }
    /**
     * Screen coordinates of the last finger lift on this view or its children, shared by all
     * instances.
     */
    private static int mRawX, mRawY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mRawX = (int) ev.getRawX();
            mRawY = (int) ev.getRawY();
        }
        // Recording the point does not consume the event, so children still receive it and the
        // layouts' click listeners keep working.
        return super.dispatchTouchEvent(ev);
    }

}
