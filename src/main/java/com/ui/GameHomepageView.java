/*
 * Builds a start-screen overlay from layout and id resources found by name at run time, fills its
 * labels from ChannelTool fields, and adds it on top of the activity's decor view. Its buttons
 * hand off to UnityApi for the about info, more games and the privacy policy. The start button
 * works only while the checkbox is checked. When switch "400" is off, the checkbox is checked in
 * advance and its row is hidden. A successful start hides the overlay, sets the static isStartGame
 * flag and makes the ad calls.
 */
package com.ui;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.UnityApi;
import com.xstargame.sdk.ChannelTool;

public class GameHomepageView {

    private View mHomepageView;
    private ImageButton mPrivacyPolicyBtn;
    private ImageButton mMoreGameBtn;
    private ImageButton mStartBtn;
    private LinearLayout mLinearLayout_checkBox;
    private CheckBox mCheckBox;
    /**
     * Static, so it is shared by every instance. It is set to true only by a successful start
     * click and is never set back to false here.
     */
    public static boolean isStartGame=false;
    public void show(final Activity activity) {
        LayoutInflater mLayoutInflater = activity.getLayoutInflater();
        // getIdentifier returns 0 for a name that is not in the package, and inflating id 0
        // throws, so the layout name must exist. With a null parent, the root gets no layout
        // params from a container.
        mHomepageView = mLayoutInflater.inflate(activity.getResources().getIdentifier("game_homepage_layout", "layout", activity.getPackageName()), null);
        mPrivacyPolicyBtn = mHomepageView.findViewById(activity.getResources().getIdentifier("privacy_policy_btn", "id", activity.getPackageName()));
        mMoreGameBtn = mHomepageView.findViewById(activity.getResources().getIdentifier("more_game_btn", "id", activity.getPackageName()));
        mStartBtn = mHomepageView.findViewById(activity.getResources().getIdentifier("start_btn", "id", activity.getPackageName()));
        mLinearLayout_checkBox=mHomepageView.findViewById(activity.getResources().getIdentifier("checkbox_layout", "id", activity.getPackageName()));
        mCheckBox=mHomepageView.findViewById(activity.getResources().getIdentifier("qc_checkBox_yd", "id", activity.getPackageName()));
        TextView privacyPolicyText = mHomepageView.findViewById(activity.getResources().getIdentifier("qc_button_yszc", "id", activity.getPackageName()));

        TextView mAppName = mHomepageView.findViewById(activity.getResources().getIdentifier("app_name_text", "id", activity.getPackageName()));
        TextView mGameName = mHomepageView.findViewById(activity.getResources().getIdentifier("game_name", "id", activity.getPackageName()));

        mAppName.setText(ChannelTool.APPNAME);
        mGameName.setText("游戏名称："+ChannelTool.APPNAME);
        // Each optional row is filled and made visible only for a non-empty value. Otherwise it
        // keeps whatever visibility the layout gives it. The field must not be null, because
        // isEmpty is called on it.
        if(!ChannelTool.RZDJNum.isEmpty()) {
            TextView mSoftwareRegistration = mHomepageView.findViewById(activity.getResources().getIdentifier("software_registration", "id", activity.getPackageName()));
            mSoftwareRegistration.setText("软著登记号：" + ChannelTool.RZDJNum);
            mSoftwareRegistration.setVisibility(View.VISIBLE);
        }
        if(!ChannelTool.ZZQR.isEmpty()) {
            TextView mCopyrightOwner = mHomepageView.findViewById(activity.getResources().getIdentifier("copyright_owner", "id", activity.getPackageName()));
            mCopyrightOwner.setText("著作权人：" + ChannelTool.ZZQR);
            mCopyrightOwner.setVisibility(View.VISIBLE);
        }
        if(!ChannelTool.CBDW.isEmpty()) {
            TextView mCompanyName = mHomepageView.findViewById(activity.getResources().getIdentifier("company_name", "id", activity.getPackageName()));
            mCompanyName.setText("公司名称：" + ChannelTool.CBDW);
            mCompanyName.setVisibility(View.VISIBLE);
        }
        // Only logs the state; the flow does not depend on it.
        Log.e("test111","ChannelTool.getState=="+ChannelTool.getState("400"));
        // With the switch off, the box starts checked and its row is GONE, so the first start
        // click passes the check at once.
        if (!UnityApi.getSwitchStatus("400")) {
            mCheckBox.setChecked(true);
            mLinearLayout_checkBox.setVisibility(View.GONE);
        }
        /**
         * 隐私政策
         */
        mPrivacyPolicyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnityApi.showAboutInfo(activity);
            }
        });

        /**
         * 更多游戏
         */
        mMoreGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("test888","more game");
                UnityApi.moreGame();
            }
        });

        /**
         * 进入游戏
         */
        mStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is made at click time, so the user can tick the box at any point
                // before pressing start.
                if (!mCheckBox.isChecked()) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(activity, "请先确认勾选隐私政策", Toast.LENGTH_SHORT).show();

                        }
                    });
                } else {
                    // The overlay is only set to GONE, not removed, so it stays in the decor view.
                    // The banner, the ad and the delayed ad (1000 ms) are requested only after
                    // isStartGame is true.
                    UnityApi.closeFreeAd();
                    mHomepageView.setVisibility(View.GONE);
                    UnityApi.hideAgeIcon();
                    isStartGame=true;
                    UnityApi.showBanner(activity,"126");
                    UnityApi.show50sAd(activity,"106");
                    UnityApi.showAdDelay("120",1000L);
                }
            }
        });

        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnityApi.showPrivacyPolicy(activity);
            }
        });

        // The overlay is added after all listeners are set. Each call to show adds a new overlay
        // and replaces the fields, so calling it twice leaves the first view attached.
        FrameLayout frameLayout=(FrameLayout)activity.getWindow().getDecorView();
        frameLayout.addView(mHomepageView);
        UnityApi.showAgeIcon(activity);
    }
}
