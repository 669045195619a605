package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

/**
 * Stand-in for the device's OAID service (MSA OAID SDK), which no registry serves. This stand-in
 * device has one anonymous id, made when it is first asked, and always supports the OAID.
 */
public class MdidSdkHelper {
    private static String deviceOaid;

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        synchronized (MdidSdkHelper.class) {
            if (deviceOaid == null) {
                deviceOaid = UUID.randomUUID().toString();
            }
        }
        final String oaid = isGetOAID ? deviceOaid : "";
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return 0;
    }
}
