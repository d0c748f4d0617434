/*
 * Request body for corp/cost, naming the corporation by corpId.
 */
package com.gardeza.android.business.account;

public class GetCorpCostRequest {
    public String corpId;
}
