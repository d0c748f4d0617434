/*
 * Trip tab: shows the user's schedule in the list built by ScheduleFragment. A footer button hands
 * the loaded items to IndexActivity's full schedule page. The items are requested from
 * user/schedule as soon as the view is created, and request errors are toasted.
 */
package com.gardeza.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gardeza.android.fragment.ScheduleFragment;
import com.gardeza.android.helper.ViewHelper;
import com.gardeza.android.rx.RequestErrorThrowable;
import com.gardeza.android.user.helper.UserBusinessHelper;
import com.gardeza.android.user.model.ScheduletemViewModel;

import java.util.ArrayList;

import rx.functions.Action1;

public class TripFragment extends ScheduleFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first: it creates mListView and sets its adapter and row clicks, and the footer
        // is then added to that list.
        super.onCreateView(inflater, container, savedInstanceState);
        Button more = new Button(getActivity());
        more.setText(R.string.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IndexActivity) getActivity()).showScheduleFragment(mItems);
            }
        });
        mListView.addFooterView(more);
        loadPage();
        return mListView;
    }

    public void loadPage() {
        UserBusinessHelper.getSchedule().subscribe(new Action1<ArrayList<ScheduletemViewModel>>() {
            @Override
            public void call(ArrayList<ScheduletemViewModel> items) {
                mItems = items;
                // Assigning mItems alone leaves the old adapter on screen; this wraps the new list
                // in a fresh one.
                processNoticeArrayList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only RequestErrorThrowable, which HttpHelper.post raises for error replies and
                // I/O failures, reaches a toast; other throwables are ignored.
                if (throwable instanceof RequestErrorThrowable) {
                    ViewHelper.showToast(mListView, throwable.getMessage());
                }
            }
        });
    }
}
