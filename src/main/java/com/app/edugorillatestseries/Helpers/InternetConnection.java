/*
 * Shows the no_internet toast when a broadcast arrives and there is no active network, or the
 * active one is not connected.
 */
package com.app.edugorillatestseries.Helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.app.edugorillatestseries.R;

/**
 * Shows a short notice on each Wi-Fi or connectivity broadcast that finds no connected network.
 */
public class InternetConnection extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, and the check below
        // treats that as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }
}
