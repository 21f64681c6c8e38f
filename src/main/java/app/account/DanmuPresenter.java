/*
 * Drives the danmu (bullet comment) features of a video post: loading danmu by play time or by
 * page, sending, liking, disliking, reporting, replaying and the VIP upsell shown for VIP-only
 * replays. Public action methods build request params from the current post and call the
 * VideoViewViewModel. The results come back through the LiveData observers registered in the
 * constructor, and those observers push them into the view from
 * danmuView.createDefaultVideoView(activity). setPost must be called before sending or loading:
 * the loaders and sendDanmu return early while post is null. pendingDanmu and vipPayPending carry
 * state between a request and its later result or resume.
 */
package app.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VipPayActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.DanmuContainerModel;
import com.veldato.maiduidui.http.model.LikeDanmuModel;
import com.veldato.maiduidui.http.model.ReportDanmuModel;
import com.veldato.maiduidui.http.params.LikeDanmuParam;
import com.veldato.maiduidui.http.params.PostBarrageCacheParam;
import com.veldato.maiduidui.http.params.PostCommentBarrageParam;
import com.veldato.maiduidui.http.params.ReportDanmuParam;
import com.veldato.maiduidui.http.params.SendPostDanmuParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.viewmodel.VideoViewViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.veldato.maiduidui.log.LogManager;
import app.analytics.TopicLogReporter;
import app.common.DebugLog2;
import app.common.ListVideoPlayHelper;
import app.config13.AppConfigManager;
import app.network.Resource;
import app.util5.NumberUtils2;
import danmu.render.DanmuColorManager;
import danmu.render.VipTipsDialog;

/**
 * 弹幕的加载、发送、点赞、举报及VIP提示
 */
public class DanmuPresenter {

    /**
     * Model of the last danmu handed to sendDanmu. addDanmuObserver falls back to it when the
     * result carries no SendPostDanmuParam, restores its content as the input draft on failure,
     * and copies the server uuid onto it on success.
     */
    public DanmuModel pendingDanmu = null;
    public BaseActivity activity;
    public PostModel post;
    public VipTipsDialog vipDialog;
    public FrameLayout container;
    public VideoViewViewModel viewModel;
    public TopicLogReporter cache;
    public ListVideoPlayHelper danmuView;

    /**
     * Set by startVipPay and cleared by onVipPayResumed, so member info is refetched once per trip
     * to the pay screen.
     */
    public boolean vipPayPending = false;

    /**
     * When a fragment is given, the ViewModel and every observer are scoped to the fragment's
     * lifecycle; otherwise they are scoped to the activity. The observer fields are declared later
     * in the source, but field initializers run before the constructor body, so they are already
     * non-null here.
     */
    public DanmuPresenter(BaseActivity context, Fragment fragment, ListVideoPlayHelper videoView) {

        this.activity = context;
        danmuView = videoView;

        if (fragment != null) {
            viewModel = ViewModelProviders.of(fragment).get(VideoViewViewModel.class);
            viewModel.postBarrageCacheResult().observe(fragment, danmuListObserver);
            viewModel.postBarrageDBResult().observe(fragment, dbDanmuObserver);
            viewModel.postAddBarrageResult().observe(fragment, addDanmuObserver);
            viewModel.checkDanmuLikeStateResults().observe(fragment, checkLikeObserver);
            viewModel.likeDanmuResults().observe(fragment, likeObserver);
            viewModel.reportDanmuResults().observe(fragment, reportObserver);
        } else {
            viewModel = ViewModelProviders.of(context).get(VideoViewViewModel.class);
            viewModel.postBarrageCacheResult().observe(context, danmuListObserver);
            viewModel.postBarrageDBResult().observe(context, dbDanmuObserver);
            viewModel.postAddBarrageResult().observe(context, addDanmuObserver);
            viewModel.checkDanmuLikeStateResults().observe(context, checkLikeObserver);
            viewModel.likeDanmuResults().observe(context, likeObserver);
            viewModel.reportDanmuResults().observe(context, reportObserver);
        }
    }

    public void setCache(TopicLogReporter cache) {
        this.cache = cache;
    }

