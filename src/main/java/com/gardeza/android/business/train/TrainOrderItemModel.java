/*
 * Serializable train order, identified by orderNo, carried by schedule items.
 */
package com.gardeza.android.business.train;

import java.io.Serializable;

public class TrainOrderItemModel implements Serializable {
    public String orderNo;
}
