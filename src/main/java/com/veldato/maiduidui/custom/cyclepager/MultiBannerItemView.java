/*
 * A carousel banner item view that shows a cover image and, when the banner's media type is 1 and
 * auto play is allowed, plays its video through a player taken from PlayerPool onto a player
 * surface inflated on first use. bind stores the model and loads the cover. playVod then sets up
 * render mode, buffering, mute and proxy caching, starts playback and installs playerListener as
 * the callback. The listener reacts to player state codes: it hides or restores the cover, replays
 * or stops, notifies the PlaybackController, or runs the loop task, which calls playVod again. The
 * player surface, the title background and the appointment button all come from ViewStubs inflated
 * at most once, so code that touches them first checks for null or for the stub's parent.
 */
package com.veldato.maiduidui.custom.cyclepager;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import banner.MultiBannerCallback;
import app.callback2.VideoPlayerListenerAdapter;
import app.common.CacheManager;
import app.common.ProxyCacheManager;
import app.common.DebugLog2;
import ad.reward.PlaybackController;
import app.event.PipEvent;
import app.playback.PlayerPool;
import plugins.PluginRegistry;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.log.MinuteBitDownloadLogger;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.player.AbstractMediaPlayer;
import com.veldato.maiduidui.player.MDDPlayerDisplayer;
import com.veldato.maiduidui.player.MDDPlayerOptions;
import com.veldato.maiduidui.player.MddVodPlayerConfig;
import com.veldato.maiduidui.player.MddVodPlayerImpl;
import com.veldato.maiduidui.player.widget.MddCloudVideoView;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.player.tx.TXCloudVideoViewImpl;
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper;
import com.veldato.maiduidui.view.ListVodIconAnimView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import tv.danmaku.ijk.media.player.listener.IjkAllNativeLogListener;

public class MultiBannerItemView extends BaseBannerItemView implements View.OnClickListener {
    /**
     * Receives item clicks and appointment clicks; while it is null, clicks are only tracked.
     */
    public MultiBannerCallback multiBannerCallback;
    /**
     * Set by bind and passed back to the callback on item and appointment clicks.
     */
    public int position;
    public MultiBannerModel model;
    /**
     * Built from PlayerPool's simple class name; enableNativeLog uses it as the debug tag for
     * native player logs.
     */
    public final String logTag = "MultiBannerView-" + PlayerPool.class.getSimpleName();
    /**
     * Set by setLoopPlay. When it is non-null, it is run on state 5 if isNearEnd holds, so the
     * same banner video starts again through playVod.
     */
    public LoopPlayTask loopTask = null;
    /**
     * 是否能播放点播视频标志位
     */
    public boolean canAutoPlayVod = false;

    /**
     * 是否需要使用新的圆角配置
     */
    public boolean changeNoneRadioStyle = false;

    /**
     * 点播起始位置
     */
    public int startPosition = -1;
    /**
     * Paired with startPosition: playVod resets both to -1, and syncProgress fills them once per
     * play from getProgressMs and getDuration.
     */
    public int endPosition = -1;
    public static long lastTapTime;
    /**
     * Gets stop2, pause2 and start4 calls as playback begins, ends or fails; clearListener sets it
     * to null.
     */
    public PlaybackController bannerParentView;
    public MuteController muteController;
    public String vodFlagUrl;
    public boolean shortVodProxy;
    /**
     * Chooses the render mode in playVod: true resets it, false forces fill.
     */
    public boolean autoStart = true;
    public boolean canShowMute = false;
    public boolean canShowPlayBtn = false;
    /**
     * Non-null only while a video is bound. playVod assigns it; releasePlayer, stopAndShowCover
     * and clearPlayerRef set it back to null.
     */
    public MddVideoPlayer player;
    /**
     * Created once by createPlayer from one of the two player stubs, and kept for every later
     * play.
     */
    public MDDPlayerDisplayer playerDisplayer;
    public ListGifImageView gifImage;
    public ImageView vodFlagView;
    public ImageView muteImage;
    public ListVodIconAnimView vodIconAnimView;
    public QMUIRelativeLayout contentLayout;
    public ViewStub playerStub;
    public ViewStub txPlayerStub;
    public ViewStub foregroundTitleStub;
    public View bgView1;
    public View bgView2;
    public View foregroundTitleView;
    public AppCompatTextView titleText;
    public AppCompatImageView flagImage;
    public AppCompatImageView flagLivingImage;
    public ViewStub appointmentStub;
    public View appointmentView;
    public AppCompatImageView appointmentIcon;
    public AppCompatTextView appointmentText;
    /** Whether the last bound banner shows the appointment button. */
    public boolean hasAppointment;

