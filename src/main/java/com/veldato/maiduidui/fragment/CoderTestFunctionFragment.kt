/*
 * Developer test screen whose buttons exercise follow-up item styling, the claim-reward UI case
 * and browse-mission routes. initView styles three FollowUpItemView samples and wires the buttons.
 * The two browse buttons share startBrowseMissionTest and differ only in the route prefix. The
 * typed uuid is appended to that prefix, and the route is opened with a fixed mission id and
 * action info.
 */
package com.veldato.maiduidui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.http.model.TaskExtAppActionInfo
import com.veldato.maiduidui.pages.follow_up_detail.FollowUpClaimRewardUiCase
import com.veldato.maiduidui.view.FollowUpItemView
import app.common.BrowseMissionHelper
import app.common.toast.ToastUtils

/**
 * 开发者测试 fragment
 */
class CoderTestFunctionFragment : BaseFragment() {

    companion object {
        private val TAG = CoderTestFunctionFragment::class.java.simpleName
        fun create(): CoderTestFunctionFragment {
            return CoderTestFunctionFragment()
        }
    }

    private fun startBrowseMissionTest(routeTemplate: String) {
        val targetUuid = view?.findViewById<EditText>(R.id.etBrowseMissionTarget)
            ?.text?.toString()?.trim().orEmpty()
        if (targetUuid.isEmpty()) {
            ToastUtils.showShort(MddApplication.getApp(), "请先输入目标 uuid")
            return
        }
        // Action code browse_page_duration with show value "15" goes to BrowseMissionHelper along
        // with the fixed mission id.
        val actionInfo = TaskExtAppActionInfo().apply {
            setActionCode("browse_page_duration")
            setShowVal("15")
        }
        val missionId = 999999001L
        val route = routeTemplate + targetUuid
        val withMission = BrowseMissionHelper.openBrowseRoute(
            requireContext(),
            route,
            missionId,
            actionInfo
        )
        // The toast shows whatever openBrowseRoute returned.
        ToastUtils.showShort(MddApplication.getApp(), "routeWithBrowseMission: withMission=" + withMission)
    }

    /**
     * Created on the first btnTest click and kept afterwards, so later clicks reuse the same
     * instance.
     */
    var uiCase: FollowUpClaimRewardUiCase? = null

    fun initView(root: View) {
        // Each sample shows one state: checked icon with unfinished background, gift icon with
        // claim-reward background, and text "99" with finished background.
        val itemView1 = root.findViewById<FollowUpItemView>(R.id.vFollowUpItemView1)
        itemView1?.let {
            it.setIconContent(R.drawable.ic_checked_blue)
            it.setUnfinishedBg()
        }

        val itemView2 = root.findViewById<FollowUpItemView>(R.id.vFollowUpItemView2)
        itemView2?.let {
            it.setIconContent(R.drawable.icon_live_gift_box)
            it.setClaimRewardBg()
        }
        val itemView3 = root.findViewById<FollowUpItemView>(R.id.vFollowUpItemView3)
        itemView3?.let {
            it.setTextContent("99")
            it.setFinishedBg()
        }

        val btnTest = root.findViewById<Button>(R.id.btnTest)
        btnTest?.setOnClickListener {
            if (uiCase == null) {
                // This cast is not safe-called, so the host activity must be a BaseActivity or a
                // ClassCastException is thrown.
                uiCase = FollowUpClaimRewardUiCase((activity as BaseActivity), this@CoderTestFunctionFragment, childFragmentManager,

                    handleRemindSwitchCallback = { _, btnSwitchState ->
                        val activity: BaseActivity? = activity as? BaseActivity
                        activity?.postUiTask({
                            // Runs after the 2000 delay given to postUiTask and applies the
                            // opposite of the reported switch state through the same uiCase.
                            // Nothing is posted when the activity is null or not a BaseActivity.
                            uiCase?.applyRemindSwitch(!btnSwitchState)
                        }, 2000)
                    },
                    handleClaimRewardSuccess = {
                    }
                )
            }

        }

        root.findViewById<Button>(R.id.btnTestBrowseMissionMda)
            ?.setOnClickListener {
                startBrowseMissionTest("mdd://com.veldato.maiduidui/mda?serviceUuid=")
            }

        root.findViewById<Button>(R.id.btnTestBrowseMissionTopic)
            ?.setOnClickListener {
                startBrowseMissionTest("mdd://com.veldato.maiduidui/topic?uuid=")
            }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_coder_test_function_list, null)
        return view
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
    }


}
