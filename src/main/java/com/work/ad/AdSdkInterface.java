package com.work.ad;

/**
 * LauncherActivity switches to the UI thread itself before it starts activities from onSuccess.
 */
public interface AdSdkInterface {
    /** Called when initAdConfigSdk is done, whether or not a server config arrived. */
    void onSuccess();
}
