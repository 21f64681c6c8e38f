/*
 * Plays downloaded videos stored on the device, or previews a video before it is posted, inside a
 * full-window player. A static starter packs the file path, an Option and an optional episode into
 * the Intent; onCreate reads them back, builds the player, wires its callbacks and starts either a
 * direct local file through play or an HLS cache through playHlsCache. The episode list and the
 * next-episode button are rebuilt from the download tasks of the same vod, and those tasks also
 * decide whether a picked episode may play or a VIP dialog appears instead. Watched progress is
 * written to the database on an IO thread at pause, on episode change and on moving to the next
 * episode. Screen rotation, a timed-off sleep feature and a black overlay for it are coordinated
 * through the lifecycle callbacks.
 */
package com.veldato.maiduidui.activity;

import ad.reward.ItemCallback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.log.LogManager;
import app.common.DownloadEpisodeConverter;
import app.common.ListVideoPlayHelper;
import common.VipTitleProvider;
import app.common.toast.ToastUtils;
import app.callback2.VideoPlayerCallbackAdapter;
import app.callback2.WindowVisibilityListener;
import app.db.AppDatabaseHolder;
import app.dialog2.CommonDialog;
import app.dialog2.VipBenefitsDialog;
import app.dialog2.YearVipBenefitsDialog;
import app.download3.DownloadTaskManager;
import app.download8.DownloadManager;
import app.event.PipEvent;
import app.event.ToggleEvent3;
import app.localvideo.LocalVideoPresenter;
import app.permission.PermissionHelper2;
import app.common2.DensityUtils;
import app.playback.PlayerPool;
import app.playback.VodExtendCache;
import app.util5.ClickThrottle;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.common2.PermissionHelper;
import app.util5.ScreenRotateUtil;
import app.util5.IoExecutor;

import ad.shortvideo.pendant.ToastMessage;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.dialog.VodTimingOffTipDialog;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.receiver.MddAudioActionReceiver;
import com.veldato.maiduidui.util.DownLoadCheckOperate;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;
import com.veldato.maiduidui.videoplayer.utils.VodTimingOffManager;
import com.veldato.maiduidui.videoplayer.view.VideoControllerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import ui.dialog.SystemBarUtils;

import events.VodTimingOffEvent;

public class LocalVideoViewActivity extends BaseActivity {
    /**
     * Intent extra keys shared by the static starters and initOption; the file path itself travels
     * under the literal "local_video_url" key.
     */
    private static final String INTENT_KEY_OPTION = "intent_key_option";
    private static final String INTENT_KEY_VIDEO_EPISODE = "intent_key_video_episode";

    private MddVideoView videoView;
    /**
     * Holds defaults until initOption replaces it with the launching Intent's Option, so the
     * fields are usable even when no Option extra was sent.
     */
    private Option mOption = new Option();
    /**
     * Read once in onCreate from AppInfoModel and passed to every createVideoView call in
     * onCreate.
     */
    private boolean isUseMddPlayer = false;
    /**
     * Set only by updateUI: true after the player is moved into the helper's container, false
     * after it is moved out; onBack reads it for post previews.
     */
    private boolean isFull;

    private ListVideoPlayHelper listVideoPlayUtil = new ListVideoPlayHelper();
    private FrameLayout videoMainLayout;
    private RelativeLayout mFlRoot;

    private ScreenRotateUtil screenNewRotateUtil;

    //开通会员弹框
    private VipBenefitsDialog openVipTipsDialog;

    //开通年度会员弹框
    private YearVipBenefitsDialog openYearVipTipsDialog;

    private View vodTimingOffBlackView;
    /**
     * The episode being played; play and playHlsCache replace it and flip its playing flag, and
     * every progress save and next-episode lookup keys off it.
     */
    private VideoEpisode mVideoEpisode;
    /**
     * Last list built by findNextAndUpdateEpisode; play and playHlsCache pass it back to
     * onUpdateEpisodes so the playing mark is redrawn, and it may still be null before the first
     * lookup finishes.
     */
    private List<VideoEpisode> mVideoEpisodeList;
    /**
     * Download tasks of the current vod, sorted, as delivered by the last findNextAndUpdateEpisode
     * callback; findDownloadTask searches it, so before that callback arrives no episode pick can
     * match.
     */
    private List<DownloadTaskModel> cacheModels;
    /**
     * Created lazily by the first playHlsCache call and torn down in onDestroy.
     */
    private LocalVideoPresenter hlsCacheController;

    /**
     * Serialized into the Intent. fullScreen selects landscape orientation and player orientation
     * 1, isForPost enables the preview-only dialog and back handling, isHlsCacheType picks
     * playHlsCache over play for the first episode.
     */
    public static class Option implements Serializable {
        public boolean fullScreen;
        public boolean isForPost;
        public boolean isHlsCacheType = false;
    }

    // 添加一个 Handler
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * At most one start is pending at a time: startPlay clears any queued runnable before posting
     * a new one.
     */
    private StartPlayRunnable startPlayRunnable = null;

    /**
     * Deferred start of one episode. The model's file type chooses the path: type 1 goes to
     * playHlsCache, any other value to play.
     */
    public class StartPlayRunnable implements Runnable {
        public VideoEpisode episode;
        public DownloadTaskModel model;

