/*
 * Shows up to six episode cells in a grid of two rows and three columns for one column of a
 * theater module, and passes cell clicks and exposures on to listeners. update stores the skin
 * flag and model, copies that column's items into vodList and calls refreshRows. refreshRows
 * builds the grid once, shows one or both rows by layoutType, and has bindEpisodes fill the cells
 * in index order. Each bound cell is tagged with its index, which the shared click listener uses
 * to find the item in vodList.
 */
package com.veldato.maiduidui.view.vodModule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow

import app.module.log.ModuleLogReporter

import com.veldato.maiduidui.R
import com.veldato.maiduidui.http.model.TheaterModuleModel
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel
import com.veldato.maiduidui.view.vodModule.TheaterModuleWithCoverView.VodClickListener
import com.veldato.maiduidui.view.vodModule.TheaterModuleWithCoverView.VodLogListener
import com.veldato.maiduidui.view.vodModule.TheaterModuleWithCoverView.RenderView

import app.common2.DensityUtils
import app.common.ListUtils

class VodMixtureModuleVerticalViewGroup : FrameLayout, RenderView {
    private var moduleModel: TheaterModuleModel? = null
    var vodClickListener: VodClickListener? = null
    var log: ModuleLogReporter? = null
    var logCb: VodLogListener? = null
    var vipSkin: Boolean = false // 保存vipSkin状态
    /**
     * Cells are keyed 0..5 row by row, with 0..2 in the first row and 3..5 in the second, so cell
     * i shows vodList[i].
     */
    private val episodeViews = mutableMapOf<Int, TheaterEpisodeItemView>()
    /**
     * Rows are keyed 0 and 1 so refreshRows can hide the second one.
     */
    private val rowViews = mutableMapOf<Int, View>()
    private val vodList: MutableList<VodThemeListItemModel> = mutableListOf()
    private var episodeLayout: TableLayout? = null

    constructor(context: Context) : super(context) {
        applyPadding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyPadding()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyPadding()
    }

