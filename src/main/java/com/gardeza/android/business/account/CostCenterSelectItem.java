/*
 * One selectable cost center: numeric id plus its costHeads text.
 */
package com.gardeza.android.business.account;

public class CostCenterSelectItem {
    public int id;
    public String costHeads;
}
