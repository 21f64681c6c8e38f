/*
 * Runs a screen that lists videos in a RecyclerView, auto-plays the item that settles in view, and
 * can lift one item into a top panel with its comment fragment and like and share bar. Static
 * launchers choose this screen or another player screen from the content type and the youth or
 * visitor flag, passing a one-shot item through the static pageVideoModel. onCreate runs its init
 * steps in a fixed order, because each step uses objects built by the one before. Scroll
 * callbacks, a message handler and AutoVideoPlayUtil callbacks share the playing index, the isAnim
 * flag and the full-screen container's child count, and these decide what plays and how the screen
 * rotates.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DensityUtils;
import playback.NetworkUtils;
import app.playback.PlayerPool;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.AutoPlayAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.fragment.AutoPlayCommentFragment;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.receiver.MddAudioActionReceiver;
import com.veldato.maiduidui.util.AutoVideoPlayUtil;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.view.AutoPlayFrameLayout;
import com.veldato.maiduidui.view.LikeView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

import com.veldato.maiduidui.log.LogManager;
import app.autoplay.AutoPlayPresenter2;
import app.common.AnimUtils;
import app.common.AudioPlayer;
import app.common.AutoLoadHelper;
import app.common.DebugLog2;
import app.common.DeviceProfile;
import app.common.LiveUtils;
import app.common.ScreenUtil;
import app.common.SensorsAbTestManager;
import app.common.ShareManager;
import app.common.toast.ToastUtils;
import event.AutoPlayPageEvent;
import app.event.ConversationChangeEvent;
import app.event.DetailEvent;
import app.event.InfoEvent;
import app.event2.LoginEvent;
import app.event.MarkerEvent;
import app.event.ToggleEvent3;
import app.login.LoginRouter;
import app.util5.ClickThrottle;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.NumberUtils2;
import app.util5.ScreenRotateUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class NewAutoPlayActivity extends BaseActivity {

    /**
     * Handler message codes. They are only compared against msg.what, so each one just has to
     * differ from the others posted to this handler.
     */
    private static final int RESET_DANMU_STYLE = 327;
    private static final int OPEN_SCREEN_ROTATE = 328;
    private static final int START_PLAY = 326;
    /**
     * Values of the TYPE intent extra. getIntentData falls back to TYPE_ARTICLE (0) when the extra
     * is absent, and onStop logs stay time only for VOD, POST and COMMENT.
     */
    public static final int TYPE_ARTICLE = 0;
    public static final int TYPE_VOD = 1;
    public static final int TYPE_POST = 2;
    public static final int TYPE_COMMENT = 3;
    private static final int USER_TOUCH_START = 325;
    /**
     * Reset in onCreate and again in every onStart, so onStop measures only the latest visible
     * stretch. A stop 95,400 ms after onStart logs a playTime of 95 seconds.
     */
    private long createTime = 0;

    /**
     * Screen size in pixels from DeviceInfo.getScreenSize, filled in by initView. viewPortHeight
     * scales the slide animation durations.
     */
    public int viewPortWidth;
    public int viewPortHeight;
    public View layoutTitle;
    public LinearLayout layoutBottomBar;
    public ImageView closeDetail;
    public PullToRefreshRecyclerView pull;
    public AutoPlayCommentFragment commentFragment;
    /**
     * One of the TYPE_ constants, read from the intent. It selects the comment editor, the danmu
     * behaviour, the log action names and which change event updateCommentNum posts.
     */
    public int videoContentType;
    public String videoContentUuid;
    public String videoCommentUuid;//评论的uuid
    public TextView textPlayNext;
    public LinearLayout layoutNetError;
    public TextView textReload;
    public TextView textErrorInfo;
    public TextView textSay;
    public ImageView imgRightClose;
    public ConstraintLayout videoDetailLayout;
    public FrameLayout videoItemLayout;
    public ImageView imgShare;
    public LikeView imgLike;
    public TextView textLikeNum;
    public FrameLayout videoMainLayout;
    public AutoPlayAdapter adapter;
    /**
     * Created in initController, before initView runs, so AutoLoadHelper, the RecyclerView and
     * AutoVideoPlayUtil all receive this one manager. initView only creates a new one if it is
     * still null.
     */
    public LinearLayoutManager linearLayoutManager;
    private AutoPlayPresenter2 controller;
    public AutoLoadHelper autoLoadUtil;
    /**
     * True while a top-panel slide animation runs. Opening comments, the close buttons and
     * backFullView return early while it is set, and changeAutoPlayStyle defers its toggle by 300
     * ms.
     */
    public boolean isAnim = false;
    public View tvTitle;
    public RecyclerView recyclerView;
    /**
     * Static hand-off from the launch helpers to the next onCreate. It is kept only when the
     * caller's item has a non-empty video URL, and initPageData adds it to the presenter and then
     * clears it.
     */
    private static AutoVideoItem pageVideoModel;
    /**
     * Screen Y of the video view when the top panel opened. The closing slide travels this value
     * minus 20 dp.
     */
    public int lastItemHeight = 0;
    /**
     * Set from IS_SHOW_COMMENT. The play-start callback consumes it once to open comments for
     * index 0, and onCommentClick clears it.
     */
    private boolean isShowcomment = false;
    /**
     * From the VOD_TIME extra, read only for TYPE_VOD; -1 when the extra is absent.
     */
    public int historyVodPlayTime = -1;//历史播放时间
    public AutoVideoPlayUtil autoVideoPlayUtil = new AutoVideoPlayUtil();
    private ScreenRotateUtil screenNewRotateUtil = null;
    /**
     * Set once in onCreate. onCommentClick ignores taps within 500 ms of it, and resumeVideo skips
     * rebinding the player within 1000 ms of it.
     */
    private long startTime;
    /**
     * Main-thread handler for the delayed steps. Each branch first removes any other queued copy
     * of its own code, so a burst of posts runs the action once.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (USER_TOUCH_START == msg.what) {
                handler.removeMessages(USER_TOUCH_START);
                autoVideoPlayUtil.startItemVideo();
                DebugLog2.printToConsole("AutoVideoPlayUtil", "handler USER_TOUCH_START");
            } else if (START_PLAY == msg.what) {
                removeMessages(START_PLAY);
                // Posted 300 ms after scrolling goes idle. It plays the index AutoVideoPlayUtil
                // holds when the message fires, not the index held when it was posted.
                autoVideoPlayUtil.playItemAt(autoVideoPlayUtil.playingIndex);
            } else if (RESET_DANMU_STYLE == msg.what) {
                removeMessages(RESET_DANMU_STYLE);
                // Danmu settings are reset only while videoMainLayout, the container given to
                // setFullScreenContainer, has no children.
                if (videoMainLayout.getChildCount() <= 0) {
                    autoVideoPlayUtil.getOrCreateVideoView(context).resetDanmuSetting();
                }
            } else if (OPEN_SCREEN_ROTATE == msg.what) {
                handler.removeMessages(OPEN_SCREEN_ROTATE);
                // Posted 1500 ms after a non-portrait video starts. Rotation listening resumes
                // only if the rotate helper exists; pauseVideo and the next play start cancel the
                // message.
                if (getScreenRotateUtilOf(NewAutoPlayActivity.this) != null) {
                    openScreenRotate("handler");
                    DebugLog2.printToConsole("AutoVideoPlayUtil", "重力感应开始 start");
                }
            }
        }
    };
    /**
     * Adapter callback for tapping an item to play it. It sets play type 1 and scrolls so the
     * tapped item's top lines up with the list's top.
     */
    public AutoPlayAdapter.OnClickItemNextListener clickItemNext = new AutoPlayAdapter.OnClickItemNextListener() {

        @Override
        public void onPlayPosition(int position) {
            autoVideoPlayUtil.setPlayType(1);
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            linearLayoutManager.findLastVisibleItemPosition();
            // getChildAt takes an index among attached children, so the adapter position is
            // shifted by the first visible one: first visible 3 and position 5 give child 2. A
            // null child is not laid out, and then no scroll happens.
            View view = recyclerView.getChildAt(position - first);
            if (view != null) {
                int top = view.getTop();
                // Scrolling by the child's top moves that child to the top edge; a negative top
                // scrolls the list back up.
                recyclerView.smoothScrollBy(0, top);
            }
            commentFragment.clear();
            getController(NewAutoPlayActivity.this).trackItemClick(position);
        }
    };

    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Last state seen by onScrollStateChanged. onScrolled reads it together with isDragging.
        public int lastScrollState = -1;
        public boolean isDragging = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            DebugLog2.printToConsole("AutoVideoPlayUtil", "onScrollStateChanged:" + newState);
            lastScrollState = newState;
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isDragging = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isDragging = false;
            }
            // When scrolling settles, the current item starts at once. START_PLAY is re-posted 300
            // ms later, replacing any pending one, to play the settled index.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoVideoPlayUtil.startItemVideo();
                DebugLog2.printToConsole("AutoVideoPlayUtil", "开始播放啦:" + autoVideoPlayUtil.playingIndex);
                handler.removeMessages(START_PLAY);
                handler.sendEmptyMessageDelayed(START_PLAY, 300);
                ClickThrottle.isClickAllowed(1000);
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                autoVideoPlayUtil.startItemVideo();
                // Dragging hides the play-next prompt and tags it. onNearEnd then will not show
                // the prompt again until onComplete or the play-start callback clears the tag.
                if (textPlayNext.getVisibility() == View.VISIBLE) {
                    textPlayNext.setVisibility(View.GONE);
                    textPlayNext.setTag(R.id.tag_data, true);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // finish sets this scrolling flag, so scroll events that arrive during teardown do no
            // work.
            if (autoVideoPlayUtil.isScrolling()) {
                return;
            }
            autoVideoPlayUtil.markActionTime("onScrolled:" + dx + " " + dy);
            // isDragging stays true from DRAGGING until IDLE, so the settling after a fling also
            // sets the type. Upward movement (dy < 0) gives 4 and downward movement gives 3.
            if (isDragging) {
                if (dy < 0) {
                    autoVideoPlayUtil.setPlayType(4);
                } else if (dy > 0) {
                    autoVideoPlayUtil.setPlayType(3);
                }
            }
            // AutoLoadHelper decides here whether to request the next page, and it calls back
            // through autoLoadListener.
            autoLoadUtil.checkLoadMore();
            // Slow movement starts the item video during the scroll. The else branch covers any
            // |dy| under 10, so a drag step of 7 px triggers it just as a step of 3 px does.
            if (lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING && Math.abs(dy) < 5) {
                autoVideoPlayUtil.startItemVideo();
            } else if (Math.abs(dy) < 10) {
                autoVideoPlayUtil.startItemVideo();
            }

            // A jump of more than 100 px in one callback, such as dy = 150 after a fast fling,
            // releases every pooled player and sets needsRefresh.
            if (Math.abs(dy) > 100) {
                autoVideoPlayUtil.needsRefresh = true;
                PlayerPool.getInstance().releaseAllPlayers("auto dy > 100");
            }
        }

        public final boolean isEnabled() {
            return true;
        }
    };

    public AutoPlayAdapter.AutoPlayCallBack autoPlayCallBack = new AutoPlayAdapter.AutoPlayCallBack() {
        @Override
        public void onLikeClick(int startIndex, AutoVideoItem item, View view) {
            // checkIsLoginOf returns true when the user is not logged in, after it has opened the
            // login dialog, so the like is dropped.
            if (checkIsLoginOf(NewAutoPlayActivity.this)) {
                return;
            }
            clickLikeOf(NewAutoPlayActivity.this, startIndex, item);
        }

        @Override
        public void onCommentClick(int position, String uuid, AutoVideoItem model) {
            logOf(NewAutoPlayActivity.this, "开始展开评论 onClickComment");
            // Three guards apply: a 1000 ms throttle keyed by LIMIT_CHANGE_VIDEO_PARENT, a 500 ms
            // grace period after onCreate, and no opening while a slide animation runs.
            if (!ClickThrottle.isActionAllowed("LIMIT_CHANGE_VIDEO_PARENT", 1000)) {
                logOf(NewAutoPlayActivity.this, "过滤频繁 onClickComment");
                return;
            }
            if (System.currentTimeMillis() - getStartTimeOf(NewAutoPlayActivity.this) < 500) {
                return;
            }
            if (isAnim) {
                return;
            }
            // Clearing the flag stops the delayed auto-open in the play-start callback from
            // opening the comments a second time.
            setShowComment(NewAutoPlayActivity.this, false);
            // startIndex is the item the top panel works on. The like and share buttons,
            // updateLikeNum and updateCommentNum all read it.
            controller.startIndex = position;
            changeTopVideoLayoutOf(NewAutoPlayActivity.this, true);
            View view = autoVideoPlayUtil.getOrCreateVideoView(context);
            int[] locations = new int[2];
            // The video view's current screen Y becomes the start of the slide and is kept in
            // lastItemHeight for the return slide.
            view.getLocationOnScreen(locations);
            int y = locations[1];
            lastItemHeight = y;

            // changeTopVideoLayout has already made the panel visible. The layout now rises from
            // the item's row while moveToTopShow moves the player into it.
            videoItemLayout.startAnimation(moveToViewLocation(y));
            autoVideoPlayUtil.moveToTopShow();
            loadCommentListData(position, uuid, model);
            getController(NewAutoPlayActivity.this).trackCommentClick(position, uuid, model);
            // The panel's like icon, count colour and count copy the item. A count of 0 hides the
            // number, and any other count shows as plain digits.
            if (model.getPostLikeStatus() == 1) {
                imgLike.showAutoLikeState(true);
            } else {
                imgLike.showAutoLikeState(false);
            }
            //控制点赞数颜色
            changeLikeNumStyle(model.getPostLikeStatus() == 1);
            //控制点赞数隐藏显示
            if (model.getLikeQty() == 0) {
                textLikeNum.setVisibility(View.GONE);
            } else {
                textLikeNum.setVisibility(View.VISIBLE);
            }
            textLikeNum.setText("" + model.getLikeQty());
        }

        @Override
        public void onShareClick(int position, String uuid, int type) {
            if (!ClickThrottle.isClickAllowed(1000)) {
                return;
            }
            shareItem(position);
            getController(NewAutoPlayActivity.this).trackShareClick(position);
        }

        @Override
        public void onPlayStart(int position) {
            clickMoreItem(position);
        }
    };

    /**
     * A liked count gets a stroke in the liked colour over a white fill. An unliked count uses one
     * grey for both stroke and fill, the same style initView sets.
     */
    public void changeLikeNumStyle(boolean islike) {//控制点赞数颜色
        if (islike) {
            int stroke = Color.parseColor("#F8FD7B78");
            int solid = Color.WHITE;
            Drawable drawable = DrawableUtils.strokedRoundedColored(context, stroke, solid, 0.7f, 30f);
            DrawableUtils.applyBackground(textLikeNum, drawable);
        } else {
            int stroke = Color.parseColor("#505052");
            int solid = stroke;
            Drawable drawable = DrawableUtils.strokedRoundedColored(context, stroke, solid, 0.7f, 30f);
            DrawableUtils.applyBackground(textLikeNum, drawable);
        }
    }

    /**
     * Static accessors like this one give the anonymous callbacks in this class access to private
     * state.
     */
    public static long getStartTimeOf(NewAutoPlayActivity a) {
        return a.startTime;
    }

    /**
     * Debug logging goes through AutoVideoPlayUtil and is skipped when that object is null.
     */
    private void log(String msg) {
        if (autoVideoPlayUtil != null) {
            autoVideoPlayUtil.logDebug(msg);
        }
    }

    public static void logOf(NewAutoPlayActivity a, String msg) {
        a.log(msg);
    }

    /**
     * With no items, the error panel shows the network message when offline, and otherwise des or
     * a default text. With exactly one item, the panel shows only if that item is the presenter's
     * currentItem. With two or more items, it never shows.
     */
    public void showNetErrorView(String des) {
        if (controller.getVideoList().isEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                textErrorInfo.setText(R.string.player_network_error_pls_tips);
            } else {
                textErrorInfo.setText(TextUtils.isEmpty(des) ? "获取失败" : des);
            }
            textReload.setVisibility(View.VISIBLE);
            layoutNetError.setVisibility(View.VISIBLE);
        }else{
            if (controller.getVideoList().size()==1){
                if (controller.getVideoList().contains(controller.currentItem)){
                    layoutNetError.setVisibility(View.VISIBLE);
                    textReload.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void hideNetErrorView() {
        layoutNetError.setVisibility(View.GONE);
    }

    /**
     * Returns true when the user must log in. In that case it also sets the orientation-check skip
     * flag before showing the login dialog.
     */
    private boolean checkIsLogin() {
        if (!UserSession.isLoggedIn()) {
            ScreenUtil.setSkipOrientationCheck(true);
            LoginRouter.showDefaultLoginDialog(NewAutoPlayActivity.this);
            return true;
        }
        return false;
    }

    /**
     * Reads the orientation of the playing item. An out-of-range playingIndex such as -1, or a
     * null item, counts as not portrait.
     */
    public boolean isPortraitVideo() {
        int pos = autoVideoPlayUtil.playingIndex;
        if (!NumberUtils2.isValidIndex(pos, controller.getVideoList())) {
            return false;
        }
        AutoVideoItem data = controller.getVideoList().get(pos);
        if (data == null) return false;
        return data.isPortraitVideo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ScreenUtil.allowOrientation();
        super.onCreate(savedInstanceState);
        createTime = System.currentTimeMillis();
        startTime = System.currentTimeMillis();
        // The init calls below must keep this order. initController builds the presenter and
        // layout manager that initView hands to the adapter and AutoVideoPlayUtil.
        // initScreenRotateUtil's lock check reads autoVideoPlayUtil. initPageData adds the
        // hand-off item after the adapter is bound to the presenter's list.
        setContentView(R.layout.activity_auto_play);
        initSystemParam();
        getIntentData();
        initController();
        initView();
        initScreenRotateUtil(savedInstanceState);
        initPageData();
        AutoPlayPageEvent.companion.post(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Teardown runs after super.finish. Pooled players are released first, then the scrolling
        // flag is set so onScrolled ignores late events. After that come the exit log, clearing
        // the reported ids, stopping audio, dropping handler work and posting a MarkerEvent. The
        // play util is released last.
        PlayerPool.getInstance().releaseAllPlayers("new auto finish");
        if (autoVideoPlayUtil != null) {
            autoVideoPlayUtil.setScrolling(true);
        }
        endPlayLog();
        // The exit event is logged only when the list has a non-null first item and the
        // presenter's hasLoaded is false. Played keys are joined with a trailing separator, so [a,
        // b] becomes "a;b;".
        if (NumberUtils2.isValidIndex(0, controller.getVideoList())) {
            AutoVideoItem model = controller.getVideoList().get(0);
            if (model != null && !controller.hasLoaded) {
                StringBuilder cache = new StringBuilder("");
                List<String> list = autoVideoPlayUtil.getPlayedKeys();
                for (String id : list) {
                    cache.append(id).append(";");
                }
                String bt = LogFormatter.joinObjects3(videoContentUuid, model.getMetaData(), cache.toString());

                String metaData = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", model.getMetaData());
                LogManager.logEvent(context, "video_seq_play_page", "exit_play_page", bt, metaData);
            }
        }
        controller.getReportedUuids().clear();
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
        // Passing null removes every pending runnable and message on this handler, including the
        // delayed comment auto-open and play-next posts.
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(START_PLAY);
        EventBus.getDefault().post(new MarkerEvent());
        //关闭释放控制器
        autoVideoPlayUtil.release();
    }


    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    public static void startArticleAutoPlay(Context ctx, String uuid) {
        startArticleAutoPlay(ctx, uuid, false);
    }

    public static void startAutoPlayByType(Context ctx, int metaData, String uuid, String commentuuid) {
        // Youth or visitor mode: metaData 0 opens VideoPlayActivity, and any other value shows the
        // unusable toast. Otherwise 0 goes to the post launcher, 2 to article, 3 to the comment
        // video screen, and any other value, 1 included, to VOD at time 0.
        if (isLimitModel()) {
            if (metaData == 0) {
                VideoPlayActivity.startIntent(ctx, uuid);
            } else {
                ToastUtils.showShortMessage(ctx, UserSession.getVisitorUnusableText());
            }
            return;
        }
        if (metaData == 0) {
            startPostAutoPlay(ctx, uuid, null);
        } else if (metaData == 2) {
            startArticleAutoPlay(ctx, uuid);
        } else if (metaData == 3) {
            VerticalVideoPlayActivity.startCommentVideoIntent(ctx, commentuuid, uuid);
        } else {
            startVodAutoPlay(ctx, uuid, 0, null);
        }
    }

    public static void startArticleAutoPlay(Context ctx, String uuid, boolean isShowComment) {
        // The launchers apply ClickThrottle's page-click limit first and then the youth or visitor
        // check, which shows a toast instead of opening anything.
        if (!ClickThrottle.isPageClickAllowed()) return;
        if (isLimitModel()) {
            ToastUtils.showShortMessage(ctx, UserSession.getVisitorUnusableText());
            return;
        }
        Intent intent = new Intent(ctx, NewAutoPlayActivity.class);
        intent.putExtra("UUID", uuid);
        intent.putExtra("TYPE", TYPE_ARTICLE);
        intent.putExtra("IS_SHOW_COMMENT", isShowComment);
        ctx.startActivity(intent);
    }

    public static void startPostAutoPlay(Context ctx, String uuid, AutoVideoItem m) {
        if (!ClickThrottle.isPageClickAllowed()) return;
        if (isLimitModel()) {
            ToastUtils.showShortMessage(ctx, UserSession.getVisitorUnusableText());
            return;
        }

        Intent intent = new Intent(ctx, NewAutoPlayActivity.class);
        intent.putExtra("UUID", uuid);
        intent.putExtra("TYPE", TYPE_POST);
        // pageVideoModel keeps the caller's item only when the item has a video URL. Otherwise the
        // slot is reset to null, so an item left from an earlier launch is not reused.
        if (m != null && !TextUtils.isEmpty(m.getVideoUrl())) {
            pageVideoModel = m;
        } else {
            pageVideoModel = null;
        }
        AutoVideoItem model = pageVideoModel;
        if (model != null) {
            VerticalVideoPlayActivity.startPostVideoIntent(ctx, uuid, model);
        } else {
            VerticalVideoPlayActivity.startPostVideoIntent(ctx, uuid, model);
        }
    }

    public static void startCommentAutoPlayActivity(Context ctx, String uuid, String commentUuid, AutoVideoItem model) {
        if (!ClickThrottle.isPageClickAllowed()) return;
        if (isLimitModel()) {
            ToastUtils.showShortMessage(ctx, UserSession.getVisitorUnusableText());
            return;
        }

        VerticalVideoPlayActivity.startCommentVideoIntent(ctx, uuid, commentUuid, model);
    }

    //启动点播模式
    public static void startVodAutoPlay(Context ctx, String uuid) {
        // In limited mode the VOD overloads open VideoPlayActivity instead of showing a toast.
        // Each overload repeats the check because each one can be called directly.
        if (isLimitModel()) {
            VideoPlayActivity.startIntent(ctx, uuid);
            return;
        }
        startVodAutoPlay(ctx, uuid, 0, null);
    }

    private static boolean isLimitModel() {
        return UserSession.isYouthOrVisitorMode();
    }

    public static void startVodAutoPlay(Context ctx, String uuid, int vodTime, AutoVideoItem model) {
        if (isLimitModel()) {
            VideoPlayActivity.startIntent(ctx, uuid);
            return;
        }
        startVodAutoPlay(ctx, uuid, vodTime, model, false);
    }

    /**
     * The full VOD launcher passes the time, the IS_SHOW_COMMENT flag and pageVideoModel on to
     * VerticalVideoPlayActivity.startVodVideoIntent.
     */
    public static void startVodAutoPlay(Context ctx, String uuid, int vodTime, AutoVideoItem m, boolean isShowComment) {
        if (!ClickThrottle.isPageClickAllowed()) return;
        if (isLimitModel()) {
            VideoPlayActivity.startIntent(ctx, uuid);
            return;
        }
        Intent intent = new Intent(ctx, NewAutoPlayActivity.class);
        intent.putExtra("UUID", uuid);
        intent.putExtra("TYPE", TYPE_VOD);
        intent.putExtra("VOD_TIME", vodTime);
        intent.putExtra("IS_SHOW_COMMENT", isShowComment);
        if (m != null && !TextUtils.isEmpty(m.getVideoUrl())) {
            pageVideoModel = m;
        } else {
            pageVideoModel = null;
        }
        VerticalVideoPlayActivity.startVodVideoIntent(ctx, uuid, vodTime, pageVideoModel,isShowComment);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Orientation is restored first. While isNeedShowSplashAd is set, both onPause and
        // onResume skip the player work, so pausing and resuming stay paired.
        ScreenUtil.applyInitialOrientation(this);
        if (MddApplication.isNeedShowSplashAd) {
            return;
        }
        if (controller != null) {
            // The presenter is paused before pauseVideo tears down the player.
            controller.pauseController();
        }
        pauseVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (controller != null) {
            controller.resumeController();
        }
        // Seconds since the latest onStart, truncated by integer division, so 59,999 ms gives 59.
        int playTime = (int) ((System.currentTimeMillis() - createTime) / 1000);
        String valueUuid = "";
        int refers = -1;
        // Stay time is logged for VOD (16), POST (17) and COMMENT (18). Article pages return
        // without logging, and so does a presenter with hasLoaded set.
        if (videoContentType == TYPE_VOD) {
            valueUuid = videoContentUuid;
            refers = 16;
        } else if (videoContentType == TYPE_POST) {
            valueUuid = videoContentUuid;
            refers = 17;
        } else if (videoContentType == 3) {
            valueUuid = videoContentUuid;
            refers = 18;
        } else {
            return;
        }
        if (controller.hasLoaded) {
            return;
        }

        String btStr = LogFormatter.joinObjects3(
                playTime,
                valueUuid, refers);

        String metaData = LogFormatter.joinObjects6(
                -1, -1, -1, -1, -1, -1
        );

        LogManager.logEvent(context, "video_seq_play_page", "page_stay", btStr, metaData);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MddApplication.isNeedShowSplashAd) {
            return;
        }
        ScreenUtil.syncOrientationOnResume(this);
        resumeVideo();
        if (controller != null) {
            controller.pauseLoad();
        }

    }

    public void openScreenRotate(String log) {
        // Resumes the rotate helper when it exists; OPEN_SCREEN_ROTATE, resumeVideo and the
        // play-start path reach it.
        if (screenNewRotateUtil != null) {
            screenNewRotateUtil.resume();
        }
    }

    public void resumeVideo() {
        // The player is rebound only when more than one second has passed since onCreate, so the
        // onResume that directly follows creation skips it.
        if (Math.abs(startTime - System.currentTimeMillis()) > 1000) {
            autoVideoPlayUtil.bindVideoPlayer();
        }
        autoVideoPlayUtil.getOrCreateVideoView(context).resumePlayback();
        // With nothing playing (-1), or a portrait video outside the full-screen container,
        // rotation listening is paused and auto-play is re-enabled without checking the video
        // view's auto-rotate setting.
        if (autoVideoPlayUtil.playingIndex == -1 || (autoVideoPlayUtil.isCurrentPortrait())
        ) {
            if (videoMainLayout == null || videoMainLayout.getChildCount() <= 0) {
                screenNewRotateUtil.pauseListener();
                autoVideoPlayUtil.setAutoPlayEnabled(true);
                return;
            }
        }
        // In every other case, the video view's auto-rotate setting decides whether the rotate
        // helper listens.
        if (autoVideoPlayUtil.getOrCreateVideoView(context).isAutoRotateEnable()) {
            openScreenRotate("onResume");

            DebugLog2.printToConsole("AutoVideoPlayUtil", "isScreenRotateEnable true");
        } else {
            screenNewRotateUtil.pauseListener();
            DebugLog2.printToConsole("AutoVideoPlayUtil", "isScreenRotateEnable false");
        }
        autoVideoPlayUtil.setAutoPlayEnabled(true);
    }


    /**
     * Counterpart of resumeVideo. It detaches the player from the video view, releases all pooled
     * players, stops rotation listening and auto-play, and cancels a pending OPEN_SCREEN_ROTATE.
     */
    public void pauseVideo() {
        if (autoVideoPlayUtil == null) return;
        MddVideoView videoView = autoVideoPlayUtil.getVideoView(context, true);
        if (videoView != null) {
            videoView.setVideoPlayer(null);
        }
        PlayerPool.getInstance().releaseAllPlayers("连续播放页面暂停");
        screenNewRotateUtil.pauseListener();
        autoVideoPlayUtil.setAutoPlayEnabled(false);
        handler.removeMessages(OPEN_SCREEN_ROTATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        createTime = System.currentTimeMillis();
    }

    @Override
    public String getLogPageName() {
        return "video_seq_play_page";
    }

    private void initView() {
        // The viewport size is read before any views, because the height and animation maths below
        // use it.
        int[] ss = DeviceInfo.getScreenSize(context.getResources());
        viewPortWidth = ss[0];
        viewPortHeight = ss[1];
        layoutBottomBar = findViewById(R.id.layout_bar);
        layoutTitle = findViewById(R.id.layout_title);
        commentFragment = (AutoPlayCommentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.post_fragment);
        // The comment fragment comes from the layout. When it reports a scroll end, the screen
        // backs out one level through backFullView.
        commentFragment.setScrollEndListener(new AutoPlayFrameLayout.Listener() {
            @Override
            public void onScrollEnd(int type) {
                backFullViewOf(NewAutoPlayActivity.this);
            }


            @Override
            public void onScrollChanged(int l, int t) {

            }

            @Override
            public void onDrag(int distance, int diff, boolean isTop) {

            }
        });
        textPlayNext = findViewById(R.id.text_play_next);
        textPlayNext.setOnClickListener(this);
        textReload = findViewById(R.id.text_reload);
        textErrorInfo = findViewById(R.id.text_error_info);
        layoutNetError = findViewById(R.id.layout_net_error);
        DrawableUtils.applyBackground(textReload, DrawableUtils.strokedRoundedColored(context,
                Color.parseColor("#222222"),
                Color.parseColor("#ffc400"), 1, 30));
        textReload.setOnClickListener(this);
        textSay = findViewById(R.id.text_say);
        imgRightClose = findViewById(R.id.img_right_close);

        videoDetailLayout = findViewById(R.id.video_detail_layout);
        videoItemLayout = findViewById(R.id.video_item_layout);
        View bgView = findViewById(R.id.bg_view);
        // The top video area takes 16:9 of the larger of 220 dp and the screen's short side. On a
        // 1080 x 2340 px screen where 220 dp is 660 px, miniHeight becomes 1080 and both heights
        // become 1080 * 9 / 16 = 607.
        int miniHeight = DisplayUtils.dpToPx(context, 220);

        int minViewHeight = viewPortHeight > viewPortWidth ? viewPortWidth : viewPortHeight;
        if (minViewHeight > miniHeight) {
            miniHeight = minViewHeight;
        }
        ViewGroup.LayoutParams bgParams = bgView.getLayoutParams();
        ViewGroup.LayoutParams vivoParams = videoItemLayout.getLayoutParams();
        bgParams.height = miniHeight * 9 / 16;
        vivoParams.height = miniHeight * 9 / 16;

        DebugLog2.printToConsole("AutoVideoPlayUtil", "__height:" + vivoParams.height);
        videoItemLayout.setLayoutParams(vivoParams);
        bgView.setLayoutParams(bgParams);

        closeDetail = findViewById(R.id.close_detail);
        imgRightClose.setOnClickListener(this);
        closeDetail.setOnClickListener(this);


        int solidColor = Color.parseColor("#333333");
        Drawable drawable = DrawableUtils.strokedRoundedColored(context, solidColor, solidColor, 0, 30);
        DrawableUtils.applyBackground(textSay, drawable);

        textSay.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);

        videoMainLayout = findViewById(R.id.videoMainLayout);

        pull = findViewById(R.id.pull);
        recyclerView = pull.getRefreshableView();
        // Pull-to-refresh is turned off; only its inner RecyclerView is used.
        pull.setMode(PullToRefreshBase.Mode.DISABLED);
        imgShare = findViewById(R.id.img_share);
        imgLike = findViewById(R.id.img_like);
        textLikeNum = findViewById(R.id.text_like_num);

        int color = Color.parseColor("#505052");
        Drawable drawableLike = DrawableUtils.strokedRoundedColored(context, color, color, 0, 30);
        DrawableUtils.applyBackground(textLikeNum, drawableLike);
        imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Every exit path calls trackViewOnClick, so the click is reported however the
                // handler returns. A user who is not logged in is sent to login.
                if (!UserSession.isLoggedIn()) {
                    toLoginActivity();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (!ClickThrottle.isFastClickAllowed()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The handler only acts on a valid startIndex, which is the item shown in the top
                // panel.
                if (!NumberUtils2.isValidIndex(getController(NewAutoPlayActivity.this).startIndex, getController(NewAutoPlayActivity.this).getVideoList())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // This path sets isLoadingMore to true, while the adapter's like path through
                // clickLike sets it to false. Both then call clickItemLike.
                getController(NewAutoPlayActivity.this).isLoadingMore = true;

                AutoVideoItem listRelaVideoModel = getController(NewAutoPlayActivity.this).getVideoList().get(getController(NewAutoPlayActivity.this).startIndex);
                boolean likeLoad = listRelaVideoModel.isLikeLoad();
                long timeMillis = System.currentTimeMillis();
                long likeStartTime = listRelaVideoModel.getLikeStartTime();
                // A like request counts as in flight for five seconds. With likeLoad set and the
                // last attempt 3,000 ms ago, the tap is ignored; at 5,001 ms it goes through.
                if (likeLoad && timeMillis - likeStartTime <= 5 * 1000) {
                    DebugLog2.printToConsole("连续播放页面点赞", "点赞阻止:" + listRelaVideoModel.getPostLikeStatus());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                DebugLog2.printToConsole("连续播放页面点赞", "点赞状态:" + listRelaVideoModel.getPostLikeStatus());
                listRelaVideoModel.setLikeLoad(true);
                //记录当前点赞的请求时间
                listRelaVideoModel.setLikeStartTime(System.currentTimeMillis());
                // The panel updates before the request. An unliked item shows count + 1 with the
                // like animation. A liked item shows count - 1, and the number is hidden at 0 or
                // below, so 1 becomes 0 and disappears. The item's stored count is not changed
                // here.
                if (listRelaVideoModel.getPostLikeStatus() == 0) {
                    imgLike.startLikeAnim();
                    textLikeNum.setVisibility(View.VISIBLE);
                    int count = listRelaVideoModel.getLikeQty();

                    textLikeNum.setText(LiveUtils.formatCountWanPlus(count + 1));
                    changeLikeNumStyle(true);
                } else {
                    imgLike.showAutoLikeState(false);
                    int count = listRelaVideoModel.getLikeQty();
                    if ((count - 1) <= 0) {
                        textLikeNum.setVisibility(View.GONE);
                    } else {
                        textLikeNum.setVisibility(View.VISIBLE);
                    }
                    textLikeNum.setText(LiveUtils.formatCountWanPlus(count - 1));
                    changeLikeNumStyle(false);
                }
                clickItemLike(getController(NewAutoPlayActivity.this).startIndex,
                        getController(NewAutoPlayActivity.this).getVideoList().get(getController(NewAutoPlayActivity.this).startIndex));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!ClickThrottle.isFastClickAllowed()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                shareItem(getController(NewAutoPlayActivity.this).startIndex);
                getController(NewAutoPlayActivity.this).trackShareClick(getController(NewAutoPlayActivity.this).startIndex);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The adapter gets the presenter's list and currentItem, the tap callback, and below that
        // the item callbacks, the content type and the presenter's log listener.
        adapter = new AutoPlayAdapter(controller.getVideoList(), controller.currentItem, context, clickItemNext);
        adapter.setVideoAutoPlayCallBack(autoPlayCallBack);
        adapter.setType(videoContentType);
        adapter.setAutoPlayLogCallBack(controller.getAdapterListener());
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(this);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        autoVideoPlayUtil.setFullScreenContainer(videoMainLayout);
        // smoothScrollBy runs on later frames, after the scroll listener below has been attached.
        if (controller.getVideoList().size() == 1) {
            recyclerView.smoothScrollBy(0, 20);
        }
        recyclerView.addOnScrollListener(onScrollListener);
        autoVideoPlayUtil.setListener(autoUtilCallBack);
        // init receives the list, the recycler, the top video layout, the close button and the
        // comment fragment. autoPlayMode and the video view callback are set only after init
        // returns.
        autoVideoPlayUtil.init(context,
                linearLayoutManager,
                adapter,
                controller.getVideoList(),
                recyclerView,
                videoItemLayout,
                closeDetail,
                commentFragment);
        autoVideoPlayUtil.autoPlayMode = true;
        autoVideoPlayUtil.getOrCreateVideoView(context).setOnVideoViewCallback(
                controller.getLoaderData()
        );
    }

    /**
     * Logs a tap on the comment input for the panel item. The comment type has no action name and
     * logs nothing, and neither does an invalid startIndex.
     */
    private void clickSayLog() {
        int index = controller.startIndex;
        if (!NumberUtils2.isValidIndex(index, controller.getVideoList())) return;
        AutoVideoItem item = controller.getVideoList().get(index);
        if (item == null) return;

        String action = "";
        if (videoContentType == TYPE_ARTICLE) {
            action = "article_com_input_click";
        } else if (videoContentType == TYPE_VOD) {
            action = "vod_com_input_click";
        } else if (videoContentType == NewAutoPlayActivity.TYPE_POST) {
            action = "topic_com_input_click";
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }

        String fromType = "cmt_list_half_page";

        String itemUuid = item.getUuid();
        // The fourth field is 1 and the others are -1, followed by the item's meta data.
        String metaData = LogManager.joinLogFields(
                -1, -1, -1, 1, -1, -1,
                item.getMetaData()
        );
        LogManager.logClickEvent(context, fromType, action, itemUuid, metaData);
    }

    public void startFirstVideo() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // playingIndex is set before playItemAt, so handlers that read it later see 0.
                autoVideoPlayUtil.playingIndex = 0;
                autoVideoPlayUtil.playItemAt(0);
            }
        }, 800);
    }

    public AutoLoadHelper.PageListener autoLoadListener = new AutoLoadHelper.PageListener() {

        @Override
        public boolean canLoadPage(int page) {
            return false;
        }

        @Override
        public void onPageRequested(int page, int totalItemsCount) {
            // Page requests are posted to the RecyclerView, so loadMorePage runs after the current
            // scroll callback has returned.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    DebugLog2.printToConsole("AutoVideoPlayUtil", "自动分页回调" + page);
                    loadMorePage(page);
                }
            });
        }
    };

    private void getIntentData() {
        // TYPE defaults to 0 (article). UUID is read for all four types, VOD_TIME only for VOD and
        // COMMENT_UUID only for comments. An unknown type leaves both uuid fields null.
        videoContentType = getIntent().getIntExtra("TYPE", 0);
        isShowcomment = getIntent().getBooleanExtra("IS_SHOW_COMMENT", false);
        if (videoContentType == TYPE_VOD) {
            videoContentUuid = getIntent().getStringExtra("UUID");
            historyVodPlayTime = getIntent().getIntExtra("VOD_TIME", -1);
        } else if (videoContentType == TYPE_POST) {
            videoContentUuid = getIntent().getStringExtra("UUID");
        } else if (videoContentType == TYPE_ARTICLE) {
            videoContentUuid = getIntent().getStringExtra("UUID");
        } else if (videoContentType == TYPE_COMMENT) {
            videoContentUuid = getIntent().getStringExtra("UUID");
            videoCommentUuid = getIntent().getStringExtra("COMMENT_UUID");
        }
    }

    private void initController() {
        controller = new AutoPlayPresenter2();
        // The presenter receives this activity, the content type and the shared play util.
        // AutoLoadHelper uses the same layout manager and list, with an item-count hint of 1000.
        controller.init(this, videoContentType, autoVideoPlayUtil);
        linearLayoutManager = new LinearLayoutManager(this);

        autoLoadUtil = new AutoLoadHelper<>(linearLayoutManager, controller.getVideoList(), context);
        autoLoadUtil.setItemCountHint(1000);
        autoLoadUtil.setListener(autoLoadListener);
    }

    private void initSystemParam() {
        keepScreenOn(true);
    }

    private void initPageData() {
        // Adds the hand-off item, clears the static slot, then calls removeItem with the page
        // uuid. When textReload runs this again, pageVideoModel is already null, so only
        // removeItem runs.
        if (pageVideoModel != null) {
            controller.addItem(pageVideoModel);
        }
        pageVideoModel = null;
        controller.removeItem(videoContentUuid);
    }

    private void initScreenRotateUtil(Bundle savedInstanceState) {
        screenNewRotateUtil = new ScreenRotateUtil(this) {
            @Override
            public boolean isOrientationLocked(int orientation) {
                // Rotation is refused within 1000 ms of the last screen switch, and also while
                // lastOrientation is 0.
                long diff = Math.abs(System.currentTimeMillis() - NewAutoPlayActivity.this.autoVideoPlayUtil.lastActionTime);
                if (diff < 1000) {
                    DebugLog2.printToConsole("AutoVideoPlayUtil", "限制切换很竖屏:" + diff);
                    return true;
                }
                if (lastOrientation == 0) {
                    return true;
                }
                return super.isOrientationLocked(orientation);
            }
        };
        // Rotation listening starts at once; the playback callbacks later pause it for portrait
        // videos.
        screenNewRotateUtil.resume();
        screenNewRotateUtil.setRequestedOrientation(1);
        screenNewRotateUtil.orientationEnabled = true;
        // 页面重建时若处于横屏则切回竖屏
        if (savedInstanceState != null && !DensityUtils.isPortraitMode(context)) {
            // Every forced orientation switch in this class first calls markOrientationChanged on
            // the rotate helper.
            screenNewRotateUtil.markOrientationChanged();
            DensityUtils.enterPortraitMode(context);
        }
    }

    public AutoVideoPlayUtil.AutoUtilCallBack autoUtilCallBack = new AutoVideoPlayUtil.AutoUtilCallBack() {

        @Override
        public void onVideoPlayed(String id) {
            addPlayNum(id);
        }

        @Override
        public void onProgress(int startIndex, int progress) {
            playingCallBack(startIndex, progress);
        }

        @Override
        public void onPrepare() {
            onPrepareStart();
        }

        @Override
        public AutoVideoItem getItem(int playingIndex) {
            // Lets the play util look up items by index; an out-of-range index gives null.
            if (!NumberUtils2.isValidIndex(playingIndex, controller.getVideoList())) {
                return null;
            }
            return controller.getVideoList().get(playingIndex);
        }

        @Override
        public void onNearEnd(boolean isNear) {
            // Near the end, the prompt appears only if it is hidden, a next item exists and no
            // drag has tagged it. Leaving the near-end zone hides it again.
            if (isNear) {
                if (textPlayNext.getVisibility() == View.GONE) {//已经隐藏
                    if (autoVideoPlayUtil.hasNextItem()) {
                        if (textPlayNext.getTag(R.id.tag_data) != null) {//已经被取消了 不再显示
                            return;
                        }
                        textPlayNext.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (textPlayNext.getVisibility() == View.VISIBLE) {
                    textPlayNext.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onStop() {
            if (getController(NewAutoPlayActivity.this) != null) {
                getController(NewAutoPlayActivity.this).refreshItems();
            }
        }

        @Override
        public void onStart() {
            log("activity exitFullView");
            // Runs at most once per 3000 ms. When the full-screen container holds the video, it
            // backs out one level.
            if (!ClickThrottle.isLongClickAllowed(3000)) {
                log("activity exitFullView limit");
                return;
            }
            if (videoMainLayout.getChildCount() > 0) {
                backFullViewOf(NewAutoPlayActivity.this);
                log("activity exitFullView backFullView");
            } else {
                log("activity exitFullView end");
            }
        }

        @Override
        public void onComplete() {
            endPlayLog();
            // On completion, the recorded position for the page uuid is reset to 0. The prompt is
            // hidden and its drag tag cleared, so the next video can show it.
            if (!TextUtils.isEmpty(videoContentUuid)) {
                PlayerPool.getInstance().recordPosition(videoContentUuid, 0);
            }
            textPlayNext.setVisibility(View.GONE);
            textPlayNext.setTag(R.id.tag_data, null);
        }

        @Override
        public void onResume() {
            // Runs at each play start. It logs, sets firstPlayPending, resets the prompt and
            // applies danmu by type. Rotation follows the video: a portrait video outside full
            // screen pauses rotation, and any other video resumes it through OPEN_SCREEN_ROTATE
            // after 1500 ms.
            startPlayLog();
            autoVideoPlayUtil.firstPlayPending = true;
            textPlayNext.setVisibility(View.GONE);
            textPlayNext.setTag(R.id.tag_data, null);
            onStartPlayListener();
            DebugLog2.printToConsole("AutoVideoPlayUtil", "startPlayCallBack 开始:" + autoVideoPlayUtil.playingIndex + "  ");
            // A rotation start still pending from the previous video is dropped before deciding
            // for this one.
            handler.removeMessages(OPEN_SCREEN_ROTATE);
            if (autoVideoPlayUtil.isCurrentPortrait()) {
                if (videoMainLayout.getChildCount() <= 0) {
                    getScreenRotateUtilOf(NewAutoPlayActivity.this).pauseListener();
                }
                DebugLog2.printToConsole("AutoVideoPlayUtil", "重力感应关闭 竖屏视频");
            } else {
                handler.sendEmptyMessageDelayed(OPEN_SCREEN_ROTATE, 1500);
                DebugLog2.printToConsole("AutoVideoPlayUtil", "重力感应开启 横屏视频");
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 800 ms after a start when the page was opened with IS_SHOW_COMMENT. The
                    // flag is cleared first, so this happens once. Comments open only if index 0
                    // is playing, through the same path as the adapter's comment button.
                    if (isShowCommentOf(NewAutoPlayActivity.this)) {
                        setShowComment(NewAutoPlayActivity.this, false);
                        int startIndex = autoVideoPlayUtil.playingIndex;
                        if (startIndex != 0) return;
                        if (!NumberUtils2.isValidIndex(startIndex, getController(NewAutoPlayActivity.this).getVideoList())) {
                            return;
                        }
                        AutoVideoItem listRelaVideoModel = getController(NewAutoPlayActivity.this).getVideoList().get(startIndex);
                        log("开始展开评论");
                        autoPlayCallBack.onCommentClick(startIndex, listRelaVideoModel.getUuid(), listRelaVideoModel);
                    }
                }
            }, 800);
        }
    };

    public void onGetDanmuByTimes(int times) {
        controller.notifyItemRemoved(times);
    }

    public void onGetDanmuList(int progress, int type) {
        controller.notifyItemRangeChanged(progress, type);
    }

    /**
     * Called by the play util's onPrepare callback.
     */
    public void onPrepareStart() {
        controller.notifyDataSetChanged();
    }

    public void onStartPlayListener() {
        // Article videos hide danmu and its switch and turn danmu off. Other types turn danmu on
        // and schedule RESET_DANMU_STYLE 500 ms later. The controller icons refresh in both cases.
        if (videoContentType == TYPE_ARTICLE) {
            autoVideoPlayUtil.getOrCreateVideoView(context).updateDanmuVisibility(false);
            autoVideoPlayUtil.getOrCreateVideoView(context).setDanmuSwitchVisible(false);
            autoVideoPlayUtil.getOrCreateVideoView(context).setDanmuOn(false);
        } else {
            autoVideoPlayUtil.getOrCreateVideoView(context).updateDanmuVisibility(true);
            autoVideoPlayUtil.getOrCreateVideoView(context).setDanmuOn(true);
            handler.sendEmptyMessageDelayed(RESET_DANMU_STYLE, 500);
        }
        autoVideoPlayUtil.getOrCreateVideoView(context).getVideoControllerView().refreshIconStyle();
    }


    private boolean backFullView() {
        if (isAnim) {
            return false;
        }

        // Danmu is rebuilt and the icons refreshed before any layer is closed.
        autoVideoPlayUtil.getOrCreateVideoView(context).updateDanmuVisibility(false);
        autoVideoPlayUtil.getOrCreateVideoView(context).createDanmu();
        autoVideoPlayUtil.getOrCreateVideoView(context).updateDanmuVisibility(true);
        autoVideoPlayUtil.getOrCreateVideoView(context).getVideoControllerView().refreshIconStyle();

        // In landscape it rotates to portrait and stops there. In portrait with the full-screen
        // container filled, it toggles back to the list. In portrait with the top panel visible,
        // it slides the player back and hides the comments, the bottom bar and the audio. Only
        // when none of these apply does it return true.
        if (!DensityUtils.isPortraitMode(NewAutoPlayActivity.this)) {
            screenNewRotateUtil.markOrientationChanged();
            DensityUtils.enterPortraitMode(NewAutoPlayActivity.this);
        } else {
            if (videoMainLayout.getChildCount() > 0) {
                if (adapter != null) {
                    autoVideoPlayUtil.toggleScreenMode();
                }
            } else {//大屏模式下
                if (videoDetailLayout.getVisibility() == View.VISIBLE) {
                    videoItemLayout.startAnimation(moveToListLocation(lastItemHeight));
                    commentFragment.testHide();

                    layoutBottomBar.startAnimation(AnimUtils.getSlideAnimation(300));

                    AudioPlayer.getInstance().stop();
                    AudioPlayer.getInstance().destroy();
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // In multi-window mode back always uses the default handling. Otherwise the default
        // handling runs only when backFullView finds no layer to close.
        if (DeviceProfile.isInMultiWindow(this)) {
            super.onBackPressed();
            return;
        }
        if (backFullView()) {
            super.onBackPressed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        super.onClick(view);
        if (view == closeDetail || view == imgRightClose) {
            // Closing the top panel repeats the panel branch of backFullView and is guarded by
            // isAnim.
            if (!isAnim) {
                videoItemLayout.startAnimation(moveToListLocation(lastItemHeight));
                commentFragment.testHide();
                layoutBottomBar.startAnimation(AnimUtils.getSlideAnimation(300));
                AudioPlayer.getInstance().stop();
                AudioPlayer.getInstance().destroy();
            }
        } else if (view == textSay) {
            // Opens the edit view that matches the content type; TYPE_COMMENT opens none.
            // clickSayLog runs for every type and returns early where it has no action.
            if (videoContentType == TYPE_ARTICLE) {
                if (commentFragment != null) {
                    commentFragment.showArticleCommentEditView();
                }
            } else if (videoContentType == TYPE_POST) {
                if (commentFragment != null) {
                    commentFragment.showPostCommentEditView();
                }
            } else if (videoContentType == TYPE_VOD) {
                if (commentFragment != null) {
                    commentFragment.showVideoCommentEditView();
                }
            }
            clickSayLog();
        } else if (view == textReload) {
            if (!ClickThrottle.isClickAllowed(1000)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Reload reruns initPageData after a one-second throttle.
            initPageData();
        } else if (view == textPlayNext && autoVideoPlayUtil.hasNextItem()) {
            autoVideoPlayUtil.setPlayType(2);
            autoVideoPlayUtil.scrollToNextItem();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void resetErrorLike(final int startIndex) {//失败恢复数据
        if (!NumberUtils2.isValidIndex(startIndex, controller.getVideoList())) {
            return;
        }
        AutoVideoItem listRelaVideoModel = controller.getVideoList().get(startIndex);
        // If more than 2000 ms have passed since the like started, the like payload refreshes now.
        // Otherwise it waits 1000 ms, so a failure 500 ms after the tap refreshes 1500 ms after
        // it.
        long time = System.currentTimeMillis() - listRelaVideoModel.getLikeStartTime();
        if (time > 2 * 1000) {
            adapter.notifyItemChanged(startIndex, "like");
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemChanged(startIndex, "like");
                }
            }, 1 * 1000);
        }
    }

    /**
     * Called with an item index by the adapter's share callback and by the top panel's share
     * button.
     */
    public void shareItem(int startIndex) {
        controller.notifyItemChanged(startIndex);
    }

    /**
     * Reached from AutoLoadHelper through autoLoadListener, posted onto the RecyclerView.
     */
    public void loadMorePage(int currentPage) {
        controller.notifyItemAdded(currentPage);
    }

    /**
     * Receives the id reported by the play util's onVideoPlayed.
     */
    public void addPlayNum(String uuid) {
        controller.loadVideos(uuid);
    }

    /**
     * Receives the index and progress from the play util's onProgress.
     */
    public void playingCallBack(int startIndex, int progress) {
        controller.notifyScroll(startIndex, progress);
    }

    public void clickMoreItem(int progress) {
        controller.onMoreClick(progress);
    }

    /**
     * Shared by the top panel's like button and by clickLike.
     */
    public void clickItemLike(int startIndex, AutoVideoItem item) {
        controller.updateItem(startIndex, item);
    }

    public void clickItemCollection(int startIndex) {
        controller.onItemSelected(startIndex);
    }

    /**
     * Called from finish and from the play util's onComplete.
     */
    public void endPlayLog() {
        controller.refreshList();
    }

    /**
     * Called from the play util's onResume at each play start.
     */
    public void startPlayLog() {
        controller.clearItems();
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int index, String type) {
        if (adapter != null) {
            adapter.notifyItemChanged(index, type);
        }
    }

    public AutoPlayAdapter getAdapter() {
        return adapter;
    }

    public ScreenRotateUtil getScreenNewRotateUtil() {
        return screenNewRotateUtil;
    }

    public boolean isWaitLoad() {
        return autoLoadUtil.isLoading();
    }

    public AutoLoadHelper getAutoLoadUtil() {
        // If the helper is null, it is rebuilt with the same settings as in initController, and a
        // placeholder toast is shown.
        if (autoLoadUtil == null) {
            ToastUtils.showPlaceholder(this, "getAutoLoadUtil null");
            autoLoadUtil = new AutoLoadHelper<>(linearLayoutManager, controller.getVideoList(), context);
            autoLoadUtil.setItemCountHint(1000);
            autoLoadUtil.setListener(autoLoadListener);
        }
        return autoLoadUtil;
    }

    public String getSourceUuidLog() {
        // Returns "-1" when startIndex is out of range.
        if (!NumberUtils2.isValidIndex(controller.startIndex, controller.getVideoList())) {
            return "-1";
        }
        AutoVideoItem listRelaVideoModel = controller.getVideoList().get(controller.startIndex);
        return listRelaVideoModel.getSourceUuid();
    }

    public void toPlayNext() {
        // With the top panel open, the video view only marks a pending next play. Otherwise a next
        // item with a different orientation waits 1000 ms, and one with the same orientation runs
        // through a zero-delay post.
        if (videoDetailLayout.getVisibility() == View.VISIBLE) {
            autoVideoPlayUtil.getOrCreateVideoView(context).setPlayNextPending(true);
            return;
        }
        int time = 0;
        if (!autoVideoPlayUtil.isNextSameOrientation()) {
            time = 1000;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Inside the full-screen container, playNextLandscape is used in both
                // orientations; in the list, the view scrolls to the next item. Play type 0 marks
                // an automatic advance.
                if (videoMainLayout.getChildCount() > 0) {
                    autoVideoPlayUtil.setPlayType(0);
                    if (!DensityUtils.isPortraitMode(NewAutoPlayActivity.this)) {
                        autoVideoPlayUtil.playNextLandscape();
                    } else {
                        autoVideoPlayUtil.playNextLandscape();
                    }
                } else {
                    autoVideoPlayUtil.setPlayType(0);
                    autoVideoPlayUtil.scrollToNextItem();
                }
            }
        }, time);
    }

    public void toClickFullScreen() {//点击全屏判断横竖屏
        if (!ClickThrottle.isLongClickAllowed(500)) {
            return;
        }
        if (DeviceProfile.isInMultiWindow(this)) {
            ToastUtils.showResString(context, R.string.multi_window_mode_limit_tips);
            return;
        }
        // Ignored during a transition once progress is within 1 of the duration, for example
        // progress 59 of duration 60.
        if ((autoVideoPlayUtil.isTransitioning() && autoVideoPlayUtil.getProgress() >= autoVideoPlayUtil.getDuration() - 1)) {
            return;
        }
        // Landscape videos on screens that are not narrow rotate the window, passing the pad flag.
        // For portrait videos or narrow screens, it toggles the full-screen container when the
        // container is empty or the screen is portrait, and otherwise returns to portrait.
        if ((!isPortraitVideo() && !DeviceProfile.getInstance().isNarrowScreen(context))) {
            DisplayUtils.setOrientationWithFlag(context, AppInfoModel.isPad());
            screenNewRotateUtil.markOrientationChanged();
        } else {
            if ((videoMainLayout.getChildCount() == 0 || DensityUtils.isPortraitMode(context))) {
                autoVideoPlayUtil.toggleScreenMode();
            } else {
                DensityUtils.enterPortraitMode(context);
                screenNewRotateUtil.markOrientationChanged();
            }
        }
        // Checked after the switch above, so fullScreenIndex records playingIndex only if the
        // container is still empty at this point.
        if (videoMainLayout.getChildCount() == 0) {
            autoVideoPlayUtil.fullScreenIndex = autoVideoPlayUtil.playingIndex;
        }
    }

    public void toBack() {//切换竖屏
        // In multi-window mode this closes the page. In the full-screen container it rotates to
        // portrait first, and the next call toggles out of full screen.
        if (DeviceProfile.isInMultiWindow(this)) {
            finish();
            return;
        }
        if (videoMainLayout.getChildCount() > 0) {
            if (!DensityUtils.isPortraitMode(context)) {
                screenNewRotateUtil.markOrientationChanged();
                DensityUtils.enterPortraitMode(context);
            } else {
                if (adapter != null) {
                    autoVideoPlayUtil.toggleScreenMode();
                }
            }
        }
    }

    public AutoVideoItem getIndexData() {
        int pos = autoVideoPlayUtil.playingIndex;
        // Same rules as isPortraitVideo: an out-of-range index or a null item gives null.
        if (!NumberUtils2.isValidIndex(pos, controller.getVideoList())) {
            return null;
        }
        AutoVideoItem data = controller.getVideoList().get(pos);
        if (data == null) {
            return null;
        }
        return data;
    }

    public TranslateAnimation moveToViewLocation(int startY) {
        int duration;
        int tabHeight = DisplayUtils.dpToPxCompat(context, 20);

        int moveHeight = startY - tabHeight;

        // Duration grows with distance and screen height and is clamped to 100..300 ms. With
        // viewPortHeight 2000 and moveHeight 540, 2000 * 540 / 1000 / 2 = 540, clamped to 300.
        // With moveHeight 40 the result is 40, raised to 100.
        duration = viewPortHeight * moveHeight / 1000 / 2;

        if (duration < 100) {
            duration = 100;
        } else if (duration > 300) {
            duration = 300;
        }

        DebugLog2.printToConsole("AutoVideoPlayUtil", "滑动动画:" + moveHeight + "  " + viewPortHeight / 5 + "  " + duration);
        // Starts moveHeight below the resting place and ends at it, so the layout rises from the
        // item's row.
        TranslateAnimation animation = new TranslateAnimation(0, 0,
                moveHeight, 0);
        animation.setDuration(duration);
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        animation.setInterpolator(interpolator);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnim = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnim = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    public TranslateAnimation moveToListLocation(int startY) {
        int duration;
        int tabHeight = DisplayUtils.dpToPxCompat(context, 20);

        int moveHeight = startY - tabHeight;

        // Divides by 500 instead of 1000, so the same distance gives twice the raw time.
        // moveHeight 100 with viewPortHeight 2000 gives 200 ms here and 100 ms when opening.
        duration = viewPortHeight * moveHeight / 500 / 2;

        if (duration < 100) {
            duration = 100;
        } else if (duration > 300) {
            duration = 300;
        }

        DebugLog2.printToConsole("AutoVideoPlayUtil", "滑动动画:" + moveHeight + "  " + viewPortHeight / 5 + "  " + duration);
        TranslateAnimation animation = new TranslateAnimation(0, 0,
                0, moveHeight);
        animation.setDuration(duration);
        // isAnim is set as soon as the animation is built, so taps that arrive before its first
        // frame are already blocked.
        isAnim = true;
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        animation.setInterpolator(interpolator);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnim = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end the player returns to the list, the panel hides and the presenter's
                // adapter listener refreshes. Only then is isAnim cleared.
                autoVideoPlayUtil.restorePlayerToList();
                changeTopVideoLayoutOf(NewAutoPlayActivity.this, false);

                getController(NewAutoPlayActivity.this).getAdapterListener().onRefresh();
                isAnim = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    public static AutoPlayPresenter2 getController(NewAutoPlayActivity a) {
        return a.controller;
    }

    public static boolean isShowCommentOf(NewAutoPlayActivity a) {
        return a.isShowcomment;
    }

    public static ScreenRotateUtil getScreenRotateUtilOf(NewAutoPlayActivity a) {
        return a.screenNewRotateUtil;
    }

    public static void setShowComment(NewAutoPlayActivity a, boolean b) {
        a.isShowcomment = b;
    }

    public static boolean backFullViewOf(NewAutoPlayActivity a) {
        return a.backFullView();
    }

    public static void changeTopVideoLayoutOf(NewAutoPlayActivity a, boolean show) {
        a.changeTopVideoLayout(show);
    }

    private void changeTopVideoLayout(boolean isShow) {
        // The top panel, its close button and the video layout are always shown or hidden
        // together.
        if (isShow) {
            videoDetailLayout.setVisibility(View.VISIBLE);
            closeDetail.setVisibility(View.VISIBLE);
            videoItemLayout.setVisibility(View.VISIBLE);
        } else {
            videoDetailLayout.setVisibility(View.GONE);
            closeDetail.setVisibility(View.GONE);
            videoItemLayout.setVisibility(View.GONE);
        }
    }

    public static boolean checkIsLoginOf(NewAutoPlayActivity a) {
        return a.checkIsLogin();
    }

    public static void clickLikeOf(NewAutoPlayActivity a, int startIndex, AutoVideoItem item) {
        a.clickLike(startIndex, item);
    }

    private void clickLike(int startIndex, AutoVideoItem model) {
        // Repeats the login check, then clears isLoadingMore and hands the item to clickItemLike
        // without the panel's five-second guard or count update.
        if (!UserSession.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        controller.isLoadingMore = false;
        clickItemLike(startIndex, model);
    }

    public void updateLikeNum() {
        int startIndex = controller.startIndex;
        // Bounds check on startIndex. The number shows as plain digits and is hidden at 0.
        if (startIndex <= -1) return;
        if (startIndex >= controller.getVideoList().size()) return;
        AutoVideoItem listRelaVideoModel = controller.getVideoList().get(controller.startIndex);
        if (listRelaVideoModel == null) return;
        if (listRelaVideoModel.getLikeQty() == 0) {
            textLikeNum.setVisibility(View.GONE);
        } else {
            textLikeNum.setVisibility(View.VISIBLE);
        }
        textLikeNum.setText("" + listRelaVideoModel.getLikeQty());
    }

    public void updateCommentNum(int num) {
        AutoPlayPresenter2 controller = getController(this);
        int index = controller.startIndex;
        if (!NumberUtils2.isValidIndex(index, controller.getVideoList())) {
            return;
        }
        AutoVideoItem relaModel = controller.getVideoList().get(controller.startIndex);
        int commentNum = relaModel.getCommentQty();
        // Adds num, which may be negative, to the panel item's count (12 + 1 = 13) and refreshes
        // its commentNum payload. The new count is posted to the event that matches the type, with
        // this activity's hashCode as a string; the comment type posts nothing.
        int cacheNum = commentNum + num;
        relaModel.setCommentQty(cacheNum);
        adapter.notifyItemChanged(controller.startIndex, "commentNum");
        if (videoContentType == TYPE_ARTICLE) {
            DetailEvent.post(videoContentUuid, String.valueOf(hashCode()), relaModel.getCommentQty());
        }else if (videoContentType == NewAutoPlayActivity.TYPE_POST){
            ConversationChangeEvent.post(videoContentUuid, String.valueOf(hashCode()), relaModel.getCommentQty());
        }else if (videoContentType == NewAutoPlayActivity.TYPE_VOD){
            InfoEvent.post(videoContentUuid,String.valueOf(hashCode()), relaModel.getCommentQty());
        }
    }

    public void loadCommentListData(int startIndex, String uuid, AutoVideoItem model) {
        controller.bindItem(startIndex, uuid, model);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the comment fragment only while it is visible.
        if (commentFragment != null && commentFragment.isVisible()) {
            commentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MddVideoView videoView = autoVideoPlayUtil.getOrCreateVideoView(context);
        videoView.updateDanmuVisibility(false);
        videoView.createDanmu();
        // RESET_DANMU_STYLE follows 1000 ms after every configuration change, but it only acts
        // once the full-screen container is empty.
        handler.sendEmptyMessageDelayed(RESET_DANMU_STYLE, 1000);//发送重置弹幕的消息
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //去掉全屏标志
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

            videoView.setFullScreen(false);
            videoView.setDanmuInputVisible(false);
            videoView.createDanmu();
            videoView.updateDanmuVisibility(true);
            changeAutoPlayStyle();
            // A portrait video stops rotation listening once the screen is back in portrait.
            if ((autoVideoPlayUtil.isCurrentPortrait())
            ) {
                screenNewRotateUtil.pauseListener();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoView.setFullScreen(true);
            videoView.setLandscapeMode(true);
            videoView.setDanmuInputVisible(false);
            videoView.updateDanmuVisibility(false);

            changeAutoPlayStyle();
        }
        // For VOD, the danmu input shows only in landscape with the video in the full-screen
        // container. For articles, danmu stays disabled in every orientation.
        if (videoContentType == TYPE_VOD) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && videoMainLayout.getChildCount() > 0) {
                videoView.setDanmuInputVisible(true);
            }
        } else if (videoContentType == TYPE_ARTICLE) {
            autoVideoPlayUtil.getOrCreateVideoView(context).getPlayConfig().setDanmuEnable(false);
            autoVideoPlayUtil.getOrCreateVideoView(context).updateDanmuVisibility(false);
            autoVideoPlayUtil.getOrCreateVideoView(context).setDanmuSwitchVisible(false);
        }
        videoView.getVideoControllerView().refreshIconStyle();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        // After the request, the share dialog's adapter is refreshed when a dialog exists and the
        // video view's orientation differs from the requested one.
        if (autoVideoPlayUtil.getOrCreateVideoView(context) != null && autoVideoPlayUtil.getOrCreateVideoView(context).getVideoOrientation() != requestedOrientation) {
            if (ShareManager.getInstance().getShareDialog() != null) {
                ShareManager.getInstance().getShareDialog().notifyAdapter();
            }
        }
    }

    private void changeAutoPlayStyle() {
        // While a slide runs, the toggle waits 300 ms, which is the upper bound of the slide
        // durations. Both paths skip the toggle when adapter is null.
        if (isAnim) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        autoVideoPlayUtil.toggleScreenMode();
                    }
                }
            }, 300);
        } else {
            if (adapter != null) {
                autoVideoPlayUtil.toggleScreenMode();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioActionEvent(ToggleEvent3 event) {
        // Audio control events go to MddAudioActionReceiver together with the resume state and the
        // video view, which may be null.
        MddVideoView videoView = autoVideoPlayUtil.getVideoView(context, true);
        MddAudioActionReceiver.Companion.handleAudioEvent(event, isResume, videoView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        // After a login, the presenter's loading resumes.
        if (controller != null) {
            controller.resumeLoad();
        }
    }

    public boolean isTopShow() {
        return videoDetailLayout.getVisibility() == View.VISIBLE;
    }

    @Deprecated
    public boolean isVerticalVideo(List<AutoVideoItem> videoList) {//判断竖屏
        // Passes the first item's orientation to adjustType on the A/B test manager and always
        // returns false.
        if (videoList != null && videoList.size() > 0) {
            AutoVideoItem model = videoList.get(0);
            if (model == null) return false;
            SensorsAbTestManager.getInstance().adjustType(
                    model.getVideoOrientation()
            );
        }
        return false;
    }
}
