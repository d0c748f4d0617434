/*
 * Serializable flight order with its flights and passengers, so it can travel as the detail page's
 * intent extra.
 */
package com.gardeza.android.business.flight;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightOrderModel implements Serializable {
    public String orderNo;
    public ArrayList<OrderFlightModel> flights;
    public ArrayList<Passenger> passengers;

    public static class Passenger implements Serializable {
        public String approvalType;
        public String passengerName;
        public int costCenterID;
    }
}
