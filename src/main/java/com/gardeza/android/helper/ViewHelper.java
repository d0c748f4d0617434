/*
 * Shows a short toast through any view's context, from a string or a string resource id.
 */
package com.gardeza.android.helper;

import android.view.View;
import android.widget.Toast;

public class ViewHelper {
    public static void showToast(View view, String text) {
        Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(View view, int resId) {
        showToast(view, view.getContext().getString(resId));
    }
}
