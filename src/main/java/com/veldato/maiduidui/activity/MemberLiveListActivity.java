/*
 * Shows a list of personal live streams in one of three modes: a module list loaded in one
 * request, or a playing list or hot list, both paged by startIndex and rows. The static start
 * methods put style, data type and module extras into the intent. onCreate reads them, lets a
 * "category" extra override them, registers three LiveData observers on LiveRoomViewModel, builds
 * the pull-to-refresh RecyclerView and fires the first load. Every observer ends the refresh and
 * loading state on any non-loading result, and on success rebuilds or extends the shared datas
 * list that the adapter renders; the paged observers also drop lives already listed and advance
 * startIndex only after a full page. Scroll events report the visible row range to the page
 * logger.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MemberLiveListAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.HotLiveModel;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.MemberLiveModuleModel;
import com.veldato.maiduidui.http.params.GetMemberLiveModuleParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

import ad.shortvideo.pendant.LiveListHolder;

import java.util.ArrayList;
import java.util.List;

import app.util5.Logger2;
import app.util5.DisplayUtils;

import app.analytics.LiveListLogger;

import app.network.Resource;

/**
 * 个人直播更多活动页
 */
public class MemberLiveListActivity extends BaseActivity {

    /**
     * 个人直播样式类型
     */
    public static final String STYLE_TYPE = "STYLE_TYPE";
    /**
     * 模块uuid
     **/
    public static final String MODULE_UUID = "MODULE_UUID";
    /**
     * 模块标题
     **/
    public static final String MODULE_NAME = "MODULE_NAME";
    /**
     * 数据类型
     */
    public static final String DATA_TYPE = "DATA_TYPE";
    /**
     * 大样式
     **/
    public static final int TYPE_BANNER = 0;
    /**
     * 小样式
     **/
    public static final int TYPE_DEF = 1;

    /**
     * 模块列表
     **/
    public static final int TYPE_MODULE = 0;
    /**
     * 正在直播列表
     **/
    public static final int TYPE_PLAYING = 1;
    /**
     * 热门直播列表
     **/
    public static final int TYPE_HOT = 2;

    private MemberLiveListAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private PullToRefreshRecyclerView pull;
    private View layoutNone, titleBar;
    /**
     * 标题
     */
    private TextView tvTitle;

    /**
     * 数据集合
     **/
    private List<LiveListHolder> datas = new ArrayList<>();
    /**
     * Its three result LiveData are observed in onCreate; the load methods only send requests, and
     * results always come back through those observers.
     */
    private LiveRoomViewModel viewModel;
    /**
     * 样式类型
     */
    private int styleType = TYPE_BANNER;
    /**
     * 数据类型
     */
    private int dataType = TYPE_MODULE;
    /**
     * 模块uuid
     */
    private String moduleUuid = null;
    /**
     * 模块标题
     */
    private String moduleName = null;

