/*
 * Shows a paged, pull-to-refresh list of service entries for one module and lets the user follow
 * an entry. onCreate registers two LiveData observers, reads the module id and title from the
 * launching Intent, wires the list and error view, then requests the first page. loadData records
 * the requested offset in startRow, which the list observer later reads to decide whether to
 * replace or append rows. The follow observer updates the matching row in place and also
 * broadcasts the new follow state through PairLabelEvent.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MoreServiceNoAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.MdGroupModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.GetMoreTopicListParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.LoadDefaultView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;

import app.event.PairLabelEvent;

import java.util.ArrayList;
import java.util.List;

import ui.dialog.SystemBarUtils;

import app.network.Resource;

import app.login.LoginRouter;

import app.common.toast.ToastUtils;

import app.callback.ServiceFollowListener;

public class MoreMdGroupListActivity extends BaseActivity implements ServiceFollowListener {
    /**
     * Backing list handed to the adapter by reference, so it is changed in place and then the
     * adapter is notified rather than replaced.
     */
    private List<ServiceNoModel> datas = new ArrayList<>();
    private PullToRefreshRecyclerView pull;
    private RecyclerView recyclerView;
    private MoreServiceNoAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private ErrorDataView errorDataView;
    private TextView textTitle;
    private PostViewModel postViewModel;
    private ServiceCenterViewModel serviceCenterViewModel;
    //话题id
    private String moduleUuid;
    private String title;
    //开始记录
    private int startRow = 0;
    private LoadDefaultView imgLoad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        // Both observers are bound to this activity's lifecycle, so results are delivered only
        // while it is active.
        postViewModel.getMoreTopicListResult().observe(this, getListObserver);

        serviceCenterViewModel = ViewModelProviders.of(this).get(ServiceCenterViewModel.class);
        serviceCenterViewModel.getFollowResults().observe(this, followServiceObserver);

        Intent intent = getIntent();
        moduleUuid = intent.getStringExtra("moduleUuid");
        title = intent.getStringExtra("title");
        setContentView(R.layout.activity_more_md_group_list);
        // Sizes the spacer view to the system status bar height.
        findViewById(R.id.status_bar).getLayoutParams().height = SystemBarUtils.getStatusBarHeight(this);
        textTitle = findViewById(R.id.tv_title);
        imgLoad = findViewById(R.id.img_load);
        imgLoad.setVisibility(View.VISIBLE);
        imgLoad.setLazyLoad(true);
        pull = findViewById(R.id.pull);
        recyclerView = pull.getRefreshableView();
        // Starts with pull-down only; pull-up paging is switched on by the list observer once a
        // full page arrives.
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadData(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The next page starts after the rows already shown, e.g. 20 loaded rows request
                // startRow 20.
                loadData(datas.size());
            }
        });
        textTitle.setText(title);
        errorDataView = findViewById(R.id.netErrorView);
        errorDataView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int resId) {
                // Retry shows the loading dialog and reloads from the first row, replacing
                // whatever is listed.
                showLoadingDialog();
                loadData(0);
            }
        });
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MoreServiceNoAdapter(datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnServiceFollowListener(this);

        loadData(startRow);
    }

    private void loadData(int startRow) {
        this.startRow = startRow;
        GetMoreTopicListParam param = new GetMoreTopicListParam();
        param.setModuleUuid(moduleUuid);
        param.setStartRow(startRow);
        // Page size 20 must stay in step with the threshold of 20 in the list observer, which
        // decides whether more pages may exist.
        param.setRows(20);
        param.setTransformHKText(AppInfoModel.isHKArea(this));
        postViewModel.getMoreTopicListParam(param);
    }

    private void showNetError() {
        errorDataView.setVisibility(View.VISIBLE);
        errorDataView.applyStatus(2);
    }

    public static void start(Context context, String moduleUuid, String title) {
        Intent intent = new Intent(context, MoreMdGroupListActivity.class);
        intent.putExtra("moduleUuid", moduleUuid);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private Observer getListObserver = new Observer<Resource<List<MdGroupModel>>>() {
        @Override
        public void onChanged(Resource<List<MdGroupModel>> resource) {
            // LOADING is ignored so the refresh indicator and dialog stay up until a final status
            // arrives.
            if (resource.status == Status.LOADING) {
                return;
            }
            if (resource.status != Status.LOADING) {
                pull.onRefreshComplete();
                hideLoadingDialog();

                // Fades out the placeholder only once; after it is GONE, later results skip this
                // block.
                if (imgLoad != null && imgLoad.getVisibility() == View.VISIBLE) {
                    Animation animation = new AlphaAnimation(1, 0);
                    animation.setDuration(1000L);
                    imgLoad.setVisibility(View.GONE);
                    imgLoad.startAnimation(animation);
                }
            }
            if (resource.status == Status.SUCCESS) {
                // A refresh or retry (offset 0) replaces the list; later pages append.
                if (startRow == 0) {
                    datas.clear();
                }
                List<ServiceNoModel> models = new ArrayList<>();
                int i = 0;
                if (resource.data != null) {
                    for (MdGroupModel item : resource.data) {
                        // Each item's embedded service info is what the adapter shows, and it is
                        // given the item's route URL.
                        ServiceNoModel find = item.getSimpleServiceNumInfo();
                        find.setRouteUrl(item.getRouteUrl());
                        models.add(find);
                        i++;
                    }
                    datas.addAll(models);
                }
                // A short page means no more data: 7 items leave pull-down only, while 20 items
                // enable pull-up too. A null data list counts as 0 items.
                if (i < 20) {
                    pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    pull.setMode(PullToRefreshBase.Mode.BOTH);
                }
                adapter.notifyDataSetChanged();
            } else {
                // On failure the message is toasted; the error view appears only when nothing is
                // listed, so a failed page load keeps existing rows.
                toastShort(context, resource.message);
                if (datas.isEmpty()) {
                    //网络异常
                    showNetError();
                }
            }
        }
    };

    @Override
    public void onServiceFollowBtnClick(String serviceUuid, int position) {
        // Guests get the login dialog and no follow request is sent.
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(context);
            return;
        }
        FollowServiceParam param = new FollowServiceParam(serviceUuid);
        // The row position travels with the request, although the result observer locates the row
        // by uuid.
        param.setPosition(position);
        serviceCenterViewModel.setFollowParam(param);
    }

    public Observer followServiceObserver = new Observer<Resource<FollowServiceResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowServiceResultModel> resource) {
            // Hides the loading dialog on any final status.
            if (resource.status != Status.LOADING) {
                hideLoadingDialog();
            }
            if (resource.status == Status.SUCCESS && resource.data != null) {
                String followServiceUuid = resource.data.getServiceUuid();
                // A result without a service uuid is dropped silently, with no toast and no row
                // update.
                if (TextUtils.isEmpty(followServiceUuid)) {
                    return;
                }
                ToastUtils.showShortMessage(context, getResources().getText(R.string.follow_success_tips));
                int position = -1;
                //更新组件中对应数据
                PairLabelEvent.post(followServiceUuid, resource.data.getIsFollow(), resource.data.getFollowNum());
                //更新本列表对应数据
                if (datas != null && datas.size() > 0) {
                    for (int i = 0; i < datas.size(); i++) {
                        ServiceNoModel model = datas.get(i);
                        // Matches the row by uuid and stops at the first match; a result for a
                        // service not in this list changes no row.
                        if (TextUtils.equals(model.getUuid(), followServiceUuid)) {
                            position = i;
                            model.setIsFollow(resource.data.getIsFollow());
                            model.setFollowNum(resource.data.getFollowNum());
                            break;
                        }
                    }
                } else {
                    return;
                }
                if (position != -1) {
                    // The payload lets the adapter rebind just the follow state instead of the
                    // whole row.
                    adapter.notifyItemChanged(position, "SERVICE_FOLLOW");
                }
            } else if (resource.status == Status.ERROR) {
                ToastUtils.showShortMessage(context, resource.message);
            } else if (resource.status == Status.TOKEN_EXPIRED) {
                // An expired token sends the user to the login dialog instead of showing an error.
                LoginRouter.showDefaultLoginDialog(context);
            }
        }
    };
}
