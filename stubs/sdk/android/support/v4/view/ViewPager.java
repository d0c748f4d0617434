// Stand-in for the support library's ViewPager (not served): shows one page, tells listeners of the selected page.
package android.support.v4.view;

import android.app.Fragment;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Shows only the current page's view and hides the others, with no scrolling; unlike the library,
 * pages beyond the limit are never removed.
 */
public class ViewPager extends FrameLayout {
    FragmentPagerAdapter mAdapter;
    Fragment[] mItems;
    int mCurrent;
    int mLimit = 1;
    ArrayList<OnPageChangeListener> mListeners = new ArrayList<OnPageChangeListener>();

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        mAdapter = adapter;
        mItems = new Fragment[adapter.getCount()];
        populate();
    }

    public FragmentPagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setOffscreenPageLimit(int limit) {
        mLimit = limit;
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrent;
    }

    /**
     * Listeners hear of the selection even when the item is unchanged, unlike the library.
     */
    public void setCurrentItem(int item) {
        mCurrent = item;
        populate();
        for (OnPageChangeListener listener : mListeners) {
            listener.onPageSelected(item);
        }
    }

    void populate() {
        for (int i = Math.max(0, mCurrent - mLimit); i < mItems.length && i <= mCurrent + mLimit; i++) {
            if (mItems[i] == null) mItems[i] = mAdapter.instantiateItem(this, i);
        }
        for (int i = 0; i < getChildCount(); i++) {
            onViewAdded(getChildAt(i));
        }
    }

    @Override
    public void onViewAdded(View child) {
        child.setVisibility(mItems[mCurrent].getView() == child ? VISIBLE : GONE);
    }
}
