/*
 * Hosts two FragmentLiveStarList pages, index 0 and 1, in a ViewPager under a pair of tab headers,
 * and passes liveId and serviceId from the arguments to both. Tapping a header moves the pager.
 * The pager's page listener then restyles the headers through selectIndex, so both clicks and
 * swipes end in the same styling path. newInstance packs the arguments that initView reads before
 * it builds the pages.
 */
package com.veldato.maiduidui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 点亮明星列表
 */
public class FragmentLiveStarLight extends BaseFragment {

    private View layoutSelectNow;
    private View layoutSelectAll;
    private TextView textSelectNow;
    private View viewSelectNow;
    private TextView textSelectAll;
    private View viewSelectAll;
    private ViewPager viewpager;
    private List<Fragment> fragments = new ArrayList<>();
    private CommontFragmentPagerAdapter adapter;
    private String liveId;
    private String serviceId;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_star_light, null);
        initView(view);
        return view;
    }


    private void initView(View view) {

        // Without arguments, liveId and serviceId stay null and are passed as null to both pages.
        if (getArguments() != null){
            liveId = getArguments().getString("liveId");
            serviceId = getArguments().getString("serviceId");
        }

        textSelectNow = view.findViewById(R.id.textSelectNow);
        viewSelectNow = view.findViewById(R.id.viewSelectNow);
        textSelectAll = view.findViewById(R.id.textSelectAll);
        viewSelectAll = view.findViewById(R.id.viewSelectAll);
        layoutSelectNow = view.findViewById(R.id.layoutSelectNow);
        layoutSelectAll = view.findViewById(R.id.layoutSelectAll);
        // The fragment itself is the listener; onClick below tells the two headers apart.
        layoutSelectNow.setOnClickListener(this);
        layoutSelectAll.setOnClickListener(this);

        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        // Cleared so a second onCreateView does not add pages on top of the earlier two.
        fragments.clear();
        fragments.add(FragmentLiveStarList.newInstance(0,liveId,serviceId));
        fragments.add(FragmentLiveStarList.newInstance(1,liveId,serviceId));
        adapter = new CommontFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Fires for swipes and for setCurrentItem calls from onClick, keeping the headers
                // in step with the page.
                selectIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The page listener does not fire for the starting page, so the first header is styled by
        // hand.
        selectIndex(0);
    }

    public static FragmentLiveStarLight newInstance(int type,String liveId,String serviceId) {
        FragmentLiveStarLight fragment = new FragmentLiveStarLight();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("liveId",liveId);
        bundle.putString("serviceId",serviceId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Index 0 gives the first header size 16, color #ff7200 and a visible indicator, while the
     * second gets 14, #999999 and GONE; any other index swaps the two.
     */
    private void selectIndex(int index){
        if (index == 0){
            textSelectNow.setTextSize(16);
            textSelectAll.setTextSize(14);
            textSelectNow.setTextColor(Color.parseColor("#ff7200"));
            textSelectAll.setTextColor(Color.parseColor("#999999"));
            viewSelectNow.setVisibility(View.VISIBLE);
            viewSelectAll.setVisibility(View.GONE);
        }else{
            textSelectAll.setTextSize(16);
            textSelectNow.setTextSize(14);
            textSelectAll.setTextColor(Color.parseColor("#ff7200"));
            textSelectNow.setTextColor(Color.parseColor("#999999"));
            viewSelectAll.setVisibility(View.VISIBLE);
            viewSelectNow.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // Any view other than layoutSelectAll, including layoutSelectNow, selects page 0.
        if (v == layoutSelectAll){
            viewpager.setCurrentItem(1);
        }else{
            viewpager.setCurrentItem(0);
        }
        // Click tracking runs after the page switch for either header.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
