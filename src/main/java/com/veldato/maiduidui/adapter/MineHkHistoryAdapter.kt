/*
 * Binds a mixed history list of watched videos, viewed goods and ad slots, choosing a layout and a
 * binder from each item's type number. getItemViewType reads the item's type, getLayoutRes turns
 * it into a layout, and convert sends the row to the matching show method. Ad rows rely on an
 * InfoFlowAdViewModel taken from the hosting activity: attaching a row resumes and plays its ad,
 * detaching pauses it. Click listeners log video clicks and open a player, or route goods links.
 * onDestroy clears the view model, so later ad calls return early.
 */
package com.veldato.maiduidui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.ShortDramaActivity
import com.veldato.maiduidui.activity.VerticalVideoPlayActivity
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.repository.model.PlayHistory
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData
import com.veldato.maiduidui.log.model.dot.LogValueJsonData
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData
import com.veldato.maiduidui.view.PlaceholderDrawable2
import com.veldato.maiduidui.viewcontroller.FragmentMIneHKHistoryController
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel

import app.analytics.ActionCodes
import com.veldato.maiduidui.log.LogManager
import common.ContextUtils
import app.navigation.MddRouter
import app.util5.DisplayUtils
import app.util5.NumberUtils2

/**
 * Lists three kinds of history row by type: 0 for video, 1 for goods and 2 for ad.
 * getLayoutRes and convert must agree on these numbers.
 */
