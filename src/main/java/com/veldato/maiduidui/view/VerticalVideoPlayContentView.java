/*
 * Renders one page of a vertical short-video feed: a cover, a container for a
 * VerticalMddVideoView, the author and caption, like, comment and share counts, a seek bar with a
 * drag overlay, an optional ad pendant and an episode card. Hosts call setVodRenderSize,
 * setVodData and setVideoContentType, then bindVideo to fill the views and attachPlayerView to
 * move the player view in. VerticalVideoHolder lays that view out and showV2 reveals it. Playback
 * reports arrive through updateProgress and the onPlayback methods. Taps, gestures and drags go
 * out to AutoVideoListener, and the AutoVideoState keeps exposure logs from repeating.
 */
package com.veldato.maiduidui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.playback.TimeFormatter;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.AutoVodShortItem;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.AdInternalLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.vertical.VerticalMddVideoView;
import com.veldato.maiduidui.view.vod.VodCenterTopToastTipsView;

import ad.shortvideo.pendant.AutoVideoState;
import ad.shortvideo.pendant.ShortVideoPendant;
import ad.bean.VerticalRenderParam;

import com.veldato.maiduidui.log.LogManager;
import app.callback.AutoVideoListener;
import app.callback.VerticalVideoController;
import app.common.ContentStatementOptions;
import app.common.DebugLog2;
import app.common.LiveUtils;
import app.image2.ImageTargetAdapter;
import app.login.LoginRouter;
import app.navigation.MddRouter;
import app.ui.home.VerticalVideoHolder;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.LegacySpUtil;
import app.util5.ScreenUtil;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This view is the one OnClickListener for every clickable child, and onClick picks the action by
 * view id. A new button must be registered in initViews and also given its own branch in onClick.
 */
public class VerticalVideoPlayContentView extends FrameLayout implements View.OnClickListener {
    //点赞、评论、转发标签
    private LinearLayout buttonGroupLayout;
    //播放控制按钮
    private AppCompatImageView playButton;
    private ViewGroup videoParentView;
    //封面
    private AppCompatImageView coverView;
    //点赞、用户等其他内容层
    private RelativeLayout contentLayout;
    //点击控制
    private View touchView;
    //手势控制
    private GestureDetector gestureDetector;
    //用户信息
    private TextView usernameView;
    /**
     * Caption text taken from the item's title; bindVideo picks its line limit and truncation from
     * videoContentType.
     */
    private TextView descriptionView;
    /**
     * Shows either a content-statement hint or the AI-generated hint, whichever bindVideo finds
     * first, and is gone when neither applies.
     */
    private TextView aiHintView;
    //全文
    private TextView descriptionAllButton;
    //用户头像
    private VipCircleImageView userAvatarView;
    //用户关注按钮
    private AppCompatImageView followButton;
    //点赞区域
    private FrameLayout likeContainer;
    //点赞图标
    private SVGAImageView likeSvga;
    //点赞计数
    private TextView likeCountView;
    //评论计数
    private TextView commentCountView;
    //评论图标
    private AppCompatImageView commentIconView;
    private AppCompatImageView shareIconView;
    //分享计数
    private TextView shareCountView;
    //vip标
    private AppCompatImageView vipLogoView;
    //播放区域
    private FrameLayout playerContainer;
    //拖动进度区域
    private LinearLayout draggerContainer;
    //拖动进度
    private TextView draggerProgressView;
    //拖动时间轴
    private TextView draggerDurationView;

    /**
     * Works on a 0..maxProgress scale, not in time units. It is disabled at inflation and is
     * enabled only by onPlaybackStart or enableSeekBar.
     */
    private SeekBar seekBar;
    //进入拖动效果
    private AlphaAnimation fadeInAnimation;
    //消失拖动效果
    private AlphaAnimation fadeOutAnimation;
    //播放器实现类
    private VerticalVideoController player;

    /**
     * Handles layout and cover hand-off for the player view inside playerContainer. It is created
     * together with this view, so it is never null.
     */
    private final VerticalVideoHolder playerHelper = new VerticalVideoHolder(this);
    //渲染大小
    private VerticalRenderParam renderSize;
    //渲染大小配置
    private final VerticalRenderParam.RenderLayoutParams renderSizeConfig = new VerticalRenderParam.RenderLayoutParams();

    //选集区域，剧集封面
    private RatioImageView vodCoverImage;
    //选集区域，分集封面
    private RatioImageView sactionCoverImage;

    /**
     * Receives user actions and playback events. Each call site checks it for null, so events are
     * silently dropped until setCallback runs.
     */
    private AutoVideoListener callback;

    /**
     * Seek-bar resolution. Positions are mapped onto 0..1000, so with a duration of 120000 one bar
     * step equals 120 time units.
     */
    private final int maxProgress = 1000;
    /**
     * Last bar position the user dropped on, in 0..maxProgress units. It is set to -1 when
     * playback starts or ends; a computed progress is never below -1, so that value turns off the
     * post-seek hold.
     */
    private long lastProgressPos;
    /**
     * Wall-clock milliseconds at which the last drag ended. updateProgress holds the bar for 6000
     * ms after this time.
     */
    private long lastSeekTime = 0;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, updateProgress
     * still stores positions but does not move the bar.
     */
    private boolean isDragging;
    /**
     * Target position, in the same unit as currentPosition and videoDuration. It is recomputed
     * from the bar on every user move and reset to 0 once the drag ends.
     */
    private int seekOffset;
    //当前播放时间
    private int currentPosition;
    //总时长
    private int videoDuration;
    //缓冲位置
    private int bufferPosition;
    //缓存拖拽时长
    private int draggerDuration = -1;
    //拖动差值
    private int draggerDelta = -1;
    //拖动起始进度
    private int draggerStart = -1;
    //内容类型
    private int videoContentType;

    /**
     * Item last bound by bindVideo; many methods return early or report nothing while it is null.
     */
    private AutoVideoItem currentVideo;
    private AutoVodShortItem currentPendant;


    private final AnimationSet pendantAnimationSet = new AnimationSet(false);
    /**
     * Reused by animateSactionOut, which clears it before each run so only the new animators are
     * played together.
     */
    private final List<Animator> animators = new ArrayList<>();

    /**
     * Placeholder images for the episode cover; bindSaction picks one of the three by
     * sactionIndex.
     */
    private final int[] sactionDrawables = new int[]{R.drawable.ic_vertical_saction_1, R.drawable.ic_vertical_saction_2, R.drawable.ic_vertical_saction_3};
    private int sactionIndex = 0;
    private ConstraintLayout episodeLayout;
    private ConstraintLayout tvLayout;
    private LinearLayoutCompat titleLayout;
    private AppCompatTextView vodTitleView;
    private AppCompatTextView categoryView;
    private AppCompatTextView timeView;
    private AppCompatTextView centerView;
    private FrameLayout pendantContainer;
    private SVGAImageView pendantSvga;
    private LinearLayout pendantTextLayout;
    private ImageView pendantIcon;
    private TextView pendantContentView;
    private TextView pendantLinkView;
    private AppCompatImageView playIcon;

    private VodCenterTopToastTipsView toastView;

    /**
     * Every constructor ends in initViews, so each construction path produces a fully inflated and
     * wired view.
     */
    public VerticalVideoPlayContentView(Context context) {
        super(context);
        initViews();
    }

    public VerticalVideoPlayContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VerticalVideoPlayContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    //是否已上报播放
    private boolean hasPlayed = false;
    //内容层已隐藏，拖动结束后不再恢复
    private boolean controlsHidden = false;

    /**
     * State given through setVodData: the cover-hidden flag, a pendant for paused content, and the
     * uuid sets that stop pendant and episode exposure logs from repeating. While it is null those
     * features are skipped.
     */
    private AutoVideoState vodData;

