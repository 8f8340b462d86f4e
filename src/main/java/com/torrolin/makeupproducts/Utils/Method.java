/*
 * Reports whether the device has a mobile or Wi-Fi connection, using the Context given at
 * construction to reach the connectivity service.
 */
package com.torrolin.makeupproducts.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Method {
    private Context mContext;

    public Method(Context mContext) {
        this.mContext = mContext;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either lookup can return null when the device does not support that network type.
        NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean status = false;
        // Mobile is checked first, and Wi-Fi only when mobile is absent or down; a network that is
        // still connecting counts as available.
        if (mobileNetwork != null && mobileNetwork.isConnectedOrConnecting()) {
            status = true;
        } else {
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                status = true;
            } else {
                status = false;
            }
        }
        return status;
    }
}
