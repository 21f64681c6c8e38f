/*
 * A full-screen item view for one entry of a short-video collection, driven by a player through
 * progress and state listeners and by a host through ItemCallback. Progress updates fill a 0..1000
 * seek bar, and a drag shows a time preview and seeks on release. During drags and other hides,
 * the children of shortVideoLayout record their visibility in the R.id.tag_data tag so the
 * matching restore method can put it back. Layout changes reposition the screen-change button,
 * seek bar holder and tips background from the view's size. A related-video card can be collapsed
 * by an animator set that reports completion through AnimationListener.
 */
package com.veldato.maiduidui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.callback2.ProgressUpdateListener
import app.callback2.StateListener2
import app.playback.TimeFormatter
import app.util5.DisplayUtils
import app.util5.SvgaImageCache

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterWrapBean
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel
import com.veldato.maiduidui.videoplayer.view.SeekBarHolder
import com.veldato.maiduidui.videoplayer.view.VodPlayerSeekBar
import com.veldato.maiduidui.view.vod.VodCenterTopToastTipsView

/** 竖版视频 {@link ShortVideoCollectMusterWrapBean.CollectMusterBean} 中的一个 */
class ShortVideoMusterItemView : FrameLayout, VerticalVideoGuideView.AnimUpdateListener {

    /**
     * The related-video collapse animation in flight; it is replaced on each hideRelationVod call
     * and cancelled on detach.
     */
    private var animator: Animator? = null

    /**
     * True between the start and stop of a seek bar touch; progress updates from the player are
     * ignored meanwhile so they do not move the thumb under the finger.
     */
    private var tracking = false
    /**
     * Drag target in the player's time units, derived from seek bar progress; reset to 0 after
     * each touch ends.
     */
    var mDraggingProgress = 0
    /**
     * Duration last reported by the player; while it is 0 or below, drags show no preview and
     * release does not seek.
     */
    var tagVirtualDuration = 0
    var itemCallBack: ItemCallback? = null
    var index = 0

    val layoutShortVideoVertical: FrameLayout by lazy { findViewById(R.id.layout_short_video_vertical) }

    var layoutScreenChangeOffsetDp = 0f
    var useMddVideo = false
    private val vodCenterTopToastTipsView: VodCenterTopToastTipsView by lazy { findViewById(R.id.vod_center_top_toast_tips_view) }
    val shortVideoLayout: ViewGroup by lazy { findViewById(R.id.short_video_layout) }
    val seekBar: VodPlayerSeekBar by lazy { findViewById(R.id.seekBar) }
    val layoutCollectLanguage: View by lazy { findViewById(R.id.layout_collect_language) }
    val textVodSeparateName: TextView by lazy { findViewById(R.id.text_vod_separate_name) }
    val textVodPublisherName: TextView by lazy { findViewById(R.id.text_vod_publisher_name) }
    val imgVodPublisherHead: ImageView by lazy { findViewById(R.id.img_vod_publisher_head) }
    val imgFocus: ImageView by lazy { findViewById(R.id.img_focus) }
    val textVodCollectName: TextView by lazy { findViewById(R.id.text_vod_collect_name) }
    val textLanguageDivider: TextView by lazy { findViewById(R.id.text_language_divider) }
    val textLanguage: TextView by lazy { findViewById(R.id.text_language) }
    val imgLanguage: ImageView by lazy { findViewById(R.id.img_language) }
    val draggerContainerView: View by lazy { findViewById(R.id.dragger_container_view) }
    val draggerProgressView: TextView by lazy { findViewById(R.id.dragger_progress_view) }
    val draggerDurationView: TextView by lazy { findViewById(R.id.dragger_duration_view) }
    val layoutScreenChange: View by lazy { findViewById(R.id.layout_screen_change) }
    val imgTipsBg: ImageView by lazy { findViewById(R.id.img_tips_bg) }
    val textVodInfo: TextView by lazy { findViewById(R.id.text_vod_info) }
    val viewTipsBg: View by lazy { findViewById(R.id.view_tips_bg) }
    val viewSeekBarHolder: SeekBarHolder by lazy { findViewById(R.id.seek_bar_hodler) }