    /**
     * Cells use a portrait 104:156 cover ratio. leftMargin is applied to both sides of the cell,
     * so two neighbouring cells sit twice that value apart.
     */
    private fun createEpisodeItem(weight: Float, leftMargin: Int): TheaterEpisodeItemView {
        return TheaterEpisodeItemView(context, null, 0).apply {
            layoutParams = TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
            ).apply {
                this.weight = weight
                this.leftMargin = leftMargin
                this.rightMargin = leftMargin
            }
            setRatio("h,104:156")
                .setCoverPadding(DensityUtils.dp2px(context, 30f), DensityUtils.dp2px(context, 16f))
                .setCornerRadius(DensityUtils.dp2pxInt(context, 22f))
                .setShowCover(true)
                .setOffset(DensityUtils.dp2pxInt(context, 30f), DensityUtils.dp2pxInt(context, 16f))
                .setBottomMargin(DensityUtils.dp2px(context, 40f))
        }
    }

    private fun buildLayout() {
        // episodeLayout is set only after the grid has been added, so this stops a second table
        // from being added.
        if (episodeLayout != null) return
        episodeViews.clear()
        rowViews.clear()

        val horizontalMargin = DensityUtils.dp2pxInt(context, 8f)
        val verticalMargin = DensityUtils.dp2pxInt(context, 6f)
        
        // 2. 创建TableLayout，width=match_parent, height=wrap_content
        val table = TableLayout(context)
        table.weightSum=3f
        
        // 3. 创建2行
        var idx = 0
        for (rowIndex in 0..1) {
            // Rows are LinearLayouts with weightSum 3, and each of the three cells has weight 1,
            // so each cell takes a third of the row's width.
            val row = LinearLayout(context).apply { 
                 weightSum=3f
            }
            
            // 4. 每行中放3个子view
            for (colIndex in 0..2) {
                // Half of 8dp on each side of every cell gives an 8dp gap between neighbours.
                // Together with the table's 8dp margins, the outer edges end up 12dp in.
                val leftMargin = horizontalMargin/2
                val view = createEpisodeItem(1f,leftMargin)

                row.addView(view)
                
                // 保存view引用
                episodeViews[idx] = view
                // The key is 3*rowIndex+colIndex; for example, row 1, column 2 is key 5.
                idx++
            }
            rowViews[rowIndex]=row
            
            // 设置row的LayoutParams
            row.setPadding(0,if (rowIndex==0) 0 else verticalMargin,0,0)
            // The padding set just above gives only the second row a 6dp top gap, which spaces the
            // rows apart. These params keep each row full width and as tall as its cells.
            val rowLayoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            
            // 将row添加到table
            table.addView(row, rowLayoutParams)
        }
        
        episodeLayout = table
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = horizontalMargin
        layoutParams.rightMargin = horizontalMargin
        addView(table, layoutParams)  // 5. 将table添加到当前view中
    }

    private fun refreshRows() {
        // The grid is built before the model check, so it exists even for a null model. A null
        // model hides every cell before returning.
        if (episodeViews.isEmpty()) buildLayout()
        val module = moduleModel ?: return bindEpisodes(0)
        // layoutType 0 shows one row of three cells, and any other value shows both rows and six
        // cells.
        if (module.layoutType == 0) {
            rowViews[0]?.visibility = View.VISIBLE
            rowViews[1]?.visibility = View.GONE
        } else {
            rowViews[0]?.visibility = View.VISIBLE
            rowViews[1]?.visibility = View.VISIBLE
        }
        bindEpisodes(if (module.layoutType == 0) 3 else 6)
    }

    /**
     * A cell is bound only while i is below both the list size and visibleCount; the rest become
     * INVISIBLE and keep their third of the row. For example, layoutType 0 with five items binds
     * cells 0..2, and cells 3 and 4 stay hidden even though items exist for them.
     */
    private fun bindEpisodes(visibleCount: Int) {
        for (i in 0 until episodeViews.size) {
            val view = episodeViews[i]
            view?.let {
                if (i < vodList.size && i < visibleCount) {
                    val item = vodList[i]
                    view.visibility = View.VISIBLE
                    // vipStyle is set before bind, which is also given vipSkin.
                    view.vipStyle = vipSkin // 传递vipSkin参数给单个item
                    view.bind(moduleModel?.dataType ?: 0, i, item, vipSkin) // 传递vipSkin参数
                    view.setOnClickListener(onItemClickListener)
                    // onItemClickListener reads this tag back to find the item.
                    view.setTag(R.id.tag_index, i)
                    // Exposure is reported on each bind, so repeated updates report the visible
                    // items again.
                    logCb?.onItemExposed(item, i)
                } else {
                    view.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun update(model: TheaterModuleModel?, column: Int, vipSkin: Boolean) {
        this.vipSkin = vipSkin // 保存vipSkin状态
        // The skin flag and the model are stored before refreshRows because bindEpisodes reads
        // both.
        moduleModel = model
        vodList.clear()
        // The items are copied into vodList, so later changes to the returned list are not seen
        // until the next update; a null model or a null list leaves vodList empty.
        model?.getVodListByIndex(column)?.let { vodList.addAll(it) }
        refreshRows()
    }

    /**
     * A missing tag becomes -1. The index is checked against the current vodList with
     * ListUtils.checkIndexLimit before the click is logged and passed to vodClickListener.
     */
    private val onItemClickListener = OnClickListener { view ->
        val index = (view.getTag(R.id.tag_index) ?: -1) as Int
        if (ListUtils.checkIndexLimit(index, vodList)) {
            logCb?.onItemClicked(vodList[index], index)
            vodClickListener?.onItemClick(index, vodList[index])
        }
    }

    private fun applyPadding() {
        // Only a 5dp bottom padding is set here; the side spacing comes from the table margins.
        setPadding(0, 0, 0, DensityUtils.dp2pxInt(context, 5f))
    }
}
