/*
 * A card view that shows one CantoneseSlang entry as up to five text rows, plus an optional cover
 * image and a collect button. bindSlang fills the rows through setTextWithIcons. Each row gets a
 * leading icon span, and the source row also gets an animated SVGA speaker span when the entry has
 * audio. That span is stored in the source TextView's R.id.tag_object tag, which is how
 * setSvgaPlaying finds it later. Tapping the source row asks cb whether it may play. If it may,
 * the animation starts and a main-thread message rechecks the player every 500ms until it stops,
 * then restores the placeholder. Cover and collect taps are forwarded to cb.
 */
package com.veldato.maiduidui.view.cantonesetalk

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.toast.CenteredImageSpan
import app.common.AudioMediaUtil
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.libs.repository.model.CantoneseSlang
import svga.text.SpanLoader
import svga.text.SvgaHost
import svga.text.SvgaTextSpan
import java.lang.ref.WeakReference

/**
 * 粤语聊新词卡片组件。
 */
class CantoneseTalkWordCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * STROKE_WIDTH and CORNER_RADIUS feed the collect button background in updateCollectState; the
     * two labels are the collect button texts.
     */
    companion object {
        const val STROKE_WIDTH = 1f
        const val CORNER_RADIUS = 10f
        const val COLLECTED_LABEL = "已收藏"
        const val COLLECT_LABEL = "收藏"
    }

    /**
     * Message code for the playback recheck. Removing it before each send keeps at most one
     * recheck pending.
     */
    private val hideMessageId = 0x165

    // 延迟 500ms 再次检查播放状态。
    private val hideDelayMillis = 500L

    /**
     * Every tap and player query goes through this listener. While it is null, taps do nothing and
     * the source tap falls into the stop branch.
     */
    var cb: SlangCardListener? = null

    /**
     * The last value passed to bindSlang, null included. It is handed back to the listener on
     * every tap.
     */
    private var slang: CantoneseSlang? = null

    /**
     * The player source captured right after a permitted source tap. handleHideCheck keeps the
     * animation only while the player still reports this same source.
     */
    private var playingUrl: String? = null




    /**
     * Bound to the main looper, so handleHideCheck and the span calls it makes always run on the
     * UI thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == hideMessageId) {
                handleHideCheck()
            }
        }
    }

    private val sourceText: TextView
    private val transliterationText: TextView
    private val meaningText: TextView
    private val purposeText: TextView
    private val exampleText: TextView
    private val cardCoverImage: ImageView
    private val videoCoverImage: ImageView
    private val titleImage: ImageView
    private val collectLayout: LinearLayout
    private val collectIcon: AppCompatImageView
    private val collectText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_cantonese_talk_word_card, this, true)

        sourceText = findViewById(R.id.tv_word_source_text)
        transliterationText = findViewById(R.id.tv_word_transliteration)
        meaningText = findViewById(R.id.tv_word_mean_text)
        purposeText = findViewById(R.id.tv_word_purpose_text)
        exampleText = findViewById(R.id.tv_word_example_text)
        cardCoverImage = findViewById(R.id.img_word_card_cover)
        videoCoverImage = findViewById(R.id.img_word_video_cover)
        titleImage = findViewById(R.id.img_cantonese_title)
        collectLayout = findViewById(R.id.layout_collect)
        collectIcon = findViewById(R.id.img_collect_icon)
        collectText = findViewById(R.id.tv_collect_text)

        // A 1500ms throttle drops repeated taps. playingUrl is read after canPlay returns, so it
        // holds whatever source the player has at that point. Removing and then re-sending the
        // message restarts the 500ms timer rather than stacking checks.
        sourceText.setOnClickListener { v ->
            if (ClickThrottle.isClickAllowed(1500)) {
                if (cb?.canPlay(slang) == true) {
                    handler.removeMessages(hideMessageId)
                    handler.sendEmptyMessageDelayed(hideMessageId, hideDelayMillis)
                    setSvgaPlaying(sourceText, true)
                    playingUrl = cb?.getPlayer()?.getSource()
                } else {
                    setSvgaPlaying(sourceText, false)
                }
            }
        }
        // Throttled to one forward per 1500ms; the Boolean returned by the listener is not used
        // here.
        cardCoverImage.setOnClickListener { v ->
            if (ClickThrottle.isClickAllowed(1500)) {
                cb?.onCardCoverClick(slang)
            }

        }
        // Throttled to one forward per 800ms. The view does not change its own collected look;
        // updateCollectState must be called for that.
        collectLayout.setOnClickListener { v ->
            if (ClickThrottle.isClickAllowed(800)) {
                cb?.onCollectClick(slang)
            }

        }
    }

    /**
     * 检查点击播放的音频是否仍在播放或准备中：是则延迟再次检查，否则停止 SVGA 动画。
     */
    private fun handleHideCheck(): Boolean {
        // Cleared first, so each pass re-posts at most one follow-up message.
        handler.removeMessages(hideMessageId)
        // 还没退出播放或者准备状态。
        if (TextUtils.equals(
                cb?.getPlayer()?.getSource(),
                playingUrl
            ) && !TextUtils.isEmpty(playingUrl)
        ) {
            // Both playing and prepared keep the animation and schedule another check. For
            // example, a clip that plays for 2s gets checked about four times before the
            // placeholder returns.
            if (cb?.getPlayer()?.isPlaying() == true) {

                handler.sendEmptyMessageDelayed(hideMessageId, hideDelayMillis)
                return true
            } else if (cb?.getPlayer()?.isPrepared() == true) {
                handler.sendEmptyMessageDelayed(hideMessageId, hideDelayMillis)
                return true
            }
        }

        // Reached when cb or the player is missing, the source changed, playingUrl is null or
        // empty, or the player is neither playing nor prepared.
        setSvgaPlaying(sourceText, false)
        return true
    }

    /**
     * Appends one space carrying a static icon span. Height is fixed to sizePx and width keeps the
     * aspect ratio: a 28x20 drawable at sizePx 42 becomes 58x42, since 28*42/20 = 58.8 and
     * truncation gives 58. A non-positive intrinsic height falls back to a square. If the drawable
     * cannot be loaded, nothing is appended.
     */
    private fun appendDrawableSpan(
        builder: SpannableStringBuilder,
        @DrawableRes iconRes: Int,
        sizePx: Int,
        paddingPx: Int
    ) {
        val drawable = ContextCompat.getDrawable(context, iconRes) ?: return
        val intrinsicHeight = drawable.intrinsicHeight
        val targetWidth = if (intrinsicHeight > 0) {
            (drawable.intrinsicWidth.toFloat() * sizePx / intrinsicHeight).toInt()
        } else {
            sizePx
        }
        drawable.setBounds(0, 0, targetWidth, sizePx)
        val start = builder.length
        builder.append(" ")
        val span = CenteredImageSpan(drawable)
        span.setSpacing(paddingPx)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from joining the span.
        builder.setSpan(span, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Like appendDrawableSpan, but the space carries an SvgaTextSpan sized the same way. The given
     * drawable serves as its placeholder. The loader runs when the span is asked to load, reads
     * filePath, and passes the resulting entity to span.setVideo.
     */
    private fun appendSvgaSpan(
        view: TextView,
        builder: SpannableStringBuilder,
        @DrawableRes iconRes: Int,
        filePath: String,
        sizePx: Int,
        paddingPx: Int
    ) {
        val drawable = ContextCompat.getDrawable(context, iconRes) ?: return
        val intrinsicHeight = drawable.intrinsicHeight
        val targetWidth = if (intrinsicHeight > 0) {
            (drawable.intrinsicWidth.toFloat() * sizePx / intrinsicHeight).toInt()
        } else {
            sizePx
        }
        drawable.setBounds(0, 0, targetWidth, sizePx)
        val svgaSpan = SvgaTextSpan(
            TextViewCallback(view),
            object : SpanLoader {
                override fun load(span: SvgaTextSpan) {
                    com.opensource.svgaplayer.a_2().h(
                        context,
                        { entity ->
                            span.setVideo(entity, true)
                        },
                        filePath,
                        1,
                        false,
                        true
                    )
                }
            },
            targetWidth,
            sizePx,
            0
        )

        // This drawable is what shows before loading and again after showPlaceholder is called.
        svgaSpan.setPlaceholder(drawable)



        val start = builder.length
        builder.append(" ")
        // Only one span is kept per view, so a second SVGA span on the same TextView would replace
        // the first in the tag.
        view.setTag(R.id.tag_object, svgaSpan)
        builder.setSpan(svgaSpan, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }


    /**
     * Sets the title image's left margin to 0 and the example row's top margin to 2dp. Both casts
     * require a LinearLayout parent; any other parent throws ClassCastException. The layoutParams
     * are reassigned so the new margins take effect.
     */
    fun judgeTextWithIcons() {

        val layoutParams = (titleImage.layoutParams as LinearLayout.LayoutParams)
        layoutParams.leftMargin = 0
        titleImage.layoutParams = layoutParams
        exampleText.layoutParams = (exampleText.layoutParams as LinearLayout.LayoutParams)
            .apply {
                topMargin = DisplayUtils.dpToPxCompat(context, 2f)
            }
    }

    /**
     * Gives the SVGA span a host for posting, invalidation and relayout. It holds the TextView
     * only weakly, so every call becomes a no-op once the view is collected or release() clears
     * the reference.
     */
    private class TextViewCallback(textView: TextView) : SvgaHost {
        private val textRef: WeakReference<TextView> = WeakReference(textView)

        override fun post(runnable: Runnable) {
            textRef.get()?.post(runnable)
        }

        override fun invalidate() {
            textRef.get()?.postInvalidate()
        }

        override fun removeCallback(runnable: Runnable) {
            textRef.get()?.removeCallbacks(runnable)
        }

        override fun postDelayed(runnable: Runnable, millis: Long) {
            textRef.get()?.postDelayed(runnable, millis)
        }

        override fun release() {
            textRef.clear()
        }

        /**
         * Setting the same text again makes the TextView re-measure and redraw its spans.
         */
        override fun requestLayout() {
            textRef.get()?.let { textView ->
                textView.setText(textView.getText())
            }
        }
    }

    interface SlangCardListener {
        /** 是否允许播放粤语原句音频。 */
        fun canPlay(slang: CantoneseSlang?): Boolean

        /** 点击封面图片回调。 */
        fun onCardCoverClick(slang: CantoneseSlang?): Boolean

        fun onCollectClick(slang: CantoneseSlang?)

        fun getPlayer(): AudioMediaUtil?

    }

    /**
     * Both cover images share one visibility. The source and transliteration rows get a 6dp left
     * margin only while the cover shows, and 0 otherwise. Reassigning layoutParams to themselves
     * applies the edited margins.
     */
    private fun setCoverVisible(show: Boolean) {
        if (show) {
            cardCoverImage.visibility = VISIBLE
            videoCoverImage.visibility = VISIBLE
        } else {
            cardCoverImage.visibility = GONE
            videoCoverImage.visibility = GONE
        }

        // 动态调整文本左边距
        (transliterationText.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                leftMargin = if (show) DisplayUtils.dpToPxCompat(
                    context,
                    6f
                ) else 0
            }
        transliterationText.layoutParams = transliterationText.layoutParams
        (sourceText.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                leftMargin = if (show) DisplayUtils.dpToPxCompat(
                    context,
                    6f
                ) else 0
            }
        sourceText.layoutParams = sourceText.layoutParams

    }


    /**
     * Switches the background stroke, text colour, label and icon between the collected and
     * uncollected styles. The fill colour is the same in both states.
     */
    fun updateCollectState(collected: Boolean) {
        if (collected) {
            collectLayout.background = DrawableUtils.strokedRoundedColored(
                context,
                Color.parseColor("#26ffffff"),
                Color.parseColor("#66f7b500"),
                STROKE_WIDTH,
                CORNER_RADIUS
            )
            collectText.setTextColor(Color.parseColor("#F7B500"))
            collectText.text = COLLECTED_LABEL
            collectIcon.setImageResource(R.drawable.ic_cantonese_collect_status_true)

        } else {
            collectLayout.background = DrawableUtils.strokedRoundedColored(
                context,
                Color.parseColor("#26ffffff"),
                Color.parseColor("#66ffffff"),
                STROKE_WIDTH,
                CORNER_RADIUS
            )
            collectText.text = COLLECT_LABEL
            collectText.setTextColor(Color.parseColor("#A6FFFFFF"))
            collectIcon.setImageResource(R.drawable.ic_cantonese_collect_status)

        }
    }


    /**
     * A null slang is stored and the method returns, leaving the previous content on screen. Null
     * fields become " ", so those rows stay visible with only their icon. Only an empty string
     * hides a row. The speaker icon appears only when slangPronunciationAudio is non-empty.
     */
    fun bindSlang(slang: CantoneseSlang?) {
        this.slang = slang;
        if (slang == null) {
            return
        }
        setTextWithIcons(
            sourceText,
            slang.slangCantonese ?: " ",
            startIconRes = R.drawable.ic_word_source_text,
            endIconRes = if (!TextUtils.isEmpty(slang.slangPronunciationAudio)) R.drawable.ic_word_source_speek else 0,
            iconSpacingDp = 4
        )
        setTextWithIcons(
            transliterationText,
            slang.slangCantonesePin ?: " ",
            startIconRes = R.drawable.ic_word_transliteration_text,
            endIconRes = 0,
            iconSpacingDp = 4
        );
        setTextWithIcons(
            meaningText,
            slang.slangTextExplanation ?: " ",
            startIconRes = R.drawable.ic_word_source_mean_text,
            endIconRes = 0,
            iconSpacingDp = 4
        );
        setTextWithIcons(
            purposeText,
            slang.slangPurpose ?: " ",
            startIconRes = R.drawable.ic_word_source_purpose_text,
            endIconRes = 0,
            iconSpacingDp = 4
        );
        setTextWithIcons(
            exampleText,
            slang.slangExample ?: " ",
            startIconRes = R.drawable.ic_word_source_example_text,
            endIconRes = 0,
            iconSpacingDp = 4
        );
        val coverImage: String = slang.slangAnalysisVod?.coverImage ?: ""
        // An empty or missing cover URL hides both cover images and removes the text margins.
        if (TextUtils.isEmpty(coverImage)) {
            setCoverVisible(false)
        } else {
            setCoverVisible(true)
            ImageLoaderHelper.getInstance().loadImage(context, cardCoverImage!!, coverImage)
        }
        updateCollectState(slang.isCollection());
    }

    /**
     * Does nothing unless the view's tag holds an SvgaTextSpan. Playing requests a load; stopping
     * shows the placeholder.
     */
    private fun setSvgaPlaying(textView: TextView, play: Boolean) {
        if (textView.getTag(R.id.tag_object) is SvgaTextSpan) {
            val span = textView.getTag(R.id.tag_object) as SvgaTextSpan
            if (play) {
                span.requestLoad()
            } else {
                span.showPlaceholder()
            }
        }
    }

    /**
     * The order is: optional start icon, then the text, then stop and clear any old SVGA span,
     * then the optional end icon followed by a trailing space. Icons are 14dp. A null view or
     * empty text hides the row without touching its spans.
     */
    private fun setTextWithIcons(
        view: TextView?,
        text: String,
        @DrawableRes startIconRes: Int = 0,
        @DrawableRes endIconRes: Int = 0,
        iconSpacingDp: Int = 0,
    ) {

        // 仅处理需要插入图标的文本
        if (view == null || TextUtils.isEmpty("$text")) {
            view?.visibility = View.GONE;
            return
        }
        view?.visibility = View.VISIBLE;
        val normalized = "$text"
        val builder = SpannableStringBuilder()
        val iconSizePx = DisplayUtils.dpToPxCompat(context, 14f)
        val iconSpacingPx = DisplayUtils.dpToPxCompat(context, iconSpacingDp.toFloat())

        if (startIconRes != 0) {
            appendDrawableSpan(builder, startIconRes, iconSizePx, iconSpacingPx)
        }

        builder.append(normalized)
        // The old span is stopped before the tag is cleared; otherwise it would stay animating
        // with no way to reach it.
        setSvgaPlaying(view!!, false)
        view.setTag(R.id.tag_object, null)
        if (endIconRes != 0) {
            // The speaker icon gets a separating space and an SVGA span with no padding. Any other
            // end icon gets a space only when iconSpacingDp is above 0, then a static span.
            if (endIconRes == R.drawable.ic_word_source_speek) {
                builder.append(" ")
                appendSvgaSpan(
                    view,
                    builder,
                    endIconRes,
                    "cantonese_play_audio.svga",
                    iconSizePx,
                    0
                )
            } else {
                if (iconSpacingDp > 0) {
                    builder.append(" ")
                }
                appendDrawableSpan(builder, endIconRes, iconSizePx, 0)
            }
            builder.append(" ")
        }
        view.text = builder
    }
}
