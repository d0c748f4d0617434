/*
 * Field-less reply type for client/register; Gson ignores any JSON fields it receives.
 */
package com.gardeza.android.business.comm;

import com.gardeza.android.http.ResponseData;

public class RegisterClientResponse extends ResponseData {
}
