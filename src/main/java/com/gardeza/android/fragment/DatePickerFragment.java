/*
 * Fragment subclass with no members of its own, so it shows no view.
 */
package com.gardeza.android.fragment;

import android.app.Fragment;

public class DatePickerFragment extends Fragment {
}
