/*
 * Runs a sequential-play list page: it owns the item list and picks a per-content-type strategy
 * object in init, then forwards list, player and lifecycle events to that strategy. It also shows
 * the more-menu and report dialogs, sends reports through an activity-scoped CommonViewModel and
 * logs analytics events whose ids depend on contentType. Reporting is spread over several calls:
 * showReportDialog stores reportPosition, submitReport stores reasonCode, and reportObserver later
 * reads both when the result arrives. init must run first, because strategy, viewModel, listLoader
 * and videoPlayUtil are only set there.
 */
package app.autoplay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.adapter.AutoPlayAdapter;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.dialog.MoreMenuDialog;
import com.veldato.maiduidui.dialog.report.CommonReportDialog;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.params.AccusationParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.util.AutoVideoPlayUtil;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.ListRelaVideoModel;
import com.veldato.maiduidui.viewmodel.CommonViewModel;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.callback2.VideoPlayerCallbackAdapter;
import app.common.DebugLog2;
import app.common.ShareManager;
import app.common.toast.ToastUtils;
import app.navigation.MddRouter;
import app.network.Resource;
import app.util5.ClickThrottle;
import app.util5.NumberUtils2;

public class AutoPlayPresenter2 {

    /**
     * Tag built from the activity's simple class name, not from this class.
     */
    public final String TAG = NewAutoPlayActivity.class.getSimpleName();
    /**
     * Set to the same activity as hostActivity in init; the two are used interchangeably for
     * toasts, dialogs and logging.
     */
    public NewAutoPlayActivity activity;
    public NewAutoPlayActivity hostActivity;
    /**
     * Page name passed with most logged events; only the half-page share click and the refresh
     * callback log under a different page.
     */
    public static final String PAGE_NAME = "video_seq_play_page";
    /**
     * Dedupe set for exposure events: onItemExposed adds each uuid once and skips any uuid already
     * here. Nothing in this class clears it, so an item is counted once per presenter.
     */
    public List<String> reportedUuids = new ArrayList<>();
    /**
     * reportPosition is set by showReportDialog and read later by trackReportResult and
     * trackReportClick, so it refers to the last item a report dialog was opened for.
     */
    public int startIndex = -1, endIndex = -1, reportPosition = -1;
    /**
     * Report reason type as text, set by submitReport and logged by trackReportResult once the
     * server answers.
     */
    public String reasonCode = null;

    public AutoVideoPlayUtil videoPlayUtil;
    // 0.文章 1.短视频 2.话题 3.话题评论
    public int contentType = 1;
    public boolean hasLoaded = false;

    public CommonViewModel viewModel;

    public int firstVisible = -1, lastVisible = -1;

    /**
     * Chosen in init from contentType; most list and lifecycle calls are delegated to it.
     */
    public AutoPlayBasePresenter strategy;

    public DanmuController listLoader;

    public boolean isLoadingMore = false;

    /**
     * Backing list for the adapter; positions passed to the tracking methods are indexes into it.
     */
    public List<AutoVideoItem> videoList = new ArrayList<>();

    public AutoVideoItem currentItem = new AutoVideoItem();

    public MoreMenuDialog moreMenuDialog;

