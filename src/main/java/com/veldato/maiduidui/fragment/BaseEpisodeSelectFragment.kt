/*
 * Drives a paged, filterable episode list inside a fragment whose subclass supplies the recycler
 * view, top filter bar, state layout and log category. Nothing is built until the fragment is
 * first visible to the user; then a controller is created, the list and auto-load helper are wired
 * to it, and the classification list is requested. Filter changes from the top bar are copied into
 * the controller's selected indexes after a 200 ms post, and subclasses react through the delayed
 * hooks. The helper's page requests set the controller page and search again, and results return
 * through listener callbacks into finishLoadSelectData.
 */
package com.veldato.maiduidui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AutoLoadHelper
import app.util5.DisplayUtils
import app.util5.NumberUtils2
import app.callback.ClassifyListener
import app.callback.OnItemActionListener
import com.veldato.maiduidui.adapter.NewEpisodeSelectAdapter
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.controller.EpisodeSelectController
import com.veldato.maiduidui.http.model.VodClassifySearchItem
import com.veldato.maiduidui.view.EpisodeSelectTopView
import com.veldato.maiduidui.view.StateLayout

/**
 * The abstract getters are called again on each use rather than cached, so each should keep
 * returning the same view; every call site uses a safe call, so a null view only skips that step.
 */
abstract class BaseEpisodeSelectFragment : BaseFragment(), EpisodeSelectTopView.DateChangeListener, ClassifyListener {

    /**
     * Read from the "VOD_TYPE" argument in onCreate, defaulting to 0, and handed to both the
     * controller and the adapter.
     */
    private var vodType = 0
    var autoLoadUtil: AutoLoadHelper<*>? = null
    var episodeSelectController: EpisodeSelectController? = null
    /**
     * Cleared on the first visible event so onLazyLoad builds the controller and views only once.
     */
    private var firstLoad = true
    private var linearLayoutManager: LinearLayoutManager? = null
    private var startTime: Long = 0

    /**
     * Assigned in initView; the result listener set in initData uses it, which is safe because
     * onLazyLoad always runs initView first.
     */
    private lateinit var mNewAdapter: NewEpisodeSelectAdapter

    abstract fun getRecyclerView(): RecyclerView?
    abstract fun getEpisodeSelectView(): EpisodeSelectTopView?
    abstract fun getStateLayout(): StateLayout?
    abstract fun getLogCategory(): String
    abstract fun getLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View?

    private fun onLazyLoad() {
        // The controller must exist before initView, because the helper and the adapter both take
        // its rows list and page size.
        episodeSelectController =
            EpisodeSelectController(this, vodType, getLogCategory())
        initView()
        initData()
    }

