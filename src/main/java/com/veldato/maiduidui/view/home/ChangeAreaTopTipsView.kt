/*
 * Shows a dismissable banner that suggests a region change, with one message for the mainland and
 * one for Hong Kong. Every constructor inflates the layout into this view, and both buttons hide
 * the banner before telling the listener which one was pressed.
 */
package com.veldato.maiduidui.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.veldato.maiduidui.R

class ChangeAreaTopTipsView : FrameLayout {

    constructor(context: Context) : super(context) {
        initView()
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }


    /**
     * These lookups run on first access, which comes after initView has inflated the layout, so
     * the ids resolve.
     */
    private val textChangeTips: TextView by lazy { findViewById(R.id.text_change_tips) }
    private val btnNotips: AppCompatButton by lazy { findViewById(R.id.btnNotips) }
    private val btnSetting: AppCompatButton by lazy { findViewById(R.id.btnSetting) }


    fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.view_change_area_top_tips, this, true
        )
        btnNotips.setOnClickListener {
            hide()
            listener?.onNoTipsClick()
        }
        btnSetting.setOnClickListener {
            hide()
            listener?.onSettingClick()
        }
    }

    /**
     * This only sets the text; call show to make the banner visible.
     */
    fun showMainlandTips() {
        textChangeTips.text = context.getString(R.string.home_top_change_ch_tips)
    }


    fun showHongKongTips() {
        textChangeTips.text = context.getString(R.string.home_top_change_ch_hk_tips)
    }

    fun hide() {
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    /**
     * May be null; the buttons still hide the banner when it is.
     */
    var listener: ChangeAreaTipsListener? = null

    interface ChangeAreaTipsListener {
        fun onSettingClick()
        fun onNoTipsClick()
    }
}
