/*
 * Guest entry returned by getGuests: name, approval type and cost center.
 */
package com.gardeza.android.business.account;

public class PersonModel {
    public String approvalType;
    public String userName;
    public CostCenterSelectItem costCenter;
    public int costId;
}
