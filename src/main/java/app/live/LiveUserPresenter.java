/*
 * Requests a live-room user's info, their permissions and a report on them through
 * LiveRoomViewModel, and routes the results to a LiveUserListener or to toasts. The constructor
 * gets the view model scoped to the activity and registers three observers with the activity as
 * lifecycle owner. For user info, requestUserInfo calls getLiveUserInfo, userInfoObserver passes
 * the result to handleUserInfo, and that calls onUserInfoLoaded. For permissions, checkPermission
 * leads to permissionObserver and onAudienceReady. showAudience then builds a LiveAudience from
 * both results and opens the manager dialog. The loading dialog follows each resource's status.
 */
package app.live;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.account.LifecycleListener;
import app.common.LiveSessionManager;
import app.common.toast.ToastUtils;
import app.network.Resource;
import app.util5.JsonUtils2;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.CheckLiveUserPermissionModel;
import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;
import com.veldato.maiduidui.http.model.LiveAudience;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.params.CheckLiveUserPermissionParam;
import com.veldato.maiduidui.http.params.GetLiveUserInfoParam;
import com.veldato.maiduidui.http.params.GetTagByMemberParam;
import com.veldato.maiduidui.http.params.LiveRoomReportUserParam;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播-用户信息弹窗相关
 *
 */
public class LiveUserPresenter implements LifecycleListener {

    public BaseActivity activity;
    public LiveRoomViewModel viewModel;

    public LiveAudienceManager audienceHelper;

    /**
     * The two callbacks match the two request paths: user info, then the permission check.
     */
    public interface LiveUserListener {
        /**
         * 用户信息加载完毕(用户信息弹窗)
         */
        void onUserInfoLoaded(GetLiveUserInfoModel model, GetLiveUserInfoParam param);

        /**
         * 观众主播权限获取完毕(用户信息弹窗)
         */
        void onAudienceReady(GetLiveUserInfoModel model, CheckLiveUserPermissionModel model1);
    }

    public LiveUserListener listener;

    /**
     * Holds the most recent user-info request; handleUserInfo falls back to it when a result
     * carries no GetLiveUserInfoParam.
     */
    public GetLiveUserInfoParam pendingParam;

    public LiveUserPresenter(BaseActivity baseActivity) {
        activity = baseActivity;
        // Scoping to the activity gives every component of this activity the same view model
        // instance. The observers below stop when the activity is destroyed.
        viewModel = ViewModelProviders.of(activity).get(LiveRoomViewModel.class);
        viewModel.getLiveUserInfoResults().observe(activity, userInfoObserver);
        viewModel.checkLiveUserPermissionResults().observe(activity, permissionObserver);
        viewModel.liveRoomReportUserResult().observe(activity, reportObserver);

        audienceHelper = new LiveAudienceManager();
        // The helper is given the same view model, so its requests go through the same view model
        // as this presenter's.
        audienceHelper.init(activity, activity.getSupportFragmentManager(), viewModel, activity);
    }

    /**
     * 检查权限
     */
    public void checkPermission(String otherMemberUuid, GetLiveUserInfoModel model, boolean isAnchorLink) {
        OpenLiveResultModel openLiveResultModel = LiveSessionManager.getInstance().getLiveResult();
        // With no open live result, no request is made and no callback follows.
        if (openLiveResultModel == null) return;
        String liveUserUuid = LiveSessionManager.getInstance().getLiveUserUuid();
        int liveUuid = openLiveResultModel.getLiveUuid();

        CheckLiveUserPermissionParam permissionParam = new CheckLiveUserPermissionParam(liveUserUuid, otherMemberUuid, liveUuid);
        // The user info travels inside the request param; permissionObserver reads it back through
        // getUserInfo(), so no other field is needed to pair the two.
        permissionParam.setUserInfo(model);
        permissionParam.setAnchorLink(isAnchorLink);

        viewModel.checkLiveUserPermissionParam(permissionParam);
    }

