/*
 * Provides a debug screen that plays a video from a URL typed into a text field. onCreate prepares
 * the player once and sizes it. Each valid Play tap tears the player down, rebuilds it around a
 * new VideoEpisode and starts it. Resume, stop and destroy keep playback tied to the activity
 * lifecycle.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.common.toast.ToastUtils
import app.util5.DisplayUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.videoplayer.MddVideoView

class TestVideoActivity : AppCompatActivity() {
    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, TestVideoActivity::class.java))
        }
    }

    /**
     * Lazy lookups only work once setContentView in onCreate has set the layout.
     */
    val editTextView: EditText by lazy { findViewById(R.id.edit_text_view) }
    val btnPlay: View by lazy { findViewById(R.id.btn_play) }
    val videoView: MddVideoView by lazy { findViewById(R.id.test_video_view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_video)

        videoView.videoControllerView.reset()
        videoView.createVideoPlayer()
        videoView.setLimitMenuBtn(true)
        // 16:9 player height based on the window width
        videoView.layoutParams.height = DisplayUtils.getWindowWidth(this) * 9/16
        videoView.requestLayout()

        btnPlay.setOnClickListener {
            val urlText = editTextView.text
            // Any non-empty text containing "http" anywhere is accepted, not only text that starts
            // with it.
            if (!TextUtils.isEmpty(urlText) && urlText.contains("http")) {
                // The old playback is stopped and reset before the controller and player are
                // rebuilt in the same order as in onCreate.
                videoView.stopPlay()
                videoView.resetPlayer()
                val videoEp = VideoEpisode().also {
                    it.setUuid("1111")
                    it.setName("测试播放")
                    it.setOriUrl(urlText.toString())
                }
                videoView.videoControllerView.reset()
                videoView.createVideoPlayer()
                videoView.initPlayConfig()
                videoView.setLimitMenuBtn(false)
                videoView.setCurrentEpisode(videoEp)
                videoView.play()
            } else {
                ToastUtils.showShortMessage(this@TestVideoActivity, "无效URL")
            }
            // Click tracking runs for every tap, whether the URL was accepted or rejected.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView.stopPlay()
        // Playback is stopped before the player is released.
        videoView.release()
    }

    override fun onResume() {
        super.onResume()
        videoView.resumePlayback()
    }

    override fun onStop() {
        super.onStop()
        videoView.pausePlayer()
    }
}
