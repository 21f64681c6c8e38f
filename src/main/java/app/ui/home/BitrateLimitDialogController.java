/*
 * Checks login and membership before a bitrate switch or before playback, and shows a purchase
 * dialog when access is missing. checkBitrate and checkPlayPermission read the session and the
 * host activity's video data. They then either allow the action, ask the login controller to
 * prompt, or lazily create one of four reusable dialogs and pass it to showBuyBitrateDialog or
 * showBuyVodDialog together with one of the four text sets built in the constructor. Those two
 * methods log an impression, fill the dialog according to the pay presenter's page type, wire its
 * buttons to the static click handlers and pause the rotation listener. The dismiss handlers
 * resume that listener unless a VIP pay view is showing.
 */
package app.ui.home;

import android.content.DialogInterface;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.viewcontroller.VideoLoginController;

import ad.reward.CommonDialog;

import app.account.VodPayPresenter;
import app.analytics.VipLogger;
import app.dialog2.VipBenefitsDialog;
import app.dialog2.YearVipBenefitsDialog;
import app.util5.ClickThrottle;
import app.util5.ScreenRotateUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bound to one playback activity. All session, video and logging state is read through that
 * activity at call time, so results follow whatever video and episode it currently holds.
 */
public final class BitrateLimitDialogController {
    /**
     * Text for the content-level dialog when the video needs a year VIP (cacheType 3 in
     * checkPlayPermission).
     */
    @NotNull
    public final LimitTipsInfo contentYearTips;
    /**
     * Text for the bitrate dialog when the chosen bitrate has use type 3.
     */
    @NotNull
    public final LimitTipsInfo vodYearTips;
    /**
     * Text for the content-level dialog when the video needs a VIP (cacheType 2 in
     * checkPlayPermission).
     */
    @NotNull
    public final LimitTipsInfo contentVipTips;
    /**
     * Text for the bitrate dialog when the chosen bitrate has use type 2.
     */
    @NotNull
    public final LimitTipsInfo vodVipTips;
    /**
     * Created on first need by checkPlayPermission and then reused. Each show rebinds its buttons
     * and dismiss listener.
     */
    @Nullable
    public VipBenefitsDialog ticketDialog;
    @Nullable
    public YearVipBenefitsDialog yearDialog;
    /**
     * Bitrate-check counterparts of the two dialogs above. They are kept apart so the bitrate and
     * content flows never share a dialog instance.
     */
    @Nullable
    public VipBenefitsDialog bitrateTicketDialog;
    @Nullable
    public YearVipBenefitsDialog bitrateYearDialog;
    /**
     * Source of the login controller, pay presenter, log, video view and rotation helper. Each of
     * these may be null, and every method here stops early when one it needs is missing.
     */
    @NotNull
    public final BaseVideoPlayActivity activity;

    @NotNull
    public final BaseVideoPlayActivity getActivity() {
        return this.activity;
    }