        public StartPlayRunnable(DownloadTaskModel model, VideoEpisode episode) {
            this.episode = episode;
            this.model = model;
        }

        @Override
        public void run() {
            // Clears the pending reference only if it still points at this runnable, so a newer
            // runnable queued after this one is not forgotten.
            if (startPlayRunnable == this) {
                startPlayRunnable = null;
            }
            if (model.getFileType() == 1) {
                playHlsCache(episode);
            } else {
                play(episode);
            }
        }
    }

    /**
     * Removes a queued start from the main-thread handler; called before queuing a new one and
     * from finish and onDestroy so no episode starts after the screen is closing.
     */
    private void clearStartRunnable() {
        if (startPlayRunnable != null) {
            handler.removeCallbacks(startPlayRunnable);
            startPlayRunnable = null;
        }
    }

    /**
     * 启动本地视频播放界面
     *
     * @param context        上下文
     * @param videoPath      视频路径
     * @param videoEpisode   要播放的剧集，可为空
     * @param isHlsCacheType true：播放M3U8缓存 false：播放MP4缓存
     */
    public static void start(Context context, String videoPath, VideoEpisode videoEpisode, boolean isHlsCacheType) {
        // Always opens in fullScreen mode; the episode extra is only attached when given, so
        // initOption then leaves mVideoEpisode null and onCreate builds an empty one.
        Intent intent = new Intent(context, LocalVideoViewActivity.class);
        intent.putExtra("local_video_url", videoPath);

        Option option = new Option();
        option.fullScreen = true;
        option.isHlsCacheType = isHlsCacheType;
        intent.putExtra(INTENT_KEY_OPTION, option);

        if (videoEpisode != null) {
            intent.putExtra(INTENT_KEY_VIDEO_EPISODE, videoEpisode);
        }

        context.startActivity(intent);
    }


