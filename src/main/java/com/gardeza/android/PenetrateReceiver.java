/*
 * A broadcast receiver whose onReceive does nothing with the intent it gets.
 */
package com.gardeza.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PenetrateReceiver extends BroadcastReceiver {
    public PenetrateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
