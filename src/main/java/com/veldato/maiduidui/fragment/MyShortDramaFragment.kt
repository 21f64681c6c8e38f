/*
 * Shows a paged list of MyVodTicketModel items from MyVodTicketViewModel in a pull-to-refresh
 * RecyclerView. onCreateView builds the views and subscribes the observer, and onViewCreated then
 * asks for the first page. Each request goes through getVideoModelList, and each result comes back
 * through one LiveData observer. That observer updates the shared videoModelList, startRow,
 * hasMoreData and isLoadingData. Pulling down reloads from row 0, and scrolling near the end
 * fetches the next page from startRow.
 */
package com.veldato.maiduidui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.Resource
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.MyVodSingleAdapter
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.http.model.MyVodTicketModel
import com.veldato.maiduidui.http.params.MyVodTicketParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.view.StateLayout
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView
import com.veldato.maiduidui.viewmodel.MyVodTicketViewModel

/*我的页-子页面*/
class MyShortDramaFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): MyShortDramaFragment {
            return MyShortDramaFragment()
        }
    }

    /**
     * This is the page size sent as rows, and a reply with fewer items than this counts as the
     * last page.
     */
    private val rowsLimit = 20
    private var hasMoreData: Boolean = true
    /**
     * This is the offset for the next request: after each success it equals the number of loaded
     * items, and a pull-down resets it to 0.
     */
    private var startRow = 0
    private var isDataInited: Boolean = false
    /**
     * Blocks scroll paging while true; it is set only when a LOADING resource is observed and
     * cleared by any other status.
     */
    private var isLoadingData: Boolean = false
    private var pullToRefreshRecyclerView: PullToRefreshRecyclerView? = null
    private var myVodSingleAdapter: MyVodSingleAdapter? = null
    private var stateLayout: StateLayout? = null
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    private val videoModelList: MutableList<MyVodTicketModel> = ArrayList()

    private val myVodViewModel by lazy {
        ViewModelProviders.of(this).get(MyVodTicketViewModel::class.java)
    }

    private val getMyVodTicketListObserver = object : Observer<Resource<List<MyVodTicketModel>>> {
        override fun onChanged(resource: Resource<List<MyVodTicketModel>>?) {
            val status = resource?.status
            if (status == Status.SUCCESS) {
                val dataList = resource.data ?: return
                // For example, a full page of 20 keeps paging on, while a reply of 12 turns it
                // off.
                hasMoreData = dataList.size >= rowsLimit

                // This uses startRow at reply time: after a pull-down it is 0, so old rows are
                // dropped, and after a full first page it is 20, so the reply is appended. For
                // example, 20 loaded plus 12 more gives 32 items and startRow 32.
                if (startRow < rowsLimit) {
                    videoModelList.clear()
                }
                videoModelList.addAll(dataList)
                startRow = videoModelList.size
                myVodSingleAdapter?.notifyDataSetChanged()

                // An empty list selects state 4, which uses the empty icon and text set in
                // initView; any loaded rows select state 0.
                if (startRow == 0) {
                    stateLayout?.setState(4)
                } else {
                    stateLayout?.setState(0)
                }
            } else if (resource?.status == Status.ERROR) {
                // On error the rows already shown are left unchanged.
                stateLayout?.setState(0);
                toastShort(activity, resource?.message);
            }

            // Any status other than loading, success or error alike, ends the refresh spinner and
            // allows scroll paging again.
            if (status == Status.LOADING) {
                isLoadingData = true
            } else {
                isLoadingData = false
                pullToRefreshRecyclerView?.onRefreshComplete()
            }
        }
    }

    /**
     * 获取视频数据
     * @param isStartRowAdd 是否在新的起始位置开始请求
     */
    private fun getVideoModelList(isStartRowAdd: Boolean) {
        // Skips the request once the view is gone, because results are observed on the view
        // lifecycle.
        if (view == null) return
        // False means a fresh load from the first row, and true continues from the current
        // startRow.
        if (!isStartRowAdd) {
            startRow = 0
        }
        val param = MyVodTicketParam()
        param.startRow = startRow
        param.rows = rowsLimit
        param.ticketType = 2
        myVodViewModel.getMyVodTicketList(param)
    }

    private fun initView(rootView: View) {
        stateLayout = rootView.findViewById(R.id.state_layout)
        stateLayout?.run {
            setEmptyIconRes(R.drawable.icon_state_no_data_new_12)
            setEmptyText("你还没购买过相关内容哦")
        }
        pullToRefreshRecyclerView = rootView.findViewById(R.id.recycler_view)
        pullToRefreshRecyclerView?.run {
            // Only pull-down is enabled, so the scroll listener below handles loading further
            // pages.
            mode = PullToRefreshBase.Mode.PULL_FROM_START
            setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener2<RecyclerView> {
                override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
                    getVideoModelList(false)
                }

                override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {

                }
            })
        }

        val refreshableView = pullToRefreshRecyclerView?.getRefreshableView()
        val linearLayoutManager = LinearLayoutManager(context)
        refreshableView?.layoutManager = linearLayoutManager
        myVodSingleAdapter = MyVodSingleAdapter(context, videoModelList)
        refreshableView?.adapter = myVodSingleAdapter
        refreshableView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!hasMoreData) {
                    return
                }
                val totalItemCount = videoModelList.size
                val lastVisibleItemPosition: Int = linearLayoutManager.findLastVisibleItemPosition()
                // Fetches ahead once one of the last five rows is visible: with 20 items, showing
                // position 15 requests the page that starts at row 20.
                if (!isLoadingData && lastVisibleItemPosition >= totalItemCount - 5) {
                    getVideoModelList(true)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Bound to viewLifecycleOwner, so observing stops with the view and starts again each time
        // the view is rebuilt.
        myVodViewModel.myVodTicketListResults.observe(this.viewLifecycleOwner, getMyVodTicketListObserver)
    }

    fun initData() {
        // If the fragment is not visible at onViewCreated, no request is made and isDataInited
        // stays false, so a later call can still start the load.
        if (isFragmentVisible() && !isDataInited && view != null) {
            isDataInited = true
            getVideoModelList(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_my_short_drama, container, false)
        initView(root)
        return root
    }

    /**
     * This runs after onCreateView, so the observer is subscribed before the first request goes
     * out.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }
}