    /**
     * 跳转到视频预览页面
     * @param context     上下文
     * @param videoPath   视频路径
     * @param requestCode 请求码，非0且context为Activity时以startActivityForResult启动
     */
    public static void startPostVideoPreview(Context context, String videoPath, int requestCode) {
        // Post previews open with fullScreen false and isForPost true and carry no episode, so the
        // episode list and VIP checks find nothing for them.
        Intent intent = new Intent(context, LocalVideoViewActivity.class);
        intent.putExtra("local_video_url", videoPath);

        Option option = new Option();
        option.fullScreen = false;
        option.isForPost = true;
        intent.putExtra(INTENT_KEY_OPTION, option);

        // Result launch needs both an Activity context and a non-zero request code; any other case
        // is a plain start with no result.
        if (context instanceof Activity && requestCode != 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * This page name matches the string used in the video_loading and video_play_stat log events
     * below.
     */
    @Override
    public String getLogPageName() {
        return "local_play_page";
    }

    /**
     * Player orientation reset waits 10 ms after the configuration change; videoView is checked
     * again inside the runnable because it runs later on the view's queue.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (videoView != null) {
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoView != null) {
                        videoView.setPlayEndState(false);
                        videoView.setVideoOrientation(1);
                    }
                }
            }, 10L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        PipEvent.sender.postPosition(1);

        setContentView(R.layout.activity_local_video_view);
        // Window flags go on right after setContentView, before the player is created.
        initSystemParam();

        mFlRoot = findViewById(R.id.fl_root);
        videoMainLayout = findViewById(R.id.videoMainLayout);
        // May be null when no path extra exists; it is still stored as the episode's local URL
        // below.
        String localVideoPath = getIntent().getStringExtra("local_video_url");

        // Must run before the player is set up: it fills mOption and mVideoEpisode, which the
        // source id, orientation and playback choice below depend on.
        initOption();
        isUseMddPlayer = AppInfoModel.isUseVodCacheMddPlayer();
        // Source id is set only when an episode came in the Intent; otherwise the helper keeps
        // whatever it had.
        if(mVideoEpisode != null){
            listVideoPlayUtil.setSourceId(mVideoEpisode.getUuid());
        }
        listVideoPlayUtil.setPlayerType(3);
        listVideoPlayUtil.setContainer(videoMainLayout);

        listVideoPlayUtil.createVideoView(this, isUseMddPlayer).setAutoRotate(true);
        listVideoPlayUtil.createVideoView(this, isUseMddPlayer).setStatusBarSpaceVisiable(false);

        // This reference is the one all later player calls use; the two calls above configure
        // auto-rotation and status-bar spacing through the same helper call.
        videoView = listVideoPlayUtil.createVideoView(this, isUseMddPlayer);
        videoView.getPlayConfig().setDanmuEnable(false);
        videoView.setLayoutMatchParent(true);

        // Guarantees an episode object so the local URL can be stored; a fresh episode has no vod
        // id, so findNextAndUpdateEpisode then returns at once without loading a list.
        if (mVideoEpisode == null) {
            mVideoEpisode = new VideoEpisode();
        }

        videoView.setAutoHideController(true); //开启自动隐藏播放器
        videoView.setShowRecommend(false);
        videoView.setVideoOrientation(1);

        mVideoEpisode.setLocalUrl(localVideoPath);
        // Detaches the player from any parent first, because a view can have only one parent and
        // addView below would otherwise fail.
        if (videoView.getParent() != null) {
            ((ViewGroup)videoView.getParent()).removeView(videoView);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mFlRoot.addView(videoView, params);

        // Hides the navigation bar once at creation; nothing in this class shows it again.
        handleSystemBars(true);

        videoView.setVideoViewShowCallBack(new WindowVisibilityListener() {
            @Override
            public void onWindowVisibilityChanged(int visibility) {

            }

            @Override
            public void onDetach() {
                // The preview dialog appears only for post previews; in normal local playback a
                // detach does nothing.
                if(!mOption.isForPost){
                    return;
                }

                // The dialog has no cancel button, so its OK is the only way out and it closes the
                // whole page.
                final CommonDialog dialog = new CommonDialog(LocalVideoViewActivity.this);
                dialog.show();
                dialog.setMessageText("视频无法预览，发布后可正常播放");
                dialog.setOK(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalVideoViewActivity.this.finish();
                        dialog.dismiss();
                    }
                });
                dialog.setCancelButtonVisible(false);
                dialog.setConfirmText("返回发布");
            }
        });

        videoView.setOnVideoViewCallback(new VideoPlayerCallbackAdapter() {


            // Once the player is ready the episode list and next button are loaded from the
            // download tasks.
            @Override
            public void onPlayerReady() {
                super.onPlayerReady();
                findNextAndUpdateEpisode(null);
            }

            @Override
            public void onPlayStateChanged(boolean isPlaying) {
                super.onPlayStateChanged(isPlaying);

                // While playing, the rotation listener is paused so the screen does not flip under
                // the viewer; it is resumed whenever playback stops.
                if (screenNewRotateUtil != null) {
                    if(isPlaying){
                        screenNewRotateUtil.pauseListener();
                    }else{
                        screenNewRotateUtil.resume();
                    }
                }
            }

            @Override
            public int getPlayerStatus() {

                // Reports a fixed status of 1 regardless of the actual player state.
                return 1;
            }

            @Override
            public void onBack() {
                super.onBack();
                // A post preview that is in the state updateUI marks with isFull goes back one
                // orientation step first; every other back press closes the page.
                if (mOption.isForPost && isFull) {
                    toggleScreenOrientation();
                } else {
                    LocalVideoViewActivity.this.finish();
                }
            }

            @Override
            public void onPauseClick() {
                super.onPauseClick();
                // The pause button here toggles screen orientation through the same path as
                // onBack.
                toggleScreenOrientation();
            }

            @Override
            public boolean canShowNext() {
                // The returned value is the current episode's canShowWatermark result; with no
                // episode it is false.
                if (mVideoEpisode != null) {
                    return mVideoEpisode.canShowWatermark();
                }

                return false;
            }

            @Override
            public void onPlayListItemClick(VideoEpisode episode) {
                super.onPlayListItemClick(episode);

                // Episodes without a matching download task are ignored entirely, with no stop,
                // save or dialog.
                DownloadTaskModel downloadTaskModel = findDownloadTask(episode);
                if (downloadTaskModel == null) {
                    return;
                }

                // Saved before stop and reset, while the view still holds the outgoing episode's
                // position. updatePlayProgress captures mVideoEpisode at call time.
                updatePlayProgress();
                // The outgoing playback is stopped and reset before the playability check, so even
                // an unplayable pick leaves the player stopped behind the VIP dialog.
                if (videoView != null) {
                    videoView.stopPlayback();
                    videoView.resetPlayer();
                }

                //可播放性检查
                if (isDownloadPlayable(episode)) {
                    // Playable picks go through startPlay so a player that is not ready yet gets
                    // the start 500 ms later instead of failing.
                    startPlay(new StartPlayRunnable(downloadTaskModel, episode));
                } else {

                    // Year-VIP dialog is chosen when either the VIP section value or the bitrate
                    // type equals 3; every other unplayable task gets the ordinary VIP dialog.
                    if(downloadTaskModel.getIsVipSaction().intValue() == 3
                            || downloadTaskModel.getUseBitrateType() == 3){

                        // Each dialog is created once per activity and reused on later picks;
                        // onDestroy dismisses and drops it.
                        if(openYearVipTipsDialog == null){
                            openYearVipTipsDialog = new YearVipBenefitsDialog(LocalVideoViewActivity.this);
                        }

                        openYearVipTipsDialog.show();
                        // Title follows the same split: section value 3 gives the year-VIP title,
                        // otherwise the bitrate type was 3 and the year-bitrate title is used.
                        if(downloadTaskModel.getIsVipSaction().intValue() == 3){
                            openYearVipTipsDialog.setTitle(VipTitleProvider.getYearVipTitle(LocalVideoViewActivity.this.context));
                        } else {
                            openYearVipTipsDialog.setTitle(VipTitleProvider.getYearBitrateTitle(LocalVideoViewActivity.this.context));
                        }
                        openYearVipTipsDialog.setSubMessage(getString(R.string.player_trial_action_buy_year_vip_tips));
                        openYearVipTipsDialog.setMessage(getString(R.string.cancel));

                        openYearVipTipsDialog.setOK(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the mode check, so youth or
                                // visitor users see a toast and stay on the page without the
                                // dialog.
                                openYearVipTipsDialog.dismiss();


                                if(UserSession.isYouthOrVisitorMode()){
                                    ToastUtils.showShortMessage(context, UserSession.getPurchaseDisabledText());
                                    return;
                                }

                                // Before leaving for payment, rotation following is paused and a
                                // landscape screen is switched back to automatic orientation.
                                if(screenNewRotateUtil != null){
                                    screenNewRotateUtil.pauseListener();
                                }
                                if (!DisplayUtils.isPortrait(LocalVideoViewActivity.this)){
                                    DisplayUtils.setAutoOrientation(LocalVideoViewActivity.this);
                                }

                                // Pay source comes from the dialog itself, so the year and
                                // ordinary dialogs may report different sources.
                                VipPayActivity.start(LocalVideoViewActivity.this,false, openYearVipTipsDialog.getPaySource());
                            }
                        });

                        openYearVipTipsDialog.setNo(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openYearVipTipsDialog.dismiss();
                            }
                        });

                    } else {

                        // Ordinary VIP path, also taken when the task is unplayable for a reason
                        // other than value 3.
                        if(openVipTipsDialog == null){
                            openVipTipsDialog = new VipBenefitsDialog(LocalVideoViewActivity.this);
                        }

                        openVipTipsDialog.show();
                        // Bitrate type 2 gets the VIP-bitrate title; anything else gets the plain
                        // VIP title.
                        if(downloadTaskModel.getUseBitrateType() == 2){
                            openVipTipsDialog.setTitle(VipTitleProvider.getVipBitrateTitle(LocalVideoViewActivity.this.context));
                        } else{
                            openVipTipsDialog.setTitle(VipTitleProvider.getVipTitle(LocalVideoViewActivity.this.context));
                        }
                        openVipTipsDialog.setSubMessage("开通VIP");
                        openVipTipsDialog.setMessage(getString(R.string.cancel));

                        // Same flow as the year dialog's OK: dismiss, block youth or visitor mode
                        // with a toast, pause rotation, restore automatic orientation when not
                        // portrait, then open payment.
                        openVipTipsDialog.setOK(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                openVipTipsDialog.dismiss();

                                if(UserSession.isYouthOrVisitorMode()){
                                    ToastUtils.showShortMessage(context, UserSession.getPurchaseDisabledText());
                                    return;
                                }

                                if(screenNewRotateUtil != null){
                                    screenNewRotateUtil.pauseListener();
                                }
                                if (!DisplayUtils.isPortrait(LocalVideoViewActivity.this)){
                                    DisplayUtils.setAutoOrientation(LocalVideoViewActivity.this);
                                }

                                VipPayActivity.start(LocalVideoViewActivity.this,false, openVipTipsDialog.getPaySource());
                            }
                        });

                        openVipTipsDialog.setNo(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openVipTipsDialog.dismiss();
                            }
                        });
                    }
                }
            }

            /**
             * 从已缓存的下载任务列表中查找与剧集匹配的任务。
             * @param episode 视频剧集对象
             * @return 匹配的下载任务模型，如果未找到则返回null
             */
            public final DownloadTaskModel findDownloadTask(VideoEpisode episode) {
                // Linear search that returns the first task whose episode id equals the episode's
                // uuid; null episode, null or empty cacheModels, or no match all give null.
                if (episode == null) {
                    return null;
                }

                // 遍历下载任务列表，找到匹配项
                if (cacheModels != null && !cacheModels.isEmpty()) {
                    for (int i = 0; i < cacheModels.size(); i++) {
                        if (TextUtils.equals(episode.getUuid(), cacheModels.get(i).getEpisodeId())) {
                            return cacheModels.get(i);
                        }
                    }
                }
                return null;
            }

            /**
             * 检查当前剧集是否可播放
             * @param episode 视频剧集对象
             */
            public final boolean isDownloadPlayable(VideoEpisode episode) {
                // An episode with no download task counts as not playable; otherwise
                // DownLoadCheckOperate decides from the task.
                DownloadTaskModel downloadTaskModel = findDownloadTask(episode);
                if (downloadTaskModel == null) return false;

                return DownLoadCheckOperate.checkTaskPlayable(downloadTaskModel);
            }


            @Override
            public void onVideoPlayerLog(int what, String message) {
                // Nothing is logged while the episode has no vod id, so the bare episode built in
                // onCreate produces no log lines.
                if (mVideoEpisode != null && mVideoEpisode.getVodUuid() != null) {
                    // Code 2014 is logged as video_loading with content "vodUuid,1,message"; every
                    // other code is video_play_stat.
                    if (what == 2014) {
                        String content = mVideoEpisode.getVodUuid() + ",1,"+ message;
                        LogManager.logEventType7(LocalVideoViewActivity.this.context, "local_play_page", "video_loading", content, LogFormatter.emptyLogRecord(), null);
                    } else {
                        // For vod "v1", episode number 3 and message "m", this content is
                        // "1,v1,3,m".
                        String content = "1," + mVideoEpisode.getVodUuid() + "," + mVideoEpisode.getNum() + "," + message;
                        LogManager.logEventType7(LocalVideoViewActivity.this, "local_play_page", "video_play_stat", content, LogFormatter.emptyLogRecord(), null);
                    }
                }
            }

            @Override
            public void playNext() {
                super.playNext();
                // Progress is saved while the view still holds the finishing episode's position,
                // before stop and reset clear it.
                updatePlayProgress();
                if (videoView != null) {
                    videoView.stopPlayback();
                    videoView.resetPlayer();
                }

                // The callback runs on the UI thread after the task list loads; the next episode
                // is the one after the current episode number in sorted task order, then played as
                // if picked from the list.
                findNextAndUpdateEpisode(new ItemCallback<VideoEpisode>() {
                    @Override
                    public void accept(VideoEpisode episode) {
                        // The list load is asynchronous, so the page may be closing by the time
                        // the next episode is found.
                        if (isFinishing()) return; // 在 Activity 中，如果正在销毁则停止
                        if (episode == null) return;
                        onPlayListItemClick(episode);
                    }
                });
            }

            @Override
            public void onPreviousClick() {
                // The previous button requests storage permissions under request code 111001; the
                // result handler turns the grant outcome into a screenshot call.
                PermissionHelper2.INSTANCE.requestPermissions(
                        LocalVideoViewActivity.this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        111001
                );
            }
        });