    /**
     * One listener instance serves every play of this view, so errorCount carries over between
     * plays until onPlayBegin or a stall trigger resets it.
     */
    public final VideoPlayerListenerAdapter playerListener = new VideoPlayerListenerAdapter() {
        // Counts progress and pts mismatches reported by checkProgressStall; a non-zero count
        // makes the state -1/7 branch release the player and clear the pool.
        private int errorCount = 0;

        @Override
        public String onMddProxyUrlPreCreate(String url) {
            // With proxying off, null is returned instead of the url.
            if (!shortVodProxy) {
                return null;
            }
            // The first play of a url (count 0) caches it. Later plays clear and mark it, e.g. a
            // count of 2 takes the else branch.
            int urlCount = ProxyCacheManager.Companion.get().getPlayCount(url);
            if (urlCount == 0) {
                CacheManager.cacheUrl(url);
            } else {
                CacheManager.clearUrl(url);
                CacheManager.markUrlUsed(url);
            }
            return url;
        }

        @Override
        public void onPlayBegin() {
            // syncProgress runs first so the start and end positions are captured on the first
            // frame. If auto play was turned off while loading, the player is paused and the cover
            // comes back instead of being hidden.
            syncProgress();
            resetErrorCount();
            if (!canAutoPlayVod) {
                if (player != null) player.pauseNoArg();
                stopAndShowCover();
            } else {
                hideCover(); // 首帧隐藏封面
            }
        }

        @Override
        public void onProgressUpdate(int progress, int buffered, int total) {
            super.onProgressUpdate(progress, buffered, total);
            // Each progress tick is compared with the player's pts to find stalls.
            checkProgressStall(progress);
        }

        @Override
        public void onStateChanged(int state) {
            syncProgress();
            // State 5: proxy limits are reset and the cover returns. If isNearEnd holds, playback
            // stops, the parent gets start4 then pause2, and the loop task (if any) restarts
            // playVod. Otherwise the player stops and replays, and the parent gets stop2 and
            // pause2.
            if (state == 5) {
                if (shortVodProxy) {
                    ProxyCacheManager.Companion.get().resetCacheLimits();
                }
                if (gifImage != null) {
                    gifImage.setVisibility(VISIBLE);
                    setBgVisible(true);
                }
                // Example: start 0 and end 30000 gives a span of 30000 (5 or more), so playback
                // stops. Start 2 and end 4 gives a span of 2, so the replay branch runs.
                if (isNearEnd()) {
                    if (player != null) {
                        player.stopPlayback();
                    }
                    if (bannerParentView != null) {
                        bannerParentView.start4();
                    }
                    if (bannerParentView != null) {
                        bannerParentView.pause2();
                    }
                    if (loopTask != null) {
                        loopTask.run();
                    }
                } else {
                    if (player != null) {
                        player.stopPlayback();
                        player.replay();
                    }
                    if (bannerParentView != null) {
                        bannerParentView.stop2();
                        bannerParentView.pause2();
                    }
                }
            } else if (state == 4) {
                // State 4 resumes only when auto play is still allowed; otherwise the state is
                // ignored.
                if (canAutoPlayVod) {
                    if (player != null) {
                        player.resume();
                    }
                    if (bannerParentView != null) {
                        bannerParentView.stop2();
                    }
                    hideCover(); // 恢复播放时隐藏封面
                }
            } else if (state == 3) {
                hideCover(); // 正在播放时隐藏封面
            } else if (state == -1 || state == 7) {
                if (shortVodProxy && model != null) {
                    ProxyCacheManager.Companion.get().recordPlay(model.getSourceUrl());
                }
                showCover();
                if (errorCount != 0) {
                    releasePlayer();
                    PlayerPool.getInstance().clearAll();
                    if (bannerParentView != null) {
                        bannerParentView.start4();
                    }
                }
                if (bannerParentView != null) {
                    bannerParentView.pause2();
                }
            }
        }

        @Override
        public void onVideoPlayerLog(int statusCode, String msg) {
            super.onVideoPlayerLog(statusCode, msg);
            // Status 2103 with proxying on records a play of the source url, so the next playVod
            // sees a non-zero count and turns off proxy pre-create.
            if (statusCode == 2103 && shortVodProxy) {
                if (shortVodProxy && model != null) {
                    ProxyCacheManager.Companion.get().recordPlay(model.getSourceUrl());
                }
            }
        }

        // Returns true when no positions were captured (start below 0 or end 0 or less), so an
        // unknown span is handled like finished playback.
        private boolean isNearEnd() {
            if (startPosition < 0 || endPosition <= 0) return true;
            return (endPosition - startPosition) >= 5;
        }

        private void resetErrorCount() {
            errorCount = 0;
        }

        // Captures the positions once per playVod. It is skipped with no player, once
        // startPosition is already set, or before the player has started.
        private void syncProgress() {
            if (player == null) {
                return;
            }
            if (startPosition != -1) {
                return;
            }
            if (!player.hasStarted()) {
                return;
            }
            startPosition = player.getProgressMs();
            endPosition = player.getDuration();
        }

        // A pts of 0 or less is ignored. A gap of 5 or more between the reported progress and the
        // pts counts as an error. Example: progress 1000 and pts 1200 gives a gap of 200, so
        // errorCount rises. The third such tick, even if not consecutive, fires onStateChanged(-1)
        // and resets the count.
        private void checkProgressStall(int currentPosition) {
            if (player == null) {
                return;
            }
            float videoCurrentPosition = player.getVodCurrentPts();
            if (videoCurrentPosition <= 0) {
                return;
            }
            if (Math.abs(currentPosition - videoCurrentPosition) < 5) {
                return;
            }
            errorCount++;
            if (errorCount >= 3) {
                onStateChanged(-1);
                resetErrorCount();
            }
        }
    };

