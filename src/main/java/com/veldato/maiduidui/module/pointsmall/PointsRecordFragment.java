/*
 * Shows one paged list of point records, income or expense depending on the "type" argument.
 * loadData sends a start row, a page size of 20 and the type to PointsMallViewModel. The observer
 * merges each reply: a reply for start row 0 replaces the list, and later pages append, with
 * mStartRow tracking the next offset. Pull-up paging is enabled only after a full page arrives. A
 * single footer marker is kept at the end, and the ErrorDataView covers empty or failed states.
 */
package com.veldato.maiduidui.module.pointsmall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.params.GetPointsFlowListParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.PointsRecord;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.PointsMallViewModel;

import java.util.ArrayList;
import java.util.List;

import app.network.Resource;

public class PointsRecordFragment extends BaseFragment {
    /**
     * Sent to the server as the search type, and also compared against each record's type in
     * PointsRecordAdapter.
     */
    public static final int TYPE_INCOME = 0;
    public static final int TYPE_EXPEND = 1;
    private PullToRefreshRecyclerView pull;
    private View container;
    private ErrorDataView mErrorDataView;
    private RecyclerView mRecyclerView;
    private PointsRecordAdapter mAdapter;
    private PointsMallViewModel mViewModel;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged. It holds PointsRecord items plus at most one FOOTER.
     */
    private List mDatas = new ArrayList();
    /**
     * type defaults to 0 (income) when no arguments are set. mStartRow is the count of records
     * loaded so far, used as the next page's offset.
     */
    private int type, mStartRow;
    private final int ROWS = 20;

    /**
     * The type travels in the arguments bundle, so it survives fragment recreation.
     */
    public static PointsRecordFragment create(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        PointsRecordFragment fragment = new PointsRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_points_record, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
        container = view.findViewById(R.id.container);
        mErrorDataView = view.findViewById(R.id.error_data_view);
        pull = view.findViewById(R.id.pull);
        // Starts with pull-down only; pull-up is switched on once a full page has loaded.
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRecyclerView = pull.getRefreshableView();
        mRecyclerView = pull.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PointsRecordAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // Pull-down reloads from row 0; pull-up continues from the current offset.
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadData(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadData(mStartRow);
            }
        });
        // Must come before the first loadData, which uses mViewModel.
        initViewModel();
        // Retry makes the list visible again, since the ERROR branch may have hidden it, and
        // reloads from the first page.
        mErrorDataView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int errorType) {
                pull.setVisibility(View.VISIBLE);
                loadData(0);
            }
        });
        loadData(0);

    }

    private void initViewModel() {
        // Scoped to this fragment, so each tab gets its own view model, separate from the
        // activity's.
        mViewModel = ViewModelProviders.of(this).get(PointsMallViewModel.class);
        mViewModel.getPointsFlowListResult().observe(this, pointsFlowListResultObsever);
    }

    /**
     * List.remove(Object) drops the first FOOTER, and a new one is re-appended only when rows
     * exist. Example: [r1..r20, FOOTER] plus page two's r21..r25 becomes [r1..r20, FOOTER,
     * r21..r25], then [r1..r25, FOOTER].
     */
    private void makesureFooter() {
        mDatas.remove(PointsRecordAdapter.FOOTER);
        if (mDatas.size() > 0) {
            mDatas.add(PointsRecordAdapter.FOOTER);
        }
    }

    private Observer<Resource<List<PointsRecord>>> pointsFlowListResultObsever = new Observer<Resource<List<PointsRecord>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PointsRecord>> resource) {
            // The echoed request param tells a first-page reply apart from a load-more reply.
            GetPointsFlowListParam param = (GetPointsFlowListParam) resource.param;
            Status status = resource.status;
            // Stops the refresh spinner for every finished state, including TOKEN_EXPIRED.
            if (status != Status.LOADING) {
                pull.onRefreshComplete();
            }
            switch (status) {
                case LOADING:
                    break;
                case SUCCESS:
                    List<PointsRecord> datas = resource.data;
                    // A first-page reply resets the offset and clears the old rows, footer
                    // included.
                    if (param.getStartRow() == 0) {
                        mStartRow = 0;
                        mDatas.clear();
                    }
                    if (datas != null) {
                        mStartRow += datas.size();
                        mDatas.addAll(datas);
                    }
                    // A full page suggests more rows exist. For example, 20 rows enable both
                    // directions, while 7 rows leave pull-down only.
                    if (datas != null && datas.size() >= ROWS) {
                        pull.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    makesureFooter();
                    mAdapter.notifyDataSetChanged();
                    // Empty after success shows the "no records" message over the list.
                    if (mDatas.isEmpty()) {
                        mErrorDataView.setVisibility(View.VISIBLE);
                        mErrorDataView.setStatus(9);
                        mErrorDataView.setInfoText("暂无记录");
                    } else {
                        mErrorDataView.setVisibility(View.GONE);
                    }
                    break;
                // The toast always shows. The list is swapped for the error view only when nothing
                // is loaded, so a failed load-more keeps existing rows.
                case ERROR:
                    toastShort(getActivity(), resource.message);
                    if (mDatas.isEmpty()) {
                        mErrorDataView.setVisibility(View.VISIBLE);
                        mErrorDataView.setStatus(2);
                        pull.setVisibility(View.GONE);
                    }
                    break;
                // Token expiry is handed to the host activity when it is a BaseActivity; otherwise
                // it is ignored.
                case TOKEN_EXPIRED:
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).handleTokenExpired();
                    }
                    break;
            }

        }
    };

    private void loadData(int startRow) {
        GetPointsFlowListParam param = new GetPointsFlowListParam();
        param.setStartRow(startRow);
        param.setRows(ROWS);
        param.setSearchType(type);
        mViewModel.setPointsFlowListParam(param);
    }
}
