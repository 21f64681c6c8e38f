/*
 * Shows a horizontal list of VodThemeListItemModel entries and reports item exposures and clicks
 * through an optional ModuleLogReporter. The owner gets an instance from create(), then sets the
 * public properties and calls setData before the view is created, because onViewCreated builds the
 * adapter from vodItemModelList at that point. onCreateView inflates the binding. onViewCreated
 * wires the layout manager, adapter, click listener and exposure helper, and onDestroyView drops
 * the binding. The lifecycle and visibility overrides call super and then forward to
 * FragmentTrackHelper.
 */
package com.veldato.maiduidui.view.collectionVod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ListUtils
import app.module.log.ModuleLogReporter
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.databinding.FragmentFentaRaListBinding
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.wp.exposure.RecyclerViewExposureHelper
import exposure.ExposureCallback
import app.skin3.SkinProvider

class CollectionVodListFragment : Fragment(){
    var fragmentModuleLog: ModuleLogReporter? = null

    private lateinit var adapter: CollectionVodListItemAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var _binding: FragmentFentaRaListBinding? = null
    private lateinit var rveHelper: RecyclerViewExposureHelper<VodThemeListItemModel>

    var vodItemModelList: List<VodThemeListItemModel> = emptyList()

    public var mSkinProvider: SkinProvider? = null

    var tabRankid: String = ""

    var moduleDataWrapper: ModuleDataWrapper? = null

    /**
     * Sent unchanged as the first argument of each click report; it is not used for indexing in
     * this class.
     */
    var tabPosition: Int = 1

    /**
     * Read by the exposure callback, but nothing in this class sets it, so exposures are dropped
     * until the owner sets it to true.
     */
    var isFragmentVisible: Boolean = false

    fun clear() {
        mSkinProvider = null
        // The adapter is reset only while a view exists and there is data; otherwise this method
        // only drops the skin provider.
        if (!vodItemModelList.isEmpty() && _binding != null) {
            vodItemModelList = emptyList()
            adapter.vodItemModelLists = vodItemModelList
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Replaces only this field. The adapter keeps the list it already has.
     */
    fun setData(list: List<VodThemeListItemModel>) {
        vodItemModelList = list
    }

    fun setSkinProvider(skinProvider: SkinProvider) {
        this.mSkinProvider = skinProvider
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFentaRaListBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    private fun processRecycleExposure() {
        val rv = binding.rvFentaRaListView

        //监听列表项的曝光并上报
        val listener = object : ExposureCallback<VodThemeListItemModel?> {
            override fun onExposure(vodModelItem: VodThemeListItemModel?, position: Int, exposure: Boolean) {
                // Rejects positions outside this fragment's own list, which can differ from the
                // adapter's list once setData has replaced the field.
                if (!ListUtils.isValidIndex(position, vodItemModelList)) return
                if (exposure) {
                    if (isFragmentVisible) {
                        val extraReportParams = LogFormatter.newLogJsonBuilder()
                        if (fragmentModuleLog != null) {
                            // Positions are reported 1-based, so position 0 is sent as 1. The item
                            // comes from vodItemModelList rather than from the callback argument.
                            fragmentModuleLog!!.exposeRankListItem(
                                position + 1,
                                moduleDataWrapper,
                                vodItemModelList[position],
                                tabRankid,
                                extraReportParams
                            )
                        }
                    }
                }
            }
        }

        // Bound to viewLifecycleOwner, so each call to onViewCreated builds a new helper for that
        // view.
        rveHelper = RecyclerViewExposureHelper(rv, 0, viewLifecycleOwner, null, listener)
    }
    override fun onDestroy() {
        super.onDestroy()
        clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is nulled before clear() runs, so clear() here skips the adapter reset and
        // only drops the skin provider.
        _binding = null
        clear()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)

        // The adapter gets whatever mSkinProvider and vodItemModelList hold now, so both must be
        // set before the view is created.
        adapter = CollectionVodListItemAdapter(vodItemModelList, mSkinProvider)
        adapter.onItemClick = object : CollectionVodListItemAdapter.OnItemClickListener {
            override fun onItemClick(vodModelItem: VodThemeListItemModel, position: Int) {
                // For position 2 the detail seq is "3", and the same 1-based number is passed to
                // both reports below.
                val extraReportParams = LogFormatter.newLogJsonBuilder().putValue("rank_list_tab_id", tabRankid)
                    .putValue("rank_list_detail_seq", (position + 1).toString())
                    .toString()

                fragmentModuleLog?.clickRankListItem(
                    tabPosition,
                    moduleDataWrapper, vodModelItem, tabRankid, position + 1,
                    extraReportParams
                )


                fragmentModuleLog?.reportThemeClick(moduleDataWrapper, tabRankid, (position + 1).toString())
            }
        }


        val recycleView = binding.rvFentaRaListView
        recycleView.setHasFixedSize(true)
        recycleView.setLayoutManager(linearLayoutManager)
        recycleView.setAdapter(adapter)

        processRecycleExposure()

        // Rebinds every item half a second after setup, using the list the adapter holds.
        recycleView.postDelayed(
            { adapter.notifyDataSetChanged() },
            500
        )

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private val binding: FragmentFentaRaListBinding
        get() {
            // Throws if read before onCreateView or after onDestroyView, when _binding is null.
            val binding = this._binding!!
            return binding
        }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }


    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }


    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    companion object {
        /**
         * Takes no arguments; the owner configures the instance afterwards through the public
         * properties and setters.
         */
        fun create(): CollectionVodListFragment {
            val collectionVodTopListFragment = CollectionVodListFragment()
            return collectionVodTopListFragment
        }
    }
}