    /**
     * 获取主播或用户信息
     */
    public void requestUserInfo(String otherMemberUuid, int liveUserType, boolean isAnchorLink, int pkType) {
        String liveUserUuid = LiveSessionManager.getInstance().getLiveUserUuid();

        GetLiveUserInfoParam infoParam = new GetLiveUserInfoParam(otherMemberUuid, liveUserUuid, liveUserType);
        // pendingParam and infoParam are the same object, so setPkType() on either one changes
        // both. A newer request replaces pendingParam. An older response arriving late is
        // reported with its own request param.
        pendingParam = infoParam;

        infoParam.setAnchorLink(isAnchorLink);
        // This also sets pkType on infoParam, since both names refer to one object.
        pendingParam.setPkType(pkType);

        GetTagByMemberParam param = new GetTagByMemberParam(otherMemberUuid);
        infoParam.setTagByMemberParam(param);
        // The tag param and the info param reference each other before both reach the view model.
        param.setLiveUserInfoParam(infoParam);
        viewModel.setGetTagByMemberParam(param);

        // The result arrives through userInfoObserver, not as a return value.
        viewModel.getLiveUserInfo(infoParam);
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo(String otherMemberUuid, int liveUserType) {
        // Defaults: no anchor link, and pkType 0 through loadUserInfoWithLink.
        loadUserInfoWithLink(otherMemberUuid, liveUserType, false);
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfoWithLink(String otherMemberUuid, int liveUserType, boolean isAnchorLink) {
        requestUserInfo(otherMemberUuid, liveUserType, isAnchorLink, 0);
    }

    public final void handleUserInfo(@Nullable Resource<GetLiveUserInfoModel> listResource) {
        RemoteParam param = listResource.param;
        if (param instanceof GetLiveUserInfoParam) {
            GetLiveUserInfoParam userInfoParam = (GetLiveUserInfoParam) param;
            // Storing the resource on its own param means the param later handed to
            // onUserInfoLoaded carries the response with it.
            userInfoParam.setResource(listResource);
        }

        // Any status other than LOADING hides the dialog, both SUCCESS and ERROR.
        if (listResource.status == Status.LOADING) {
            activity.showLoadingDialog();
        } else {
            activity.hideLoadingDialog();
        }

        switch (listResource.status) {
            case SUCCESS:
                GetLiveUserInfoModel userInfoModel = listResource.data;
                // pendingParam is used only when the resource's param is not a
                // GetLiveUserInfoParam.
                GetLiveUserInfoParam resultParam = param instanceof GetLiveUserInfoParam
                        ? (GetLiveUserInfoParam) param : pendingParam;
                // A missing listener and missing data both end in the same failure toast as an
                // error response.
                if (listener != null && userInfoModel != null) {
                    listener.onUserInfoLoaded(userInfoModel, resultParam);
                } else {
                    ToastUtils.showShortMessage(activity, "获取用户信息失败");
                }
                break;
            case ERROR:
                ToastUtils.showShortMessage(activity, "获取用户信息失败");
                break;
        }

    }

    public Observer<Resource<GetLiveUserInfoModel>> userInfoObserver = new Observer<Resource<GetLiveUserInfoModel>>() {
        @Override
        public void onChanged(@Nullable Resource<GetLiveUserInfoModel> listResource) {
            handleUserInfo(listResource);
        }
    };

    public Observer<Resource<CheckLiveUserPermissionModel>> permissionObserver = new Observer<Resource<CheckLiveUserPermissionModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CheckLiveUserPermissionModel> listResource) {
            // LOADING shows no dialog for the permission check; a finished result hides any dialog
            // still open.
            if (listResource.status == Status.LOADING) {
                return;
            }
            activity.hideLoadingDialog();

            if (listResource.status == Status.SUCCESS) {
                // The cast expects the param that checkPermission built.
                CheckLiveUserPermissionParam param = (CheckLiveUserPermissionParam) listResource.param;
                CheckLiveUserPermissionModel permissionModel = listResource.data;

                if (listener != null && permissionModel != null) {
                    // The anchor-link flag is copied from the request onto the result, so the
                    // listener receives it with the permissions. An ERROR result calls nothing.
                    permissionModel.setAnchorLink(param.isAnchorLink());
                    listener.onAudienceReady(param.getUserInfo(), permissionModel);
                }
            }
        }
    };

    public Observer<Resource<NoneModel>> reportObserver =  new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> listResource) {
            if (listResource.status == Status.LOADING) {
                activity.showLoadingDialog();
                return;
            }
            activity.hideLoadingDialog();

            if (listResource.status == Status.SUCCESS) {
                // Success shows the server's message; an error only hides the dialog.
                ToastUtils.showShortMessage(activity, listResource.message);
            }
        }
    };

    /**
     * 举报用户信息
     */
    public void reportUser(String otherMemberUuid, int type, List<LiveChatBean> records) {
        LiveRoomReportUserParam userParam = new LiveRoomReportUserParam();
        userParam.setLiveMemberUuid(LiveSessionManager.getInstance().getLiveUserUuid());// self uuid
        userParam.setReportMemberUuid(otherMemberUuid);
        userParam.setReportType(type);
        userParam.setLiveUuid(LiveSessionManager.getInstance().getLiveUuid3());
        // if user has send text message

        List items = new ArrayList();

        // Only messages from the reported user that have a non-null chat message go into the
        // report.
        if (records != null && !records.isEmpty()) for (LiveChatBean chatBean : records) {
            if (TextUtils.equals(otherMemberUuid, chatBean.getUserUuid()) && chatBean.getChatMsg() != null) {
                items.add(LiveRoomReportUserParam.addReportRecord(chatBean));
            }
        }

        // With no matching messages the records field is sent as an empty string instead of JSON.
        if (items.isEmpty()) {
            userParam.setReportRecords("");
        } else {
            userParam.setReportRecords(JsonUtils2.toJson4(items));
        }

        viewModel.liveRoomReportUser(userParam);
    }

    public void setListener(LiveUserListener listener) {
        this.listener = listener;
    }

    /**
     * 显示管理员设置窗口
     */
    public void showAudience(GetLiveUserInfoModel userInfoModel, CheckLiveUserPermissionModel permissionModel) {
        // Nothing is shown unless both models and the member profile are present.
        if (userInfoModel != null && permissionModel != null && userInfoModel.getMemberProfile() != null) {
            LiveAudience audience = new LiveAudience();
            MemberBaseInfo memberBaseInfo = new MemberBaseInfo();
            memberBaseInfo.setHeadimgurl(userInfoModel.getMemberProfile().getHeadimgurl());
            memberBaseInfo.setMemberUuid(userInfoModel.getMemberProfile().getUuid());
            memberBaseInfo.setNickName(userInfoModel.getMemberProfile().getNickName());
            audience.setMemberBaseInfo(memberBaseInfo);
            audience.setIsBlock(permissionModel.getIsBlock());
            audience.setIsForbid(permissionModel.getIsForbid());
            audience.setIsManager(permissionModel.getIsManager());
            audience.setIsKickOut(permissionModel.getIsKickOut());

            // The set-manager and block options appear only when the current user is the anchor.
            audienceHelper.setShowSetManager(LiveSessionManager.getInstance().isAnchorSelf());
            audienceHelper.setShowSetLiveBlock(LiveSessionManager.getInstance().isAnchorSelf());

            audienceHelper.showManagerDialog(audience);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }
}
