/*
 * Shows one follow-up task cell: a background image chosen by item state and style, with either a
 * count as text or an icon on top. Every constructor inflates a merge layout into this frame and
 * sets the unfinished background. Callers pick a style with setStyle, then fill the cell through
 * setContent or the background and content setters directly. The style field is read only when a
 * background is set, so setStyle must come before the call meant to reflect it.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption

class FollowUpItemView : FrameLayout {

    /**
     * These views are looked up on first access, which must come after the inflate in initView; an
     * earlier read would find no view and fail.
     */
    private val ivContentBg : ImageView by lazy { findViewById(R.id.ivContentBg) }
    private val ivIcon : ImageView by lazy { findViewById(R.id.ivIcon) }
    private val tvContent : TextView by lazy { findViewById(R.id.tvContent) }
    /**
     * Only the unfinished and claim-reward backgrounds read this, so a new view uses the style-b
     * images until setStyle is called and a background is set again.
     */
    private var style: Int = STYLE_B


    companion object {

        const val STYLE_A = 1
        const val STYLE_B = 2
    }

    /**
     * Each constructor calls initView, so the child views exist before any setter runs.
     */
    constructor(context: Context) :super(context){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) :super(context, attrs){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :super(context, attrs, defStyleAttr){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    fun setFinishedBg(){
        ivContentBg.setImageResource(R.drawable.ic_finish_follow_up_item_style_b)
    }

    fun setUnfinishedBg(){
        if(style == STYLE_A){
            ivContentBg.setImageResource(R.drawable.ic_unfinish_follow_up_item_style_a)
        } else {
            ivContentBg.setImageResource(R.drawable.ic_unfinish_follow_up_item_style_b)
        }
    }

    fun setClaimRewardBg(){
        if(style == STYLE_A){
            ivContentBg.setImageResource(R.drawable.ic_claim_reward_follow_up_item_style_a)
        } else {
            ivContentBg.setImageResource(R.drawable.ic_claim_reward_follow_up_item_style_b)
        }
    }


    /**
     * The layout has a merge root, so it must be attached straight to this frame. Style is still
     * STYLE_B here, so the first background is the style-b unfinished image.
     */
    fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.merge_follow_up_item_view, this, true)
        setUnfinishedBg()
    }

    /**
     * This and setTextContent each show one child and hide the other, so only one content kind is
     * visible after either call.
     */
    fun setIconContent(resId : Int){
        tvContent.visibility = View.GONE
        ivIcon.visibility = View.VISIBLE
        ivIcon.setImageResource(resId)
    }

    fun setTextContent(content: String){
        tvContent.visibility = View.VISIBLE
        ivIcon.visibility = View.GONE
        tvContent.text = content
    }

    /**
     * Status 0 or 2 shows the icon from claimGiftIcon when it is non-empty, otherwise taskNum as
     * text; status 1 always shows taskNum. For example, status 2 with taskNum 3 and an empty icon
     * gives the claim-reward background with the text 3. Any other status leaves the view
     * unchanged.
     */
    fun setContent(status : Int,taskNum : Int,claimGiftIcon : String){
        when(status){
            // unfinished
            0 -> {
                setUnfinishedBg()
                if(claimGiftIcon.isNotEmpty()){
                    ImageLoaderHelper.getInstance().loadImageWithOption(context,ivIcon,claimGiftIcon,
                    ImageLoaderOption.create())
                    ivIcon.visibility = View.VISIBLE
                    tvContent.visibility = View.GONE
                } else {
                    tvContent.text = taskNum.toString()
                    tvContent.visibility = View.VISIBLE
                    ivIcon.visibility = View.GONE
                    tvContent.setTextColor(Color.parseColor("#FF7D411E"))
                }
            }

            // finished
            1 -> {
                setFinishedBg()
                tvContent.text = taskNum.toString()
                tvContent.visibility = View.VISIBLE
                ivIcon.visibility = View.GONE
                tvContent.setTextColor(Color.parseColor("#FF7C7978"))
            }

            // reward can be claimed
            2 -> {
                setClaimRewardBg()
                if(claimGiftIcon.isNotEmpty()){
                    ImageLoaderHelper.getInstance().loadImageWithOption(context,ivIcon,claimGiftIcon,
                        ImageLoaderOption.create().withPlaceholder(PlaceholderDrawable2.createDefault(context)))
                    ivIcon.visibility = View.VISIBLE
                    tvContent.visibility = View.GONE
                } else {
                    tvContent.text = taskNum.toString()
                    tvContent.visibility = View.VISIBLE
                    ivIcon.visibility = View.GONE
                    tvContent.setTextColor(Color.parseColor("#FF7D411E"))
                }
            }

            else -> {

            }
        }

    }

    /**
     * Only stores the value; nothing is redrawn until the next background setter or setContent
     * call.
     */
    fun setStyle(itemStyle : Int){
        style = itemStyle
    }
}
