/*
 * Update prompt: an alert titled with the version name and showing the text set beforehand. Its OK
 * button calls the OnConfirmedListener and Cancel only dismisses. The setters must run before the
 * dialog is created, since onCreateDialog reads the fields at that point.
 */
package com.gardeza.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class UpdateDialogFragment extends DialogFragment {
    String mText;
    String mAppUrl;
    String mVersionName;
    OnConfirmedListener mListener;

    public interface OnConfirmedListener {
        void onConfirmed();
    }

    public void setText(String text) {
        mText = text;
    }

    public void setAppUrl(String appUrl) {
        mAppUrl = appUrl;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    public void setOnConfirmedListener(OnConfirmedListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(mVersionName).setMessage(mText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Requires a listener from setOnConfirmedListener or setListener before OK
                        // is pressed.
                        mListener.onConfirmed();
                    }
                }).setNegativeButton(android.R.string.cancel, null).create();
    }
}
