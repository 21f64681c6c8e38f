/*
 * Handles danmu actions for one post: sending, liking and disliking, reporting, loading lists, and
 * the VIP upsell shown on retry. Public methods check login and post state, build a param object
 * and pass it to VideoViewViewModel. Results come back through the LiveData observers registered
 * in the constructor, which push UI changes through presenter.forActivity(activity). setPostModel
 * must run before the send and load methods, which otherwise return silently. currentDanmu ties a
 * send request to its result, and vipPayPending ties startVipPay to onVipPayReturned.
 */
package quicklogin;

import com.veldato.maiduidui.log.LogManager;
import app.analytics.TopicDetailLogger;

import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.network.Resource;
import app.config13.AppConfigManager;
import app.common.DanmuPresenter;
import app.common.Logger;
import app.common.ListUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VipPayActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.dialog.ReportBottonDialog;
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
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.viewmodel.VideoViewViewModel;

import danmu.render.DanmuUnlockUtil;
import danmu.render.VipTipsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 弹幕业务
 */
public class DanmuController {
    public BaseActivity activity;
    public VideoViewViewModel viewModel;
    public PostModel postModel;
    public DanmuPresenter presenter;
    public ReportBottonDialog reportDialog;
    public VipTipsDialog vipDialog;
    public FrameLayout container;

    /**
     * Holds one danmu at a time, the one from the latest sendDanmu call; addBarrageObserver copies
     * the server uuid onto it.
     */
    public DanmuModel currentDanmu = null;
    /**
     * Set by startVipPay and cleared by onVipPayReturned, so member info is refetched at most once
     * per trip to the pay screen.
     */
    public boolean vipPayPending = false;

    /**
     * Optional; when null, addBarrageObserver skips the send log but still updates currentDanmu.
     */
    public TopicDetailLogger danmuCallback;

    public void setDanmuCallback(TopicDetailLogger danmuCallback) {
        this.danmuCallback = danmuCallback;
    }

    /**
     * The observer fields are assigned by their initializers before this body runs, so they are
     * non-null when registered here even though they are declared further down.
     */
    public DanmuController(BaseActivity activity, Fragment fragment, DanmuPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        // With a fragment, that fragment scopes the ViewModel and owns the observers; otherwise
        // the activity does both, sharing the ViewModel activity-wide.
        if (fragment != null) {
            viewModel = ViewModelProviders.of(fragment).get(VideoViewViewModel.class);
            viewModel.postBarrageCacheResult().observe(fragment, barrageCacheObserver);
            viewModel.postBarrageDBResult().observe(fragment, barrageDbObserver);
            viewModel.postAddBarrageResult().observe(fragment, addBarrageObserver);
            viewModel.checkDanmuLikeStateResults().observe(fragment, checkLikeObserver);
            viewModel.likeDanmuResults().observe(fragment, likeObserver);
            viewModel.reportDanmuResults().observe(fragment, reportObserver);
        } else {
            viewModel = ViewModelProviders.of(activity).get(VideoViewViewModel.class);
            viewModel.postBarrageCacheResult().observe(activity, barrageCacheObserver);
            viewModel.postBarrageDBResult().observe(activity, barrageDbObserver);
            viewModel.postAddBarrageResult().observe(activity, addBarrageObserver);
            viewModel.checkDanmuLikeStateResults().observe(activity, checkLikeObserver);
            viewModel.likeDanmuResults().observe(activity, likeObserver);
            viewModel.reportDanmuResults().observe(activity, reportObserver);
        }
    }


    public void setPostModel(PostModel postModel) {
        this.postModel = postModel;
    }


    public void setContainer(FrameLayout flReportContainer) {
        this.container = flReportContainer;
    }

    /**
     * 是否登录
     *
     * @return
     */
    public boolean isLoggedIn() {
        if (!UserSession.isLoggedIn()) {
            return false;
        }
        return true;
    }

    /**
     * 打header vip购买popup
     */
    @Deprecated
    public void showVipTips(DanmuModel danmuModel) {
        showVipTipsDialog(danmuModel);
    }

    public void trackVipBuyClick(String postUuid, int pageFrom, int animeUuid, int times, long playTime) {
        // Joins the five values with commas in parameter order; startVipPay's call with page
        // source 16 gives e.g. "p1,17,-1,16,3000".
        String content = postUuid + "," + pageFrom + "," + animeUuid + "," + times + "," + playTime;
        LogManager.addDefaultActionLog(activity, "topic_detail_page", "vip_buy_btn_click", content, LogFormatter.emptyLogRecord());
    }