    private String getTitleStr() {
        if (model != null) {
            return model.getBigTitle();
        }
        return null;
    }

    public MultiBannerItemView(Context context) {
        this(context, null);

    }

    public MultiBannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

    }

    /**
     * Returns false so the MessageQueue idle handler that calls it is removed after one run.
     */
    private boolean loadBannerImage(MultiBannerModel model) {
        gifImage.loadUrl(model.getBannerUrl());
        return false;

    }

    /**
     * The layout is inflated into this view before super.initViews and the findViewById calls. The
     * three stubs are only looked up here; they are inflated later by createPlayer,
     * inflateForegroundTitle and bindAppointment.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_banner_multi_content_item, this);
        super.initViews();
        setOnClickListener(this);
        playerStub = findViewById(R.id.view_stub_mdd_player);
        txPlayerStub = findViewById(R.id.view_stub_tx_player);
        contentLayout = findViewById(R.id.layout_item_content_parent);

        if (changeNoneRadioStyle) {
            contentLayout.setRadiusAndShadow(0, 0, 0f);
        }

        gifImage = findViewById(R.id.riv_top_vod_image_view);
        muteImage = findViewById(R.id.img_mute);
        vodFlagView = findViewById(R.id.vod_flag_view);
        vodIconAnimView = findViewById(R.id.vod_icon_anim_view);
        muteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no mute controller the tap is tracked and nothing else changes.
                if (muteController == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                muteController.toggleMute();
                updateMuteIcon();

                // Unmuting posts position 4 through PipEvent. The new mute state then goes to the
                // current player, if there is one.
                if (!muteController.isMute()) {
                    PipEvent.sender.postPosition(4);
                }


                if (player != null) {
                    player.setMute(muteController.isMute());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        foregroundTitleStub = findViewById(R.id.foregroundTitleLayout);
        appointmentStub = findViewById(R.id.vAppointment);
    }

    /**
     * Moves the mute button and play icon from the parent's top to its bottom and gives the icon
     * 24dp bottom and right margins. The layout params must be RelativeLayout params.
     */
    public void alignBottomRightViews() {
        if (muteImage == null) {
            return;
        }
        RelativeLayout.LayoutParams muteLp = (RelativeLayout.LayoutParams) muteImage.getLayoutParams();
        muteLp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        muteLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        muteImage.setLayoutParams(muteLp);
        RelativeLayout.LayoutParams vodLp = (RelativeLayout.LayoutParams) vodIconAnimView.getLayoutParams();
        vodLp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        vodLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        vodLp.bottomMargin = DisplayUtils.dpToPx(getContext(), 24f);
        vodLp.rightMargin = DisplayUtils.dpToPx(getContext(), 24f);
        vodIconAnimView.setLayoutParams(vodLp);
    }

    /**
     * 创建播放器视图
     */
    public final void createPlayer() {
        // A ViewStub can be inflated only once, so this early return keeps later plays on the same
        // surface. The AppInfoModel flag picks the Mdd surface or the TX surface.
        if (playerDisplayer != null) {
            return;
        }
        if (AppInfoModel.isUseListMddPlayer()) {
            playerDisplayer = (MddCloudVideoView) playerStub.inflate();
        } else {
            playerDisplayer = (TXCloudVideoViewImpl) txPlayerStub.inflate();
        }
    }

    /**
     * 恢复封图
     */
    public void resumeCover() {
        // Restores the cover, play icon and title background only when no player is held and the
        // cover is GONE.
        if (player == null && gifImage != null && gifImage.getVisibility() == GONE) {
            gifImage.setVisibility(VISIBLE);
            refreshVodIconVisibility();
            setBgVisible(true);
        }
    }

    public void hideVodIcon() {
        vodIconAnimView.setVisibility(GONE);
    }

    public void clearPlayerRef() {
        // Only drops the reference: unlike releasePlayer, it does not detach the displayer or
        // callback or pause the player.
        player = null;
    }

    /**
     * 播放点播视频
     *
     * @return true 已开始播放
     */
    public boolean playVod() {
        // Resetting both positions lets syncProgress capture fresh values for this play.
        startPosition = -1;
        endPosition = -1;
        // An ineligible banner (auto play off, no model, or media type other than 1) keeps the
        // cover visible, hides the play icon and returns false.
        if (!canAutoPlayVod || model == null || model.getMediaType() != 1) {
            vodIconAnimView.setVisibility(GONE);
            player = null;
            gifImage.clearAnimation();
            gifImage.setVisibility(VISIBLE);
            setBgVisible(true);

            return false;
        }
        // createPlayer must run before obtainPlayerDefault, because the pool is told whether
        // playerDisplayer is a cloud displayer.
        createPlayer();
        player = PlayerPool.getInstance().obtainPlayerDefault(model.getSourceUrl(), MddVideoPlayer.isCloudDisplayer(playerDisplayer));
        if (player == null) {
            return false;
        }
        if (bannerParentView != null) {
            bannerParentView.stop2();
        }

        // The pool is asked to release its players after this one is obtained and before
        // playSelected starts it.
        PlayerPool.getInstance().releaseAllPlayers("handleVideoPlay stop");
        // autoStart true resets the render mode; false sets fill mode.
        if (autoStart) {
            player.resetRenderMode();
        } else {
            player.setRenderModeFill();
        }
        MDDPlayerOptions options = player.getOptions();
        // The 10000 read-frame timeout and the 10000 ms buffer cap apply only to
        // MddVodPlayerConfig options. The buffer cap is skipped when a buffer-limit config is set,
        // since the player then limits its buffer itself.
        if (options != null && options instanceof MddVodPlayerConfig) {
            player.setReadFrameOutTime(10000);
            if (!MddPlayerBufferLimitHelper.Companion.isDefaultConfigSet()) {
                ((MddVodPlayerConfig) options).setMaxBufferTimeMs(10000);
            }
        }
        /** 设置播放器窗口 */
        player.setDisplayer(playerDisplayer);
        // The displayer is set first and then the shared listener, which reacts to this play's
        // states.
        player.setPlayerCallback(playerListener);
        MinuteBitDownloadLogger.Companion.attach("MultiBannerItemView_banner", null, -1, player);
        // Mute visibility and state are applied before playback begins, then the play icon follows
        // canShowPlayBtn.
        applyMuteState(player);
        refreshVodIconVisibility();
        String playUrl = model.getSourceUrl();
        // With proxying on, cache limits are reset, the proxy SDK is loaded, and proxy pre-create
        // is enabled only for an unplayed url: count 0 gives true, count 3 gives false.
        if (shortVodProxy) {
            ProxyCacheManager.Companion.get().resetCacheLimits();
            PluginRegistry.Companion.loadProxyCacheSdk();
            int urlCount = ProxyCacheManager.Companion.get().getPlayCount(playUrl);
            player.setProxyPreCreate(shortVodProxy && (urlCount == 0));
        }
        PlayerPool.getInstance().playSelected(player, playUrl);
        return true;
    }

    /**
     * A null player hides the mute button. Without a controller nothing changes. When canShowMute
     * is false the player is forced to mute and the button is hidden, whatever the controller
     * says.
     */
    public final void applyMuteState(MddVideoPlayer player) {
        if (player == null) {
            muteImage.setVisibility(GONE);
            return;
        }
        if (muteController == null) {
            return;
        }
        if (canShowMute) {
            if (!muteController.isMute()) {
                PipEvent.sender.postPosition(4);
            }
            muteImage.setVisibility(VISIBLE);
            player.setMute(muteController.isMute());

        } else {
            player.setMute(true);
            muteImage.setVisibility(GONE);
        }
        updateMuteIcon();
    }

    public MultiBannerModel getAdInfoModel() {
        return model;
    }


    /**
     * 释放视频资源
     */
    public void releasePlayer() {
        // Detaches the displayer and callback before pausing, so no late callback reaches this
        // view.
        if (player != null) {
            player.setDisplayer(null);
            player.setPlayerCallback(null);
            player.pauseNoArg();
        }
        player = null;
    }

    /**
     * Resets the cover for the new model and uses a dark or light placeholder chosen by isDark.
     */
    public void bind(int position, MultiBannerModel model, Boolean isDark) {
        this.position = position;
        this.model = model;
        gifImage.setVisibility(VISIBLE);

        gifImage.setDefaultDrawable(PlaceholderDrawable2.createDark(gifImage.getContext(), isDark));

        gifImage.setInitScaleType(1);
        if (lazyLoadCover) {
            // With lazyLoadCover, loading waits until the main looper is idle. The lambda captures
            // this call's model, so a deferred load still uses it even if bind runs again first.
            Looper.myQueue().addIdleHandler(() -> loadBannerImage(model));
        } else {
            gifImage.loadUrl(model.getBannerUrl());

        }
        refreshVodIconVisibility();
    }

    /**
     * 绑定预约按钮
     */
    public void bindAppointment(MultiBannerModel model) {
        if (model == null) {
            return;
        }
        // Cleared before the checks, so a model without a valid appointment leaves it false.
        hasAppointment = false;
        // && binds tighter than ||, so the button is hidden when the subscribe type is neither 0
        // nor 1, or when the up time has passed. Example: type 2 hides it; type 1 with an expired
        // time also hides it.
        if (model.getSubscribeType() != 0 && model.getSubscribeType() != 1 || isSubscribeExpired(model)) {
            if (appointmentView != null) {
                appointmentView.setVisibility(GONE);
            }
        } else {
            hasAppointment = true;
            // The stub loses its parent once inflated, so the child views are looked up only on
            // the first appointment bind.
            if (appointmentStub.getParent() != null) {
                appointmentView = appointmentStub.inflate();
                appointmentIcon = appointmentView.findViewById(R.id.ivImg);
                appointmentText = appointmentView.findViewById(R.id.tvName);
            }
            appointmentView.setVisibility(VISIBLE);
            DrawableUtils.applyBackground(appointmentView,
                    DrawableUtils.roundedSolid(getContext(),
                            ContextCompat.getColor(getContext(), R.color.biz_banner_appointment_bg), 40f));
            // Status 0 shows the booking text with its icon. A non-zero status shows the booked
            // text only for a logged-in user and a subscription that is not old; otherwise the
            // booking text returns.
            if (model.getSubscribeStatus() == 0) {
                appointmentIcon.setVisibility(VISIBLE);
                appointmentText.setText(R.string.vod_booking);
            } else if (UserSession.isLoggedIn() && !model.isOldSubscribe()) {
                appointmentIcon.setVisibility(GONE);
                appointmentText.setText(R.string.vod_booked);
            } else {
                appointmentIcon.setVisibility(VISIBLE);
                appointmentText.setText(R.string.vod_booking);
            }
            // The listener captures this call's model, but position is read from the field when
            // the click happens.
            appointmentView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (multiBannerCallback != null) {
                        multiBannerCallback.onAppointmentClick(model, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * 预约上线时间是否已过
     */
    public final boolean isSubscribeExpired(MultiBannerModel model) {
        // An up time of 0 never expires. Any other value expires once the current time passes it.
        return System.currentTimeMillis() > model.getSubscribeUpTime() && model.getSubscribeUpTime() != 0L;
    }

    public void setVodFlag(String flagUrl) {
        vodFlagUrl = flagUrl;
        // An empty or null url hides the flag; otherwise the image is loaded through
        // SvgaImageCache.
        if (TextUtils.isEmpty(vodFlagUrl)) {
            vodFlagView.setVisibility(GONE);
        } else {
            vodFlagView.setVisibility(VISIBLE);
            SvgaImageCache.getInstance().loadImageSimple(getContext(), vodFlagView, flagUrl);
        }
    }

    /**
     * 显示封图
     */
    public void showCover() {
        // Shows the cover and title background but leaves the player untouched.
        if (gifImage != null) {
            gifImage.setVisibility(VISIBLE);
        }
        setBgVisible(true);
    }

    public void setBannerParentView(PlaybackController bannerParentView) {
        this.bannerParentView = bannerParentView;
    }

    public void setCanAutoPlayVod(boolean canAutoPlayVod) {
        this.canAutoPlayVod = canAutoPlayVod;
    }

    /**
     * The icon follows canShowPlayBtn only, whatever the media type.
     */
    public void refreshVodIconVisibility() {
        vodIconAnimView.setVisibility(canShowPlayBtn ? View.VISIBLE : View.GONE);
    }

    public void setBgVisible(boolean isVisible) {
        // Does nothing until inflateForegroundTitle has inflated the title stub. Showing is
        // instant; hiding plays an 800 ms fade and sets each visible view to GONE.
        if (foregroundTitleView == null || bgView1 == null || bgView2 == null) {
            return;
        }
        if (isVisible) {
            if (bgView1.getVisibility() == GONE) {
                bgView1.setVisibility(VISIBLE);
            }
            if (bgView2.getVisibility() == GONE) {
                bgView2.setVisibility(VISIBLE);
            }
        } else {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(800L);
            if (bgView1.getVisibility() == VISIBLE) {
                bgView1.clearAnimation();
                bgView1.startAnimation(animation);
                bgView1.setVisibility(GONE);
            }
            if (bgView2.getVisibility() == VISIBLE) {
                bgView2.clearAnimation();
                bgView2.startAnimation(animation);
                bgView2.setVisibility(GONE);
            }
        }
    }

    /**
     * 停止并显示封面
     */
    public void stopAndShowCover() {
        // Detaches and pauses the player as releasePlayer does, then brings back the cover, the
        // vod flag when its url is set, and the title background.
        if (player != null) {
            player.setDisplayer(null);
            player.setPlayerCallback(null);
            player.pauseNoArg();
        }
        player = null;
        gifImage.clearAnimation();
        gifImage.setVisibility(VISIBLE);

        if (!TextUtils.isEmpty(vodFlagUrl)) {
            vodFlagView.setVisibility(VISIBLE);
        }
        setBgVisible(true);
    }

    public final void hideCover() {
        // If the cover is already not visible it is hidden without the fade; otherwise it fades
        // out over 800 ms. Both paths hide the play icon, the flag and the title background.
        if (gifImage.getVisibility() != VISIBLE) {
            gifImage.setVisibility(GONE);
            vodIconAnimView.setVisibility(View.GONE);
            vodFlagView.setVisibility(GONE);
            setBgVisible(false);
            return;
        }
        gifImage.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(800L);
        gifImage.startAnimation(animation);
        gifImage.setVisibility(GONE);
        vodIconAnimView.setVisibility(View.GONE);
        vodFlagView.setVisibility(GONE);
        setBgVisible(false);
    }

    public void inflateForegroundTitle() {

        // Inflates the title stub once and looks up its views, then shows the background at once.
        if (foregroundTitleStub.getParent() != null) {
            foregroundTitleView = foregroundTitleStub.inflate();
            bgView1 = foregroundTitleView.findViewById(R.id.vBg1);
            bgView2 = foregroundTitleView.findViewById(R.id.vBg2);
            titleText = foregroundTitleView.findViewById(R.id.tvTitle);
            flagImage = foregroundTitleView.findViewById(R.id.ivFlag);
            flagLivingImage = foregroundTitleView.findViewById(R.id.ivFlagLiving);
            setBgVisible(true);
        }
    }


    /**
     * 停止 gif 播放
     */
    public void stopGifAnimation() {
        if (gifImage != null) {
            gifImage.releaseGif();
        }

    }

    /**
     * 将播放器底层日志输出到调试日志
     */
    public final void enableNativeLog(MddVideoPlayer player) {
        // Native log forwarding is attached only when the wrapped player is an MddVodPlayerImpl;
        // other players are left as they are.
        if (player != null && player.getPlayer() != null) {
            AbstractMediaPlayer mediaPlayer = player.getPlayer();
            if (mediaPlayer instanceof MddVodPlayerImpl) {
                ((MddVodPlayerImpl) mediaPlayer).setAllNativeLogListener(new IjkAllNativeLogListener() {
                    @Override
                    public void actionLog(String tag, String msg) {
                        DebugLog2.printMessage(logTag, tag + " -> " + msg);
                    }

                    @Override
                    public void actionLogFormat(String tag, String format, Object... args) {
                        DebugLog2.printMessage(logTag, tag + " -> " + String.format(format, args));
                    }

                    @Override
                    public void eventHandlerMessage(Message message) {
                        DebugLog2.printMessage(logTag,
                                String.format("what=%s , arg1=%s - arg2=%s - [%s]", Integer.valueOf(message.what),
                                        Integer.valueOf(message.arg1), Integer.valueOf(message.arg2), message.obj));
                    }
                });
            }
        }
    }

    @Override
    public void clearListener() {
        // Also drops the PlaybackController, so later player states stop notifying it.
        super.clearListener();
        bannerParentView = null;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {


        // Forwards the bound model and position; a null callback leaves only the tracking call.
        if (multiBannerCallback != null) {
            multiBannerCallback.onItemClick(model, position, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public void setBgColor(int color) {
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(color);
        }
    }

    public void setChangeNoneRadioStyle(boolean changeNoneRadioStyle) {
        this.changeNoneRadioStyle = changeNoneRadioStyle;
        // Before any selection change cachedFlag is null, so the unselected style is applied.
        if (cachedFlag == null) {
            updateCornerStyle(false);
        } else {
            updateCornerStyle(cachedFlag);
        }
    }

    public void setCanShowMute(boolean canShowMute) {
        this.canShowMute = canShowMute;
    }

    public void setCanShowPlayBtn(boolean canShowPlayBtn) {
        this.canShowPlayBtn = canShowPlayBtn;
    }

    public final void updateCornerStyle(boolean isSelected) {
        // With changeNoneRadioStyle set, the radius and shadow are 0 whatever the selection.
        // Selected uses radius and elevation 10 with shadow alpha 0.2; unselected uses a 6dp
        // radius with no shadow.
        if (changeNoneRadioStyle) {
            contentLayout.setRadiusAndShadow(0, 0, 0f);
        } else {
            if (isSelected) {
                contentLayout.setRadiusAndShadow(10, 10, 0.2f);
            } else {
                contentLayout.setRadiusAndShadow(DisplayUtils.dpToPxCompat(getContext(), 6f), 0, 0.0f);
            }
        }
    }

    @Override
    public void onSelectionChanged(boolean isSelect) {
        super.onSelectionChanged(isSelect);
        if (contentLayout == null) {
            return;
        }
        // Repeating the same selection state returns early, so the corner style is updated only on
        // real changes.
        if (cachedFlag != null && cachedFlag == isSelect) {
            return;
        }
        cachedFlag = isSelect;
        updateCornerStyle(isSelect);
    }


    public void setLoopPlay(boolean loopPlay) {
        // true makes a new LoopPlayTask; false removes it, so state 5 no longer restarts playback.
        if (loopPlay) {
            loopTask = new LoopPlayTask();
        } else {
            loopTask = null;
        }
    }

    public void updateMuteIcon() {
        if (muteController != null && muteImage != null) {
            if (muteController.isMute()) {

                muteImage.setImageResource(R.drawable.ic_banner_video_mute);
            } else {

                muteImage.setImageResource(R.drawable.ic_banner_video_mute_false);
            }
        }
    }

    public void setMultiBannerCallback(MultiBannerCallback multiBannerCallback) {
        this.multiBannerCallback = multiBannerCallback;
    }

    public void setMuteController(MuteController muteController) {
        this.muteController = muteController;
    }

    public interface MuteController {
        boolean isMute();

        void toggleMute();
    }

    public void setMute(boolean isOpen) {
        // Applies only to an eligible video with a live player; otherwise the call is ignored and
        // the icon is left as it is.
        if (canAutoPlayVod && model != null && model.getMediaType() == 1) {
            if (player != null) {
                player.setMute(isOpen);
                updateMuteIcon();
            }
        }
    }

    public void setShortVodOpenProxy(boolean shortVodOpenProxy) {
        this.shortVodProxy = shortVodOpenProxy;
    }


    public class LoopPlayTask implements Runnable {

        @Override
        public void run() {
            // Runs playVod again for the current model, which resets the positions and obtains a
            // player from the pool.
            playVod();
        }
    }

    public void updateLayoutSize(int realW, int realH, int totalWidth) {
        // The target width is the total width minus 28dp, with a 16:9 height as the default.
        // Example: totalWidth 1080 and 28dp at 84px give maxW 996 and maxH 560.
        int targetAreaMaxW = totalWidth - DisplayUtils.dpToPx(getContext(), 28f);
        int maxW = targetAreaMaxW;
        int maxH = 9 * maxW / 16;

        if (realW <= 0 || realH <= 0) {
            // 真实图片异常，展示 默认比例
            realW = maxW;
            realH = maxH;
        }

        // 真实图像尺寸经适配后的最终展示尺寸
        // 1. 横图：指定宽度，高度按比例处理，最小为16:9比例高度
        // 2. 方图：指定宽度，高度对齐宽度
        // 3. 竖图：指定高度，宽度按比例适配，但最小不小于 215dp
        int displayW, displayH;
        // A square image gives a square maxW by maxW box.
        if (realW == realH) {               // 方图：宽高一致，宽度统一
            displayW = maxW;
            displayH = displayW;
        } else {
            // A landscape image gets full width and proportional height, raised to the 16:9 floor.
            // Example: 2000x500 gives 996*500/2000 = 249, which is raised to 560.
            if (realW > realH) {            // 2.a. 横图: 宽度填充父容器，高度按比例适配
                displayW = maxW;
                displayH = displayW * realH / realW; // 按比例计算高度
                int minAreaH = maxW * 9 / 16;        // 16:9 默认比例最小高度
                if (minAreaH > displayH) {
                    displayH = minAreaH;
                }
            } else {                            // 2.b. 竖图：高度指定，宽度按比例适配
                // A portrait image gets a 364dp height and proportional width, at least 215dp.
                // Example: at 3px per dp, 1080x1920 gives 1092*1080/1920 = 614, which is raised to
                // 645.
                displayH = DisplayUtils.dpToPx(getContext(), 364f);
                displayW = displayH * realW / realH;
                int minAreaW = DisplayUtils.dpToPx(getContext(), 215f);
                if (minAreaW > displayW) {
                    displayW = minAreaW;
                }
            }
        }
        // getLayoutParams must already be non-null, which means this view has been given layout
        // params.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = displayW;
        lp.height = displayH;
        setLayoutParams(lp);
    }

}
