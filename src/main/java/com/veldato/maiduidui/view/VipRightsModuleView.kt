/*
 * Renders a card for a rights module: a header that shows either a flipping marquee of headline
 * entries or a "more" link, then a grid of reward cards, three per row. updateData stores the
 * wrapper and then binds the header and the grid. The stored wrapper also picks the skin and
 * supplies the uuid and module position passed to the action listener. Card views in the flow
 * layout are reused on each bind: new ones are appended and leftovers are hidden. Attach/detach
 * and page resume/pause callbacks start and stop the marquee, which starts only when it is
 * visible.
 */
package com.veldato.maiduidui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.common.JumpRouter
import app.lifecycle.PageLifecycleListener
import app.module.log.ModuleLogReporter
import app.skin3.SkinAware
import app.ui.item.DisplayItem
import app.ui.item.LabelTitleItem
import app.util5.DisplayUtils
import app.util5.ScreenUtil
import app.util5.SvgaImageCache
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VipRightsListActivity
import com.veldato.maiduidui.common.view.InnerShadowView
import com.veldato.maiduidui.common.view.marqueeTextView.Marquee2TextView
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import rights.RightsActionListener
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.skin.SkinUtils

class VipRightsModuleView : CardView, SkinAware, PageLifecycleListener {

    var fragmentModuleLog: ModuleLogReporter? = null

    /**
     * Views resolve lazily on first access, which must come after initView has inflated the merge
     * layout in a constructor; the !! throws if the layout lacks the id.
     */
    private val vMarqueeView : MarqueeView<DisplayItem> by lazy { findViewById(R.id.marquee_view)!! }
    private val llModuleTitleLayout: LinearLayout by lazy { findViewById(R.id.module_title_layout)!! }
    private val clMarqueeView: ConstraintLayout by lazy { findViewById(R.id.cslMarqueeView)!!}
    private val ivModuleIconView: ImageView by lazy { findViewById(R.id.module_icon_view)!!}
    private val tvModuleTitleView: TextView by lazy { findViewById(R.id.module_title_view)!!}
    private val tvModuleMoreView: TextView by lazy { findViewById(R.id.module_title_more_view)!!}
    private val ivModuleArrowView: ImageView by lazy { findViewById(R.id.module_title_arrow_view)!!}
    private val tvMarqueeView: Marquee2TextView by lazy { findViewById(R.id.tvSingleMarqueeView)!!}

    private val vFlowLayout: XFlowLayout by lazy { findViewById(R.id.vFlowLayout)!! }
    private val llModuleContent: LinearLayout by lazy { findViewById(R.id.module_content)!! }

    private val vModuleBgBolder: View by lazy { findViewById(R.id.module_bg_holder)!! }
    private val innerShadowView: InnerShadowView by lazy { findViewById(R.id.night_shadow)!! }

