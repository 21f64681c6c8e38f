/*
 * Plays only a slice of a video stream, the range from virtualStart to virtualEnd in milliseconds,
 * by extending the base video view. Seeks, seek previews and total play time are shifted or capped
 * by that range. Most visible control state is handed to the controller view found in the layout.
 * The view creates its own VodPlayer and picks the lowest HLS bitrate at two points: during M3U8
 * selection and again in initHlsBitrates. It can also freeze the current frame from the rendering
 * TextureView as a snapshot overlay, which resetBufferStats hides again.
 */
package com.veldato.maiduidui.videoplayer.virtual;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.player.MddBitrateItem;
import com.veldato.maiduidui.player.MddM3U8BitrateCallback;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.view.VideoProgressOverlay;

import app.player.VodPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util5.LegacySpUtil;

import app.callback2.StateListener2;
import app.callback2.ProgressUpdateListener;

/**
 * The constructors look up child views by id, so the base class must already hold the progress
 * overlay and controller when initLayoutViews runs; otherwise later calls on controllerView2 fail.
 */
public class VirtualMddVideoView extends MddVideoView {
    public VirtualVideoControllerView controllerView2;
    public VideoProgressOverlay progressOverlay2;
    /**
     * Both bounds at zero mean no virtual range is set. getVirtualTotalPlayTime checks for this
     * case, and onSeek may rewrite both fields.
     */
    public int virtualStart = 0;
    public int virtualEnd = 0;

    public ImageView centerBgView = null;

    /**
     * Set only when the player handed to setVideoPlayer is a VodPlayer and stays null otherwise,
     * which is why most player calls below check it first.
     */
    public VodPlayer player;
    /**
     * Cleared by play, replayPlayer and resetPlayerControls, so it only stays true until the next
     * start or reset.
     */
    public boolean playNextFlag = false;
    /**
     * Sorts a copy so the caller's list keeps its order, then returns the index of the lowest
     * bitrate. For bitrates 800, 300 and 1500 it returns the index of the 300 item. It returns 0
     * when displayer is null or there are one or no entries.
     */
    public MddM3U8BitrateCallback bitrateCallback = new MddM3U8BitrateCallback(){
        @Override
        public int onSelectBitrateIndex(List<MddBitrateItem> bitrate) {
            if(displayer != null){
                if(bitrate == null || bitrate.size() <= 1){
                    return 0;
                }
                //默认选择最低的码率
                List<MddBitrateItem> newbitrate = new ArrayList<>();
                newbitrate.addAll(bitrate);
                Collections.sort(newbitrate, new Comparator<MddBitrateItem>() {
                    @Override
                    public int compare(MddBitrateItem o1, MddBitrateItem o2) {
                        return (int) (o1.bitrate - o2.bitrate);
                    }
                });
                return newbitrate.get(0).index;
            }
            return 0;
        }
    };

    @Override
    public void setVideoPlayer(MddVideoPlayer player) {
        super.setVideoPlayer(player);
        if(player instanceof VodPlayer){
            this.player = (VodPlayer)player;
        }
    }

    @Override
    public void createVideoPlayer() {
        // The buffer size comes from the stored "LONG_VOD" value, defaulting to 0. Config and
        // callbacks are applied before setVideoPlayer, which also keeps the VodPlayer reference.
        MddVideoPlayer player = new VodPlayer(getContext(), displayer, viewConfig.isOwnPlayer(), viewConfig.getPageType());
        int bufferSize = LegacySpUtil.getInt("LONG_VOD", 0);
        player.setMddVideoPlayerConfigMaxBufferSize(bufferSize);
        player.setM3U8BitrateCallback(bitrateCallback);
        player.setRenderMode(1);
        if(colorSpaceHelper != null){
            player.setColorSpaceRecCallback(colorSpaceHelper.getColorSpaceCallback());
        }
        setVideoPlayer(player);

    }

    public VirtualMddVideoView(Context context) {
        super(context);
        initLayoutViews();
    }

