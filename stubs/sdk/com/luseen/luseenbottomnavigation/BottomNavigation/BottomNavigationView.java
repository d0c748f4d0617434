// Stand-in for LuseenBottomNavigation's BottomNavigationView (not served): an item per page with its icon and title.
package com.luseen.luseenbottomnavigation.BottomNavigation;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a text item per drawable, titled by the pager's adapter; a click selects that page and
 * recolours the items, while the disable and isColoredBackground methods change nothing.
 */
public class BottomNavigationView extends LinearLayout {
    ViewPager mViewPager;
    int[] mColors;
    int mActiveColor;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, int[] colors, int[] drawables) {
        mViewPager = viewPager;
        mColors = colors;
        for (int i = 0; i < drawables.length; i++) {
            final int page = i;
            TextView item = new TextView(getContext());
            item.setText(viewPager.getAdapter().getPageTitle(i));
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setCompoundDrawablesWithIntrinsicBounds(0, drawables[i], 0, 0);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(page);
                    select();
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setItemActiveColorWithoutColoredBackground(int color) {
        mActiveColor = color;
        select();
    }

    public void disableViewPagerSlide() {
    }

    public void disableShadow() {
    }

    public void isColoredBackground(boolean colored) {
    }

    void select() {
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == current ? mActiveColor : mColors[i]);
        }
    }
}