    public void setPost(PostModel post) {
        this.post = post;
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    /**
     * 举报弹幕结果
     */
    public Observer reportObserver = new Observer<Resource<ReportDanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ReportDanmuModel> resource) {
            String msg = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                ReportDanmuModel data = resource.data;
                if (data == null) {
                    return;
                }

            }
        }
    };

    /**
     * Result of like and dislike requests. On success with data, it passes the result type, point
     * and like and unlike counts to the view. Other statuses are ignored.
     */
    public Observer likeObserver = new Observer<Resource<LikeDanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeDanmuModel> resource) {
            String msg = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                LikeDanmuModel data = resource.data;
                if (data == null) {
                    return;
                }
                danmuView.createDefaultVideoView(activity).updateLikeState(data.getResultType(), data.getPoint(), data.getLikeNum(), data.getUnLikeNum());

            }
        }
    };

    /**
     * Result of checkLikeState. It feeds the same updateLikeState call as likeObserver, so the
     * view shows the stored like state the same way as a fresh like.
     */
    public Observer checkLikeObserver = new Observer<Resource<LikeDanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeDanmuModel> resource) {
            String msg = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                LikeDanmuModel data = resource.data;
                if (data == null) {
                    return;
                }

                danmuView.createDefaultVideoView(activity).updateLikeState(data.getResultType(), data.getPoint(), data.getLikeNum(), data.getUnLikeNum());

            }
        }
    };

    /**
     * Result of loadBarrageCache. The loading flag set there is cleared here on both SUCCESS and
     * ERROR. Any other status leaves it set.
     */
    public Observer danmuListObserver = new Observer<Resource<List<DanmuContainerModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DanmuContainerModel>> resource) {

            String msg = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                danmuView.createDefaultVideoView(activity).setLoadingDanmu(false);
                List<DanmuContainerModel> data = resource.data;
                if (data == null) {
                    return;
                }

                if (post == null) {
                    return;
                }

                // Keyed by the model's times as a string, so times 30 gives key "30". If two
                // models share a times value, the later one in the list overwrites the earlier.
                Map<String, List<DanmuModel>> danList = new HashMap<>();

                for (int i = 0; i < data.size(); i++) {
                    DanmuContainerModel model = data.get(i);
                    // Null entries are skipped, but entries whose barrage list is empty or absent
                    // are still put into the map.
                    if (model == null) {
                        continue;
                    }
                    // Only the first danmu of each group is checked against the current post. The
                    // rest of the group is assumed to belong to the same post.
                    if (NumberUtils2.isValidIndex(0, model.getBarrageList())) {
                        DanmuModel danmuModel = model.getBarrageList().get(0);
                        // 弹幕所属帖子与当前帖子不一致时丢弃
                        if (!TextUtils.equals(danmuModel.getPostUuid(), post.getUuid())) {
                            DebugLog2.printToConsole("", "弹幕不同步:" + post.getTitle());
                            // Returns from the whole handler, not just this group, so the entire
                            // batch is dropped and setDanmuListMap is never called. The loading
                            // flag was already cleared above.
                            return;
                        }
                    }
                    danList.put(String.valueOf(model.getTimes()), model.getBarrageList());
                }
                danmuView.createDefaultVideoView(activity).setDanmuListMap(danList);


            } else if (status == Status.ERROR) {
                danmuView.createDefaultVideoView(activity).setLoadingDanmu(false);
            }
        }
    };
    /**
     * Result of loadBarrageFromDb. On success, resource.data is passed to setDanmuList as is, with
     * no null check or post check, unlike danmuListObserver.
     */
    public Observer dbDanmuObserver = new Observer<Resource<List<DanmuModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DanmuModel>> resource) {

            String msg = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                danmuView.createDefaultVideoView(activity).setDanmuList(resource.data);
            }
        }
    };

    /**
     * 发送弹幕结果：成功时显示刚发送的弹幕，失败时恢复输入内容
     */
    public Observer addDanmuObserver = new Observer<Resource<DanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<DanmuModel> resource) {

            String msg = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                RemoteParam param = resource.param;
                SendPostDanmuParam postDanmuParam = null;
                // sendDanmu always sends a SendPostDanmuParam carrying the model, so the
                // pendingDanmu fallback only covers results whose param is some other type or
                // absent.
                if (param instanceof  SendPostDanmuParam) {
                    postDanmuParam = (SendPostDanmuParam)param;
                }

                DanmuModel tempModel = null;
                if (postDanmuParam == null) {
                    tempModel = pendingDanmu;
                } else {
                    tempModel = postDanmuParam.getTempDanmuModel();
                }
                DanmuModel successData = resource.data;
                if (successData != null) {
                    if (tempModel != null) {
                        // Gives the locally built danmu the server-assigned uuid before it is
                        // shown, so later like or report calls on it use the real id.
                        tempModel.setUuid(successData.getUuid());
                    }
                }
                if (danmuView.createDefaultVideoView(activity) != null) {
                    if (tempModel != null) {
                        danmuView.createDefaultVideoView(activity).addDanmu(tempModel);
                    }
                    danmuView.createDefaultVideoView(activity).clearDanmuInput();
                }

                if (postDanmuParam != null) {
                    // Drops the param's reference to the model so that a repeated delivery of the
                    // same result does not add the danmu again.
                    postDanmuParam.setTempDanmuModel(null);
                }

                if (successData != null) {
                    // From here on the server's model is preferred. The uuid copied onto
                    // pendingDanmu and the model passed to reportDanmuSend come from the response
                    // when it has data, and from the local model otherwise.
                    tempModel = successData;
                }

                if (tempModel != null) {
                    if (pendingDanmu != null) {
                        pendingDanmu.setUuid(tempModel.getUuid());
                        if (cache != null) {
                            // The send is reported under the post uuid that sendDanmu stamped
                            // on pendingDanmu. pendingDanmu also takes the final uuid.
                            cache.reportDanmuSend(pendingDanmu.getPostUuid(), tempModel);
                        }
                    }
                }
            } else if (status == Status.ERROR) {
                // On a failed send, the typed text is put back as the input draft. The param's
                // content takes precedence over pendingDanmu's, because it is exactly what was
                // submitted.
                if (danmuView.createDefaultVideoView(activity) != null) {
                    String tempInput = null;
                    if (pendingDanmu != null) {
                        tempInput = pendingDanmu.getContent();
                    }

                    RemoteParam param = resource.param;
                    if (param instanceof SendPostDanmuParam) {
                        String content = ((SendPostDanmuParam) param).getContent();
                        tempInput = content;
                    }
                    danmuView.createDefaultVideoView(activity).setDanmuSendInputDraft(tempInput);
                }
                activity.toastShort(activity, msg);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (danmuView.createDefaultVideoView(activity) != null) {
                    String tempInput = null;
                    if (pendingDanmu != null) {
                        tempInput = pendingDanmu.getContent();
                    }

                    RemoteParam param = resource.param;
                    if (param instanceof SendPostDanmuParam) {
                        String content = ((SendPostDanmuParam) param).getContent();
                        tempInput = content;
                    }
                    danmuView.createDefaultVideoView(activity).setDanmuSendInputDraft(tempInput);
                }
                activity.toastShort(activity, msg);
            }
        }
    };



    public void onDanmuSelected(DanmuModel model) {

    }

    /**
     * Thin wrapper over UserSession so that every action method shares one login gate.
     */
    public boolean isUserLoggedIn() {
        if (!UserSession.isLoggedIn()) {
            return false;
        }

        return true;
    }

    /**
     * The login check runs before the null check, so a logged-out user sees the toast even when
     * danmuModel is null. The barrage type sent here is 1, while the like and send paths use 0.
     * The report result reaches reportObserver.
     */
    public void reportDanmu(int type, DanmuModel danmuModel) {
        if (!isUserLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }

        if (danmuModel == null) {
            return;
        }

        ReportDanmuParam param = new ReportDanmuParam();
        param.setBarrageUuid(danmuModel.getUuid());
        param.setBarrageType(1);
        param.setAccusationType(type);
        viewModel.reportDanmu(param);
    }


    /**
     * Agreeing re-sends the same model through sendDanmu, so it goes through that method's post,
     * content and login checks. The dm_agree event is logged even when sendDanmu returns early.
     */
    public void agreeDanmu(DanmuModel model) {
        if (!isUserLoggedIn()) {
            activity.toastShort(activity,"登录有惊喜哦");
            return;
        }
        sendDanmu(model);
        LogManager.logEvent(activity, "topic_detail_page", "dm_agree",
                String.valueOf(model.getUuid()), LogFormatter.emptyLogRecord());
    }

    public void dislikeDanmu(DanmuModel model) {
        if (!isUserLoggedIn()) {
            activity.toastShort(activity, activity.getString(R.string.player_send_danmu_login_tips));
            return;
        }

        LikeDanmuParam param = new LikeDanmuParam();
        param.setBarrageUuid(model.getUuid());
        // Shares the likeDanmu request. Only operType differs: 1 here and 0 in likeDanmu.
        param.setBarrageType(0);
        param.setOperType(1);
        viewModel.likeDanmu(param);
        LogManager.logEvent(activity, "topic_detail_page", "dm_no_like",
                String.valueOf(model.getUuid()), LogFormatter.emptyLogRecord());
    }

    /**
     * No login check and no operType. This only queries the stored state, which comes back through
     * checkLikeObserver.
     */
    public void checkLikeState(DanmuModel model) {
        LikeDanmuParam param = new LikeDanmuParam();
        param.setBarrageUuid(model.getUuid());
        param.setBarrageType(0);
        viewModel.checkDanmuLikeState(param);
    }

    public void likeDanmu(DanmuModel model) {
        if (!isUserLoggedIn()) {
            activity.toastShort(activity, activity.getString(R.string.player_send_danmu_login_tips));
            return;
        }

        LikeDanmuParam param = new LikeDanmuParam();
        param.setBarrageUuid(model.getUuid());
        param.setBarrageType(0);
        param.setOperType(0);
        viewModel.likeDanmu(param);
        LogManager.logEvent(activity, "topic_detail_page", "dm_like",
                String.valueOf(model.getUuid()), LogFormatter.emptyLogRecord());
    }

    /**
     * Checks run in the order post, content, login, so an empty message toasts its own tip even
     * when the user is logged out. Nothing is sent if any check fails.
     */
    public void sendDanmu(DanmuModel model) {
        if (post == null) {
            return;
        }

        if (TextUtils.isEmpty(model.getContent())) {
            activity.toastShort(activity, activity.getString(R.string.player_send_danmu_empty_tips));
            return;
        }

        if (!isUserLoggedIn()) {
            activity.toastShort(activity, activity.getString(R.string.player_send_danmu_login_tips));
            return;
        }

        // Stored before the request, so addDanmuObserver can still find the model and its content
        // when the result has no usable param.
        pendingDanmu = model;

        SendPostDanmuParam param = new SendPostDanmuParam();
        param.setUuid(post.getUuid());
        param.setContent(model.getContent());
        param.setColor(model.getColor());
        param.setBarrageType(0);
        // Stamps the current post uuid onto the model. addDanmuObserver later reports the send
        // under this uuid.
        pendingDanmu.setPostUuid(post.getUuid());
        // The danmu is anchored at the player's current progress, which becomes its times value
        // when it is loaded back through loadBarrageCache.
        param.setTimes(danmuView.getPlayProgress());
        param.setBarrageUuid(String.valueOf(model.getBarrageUuid()));
        param.setTempDanmuModel(model);
        viewModel.addPostDanmu(param);
    }

    /**
     * times selects the time bucket to fetch. The loading flag set here is cleared by
     * danmuListObserver, which also rejects the result if the post has changed in the meantime.
     */
    public void loadBarrageCache(int times) {

        if (post == null) {
            return;
        }
        danmuView.createDefaultVideoView(activity).setLoadingDanmu(true);

        PostBarrageCacheParam barrageCacheParam = new PostBarrageCacheParam();
        barrageCacheParam.setTimes(times);
        barrageCacheParam.setUuid(post.getUuid());
        barrageCacheParam.setBarrageType(0);
        viewModel.postBarrageCache(barrageCacheParam);
    }

    /**
     * Paged fetch: start is the first row and rows is the page size. The result replaces the
     * view's list through dbDanmuObserver rather than being merged by time.
     */
    public void loadBarrageFromDb(int start, int rows) {
        if (post == null) {
            return;
        }

        PostCommentBarrageParam commentBarrageParam = new PostCommentBarrageParam();
        commentBarrageParam.setUuid(post.getUuid());
        commentBarrageParam.setBarrageType(0);
        commentBarrageParam.setStartRow(start);
        commentBarrageParam.setRows(rows);
        viewModel.postBarrageDB(commentBarrageParam);

    }

    /**
     * Does the same as the VIP dialog's confirm button, minus the dismiss: it opens the view's VIP
     * page, then starts payment with 16 as freeWatchTimes.
     */
    public void confirmVipBarrage() {
        danmuView.createDefaultVideoView(activity).openVipPage();
        startVipPay(16);
    }

    /**
     * Sets the pending flag before launching VipPayActivity so that onVipPayResumed can refresh
     * membership when the user comes back. The click is tracked only when a post is set, with
     * module 17 and type -1.
     */
    public void startVipPay(int freeWatchTimes) {
        vipPayPending = true;
        VipPayActivity.start(activity);
        if (post != null) {
            trackVipBuyButtonClick(post.getUuid(), 17, -1, freeWatchTimes,
                    danmuView.createDefaultVideoView(activity).getTryWatchTime());
        }
    }

    /**
     * The flag is cleared before fetching, so only the first call after startVipPay triggers
     * fetchMemberInfo. Later calls do nothing until the next payment launch.
     */
    public void onVipPayResumed() {
        if (vipPayPending) {
            vipPayPending = false;
            AppConfigManager.getInstance().fetchMemberInfo();
        }
    }

    /**
     * Identical to openDanmuInput: a login gate and then the view's send dialog.
     */
    public void openDanmuInputAlt() {
        if (!isUserLoggedIn()) {
            activity.toastShort(activity, activity.getString(R.string.player_send_danmu_login_tips));
            return;
        }
        danmuView.createDefaultVideoView(activity).showDanmuSendDialog();
    }

    public void openDanmuInput() {
        if (!isUserLoggedIn()) {
            activity.toastShort(activity, activity.getString(R.string.player_send_danmu_login_tips));
            return;
        }
        danmuView.createDefaultVideoView(activity).showDanmuSendDialog();
    }

    /**
     * The dm_again event is logged before the VIP check, so it is recorded for VIP and non-VIP
     * users alike. Only VOD VIP users replay directly; everyone else gets the upsell dialog.
     */
    public void repeatDanmu(DanmuModel model) {

        if (!isUserLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }
        LogManager.logEvent(activity, "topic_detail_page", "dm_again",
                String.valueOf(model.getUuid()), LogFormatter.emptyLogRecord());
        if (UserSession.isVodVip()) {
            danmuView.createDefaultVideoView(activity).sendDanmuAgain(model);
            return;
        }
        showVipDialog(model);
    }

    @Deprecated
    public void showVipDialogCompat(DanmuModel model) {
        showVipDialog(model);
    }

    /**
     * The dialog is created once and reused. The listeners are replaced on every call. The message
     * is updated only when DanmuColorManager finds the model's color, so otherwise the dialog
     * keeps whatever message it had before.
     */
    public final void showVipDialog(DanmuModel model) {
        if (vipDialog == null) {
            vipDialog = new VipTipsDialog(activity);
        }
        vipDialog.show();
        DanmuColorModel colorModel = DanmuColorManager.findColorByUuid(model.getBarrageUuid());
        if (colorModel != null) {
            vipDialog.setMessage("VIP尊享" + colorModel.getName() + "弹幕");
        }

        vipDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm performs the same steps as confirmVipBarrage, after first dismissing the
                // dialog.
                vipDialog.dismiss();
                danmuView.createDefaultVideoView(activity).openVipPage();
                startVipPay(16);
            }
        });
        vipDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipDialog.dismiss();
                LogManager.logEvent(activity, "topic_detail_page", "dm_buy_vip_tips_cancel",
                        "-1", LogFormatter.emptyLogRecord());
            }
        });
        LogManager.logEvent(activity, "topic_detail_page", "dm_buy_vip_tips_show",
                "-1", LogFormatter.emptyLogRecord());
        if (post != null) {
            // Show tracking uses the same module 17, type -1 and freeWatchTimes 16 as the click
            // tracked by startVipPay, so show and click events can be paired.
            trackVipBuyButtonShow(post.getUuid(), 17, -1, 16,
                    danmuView.createDefaultVideoView(activity).getTryWatchTime());
        }

    }

    public void trackVipBuyButtonShow(String id, int module, int type, int freeWatchTimes, long startWatchTime) {
        // Joins the fields with commas in a fixed order. For id "abc", module 17, type -1,
        // freeWatchTimes 16 and startWatchTime 12000, the value is "abc,17,-1,16,12000".
        String eventValue = id + "," + module + "," + type + "," + freeWatchTimes + "," + startWatchTime;
        LogManager.logEvent(activity, "topic_detail_page", "vip_buy_btn_show",
                eventValue, LogFormatter.emptyLogRecord());
    }

    public void trackVipBuyButtonClick(String id, int module, int type, int freeWatchTimes, long startWatchTime) {
        // Same value layout as trackVipBuyButtonShow; only the event name differs.
        String eventValue = id + "," + module + "," + type + "," + freeWatchTimes + "," + startWatchTime;
        LogManager.logEvent(activity, "topic_detail_page", "vip_buy_btn_click",
                eventValue, LogFormatter.emptyLogRecord());
    }

}
