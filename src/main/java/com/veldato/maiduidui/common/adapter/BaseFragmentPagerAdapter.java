package com.veldato.maiduidui.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Base of the fragment pager adapters. A page's fragment survives the activity being recreated
 * under the pager adapter's tag, so getCacheFragment finds it again instead of making a new one.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The fragment the adapter already added for this pager page, if it is of the given class;
     * null otherwise.
     */
    public static <T extends Fragment> T getCacheFragment(FragmentManager fm, ViewPager pager, Class<T> clazz, int position) {
        if (fm == null || pager == null) {
            return null;
        }
        Fragment fragment = fm.findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return clazz.isInstance(fragment) ? clazz.cast(fragment) : null;
    }
}
