/*
 * Fetches taxi cities by posting a GetCityCarRequest to taxi/city; the TypeToken gives Gson the
 * full list type, which a class literal would lose to erasure.
 */
package com.gardeza.android.taxi.help;

import com.gardeza.android.business.taxi.GetCityCarRequest;
import com.gardeza.android.business.taxi.TaxiCityModel;
import com.gardeza.android.helper.HttpHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import rx.Observable;

public class TaxiBusinessHelper {
    public static Observable<ArrayList<TaxiCityModel>> queryDiDiCity(GetCityCarRequest request) {
        return HttpHelper.post("taxi/city", request, new TypeToken<ArrayList<TaxiCityModel>>() {
        }.getType());
    }
}
