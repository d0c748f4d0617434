/*
 * Latest app version from app/version; versionCode and apkUrl steer the update prompt.
 */
package com.gardeza.android.business.comm;

import com.gardeza.android.http.ResponseData;

public class GetAppVersionResponse extends ResponseData {
    public int versionCode;
    public String versionName;
    public String updateNotes;
    public String apkUrl;
}
