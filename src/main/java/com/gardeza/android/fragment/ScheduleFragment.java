/*
 * Full schedule page: a white ListView that shows each item by its title. A row click opens the
 * flight detail if the item has a flight order and the train detail otherwise. Items come from
 * setScheduleAdapterData before the view exists, or from a subclass that assigns mItems and calls
 * processNoticeArrayList.
 */
package com.gardeza.android.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gardeza.android.IndexActivity;
import com.gardeza.android.user.model.ScheduletemViewModel;

import java.util.ArrayList;

public class ScheduleFragment extends Fragment {
    public ListView mListView;
    /**
     * Starts as an empty list, so a page whose data was never set shows no rows.
     */
    public ArrayList<ScheduletemViewModel> mItems = new ArrayList<ScheduletemViewModel>();

    public void setScheduleAdapterData(ArrayList<ScheduletemViewModel> items) {
        mItems = items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getActivity());
        mListView.setBackgroundColor(Color.WHITE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScheduletemViewModel item = mItems.get(position);
                // Rows without a flight order, including ones holding only a train order, go to
                // the train detail.
                if (item.flightOrderModel != null) {
                    ((IndexActivity) getActivity()).addFlightOrderDetail(item, false);
                } else {
                    ((IndexActivity) getActivity()).addTrainOrderDetail(item);
                }
            }
        });
        processNoticeArrayList();
        return mListView;
    }

    public void processNoticeArrayList() {
        // Builds a new adapter on each call instead of notifying the old one, so it picks up a
        // replaced mItems list.
        mListView.setAdapter(new ArrayAdapter<ScheduletemViewModel>(getActivity(), android.R.layout.simple_list_item_1, mItems));
    }
}