class MineHkHistoryAdapter(
    val context: Context,
    list: List<FragmentMIneHKHistoryController.HistoryItem>
) : BaseAdapter<FragmentMIneHKHistoryController.HistoryItem>(list) {

    /**
     * Stays null when the context has no activity; every ad start, stop and close path then does
     * nothing.
     */
    private var viewModel: InfoFlowAdViewModel? = null

    init {
        // ViewModelProviders.of scopes the view model to the activity, so this adapter shares the
        // instance that the activity's other users get.
        if (ContextUtils.findActivity(context) != null) {
            viewModel = ViewModelProviders.of(ContextUtils.findActivity(context)!!)[InfoFlowAdViewModel::class.java]
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return when (viewType) {
            0 -> R.layout.item_mine_viewing_video_history
            1 -> R.layout.item_mine_viewing_goods_history
            2 -> R.layout.item_mine_ad_history
            else -> super.getLayoutRes(viewType)
        }
    }

    override fun convert(helper: BaseHolder, item: FragmentMIneHKHistoryController.HistoryItem) {
        // Types other than 0, 1 and 2 bind nothing and leave the inflated view as it is.
        when (item.type) {
            0 -> {
                showVideoHistory(helper, item)
            }

            1 -> {
                showGoodsHistory(helper, item)
            }

            2 -> {
                showAdHistory(helper, item)
            }
        }
    }

    /**
     * Attach and detach are paired so only ad rows on screen play.
     */
    override fun onViewAttachedToWindow(holder: BaseHolder) {
        super.onViewAttachedToWindow(holder)
        startTopOnAd(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseHolder) {
        super.onViewDetachedFromWindow(holder)
        stopTopOnAd(holder)
    }

    fun clickVodItemLog(vodItem: PlayHistory, position: Int) {
        // seq is one-based: position 0 is logged as seq 1. The same three objects are sent both as
        // a click and as a vod_click event.
        val labelData: LogVodShowClickLabelData =
            LogVodShowClickLabelData.createDef(context, vodItem.vodUuid, vodItem.vodType).setVodNum(vodItem.num)
        val valueData: LogValueJsonData =
            LogFormatter.createLogValue(context).setSeq(position + 1).setStyle(ActionCodes.STYLE)
        val detailData: LogDetailJsonData = LogFormatter.createLogDetail(context)
        LogManager.reportClick("setting_page", "click", labelData, valueData, detailData)
        LogManager.reportEvent("setting_page", "vod_click", labelData, valueData, detailData)
    }

    private fun showVideoHistory(holder: BaseHolder, item: FragmentMIneHKHistoryController.HistoryItem?) {
        item ?: return
        // The cover loads as a grayscale bitmap with 6dp rounded corners, and a default
        // placeholder shows until it arrives.
        ImageLoaderHelper.getInstance()
            .loadImageWithOption(
                context,
                holder.getView<ImageView>(R.id.img),
                item.playHistory?.sideImage,
                ImageLoaderOption.Companion.asBitmap()
                    .grayscale()
                    .withPlaceholder(PlaceholderDrawable2.createDefault(context))
                    .roundedCorners(DisplayUtils.dpToPx(context, 6f), 0)
            )
        // vodType 7 is the same check the click listener uses to open ShortDramaActivity. Name "A"
        // with num 3 gives "A - 3"; a missing part becomes an empty string, as in " - 3".
        if (item.playHistory?.vodType == 7) {
            holder.setText(R.id.text_title, "${item.playHistory?.name ?: ""} - ${item.playHistory?.num ?: ""}")
        } else {
            // let runs even when name is null, so the title is reset to "" instead of keeping a
            // recycled row's old text.
            item.playHistory?.name.let {
                holder.setText(R.id.text_title, it ?: "")
            }

        }
        // Captured at bind time for the click log. The tag below uses absoluteAdapterPosition,
        // which differs from this value when the adapter sits inside a concatenated adapter.
        val index = holder.bindingAdapterPosition
        holder.setText(
            R.id.text_sub,
            "${context.getString(R.string.mine_history_watch_to)}${item.playHistory?.percent}"
        )
        holder.itemView.setOnClickListener(VideoClickListener(item, this, index))
        // The item and its position are stored on the row view for code that reads rows by view.
        holder.itemView.setTag(R.id.tag_first, item)
        holder.itemView.setTag(R.id.tag_index, holder.absoluteAdapterPosition)
    }

    private fun showGoodsHistory(holder: BaseHolder, item: FragmentMIneHKHistoryController.HistoryItem?) {
        item ?: return
        ImageLoaderHelper.getInstance()
            .loadImageWithOption(
                context,
                holder.getView<ImageView>(R.id.img),
                item.h5GoodsViewRecord?.headUrl,
                ImageLoaderOption.Companion.asBitmap()
                    .grayscale()
                    .withPlaceholder(PlaceholderDrawable2.createDefault(context))
            )
        // Null, empty or whitespace-only poiName hides the merchant row. Visibility is set on both
        // branches because a recycled view keeps whatever it had before.
        val shouldHideAddress = item.h5GoodsViewRecord?.poiName.isNullOrBlank()
        if (shouldHideAddress) {
            holder.setVisable(R.id.rl_merchant, View.GONE)
        } else {
            holder.setVisable(R.id.rl_merchant, View.VISIBLE)
            holder.setText(R.id.text_merchant, item.h5GoodsViewRecord?.poiName ?: "")
        }
        holder.setText(R.id.text_title, item.h5GoodsViewRecord?.name ?: "")
        holder.itemView.setOnClickListener(GoodsClickListener(item))
        holder.itemView.setTag(R.id.tag_first, item)
        holder.itemView.setTag(R.id.tag_index, holder.absoluteAdapterPosition)
    }

    private fun startTopOnAd(holder: BaseHolder) {
        val vm = viewModel ?: return
        // adapterPosition can be -1 while the list is changing, so it is checked before indexing
        // data.
        if (!NumberUtils2.isValidIndex(
                holder.adapterPosition,
                data
            )
        ) {
            return
        }

        val item = data[holder.adapterPosition]

        // Only rows whose ad has loaded are started. adConfig supplies the three ids passed to the
        // controller.
        if (item.adData == null) {
            return
        }
        val adData = item.adConfig ?: return
        // The ad is resumed first, then its video is played.
        vm.adController?.resumeAd(
            adData.toponAdPosId,
            adData.mddPlacementId,
            adData.sdRequestId
        )
        vm.adController?.playVideoAd(
            adData.toponAdPosId,
            adData.mddPlacementId,
            adData.sdRequestId
        )
    }

    private fun stopTopOnAd(holder: BaseHolder) {
        val vm = viewModel ?: return
        // Same guards as startTopOnAd. The pause goes through the view model itself, not through
        // adController.
        if (!NumberUtils2.isValidIndex(
                holder.adapterPosition,
                data
            )
        ) {
            return
        }
        val item = data[holder.adapterPosition]

        if (item.adData == null) {
            return
        }
        val adData = item.adConfig ?: return
        vm.pauseInfoFlowAd(
            adData.toponAdPosId,
            adData.mddPlacementId,
            adData.sdRequestId
        )
    }

    private fun showAdHistory(holder: BaseHolder, item: FragmentMIneHKHistoryController.HistoryItem) {
        val closeAdView = holder.getView<View>(R.id.icon_close_ad)
        val layoutAdTopOn = holder.getView<FrameLayout>(R.id.layout_ad_group)
        val tvAdLogo = holder.getView<TextView>(R.id.tv_ad_logo)
        val tvADTip = holder.getView<TextView>(R.id.tv_video_name_left)
        // Cleared first so a recycled row never shows an earlier ad's text.
        tvADTip.setText("")
        // A row without a loaded ad hides the close button, container and logo, leaving an empty
        // slot.
        if (item.adData == null) {
            closeAdView.visibility = View.GONE
            layoutAdTopOn.visibility = View.GONE
            tvAdLogo.visibility = View.GONE
            return
        }
        closeAdView.visibility = View.VISIBLE
        layoutAdTopOn.visibility = View.VISIBLE
        tvAdLogo.visibility = View.VISIBLE
        // Native express ads get no close button. For the rest, tapping close asks the controller
        // to remove the ad by its config ids and requestId, and only when a requestId exists.
        if (item.adData?.isNativeExpress == true) {
            closeAdView.visibility = View.GONE
        } else {
            closeAdView.visibility = View.VISIBLE
            closeAdView.setOnClickListener {
                if (item.adData?.requestId != null) {
                    viewModel?.adController?.removeFlowAd(
                        item.adConfig?.toponAdPosId,
                        item.adConfig?.mddPlacementId,
                        item.adData?.requestId
                    )
                }
            }
        }
        // The logo stays hidden unless an ad view is placed below.
        tvAdLogo.visibility = View.GONE
        // The tip prefers descriptionText, then title, then adSourceInfo.
        if (!TextUtils.isEmpty(item.adData?.descriptionText)) {
            tvADTip.setText(
                item.adData?.descriptionText
            )
        } else if (!TextUtils.isEmpty(item.adData?.title)) {
            tvADTip.setText(item.adData?.title)
        } else {
            tvADTip.setText(item.adData?.adSourceInfo)
        }
        // Move the ad view out of any previous parent into this item's container
        if (item.adData?.adView != null) {
            layoutAdTopOn.visibility = View.VISIBLE
            // A View can have only one parent, and addView throws IllegalStateException while the
            // ad view is still attached elsewhere, for example to another row that showed it
            // before.
            if (item.adData?.adView?.parent != null) {
                (item.adData?.adView?.parent as ViewGroup).removeView(item.adData?.adView)
            }

            // Clears any ad view left in this recycled container by an earlier binding.
            layoutAdTopOn.removeAllViews()
            layoutAdTopOn.addView(
                item.adData?.adView,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            tvAdLogo.setText(item.adData?.adSourceInfo ?: "")
            tvAdLogo.visibility = View.VISIBLE
        }
        layoutAdTopOn.requestLayout()
    }



    override fun getItemViewType(position: Int): Int {
        // The view type is the item's own type number, matching getLayoutRes and convert.
        return data[position].type
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * position is fixed when the row is bound and is not refreshed if the row moves.
     */
    class VideoClickListener(private val item: FragmentMIneHKHistoryController.HistoryItem,private val adapter: MineHkHistoryAdapter,private  val position: Int) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            item.playHistory?.let {
                adapter.clickVodItemLog(it,position)
            }
            val isShortVideo = item.playHistory?.vodType == 7
            if (isShortVideo) {
                ShortDramaActivity.newBuilder(adapter.context, item.playHistory?.vodUuid).start()
            } else {
                // -1 is passed as the start time when the history has none.
                VerticalVideoPlayActivity.startVodVideoIntent(adapter.context, item.playHistory?.vodUuid, item.playHistory?.time ?: -1)
            }
        }
    }

    class GoodsClickListener(private val item: FragmentMIneHKHistoryController.HistoryItem) :
        View.OnClickListener {
        override fun onClick(v: View?) {

            // referralLink wins; the scheme is used only when the link is blank, and with neither,
            // the click does nothing.
            if (!item.h5GoodsViewRecord?.referralLink.isNullOrBlank()) {
                MddRouter.getService().web(item.h5GoodsViewRecord?.referralLink)
            } else if (!item.h5GoodsViewRecord?.referralScheme.isNullOrBlank()) {
                MddRouter.getService().schemeJump(item.h5GoodsViewRecord?.referralScheme)
            }
        }
    }

    fun onDestroy() {
        // After this, start and stop return early and the close button no longer removes anything.
        viewModel = null
    }
}
