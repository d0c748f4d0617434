/*
 * Field-less request body; Gson writes it as {} for user/info and user/schedule.
 */
package com.gardeza.android.business.account;

public class UserInfoRequest {
}
