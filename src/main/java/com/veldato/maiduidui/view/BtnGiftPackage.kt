/*
 * Shows a gift-package toggle button whose checked state is drawn as a colored icon with gradient
 * text, or a white icon with a single translucent text color. A user click can only check the
 * button, never uncheck it; setChecked can set either state. Every visual change also reports the
 * new state to onCheckedChangeListener.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.veldato.maiduidui.R
import app.util5.ViewStyleUtils
import imageutil.MaskCallback

/**
 * 礼包按钮
 */
class BtnGiftPackage : LinearLayout {

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private var ivIcon: ImageView? = null
    private var tvName: TextView? = null

    /**
     * Called with the new selected value on every update, whether it came from a click or from
     * setChecked, and even if the value did not change.
     */
    var onCheckedChangeListener: MaskCallback? = null
    private var checked = false

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_btn_gift_package, this, true)
        ivIcon = findViewById(R.id.iv_icon)
        tvName = findViewById(R.id.tv_name)
        setOnClickListener {
            // A click only acts while the button is not selected, so repeated clicks do not fire
            // the listener again, and unchecking is left to setChecked.
            if (!isSelected) {
                checked = true
                updateSelection(true)
            }
        }
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        updateSelection(checked)
    }

    fun isChecked(): Boolean {
        return checked
    }

    private fun updateSelection(selected: Boolean) {
        // isSelected is the View's own selected flag, which the click handler checks; checked is
        // kept in step by the callers of this method.
        isSelected = selected
        if (selected) {
            ivIcon?.setImageResource(R.drawable.ic_gift_package_colorful)
            ViewStyleUtils.setTextGradientColors(
                tvName,
                intArrayOf(
                    Color.parseColor("#FF49DAFA"),
                    Color.parseColor("#FFDB93FF")
                )
            )
        } else {
            ivIcon?.setImageResource(R.drawable.ic_gift_package_white)
            ViewStyleUtils.setTextGradientColors(tvName, intArrayOf(Color.parseColor("#ccffffff")))
        }
        onCheckedChangeListener?.onResult(selected)
    }
}
