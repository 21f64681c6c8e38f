/*
 * Shows one of several live-room member lists in a pull-to-refresh RecyclerView, chosen by the
 * integer type passed to a create factory. onCreateView reads the arguments, builds the ViewModel,
 * the member-action dialog controller and a ListController whose constructor subscribes observers
 * to the ViewModel results, then builds the views and asks for the first page. Each result flows
 * through handleResource, whose ResultHandler.countItems merges rows into the shared mDatas list,
 * and the returned count against ROWS_LIMIT (or the IM cursor for TYPE_AUDIENCE) decides whether
 * pull-up paging stays on. mStartRow, mGroupMembersNextSeq and isAudenceListFirstPage carry paging
 * state between requests and the observers.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.log.LogManager;
import callback2.ResultCallback;
import app.common.DebugLog2;
import app.common.LiveSessionManager;
import app.common.toast.ToastUtils;
import app.im.ImManager;
import app.im.NoOpImListener;
import app.live.LiveAudienceManager;
import app.network.Resource;
import playback.NetworkUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.AllNobleRightActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.MyNobleRightActivity;
import com.veldato.maiduidui.adapter.AudienceListAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.CheckLiveUserPermissionModel;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.LiveAudience;
import com.veldato.maiduidui.http.model.LiveOnlineUserListResult;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.LiveAnchorInfoBean;
import com.veldato.maiduidui.http.model.live.LiveInfoBean;
import com.veldato.maiduidui.http.params.CheckLiveUserPermissionParam;
import com.veldato.maiduidui.http.params.GetLiveAnchorBlockListParam;
import com.veldato.maiduidui.http.params.GetLiveNobleListParam;
import com.veldato.maiduidui.http.params.GetLiveOnlineUserListParam;
import com.veldato.maiduidui.http.params.GetManagerFansListParam;
import com.veldato.maiduidui.http.params.GetPKMemberListParam;
import com.veldato.maiduidui.http.params.GetPassagerFansListParam;
import com.veldato.maiduidui.http.params.LiveStarTopListFetchParam;
import com.veldato.maiduidui.http.params.SetLiveBlockParam;
import com.veldato.maiduidui.http.params.SetLiveForbidParam;
import com.veldato.maiduidui.http.params.SetLiveKickParam;
import com.veldato.maiduidui.http.params.SetLiveManagerParam;
import com.veldato.maiduidui.libs.im.model.QueryMembersResult;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.live.LoadTextView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AudienceListFragment extends BaseFragment {


    /**
     * The type values pick the request in ListController.fetchData, the empty-state text and image
     * in checkEmpty, and are passed to AudienceListAdapter.
     */
    public static final int TYPE_SPOT_LIST = 0;     //现场观众列表
    public static final int TYPE_AUDIENCE = 1;      //im在线成员列表
    public static final int TYPE_BLACKLIST = 2;     //互动黑名单
    public static final int TYPE_FANS_MANAGER = 3;  //粉丝管理
    public static final int TYPE_CHAT_ANCHOR = 4;   //连麦-主播列表
    public static final int TYPE_CHAT_MEMBER = 5;   //连麦-观众列表
    public static final int TYPE_PK = 6;   //PK
    public static final int TYPE_NOBLE_LIST = 7; //贵族列表
    private final String TAG = AudienceListFragment.class.getSimpleName();
    private View root;
    private RelativeLayout mEmptyLayout;
    private ImageView ivEmpty;
    private TextView tvEmpty;
    private LoadTextView tvLoad;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView recyclerView;
    private LiveRoomViewModel liveRoomViewModel;
    private AudienceListAdapter mAdapter;
    /**
     * Raw list because it can hold LiveAudience rows and the String marker "be_noble"; the same
     * instance is handed to the adapter, so code mutates it and then notifies or recalculates the
     * adapter.
     */
    private List mDatas = new ArrayList();
    private ListController mController;
    private AudienceListAdapter.HidePageViewListener hidePageViewListener;
    /**
     * Page size for offset-based requests; a page returning at least this many rows keeps pull-up
     * enabled.
     */
    private int ROWS_LIMIT = 20;
    /**
     * IM group-member cursor for TYPE_AUDIENCE and TYPE_CHAT_MEMBER; pull-up is enabled for
     * TYPE_AUDIENCE only while it is greater than 0.
     */
    private long mGroupMembersNextSeq;
    /**
     * Offset of the next page for offset-based types; observers set it before calling addDatas,
     * which clears mDatas when it is 0.
     */
    private int mStartRow;
    private int mType;
    private int mPKType;
    private int mLiveUuid;
    private String mLiveMemberUuid;
    /**
     * Pull-down is ignored until setRefreshComplete clears this after the first result.
     */
    private boolean isFirstLoading = true;//是否是第一次从网络加载数据，默认是true
    /**
     * Set from the reset flag of each IM query; addDatas reads it to decide whether an
     * online-member result replaces the list.
     */
    private boolean isAudenceListFirstPage = true;
    private LiveAudienceManager mLiveUserMgrDialogController;

    /**
     * Delegates with pk_type 0.
     */
    public static AudienceListFragment create(int liveUuid, String liveMemberUuid, int type) {
        return create(liveUuid, liveMemberUuid, type, 0);
    }

    /**
     * Only the type is stored, so onCreateView reads liveUuid and pk_type as 0 and liveMemberUuid
     * as null, the Bundle defaults for missing keys.
     */
    public static AudienceListFragment create(int type) {
        AudienceListFragment listFragment = new AudienceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * onCreateView reads these four keys back; the key strings must match there.
     */
    public static AudienceListFragment create(int liveUuid, String liveMemberUuid, int type, int pk_type) {
        AudienceListFragment listFragment = new AudienceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("liveUuid", liveUuid);
        bundle.putString("liveMemberUuid", liveMemberUuid);
        bundle.putInt("pk_type", pk_type);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the attachToRoot flag has no effect; the fragment container attaches
        // the returned view.
        root = inflater.inflate(R.layout.fragment_audience_list, null, true);
        Bundle bundle = getArguments();
        // getArguments must be non-null, so the fragment has to be built through one of the create
        // methods.
        mType = bundle.getInt("type");
        mPKType = bundle.getInt("pk_type");
        mLiveUuid = bundle.getInt("liveUuid");
        mLiveMemberUuid = bundle.getString("liveMemberUuid");
        // initViewModels must run first: the ListController constructor uses liveRoomViewModel and
        // mLiveUserMgrDialogController, and initViews then builds the adapter the observers write
        // into.
        initViewModels();
        initViews(root);
        mController.fetchData(true);
        // Registered per view creation and removed in onDestroyView; the listener also unregisters
        // itself if it fires while the fragment is not added.
        ImManager.getInstance().addListener(imMessageListener);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Detaches every observer the ListController constructor attached with this fragment as
        // owner.
        ImManager.getInstance().removeListener(imMessageListener);
        // The next onCreateView creates a new ListController that observes these results again.
        liveRoomViewModel.getFetchLiveStarTopListResult().removeObservers(this);
        liveRoomViewModel.getLiveOnlineUserListResult().removeObservers(this);
        liveRoomViewModel.getLiveAnchorBlockListResult().removeObservers(this);
        liveRoomViewModel.getCheckAudiencePermissionResult().removeObservers(this);
        liveRoomViewModel.getManagerFansListResult().removeObservers(this);
        liveRoomViewModel.getPassagerFansListResult().removeObservers(this);
        liveRoomViewModel.getChatAnchorListResult().removeObservers(this);
        liveRoomViewModel.getPKMemberListResult().removeObservers(this);
        liveRoomViewModel.getLiveNobleListResult().removeObservers(this);
        super.onDestroyView();
    }

    /**
     * Holds the observers for each result stream and issues requests; it writes into the
     * fragment's mDatas, mStartRow and paging fields.
     */
    public class ListController {
        /**
         * Number of fan-list responses still awaited; fetchData sets 2 on reset (managers and
         * ordinary fans) and 1 for a later page.
         */
        private int fansStage;
        private Observer<Resource<List<LiveAudience>>> startTopObserver = new Observer<Resource<List<LiveAudience>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<LiveAudience>> resource) {
                // The request param is read before the status check, so every resource on this
                // stream, including LOADING, carries its LiveStarTopListFetchParam.
                final LiveStarTopListFetchParam param = (LiveStarTopListFetchParam) resource.param;
                handleResource(resource, new ResultHandler<List<LiveAudience>>() {
                    @Override
                    public int countItems(List<LiveAudience> data) {
                        // Taking the offset from the request lets addDatas clear the list on a
                        // 0-offset reply. Example: a first page of 20 rows clears, adds 20, sets
                        // mStartRow to 20 and returns 20, so pull-up stays on; a next page of 5
                        // gives mStartRow 25 and count 5, turning pull-up off.
                        mStartRow = param.getStartRow();
                        addDatas(data, true);
                        mStartRow = mDatas.size();
                        mAdapter.notifyDataSetChanged();
                        return data == null ? 0 : data.size();
                    }
                });
            }
        };
        private Observer<Resource<LiveOnlineUserListResult>> onlineUserObserver = new Observer<Resource<LiveOnlineUserListResult>>() {
            @Override
            public void onChanged(@Nullable Resource<LiveOnlineUserListResult> resource) {
                final GetLiveOnlineUserListParam param = (GetLiveOnlineUserListParam) resource.param;
                // QueryMembersCallback sets load type 0 for TYPE_AUDIENCE and 1 for
                // TYPE_CHAT_MEMBER, so each type gets its own merge rules.
                if (param.getLoadType() == 0) {
                    handleOnlineManagerList(resource);
                } else {
                    handleOnlineUserList(resource);
                }
            }
        };
        private Observer<Resource<List<LiveAudience>>> anchorBlockObserver = new Observer<Resource<List<LiveAudience>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<LiveAudience>> resource) {
                final GetLiveAnchorBlockListParam param = (GetLiveAnchorBlockListParam) resource.param;
                handleResource(resource, new ResultHandler<List<LiveAudience>>() {
                    @Override
                    public int countItems(List<LiveAudience> data) {
                        // Same offset handling as the spot list: the request offset decides
                        // clearing, and the new list size becomes the next offset.
                        mStartRow = param.getStartRow();
                        addDatas(data, true);
                        mAdapter.notifyDataSetChanged();
                        mStartRow = mDatas.size();
                        return data == null ? 0 : data.size();
                    }
                });
            }
        };

        /**
         * Latest manager-fan page and accumulated ordinary-fan pages; FansListResultHandler
         * rebuilds mDatas from both, managers first.
         */
        private List<LiveAudience> managerFans = new ArrayList<>();
        private List<LiveAudience> passagerFans = new ArrayList<>();
        /**
         * One instance observes both fan-list streams, so its counters and startRow are shared by
         * the two requests.
         */
        private Observer<Resource<List<LiveAudience>>> fansObserver = new FansListObserver(this);

        /**
         * Merges the manager list and the paged ordinary-fan list, rendering only once every
         * response of the current fetch has arrived.
         */
        private final class FansListObserver implements Observer<Resource<List<LiveAudience>>> {
            private final ListController controller;
            private int startRow;
            private int lastLoadCount;

            public FansListObserver(ListController controller) {
                this.controller = controller;
                this.lastLoadCount = 0;
            }

            @Override
            public void onChanged(@Nullable Resource<List<LiveAudience>> resource) {
                Status status = resource.status;
                List<LiveAudience> data = resource.data;

                // ERROR results also count down, so a failed request still lets the other one's
                // data be rendered.
                if (status != Status.LOADING)
                    controller.fansStage -= 1;

                switch (status) {
                    case ERROR:
                        break;
                    case LOADING:
                        break;
                    case SUCCESS:
                        RemoteParam param = resource.param;
                        if (param instanceof GetManagerFansListParam) {
                            // Manager rows are flagged here because the adapter and the manager
                            // toggle in createManagerParam read isManager.
                            if (data != null)
                                for (LiveAudience item : data)
                                    item.setIsManager(1);
                            // Managers are always replaced whole, since they are requested only on
                            // reset.
                            controller.managerFans.clear();
                            if (data != null)
                                controller.managerFans.addAll(data);
                            // A passager page that arrived first is filtered here as well.
                            removeManagerDuplicates(controller.passagerFans);
                        } else if (param instanceof GetPassagerFansListParam) {
                            // Stored so FansListResultHandler can compute the next offset from the
                            // request.
                            startRow = ((GetPassagerFansListParam) param).getStartRow();
                            // An offset of 0 is a fresh start, so earlier ordinary-fan pages are
                            // dropped.
                            if (startRow == 0) {
                                controller.passagerFans.clear();
                            }
                            // Counted before managers are removed, so paging follows the server
                            // page size. Example: 20 rows with 2 managers adds 18 rows but reports
                            // 20, so pull-up stays on and the next offset is 20.
                            lastLoadCount = data == null ? 0 : data.size();
                            if (data != null) {
                                removeManagerDuplicates(data);
                            }
                            if (data != null)
                                controller.passagerFans.addAll(data);
                        }
                        break;
                    default:
                        break;
                }
                // With the counter at 0 the last resource goes to handleResource; if it is an
                // ERROR, only the toast and mode reset run and countItems is not called.
                if (controller.fansStage == 0) {
                    handleResource(resource, new FansListResultHandler(FansListObserver.this));
                }
            }

            /**
             * Removes from the given list every member whose memberUuid matches a manager's;
             * removal goes through the iterator so the loop can keep walking the list, and members
             * with no base info or uuid are kept.
             */
            private void removeManagerDuplicates(List<LiveAudience> list) {
                Iterator<LiveAudience> it = list.iterator();
                while (it.hasNext()) {
                    LiveAudience audiencea = it.next();
                    for (LiveAudience audienceb : controller.managerFans) {
                        if (audiencea.getMemberBaseInfo() != null && audiencea.getMemberBaseInfo().getMemberUuid() != null
                                && audienceb.getMemberBaseInfo() != null && audiencea.getMemberBaseInfo().getMemberUuid().equals(audienceb.getMemberBaseInfo().getMemberUuid())) {
                            it.remove();
                            break;
                        }
                    }
                }
            }

            private class FansListResultHandler implements ResultHandler<List<LiveAudience>> {
                private final FansListObserver observer;

                public FansListResultHandler(FansListObserver observer) {
                    this.observer = observer;
                }

                /**
                 * The data argument is ignored; the whole list is rebuilt from both accumulated
                 * lists.
                 */
                @Override
                public int countItems(List<LiveAudience> data) {
                    // mStartRow 0 makes the first addDatas clear mDatas, so managers replace the
                    // list and ordinary fans are appended after them.
                    mStartRow = 0;
                    addDatas(observer.controller.managerFans, true);
                    addDatas(observer.controller.passagerFans, false);
                    mAdapter.calculate();
                    // Next offset is the last request's offset plus its raw size, e.g. 20 + 20 =
                    // 40.
                    mStartRow = observer.startRow + observer.lastLoadCount;
                    return observer.lastLoadCount;
                }
            }
        }

        private Observer<Resource<CheckLiveUserPermissionModel>> permissionObserver = new Observer<Resource<CheckLiveUserPermissionModel>>() {
            @Override
            public void onChanged(@Nullable Resource<CheckLiveUserPermissionModel> resource) {
                // Handles the per-member permission check started by checkPermission; the
                // LiveAudience and the action travel inside the request param.
                Status status = resource.status;
                CheckLiveUserPermissionParam param = (CheckLiveUserPermissionParam) resource.param;
                LiveAudience liveAudience = param.getLiveAudience();
                int action = param.getAction();
                // Closes the loading dialog opened in checkPermission once the check finishes
                // either way.
                if (status != Status.LOADING)
                    hideLoadingDialog();

                switch (status) {
                    case SUCCESS:
                        // The member's permission fields are refreshed from the reply before any
                        // dialog or block uses them.
                        liveAudience.resetPermission(resource.data);
                        // Action 1 comes from onManage and opens the management dialog; action 2
                        // comes from onRemove and blocks directly.
                        if (action == 1) {
                            // The set-manager and block options are shown only when the current
                            // user is the anchor.
                            mLiveUserMgrDialogController.setShowSetManager(LiveSessionManager.getInstance().isAnchorSelf());
                            mLiveUserMgrDialogController.setShowSetLiveBlock(LiveSessionManager.getInstance().isAnchorSelf());
                            mLiveUserMgrDialogController.showManagerDialog(liveAudience);
                        } else if (action == 2) {
                            mLiveUserMgrDialogController.blockUser(liveAudience);
                        }
                        break;
                    case ERROR:
                        ToastUtils.showShortMessage(getContext(), resource.message);
                        break;
                }
            }
        };


        /**
         * Returns without a request when the member, its base info or uuid is missing, or there is
         * no live session result; otherwise shows a loading dialog and sets the ViewModel param,
         * and permissionObserver handles the reply.
         */
        public void checkPermission(LiveAudience liveAudience, int action) {
            if (liveAudience == null || liveAudience.getMemberBaseInfo() == null ||
                    liveAudience.getMemberBaseInfo().getMemberUuid() == null)
                return;
            OpenLiveResultModel result = LiveSessionManager.getInstance().getLiveResult();
            if (result == null)
                return;
            LiveInfoBean liveInfoBean = result.getLiveInfo();
            LiveAnchorInfoBean anchorInfoBean = result.getAnchorInfo();
            if (liveInfoBean == null || anchorInfoBean == null || anchorInfoBean.getMemberBaseInfo().getMemberUuid() == null)
                return;
            CheckLiveUserPermissionParam param = new CheckLiveUserPermissionParam(anchorInfoBean.getMemberBaseInfo().getMemberUuid(), liveAudience.getMemberBaseInfo().getMemberUuid()
                    , liveInfoBean.getLiveUuid());
            param.setLiveAudience(liveAudience);
            param.setAction(action);
            showLoadingDialog();
            liveRoomViewModel.setCheckAudiencePermissionParam(param);
        }

        private Observer<Resource<List<LiveAudience>>> nobleObserver = new Observer<Resource<List<LiveAudience>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<LiveAudience>> resource) {
                handleResource(resource, new ResultHandler<List<LiveAudience>>() {
                    @Override
                    public int countItems(List<LiveAudience> data) {

                        // Offset 0 makes addDatas replace the list; hidden-entry members are
                        // dropped first.
                        mStartRow = 0;
                        removeEnterHidden(data);
                        addDatas(data, true);
                        // The marker row is put back at the top after the clear; isDataEmpty still
                        // treats a list holding only it as empty.
                        mDatas.add(0,"be_noble");
                        mAdapter.notifyDataSetChanged();

                        return data != null ? data.size() : 0;
                    }
                });
            }
        };

        /**
         * Every observer is bound to the fragment's lifecycle, and onDestroyView detaches them
         * before the next view creates a new controller.
         */
        public ListController() {
            liveRoomViewModel.getFetchLiveStarTopListResult().observe(AudienceListFragment.this, startTopObserver);
            liveRoomViewModel.getLiveOnlineUserListResult().observe(AudienceListFragment.this, onlineUserObserver);
            liveRoomViewModel.getLiveAnchorBlockListResult().observe(AudienceListFragment.this, anchorBlockObserver);
            liveRoomViewModel.getCheckAudiencePermissionResult().observe(AudienceListFragment.this, permissionObserver);
            liveRoomViewModel.getManagerFansListResult().observe(AudienceListFragment.this, fansObserver);
            liveRoomViewModel.getPassagerFansListResult().observe(AudienceListFragment.this, fansObserver);
            liveRoomViewModel.getChatAnchorListResult().observe(AudienceListFragment.this, chatAnchorObserver);
            liveRoomViewModel.getPKMemberListResult().observe(AudienceListFragment.this, pkMemberObserver);
            liveRoomViewModel.getLiveNobleListResult().observe(AudienceListFragment.this, nobleObserver);
            // Each handler updates the member object in place on success and recalculates the
            // adapter; all four return false.
            mLiveUserMgrDialogController.setResultHandler(new LiveAudienceManager.ResultHandler() {
                @Override
                public boolean onManagerResult(Resource<EmptyModel> resource) {
                    SetLiveManagerParam liveManagerParam = (SetLiveManagerParam) resource.param;
                    if (resource.status == Status.SUCCESS) {
                        // Status 1 also sets managerType 1; any other status sets -1.
                        liveManagerParam.getLiveAudience().setIsManager(liveManagerParam.getStatus());
                        if (liveManagerParam.getStatus() == 1)
                            liveManagerParam.getLiveAudience().setManagerType(1);
                        else liveManagerParam.getLiveAudience().setManagerType(-1);
                        refreshAdapter();
                    }
                    return false;
                }

                @Override
                public boolean onForbidResult(Resource<EmptyModel> resource) {
                    SetLiveForbidParam liveForbidParam = (SetLiveForbidParam) resource.param;
                    if (resource.status == Status.SUCCESS) {
                        liveForbidParam.getLiveAudience().setIsForbid(liveForbidParam.getStatus());
                        refreshAdapter();
                    }
                    return false;
                }

                @Override
                public boolean onBlockResult(Resource<EmptyModel> resource) {
                    if (resource.status == Status.SUCCESS) {
                        SetLiveBlockParam liveBlockParam = (SetLiveBlockParam) resource.param;
                        // Blocked and kicked members are removed from mDatas; their flags are
                        // still updated on the object.
                        mDatas.remove(liveBlockParam.getLiveAudience());
                        liveBlockParam.getLiveAudience().setIsBlock(liveBlockParam.getBlockStatus());
                        refreshAdapter();
                    }
                    return false;
                }

                @Override
                public boolean onKickResult(Resource<EmptyModel> resource) {
                    SetLiveKickParam liveKickParam = (SetLiveKickParam) resource.param;
                    if (resource.status == Status.SUCCESS) {
                        liveKickParam.getLiveAudience().setIsKickOut(1);
                        mDatas.remove(liveKickParam.getLiveAudience());
                        refreshAdapter();
                    }
                    return false;
                }

                private void refreshAdapter() {
                    mAdapter.calculate();
                }
            });
            mLiveUserMgrDialogController.setManagerParamProvider(new LiveAudienceManager.DefaultManagerParamProvider() {
                @Override
                public SetLiveManagerParam createManagerParam(LiveAudience liveAudience) {
                    // In fan management the request toggles manager status: a member with
                    // isManager 0 is promoted (1), any other value demotes (0).
                    if (mType == TYPE_FANS_MANAGER) {
                        SetLiveManagerParam param = SetLiveManagerParam.createOfflineParam(UserSession.getUuid(), liveAudience.getMemberBaseInfo().getMemberUuid(), liveAudience.getIsManager() == 0 ? 1 : 0);
                        param.setLiveAudience(liveAudience);
                        return param;
                    } else {
                        return super.createManagerParam(liveAudience);
                    }
                }
            });
        }

        /**
         * Chat anchors arrive as one full list; loadChatAnchors in fetchData starts it.
         */
        private Observer chatAnchorObserver = new Observer<Resource<List<LiveAudience>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<LiveAudience>> resource) {
                handleResource(resource, new ResultHandler<List<LiveAudience>>() {
                    @Override
                    public int countItems(List<LiveAudience> data) {
                        // Sorted with LiveAudience's own ordering before display.
                        if (data != null)
                            Collections.sort(data);
                        // TYPE_CHAT_ANCHOR clears when mStartRow is 0, which pull-down sets before
                        // fetching; mStartRow then becomes the list size.
                        addDatas(data, true);
                        mAdapter.notifyDataSetChanged();
                        mStartRow = mDatas.size();
                        return data == null ? 0 : data.size();
                    }
                });
            }
        };


        private Observer pkMemberObserver = new Observer<Resource<List<LiveAudience>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<LiveAudience>> resource) {
                handleResource(resource, new ResultHandler<List<LiveAudience>>() {
                    @Override
                    public int countItems(List<LiveAudience> data) {
                        // Offset 0 makes every PK result replace the list.
                        mStartRow = 0;
                        addDatas(data, true);
                        mAdapter.notifyDataSetChanged();
                        // Returning ROWS_LIMIT keeps pull-up enabled after every success; a
                        // pull-up reloads the whole list because fetchData sends the same request
                        // for TYPE_PK either way.
                        return ROWS_LIMIT;
                    }
                });
            }
        };


        /**
         * Turns one IM group-member page into an online-user request; loadType travels through to
         * onlineUserObserver to pick the merge rule.
         */
        private class QueryMembersCallback implements ResultCallback<QueryMembersResult> {
            private int loadType;
            private boolean reset;

            public QueryMembersCallback(int loadType, boolean reset) {
                this.loadType = loadType;
                this.reset = reset;
            }

            @Override
            public void onSuccess(QueryMembersResult data) {
                // With no ids no request is made: only the refresh state, pull mode and empty view
                // are updated, and mDatas stays as it was.
                if (data == null || data.getUids() == null || data.getUids().isEmpty()) {
                    refreshUi();
                    return;
                }
                mGroupMembersNextSeq = data.getNextSeq();
                // A later page that ends the cursor sets -1; refreshUi and handleResource test for
                // a value above 0, so both 0 and -1 turn pull-up off.
                if (!reset && mGroupMembersNextSeq == 0)
                    mGroupMembersNextSeq = -1;
                isAudenceListFirstPage = reset;
                // Captured before the current user and anchor are removed, so a page holding only
                // those ids still counts as non-empty.
                boolean firstEmpty = data.getUids().isEmpty();
                if (UserSession.isLoggedIn()) {
                    // The id list is edited in place, so it must be mutable; the current user and
                    // the anchor are taken out of the returned ids.
                    Iterator<String> it_s = data.getUids().iterator();
                    while (it_s.hasNext()) {
                        String str = it_s.next();
                        if (UserSession.getUuid().equals(str) || str.equals(LiveSessionManager.getInstance().getAnchorMemberUuid()))
                            it_s.remove();
                    }
                }
                if (UserSession.isLoggedIn()) {
                    // On the first page a viewer who is not the anchor is put back at the head of
                    // the ids, so the viewer's own row comes first.
                    if (isAudenceListFirstPage && !firstEmpty && !LiveSessionManager.getInstance().isAnchorSelf()) {
                        String myuuid = UserSession.getUuid();
                        data.getUids().add(0, myuuid);
                    }
                }

                // The second argument is 1 on the first page and 0 otherwise.
                GetLiveOnlineUserListParam pram = new GetLiveOnlineUserListParam(data.getUids(), isAudenceListFirstPage ? 1 : 0, mLiveMemberUuid);
                pram.setLoadType(loadType);
                liveRoomViewModel.setLiveOnlineUserListParam(pram);
            }

            @Override
            public void onError(int id, String reason) {
                refreshUi();
            }
        }

        /**
         * Only LiveAudience items are checked, so the "be_noble" String marker survives; members
         * whose enter-hide flag is 1 are removed.
         */
        private void removeEnterHidden(List list) {
            if (list == null) return;
            Iterator<Object> it = list.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                if (item instanceof LiveAudience) {
                    LiveAudience audience = (LiveAudience) item;
                    if (audience.getHidePrivilege() != null && audience.getHidePrivilege().getIsEnterHide() == 1)
                        it.remove();
                }
            }
        }

        /**
         * reset asks for the first page; otherwise the offset in mStartRow or the cursor in
         * mGroupMembersNextSeq is used. TYPE_CHAT_ANCHOR, TYPE_PK and TYPE_NOBLE_LIST send the
         * same request either way.
         */
        private void fetchData(boolean reset) {
            switch (mType) {
                case TYPE_SPOT_LIST:
                    liveRoomViewModel.fetchLiveStarTopList(new LiveStarTopListFetchParam(mLiveUuid, reset ? 0 : mStartRow, ROWS_LIMIT));
                    break;
                case TYPE_AUDIENCE: {
                    long next = reset ? 0 : mGroupMembersNextSeq;
                    ImManager.getInstance().queryGroupMembers(next, new QueryMembersCallback(0, reset));
                    break;
                }
                case TYPE_CHAT_MEMBER: {
                    long next = reset ? 0 : mGroupMembersNextSeq;
                    ImManager.getInstance().queryGroupMembers(next, new QueryMembersCallback(1, reset));
                    break;
                }
                case TYPE_BLACKLIST:
                    liveRoomViewModel.setLiveAnchorBlockListParam(new GetLiveAnchorBlockListParam(mLiveMemberUuid, reset ? 0 : mStartRow, ROWS_LIMIT));
                    break;
                case TYPE_FANS_MANAGER:
                    if (reset) {
                        // Two responses are awaited on reset and both lists start empty, so
                        // FansListObserver renders only after managers and the first fan page are
                        // in.
                        fansStage = 2;
                        managerFans.clear();
                        passagerFans.clear();
                        liveRoomViewModel.setManagerFansListParam(new GetManagerFansListParam(UserSession.getUuid()));
                    } else {
                        // Only the next ordinary-fan page is requested; the manager list from the
                        // reset is kept.
                        fansStage = 1;
                    }
                    liveRoomViewModel.setPassagerFansListParam(new GetPassagerFansListParam(
                            UserSession.getUuid(), reset ? 0 : mStartRow, ROWS_LIMIT));
                    break;
                case TYPE_CHAT_ANCHOR:
                    mLiveUserMgrDialogController.loadChatAnchors(LiveSessionManager.getInstance().getLiveUserUuid());
                    break;
                case TYPE_PK:
                    liveRoomViewModel.setPKMemberListParam(new GetPKMemberListParam(LiveSessionManager.getInstance().getLiveUserUuid()));
                    break;
                case TYPE_NOBLE_LIST:
                    liveRoomViewModel.setLiveNobleListParam(new GetLiveNobleListParam(LiveSessionManager.getInstance().getLiveUserUuid()));
                    break;
            }
        }


        /**
         * Used on the IM query paths, which may finish without a ViewModel result; pull-up is on
         * only when rows exist and the cursor is above 0.
         */
        private void refreshUi() {
            if (pullToRefreshRecyclerView == null) return;
            setRefreshComplete();
            if (!isDataEmpty() && mGroupMembersNextSeq > 0) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            checkEmpty("resetUi");
        }


        /**
         * TYPE_CHAT_MEMBER path: the current user's row is taken out of both the manager and
         * audience lists before merging, one entry from each list.
         */
        private void handleOnlineUserList(Resource<LiveOnlineUserListResult> resource) {
            LiveOnlineUserListResult liveOnlineUserListResult = resource.data;
            LiveAudience self_manager = null;
            //将自己的信息从列表中分离出来
            if (liveOnlineUserListResult != null && liveOnlineUserListResult.getManagerList() != null) {
                for (LiveAudience member : liveOnlineUserListResult.getManagerList()) {
                    // Manager rows are flagged so the adapter can mark them.
                    member.setIsManager(1);
                    if (TextUtils.equals(member.getMemberBaseInfo().getMemberUuid(), UserSession.getUuid())) {
                        self_manager = member;
                    }
                }
                if (self_manager != null)
                    liveOnlineUserListResult.getManagerList().remove(self_manager);
            }
            LiveAudience self_audience = null;
            if (liveOnlineUserListResult != null && liveOnlineUserListResult.getAudienceList() != null) {
                for (LiveAudience member : liveOnlineUserListResult.getAudienceList()) {
                    if (TextUtils.equals(member.getMemberBaseInfo().getMemberUuid(), UserSession.getUuid())) {
                        self_audience = member;
                    }
                }
                if (self_audience != null)
                    liveOnlineUserListResult.getAudienceList().remove(self_audience);
            }


            handleResource(resource, new ResultHandler<LiveOnlineUserListResult>() {
                @Override
                public int countItems(LiveOnlineUserListResult data) {
                    // Managers go first with the clearing flag, so on a first page they replace
                    // the list and audience rows follow.
                    addDatas(data == null ? null : data.getManagerList(), true);
                    addDatas(data == null ? null : data.getAudienceList(), false);
                    removeEnterHidden(mDatas);
                    mAdapter.calculate();
                    // The count covers both lists after the current user is removed; for
                    // TYPE_CHAT_MEMBER it is compared with ROWS_LIMIT.
                    return data == null ? 0 : (data.getManagerList() == null ? 0 : data.getManagerList().size()) + (data.getAudienceList() == null ? 0 : data.getAudienceList().size());
                }
            });
        }

        /**
         * TYPE_AUDIENCE path: manager rows are flagged, the current user's manager row is moved to
         * the front and the anchor's row is removed.
         */
        private void handleOnlineManagerList(Resource<LiveOnlineUserListResult> resource) {
            LiveOnlineUserListResult liveOnlineUserListResult = resource.data;
            if (liveOnlineUserListResult != null && liveOnlineUserListResult.getManagerList() != null) {
                for (LiveAudience member : liveOnlineUserListResult.getManagerList()) {
                    member.setIsManager(1);
                }
            }
            handleResource(resource, new ResultHandler<LiveOnlineUserListResult>() {
                @Override
                public int countItems(LiveOnlineUserListResult data) {
                    if (data != null && data.getManagerList() != null) {
                        LiveAudience loginAudience = null;
                        LiveAudience anchorAudience = null;
                        // The loop stops early only once both rows are found. Example: [Anchor, B,
                        // Me] finds Anchor, removes Me and breaks; re-adding Me gives [Me, Anchor,
                        // B], and removing Anchor leaves [Me, B].
                        for (Iterator<LiveAudience> it = data.getManagerList().iterator(); it.hasNext(); ) {
                            LiveAudience item = it.next();
                            if (item.getMemberBaseInfo() != null && TextUtils.equals(LiveSessionManager.getInstance().getLiveUserUuid(), item.getMemberBaseInfo().getMemberUuid())) {
                                anchorAudience = item;
                            }
                            if (item.getMemberBaseInfo() != null && UserSession.getUuid().equals(item.getMemberBaseInfo().getMemberUuid())) {
                                loginAudience = item;
                                it.remove();
                                if (anchorAudience != null)
                                    break;
                            }
                        }
                        if (loginAudience != null) data.getManagerList().add(0, loginAudience);
                        if (anchorAudience != null) data.getManagerList().remove(anchorAudience);
                    }
                    addDatas(data == null ? null : data.getManagerList(), true);
                    addDatas(data == null ? null : data.getAudienceList(), false);
                    removeEnterHidden(mDatas);
                    mAdapter.calculate();
                    // For TYPE_AUDIENCE handleResource decides the pull mode from
                    // mGroupMembersNextSeq, so this count does not affect paging here.
                    return data == null ? 0 : (data.getManagerList() == null ? 0 : data.getManagerList().size()) + (data.getAudienceList() == null ? 0 : data.getAudienceList().size());
                }
            });
        }
    }

    /**
     * When the IM connection resumes, an empty list is reloaded from the first page; a listener
     * still registered after the fragment is detached removes itself.
     */
    private NoOpImListener imMessageListener = new NoOpImListener() {

        @Override
        public void onResume() {
            super.onResume();
            if (isAdded()) {
                if (isDataEmpty()) {
                    mController.fetchData(true);
                }
            } else {
                ImManager.getInstance().removeListener(imMessageListener);
            }
        }

    };

    /**
     * Always hides the loading text, then shows the type's empty layout when isDataEmpty holds;
     * returns early when the fragment is not added, which matters because handleResource calls it
     * after a delay.
     */
    private void checkEmpty(String tag) {
        DebugLog2.printToConsole(TAG, "checkEmpty tag:" + tag);
        if (!isAdded()) return;
        tvLoad.setVisibility(View.GONE);
        tvLoad.stopLoadAnim();
        DebugLog2.printToConsole(TAG, "显示空白布局:checkEmpty");
        if (isDataEmpty()) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            switch (mType) {
                case TYPE_SPOT_LIST:
                    tvEmpty.setText("这里只有堆仔1只");
                    ivEmpty.setImageResource(R.drawable.icon_state_no_data_new_10);
                    break;
                case TYPE_AUDIENCE:
                case TYPE_FANS_MANAGER:
                    tvEmpty.setText("暂无粉丝");
                    ivEmpty.setImageResource(R.drawable.icon_state_no_data_new_10);
                    break;
                case TYPE_BLACKLIST:
                    tvEmpty.setText("堆仔不在这");
                    ivEmpty.setImageResource(R.drawable.ic_empty_live_block_list);
                    break;
                case TYPE_CHAT_ANCHOR:
                    tvEmpty.setText("暂无主播可连麦，请稍后再试");
                    ivEmpty.setImageResource(R.drawable.ic_empty_live_block_list);
                    // For the chat and PK types the empty layout is centered and the image's top
                    // margin is set to 0; nothing here restores these values for later calls.
                    mEmptyLayout.setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivEmpty.getLayoutParams();
                    layoutParams.topMargin = 0;
                    ivEmpty.setLayoutParams(layoutParams);
                    break;
                case TYPE_CHAT_MEMBER:
                    tvEmpty.setText("暂无观众可连麦，请稍后再试");
                    mEmptyLayout.setGravity(Gravity.CENTER);
                    ivEmpty.setImageResource(R.drawable.ic_empty_live_block_list);
                    RelativeLayout.LayoutParams laym = (RelativeLayout.LayoutParams) ivEmpty.getLayoutParams();
                    laym.topMargin = 0;
                    ivEmpty.setLayoutParams(laym);
                    break;
                case TYPE_PK:
                    tvEmpty.setText("暂无主播可PK，请稍后再试");
                    ivEmpty.setImageResource(R.drawable.ic_empty_live_block_list);
                    mEmptyLayout.setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivEmpty.getLayoutParams();
                    layoutParams1.topMargin = 0;
                    ivEmpty.setLayoutParams(layoutParams1);
                    break;
                // A noble list holding only the marker row also counts as empty here, so the empty
                // layout is shown with it.
                case TYPE_NOBLE_LIST:
                    tvEmpty.setText("这里只有堆仔1只");
                    ivEmpty.setImageResource(R.drawable.icon_state_no_data_new_10);
                    break;
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    private boolean isDataEmpty() {
        // A list holding only a String marker counts as empty. Example: ["be_noble"] is empty;
        // ["be_noble", member] is not.
        return mDatas.isEmpty() || (mDatas.size() == 1 && mDatas.get(0) instanceof String);
    }

    /**
     * Returns true when there is no connection, after a toast; callers end the refresh and stop
     * when it is true.
     */
    private boolean checkNetworkState() {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.showShortMessage(getActivity(), "网络异常，请检查网络设置");
            return true;
        }
        return false;
    }

    /**
     * All ViewModel results pass through here: LOADING only shows the loader, any other status
     * ends the refresh gesture, SUCCESS merges through countItems, and ERROR shows the message.
     */
    private <T> void handleResource(Resource<T> resource, ResultHandler<T> resultHandler) {
        Status status = resource.status;
        if (Status.LOADING == status) {
            // startLoadText shows the animated text only while the list is empty, so reloading a
            // filled list does not cover it.
            startLoadText();
        }
        if (Status.LOADING != status) {
            setRefreshComplete();
        }
        switch (status) {
            case SUCCESS:
                int count = resultHandler != null ? resultHandler.countItems(resource.data) : 0;

                // TYPE_AUDIENCE pages by IM cursor; other types keep pull-up when a page reaches
                // ROWS_LIMIT, e.g. 20 rows gives BOTH and 19 gives PULL_FROM_START.
                if (mType == TYPE_AUDIENCE ? mGroupMembersNextSeq > 0 : count >= ROWS_LIMIT) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                break;
            case ERROR:
                // After a failure pull-up is turned off only when the adapter has nothing; an
                // existing list keeps its mode.
                if (mAdapter.getItemCount() == 0)
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                toastShort(getActivity(), resource.message);
                break;
        }
        if (Status.LOADING != status) {
            // The empty check runs 100 ms later on the list view's queue, after the adapter update
            // posted above.
            pullToRefreshRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkEmpty("pull postDelayed");
                }
            }, 100);
        }
    }

    private void addDatas(List<LiveAudience> datas, boolean isManager) {
        // isManager marks the first batch of a result. It clears mDatas only on a first page: for
        // TYPE_AUDIENCE and TYPE_CHAT_MEMBER that means isAudenceListFirstPage, for other types it
        // means mStartRow is 0. Callers must therefore set mStartRow before calling this.
        if (isManager && (((mType == TYPE_AUDIENCE || mType == TYPE_CHAT_MEMBER) && isAudenceListFirstPage)
                || (mType != TYPE_AUDIENCE && mType != TYPE_CHAT_MEMBER && mStartRow == 0)))
            mDatas.clear();
        if (isManager && mType == TYPE_CHAT_ANCHOR && mStartRow == 0) {
            mDatas.clear();
        }
        // A null batch leaves only the clear, so a first page with null data empties the list.
        if (datas != null)
            mDatas.addAll(datas);
    }

    /**
     * Called for LOADING results; a non-empty list hides the loader instead.
     */
    public void startLoadText() {
        if (isDataEmpty()) {
            tvLoad.setVisibility(View.VISIBLE);
            tvLoad.startLoadAnim();
        } else {
            tvLoad.setVisibility(View.GONE);
            tvLoad.stopLoadAnim();
        }
    }

    private void initViewModels() {
        // The ViewModel is scoped to this fragment, so its result streams are shared only by this
        // fragment's controller and dialog manager.
        liveRoomViewModel = ViewModelProviders.of(this).get(LiveRoomViewModel.class);
        mLiveUserMgrDialogController = new LiveAudienceManager();
        mLiveUserMgrDialogController.init(getContext(), getChildFragmentManager(), liveRoomViewModel, this);
        // Created last because its constructor observes liveRoomViewModel streams and configures
        // mLiveUserMgrDialogController.
        mController = new ListController();
    }

    private void initAdapter() {
        // The adapter holds mDatas itself, so every change to that list must be followed by a
        // notify or calculate call.
        mAdapter = new AudienceListAdapter(mDatas, mType, mPKType);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the listener held at this moment; onItemClick below reads the field
        // again on each click.
        mAdapter.setHidePageViewListener(hidePageViewListener);
        mAdapter.setOnActionListener(new AudienceListAdapter.OnActionListener() {

            @Override
            public void onPrimaryAction() {
                // Opens the noble-rights page for the user's state, then logs a privilege_click
                // event whose fields also depend on hasNoble.
                if (LiveSessionManager.getInstance().hasNoble()) {
                    //我的权益
                    MyNobleRightActivity.startIntent(getContext());
                } else {
                    //全部权益
                    AllNobleRightActivity.startIntent(getContext());
                }

                String paramsMapStart = LogFormatter.joinObjects3(LiveSessionManager.getInstance().getLiveUuid3(), LiveSessionManager.getInstance().hasNoble() ? 1 : 0, LiveSessionManager.getInstance().hasNoble() ? 5 : 6);
                LogManager.logEvent(getContext(), "live_page", "privilege_click", paramsMapStart, LogFormatter.emptyLogRecord());

            }

            @Override
            public void onFansManage(int position) {
                // Positions index mDatas directly, so a row reaching these callbacks must be a
                // LiveAudience, not the String marker.
                LiveAudience audience = (LiveAudience) mDatas.get(position);
                // Fan management shows only the manager and follow options.
                mLiveUserMgrDialogController.setShowSetManager(true);
                mLiveUserMgrDialogController.setShowFollow(true);
                mLiveUserMgrDialogController.setShowSetLiveBlock(false);
                mLiveUserMgrDialogController.setShowSetLiveForbid(false);
                mLiveUserMgrDialogController.setShowSetLiveKick(false);
                mLiveUserMgrDialogController.showManagerDialog(audience);
            }

            @Override
            public void onRemove(int position) {

                LiveAudience audience = (LiveAudience) mDatas.get(position);

                // Action 2 makes permissionObserver block the member once permissions are
                // refreshed.
                mController.checkPermission(audience, 2);

            }

            @Override
            public void onManage(int position) {


                LiveAudience audience = (LiveAudience) mDatas.get(position);
                // Action 1 makes permissionObserver open the management dialog after the
                // permission check.
                mController.checkPermission(audience, 1);
            }

            @Override
            public void onItemClick(int position) {
                LiveAudience audience = (LiveAudience) mDatas.get(position);
                // Rows without a member uuid cannot be opened.
                if (audience.getMemberBaseInfo() == null || audience.getMemberBaseInfo().getMemberUuid() == null)
                    return;
                // In the spot list, members with the rank-hide flag set cannot be opened.
                if (mType == TYPE_SPOT_LIST && audience.getHidePrivilege() != null && audience.getHidePrivilege().getIsRankHide() == 1)
                    return;
                boolean chatUser = false;
                if (mType == AudienceListFragment.TYPE_CHAT_ANCHOR)
                    chatUser = true;
                // A host that set hidePageViewListener handles the click, told whether it came
                // from the chat-anchor list; otherwise the member page opens.
                if (hidePageViewListener != null) {
                    hidePageViewListener.onHidePageResult(audience.getMemberBaseInfo().getMemberUuid(), chatUser);
                } else {
                    MemberPageActivity.startIntent(getContext(), audience.getMemberBaseInfo().getMemberUuid());
                }
            }
        });
    }

    private void initViews(View inflate) {
        mEmptyLayout = (RelativeLayout) inflate.findViewById(R.id.empty_layout);
        ivEmpty = (ImageView) inflate.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) inflate.findViewById(R.id.tv_empty);
        tvLoad = (LoadTextView) inflate.findViewById(R.id.tv_load);

        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) inflate.findViewById(R.id.refreshable_recyclerview);
        // Pull-up starts disabled; handleResource enables it when a page looks full.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down before the first result arrives is ignored, since the first page is
                // already loading.
                if (isFirstLoading) {
                    return;
                }
                if (checkNetworkState()) {
                    setRefreshComplete();
                    return;
                }
                // Chat anchors clear only at offset 0, so pull-down resets it before reloading.
                if (mType == TYPE_CHAT_ANCHOR)
                    mStartRow = 0;
                // Pull-up is enabled up front; handleResource sets the real mode when the reload
                // returns.
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                mController.fetchData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                if (checkNetworkState()) {
                    setRefreshComplete();
                    return;
                }
                // Loads the next page from the current offset or cursor.
                mController.fetchData(false);

            }
        });
        recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initAdapter();

        // The noble list starts with its marker row and its own background before any data
        // arrives.
        if (mType == TYPE_NOBLE_LIST) {
            mDatas.add("be_noble");
            mAdapter.notifyDataSetChanged();
            inflate.setBackground(getResources().getDrawable(R.drawable.shape_of_noble_list_bg));
        }
    }

    /**
     * Ends the pull gesture; the first call also lets later pull-downs through.
     */
    private void setRefreshComplete() {
        if (isFirstLoading) {
            isFirstLoading = false;
        }
        pullToRefreshRecyclerView.onRefreshComplete();
    }


    /**
     * countItems merges a successful result into mDatas and returns the row count that
     * handleResource compares with ROWS_LIMIT.
     */
    public interface ResultHandler<T> {
        int countItems(T data);
    }

    /**
     * Should be called before onCreateView so the adapter gets it as well as the item-click
     * handler.
     */
    public void setHidePageViewListener(AudienceListAdapter.HidePageViewListener hidePageViewListener) {
        this.hidePageViewListener = hidePageViewListener;
    }


}
