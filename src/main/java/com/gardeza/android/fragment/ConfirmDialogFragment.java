package com.gardeza.android.fragment;

// the update dialog's text, buttons and OnConfirmedListener, without a version name
public class ConfirmDialogFragment extends UpdateDialogFragment {
    public void setListener(OnConfirmedListener listener) {
        setOnConfirmedListener(listener);
    }
}
