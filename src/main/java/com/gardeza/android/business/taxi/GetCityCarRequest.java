/*
 * Body for taxi/city, sent with a phone and an integer rule.
 */
package com.gardeza.android.business.taxi;

public class GetCityCarRequest {
    public String phone;
    public int rule;
}
