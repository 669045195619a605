/*
 * getDeviceIds stores the context and starts the identifier SDK with this object as its listener;
 * when the SDK answers through OnSupport, the OAID goes into InfoBean, into preferences and to the
 * optional AppIdsUpdater.
 */
package com.work.ad.helper;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.work.ad.Constant;
import com.work.ad.InfoBean;

/**
 * Asks the device's OAID service for the OAID and keeps it where the reports read it.
 */
public class getOaidHelper implements IIdentifierListener {
    private final AppIdsUpdater _listener;
    private Context mContext;

    public getOaidHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt) {
        // Set before InitSdk so OnSupport, which may arrive later, has a context for the
        // preferences.
        mContext = cxt;
        int code = MdidSdkHelper.InitSdk(cxt, true, this);
        LogUtil.i("getDeviceIds InitSdk: " + code);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // An unsupported device or a missing supplier stores nothing and does not call the
        // listener.
        if (!isSupport || supplier == null) {
            return;
        }
        String oaid = supplier.getOAID();
        InfoBean.getInstance().setOaid(oaid);
        mContext.getSharedPreferences(Constant.getDDDIS(), Context.MODE_PRIVATE).edit()
                .putString(Constant.getDDDID(), oaid).commit();
        if (_listener != null) {
            _listener.OnIdsAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
}
