/*
 * Renders a follow-up module card: a theme cover, a title shown as text or as a remotely loaded
 * image, a row of ladder missions, a description and a bottom status button, with an optional SVGA
 * guide overlay. bindData stores the wrapper and model, fills the views, then calls
 * handleBottomContent, which derives currentMissionStatus and the pending-claim fields from the
 * ladder list. Clicks go to a FollowUpModuleListener set by the host, and the bottom button acts
 * on the state handleBottomContent left behind, so bindData must run first. onClaimRewardSuccess
 * edits the model in place and reruns the same row and bottom-state steps. Whether the guide shows
 * is a boolean kept through SpHelper.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.login.LoginRouter
import app.skin2.ThemeChangeListener
import app.skin3.SkinAware
import app.util2.SpHelper
import app.util5.SvgaImageCache
import animation.AnimStateListener
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.model.bean.FollowUpMissionBean
import com.veldato.maiduidui.util.UserSession

class FollowUpModuleView : ConstraintLayout, ThemeChangeListener, SkinAware, AnimStateListener {

    /**
     * Each view is looked up once, on first access; they exist only after initView has inflated
     * the merge layout, and the !! throws if an id is absent from it.
     */
    private val ivThemeCover : ImageView by lazy { findViewById(R.id.ivThemeCover)!! }
    private val ivTitle : ImageView by lazy { findViewById(R.id.ivTitle)!! }
    private val tvTitle : TextView by lazy { findViewById(R.id.tvTitle)!! }
    private val vItemRowView : FollowUpItemRowView by lazy { findViewById(R.id.vItemRowView)!! }
    private val ivBottomContent : ImageView by lazy { findViewById(R.id.ivBottomContent)!! }
    private val tvDesc : TextView by lazy { findViewById(R.id.tvDesc)!! }
    private val vGoToFollowUpDetail : View by lazy { findViewById(R.id.vGoToFollowUpDetail)!! }
    private val stubGuide : ViewStub by lazy { findViewById(R.id.stubGuide)!! }

    /**
     * Stays null until the guide stub is inflated, which only initView does, so if the guide was
     * already dismissed when this view was built every later guide call does nothing.
     */
    private var sivGuide : SVGAImageView? = null

    //跟进模块数据
    private var data : FollowUpModuleModel ? = null

    //跟进模块ViewWrapper
    private var wrapper : ModuleDataWrapper ? = null

    //点击事件
    private var listener : FollowUpModuleListener ? = null

    //关联项目进度底部内容的状态值
    private var currentMissionStatus = 0

    //待领奖任务的uuid，缺省值为-1
    private var waitingToClaimStatusMissionUuid = -1L

    //待领奖任务的阶梯uuid，缺省值为-1
    private var waitingToClaimStatusMissionLadderUuid = -1L

    //当前待领奖任务类型，缺省值为-1
    private var waitingToClaimStatusMissionType = -1

    //待领奖阶梯任务uuid列表
    private val allWaitingToClaimLadderUuidList = mutableListOf<Long>()

    /**
     * Awards of the last ladder in status 2, copied by handleBottomContent and handed to
     * onClaimMission.
     */
    private val waitingToClaimStatusMissionAwardList = mutableListOf<FollowUpModuleModel.LadderMissionAwardModel>()

    // svgaGuide的地址
    private val svgaGuideRes = "follow_up_module_guide.svga"

    /**
     * All three constructors end in initView, so inflating and click wiring happen however the
     * view is created.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initView()
    }

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        initView()
    }

    /**
     * Shared by the bottom image and the guide overlay; a logged-out user gets the login dialog
     * instead. Status 0 opens the mission, status 2 claims it, any other value does nothing, and
     * nothing happens before bindData has set wrapper.
     */
    private fun handleBottomContentClick() {
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(context)
            return
        }
        if (currentMissionStatus == 0) {
            wrapper?.let { wrapper ->
                listener?.onOpenMission(wrapper)
            }
        } else if (currentMissionStatus == 2) {
            // The claim carries the fields handleBottomContent saved; the module uuid and share
            // url fall back to empty strings, and the reminder flag is true only when
            // cantonesePracticeRemind is exactly 1.
            wrapper?.let { wrapper ->
                listener?.onClaimMission(
                    wrapper,
                    wrapper.uuid ?: "",
                    waitingToClaimStatusMissionUuid,
                    waitingToClaimStatusMissionType,
                    waitingToClaimStatusMissionLadderUuid,
                    allWaitingToClaimLadderUuidList,
                    waitingToClaimStatusMissionAwardList,
                    data?.shareUrl ?: "",
                    (data?.cantonesePracticeRemind ?: 0) == 1
                )
            }
        }
    }

    private fun initView() {
        // Inflates the merge layout straight into this ConstraintLayout; it must come before any
        // lazy view below is touched.
        LayoutInflater.from(context).inflate(R.layout.merge_follow_up_module_view, this, true)
        vItemRowView.setFirstSpaceViewVisible(false)
        ivThemeCover.setOnClickListener {
            wrapper?.let { wrapper ->
                listener?.onOpenMission(wrapper)
            }
        }
        vGoToFollowUpDetail.setOnClickListener {
            wrapper?.let { wrapper ->
                listener?.onDetailClick(wrapper)
            }
        }
        ivBottomContent.setOnClickListener {
            handleBottomContentClick()
        }
        // The overlay is inflated from its stub only while the stored flag is still true, and any
        // earlier animation and image are cleared before the SVGA asset loads.
        if (enableShowGuide()) {
            if (sivGuide == null) {
                sivGuide = stubGuide.inflate() as? SVGAImageView
            }
            sivGuide?.apply {
                stopAnimation(true)
                setImageResource(0)
                SvgaImageCache.getInstance().loadSvgaSimple(context, this, svgaGuideRes)
                // Tapping the guide counts as a bottom tap, then hides the overlay and stores
                // false so it is not shown again.
                setOnClickListener {
                    handleBottomContentClick()    // 点击SVGA相当于点击底部区域内容
                    stopAnimation(true)
                    visibility = GONE
                    disableShowGuide()
                }
            }
        } else {
            sivGuide?.let {
                it.visibility = GONE
            }
        }
    }

    fun bindData(wrapper: ModuleDataWrapper) {
        this.wrapper = wrapper
        data = wrapper.followUpModuleModel
        val ladderMissionList = data?.ladderMissionList ?: emptyList()
        //加载主题封面图
        ImageLoaderHelper.getInstance().loadImageWithOption(context, ivThemeCover, data?.toDayGoldenPhrases?.themeBanner ?: "",
            ImageLoaderOption.Companion.asBitmap().withPlaceholder(PlaceholderDrawable2.createDark(context, true)))

        // With no ladders only the cover is refreshed; title, description, row and bottom state
        // keep whatever an earlier bind left.
        if (ladderMissionList.isEmpty()) return
        //设置项目描述信息
        tvDesc.text = ladderMissionList[0].describeInfo?.text ?: ""

        // The first ladder decides the header: with no image url its missionName is shown as text,
        // otherwise the loaded image replaces the text.
        if (ladderMissionList[0].describeInfo?.image.isNullOrEmpty()) {
            tvTitle.visibility = VISIBLE
            ivTitle.visibility = GONE
            tvTitle.text = ladderMissionList[0].missionName ?: ""
        } else {
            tvTitle.visibility = GONE
            ivTitle.visibility = VISIBLE
            ImageLoaderHelper.getInstance().loadUrlCallback(
                context,
                ladderMissionList[0].describeInfo?.image ?: "",
                ImageLoaderOption.Companion.asBitmap()
            ) { drawable ->
                val ratio = drawable.intrinsicWidth * 1.0 / drawable.intrinsicHeight
                // The image keeps its aspect ratio at ivTitle's measured height; a 300x100
                // drawable in a 40px tall view gets width 3.0 * 40 = 120px.
                val width = ratio * ivTitle.measuredHeight
                ivTitle.layoutParams?.let {
                    it.width = width.toInt()
                    ivTitle.layoutParams = it
                }
                ivTitle.setImageDrawable(drawable)
            }
        }

        //组装进度行数据
        val rowMissionList = mutableListOf<FollowUpMissionBean>().apply {
            // Each ladder becomes one row item, with -1, 0 or empty defaults for missing fields.
            ladderMissionList.forEach {
                add(
                    FollowUpMissionBean(
                        it.missionUuid ?: -1L,
                        it.type ?: -1,
                        it.ladderInfo?.ladderUuid ?: -1L,
                        it.ladderInfo?.ladderName ?: "",
                        it.ladderInfo?.targetValue ?: -1,
                        it.ladderInfo?.missionStatus ?: 0,
                        it.ladderInfo?.missionIcon ?: "",
                        it.ladderInfo?.ladderUuid ?: -1L,
                        it.ladderInfo?.awards ?: emptyList()
                    )
                )
            }
        }
        vItemRowView.bindMissions(rowMissionList)

        // A missing today status counts as 0.
        val toDayMissionStatus = data?.toDayMissionStatus ?: 0
        handleBottomContent(toDayMissionStatus)
    }

    /**
     * Public, so a caller may pass any status, but a ladder in status 2 still overrides it.
     */
    fun handleBottomContent(currentMissionStatus: Int) {
        //最后一个项目状态+今日任务状态共同确定
        val ladderMissionList = data?.ladderMissionList ?: emptyList()
        // The last ladder in status 2 wins. For ladder statuses [1, 2, 0, 2], the fourth supplies
        // the uuid, type, ladder uuid and awards, the list gets the ladder uuids of the second and
        // fourth, and the status becomes 2 whatever the argument was.
        val lastMissionStatus = ladderMissionList.findLast { it.ladderInfo?.missionStatus == 2 }
        lastMissionStatus?.let {
            ivBottomContent.setImageResource(R.drawable.ic_ladder_mission_status_waiting_to_claim)
            this.currentMissionStatus = 2
            waitingToClaimStatusMissionUuid = it.missionUuid ?: -1L
            waitingToClaimStatusMissionType = it.type ?: -1
            waitingToClaimStatusMissionLadderUuid = it.ladderInfo?.ladderUuid ?: -1L
            allWaitingToClaimLadderUuidList.clear()
            allWaitingToClaimLadderUuidList.addAll(ladderMissionList.filter { it.ladderInfo?.missionStatus == 2 }.map { it.ladderInfo?.ladderUuid ?: -1L })
            waitingToClaimStatusMissionAwardList.clear()
            waitingToClaimStatusMissionAwardList.addAll(it.ladderInfo?.awards ?: emptyList())
        } ?: run {
            // With no ladder in status 2 the given status is kept, and the pending-claim fields
            // keep their previous values.
            this.currentMissionStatus = currentMissionStatus
        }

        // 0 shows the unfinished image, 2 the waiting-to-claim image, and every other value, such
        // as 1, the finished image.
        when (this.currentMissionStatus) {
            0 -> {
                ivBottomContent.setImageResource(R.drawable.ic_ladder_mission_status_unfinished)
            }

            2 -> {
                ivBottomContent.setImageResource(R.drawable.ic_ladder_mission_status_waiting_to_claim)
            }

            else -> {
                ivBottomContent.setImageResource(R.drawable.ic_ladder_mission_status_finished)
            }
        }
    }

    //领取奖励成功
    fun onClaimRewardSuccess() {
        //刷新UI：1）项目为已领取状态，2）计算今日任务状态，3）BottomView状态变更
        data?.ladderMissionList?.forEach {
            // Every ladder in status 2 becomes 1, so the rebuilt row and the bottom state below no
            // longer find anything to claim.
            if (it.ladderInfo?.missionStatus == 2) {
                it.ladderInfo?.missionStatus = 1
            }
        }
        // Today's status likewise moves from 2 to 1; other values stay as they are.
        if (data?.toDayMissionStatus == 2) {
            data?.toDayMissionStatus = 1
        }

        val ladderMissionList = data?.ladderMissionList ?: emptyList()
        //组装进度行数据
        val rowMissionList = mutableListOf<FollowUpMissionBean>().apply {
            ladderMissionList.forEach {
                add(
                    FollowUpMissionBean(
                        it.missionUuid ?: -1L,
                        it.type ?: -1,
                        it.ladderInfo?.ladderUuid ?: -1L,
                        it.ladderInfo?.ladderName ?: "",
                        it.ladderInfo?.targetValue ?: -1,
                        it.ladderInfo?.missionStatus ?: 0,
                        it.ladderInfo?.missionIcon ?: "",
                        it.ladderInfo?.ladderUuid ?: -1L,
                        it.ladderInfo?.awards ?: emptyList()
                    )
                )
            }
        }
        vItemRowView.bindMissions(rowMissionList)

        val toDayMissionStatus = data?.toDayMissionStatus ?: 0
        handleBottomContent(toDayMissionStatus)
    }

    /**
     * Reloads the SVGA only when the overlay already exists; it never inflates the stub.
     */
    fun startGuidAnimation() {
        if (!enableShowGuide()) {
            sivGuide?.let {
                it.visibility = GONE
            }
        } else {
            sivGuide?.let {
                SvgaImageCache.getInstance().loadSvgaSimple(context, it, svgaGuideRes)
            }
        }
    }

    /**
     * Stops the guide without hiding it; startGuidAnimation loads it again on resume.
     */
    fun stopGuideAnimation() {
        sivGuide?.let {
            it.stopAnimation(false)
        }
    }

    /**
     * Stores false under the same key enableShowGuide reads, which yields true while nothing is
     * stored.
     */
    fun disableShowGuide() {
        SpHelper.putBoolean2("KEY:ENABLE_SHOW_FOLLOW_UP_MODULE_GUIDE_VIEW", false)
    }

    fun enableShowGuide() : Boolean {
        return SpHelper.getBoolean("KEY:ENABLE_SHOW_FOLLOW_UP_MODULE_GUIDE_VIEW", true)
    }

    fun getListener(): FollowUpModuleListener? {
        return listener
    }

    fun setListener(listener: FollowUpModuleListener?) {
        this.listener = listener
    }

    fun getModuleUuid(): String {
        return wrapper?.uuid ?: ""
    }

    /**
     * Gives -1 before bindData or when the wrapper has no skinUuid; the block uuid below is always
     * -1.
     */
    override fun getSkinUuid(): Int {
        return wrapper?.skinUuid ?: -1
    }

    override fun getSkinBlockUuid(): Int {
        return -1
    }

    override fun applySkin() {}

    override fun onThemeUpdate() {}

    /**
     * Pause and resume from the animation host stop and reload the guide.
     */
    override fun onPauseAnim() {
        stopGuideAnimation()
    }

    override fun onResumeAnim() {
        startGuidAnimation()
    }

    interface FollowUpModuleListener {
        fun onDetailClick(wrapper: ModuleDataWrapper)
        fun onOpenMission(wrapper: ModuleDataWrapper)
        /**
         * Called only from taps in status 2, with the fields gathered by handleBottomContent;
         * moduleUuid and jumpUrl are never null, empty at worst.
         */
        fun onClaimMission(wrapper: ModuleDataWrapper, moduleUuid: String,
                           ladderMissionUuid : Long, ladderMissionType : Int,
                           ladderUuid: Long, allLadderUuid: List<Long>,
                           ladderMissionAwardList: List<FollowUpModuleModel.LadderMissionAwardModel>, jumpUrl: String,
                           openCantonesePracticeReminderDialog: Boolean
        )
    }
}
