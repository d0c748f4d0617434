/*
 * Update dialog reused as a plain confirm prompt, with setListener naming the callback.
 */
package com.gardeza.android.fragment;

public class ConfirmDialogFragment extends UpdateDialogFragment {
    public void setListener(OnConfirmedListener listener) {
        setOnConfirmedListener(listener);
    }
}