        // Orientation 1 matches fullScreen mode and 2 is used for post previews;
        // onConfigurationChanged later always resets it to 1.
        if (mOption.fullScreen) {
            videoView.setVideoOrientation(1);
        } else {
            videoView.setVideoOrientation(2);
        }

        // The first episode starts directly here without startPlay, so no readiness wait is
        // applied to it.
        if(mOption.isHlsCacheType){
            playHlsCache(mVideoEpisode);
        } else{
            play(mVideoEpisode);
        }

        // Last step of creation: the offline-playback notice is queued after playback has been
        // requested.
        showLocalVideoToast();
    }

    /**
     * 开始播放：播放器已就绪则立即播放，否则延迟500ms后播放。播放前清除上一次的任务
     * @param runnable 播放任务
     */
    private void startPlay(StartPlayRunnable runnable){
        // Drops any earlier pending start so only the newest pick can play.
        clearStartRunnable();
        // A ready player runs the start synchronously; otherwise the player is told a play is
        // requested and the start is retried once after 500 ms.
        if(videoView.isPlayerReady()){
            runnable.run();
        } else{
            videoView.setPlayRequested(true);
            startPlayRunnable = runnable;
            handler.postDelayed(startPlayRunnable, 500);
        }
    }

    /**
     * super.finish runs first; clearing afterwards still happens before the main thread can run a
     * queued start.
     */
    @Override
    public void finish() {
        super.finish();
        clearStartRunnable();
    }

    /**
     * Only true is passed in this class, which hides the navigation bar.
     */
    private void handleSystemBars(boolean isHide) {
        if (isHide) {
            SystemBarUtils.hideNavigationBarDirect(this);
        } else {
            SystemBarUtils.showNavigationBars(this);
        }
    }


    private void showLocalVideoToast() {
        ToastMessage mddToastData = ToastMessage.createEmpty();
        mddToastData.setText(getResources().getString(R.string.local_player_offline_tips));
        // The toast data goes to the base activity's putMddToastData.
        putMddToastData(mddToastData);
    }

    private void initOption() {
        // Any failure reading the extras is swallowed: a failed Option read keeps the default
        // Option and a failed episode read leaves mVideoEpisode null.
        try {
            if(getIntent().hasExtra(INTENT_KEY_OPTION)){
                mOption = (Option)getIntent().getSerializableExtra(INTENT_KEY_OPTION);
            }
            if(getIntent().hasExtra(INTENT_KEY_VIDEO_EPISODE)){
                VideoEpisode episode = (VideoEpisode) getIntent().getSerializableExtra(INTENT_KEY_VIDEO_EPISODE);
                mVideoEpisode = episode;
            }


        }catch (Exception e){
        }

        // 缓存当前选集里面的额外数据
        if (mVideoEpisode != null && mVideoEpisode.getVodSactionExtendVo() != null) {
            // The episode's extend data is cached under the vod id and under the episode id with
            // its vod id, only when the episode carries such data.
            VodExtendCache.companion.requireInstance().putUpperCache(mVideoEpisode.getVodUuid(), mVideoEpisode.getVodSactionExtendVo());
            VodExtendCache.companion.requireInstance().putLowerCache(mVideoEpisode.getUuid(), mVideoEpisode.getVodUuid(), mVideoEpisode.getVodSactionExtendVo());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The helper is released first, then the pooled player keyed by the episode uuid that was
        // current at destruction is removed.
        listVideoPlayUtil.release();

        if(mVideoEpisode != null){
            PlayerPool.getInstance().removePlayer(mVideoEpisode.getUuid());
        }

        if(openVipTipsDialog != null){
            openVipTipsDialog.dismiss();
            openVipTipsDialog = null;
        }
        if(openYearVipTipsDialog != null){
            openYearVipTipsDialog.dismiss();
            openYearVipTipsDialog = null;
        }
        // Presenter exists only if an HLS episode was ever played.
        if (hlsCacheController != null) {
            hlsCacheController.onDestroy();
        }
        clearStartRunnable();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the helper's default player and stops following rotation before saving progress,
        // so the saved value is the paused position.
        listVideoPlayUtil.createDefaultVideoView(this).pausePlayer();
        if(screenNewRotateUtil != null){
            screenNewRotateUtil.pauseListener();
        }
        // Runs on every pause, making pause the regular point at which watched progress reaches
        // the database.
        updatePlayProgress();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request sent from onPreviousClick is handled; the screenshot call
        // receives whether every requested permission was granted.
        if (requestCode == 111001) {
            if(videoView != null){
                VideoControllerView videoControllerView = videoView.getVideoControllerView();
                if(videoControllerView != null){
                    videoControllerView.takeScreenshot(PermissionHelper.INSTANCE.areAllPermissionsGranted(LocalVideoViewActivity.this, permissions));
                }
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Returning to the page removes the timed-off black overlay and turns keep-screen-on back
        // on if it was shown.
        hideTimingOffBlackView();
        // This instance's hash code is registered as the timing-off mode; onStop cancels with the
        // same value so only this page's timer is affected.
        VodTimingOffManager.setModeValue(this.hashCode());

        // Playback resumes only when the player exists and is not already playing.
        MddVideoView player = listVideoPlayUtil.createDefaultVideoView(this);
        if(player != null && !player.isPlaying()){
            player.resumePlayback();
        }

        // fullScreen pages are locked to landscape and get a rotation helper; post previews are
        // locked to portrait and never create one, so the later resume and pause calls are skipped
        // for them.
        if ( mOption.fullScreen ) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // 创建屏幕旋转管理类
            if(screenNewRotateUtil == null){
                // Created once and kept across resumes.
                screenNewRotateUtil = new ScreenRotateUtil(this) {

                    @Override
                    public boolean isOrientationLocked(int id) {
                        // Treats only the portrait orientation id as locked.
                        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == id;
                    }
                };
            }
            screenNewRotateUtil.setAutoRotateSystem(true);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // Rotation following restarts on every resume, balancing the pause in onPause.
        if(screenNewRotateUtil != null){
            screenNewRotateUtil.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels the timing-off timer only if the mode still holds this page's hash code, then
        // stops the default player.
        VodTimingOffManager.cancelIfMode(this.hashCode());
        listVideoPlayUtil.createDefaultVideoView(this).stopPlayback();
    }

    /**
     * Orientation is flipped first, then the player is moved between containers to match.
     */
    private void toggleScreenOrientation() {
        DensityUtils.toggleOrientation(this);
        updateUI();

    }

    public void updateUI() {
        View defaultPlayer = listVideoPlayUtil.createDefaultVideoView(this);
        // A visible container means the player is leaving it: it moves to the fullscreen
        // container, the container is hidden and isFull becomes false.
        if (listVideoPlayUtil.getContainer().getVisibility() == View.VISIBLE) {
            listVideoPlayUtil.getContainer().removeView(defaultPlayer);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            listVideoPlayUtil.getContainer().setVisibility(View.GONE);
            listVideoPlayUtil.getFullscreenContainer().addView(defaultPlayer, params);
            isFull = false;
        } else {
            // The other branch needs a current parent; a parentless player is left alone and
            // isFull stays unchanged.
            if (defaultPlayer.getParent() != null) {
                // The player's present parent is stored as the fullscreen container so the first
                // branch can move the player back into it later.
                listVideoPlayUtil.setFullscreenContainer((ViewGroup) defaultPlayer.getParent());
                ((ViewGroup) defaultPlayer.getParent()).removeView(defaultPlayer);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                listVideoPlayUtil.getContainer().setVisibility(View.VISIBLE);
                listVideoPlayUtil.getContainer().addView(defaultPlayer, params);
                isFull = true;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioActionEvent(ToggleEvent3 eventData) {
        // Audio actions are passed on with the resumed flag, so the receiver knows whether this
        // page is in the foreground.
        MddAudioActionReceiver.Companion.handleAudioEvent(eventData, isResume, videoView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vodTimingOffEvent(VodTimingOffEvent eventData) {
        // If the page is not in the foreground no dialog is shown; the manager is called with 0
        // and nothing else happens.
        if(isResume == false){
            VodTimingOffManager.startTimingOff(0);
            return;
        }

        // Events arriving within 1000 ms of an allowed one are dropped, so repeated events open
        // only one dialog.
        if(ClickThrottle.isActionAllowed("handlerVodTimingOffEvent", 1000) == false){
            return ;
        }

        // Keep playing does nothing; stop pauses playback and covers the screen with the black
        // overlay.
        VodTimingOffTipDialog dialog = new VodTimingOffTipDialog();
        dialog.setListener(new VodTimingOffTipDialog.Listener() {
            @Override
            public void onKeepPlaying() {
            }

            @Override
            public void onStop(boolean stopNow) {
                // The dialog can be answered after the page left the foreground, in which case the
                // stop is ignored.
                if(isResume == false){
                    return;
                }
                if(videoView != null){
                    videoView.setPlayState(0);
                    videoView.pausePlayback(true);
                }
                // showTimingOffBlackView always returns true, so keep-screen-on is always cleared
                // after the overlay is shown.
                if(showTimingOffBlackView() == true){
                    keepScreenOn(false);
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }



    /**
     * Returns true only when the overlay existed and was visible, in which case it is hidden and
     * keep-screen-on restored; otherwise nothing changes.
     */
    public boolean hideTimingOffBlackView(){
        if(vodTimingOffBlackView != null && vodTimingOffBlackView.getVisibility() == View.VISIBLE){
            vodTimingOffBlackView.setVisibility(View.GONE);
            keepScreenOn(true);
            return true;
        }
        return false;
    }

    public boolean showTimingOffBlackView(){
        // The ViewStub can be inflated only once, so the inflated view is kept and reused; tapping
        // it hides it and restores keep-screen-on, like hideTimingOffBlackView.
        if(vodTimingOffBlackView == null){
            vodTimingOffBlackView = ((ViewStub) findViewById(R.id.view_stub_vod_timing_off_black)).inflate();
            vodTimingOffBlackView.setOnClickListener(v -> {
                vodTimingOffBlackView.setVisibility(View.GONE);
                keepScreenOn(true);
            });
        }
        vodTimingOffBlackView.setVisibility(View.VISIBLE);
        return true;
    }

    private void updatePlayProgress() {
        // Position and duration are read now on the calling thread, while the view still holds
        // them; -1 is used when there is no view.
        int progress = videoView != null ? videoView.getVideoPlayProgress() : -1; // 当前播放进度
        int duration = videoView != null ? videoView.getPlayerDuration() : -1; // 视频总时长

        // The episode reference is captured before the background task, so a later change of
        // mVideoEpisode does not redirect the write.
        VideoEpisode videoEpisode = mVideoEpisode;
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Episodes without a uuid, such as the bare one built in onCreate, are never
                // saved.
                if (videoEpisode == null || TextUtils.isEmpty(videoEpisode.getUuid())) {
                    return;
                }

                // Only a positive position is saved, so a -1 from a missing view or a 0 from a
                // reset player leaves the stored progress alone.
                if (progress > 0) {
                    videoEpisode.setPlayProgress(progress);
                    AppDatabaseHolder.getDownloadFinishDao().updatePlayProgress(videoEpisode.getUuid(), progress);
                    // Duration is filled in once: it is written only while the stored duration is
                    // 0, for example progress 40 with duration 0 saves both, and later saves
                    // update progress only.
                    if (videoEpisode.getDuration() == 0) {
                        videoEpisode.setDuration(duration);
                        AppDatabaseHolder.getDownloadFinishDao().updateDuration(videoEpisode.getUuid(), duration);
                    }
                }
            }
        });
    }






    /**
     * 查找下一集，并更新剧集信息
     * @param callback 回调，返回下一集
     */
    private void findNextAndUpdateEpisode(@Nullable ItemCallback<VideoEpisode> callback) {
        // Without a vod id no list can be built; the callback still receives null so callers such
        // as playNext simply stop.
        if (mVideoEpisode == null || TextUtils.isEmpty(mVideoEpisode.getVodUuid())) {
            if (callback != null) {
                callback.accept(null);
            }
            return;
        }


        // The vod id and current episode number are captured now; the loop below compares task
        // numbers with this captured number.
        String vodId = mVideoEpisode.getVodUuid();
        int currentEpisodeNum = mVideoEpisode.getNum();
        DownloadManager.getInstance().addListener(vodId, new DownloadTaskManager.VodTasksCallback() {
            @Override
            public void accept(List<DownloadTaskModel> tasks) {
                // Tasks are sorted in place by their natural order before both the next-episode
                // search and the stored cacheModels use them.
                Collections.sort(tasks);
                cacheModels = tasks;
                int nextEpisodePosition = -1;
                List<VideoEpisode> episodes = new ArrayList<>();
                int taskSize = tasks.size();
                for (int i = 0; i < taskSize; i++) {
                    DownloadTaskModel model = tasks.get(i);
                    // The next episode is the task right after the one with the current number.
                    // Sorted numbers 1, 2, 3 with current 2 give position 2, episode 3; current 3
                    // is last and gives no next episode. If several tasks share the number, the
                    // last match wins.
                    if (model.getEpisodeNum() == currentEpisodeNum) {
                        if (i + 1 < taskSize) {
                            nextEpisodePosition = i + 1;
                        }
                    }

                    // Every task becomes a list entry; the entry whose uuid equals the episode
                    // current when the tasks arrive is marked as playing.
                    VideoEpisode videoEpisode = DownloadEpisodeConverter.toVideoEpisode(model);
                    if(mVideoEpisode != null && mVideoEpisode.getUuid() != null){
                        if(mVideoEpisode.getUuid().equals(videoEpisode.getUuid())){
                            videoEpisode.setPlaying(true);
                        }
                    }

                    episodes.add(videoEpisode);
                }

                // Position -1 means no next episode, which hides the next button and gives the
                // callback null.
                VideoEpisode nextEpisode = nextEpisodePosition < 0 ? null : episodes.get(nextEpisodePosition);
                // The tasks callback may arrive off the main thread, so all view updates and the
                // caller's callback run through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onUpdateEpisodes(episodes);
                        onFindNextEpisode(nextEpisode);
                        if (callback == null) {
                            return;
                        }
                        if (nextEpisode == null) {
                            callback.accept(null);
                            return;
                        }
                        callback.accept(nextEpisode);
                    }
                });
            }
        });
    }

    /**
     * 设置是否展示下一集按钮
     * @param episode 下一集
     */
    private void onFindNextEpisode(@Nullable final VideoEpisode episode) {
        // The next button is shown exactly when a following downloaded episode exists.
        videoView.setShowNextButton(episode != null);
    }



    private void onUpdateEpisodes(@NonNull List<VideoEpisode> episodes) {
        // The list is stored so play and playHlsCache can redraw it; the episode section is hidden
        // and the list shown only when non-empty, with null treated as empty.
        mVideoEpisodeList = episodes;
        videoView.setShowEpisodeSection(false);
        videoView.setEpisodeList(episodes);
        videoView.setEpisodeListVisible((episodes != null && !episodes.isEmpty()));
    }






    /**
     * 播放指定的视频episode，更新数据、恢复播放
     *
     * @param episode 视频episode
     */
    private void play(VideoEpisode episode) {

        // Clears the playing mark on the outgoing episode before the new one replaces it.
        if (mVideoEpisode != null) {
            mVideoEpisode.setPlaying(false);
        }
        mVideoEpisode = episode;
        // A null episode leaves mVideoEpisode null and starts nothing.
        if (mVideoEpisode == null) {
            return;
        }
        mVideoEpisode.setPlaying(true);
        onUpdateEpisodes(mVideoEpisodeList);
        videoView.setCurrentEpisode(mVideoEpisode);

        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setPlayLocalVideo(true);
        videoView.setVodInfo(videoInfo);

        // A saved position resumes only when strictly inside the video: progress 30 of 100 seeks
        // to 30, while progress 100 of 100 or any duration of 0 starts from the beginning.
        if (!TextUtils.isEmpty(mVideoEpisode.getUuid())) {
            int historyProgress = mVideoEpisode.getPlayProgress();
            if (historyProgress > 0 && historyProgress < mVideoEpisode.getDuration()) {
                videoView.setHistoryProgress(historyProgress);
            }
        }
        // Autoplay is turned off and the play-end state cleared after play is requested, then the
        // list and next button are refreshed for the new episode.
        videoView.play();
        videoView.setAutoPlayEnabled(false);
        videoView.setPlayEndState(false);
        findNextAndUpdateEpisode(null);

        if (LogManager.isDebug()) {
            ToastUtils.showShortMessage(MddApplication.getApp(), "播放MP4本地缓存");
        }
    }


    /**
     * 播放指定的视频episode，更新数据、恢复播放
     *
     * @param episode 视频episode
     */
    private void playHlsCache(VideoEpisode episode) {
        // Unlike play, a null episode returns before anything changes, so the current episode
        // stays set.
        if (episode == null) {
            return;
        }
        if (mVideoEpisode != null) {
            mVideoEpisode.setPlaying(false);
        }
        mVideoEpisode = episode;

        // The presenter is created once and its onCreate called with no saved state before the
        // first URL request.
        if (hlsCacheController == null) {
            hlsCacheController = new LocalVideoPresenter(this);
            hlsCacheController.onCreate(null);
        }

        // The playlist URL arrives asynchronously; all player setup waits for it, and the debug
        // toast below fires before the URL is known.
        hlsCacheController.loadPlayUrl(episode, url -> {
            // The URL is applied to the episode current when the callback runs; if none is current
            // the result is dropped.
            VideoEpisode currentEpisode = mVideoEpisode;
            if (currentEpisode == null) {
                return;
            }
            if (mVideoEpisode != null) {
                mVideoEpisode.setPlaying(false);
            }
            // The resolved URL is stored both as master playlist URL and original URL;
            // resume-position rules then match play: only progress strictly between 0 and the
            // duration is restored.
            mVideoEpisode.setMasterPlaylistUrl(url);
            mVideoEpisode.setOriUrl(url);
            mVideoEpisode.setPlaying(true);
            onUpdateEpisodes(mVideoEpisodeList);
            videoView.setCurrentEpisode(mVideoEpisode);

            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setPlayLocalVideo(true);
            videoView.setVodInfo(videoInfo);

            if (!TextUtils.isEmpty(mVideoEpisode.getUuid())) {
                int historyProgress = mVideoEpisode.getPlayProgress();
                if (historyProgress > 0 && historyProgress < mVideoEpisode.getDuration()) {
                    videoView.setHistoryProgress(historyProgress);
                }
            }
            videoView.play();
            videoView.setAutoPlayEnabled(false);
            videoView.setPlayEndState(false);

            findNextAndUpdateEpisode(null);
        });


        if (LogManager.isDebug()) {
            ToastUtils.showShortMessage(MddApplication.getApp(), "播放M3U8本地缓存");
        }
    }

    /**
     * 设置屏幕常亮并全屏
     */
    private void initSystemParam() {
        // Keep-screen-on set here is the flag that the timed-off overlay later turns off and back
        // on through keepScreenOn.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }




}
