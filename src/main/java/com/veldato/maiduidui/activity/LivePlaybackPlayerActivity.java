/*
 * Plays back a recorded live stream named by the vodUuid extra and shows its anchor. The flow runs
 * in this order: onCreate reads the id, initView wires the views and LiveData observers, and
 * initData requests the playback info. On success the anchor profile is fetched and the player
 * gets its URL. On a membership error, a VIP tips view is inflated on demand, and after a payment
 * event a handler retries the request a bounded number of times. Player callbacks drive sharing,
 * orientation unlocking and event logging, and the lifecycle methods pause, resume and stop the
 * player and drop any pending retries.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.LivePlayBackModel;
import com.veldato.maiduidui.http.model.LivePlaybackAnchorInfo;
import com.veldato.maiduidui.http.model.ShareVodResultModel;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.LivePlaybackParam;
import com.veldato.maiduidui.http.params.MemberProfileParam;
import com.veldato.maiduidui.http.params.ShareVodParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.view.LivePlaybackPlayerView;
import com.veldato.maiduidui.view.LiveVipTipsView;
import com.veldato.maiduidui.view.VipPayView;
import com.veldato.maiduidui.viewmodel.LivePlaybackViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;

import app.pay.PayManager;

import app.event2.LoginEvent;

import app.util5.SvgaImageCache;
import app.util5.DrawableUtils;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import app.callback.PlayerLogListener;

import app.common.ShareManager;

/**
 * Registers itself as the click listener for the close and follow buttons, so every tap on them
 * arrives in onClick below.
 */
public class LivePlaybackPlayerActivity extends BaseActivity {

    private String vodUuid;
    private LivePlaybackViewModel playbackViewModel;
    private MemberPageViewModel memberPageViewModel;
    private LinearLayout memberContainerLayout;
    private CircleImageView memberImageView;
    private TextView memberNameView;
    private TextView starValueView;
    private ImageView memberFollowBtn;
    private RelativeLayout topContainerLayout;
    private ImageView closeButton;
    private LivePlaybackPlayerView playbackPlayerView;
    private LiveVipTipsView liveVipTipsView;
    /**
     * Stays null until the first successful playback response, so onPlayStop, logFollow and
     * startPlayVideo each check it before use.
     */
    private LivePlayBackModel livePlayBackModel;
    /**
     * Set from the playback response before the anchor request is sent, so the anchor observer can
     * compare it with the viewer's id and the follow button has a target.
     */
    private String memberUuid;

    /**
     * The extra key "vodUuid" must match the key read in onCreate, or the activity requests
     * playback info with a null id.
     */
    public static void startIntent(Context context, String vodUuid) {
        Intent intent = new Intent(context, LivePlaybackPlayerActivity.class);
        intent.putExtra("vodUuid", vodUuid);
        context.startActivity(intent);
    }

    private Observer getLivePlaybackInfoObserver = new Observer<Resource<LivePlayBackModel>>() {
        @Override
        public void onChanged(Resource<LivePlayBackModel> resource) {
            // On success any VIP tips view is hidden first, so a retry that now succeeds removes
            // the paywall before playback starts.
            if (resource.status == Status.SUCCESS) {
                hideLiveVipTipsView();
                livePlayBackModel = resource.data;
                if (livePlayBackModel == null) return;
                // memberUuid is stored before the anchor request goes out, because
                // getLiveAnchorBaseInfoObserver compares against it when the response arrives.
                memberUuid = livePlayBackModel.getMemberUuid();
                MemberProfileParam memberProfileParam = new MemberProfileParam(memberUuid);
                memberPageViewModel.getLiveAnchorBaseInfo(memberProfileParam);
                startPlayVideo();
            } else if (resource.status == Status.ERROR) {
                LivePlaybackAnchorInfo livePlaybackAnchorInfo = null;
                // 10008 / 10009: the playback needs a (higher) VIP membership
                if (resource.index == 10008 ||
                        resource.index == 10009) {
                    // The error payload may still carry anchor details for the tips view; without
                    // it, null is passed and only the message is shown.
                    if (resource.data != null)
                        livePlaybackAnchorInfo = resource.data.getAnchorInfo();
                    showLiveVipTipsView(livePlaybackAnchorInfo, resource.message);
                    // Keeps the post-payment retry loop going: while retries remain, another
                    // refresh runs one second later. With the count at 3 after a payment,
                    // refreshes run at counts 2, 1 and 0, and the third error stops the loop.
                    if (subscribeRefreshCount > 0) {
                        handler.postDelayed(runnable, 1000);
                    }
                } else {
                    // Any other error only shows the server message; nothing is retried and the
                    // player is not started.
                    toastShort(LivePlaybackPlayerActivity.this, resource.message);
                }
            }
        }
    };

