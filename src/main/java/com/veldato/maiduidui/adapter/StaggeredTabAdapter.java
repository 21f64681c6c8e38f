/*
 * Pages a fixed list of fragments in a ViewPager and titles each page from the tab model at the
 * same index.
 */
package com.veldato.maiduidui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.StaggeredTabModel;

import java.util.List;

/**
 * 瀑布流Tab适配器
 */
public class StaggeredTabAdapter extends FragmentStatePagerAdapter {

    private List<StaggeredTabModel> tabModels;
    private List<BaseFragment> fragmentList;
    private boolean isChange;

    public StaggeredTabAdapter(FragmentManager fm, List<StaggeredTabModel> tabModels, List<BaseFragment> fragmentList) {
        super(fm);
        this.tabModels = tabModels;
        this.fragmentList = fragmentList;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Once setChange has run, every page reports POSITION_NONE, so the pager drops and
        // rebuilds all fragments on each notifyDataSetChanged. Nothing here clears the flag, so
        // this holds for the adapter's lifetime.
        if (isChange) {
            return PagerAdapter.POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A tab list shorter than the fragment list makes get throw, so both lists must stay the
        // same length; a null model gives an empty title.
        if (tabModels != null && tabModels.get(position) != null) {
            return tabModels.get(position).getTitle();
        }
        return "";
    }

    public void setChange() {
        isChange = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragmentList != null ? fragmentList.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList != null ? fragmentList.get(position) : null;
    }

}
