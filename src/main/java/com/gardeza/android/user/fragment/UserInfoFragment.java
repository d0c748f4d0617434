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
    TextView mTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTextView = new TextView(getActivity());
        showUserInfo();
        return mTextView;
    }

    // the pager sets this hint whenever the page is shown
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mTextView != null) {
            showUserInfo();
        }
    }

    void showUserInfo() {
        UserInfoResponse user = CacheManager.getInstance().getUserInfo(mTextView.getContext());
        mTextView.setText(user == null ? "" : "User: " + user.uid + "\nPolicy: " + user.policyID + "\nCorp: " + user.corpID);
    }
}