    private void initViews() {
        // Inflating with this view as root attaches the layout to it, so every findViewById below
        // searches that layout.
        LayoutInflater.from(getContext()).inflate(R.layout.vertical_video_play_content_view, this);
        // Read once per view. It hides the share controls, decides whether avatar and follow get
        // click listeners, and picks the comment count source; bindVideo and bindFollowButton ask
        // AppInfoModel again instead of reading this field.
        isHkArea = AppInfoModel.isHKArea(getContext());

        videoParentView = findViewById(R.id.vertical_parent_view);

        touchView = findViewById(R.id.item_touch_view);
        // Because the view is clickable, its own onTouchEvent consumes ACTION_DOWN whenever the
        // detector returns false. The rest of the gesture then keeps arriving here, so taps and
        // double taps can still be recognised.
        touchView.setClickable(true);
        touchView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector != null) {
                    return gestureDetector.onTouchEvent(event);
                }
                return false;
            }
        });

        playerContainer = findViewById(R.id.video_player_container);

        //----------手势控制---------//
        initGestureDetector();


        coverView = findViewById(R.id.vertical_cover_view);

        playButton = findViewById(R.id.video_play_button);
        playButton.setOnClickListener(this);

        contentLayout = findViewById(R.id.video_content_layout);
        usernameView = findViewById(R.id.video_username_view);

        descriptionView = findViewById(R.id.video_description_view);
        aiHintView = findViewById(R.id.video_ai_hint);
        descriptionAllButton = findViewById(R.id.video_description_all_button);
        descriptionAllButton.setOnClickListener(this);

        buttonGroupLayout = findViewById(R.id.button_group_layout);

        vipLogoView = findViewById(R.id.logo_vip_view);

        userAvatarView = findViewById(R.id.video_user_imageview);
        followButton = findViewById(R.id.user_follow_button);

        // Only outside the HK area. Inside it the avatar and follow button get no listener, so
        // taps on them do nothing.
        if (!isHkArea) {
            userAvatarView.setOnClickListener(this);
            followButton.setOnClickListener(this);
        }

        likeSvga = findViewById(R.id.like_status_view);
        likeContainer = findViewById(R.id.like_status_view_container);
        likeContainer.setOnClickListener(this);
        // The like animation plays once and keeps its last frame instead of clearing, so the liked
        // state stays on screen.
        likeSvga.setLoops(1);
        likeSvga.setClearsAfterStop(false);
        likeSvga.setFillMode(SVGAImageView.FillMode.Forward);

        likeCountView = findViewById(R.id.like_sum_view);

        commentIconView = findViewById(R.id.comment_icon_view);
        commentIconView.setOnClickListener(this);
        commentCountView = findViewById(R.id.comment_sum_view);

        shareIconView = findViewById(R.id.share_icon_view);
        shareIconView.setOnClickListener(this);
        shareCountView = findViewById(R.id.share_sum_view);

        if (isHkArea) {
            shareIconView.setVisibility(GONE);
            shareCountView.setVisibility(GONE);
        } else {
            shareIconView.setVisibility(VISIBLE);
            shareCountView.setVisibility(VISIBLE);
        }

        seekBar = findViewById(R.id.player_seek_bar_view);
        // The bar uses the fixed 0..maxProgress scale, and updateProgress converts time onto it.
        // It stays disabled until onPlaybackStart or enableSeekBar.
        seekBar.setMax(maxProgress);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        seekBar.setEnabled(false);

        draggerContainer = findViewById(R.id.dragger_container_view);
        draggerProgressView = findViewById(R.id.dragger_progress_view);
        draggerDurationView = findViewById(R.id.dragger_duration_view);

        // Two 200 ms fades used by showDraggerTime and restoreControls for the overlay and the
        // content layers. Each use calls clearAnimation before startAnimation.
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(200);

        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(200);

        // Pop-in effect for the pendant. It grows from 0 to 1.2 times its size around its centre
        // with an overshoot and fades in over 100 ms; the set is built with false, so the two
        // animations keep their own interpolators.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0, 1.2f, // 初始比例和最终比例
                0, 1.2f, // 同样
                Animation.RELATIVE_TO_SELF, 0.5f, // 基于自身的中心点
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setDuration(100); // 动画持续时间
        scaleAnimation.setInterpolator(new OvershootInterpolator());

        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(100);

        pendantAnimationSet.addAnimation(scaleAnimation);
        pendantAnimationSet.addAnimation(fadeIn);

        //设置全文按钮背景色
        DrawableUtils.applyBackground(descriptionAllButton, DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#99222222"), Color.parseColor("#99222222"), 0, 3));


        episodeLayout = findViewById(R.id.cslEpisode);
        tvLayout = findViewById(R.id.cslTv);
        titleLayout = findViewById(R.id.llTitle);

        vodTitleView = findViewById(R.id.tvVodTitle);
        categoryView = findViewById(R.id.tvCategory);
        timeView = findViewById(R.id.tvTime);

        centerView = findViewById(R.id.tvCenter);


        pendantContainer = findViewById(R.id.flActivityPendant);
        pendantSvga = findViewById(R.id.sivImageStyleActivityPendant);
        pendantTextLayout = findViewById(R.id.llTextStyleActivityPendant);
        pendantIcon = findViewById(R.id.ivActivityPendantIcon);
        pendantContentView = findViewById(R.id.tvActivityPendantContent);
        pendantLinkView = findViewById(R.id.tvActivityPendantLink);

        vodCoverImage = findViewById(R.id.ivVodCover);
        sactionCoverImage = findViewById(R.id.ivSactionCover);
        playIcon = findViewById(R.id.ivPlayIc);


        // The helper lays out whichever player view is later bound into this container.
        playerHelper.setContainer(playerContainer);

        // Text-style pendants sit on this rounded background. Image-style pendants hide this
        // layout altogether.
        pendantTextLayout.setBackground(DrawableUtils.roundedSolid(pendantTextLayout.getContext(), Color.parseColor("#66000000"), 6.f));
        pendantContainer.setOnClickListener(this);
    }

    /**
     * The plain gesture callbacks all return false, so scrolls and flings are not claimed here.
     * Only the double-tap listener below acts.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(@NonNull MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {

            }

            @Override
            public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                if (playerHelper != null) {
                    playerHelper.resetVideoView();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                // A double tap can like an item but can never unlike it; see onLikeClicked.
                onLikeClicked();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(@NonNull MotionEvent e) {
                // Returning true makes the listener consume every event of the second tap, so the
                // view's own touch handling does not see them.
                return true;
            }
        });
    }

    /**
     * True only when a player view sits in playerContainer and a controller is bound; onClick uses
     * it to gate opening comments.
     */
    private boolean hasPlayerController() {
        if (playerContainer != null && playerContainer.getChildCount() > 0) {
            return this.player != null;
        }
        return false;
    }


    public boolean isCoverVisible() {
        if (coverView == null) {
            return false;
        }
        return coverView.getVisibility() == View.VISIBLE;
    }

    /**
     * Stores the latest position, duration and buffered position, reports the first play once,
     * then maps the values onto the bar. Example: position 30000, duration 120000 and buffer 60000
     * give progress 250 and secondary progress 500. The buffer argument is divided by the
     * duration, so it is treated as a position in that same unit.
     */
    public void updateProgress(int currentPosition, int videoDuration, int bufferPercentage) {
        this.videoDuration = videoDuration;
        this.currentPosition = currentPosition;
        this.bufferPosition = bufferPercentage;

        // hasPlayed makes this fire once per playback, and onPlaybackStart clears it. The count
        // fires only after the position passes 5, and it fires even while a drag is in progress.
        if (!hasPlayed && currentPosition > 5) {
            hasPlayed = true;
            if (callback != null) {
                callback.onVideoPlayCounted(currentVideo);
            }
        }

        //拖动时不控制进度
        if (isDragging) {
            return;
        }

        // Avoids dividing by zero before a duration is known; the values above are stored anyway.
        if (videoDuration <= 0) {
            return;
        }

        //播放进度
        float progress = (float) currentPosition / (float) videoDuration * maxProgress;
        //加载进度
        float secondProgress = (float) bufferPercentage / (float) videoDuration * maxProgress;

        if (seekBar != null) {
            //拖动后短时间内，如果当前进度小于拖动进度，忽略
            if (Math.abs(System.currentTimeMillis() - lastSeekTime) < 6000 && progress < lastProgressPos) {
                seekBar.setProgress((int) lastProgressPos);
                seekBar.setSecondaryProgress(Math.max((int) secondProgress, (int) lastProgressPos));
            } else {
                seekBar.setProgress((int) progress);
                seekBar.setSecondaryProgress((int) secondProgress);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The like container always forwards onLikeClick, whether or not the item is already
        // liked. The double-tap path in onLikeClicked behaves differently.
        if (id == R.id.like_status_view_container) {
            if (callback != null) {
                callback.onLikeClick(currentVideo);
            }

        } else if (id == R.id.comment_icon_view) {
            //打开评论
            if (hasPlayerController()) {
                // Only reached when hasPlayerController is true, so comments do not open until a
                // player view and controller are attached.
                if (callback != null) {
                    callback.onCommentClick(currentVideo);
                }
            }

        } else if (id == R.id.share_icon_view) {
            //分享
            if (callback != null) {
                callback.onShareClick(currentVideo);
            }

        } else if (id == R.id.video_play_button) {
            //播放控制
            if (player != null && player.isPlaying()) {
                // The play button acts only while playing: it releases the controller and never
                // starts playback.
                player.release();
            }

        } else if (id == R.id.video_user_imageview) {
            // Every way out of onClick, these early returns included, reports the click to the
            // analytics helper exactly once.
            if (currentVideo == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (callback != null) {
                callback.onMemberClick(currentVideo);
            }

        } else if (id == R.id.user_follow_button) {
            // Following requires a login. Without one, only the default login dialog opens.
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (callback != null) {
                // The user's own content (stored UUID equals the author's) and already-followed
                // authors open the member page. Only an author who is not yet followed gets
                // onFollowClick.
                if (LegacySpUtil.getStringOrDefault("UUID", "").equals(currentVideo.getSourceUserUuid())) {
                    callback.onMemberClick(currentVideo);
                } else {
                    followButton.setVisibility(VISIBLE);
                    if (currentVideo.getUserFollowType() > 0) {
                        callback.onMemberClick(currentVideo);
                    } else {
                        callback.onFollowClick(currentVideo);
                    }
                }
            }

        } else if (id == R.id.video_description_all_button) {
            if (currentVideo == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (callback != null) {
                callback.onTopicClick(currentVideo);
            }
        } else if (id == R.id.flActivityPendant) {
            // pendantModel is null when bindPendant got no pendant, so a tap then only reports the
            // click.
            if (pendantModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The ad click is logged before routing to the pendant's link.
            logPendantEvent(pendantModel, false);
            MddRouter.getInstance().createRequest(pendantModel.getMddUrl()).navigate();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }




    /**
     * Turns bar moves into a target time and drives the drag overlay. Example, with draggerStart
     * and draggerDelta at their idle value -1, position 30000 and duration 120000: moving to 500
     * gives seekOffset 60000 and deltaTime 30000 - 1 - 60000 = -30001. showDraggerTime then sets
     * draggerStart to 30000 and draggerDelta to -1 + 30001 = 30000, and shows 60000. Each move
     * leaves draggerDelta at seekOffset minus draggerStart, so the overlay always shows
     * seekOffset, clamped to the duration.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // setProgress calls from updateProgress also land here; only moves made by the user
            // are handled.
            if (!fromUser) {
                return;
            }
            // Multiplying as long keeps duration times progress from overflowing int; for example,
            // 3000000 times 1000 is already past the int range.
            seekOffset = (int) ((long) videoDuration * progress / maxProgress);
            lastProgressPos = progress;
            showDraggerTime((draggerStart == -1 ? currentPosition : draggerStart) + draggerDelta - seekOffset, currentPosition, videoDuration);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isDragging = true;
            // Starts at the current position, so a drag released without any move seeks to where
            // playback already is.
            seekOffset = currentPosition;
        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek is applied only while the controller is playing. lastSeekTime is stamped
            // either way, which starts updateProgress's 6000 ms hold.
            if (player.isPlaying()) {
                player.seekTo(seekOffset);
            }
            lastSeekTime = System.currentTimeMillis();

            // Brings back the layers and pager scrolling, and returns draggerStart, draggerDelta
            // and draggerDuration to -1 before the next drag.
            restoreControls();

            isDragging = false;
            seekOffset = 0;
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (player != null && player.isEnabled()) {
            return super.onInterceptTouchEvent(ev);

        } else {
            return true;
        }
    }

    /**
     * Shows the drag overlay with the target and total time. deltaTime is subtracted from
     * draggerDelta so that draggerStart plus draggerDelta lands on the dragged position, and
     * getDraggerTargetProgress then clamps that sum.
     */
    public void showDraggerTime(int deltaTime, int currentTime, int totalDuration) {

        DebugLog2.logErrorTag("showDraggerTimeView", deltaTime + " = " + currentTime + " = " + totalDuration);

        // Until a positive duration is known, nothing is shown and pager scrolling is left as it
        // was.
        if (totalDuration <= 0) {
            return;
        }
        //------seekbar拖动---start-------//
        if (callback != null) {
            // The pager stops scrolling while the seek bar is dragged; restoreControls lets it scroll again.
            callback.onScrollEnabledChanged(false);
        }
        // The INVISIBLE check makes the fade-in and the hiding of layers happen once, on the first
        // move of a drag; later moves only update the text.
        if (draggerContainer.getVisibility() == View.INVISIBLE) {
            draggerContainer.setVisibility(View.VISIBLE);
            draggerContainer.clearAnimation();
            draggerContainer.startAnimation(fadeInAnimation);

            //隐藏内容层
            if (!controlsHidden) {
                if (pendantContainer.getVisibility() == View.VISIBLE) {
                    pendantContainer.setVisibility(View.INVISIBLE);
                    pendantContainer.clearAnimation();
                    pendantContainer.startAnimation(fadeOutAnimation);

                    // Marks this layer as hidden by the drag, so restoreControls brings back only
                    // layers that were visible before. A layer that was already hidden stays
                    // hidden.
                    pendantContainer.setTag(R.id.tag_data, true);
                }
                if (episodeLayout.getVisibility() == View.VISIBLE) {
                    episodeLayout.setVisibility(View.INVISIBLE);
                    episodeLayout.clearAnimation();
                    episodeLayout.startAnimation(fadeOutAnimation);

                    episodeLayout.setTag(R.id.tag_data, true);
                }

                // Unlike the two tagged layers, the button group and content layer are hidden
                // here, and later restored, with no check of their earlier state.
                buttonGroupLayout.setVisibility(View.INVISIBLE);
                buttonGroupLayout.clearAnimation();
                buttonGroupLayout.startAnimation(fadeOutAnimation);

                contentLayout.setVisibility(View.INVISIBLE);
                contentLayout.clearAnimation();
                contentLayout.startAnimation(fadeOutAnimation);
            }
        }
        // The first move of a drag pins the start position. Later moves keep it, so deltas build
        // up against a single origin.
        if (draggerStart == -1) {
            draggerStart = currentTime;
        }
        draggerDuration = totalDuration;
        draggerDelta -= deltaTime;
        int targetTime = getDraggerTargetProgress();
        draggerProgressView.setText(TimeFormatter.formatClock(targetTime));
        draggerDurationView.setText(TimeFormatter.formatClock(draggerDuration));
        //------seekbar拖动---end-------//
    }

    //拖动结束后控件再显示
    public void restoreControls() {
        if (callback != null) {
            callback.onScrollEnabledChanged(true);
        }
        draggerContainer.setVisibility(View.INVISIBLE);
        draggerContainer.clearAnimation();
        draggerContainer.startAnimation(fadeOutAnimation);

        if (!controlsHidden) {
            // Only layers tagged by showDraggerTime come back. Clearing the tag stops a later
            // restore from showing them again.
            if (pendantContainer.getTag(R.id.tag_data) != null) {
                pendantContainer.setVisibility(View.VISIBLE);
                pendantContainer.clearAnimation();
                pendantContainer.startAnimation(fadeInAnimation);

                pendantContainer.setTag(R.id.tag_data, null);
            }

            if (episodeLayout.getTag(R.id.tag_data) != null) {
                episodeLayout.setVisibility(View.VISIBLE);
                episodeLayout.clearAnimation();
                episodeLayout.startAnimation(fadeInAnimation);

                episodeLayout.setTag(R.id.tag_data, null);
            }



            buttonGroupLayout.setVisibility(View.VISIBLE);
            buttonGroupLayout.clearAnimation();
            buttonGroupLayout.startAnimation(fadeInAnimation);

            contentLayout.setVisibility(View.VISIBLE);
            contentLayout.clearAnimation();
            contentLayout.startAnimation(fadeInAnimation);
        }
        // -1 is the idle marker. While it is set, getDraggerTargetProgress returns 0, and the next
        // showDraggerTime pins draggerStart again.
        draggerDuration = -1;
        draggerStart = -1;
        draggerDelta = -1;
    }

    /**
     * Clamps start plus delta into 0..draggerDuration. Example: start 30000 with delta -40000
     * gives 0, and start 100000 with delta 30000 and duration 120000 gives 120000.
     */
    public int getDraggerTargetProgress() {
        if (draggerDuration < 0) {
            return 0;
        }
        int progress = draggerStart + draggerDelta;
        progress = progress > 0 ? progress : 0;
        progress = progress < draggerDuration ? progress : draggerDuration;
        return progress;
    }

    public AutoVideoItem getAutoVideoItem() {
        return currentVideo;
    }

    /**
     * Fills every view from the item. Getters are called on video with no null check, so callers
     * must pass an item, and setVideoContentType must run first because it decides the caption
     * layout and whether comments are available.
     */
    public void bindVideo(AutoVideoItem video) {
        currentVideo = video;
        currentPendant = video.getVodPendantVo();
        //封面
        refreshCover();

        // If a player is already playing here, the cover stays hidden with no fade. Otherwise the
        // cover is shown and loaded again for this item.
        if (isPlayerReady()) {
            playButton.setVisibility(View.GONE);
            setCoverVisibility(false, false);
        } else {
            setVideoCoverViewVisible(true);
            loadCover();
        }

        //用户头像
        ImageLoaderHelper.getInstance().loadImageWithOption(
                getContext(),
                userAvatarView,
                video.getSourceUserLogoUrl(),
                new ImageLoaderOption()
                        .withPlaceholderRes(R.drawable.ic_default_logo)
                        .fitCenter()
                        .downloadOnly()
        );

        //vip标
        if (!AppInfoModel.isHKArea(this.getContext())) {
            // VIP authors get a 1 dp avatar border and the VIP badge. Non-VIP items, and every
            // item in the HK area, get neither.
            if (video.getIsVodVip() > 0) {
                userAvatarView.setBorderWidth(DisplayUtils.dpToPxCompat(getContext(), 1));
                vipLogoView.setVisibility(View.VISIBLE);
            } else {
                userAvatarView.setBorderWidth(0);
                vipLogoView.setVisibility(View.GONE);
            }
        } else {
            userAvatarView.setBorderWidth(0);
            vipLogoView.setVisibility(View.GONE);
        }

        //用户名
        String nickName = video.getSourceUserNickname();
        if (TextUtils.isEmpty(nickName)) {
            usernameView.setVisibility(View.INVISIBLE);
        } else {
            usernameView.setVisibility(View.VISIBLE);
            // The nickname goes through StringUtils2.ellipsize with limit 12 and gets an '@'
            // prefix. An empty name hides the view but keeps its space.
            usernameView.setText("@" + StringUtils2.ellipsize(nickName, 12));
        }
        //关注按钮
        bindFollowButton();

        String description = video.getTitle();
        // An empty title clears and hides the caption and always hides the full-text button.
        if (TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.INVISIBLE);
            descriptionView.setText("");
            descriptionAllButton.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            // Types 2 and 3 limit the caption to two lines and shorten it with limit 25. Type 2
            // also shows the full-text button when the title is longer than 25 characters and the
            // item is not a comment-post video. Every other type shows the whole title with no
            // line limit.
            if (videoContentType == 2) {

                if (!video.isCommentPostVideo() && description.length() > 25) {
                    descriptionAllButton.setVisibility(View.VISIBLE);
                } else {
                    descriptionAllButton.setVisibility(View.GONE);
                }

                descriptionView.setMaxLines(2);
                descriptionView.setText(StringUtils2.ellipsize(description, 25));
            } else if (videoContentType == 3) {
                descriptionAllButton.setVisibility(View.GONE);
                descriptionView.setMaxLines(2);
                descriptionView.setText(StringUtils2.ellipsize(description, 25));
            } else {
                descriptionAllButton.setVisibility(View.GONE);
                descriptionView.setMaxLines(Integer.MAX_VALUE);
                descriptionView.setText(description);
            }
        }
        //内容声明标签
        int userStatementType = video.getUserStatementType();
        // The statement hint resource comes first. complianceMarkType 1 is checked only when that
        // resource id is 0.
        int aiHints = ContentStatementOptions.getHintRes(userStatementType);
        if (aiHints != 0) {
            aiHintView.setVisibility(VISIBLE);
            aiHintView.setText(aiHints);
        } else if (video.getComplianceMarkType() == 1) {  // complianceMarkType == 1 显示AI生成提示
            aiHintView.setVisibility(VISIBLE);
            aiHintView.setText(R.string.post_detail_ai_hint);
        } else {
            aiHintView.setVisibility(GONE);
        }
        //点赞状态
        bindLikeState();
        //评论总数
        bindCommentCount();
        //分享数
        int shareSum = video.getShareNum();
        // A count of zero or less shows a text label instead of a number; likes and comments
        // follow the same rule.
        if (shareSum > 0) {
            shareCountView.setText(LiveUtils.formatCountCapped(shareSum));
        } else {
            shareCountView.setText(R.string.share);
        }

        // Comments are turned off for type 3, and for type 2 comment-post videos, by swapping the
        // icon and making it unclickable so onClick never fires for it.
        if (videoContentType == 3
                || (videoContentType == 2 && video.isCommentPostVideo())) {
            commentIconView.setImageResource(R.drawable.icon_comment_vertical_player_unable);
            commentIconView.setClickable(false);
        } else {
            commentIconView.setImageResource(R.drawable.icon_comment_vertical_player);
            commentIconView.setClickable(true);
        }

        // The pendant is hidden on every bind. It is rebuilt from vodData only when the controller
        // is paused and the item has no short-vod pendant of its own; a null uuid is looked up as
        // an empty string.
        pendantContainer.setVisibility(GONE);
        if (isPlayerActive() && vodData != null) {
            if (!video.hasShortVodPendant()) {
                String detailUuid = video.getUuid();
                if (TextUtils.isEmpty(detailUuid)) {
                    detailUuid = "";
                }
                bindPendant(vodData.getVodDetail(detailUuid));
            }
        }
    }

    /*播放器是否处于暂停状态*/
    private boolean isPlayerActive() {
        if (playerContainer != null && playerContainer.getChildCount() > 0) {
            if (player == null) {
                return false;
            }
            return player.isPaused();
        }
        return false;
    }

    /*播放器是否正在播放*/
    private boolean isPlayerReady() {
        if (playerContainer != null && playerContainer.getChildCount() > 0) {
            if (player == null) {
                return false;
            }
            return player.isPlaying();
        }
        return false;
    }

    /*绑定播放器*/
    public void attachPlayerView(@NotNull VerticalMddVideoView view, boolean isRefresh) {
        if (currentVideo == null) {
            return;
        }

        // 如果 view 还挂在旧的 parent 上，先移除
        ViewGroup oldParent = (ViewGroup) view.getParent();
        // Detaching first is needed because addView below throws if the view still has a parent.
        if (oldParent != null && oldParent != playerContainer) {
            oldParent.removeView(view);
        }

        // 已经在容器里，不再处理
        if (oldParent == playerContainer) {
            return;
        }

        playerHelper.bindVideoView(view);

        // The cover drawable counts as a size source only when both of its intrinsic dimensions
        // are positive.
        Drawable drawable = coverView.getDrawable();
        boolean coverSizeReady = drawable != null
                && drawable.getIntrinsicWidth() > 0
                && drawable.getIntrinsicHeight() > 0;

        boolean hasVodSize = currentVideo.hasNetVodSize()
                || currentVideo.hasRenderVodSize();

        // With no size from either the cover or the item, the view stays invisible and the helper
        // is asked to lay out after 10 ms. This method schedules no reveal in that case.
        if (!coverSizeReady && !hasVodSize) {
            view.setVisibility(INVISIBLE);         // 等尺寸齐再显示
            playerHelper.postLayoutDelayed(10);
        } else {
            view.setVisibility(INVISIBLE);         // 已知尺寸，布局完成后再显示
            // Runs after the helper's layout and shows the view through showV2. renderSize must
            // already be set by setVodRenderSize, because every branch reads its scroll offset.
            Runnable afterLayout = () -> showV2(isRefresh, drawable, view);
            // 根据当前内容已有的尺寸选择布局方式
            if (currentVideo != null && currentVideo.hasRenderVodSize()) {
                playerHelper.postLayout(
                        currentVideo.getRenderVodWidth(),
                        currentVideo.getRenderVodHeight(),
                        renderSize.getScrollTopAnimValue(),
                        true,
                        afterLayout,
                        3,
                        false
                );
            } else if (currentVideo != null && currentVideo.getWidth() > 0 && currentVideo.getHeight() > 0) {
                playerHelper.postLayout(
                        currentVideo.getWidth(),
                        currentVideo.getHeight(),
                        renderSize.getScrollTopAnimValue(),
                        true,
                        afterLayout,
                        5,
                        false
                );
            } else {
                playerHelper.postLayout(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        renderSize.getScrollTopAnimValue(),
                        true,
                        afterLayout,
                        4,
                        false
                );
            }
        }

        // PlayerContainer 再放入新的 View
        playerContainer.removeAllViews();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        playerContainer.addView(view, lp);
    }

    /**
     * Does nothing when vodData is null, which leaves the view invisible. On a first attach,
     * unless vodData hides covers, the current cover goes to the helper; the view is then shown,
     * and 150 ms later the cover starts its 300 ms fade.
     */
    private void showV2(boolean isRefresh, Drawable drawable, VerticalMddVideoView view) {
        if (vodData == null) {
            return;
        }
        boolean coverHidden = vodData.isCoverHidden();

        if (!isRefresh && !coverHidden) {
            // 让封面绑定为当前内容
            playerHelper.applyCoverIfCurrent(
                    currentVideo.getUuid(),
                    drawable,
                    currentVideo.getCoverImgWidth(),
                    currentVideo.getCoverImgHeight()
            );
        }

        // 布局已就绪，显示播放器
        view.postDelayed(() -> hideCoverDelayed(), 150);
        view.setVisibility(VISIBLE);
    }

    /**
     * A liked item plays the like animation only when its one-shot flag is set, and the flag is
     * cleared so a rebind shows the static liked icon instead of replaying it. Items that are not
     * liked show the normal icon.
     */
    public void bindLikeState() {
        if (currentVideo == null || likeSvga == null) {
            return;
        }
        if (currentVideo.getPostLikeStatus() == 1) {
            if (currentVideo.isLikeAnimationEnable()) {
                currentVideo.setLikeAnimationEnable(false);
                SvgaImageCache.getInstance().loadSvgaSimple(getContext(), likeSvga, "anim_like_vertical_video.svga");
            } else {
                likeSvga.setImageResource(R.drawable.icon_like_selected_vertical_player);
            }
        } else {
            likeSvga.setImageResource(R.drawable.icon_like_normal_vertical_player);
        }
        int likeSum = currentVideo.getLikeQty();
        if (likeSum > 0) {
            likeCountView.setText(LiveUtils.formatCountCapped(likeSum));
        } else {
            likeCountView.setText(R.string.mine_msg_thumbs_up);
        }
    }


    /**
     * In the HK area, type 1 content uses the HK comment count; every other case uses the general
     * count.
     */
    public void bindCommentCount() {
        if (currentVideo == null || commentCountView == null) {
            return;
        }
        final int commentSum;
        if (isHkArea && videoContentType == 1) {
            commentSum = currentVideo.getVodHkCommentNum();
        } else {
            commentSum = currentVideo.getCommentQty();
        }
        if (commentSum > 0) {
            commentCountView.setText(LiveUtils.formatCountCapped(commentSum));
        } else {
            commentCountView.setText(R.string.comment);
        }
    }

    /**
     * Clears the stored playback numbers and the drag origin. The seek bar's own progress is left
     * alone, so it keeps showing the old position until the next updateProgress.
     */
    public void resetSeekState() {
        currentPosition = 0;
        videoDuration = 0;
        bufferPosition = 0;
        draggerDuration = -1;
        draggerStart = -1;
        draggerDelta = -1;
    }

    public void setVideoCoverViewVisible(boolean visible) {
        setCoverVisibility(visible, false);
    }

    /**
     * Only the controller is kept; the player view is attached separately through
     * attachPlayerView.
     */
    public void bindPlayer(VerticalVideoController playHandler, VerticalMddVideoView view) {
        player = playHandler;
    }

    @Deprecated
    public void setVideoPlayerHandler(VerticalVideoController playHandler) {
        player = playHandler;
    }

    /* 释放视频播放数据 */
    public void releasePlayer() {
        // Stopping is left to the helper; the player view stays in the container until
        // releaseContent.
        playerHelper.stopPlayback();
    }

    public void setCallback(AutoVideoListener callback) {
        this.callback = callback;
    }

    /**
     * Must be set before bindVideo. The values 1, 2 and 3 change the caption, comment and count
     * rules in bindVideo and bindCommentCount.
     */
    public void setVideoContentType(int videoType) {
        this.videoContentType = videoType;
    }

    private boolean isHkArea = false;

    /**
     * Runs the cover layout again with no scroll offset.
     */
    public void refreshCover() {
        if (coverView == null) {
            return;
        }
        updateCoverLayout(0);
    }

    /* 更新封面布局 */
    public void updateCoverLayout(float offsetY) {
        if (coverView == null || currentVideo == null) {
            return;
        }
        int measureWidth = getMeasuredWidth();
        int measureHeight = getMeasuredHeight();
        // Does nothing before measurement or before the cover size is known, and leaves the layout
        // unchanged when applyLayout declines.
        if (measureWidth <= 0 || measureHeight <= 0) {
            return;
        }
        int videoWidth = currentVideo.getCoverImgWidth();
        int videoHeight = currentVideo.getCoverImgHeight();
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        if (!VerticalRenderParam.Companion.applyLayout(renderSizeConfig, getContext(), measureWidth, measureHeight, videoWidth, videoHeight, getSeekBarMarginBottom(), offsetY)) {
            return;
        }
        MarginLayoutParams coverLayoutParams = (MarginLayoutParams) coverView.getLayoutParams();
        coverLayoutParams.height = renderSizeConfig.getHeight();
        coverLayoutParams.topMargin = renderSizeConfig.getTopMargin();
        // Brings back full opacity. loadCover sets alpha to 0 when the helper declines its cover,
        // and this is the only place in this file that raises it again.
        coverView.setAlpha(1);
        coverView.setLayoutParams(coverLayoutParams);
        coverView.requestLayout();
    }

    private void hideCoverDelayed() {
        setCoverVisibility(false, true);
    }

    /* 销毁内容 */
    public void releaseContent() {
        playerHelper.unbindVideoView();
        playerContainer.removeAllViews();
        if (vodData != null && !vodData.isCoverHidden()) {
            setVideoCoverViewVisible(true);
        }
    }

    /**
     * Showing the cover cancels any running fade first. Hiding fades over 300 ms only when asked
     * to and when the cover is visible; in every case the cover ends up GONE.
     */
    public void setCoverVisibility(boolean isVisible, boolean showAlphaAnim) {
        if (coverView == null) {
            return;
        }
        if (isVisible) {
            coverView.clearAnimation();
            coverView.setVisibility(View.VISIBLE);
        } else {
            if (coverView.getVisibility() == View.VISIBLE) {
                coverView.clearAnimation();
                if (showAlphaAnim) {
                    AlphaAnimation animation = new AlphaAnimation(1, 0);
                    animation.setDuration(300);
                    coverView.startAnimation(animation);
                }
            }
            coverView.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the item's cover, then works out the cover size, scale type and helper layout when it
     * arrives. The item is stored in the cover's tag, so a result that arrives after the page was
     * rebound to another item is dropped.
     */
    private void loadCover() {
        coverView.setTag(R.id.tag_data, currentVideo);
        ImageLoaderHelper.getInstance()
                .loadUrl(
                        getContext(),
                        currentVideo.getDownImage(),
                        ImageLoaderOption.create().thumbnailDimensions(currentVideo.getWidth(), currentVideo.getHeight()).withPlaceholderRes(R.drawable.bg_none).downloadOnly(),
                        new ImageTargetAdapter<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource) {
                                if (resource == null || coverView == null) {
                                    return;
                                }

                                AutoVideoItem tag = null;
                                if (coverView.getTag(R.id.tag_data) != null && coverView.getTag(R.id.tag_data) instanceof AutoVideoItem) {
                                    tag = (AutoVideoItem) coverView.getTag(R.id.tag_data);
                                }
                                //封面加载回调，不是当前内容，不处理
                                if (tag == null || tag != currentVideo) {
                                    return;
                                }

                                String uuid = tag.getUuid();
                                String uuid2 = null;
                                if (vodData != null && vodData.getCurrentVideo() != null) {
                                    uuid2 = vodData.getCurrentVideo().getUuid();
                                }

                                final boolean isCurrentContent = isCurrentVideo(uuid);

                                hasPlayerController();

                                // Size fallbacks: the drawable's intrinsic size first, otherwise
                                // the window width and the render height, and a positive item
                                // width and height override both. Example: a 720x1280 drawable for
                                // an item sized 1080x1920 uses 1080x1920. The window-width
                                // fallback casts the context to Activity.
                                int videoWidth = resource.getIntrinsicWidth();
                                videoWidth = videoWidth > 0 ? videoWidth : DisplayUtils.getWindowWidth((Activity) getContext());
                                int videoHeight = resource.getIntrinsicHeight();
                                videoHeight = videoHeight > 0 ? videoHeight : renderSize.computeRenderHeight(getContext());
                                int tagWidth = tag.getWidth();
                                int tagHeight = tag.getHeight();
                                if (tagWidth > 0 && tagHeight > 0) {
                                    videoWidth = tagWidth;
                                    videoHeight = tagHeight;
                                }
                                // Landscape and square covers are cropped to fill, and portrait
                                // covers are fitted whole.
                                if (videoWidth >= videoHeight) {
                                    coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                } else {
                                    coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                }

                                // Stored on the item for updateCoverLayout and showV2 to read.
                                tag.setCoverImgWidth(videoWidth);
                                tag.setCoverImgHeight(videoHeight);

                                //正在播放时，隐藏封面
                                if (playerHelper.isVideoPlaying()) {
                                    setCoverVisibility(false, true);
                                    playerHelper.isCurrentContentPlaying(uuid2);
                                    return;
                                }
                                boolean applied = playerHelper
                                        .applyCoverIfCurrent(
                                                uuid,
                                                resource,
                                                videoWidth,
                                                videoHeight
                                        );
                                // When the helper does not take the cover, it is set here but kept
                                // transparent.
                                if (!applied) {
                                    coverView.setAlpha(0);
                                    coverView.setImageDrawable(resource);
                                }

                                // The current item is laid out with renderSize's scroll offset;
                                // other items use 0.
                                if (isCurrentContent) {
                                    playerHelper.postLayout(videoWidth, videoHeight, renderSize.getScrollTopAnimValue(), false, null, 1, false);
                                } else {
                                    playerHelper.postLayout(videoWidth, videoHeight, 0, false, null, 2, false);
                                }
                            }
                        });
    }

    /**
     * Stored on the item, and preferred by attachPlayerView over every other size source. Ignored
     * when no item is bound.
     */
    public void setRenderSize(int width, int height) {
        if (currentVideo == null) {
            return;
        }
        currentVideo.setRenderVodWidth(width);
        currentVideo.setRenderVodHeight(height);
    }

    /**
     * Must come before attachPlayerView and cover loading, which read renderSize with no null
     * check.
     */
    public void setVodRenderSize(VerticalRenderParam renderSize) {
        this.renderSize = renderSize;
        playerHelper.setLayoutConfig(renderSize);
    }

    /**
     * Stores the pendant for taps, then picks a style by type: 0 is text, 1 is image, and any
     * other value hides it. A null pendant hides the container and clears pendantModel.
     */
    public void bindPendant(ShortVideoPendant pendant) {
        this.pendantModel = pendant;
        if (pendant == null) {
            this.pendantContainer.setVisibility(View.GONE);
            return;
        }
        if (pendant.getType() == 0) {
            bindPendantText(pendant);
        } else if (pendant.getType() == 1) {
            bindPendantImage(pendant);
        } else {
            this.pendantContainer.setVisibility(View.GONE);
        }
    }


    @Nullable
    private ShortVideoPendant pendantModel;

    /**
     * Text style: a 16 dp end margin, an icon only when it has a URL, the content and link text,
     * then a show log that is sent at most once.
     */
    private void bindPendantText(ShortVideoPendant pendant) {
        //文本样式时，图片控件隐藏
        pendantContainer.setVisibility(View.VISIBLE);
        pendantSvga.setVisibility(View.GONE);
        pendantSvga.C();

        pendantTextLayout.setVisibility(View.VISIBLE);
        //调整容器边距
        if (pendantContainer.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) pendantContainer.getLayoutParams();
            layoutParams.setMarginEnd(DisplayUtils.dpToPxCompat(pendantContainer.getContext(), 16));
        }
        //Icon
        if (TextUtils.isEmpty(pendant.getIconUrl())) {
            pendantIcon.setVisibility(GONE);
        } else {
            pendantIcon.setVisibility(VISIBLE);
            ImageLoaderHelper.getInstance()
                    .loadImage(pendantIcon.getContext(),
                            pendantIcon,
                            pendant.getIconUrl());
        }
        //内容
        pendantContentView.setText(pendant.getPendantContext());
        //文案
        pendantLinkView.setText(pendant.getClickDocuments());
        //监控
        logPendantEvent(pendant, true);
    }

    /**
     * Image style: an 11 dp end margin, and in the HK area a non-empty HK image URL replaces the
     * normal one. SVGA files load through SvgaImageCache and take their size from the animation or
     * its preview; other URLs load as a drawable and use its intrinsic size. Both paths size the
     * view through adjustPendantSize.
     */
    private void bindPendantImage(ShortVideoPendant pendant) {
        //PNG/SVGA样式时，图片控件显示
        pendantContainer.setVisibility(View.VISIBLE);
        pendantSvga.setVisibility(View.VISIBLE);

        pendantTextLayout.setVisibility(View.GONE);
        if (pendantContainer.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) pendantContainer.getLayoutParams();
            layoutParams.setMarginEnd(DisplayUtils.dpToPxCompat(pendantContainer.getContext(), 11));
        }
        String pendantUrl = pendant.getImageUrl();
        if (AppInfoModel.isHKArea(pendantContainer.getContext())) {
            String hkPendantUrl = pendant.getHkImageUrl();
            if (!TextUtils.isEmpty(hkPendantUrl)) {
                pendantUrl = hkPendantUrl;
            }
        }
        //加载标示
        boolean pendantLoad = false;
        if (StringUtils2.isSvgaFile(pendantUrl)) {
            pendantLoad = true;
            SvgaImageCache.getInstance().loadSvgaLoopListener(pendantSvga.getContext(), pendantSvga, pendantUrl, new SvgaImageCache.SvgaLoadListener() {

                @Override
                public void onSuccess(@Nullable Drawable previewDrawable, double videoItemWidth, double videoItemHeight) {
                    int pendantW = (int) videoItemWidth;
                    int pendantH = (int) videoItemHeight;
                    if (previewDrawable != null) {
                        if (pendantW <= 0) {
                            pendantW = previewDrawable.getIntrinsicWidth();
                        }
                        if (pendantH <= 0) {
                            pendantH = previewDrawable.getIntrinsicHeight();
                        }
                    }
                    // Without a positive size from either source the view is not resized, since
                    // adjustPendantSize divides width by height.
                    if (pendantW <= 0 || pendantH <= 0) {
                        return;
                    }
                    adjustPendantSize(pendantW, pendantH);
                }

                @Override
                public void onFailure() {

                }
            });
        }
        if (!pendantLoad) {
            //切换为图片时可能还在播动画，先停止
            pendantSvga.C();
            ImageLoaderHelper.getInstance().loadUrl(pendantSvga.getContext(), pendantUrl, ImageLoaderOption.create(), new ImageTargetAdapter<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource) {
                    super.onResourceReady(resource);
                    int pendantW = resource.getIntrinsicWidth();
                    int pendantH = resource.getIntrinsicHeight();
                    adjustPendantSize(pendantW, pendantH);
                    pendantSvga.setImageDrawable(resource);
                    pendantSvga.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            });
        }
        //监控
        logPendantEvent(pendant, true);
    }


    /**
     * Builds an ad log bean for the pendant and reports it as a show or a click. Shows go out at
     * most once per ad request id, tracked in vodData, and are skipped when vodData is null.
     * Clicks are always reported.
     */
    public void logPendantEvent(ShortVideoPendant pendant, boolean isShow) {
        if (isShow) {
            if (vodData == null || vodData.getPlayedUuids().contains(pendant.getAdRequestLogId())) {
                return;
            }
        }
        RouteLogInfo logInfo = MddRouter.buildLogInfo(pendant.getMddUrl(), "-1", "-1");
        AdInternalLogBean bean = new AdInternalLogBean(
                pendant.getAdUuid(),
                pendant.getAdType(),
                pendant.getAdPromotionType(),
                logInfo.getRouteId(),
                logInfo.getLogValue(),
                pendant.getAdRequestLogId(),
                9,
                "-1",
                pendant.getAdResourceId()
        );
        // seq stays -1 when no item is bound or logValueSeq does not parse as an integer; for
        // example, "7" gives 7.
        int seq = -1;
        if (currentVideo != null) {
            String logValueSeq = currentVideo.getLogValueSeq();
            try {
                seq = Integer.parseInt(logValueSeq);
            } catch (Exception e) {
            }
        }
        bean.setSeq(seq);
        bean.setShowStyle(1);
        bean.setExperimentalGroupName(pendant.getExperimentalGroupName());
        bean.setExperimentalGroupUuid(pendant.getExperimentalGroupUuid());

        if (isShow) {
            // The id is recorded before reporting, so binding the same pendant again sends no
            // second show.
            vodData.getPlayedUuids().add(pendant.getAdRequestLogId());
            AdInternalLogReporter.INSTANCE.reportShow(getContext(), "vertical_play_page", bean, "-1");
        } else {
            AdInternalLogReporter.INSTANCE.reportClick(getContext(), "vertical_play_page", bean, "-1");
        }
    }

    /**
     * Hidden, but still taking its space, for the user's own content and in the HK area. Otherwise
     * it shows the followed image or the follow image, depending on the follow type.
     */
    public void bindFollowButton() {
        if (currentVideo == null || followButton == null) {
            return;
        }
        if (!AppInfoModel.isHKArea(getContext())) {
            if (LegacySpUtil.getStringOrDefault("UUID", "").equals(currentVideo.getSourceUserUuid())) {
                followButton.setVisibility(INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                if (currentVideo.getUserFollowType() > 0) {
                    followButton.setVisibility(VISIBLE);
                    followButton.setImageResource(R.drawable.bg_vertical_follow_true_button);
                } else {
                    followButton.setVisibility(VISIBLE);
                    followButton.setImageResource(R.drawable.bg_vertical_follow_button);
                }
            }
        } else {
            //港澳台去除关注按钮
            followButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Bottom space of 79 dp, converted to pixels, passed to applyLayout when laying out the cover.
     */
    public int getSeekBarMarginBottom() {
        return DisplayUtils.dpToPxCompat(getContext(), 79);
    }

    /**
     * Compares uuids with TextUtils.equals, so a null uuid matches only an item whose uuid is also
     * null. When no item is bound it never matches.
     */
    public boolean isCurrentVideo(@Nullable String uuid) {
        if (currentVideo == null) {
            return false;
        }
        return TextUtils.equals(currentVideo.getUuid(), uuid);
    }

    /**
     * Also passes the state to the helper, so both work on the same instance.
     */
    public void setVodData(AutoVideoState vodData) {
        this.vodData = vodData;
        playerHelper.setContentItem(vodData);
    }

    /**
     * True only for a bound item whose watermark status is 0.
     */
    public boolean hasWatermark() {
        return currentVideo != null
                && currentVideo.getWatermarkStatus() == 0;
    }

    public String getContentUuid() {
        return currentVideo == null ? null : currentVideo.getUuid();
    }

    private final String logTag = VerticalVideoPlayContentView.class.getSimpleName();

    /**
     * Shows the episode card for type 0 items, wires its click to open the episode and log it, and
     * reports its exposure once per video uuid.
     */
    public void bindSaction(AutoVideoItem video, AutoVodShortItem saction) {
        if (saction == null || video == null) {
            episodeLayout.setVisibility(View.GONE);
            return;
        }
        //类型不为0时，不显示选集
        if (saction.getType() != 0) {
            episodeLayout.setVisibility(View.GONE);
            return;
        }

        // Picks one of the three placeholders from the clock; a clock value of 1000 gives 1000 % 3
        // = 1, the second image.
        sactionIndex = (int) (System.currentTimeMillis() % sactionDrawables.length);
        episodeLayout.setVisibility(View.VISIBLE);
        // The card's views are reused between binds, so any earlier animateSactionOut is undone
        // here.
        resetSactionViews();
        vodTitleView.setText(saction.getVodName());
        timeView.setText("");
        // The subtitle wins. Otherwise the material name is shown with a '·' separator and an
        // optional year, and with neither the row is hidden.
        if (!TextUtils.isEmpty(saction.getSubtitle())) {
            tvLayout.setVisibility(View.VISIBLE);
            categoryView.setText(saction.getSubtitle());
        } else if (TextUtils.isEmpty(saction.getMaterialName())) {
            tvLayout.setVisibility(View.GONE);
        } else {
            tvLayout.setVisibility(View.VISIBLE);
            categoryView.setText(saction.getMaterialName() + "·");
            if (!TextUtils.isEmpty(saction.getYearName())) {
                timeView.setText(saction.getYearName());
            }
        }
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), vodCoverImage, saction.getVodCoverImage(),
                ImageLoaderOption
                        .create()
                        .downloadOnly()
                        .withPlaceholderRes(R.drawable.ic_vod_cover_def));
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), sactionCoverImage, saction.getSactionCoverImage(),
                ImageLoaderOption
                        .create()
                        .downloadOnly()
                        .withPlaceholderRes(sactionDrawables[sactionIndex]));
        // Each bind sets a new listener that captures this call's video and saction and replaces
        // the previous listener.
        episodeLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!TextUtils.isEmpty(saction.getVodUuid())) {
                    // A negative episode number opens at index 0.
                    int index = saction.getSactionNum() < 0 ? 0 : saction.getSactionNum();
                    //点击选集
                    VideoPlayActivity.startIntent(getContext(), saction.getVodUuid(), index);
                    // The legacy record carries the current playback position and duration, while
                    // the structured label below sends -1 for both.
                    String clickRecord = LogFormatter.joinObjects7(video.getSactionUuid(), saction.getVodUuid(), saction.getSactionNum(), currentPosition, videoDuration, 16, -1);
                    LogFormatter.LogJsonBuilder extra = LogFormatter.newLogJsonBuilder();
                    extra.putText("vod_collection_name", "-1");
                    extra.putText("vod_saction_name", saction.getVodName());
                    LogManager.logEventWithExtra(getContext(), "vertical_play_page",
                            "vod_saction_extend_click",
                            clickRecord,
                            LogFormatter.emptyLogRecord(),
                            extra.toString()
                    );

                    LogLabelJsonData label = LogFormatter.createLogLabel(getContext(), 7);
                    label.putParam0("saction_uuid", video.getSactionUuid())
                            .putParam1("associated_episodes_uuid", saction.getVodUuid())
                            .putParam2("actual_diversity", saction.getSactionNum())
                            .putParam3("video_total_seconds", -1)
                            .putParam4("play_duration", -1)
                            .putParam5("content_type", 16)
                            .putParam6("collection_ID", -1)
                            .setSecondActionTypeToV2(22)
                            .putData("target_media_id", saction.getVodUuid())
                            .putData("target_type", "1004")
                            .putData("target_id", saction.getVodUuid())
                            .cancelMergeRecommendField();
                    LogValueJsonData logValue = LogFormatter.createLogValue(getContext());
                    LogDetailJsonData logDetail = LogFormatter.newLogDetail();
                    MddParentLogCommonBean parentLog = LogManager.Companion.getParentLogBean(getContext());
                    if (parentLog != null) {
                        logDetail.setParentItemId(parentLog.getParentItemId());
                    }
                    LogManager.recordBaseLog("vertical_play_page", "click", label, logValue, logDetail);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Exposure is logged once per video uuid, using vodData's watched set; when vodData is
        // null nothing is logged.
        if (vodData != null && !vodData.getWatchedUuids().contains(video.getUuid())) {
            String showRecord = LogFormatter.joinObjects5(video.getSactionUuid(), saction.getVodUuid(), saction.getSactionNum(), 16, -1);
            LogFormatter.LogJsonBuilder extra = LogFormatter.newLogJsonBuilder();
            extra.putText("vod_collection_name", "-1");
            extra.putText("vod_saction_name", saction.getVodName());
            LogManager.logEventWithExtra(getContext(), "vertical_play_page",
                    "vod_saction_extend_show",
                    showRecord,
                    LogFormatter.emptyLogRecord(),
                    extra.toString()
            );

            LogLabelJsonData label = LogFormatter.createLogLabel(getContext(), 5);
            label.putParam0("saction_uuid", video.getSactionUuid())
                    .putParam1("associated_episodes_uuid", saction.getVodUuid())
                    .putParam2("actual_diversity", saction.getSactionNum())
                    .putParam3("content_type", 16)
                    .putParam4("collection_ID", -1)
                    .setSecondActionTypeToV2(22)
                    .putData("target_media_id", saction.getVodUuid())
                    .putData("target_type", "1004")
                    .putData("target_id", saction.getVodUuid())
                    .cancelMergeRecommendField();
            LogValueJsonData logValue = LogFormatter.createLogValue(getContext());
            MddParentLogCommonBean parentLog = LogManager.Companion.getParentLogBean(getContext());
            LogDetailJsonData logDetail = LogFormatter.newLogDetail();
            if (parentLog != null) {
                logDetail.setParentItemId(parentLog.getParentItemId());
            }
            LogManager.recordBaseLog("vertical_play_page", "exposure", label, logValue, logDetail);

            vodData.getWatchedUuids().add(video.getUuid());
        }
    }

    /**
     * Keeps the pendant's layout height and takes its width from the image's aspect ratio,
     * shrinking both when the width would pass the screen width minus the end margin. Example:
     * height 100 and a 300x100 image give width 300. A 2000x100 image on a 1080-wide screen with
     * margin 33 is capped at 1047 wide and 52 high.
     */
    private void adjustPendantSize(int pendantW, int pendantH) {
        //根据屏幕宽度调整挂件大小
        if (pendantSvga.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams svgaParams = (MarginLayoutParams) pendantSvga.getLayoutParams();
            int maxWidth = ScreenUtil.getScreenWidth(pendantSvga.getContext()) - svgaParams.getMarginEnd();
            int equalHeight = svgaParams.height;
            float ratio = (pendantW * 1.f) / pendantH;
            int equalWidth = (int) (equalHeight * ratio);
            if (equalWidth <= maxWidth) {
                svgaParams.width = equalWidth;
            } else {
                svgaParams.width = maxWidth;
                svgaParams.height = (int) (maxWidth / ratio);
            }
        }
    }

    /**
     * Restores the card's expanded state: full opacity, a 20 dp subtitle row, a wrap-content
     * title, a 74x42 dp episode cover, and the cover visible.
     */
    private void resetSactionViews() {
        playIcon.setAlpha(1.f);
        sactionCoverImage.setAlpha(1.f);
        tvLayout.setAlpha(1.f);

        tvLayout.getLayoutParams().height = DisplayUtils.dpToPxCompat(getContext(), 20);
        titleLayout.getLayoutParams().width = LayoutParams.WRAP_CONTENT;

        ViewGroup.LayoutParams sactionLayoutParams = sactionCoverImage.getLayoutParams();
        sactionLayoutParams.width = DisplayUtils.dpToPxCompat(getContext(), 74);
        sactionLayoutParams.height = DisplayUtils.dpToPxCompat(getContext(), 42);

        sactionCoverImage.setVisibility(View.VISIBLE);
        sactionCoverImage.requestLayout();
    }

    /**
     * Collapses a visible episode card over 500 ms. It fades the play icon, episode cover and
     * subtitle row, shrinks the row height to 0, morphs the cover to centerView's measured size
     * and narrows the title container to the title text width. All sizes come from current
     * measurements, so the card must already be laid out; the cover goes GONE at the end.
     */
    public void animateSactionOut() {
        if (episodeLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        animators.clear();

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator a0 = ObjectAnimator.ofFloat(playIcon, "alpha", 1.f, 0.f);
        ObjectAnimator a1 = ObjectAnimator.ofFloat(sactionCoverImage, "alpha", 1.f, 0.f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(tvLayout, "alpha", 1.f, 0.f);


        animators.add(a0);
        animators.add(a1);
        animators.add(a2);

        ValueAnimator va0 = ValueAnimator.ofInt(tvLayout.getMeasuredHeight(), 0);
        va0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = tvLayout.getLayoutParams();
                layoutParams.height = height;
                tvLayout.setLayoutParams(layoutParams);
            }
        });
        animators.add(va0);

        int startWidth = sactionCoverImage.getMeasuredWidth();
        int startHeight = sactionCoverImage.getMeasuredHeight();
        int endWidth = centerView.getMeasuredWidth();
        int endHeight = centerView.getMeasuredHeight();
        ValueAnimator va1 = ValueAnimator.ofInt(startWidth, endWidth);
        va1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int width = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = sactionCoverImage.getLayoutParams();
                layoutParams.width = width;
                sactionCoverImage.setLayoutParams(layoutParams);
            }
        });
        animators.add(va1);

        ValueAnimator va2 = ValueAnimator.ofInt(startHeight, endHeight);
        va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = sactionCoverImage.getLayoutParams();
                layoutParams.height = height;
                sactionCoverImage.setLayoutParams(layoutParams);
            }
        });
        animators.add(va2);

        int startTitle = titleLayout.getMeasuredWidth();
        int endTitle = vodTitleView.getMeasuredWidth();
        ValueAnimator va3 = ValueAnimator.ofInt(startTitle, endTitle);
        va3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int width = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
                layoutParams.width = width;
                titleLayout.setLayoutParams(layoutParams);
            }
        });

        animators.add(va3);
        set.playTogether(animators);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                sactionCoverImage.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.setDuration(500);
        set.start();
    }

    /**
     * Resets the play-count flag and the post-seek hold for the new playback, unlocks the seek
     * bar, and notifies the callback.
     */
    public void onPlaybackStart() {
        hasPlayed = false;
        lastSeekTime = 0;
        lastProgressPos = -1;
        if (seekBar != null) {
            seekBar.setEnabled(true);
        }
        if (callback != null) {
            callback.onVideoPrepared(currentVideo);
        }
    }

    /**
     * Clears the post-seek hold before reporting the change, so the next video does not inherit
     * it.
     */
    public void onPlaybackEnded() {
        lastSeekTime = 0;
        lastProgressPos = -1;
        if (callback != null) {
            callback.onVideoChanged(currentVideo);
        }
    }

    public void onPlaybackError(int code, @NotNull String message) {
        if (callback != null) {
            callback.onPlayStat(currentVideo, code, message);
        }
    }

    /**
     * The stub is inflated once and kept, because inflating removes the stub from the layout and
     * findViewById could no longer find it. Only code 99 shows a tip; any other code just makes
     * sure the tip view is inflated.
     */
    public void showToastTips(int code, boolean isScrollOut) {
        if (toastView == null) {
            ViewStub stub = findViewById(R.id.stub_vod_center_top_toast_tips);
            toastView = (VodCenterTopToastTipsView) stub.inflate();
        }
        if (code == 99) {
            toastView.showNetChangeTip();
            toastView.updateVisibility();
        }
    }

    /**
     * Sets controlsHidden for the rest of this view's life, since nothing here clears it. From
     * then on drags no longer hide or restore these layers.
     */
    public void hideContentLayers() {
        controlsHidden = true;
        if (buttonGroupLayout != null) {
            buttonGroupLayout.setVisibility(GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(GONE);
        }
    }

    public void enableSeekBar() {
        if (seekBar != null) {
            seekBar.setEnabled(true);
        }
    }

    public void onLikeRequested() {
        onLikeClicked();
    }

    /**
     * An item that is already liked only replays the animation and sends nothing, so double taps
     * cannot unlike. Otherwise the like goes to the callback.
     */
    private void onLikeClicked() {
        if (currentVideo.getPostLikeStatus() == 1) {
            SvgaImageCache.getInstance().loadSvgaSimple(getContext(), likeSvga, "anim_like_vertical_video.svga");
            return;
        }
        if (callback != null) {
            callback.onLikeClick(currentVideo);
        }
    }

    public void onCommentClicked() {
        if (callback != null) {
            callback.onCommentClick(currentVideo);
        }
    }

    public void onSeekStep(int direction, float speed) {
    }

    public void onSeekFinished(int direction, float speed) {
    }

    public void updatePlaybackHint(int type, String text, float offset) {
        playerHelper.updateLayoutForUuid(type, text, offset);
    }

    public void setPlayPosition(long position) {
        playerHelper.postRefreshDelayed(position);
    }

    public boolean isAutoPlayEnabled() {
        return false;
    }
}
