/*
 * A test screen that puts a ViewPager of two TestListFragment pages inside a HeadListScrollView2
 * with a 100dp top limit. The scroll view is given the RecyclerView of the current page. The first
 * page's list is handed over after a delay, because the child fragment's view is created by the
 * pager after initView returns. Later pages are handed over in onPageSelected.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.view.HeadListScrollView2;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;

public class TestScrollFragment2 extends BaseFragment {

    private HeadListScrollView2 headListScrollView;
    private ViewPager viewPager;
    private CommontFragmentPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();

    private void initView(View view){
        headListScrollView = view.findViewById(R.id.head_scroll_view2);
        headListScrollView.setLimitTop(DisplayUtils.dpToPx(context, 100f));

        viewPager = view.findViewById(R.id.view_pager);
        // Pages are created only once, so a recreated view reuses the same fragment instances.
        if (fragments.isEmpty()) {
            fragments.add(new TestListFragment());
            fragments.add(new TestListFragment());
        }
        adapter = new CommontFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cast requires every page to be a TestListFragment. getRecycleView is null if
                // that page's view has not yet been created.
                TestListFragment testListFragment = (TestListFragment)fragments.get(position);
                headListScrollView.setRecyclerView(testListFragment.getRecycleView());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The 500 ms delay gives the pager time to create page 0's view. Without it,
        // getRecycleView would still return null.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                headListScrollView.setRecyclerView(((TestListFragment)fragments.get(0)).getRecycleView());
            }
        }, 500);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_scroll2, null);
        initView(view);
        return view;
    }

    /**
     * Factory with no arguments, equal to calling the constructor.
     */
    public static TestScrollFragment2 create(){
        return new TestScrollFragment2();
    }
}
