/*
 * Static checks of the active network; isNetworkAvailable delegates to isConnected. isConnected
 * gives false when there is no connectivity service or no active network, so a missing service
 * does not throw here. The shared instance carries no state.
 */
package com.teldetra.mb.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network, for choosing between sending online and by SMS.
 */
public class NetworkUtils {

    private static final NetworkUtils instance = new NetworkUtils();

    public static NetworkUtils getInstance() {
        return instance;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /**
     * Called once a new server key is stored (KeyExchangeActivity). Every request builds its own
     * HTTP client (MessageSender), so no pooled connection outlives the old key: nothing to drop.
     */
    public static void resetConnection(Context context) {
    }
}