    public BitrateLimitDialogController(@NotNull BaseVideoPlayActivity baseVideoPlayActivity) {
        this.activity = baseVideoPlayActivity;
        // Resolves all strings once, so the activity's resources must be usable at construction.
        // Every set uses the same resource for both titles, the literal below as ticketBuyNo and
        // the cancel string as vipBuyNo.
        String string = this.activity.getString(R.string.vod_dialog_vod_vip_limit_bitrate_permission_tips);
        String string2 = this.activity.getString(R.string.player_trial_action_buy_vip);
        String string3 = this.activity.getString(R.string.vod_dialog_vod_vip_limit_bitrate_permission_tips);
        String cancel1 = this.activity.getString(R.string.cancel);
        String buyVip1 = this.activity.getString(R.string.player_trial_action_buy_vip);
        // Arguments map in constructor order: ticketBuyTitle, ticketBuyNo, ticketBuyYes,
        // vipBuyTitle, vipBuyNo, vipBuyYes.
        this.vodVipTips = new LimitTipsInfo(string, "购买本剧", string2, string3, cancel1, buyVip1);
        String string4 = this.activity.getString(R.string.vod_dialog_year_vip_limit_bitrate_permission_tips);
        String string5 = this.activity.getString(R.string.vod_year_vip);
        String string6 = this.activity.getString(R.string.vod_dialog_year_vip_limit_bitrate_permission_tips);
        String cancel2 = this.activity.getString(R.string.cancel);
        String buyYearVip2 = this.activity.getString(R.string.player_trial_action_buy_year_vip_tips);
        this.vodYearTips = new LimitTipsInfo(string4, "购买本剧", string5, string6, cancel2, buyYearVip2);
        String string7 = this.activity.getString(R.string.vod_dialog_vod_vip_limit_content_permission_tips);
        String string8 = this.activity.getString(R.string.player_trial_action_buy_vip);
        String string9 = this.activity.getString(R.string.vod_dialog_vod_vip_limit_content_permission_tips);
        String cancel3 = this.activity.getString(R.string.cancel);
        String buyVip3 = this.activity.getString(R.string.player_trial_action_buy_vip);
        this.contentVipTips = new LimitTipsInfo(string7, "购买本剧", string8, string9, cancel3, buyVip3);
        String string10 = this.activity.getString(R.string.vod_dialog_year_vip_limit_content_permission_tips);
        String string11 = this.activity.getString(R.string.vod_year_vip);
        String string12 = this.activity.getString(R.string.vod_dialog_year_vip_limit_content_permission_tips);
        String cancel4 = this.activity.getString(R.string.cancel);
        String buyYearVip4 = this.activity.getString(R.string.player_trial_action_buy_year_vip_tips);
        this.contentYearTips = new LimitTipsInfo(string10, "购买本剧", string11, string12, cancel4, buyYearVip4);
    }

    /**
     * Returns true when the switch has been intercepted (a login prompt or a purchase dialog) or
     * when no model is given. Returns false to let the switch go ahead. The index i is only passed
     * on to showBuyBitrateDialog.
     */
    public final boolean checkBitrate(int i, @Nullable MddBitrateModel mddBitrateModel) {
        if (mddBitrateModel == null) {
            return true;
        }
        // Logged-out users hitting use type 1, 2 or 3 get a prompt text per type and true. This
        // holds even when no login controller exists, in which case nothing is shown. Any other
        // use type falls through to the pay checks.
        if (!UserSession.isLoggedIn()) {
            if (mddBitrateModel.getUseType() == 1) {
                VideoLoginController videoLoginController = this.activity.videoLoginController;
                if (videoLoginController != null) {
                    videoLoginController.toLogin("该清晰度为登录用户专属，请先登录");
                }
                return true;
            } else if (mddBitrateModel.getUseType() == 2) {
                VideoLoginController videoLoginController2 = this.activity.videoLoginController;
                if (videoLoginController2 != null) {
                    videoLoginController2.toLogin("该清晰度为VIP用户专属，请先登录");
                }
                return true;
            } else if (mddBitrateModel.getUseType() == 3) {
                VideoLoginController videoLoginController3 = this.activity.videoLoginController;
                if (videoLoginController3 != null) {
                    videoLoginController3.toLogin("该清晰度为星辉用户专属，请先登录");
                }
                return true;
            }
        }
        // Without a pay presenter, video id or video data the method cannot decide, so it returns
        // false and lets the switch proceed.
        VodPayPresenter vodPayPresenter = this.activity.buyVodController;
        if (vodPayPresenter == null) {
            return false;
        }
        BaseVideoPlayActivity baseVideoPlayActivity = this.activity;
        String vodUuid = baseVideoPlayActivity.getVodUuid();
        if (vodUuid == null) {
            return false;
        }
        VodDetailData vodData = baseVideoPlayActivity.getVodData();
        if (vodData == null) {
            return false;
        }
        // A retry count of exactly 1 skips the dialog. Example: use type 2, retry count 0, not a
        // VOD VIP, and canPayWith false for the playing episode gives a lazily created
        // bitrateTicketDialog with vodVipTips, and the method returns true.
        if (mddBitrateModel.getUseType() == 2 && vodPayPresenter.getRetryCount() != 1 && !UserSession.isVodVip() && !VodPayPresenter.canPayWith(vodUuid, vodData.getPlayingEpisodeNum())) {
            if (this.bitrateTicketDialog == null) {
                this.bitrateTicketDialog = new VipBenefitsDialog(this.activity);
            }
            // The boolean result is ignored, so this branch returns true even when
            // showBuyBitrateDialog stops early and shows nothing.
            showBuyBitrateDialog(this.bitrateTicketDialog, vodVipTips, i, mddBitrateModel);
            return true;
        } else if (mddBitrateModel.getUseType() != 3 || vodPayPresenter.getRetryCount() == 1 || UserSession.isYearCardVip() || VodPayPresenter.canPayWith(vodUuid, vodData.getPlayingEpisodeNum())) {
            return false;
        } else {
            if (this.bitrateYearDialog == null) {
                this.bitrateYearDialog = new YearVipBenefitsDialog(this.activity);
            }
            showBuyBitrateDialog(this.bitrateYearDialog, vodYearTips, i, mddBitrateModel);
            return true;
        }
    }

