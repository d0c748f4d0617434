package com.gardeza.android;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gardeza.android.helper.ViewHelper;
import com.gardeza.android.rx.RequestErrorThrowable;
import com.gardeza.android.user.helper.UserBusinessHelper;
import com.gardeza.android.user.model.ScheduletemViewModel;

import java.util.ArrayList;

import rx.functions.Action1;

public class TripFragment extends Fragment {
    ListView mListView;
    ArrayList<ScheduletemViewModel> mItems = new ArrayList<ScheduletemViewModel>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trip_fragment_layout, container, false);
        mListView = (ListView) view.findViewById(R.id.trip_list);
        view.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IndexActivity) getActivity()).showScheduleFragment(mItems);
            }
        });
        loadPage();
        return view;
    }

    public void loadPage() {
        UserBusinessHelper.getSchedule().subscribe(new Action1<ArrayList<ScheduletemViewModel>>() {
            @Override
            public void call(ArrayList<ScheduletemViewModel> items) {
                mItems = items;
                processNoticeArrayList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof RequestErrorThrowable) {
                    ViewHelper.showToast(mListView, throwable.getMessage());
                }
            }
        });
    }

    public void processNoticeArrayList() {
        showSchedule(mListView, mItems);
    }

    // a tap opens the item's flight or train order
    public static void showSchedule(ListView listView, final ArrayList<ScheduletemViewModel> items) {
        final IndexActivity activity = (IndexActivity) listView.getContext();
        listView.setAdapter(new ArrayAdapter<ScheduletemViewModel>(activity, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScheduletemViewModel item = items.get(position);
                if (item.flightOrderModel != null) {
                    activity.addFlightOrderDetail(item, false);
                } else if (item.trainOrderItemModel != null) {
                    activity.addTrainOrderDetail(item);
                }
            }
        });
    }
}
