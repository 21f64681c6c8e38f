/*
 * Shows a practice sentence's Cantonese subtitle, its Mandarin meaning and an optional slang word
 * card, and after a scored recording recolours subtitle characters by correction indices.
 * setSubtitle must run first, because it stores the raw subtitle that onRecordResultShow colours
 * and resetHighlight restores. Word card events pass through to the outer cb listener. After every
 * measure pass, the content height is set from the measured width.
 */
package com.veldato.maiduidui.view.cantonesetalk

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veldato.maiduidui.R
import com.veldato.maiduidui.libs.repository.model.CantoneseGoldenPhrasesSentence
import com.veldato.maiduidui.libs.repository.model.CantoneseSlang
import com.veldato.maiduidui.libs.repository.model.ErrorCorrectionDetail
import com.veldato.maiduidui.libs.repository.model.QueryCantonesePracticeScoreModel
import com.veldato.maiduidui.model.AppOptionConfig
import app.common.AudioMediaUtil

class CantoneseTalkPracticeSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val layoutContent: View
    private val tvWordSourceText: TextView
    private val tvWordMeanText: TextView
    private val layoutWordMean: View
    private val wordCard: CantoneseTalkWordCardView
    private val viewLine: View

    /** 当前对应的原始粤语字幕（纠错高亮的基准）。 */
    private var cantoneseSubtitles: String? = null

    /**
     * Receives the word card's events; while it is null, the boolean callbacks answer false and
     * getPlayer answers null.
     */
    var cb: CantoneseTalkWordCardView.SlangCardListener? = null

    init {
        layoutContent = LayoutInflater.from(context).inflate(R.layout.view_cantonese_talk_practice_subtitle, this, true)
        tvWordSourceText = findViewById(R.id.tv_word_source_text)
        tvWordMeanText = findViewById(R.id.tv_word_mean_text)
        layoutWordMean = findViewById(R.id.layout_word_mean_text)
        wordCard = findViewById(R.id.word_card)
        viewLine = findViewById(R.id.view_line)

        // Relays each card event to the current value of cb at call time, so cb can be set or
        // swapped after construction.
        wordCard.cb = object : CantoneseTalkWordCardView.SlangCardListener {
            override fun onCardCoverClick(item: CantoneseSlang?): Boolean {
                return cb?.onCardCoverClick(item) ?: false
            }

            override fun onCollectClick(item: CantoneseSlang?) {
                cb?.onCollectClick(item)
            }

            override fun getPlayer(): AudioMediaUtil? {
                return cb?.getPlayer()
            }

            override fun canPlay(item: CantoneseSlang?): Boolean {
                return cb?.canPlay(item) ?: false
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after the parent has measured, so measuredWidth is known when refreshLayout sizes
        // the content.
        refreshLayout()
    }

    // 根据评分结果中的纠错信息高亮原文，无法高亮时恢复原始字幕
    fun onRecordResultShow(data: QueryCantonesePracticeScoreModel?) {
        val detailDto = data?.errorCorrectionDetailDto
        if (detailDto == null) {
            resetHighlight()
            return
        }
        // Null until setSubtitle has run, so a score shown before any subtitle only resets the
        // text.
        val source = cantoneseSubtitles
        if (source == null || source.isEmpty()) {
            resetHighlight()
            return
        }
        val spannable = buildErrorCorrectionSpannable(
            source, detailDto,
            Color.parseColor(COLOR_CORRECT),
            Color.parseColor(COLOR_ERROR)
        )
        // A null spannable means no index survived the range and display type checks, so the plain
        // subtitle is shown again.
        if (spannable != null) tvWordSourceText.text = spannable else resetHighlight()
    }

    private fun resetHighlight() {
        tvWordSourceText.text = cantoneseSubtitles
    }

    fun refreshLayout() {
        val width = measuredWidth
        if (width <= 0) return
        val params = layoutContent.layoutParams
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        // Keeps a 1020:1041 height-to-width ratio; for example, width 500 gives 510000 / 1041 ≈
        // 489.9, truncated to 489.
        params.height = (((width * 1020) / 1041.0)).toInt()
        layoutContent.layoutParams = params
        requestLayout()
    }

    fun setSubtitle(golden: CantoneseGoldenPhrasesSentence?) {
        tvWordSourceText.text = golden?.cantoneseSubtitles ?: ""
        // 记录原始字幕，供纠错高亮做基准（与 tvWordSourceText 初始内容一致）。
        cantoneseSubtitles = golden?.cantoneseSubtitles ?: ""

        val sentenceMandarin = golden?.sentenceMandarin ?: ""
        if (sentenceMandarin.isNotEmpty()) {
            layoutWordMean.visibility = View.VISIBLE
            tvWordMeanText.text = sentenceMandarin
        } else {
            layoutWordMean.visibility = View.GONE
        }

        val slang = golden?.cantoneseSlang
        // INVISIBLE keeps the card's space in the layout when there is no slang, unlike the GONE
        // used for the meaning row.
        wordCard.visibility = if (slang != null) View.VISIBLE else View.INVISIBLE
        viewLine.visibility = if (slang != null) View.VISIBLE else View.INVISIBLE
        // Also called with null, so the card gets rebound even while hidden.
        wordCard.bindSlang(slang)
    }

    fun show() {
        // Runs on the card before this view becomes visible.
        wordCard.judgeTextWithIcons()
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun renderCollectStatus(change: Boolean) {
        wordCard.updateCollectState(change)
    }

    companion object {
        private const val COLOR_CORRECT = "#45FF99"
        private const val COLOR_ERROR = "#FF4360"

        // 按纠错下标为原文着色，相邻且同色的下标合并为一个 span；
        // 显示类型 0 只标正确，1 只标错误，2 两者都标
        @JvmStatic
        internal fun buildErrorCorrectionSpannable(
            sourceText: String,
            detail: ErrorCorrectionDetail,
            colorCorrect: Int,
            colorError: Int
        ): SpannableString? {
            val length = sourceText.length
            if (length == 0) return null
            // Read from global config on every call; a value other than 0, 1 or 2 marks nothing,
            // so the method returns null.
            val displayType = AppOptionConfig.instance.errorCorrectionDisplayType
            val positionToColor = HashMap<Int, Int>()
            detail.correct?.forEach { idx ->
                if (idx >= 0 && idx < length && (displayType == 0 || displayType == 2)) {
                    positionToColor[idx] = colorCorrect
                }
            }
            // Runs after the correct loop, so with type 2 an index listed in both arrays ends up
            // with the error colour.
            detail.error?.forEach { idx ->
                if (idx >= 0 && idx < length && (displayType == 1 || displayType == 2)) {
                    positionToColor[idx] = colorError
                }
            }
            if (positionToColor.isEmpty()) return null
            // Sorting the keys puts adjacent indices next to each other so that runs can be
            // merged.
            val sortedIdx = positionToColor.keys.sorted()
            val spannable = SpannableString(sourceText)
            var i = 0
            val n = sortedIdx.size
            while (i < n) {
                val color = positionToColor[sortedIdx[i]]!!
                val start = sortedIdx[i]
                var end = sortedIdx[i]
                // Extends the run while the next index is consecutive and has the same colour; for
                // example, correct [2,3,4] and error [5] give one correct span over 2..4 and one
                // error span over 5.
                while (i + 1 < n && sortedIdx[i + 1] == end + 1 && positionToColor[sortedIdx[i + 1]] == color) {
                    end = sortedIdx[++i]
                }
                // The end index is exclusive, so end + 1 includes the last character of the run.
                spannable.setSpan(ForegroundColorSpan(color), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                i++
            }
            return spannable
        }
    }
}
