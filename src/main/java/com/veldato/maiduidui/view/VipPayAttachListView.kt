/*
 * A card that lists the activity goods attached to a goods item, shown only when the item's
 * isShowAttachImg flag is set. bindGoods either fills a gradient-coloured title and a RecyclerView
 * adapter, or hides the whole view. applyLayoutStyle changes the margins, padding and background
 * for the pad layout. Every constructor calls initView to inflate the layout, so the lazy lookups
 * can find their views.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util5.DisplayUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.VipAttachAdapter
import com.veldato.maiduidui.http.model.MddGoodsModel

class VipPayAttachListView : FrameLayout {
    private val attachTitle: TextView by lazy {
        findViewById(R.id.tv_vip_center_content_attach_title)!!
    }
    private val attachList: RecyclerView by lazy {
        findViewById(R.id.rv_vip_center_content_attach_list)!!
    }

    private val llVipCenterContentAttachLayout: View by lazy {
        findViewById(R.id.ll_vip_center_content_attach_layout)!!
    }

    private val layoutAttachList: View by lazy {
        findViewById(R.id.layout_attach_list)!!
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet
    ) : super(context, attributeSet) {
        initView(context)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        initView(context)
    }

    /**
     * Gives the outer layout 24dp side margins and gives the list container the pad background,
     * zero padding and a 10dp left margin.
     */
    fun applyLayoutStyle() {
        val llConfigLp = llVipCenterContentAttachLayout.layoutParams as LayoutParams
        llConfigLp.leftMargin = DisplayUtils.dpToPx(context, 24f)
        llConfigLp.rightMargin = DisplayUtils.dpToPx(context, 24f)
        llVipCenterContentAttachLayout.layoutParams = llConfigLp
        layoutAttachList.setBackgroundResource(R.drawable.vip_center_content_activity_goods_bg_for_pad)
        layoutAttachList.setPadding(
            0, 0, 0, 0
        )
        val lpAttach = layoutAttachList.layoutParams as LayoutParams
        lpAttach.leftMargin = DisplayUtils.dpToPx(context, 10f)
        layoutAttachList.layoutParams = lpAttach

    }

    fun bindGoods(item: MddGoodsModel) {
        if (item.isShowAttachImg) {
            visibility = View.VISIBLE
            // The gradient runs diagonally across the title's width and height as they are at the
            // moment of binding, and is clamped past its ends.
            val attachShader = LinearGradient(
                0f, 0f,
                attachTitle.width * 1f, attachTitle.height * 1f,
                intArrayOf(-4880820, -7579349),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
            attachTitle.paint.shader = attachShader

            // A null title becomes empty. A title longer than two characters is split after its
            // second character onto two lines, so 会员礼包 becomes 会员 and 礼包 joined by a newline,
            // because trimIndent strips the shared indent. Titles of two characters or fewer stay
            // on one line.
            var attachTitleText = item.attachImgTitle ?: ""
            if (attachTitleText.length > 2) {
                val firstLine = attachTitleText.substring(0, 2)
                val secondLine = attachTitleText.substring(2)
                attachTitleText = """
                    $firstLine
                    $secondLine
                    """.trimIndent()
            }
            attachTitle.text = attachTitleText
            // A new adapter is created on every bind, replacing the previous list.
            attachList.adapter = VipAttachAdapter(item.activityGoodsImgList)
        } else {
            visibility = View.GONE
        }
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(
            R.layout.view_vip_pay_attach_list,
            this
        )
    }
}
