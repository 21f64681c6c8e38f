/*
 * Plays the single video URL passed in the "url" extra, letting the player move between an inline
 * container and a full-screen container. clickFullScreen toggles the screen orientation and moves
 * videoView between itemLayout, where it is 200dp tall, and fullLayout, where it fills the space.
 * onConfigurationChanged then sets window flags, top bar visibility and the player's full-screen
 * state for the new orientation. The player's pause and back controls both route to
 * clickFullScreen, and the player is released in onDestroy.
 */
package com.veldato.maiduidui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common2.DensityUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.videoplayer.MddVideoView;

import app.util5.DisplayUtils;

import app.callback2.NoOpPlayerUiListener;

public class TopicVideoActivity extends BaseActivity {

    private LinearLayout itemLayout;
    private LinearLayout fullLayout;
    private MddVideoView videoView;
    public static final String test = "http://vod.example/sample/v.f30.mp4?t=TIMESTAMP_PLACEHOLDER&us=US_PLACEHOLDER&sign=SIGN_PLACEHOLDER";
	private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video);

        url = getIntent().getStringExtra("url");
        videoView = findViewById(R.id.videoView);
        itemLayout = findViewById(R.id.itemLayout);
        fullLayout = findViewById(R.id.fullLayout);
        // Wraps the URL in an episode, setting only its original URL, since the player takes an
        // episode rather than a bare URL.
        VideoEpisode episode = new VideoEpisode();
        episode.setOriUrl(url);
        videoView.setCurrentEpisode(episode);
        // Only pause and back are overridden; each keeps the base behaviour and then toggles
        // between inline and full screen.
        videoView.setOnVideoControlListener(new NoOpPlayerUiListener() {
            @Override
            public void onPauseClick() {
                super.onPauseClick();
                clickFullScreen();
            }

            @Override
            public void onBack() {
                super.onBack();
                clickFullScreen();
            }
        });

        // Starts inline and unlocked, with title, share bar and danmu turned off, before playback
        // begins.
        videoView.setFullScreen(false);
        videoView.getVideoControllerView().setTitleContainerVisible(false);
        videoView.getVideoControllerView().setShareLayoutVisible(false);
        videoView.setLocked(false);
        videoView.setDanmuOn(false);
        videoView.play();
    }


    public static void startIntent(Activity context, String url) {
        Intent intent = new Intent(context, TopicVideoActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
        // Passing 0, 0 suppresses the open animation; finish does the same on close.
        context.overridePendingTransition(0, 0);
    }

    public void clickFullScreen(){
        DensityUtils.toggleScreenOrientation(context);
        // The direction is chosen by fullLayout's visibility, not by the current orientation:
        // visible means return inline, otherwise go full screen.
        if(fullLayout.getVisibility() == View.VISIBLE){
            fullLayout.removeView(videoView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context,200.0F));
            layoutParams.gravity = Gravity.CENTER;
            fullLayout.setVisibility(View.GONE);
            itemLayout.addView(videoView, layoutParams);
        }else {
            // With no parent the view is not moved, so only the orientation changes.
            if (videoView.getParent() != null) {
                ((ViewGroup)videoView.getParent()).removeView(videoView);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                fullLayout.setVisibility(View.VISIBLE);
                fullLayout.addView(videoView, layoutParams);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back leaves full screen instead of closing the activity.
        if(!DensityUtils.isPortrait(this)){
            clickFullScreen();
            DensityUtils.toggleScreenOrientation(this);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // Portrait restores the status bar and top bar and drops the player's full-screen
                // mode; landscape does the reverse, and both leave the player unlocked.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setTopBarContainerVisiable(true);
                videoView.setFullScreen(false);
                videoView.setLocked(false);

                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setTopBarContainerVisiable(false);
                videoView.setFullScreen(true);
                videoView.setLocked(false);

                break;
            case Configuration.ORIENTATION_UNDEFINED:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources once the activity is torn down.
        videoView.release();
    }
}
