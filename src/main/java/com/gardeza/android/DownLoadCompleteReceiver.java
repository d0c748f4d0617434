package com.gardeza.android;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownLoadCompleteReceiver extends BroadcastReceiver {
    long mDownloadId = -1;

    public void setDownloadId(long downloadId) {
        mDownloadId = downloadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) && id == mDownloadId) {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(manager.getUriForDownloadedFile(id), "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        }
    }
}
