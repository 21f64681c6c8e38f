/*
 * Shows a horizontally scrolling strip of group items from a ModuleDataWrapper, with an adapter
 * that reads the view's own models list. setData refills that shared list, stores the uuid and
 * title that the "show all" item uses, and sets the adapter's VIP style. Each scroll callback runs
 * reportExposure, which logs a show event once per service uuid among the visible positions. A
 * tapped item either opens the full group list or goes to a route URL, falling back to the service
 * owner's home page, and a click event is logged first when a reporter is set.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MoreMdGroupListActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.adapter.MdGroupHorizontalModuleAdapter;
import com.veldato.maiduidui.http.model.MdGroupModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.skin.SkinUtils;

import java.util.ArrayList;
import java.util.List;

import adapterlog.RecyclerItemClickListener;
import app.module.log.ModuleLogReporter;
import app.navigation.MddRouter;
import app.util5.NumberUtils2;

/**
 *
 * @Description 横向滑动麦朵群聊
 */
public class MdGroupHorizontalModuleView extends FrameLayout {

    public RecyclerView recyclerView;
    public MdGroupHorizontalModuleAdapter adapter;
    /**
     * The adapter holds this same list instance, so setData and addPlaceholderModels change it in
     * place rather than assigning a new list.
     */
    public List<MdGroupModel> models = new ArrayList<>();
    public String uuid;
    public String title;
    // 埋点用 模块理由
    public ModuleLogReporter fragmentModuleLog;
    public ModuleDataWrapper moduleData;

    /**
     * Uuids already marked as shown. Nothing in this class clears the list, so each uuid is
     * reported at most once while the view exists.
     */
    public final List<String> exposedUuids = new ArrayList<>();

    public MdGroupHorizontalModuleView(Context context) {
        super(context);
        initView();
    }

    public MdGroupHorizontalModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MdGroupHorizontalModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }



    /**
     * Runs from every constructor. It also assigns layoutManager, which reportExposure needs.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.md_group_horizontal_module_view, this);
        recyclerView = findViewById(R.id.recycle_view);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        adapter = new MdGroupHorizontalModuleAdapter(models);
        adapter.setOnRecyclerItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public LinearLayoutManager layoutManager;
    public final void reportExposure() {
        // Both methods return -1 (NO_POSITION) when no item is laid out, and the guard below
        // returns in that case.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            // 没列表数据可显示
            return;
        }
        if (models == null || models.size() == 0) {
            return;
        }
        // The range is inclusive. With first 2 and last 5, size is 3, i runs 0..3, and positions
        // 2, 3, 4 and 5 are checked.
        for (int i = 0, size = lastVisibleItemPosition - firstVisibleItemPosition; i <= size; i++) {
            int itemPosition = firstVisibleItemPosition + i;

            // Returning here skips the rest of the visible range, not just this position.
            if (itemPosition >= models.size()) {
                //防止在加载过程中，列表数据变化引起的下标越界
                return;
            }
            MdGroupModel mdGroupModel = models.get(itemPosition);
            if (mdGroupModel == null) {
                continue;
            }
            ServiceNoModel simpleServiceNumInfo = mdGroupModel.getSimpleServiceNumInfo();
            if (simpleServiceNumInfo == null) {
                continue;
            }

            String uuid = String.valueOf(simpleServiceNumInfo.getUuid());

            //冇埋点过
            if (exposedUuids.contains(uuid)) {
                continue;
            }
            // The uuid is recorded before the reporter check. An item that scrolls past while no
            // reporter is set is therefore never logged, even after setFragmentModuleLog.
            exposedUuids.add(uuid);

            // 曝光埋点
            if (fragmentModuleLog != null) {
                // Positions are reported 1-based, so the model at index 0 is logged as 1.
                fragmentModuleLog.logServiceNoShow(itemPosition + 1, moduleData, simpleServiceNumInfo);
            }
        }
    }

    /**
     * Appends 30 newly constructed empty models to the shared list and redraws. A later setData
     * that has a non-null list clears them.
     */
    public final void addPlaceholderModels() {
        for (int i = 0; i < 30; i++) {
            MdGroupModel mdGroupModel = new MdGroupModel();
            models.add(mdGroupModel);
        }

        adapter.notifyDataSetChanged();
    }

    // 列表内的点击事件
    public RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            // Skips a position that is out of range for the current list, for example after the
            // list was refilled.
            if (!NumberUtils2.isValidIndex(position, models)) {
                return;
            }
            MdGroupModel mdGroupModel = models.get(position);
            if (mdGroupModel == null) {
                return;
            }
            // The "show all" entry opens the full list using the uuid and title from the last
            // setData call. These are null if setData never got a non-null wrapper.
            if (mdGroupModel.isShowAllItem()) {
                if (fragmentModuleLog != null) {
                    fragmentModuleLog.reportMoreMdaClick(moduleData);
                }
                MoreMdGroupListActivity.start(getContext(), uuid, title);
            } else {
                ServiceNoModel simpleServiceNumInfo = mdGroupModel.getSimpleServiceNumInfo();
                if (simpleServiceNumInfo == null) {
                    return;
                }
                if (fragmentModuleLog != null) {
                    fragmentModuleLog.logServiceNoClick(position + 1, moduleData, simpleServiceNumInfo);
                }
                String routeUrl = mdGroupModel.getRouteUrl();
                // An empty or null route URL opens the home page of the service's uuid. Any other
                // value is passed to the router.
                if (TextUtils.isEmpty(routeUrl)) {
                    //跳转主页
                    PeopleHomeActivity.startIntent(getContext(), simpleServiceNumInfo.getUuid());
                } else {
                    MddRouter.getInstance().createRequest(routeUrl).navigate();
                }
            }
        }
    };

    // 监听recyclerView滑动事件
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Runs on every scroll step. The exposedUuids check keeps repeated calls from logging
            // the same item twice.
            reportExposure();
        }
    };


    /**
     * moduleData is stored even when null. A null wrapper, or a null group list, returns early and
     * leaves the current items and VIP style unchanged.
     */
    public void setData(ModuleDataWrapper moduleData) {
        this.moduleData = moduleData;
        if (moduleData == null) {
            return;
        }
        uuid = moduleData.getUuid();
        title = moduleData.getTitle();

        List<MdGroupModel> mdGroupModelList = moduleData.getMdGroupModels();
        if (mdGroupModelList == null) {
            return;
        }
        models.clear();
        models.addAll(mdGroupModelList);

        // 是否为vip皮肤
        boolean isVipSkin = SkinUtils.INSTANCE.isVipSkinUuid(moduleData.getSkinUuid());
        adapter.setVipStyle(isVipSkin);
        adapter.notifyDataSetChanged();
    }

    public void setFragmentModuleLog(ModuleLogReporter fragmentModuleLog) {
        this.fragmentModuleLog = fragmentModuleLog;
    }
}
