/*
 * Shows a bottom dialog listing the episodes of one video picked from search results, and opens
 * playback when an episode is tapped. onCreate reads the VideoContentModel from the arguments.
 * onViewCreated registers the LiveData observer in initViewModel, then asks VideoPlayViewModel for
 * the episode list. When the result arrives, the observer picks a vertical list if every episode
 * has a cover and a title, and a 3- or 6-column grid otherwise. An empty result or an error closes
 * the dialog. Window animations are cleared in onStop and restored 500 ms after onResume through a
 * main-thread handler.
 */
package com.veldato.maiduidui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.adapter.SearchVideoEpisodesAdapter
import com.veldato.maiduidui.adapter.SearchVideoEpisodesVerticalAdapter
import com.veldato.maiduidui.http.params.GetVodEpisodeListParam
import com.veldato.maiduidui.lib.ui.databinding.DialogListVodBinding
import com.veldato.maiduidui.lib.ui.dialog.base.MddBaseDialogFragment
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.LogManager
import com.veldato.maiduidui.log.model.dot.LogValueJsonData
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData
import com.veldato.maiduidui.view.SpaceItemDecoration
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel
import contentlist.SearchReportHelper
import app.util5.DisplayUtils
import app.analytics.ActionCodes
import app.LogCategories

class SearchListVodCustomDialog : MddBaseDialogFragment() {

    /**
     * Built only on the vertical-list path, when every episode has both a cover image and a title.
     */
    private var mArtsAdapter: SearchVideoEpisodesVerticalAdapter? = null


    private var mBinding: DialogListVodBinding? = null
    private var info: VideoContentModel? = null
    private var mVodAdapter: SearchVideoEpisodesAdapter? = null
    /**
     * Stays null unless the model's uuid is non-blank; it is passed to VideoPlayActivity and to
     * the report data.
     */
    private var vodUUid: String? = null

    // 每行多少个
    var countLimit = 0

    private var spaceItemDecoration: SpaceItemDecoration? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private val viewModel: VideoPlayViewModel by viewModels()

    /**
     * These three keep -1 when no model or uuid is present, and those -1 values still reach the
     * click reports.
     */
    private var mSeq = -1
    private var mModuleId = -1
    private var mModuleItemPosition = -1


    override fun contentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is cleared in onDestroyView, so every later access goes through safe calls.
        mBinding = DialogListVodBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    /*
     * 是否所有剧集都有封面图和标题
     */
    private fun hasCoverImage(dmEpisodes: List<VideoEpisode>): Boolean {
        for (episode in dmEpisodes) {
            if (episode.coverImage.isNullOrBlank()) {
                return false
            }
            if (episode.numTitle.isNullOrBlank()) {
                return false
            }
        }
        return true
    }


