/*
 * Binds icon entrance items: a bean with an empty uuid gets a blank placeholder layout and no
 * binding, while every other bean gets its title, subtitle, icon and background in the default
 * layout. getItemViewType picks the type, getLayoutRes maps it to a layout, and convert fills the
 * views and then calls applySkin. applySkin lets the current skin supply drawables only where the
 * bean has no URL, and it sets the text colors. Clicks go through one shared listener that reads
 * the tag_index tag from the clicked view and forwards it to onRecyclerItemClickListener.
 */
package com.veldato.maiduidui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.model.bean.IconEntranceBean
import com.veldato.maiduidui.skin.Skin
import com.veldato.maiduidui.skin.SkinUtils
import com.veldato.maiduidui.view.PlaceholderDrawable2

import adapterlog.RecyclerItemClickListener

import app.skin3.SkinProvider
import app.util5.DisplayUtils
import app.util5.ViewStyleUtils

/**
 * 自定义图片入口适配器
 */
class IconEntranceAdapter(data: List<IconEntranceBean>) : BaseAdapter<IconEntranceBean>(
    R.layout.adapter_item_icon_entrance,
    data
) {
    /**
     * Supplies the current skin; while it is null, applySkin returns before changing any view.
     */
    var iSkinProvider: SkinProvider? = null

    /**
     * Receives the clicked view and its stored position; if left null, clicks are only tracked.
     */
    var onRecyclerItemClickListener: RecyclerItemClickListener? = null
    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions, such as -1 from a holder without a position, give a null bean
        // and therefore the normal type 700001.
        val bean = if (position >= 0 && position < data.size) data[position] else null
        // 无 uuid 的项使用空白占位布局
        return if (bean != null && bean.uuid.isEmpty()) {
            700002
        } else {
            700001
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return when (viewType) {
            // Only the placeholder type gets its own layout; every other type falls back to super,
            // which was given the layout passed to the constructor.
            700002 -> {
                R.layout.adapter_item_icon_entrance_empty
            }

            else -> {
                super.getLayoutRes(viewType)
            }
        }
    }

    override fun convert(helper: BaseHolder, bean: IconEntranceBean?) {
        if (bean == null) return
        // Placeholder rows are left as inflated; the type is recomputed from the holder's current
        // adapter position.
        if (getItemViewType(helper.adapterPosition) == 700002) {
            return
        }
        val container = helper.getView<ConstraintLayout>(R.id.clContainer)
        val ivBackground = helper.getView<ImageView>(R.id.ivBackground)
        val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvSubtitle = helper.getView<TextView>(R.id.tvSubtitle)
        container.setOnClickListener(onClickListener)
        // Stores the position for onClickListener, which reads it back from the clicked view with
        // an Int cast.
        helper.itemView.setTag(R.id.tag_index, helper.adapterPosition)

        tvTitle.text = bean.title
        tvSubtitle.text = bean.subtitle
        if (bean.iconUrl.isNotEmpty()) {
            // Clears any image left from a recycled row before the asynchronous load starts.
            ivIcon.setImageResource(0)
            ImageLoaderHelper.getInstance().loadImageWithOption(
                ivIcon.context, ivIcon, bean.iconUrl,
                ImageLoaderOption()
                    .animate()
                    .downloadOnly()
                    .fitCenter()
                    .grayscale()
            )
        }
        if (bean.backgroundUrl.isNotEmpty()) {
            // A 6dp corner radius converted to pixels for the current screen density.
            val cornerRadius = DisplayUtils.dpToPxCompat(ivBackground.context, 6F)
            ImageLoaderHelper.getInstance().loadImageWithOption(
                ivBackground.context,
                ivBackground,
                bean.backgroundUrl,
                ImageLoaderOption()
                    .animate()
                    .grayscale()
                    .downloadOnly()
                    .roundedCorners(cornerRadius, 0)
                    .withPlaceholder(
                        PlaceholderDrawable2.createDark(
                            ivBackground.context,
                            SkinUtils.isVipSkin(iSkinProvider?.skin)
                        )
                    )
            )
        }
        // Runs after the URL loads, so skin drawables only fill views whose bean URL is empty.
        applySkin(helper, bean)
    }

    private fun applySkin(helper: BaseHolder, bean: IconEntranceBean) {
        val ivBackground = helper.getView<ImageView>(R.id.ivBackground)
        val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvSubtitle = helper.getView<TextView>(R.id.tvSubtitle)
        // If the provider, its skin or iconEnterSkin is missing, the row keeps the images and
        // colors it already has.
        val provider = iSkinProvider ?: return
        val skin = provider.skin ?: return
        val skinRes = skin.iconEnterSkin ?: return

        // 背景图
        if (bean.backgroundUrl.isEmpty() && skinRes.backgroundDrawable != -1) {
            // -1 marks an absent skin drawable; a non-empty backgroundUrl always wins over the
            // skin.
            ivBackground.setImageResource(skinRes.backgroundDrawable)
        }

        // 图标
        if (bean.iconUrl.isEmpty() && skinRes.iconDrawable != -1) {
            ivIcon.setImageResource(skinRes.iconDrawable)
        }

        // Only the VIP skin uses a gradient title. Every other skin uses a flat title
        // color.
        if (iSkinProvider?.skin == Skin.vipSkin) {
            // The gradient colors come from the skin's vipTitleColors list, converted to an
            // IntArray.
            ViewStyleUtils.setTextGradientColors(
                tvTitle,
                skinRes.vipTitleColors.toIntArray()
            )
            SkinPage.fromView(tvTitle)?.applyTextColorSkin(tvTitle, 0)
            SkinPage.setTextColorRes(tvSubtitle, skinRes.subtitleColor)
        } else {
            SkinPage.setTextColorRes(tvTitle, skinRes.titleColor)
        }
        // The subtitle color is applied for every skin, after either branch.
        SkinPage.setTextColorRes(tvSubtitle, skinRes.subtitleColor)
    }

    /**
     * Shared by all rows; click tracking runs even when no item listener is set.
     */
    private val onClickListener = View.OnClickListener { v: View ->
        onRecyclerItemClickListener?.let {
            val position = v.getTag(R.id.tag_index) as Int
            it.onRecyclerItemClick(v, position)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
