/*
 * Shows the live streams as a vertical list of cover cards and lets the user switch between them.
 * Lists passed to setData or read from LiveSessionManager fill a shared ArrayList, and the adapter
 * is then told to redraw. The adapter highlights the card whose anchorUuid equals the session's
 * anchorUuid2 and makes the other cards tappable. A tap checks the stream against the session,
 * finds the stream's index in the session's own list, and passes that index to the selection
 * listener. The two config methods switch the container and row spacing between landscape and
 * portrait layouts.
 */
package com.veldato.maiduidui.view.live

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.LiveSessionManager
import app.common.toast.ToastUtils
import app.lifecycle.ItemLongClickListener
import app.util5.DisplayUtils
import app.util5.NumberUtils2
import app.util5.SvgaImageCache
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.common.view.FastRatioImageView2
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.live.LiveStreamInfoBean
import com.veldato.maiduidui.lib.ui.drawable.MddGradientBorderDrawable
import com.veldato.maiduidui.videoplayer.view.LiveOptionView
import com.veldato.maiduidui.view.PlaceholderDrawable2

/**
 * 直播流选项视图-横向列表（多直播流）
 */
class MultiLiveStreamHorizontalOptionView(
    context: Context, attrs: AttributeSet? = null
) : LiveOptionView(context) {

    /**
     * Looked up on first use; the !! throws if the inflated layout has no view with this id.
     */
    private val llMultiLiveContainer: View by lazy<View> {
        findViewById(R.id.llMultiLiveContainer)!!
    }

    /**
     * Nullable, so every use goes through ?. and is skipped if the layout has no such view.
     */
    private var rvMultiLive: RecyclerView? = null

    /**
     * lateinit: setData, reLoadData, lazyNotifyDataSetChanged and setItemClickListener all throw
     * UninitializedPropertyAccessException if init() has not run yet.
     */
    private lateinit var adapter: HorizontalOptionAdapter

    /**
     * The same list instance is handed to the adapter in init(), so its contents are changed in
     * place instead of being replaced.
     */
    private lateinit var data: ArrayList<LiveStreamInfoBean>

    /**
     * Space above the panel that portrait mode subtracts from the window height; it stays 0 until
     * setData is called.
     */
    private var topSize: Int = 0
    /**
     * Pixel gaps for the landscape item decoration; they stay 0 until configToLandscapeStyle runs.
     */
    private var liveStreamItemTopOffset = 0
    private var liveStreamItemMiddleOffset = 0
    private var liveStreamItemBottomOffset = 0

    override fun createContentView(parent: ViewGroup?): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.multi_stream_live_option_horizontal_layout, this, false)
    }

    /**
     * The list is created here, after super.init(), so the adapter built next gets the list that
     * setData and reLoadData later fill.
     */
    override fun init() {
        super.init()
        rvMultiLive = findViewById(R.id.rv_multi_live)
        rvMultiLive?.layoutManager = LinearLayoutManager(context)

        data = ArrayList<LiveStreamInfoBean>()
        adapter = HorizontalOptionAdapter(data, this)
        rvMultiLive?.adapter = adapter
    }

    /**
     * A null list empties the panel, but topSize is still stored. The whole list is redrawn, not
     * single changed rows.
     */
    fun setData(data: List<LiveStreamInfoBean>?, topSize: Int) {
        this.topSize = topSize
        this.data.clear()
        if (data != null) {
            this.data.addAll(data)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 重新加载流数据。
     */
    private fun reLoadData() {
        // topSize is left as it is, so the portrait height does not change when the list is
        // reloaded.
        data.clear()
        val liveStreamInfoList = LiveSessionManager.getInstance().streamInfoList
        if (null != liveStreamInfoList) {
            data.addAll(liveStreamInfoList)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns early and skips the rest, including the row spacing, if either the container or the
     * RecyclerView has no layout params yet.
     */
    override fun configToLandscapeStyle() {
        super.configToLandscapeStyle()
        val params = llMultiLiveContainer.layoutParams ?: return
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        llMultiLiveContainer.setLayoutParams(params)

        // 设置PaddingRight
        llMultiLiveContainer.setPadding(
            llMultiLiveContainer.paddingLeft,
            llMultiLiveContainer.paddingTop,
            DisplayUtils.dpToPx(context, 40f),
            llMultiLiveContainer.paddingBottom
        )

        val rvLiveParams = rvMultiLive?.layoutParams ?: return
        rvLiveParams.width = DisplayUtils.dpToPx(context, 134.0f)
        rvLiveParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        rvMultiLive?.setLayoutParams(rvLiveParams)

        // The bottom gap equals the top gap, so the first and last cards sit 24dp from the list
        // edges.
        liveStreamItemTopOffset = DisplayUtils.dpToPx(context, 24.0f)
        liveStreamItemMiddleOffset = DisplayUtils.dpToPx(context, 13.0f)
        liveStreamItemBottomOffset = liveStreamItemTopOffset

        rvMultiLive?.let { rv ->
            val decorationCount: Int = rv.getItemDecorationCount()
            for (i in 0..<decorationCount) {
                rv.removeItemDecorationAt(i)
            }
            // Spacing by position with 3 items: position 0 gets 24dp top, position 1 gets 13dp
            // top, and position 2 gets 13dp top and 24dp bottom. With a single item only the first
            // branch applies, so it gets a top gap and no bottom gap.
            rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val adapter = parent.adapter
                    if (null == adapter) {
                        return
                    }
                    if (0 == adapter.itemCount) {
                        return
                    }
                    // A view with no adapter position gives -1 here, which matches neither end, so
                    // it gets the middle offset.
                    val position = parent.getChildAdapterPosition(view)
                    if (position == 0) {
                        outRect.set(0, liveStreamItemTopOffset, 0, 0)
                    } else if (position == adapter.itemCount - 1) {
                        outRect.set(0, liveStreamItemMiddleOffset, 0, liveStreamItemBottomOffset)
                    } else {
                        outRect.set(0, liveStreamItemMiddleOffset, 0, 0)
                    }
                }
            })
        }
    }

    /**
     * Only the container is resized; the row spacing set by landscape mode stays in place.
     */
    override fun configToPortraitStyle() {
        super.configToPortraitStyle()

        val params = llMultiLiveContainer.layoutParams ?: return
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, a 2000px window with topSize 600 gives a 1400px container; if setData has
        // not run yet, topSize is 0 and the container takes the full window height.
        params.height = (DisplayUtils.getWindowHeight(context as Activity?) - topSize)
        llMultiLiveContainer.setLayoutParams(params)
    }

    /**
     * Does nothing if the RecyclerView was not found. The click handler uses this with a 50ms
     * delay.
     */
    fun lazyNotifyDataSetChanged(delay: Long) {
        rvMultiLive?.postDelayed({ adapter.notifyDataSetChanged() }, delay)
    }

    /**
     * Tapping a card calls this listener's onItemLongClick with the card's index in the session's
     * stream list.
     */
    fun setItemClickListener(listener: ItemLongClickListener?) {
        adapter.selectionListener = listener
    }

    /**
     * Binds each stream to a card. Only the card for the session's current anchor gets the
     * gradient border, the animation and the highlight colour, and it is the one card with no
     * click handler.
     */
    class HorizontalOptionAdapter(
        data: List<LiveStreamInfoBean>,
        optionView: MultiLiveStreamHorizontalOptionView
    ) : BaseAdapter<LiveStreamInfoBean>(data) {

        private val startColor = "#FF49DAFA".toColorInt()
        private val endColor = "#FCED58FF".toColorInt()

        private var defaultTextColor = Color.WHITE
        private var selectedTextColor = "#F2ED58FF".toColorInt()

        /**
         * Both values are in dp and are converted to pixels wherever they are used.
         */
        private val cornerRadius = 6
        private val borderWidth = 2

        var selectionListener: ItemLongClickListener? = null


        override fun getLayoutRes(viewType: Int): Int {
            return R.layout.item_multi_stream_live_horizontal_option
        }

        /**
         * If any of the four child views is missing, binding stops before anything is changed, so
         * a recycled card can keep the previous stream's content.
         */
        override fun convert(helper: BaseHolder, itemData: LiveStreamInfoBean?) {
            if (null == itemData) {
                return
            }

            val ivCover =
                helper.getView<FastRatioImageView2?>(R.id.iv_live_cover_img) ?: return
            val vBorder = helper.getView<View?>(R.id.v_live_cover_border) ?: return
            val tvName = helper.getView<TextView?>(R.id.tv_live_name) ?: return
            val svgaView = helper.getView<SVGAImageView?>(R.id.v_live_selected) ?: return
            ImageLoaderHelper.getInstance().loadImageWithOption(
                ivCover.context,
                ivCover, itemData.coverImage,
                ImageLoaderOption.Companion.asBitmap()
                    .withPlaceholder(
                        PlaceholderDrawable2.createDarkWithRadius(
                            ivCover.context, true,
                            DisplayUtils.dpToPx(ivCover.context, 6f).toFloat()
                        )
                    )
            )

            tvName.setText(itemData.name)
            // TextUtils.equals treats two nulls as equal, so a stream with no anchorUuid counts as
            // selected when anchorUuid2 is also null.
            if (TextUtils.equals(
                    itemData.anchorUuid,
                    LiveSessionManager.getInstance().anchorUuid2
                )
            ) {
                svgaView.setVisibility(View.VISIBLE)
                vBorder.setVisibility(View.VISIBLE)
                tvName.setTextColor(selectedTextColor)

                SvgaImageCache.getInstance().loadSvgaSimple(
                    svgaView.context, svgaView,
                    "live_stream_living.svga"
                )

                // The selected cover radius is 6 + 2/2 = 7dp instead of 6dp, so the cover follows
                // the inside of the 2dp gradient border.
                ivCover.setRoundRadius(
                    DisplayUtils.dpToPx(
                        ivCover.context,
                        cornerRadius + borderWidth / 2f
                    )
                )

                // The listener is removed because the holder may have been bound to a tappable
                // card before.
                helper.itemView.setOnClickListener(null)
            } else {
                svgaView.setVisibility(View.GONE)
                vBorder.setVisibility(View.GONE)
                tvName.setTextColor(defaultTextColor)

                ivCover.setRoundRadius(
                    DisplayUtils.dpToPx(
                        ivCover.context,
                        cornerRadius.toFloat()
                    )
                )

                helper.itemView.setOnClickListener(clickListener)
            }

            // The click handler reads this position back to find the tapped item, since the
            // listener object is shared by all cards.
            helper.itemView.setTag(R.id.tag_index, helper.bindingAdapterPosition)
        }

        /**
         * The text colour is read from the resource each time a holder is created. Because this
         * runs before any binding, the Color.WHITE starting value is replaced before convert uses
         * it.
         */
        override fun createBaseHolder(helper: BaseHolder, parent: ViewGroup?, viewType: Int) {
            super.createBaseHolder(helper, parent, viewType)

            val vBorder = helper.getView<View?>(R.id.v_live_cover_border) ?: return
            parent?.getContext()?.let {
                defaultTextColor = ContextCompat.getColor(it, R.color.biz_alpha_90_ffffff)
            }

            vBorder.setBackground(
                MddGradientBorderDrawable(
                    DisplayUtils.dpToPx(
                        parent?.getContext(),
                        borderWidth.toFloat()
                    ).toFloat(),
                    DisplayUtils.dpToPx(
                        parent?.getContext(),
                        cornerRadius.toFloat()
                    ).toFloat(),
                    startColor,
                    endColor
                )
            )
        }

        /**
         * A single listener for all cards; it checks the tag index against the data list before
         * using it.
         */
        private val clickListener: View.OnClickListener =
            View.OnClickListener { v: View? ->
                val index =
                    v!!.getTag(R.id.tag_index) as Int
                if (NumberUtils2.isValidIndex(index, data)) {
                    val data: LiveStreamInfoBean? = data!!.get(index)
                    val uuid: String? = data?.anchorUuid
                    if (data == null) {
                        return@OnClickListener
                    } else if (!LiveSessionManager.getInstance()
                            .containsAnchor(uuid)
                    ) {
                        // The stream is no longer in the session, so the user is told and the list
                        // is rebuilt from the session's current streams, which drops the stale
                        // card.
                        ToastUtils.showShortMessage(v.context, "该会场暂时不可播放")
                        optionView.reLoadData()
                        return@OnClickListener
                    }

                    // The listener needs an index into the session's list rather than the
                    // displayed list, because setData may have filled the panel in a different
                    // order.
                    val streamList: MutableList<LiveStreamInfoBean?>? =
                        LiveSessionManager.getInstance()
                            .streamInfoList
                    if (null == streamList) {
                        return@OnClickListener
                    } else if (streamList.isEmpty()) {
                        return@OnClickListener
                    }

                    // 获取点击流实际位置
                    var clickStreamIndex = -1
                    // Matches by anchorUuid. The !! throws if the session list holds a null entry
                    // before a match is found.
                    for (i in streamList.indices) {
                        val item: LiveStreamInfoBean? = streamList.get(i)
                        if (TextUtils.equals(item!!.anchorUuid, uuid)) {
                            clickStreamIndex = i
                            break
                        }
                    }

                    if (clickStreamIndex == -1) {
                        return@OnClickListener
                    }

                    val listener: ItemLongClickListener? = selectionListener
                    if (null != listener) {
                        // 改变选中项布局
                        val click = listener.onItemLongClick(
                            v, clickStreamIndex
                        )
                        // A true result means the listener accepted the switch; redrawing 50ms
                        // later lets convert re-read anchorUuid2 and move the highlight.
                        if (click) {
                            optionView.lazyNotifyDataSetChanged(50)
                        }
                    }
                }
            }


    }
}