    /**
     * Logs a completed share only when the result's platform type is 0; any other platform, an
     * invalid position or a null item returns silently.
     */
    public void trackShare(int position, ShareResult result, int shareType) {
        if (result.getSharePlatformType() != 0) {
            return;
        }
        if (!NumberUtils2.isValidIndex(position, videoList)) {
            return;
        }
        ListRelaVideoModel listBean = videoList.get(position);
        if (listBean == null) {
            return;
        }
        String papams2 = null, eventId = "";
        // Articles and videos log uuid, platform prefix and share type; topics also log the source
        // uuid. contentType 3 leaves eventId empty, so nothing is logged below.
        if (contentType == 0) {
            papams2 = LogFormatter.joinObjects3(listBean.getUuid(),
                    ShareManager.getPlatformPrefix(result.getmSHARE_media()), shareType);
            eventId = "artice_share";
        } else if (contentType == 1) {
            papams2 = LogFormatter.joinObjects3(listBean.getUuid(),
                    ShareManager.getPlatformPrefix(result.getmSHARE_media()), shareType);
            eventId = "vod_share";
        } else if (contentType == 2) {
            String sourceUuid = listBean.getSourceUuid();
            papams2 = LogFormatter.joinObjects4(listBean.getUuid(),
                    ShareManager.getPlatformPrefix(result.getmSHARE_media()), shareType, sourceUuid);
            eventId = "topic_share";
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // Fourth field is 1 here, unlike the 6 used by button-click events.
        String papams3 = LogFormatter.joinObjectsWithString(
                -1, -1, -1,
                1, -1, -1, listBean.getMetaData());
        LogManager.logEvent(hostActivity, PAGE_NAME, eventId, papams2, papams3);
    }

    /**
     * contentType must be 0 to 3: any other value leaves strategy null when bindView is called.
     * The view model is bound before the strategy is built.
     */
    public void init(NewAutoPlayActivity autoPlayActivity, int contentType, AutoVideoPlayUtil pautoVideoPlayUtil) {
        this.contentType = contentType;
        this.activity = autoPlayActivity;
        this.hostActivity = autoPlayActivity;
        this.videoPlayUtil = pautoVideoPlayUtil;
        this.bindViewModel();
        if (contentType == 1) {
            strategy = new AutoPlayPresenter3();
        } else if (contentType == 0) {
            strategy = new AutoPlayPresenter();
        } else if (contentType == 3) {
            strategy = new AutoPlayCommentPresenter();
        } else if (contentType == 2) {
            strategy = new AutoVideoPresenter();
        }
        // The strategy gets both the activity and this presenter, so it can call back into the
        // forwarding methods and read videoList.
        strategy.bindView(activity,this);
        listLoader =new DanmuController();
        listLoader.bind(this,activity);
    }


    /**
     * Scoping the view model to the activity shares one instance across that activity; observing
     * with the activity as owner means reportObserver only receives results while the activity is
     * active and is dropped when it is destroyed.
     */
    public final void bindViewModel() {
        viewModel = ViewModelProviders.of(activity).get(CommonViewModel.class);
        viewModel.accusationVodResults().observe(activity, reportObserver);
    }

    /**
     * Calls release on listLoader; null-guarded so it does nothing before init.
     */
    public void resumeLoad() {
        if (this.listLoader != null ) {
            listLoader.release();
        }
    }
    /**
     * Calls strategy.onStop, skipped if init has not chosen a strategy.
     */
    public void pauseController() {
        if(strategy!=null){
            strategy.onStop();
        }
    }

    /**
     * Calls restoreRotation on listLoader, skipped before init.
     */
    public void pauseLoad() {
        if(listLoader!=null){
            listLoader.restoreRotation();
        }
    }
    /**
     * Calls strategy.onDestroy, not onResume; skipped if strategy is null.
     */
    public void resumeController() {
        if(strategy!=null){
            strategy.onDestroy();
        }
    }

    /**
     * Clears the item's like-loading flag; an out-of-range position is ignored.
     */
    public void cancelLike(int position) {
        if (!NumberUtils2.isValidIndex(position, videoList)) {
            return;
        }
        DebugLog2.printToConsole("连续播放页面点赞", "点赞解除");
        videoList.get(position).setLikeLoad(false);
    }


    /**
     * A logged-out user gets a toast and the login screen, and reportPosition stays unchanged.
     * Otherwise the position is stored first so the result observer and cancel logging can find
     * the item later.
     */
    public final void showReportDialog(String uuid, int position) {
        if (!UserSession.isLoggedIn()) {
            ToastUtils.showShortMessage(hostActivity, activity.getString(R.string.login_no_login_tips));
            activity.toLoginActivity();
            return;
        }
        this.reportPosition = position;
        CommonReportDialog reportDialog = CommonReportDialog.create(ReportReasonType.getVodList());
        // Picking a reason submits it; cancelling logs the abuse click instead of sending
        // anything.
        reportDialog.setReportCallback(type -> onReportSelected(uuid, type));
        reportDialog.setCancelReportCallback(() -> onReportCancelled(uuid));
        reportDialog.show(hostActivity.getSupportFragmentManager());
    }

    public void submitReport(String uuid, ReportReasonType reasonType) {
        if (reasonType == ReportReasonType.COPYRIGHT) {
            MddRouter.getService().web(AppInfoModel.getCopyrightReportDescH5Url());
            return;
        }
        // The reason is stored as text for logging and parsed back to an int for the request; for
        // example a type of 5 becomes "5" and then 5.
        reasonCode = String.valueOf(reasonType.getType());
        AccusationParam accusationParam = new AccusationParam();
        accusationParam.setVodUuid(uuid);
        accusationParam.setAccusationType(NumberUtils2.parseIntSafe(reasonCode));
        // Articles send type 3 and videos type 4. Topic content returns after reasonCode is
        // already set, so no request goes out and the observer never fires.
        if (contentType == 0) {
            accusationParam.setType(3);
        } else if (contentType == 1) {
            accusationParam.setType(4);
        } else {
            return;
        }
        viewModel.accusation(accusationParam);
    }

    private void onReportSelected(String uuid, ReportReasonType type) {
        submitReport(uuid, type);
    }


    private void onReportCancelled(String uuid) {
        trackReportClick(uuid);
    }

    /**
     * Receives accusation results from the view model. SUCCESS shows the success toast and logs
     * result 1; ERROR shows the server message and logs result 0; any other status does nothing.
     */
    public Observer<Resource<String>> reportObserver = new Observer<Resource<String>>() {
        @Override
        public void onChanged(@Nullable Resource<String> listResource) {
            if (listResource.status == Status.SUCCESS) {
                ToastUtils.showResString(activity, R.string.vod_report_success_tips);
                trackReportResult(1);
            } else if (listResource.status == Status.ERROR) {
                ToastUtils.showShortMessage(activity, listResource.message);
                trackReportResult(0);
            }
        }
    };

    /**
     * Logs the report outcome for the item at reportPosition with the reasonCode stored by
     * submitReport. The position is logged one-based, so index 2 is sent as 3.
     */
    public void trackReportResult(int result) {
        if (!NumberUtils2.isValidIndex(reportPosition, videoList)) {
            return;
        }
        ListRelaVideoModel listBean = videoList.get(reportPosition);
        if (listBean == null) {
            return;
        }
        String papams2 = LogFormatter.joinObjects3(listBean.getUuid(), reasonCode, result);
        String papams3 = LogFormatter.joinObjectsWithString(
                2, -1, reportPosition + 1,
                -1, -1, -1, listBean.getMetaData());
        String eventId = "";
        if (contentType == 0) {
            eventId = "article_abuse_reason";
        } else if (contentType == 1) {
            eventId = "vod_abuse_reason";
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        LogManager.logEvent(activity, PAGE_NAME, eventId, papams2, papams3);
    }

    /**
     * Logs the cancelled report dialog for articles and videos only. It uses the player's source
     * tag as metadata rather than the item's own.
     */
    public void trackReportClick(String uuid) {
        String eventId = "";
        if (contentType == 0) {
            eventId = "c_article_abuse_click";
        } else if (contentType == 1) {
            eventId = "c_vod_abuse_click";
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        String papams3 = LogFormatter.joinObjectsWithString(
                2, -1, reportPosition + 1,
                -1, -1, -1, getPlayMetaData());
        LogManager.logEvent(hostActivity, PAGE_NAME, eventId, uuid, papams3);
    }

    /**
     * Logs a "more" click for articles and videos through LogManager.deprecatedNoopA instead of
     * logEvent. The first field is 1 and the position is one-based.
     */
    public void trackMoreClick(int position) {
        if (!NumberUtils2.isValidIndex(position, videoList)) {
            return;
        }
        ListRelaVideoModel listBean = videoList.get(position);
        if (listBean == null) {
            return;
        }
        String eventId = "";
        if (contentType == 0) {
            eventId = "c_article_dot_more_click";
        } else if (contentType == 1) {
            eventId = "c_vod_dot_more_click";
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        String papams3 = LogManager.joinLogFieldsWithSuffix(1, -1,
                position + 1, -1, -1, -1, listBean.getMetaData());
        LogManager.deprecatedNoopA(hostActivity, PAGE_NAME, eventId, listBean.getUuid(), papams3);
    }


    /**
     * Throttled through ClickThrottle with 1000 so repeated taps are dropped. The dialog is built
     * once and reused, so its listener reads getCurrentPosition at callback time, which is the
     * position set by the latest show.
     */
    public final void showMoreMenu(int position) {
        if (!ClickThrottle.isClickAllowed(1000)) {
            return;
        }
        if (moreMenuDialog == null) {
            moreMenuDialog = new MoreMenuDialog();
            moreMenuDialog.setListener(new MoreMenuDialog.MoreMenuListener() {
                @Override
                public void onReport() {
                    // The position is used without a bounds check, so the list must not have
                    // shrunk since the menu opened.
                    ListRelaVideoModel model = getVideoList().get(moreMenuDialog.getCurrentPosition());
                    openReportDialog(AutoPlayPresenter2.this, model.getUuid(), moreMenuDialog.getCurrentPosition());
                    // The report dialog opens before the abuse click is logged; both use the same
                    // stored position.
                    trackAbuseClick(moreMenuDialog.getCurrentPosition());
                }

                @Override
                public void onShare() {
                }

                @Override
                public void onCancel() {
                    // Dismissing the menu is what logs the more-click event.
                    trackMoreClick(moreMenuDialog.getCurrentPosition());
                }

                @Override
                public void onCollect() {
                    // Collecting goes through onItemSelected to strategy.onCollectClick.
                    onItemSelected(moreMenuDialog.getCurrentPosition());
                }
            });
        }
        // Prevents showing the same fragment twice if it is already attached.
        if (moreMenuDialog.isAdded()) {
            return;
        }
        moreMenuDialog.setCurrentPosition(position);
        // position must be a valid index; it is read without a check. A collection status of
        // exactly 1 shows the item as collected.
        ListRelaVideoModel itemBean = getVideoList().get(position);
        DebugLog2.printToConsole("MoreMenuDialog", "status:" + itemBean.getCollectionStatus() + "  " + itemBean);
        moreMenuDialog.setCollection(itemBean.getCollectionStatus() == 1);
        moreMenuDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * The index is checked against videoList, but metadata comes from the passed item and is null
     * when that item is null. contentType 3 logs nothing.
     */
    public void trackCommentClick(int position, String uuid, AutoVideoItem itemBean) {
        if (!NumberUtils2.isValidIndex(position, videoList)) {
            return;
        }
        String eventId = "";
        if (contentType == 0) {
            eventId = "article_com_btn_click";
        } else if (contentType == 1) {
            eventId = "vod_com_btn_click";
        } else if (contentType == 2) {
            eventId = "topic_com_btn_click";
        }
        String metaData = itemBean != null ? itemBean.getMetaData() : null;
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        String papams3 = LogFormatter.joinObjectsWithString(
                6, -1, position + 1,
                -1, -1, -1, metaData);
        LogManager.logEvent(hostActivity, PAGE_NAME, eventId, uuid, papams3);
    }

    /**
     * The strategy can veto the menu for a position, for example while playback there is blocked.
     */
    public void onMoreClick(int position) {
        if (strategy.isPlayBlocked(position)) {
            return;
        }
        showMoreMenu(position);
    }
    /**
     * No bounds check: position must be a valid index. An item with an empty uuid is not logged.
     */
    public void trackItemClick(int position) {
        ListRelaVideoModel listBean = videoList.get(position);
        if (TextUtils.isEmpty(listBean.getUuid())) {
            return;
        }
        String papams2 = null, eventId = "";
        String xtype = "";
        // All four content types use xtype "7"; they differ in the event id and in how papams2 is
        // built, and contentType 3 sends the bare uuid.
        if (contentType == 0) {
            papams2 = LogManager.joinSix(
                    listBean.getUuid(), -1, -1, -1,
                    -1, -1);
            eventId = "article_click";
            xtype = "7";
        } else if (contentType == 1) {
            papams2 = LogFormatter.joinObjects7(
                    listBean.getUuid(), -1, -1, -1,
                    -1, -1, -1);
            eventId = "vod_click";
            xtype = "7";
        } else if (contentType == 2) {
            int status = 1;
            String videoUrl = listBean.getVideoUrl();
            papams2 = LogFormatter.joinObjects4(
                    listBean.getUuid(), 17, status, videoUrl);
            eventId = "topic_video_click";
            xtype = "7";
        } else if (contentType == 3) {
            papams2 = listBean.getUuid();
            eventId = "topic_com_click";
            xtype = "7";
        }

        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        String papams3 = LogFormatter.joinObjectsWithString(
                xtype, -1, position + 1,
                -1, -1, -1, listBean.getMetaData());
        LogManager.logEvent(hostActivity, PAGE_NAME, eventId, papams2, papams3);
    }
    /**
     * Logs the abuse click from the more menu for articles and videos, first field 1, one-based
     * position.
     */
    public void trackAbuseClick(int position) {
        if (!NumberUtils2.isValidIndex(position, videoList)) {
            return;
        }
        ListRelaVideoModel listBean = videoList.get(position);
        if (listBean == null) {
            return;
        }
        String eventId = "";
        if (contentType == 0) {
            eventId = "article_abuse_click";
        } else if (contentType == 1) {
            eventId = "vod_abuse_click";
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        String papams3 = LogFormatter.joinObjectsWithString(
                1, -1, position + 1,
                -1, -1, -1, listBean.getMetaData());
        LogManager.logEvent(hostActivity, PAGE_NAME, eventId, listBean.getUuid(), papams3);
    }

    /**
     * contentType 3 returns without logging. When the activity reports isTopShow, the event goes
     * to the half-page name with first field -1; otherwise to PAGE_NAME with 6.
     */
    public void trackShareClick(int position) {
        if (activity == null) {
            return;
        }
        if (!NumberUtils2.isValidIndex(position, videoList)) {
            return;
        }
        ListRelaVideoModel listBean = videoList.get(position);
        if (listBean == null) {
            return;
        }
        String eventId = "";
        if (contentType == 1) {
            eventId = "vod_share_btn_click";
        } else if (contentType == 0) {
            eventId = "article_share_btn";
        } else if (contentType == 2) {
            eventId = "topic_share_btn_click";
        } else if (contentType == 3) {
            return;
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        String papams3;
        String papams2 = listBean.getUuid();
        if (activity.isTopShow()) {
            papams3 = LogFormatter.joinObjectsWithString(
                    -1, -1, position + 1,
                    -1, -1, -1, listBean.getMetaData());
            LogManager.logEvent(hostActivity, "cmt_list_half_page", eventId, papams2, papams3);
        } else {
            papams3 = LogFormatter.joinObjectsWithString(
                    6, -1, position + 1,
                    -1, -1, -1, listBean.getMetaData());
            LogManager.logEvent(hostActivity, PAGE_NAME, eventId, papams2, papams3);
        }

    }

    /**
     * Reads the player's playingIndex, not the currentItem field, and returns null when that index
     * is out of range or its entry is null.
     */
    public AutoVideoItem getCurrentItem() {
        int currentPosition = videoPlayUtil.playingIndex;
        if (!NumberUtils2.isValidIndex(currentPosition, videoList)) {
            return null;
        }
        AutoVideoItem itemBean = videoList.get(currentPosition);
        if (itemBean == null) {
            return null;
        }
        return itemBean;
    }

    /**
     * Returns the player's source tag, or null when videoPlayUtil is unset. Report click, more
     * click and tag click events use it as metadata.
     */
    public String getPlayMetaData() {
        if (videoPlayUtil != null) {
            return videoPlayUtil.getSourceTag();
        }
        return null;
    }

    /**
     * Callbacks the adapter uses to log exposures and clicks. They reach the outer instance
     * through the static accessors below.
     */
    public AutoPlayAdapter.AutoPlayLogCallBack adapterListener = new AutoPlayAdapter.AutoPlayLogCallBack() {
        @Override
        public void onItemExposed(int position) {
            // Exposure is reported per adapter position without a bounds check; items with an
            // empty uuid are skipped.
            AutoVideoItem itemBean = videoList.get(position);
            if (TextUtils.isEmpty(itemBean.getUuid())) {
                return;
            }
            //如果去重列表存在跳过本次循环
            if (getReportedUuidsOf(AutoPlayPresenter2.this).contains(itemBean.getUuid())) {
                return;
            }
            // The uuid is recorded before the content type is checked, so even topic-comment items
            // (type 3), which log nothing, are marked as seen.
            getReportedUuidsOf(AutoPlayPresenter2.this).add(itemBean.getUuid());
            //1，连播页曝光
            String eventId, papams2 = null;
            String xtype;
            int type = contentType;
            // Only videos replace the default action code with CODE_VOD; it goes into the sixth
            // field of papams3.
            String actionCode = ActionCodes.CODE_DEFAULT;
            if (type == 1) {
                actionCode = ActionCodes.CODE_VOD;
                eventId = "vod_show";
                xtype = "7";
                papams2 = LogFormatter.joinObjects7(itemBean.getUuid(), -1, -1,
                        itemBean.getSourceType(), -1, -1, -1);
            } else if (type == 0) {
                // 文章曝光
                xtype = "7";
                papams2 = LogFormatter.joinObjects6(itemBean.getUuid(), -1, -1,
                        itemBean.getSourceType(), -1, -1);
                eventId = "article_show";
            } else if (type == 2) {
                // 专题曝光
                papams2 = LogFormatter.joinObjects3(itemBean.getUuid(), -1, itemBean.getSourceType());
                eventId = "topic_show";
                xtype = "7";
            } else if (type == 3) {
                return;
            } else {
                eventId = "";
                xtype = "";
            }
            if (TextUtils.isEmpty(eventId)) {
                return;
            }
            String papams3 = LogFormatter.joinObjectsWithString(
                    xtype, -1, position + 1,
                    -1, -1,
                    actionCode, itemBean.getMetaData());
            LogManager.logEvent(getHostActivity(AutoPlayPresenter2.this), PAGE_NAME, eventId, papams2, papams3);
            // 2，连播页相关文章/视频/活动/专题 曝光
            if (TextUtils.isEmpty(itemBean.getSourceName())) {
                return;
            }
            if (itemBean.getDataType() == 0) {
                papams2 = LogFormatter.joinObjects6(itemBean.getSourceUuid(), -1,
                        -1, -1, itemBean.getUuid(),
                        -1);
                eventId = "article_show";
            } else if (itemBean.getDataType() == 1) {
                papams2 = LogFormatter.joinObjects7(itemBean.getSourceUuid(), -1, -1,
                        -1, itemBean.getUuid(), -1, -1);
                eventId = "vod_show";
            } else if (itemBean.getDataType() == 2) {
                papams2 = LogFormatter.joinObjects3(itemBean.getSourceUuid(), -1, -1);
                eventId = "mda_show";
            } else if (itemBean.getDataType() == 3) {
                papams2 = LogFormatter.joinObjects4(itemBean.getSourceUuid(), itemBean.getUuid(), 0,
                        -1);
                eventId = "subj_show";
            } else {
                return;
            }
            if (TextUtils.isEmpty(eventId)) {
                return;
            }
            // Related-source events use first field 4, unlike the xtype "7" of the main exposure.
            papams3 = LogFormatter.joinObjectsWithString(4, -1,
                    position + 1, -1, -1,
                    -1, itemBean.getMetaData());
            LogManager.logEvent(getHostActivity(AutoPlayPresenter2.this), PAGE_NAME, eventId, papams2, papams3);
        }

        @Override
        public void onMoreClick(String uuid, int position) {
            // Logs a generic more click with "-1" in place of a uuid; the uuid argument is unused
            // here.
            String papams3 = LogFormatter.joinObjectsWithString(6, -1, position + 1,
                    -1, -1,
                    -1, getPlayMetaData());
            LogManager.logEvent(getHostActivity(AutoPlayPresenter2.this), PAGE_NAME, "more_click", "-1", papams3);
        }

        // Logs a tap on the related-source name, with the same dataType-to-event mapping as the
        // second exposure in onItemExposed. An unknown dataType logs nothing.
        @Override
        public void onNameClick(int position) {
            if (!NumberUtils2.isValidIndex(position, videoList)) {
                return;
            }
            ListRelaVideoModel listBean = videoList.get(position);
            if (listBean == null) {
                return;
            }

            String eventId;
            String papams2;
            String papams3 = LogFormatter.joinObjectsWithString(
                    4, -1, position + 1,
                    -1, -1, -1, listBean.getMetaData());
            if (listBean.getDataType() == 2) {
                eventId = "mda_click";
                papams2 = LogFormatter.joinObjects3(listBean.getSourceUuid(), -1, -1);
            } else if (listBean.getDataType() == 3) {
                eventId = "subj_click";
                papams2 = LogFormatter.joinObjects4(listBean.getSourceUuid(), listBean.getUuid(), 0,
                        -1);
            } else if (listBean.getDataType() == 0) {
                eventId = "article_click";
                papams2 = LogFormatter.joinObjects6(listBean.getSourceUuid(), -1, -1,
                        -1, listBean.getUuid(), -1);
            } else if (listBean.getDataType() == 1) {
                eventId = "vod_click";
                papams2 = LogFormatter.joinObjects7(
                        listBean.getSourceUuid(), -1, -1,
                        -1, listBean.getUuid(), -1, -1);
            } else {
                return;
            }

            LogManager.logEvent(getHostActivity(AutoPlayPresenter2.this), PAGE_NAME, eventId, papams2, papams3);
        }

        // Logs the half-page close event with all six fields set to -1, through deprecatedNoopA.
        @Override
        public void onRefresh() {
            String papams3;
            papams3 = LogManager.joinSixDefault(
                    -1, -1, -1,
                    -1, -1, -1);
            LogManager.deprecatedNoopA(getHostActivity(AutoPlayPresenter2.this),
                    "cmt_list_half_page", "close_cmt_list_half_page", "-1", papams3);
        }

        // Builds both payloads first, then logs only for articles and videos; other content types
        // drop them.
        @Override
        public void onTagClick(String uuid, String name, int tagType, int position) {
            String papams2 = LogFormatter.joinObjects3(uuid, name, tagType);
            String papams3 = LogFormatter.joinObjectsWithString(
                    5, -1, position + 1,
                    -1, -1, -1, getPlayMetaData());
            String eventId = "";
            if (contentType == 0) {
                eventId = "article_tag_click";
            } else if (contentType == 1) {
                eventId = "vod_tag_click";
            } else {
                eventId = "";
            }
            if (TextUtils.isEmpty(eventId)) {
                return;
            }

            LogManager.deprecatedNoopA(getHostActivity(AutoPlayPresenter2.this), PAGE_NAME, eventId, papams2, papams3);
        }
    };

    /**
     * Static accessors that let the anonymous classes above read private-looking state through a
     * plain reference to the presenter.
     */
    public static NewAutoPlayActivity getHostActivity(AutoPlayPresenter2 pre) {
        return pre.hostActivity;
    }

    /**
     * From here to refreshList, each method forwards straight to the strategy chosen in init, so
     * init must have run. What each does is decided by the strategy method in its body, for
     * example removeItem calls onLoadArticle.
     */
    public void removeItem(String uuid) {
        this.strategy.onLoadArticle(uuid);
    }

    public void bindItem(int position, String uuid, AutoVideoItem itemBean) {
        this.strategy.onCommentClick(position,uuid,itemBean);
    }

    public static NewAutoPlayActivity getActivity(AutoPlayPresenter2 pre) {
        return pre.activity;
    }

    public static List<String> getReportedUuidsOf(AutoPlayPresenter2 pre) {
        return pre.reportedUuids;
    }

    /**
     * Used by the more-menu listener to open the report dialog, which also stores reportPosition.
     */
    public static void openReportDialog(AutoPlayPresenter2 pre, String uuid, int position) {
        pre.showReportDialog(uuid, position);
    }

    public void notifyItemAdded(int sourceUuid) {
        strategy.onLoadRelated(sourceUuid);
    }

    public void notifyItemRemoved(int markFollowStatus) {
        strategy.onVideoChanged(markFollowStatus);
    }

    public void notifyItemRangeChanged(int markFollowStatusInList, int markFollowStatusInList1) {
        strategy.onProgress(markFollowStatusInList, markFollowStatusInList1);
    }

    public void notifyDataSetChanged() {
        strategy.onRetry();
    }

    public void notifyScroll(int newFVP, int newLVP) {
        strategy.onScroll(newFVP, newLVP);
    }

    public void notifyItemChanged(int currentIndex) {
        strategy.onItemClick(currentIndex);
    }

    public void addItem(AutoVideoItem autoVideoItem) {
        strategy.onShare(autoVideoItem);
    }

    public void clearItems() {
        strategy.onResume();
    }

    public void refreshItems() {
        strategy.onStart();
    }

    /**
     * Shows a short toast on the given activity, which can differ from the one this presenter
     * holds.
     */
    public void showToast(Activity activity, String s) {
        ToastUtils.showShortMessage(activity,s);
    }

    public void loadVideos(String uuid) {
        this.strategy.onAddVideoClick(uuid);
    }

    public void onItemSelected(int position) {
        strategy.onCollectClick(position);
    }

    public void updateItem(int position, AutoVideoItem item) {
        strategy.onLikeClick(position,item);
    }

    public void refreshList() {
        strategy.onPause();
    }

    public List<String> getReportedUuids() {
        return reportedUuids;
    }

    /**
     * Returns listLoader's listener for the player; needs init to have created listLoader.
     */
    public VideoPlayerCallbackAdapter getLoaderData() {
        return this.listLoader.getDanmuListener();
    }

    public List<AutoVideoItem> getVideoList() {
        return videoList;
    }

    /**
     * Page size and index both come from the activity's auto-load helper.
     */
    public int getPageSize() {
        return activity.getAutoLoadUtil().getPageSize();
    }

    public AutoPlayAdapter.AutoPlayLogCallBack getAdapterListener() {
        return adapterListener;
    }

    public int getCurrentPage() {
        return activity.getAutoLoadUtil().getPageIndex();
    }

    /**
     * Page index times page size, for example page 3 with size 20 gives 60; whether that counts
     * the current page depends on how the helper numbers pages.
     */
    public int getLoadedCount() {
        return getCurrentPage() * getPageSize();
    }
}
