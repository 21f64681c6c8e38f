/*
 * Fills four episode views from the inflated binding with fixed sample URLs and long texts, adding
 * click toasts on two of them. It then runs a countdown of about ten seconds shown in a text view.
 * onCreate sets the content view, configures the views through chained setters and starts a
 * CountDownTimer kept in the timer field. onDestroy cancels that timer and clears the field.
 */
package com.veldato.maiduidui.lib.ui.episode.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import com.veldato.maiduidui.lib.ui.R
import com.veldato.maiduidui.lib.ui.databinding.ActivityMddEpisodeBinding
import app.common.toast.ToastUtils
import app.util5.DisplayUtils

class EpisodeTestActivity : AppCompatActivity() {
    companion object {
        /**
         * Launches the screen with a plain explicit intent that carries no extras or flags.
         */
        fun startActivity(c: Context) = c.startActivity(Intent(c, EpisodeTestActivity::class.java))
    }

    /**
     * Held so that onDestroy and the timer's own onFinish can cancel it; it is null before
     * onCreate starts it and after onDestroy.
     */
    private var timer: CountDownTimer? = null

    /**
     * Inflated once, on first access in setContentView, so every later mBinding use refers to the
     * views that are on screen.
     */
    private val mBinding: ActivityMddEpisodeBinding by lazy {
        ActivityMddEpisodeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.episodeView.setCoverImageUrl("http://cdn.example/dev/image/202304/13/20230413110145156898.png")
            .setCoverBottomRightText("右下角文字")
            .setCoverBottomLeftText("左下角文字长长长长长长长长长长长长长长长长长长长长")
            .setTitle("标题长长长长长长长长长长长长长长")
            .setSubTitle("副标题长长长长长长长长长长")
        // Same as the first view except that the subtitle is an empty string.
        mBinding.episodeView4.setCoverImageUrl("http://cdn.example/dev/image/202304/13/20230413110145156898.png")
            .setCoverBottomRightText("右下角文字")
            .setCoverBottomLeftText("左下角文字长长长长长长长长长长长长长长长长长长长长")
            .setTitle("标题长长长长长长长长长长长长长长")
            .setSubTitle("")
        // Differs from the first two by a longer right text, a top-right drawable, a 200 by 200 dp
        // cover converted to pixels, and a click toast.
        mBinding.episodeView2.setCoverImageUrl("http://cdn.example/dev/image/202304/13/20230413110145156898.png")
            .setCoverBottomRightText("右下角文字长长长长长长长长长长长长长长长长长长长")
            .setCoverBottomLeftText("左下角文字长长长长长长长长长长长长长长")
            .setCoverTopRightImgRes(R.drawable.ic_article_title_top_tag)
            .setTitle("标题长长长长长长长长长长长长长长")
            .setCoverSize(
                DisplayUtils.dpToPx(this, 200f),
                DisplayUtils.dpToPx(this, 200f),
            )
            .setOnClickListener {
                ToastUtils.showShortMessage(this, "点击剧集UI")
            }

        // Uses a separate set of setters from the other three views: small image, bottom texts,
        // top-right image, description and cover image.
        mBinding.episodeView3
            .setSmallImageUrl("http://cdn.example/dev/image/202304/13/20230413110145156898.png")
            .setBottomRightText("右下角文字长长长长长长长长长长长长长长长长长长长")
            .setBottomLeftText("左下角文字长长长长长长长长长长长长长长")
            .setTopRightImg(R.drawable.ic_article_title_top_tag)
            .setTitle("标题长长长长长长长长长长长长长长长长长长长长")
            .setSubTitle("副标题长长长长长长长长长长长长长长长长长长从此")
            .setDesc("描述长长长长长长长长长长长长长长长长长长长长长长长长")
            .setCoverImage("http://cdn.example/dev/image/202304/13/20230413110145156898.png")
            .setOnClickListener {
                ToastUtils.showShortMessage(this, "点击剧集UI")
            }

        // These are only initial values for the timer's constructor; the timer keeps its own
        // copies, so these locals stay zero.
        var hours = 0
        var minutes = 0
        var seconds = 0
        var tenths = 0
        // The difference is about 10000 ms, slightly less if the clock moves between the two
        // reads.
        val totalMillis = System.currentTimeMillis() + 10000
        val remainingMillis = totalMillis - System.currentTimeMillis()
        // A local class, so it can reach the activity's private mBinding and timer through the
        // activity reference; it ticks every 100 ms.
        class EpisodeCountdownTimer(
            millisInFuture: Long,
            private var hours: Int,
            private var minutes: Int,
            private var seconds: Int,
            private var tenths: Int,
            private val activity: EpisodeTestActivity,
        ) : CountDownTimer(millisInFuture, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // For 9437 ms left, sec is 9, hours and minutes are 0, seconds is 9 and tenths is
                // 94 % 10 = 4, giving "00:00:09:4".
                val sec = millisUntilFinished / 1000
                this.hours = (sec / 3600).toInt()
                this.minutes = ((sec / 60) % 60).toInt()
                this.seconds = (sec % 60).toInt()
                this.tenths = ((millisUntilFinished / 100) % 10).toInt()
                // The names here resolve to the class properties just set, not the outer locals,
                // and the text is formatted with the default locale.
                activity.mBinding.tvCoutner.text =
                    String.format("%02d:%02d:%02d:%d", hours, minutes, seconds, tenths)
            }

            // Only cancels; the label is not rewritten, so it keeps the text from the last tick.
            override fun onFinish() {
                activity.timer?.cancel()
            }
        }
        timer = EpisodeCountdownTimer(remainingMillis, hours, minutes, seconds, tenths, this)
        timer?.start()
    }

    override fun onDestroy() {
        // Stops further ticks from writing into this activity's views once it is destroyed.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
}
