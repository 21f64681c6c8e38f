/*
 * Shows one ranking tab as a RecyclerView of VodItemModel entries and reports clicks and item
 * exposures to a ModuleLogReporter. The host fills data, skin and log fields through the public
 * setters and properties. It then attaches the fragment, and onViewCreated either builds a new
 * layout manager and adapter or reuses the existing ones and only refreshes. The stored
 * "TOP_VOD_ABTEST" value picks between a horizontal banner adapter and a vertical adapter capped
 * at three items. Each bind or refresh replaces the exposure helper so that show events track the
 * current adapter.
 */
package com.veldato.maiduidui.view.fentaRa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldato.maiduidui.databinding.FragmentFentaRaListBinding
import com.veldato.maiduidui.libs.repository.model.VodItemModel
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.wp.exposure.RecyclerViewExposureHelper
import exposure.ExposureCallback
import app.module.log.ModuleLogReporter
import app.skin3.SkinProvider
import app.util5.NumberUtils2
import app.util5.LegacySpUtil

/**
 * 榜单列表
 */
class FentaRaListFragment : Fragment() {

    /**
     * Kept after onDestroyView, so a recreated view reuses the same binding and RecyclerView,
     * which lets initView keep its adapter.
     */
    private var _binding : FragmentFentaRaListBinding? = null

    // 滑动相关
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Holds a FentaRaListItemBAdapter when lastFentaRaAbtest is "1", otherwise a
     * FentaRaListItemAdapter. Every cast below depends on this pairing.
     */
    private lateinit var adapter: Any

    // 数据相关
    private val vodItemModelList: MutableList<VodItemModel> = mutableListOf()
    /**
     * Read only when the vertical adapter is created, so later changes need a fresh initView to
     * take effect.
     */
    private var mSkinUuid: Int = 1
    /**
     * Sent with every click and show event as "rank_list_tab_id".
     */
    var tabRankUuid: String = "0"
    var tabPosition: String = "1"
    private var logExtendData = LogFormatter.newLogJsonBuilder()

