package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.ui.GameHomepageView;

/**
 * Stand-in for the Unity game's activity. It does only what the game does at its start: it
 * becomes the current activity and shows the start page.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        new GameHomepageView().show(this);
    }
}
