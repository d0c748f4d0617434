/*
 * User page: a bare TextView that rereads the cached user whenever its visibility changes. It
 * shows uid, policy and corp on three lines, or nothing if no user is saved.
 */
package com.gardeza.android.user.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardeza.android.business.account.UserInfoResponse;
import com.gardeza.android.storage.CacheManager;

public class UserInfoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new TextView(getActivity()) {
            // shows the saved user whenever the page is shown
            @Override
            protected void onVisibilityChanged(View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);
                // Reading here instead of once at creation picks up a user saved after the view
                // was built.
                UserInfoResponse user = CacheManager.getInstance().getUserInfo(getContext());
                setText(user == null ? "" : "User: " + user.uid + "\nPolicy: " + user.policyID + "\nCorp: " + user.corpID);
            }
        };
    }
}