    val clRelationVod: ConstraintLayout by lazy { findViewById(R.id.clRelationVod) }
    val ivRelationVodCover: ImageView by lazy { findViewById(R.id.ivRelationVodCover) }
    val ivRelationVodIcon: ImageView by lazy { findViewById(R.id.ivRelationVodIcon) }
    val tvRelationVodTitle: TextView by lazy { findViewById(R.id.tvRelationVodTitle) }
    val tvRelationVodSubtitle: TextView by lazy { findViewById(R.id.tvRelationVodSubtitle) }
    val vRelationVodDivider: View by lazy { findViewById(R.id.vRelationVodDivider) }
    private var sizeAdjusted = false

    /**
     * Maps a player position onto the 0..1000 scale, e.g. position 30000 of duration 120000 gives
     * ratio 0.25 and progress 250, and a third value of 60000 gives secondary progress 500.
     */
    val virtualSeekBarListener = ProgressUpdateListener { currentPosition, duration, bufferedPercent ->
        if (tracking) return@ProgressUpdateListener
        // Any tips text shown by showVodTips is cleared on the first progress update after
        // playback starts reporting.
        if (!TextUtils.isEmpty(textVodInfo.text)) {
            textVodInfo.text = ""
            imgTipsBg.setImageResource(0)
        }
        val max = maxProgress
        val ratio = currentPosition / duration.toFloat()
        tagVirtualDuration = duration
        seekBar.max = max
        seekBar.progress = (max * ratio).toInt()
        seekBar.secondaryProgress = (max * (bufferedPercent / duration.toFloat())).toInt()
    }

    private var relationVodVisible = false

    /**
     * The card is hidden first, so a missing or invalid relationVodInfo leaves it gone; a valid
     * one is stored under tag_data_1 on the card.
     */
    fun bindRelationVod(item: ShortVideoCollectMusterWrapBean.CollectMusterBean, show: Boolean) {
        clRelationVod.visibility = View.GONE
        item.relationVodInfo?.takeIf { it.isValid() }?.let { relationVodInfo ->
            clRelationVod.visibility = View.VISIBLE
            clRelationVod.setTag(R.id.tag_data_1, relationVodInfo)
            ImageLoaderHelper.getInstance().loadImageWithOption(
                context,
                ivRelationVodCover,
                relationVodInfo.coverImage,
                ImageLoaderOption.Companion.asBitmap().roundedCorners(DisplayUtils.dpToPxCompat(context, 2f), 0)
            )
            tvRelationVodTitle.text = relationVodInfo.title
            // With neither genre nor subtitle the subtitle row is hidden; with only a subtitle it
            // is shown plain; with a genre it is shown as coloured genre text, two non-breaking
            // spaces, then the subtitle.
            if (relationVodInfo.genre.isNullOrEmpty() && relationVodInfo.subtitle.isNullOrEmpty()) {
                tvRelationVodSubtitle.visibility = View.GONE
                tvRelationVodSubtitle.text = ""
            } else {
                if (relationVodInfo.genre.isNullOrEmpty()) {
                    tvRelationVodSubtitle.visibility = View.VISIBLE
                    tvRelationVodSubtitle.text = relationVodInfo.subtitle
                } else {
                    tvRelationVodSubtitle.visibility = View.VISIBLE
                    tvRelationVodSubtitle.text = Html.fromHtml("<font color='#909399'>${relationVodInfo.genre}</font>&nbsp;&nbsp;${relationVodInfo.subtitle}")
                }
            }

            // Runs last so it can hide the subtitle row when the text set above is empty.
            updateRelationVodLayout(show)
        }
    }

    /**
     * The language text is set even when hidden, so a later show needs no rebind.
     */
    fun showLanguage(language: String, show: Boolean) {
        if (show) {
            listOf(imgLanguage, textLanguage, textLanguageDivider).forEach { it.visibility = View.VISIBLE }
        } else {
            listOf(imgLanguage, textLanguage, textLanguageDivider).forEach { it.visibility = View.GONE }
        }
        textLanguage.text = language
    }

    /**
     * The tips views record their visibility but stay as they are, layoutShortVideoVertical is
     * neither recorded nor changed, and every other child records its visibility and is hidden;
     * restoreShortVideoChildren reads the records back.
     */
    fun hideShortVideoChildren() {
        val len = shortVideoLayout.childCount
        for (i in 0 until len) {
            val view = shortVideoLayout.getChildAt(i)
            if (view !== textVodInfo && view !== imgTipsBg && view !== viewTipsBg) {
                if (view !== layoutShortVideoVertical) {
                    view.setTag(R.id.tag_data, view.visibility)
                    view.visibility = View.GONE
                }
            } else {
                view.setTag(R.id.tag_data, view.visibility)
            }
        }
    }