    public VirtualMddVideoView(Context context, Boolean inEditMode) {
        super(context, inEditMode);
        initLayoutViews();
    }

    public VirtualMddVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutViews();
    }

    public VirtualMddVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayoutViews();
    }

    /**
     * Final so the overlay lookup always runs, while initViews stays overridable for the
     * controller-related setup.
     */
    public final void initLayoutViews(){
        progressOverlay2 = findViewById(R.id.video_progress_overlay);
        initViews();
    }

    /**
     * The center background image belongs to the controller and is shown at once, until
     * hideCenterBgView fades it out.
     */
    public void initViews() {
        controllerView2 = findViewById(R.id.video_controller);
        centerBgView = controllerView2.getVideoCenterBgImgView();
        centerBgView.setImageResource(R.drawable.virtual_vod_tips_bg);
        centerBgView.setBackgroundColor(getContext().getResources().getColor(R.color.virtual_bg_color));
        centerBgView.setClickable(true);
        showCenterBgView();
    }

    /**
     * 设置虚拟片头尾实体
     */
    public void setVirtualRange(int startTime, int endTime){
        virtualStart = startTime;
        virtualEnd = endTime;
        controllerView2.setVirtualRange(startTime, endTime);
        setHistoryProgress(startTime);
    }

    /**
     * Does nothing before the controller exists; otherwise it makes the seek bar fully opaque.
     */
    public void resetVirtualState(){
        if(controllerView2 == null)
            return;
        controllerView2.setSeekBarAlpha(1.0F);
    }

    public void restoreVirtualState() {
        resetVirtualState();
    }

    public boolean isPlayNextFlag() {
        return playNextFlag;
    }

    public void setPlayNextFlag(boolean playNextFlag) {
        this.playNextFlag = playNextFlag;
    }

    /**
     * Both orientations force the view back to match-parent. The menu view is allowed only in
     * landscape. In portrait, while full screen and not locked, the center play button is forced
     * visible.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        requestLayout();
        controllerView2.hideControllerView(false);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controllerView2.setCanShowMenuView(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            controllerView2.setCanShowMenuView(false);
            //如果是全屏模式下，不处于锁屏下 强制显示"中心播放按钮"
            if(isFullScreen() && !isScreenLocked()) {
                controllerView2.setCenterPlayVisible(true);
            }
        }
    }

    @Override
    public void onConfigurationSizeChanged() {
        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        requestLayout();
    }

    /**
     * Treats progress as an offset into the range. With virtualStart 30000 and progress 5000 it
     * seeks to 35000 and returns 35000.
     */
    public int convertVirtualProgress(int progress) {
        super.seekToMs(virtualStart + progress);
        return progress + virtualStart;
    }

    @Override
    public void resetBufferStats() {
        super.resetBufferStats();
        // The controller's virtual progress and any frozen snapshot are cleared together with the
        // buffer statistics.
        controllerView2.resetVirtualProgress();
        hideSnapshot();
    }

    /**
     * Caps the base total at the range length. With start 10000 and end 70000, a total of 90000
     * returns 60000 and a total of 40000 returns 40000. Math.abs keeps a reversed range positive.
     */
    public long getVirtualTotalPlayTime(){
        long isVirtual = super.getTotalPlayTime();
        if(virtualEnd == 0 && virtualStart == 0){
            return isVirtual;
        }else{
            if(isVirtual > Math.abs(virtualEnd - virtualStart)){
                return Math.abs(virtualEnd - virtualStart);
            }
            return isVirtual;
        }
    }

    /**
     * Clamps virtualEnd to the duration and resets virtualStart to 0 when it is not below the end;
     * these writes persist in the fields. With duration 100000, range 20000–120000 and position
     * 50000, the end becomes 100000 and the overlay gets 30000 of 80000. With no range set, the
     * full duration and raw position are used.
     */
    @Override
    public void onSeek(int rate) {
        if(player == null){
            return;
        }
        int currentPosition = player.getProgressMs();
        int duration = player.getDuration();
        if(duration <= 0)
            return;
        if(virtualEnd >= duration){
            virtualEnd = duration;
        }
        if(virtualStart >= virtualEnd){
            virtualStart = 0;
        }
        int virtualDuration = virtualEnd > virtualStart ? Math.abs(virtualEnd - virtualStart) : duration;
        // Negative when the player sits before virtualStart; the value is passed on unchanged.
        int convertPosition = currentPosition - virtualStart;
        progressOverlay2.updateSeek(rate , convertPosition, virtualDuration);
    }

    /**
     * 获取打点信息
     */
    public int getLogPlayActionType(){
        return controllerView2.getLogPlayActionType();
    }

    /**
     * 获取虚拟进度
     */
    public int getVirtualProgress(){
        return controllerView2.getVirtualProgress();
    }

    /**
     * 获取最大虚拟进度
     */
    public int getMaxVirtualProgress(){
        return controllerView2.getMaxVirtualProgress();
    }

    public int getVirtualDuration() {
        return controllerView2.getVirtualDuration();
    }

    /**
     * 设置可更新进度标志位
     */
    public void setCanUpdateProcess(boolean flag){
        controllerView2.setCanUpdateProcess(flag);
    }

    /**
     * 显示中间播放暂停按钮
     */
    public void showMenuView() {
        controllerView2.setCenterPlayVisible(true);
    }

    /**
     * 隐藏中间播放按钮
     */
    public void hideMenuView(){
        controllerView2.setCenterPlayVisible(false);
    }

    public void detachController() {
        controllerView2.refreshControllerVisibility(false);
    }

    /**
     * 数据异常下的界面显示
     */
    @Override
    public void showDataErrorState(){
        controllerView2.showDeviceError();
    }

    @Override
    public void resetPlayerControls(boolean flag){
        // The player is marked started before the base reset runs.
        if(player != null){
            player.setStarted(true);
        }
        playNextFlag = false;
        super.resetPlayerControls(flag);
    }

    @Override
    public void play(){
        super.play();
        // Records play action type 5 on the controller, then marks the player as started and
        // attaches the controller item.
        setLogPlayActionType(5);
        playNextFlag = false;
        if(player != null){
            player.setStarted(true);
        }
        controllerView2.setAttachItem(true);
    }

    @Override
    public void attachController(){
        // The controller's visibility is refreshed before the base attach runs, the reverse of
        // detachController, which only hides it.
        controllerView2.refreshControllerVisibility(true);
        super.attachController();
    }

    @Override
    public void replayPlayer(){
        super.replayPlayer();
        playNextFlag = false;
        if(player != null){
            player.setStarted(true);
        }
        controllerView2.setAttachItem(true);
    }

    @Override
    public void stopPlay(){
        // Marks the player as not started and detaches the controller item, undoing what play and
        // replayPlayer set.
        super.stopPlay();
        if(player != null){
            player.setStarted(false);
        }
        controllerView2.setAttachItem(false);
    }

    @Override
    public void stopVodAnalysis(){
        // 仅读取切流参数与视图尺寸，结果未使用
        player.getStreamSwitchParam1();
        player.getStreamSwitchParam2();
        getHeight();
        getWidth();
    }

    @Override
    public void release(){
        super.release();
        // Drops the seek bar listener after the base release, so the controller keeps no reference
        // to it.
        controllerView2.setVirtualSeekBarCallback(null);
    }

    @Override
    public void playEpisode(VideoEpisode item){
        super.playEpisode(item);
    }

    @Override
    public int seekToSecondAndReturn(int progress){
        // Goes through convertVirtualProgress, so the value is shifted by virtualStart and passed
        // to seekToMs.
        return convertVirtualProgress(progress);
    }

    public  void setVirtualSeekBarCallback(ProgressUpdateListener virtualSeekBarCallback) {
        controllerView2.setVirtualSeekBarCallback(virtualSeekBarCallback);
    }

    @Override
    public void stopPlayback() {
        // Once the controller reports the virtual range has ended, the base stop is skipped.
        if(controllerView2.isVirtualPlayEnd())
            return;
        super.stopPlayback();
    }

    public void setLogPlayActionType(int logPlayActionType) {
        controllerView2.setLogPlayActionType(logPlayActionType);
    }

    @Override
    public void restoreLayoutSize(int mode) {
        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        requestLayout();
    }

    @Override
    public void initHlsBitrates() {
        if (player == null){
            return;
        }
        List<MddBitrateItem> bitrate = player.getSupportedBitrates();
        // With one or no bitrates there is nothing to switch.
        if(bitrate == null || bitrate.size() <= 1){
            return;
        }
        //默认选择最低的码率
        List<MddBitrateItem> newbitrate = new ArrayList<>();
        newbitrate.addAll(bitrate);
        Collections.sort(newbitrate, new Comparator<MddBitrateItem>() {
            @Override
            public int compare(MddBitrateItem o1, MddBitrateItem o2) {
                return (int) (o1.bitrate - o2.bitrate);
            }
        });
        // Uses the same lowest-bitrate order as bitrateCallback, but switches only when the player
        // is not using the V3 player.
        if(!player.isUsingV3Player()){
            player.switchBitrate(newbitrate.get(0).index, true);
        }
    }

    public void setToastTipsShowProxyListener(StateListener2 listener2){
        if(controllerView2 != null)
            controllerView2.setToastTipsShowProxyListener(listener2);
    }

    public ImageView snapshotView = null;

    /**
     * A null bitmap is ignored. The ImageView is created once, inserted as child index 1 to fill
     * the view, and reused with a new bitmap on later calls.
     */
    public final void showSnapshot(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (snapshotView == null) {
            snapshotView = new ImageView(getContext());
            // 设置背景颜色（半透明черный）
            snapshotView.setBackgroundColor(Color.parseColor("#55000000"));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(snapshotView, 1, params); // 插入到第二层
        }
        // 设置 scaleType
        snapshotView.setScaleType(ImageView.ScaleType.CENTER); // 居中显示
        snapshotView.setImageBitmap(bitmap);
        snapshotView.setVisibility(View.VISIBLE);
    }

    public void hideSnapshot() {
        // Only hides the view; the view and its last bitmap are kept for reuse.
        if (snapshotView != null && snapshotView.getVisibility() == View.VISIBLE) {
            snapshotView.setVisibility(View.GONE);
        }
    }

    public void showCenterBgView(){
        // 设置 scaleType
        centerBgView.setScaleType(ImageView.ScaleType.FIT_CENTER); // 等比例缩放，留边
        centerBgView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing unless the image is visible. Any running animation is cleared before the 350 ms
     * fade starts.
     */
    public void hideCenterBgView(){
        if(centerBgView.getVisibility() == View.VISIBLE){
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(350);
            centerBgView.clearAnimation();
            centerBgView.startAnimation(animation);
            centerBgView.setVisibility(View.GONE);
        }
    }

    /**
     * Searches inside the video_view child for a TextureView, copies its current frame, and
     * applies the view's transform matrix so the snapshot matches what is on screen.
     */
    public boolean captureSnapshot() {
        View surfaceView = findViewById(R.id.video_view);
        if(surfaceView == null)
            return false;

        TextureView textureView = findTextureView(surfaceView);
        if (textureView == null) {
            return false;
        }
        //截取当前播放的画面作为快照;
        Bitmap bitmap = textureView.getBitmap(); // 获取当前画面
        if (bitmap != null) {
            Matrix matrix = textureView.getTransform(null);
            Bitmap transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            showSnapshot(transformedBitmap);
        }

        return false ;
    }

    /**
     * A depth-first search in child order that returns the first TextureView found, or null when
     * there is none or the view is null.
     */
    public final TextureView findTextureView(View view) {
        if (view == null) return null;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                TextureView result = findTextureView(viewGroup.getChildAt(i));
                if (result != null) return result;
            }
        }
        if (view instanceof TextureView) {
            return (TextureView) view;
        }
        return null;
    }

}
