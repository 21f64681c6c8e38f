/*
 * Lets the user choose one of seven content-statement options and returns the choice to the
 * caller. onCreate loads the stored type from FlagHolder, shows its label, builds the option rows
 * and binds the header click that toggles the list. Tapping a row normalizes the type, writes it
 * back to FlagHolder, refreshes the label and row colors, and collapses the list. finish always
 * sets RESULT_OK with the chosen type and its AI-synthetic flag, so any way of leaving the page
 * reports the current choice.
 */
package com.veldato.maiduidui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity

import app.common.ContentStatementOptions
import app.util5.DisplayUtils
import post.FlagHolder

/**
 * 内容声明页。
 */
class ContentStatementActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_statement)

        initCommonTopBarView()
        setTopBarTitle("内容声明")

        // The stored value is taken as is; only a tapped row passes through normalizeOption.
        userStatementType = FlagHolder.getValue()
        // At this point optionViews is still empty, so updateOptionStyles inside does nothing; the
        // row colors are applied by the updateOptionStyles call at the end of
        // buildStatementOptions.
        updateStatementValue()

        buildStatementOptions()
        bindViews()
    }

    private val statementContentLayout: View by lazy { findViewById<View>(R.id.statement_content_layout) }
    private val statementArrowView: ImageView by lazy { findViewById<ImageView>(R.id.iv_statement_arrow) }
    private val statementValueText: TextView by lazy { findViewById<TextView>(R.id.tv_statement_value) }
    private val statementOptionsContainer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.statement_options_container) }

    private var userStatementType = 0
    private var optionsExpanded = false
    /**
     * Holds the same rows as statementOptionsContainer, in order; each row's tag carries its
     * option index.
     */
    private val optionViews = mutableListOf<TextView>()

    private fun buildStatementOptions() {
        // Both are cleared first, so a second call rebuilds the rows instead of adding duplicates.
        statementOptionsContainer.removeAllViews()
        optionViews.clear()

        // Rows 0 to 6 are each 44dp high with 14dp side padding; the loop index becomes the tag
        // read later by updateOptionStyles.
        for (optionType in 0 until 7) {
            val optionView = TextView(this).apply {
                id = View.generateViewId()
                tag = optionType
                text = getString(ContentStatementOptions.getStatementOptionRes(optionType))
                textSize = 14f
                gravity = Gravity.CENTER_VERTICAL
                includeFontPadding = false
                setPadding(dp(14), 0, dp(14), 0)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp(44)
                )
                setOnClickListener {
                    selectStatementType(optionType)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            optionViews.add(optionView)
            statementOptionsContainer.addView(optionView)
        }
        updateOptionStyles()
    }

    private fun selectStatementType(type: Int) {
        userStatementType = ContentStatementOptions.normalizeOption(type)
        // Saved to FlagHolder at once, so the choice is kept even before this page sets its
        // result.
        FlagHolder.setValue(userStatementType)
        updateStatementValue()
        setOptionsExpanded(false)
    }

    private fun setOptionsExpanded(expanded: Boolean) {
        // Returning on no change avoids restarting the arrow animation.
        if (optionsExpanded == expanded) return
        optionsExpanded = expanded
        statementOptionsContainer.visibility = if (expanded) View.VISIBLE else View.GONE
        // Any running rotation is cancelled first so that quick toggles do not stack; the arrow
        // turns to 180 when open and back to 0 when closed, over 160 ms.
        statementArrowView.animate().cancel()
        statementArrowView.animate()
            .rotation(if (expanded) 180f else 0f)
            .setDuration(160)
            .start()
    }

    private fun updateOptionStyles() {
        optionViews.forEach { optionView ->
            val type = optionView.tag as? Int ?: 0
            val selected = type == userStatementType

            // Only the text color marks the selection: the selected row gets t6, every other row
            // gets t3.
            optionView.background = null
            optionView.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (selected) R.color.def_t6_text_color else R.color.def_t3_text_color
                )
            )
        }
    }

    private fun updateStatementValue() {
        statementValueText.setText(ContentStatementOptions.getStatementOptionRes(userStatementType))
        updateOptionStyles()
    }

    override fun finish() {
        // Both extras come from the same userStatementType, so the AI flag always matches the
        // returned type.
        val result = Intent().apply {
            putExtra(RESULT_KEY_STATEMENT_TYPE, userStatementType)
            putExtra(
                RESULT_KEY_AI_SYNTHETIC,
                ContentStatementOptions.isAiSynthetic(userStatementType)
            )
        }
        setResult(Activity.RESULT_OK, result)
        super.finish()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        super.onClick(v)
        // Only the header toggles the list; clicks on other views are ignored here.
        when (v?.id) {
            R.id.statement_content_layout -> setOptionsExpanded(!optionsExpanded)
            else -> {
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun bindViews() {
        statementContentLayout.setOnClickListener(this)
    }

    /**
     * Converts dp to pixels through DisplayUtils for the row padding and height.
     */
    private fun dp(value: Int) = DisplayUtils.dpToPx(this, value.toFloat())

    companion object {
        const val RESULT_KEY_STATEMENT_TYPE = "result_statement_type"
        const val RESULT_KEY_AI_SYNTHETIC = "result_ai_synthetic"

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int) {
            // The caller receives the result under RESULT_KEY_STATEMENT_TYPE and
            // RESULT_KEY_AI_SYNTHETIC with the given request code.
            val intent = Intent(activity, ContentStatementActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
