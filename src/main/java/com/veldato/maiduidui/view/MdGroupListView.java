/*
 * Shows service-number categories in a horizontal list and logs a show event for each service in
 * every visible category, once per uuid. setCategories refills the list that the adapter shares,
 * and each scroll callback runs reportExposure. The three log setters store the reporter, category
 * and tab id here and pass the same values to the adapter. Show events are sent through LogManager
 * using the current logCategory and logTabId.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.ModuleMdGroupCategoryAdapter;
import com.veldato.maiduidui.http.model.ServiceNoCategoryModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.module.log.ModuleLogReporter;

public class MdGroupListView extends FrameLayout  {
    public RecyclerView recyclerView;

    /**
     * The adapter is given this same list instance, and setCategories only clears and refills it.
     */
    public final List<ServiceNoCategoryModel> categories = new ArrayList<>();
    public ModuleMdGroupCategoryAdapter adapter;

    public LinearLayoutManager layoutManager;

    public String logTabId;
    public String logCategory;
    // 埋点用 模块理由
    public ModuleLogReporter fragmentModuleLog;

    //已埋点过的uuid
    public final List<String> exposedUuids = new ArrayList<>();

    public MdGroupListView(@NonNull Context context) {
        super(context);
        initView();
    }


    public MdGroupListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MdGroupListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }



    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.module_md_group_list, this);
        recyclerView = findViewById(R.id.md_group_recyclerview);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ModuleMdGroupCategoryAdapter(categories);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(scrollListener);

        // The left padding comes from the module padding dimension and the right padding from the
        // item padding dimension, both in pixels.
        int paddingLeft = getResources().getDimensionPixelOffset(R.dimen.module_horizontal_padding);
        int paddingRight = getResources().getDimensionPixelOffset(R.dimen.module_item_horizontal_padding);
        recyclerView.addItemDecoration(new HorizontalDividerDecoration(paddingLeft, paddingRight));
    }

    /**
     * 麦朵群 曝光埋点
     */
    public final void reportExposure() {
        // Same visible-range walk as the horizontal group strip. An empty range or an empty list
        // returns before anything is logged.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            // 没列表数据可显示
            return;
        }
        if (categories == null || categories.size() == 0) {
            return;
        }
        for (int i = 0, size = lastVisibleItemPosition - firstVisibleItemPosition; i <= size; i++) {
            int itemPosition = firstVisibleItemPosition + i;

            if (itemPosition >= categories.size()) {
                //防止在加载过程中，列表数据变化引起的下标越界
                return;
            }
            ServiceNoCategoryModel serviceNoCategoryModel = categories.get(itemPosition);
            if (serviceNoCategoryModel == null) {
                continue;
            }
            List<ServiceNoModel> serviceList = serviceNoCategoryModel.getServiceList();
            if (serviceList == null) {
                continue;
            }
            // Every service in a visible category is logged, not only the ones drawn on screen.
            for (int j = 0; j < serviceList.size(); j++) {
                ServiceNoModel serviceNoModel = serviceList.get(j);
                if (serviceNoModel == null) {
                    continue;
                }
                // Services with a null or empty uuid are skipped and are not added to
                // exposedUuids.
                if (TextUtils.isEmpty(serviceNoModel.getUuid())) {
                    continue;
                }

                //冇埋点过
                if (exposedUuids.contains(serviceNoModel.getUuid())) {
                    continue;
                }
                exposedUuids.add(serviceNoModel.getUuid());
                // 曝光埋点
                String tabId = "-1";String videoTabId = "-1";
                if (fragmentModuleLog != null) {
                    tabId = fragmentModuleLog.getTabId();
                    videoTabId = fragmentModuleLog.getActualTabId();
                }
                // Event value: service uuid, category uuid, then "-1".
                String value = LogFormatter.joinStrings3(serviceNoModel.getUuid(), serviceNoModel.getCategoryUuid(), "-1");

                // Nine fields. The positions and module uuid come from the service model itself,
                // and logTabId is null until setLogTabID is called.
                String moduleLog = LogFormatter.joinStrings9Padded("-1", logTabId,
                        String.valueOf(serviceNoModel.getItemPosition()), serviceNoModel.getModuleUuid(),
                        String.valueOf(serviceNoModel.getModuleItemPosition()), ActionCodes.CODE_STATUS_50, "-1", tabId, videoTabId);
                // logCategory is null until setLogCategory is called.
                LogManager.logEvent(getContext(), logCategory, "mda_show", value, moduleLog);

            }
        }
    }


    // 监听recyclerView滑动事件
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            reportExposure();
        }
    };


    /**
     * Null is ignored and keeps the current items. Any other list replaces the contents and
     * redraws.
     */
    public void setCategories(List<ServiceNoCategoryModel> categories) {
        if (categories == null) {
            return;
        }
        this.categories.clear();
        this.categories.addAll(categories);
        adapter.notifyDataSetChanged();
    }


    public void setFragmentModuleLog(ModuleLogReporter fragmentModuleLog) {
        this.fragmentModuleLog = fragmentModuleLog;
        if (this.adapter != null) {
            this.adapter.setFragmentModuleLog(fragmentModuleLog);
        }
    }

    public void setLogCategory(String logCategory) {
        this.logCategory = logCategory;
        // adapter is created in initView from every constructor, so it is set here.
        this.adapter.setLogCategory(logCategory);
    }

    public void setLogTabID(String logTabId) {
        this.logTabId = logTabId;
        this.adapter.setLogTabID(logTabId);
    }
}
