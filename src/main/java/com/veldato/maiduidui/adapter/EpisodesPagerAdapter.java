/*
 * Pages a fixed list of prebuilt episode list views, one per tab title. The views stay in the list
 * and are only attached to or removed from the pager's container as pages come and go.
 */
package com.veldato.maiduidui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.veldato.maiduidui.view.VideoEpisodeListBaseSubView;

import java.util.List;

public class EpisodesPagerAdapter extends PagerAdapter {
    private List<String> tabArray;
    private List<VideoEpisodeListBaseSubView> viewList;

    public EpisodesPagerAdapter(List<String> tabArray, List<VideoEpisodeListBaseSubView> data) {
        this.tabArray = tabArray;
        viewList = data;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The count comes from tabArray, so viewList must be at least as long. The view itself is
        // returned as the page key, which isViewFromObject matches by identity.
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return tabArray != null ? tabArray.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged call drop and re-instantiate all pages,
        // so the pager never keeps a stale page in place.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabArray != null ? tabArray.get(position) : "";
    }
}
