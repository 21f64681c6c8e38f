/*
 * Serves a fixed set of prebuilt VideoPlayListSubView pages to a ViewPager, with the page count
 * and titles taken from tabArray. Each page view is added to the container when instantiated and
 * removed when destroyed.
 */
package com.veldato.maiduidui.videoplayer.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.veldato.maiduidui.videoplayer.view.VideoPlayListSubView;

import java.util.List;

/**
 * 视频播放列表中的页面区域适配器
 */
public class VideoPlayListPagerAdapter extends PagerAdapter {

    private List<String> tabArray;
    private List<VideoPlayListSubView> viewList;

    public VideoPlayListPagerAdapter(List<String> tabArray, List<VideoPlayListSubView> viewList) {
        this.tabArray = tabArray;
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // The count comes from tabArray while the pages come from viewList, so viewList needs at
        // least as many entries as tabArray.
        return tabArray != null ? tabArray.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged remove and re-add every page.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabArray != null ? tabArray.get(position) : "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
