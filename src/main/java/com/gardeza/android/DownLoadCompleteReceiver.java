/*
 * Opens the package installer for a finished download, but only when the broadcast's id equals the
 * one given to setDownloadId.
 */
package com.gardeza.android;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DownLoadCompleteReceiver extends BroadcastReceiver {
    /**
     * Starts at -1 while the broadcast lookup defaults to -2, so a broadcast without an id never
     * matches.
     */
    long mDownloadId = -1;

    public void setDownloadId(long downloadId) {
        mDownloadId = downloadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2);
        if (id == mDownloadId) {
            Uri apk = context.getSystemService(DownloadManager.class).getUriForDownloadedFile(id);
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
