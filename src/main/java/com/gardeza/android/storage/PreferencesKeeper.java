/*
 * Keeps the user's policy and corp ids in the private user_policy preferences file; getUserCorpId
 * returns null until they are saved.
 */
package com.gardeza.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesKeeper {
    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("user_policy", Context.MODE_PRIVATE);
    }

    public static void saveUserPolicyInfo(Context context, String policyID, String corpID) {
        // One apply writes both ids together.
        preferences(context).edit().putString("policyID", policyID).putString("corpID", corpID).apply();
    }

    public static String getUserCorpId(Context context) {
        return preferences(context).getString("corpID", null);
    }
}
