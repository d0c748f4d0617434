/*
 * Reply to corp/cost: a list of cost centers, each holding its selectable items.
 */
package com.gardeza.android.business.account;

import com.gardeza.android.http.ResponseData;

import java.util.ArrayList;

public class GetCorpCostResponse extends ResponseData {
    public ArrayList<CostCenter> costCenters;

    public static class CostCenter {
        public ArrayList<CostCenterSelectItem> selecteItems;
    }
}
