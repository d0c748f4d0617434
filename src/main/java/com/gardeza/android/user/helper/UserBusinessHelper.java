/*
 * Account calls, one per server route, each a thin wrapper over HttpHelper.post. Nothing is sent
 * until the caller subscribes, replies arrive on the main thread, and failures arrive as
 * RequestErrorThrowable.
 */
package com.gardeza.android.user.helper;

import com.gardeza.android.business.account.GetCorpCostRequest;
import com.gardeza.android.business.account.GetCorpCostResponse;
import com.gardeza.android.business.account.UserInfoRequest;
import com.gardeza.android.business.account.UserInfoResponse;
import com.gardeza.android.business.comm.RegisterClientRequest;
import com.gardeza.android.business.comm.RegisterClientResponse;
import com.gardeza.android.helper.HttpHelper;
import com.gardeza.android.user.model.ScheduletemViewModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import rx.Observable;

public class UserBusinessHelper {
    public static Observable<UserInfoResponse> getUserLoginInfo(UserInfoRequest request) {
        // Parses the reply into UserInfoResponse, the type CacheManager stores and
        // UserInfoFragment shows.
        return HttpHelper.post("user/info", request, UserInfoResponse.class);
    }

    public static Observable<RegisterClientResponse> getRegisterClient(RegisterClientRequest request) {
        return HttpHelper.post("client/register", request, RegisterClientResponse.class);
    }

    public static Observable<GetCorpCostResponse> getCorpCost(GetCorpCostRequest request) {
        return HttpHelper.post("corp/cost", request, GetCorpCostResponse.class);
    }

    public static Observable<ArrayList<ScheduletemViewModel>> getSchedule() {
        // The schedule takes no fields, so an empty UserInfoRequest goes out as {}; the TypeToken
        // keeps the list's element type for Gson.
        return HttpHelper.post("user/schedule", new UserInfoRequest(), new TypeToken<ArrayList<ScheduletemViewModel>>() {
        }.getType());
    }
}