    @CallSuper
    open fun finishLoadSelectData(isSuccess: Boolean, page: Int) {
        // checkNetwork stays true after a failure and is cleared by the next success.
        autoLoadUtil?.finishLoading()
        autoLoadUtil?.checkNetwork = !isSuccess
        if (isSuccess) {
            // A successful first page turns load-more back on, undoing an earlier end-of-list.
            if (episodeSelectController?.page == 0) {
                autoLoadUtil?.setCanLoadMore(true)
            }
            // A value below the controller's page size ends paging: with pageSize 18, a value of
            // 12 disables load-more, while 18 leaves it on.
            if (page < (episodeSelectController?.pageSize ?: 0)) {
                autoLoadUtil?.setCanLoadMore(false)
            }
        } else {
            // Only a failure on page 0 shows the error state (state 2); a later page that fails
            // keeps the rows already shown.
            if (episodeSelectController?.page == 0) {
                getStateLayout()?.visibility = View.VISIBLE
                getStateLayout()?.setState(2)
            }
        }
        // The pending reset callback fires on the first finished load, success or failure, and is
        // cleared so it runs only once.
        if (refreshLoadFinishCallback != null) {
            refreshLoadFinishCallback?.invoke()
            refreshLoadFinishCallback = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return getLayout(inflater, group)
    }

    @CallSuper
    open fun initData() {
        episodeSelectController?.requestClassifyList()
        // onIndexSelected counts as success and refreshes the whole adapter; onValueChanged counts
        // as failure with page 0, and its message is ignored.
        episodeSelectController?.setOnEpisodeSelectResultListener(object : OnItemActionListener {
            override fun onIndexSelected(page: Int) {
                mNewAdapter.notifyDataSetChanged()
                finishLoadSelectData(true, page)
            }

            override fun onValueChanged(page: Int?, message: String?) {
                finishLoadSelectData(false, 0)
            }
        })
        episodeSelectController?.setOnEpisodeClassIfyResultListener(this)
    }

    @CallSuper
    open fun initView() {
        startTime = System.currentTimeMillis()
        val manager = LinearLayoutManager(requireContext())
        linearLayoutManager = manager
        // The helper shares the controller's rows list; the page size falls back to 18 when the
        // controller is null.
        val helper = AutoLoadHelper(manager, episodeSelectController?.rows, requireContext())
        autoLoadUtil = helper
        helper.setPageSize(episodeSelectController?.pageSize ?: 18)
        // Each page request stores the page on the controller before searching, so
        // loadSelectedData sees the new page.
        autoLoadUtil?.setListener(object : AutoLoadHelper.PageListener {
            override fun onPageRequested(page: Int, pageSize: Int) {
                episodeSelectController?.page = page
                loadSelectedData()
            }

            override fun canLoadPage(index: Int): Boolean {
                return true
            }
        })
        getRecyclerView()?.layoutManager = linearLayoutManager
        getRecyclerView()?.setHasFixedSize(true)
        getEpisodeSelectView()?.setHorizontalScrollViewVisibility(false)
        getEpisodeSelectView()?.setPadding(
            DisplayUtils.dpToPx(
                requireContext(),
                10f
            ), 0, 0, 0
        )

        mNewAdapter = NewEpisodeSelectAdapter(episodeSelectController?.rows, vodType)
        getRecyclerView()?.adapter = mNewAdapter
        // Each scroll event asks the helper whether the end is near enough to request the next
        // page.
        getRecyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                autoLoadUtil?.checkLoadMore()
            }
        })
        getEpisodeSelectView()?.setDataChangeListener(this)
        mNewAdapter.setLogCallBack(object : NewEpisodeSelectAdapter.EpisodeLogListener {
            // Exposure logging: each row holds up to three items, and a uuid is reported only if
            // it is not yet in pageLog's uuid set, so a row scrolled back into view is not
            // reported again.
            override fun onItemAttached(indexPosition: Int) {
                // 检查索引是否有效
                if (NumberUtils2.isValidIndex(
                        indexPosition,
                        episodeSelectController?.rows
                    )
                ) {
                    val entity = episodeSelectController?.rows?.get(indexPosition)
                    if (entity == null) {
                        return
                    }
                    // Rows of type 0 hold no loggable items and are skipped.
                    if (entity.type == 0) {
                        return
                    }
                    if (entity.first != null) {
                        if (episodeSelectController?.pageLog?.uuids?.contains(entity.first!!.uuid) != true) {
                            episodeSelectController?.pageLog?.uuids?.add(entity.first!!.uuid)
                            episodeSelectController?.pageLog?.reportVodShow(
                                entity.first!!.uuid, entity.first!!.seq
                            )
                        }
                    }
                    if (entity.second != null) {
                        if (episodeSelectController?.pageLog?.uuids?.contains(entity.second!!.uuid) != true) {
                            episodeSelectController?.pageLog?.uuids?.add(entity.second!!.uuid)
                            episodeSelectController?.pageLog?.reportVodShow(
                                entity.second!!.uuid, entity.second!!.seq
                            )
                        }

                    }
                    if (entity.third != null) {
                        // A third item already logged just ends the method; the first two were
                        // handled above.
                        if (episodeSelectController?.pageLog?.uuids?.contains(entity.third!!.uuid) == true) {
                            return
                        }else{
                            episodeSelectController?.pageLog?.uuids?.add(entity.third!!.uuid)
                            episodeSelectController?.pageLog?.reportVodShow(
                                entity.third!!.uuid, entity.third!!.seq
                            )
                        }

                    }
                } else {
                    return
                }
            }

            override fun onItemClicked(item: VodClassifySearchItem?) {
                if (item != null) {
                    episodeSelectController?.pageLog?.reportVodClick(
                        item.uuid, item.seq
                    )
                }
            }
        })
        // Retry hides the error state and asks for the classification list again, not the page
        // search.
        getStateLayout()?.callBack = object : StateLayout.StateCallback() {
            override fun onRetry() {
                getStateLayout()?.visibility = View.GONE
                episodeSelectController?.requestClassifyList()
            }
        }
    }

    open fun loadSelectedData() {
        // Page 0 starts a fresh query: the helper's page record is cleared, page 0 is recorded and
        // load-more is enabled before loading starts.
        if (episodeSelectController?.page == 0) {
            autoLoadUtil?.resetPages()
            autoLoadUtil?.recordPage(episodeSelectController?.page ?: 0)
            autoLoadUtil?.setCanLoadMore(true)
        }
        autoLoadUtil?.startLoading()
        // The search uses the current filter indexes set by dateChange or reSelectDate.
        episodeSelectController?.requestWordSearch(episodeSelectController?.selectedIndexes)
    }

    @CallSuper
    override fun onClassIfyResult() {
        // Binds the received types to the filter bar, then restores its tab selection.
        getEpisodeSelectView()?.bindClassifyTypes(episodeSelectController?.types)
        getEpisodeSelectView()?.restoreTabs()

    }

    @CallSuper
    override fun onClassIfyResultFail(code: Int?, des: String?) {
        Toast.makeText(requireContext(), des.toString(), Toast.LENGTH_SHORT).show()
        // The error state appears only while still on the first page, matching
        // finishLoadSelectData.
        if (episodeSelectController?.page == 0 ) {
            getStateLayout()?.visibility = View.VISIBLE
            getStateLayout()?.setState(2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            vodType = requireArguments().getInt("VOD_TYPE", 0)
        }
    }

    /**
     * Holds the callback from resetClassifyData until finishLoadSelectData runs.
     */
    private var refreshLoadFinishCallback: (() -> Unit)? = null
    override fun onFragmentVisibleToUserChange(visible: Boolean, viewVisible: Boolean) {
        super.onFragmentVisibleToUserChange(visible, viewVisible)
        // Both the fragment and its view must be visible; the first such event builds everything.
        if (visible && viewVisible) {
            if (firstLoad) {
                firstLoad = false
                onLazyLoad()
            }
        }
        if (visible && viewVisible) {
            // Runs a reset that was requested while the fragment was hidden, using the callback
            // stored at that time.
            if (needRestClassifyWhenFragmentVisible) {
                needRestClassifyWhenFragmentVisible = false
                resetClassifyData(refreshLoadFinishCallback)
            }
        }
    }

    /**
     * 当前 fragment 对用户不可见时请求了重置分类数据，待可见后再执行
     */
    private var needRestClassifyWhenFragmentVisible = false

    /**
     * 重置分类数据
     *
     * @param callback 回调
     */
    fun resetClassifyData(callback: (() -> Unit)? = null) {
        // The callback is stored even when the reset is deferred, so the later call to
        // finishLoadSelectData can still run it.
        refreshLoadFinishCallback = callback
        if (!isFragmentVisibleToUser) {
            needRestClassifyWhenFragmentVisible = true
            return
        }
        getRecyclerView()?.scrollToPosition(0)
        // Scrolls to the top and clears the filter bar's selections.
        getEpisodeSelectView()?.resetSelections()
    }

    @CallSuper
    override fun reSelectDate(
        indexes: Map<Int, Int>?,
        currentSelectIndex: Int
    ) {
        if (indexes != null) {
            // After 200 ms the list is scrolled to the top and the selection map is replaced, not
            // merged; null indexes do nothing.
            getRecyclerView()?.postDelayed({
                getRecyclerView()?.scrollToPosition(0)
                episodeSelectController?.selectedIndexes?.clear()
                episodeSelectController?.selectedIndexes?.putAll(indexes)
                reSelectDateDelayed()
            }, 200)
        }
    }

    @CallSuper
    override fun dateChange(indexes: Map<Int, Int>?) {
        if (indexes != null) {
            getRecyclerView()?.postDelayed({
                getRecyclerView()?.scrollToPosition(0)
                episodeSelectController?.selectedIndexes?.clear()
                episodeSelectController?.selectedIndexes?.putAll(indexes)
                dataChangeDelayed()
            }, 200)
        }
    }

    /**
     * Empty hooks a subclass overrides to act once the new filter indexes are in place, usually to
     * start a search.
     */
    open fun dataChangeDelayed() {
    }

    open fun reSelectDateDelayed() {
    }


}
