/*
 * User identity from user/info, stored by CacheManager and shown by UserInfoFragment.
 */
package com.gardeza.android.business.account;

import com.gardeza.android.http.ResponseData;

public class UserInfoResponse extends ResponseData {
    public String uid;
    public String policyID;
    public String corpID;
}
