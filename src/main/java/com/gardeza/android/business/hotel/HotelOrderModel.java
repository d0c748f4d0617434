/*
 * Serializable hotel order, identified by its orderNo, for intent extras.
 */
package com.gardeza.android.business.hotel;

import java.io.Serializable;

public class HotelOrderModel implements Serializable {
    public String orderNo;
}
