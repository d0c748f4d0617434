/*
 * Asks the server about the app version for appCode by posting {"appCode": appCode} to
 * app/version; the GetAppVersionResponse arrives on the main thread.
 */
package com.gardeza.android.common.helper;

import com.gardeza.android.business.comm.GetAppVersionResponse;
import com.gardeza.android.helper.HttpHelper;

import java.util.Collections;

import rx.Observable;

public class CommonBusinessHelper {
    public static Observable<GetAppVersionResponse> getAppVersion(String appCode) {
        return HttpHelper.post("app/version", Collections.singletonMap("appCode", appCode), GetAppVersionResponse.class);
    }
}
