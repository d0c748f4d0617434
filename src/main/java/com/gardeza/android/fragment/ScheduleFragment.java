package com.gardeza.android.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gardeza.android.TripFragment;
import com.gardeza.android.user.model.ScheduletemViewModel;

import java.util.ArrayList;

public class ScheduleFragment extends Fragment {
    ArrayList<ScheduletemViewModel> mItems;

    public void setScheduleAdapterData(ArrayList<ScheduletemViewModel> items) {
        mItems = items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setBackgroundColor(Color.WHITE);
        TripFragment.showSchedule(listView, mItems);
        return listView;
    }
}
