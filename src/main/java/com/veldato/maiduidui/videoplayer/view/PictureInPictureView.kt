/*
 * Shows a small player overlay with a seek bar, a loading indicator and an error panel, which its
 * owner sizes, shows and hides. Player callbacks arrive through statusListener and go to
 * updateErrorView and updateLoading, while updateProgress receives position, duration and buffered
 * amounts directly. initView must inflate the layout before any lazy child lookup runs, and every
 * constructor calls it. Error and loading visibility are linked: showing the error hides the
 * loading indicator, and loading changes are ignored while the whole view is GONE.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.callback2.PlayerEventListener
import com.veldato.maiduidui.videoplayer.R

class PictureInPictureView : FrameLayout {
    private val vodPlayerSeekBar: VodPlayerSeekBar by lazy {
        findViewById(R.id.player_seek_bar_pic_in_pic)
    }
    private val layoutPicInPicError: View by lazy { findViewById(R.id.layout_pic_in_pic_error) }
    /**
     * The loading view is put into its loading state the first time it is looked up.
     */
    private val picInPicVideoLoading: VodLoadingView by lazy {
        findViewById<VodLoadingView>(R.id.pic_in_pic_video_loading)
            .apply { showLoading() }
    }
    private val textPipTryErrorInfo: TextView by lazy { findViewById(R.id.text_pip_try_error_info) }

    /**
     * Seek bar scale: positions are mapped onto 0..1000.
     */
    val PROGRESS_MAX = 1000

    /**
     * Holds the last value delivered to onDurationChanged, -1 until then; updateErrorView passes
     * it to TryWatchMessageView to decide whether the trial error text shows.
     */
    private var errorCode = -1

    val statusListener: PlayerEventListener = object : PlayerEventListener {
        override fun onPrepared() {

        }

        // Completion and both seek callbacks clear the error panel but leave the loading indicator
        // as it is.
        override fun onCompletion() {
            updateErrorView(false)
        }

        override fun onError() {
            updateErrorView(true)
        }

        override fun onPositionChanged(position: Int) {
            updateErrorView(true)
        }

        override fun onDurationChanged(duration: Int) {
            errorCode = duration
        }

        override fun onBufferingChanged(buffering: Boolean) {
            updateLoading(buffering)
        }

        override fun onSeekStart() {
            updateErrorView(false)
        }

        override fun onSeekEnd() {
            updateErrorView(false)
        }

        override fun onRelease() {

        }
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun initView() {
        // Inflating into this view has to come first, because every lazy child property looks up
        // its view in the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_picture_in_picture, this)
        vodPlayerSeekBar.isDrawVodThumb = false
        vodPlayerSeekBar.max = PROGRESS_MAX
    }

    fun updateProgress(position: Int, duration: Int, buffered: Int) {
        if (duration > 0) {
            // Example: position 30000, duration 120000 and buffered 60000 give progress 250 and
            // secondary progress 500 out of 1000.
            val progress = PROGRESS_MAX * (position / duration.toFloat())
            val bufferPercentage = PROGRESS_MAX * (buffered / duration.toFloat())
            if (vodPlayerSeekBar != null) {
                vodPlayerSeekBar.progress = progress.toInt()
                vodPlayerSeekBar.secondaryProgress = bufferPercentage.toInt()
            }
        } else {
            vodPlayerSeekBar.progress = 0
            vodPlayerSeekBar.secondaryProgress = 0
        }

    }

    fun resize(
        width: Int,
        height: Int,
    ) {
        // Resizing is skipped unless the view is VISIBLE, so a hidden or invisible overlay keeps
        // its previous layout size.
        if (visibility != VISIBLE) {
            return
        }
        layoutParams.width = width
        layoutParams.height = height
        requestLayout()
    }

    fun updateErrorView(isError: Boolean) {
        if (isError) {
            val isNoTrialExclusiveState =
                TryWatchMessageView.isNoTrialExclusiveState(this.errorCode)
            textPipTryErrorInfo.visibility = if(isNoTrialExclusiveState){
                View.VISIBLE
            } else {
                View.GONE
            }
            layoutPicInPicError.visibility = View.VISIBLE
            // Showing the error hides the loading indicator; the clearing branch leaves loading
            // untouched.
            picInPicVideoLoading.visibility = View.GONE
        } else {
            textPipTryErrorInfo.visibility = View.GONE
            layoutPicInPicError.visibility = View.GONE
        }
    }

    fun updateLoading(isLoading: Boolean) {
        // Only GONE blocks updates, so an INVISIBLE overlay still tracks loading state.
        if (visibility == GONE) {
            return
        }
        if (isLoading) {
            if (picInPicVideoLoading.visibility == View.GONE) {
                picInPicVideoLoading.visibility = View.VISIBLE
            }
        } else {
            if (picInPicVideoLoading.visibility == View.VISIBLE) {
                picInPicVideoLoading.visibility = View.GONE
            }
        }
    }

    /**
     * Starts the overlay from the controller's state (VideoControllerView.getPlayStatus): 1 error,
     * 2 loading, 0 playing.
     */
    fun setPlayState(state: Int) {
        updateErrorView(state == 1)
        updateLoading(state == 2)
    }

    fun hideView() {
        setVisibility(View.GONE)
    }

    fun showView() {
        setVisibility(View.VISIBLE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
