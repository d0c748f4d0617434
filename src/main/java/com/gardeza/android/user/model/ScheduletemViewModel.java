/*
 * One schedule row with a flight or train order; toString gives the title, which ArrayAdapter
 * displays.
 */
package com.gardeza.android.user.model;

import com.gardeza.android.business.flight.FlightOrderModel;
import com.gardeza.android.business.train.TrainOrderItemModel;

public class ScheduletemViewModel {
    public String title;
    public FlightOrderModel flightOrderModel;
    public TrainOrderItemModel trainOrderItemModel;

    @Override
    public String toString() {
        return title;
    }
}
