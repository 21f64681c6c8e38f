/*
 * Drives the broadcaster side of a live room. It starts pushing the stream through the pusher
 * room, asks for confirmation before ending the live, and sends or cancels notices through the
 * activity-scoped LiveRoomViewModel. Requests go out through the view model, and their results
 * come back on LiveData observers registered in the constructor; these either toast or forward the
 * close result to CloseLiveCallback. The closing flag is shared between the confirm dialog and the
 * close observer, so the dialog is not offered again while a close request is pending.
 * setPusherRoom has to be called before startPush.
 */
package app.live;

import ad.reward.BindingNode;
import ad.shortvideo.pendant.LiveConfig;
import app.account.LifecycleListener;
import app.analytics.EventLogBuilder;
import com.veldato.maiduidui.log.LogManager;
import app.callback2.ResultCallback;
import app.common.DebugLog2;
import app.common.LiveSessionManager;
import app.common.toast.ToastUtils;
import app.dialog2.CommonDialog;
import app.network.Resource;
import app.util5.ClickThrottle;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.CloseLiveModel;
import com.veldato.maiduidui.http.model.LiveNoticeModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.LiveInfoBean;
import com.veldato.maiduidui.http.params.CloseLiveParam;
import com.veldato.maiduidui.http.params.LiveCancelNoticeParam;
import com.veldato.maiduidui.http.params.LiveSendNoticeParam;
import com.veldato.maiduidui.interfaces.CallbackResource;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ICommonRoom;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.IPusherRoom;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

/**
 * 推流核心控制器。
 * 封装推流状态、开播/结束直播、公告发送、关闭直播确认弹窗等业务逻辑。
 */
public class LivePushController implements LifecycleListener {

    /**
     * Receives the close outcome: the CloseLiveModel from a successful request, or null when the
     * request failed.
     */
    public interface CloseLiveCallback {
        void onResult(CloseLiveModel model);
    }

    public final String TAG = LivePushController.class.getSimpleName();

    public LiveRoomActivity activity;
    public LiveRoomViewModel viewModel;
    public ICommonRoom pusherRoom;
    public TXCloudVideoView videoView;
    public CommonDialog confirmDialog;
    public CloseLiveCallback closeLiveCallback;
    public Toast toast = null;
    public View rootView = null;
    /**
     * True from the moment ending the live is confirmed until the close request fails, live info
     * turns out to be missing, or the dialog is cancelled; while true, showCloseLiveDialog does
     * nothing.
     */
    public boolean closing = false;

    /**
     * The view model comes from the activity's ViewModelProviders, so any class asking the same
     * activity shares its LiveData. The observers are field initialisers, which Java runs before
     * this body, so they are already set when passed to observe(), and they stop receiving once
     * the activity is destroyed.
     */
    public LivePushController(LiveRoomActivity activity) {
        this.activity = activity;
        viewModel = ViewModelProviders.of(activity).get(LiveRoomViewModel.class);
        viewModel.closeLiveResults().observe(activity, closeLiveObserver);
        viewModel.sendUserLiveNoticeResults().observe(activity, sendNoticeObserver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {}

    @Override
    public void onDestroy() {}

    // ─── Observers ───

    public Observer sendNoticeObserver = new Observer<Resource<LiveNoticeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LiveNoticeModel> resource) {
            // LOADING emissions are ignored, so only the final outcome produces one toast.
            if (resource.status == Status.LOADING) return;
            if (resource.status == Status.SUCCESS) {
                ToastUtils.showShortMessage(activity, "发送公告成功");
            } else {
                ToastUtils.showShortMessage(activity, "发送公告失败");
            }
        }
    };

    public Observer closeLiveObserver = new CallbackResource<CloseLiveModel>() {
        @Override
        public void onChanged(@Nullable Resource<CloseLiveModel> resource) {
            // Returning early on LOADING also keeps CallbackResource's own onChanged from seeing
            // that state, because super is only reached for a final result.
            if (resource.status == Status.LOADING) return;
            if (resource.status == Status.SUCCESS) {
                LiveSessionManager.getInstance().markStarted();
                notifyCloseLive(resource.data);
            } else {
                // A failed close clears closing so it can be tried again from the dialog, and null
                // tells the callback that the request failed.
                closing = false;
                notifyCloseLive(null);
            }
            super.onChanged(resource);
        }
    };

    public ResultCallback pushListener = new ResultCallback() {
        @Override
        public void onError(int errCode, String errMsg) {
            DebugLog2.printToConsole(TAG, "拉流:onRoomError: " + errCode + "  " + errMsg);
            // Every error is logged, but only error code -2 is also shown to the user.
            if (errCode == -2) {
                ToastUtils.showPlaceholder(activity, "断开直播");
            }
        }

        @Override
        public void onSuccess() {
            ToastUtils.showPlaceholder(activity, "推流成功");
            // Mirroring follows isDanmakuEnabled only while chat is enabled; otherwise it is
            // forced off.
            if (LiveConfig.isChatEnabled) {
                if (pusherRoom != null) {
                    pusherRoom.setMirror(LiveConfig.isDanmakuEnabled);
                }
            } else {
                if (pusherRoom != null) {
                    pusherRoom.setMirror(false);
                }
            }
        }
    };