    public void trackVipBuyShow(String postUuid, int pageFrom, int animeUuid, int times, long playTime) {
        String content = postUuid + "," + pageFrom + "," + animeUuid + "," + times + "," + playTime;
        // Same content layout as trackVipBuyClick, under the show event.
        LogManager.addDefaultActionLog(activity, "topic_detail_page", "vip_buy_btn_show", content, LogFormatter.emptyLogRecord());
    }

    /**
     * 检查弹幕点赞/反对状态
     */
    public void checkLikeState(DanmuModel danmuModel) {
        // Needs no login and sets no oper type; the reply reaches checkLikeObserver.
        LikeDanmuParam likeDanmuParam = new LikeDanmuParam();
        likeDanmuParam.setBarrageUuid(danmuModel.getUuid());
        likeDanmuParam.setBarrageType(0);
        viewModel.checkDanmuLikeState(likeDanmuParam);
    }

    /**
     * 点赞弹幕
     */
    public void likeDanmu(DanmuModel danmuModel) {
        // A logged-out user gets a toast, and no request or log is made.
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, activity.getString(R.string.player_send_danmu_login_tips));
            return;
        }
        LikeDanmuParam likeDanmuParam = new LikeDanmuParam();
        likeDanmuParam.setBarrageUuid(danmuModel.getUuid());
        likeDanmuParam.setBarrageType(0);
        // Oper type 0 marks a like; dislikeDanmu sends 1 through the same viewModel.likeDanmu
        // call, so both replies reach likeObserver.
        likeDanmuParam.setOperType(0);
        viewModel.likeDanmu(likeDanmuParam);
        LogManager.addDefaultActionLog(activity, "topic_detail_page", "dm_like", String.valueOf(danmuModel.getUuid()), LogFormatter.emptyLogRecord());
    }

    /**
     * 同意弹幕
     */
    public void agreeDanmu(DanmuModel DanmuModel) {
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }
        // Re-sends the given model as a new danmu; the agree log below is written even when
        // sendDanmu returns early for a missing post or empty content.
        sendDanmu(DanmuModel);
        LogManager.addDefaultActionLog(activity, "topic_detail_page", "dm_agree", String.valueOf(DanmuModel.getUuid()), LogFormatter.emptyLogRecord());
    }

    /**
     * 弹幕没赞操作
     */
    public void dislikeDanmu(DanmuModel danmuModel) {
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, activity.getString(R.string.player_send_danmu_login_tips));
            return;
        }
        LikeDanmuParam likeDanmuParam = new LikeDanmuParam();
        likeDanmuParam.setBarrageUuid(danmuModel.getUuid());
        likeDanmuParam.setBarrageType(0);
        // Oper type 1 marks a dislike, versus 0 in likeDanmu.
        likeDanmuParam.setOperType(1);
        viewModel.likeDanmu(likeDanmuParam);
        LogManager.addDefaultActionLog(activity, "topic_detail_page", "dm_no_like", String.valueOf(danmuModel.getUuid()), LogFormatter.emptyLogRecord());
    }

    /**
     * 打开VIP购买
     */
    public void openVipPurchase() {
        presenter.forActivity(activity).showVipPurchase();
        // 16 is passed as the page source, the same value the VIP tips confirm button uses.
        startVipPay(16);
    }

    public Observer<Resource<ReportDanmuModel>> reportObserver = new Observer<Resource<ReportDanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ReportDanmuModel> reportDanmuModelResource) {
            // The message and data are read, but no UI step follows for any status.
            String message = reportDanmuModelResource.message;
            if (reportDanmuModelResource.status == Status.SUCCESS) {
                ReportDanmuModel reportDanmuModel = reportDanmuModelResource.data;
            }
        }
    };


    /**
     * 举报弹幕
     */
    public void reportDanmu(int tag, DanmuModel danmuModel) {
        // Login is checked before the null check, so a logged-out user sees the toast even for a
        // null model.
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }
        if (danmuModel == null) {
            return;
        }
        ReportDanmuParam reportDanmuParam = new ReportDanmuParam();
        reportDanmuParam.setBarrageUuid(danmuModel.getUuid());
        // Reports use barrage type 1, while like, send and load requests use 0.
        reportDanmuParam.setBarrageType(1);
        reportDanmuParam.setAccusationType(tag);
        viewModel.reportDanmu(reportDanmuParam);
    }

    /**
     * 举报弹出
     */
    public void showReportDialog(final DanmuModel danmuModel) {

        if (danmuModel == null) {
            return;
        }
        // The abuse log is written before choosing the container or the dialog path, so it records
        // every non-null request; no login check is made on either path.
        LogManager.addDefaultActionLog(activity, "topic_detail_page", "dm_abuse", String.valueOf(danmuModel.getUuid()), LogFormatter.emptyLogRecord());
        //容器中已有内容时，在容器内展示举报
        if (container != null && container.getChildCount() > 0) {
            presenter.forActivity(activity).showReportInContainer(danmuModel);
            return;
        }
        // The dialog is built once and reused; its listener reads the danmu from the tag data at
        // selection time, so it reports the one set most recently below rather than the first one.
        if (reportDialog == null) {
            reportDialog = new ReportBottonDialog();
            reportDialog.setListener(new ReportBottonDialog.ReportSelectListener() {
                @Override
                public void onReportSelected(int tag) {
                    // Selections with no tag data are ignored.
                    if (reportDialog.getTagData() == null) {
                        return;
                    }
                    DanmuModel model = (DanmuModel) reportDialog.getTagData();
                    ReportDanmuParam reportDanmuParam = new ReportDanmuParam();
                    reportDanmuParam.setBarrageUuid(model.getUuid());
                    reportDanmuParam.setBarrageType(1);
                    reportDanmuParam.setAccusationType(tag);
                    viewModel.reportDanmu(reportDanmuParam);

                }
            });
        }
        // Must run before show, so the listener sees this danmu.
        reportDialog.setTagData(danmuModel);
        reportDialog.show(activity.getSupportFragmentManager());
    }

    public Observer<Resource<LikeDanmuModel>> likeObserver = new Observer<Resource<LikeDanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeDanmuModel> likeDanmuModelResource) {
            // Errors are silent; only a SUCCESS with data updates the shown like state.
            String message = likeDanmuModelResource.message;
            if (likeDanmuModelResource.status == Status.SUCCESS) {
                LikeDanmuModel likeDanmuModel = likeDanmuModelResource.data;
                if (likeDanmuModel == null) {
                    return;
                }
                // Passes result type, point, like count and unlike count through to the presenter
                // unchanged.
                presenter.forActivity(activity).updateLikeState(likeDanmuModel.getResultType(), likeDanmuModel.getPoint(), likeDanmuModel.getLikeNum(), likeDanmuModel.getUnLikeNum());
            }
        }
    };

    /**
     * 发弹幕
     *
     * @param danmu
     */
    public void sendDanmu(final DanmuModel danmu) {
        // Checks run in this order: post set, content non-empty (TextUtils.isEmpty counts both
        // null and "" as empty), then login, each returning without a request.
        if (postModel == null) {
            return;
        }

        if (TextUtils.isEmpty(danmu.getContent())) {
            activity.toastShort(activity, activity.getString(R.string.player_send_danmu_empty_tips));
            return;
        }

        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, activity.getString(R.string.player_send_danmu_login_tips));
            return;
        }
        // Stored and marked sending before the request, so the observer can attach the returned
        // uuid to this same object.
        currentDanmu = danmu;
        presenter.forActivity(activity).markSending(danmu);

        SendPostDanmuParam param = new SendPostDanmuParam();
        param.setUuid(postModel.getUuid());
        param.setContent(danmu.getContent());
        param.setColor(danmu.getColor());
        param.setBarrageType(0);
        // currentDanmu is the same object as danmu; the post uuid stamped here is what the send
        // log later reports.
        currentDanmu.setPostUuid(postModel.getUuid());
        param.setTimes(presenter.getCurrentTimes());
        // Sends the barrageUuid as text, the same field showVipTipsDialog maps to a
        // DanmuColorModel.
        param.setBarrageUuid(String.valueOf(danmu.getBarrageUuid()));
        viewModel.addPostDanmu(param);
    }

    //发送弹幕的结果
    public Observer<Resource<DanmuModel>> addBarrageObserver = new Observer<Resource<DanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<DanmuModel> danmuModelResource) {
            String message = danmuModelResource.message;
            Status status = danmuModelResource.status;
            // LOADING and any status other than those handled here cause no action.
            if (status == Status.SUCCESS) {
                DanmuModel danmuModel = danmuModelResource.data;//uuid
                // Both the returned model and a pending currentDanmu are needed; with either
                // missing, a success changes nothing.
                if (danmuModel != null && currentDanmu != null) {
                    currentDanmu.setUuid(danmuModel.getUuid());
                    if (danmuCallback != null) {
                        danmuCallback.logDanmuSend(currentDanmu.getPostUuid(), danmuModel);
                    }
                }
            } else if (status == Status.ERROR || status == Status.TOKEN_EXPIRED) {//操作失败吖
                // Shows the server message for both failure and expired-token results.
                activity.toastShort(activity, message);
            }
        }
    };


    /**
     * 加载弹幕
     */
    public void loadBarrageCache(int times) {
        if (postModel == null) {
            return;
        }
        // The loading flag is cleared only when barrageCacheObserver sees SUCCESS or ERROR; any
        // other status leaves it set.
        presenter.forActivity(activity).setLoadingDanmu(true);
        PostBarrageCacheParam param = new PostBarrageCacheParam();
        param.setTimes(times);
        param.setUuid(postModel.getUuid());
        param.setBarrageType(0);
        viewModel.postBarrageCache(param);
    }

    public Observer<Resource<List<DanmuContainerModel>>> barrageCacheObserver = new Observer<Resource<List<DanmuContainerModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DanmuContainerModel>> barrageCacheResource) {
            String message = barrageCacheResource.message;
            Status status = barrageCacheResource.status;
            if (status == Status.SUCCESS) {
                // Cleared before the null and mismatch checks, so it is reset even when the result
                // is then dropped.
                presenter.forActivity(activity).setLoadingDanmu(false);
                List<DanmuContainerModel> danmuContainers = barrageCacheResource.data;
                if (danmuContainers == null) {
                    return;
                }

                // Read at reply time, so a post switched by setPostModel after the request is the
                // one compared against.
                PostModel post = postModel;
                if (post == null) {
                    return;
                }

                // Keyed by the container's times as text; containers with times 0 and 60 give keys
                // "0" and "60", and a repeated times value overwrites the earlier list.
                Map<String, List<DanmuModel>> danmuList = new HashMap<>();
                for (int i = 0; i < danmuContainers.size(); i++) {
                    DanmuContainerModel danmuContainer = danmuContainers.get(i);
                    if (danmuContainer == null) {
                        continue;
                    }
                    // Only a container whose list has a first element is checked; one with an
                    // empty list skips the check and its list is still stored.
                    if (ListUtils.hasElementAt(0, danmuContainer.getBarrageList())) {
                        DanmuModel firstDanmu = danmuContainer.getBarrageList().get(0);
                        // A first danmu from another post drops the whole reply with no
                        // setDanmuListMap call, so a stale reply cannot replace the current post's
                        // list.
                        if (!TextUtils.equals(firstDanmu.getPostUuid(), post.getUuid())) {
                            Logger.warn("", "弹幕不同步:" + post.getTitle());
                            return;
                        }
                    }
                    danmuList.put(String.valueOf(danmuContainer.getTimes()), danmuContainer.getBarrageList());
                }
                presenter.forActivity(activity).setDanmuListMap(danmuList);
            } else if (status == Status.ERROR) {
                presenter.forActivity(activity).setLoadingDanmu(false);
            }
        }
    };

    /**
     * 加载弹幕db
     */
    public void loadBarrageFromDb(int startRow, int rows) {
        // Pages by startRow and rows and sets no loading flag, unlike loadBarrageCache.
        PostModel post = postModel;
        if (post == null) {
            return;
        }
        PostCommentBarrageParam param = new PostCommentBarrageParam();
        param.setUuid(post.getUuid());
        param.setBarrageType(0);
        param.setStartRow(startRow);
        param.setRows(rows);
        viewModel.postBarrageDB(param);
    }

    public Observer<Resource<List<DanmuModel>>> barrageDbObserver = new Observer<Resource<List<DanmuModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DanmuModel>> barrageResource) {
            String message = barrageResource.message;
            if (barrageResource.status == Status.SUCCESS) {
                List<DanmuModel> danmuModelList = barrageResource.data;
                // The data is passed on as received, null included; non-SUCCESS results are
                // ignored.
                presenter.forActivity(activity).setDanmuList(danmuModelList);
            }
        }
    };


    public void startVipPay(int pageFrom) {
        // Set before launching the pay screen, so the refetch in onVipPayReturned runs once the
        // user comes back.
        vipPayPending = true;
        VipPayActivity.start(activity);
        PostModel post = postModel;
        if (post != null) {
            // Argument order: 17 goes in as pageFrom, -1 as animeUuid, and this method's pageFrom
            // in the times slot, followed by the presenter's try-watch time.
            trackVipBuyClick(post.getUuid(), 17, -1, pageFrom, presenter.forActivity(activity).getTryWatchTime());
        }
    }

    /**
     * 从VIP支付页返回时刷新
     */
    public void onVipPayReturned() {
        // Does nothing unless startVipPay ran since the last call.
        if (vipPayPending) {
            vipPayPending = false;
            AppConfigManager.getInstance().fetchMemberInfo();
        }
    }

    /**
     * 弹幕重发
     *
     * @param danmuModel 弹幕
     */
    public void retryDanmu(final DanmuModel danmuModel) {
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }
        // Logged before the VIP check, so both branches record the retry.
        LogManager.addDefaultActionLog(activity, "topic_detail_page", "dm_again", String.valueOf(danmuModel.getUuid()), LogFormatter.emptyLogRecord());
        final boolean isVip = UserSession.isVodVip();
        // Non-VIP users get the upsell dialog instead of a resend; VIP users resend through the
        // presenter rather than through sendDanmu.
        if (!isVip) {
            showVipTipsDialog(danmuModel);
        } else {
            presenter.forActivity(activity).resendDanmu(danmuModel);
        }
    }

    /**
     * 弹窗
     *
     * @param danmuModel
     */
    public final void showVipTipsDialog(final DanmuModel danmuModel) {
        // Reused across calls; each call sets the listeners again, and neither listener uses
        // danmuModel.
        if (vipDialog == null) {
            vipDialog = new VipTipsDialog(activity);
        }
        vipDialog.show();

        //我的弹幕的颜色等级
        DanmuColorModel danmuColorModel = DanmuUnlockUtil.getColorByUuid(danmuModel.getBarrageUuid());

        // When no color matches, the message is left unchanged, so a reused dialog keeps the text
        // from an earlier call.
        if (danmuColorModel != null) {
            vipDialog.setMessage("VIP尊享" + danmuColorModel.getName() + "弹幕");
        }

        // Confirm dismisses the dialog and then does what openVipPurchase does, page source 16
        // included.
        vipDialog.setConfirmListener(v -> {
            vipDialog.dismiss();
            presenter.forActivity(activity).showVipPurchase();
            startVipPay(16);
        });

        vipDialog.setCancelListener(v -> {
            vipDialog.dismiss();
            LogManager.addDefaultActionLog(activity, "topic_detail_page", "dm_buy_vip_tips_cancel", "-1", LogFormatter.emptyLogRecord());
        });
        // Written on every show, with "-1" as content since no uuid is logged here.
        LogManager.addDefaultActionLog(activity, "topic_detail_page", "dm_buy_vip_tips_show", "-1", LogFormatter.emptyLogRecord());
        PostModel post = postModel;
        if (post != null) {
            // Same argument order as trackVipBuyClick, with 16 in the times slot.
            trackVipBuyShow(post.getUuid(), 17, -1, 16, presenter.forActivity(activity).getTryWatchTime());
        }
    }

    public Observer<Resource<LikeDanmuModel>> checkLikeObserver = new Observer<Resource<LikeDanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeDanmuModel> likeDanmuModelResource) {
            String message = likeDanmuModelResource.message;
            if (likeDanmuModelResource.status == Status.SUCCESS) {
                LikeDanmuModel likeDanmuModel = likeDanmuModelResource.data;
                if (likeDanmuModel == null) {
                    return;
                }
                // Handled exactly like likeObserver, so a check result and a like result update
                // the same presenter state.
                presenter.forActivity(activity).updateLikeState(likeDanmuModel.getResultType(), likeDanmuModel.getPoint(), likeDanmuModel.getLikeNum(), likeDanmuModel.getUnLikeNum());
            }
        }
    };

    /**
     * 打开发送弹幕面板
     */
    public void openSendPanel() {

        // Identical in behavior to openDanmuPanel: a login toast, or the presenter's panel.
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, activity.getString(R.string.player_send_danmu_login_tips));
            return;
        }

        presenter.forActivity(activity).openPanel();
    }

    /**
     * 发弹幕面板
     */
    public void openDanmuPanel() {
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, activity.getString(R.string.player_send_danmu_login_tips));
            return;
        }
        presenter.forActivity(activity).openPanel();
    }
}