    private val binding get() = _binding!!
    var fragmentModuleLog: ModuleLogReporter? = null
    var moduleDataWrapper: ModuleDataWrapper? = null
    var isFragmentVisible: Boolean = false
    var mSkinProvider: SkinProvider? = null
    var recyclerViewExposureHelper: RecyclerViewExposureHelper<VodItemModel>? = null
    /**
     * Like mSkinUuid, passed only to a newly built vertical adapter.
     */
    var isShowHot: Boolean = false
    // 上次展示的榜单，如果脏了 需要更新
    private var lastFentaRaAbtest: String = "-1"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (_binding  == null)
            _binding = FragmentFentaRaListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initView()) {
            // 复用已有适配器时只刷新数据
            refreshData()
        }
    }

    private fun initView(): Boolean {
        // Falls back to "1", the banner layout, when the key has no stored value.
        val fentaRaTestModelVersion = LegacySpUtil.getStringOrDefault("TOP_VOD_ABTEST", "1")
        // 布局管理器已存在且榜单实验组未变化时，无需生成新的适配器
        if(linearLayoutManager!=null&&fentaRaTestModelVersion == lastFentaRaAbtest) {
            return true
        }

        linearLayoutManager = LinearLayoutManager(context)

        lastFentaRaAbtest = fentaRaTestModelVersion!!
        // Value "1" selects the horizontal banner adapter with the full list; any other value
        // selects the vertical adapter.
        if (fentaRaTestModelVersion == "1") {
            // 处理 banner 位样式
            linearLayoutManager?.orientation = LinearLayoutManager.HORIZONTAL
            adapter = FentaRaListItemBAdapter(vodItemModelList, mSkinProvider)
            (adapter as FentaRaListItemBAdapter).onItemClick = object : FentaRaListItemBAdapter.OnItemClickListener {
                override fun onItemClick(vodModelItem: VodItemModel, position: Int) {
                    // A click first reports the tab click, then the item click with a 1-based
                    // sequence, so position 0 is logged as 1.
                    fragmentModuleLog?.reportRankTabClick(moduleDataWrapper, tabRankUuid, tabPosition)
                    val logJsonStr = LogFormatter.newLogJsonBuilder()
                        .putText("rank_list_tab_id", tabRankUuid)
                        .putInt("rank_list_detail_seq", position + 1)
                    fragmentModuleLog?.logVodClick(position + 1, moduleDataWrapper, vodModelItem, logJsonStr)
                }
            }
            binding.rvFentaRaListView.layoutManager = linearLayoutManager
            binding.rvFentaRaListView.adapter = adapter as FentaRaListItemBAdapter
            // Called after the adapter is attached so the new helper observes the RecyclerView in
            // its current state.
            processRecycleExposure()
            (adapter as FentaRaListItemBAdapter).notifyDataSetChanged()
        } else {
            // 处理没有banner 垂直样式
            if (vodItemModelList.size > 3) {
                val subList : List<VodItemModel>  = vodItemModelList.take(3)
                vodItemModelList.clear()
                vodItemModelList.addAll(subList)
            }
            adapter = FentaRaListItemAdapter(vodItemModelList, mSkinProvider, mSkinUuid, isShowHot, activity)
            (adapter as FentaRaListItemAdapter).onItemClick = object : FentaRaListItemAdapter.OnItemClickListener {
                override fun onItemClicked(vodModelItem: VodItemModel, position: Int) {
                    fragmentModuleLog?.reportRankTabClick(moduleDataWrapper, tabRankUuid, tabPosition)
                    val logJsonStr = LogFormatter.newLogJsonBuilder()
                        .putText("rank_list_tab_id", tabRankUuid)
                        .putInt("rank_list_detail_seq", position + 1)
                    fragmentModuleLog?.logVodClick(position + 1, moduleDataWrapper, vodModelItem, logJsonStr)
                }
            }
            binding.rvFentaRaListView.layoutManager = linearLayoutManager
            binding.rvFentaRaListView.adapter = adapter as FentaRaListItemAdapter
            processRecycleExposure()
            (adapter as FentaRaListItemAdapter).notifyDataSetChanged()
        }

        // False tells onViewCreated that a fresh adapter was just bound and filled, so refreshData
        // is skipped.
        return false
    }

    private fun processRecycleExposure(){
        //recycleview主动调用上个helper的释放方法 ，new 新的helper需要先把旧的置null
        recyclerViewExposureHelper?.r(true)
        recyclerViewExposureHelper = null
        // The callback reads vodItemModelList by position rather than using exposureModel, so
        // positions must match the list as currently trimmed.
        recyclerViewExposureHelper = RecyclerViewExposureHelper<VodItemModel>(binding.rvFentaRaListView,0,this, null, object:
            ExposureCallback<VodItemModel> {
            override fun onExposure(exposureModel: VodItemModel?, position : Int, isExposure : Boolean) {
                // Ignores callbacks whose position falls outside the current list, for example
                // after the list was trimmed or replaced.
                if (!NumberUtils2.isValidIndex(position, vodItemModelList))
                    return

                // Show events are sent only when the item is exposed and the host has marked this
                // fragment visible.
                if (isExposure &&isFragmentVisible) {
                    // Rebuilt on each exposure, so the field holds only the extras of the latest
                    // show event.
                    logExtendData = LogFormatter.newLogJsonBuilder()
                        .putText("rank_list_tab_id", tabRankUuid)
                        .putInt("rank_list_detail_seq", position + 1)
                    fragmentModuleLog?.logVodShow(position + 1, moduleDataWrapper, vodItemModelList[position], tabRankUuid,logExtendData)
                }
            }
        })
    }

    private fun refreshData() {
        // This relies on initView having already set lastFentaRaAbtest and the matching adapter.
        // Calling it before initView would fail on the uninitialized adapter.
        if (lastFentaRaAbtest == "1") {
            // banner 位
            processRecycleExposure()
            (adapter as FentaRaListItemBAdapter).notifyDataSetChanged()
        } else {
            // 普通位
            if (vodItemModelList.size > 3) {
                val subList : List<VodItemModel> = vodItemModelList.take(3)
                vodItemModelList.clear()
                vodItemModelList.addAll(subList)
            }
            processRecycleExposure()
            (adapter as FentaRaListItemAdapter).notifyDataSetChanged()
        }
    }

    /**
     * Drops the logger and skin provider so no later click or exposure callback reports through
     * them.
     */
    fun clear() {
        fragmentModuleLog = null
        mSkinProvider = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setSkinProvider(iSkinProvider : SkinProvider) {
        mSkinProvider = iSkinProvider
    }

    fun setSkinUuid(mSkinUuid: Int) {
        this.mSkinUuid = mSkinUuid
    }

    /**
     * Replaces the list in place, which the adapters also hold, but does not notify them; the
     * change shows on the next initView or refreshData.
     */
    fun setData(data: List<VodItemModel>) {
        vodItemModelList.clear()
        this.vodItemModelList.addAll(data)
    }

    companion object {
        fun newInstance(): FentaRaListFragment = FentaRaListFragment()
    }
}
