/*
 * One flight within FlightOrderModel, carrying rCofDaysCode, rCofPriceCode and rCofRateCode
 * strings.
 */
package com.gardeza.android.business.flight;

import java.io.Serializable;

public class OrderFlightModel implements Serializable {
    public String rCofDaysCode;
    public String rCofPriceCode;
    public String rCofRateCode;
}
