/*
 * Shows a looping preview of an edited video with a back button, a confirm button and a two-tab
 * sound switch. The MediaPlayer handed over on prepare is kept so the tabs can set its volume, and
 * completion restarts playback. Going back pauses and stops playback, hides the view, resets the
 * tabs and deletes the previewed file. Confirming is passed on to VideoEditorView.
 */
package com.veldato.maiduidui.videoplayer.editor;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.videoplayer.R;

import app.common2.FileUtil;

public class VideoEditorResultView extends FrameLayout implements View.OnClickListener, EditorTabView.TabClickListener {
    public ImageView leftButton;
    public ImageView rightButton;
    public EditorTabView editorTabView;
    public VideoView previewVideoView;
    public String videoPath;

    public VideoEditorView videoEditorView;
    /**
     * Null until the video view is prepared, and null again after hidePreview, so the volume tabs
     * do nothing outside that window.
     */
    public MediaPlayer mediaPlayer;

    public VideoEditorResultView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VideoEditorResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoEditorResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.video_editor_result_view, this);
        leftButton = findViewById(R.id.left_button_view);
        leftButton.setOnClickListener(this);
        rightButton = findViewById(R.id.right_button_view);
        rightButton.setOnClickListener(this);
        editorTabView = findViewById(R.id.editor_tab_view);
        editorTabView.setOnTabClickListener(this);
        previewVideoView = findViewById(R.id.preview_videoview);
        previewVideoView.setOnPreparedListener(preparedListener);
        previewVideoView.setOnCompletionListener(completionListener);
    }

    public void setVideoEditorView(VideoEditorView videoEditorView){
        this.videoEditorView = videoEditorView;
    }

    /*------------------- 监听器 Start ---------------------*/

    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            VideoEditorResultView.this.mediaPlayer = mediaPlayer;
        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Restarting on completion makes the preview loop.
            previewVideoView.start();
        }
    };

    /*------------------- 监听器 End  ---------------------*/

    public void playVideo(String path){
        // Empty or null paths are ignored, leaving the previous path and playback untouched.
        if(TextUtils.isEmpty(path)){
            return;
        }
        this.videoPath = path;
        previewVideoView.setVideoPath(path);
        previewVideoView.start();
    }

    /**
     * 按16:9的比例设置预览窗口的宽度
     */
    public void adjustVideoWidth(int width){
        if(previewVideoView!=null){
            ViewGroup.LayoutParams layoutParams = previewVideoView.getLayoutParams();
            // Integer arithmetic cuts off the remainder: 900 gives 1600 and 100 gives 177. The
            // params are changed in place without setLayoutParams, so the new width shows on the
            // next layout pass.
            layoutParams.width = (width*16)/9;
        }
    }

    public void hidePreview(){
        // Playback is stopped before the file at videoPath is deleted below.
        previewVideoView.pause();
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer = null;
        }
        setVisibility(GONE);
        // The left tab is the one that plays sound, so the next preview starts with that tab
        // selected.
        editorTabView.selectLeftTab();
        // Hiding removes the previewed file, so showing a preview again needs a new call to
        // playVideo.
        FileUtil.deleteFile(videoPath);
    }

    @Override
    public void onLeftTabClick() {
        //播放声音
        if(mediaPlayer!=null){
            mediaPlayer.setVolume(1,1);
        }
    }

    @Override
    public void onRightTabClick() {
        //取消声音
        if(mediaPlayer!=null){
            // Muting sets both channels to zero rather than pausing, so the preview keeps looping
            // silently.
            mediaPlayer.setVolume(0,0);
        }
    }

    /*------------------ 点击事件 Start -------------------*/
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.left_button_view){
            hidePreview();
        }else if(id == R.id.right_button_view){
            // Confirming does nothing if setVideoEditorView was never called.
            if(videoEditorView!=null){
                videoEditorView.confirmResult();
            }
        }
        // Runs after every click, whichever button was pressed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /*------------------ 点击事件 End   -------------------*/

}
