package torsavan.work.com.admodel;

import android.app.Application;

import com.work.ad.AdConfigUtil;

/**
 * Hands AdConfigUtil the application before any activity of the app starts.
 */
public class AdApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // setContext is meant to run in every process of the app.
        AdConfigUtil.setContext(this);
    }
}
