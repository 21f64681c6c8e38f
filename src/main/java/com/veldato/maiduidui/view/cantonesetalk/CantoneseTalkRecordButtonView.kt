/*
 * Draws a record-practice control and runs it as a small state machine of four `RecordStatus`
 * values: idle, waiting to read along, recording and stopped. Taps on the start button, centre
 * button or progress bar go through `changeStatus`, which swaps layouts, tips and icons and
 * reports each transition to the host. The host drives the timed progress fill through
 * `startProgressAnimation`. A shared `status`, `speedIndex` and `animator` hold the state between
 * calls. `onSpeedChangeListener` and `onPracticeModelChangeListener` report playback-speed cycling
 * and entering or leaving practice.
 */
package com.veldato.maiduidui.view.cantonesetalk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R

import app.util5.ClickThrottle
import app.util5.DrawableUtils
import app.util5.SvgaImageCache

class CantoneseTalkRecordButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks to the host; `canRecord` is asked before every progress-bar tap and can veto the
     * state change.
     */
    interface RecordActionListener {
        fun canRecord(): Boolean
        fun onRecordStart()
        fun onRecordStop()
        fun onRecordReset()
        fun onPlayAudio()
    }

    interface SpeedChangeListener {
        fun onSpeedChanged(speed: Float)
    }

    interface PracticeModelChangeListener {
        fun onPracticeModeChanged(practiceMode: Boolean)
    }

    /**
     * NONE shows the idle layout, WAIT the read-along prompt, RECORD an active take and STOP a
     * finished take that can be played back.
     */
    enum class RecordStatus {
        NONE, WAIT, RECORD, STOP
    }

    private val recordNoneLayout: FrameLayout
    private val recordStartBtn: View
    private val audioRecordStatusImg: SVGAImageView
    private var tipsText: TextView
    private val recordStatusLayout: View
    private val recordProgressBar: CantoneseTalkRecordBar
    private var playAudioBtn: ImageView
    private var recordLogText: TextView
    private var speedBtn: ImageView
    private var audioRecordBtn: View

    /**
     * Starts at NONE, so an early `resetToIdle` returns at once and fires no callbacks.
     */
    private var status = RecordStatus.NONE

    /**
     * Indexed in step with `speedValues`, so icon and speed stay paired; both arrays must keep the
     * same length.
     */
    private val speedIcons = intArrayOf(
        R.drawable.ic_cantonese_speed_1_0_0,
        R.drawable.ic_cantonese_speed_0_7_5,
        R.drawable.ic_cantonese_speed_0_5_0
    )

    private val speedValues = floatArrayOf(1.0f, 0.75f, 0.5f)
    /**
     * Index into `speedValues`; 0 means normal speed.
     */
    private var speedIndex = 0
    var onRecordActionListener: RecordActionListener? = null
    var onSpeedChangeListener: SpeedChangeListener? = null
    var onPracticeModelChangeListener: PracticeModelChangeListener? = null

    /**
     * The running progress animation, or null once it ends or is cancelled.
     */
    private var animator: ValueAnimator? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_cantonese_talk_record_button, this, true)

        recordNoneLayout = findViewById(R.id.layout_record_none)
        recordStartBtn = findViewById(R.id.tv_record_start)
        audioRecordStatusImg = findViewById(R.id.img_audio_record_status)
        tipsText = findViewById(R.id.tv_record_tips)
        recordStatusLayout = findViewById(R.id.layout_record_status)
        recordProgressBar = findViewById(R.id.view_audio_record_process)
        playAudioBtn = findViewById(R.id.btn_play_audio)
        recordLogText = findViewById(R.id.tv_record_log)
        speedBtn = findViewById(R.id.tv_speed)
        audioRecordBtn = findViewById(R.id.view_record_center)

        audioRecordBtn.background = DrawableUtils.solidOvalContext(context, Color.parseColor("#33FFFFFF"))
        // Progress runs over 0..1000, so the fill rate depends only on the animation duration:
        // 5000 ms advances about 200 units a second.
        recordProgressBar.setMax(1000)


        recordProgressBar.setProgress(0)

        bindListeners()
    }

    fun setStopStatus() {
        changeStatus(RecordStatus.STOP)
    }

    fun setWaitStatus() {
        changeStatus(RecordStatus.WAIT)
    }

    fun resetToIdle() {
        changeStatus(RecordStatus.NONE)
    }

    /**
     * The red colour stays until another tip method sets its own colour.
     */
    fun showErrorTip(msg: String) {
        tipsText.setTextColor(Color.parseColor("#FF4A64"))
        tipsText.text = msg
    }

    fun startProgress(duration: Long) {
        startProgressAnimation(duration)
    }

    /**
     * Switches to the recording visuals, shows the recording tip and locks the speed button, then
     * animates the bar from 0 to its maximum over `duration`.
     */
    fun startProgressAnimation(duration: Long) {
        updateRecordVisual(true)
        showRecordingTip()
        setSpeedEnabled(false)
        // Stops the old animator before the new one is assigned, so the old animator's listeners
        // clear the field before the new animator is stored.
        animator?.cancel()
        animator = ValueAnimator.ofInt(0, recordProgressBar.getMax()).apply {
            setDuration(duration)
            addUpdateListener {
                val value = it.animatedValue as Int
                recordProgressBar.setProgress(value)
            }
            addListener(object : AnimatorListenerAdapter() {
                // A finished run empties the bar again.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animator = null
                    recordProgressBar.setProgress(0)
                }

                // Only clears the field; the bar is emptied by `onAnimationEnd`.
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    animator = null
                }
            })
        }
        animator?.start()
    }

    /**
     * Also called by the NONE, WAIT and STOP transitions and on detach.
     */
    fun cancelProgressAnimation() {
        animator?.cancel()
        animator = null
    }

    /**
     * While recording, it loads the animated SVGA into the status image; otherwise it shows the
     * static start icon.
     */
    fun updateRecordVisual(isRecording: Boolean) {
        if (isRecording) {
            SvgaImageCache.getInstance()
                .loadSvgaSimple(context, audioRecordStatusImg, "cantonese_audio_record_ing.svga")
        } else {
            audioRecordStatusImg.D(true)
            audioRecordStatusImg.setImageResource(R.drawable.ic_yue_talk_record_start)
        }
    }

    fun showReadAlongHint() {
        tipsText.setTextColor(Color.parseColor("#A6FFFFFF"))
        tipsText.text = "点一下开始跟读"
    }

    /**
     * The view's tag doubles as the readiness flag read by the play button's click handler.
     */
    fun setPlayAudioReady(ready: Boolean) {
        if (ready) {
            playAudioBtn.tag = true
            playAudioBtn.setImageResource(R.drawable.ic_yue_talk_play_record_ready)
        } else {
            playAudioBtn.tag = false
            playAudioBtn.setImageResource(R.drawable.ic_yue_talk_play_record_none)
        }
    }

    fun showRecordingTip() {
        tipsText.setTextColor(Color.parseColor("#A6FFFFFF"))
        tipsText.text = "正在录音，再点一下完成"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (audioRecordStatusImg.o()) {
            audioRecordStatusImg.D(true)
        }
        cancelProgressAnimation()
    }

    /**
     * Speed changes are blocked while recording; 0.4 alpha marks the disabled state.
     */
    fun setSpeedEnabled(enabled: Boolean) {
        if (enabled) {
            speedBtn.isEnabled = true
            speedBtn.alpha = 1.0f
        } else {
            speedBtn.isEnabled = false
            speedBtn.alpha = 0.4f
        }
    }

    /**
     * Applies one transition: it updates the visuals and then notifies listeners.
     */
    fun changeStatus(newStatus: RecordStatus) {
        // A repeated status is ignored, so no callbacks fire twice.
        if (status == newStatus) return

        status = newStatus

        when (status) {
            // Full reset: back to the idle layout, tells the host to reset, restores normal speed
            // and leaves practice mode.
            RecordStatus.NONE -> {
                recordNoneLayout.visibility = View.VISIBLE
                recordStatusLayout.visibility = View.GONE
                setPlayAudioReady(false)
                cancelProgressAnimation()
                updateRecordVisual(false)
                onRecordActionListener?.onRecordReset()
                resetSpeed()
                setSpeedEnabled(true)
                onPracticeModelChangeListener?.onPracticeModeChanged(false)
            }

            // Enters practice mode: it shows the prompt, empties the bar and keeps playback
            // unavailable until a take exists.
            RecordStatus.WAIT -> {
                showReadAlongHint()
                recordNoneLayout.visibility = View.GONE
                recordStatusLayout.visibility = View.VISIBLE
                recordProgressBar.setProgress(0)
                setPlayAudioReady(false)
                cancelProgressAnimation()
                updateRecordVisual(false)
                onPracticeModelChangeListener?.onPracticeModeChanged(true)
            }

            // Does not start the progress fill; the host is expected to call
            // `startProgressAnimation` after `onRecordStart`.
            RecordStatus.RECORD -> {
                setPlayAudioReady(false)
                setSpeedEnabled(false)
                onRecordActionListener?.onRecordStart()
            }

            // Ends the take, unlocks speed and marks playback ready only after `onRecordStop` has
            // run.
            RecordStatus.STOP -> {
                cancelProgressAnimation()
                showReadAlongHint()
                updateRecordVisual(false)
                setSpeedEnabled(true)
                onRecordActionListener?.onRecordStop()
                setPlayAudioReady(true)
            }
        }
    }

    /** True while the view is in the RECORD state. */
    fun isInRecording(): Boolean = status == RecordStatus.RECORD

    /**
     * Returns true only when a reset actually happened, so a caller can tell whether the idle
     * state was already showing.
     */
    fun resetStatus(): Boolean {
        if (status != RecordStatus.NONE) {
            changeStatus(RecordStatus.NONE)
            return true
        }
        return false
    }

    /**
     * It does nothing at index 0, so the host hears `onSpeedChanged` only when the speed really
     * changes.
     */
    fun resetSpeed() {
        if (speedIndex == 0) return
        speedIndex = 0
        val newSpeed = speedValues[speedIndex]
        speedBtn.setImageResource(speedIcons[speedIndex])
        onSpeedChangeListener?.onSpeedChanged(newSpeed)
    }

    fun getSpeedValue(): Float {
        return speedValues[speedIndex]
    }

    fun getAudioRecordBtn(): View {
        return audioRecordBtn
    }

    fun getRecordStartBtn(): View {
        return recordStartBtn
    }

    fun getSpeedBtn(): View {
        return speedBtn
    }


    /**
     * Wires the taps to state transitions. Each tap is rate-limited per action key with a 500 ms
     * window.
     */
    fun bindListeners() {
        // The centre button forwards to the progress bar, so both share one click path.
        audioRecordBtn.setOnClickListener {
            recordProgressBar.performClick()
        }

        recordStartBtn.setOnClickListener {
            if (ClickThrottle.isActionAllowed("yue_talk_start_practice", 500L)) {
                changeStatus(RecordStatus.WAIT)
            }
        }

        speedBtn.setOnClickListener {
            // Cycles 1.0 → 0.75 → 0.5 → 1.0; from index 2, (2+1) % 3 gives 0.
            speedIndex = (speedIndex + 1) % speedValues.size
            val newSpeed = speedValues[speedIndex]
            speedBtn.setImageResource(speedIcons[speedIndex])
            onSpeedChangeListener?.onSpeedChanged(newSpeed)
        }

        playAudioBtn.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    playAudioBtn.alpha = 0.5f
                }

                MotionEvent.ACTION_UP -> {
                    playAudioBtn.alpha = 1.0f
                }
            }
            super.onTouchEvent(event)
        }

        playAudioBtn.setOnClickListener {
            // A missing or non-Boolean tag counts as not ready.
            val tagReady = playAudioBtn.tag as? Boolean ?: false
            if (tagReady && ClickThrottle.isActionAllowed("play_use_audio", 500L)) {
                onRecordActionListener?.onPlayAudio()
            }
        }

        // The throttle is checked first, then the host veto. A null listener does not block,
        // because `null == false` is false.
        recordProgressBar.setOnClickListener {
            if (!ClickThrottle.isActionAllowed("yue_talk_record_bar", 500L)) return@setOnClickListener
            if (onRecordActionListener?.canRecord() == false) return@setOnClickListener
            // WAIT and STOP both start recording and RECORD stops it; taps in NONE are ignored.
            when (status) {
                RecordStatus.WAIT -> {
                    changeStatus(RecordStatus.RECORD)
                }

                RecordStatus.RECORD -> {
                    changeStatus(RecordStatus.STOP)
                }

                RecordStatus.STOP -> {
                    changeStatus(RecordStatus.RECORD)
                }

                else -> {}
            }

        }
    }


    fun logInfo(log: String) {
    }

    fun logEvent(log: String, idx: Int) {
    }


}
