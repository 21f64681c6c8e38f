/*
 * Drives the result image, subtitles and hint bubbles of the Cantonese interview video page,
 * calling back into the activity for every view change. Playback positions come in through
 * updateSubtitleAt, which uses findSentenceIndex and the cached currentSentenceIndex to refresh
 * the subtitle only when the active sentence changes. showResultImage loads a picture, then
 * animateImageIn scales it up from zero, and cancelScaleAnimation is the shared reset for both.
 * Bubble text is scheduled on one main-thread handler through postTipTask, and the one-time guide
 * tips are gated by boolean preferences.
 */
package com.veldato.maiduidui.uicase

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import app.common.AudioPlayer
import app.image2.LoadListener
import app.util2.SpHelper
import app.util5.Logger2
import app.util5.NumberUtils2
import com.veldato.maiduidui.activity.CantoneseTalkVideoActivity
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.repository.model.CantonesePracticeModel
import com.veldato.maiduidui.model.bean.CantoneseDetailData

/**
 * 广东话采访视频逻辑业务01
 *
 */
class CantoneseTalkVideoPageUiCase(
    val activity: CantoneseTalkVideoActivity,
    val vodData: CantoneseDetailData
) {

    /**
     * Holds the running scale animation so a later load or reset can cancel it; it is set to null
     * when the animation ends or is cancelled.
     */
    private var scaleAnimator: ObjectAnimator? = null
    private val TAG:String="CantoneseTalkTag-Page-UiCase"

    // ==================== 业务-推送 ====================

    /** 记录当前所在句子 */
    private var currentSentenceIndex = -1
    /**
     * Posts to the main looper so the bubble tasks change activity state on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 取消图片放大动画并重置状态
     */
    fun cancelScaleAnimation() {
        // Listeners are removed before cancel, so cancelling does not fire onAnimationEnd and the
        // earlier onAnimEnd callback is not run.
        scaleAnimator?.removeAllListeners()
        scaleAnimator?.cancel()
        scaleAnimator = null
        // 重置图片状态
        activity.imgResult.apply {
            // Scale is restored to 1 so an image stopped mid-animation is not left shrunk.
            scaleX = 1f
            scaleY = 1f
        }
    }

    /**
     * 根据播放进度查找所在句子索引，未找到返回-1
     */
    fun findSentenceIndex(position: Long): Int {
        val sentences = vodData.dateModel?.cantoneseGoldenPhrasesSentence ?: return -1
        // Checks the cached sentence first, since consecutive playback positions usually fall in
        // the same sentence.
        if (NumberUtils2.isValidIndex(currentSentenceIndex, sentences)) {
            val currentSentence = sentences[currentSentenceIndex]
            if (position < currentSentence.playEndTime && currentSentence.playStartTime <= position) {
                return currentSentenceIndex
            }
        }
        // Each interval is half-open [playStartTime, playEndTime). The scan assumes sentences are
        // sorted by start time. Example with [0,1000), [1000,2500) and [3000,4000): position 2700
        // misses the first two, is before 3000, and gives -1.
        for ((index, sentence) in sentences.withIndex()) {
            when {
                position < sentence.playEndTime && sentence.playStartTime <= position -> return index
                // The position lies in a gap before this sentence, so no later sentence can
                // contain it.
                position < sentence.playStartTime -> return -1
                else -> continue
            }
        }
        return -1
    }

    // ==================== 业务-上报 ====================

    /**
     * 读取会员等级数据
     */
    fun readMemberLevel(practiceModel: CantonesePracticeModel?) {
        practiceModel?.memberCantonesePractice?.levelImg
        practiceModel?.memberCantonesePractice?.level
    }

    // ==================== UI-气泡轨道 ====================

    private val hideBubbleTask = Runnable {
        activity.tipBubble = null
    }
    private val teachingBubbleTask = Runnable {
        activity.tipBubble = "教学中..."
    }
    /**
     * Both bubble tasks are removed first, so at most one of them is pending. postTipTask(0, null)
     * only clears them. Runnables other than these two are not removed by later calls.
     */
    fun postTipTask(duration: Long, task: Runnable?) {
        mainHandler.removeCallbacks(hideBubbleTask)
        mainHandler.removeCallbacks(teachingBubbleTask)
        // A null task means clear only, and nothing is scheduled.
        if (task != null) {
            mainHandler.postDelayed(task, duration)
        }
    }

    // ==================== UI-结果图 ====================

    /**
     * 展示结果图片
     *
     * @param url 图片URL
     * @param onAnimEnd 播放动画结束回调
     */
    fun showResultImage(url: String, onAnimEnd: () -> Unit) {
        // 重置动画状态
        cancelScaleAnimation()

        // 设置初始透明
        activity.imgResult.alpha = 0f

        // The listener shows the view and starts the scale-in on success. On failure it hides the
        // view and clears its drawable.
        val option = ImageLoaderOption().apply {
            setAnimate(true)
            withDrawableListener(object : LoadListener<Drawable> {
                override fun onLoadFailed(error: Exception?): Boolean {
                    // 加载失败，隐藏图片
                    activity.imgResult.apply {
                        visibility = View.INVISIBLE
                        setImageResource(0)
                    }
                    return false
                }

                override fun onLoadSuccess(resource: Drawable): Boolean {
                    // 加载成功，播放动画
                    activity.imgResult.visibility = View.VISIBLE
                    // Posting defers the animation until layout, so the width and height used for
                    // the pivot are measured values.
                    activity.imgResult.post {
                        animateImageIn(onAnimEnd)
                    }
                    return false
                }
            })
        }

        ImageLoaderHelper.getInstance().loadImageWithOption(
            activity,
            activity.imgResult,
            url,
            option
        )
    }

    /**
     * 播放图片动画
     */
    private fun animateImageIn(onAnimEnd: () -> Unit) {
        // 清理之前的动画
        cancelScaleAnimation()

        // The view stays at alpha 0, which was set in showResultImage, until the animator starts,
        // so it does not flash at full size.
        val imageView = activity.imgResult

        // 设置动画轴心为图片中心
        imageView.pivotX = imageView.width / 2f
        imageView.pivotY = imageView.height / 2f

        // 设置初始缩放为0
        imageView.scaleX = 0f
        imageView.scaleY = 0f

        // 创建放大动画
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            imageView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
        ).apply {
            duration = ANIMATION_DURATION
            // onAnimEnd runs only on a natural finish. cancelScaleAnimation strips this listener
            // before cancelling.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    scaleAnimator = null
                    onAnimEnd()
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // 动画开始后才显示图片
                    activity.imgResult.alpha = 1f
                }
            })
        }

        // scaleAnimator is assigned after start. onAnimationEnd clears it only when the animation
        // finishes.
        animator.start()
        this.scaleAnimator = animator
    }

    // ==================== UI-触发动画 ====================

    /**
     * 将练习句设为当前句子并更新字幕
     */
    fun markPracticeSentence() {
        // Every sentence flagged 1 is applied in order. If several are flagged, the last one ends
        // as currentSentenceIndex, and the subtitle is forced once for each.
        val sentences = vodData.dateModel?.cantoneseGoldenPhrasesSentence ?: return
        sentences.forEachIndexed { index, sentence ->
            when (sentence.isPracticeSentence) {
                1 -> {
                    currentSentenceIndex = index
                    activity.updateSubtitle(sentence, forceShow = true)
                }

            }

        }
    }

    /**
     * 更新练习模式字幕显示
     * @param position 当前播放进度
     */
    fun updateSubtitleAt(position: Long) {
        val sentences = vodData.dateModel?.cantoneseGoldenPhrasesSentence ?: return
        if (sentences.isEmpty()) return
        // A result of -1 means the position is in a gap, is past the end, or the list is missing.
        val realIndex = findSentenceIndex(position)
        // 句子变化时才更新
        if (realIndex != currentSentenceIndex) {
            val realSentence = if (realIndex>=0) sentences[realIndex] else null
            // The index is cached even when the method returns early below. In practice mode this
            // keeps the last subtitle on screen during gaps instead of clearing it.
            currentSentenceIndex = realIndex
            // 无效且为练习模式时跳过
            if (realSentence == null && vodData.isPracticeMode) return
            // Outside practice mode a null sentence is passed, which lets the activity clear the
            // subtitle.
            activity.updateSubtitle(realSentence, false)
        }
    }

    // ==================== 状态重置 ====================

    /**
     * 重置所有模式状态
     */
    fun resetPracticeState() {
        // With -1, the next updateSubtitleAt sees any found sentence as a change.
        currentSentenceIndex = -1
        postTipTask(0, null)
        cancelScaleAnimation()
    }

    // ==================== 状态改变 ====================

    fun switchPracticeMode(isOn: Boolean): Boolean {
        // Pending bubble tasks are dropped so a delayed task cannot overwrite the bubble cleared
        // below.
        postTipTask(0, null)
        activity.changeTopBarTeachVisibility(isOn)
        activity.changeSubTitleStyle(isOn)
        activity.tipBubble = null
        vodData.isPracticeMode = isOn
        vodData.isTeachModel = false
        // The segment index, teach flag, user-audio playback and the shared AudioPlayer are all
        // reset, so the new mode starts with nothing playing. The method always returns true.
        vodData.playSegmentIndex = -1
        vodData.stopPlayUserAudioCacheCb()
        AudioPlayer.getInstance().stop()
        return true
    }

    /**
     * Returns false when there are no seek segments. Otherwise it flips isTeachModel and sets the
     * bubble for the new state.
     */
    @Deprecated(message="废弃业务")
    fun toggleTeachMode(): Boolean {
        val segments = vodData.seekSegments
        if (segments.isEmpty()) return false
        // 切换后的模式
        val isOn = !vodData.isTeachModel
        // 气泡
        if (isOn) {
            // 首次进入
            val firstEnter = SpHelper.getBoolean("CANTONESE_FIRST_TEACH",true)
            // The preference defaults to true, so only the first activation shows the long
            // message. The shorter text is posted 5000 ms later.
            if (firstEnter) SpHelper.putBoolean2("CANTONESE_FIRST_TEACH",false)
            //  气泡
            activity.tipBubble = if (firstEnter) {
                postTipTask(5000, teachingBubbleTask)
                "已开启，教学模式下会循环播放重点词句"
            }else "教学中..."
        }else {
            // Turning off clears any pending bubble swap and hides the bubble.
            postTipTask(0, null)
            activity.tipBubble = null
        }
        vodData.isTeachModel=!vodData.isTeachModel
        return true
    }

    // ==================== 引导图 ====================

    fun showEnterTips(anchorView: View) {
        // The preference defaults to true and is set to false right after show is called, so the
        // tip appears once per stored preference.
        if (!SpHelper.getBoolean("CANTONESE_TIPS_ENTER_SHOWED",true)) return
        activity.tipsUiCase.show(
            "cantonese_enter_welcome.svga",
            anchorView, 264, 160, 81,
        ){
        }
        SpHelper.putBoolean2("CANTONESE_TIPS_ENTER_SHOWED",false)
    }

    fun showQueryScopeTips(anchorView: View) {
        if (!SpHelper.getBoolean("CANTONESE_TIPS_QUERY_SHOWED",true)) return

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        activity.tipsUiCase.show(
            "cantonese_speed_change_tips.svga",
            anchorView, 220, 150, 83,
            -34.5f,-16.0f,
            0f,0f,5000
        ){

        }
        SpHelper.putBoolean2("CANTONESE_TIPS_QUERY_SHOWED",false)
    }

    fun showRecordAudioTips(anchorView: View) {
        if (!SpHelper.getBoolean("CANTONESE_TIPS_RECORD_SHOWED",true)) return
        activity.tipsUiCase.show(
            "cantonese_audio_record_tips.svga",
            anchorView, 240, 200, 19,
            -11.3f,-15.3f
        ){

        }
        SpHelper.putBoolean2("CANTONESE_TIPS_RECORD_SHOWED",false)
    }
    @Deprecated(message = "需求调整，隐藏教学模式入口")
    fun showFirstEnterTip() {
        val isFirst = SpHelper.getBoolean("CANTONESE_FIRST_ENTER", true)
        if (isFirst) {
            activity.tipBubble="雷猴~点击可开启教学模式"
            // The greeting bubble is cleared after 5000 ms through hideBubbleTask, unless another
            // postTipTask call removes that task first.
            postTipTask(5000, hideBubbleTask)
            SpHelper.putBoolean2("CANTONESE_FIRST_ENTER",false)
        }
    }

    fun showRecordPermissionTip() {
        Logger2.e(TAG,"需要显示录音权限说明对话框")
    }

    /**
     * ANIMATION_DURATION sets the length in milliseconds of the 0 to 1 scale animation in
     * animateImageIn.
     */
    companion object {
        /** 结果图放大动画时长(毫秒) */
        const val ANIMATION_DURATION = 300L
    }
}