    /**
     * Set only by updateData; until then getSkinUuid returns -1 and card clicks report an empty
     * uuid and position -1.
     */
    private var moduleDataWrapper: ModuleDataWrapper? = null
    /**
     * Receives the button clicks from every reward card, forwarded by rewardCardClickListener.
     */
    var listener: RightsActionListener? = null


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
     * When showTitle is 1 the whole header is hidden and the content gets a 16dp top padding
     * instead; any other value shows the header with zero top padding.
     */
    private fun bindRightsModuleHeader(moduleDataWrapper: ModuleDataWrapper) {
        if (moduleDataWrapper.showTitle == 1) {
            llModuleTitleLayout.visibility = GONE
            llModuleContent.setPadding(llModuleContent.paddingLeft, DisplayUtils.dpToPx(context, 16f),
                llModuleContent.paddingRight, llModuleContent.paddingBottom)
        } else {
            llModuleTitleLayout.visibility = VISIBLE
            llModuleContent.setPadding(llModuleContent.paddingLeft, 0,
                llModuleContent.paddingRight, llModuleContent.paddingBottom)

            tvModuleTitleView.visibility = VISIBLE
            tvModuleTitleView.text = moduleDataWrapper.title ?: ""
            if (TextUtils.isEmpty(moduleDataWrapper.columnIcon)) {
                ivModuleIconView.visibility = GONE
            } else {
                ivModuleIconView.visibility = VISIBLE
                SvgaImageCache.getInstance()
                    .loadImage(
                        context, moduleDataWrapper.columnIcon, ivModuleIconView,
                        DisplayUtils.dpToPxCompat(context, 10f), DisplayUtils.dpToPxCompat(context, 67f)
                    )
            }

            // Width is 46% of the display width, e.g. a 1080px display gives (1080 * 0.46).toInt()
            // = 496px.
            clMarqueeView?.apply {
                val params = this.layoutParams
                params.width = (ScreenUtil.getDisplayWidth(context) * 0.46F).toInt()
                this.layoutParams = params
            }

            // Both marquee variants are hidden and flipping is stopped before choosing, so a
            // rebind never keeps the previous module's marquee visible or running.
            tvMarqueeView?.visibility = GONE
            vMarqueeView.visibility = GONE
            vMarqueeView.stopFlipping()
            // The marquee branch hides the more text and arrow and clears the header click, so
            // taps go only to the marquee entries.
            if (moduleDataWrapper.isShowMarqueeView && moduleDataWrapper.scrollList != null && moduleDataWrapper.scrollList!!.isNotEmpty()) {
                clMarqueeView?.visibility = VISIBLE
                tvModuleMoreView.visibility = GONE
                ivModuleArrowView.visibility = GONE

                val scrollList = moduleDataWrapper.scrollList
                // A single entry uses the static text view instead of the flipper; if that entry
                // has no title, nothing shows while the container stays visible.
                if (scrollList != null && scrollList.size == 1) {
                    val model = scrollList[0]
                    if (model != null && !TextUtils.isEmpty(model.title)) {
                        tvMarqueeView?.visibility = VISIBLE
                        tvMarqueeView?.text = model.title
                        tvMarqueeView?.setOnClickListener { v ->
                            JumpRouter.openContentByFields(context, model.redirectType, model.redirectValue, model.mddUrl)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }
                    }
                } else {
                    val list = mutableListOf<DisplayItem>()
                    // Untitled entries are skipped, so marquee positions differ from scrollList
                    // indices; e.g. [A, null, C] yields positions 0 and 1, mapped to indices 0 and
                    // 2.
                    val shownIndices = mutableListOf<Int>()
                    scrollList?.indices?.forEach { index ->
                        val model = scrollList[index]
                        if (model != null && !TextUtils.isEmpty(model.title)) {
                            list.add(LabelTitleItem("UUID$index", model.title))
                            shownIndices.add(index)
                        }
                    }
                    if (list.isNotEmpty()) {
                        vMarqueeView.visibility = VISIBLE
                        vMarqueeView.stopFlipping()
                        // Flipping is not started here; it starts through resumeRightsMarquee on
                        // attach or page resume.
                        vMarqueeView.showItems(list.toList())

                        // The clicked position is mapped back through shownIndices to the entry in
                        // scrollList before routing.
                        vMarqueeView.setOnItemClickListener { position, _ ->
                            val model = scrollList[shownIndices[position]] ?: return@setOnItemClickListener
                            JumpRouter.openContentByFields(context, model.redirectType, model.redirectValue, model.mddUrl)
                        }
                    } else {
                        clMarqueeView?.visibility = GONE
                        tvModuleMoreView.visibility = GONE
                        ivModuleArrowView.visibility = GONE
                    }
                }
                llModuleTitleLayout.setOnClickListener(null)
            } else {
                clMarqueeView?.visibility = GONE
                // Only showMore == 1 makes the header clickable, opening the list screen with the
                // module title and uuid.
                if (moduleDataWrapper.showMore == 1) {
                    tvModuleMoreView.visibility = VISIBLE
                    ivModuleArrowView.visibility = VISIBLE
                    llModuleTitleLayout.setTag(R.id.module_item_object, moduleDataWrapper)
                    llModuleTitleLayout.setOnClickListener { v ->
                        VipRightsListActivity.start(v.context, moduleDataWrapper.title, moduleDataWrapper.uuid)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                } else {
                    tvModuleMoreView.visibility = GONE
                    ivModuleArrowView.visibility = GONE
                    // Tag and click are cleared so a reused view does not keep the previous
                    // module's target.
                    llModuleTitleLayout.setTag(R.id.module_item_object, null)
                    llModuleTitleLayout.setOnClickListener(null)
                }
            }
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.merge_vip_rights_module_view, this, true)
    }

    private fun buildRewardCardView(): RewardCardView {
        return RewardCardView(context)
    }

    /**
     * Reads the skin block for the bound wrapper's skinUuid: elevation is 8dp when the block is
     * blocked and 0 otherwise, and the inner shadow is shown only when canAccess is true.
     */
    override fun applySkin() {
        val navItemBlock = SkinUtils.getSkin(getSkinUuid()).rightsModuleSkin
        val allowSkin = navItemBlock.canAccess(context)

        cardElevation = if (navItemBlock.isBlocked(context)) {
            DisplayUtils.dpToPxCompat(context, 8f).toFloat()
        } else {
            0F
        }

        innerShadowView.visibility = if (allowSkin) {
            VISIBLE
        } else {
            GONE
        }

        // Besides hiding the shadow, this skips its drawing pass when the skin is not allowed.
        innerShadowView.setWillNotDraw(!allowSkin)

        SkinPage.applyTextColor(tvModuleTitleView, navItemBlock.titleColor)
        SkinPage.applyTextColor(tvModuleMoreView, navItemBlock.secondaryColor)
        SkinPage.setImageRes(ivModuleArrowView, navItemBlock.arrowIcon)
        SkinPage.setImageTint(ivModuleArrowView, navItemBlock.extraValue)
        SkinPage.setBackgroundRes(vModuleBgBolder, navItemBlock.titleBgRes)
    }

    override fun getSkinBlockUuid(): Int {
        return -1
    }

    override fun getSkinUuid(): Int {
        return moduleDataWrapper?.skinUuid ?: -1;
    }

    /**
     * Lays out the rights items as reward cards, reusing existing children by index.
     */
    private fun bindRightsList(){
        val rightsItems = moduleDataWrapper?.rightsItems
        // With no items every existing card is hidden but kept, so a later bind can reuse it.
        if(rightsItems.isNullOrEmpty()){
            vFlowLayout.children.forEach {
                it.visibility = View.GONE
            }
            return
        }
        val margins = if (layoutParams is MarginLayoutParams) {
            (layoutParams as MarginLayoutParams).marginStart + (layoutParams as MarginLayoutParams).marginEnd
        } else {
            0
        }
        // Width left for cards after this view's margins, the content padding and two 12dp gaps;
        // e.g. display 1080, margins 32, padding 48, gaps 72 at density 3 gives 928, so itemWidth
        // = 309.
        val totalSpacing = ScreenUtil.getDisplayWidth(context) - margins - (llModuleContent.paddingStart + llModuleContent.paddingEnd) - DisplayUtils.dpToPx(context, 12f) * 2
        // three cards per row
        val itemWidth = totalSpacing / 3

        // The item spacing matches the 12dp gaps subtracted above, so three cards fit on one line.
        vFlowLayout.itemSpacing = DisplayUtils.dpToPx(context, 12f)
        vFlowLayout.lineSpacing = DisplayUtils.dpToPx(context, 8f)

        rightsItems.forEachIndexed { index, item ->

            val childView: RewardCardView? = if (index < vFlowLayout.childCount) {
                vFlowLayout.getChildAt(index) as? RewardCardView
            } else {
                buildRewardCardView().also {
                    vFlowLayout.addView(it, android.view.ViewGroup.LayoutParams(-1, -2))
                }
            }

            childView?.let { cell ->
                val lp = cell.layoutParams
                lp?.width = itemWidth
                cell.visibility = View.VISIBLE
                cell.bindSimple(item, rewardCardClickListener)
                // The item and its 1-based position are stored as tags and read back when the
                // card's button is clicked.
                cell.setTag(R.id.tag_data, item)
                cell.setTag(R.id.tag_data_2, index + 1)
            }
        }

        // Cards beyond the current item count, left from a longer earlier list, are hidden.
        val usedCount = rightsItems.size
        val totalCount = vFlowLayout.childCount
        for (i in usedCount until totalCount) {
            vFlowLayout.getChildAt(i).visibility = View.GONE
        }

    }


    /**
     * Returns every card view in the grid, including the ones hidden by bindRightsList.
     */
    fun fetchRightsItemViewList(): List<RewardCardView> {
        if (vFlowLayout.childCount == 0) {
            return emptyList()
        }
        return vFlowLayout.children
            .filterIsInstance<RewardCardView>()
            .toList()
    }

    /**
     * One listener is shared by all cards; it tells cards apart by the tags set in bindRightsList.
     */
    private val rewardCardClickListener = object : RewardCardView.RewardClickListener{
        override fun onButtonClick(
            sender: View,
            btnText: String
        ) {
            // The position falls back to -1 if the tag is missing, and no callback fires if the
            // item tag is missing.
            val position = sender.getTag(R.id.tag_data_2) as? Int ?: -1
            val itemModel = sender.getTag(R.id.tag_data) as? RightsModuleItemModel
            itemModel?.let {
                listener?.onRightsAction(
                    moduleDataWrapper?.uuid ?: "",
                    moduleDataWrapper?.moduleItemPosition ?: -1,
                    itemModel,
                    position,
                    btnText
                )
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged", "UseKtx")
    fun updateData(moduleDataWrapper: ModuleDataWrapper) {
        // The wrapper is stored first because bindRightsList and later skin lookups read the
        // field; the skin is not reapplied here.
        this.moduleDataWrapper = moduleDataWrapper
        bindRightsModuleHeader(moduleDataWrapper)
        bindRightsList()
    }

    /**
     * After measuring, the shadow's height is set to the background holder's measured height, so
     * the shadow covers the same area.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        innerShadowView.let { view ->
            val lp = view.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            lp.height = vModuleBgBolder.measuredHeight
            view.layoutParams = lp
        }
    }

    /**
     * Only the flipper is started, and only when visible; the single-entry text view has no
     * flipping.
     */
    fun resumeRightsMarquee() {
        // errors thrown while starting the marquee are ignored
        try {
            if (vMarqueeView.visibility == VISIBLE) {
                vMarqueeView.startFlipping()
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Attach and detach start and stop the marquee, so it does not flip while the view is off the
     * window.
     */
    override fun onViewAttachedToWindow() {
        resumeRightsMarquee()
    }

    override fun onViewDetachedFromWindow() {
        stopRightsMarquee()
    }

    fun stopRightsMarquee() {
        try {
            vMarqueeView.stopFlipping()
        } catch (e: Exception) {

        }

    }

    /**
     * Page resume and pause do the same for the hosting page's lifecycle.
     */
    override fun onPageResume() {
        resumeRightsMarquee()
    }

    override fun onPagePause() {
        stopRightsMarquee()
    }

}
