/*
 * Reports connectivity and finds a device address. isOnline answers from GlobalSettings or from
 * the active network. getLocalIpAddress walks each interface's addresses and returns the first
 * non-loopback address of the requested family.
 */
package com.cyvenia.mintegrate.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyvenia.mintegrate.core.utils.GlobalSettings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils {

    public static boolean isOnline(Context context) {
        // When GlobalSettings.isInitialised() returns true, the method returns true without
        // querying ConnectivityManager.
        boolean isOffline = GlobalSettings.isInitialised();
        if (isOffline) {
            return true;
        }

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first non-loopback IPv4 (or IPv6) address of the device, or an empty string.
     */
    public static String getLocalIpAddress(boolean use4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress().toUpperCase();
                        // Parsing literal address text with getByName does no lookup. It gives
                        // back an object whose class tells IPv4 from IPv6.
                        InetAddress address = InetAddress.getByName(sAddr);

                        if (use4) {
                            if (address instanceof Inet4Address) {
                                return sAddr;
                            }

                        } else {
                            boolean isIPv4 = address instanceof Inet4Address;

                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                // Example: the upper-cased text "FE80::1%WLAN0" comes back as
                                // "FE80::1". Text without '%' is returned unchanged.
                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) { }

        // Any exception, such as a null interface enumeration, ends the scan and falls through to
        // this empty result. Finding no matching address does the same.
        return "";
    }
}
