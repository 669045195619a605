package com.listener;

import android.widget.ImageView;

/**
 * Gets the view that ADPlugin.Add_Icon placed over the game.
 */
public interface AddIconListener {
    /** Called on the UI thread once the icon is over the game. */
    void onAddSuccess(ImageView imageView);
}
