/*
 * Drives an episode filter-and-grid screen: it asks VideoPlayViewModel for filter categories,
 * word-filtered search results and hot words, and passes each LiveData outcome to whichever
 * listener is registered. When categories arrive, fixed sort and VIP rows are wrapped around them
 * in typeItems, and each row gets a default index in selectedIndexes. Callers then pass a
 * position-to-index map to requestWordSearch, which turns the chosen words into a search param.
 * Results come back through appendSearchResults, which packs items into two- or three-slot
 * ClassifySelection rows, numbers them through pageLog.pageIndex and keeps an empty placeholder
 * row when nothing is shown. Outcomes that arrive while no listener is set are not reported.
 */
package com.veldato.maiduidui.controller

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import app.callback.ClassifyListener
import app.callback.HotWordListener
import app.callback.OnItemActionListener
import app.util5.NumberUtils2
import ad.shortvideo.pendant.ClassifySelection
import com.veldato.maiduidui.R
import com.veldato.maiduidui.http.model.VodClassifySearchItem
import com.veldato.maiduidui.http.model.VodClassifyTypeItem
import com.veldato.maiduidui.http.model.VodclassifyWordsItem
import com.veldato.maiduidui.http.params.EpisodeSelectListParam
import com.veldato.maiduidui.http.params.VodClassifyWordSearchParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.VodExposureLogger
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel

/**
 * 选集页的业务 Controller（MVVM 解耦）。
 *
 * 职责：
 * 1. 持有 [rows]/[types]/[selectedIndexes] 等数据
 * 2. 观察 ViewModel 的 LiveData，分类数据回来后自动灌默认选中 + 通知监听者
 * 3. 对外暴露动作入口：[requestClassifyList]、[requestWordSearch]、[buildSelectionLabel]、
 *    [setOnEpisodeClassIfyResultListener]、[setOnEpisodeSelectResultListener]
 */
