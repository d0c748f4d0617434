/*
 * One taxi city, as returned by taxi/city and stored in didi_city.
 */
package com.gardeza.android.business.taxi;

public class TaxiCityModel {
    public int cityId;
    public String cityName;
}
