package com.zenmetec.eMenu.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;

/**
 * Checks the network before a call to the server.
 */
public class NetworkUtil {

    /**
     * Returns true when the device is connected; otherwise tells the user and returns false.
     */
    public static boolean showInternetConnectionErrorIfnoInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network can be reported as active but not yet connected, so both the null check and
        // isConnected are needed.
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        // Every failed check shows the message again, so a caller checking twice shows it twice.
        EmenuApp.showEmenuNotifyMessage(context.getString(R.string.volley_service_error));
        return false;
    }
}
