/*
 * Shows one Cantonese slang entry as a card and passes audio, video and collect taps to a
 * Listener. onFinishInflate sets the tag backgrounds and click handlers once. bind then fills the
 * views from an item, keeps that item, and picks the card size and background by whether a video
 * exists. updateCollectState switches the collect button between two cached looks. Clicks read the
 * kept item at tap time, so clearListener, which drops it, leaves the card inert until the next
 * bind.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.libs.repository.model.CantoneseSlangCollectionItemModel
import app.lifecycle.Recyclable
import app.util5.DrawableUtils

class CantoneseSlangLibraryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Recyclable {

    /**
     * Each callback receives the item most recently passed to bind.
     */
    interface Listener {
        fun onAudioClick(item: CantoneseSlangCollectionItemModel)
        fun onCollectClick(item: CantoneseSlangCollectionItemModel)
        fun onVideoClick(item: CantoneseSlangCollectionItemModel)
    }

    private val tvSource by lazy { findViewById<TextView>(R.id.tv_slang_source) }
    private val tvPin by lazy { findViewById<TextView>(R.id.tv_slang_pin) }
    private val tvMeaning by lazy { findViewById<TextView>(R.id.tv_slang_meaning) }
    private val tvPurpose by lazy { findViewById<TextView>(R.id.tv_slang_purpose) }
    private val tvExample by lazy { findViewById<TextView>(R.id.tv_slang_example) }
    private val tvVideo by lazy { findViewById<TextView>(R.id.tv_slang_video) }
    private val tvCollect by lazy { findViewById<TextView>(R.id.tv_collect_text) }
    private val tvPinTag by lazy { findViewById<TextView>(R.id.tv_slang_pin_tag) }
    private val tvMeaningTag by lazy { findViewById<TextView>(R.id.tv_slang_meaning_tag) }
    private val tvPurposeTag by lazy { findViewById<TextView>(R.id.tv_slang_purpose_tag) }
    private val tvExampleTag by lazy { findViewById<TextView>(R.id.tv_slang_example_tag) }
    private val ivCollect by lazy { findViewById<ImageView>(R.id.iv_collect_icon) }
    private val ivAudio by lazy { findViewById<ImageView>(R.id.iv_audio) }
    private val layoutCollect by lazy { findViewById<View>(R.id.layout_collect) }
    private val layoutPurpose by lazy { findViewById<View>(R.id.layout_slang_purpose) }
    private val layoutExample by lazy { findViewById<View>(R.id.layout_slang_example) }
    /**
     * Built on first use and then reused on every state change. The selected and unselected
     * versions differ only in the color argument.
     */
    private val collectBackground by lazy {
        createRoundedBackground(SELECTED_COLOR, 10f)
    }
    private val unselectedCollectBackground by lazy {
        createRoundedBackground(UNSELECTED_COLOR, 10f)
    }
    /**
     * Null before the first bind and after clearListener; the click handlers check it.
     */
    private var collectionItem: CantoneseSlangCollectionItemModel? = null
    var listener: Listener? = null

    /**
     * Every field is reset on each call, so a recycled card keeps nothing from its previous item.
     * Child views are looked up by id on first access.
     */
    fun bind(item: CantoneseSlangCollectionItemModel) {
        collectionItem = item
        tvSource.text = item.slangCantonese.orEmpty()
        tvPin.text = item.slangCantonesePin.orEmpty()
        tvMeaning.text = item.slangTextExplanation.orEmpty()
        // Purpose and example rows are hidden entirely when their text is null or empty. The
        // required fields above fall back to empty text instead.
        bindOptionalText(layoutPurpose, tvPurpose, item.slangPurpose)
        bindOptionalText(layoutExample, tvExample, item.slangExample)

        // Uses isNullOrBlank, so whitespace-only audio hides the icon. bindOptionalText uses
        // TextUtils.isEmpty, so whitespace-only purpose or example text still shows.
        ivAudio.visibility = if (item.slangPronunciationAudio.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val hasVideo = !item.getAnalysisVodUuid().isNullOrBlank()
        tvVideo.visibility = if (hasVideo) View.VISIBLE else View.GONE
        // At density 2.0, a card with video gets 185 * 2 + 0.5 = 370.5, truncated to 370 px.
        minimumHeight = dpToPx(if (hasVideo) 185 else 163)
        setBackgroundResource(
            if (hasVideo) R.drawable.bg_cantonese_slang_card_video else R.drawable.bg_cantonese_slang_card
        )
        // Can also be called on its own after a toggle, to restyle the button without rebinding
        // the whole card.
        updateCollectState(item.isCollection())
    }

    fun updateCollectState(collected: Boolean) {
        if (collected) {
            tvCollect.setTextColor(0xFFF7B500.toInt())
            layoutCollect.background = collectBackground
            ivCollect.setImageResource(R.drawable.ic_cantonese_collect_status_true)
        } else {
            tvCollect.setTextColor(0xE6FFFFFF.toInt())
            layoutCollect.background = unselectedCollectBackground
            ivCollect.setImageResource(R.drawable.ic_cantonese_collect_status)
        }
    }

    /**
     * When hidden, the text view keeps its old text, but the container is GONE so that text is not
     * seen.
     */
    private fun bindOptionalText(container: View, textView: TextView, text: String?) {
        if (TextUtils.isEmpty(text)) {
            container.visibility = View.GONE
        } else {
            container.visibility = View.VISIBLE
            textView.text = text
        }
    }

    /**
     * Called by the framework after XML inflation. A card built without inflation gets no tag
     * backgrounds and no click handlers.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each tag gets its own createPinTagBackground call rather than one shared value.
        tvPinTag.background = createPinTagBackground()
        tvMeaningTag.background = createPinTagBackground()
        tvPurposeTag.background = createPinTagBackground()
        tvExampleTag.background = createExampleTagBackground()
        // Handlers read collectionItem when clicked, not when attached. Clicks before bind or
        // after clearListener() do nothing, and a listener assigned later is still used.
        ivAudio.setOnClickListener { collectionItem?.let { listener?.onAudioClick(it) } }
        tvVideo.setOnClickListener { collectionItem?.let { listener?.onVideoClick(it) } }
        layoutCollect.setOnClickListener { collectionItem?.let { listener?.onCollectClick(it) } }
    }

    /**
     * Drops only the bound item; the listener field stays assigned and is used again after the
     * next bind.
     */
    override fun clearListener() {
        collectionItem = null
    }

    private fun createRoundedBackground(color: Int, radiusDp: Float): GradientDrawable {
        return DrawableUtils.strokedRoundedColored(context, SURFACE_COLOR, color, 1f, radiusDp)
    }

    private fun createPinTagBackground(): GradientDrawable {
        return DrawableUtils.roundedSolid(context, PIN_TAG_COLOR, 2f)
    }

    private fun createExampleTagBackground(): GradientDrawable {
        return DrawableUtils.roundedGradientDp(
            context,
            EXAMPLE_TAG_START_COLOR,
            EXAMPLE_TAG_END_COLOR,
            2,
            GradientDrawable.Orientation.LEFT_RIGHT
        )
    }

    /**
     * Adding 0.5 before toInt rounds positive values to the nearest pixel instead of truncating.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        // Colors are parsed once, in #AARRGGBB form with alpha first.
        private val SURFACE_COLOR = Color.parseColor("#26FFFFFF")
        private val UNSELECTED_COLOR = Color.parseColor("#66FFFFFF")
        private val SELECTED_COLOR = Color.parseColor("#66F7B500")
        private val PIN_TAG_COLOR = Color.parseColor("#1AFFFFFF")
        private val EXAMPLE_TAG_START_COLOR = Color.parseColor("#2645FF99")
        private val EXAMPLE_TAG_END_COLOR = Color.parseColor("#2631DAE0")
    }
}