    /**
     * Keeps the video, the seek bar holder and the drag preview visible while every other child
     * records its visibility and is hidden; restoreChildrenAfterSeek reads the same tag back, so
     * this overwrites any record left by hideShortVideoChildren.
     */
    fun hideChildrenForSeek() {
        val len = shortVideoLayout.childCount
        for (i in 0 until len) {
            val view = shortVideoLayout.getChildAt(i)
            if (view !== layoutShortVideoVertical && view !== viewSeekBarHolder && view !== draggerContainerView) {
                view.setTag(R.id.tag_data, view.visibility)
                view.visibility = View.GONE
            }
        }
    }

    fun hideTips() {
        viewTipsBg.visibility = View.INVISIBLE
        textVodInfo.text = ""
        imgTipsBg.setImageResource(0)
    }

    /**
     * Posted so it runs after the current layout pass; a video taller than wide hides the
     * screen-change button, any other size positions it, and nothing happens when there is no
     * callback.
     */
    fun postScreenChangeAdjust() {
        post {
            val size = itemCallBack?.getVideoSize() ?: return@post
            if (size.height > size.width) {
                layoutScreenChange.visibility = View.INVISIBLE
            } else {
                adjustScreenChangeMargin()
            }
        }
    }

    /**
     * Fixed seek bar scale shared by the progress listener and the drag math.
     */
    private val maxProgress = 1000

