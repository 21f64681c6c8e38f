/*
 * Hosts one FragmentModule for the list type passed in the moduleListType extra, which startIntent
 * sets. onCreate reads the type, and initView configures the top bar and adds the fragment. Only
 * type 0 (追剧) shows the search and filter controls, while type 3 only gets the title 直播. onClick
 * routes the search icon and the two filter controls.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.fragment.FragmentModule;

import com.veldato.maiduidui.log.LogManager;

/**
 * 模块列表页面
 */

public class ModuleListActivity extends BaseActivity  {

    private RelativeLayout mRlToSearchButton;
    private View mToSearchButtonRedDot;
    private TextView topbarText;
    private View topbarSelect;
    private int moduleListType;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_list);

        // A missing extra defaults to 0, which gives the full top bar with search and filter.
        moduleListType = getIntent().getIntExtra("moduleListType",0);

        initView();
    }

    @Override
    public String getLogPageName() {
        return "drama_page";
    }

    private void initView()
    {
        initCommonTopBarView();
        mRlToSearchButton = (RelativeLayout)findViewById(R.id.rl_to_search_button);
        mRlToSearchButton.setOnClickListener(this);
        mToSearchButtonRedDot = findViewById(R.id.to_search_button_red_dot);
        topbarSelect = findViewById(R.id.topbar_select);
        topbarText = findViewById(R.id.topbar_text);
        topbarSelect.setOnClickListener(this);
        topbarText.setOnClickListener(this);

        // Types other than 0 and 3 get no title from this method and leave the extra controls as
        // the layout sets them.
        if(moduleListType == 0)
        {
            setTopBarTitle("追剧");
            setTopBarRightImage(R.drawable.icon_search_grey);
            topbarSelect.setVisibility(View.VISIBLE);
            topbarText.setVisibility(View.VISIBLE);
            mRlToSearchButton.setVisibility(View.VISIBLE);
        }
        else if(moduleListType == 3)
        {
            setTopBarTitle("直播");
        }


        // The fragment receives the same type that configured the top bar.
        FragmentModule fragmentModule = FragmentModule.newInstance(moduleListType,null, null);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.module_container_layout,fragmentModule).commit();
    }

    public static void startIntent(Context context ,int type){
        Intent intent = new Intent(context ,ModuleListActivity.class);
        intent.putExtra("moduleListType",type);
        context.startActivity(intent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId())
        {
            // Clicking the top bar's right image hides the search red dot, logs the click with
            // placeholder "-1" fields and opens search with an empty keyword.
            case R.id.topbar_right_imageview:
                mToSearchButtonRedDot.setVisibility(View.GONE);
                LogManager.logEvent(ModuleListActivity.this, "drama_page", "search_btn_click",
                        "-1", "-1,-1,-1,-1,-1,-1,-1");
                SearchActivity.startSearchByKeywordAndTypeOnAnimType(this,"",0,2);
                break;
            // The text and the select arrow share one action: open the episode selector and log
            // the filter click.
            case R.id.topbar_text:
            case R.id.topbar_select:
                EpisodeSelectActivity.startIntent(context);
                LogManager.deprecatedNoopA(context, "drama_page", "filter_click",   "-1", "-1");
                break;
        }
        // Tracking runs after the switch, so every click is tracked whichever id it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



}
