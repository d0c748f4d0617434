/*
 * ViewPager whose onTouchEvent reports every touch as unhandled while setCanScroll(false) is in
 * effect.
 */
package com.gardeza.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
    boolean mCanScroll = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling off, && skips super.onTouchEvent entirely, so the pager never sees the
        // touch.
        return mCanScroll && super.onTouchEvent(ev);
    }
}