    /**
     * Called from every constructor; the lazy view lookups only resolve after this inflation, so
     * none of them may be read earlier.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.short_video_muster_item_view, this)
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener)
        seekBar.changeDrawThumbSize(DisplayUtils.dpToPx(context, 6f))
        layoutScreenChange.setOnClickListener {
            itemCallBack?.onScreenChange()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Reacts only to state code 99 by showing the network-change tip; other codes are ignored.
     */
    val toastTipsShowProxyListener = StateListener2 { stateCode, _ ->
        if (stateCode == 99) {
            vodCenterTopToastTipsView.showNetChangeTip()
            vodCenterTopToastTipsView.updateVisibility()
        }
    }

    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (!fromUser) return
            if (tagVirtualDuration <= 0) return
            draggerContainerView.visibility = View.VISIBLE
            // Scales progress back to time, e.g. duration 120000 and progress 250 give 30000.
            mDraggingProgress = tagVirtualDuration * progress / maxProgress
            draggerProgressView.text = TimeFormatter.formatClock(mDraggingProgress)
            draggerDurationView.text = TimeFormatter.formatClock(tagVirtualDuration)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            tracking = true
            // Seeds the target with the thumb's current position so a touch without movement still
            // has a valid value.
            mDraggingProgress = tagVirtualDuration * seekBar.progress / maxProgress
            hideChildrenForSeek()
        }

        // Instrumented by the analytics library; the tracking call at the end reports the release
        // as a click.
        @SensorsDataInstrumented
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // If no user progress update landed, mDraggingProgress keeps the position from the
            // start of the touch. No seek is made while tagVirtualDuration is 0.
            if (tagVirtualDuration > 0) itemCallBack?.seekTo(mDraggingProgress)
            draggerContainerView.visibility = View.GONE
            tracking = false
            mDraggingProgress = 0
            // Runs after tracking is cleared so the restored views and the next progress update
            // see the normal state.
            restoreChildrenAfterSeek()
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
        }
    }

    fun hideToastTipsAndScreenChange() {
        // Clears the network-change flag on the tips view and hides the screen-change button
        // without freeing its space.
        vodCenterTopToastTipsView.resetNetChangeFlag()
        layoutScreenChange.visibility = View.INVISIBLE
    }

    /** Shows the screen change button and restores the child visibilities saved in tag_data. */
    fun restoreShortVideoChildren() {
        layoutScreenChange.visibility = View.VISIBLE
        val len = shortVideoLayout.childCount
        for (i in 0 until len) {
            val view = shortVideoLayout.getChildAt(i)
            if (view !== layoutShortVideoVertical && view !== draggerContainerView) {
                val flag = view.getTag(R.id.tag_data) ?: return
                view.visibility = flag as Int
            }
        }
    }

    fun restoreChildrenAfterSeek() {
        val len = shortVideoLayout.childCount
        for (i in 0 until len) {
            val view = shortVideoLayout.getChildAt(i)
            if (view !== layoutShortVideoVertical && view !== viewSeekBarHolder && view !== draggerContainerView) {
                val flag = view.getTag(R.id.tag_data) ?: break
                view.visibility = flag as Int
            }
        }
    }

    /**
     * Distance from the bottom that centres the button just below a 16:9 video band, e.g.
     * 1080x2340 at density 3: video height 1080*9/16 = 607, so 1170 - 303 - 126 = 741 px plus the
     * configured dp offset.
     */
    private fun getFullBtnDistanceBottom(): Int {
        val h = height
        val w = width
        val videoImitate = Math.min(h, w)
        val realHeight = Math.max(h, w)
        val videoHeight = videoImitate * 9 / 16
        val fullRightBtnHeight = DisplayUtils.dpToPx(context, 42f)
        return (realHeight / 2 -
                videoHeight / 2 -
                fullRightBtnHeight + DisplayUtils.dpToPx(context, layoutScreenChangeOffsetDp))
    }

    fun adjustScreenChangeMargin() {
        // Skipped before the first measure, since the margin depends on the view size.
        if (width == 0 || height == 0) return
        val lps = layoutScreenChange.layoutParams as ConstraintLayout.LayoutParams
        lps.bottomMargin = getFullBtnDistanceBottom()
        if (layoutScreenChange.visibility == INVISIBLE) {
            layoutScreenChange.visibility = View.VISIBLE
        }
        // Reassigning the layout params is what makes the new margin take effect through a
        // relayout.
        layoutScreenChange.layoutParams = lps
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Posted so sizes are final before the tips background and seek bar holder are
            // resized; unchanged layouts do nothing.
            post {
                updateTipsBgSize()
                adjustSeekBarHolderMargin()
            }
        }
    }

    fun adjustSeekBarHolderMargin() {
        if (width == 0 || height == 0) return
        // Runs once until resetState clears the flag, so repeated layouts do not keep moving the
        // holder.
        if (sizeAdjusted) return
        sizeAdjusted = true
        val fullBtnMarginBottom = getFullBtnDistanceBottom()
        val fullBtnMinMargin = DisplayUtils.dpToPx(context, 43f)
        // Room left above the button after the fixed 161 dp block, e.g. at density 3 a bottom of
        // 741 px gives 258 px, above the 129 px minimum, so nothing changes.
        val fullBtnMaxTop =
            fullBtnMarginBottom - DisplayUtils.dpToPx(context, 43f + 45f + 73f)
        if (fullBtnMaxTop > fullBtnMinMargin) {
            return
        }
        var lps = viewSeekBarHolder.layoutParams as ConstraintLayout.LayoutParams
        // Partial room shrinks the 45 dp margin by the shortfall, e.g. 77 px of room gives 135 -
        // (129 - 77) = 83 px; negative room falls through to 10 dp.
        if (fullBtnMaxTop in 0..fullBtnMinMargin) {
            lps.bottomMargin = DisplayUtils.dpToPx(context, 45f) -
                    (fullBtnMinMargin - fullBtnMaxTop)
            viewSeekBarHolder.layoutParams = lps
            return
        }
        lps.bottomMargin = DisplayUtils.dpToPx(context, 10f)
        viewSeekBarHolder.layoutParams = lps
    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        return super.drawChild(canvas, child, drawingTime)
    }

    fun assignIndex(index: Int) {
        this.index = index
    }

    /**
     * Applied together to the language row, publisher head, name, follow icon and episode name.
     */
    fun setAnimAlpha(alpha: Float) {
        layoutCollectLanguage.alpha = alpha
        imgVodPublisherHead.alpha = alpha
        textVodPublisherName.alpha = alpha
        imgFocus.alpha = alpha
        textVodSeparateName.alpha = alpha
    }

    fun bindPublisher(owner: MemberInfoModel) {
        SvgaImageCache.getInstance()
            .loadDefaultLogo(context, imgVodPublisherHead, owner.headimgurl ?: "")
        textVodPublisherName.text = owner.nickName ?: ""
        imgFocus.visibility = View.VISIBLE
        // A followType of 0 shows the unfollowed icon; any other value shows the followed one.
        if (owner.followType == 0) {
            imgFocus.setImageResource(R.mipmap.icon_vertical_short_video_unfocus)
        } else {
            imgFocus.setImageResource(R.mipmap.icon_vertical_short_video_focus)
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

    /**
     * The background image and text are set together; requestLayout is called on both so they are
     * measured again.
     */
    fun showVodTips(tipsInfo: String) {
        viewTipsBg.visibility = VISIBLE
        textVodInfo.text = tipsInfo
        imgTipsBg.setImageResource(R.drawable.virtual_vod_tips_bg)
        textVodInfo.requestLayout()
        imgTipsBg.requestLayout()
    }

    /**
     * Used when the item is reused: clears progress, duration, tips and the drag preview, and lets
     * the next layout adjust the seek bar holder again.
     */
    fun resetState() {
        seekBar.progress = 0
        seekBar.secondaryProgress = 0
        tagVirtualDuration = 0
        draggerContainerView.visibility = View.INVISIBLE
        textVodInfo.text = ""
        imgTipsBg.setImageResource(0)
        viewTipsBg.visibility = View.INVISIBLE
        sizeAdjusted = false
    }

    fun dismissToastTips() {
        vodCenterTopToastTipsView.hide()
    }

    interface ItemCallback {
        fun onScreenChange()

        /**
         * The position uses the same units as the duration reported to virtualSeekBarListener.
         */
        fun seekTo(position: Int)

        fun getVideoSize(): Size
    }


    /**
     * Portrait keeps the 375:211 ratio on the short side, e.g. a width of 1080 gives 1080*211/375
     * = 607 px; landscape uses 667 dp capped at the long side and full height.
     */
    fun updateTipsBgSize() {
        if (width == 0 || height == 0) return
        val isPortrait = DisplayUtils.isPortrait(context)
        if (isPortrait) {
            val lps = imgTipsBg.layoutParams
            lps.height = Math.min(width, height) * 211 / 375
        } else {
            val calcWidth = DisplayUtils.dpToPx(context, 667f)
            val finalWidth: Int = if (calcWidth >= Math.max(width, height)) {
                Math.max(width, height)
            } else {
                calcWidth
            }
            val lps = imgTipsBg.layoutParams
            lps.width = finalWidth
            lps.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        imgTipsBg.requestLayout()
    }

    /**
     * Restores the sizes and alphas the collapse animator changes (cover 28x42 dp, subtitle wrap
     * content, both opaque) before choosing the expanded or collapsed layout.
     */
    private fun updateRelationVodLayout(show: Boolean) {
        relationVodVisible = show

        ivRelationVodCover.alpha = 1F
        ivRelationVodCover.layoutParams?.width = DisplayUtils.dpToPx(context, 28f)
        ivRelationVodCover.layoutParams?.height = DisplayUtils.dpToPx(context, 42f)

        tvRelationVodSubtitle.alpha = 1F
        tvRelationVodSubtitle.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        tvRelationVodSubtitle.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Expanded shows the cover, hides the icon and uses 6 dp divider margins; collapsed shows
        // the icon and uses 12 dp.
        if (relationVodVisible) {
            ivRelationVodCover.visibility = VISIBLE
            ivRelationVodIcon.visibility = GONE
            tvRelationVodSubtitle.visibility = if (tvRelationVodSubtitle.text.isNullOrEmpty()) GONE else VISIBLE
            (vRelationVodDivider.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                val marginValue = DisplayUtils.dpToPx(vRelationVodDivider.context, 6f)
                it.topMargin = marginValue
                it.bottomMargin = marginValue
            }
        } else {
            ivRelationVodCover.visibility = GONE
            ivRelationVodIcon.visibility = VISIBLE
            tvRelationVodSubtitle.visibility = GONE
            (vRelationVodDivider.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                val marginValue = DisplayUtils.dpToPx(vRelationVodDivider.context, 12f)
                it.topMargin = marginValue
                it.bottomMargin = marginValue
            }
        }
    }

    fun hideRelationVod(listener: AnimationListener) {
        animator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        // Start sizes are read from measured and layout sizes when the animator is built, so it
        // is built again on each call.
        animator = createRelationVodAnimator()
        animator?.let {
            // Old listeners are removed first. Only this call's
            // listener is told when the animation finishes.
            it.removeAllListeners()
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Cancel also triggers onAnimationEnd, so the flag stops a cancelled run from
                    // collapsing the card or reporting completion.
                    if (!isCancelled) {
                        updateRelationVodLayout(false)
                        listener.onFinished()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    isCancelled = true
                    // A cancelled run returns the card to its expanded layout instead of leaving
                    // it half animated.
                    updateRelationVodLayout(true)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                var isCancelled = false
            })
            it.start()
        }

    }

    /**
     * Shows the icon first, returns null when any of the four layout params is missing, and
     * otherwise plays fades of 200 ms and resizes of 400 ms together.
     */
    fun createRelationVodAnimator(): Animator? {
        val animationList = ArrayList<Animator>()
        ivRelationVodIcon.visibility = VISIBLE
        val alphaAnim = ObjectAnimator.ofFloat(ivRelationVodCover, "alpha", 1F, 0F)
        alphaAnim.duration = 200
        animationList.add(alphaAnim)

        // Start and end sizes come from layout params, so the cover shrinks toward the icon's
        // declared size.
        val originWidth = ivRelationVodCover.layoutParams?.width ?: return null
        val originHeight = ivRelationVodCover.layoutParams?.height ?: return null
        val targetWidth = ivRelationVodIcon.layoutParams?.width ?: return null
        val targetHeight = ivRelationVodIcon.layoutParams?.height ?: return null

        val widthAnim = ValueAnimator.ofInt(originWidth, targetWidth)
        widthAnim.duration = 400
        widthAnim.addUpdateListener {
            ivRelationVodCover.layoutParams?.width = (it.animatedValue as Int)
        }
        val heightAnim = ValueAnimator.ofInt(originHeight, targetHeight)
        heightAnim.duration = 400
        heightAnim.addUpdateListener {
            val lps = ivRelationVodCover.layoutParams ?: return@addUpdateListener
            lps.height = (it.animatedValue as Int)
            // Only the height listener requests layout; the width set in the other listener is
            // applied in the same pass.
            ivRelationVodCover.requestLayout()
        }
        animationList.add(widthAnim)
        animationList.add(heightAnim)

        val textTitleWidth = tvRelationVodTitle.measuredWidth
        val textAlphaAnim = ObjectAnimator.ofFloat(tvRelationVodSubtitle, "alpha", 1F, 0F)
        textAlphaAnim.duration = 200
        animationList.add(textAlphaAnim)
        val originTextSubTitleWidth = tvRelationVodSubtitle.measuredWidth
        val originTextSubTitleHeight = tvRelationVodSubtitle.measuredHeight
        val heightTextAnim = ValueAnimator.ofInt(originTextSubTitleHeight, 0)
        heightTextAnim.duration = 400
        heightTextAnim.addUpdateListener {
            val lps = tvRelationVodSubtitle.layoutParams ?: return@addUpdateListener
            lps.height = (it.animatedValue as Int)
            tvRelationVodSubtitle.requestLayout()
        }
        animationList.add(heightTextAnim)

        // The subtitle narrows to the title width only when it is wider; otherwise only its height
        // and alpha animate.
        if (originTextSubTitleWidth > textTitleWidth) {
            val widthTextAnim = ValueAnimator.ofInt(originTextSubTitleWidth, textTitleWidth)
            widthTextAnim.duration = 400
            widthTextAnim.addUpdateListener {
                tvRelationVodSubtitle.layoutParams?.width = it.animatedValue.let { it as Int }
            }
            animationList.add(widthTextAnim)
        }

        // Divider margins run from 6 dp to 9 dp; updateRelationVodLayout(false) at the end then
        // sets them to 12 dp.
        val dividerMarginStartAnim = ValueAnimator.ofInt(DisplayUtils.dpToPx(context, 6f), DisplayUtils.dpToPx(context, 9f))
        dividerMarginStartAnim.duration = 400
        dividerMarginStartAnim.addUpdateListener { animation ->
            val params = vRelationVodDivider.layoutParams.let { it as? ViewGroup.MarginLayoutParams }
                ?: return@addUpdateListener
            params.topMargin = animation.animatedValue as Int
            params.bottomMargin = animation.animatedValue as Int
        }
        animationList.add(dividerMarginStartAnim)
        val animation = AnimatorSet()
        animation.playTogether(animationList)
        return animation
    }

    interface AnimationListener {
        fun onFinished()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling goes through the hide listener's cancel path, which restores the expanded
        // layout and skips onFinished.
        animator?.cancel()
    }

    /**
     * Maps the guide animation fraction to alpha between 0.4 and 1, e.g. when showing, fraction 0
     * gives 1.0 and fraction 1 gives 0.4; hiding runs the other way.
     */
    override fun update(show: Boolean, fraction: Float) {
        if (show) {
            setAnimAlpha(0.4f + (1 - fraction) * 0.6f)
        } else {
            setAnimAlpha(0.4f + fraction * 0.6f)
        }
    }

    /**
     * Once the guide animation stops, the faded views go back to fully opaque.
     */
    override fun onStop() {
        setAnimAlpha(1f)
    }
}