    fun initViewModel() {
        // Built once when the observer is registered, so every click in both layouts calls putInt
        // on this same object.
        val params = SearchReportHelper.getInstance().buildSearchParams(info)

        // Bound to the view lifecycle, so results stop arriving after onDestroyView.
        viewModel.vodEpisodeResults.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    //结果成功
                    val episodes = result.data
                    // A null or empty list closes the dialog instead of showing an empty grid.
                    if (episodes == null || episodes.isEmpty()) {
                        hideDialog()
                        return@observe
                    }

                    // 上报统计分析
                    val dotFrom = LogVodShowClickLabelData.createDef(
                        context,
                        vodUUid,
                        if (info != null) info!!.vodType else -1
                    )
                    val dotValue = LogFormatter.createLogValue(
                        context
                    ).setTabId(SearchReportHelper.getInstance().tabId)
                        .setSeq(mSeq)
                        .setModuleId(mModuleId.toString())
                        .setModuleSeq(mModuleItemPosition)
                        .setStyle(ActionCodes.CODE_STATUS_20)


                    // Vertical path: one row per episode.
                    if (hasCoverImage(episodes)) {
                        layoutManager = LinearLayoutManager(requireContext())

                        mArtsAdapter = SearchVideoEpisodesVerticalAdapter(episodes)

                        mArtsAdapter?.setOnEpisodeItemClickListener(
                            object :
                                SearchVideoEpisodesVerticalAdapter.OnEpisodeItemClickListener {
                                override fun onEpisodeItemClick(
                                    episode: VideoEpisode?,
                                    seq: Int,
                                    moduleId: Int
                                ) {
                                    LogManager.getParentLogCommonBean(context)
                                        ?.setParentCategory(LogCategories.SEARCH_EPISODE_LIST)
                                        ?.setParentSeq(mSeq)
                                        ?.setParentModuleId(mModuleId.toString())
                                        ?.begin()

                                    // Starts playback at the tapped episode's num, passing 0 as
                                    // the last argument.
                                    VideoPlayActivity.startIntent(
                                        requireContext(),
                                        vodUUid,
                                        episode!!.num,
                                        0
                                    )

                                    val extMap =
                                        params.putInt("vod_vip", episode.isVipSaction).toString()

                                    SearchReportHelper.getInstance()
                                        .reportVodClickWithKeyword(dotFrom, dotValue, extMap)
                                    SearchReportHelper.getInstance()
                                        .reportClickWithKeyword(dotFrom, dotValue, extMap)
                                }
                            })


                        mBinding?.rv?.layoutManager = layoutManager

                        mBinding?.rv?.adapter = mArtsAdapter


                        // Returns early, so the grid branch's column count, item spacing and 14dp
                        // padding are never applied to the vertical list.
                        return@observe
                    }

                    mVodAdapter = SearchVideoEpisodesAdapter(activity, episodes)
                    //网格布局
                    if (VideoEpisode.isLongStyle(episodes)) {
                        countLimit = 3
                        spaceItemDecoration = SpaceItemDecoration(
                            DisplayUtils.dpToPxCompat(requireContext(), 10f),
                            countLimit
                        )
                    } else {
                        countLimit = 6
                        spaceItemDecoration = SpaceItemDecoration(
                            DisplayUtils.dpToPxCompat(requireContext(), 10f),
                            countLimit
                        )
                    }
                    // The span count equals countLimit, so the grid and the spacing decoration
                    // always agree on columns.
                    layoutManager = GridLayoutManager(requireContext(), countLimit)

                    // Receives the total number of episodes, not the per-row count held in
                    // countLimit.
                    mVodAdapter?.setCountLimit(episodes.size)
                    mVodAdapter?.setOnEpisodeItemClickListener { episode, seq, moduleId ->
                        LogManager.getParentLogCommonBean(context)
                            ?.setParentCategory(LogCategories.SEARCH_EPISODE_LIST)
                            ?.setParentSeq(mSeq)
                            ?.setParentModuleId(mModuleId.toString())
                            ?.begin()

                        VideoPlayActivity.startIntent(requireContext(), vodUUid, episode!!.num, 0)


                        // Same click handling as the vertical adapter: parent log bean, playback,
                        // then the two keyword reports.
                        val extMap = params.putInt("vod_vip", episode.isVipSaction).toString()
                        SearchReportHelper.getInstance()
                            .reportVodClickWithKeyword(dotFrom, dotValue, extMap)
                        SearchReportHelper.getInstance()
                            .reportClickWithKeyword(dotFrom, dotValue, extMap)

                    }

                    mBinding?.rv?.layoutManager = layoutManager

                    mBinding?.rv?.adapter = mVodAdapter
                    // Adds the decoration to the RecyclerView each time a successful result is
                    // processed.
                    spaceItemDecoration?.apply {
                        mBinding?.rv?.addItemDecoration(this)
                    }

                    // Adds 14dp of padding on the left, right and bottom, and none on top.
                    mBinding?.rv?.setPadding(
                        DisplayUtils.dpToPx(context, 14f),
                        0,
                        DisplayUtils.dpToPx(context, 14f),
                        DisplayUtils.dpToPx(context, 14f)
                    )
                }

                // Errors close the dialog. Any other status, such as loading, falls through to the
                // empty branch and leaves the view unchanged.
                Status.ERROR -> {
                    hideDialog()
                }

                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before super.onCreate. The safe calls make this a no-op when no dialog or window
        // exists yet.
        dialog?.window?.setStatusBarColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.def_page_bg
            )
        )
        super.onCreate(savedInstanceState)

        //获取参数
        val arguments = this.arguments
        // The safe cast leaves info null when the "EXTRA_ORDER" argument is missing or of another
        // type.
        info = arguments?.getSerializable("EXTRA_ORDER") as? VideoContentModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null

        // Drops a pending animation restore so it cannot touch the window after the view is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // onStop cleared the animations. The dialog therefore comes back from the background
        // without the bottom-sheet animation and gets it back 500 ms later.
        mHandler.postDelayed({
            dialog?.window?.setWindowAnimations(R.style.SearchList_BottomDialog)
        }, 500)
    }


    /**
     * Created with the instance, so it exists before any lifecycle callback that uses it.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is registered before the request is issued below.
        initViewModel()

        // No request is made without a non-blank uuid, so the dialog then shows no episodes.
        if (info != null && !info!!.uuid.isNullOrBlank()) {
            vodUUid = info!!.uuid

            mSeq = info!!.seq
            mModuleId = info!!.moduleId
            mModuleItemPosition = info!!.moduleItemPosition

            val param = GetVodEpisodeListParam()

            param.setVodUuid(info!!.uuid)
            param.hasIntroduction = 0
            viewModel.getVodEpisodeList(param)

        }


        mBinding?.ivBack?.setOnClickListener {
            hideDialog()
        }
        // Applies the bottom-sheet animation when the view is first created.
        dialog?.window?.setWindowAnimations(R.style.SearchList_BottomDialog)

    }

    override fun onStop() {
        super.onStop()
        // Zero clears the window animations until onResume restores them.
        dialog?.window?.setWindowAnimations(0)
    }


}
