/*
 * Lets a host screen run moderation actions on one live-room audience member: making or removing a
 * manager, kicking, muting or unmuting, blocking or unblocking, and following or unfollowing.
 * showManagerDialog opens a user dialog, and each of its buttons opens a confirmation dialog.
 * Confirming builds a request param from the audience member and the session held by
 * LiveSessionManager, then hands it to LiveRoomViewModel or MemberPageViewModel. Replies come back
 * through LiveData observers registered in init, so init must run before any action. On success,
 * every observer refreshes the user dialog if it is still showing.
 */
package app.live;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.dialog.live.LiveMgrActionDialog;
import com.veldato.maiduidui.dialog.live.ManagerLiveUserDialog;
import com.veldato.maiduidui.dialog.live.MgrBlackListDialog;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.LiveAudience;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.LiveAnchorInfoBean;
import com.veldato.maiduidui.http.model.live.LiveInfoBean;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.GetLiveRoomChatAnchorMemberListParam;
import com.veldato.maiduidui.http.params.SetLiveBlockParam;
import com.veldato.maiduidui.http.params.SetLiveForbidParam;
import com.veldato.maiduidui.http.params.SetLiveKickParam;
import com.veldato.maiduidui.http.params.SetLiveManagerParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.util.AccountUtils;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;

import app.event.FollowEvent2;

import app.common.toast.ToastUtils;

import app.common.LiveSessionManager;

import app.network.Resource;

/**
 * Keeps at most one user dialog at a time: each showManagerDialog call replaces userDialog with a
 * fresh dialog.
 */
public class LiveAudienceManager {

    /**
     * Context, view model, owner and fragment manager are all assigned by init; every action and
     * observer reads them, so they are null until init runs.
     */
    private Context context;
    private LiveRoomViewModel liveRoomViewModel;
    private LifecycleOwner lifecycleOwner;
    private FragmentManager fragmentManager;
    /**
     * The latest dialog from showManagerDialog; onDialogResult refreshes it after a successful
     * action, but only while it reports itself as showing.
     */
    private ManagerLiveUserDialog userDialog;
    /**
     * Optional. When null, the short-circuit in each observer sends every moderation result to
     * handleResult for the default toast.
     */
    private ResultHandler resultHandler;
    /**
     * These flags are copied into each new user dialog when showManagerDialog runs, so later
     * changes affect only dialogs opened afterwards. By default the four moderation buttons are
     * shown and follow is hidden.
     */
    private boolean showSetManager = true;
    private boolean showSetLiveKick = true;
    private boolean showSetLiveForbid = true;
    private boolean showSetLiveBlock = true;
    private boolean showFollow = false;
    private LiveAudience liveAudience;
    /**
     * Consulted only by toggleManager, before it falls back to the live session.
     */
    private ManagerParamProvider managerParamProvider;
    /**
     * Resolved from the owner's ViewModelProvider in observeResults; it stays null until init.
     */
    private MemberPageViewModel memberPageViewModel;

    /**
     * Registered on both the online and the offline manager-result LiveData, so both request paths
     * report through the same handler, toast and dialog refresh.
     */
    private final Observer<Resource<EmptyModel>> managerObserver = new Observer<Resource<EmptyModel>>() {
        @Override
        public void onChanged(@Nullable Resource<EmptyModel> result) {
            boolean handled = resultHandler != null && resultHandler.onManagerResult(result);
            if (!handled) {
                handleResult(result);
            }
            // Runs whether or not the handler claimed the result, so the user dialog refreshes on
            // success either way.
            onDialogResult(result);
        }
    };

    /**
     * Same flow as managerObserver, for kick results.
     */
    private final Observer<Resource<EmptyModel>> kickObserver = new Observer<Resource<EmptyModel>>() {
        @Override
        public void onChanged(@Nullable Resource<EmptyModel> result) {
            boolean handled = resultHandler != null && resultHandler.onKickResult(result);
            if (!handled) {
                handleResult(result);
            }
            onDialogResult(result);
        }
    };

    /**
     * Same flow as managerObserver, for mute and unmute results.
     */
    private final Observer<Resource<EmptyModel>> forbidObserver = new Observer<Resource<EmptyModel>>() {
        @Override
        public void onChanged(@Nullable Resource<EmptyModel> result) {
            boolean handled = resultHandler != null && resultHandler.onForbidResult(result);
            if (!handled) {
                handleResult(result);
            }
            onDialogResult(result);
        }
    };

