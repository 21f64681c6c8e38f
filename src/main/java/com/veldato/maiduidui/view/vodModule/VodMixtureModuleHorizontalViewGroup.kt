/*
 * Shows up to four episode cells in a two-by-two grid for one column of a theater module, and
 * passes cell clicks and exposures on to listeners. A caller drives it through update, which
 * stores the skin flag and model, copies that column's items into vodList and calls refreshRows.
 * refreshRows builds the grid once, shows one row or both by the model's layoutType, and has
 * bindEpisodes fill the cells in index order. Each bound cell carries its index as a tag, and the
 * shared click listener uses that tag to find the item in vodList.
 */
package com.veldato.maiduidui.view.vodModule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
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

class VodMixtureModuleHorizontalViewGroup : FrameLayout, RenderView {
    private var moduleModel: TheaterModuleModel? = null
    var vodClickListener: VodClickListener? = null
    var log: ModuleLogReporter? = null
    var logCb: VodLogListener? = null
    var vipSkin: Boolean = false
    /**
     * Cells are keyed 0..3 row by row, with 0 and 1 in the first row and 2 and 3 in the second, so
     * cell i shows vodList[i].
     */
    private val episodeViews = mutableMapOf<Int, TheaterEpisodeItemView>()
    /**
     * Rows are keyed 0 and 1 and kept so refreshRows can hide the second row.
     */
    private val rowViews = mutableMapOf<Int, View>()
    /**
     * This list belongs to the view and is cleared and refilled on each update; the click listener
     * reads it.
     */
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
     * Cells use a 160:89 cover ratio, and leftMargin is the gap placed before the cell.
     */
    private fun createEpisodeItem(leftMargin: Int): TheaterEpisodeItemView {
        DensityUtils.dp2px(context, 160f)

        return TheaterEpisodeItemView(context, null, 0).apply {
            layoutParams = TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1f
                this.leftMargin = leftMargin
            }
            setRatio("h,160:89")
                .setCoverPadding(DensityUtils.dp2px(context, 30f), DensityUtils.dp2px(context, 16f))
                .setCornerRadius(DensityUtils.dp2pxInt(context, 22f))
                .setShowCover(true)
                .setOffset(DensityUtils.dp2pxInt(context, 30f), DensityUtils.dp2pxInt(context, 16f))
                .setBottomMargin(DensityUtils.dp2px(context, 40f))
                .setVisibility(View.VISIBLE)
        }
    }

    private fun buildLayout() {
        // episodeLayout is set only after the table has been added, so this stops later calls from
        // adding a second table.
        if (episodeLayout != null) return
        episodeViews.clear()
        rowViews.clear()

        val horizontalMargin = DensityUtils.dp2pxInt(context, 9f)
        
        // 2. 创建TableLayout，width=match_parent, height=wrap_content
        val table = TableLayout(context)
        
        // 3. 创建2个TableRow
        var idx = 0
        for (rowIndex in 0..1) {
            val row = TableRow(context)
            
            // 4. 每个TableRow中放2个子view
            for (colIndex in 0..1) {
                val leftMargin = if (colIndex==1) horizontalMargin else 0 // 第1个item左侧无margin，第2个item左侧有margin
                val view = createEpisodeItem(leftMargin)
                row.addView(view)
                
                // 保存view引用
                episodeViews[idx] = view
                // idx runs 0..3 across both rows, so the cell at row r, column c gets key 2r+c;
                // for example, row 1, column 0 is key 2.
                idx++
            }
            // 保存整行（用于显示/隐藏行）
            rowViews[rowIndex] = row
            
            // 设置row的LayoutParams
            val rowLayoutParams = TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT
            )
            
            // 将row添加到table
            table.addView(row, rowLayoutParams)
        }
        
        episodeLayout = table
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The same 9dp spacing sits at both outer edges of the grid and between the two columns.
        layoutParams.leftMargin = horizontalMargin
        layoutParams.rightMargin = horizontalMargin
        
        addView(table, layoutParams) // 5. 将table添加到当前view中
    }

    private fun refreshRows() {
        // The grid is built before the model check, so it exists even when update gets a null
        // model. A null model hides every cell before returning.
        if (episodeViews.isEmpty()) buildLayout()
        val module = moduleModel ?: return bindEpisodes(0)
        // layoutType 0 means one row of two cells, and any other value shows both rows and four
        // cells.
        if (module.layoutType == 0) {
            rowViews[0]?.visibility = View.VISIBLE
            rowViews[1]?.visibility = View.GONE
        } else {
            rowViews[0]?.visibility = View.VISIBLE
            rowViews[1]?.visibility = View.VISIBLE
        }
        bindEpisodes(if (module.layoutType == 0) 2 else 4)
    }

    /**
     * Cell i is bound to vodList[i] only while i is below both the list size and visibleCount.
     * Other cells become INVISIBLE rather than GONE, so they keep their slot and a lone cell stays
     * half width. For example, layoutType 1 with three items binds cells 0..2 and hides cell 3.
     */
    private fun bindEpisodes(visibleCount: Int) {
        for (i in 0 until episodeViews.size) {
            val view = episodeViews[i]
            if (i < vodList.size && i < visibleCount) {
                val item = vodList[i]
                // vipStyle is set before bind, which is also given vipSkin.
                view?.let { 
                    it.vipStyle = vipSkin // 传递vipSkin参数给单个item
                    it.visibility = View.VISIBLE
                }
                view?.bind(moduleModel?.dataType ?: 0, i, item, vipSkin) // 传递vipSkin参数
                view?.setOnClickListener(onItemClickListener)
                // The click listener reads this tag back to find the item.
                view?.setTag(R.id.tag_index, i)
                // Exposure is reported on every bind, so each update reports the visible items
                // again.
                logCb?.onItemExposed(item, i)
            } else {
                view?.visibility = View.INVISIBLE
            }
        }
    }

    override fun update(model: TheaterModuleModel?, column: Int, vipSkin: Boolean) {
        // The skin flag and the model are stored first because bindEpisodes reads both.
        this.vipSkin = vipSkin
        moduleModel = model
        vodList.clear()
        // The items are copied into vodList, so later changes to the returned list are not seen
        // until the next update; a null model or a null list leaves vodList empty and hides every
        // cell.
        model?.getVodListByIndex(column)?.let { vodList.addAll(it) }
        refreshRows()
    }

    /**
     * A cell without a tag yields -1. The index is checked against the current vodList with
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
        // Only a 5dp bottom padding is set here; the side spacing comes from the table's margins.
        setPadding(0, 0, 0, DensityUtils.dp2pxInt(context, 5f))
    }
}