    /**
     * The opposite sense from checkBitrate: true means playback may go on, and false means it is
     * blocked (a dialog may have been shown).
     */
    public final boolean checkPlayPermission() {
        BaseVideoPlayActivity baseVideoPlayActivity = this.activity;
        String vodUuid = baseVideoPlayActivity.getVodUuid();
        if (vodUuid == null) {
            return false;
        }
        VodDetailData vodData = baseVideoPlayActivity.getVodData();
        if (vodData == null) {
            return false;
        }
        // cacheType 1 is always allowed. Type 2 accepts a VOD VIP, an experience VIP or
        // canPayWith. Type 3 accepts only a year-card VIP or canPayWith. Any other value is
        // refused without a dialog.
        int i = vodData.cacheType;
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            if (UserSession.isVodVip() || VodPayPresenter.canPayWith(vodUuid, vodData.getPlayingEpisodeNum()) || UserSession.isExperienceVip()) {
                return true;
            }
            if (this.ticketDialog == null) {
                this.ticketDialog = new VipBenefitsDialog(this.activity);
            }
            // 13 and 34 are source codes passed through to the VipLogger show and click events.
            showBuyVodDialog(this.ticketDialog, contentVipTips, 13);
            return false;
        } else if (i != 3) {
            return false;
        } else {
            if (UserSession.isYearCardVip() || VodPayPresenter.canPayWith(vodUuid, vodData.getPlayingEpisodeNum())) {
                return true;
            }
            if (this.yearDialog == null) {
                this.yearDialog = new YearVipBenefitsDialog(this.activity);
            }
            showBuyVodDialog(this.yearDialog, contentYearTips, 34);
            return false;
        }
    }

    /**
     * Returns false before logging or showing anything if any of the six activity dependencies is
     * null. Otherwise it shows the dialog and returns true.
     */
    public final boolean showBuyBitrateDialog(CommonDialog commonDialog, LimitTipsInfo limitTipsInfo, int i, MddBitrateModel mddBitrateModel) {
        VodPayPresenter vodPayPresenter = this.activity.buyVodController;
        if (vodPayPresenter == null) {
            return false;
        }
        BaseVideoPlayActivity baseVideoPlayActivity = this.activity;
        String vodUuid = baseVideoPlayActivity.getVodUuid();
        if (vodUuid == null) {
            return false;
        }
        VodDetailData vodData = this.activity.getVodData();
        if (vodData == null) {
            return false;
        }
        BaseVideoPlayActivity baseVideoPlayActivity2 = this.activity;
        VideoPlayActivityLog videoPlayActivityLog = baseVideoPlayActivity2.activityLog;
        if (videoPlayActivityLog == null) {
            return false;
        }
        MddVideoView videoView = baseVideoPlayActivity2.getVideoView();
        if (videoView == null) {
            return false;
        }
        ScreenRotateUtil screenRotateUtil = this.activity.screenNewRotateUtil;
        if (screenRotateUtil == null) {
            return false;
        }
        // Impression code: 31 for use type 3, else 22 for an experience VIP, else 13. The same
        // precedence is rebuilt in the click handlers so that show and click events carry matching
        // codes.
        if (mddBitrateModel.getUseType() == 3) {
            videoPlayActivityLog.reportVipBuyShow(vodUuid, this.activity.getVodType(), vodData.getPlayingEpisodeNum(), 31, videoView.getTryWatchTime());
        } else if (UserSession.isExperienceVip()) {
            videoPlayActivityLog.reportVipBuyShow(vodUuid, this.activity.getVodType(), vodData.getPlayingEpisodeNum(), 22, videoView.getTryWatchTime());
        } else {
            videoPlayActivityLog.reportVipBuyShow(vodUuid, this.activity.getVodType(), vodData.getPlayingEpisodeNum(), 13, videoView.getTryWatchTime());
        }
        if (commonDialog != null) {
            // The dialog is shown first and then filled, so title, message and listeners are set
            // on an already visible dialog.
            commonDialog.show();
        }
        // On page type 1 the negative button buys the episode through payRefresh, with the ticket
        // title and message. On any other page type it only dismisses, with the VIP title and
        // message.
        if (vodPayPresenter.getPageType() == 1) {
            if (commonDialog != null) {
                commonDialog.setTitle(limitTipsInfo.getTicketTitle());
            }
            if (commonDialog != null) {
                commonDialog.setMessage(limitTipsInfo.getTicketNo());
            }
            if (commonDialog != null) {
                // Listeners are reassigned on every show, so the lambdas capture the current
                // model, episode data and video view rather than those of an earlier call.
                commonDialog.setNo(view -> onBitrateBuyVodClick(commonDialog, mddBitrateModel, videoPlayActivityLog, vodUuid, this, vodData, videoView, vodPayPresenter, view));
            }
        } else {
            if (commonDialog != null) {
                commonDialog.setTitle(limitTipsInfo.getVipTitle());
            }
            if (commonDialog != null) {
                commonDialog.setMessage(limitTipsInfo.getVipNo());
            }
            if (commonDialog != null) {
                commonDialog.setNo(view -> onBitrateCancelClick(commonDialog, view));
            }
        }
        if (commonDialog != null) {
            // The positive button opens the VIP pay view on both page types.
            commonDialog.setOK(view -> onBitrateOpenVipClick(commonDialog, mddBitrateModel, videoPlayActivityLog, vodUuid, this, vodData, videoView, view));
        }
        if (commonDialog != null) {
            commonDialog.setOnDismissListener(dialogInterface -> onBitrateDialogDismiss(this, screenRotateUtil, dialogInterface));
        }
        // Rotation stays paused while the dialog is up. onBitrateDialogDismiss is the path that
        // can resume it.
        screenRotateUtil.pauseListener();
        return true;
    }

    @SensorsDataInstrumented
    public static final void onBitrateCancelClick(CommonDialog commonDialog, View view) {
        commonDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onBitrateBuyVodClick(CommonDialog commonDialog, MddBitrateModel mddBitrateModel, VideoPlayActivityLog videoPlayActivityLog, String str, BitrateLimitDialogController bitrateLimitDialogController, VodDetailData vodDetailData, MddVideoView mddVideoView, VodPayPresenter vodPayPresenter, View view) {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        // Starts at 13. An experience VIP gives 22, and use type 3 then overrides to 31. Example:
        // an experience VIP on a use-type-3 bitrate reports 31.
        int i = 13;
        if (UserSession.isExperienceVip()) {
            i = 22;
        }
        if (mddBitrateModel.getUseType() == 3) {
            i = 31;
        }
        videoPlayActivityLog.reportVipBuyClick(str, bitrateLimitDialogController.activity.getVodType(), vodDetailData.getPlayingEpisodeNum(), i, mddVideoView.getTryWatchTime());
        // Starts the per-episode purchase after the click is logged and the dialog is closed.
        vodPayPresenter.payRefresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onBitrateOpenVipClick(CommonDialog commonDialog, MddBitrateModel mddBitrateModel, VideoPlayActivityLog videoPlayActivityLog, String str, BitrateLimitDialogController bitrateLimitDialogController, VodDetailData vodDetailData, MddVideoView mddVideoView, View view) {
        // Records the click time; the dismiss listener consults the same key
        ClickThrottle.isActionAllowed("openVipBitrateTipsDialog_ok", 500L);
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        int i = 13;
        if (UserSession.isExperienceVip()) {
            i = 22;
        }
        if (mddBitrateModel.getUseType() == 3) {
            i = 31;
        }
        videoPlayActivityLog.reportVipBuyClick(str, bitrateLimitDialogController.activity.getVodType(), vodDetailData.getPlayingEpisodeNum(), i, mddVideoView.getTryWatchTime());
        // The pay source is read from the dialog after dismiss, and the pay view opened here is
        // what onBitrateDialogDismiss checks before resuming rotation.
        bitrateLimitDialogController.activity.showVipPayView(commonDialog.getPaySource());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs for any dismissal, whether from a button or not. The throttle call on the shared key
     * comes first and short-circuits, and rotation resumes only if it returns true and no VIP pay
     * view is showing.
     */
    public static final void onBitrateDialogDismiss(BitrateLimitDialogController bitrateLimitDialogController, ScreenRotateUtil screenRotateUtil, DialogInterface dialogInterface) {
        if (ClickThrottle.isActionAllowed("openVipBitrateTipsDialog_ok", 500L) && !bitrateLimitDialogController.activity.isShowVipPayView()) {
            screenRotateUtil.resume();
        }
    }

    /**
     * Same structure as showBuyBitrateDialog but returns nothing. It stops silently on a missing
     * dependency, and it logs both a cache-tips report and a VipLogger impression tagged with the
     * fixed page name and the caller's source code i.
     */
    public final void showBuyVodDialog(CommonDialog commonDialog, LimitTipsInfo limitTipsInfo, int i) {
        VodPayPresenter vodPayPresenter = this.activity.buyVodController;
        if (vodPayPresenter == null) {
            return;
        }
        BaseVideoPlayActivity baseVideoPlayActivity = this.activity;
        String vodUuid = baseVideoPlayActivity.getVodUuid();
        if (vodUuid == null) {
            return;
        }
        VodDetailData vodData = this.activity.getVodData();
        if (vodData == null) {
            return;
        }
        BaseVideoPlayActivity baseVideoPlayActivity2 = this.activity;
        VideoPlayActivityLog videoPlayActivityLog = baseVideoPlayActivity2.activityLog;
        if (videoPlayActivityLog == null) {
            return;
        }
        MddVideoView videoView = baseVideoPlayActivity2.getVideoView();
        if (videoView == null) {
            return;
        }
        BaseVideoPlayActivity baseVideoPlayActivity3 = this.activity;
        ScreenRotateUtil screenRotateUtil = baseVideoPlayActivity3.screenNewRotateUtil;
        if (screenRotateUtil == null) {
            return;
        }
        videoPlayActivityLog.reportCacheTips(vodUuid, baseVideoPlayActivity3.getVodType(), vodData.getPlayingEpisodeNum());
        VipLogger vipLogger = VipLogger.INSTANCE;
        BaseVideoPlayActivity baseVideoPlayActivity4 = this.activity;
        vipLogger.logVipBuyShow(baseVideoPlayActivity4, "drama_detail_page", vodUuid, baseVideoPlayActivity4.getVodType(), vodData.getPlayingEpisodeNum(), i, videoView.getTryWatchTime());
        if (commonDialog != null) {
            commonDialog.show();
        }
        // Same page-type split as the bitrate dialog. Here the buy and open handlers log through
        // VipLogger with the source code i instead of rebuilding a code from the model.
        if (vodPayPresenter.getPageType() == 1) {
            if (commonDialog != null) {
                commonDialog.setTitle(limitTipsInfo.getTicketTitle());
            }
            if (commonDialog != null) {
                commonDialog.setMessage(limitTipsInfo.getTicketNo());
            }
            if (commonDialog != null) {
                commonDialog.setNo(view -> onVodBuyVodClick(commonDialog, this, vodUuid, vodData, i, videoView, vodPayPresenter, view));
            }
        } else {
            if (commonDialog != null) {
                commonDialog.setTitle(limitTipsInfo.getVipTitle());
            }
            if (commonDialog != null) {
                commonDialog.setMessage(limitTipsInfo.getVipNo());
            }
            if (commonDialog != null) {
                commonDialog.setNo(view -> onVodCancelClick(commonDialog, view));
            }
        }
        if (commonDialog != null) {
            commonDialog.setOK(view -> onVodOpenVipClick(commonDialog, this, vodUuid, vodData, i, videoView, view));
        }
        if (commonDialog != null) {
            // Unlike the bitrate flow, this dismiss path has no throttle check; it depends only on
            // whether the VIP pay view is showing.
            commonDialog.setOnDismissListener(dialogInterface -> onVodDialogDismiss(this, screenRotateUtil, dialogInterface));
        }
        screenRotateUtil.pauseListener();
    }

    @SensorsDataInstrumented
    public static final void onVodCancelClick(CommonDialog commonDialog, View view) {
        commonDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onVodBuyVodClick(CommonDialog commonDialog, BitrateLimitDialogController bitrateLimitDialogController, String str, VodDetailData vodDetailData, int i, MddVideoView mddVideoView, VodPayPresenter vodPayPresenter, View view) {
        commonDialog.dismiss();
        VipLogger.INSTANCE.logVipBuyClick(bitrateLimitDialogController.activity, "drama_detail_page", str, bitrateLimitDialogController.activity.getVodType(), vodDetailData.getPlayingEpisodeNum(), i, mddVideoView.getTryWatchTime());
        // Same order as the bitrate buy handler: dismiss, log the click, then start the purchase.
        vodPayPresenter.payRefresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onVodOpenVipClick(CommonDialog commonDialog, BitrateLimitDialogController bitrateLimitDialogController, String str, VodDetailData vodDetailData, int i, MddVideoView mddVideoView, View view) {
        commonDialog.dismiss();
        VipLogger.INSTANCE.logVipBuyClick(bitrateLimitDialogController.activity, "drama_detail_page", str, bitrateLimitDialogController.activity.getVodType(), vodDetailData.getPlayingEpisodeNum(), i, mddVideoView.getTryWatchTime());
        // Opens the pay view with the dialog's own pay source, as the bitrate open handler does.
        bitrateLimitDialogController.activity.showVipPayView(commonDialog.getPaySource());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static final void onVodDialogDismiss(BitrateLimitDialogController bitrateLimitDialogController, ScreenRotateUtil screenRotateUtil, DialogInterface dialogInterface) {
        if (!bitrateLimitDialogController.activity.isShowVipPayView()) {
            screenRotateUtil.resume();
        }
    }

    /**
     * Immutable group of six dialog strings with value equality. The controller reads only the two
     * titles and the two No strings.
     */
    public static final class LimitTipsInfo {
        @NotNull
        public final String ticketBuyTitle;
        @NotNull
        public final String ticketBuyNo;
        @NotNull
        public final String ticketBuyYes;
        @NotNull
        public final String vipBuyTitle;
        @NotNull
        public final String vipBuyNo;
        @NotNull
        public final String vipBuyYes;

        /**
         * Each set bit in i keeps the source field instead of the matching argument: 1
         * ticketBuyTitle, 2 ticketBuyNo, 4 ticketBuyYes, 8 vipBuyTitle, 16 vipBuyNo, 32 vipBuyYes.
         * Example: i = 6 keeps ticketBuyNo and ticketBuyYes and takes the other four from the
         * arguments. obj is not read.
         */
        public static LimitTipsInfo copyWithDefaults(LimitTipsInfo limitTipsInfo, String ticketBuyTitle, String ticketBuyNo, String ticketBuyYes, String vipBuyTitle, String vipBuyNo, String vipBuyYes, int i, Object obj) {
            if ((i & 1) != 0) {
                ticketBuyTitle = limitTipsInfo.ticketBuyTitle;
            }
            if ((i & 2) != 0) {
                ticketBuyNo = limitTipsInfo.ticketBuyNo;
            }
            if ((i & 4) != 0) {
                ticketBuyYes = limitTipsInfo.ticketBuyYes;
            }
            if ((i & 8) != 0) {
                vipBuyTitle = limitTipsInfo.vipBuyTitle;
            }
            if ((i & 16) != 0) {
                vipBuyNo = limitTipsInfo.vipBuyNo;
            }
            if ((i & 32) != 0) {
                vipBuyYes = limitTipsInfo.vipBuyYes;
            }
            return limitTipsInfo.copy(ticketBuyTitle, ticketBuyNo, ticketBuyYes, vipBuyTitle, vipBuyNo, vipBuyYes);
        }

        /**
         * Positional accessors in constructor order, from component1 for ticketBuyTitle to
         * component6 for vipBuyYes.
         */
        @NotNull
        public final String component1() {
            return this.ticketBuyTitle;
        }

        @NotNull
        public final String component2() {
            return this.ticketBuyNo;
        }

        @NotNull
        public final String component3() {
            return this.ticketBuyYes;
        }

        @NotNull
        public final String component4() {
            return this.vipBuyTitle;
        }

        @NotNull
        public final String component5() {
            return this.vipBuyNo;
        }

        @NotNull
        public final String component6() {
            return this.vipBuyYes;
        }

        /**
         * Builds a new instance from all six given values and leaves this one unchanged.
         */
        @NotNull
        public final LimitTipsInfo copy(@NotNull String ticketBuyTitle, @NotNull String ticketBuyNo, @NotNull String ticketBuyYes, @NotNull String vipBuyTitle, @NotNull String vipBuyNo, @NotNull String vipBuyYes) {
            return new LimitTipsInfo(ticketBuyTitle, ticketBuyNo, ticketBuyYes, vipBuyTitle, vipBuyNo, vipBuyYes);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LimitTipsInfo)) {
                return false;
            }
            LimitTipsInfo limitTipsInfo = (LimitTipsInfo) obj;
            // Equal only when all six strings match. A null field would throw here, which the
            // NotNull constructor parameters are meant to rule out.
            if (!this.ticketBuyTitle.equals(limitTipsInfo.ticketBuyTitle) || !this.ticketBuyNo.equals(limitTipsInfo.ticketBuyNo) || !this.ticketBuyYes.equals(limitTipsInfo.ticketBuyYes) || !this.vipBuyTitle.equals(limitTipsInfo.vipBuyTitle) || !this.vipBuyNo.equals(limitTipsInfo.vipBuyNo) || !this.vipBuyYes.equals(limitTipsInfo.vipBuyYes)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the six field hashes in declaration order with multiplier 31, so equal
            // instances hash equally and swapping two field values usually changes the hash.
            return (((((((((this.ticketBuyTitle.hashCode() * 31) + this.ticketBuyNo.hashCode()) * 31) + this.ticketBuyYes.hashCode()) * 31) + this.vipBuyTitle.hashCode()) * 31) + this.vipBuyNo.hashCode()) * 31) + this.vipBuyYes.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "LimitTipsInfo(ticketBuyTitle=" + this.ticketBuyTitle + ", ticketBuyNo=" + this.ticketBuyNo + ", ticketBuyYes=" + this.ticketBuyYes + ", vipBuyTitle=" + this.vipBuyTitle + ", vipBuyNo=" + this.vipBuyNo + ", vipBuyYes=" + this.vipBuyYes + ')';
        }

        public LimitTipsInfo(@NotNull String ticketBuyTitle, @NotNull String ticketBuyNo, @NotNull String ticketBuyYes, @NotNull String vipBuyTitle, @NotNull String vipBuyNo, @NotNull String vipBuyYes) {
            this.ticketBuyTitle = ticketBuyTitle;
            this.ticketBuyNo = ticketBuyNo;
            this.ticketBuyYes = ticketBuyYes;
            this.vipBuyTitle = vipBuyTitle;
            this.vipBuyNo = vipBuyNo;
            this.vipBuyYes = vipBuyYes;
        }

        /**
         * ticketBuyTitle is used as the dialog title on page type 1.
         */
        @NotNull
        public final String getTicketTitle() {
            return this.ticketBuyTitle;
        }

        /**
         * Used as the dialog message on page type 1. In every set built by the controller it is
         * the fixed literal.
         */
        @NotNull
        public final String getTicketNo() {
            return this.ticketBuyNo;
        }

        @NotNull
        public final String getTicketYes() {
            return this.ticketBuyYes;
        }

        /**
         * vipBuyTitle is used as the dialog title on page types other than 1.
         */
        @NotNull
        public final String getVipTitle() {
            return this.vipBuyTitle;
        }

        /**
         * Used as the dialog message on page types other than 1. In every set built by the
         * controller it is the cancel string.
         */
        @NotNull
        public final String getVipNo() {
            return this.vipBuyNo;
        }

        @NotNull
        public final String getVipYes() {
            return this.vipBuyYes;
        }
    }
}
