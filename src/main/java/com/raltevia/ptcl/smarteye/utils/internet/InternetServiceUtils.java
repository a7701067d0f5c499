/*
 * Answers two connectivity questions for a Context the caller supplies: whether the device can
 * reach the internet, which is handed to ConnectionDetector, and whether the active network is
 * mobile data, which is read from ConnectivityManager. Instances come from getInstance, which also
 * stores the given Context in a static field shared by every instance.
 */
package com.raltevia.ptcl.smarteye.utils.internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.creal.solutions.reallib.utils.ConnectionDetector;

public class InternetServiceUtils {

    private static Context context;
    private ConnectionDetector connectionDetector;

    /**
     * Each call replaces the shared static Context and returns a new instance. The methods below
     * take their own Context argument instead.
     */
    public static InternetServiceUtils getInstance(Context activity) {
        context = activity;
        return new InternetServiceUtils();
    }

    /**
     * A null Context gives false without building a detector. Otherwise each call creates a fresh
     * ConnectionDetector.
     */
    public final boolean isInternetAvailable(Context context){
        if(context == null){
            return false;
        }

        connectionDetector = new ConnectionDetector(context);
        return connectionDetector.isConnectingToInternet();
    }


    public final boolean isOnMobileData(Context mContext) {
        ConnectivityManager connManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();
        NetworkInfo mMobile = connManager.getActiveNetworkInfo();

        // With no active network the answer is false. Wi-Fi is tested before mobile so it is never
        // reported as mobile data, and any other network type also falls through to false.
        if (mWifi == null) {
            return false;
        } else if (mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
            return false;
        } else if(mMobile.getType() == ConnectivityManager.TYPE_MOBILE){
            return true;
        }
        return false;
    }
}