    private Observer getLiveAnchorBaseInfoObserver = new Observer<Resource<MemberInfoModel>>() {
        @Override
        public void onChanged(Resource<MemberInfoModel> resource) {
            if (resource.status == Status.SUCCESS) {
                MemberInfoModel model = resource.data;
                if (model == null) return;
                SvgaImageCache.getInstance().loadDefaultLogo(LivePlaybackPlayerActivity.this, memberImageView, model.getHeadimgurl());
                memberNameView.setText(model.getNickName());
                starValueView.setText(String.valueOf(model.getStarValue()));
                // 0未关注 1已关注
                if (model.getFollowType() == 0) {
                    // Hides the follow button when the stored "UUID" equals the anchor's id, so
                    // viewers never see a follow button on their own playback.
                    if (LegacySpUtil.getStringOrDefault("UUID", "").equals(memberUuid)) {
                        memberFollowBtn.setVisibility(View.GONE);
                    } else {
                        memberFollowBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    memberFollowBtn.setVisibility(View.GONE);
                }
            }
        }
    };

    public Observer followMemberObserver = new Observer<Resource<FollowStatusModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowStatusModel> resource) {
            // Loading shows a dialog, and every later status hides it before the result is
            // handled, so the dialog cannot outlive the request.
            if (resource.status == Status.LOADING) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
                if (resource.status == Status.SUCCESS) {
                    FollowStatusModel model = resource.data;
                    if (model == null) return;
                    int followType = model.getFollowType();
                    // 0未关注 1已关注
                    if (followType == 0) {
                        memberFollowBtn.setVisibility(View.VISIBLE);
                    } else {
                        memberFollowBtn.setVisibility(View.GONE);
                        toastShort(LivePlaybackPlayerActivity.this, getString(R.string.follow_success_tips));
                    }
                    // 关注/取消关注日志
                    logFollow(followType);
                } else if (resource.status == Status.ERROR) {
                    toastShort(LivePlaybackPlayerActivity.this, resource.message);
                }
            }
        }
    };

    private Observer shareLivePlaybackObserver = new Observer<Resource<ShareVodResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ShareVodResultModel> resource) {
            Status status = resource.status;
        }
    };

    /**
     * Bridges the VIP tips view to this activity: closing the tips finishes the activity, and the
     * interceptors return false, which leaves VIP opening and login to the view itself.
     */
    private final LiveVipTipsView.LiveVipTipsCallback onLiveVipTipsCallback = new LiveVipTipsView.LiveVipTipsCallback() {
        @Override
        public void onCloseBtnClick() {
            LivePlaybackPlayerActivity.this.finish();
        }

        @Override
        public boolean interceptOpenVip() {
            return false;
        }

        @Override
        public boolean interceptLogin() {
            return false;
        }

        @Override
        public PayManager getMddPayController2() {
            return null;
        }

        @Override
        public void bindPayView(VipPayView payView) {

        }

        @Override
        public void onPayViewShown() {

        }

        @Override
        public void onPayViewHidden() {
        }

        @Override
        public void onPayEvent(int payType, int result) {
            // A result of 1 starts the refresh loop with three attempts and runs the first one at
            // once instead of waiting a second.
            if (result == 1) {
                subscribeRefreshCount = 3;
                handler.post(runnable);
            }
        }

        @Override
        public void onPaySucceeded() {
            // After a successful payment the tips are hidden and playback info is requested again,
            // which reaches startPlayVideo through the playback observer.
            hideLiveVipTipsView();
            initData();
        }
    };

    private PlayerLogListener onLivePlaybackPlayerViewCallback = new PlayerLogListener() {
        @Override
        public void onPlayStop() {
            // Offers sharing when playback stops, but only once a playback model has loaded,
            // because the share data comes from it.
            if (livePlayBackModel != null) {
                sharePlaybackVideo(livePlayBackModel);
            }
        }

        @Override
        public void onPlayStart() {
            // Unlocks orientation once playback starts, so the user can rotate into landscape.
            DisplayUtils.setAutoOrientation(LivePlaybackPlayerActivity.this);
        }

        @Override
        public void onVideoPlayerLog(int event, String logParame) {
            // Event 2014 is logged as video_loading with content "vodUuid,0,params". For example,
            // vod "v1" with params "p" gives "v1,0,p".
            if (event == 2014) {
                //上报loading
                StringBuilder sb = new StringBuilder();
                sb.append(vodUuid)
                        .append(",")
                        .append("0")
                        .append(",")
                        .append(logParame);
                LogManager.logEvent(context, "live_playback_page", "video_loading", sb.toString(), LogFormatter.emptyLogRecord(), null);
            } else {
                // Every other player event goes to video_play_stat with the fields in a different
                // order: "0,vodUuid,-1,params". For example, "v1" and "p" give "0,v1,-1,p".
                StringBuilder sb = new StringBuilder();
                sb.append("0")
                        .append(",")
                        .append(vodUuid)
                        .append(",")
                        .append("-1")
                        .append(",")
                        .append(logParame);
                LogManager.logEvent(context, "live_playback_page", "video_play_stat", sb.toString(), LogFormatter.emptyLogRecord(), null);
            }
        }
    };

    /**
     * Remaining automatic refreshes after a payment. It is decremented before each refresh and
     * checked in the playback error branch.
     */
    private int subscribeRefreshCount = 0;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //更新VIP tips展示数据
            --subscribeRefreshCount;
            // Reuses the login-event handler, so a retry also refreshes a visible tips view's
            // login state before it requests the playback info again.
            LoginEvent(null);
        }
    };

    @Override
    public int getDefLocalNightModel() {
        return 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback_player);
        vodUuid = getIntent().getStringExtra("vodUuid");
        initView();
        initData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // In portrait the window leaves fullscreen and the top bar gets a 30dp top margin;
            // landscape uses fullscreen and 15dp.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topContainerLayout.getLayoutParams();
            lp.setMargins(0, DisplayUtils.dpToPxCompat(this, 30), 0, 0);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topContainerLayout.getLayoutParams();
            lp.setMargins(0, DisplayUtils.dpToPxCompat(this, 15), 0, 0);
        }
    }

    private void initView() {
        // The screen is kept on for the whole time this activity shows video.
        keepScreenOn(true);
        // Observers are attached before initData runs in onCreate, so the first playback response
        // is delivered to getLivePlaybackInfoObserver.
        playbackViewModel = ViewModelProviders.of(this).get(LivePlaybackViewModel.class);
        playbackViewModel.getLivePlaybackInfoResults().observe(this, getLivePlaybackInfoObserver);
        playbackViewModel.shareLivePlaybackResults().observe(this, shareLivePlaybackObserver);
        memberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        memberPageViewModel.getLiveAnchorBaseInfoResult().observe(this, getLiveAnchorBaseInfoObserver);
        memberPageViewModel.followMemberResult().observe(this, followMemberObserver);

        closeButton = (ImageView) findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        topContainerLayout = (RelativeLayout) findViewById(R.id.top_container_layout);
        memberContainerLayout = (LinearLayout) findViewById(R.id.member_container_layout);
        memberImageView = (CircleImageView) findViewById(R.id.member_imageview);
        memberNameView = (TextView) findViewById(R.id.member_name_view);
        starValueView = (TextView) findViewById(R.id.star_value_view);
        memberFollowBtn = (ImageView) findViewById(R.id.member_follow_button);
        memberFollowBtn.setOnClickListener(this);

        playbackPlayerView = (LivePlaybackPlayerView) findViewById(R.id.live_playback_player_view);
        playbackPlayerView.setOnLivePlaybackPlayerViewCallback(onLivePlaybackPlayerViewCallback);

        // The member bar background is a translucent black rounded rectangle (radius 60, stroke
        // width 0), so the stroke color has no visible effect.
        int stokeWidth = 0;
        int cornerRadius = 60;
        int strokeColor = Color.parseColor("#66000000");
        int solidColor = Color.parseColor("#66000000");
        GradientDrawable drawable = DrawableUtils.strokedRoundedColored
                (
                        this,
                        strokeColor,
                        solidColor,
                        stokeWidth,
                        cornerRadius
                );
        DrawableUtils.applyBackground(memberContainerLayout, drawable);
    }

    private void initData() {
        // Every playback request, whether first load, retry, login or payment, goes through here
        // with the same vodUuid.
        LivePlaybackParam param = new LivePlaybackParam(vodUuid);
        playbackViewModel.getLivePlaybackInfo(param);
    }

    private void logFollow(int followType) {
        // "-1" stands in for the live id when no playback model has loaded yet, so the log content
        // always has three fields.
        String mLiveUuid = livePlayBackModel != null ? livePlayBackModel.getLiveUuid() : "-1";
        String logContent = LogFormatter.joinObjects3(mLiveUuid, memberUuid, vodUuid);
        String logRecord = LogFormatter.emptyLogRecord();
        // A followType above 0 counts as following; 0 is logged as unfollowing.
        if (followType > 0) {
            LogManager.logEvent(context, "live_playback_page", "follow_anchor", logContent, logRecord);
        } else {
            LogManager.logEvent(context, "live_playback_page", "quit_follow_anchor", logContent, logRecord);
        }
    }

    /**
     * Also called directly, with a null event, by the retry runnable, so it must not read the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        // Only a tips view that is already visible is re-shown and refreshed; a hidden or
        // never-inflated one stays as it is.
        if (null != liveVipTipsView && liveVipTipsView.getVisibility() == View.VISIBLE) {
            liveVipTipsView.show();
            liveVipTipsView.refreshLoginState();
        }
        initData();
    }

    /**
     * Builds the share payload from the playback model's share fields, and uses its title both as
     * the video share title and as the name and description.
     */
    private void sharePlaybackVideo(final LivePlayBackModel model) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setInnerShareContentType(0);
        shareInfo.setInnerShareContentUuid(model.getUuid());
        shareInfo.setIcon(model.getShareImage());
        shareInfo.setSubTitle(model.getShareSubTitle());
        shareInfo.setDescription(model.getShareTitle());
        shareInfo.setTitle(model.getShareTitle());
        shareInfo.setName(model.getShareTitle());
        shareInfo.setShareURL(model.getShareUrl());
        shareInfo.setVideoShareTitle(model.getTitle());
        shareInfo.setMiniShareInfo(model.getMiniShareInfo());

        ShareManager.getInstance().shareWithCallback(this, shareInfo, new ShareManager.ShareCallback() {
            @Override
            public void onShareResult(@NonNull ShareResult result) {
                int resultCode = result.getResultCode();
                // A result code of 0 reports the share to the server under the playback's uuid.
                if (resultCode == 0) {
                    playbackViewModel.shareLivePlayback(new ShareVodParam(model.getUuid(), "0"));
                    result.getSharePlatformType();
                } else if (resultCode == 1) {
                    result.getSharePlatformType();
                }
            }
        });
    }

    private void startPlayVideo() {
        // Returns without doing anything before the playback info has loaded.
        if (livePlayBackModel == null) return;
        // The fullscreen button is shown only when the live video type is 1.
        playbackPlayerView.setFullscreenButtonVisiable(livePlayBackModel.getLiveVideoType() == 1);
        playbackPlayerView.setPlayUrl(livePlayBackModel.getVodSactionOriUrl());
    }

    private void showLiveVipTipsView(LivePlaybackAnchorInfo anchorInfo, String message) {
        // The ViewStub is inflated only on the first call, and the view and its callback are kept
        // for reuse. Inflating twice would fail because the stub has already been replaced.
        if (null == liveVipTipsView) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.live_vip_tips_viewstub);
            View view = viewStub.inflate();
            liveVipTipsView = view.findViewById(R.id.live_vip_tips_view);
            liveVipTipsView.setOnLiveVipTipsCallback(onLiveVipTipsCallback);
        }
        // show is called on every call, so a tips view hidden by an earlier success appears again
        // on a later membership error.
        liveVipTipsView.show();
        liveVipTipsView.bindAnchor(anchorInfo, message);
    }

    private void hideLiveVipTipsView() {
        // Only hides the view and keeps it, so later calls to showLiveVipTipsView reuse the same
        // inflated view.
        if (null != liveVipTipsView) {
            liveVipTipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // If the tips view closes an open pay view, the back press is used up and the activity
        // stays.
        if (liveVipTipsView != null && liveVipTipsView.closeVipPay())
            return;

        // In landscape, back first returns to auto orientation instead of leaving; only a back
        // press in portrait finishes the activity.
        if (DisplayUtils.isPortrait(this)) {
            super.onBackPressed();
        } else {
            DisplayUtils.setAutoOrientation(this);
        }

    }

    @Override
    public String getLogPageName() {
        return "live_playback_page";
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.close_button) {
            finish();
        } else if (vId == R.id.member_follow_button) {
            // The follow request is sent only after the playback response has supplied an anchor
            // id; taps before that do nothing.
            if (!TextUtils.isEmpty(memberUuid)) {
                FollowMemberParam param = new FollowMemberParam();
                param.setMemberUuid(memberUuid);
                memberPageViewModel.followMember(param);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped on destroy, and pending retries are removed so the runnable cannot
        // call initData on a destroyed activity.
        if (playbackPlayerView != null) {
            playbackPlayerView.stopPlayback();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            // The handler field is null after destroy, which the null check above relies on if
            // onDestroy runs more than once.
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playbackPlayerView != null) {
            // Each resume restarts playback and calls pauseVipPay on any inflated tips view.
            playbackPlayerView.resumePlayback();
        }
        if (liveVipTipsView != null) {
            liveVipTipsView.pauseVipPay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground and resumes in onResume.
        if (playbackPlayerView != null) {
            playbackPlayerView.pausePlayback();
        }
    }
}
