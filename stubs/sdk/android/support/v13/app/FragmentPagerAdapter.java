// Stand-in for the support library's FragmentPagerAdapter (not served), over platform fragments.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

/**
 * Each call adds a fresh fragment and commits at once, whereas the library reuses a fragment found
 * by tag.
 */
public abstract class FragmentPagerAdapter {
    FragmentManager mFragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public abstract CharSequence getPageTitle(int position);

    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        mFragmentManager.beginTransaction().add(container.getId(), fragment).commitAllowingStateLoss();
        return fragment;
    }
}
