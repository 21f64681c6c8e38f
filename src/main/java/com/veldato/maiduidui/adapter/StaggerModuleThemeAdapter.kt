/*
 * Binds theme-list videos into search-result-style cards and sends each tap to a destination
 * chosen by vodType. convert fills each row with a cover image that falls back to a second URL, an
 * optional corner tag, a bold name, a description and an episode status line built by
 * getUpdateState. On each tap the optional logOnItemClick hook is told first, and then navigation
 * happens. The list given to the constructor is also passed to BaseAdapter as its data.
 */
package com.veldato.maiduidui.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.common.view.RatioImageView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel
import com.veldato.maiduidui.view.PlaceholderDrawable2
import app.navigation.MddRouter

class StaggerModuleThemeAdapter(
    private var list: MutableList<VodThemeListItemModel>
) : BaseAdapter<VodThemeListItemModel>(R.layout.item_search_result_vod, list) {

    /**
     * Picks a status string from the two counts, and any case not listed gives an empty string.
     * With totalNum 0 the result is "" whatever updateNum is. With totalNum 24 and updateNum 0 it
     * is the coming-soon text. With 24 and 24 it is the end text with "24". With 24 and 20 it is
     * the update-to text with "4". With 20 and 24 the difference is negative, so the result is "".
     */
    private fun getUpdateState(totalNum: Int, updateNum: Int): String {
        return if (totalNum != 0 && updateNum == 0){
        	MddApplication.app.getString(R.string.episode_status_coming_soon)
        }else if (totalNum != 0 && updateNum != 0){
        	if (totalNum - updateNum == 0){
        		MddApplication.app.getString(R.string.episode_status_end,"$totalNum")
        	}else if (totalNum - updateNum > 0){
        		MddApplication.app.getString(R.string.episode_status_update_to,"${totalNum - updateNum}")
        	}else{
        		""
        	}
        }else{
            ""
        }
    }

    override fun convert(helper: BaseHolder, item: VodThemeListItemModel) {
        val riv_conver = helper.getView<RatioImageView>(R.id.riv_conver)
        val vodIconImageView = helper.getView<ImageView>(R.id.iv_tag)
        val vodNameTextView = helper.getView<TextView>(R.id.tv_vod_name)
        val updateStr = helper.getView<TextView>(R.id.tv_update)
        val vodDescTextView = helper.getView<TextView>(R.id.tv_vod_desc)

        // downImage is used when present; otherwise vodDownImage is loaded with the same fade
        // options and the same 8f-radius placeholder.
        if (item.downImage.isNullOrEmpty()) {
            ImageLoader.getInstance().loadUrl(riv_conver.context, riv_conver, item.vodDownImage, ImageLoaderOption.prioritize()
                    .enableCrossFade()
                    .enableFade()
                    .withPlaceholderDrawable(PlaceholderDrawable2.createWithRadius(riv_conver.context, 8f)))
        } else {
            ImageLoader.getInstance().loadUrl(riv_conver.context, riv_conver, item.downImage, ImageLoaderOption.prioritize()
                    .enableCrossFade()
                    .enableFade()
                    .withPlaceholderDrawable(PlaceholderDrawable2.createWithRadius(riv_conver.context, 8f)))
        }

        // Rows are reused, so visibility is set in both branches. A null or empty cornerImage
        // hides the tag rather than leaving an earlier row's icon showing.
        if (TextUtils.isEmpty(item.cornerImage)) {
            vodIconImageView.visibility = View.GONE
        } else {
            vodIconImageView.visibility = View.VISIBLE
            ImageLoader.getInstance().loadSimple(vodIconImageView.context, vodIconImageView, item.cornerImage)
        }
        vodNameTextView.setTypeface(Typeface.DEFAULT_BOLD)
        vodNameTextView.text = item.name

        vodDescTextView.visibility = View.VISIBLE
        vodDescTextView.text = item.description

        val updateTextStr = getUpdateState(item.totalNum, item.updateNum)
        updateStr.visibility = View.VISIBLE
        updateStr.text = updateTextStr
        // The log hook runs before navigation. vodType 7 opens the short-drama route with -1, and
        // 6 opens a collection. Any other type starts the player, with a null vodUuid passed as
        // "".
        helper.itemView.setOnClickListener {
            logOnItemClick?.onItemClick(item, helper.layoutPosition)
            when {
                item.vodType == 7 -> MddRouter.getService().shortDrama(item.vodUuid, -1)
                item.vodType == 6 -> MddRouter.getService().vodCollection(item.vodUuid)
                else -> VideoPlayActivity.startIntent(helper.itemView.context, item.vodUuid ?: "")
            }
        }
    }

    /**
     * Optional. When it is null, taps still navigate but nothing is reported.
     */
    var logOnItemClick: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(item: VodThemeListItemModel, position: Int)
    }
}