    /*开始位置*/
    private int startIndex = 0;
    /**
     * 每页数量
     */
    private int rows = 20;
    /**
     * Receives the datas list plus the first and last visible row positions from saveItemShowLog.
     */
    private LiveListLogger pageLog = new LiveListLogger();
    /**
     * onScrolled runs on every scroll step, so the visible range is reported again and again while
     * the list moves; onScrollStateChanged only delegates to the superclass.
     */
    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dX, int dY) {
            super.onScrolled(recyclerView, dX, dY);
            saveItemShowLog();
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * Compares each incoming live's member uuid against every holder already in datas, so the cost
     * grows with holders times incoming items. Matches are removed from newList itself, and that
     * same list is returned. Null or empty input, or an empty datas, comes back untouched; because
     * the paged observers clear datas first on page one, only later pages lose anything.
     */
    private List<LiveInfoModel> removeOldData(List<LiveInfoModel> newList) {
        if (newList == null || newList.isEmpty()) return newList;
        if (datas.isEmpty()) return newList;

        List<LiveInfoModel> duplicateList = new ArrayList<>();
        for (LiveListHolder itemHolder : datas) {
            for (LiveInfoModel liveInfoModel : newList) {
                if (itemHolder.findLiveByUuid(liveInfoModel.getMemberUuid()) != null) {
                    duplicateList.add(liveInfoModel);
                }
            }
        }
        if (!duplicateList.isEmpty()) {
            Logger2.log("个人直播去重数据：" + duplicateList.size());
            newList.removeAll(duplicateList);
        }
        return newList;
    }

    /**
     * Positions are row indexes into datas, and each row holds one or two lives. Both are negative
     * when nothing is laid out, which the guard below filters out.
     */
    private void saveItemShowLog() {
        if (linearLayoutManager == null) {
            return;
        }
        int start = linearLayoutManager.findFirstVisibleItemPosition();
        int end = linearLayoutManager.findLastVisibleItemPosition();
        if (start < 0 || end < 0) return;
        if (this.datas == null || this.datas.size() == 0) return;

        pageLog.reportLiveShow(this.datas, start, end);
    }

    public static void startModuleBannerStyle(Context context, String module) {
        Intent intent = new Intent(context, MemberLiveListActivity.class);
        intent.putExtra(STYLE_TYPE, TYPE_BANNER);
        intent.putExtra(MODULE_UUID, module);
        intent.putExtra(DATA_TYPE, TYPE_MODULE);
        context.startActivity(intent);
    }

    public static void startModuleDefStyle(Context context, String module) {
        Intent intent = new Intent(context, MemberLiveListActivity.class);
        intent.putExtra(STYLE_TYPE, TYPE_DEF);
        intent.putExtra(MODULE_UUID, module);
        intent.putExtra(DATA_TYPE, TYPE_MODULE);
        context.startActivity(intent);
    }

    /**
     * The title argument goes into the MODULE_UUID extra, so it is sent as the module uuid request
     * parameter.
     */
    public static void startLiveDefStyle(Context context, String liveTitle) {
        Intent intent = new Intent(context, MemberLiveListActivity.class);
        intent.putExtra(STYLE_TYPE, TYPE_DEF);
        intent.putExtra(MODULE_UUID, liveTitle);
        intent.putExtra(DATA_TYPE, TYPE_PLAYING);
        context.startActivity(intent);
    }

    /**
     * liveName becomes the first title text shown; the other start methods leave MODULE_NAME
     * unset, so the title starts out null.
     */
    public static void startHotLiveDefStyle(Context context, String liveTitle, String liveName) {
        Intent intent = new Intent(context, MemberLiveListActivity.class);
        intent.putExtra(STYLE_TYPE, TYPE_DEF);
        intent.putExtra(MODULE_UUID, liveTitle);
        intent.putExtra(MODULE_NAME, liveName);
        intent.putExtra(DATA_TYPE, TYPE_HOT);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the style falls back to TYPE_DEF, replacing the field's TYPE_BANNER
        // initial value.
        styleType = getIntent().getIntExtra(STYLE_TYPE, TYPE_DEF);
        dataType = getIntent().getIntExtra(DATA_TYPE, TYPE_MODULE);
        moduleUuid = getIntent().getStringExtra(MODULE_UUID);
        moduleName = getIntent().getStringExtra(MODULE_NAME);
        // A category extra overrides the style and data type: 1 gives a small-style module list, 2
        // a banner-style module list, and 3 a small-style playing list. Any other value keeps the
        // values read from the extras.
        int category = getIntent().getIntExtra("category", 0);
        switch (category) {
            case 1: {
                styleType = TYPE_DEF;
                dataType = 0;
                break;
            }
            case 2: {
                styleType = TYPE_BANNER;
                dataType = 0;
                break;
            }
            case 3: {
                styleType = TYPE_DEF;
                dataType = 1;
                break;
            }
            default:
                break;
        }

        //viewModel
        viewModel = ViewModelProviders.of(this).get(LiveRoomViewModel.class);
        // Observers are registered before the views exist; LiveData delivers values only once the
        // activity is at least started, which is after onCreate has finished building the views.
        viewModel.getMemberLiveModuleListResult().observe(this, getMemberLiveModuleObserver);
        viewModel.getMemberLivePlayListResult().observe(this, getMemberLivePlayObserver);
        viewModel.getModuleHotLiveListResult().observe(this, getModuleHotLiveListObserver);


        setContentView(R.layout.activity_member_live_list);
        pull = findViewById(R.id.pull);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down reloads the whole module list. For paged types it resets startIndex to
                // 0, so their observer clears the rows and numbering restarts at 1.
                if (dataType == TYPE_MODULE) {
                    loadModelData();
                } else if (dataType == TYPE_PLAYING) {
                    startIndex = 0;
                    loadMemberLive(startIndex);
                } else if (dataType == TYPE_HOT) {
                    startIndex = 0;
                    loadHotLive(startIndex);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up continues from startIndex and only applies to paged types; module
                // results set a mode that never allows pull-up.
                if (dataType == TYPE_PLAYING) {
                    loadMemberLive(startIndex);
                } else if (dataType == TYPE_HOT) {
                    loadHotLive(startIndex);
                }
            }
        });
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(moduleName);
        titleBar = findViewById(R.id.title_bar);
        layoutNone = findViewById(R.id.layout_none);
        int statusBarHe = DisplayUtils.getStatusBarHeight(this);
        // Pushes the title bar below the status bar. The cast requires title_bar's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        linearParams.topMargin = statusBarHe;
        recyclerView = pull.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same datas instance, so the show methods change datas in place and
        // then call notifyDataSetChanged.
        adapter = new MemberLiveListAdapter(datas, this);
        adapter.setModuleUuid(moduleUuid);
        adapter.setDataType(dataType);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(onScrollListener);
        //start
        if (dataType == TYPE_MODULE) {
            loadModelData();
        } else if (dataType == TYPE_PLAYING) {
            loadMemberLive(startIndex);
        } else if (dataType == TYPE_HOT) {
            loadHotLive(startIndex);
        }
        // Hidden again by whichever observer receives the first non-loading result.
        showLoadingDialog();

    }

    public void loadModelData() {
        // Sends no paging arguments, so the module list is requested as a single set.
        viewModel.getMemberLiveModuleList(new GetMemberLiveModuleParam(moduleUuid));
    }

    public void loadMemberLive(int start) {
        // Requests rows items starting at start; the playing observer compares the returned size
        // with rows to detect the last page.
        viewModel.getMemberLivePlayList(new GetMemberLiveModuleParam(moduleUuid, start, rows));
    }

    public void loadHotLive(int start) {
        viewModel.getModuleHotLiveList(new GetMemberLiveModuleParam(moduleUuid, start, rows));
    }

    private void showNoneView() {
        if (datas.isEmpty()) {
            layoutNone.setVisibility(View.VISIBLE);
        } else {
            layoutNone.setVisibility(View.GONE);
        }
    }

    /**
     * Module results always replace the whole list: banner style puts one live in each row, and
     * other styles put two. Only pull-down stays enabled. On error the existing rows are kept, and
     * the empty view appears only if datas is empty.
     */
    private Observer<Resource<MemberLiveModuleModel>> getMemberLiveModuleObserver = new Observer<Resource<MemberLiveModuleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<MemberLiveModuleModel> listResource) {
            if (listResource.status != Status.LOADING) {
                hideLoadingDialog();
                pull.onRefreshComplete();
            }
            if (listResource.status == Status.SUCCESS) {
                if (styleType == TYPE_BANNER) {
                    showBigItemResult(listResource.data.getSimpleUserLiveInfoList());
                    showTitle(listResource.data);
                } else {
                    showSmallItemResult(listResource.data.getSimpleUserLiveInfoList());
                    showTitle(listResource.data);
                }
                showNoneView();
                pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else if (listResource.status == Status.ERROR) {
                showNoneView();
            }
        }
    };


    private Observer<Resource<MemberLiveModuleModel>> getMemberLivePlayObserver = new Observer<Resource<MemberLiveModuleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<MemberLiveModuleModel> listResource) {
            if (listResource.status != Status.LOADING) {
                pull.onRefreshComplete();
                hideLoadingDialog();
            }
            if (listResource.status == Status.SUCCESS) {
                // listSize counts the raw server list before duplicates are removed. For example,
                // with rows 20, a page of 20 that has 3 duplicates shows 17 lives yet still moves
                // startIndex ahead by 20.
                int listSize = 0;
                if (listResource.data.getSimpleUserLiveInfoList() != null) {
                    listSize = listResource.data.getSimpleUserLiveInfoList().size();
                }
                showTitle(listResource.data);
                if (startIndex == 0) {
                    datas.clear();
                }
                List<LiveInfoModel> listWrapper = removeOldData(listResource.data.getSimpleUserLiveInfoList());
                showSmallItemResult(listWrapper);
                showNoneView();
                // A short page counts as the last one, so pull-up is switched off; a full page
                // enables both directions.
                if (listSize < rows) {
                    pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    startIndex += listSize;
                    pull.setMode(PullToRefreshBase.Mode.BOTH);
                }
            } else if (listResource.status == Status.ERROR) {
                showNoneView();
            }
        }
    };

    /**
     * Running sequence number stamped on each live in the small layout. It continues across pages
     * and restarts at 1 on a first page or on any module load.
     */
    public int dataSeq = 1;


    private void showSmallItemResult(List<LiveInfoModel> listWrapper) {
        // On a first page, empty input clears the rows and resets numbering; callers then update
        // the empty view.
        if (listWrapper == null || listWrapper.isEmpty()) {
            if (startIndex == 0) {
                dataSeq = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }

        // Paged types clear only on the first page so later pages append; module data is always
        // replaced.
        if (startIndex == 0) {
            if (dataType == TYPE_PLAYING || dataType == TYPE_HOT) {
                dataSeq = 1;
                datas.clear();
            }
        }
        if (dataType == TYPE_MODULE) {
            dataSeq = 1;
            datas.clear();
        }

        // 每行最多两项
        List<LiveInfoModel> dataWrapper = new ArrayList<>();
        // Packs lives into rows of at most two and stamps each with dataSeq. For example, 5 lives
        // on a first page become rows [1,2], [3,4], [5]; a next page of 3 then gives [6,7], [8].
        // Null entries are skipped and get no number.
        for (int i = 0; i < listWrapper.size(); i++) {
            if (listWrapper.get(i) != null) {
                listWrapper.get(i).setSeq(dataSeq++);
                dataWrapper.add(listWrapper.get(i));
                if ((i + 1) >= listWrapper.size() || dataWrapper.size() >= 2) {
                    datas.add(new LiveListHolder(TYPE_DEF, dataWrapper));
                    dataWrapper = new ArrayList<>();
                }
            }
        }

        showNoneView();
        adapter.notifyDataSetChanged();
    }


    /**
     * Each live gets a row of its own, and numbering restarts at 1 on every call. A null list is
     * treated as empty, so for module data the rows are still cleared.
     */
    private void showBigItemResult(List<LiveInfoModel> listWrapper) {
        if (listWrapper == null) {
            listWrapper = new ArrayList<>();
        }
        if (startIndex == 0) {
            if (dataType == TYPE_PLAYING || dataType == TYPE_HOT) {
                datas.clear();
            }
        }
        if (dataType == TYPE_MODULE) {
            datas.clear();
        }
        int index = 1;
        for (LiveInfoModel data : listWrapper) {
            List<LiveInfoModel> dataWrapper = new ArrayList<>();
            dataWrapper.add(data);
            data.setSeq(index++);
            datas.add(new LiveListHolder(TYPE_BANNER, dataWrapper));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 填充标题
     */
    private void showTitle(MemberLiveModuleModel data) {
        if (data == null) return;
        //标题
        if (!TextUtils.isEmpty(data.getModuleTitle())) {
            tvTitle.setText(data.getModuleTitle());
        }
    }

    /**
     * 热门直播 列表
     */
    private Observer getModuleHotLiveListObserver = new Observer<Resource<List<HotLiveModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<HotLiveModel>> resource) {
            if (resource.status != Status.LOADING) {
                pull.onRefreshComplete();
                hideLoadingDialog();
            }
            if (resource.status == Status.SUCCESS) {
                // A successful result with no data returns early and leaves the rows, empty view
                // and pull mode unchanged.
                if (resource.data == null) {
                    return;
                }
                List<LiveInfoModel> liveInfoModelList = new ArrayList<>();
                for (HotLiveModel item : resource.data) {
                    if (item == null) continue;
                    liveInfoModelList.add(item.toLiveInfoModel());
                }

                MemberLiveModuleModel moduleModel = new MemberLiveModuleModel();
                moduleModel.setModuleTitle("");
                moduleModel.setSimpleUserLiveInfoList(liveInfoModelList);

                // Counts raw items, null entries included, so a full page of rows items still
                // advances paging even when some were skipped or deduplicated.
                int listSize = resource.data.size();

                showTitle(moduleModel);
                if (startIndex == 0) {
                    datas.clear();
                }
                List<LiveInfoModel> listWrapper = removeOldData(moduleModel.getSimpleUserLiveInfoList());
                showSmallItemResult(listWrapper);
                showNoneView();

                // The same last-page rule as the playing list: fewer than rows items disables
                // pull-up, and a full page moves startIndex ahead and allows both directions.
                if (listSize < rows) {
                    pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    startIndex += listSize;
                    pull.setMode(PullToRefreshBase.Mode.BOTH);
                }
            } else if (resource.status == Status.ERROR) {
                showNoneView();
            }
        }
    };

}