    // ─── Public API ───

    public void closeLive(int uuid, @Nullable BindingNode<CloseLiveModel> resourceCallback) {
        // The optional resourceCallback travels inside the request param; the result itself is
        // delivered to closeLiveObserver through closeLiveResults().
        CloseLiveParam param = new CloseLiveParam(uuid);
        param.setResourceCallback(resourceCallback);
        viewModel.closeLive(param);
    }

    public void notifyCloseLive(CloseLiveModel model) {
        if (closeLiveCallback != null) {
            closeLiveCallback.onResult(model);
        }
    }

    public void showCloseLiveDialog() {
        // Rapid taps are dropped by the throttle, and no dialog is shown while a close is already
        // pending.
        if (!ClickThrottle.isFastClickAllowed()) return;
        if (closing) return;

        // The dialog is created once and reused; its text and click handlers are set again on
        // every call, after show().
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(activity);
        }
        confirmDialog.setCompact(true);
        confirmDialog.show();
        confirmDialog.setMessageText("是否结束直播");
        confirmDialog.setConfirmText("确定");
        confirmDialog.setOK(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialog != null) confirmDialog.dismiss();
                // Set before the request so the dialog is not offered again; Cancel, a failed
                // request or missing live info resets it.
                closing = true;
                // Without live info there is no uuid to close, so closing is reset at once and the
                // dialog can be opened again.
                OpenLiveResultModel liveResult = LiveSessionManager.getInstance().getLiveResult();
                if (liveResult != null && liveResult.getLiveInfo() != null) {
                    closeLive(liveResult.getLiveInfo().getLiveUuid(), null);
                } else {
                    closing = false;
                }
                // The close is logged on the activity whether or not a request was actually sent.
                if (activity != null) {
                    activity.toLogCloseLive();
                }
            }
        });
        confirmDialog.setNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialog != null) confirmDialog.dismiss();
                closing = false;
            }
        });
    }

    public void startPush() {
        OpenLiveResultModel result = LiveSessionManager.getInstance().getLiveResult();
        // Without an open-live result or its live info there is no push URL, so nothing starts.
        if (result == null || result.getLiveInfo() == null) return;
        LiveInfoBean liveInfo = result.getLiveInfo();
        pusherRoom.initLiveInfo(result);
        // Any ICommonRoom receives the live info, but only an IPusherRoom gets its mirror set,
        // starts pushing to the push URL with pushListener reporting the outcome, and produces the
        // live_start_push event.
        if (pusherRoom instanceof IPusherRoom) {
            ((IPusherRoom) pusherRoom).setMirror(LiveConfig.isDanmakuEnabled);
            ((IPusherRoom) pusherRoom).startPushStream(liveInfo.getPushUrl(), pushListener);
            LogManager.reportEvent("live_page", "live_start_push",
                    new EventLogBuilder().addLabel("liveId",
                            LiveSessionManager.getInstance().getLiveUuid3()));
        }
    }

    /**
     * Cancelling the previous toast before creating a new one keeps at most one of these toasts on
     * screen; the application context is used rather than the activity.
     */
    public void showToast(String msg) {
        if (toast != null) toast.cancel();
        toast = null;
        toast = ToastUtils.createStyledToast(MddApplication.getApp(), msg, Toast.LENGTH_LONG);
        if (toast != null) toast.show();
    }

    // ─── Setters ───

    public void setVideoView(TXCloudVideoView videoView) {
        this.videoView = videoView;
    }

    public void setPusherRoom(ICommonRoom pusherRoom) {
        this.pusherRoom = pusherRoom;
    }

    public void setCloseLiveCallback(CloseLiveCallback callback) {
        this.closeLiveCallback = callback;
    }

    /**
     * The cancel result is not observed here; TopNoticeBar observes cancelUserLiveNoticeResults on
     * the activity-scoped view model when it is initialised with the same activity.
     */
    public void cancelNotice(int liveId, int noticeUuid) {
        viewModel.cancelUserLiveNotice(new LiveCancelNoticeParam(liveId, noticeUuid));
    }

    /**
     * isTop is sent as 1 or 0, the live id comes from getLiveId, and sendNoticeObserver toasts the
     * outcome.
     */
    public void sendNotice(boolean isTop, String content) {
        viewModel.sendUserLiveNotice(new LiveSendNoticeParam(getLiveId(), content, isTop ? 1 : 0));
    }

    /**
     * Reads the id from LiveSessionManager on every call, so it reflects whichever session is
     * current at that moment.
     */
    public int getLiveId() {
        return LiveSessionManager.getInstance().getLiveUuid3();
    }
}