@SuppressLint("VisibleForTests")
class EpisodeSelectController(
    val context: Fragment,
    var vodType: Int = TYPE_DEFAULT,
    val logCategory: String
) {
    // ==================== 常量 ====================
    companion object {
        /**
         * vodType is compared only with TYPE_TWO here: TYPE_TWO gives two items per row, and any
         * other value gives three. vodType is also sent in both request params and used as the
         * logger tab id.
         */
        const val TYPE_DEFAULT = 0
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2

        const val vodTypeKey: String = "VOD_TYPE"
    }

    // ==================== 数据 ====================

    /** 分页数据行列表 */
    val rows: MutableList<ClassifySelection> = mutableListOf()
    /**
     * Zero-based page. requestWordSearch sends page * pageSize as the start row, and
     * appendSearchResults clears rows and restarts seq numbering only when page is 0. This class
     * only reads it, so callers must advance it.
     */
    var page: Int = 0
    /**
     * Sent as the row count of every search request.
     */
    val pageSize: Int = 18

    /** 分类类型列表 */
    private val typeItems: MutableList<VodClassifyTypeItem> = mutableListOf()
    /**
     * Read-only view over typeItems, so it shows the list as later addFilterTypes calls leave it,
     * not a snapshot.
     */
    val types: List<VodClassifyTypeItem> get() = typeItems

    private val pendingRow: ClassifySelection = ClassifySelection(0)

    /** 空数据占位 */
    private val emptyRow: ClassifySelection = ClassifySelection(2)

    /** 每行默认选中索引 */
    val selectedIndexes: MutableMap<Int, Int> = HashMap()

    // ==================== 回调 ====================

    private var selectResultListener: OnItemActionListener? = null
    private var classifyListener: ClassifyListener? = null
    private var hotWordListener: HotWordListener? = null

    /**
     * 曝光日志记录器（懒加载）
     * 首次访问时才初始化，context 使用 fragment.context
     */
    private val pageLogLazy: Lazy<VodExposureLogger> = lazy {
        // Built on first access to pageLog, which happens in init, so the Fragment's context at
        // construction time is the one captured.
        VodExposureLogger(context.context, logCategory)
    }

    /** 曝光日志记录器 getter */
    val pageLog: VodExposureLogger
        get() = pageLogLazy.value

    // ==================== ViewModel（由 Fragment 自动创建） ====================

    private val viewModelLazy: Lazy<VideoPlayViewModel> = context.createViewModelLazy(VideoPlayViewModel::class, { context.viewModelStore })
    /**
     * Scoped to the Fragment's own viewModelStore, so this Fragment gets its own
     * VideoPlayViewModel rather than one shared with the activity.
     */
    val viewModel: VideoPlayViewModel
        get() = viewModelLazy.value

    init {
        // Reads vodType once at construction; assigning vodType later changes requests and layout
        // but not this tab id.
        pageLog.setTabId(vodType)

        // On success, order matters: filter rows are added and default selections set before
        // onClassIfyResult, so the listener already sees the final types and selectedIndexes. A
        // null result is reported like an error, with a null index and message.
        viewModel.vodClassIfyListResult()
            .observe(context, Observer { result ->
                // result 为 null 时按失败处理
                if (result == null) {
                    classifyListener?.onClassIfyResultFail(null, null)
                    return@Observer
                }
                when (result.status) {
                    Status.SUCCESS -> {
                        // 添加默认过滤选项"最热/最新/好评 + 全部/限免/VIP/星辉"
                        addFilterTypes(result.data as MutableList<VodClassifyTypeItem>?)
                        refreshDefaultSelections()
                        classifyListener?.onClassIfyResult()
                    }
                    Status.ERROR ->
                        classifyListener?.onClassIfyResultFail(result.index, result.message)

                    else ->
                        Unit  // 其他状态不处理
                }
            })

        // Successful results are laid out into rows before onIndexSelected is called; failures,
        // including a null result, go to onValueChanged.
        viewModel.vodClassifyWordSearchResult()
            .observe(context, Observer { result ->
                if (result == null) {
                    selectResultListener?.onValueChanged(null, null)
                    return@Observer
                }
                when (result.status) {
                    Status.SUCCESS -> {
                       appendSearchResults(result.data as MutableList<VodClassifySearchItem>?)
                       val size: Int = result.data?.size ?: 0
                       selectResultListener?.onIndexSelected(size)
                    }
                    Status.ERROR ->
                        selectResultListener?.onValueChanged(result.index, result.message)

                    else ->
                        Unit
                }
            })

        viewModel.vodHotWordResult()
            .observe(context, Observer { result ->
                if (result == null) {
                    hotWordListener?.onHotWordFail(null, null)
                    return@Observer
                }
                when (result.status) {
                    // Hot words are passed on unchanged, and no state here depends on them.
                    Status.SUCCESS ->
                        hotWordListener?.onHotWords(result.data)

                    Status.ERROR ->
                        hotWordListener?.onHotWordFail(result.index, result.message)

                    else ->
                        Unit
                }
            })
    }
    // ==================== 监听注册 ====================

    fun setOnEpisodeClassIfyResultListener(listener: ClassifyListener?) {
        classifyListener = listener
    }

    fun setOnEpisodeHotWordListener(listener: HotWordListener?) {
        hotWordListener = listener
    }

    fun setOnEpisodeSelectResultListener(listener: OnItemActionListener?) {
        selectResultListener = listener
    }

    // ==================== 用户动作 ====================

    /** 请求分类数据 */
    fun requestClassifyList() {
        // Uses the current vodType; the answer arrives through the classify observer set up in
        // init.
        val param: EpisodeSelectListParam = EpisodeSelectListParam();
        param.setVodType(vodType)
        viewModel.vodClassIfyList(param)
    }

    /** 根据选中索引请求搜索 */
    fun requestWordSearch(selectedIndexes: MutableMap<Int, Int>?) {
        // The argument is read, not the field of the same name. Each entry maps a typeItems
        // position to a word index. A VIP word sets isVip, a sort word sets orderId, and any other
        // word goes into uuidList. For example, {0:1, 3:2} over [sort, A, B, vip] gives orderId
        // "1", isVip "1" and an empty uuidList. Entries with a null index or an empty uuid are
        // skipped.
        val param: VodClassifyWordSearchParam = VodClassifyWordSearchParam()
        val uuidList: MutableList<String> = mutableListOf()
        // "-1" stays when no sort or VIP word is chosen. Choosing the 全部 VIP word also gives "-1",
        // because that is its uuid.
        var orderId: String = "-1"
        var isVip: String = "-1"
        // 遍历当前选中下标，把 uuid 放到param里
        if (selectedIndexes != null) {
            for (position in selectedIndexes.keys) {
                val index: Int? = selectedIndexes[position]
                if (index == null) continue
                // 下标合法，根据下标从typeItems源获取对应选项
                if (!NumberUtils2.isValidIndex(position, typeItems)) continue
                // Positions or indexes that NumberUtils2.isValidIndex rejects are skipped instead
                // of being read.
                if (!NumberUtils2.isValidIndex(index, typeItems[position].getWords())) continue

                val item: VodclassifyWordsItem = typeItems[position].getWords()[index]
                if (TextUtils.isEmpty(item.getUuid())) continue
                // 分别设置vip/排序/分类条件
                if (item.isVipItem()) {
                    // If two selected words are both VIP words or both sort words, the one seen
                    // last in HashMap iteration order wins.
                    isVip = item.getUuid()
                } else if (item.isSortItem()) {
                    orderId = item.getUuid()
                } else {
                    uuidList.add(item.getUuid())
                }
            }
        }
        param.setIsVip(NumberUtils2.parseInt(isVip))
        param.setOrderType(NumberUtils2.parseInt(orderId))
        param.setUuidList(uuidList)
        param.setRows(pageSize)
        // Offset of the first result: page 0 gives 0, page 3 gives 54.
        param.setStartRow(page * pageSize)
        param.setVodType(vodType)
        viewModel.vodClassifyWordSearch(param)
    }

    /** 根据选中索引组装筛选标签文本（TextView 显示用） */
    fun buildSelectionLabel(selectedIndexes: Map<Int, Int>?): String {
        // Joins the words of the selected entries with " ⋅ " in map iteration order. It uses the
        // same checks as requestWordSearch and also skips uuid "-1". For example, 最新 and VIP build
        // "最新 ⋅ VIP ⋅ ", and dropping the three-character separator at the end gives "最新 ⋅ VIP".
        // If every entry is skipped, as when only 全部 is chosen, the label is "最热".
        var names: String = ""
        if (selectedIndexes != null) {
            val temp: StringBuffer = StringBuffer()
            for (position in selectedIndexes.keys) {
                val index: Int? = selectedIndexes[position]
                if (index == null) continue
                // 下标合法，根据下标从typeItems源获取对应选项
                if (!NumberUtils2.isValidIndex(position, typeItems)) continue
                if (!NumberUtils2.isValidIndex(index, typeItems[position].getWords())) continue

                val item: VodclassifyWordsItem = typeItems[position].getWords()[index]
                if (TextUtils.isEmpty(item.getUuid())) continue
                if (TextUtils.equals("-1", item.getUuid())) continue

                // 传入名字，聚合展示，uuid 为 -1 的不写入
                temp.append(item.getWord())
                temp.append(" ⋅ ")
            }
            names = temp.toString()
        }
        if (TextUtils.isEmpty(names)) {
            // Default label, which matches the first sort word that addFilterTypes puts at
            // position 0.
            names = "最热"
        } else {
            // 去掉末尾的分隔符
            names = names.substring(0, names.length - 3)
        }
        return names
    }

    // ==================== 内部填充逻辑 ====================

    /**
     * 给分类数据添加默认过滤选项："最热/最新/好评 + 全部/限免/VIP/星辉"
     */
    fun addFilterTypes(types: MutableList<VodClassifyTypeItem>?) {
        // Changes the list it is given: the sort row (最热/最新/好评, uuids "0" to "2") goes to index 0
        // and the VIP row to the end, so both branches below give the same order. Server rows [A,
        // B] become [sort, A, B, vip], and typeItems is replaced with that. Every server row moves
        // down one position. A null list leaves typeItems unchanged.
        if (types == null) return
        val defaultResolution: VodClassifyTypeItem = VodClassifyTypeItem()

        val one: VodclassifyWordsItem = VodclassifyWordsItem()
        one.setWord("最热")
        one.setUuid("0")
        // isSortItem sends this uuid to orderType in requestWordSearch.
        one.setSortItem(true)

        val two: VodclassifyWordsItem = VodclassifyWordsItem()
        two.setWord("最新")
        two.setUuid("1")
        two.setSortItem(true)

        val three: VodclassifyWordsItem = VodclassifyWordsItem()
        three.setWord("好评")
        three.setUuid("2")
        three.setSortItem(true)

        val temp: MutableList<VodclassifyWordsItem> = ArrayList()
        temp.add(one)
        temp.add(two)
        temp.add(three)
        defaultResolution.setWords(temp)

        val defaultVip: VodClassifyTypeItem = VodClassifyTypeItem()
        val vipOne: VodclassifyWordsItem = VodclassifyWordsItem()
        vipOne.setWord(context.getString(R.string.all))
        vipOne.setUuid("-1")
        // isVipItem sends the uuid to isVip; uuid "-1" also keeps 全部 out of buildSelectionLabel.
        vipOne.setVipItem(true)
        val vipTwo: VodclassifyWordsItem = VodclassifyWordsItem()
        vipTwo.setWord("限免")
        vipTwo.setUuid("0")
        vipTwo.setVipItem(true)
        val vipThree: VodclassifyWordsItem = VodclassifyWordsItem()
        vipThree.setWord("VIP")
        vipThree.setUuid("1")
        vipThree.setVipItem(true)
        val vipFour: VodclassifyWordsItem = VodclassifyWordsItem()
        vipFour.setWord("星辉")
        vipFour.setUuid("3")
        vipFour.setVipItem(true)
        val defaultTemp: MutableList<VodclassifyWordsItem> = ArrayList()
        defaultTemp.add(vipOne)
        defaultTemp.add(vipTwo)
        defaultTemp.add(vipThree)
        defaultTemp.add(vipFour)
        defaultVip.setWords(defaultTemp)

        // 排序选项放在分类最前面，VIP 选项放在最后面
        if (types.isEmpty()) {
            types.add(defaultResolution)
            types.add(defaultVip)
        } else {
            types.add(0, defaultResolution)
            types.add(defaultVip)
        }
        // Replaces the contents of typeItems, and the list passed in is modified as well.
        typeItems.clear()
        typeItems.addAll(types)
    }

    /**
     * 将搜索结果填入行列表，自动填充最后一行空缺位。
     */
    fun appendSearchResults(selections: MutableList<VodClassifySearchItem>?) {
        // A null list leaves rows untouched. On page 0, rows are cleared and pageLog.pageIndex
        // restarts at 1. Each item's seq then counts up from 1 in display order across the pages
        // loaded since page 0.
        if (selections == null) return
        val temp: MutableList<VodClassifySearchItem> = mutableListOf()
        if (page == 0) {
            pageLog.pageIndex = 1
            rows.clear()
        }
        var pre: ClassifySelection? = null
        // The last row is topped up only when rows has at least two entries and the last one's
        // countFilled() is not zero.
        if (rows.size >= 2) {
            pre = rows[rows.size - 1]
            if (pre.countFilled() == 0) pre = null
        }
        // 上一行未填满时，先用新数据补齐
        if (pre != null) {
            if (vodType == TYPE_TWO) {
                // Two-column example: a last row holding one item is missing 1, so the first new
                // item gets the next seq, goes in through fillFirstAndThird and is removed from
                // selections.
                val missing: Int = 2 - pre.countFilled()
                if (missing in 0..2) {
                    val fill: MutableList<VodClassifySearchItem> = ArrayList()
                    var k = 0
                    while (k < missing && k < selections.size) {
                        fill.add(selections[k])
                        k++
                    }
                    for (item: VodClassifySearchItem in fill) {
                        val seq: Int = pageLog.pageIndex
                        pageLog.pageIndex = seq + 1
                        item.setSeq(seq)
                    }
                    pre.fillFirstAndThird(fill)
                    // removeAll changes the caller's list so these items are not laid out again
                    // below; they receive their seq here, before the loops below.
                    selections.removeAll(fill)
                }
            } else {
                // Three-column example: a last row with one item is missing 2. When five items
                // arrive, the first two fill it with the next two seq values, and the remaining
                // three form one full new row.
                val missing: Int = 3 - pre.countFilled()
                if (missing in 0..3) {
                    val fill: MutableList<VodClassifySearchItem> = ArrayList()
                    var k = 0
                    while (k < missing && k < selections.size) {
                        fill.add(selections[k])
                        k++
                    }
                    for (item: VodClassifySearchItem in fill) {
                        val seq: Int = pageLog.pageIndex
                        pageLog.pageIndex = seq + 1
                        item.setSeq(seq)
                    }
                    pre.fillSlots(fill)
                    selections.removeAll(fill)
                }
            }
        }

        // 根据剧集类型，分别处理数据
       if (vodType == TYPE_TWO) {
           // 双列布局：每两个集数项为一行
           for (item: VodClassifySearchItem in selections) {
               val seq: Int = pageLog.pageIndex
               pageLog.pageIndex = seq + 1
               item.setSeq(seq)

               temp.add(item)
               // Every two items make a new row.
               if (temp.size == 2) { // 存满两个集数项就为新一行
                   val row: ClassifySelection = ClassifySelection()
                   // The middle slot stays null in two-column rows, which matches
                   // fillFirstAndThird for top-ups.
                   row.assignAll(temp.get(0), null, temp.get(1))
                   rows.add(row)
                   // 重置temp
                   temp.clear()
               }
           }
           // One leftover item becomes a partial last row that the next page can top up.
           if (temp.isNotEmpty()) {
               val row: ClassifySelection = ClassifySelection()
               row.assignAll(
                   NumberUtils2.getOrNull(0, temp) as? VodClassifySearchItem,
                   null,
                   NumberUtils2.getOrNull(1, temp) as? VodClassifySearchItem
               )
               rows.add(row);
           }
       } else {
           // 三列布局：每三个集数项为一行
           for (item: VodClassifySearchItem in selections) {
               val seq: Int = pageLog.pageIndex
               pageLog.pageIndex = seq + 1
               item.setSeq(seq)

               temp.add(item)
               if (temp.size == 3) { // 存满三个集数项就为新一行
                   val row: ClassifySelection = ClassifySelection()
                   row.assignAll(temp.get(0), temp.get(1), temp.get(2))
                   rows.add(row)
                   // 重置temp
                   temp.clear()
               }
           }
           // One or two leftover items become a partial last row that a later page can top up.
           if (temp.isNotEmpty()) {
               val row: ClassifySelection = ClassifySelection()
               row.assignAll(
                   NumberUtils2.getOrNull(0, temp) as? VodClassifySearchItem,
                   NumberUtils2.getOrNull(1, temp) as? VodClassifySearchItem,
                   NumberUtils2.getOrNull(2, temp) as? VodClassifySearchItem
               )
               rows.add(row)
           }
       }

        // 每次页面变化，都需要移除占位
        rows.remove(emptyRow)

        // 每次移除完如果数据为0，就重新放置空的占位
        if (rows.size == 0) {
            // Example: page 0 with no results leaves rows = [emptyRow]. If page 1 then brings
            // items, that single row is not topped up. New rows are added after it, and the remove
            // above drops the placeholder.
            rows.add(emptyRow)
        }
    }

    /**
     * 为每行设置默认选中索引：
     * - 第一个选项的 uuid 为空时，index = -1
     * - 否则默认选中第一项，index = 0
     */
    fun refreshDefaultSelections() {
        // A position gets -1 when its words list is empty or its first uuid is null or blank, and
        // 0 otherwise. After addFilterTypes, the sort row defaults to 最热 and the VIP row to 全部,
        // since both have non-blank uuids.
        for (position: Int in typeItems.indices ) {
            val item = typeItems[position]
            val words: List<VodclassifyWordsItem> = item.getWords()
            if (words.firstOrNull()?.getUuid().isNullOrBlank()) {
                selectedIndexes[position] = -1
            } else {
                selectedIndexes[position] = 0
            }
        }
    }
}
