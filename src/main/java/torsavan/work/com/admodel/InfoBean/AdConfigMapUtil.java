/*
 * Keeps per-ad click counts and cool-down times in one lazily created shared instance, as
 * in-memory maps plus a private preferences file. createClickTimesAndColdTimeMap prepares the
 * file, its editor and both maps. The add methods then write into the maps or the file. The
 * getters hand out those same objects, so callers read and change the shared state directly.
 */
package torsavan.work.com.admodel.InfoBean;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;

import torsavan.work.com.admodel.util.ProjectUtil;

public class AdConfigMapUtil {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static AdConfigMapUtil instance;
    SharedPreferences user_data_sp;
    SharedPreferences.Editor user_data_edit;
    HashMap<String, Integer> mClickTimesMap;
    HashMap<String, Long> mColdTimeMap;

    public static AdConfigMapUtil getInstance() {
        if (instance == null) {
            synchronized (AdConfigMapUtil.class) {
                if (instance == null) {
                    instance = new AdConfigMapUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before the add methods, which use the editor and maps created here. The
     * preferences are opened, and cleared when ProjectUtil.isNewDay returns true, only on the first
     * call.
     */
    public void createClickTimesAndColdTimeMap(Activity _act) {
        if (user_data_sp==null){
            //获取广告被点击次数</br>
            user_data_sp = _act.getSharedPreferences("btn_click_times", Context.MODE_PRIVATE);
            user_data_edit = user_data_sp.edit();

            if (ProjectUtil.isNewDay(_act)){
                Log.i("yswwww","新的一天。。。。");
                user_data_edit.clear();
                user_data_edit.commit();
            }
        }
        // Each map is created only once, so later calls keep the entries already put.
        if (mClickTimesMap==null){
            mClickTimesMap = new HashMap<>();
        }
        if (mColdTimeMap==null){
            mColdTimeMap = new HashMap<>();
        }
    }

    public void addClickTimesToMap(String adId,int times){
        // Calling an add method before createClickTimesAndColdTimeMap throws NullPointerException,
        // since the maps and editor start null; a repeated adId replaces its earlier value.
        mClickTimesMap.put(adId,times);
    }

    public void addClickTimesToSP(String adId,int times){
        // commit writes synchronously on the calling thread, and the same key overwrites the
        // earlier count.
        user_data_edit.putInt(adId,times);
        user_data_edit.commit();
    }

    public void addColdTimeToMap(String adId,Long times){
        mColdTimeMap.put(adId,times);
    }

    public HashMap<String, Integer> getClickTimesMap(){
        return  mClickTimesMap;
    }

    public HashMap<String, Long> getColdTimeMap(){
        return  mColdTimeMap;
    }

    public SharedPreferences getClickTimesSP(){
        return  user_data_sp;
    }

    public SharedPreferences.Editor getClickTimesSpEdit(){
        return  user_data_edit;
    }


}