    /**
     * Same flow as managerObserver, for block and unblock results.
     */
    private final Observer<Resource<EmptyModel>> blockObserver = new Observer<Resource<EmptyModel>>() {
        @Override
        public void onChanged(@Nullable Resource<EmptyModel> result) {
            boolean handled = resultHandler != null && resultHandler.onBlockResult(result);
            if (!handled) {
                handleResult(result);
            }
            onDialogResult(result);
        }
    };

    /**
     * Manages its own loading state and takes no ResultHandler. The audience object comes back
     * inside the request param, which lets the reply update the same object the dialog displays.
     */
    private final Observer followObserver = new Observer<Resource<FollowStatusModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowStatusModel> result) {
            LiveAudience liveAudience = ((FollowMemberParam) result.param).getLiveAudience();
            // Shows loading while the request is pending and hides it on any other status.
            // toggleFollow never calls showLoading itself.
            if (result.status == Status.LOADING) {
                showLoading();
            } else {
                hideLoading();
            }
            if (result.status == Status.SUCCESS) {
                if (result.data != null && liveAudience != null) {
                    // Writes the server's follow type into the shared audience object. Both the
                    // next toggleFollow label and userDialog.updateUI then read the new state.
                    liveAudience.setFollowType(result.data.getFollowType());
                }
                // Keyed by this manager's hashCode so that listeners can tell which manager sent
                // the request. It is posted even when the reply carries no data.
                FollowEvent2.postFollowResult(LiveAudienceManager.this.hashCode(), result);
            } else if (result.status == Status.ERROR) {
                ToastUtils.showShortMessage(context, result.message);
            }
            onDialogResult(result);
        }
    };

    /**
     * Stores the collaborators and then registers the observers. Calling it again re-registers
     * without duplicates, because observeResults removes each observer before adding it.
     */
    public void init(Context context, FragmentManager fragmentManager, LiveRoomViewModel liveRoomViewModel, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.liveRoomViewModel = liveRoomViewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.fragmentManager = fragmentManager;
        observeResults();
    }

    /**
     * Builds a new dialog on every call, applies the current visibility flags and shows it. The
     * audience must have non-null base info, because its avatar and nickname are read at once.
     */
    public void showManagerDialog(LiveAudience liveAudience) {
        this.liveAudience = liveAudience;
        userDialog = new ManagerLiveUserDialog();
        userDialog.initUserInfo(liveAudience.getMemberBaseInfo().getHeadimgurl(), liveAudience.getMemberBaseInfo().getNickName());
        userDialog.setShowSetManager(showSetManager);
        userDialog.setShowSetLiveKick(showSetLiveKick);
        userDialog.setShowSetLiveForbid(showSetLiveForbid);
        userDialog.setShowSetLiveBlock(showSetLiveBlock);
        userDialog.setShowFollow(showFollow);
        userDialog.setLiveAudience(liveAudience);
        userDialog.show(fragmentManager);
        // Each callback passes the audience given to this call, not the liveAudience field. Each
        // routes to a public action method, which asks for its own confirmation.
        userDialog.setManagerLiveUserListener(new ManagerLiveUserDialog.ManagerLiveUserListener() {
            @Override
            public void onSetAdmin() {
//                设置管理员/撤销管理员
                toggleManager(liveAudience);
            }

            @Override
            public void onFollow() {
//                关注/撤销关注
                toggleFollow(liveAudience);
            }

            @Override
            public void onPullBlack() {
//                拉黑/移除拉黑
                blockUser(liveAudience);
            }

            @Override
            public void onOutRoom() {
//                踢出房间
                kickUser(liveAudience);
            }

            @Override
            public void onLimitChat() {
//                禁言/解除禁言
                toggleForbid(liveAudience);
            }
        });

    }

    /**
     * Only BaseFragment or BaseActivity owners get a loading dialog; any other owner silently
     * shows nothing. The same applies to hideLoading.
     */
    private void showLoading() {
        if (lifecycleOwner instanceof BaseFragment) {
            ((BaseFragment) lifecycleOwner).showLoadingDialog();
        } else if (lifecycleOwner instanceof BaseActivity) {
            ((BaseActivity) lifecycleOwner).showLoadingDialog();
        }
    }

    public void blockUser(LiveAudience audience) {
        // The prompt has three cases. If isBlock is non-zero, it offers removal from the
        // blacklist. If isBlock is 0 and isManager is 1, it warns that blocking also revokes
        // manager rights and bars entry. Otherwise it offers a plain block.
        MgrBlackListDialog dialog = MgrBlackListDialog.create(audience.getMemberBaseInfo().getNickName(), audience.getMemberBaseInfo().getHeadimgurl(), audience.getIsBlock() == 0 ? (audience.getIsManager() == 1 ? "是否将TA添加到黑名单，拉黑后将撤销管理员资格并禁止进入直播间" : "加入黑名单") : "移出黑名单");
        dialog.show(fragmentManager);
        dialog.setOnActionListener(new LiveMgrActionDialog.ActionListener() {
            @Override
            public void onConfirm() {
                // Dismissed before the session checks, so the dialog closes even when the request
                // is abandoned below.
                dialog.dismiss();
                OpenLiveResultModel liveResult = LiveSessionManager.getInstance().getLiveResult();
                // Without an open live session, confirming does nothing and shows no message.
                if (liveResult == null) {
                    return;
                }
                LiveInfoBean liveInfo = liveResult.getLiveInfo();
                LiveAnchorInfoBean anchorInfo = liveResult.getAnchorInfo();
                if (liveInfo == null || anchorInfo == null) {
                    return;
                }
                // Loading is shown only after all checks pass, so an early return never leaves a
                // spinner up. blockObserver or a ResultHandler ends it.
                showLoading();
                // The requested state inverts the current one: isBlock 0 sends 1 (block), and any
                // other value sends 0 (unblock). The arguments are anchor uuid, live uuid, target
                // uuid and flag.
                SetLiveBlockParam factory = new SetLiveBlockParam(anchorInfo.getMemberBaseInfo().getMemberUuid(), liveInfo.getLiveUuid(),
                        audience.getMemberBaseInfo().getMemberUuid(),
                        audience.getIsBlock() == 0 ? 1 : 0);
                factory.setLiveAudience(audience);
                sendBlockParam(factory);
            }
        });

    }

    /**
     * Unlike the other actions, this returns without opening a dialog when the audience, its base
     * info or its member uuid is null.
     */
    public void toggleFollow(LiveAudience audience) {
        if (audience == null || audience.getMemberBaseInfo() == null || audience.getMemberBaseInfo().getMemberUuid() == null) {
            return;
        }
        LiveMgrActionDialog dialog = new LiveMgrActionDialog();
        // A followType of 0 offers to follow; any other value offers to unfollow.
        dialog.setInfo(audience, audience.getFollowType() == 0 ? "关注" :
                "撤销关注");
        dialog.show(fragmentManager);
        dialog.setOnActionListener(new LiveMgrActionDialog.ActionListener() {
            @Override
            public void onConfirm() {
                FollowMemberParam param = new FollowMemberParam();
                param.setMemberUuid(audience.getMemberBaseInfo().getMemberUuid());
                // Sends the current follow type as the origin state. The request itself sets no
                // loading state; followObserver handles it.
                param.setOriginFollow(audience.getFollowType());
                param.setLiveAudience(audience);
                memberPageViewModel.followMember(param);
            }
        });
    }

    public void toggleForbid(LiveAudience audience) {
        LiveMgrActionDialog dialog = new LiveMgrActionDialog();
        // An isForbid of 0 offers to mute; any other value offers to unmute.
        dialog.setInfo(audience, audience.getIsForbid() == 0 ? "设为禁言" :
                "解除禁言");
        dialog.show(fragmentManager);
        dialog.setOnActionListener(new LiveMgrActionDialog.ActionListener() {
            @Override
            public void onConfirm() {
                OpenLiveResultModel liveResult = LiveSessionManager.getInstance().getLiveResult();
                if (liveResult == null) {
                    return;
                }
                LiveInfoBean liveInfo = liveResult.getLiveInfo();
                LiveAnchorInfoBean anchorInfo = liveResult.getAnchorInfo();
                if (liveInfo == null || anchorInfo == null) {
                    return;
                }
                showLoading();
                // Sends 1 to mute when isForbid is 0, otherwise 0. A null nickname is sent as an
                // empty string, and AccountUtils supplies the operator.
                SetLiveForbidParam factory = new SetLiveForbidParam(anchorInfo.getMemberBaseInfo().getMemberUuid(),
                        audience.getMemberBaseInfo().getMemberUuid(),
                        audience.getMemberBaseInfo().getNickName() == null ? "" : audience.getMemberBaseInfo().getNickName(),
                        liveInfo.getLiveUuid(), AccountUtils.getOperator(), audience.getIsForbid() == 0 ? 1 : 0);
                factory.setLiveAudience(audience);
                sendForbidParam(factory);
            }
        });
    }

    /**
     * Not a toggle: it always asks to remove the member from the room, using the same session
     * checks as the other actions.
     */
    public void kickUser(LiveAudience audience) {
        LiveMgrActionDialog dialog = new LiveMgrActionDialog();
        dialog.setInfo(audience,
                "踢出房间");
        dialog.show(fragmentManager);
        dialog.setOnActionListener(new LiveMgrActionDialog.ActionListener() {
            @Override
            public void onConfirm() {
                OpenLiveResultModel liveResult = LiveSessionManager.getInstance().getLiveResult();
                if (liveResult == null) {
                    return;
                }
                LiveInfoBean liveInfo = liveResult.getLiveInfo();
                LiveAnchorInfoBean anchorInfo = liveResult.getAnchorInfo();
                if (liveInfo == null || anchorInfo == null) {
                    return;
                }
                showLoading();
                SetLiveKickParam factory = new SetLiveKickParam(anchorInfo.getMemberBaseInfo().getMemberUuid(), liveInfo.getLiveUuid(),
                        audience.getMemberBaseInfo().getMemberUuid(),
                        audience.getMemberBaseInfo().getNickName() == null ? "" : audience.getMemberBaseInfo().getNickName(),
                        AccountUtils.getOperator());
                factory.setLiveAudience(audience);
                sendKickParam(factory);
            }
        });
    }

    public void toggleManager(LiveAudience audience) {
        LiveMgrActionDialog dialog = new LiveMgrActionDialog();
        // An isManager of 0 offers to grant manager rights; any other value offers to revoke them.
        dialog.setInfo(audience,
                audience.getIsManager() == 0 ? "设为管理员" : "撤销管理员");
        dialog.show(fragmentManager);
        dialog.setOnActionListener(new LiveMgrActionDialog.ActionListener() {
            @Override
            public void onConfirm() {

                // A param from the provider skips the live-session checks entirely. A missing
                // provider, or a null return, falls back to building the param below.
                SetLiveManagerParam factory = managerParamProvider != null ? managerParamProvider.createManagerParam(audience) : null;
                if (factory == null) {
                    OpenLiveResultModel liveResult = LiveSessionManager.getInstance().getLiveResult();
                    if (liveResult == null) {
                        return;
                    }
                    LiveInfoBean liveInfo = liveResult.getLiveInfo();
                    LiveAnchorInfoBean anchorInfo = liveResult.getAnchorInfo();
                    if (liveInfo == null || anchorInfo == null) {
                        return;
                    }
                    // Here the live uuid comes before the anchor uuid, unlike the block and kick
                    // params. The flag is 1 when isManager is 0, otherwise 0.
                    factory = new SetLiveManagerParam(liveInfo.getLiveUuid(), anchorInfo.getMemberBaseInfo().getMemberUuid(),
                            audience.getMemberBaseInfo().getMemberUuid(),
                            audience.getIsManager() == 0 ? 1 : 0);
                    factory.setLiveAudience(audience);
                }
                // Shown for both the provider and the session paths; managerObserver or a
                // ResultHandler ends it.
                showLoading();
                sendManagerParam(factory);

            }
        });
    }

    /**
     * Scopes MemberPageViewModel to the owning fragment or activity, so other code using the same
     * scope shares one instance. It returns null for any other owner.
     */
    private ViewModelProvider getViewModelProvider() {
        if (lifecycleOwner instanceof Fragment) {
            return ViewModelProviders.of((Fragment) lifecycleOwner);
        } else if (lifecycleOwner instanceof FragmentActivity) {
            return ViewModelProviders.of((FragmentActivity) lifecycleOwner);
        }
        return null;
    }

    private void handleResult(Resource<EmptyModel> result) {
        // LOADING is ignored because the action methods already call showLoading before sending.
        if (result.status == Status.LOADING) {
            return;
        }
        hideLoading();
        // A server message takes priority. Otherwise a generic success or failure text is chosen
        // from the status.
        if (result.message != null) {
            ToastUtils.showShortMessage(context, result.message);
        } else {
            ToastUtils.showShortMessage(context, result.status == Status.SUCCESS ? "操作成功" : "操作失败");
        }
    }

    private void hideLoading() {
        if (lifecycleOwner instanceof BaseFragment) {
            ((BaseFragment) lifecycleOwner).hideLoadingDialog();
        } else if (lifecycleOwner instanceof BaseActivity) {
            ((BaseActivity) lifecycleOwner).hideLoadingDialog();
        }
    }

    /**
     * Each removeObserver before observe keeps exactly one registration per LiveData, whatever the
     * number of init calls.
     */
    private void observeResults() {
        liveRoomViewModel.getSetLiveManagerResult().removeObserver(managerObserver);
        liveRoomViewModel.getSetLiveManagerResult().observe(lifecycleOwner, managerObserver);
        liveRoomViewModel.getSetLiveManagerOfflineResult().removeObserver(managerObserver);
        liveRoomViewModel.getSetLiveManagerOfflineResult().observe(lifecycleOwner, managerObserver);
        liveRoomViewModel.getSetLiveKickResult().removeObserver(kickObserver);
        liveRoomViewModel.getSetLiveKickResult().observe(lifecycleOwner, kickObserver);
        liveRoomViewModel.getSetLiveForbidResult().removeObserver(forbidObserver);
        liveRoomViewModel.getSetLiveForbidResult().observe(lifecycleOwner, forbidObserver);
        liveRoomViewModel.getSetLiveBlockResult().removeObserver(blockObserver);
        liveRoomViewModel.getSetLiveBlockResult().observe(lifecycleOwner, blockObserver);

        // Needs lifecycleOwner to be a Fragment or FragmentActivity, since only those yield a
        // provider here.
        memberPageViewModel = getViewModelProvider().get(MemberPageViewModel.class);
        memberPageViewModel.followMemberResult().removeObserver(followObserver);
        memberPageViewModel.followMemberResult().observe(lifecycleOwner, followObserver);
    }

    /**
     * Ignores null and non-success results; failures leave the user dialog as it is.
     */
    private void onDialogResult(Resource result) {
        if (result == null || result.status != Status.SUCCESS) {
            return;
        }
        if (userDialog != null && userDialog.isCheckIsShow()) {
            userDialog.updateUI();
        }
    }

    /**
     * Routes by isOfflineParam to one of two view-model calls. managerObserver watches both result
     * streams, so callers see the same reply handling either way.
     */
    public void sendManagerParam(SetLiveManagerParam params) {
        if (params.isOfflineParam()) {
            liveRoomViewModel.setLiveManagerOfflineParam(params);
        } else {
            liveRoomViewModel.setLiveManagerParam(params);
        }
    }

    /**
     * Only starts the request; no observer in this class watches its result.
     */
    public void loadChatAnchors(String memberUuid) {
        liveRoomViewModel.getChatAnchorList(new GetLiveRoomChatAnchorMemberListParam(memberUuid));
    }

    // Each method returns true when it handled the result itself, which skips the default toast.
    public interface ResultHandler {
        boolean onManagerResult(Resource<EmptyModel> result);

        boolean onKickResult(Resource<EmptyModel> result);

        boolean onForbidResult(Resource<EmptyModel> result);

        boolean onBlockResult(Resource<EmptyModel> result);
    }

    /**
     * Observers read this field when each result arrives, so a handler set later applies to all
     * later results.
     */
    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public interface ManagerParamProvider {
        SetLiveManagerParam createManagerParam(LiveAudience audience);//null falls back to the param built from the current live session
    }

    /**
     * Always returns null, so toggleManager always builds its param from the live session when
     * this provider is used.
     */
    public static class DefaultManagerParamProvider implements ManagerParamProvider {
        @Override
        public SetLiveManagerParam createManagerParam(LiveAudience audience) {
            return null;
        }
    }

    public void setManagerParamProvider(DefaultManagerParamProvider managerParamProvider) {
        this.managerParamProvider = managerParamProvider;
    }

    /**
     * Replaces the stored audience. The dialog callbacks use the audience captured by
     * showManagerDialog, not this field.
     */
    public void setLiveAudience(LiveAudience liveAudience) {
        this.liveAudience = liveAudience;
    }

    /**
     * The public senders skip the confirmation dialog and do not show loading. Their results still
     * reach the matching observer.
     */
    public void sendBlockParam(SetLiveBlockParam factory) {
        liveRoomViewModel.setLiveBlockParam(factory);

    }

    public void sendForbidParam(SetLiveForbidParam factory) {
        liveRoomViewModel.setLiveForbidParam(factory);
    }

    public void sendKickParam(SetLiveKickParam factory) {
        liveRoomViewModel.setLiveKickParam(factory);
    }

    /**
     * Like the other visibility setters below, it takes effect at the next showManagerDialog call.
     */
    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    public void setShowSetLiveBlock(boolean showSetLiveBlock) {
        this.showSetLiveBlock = showSetLiveBlock;
    }

    public void setShowSetLiveForbid(boolean showSetLiveForbid) {
        this.showSetLiveForbid = showSetLiveForbid;
    }

    public void setShowSetLiveKick(boolean showSetLiveKick) {
        this.showSetLiveKick = showSetLiveKick;
    }

    public void setShowSetManager(boolean showSetManager) {
        this.showSetManager = showSetManager;
    }
}
