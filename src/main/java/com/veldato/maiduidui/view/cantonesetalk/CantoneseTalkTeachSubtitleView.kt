/*
 * Shows the subtitle of one sentence in a box whose height follows its width at a 1020:1041 ratio.
 * `onMeasure` measures once, applies the derived height to the inflated root and then measures
 * again with exact sizes. `setSubtitle` fills the text, and `show`/`hide` toggle visibility.
 */
package com.veldato.maiduidui.view.cantonesetalk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.veldato.maiduidui.R
import com.veldato.maiduidui.libs.repository.model.CantoneseGoldenPhrasesSentence

class CantoneseTalkTeachSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var subtitleRoot: View
    private val subtitleText: TextView
    var cb: CantoneseTalkWordCardView.SlangCardListener? = null

    init {
        subtitleRoot = LayoutInflater.from(context)
            .inflate(R.layout.view_cantonese_talk_teach_subtitle, this, true)
        subtitleText = findViewById(R.id.tv_subtitle)
    }


    /**
     * Skipped until a width has been measured. For example, 1080 px gives 1080*1020/1041.0 ≈
     * 1058.2, truncated to 1058.
     */
    fun updateLayoutHeight() {
        val w = measuredWidth
        if (w <= 0) return
        val layoutParams = subtitleRoot.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = (w * 1020 / 1041.0).toInt()
        subtitleRoot.layoutParams = layoutParams
    }

    /**
     * The second pass forces the derived height whatever the parent offered, using the same ratio
     * as `updateLayoutHeight`.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateLayoutHeight()
        val w = measuredWidth
        if (w > 0) {
            super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((w * 1020 / 1041.0).toInt(), View.MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * A null sentence or missing subtitle clears the text instead of keeping the previous one.
     */
    fun setSubtitle(sentence: CantoneseGoldenPhrasesSentence?) {
        if (sentence == null) {
            subtitleText.text = ""
            return
        }
        subtitleText.text = sentence.cantoneseSubtitles ?: ""
    }

    fun show(){
        visibility = View.VISIBLE
    }

    fun hide(){
        visibility = View.GONE
    }



}
