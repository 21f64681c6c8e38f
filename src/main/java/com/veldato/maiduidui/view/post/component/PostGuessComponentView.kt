/*
 * Renders a post's guess component in two modes inside one inflated layout. The answering mode has
 * a selectable option list, countdown text and a submit button. The result mode has a correct or
 * wrong tip, an award contact box and answer lists. bindDetail is the entry point: it stores the
 * entry, clears the selection when the component changes, derives componentStatus from
 * computeGuessComponentStatus, then shows one mode and hides the other. selectedOptionUUIDs is the
 * shared state: the option tap listener edits it, the selectable adapter is built with it, and a
 * submit passes it to OnGuessListener, the only outward channel apart from toasts and the login
 * dialog.
 */
package com.veldato.maiduidui.view.post.component

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ad.shortvideo.pendant.FeedEntry
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.libs.repository.model.PostComponentModel
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel
import com.veldato.maiduidui.libs.repository.model.PostModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.post.VoteOptionsDetailView
import app.util5.ClickThrottle
import app.login.LoginRouter
import post.option.BaseVoteOptionAdapter
import post.option.HighlightOptionAdapter
import post.option.SelectableOptionAdapter
import app.skin2.ThemeChangeListener
import app.image.placeholder.Toaster

/**
 * 竞猜组件视图
 * 功能：
 * 1. 竞猜中：类似投票
 * 2. 竞猜结束：隐藏选项列表和提交按钮，显示结果、奖励状态和答案选项
 */
class PostGuessComponentView : FrameLayout,
    View.OnClickListener,
    ThemeChangeListener {

    /**
     * All four constructors only delegate to FrameLayout; the init block runs after any of them,
     * so the child views exist once construction returns.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    companion object {
        const val DEFAULT_MAX_OPTIONS = 5
    }

    // 竞猜中：内容区域
    private var contentLayout: ConstraintLayout? = null
    private var optionListView: VoteOptionsDetailView? = null
    private var submitButtonContainer: View? = null
    private var submitText: TextView? = null
    private var submitBackground: ImageView? = null
    private var lastTimeText: TextView? = null

    // 竞猜结束：结果区域
    private var resultLayout: ConstraintLayout? = null
    private var resultInfoLayout: LinearLayout? = null
    private var contactInfoLayout: FrameLayout? = null
    private var contactInfoBackground: ImageView? = null
    private var contactInfoText: TextView? = null
    private var contactInfoTip: TextView? = null  // 奖励领取说明
    private var resultTipBackground: View? = null
    private var resultTipIcon: ImageView? = null
    private var resultTipText: TextView? = null
    private var expandAllLayout: LinearLayout? = null
    private var expandAllText: TextView? = null
    private var expandAllIcon: ImageView? = null
    private var correctAnswerOptionList: VoteOptionsDetailView? = null
    private var allAnswerTip: TextView? = null
    private var allAnswerOptionList: VoteOptionsDetailView? = null

    /**
     * Adapters are built lazily on first use and kept across binds, so their construction-time
     * settings come from the first bind that needs them.
     */
    private var optionAdapter: SelectableOptionAdapter? = null
    private var correctAnswerAdapter: HighlightOptionAdapter? = null
    private var allAnswerAdapter: HighlightOptionAdapter? = null
    /**
     * Staging list refilled in place from component.optionList on every bind; it is also the list
     * the selectable adapter is constructed with.
     */
    private val optionList = ArrayList<PostComponentOptionModel>()
    private val correctAnswerList = ArrayList<PostComponentOptionModel>()  // 答对选项列表
    /**
     * Both this list and correctAnswerList are rebuilt together in refreshOptionLists;
     * allAnswerAdapter is switched to this one through setData.
     */
    private val allOptionList = ArrayList<PostComponentOptionModel>()  // 所有选项列表
    private var commentDetail: FeedEntry? = null
    private var post: PostModel? = null
    private var component: PostComponentModel? = null
    /**
     * Flipped only by the expand row and not reset by bindDetail; updateExpandButton runs only on
     * a tap, so before the first tap the full list keeps its inflated visibility.
     */
    private var isAllAnswerExpanded = false
    /**
     * Picked option uuids in tap order. The selectOptionUuidList getter and onSubmit hand out this
     * list object itself, not a copy.
     */
    private val selectedOptionUUIDs: MutableList<String> = ArrayList()

    // 竞猜组件状态：0=已竞猜或已截止，1=可答题，2=距截止不足1分钟，3=展示竞猜结果
    var componentStatus: Int = 1
        /**
         * Written only by bindDetail; submit and option taps act only while it is 1.
         */
        private set

    /**
     * Set by the host; while it is null, submits, button updates and award taps produce no
     * callback.
     */
    var listener: OnGuessListener? = null

    val selectOptionUuidList: List<String>
        get() = selectedOptionUUIDs

    /**
     * Exposes the submit label, which carries the click listener, not the flSubmit container whose
     * alpha changes.
     */
    val submitButton: View?
        get() = submitText

    init {
        initViews()
    }

    private fun initViews() {
        // Inflates a merge layout straight into this FrameLayout, so the findViewById calls below
        // search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.merge_layout_post_guess_component_view, this, true)

        // 竞猜中：内容区域
        contentLayout = findViewById(R.id.clGuessContent)
        optionListView = findViewById(R.id.vOptionList)
        submitButtonContainer = findViewById(R.id.flSubmit)
        submitText = findViewById(R.id.tvVoteSubmit)
        // Within this class only the submit label is routed to onClick; the expand row and contact
        // box get lambdas below.
        submitText?.setOnClickListener(this)
        submitBackground = findViewById(R.id.ivVoteSubmitBg)
        lastTimeText = findViewById(R.id.tvLastTime)

        // 竞猜结束：结果区域
        resultLayout = findViewById(R.id.clGuessResult)
        resultInfoLayout = findViewById(R.id.llResultInfo)
        contactInfoLayout = findViewById(R.id.flContactInfo)
        contactInfoBackground = findViewById(R.id.ivContactInfoBg)
        contactInfoText = findViewById(R.id.tvContactInfo)
        contactInfoTip = findViewById(R.id.tvContactInfoTip)
        resultTipBackground = findViewById(R.id.vGuessResultTipBg)
        resultTipIcon = findViewById(R.id.ivGuessResultTip)
        resultTipText = findViewById(R.id.tvGuessResultTip)
        expandAllLayout = findViewById(R.id.llExpandAllOption)
        expandAllText = findViewById(R.id.tvExpandAllOption)
        expandAllIcon = findViewById(R.id.ivExpandAllOption)
        correctAnswerOptionList = findViewById(R.id.vCorrectAnswerOptionList)
        allAnswerTip = findViewById(R.id.tvAllAnswerTip)
        allAnswerOptionList = findViewById(R.id.vAllAnswerOptionList)

        // 查看全部选项点击事件
        expandAllLayout?.setOnClickListener { onExpandToggleClick(it) }

        // 奖励联系方式点击事件
        contactInfoLayout?.setOnClickListener { onAwardInfoClick(it) }
    }

    /**
     * Every exit path calls trackViewOnClick once, whether the tap is throttled, stopped for
     * login, rejected or submitted. Checks run in order: throttle, login, then for the submit
     * label the status, a non-empty pick and an exact count.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (!ClickThrottle.isClickAllowed(500)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }

        // 检查登录状态
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(context)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }

        if (v?.id == R.id.tvVoteSubmit) {
            // 检查是否可以提交：componentStatus必须为1（可答题状态）
            if (componentStatus != 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            if (selectedOptionUUIDs.isEmpty()) {
                Toaster.showShortToast(context, "需选择完毕后方可提交")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            // 选择数量须等于最大可选数量
            val requiredOptions = component?.maxOptionsNum ?: 1
            // Submission needs exactly maxOptionsNum picks, which counts as 1 when null. Example:
            // a limit of 3 with 2 picks shows the toast; only 3 picks reach onSubmit.
            if (selectedOptionUUIDs.size != requiredOptions) {
                Toaster.showShortToast(context, "需选择完毕后方可提交")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            // A missing component uuid is sent as an empty string.
            listener?.onSubmit(component?.uuid ?: "", selectedOptionUUIDs)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Used by the selectable adapter: toggles the tapped option in selectedOptionUUIDs, then
     * redraws the list and the submit button.
     */
    private val optionClickListener = object : BaseVoteOptionAdapter.VoteOptionClickListener {
        @SuppressLint("SetTextI18n")
        override fun onOptionClick(option: PostComponentOptionModel) {
            // 只有可答题状态才能选择选项
            if (componentStatus != 1) {
                return
            }

            // 检查登录状态
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(context)
                return
            }

            val optionUuid = option.uuid ?: ""
            val maxOptionsNum = component?.maxOptionsNum ?: 1

            // Tapping a picked option removes it. With a limit of 1 a new pick replaces the old
            // one, like a radio group; with a larger limit a pick beyond it is refused. Example:
            // limit 3 with picks A, B and C, tapping D shows the toast and keeps three picks.
            if (selectedOptionUUIDs.contains(optionUuid)) {
                selectedOptionUUIDs.remove(optionUuid)
            } else {
                // 检查是否超过最大允许选择数量
                if (maxOptionsNum == 1) {
                    selectedOptionUUIDs.clear()
                } else if (selectedOptionUUIDs.size >= maxOptionsNum) {
                    Toaster.showEmptyToast(context, "已超出最大选择限制!")
                    return
                }
                selectedOptionUUIDs.add(optionUuid)
            }

            // Redraws the list so the adapter can show the changed selection.
            optionListView?.refresh()

            // 更新提交按钮状态
            updateSubmitButton()

            // 通知外部更新按钮
            if (selectedOptionUUIDs.isEmpty()) {
                // An empty selection reports 提交 as disabled. Otherwise the label is read back from
                // submitText, which is why updateSubmitButton runs just before, so the host gets
                // text such as 提交 (2/3).
                listener?.updateSubmitButton("提交", false)
            } else {
                listener?.updateSubmitButton(submitText?.text?.toString() ?: "", true)
            }
        }
    }

    @SensorsDataInstrumented
    private fun onExpandToggleClick(v: View?) {
        // Only flips the flag and redraws the toggle; the lists themselves were filled by
        // refreshOptionLists.
        isAllAnswerExpanded = !isAllAnswerExpanded
        updateExpandButton()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 奖励点击/联系方式点击
     */
    @SensorsDataInstrumented
    private fun onAwardInfoClick(v: View?) {
        // 检查奖励是否过期
        if (component?.awardRecord?.isExpired == 1) {
            // An expired award ignores taps; updateAwardContact shows the gray background in this
            // case while the contact info is incomplete.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }

        // 联系方式已填写完整时传出已填信息，否则传出奖励记录 uuid
        if (!component?.awardRecord?.receiver.isNullOrEmpty() &&
            !component?.awardRecord?.receiverMobile.isNullOrEmpty() &&
            !component?.awardRecord?.receiverRegion.isNullOrEmpty() &&
            !component?.awardRecord?.receiverAddress.isNullOrEmpty()
        ) {
            // Same four-field test as updateAwardContact, so the 查看信息 label leads here and 填写联系方式
            // leads to onAwardRecordClick.
            listener?.onContactInfoSubmit(
                component?.awardRecord?.receiver ?: "",
                component?.awardRecord?.receiverMobile ?: "",
                component?.awardRecord?.receiverRegion ?: "",
                component?.awardRecord?.receiverAddress ?: ""
            )
        } else {
            listener?.onAwardRecordClick(component?.awardRecord?.uuid ?: "")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onThemeUpdate() {
        // Only lists that already have an adapter are refreshed, so those not yet filled by a bind
        // are skipped.
        if (optionListView?.adapter != null) {
            optionListView?.refresh()
        }
        if (correctAnswerOptionList?.adapter != null) {
            correctAnswerOptionList?.refresh()
        }
        if (allAnswerOptionList?.adapter != null) {
            allAnswerOptionList?.refresh()
        }
    }

    fun bindDetail(detail: FeedEntry) {
        commentDetail = detail
        post = detail.post
        // Read before component is replaced: the selection survives a rebind of the same component
        // and is cleared for a different one. A first bind, where the old uuid is null, also
        // clears it.
        val oldComponentUuid = component?.uuid
        component = post?.componentModel
        if (oldComponentUuid == null || oldComponentUuid != component?.uuid) {
            selectedOptionUUIDs.clear()
        }

        val calculatedStatus = computeGuessComponentStatus()
        // Stored before either mode is drawn, because setupOptionList, createOptionAdapter and
        // updateVoteStatus all read componentStatus.
        componentStatus = calculatedStatus
        if (calculatedStatus == 3) {
            // 已进入「竞猜结束」阶段
            updateResultState()
        } else {
            // 其他阶段（可答题 / 已竞猜或已截止 / 距截止不足1分钟）共用同一套UI
            // 这里的状态文案由 updateVoteStatus() 根据 componentStatus 再细分处理
            showVotingState()
        }
    }

    /**
     * 显示竞猜中状态
     */
    private fun showVotingState() {
        // Swaps visibility with updateResultState, so only the answering block shows.
        resultLayout?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE

        setupOptionList()
        updateEndTimeText()
        updateVoteStatus()
    }

    /**
     * 更新结束时间文本
     */
    @SuppressLint("SetTextI18n")
    private fun updateEndTimeText() {
        // endType 0 always shows the permanent text, whatever endTimeTimestamp holds, and so does a
        // missing end time, which computeGuessComponentStatus treats as open.
        if (component?.endType == 0 || component?.endTimeTimestamp == null) {
            lastTimeText?.setText(R.string.post_vote_permanently_valid)
            lastTimeText?.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.def_t6_text_color, context.theme
                )
            )
            return
        }
        val endTimeTimestamp = component?.endTimeTimestamp ?: 0L
        // endTimeTimestamp is read as the milliseconds remaining, not a clock time. Anything under
        // 60,000 ms, including zero and negative values, shows the waiting text instead
        // of a countdown.
        if (endTimeTimestamp < 60 * 1 * 1000) {
            lastTimeText?.setText("等待竞猜结果公布")
            lastTimeText?.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.def_t4_text_color, context.theme
                )
            )
            return
        }

        // Minutes and hours round down. Example: 150,000 ms shows 2分钟, 3,600,000 ms still shows
        // 60分钟, and 7,200,001 ms shows 2小时.
        if (endTimeTimestamp <= 60 * 60 * 1000) {
            lastTimeText?.setText("${endTimeTimestamp / (60 * 1000)}分钟后结束")
        } else if (endTimeTimestamp <= 24 * 60 * 60 * 1000) {
            lastTimeText?.setText("${endTimeTimestamp / (60 * 60 * 1000)}小时后结束")
        } else {
            // Beyond one day, whole days and leftover whole hours are shown and minutes are
            // dropped. Example: 90,000,000 ms shows 1天1小时 and 86,400,001 ms shows 1天0小时.
            val day = endTimeTimestamp / (24 * 60 * 60 * 1000)
            val hour = (endTimeTimestamp % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)
            lastTimeText?.setText("${day}天" + "${hour}小时" + "后结束")
        }
        lastTimeText?.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.def_t6_text_color, context.theme
            )
        )
    }

    /**
     * 设置选项列表
     */
    private fun setupOptionList() {
        // 检查组件和选项数据是否有效
        if (component?.optionList.isNullOrEmpty()) {
            // With no options nothing is rebuilt and no adapter is attached.
            return
        }

        // useScoreAnswerStyle and componentStyle are fixed when the adapter is first built; later
        // binds update only componentActivityEnd and the data.
        if (optionAdapter == null) {
            optionAdapter = createOptionAdapter()
            optionAdapter?.listener = optionClickListener
        }

        optionList.clear()
        optionList.addAll(component?.optionList ?: listOf())

        // Statuses 0 and 2 (already guessed, closed, or under a minute left) mark the activity as
        // ended for the adapter; status 1 does not.
        optionAdapter?.componentActivityEnd = (
            componentStatus == 0 ||
                    componentStatus == 2
        )
        // optionList is the same list given to the constructor, refilled in place just above.
        optionAdapter?.setData(optionList)
        optionAdapter?.notifyDataChanged()
        optionListView?.setAdapter(optionAdapter)
        optionListView?.refresh()
    }

    private fun createOptionAdapter(): SelectableOptionAdapter {
        return SelectableOptionAdapter(
            context = context,
            optionList = optionList,
            useScoreAnswerStyle = componentStatus == 0 ||
                    componentStatus == 2,
            componentStyle = component?.componentStyle ?: 0,
            selectedOptionUUIDs = selectedOptionUUIDs
        )
    }

    /**
     * 创建高亮选项适配器，数据为答对选项列表
     * @param isHighlightStyle 是否使用高亮样式
     */
    private fun createHighlightAdapter(isHighlightStyle: Boolean): HighlightOptionAdapter {
        // Both highlight adapters start over correctAnswerList; refreshOptionLists then gives
        // allAnswerAdapter allOptionList through setData.
        return HighlightOptionAdapter(
            context = context,
            dataList = correctAnswerList,
            optionStyle = component?.componentStyle ?: 0,
            isHighlightStyle = isHighlightStyle
        )
    }

    /**
     * 更新投票按钮状态
     */
    fun updateVoteStatus() {
        // 竞猜组件的状态更新由组件状态控制
        when (componentStatus) {
            // Status 0 splits on whether the user took part while time remained: interactionStatus
            // 1 with a positive endTimeTimestamp shows 已竞猜. Anything else, including a null end
            // time read as 0, shows 竞猜已结束. Every other status goes to updateSubmitButton; from
            // bindDetail that is only 1, since 3 takes the result branch.
            0 -> {
                // 已竞猜或已截止
                val interactionStatus = component?.interactionStatus ?: 0
                val endTimeTimestamp = component?.endTimeTimestamp ?: 0L
                // 已参与且未截止：按钮显示"已竞猜"
                if (interactionStatus == 1 && endTimeTimestamp > 0) {
                    submitText?.text = "已竞猜"
                    submitButtonContainer?.alpha = 1f
                    SkinPage.setTextColor(submitText, R.color.def_t5_text_color)
                    SkinPage.setImageRes(submitBackground, R.drawable.shape_submit_button_voted_bg_2)
                } else {
                    // 竞猜已结束或无法继续
                    submitText?.text = "竞猜已结束"
                    submitButtonContainer?.alpha = 1f
                    SkinPage.setTextColor(submitText, R.color.def_t5_text_color)
                    SkinPage.setImageRes(submitBackground, R.drawable.shape_submit_button_vote_end_bg_2)
                }
            }

            // Under a minute left gets the same closed look as status 0, and onClick also refuses
            // to submit.
            2 -> {
                // 距截止不足1分钟：显示"竞猜已结束"
                submitText?.text = "竞猜已结束"
                submitButtonContainer?.alpha = 1f
                SkinPage.setTextColor(submitText, R.color.def_t5_text_color)
                SkinPage.setImageRes(submitBackground, R.drawable.shape_submit_button_vote_end_bg_2)
            }

            else -> {
                // 可答题：按已选数量更新提交按钮
                updateSubmitButton()
            }
        }
    }

    /**
     * 更新提交按钮
     */
    fun updateSubmitButton() {
        // 竞猜按钮文案：提交 / 提交 (n/m)

        if (selectedOptionUUIDs.isEmpty()) {
            // The button still receives clicks at 30% alpha; onClick answers them with the toast.
            submitText?.text = "提交"
            // 无选项时按钮半透明（透明度30%）
            submitButtonContainer?.alpha = 0.3f
        } else {
            val requiredOptions = component?.maxOptionsNum ?: 1
            // Single choice shows plain 提交; multiple choice shows progress. Example: 2 of 3 picks
            // gives 提交 (2/3).
            if (requiredOptions == 1) {
                submitText?.text = "提交"
            } else {
                submitText?.text = "提交 (${selectedOptionUUIDs.size}/$requiredOptions)"
            }
            // 有选择时按钮不透明（透明度100%）
            submitButtonContainer?.alpha = 1f
        }
        // Always sets the active white-on-default skin, replacing the gray look that status 0 or 2
        // sets.
        SkinPage.setTextColor(submitText, R.color.white)
        SkinPage.setImageRes(submitBackground, R.drawable.def_shape_button_bg)
    }

    /**
     * 计算竞猜状态
     * 状态值：0=已竞猜或已截止，1=可答题，2=距截止不足1分钟，3=展示竞猜结果
     *
     * 判断顺序（按优先级）：
     * 1. 已参与（interactionStatus==1）→ guessingProcess==1 时为 3，否则为 0
     * 2. 截止时间已到（endTimeTimestamp<=0）→ guessingProcess==1 时为 3，否则为 0
     * 3. 倒计时<1分钟 → 2
     * 4. 其他（含无截止时间）→ 1
     */
    private fun computeGuessComponentStatus(): Int {
        // 第一优先级：已参与
        val interactionStatus = component?.interactionStatus ?: 0
        if (interactionStatus == 1) {
            if (component?.guessingProcess == 1) {
                // Participants reach 3 only when guessingProcess is 1; otherwise they stay in the
                // answering layout as 0, with a closed button.
                return 3
            }
            return 0
        }

        // 无截止时间时为可答题
        val endTimeTimestamp = component?.endTimeTimestamp ?: return 1
        // Zero or negative means time is up; the same guessingProcess test then picks 3 or 0.
        if (endTimeTimestamp <= 0) {
            if (component?.guessingProcess == 1) {
                return 3
            }
            return 0
        }

        // 距截止不足1分钟 → 2
        if (endTimeTimestamp < 60 * 1 * 1000) {
            // Example: 30,000 ms left gives 2, so the list shows as ended and submit is refused
            // though time remains. 60,000 ms gives 1.
            return 2
        }

        // 默认状态：可答题 → 1
        return 1
    }

    /**
     * 更新结果区域状态
     */
    private fun updateResultState() {
        // Swaps visibility with showVotingState, so only the result block shows.
        resultLayout?.visibility = View.VISIBLE
        contentLayout?.visibility = View.GONE

        // 如果组件没有设置竞猜结果，则不显示状态信息，仅显示选项列表
        // 此时只有正确答案列表和完整选项列表会被显示
        if (component?.interactionStatus == 1) {
            // 用户已参与竞猜，可以显示竞猜结果
            resultInfoLayout?.visibility = View.VISIBLE
            // The tip and award rows are shown only to participants; others see just the answer
            // lists.
            resultTipBackground?.visibility = View.VISIBLE
            resultTipIcon?.visibility = View.VISIBLE
            resultTipText?.visibility = View.VISIBLE
            updateResultTip()
            updateAwardContact()
        } else {
            // 未竞猜或未获取结果，仅显示选项列表，不显示结果状态
            resultInfoLayout?.visibility = View.GONE
            resultTipBackground?.visibility = View.GONE
            resultTipIcon?.visibility = View.GONE
            resultTipText?.visibility = View.GONE
        }

        // 无论是否有竞猜结果，都显示选项列表
        refreshOptionLists()
    }

    /**
     * 刷新选项列表（答对选项 + 完整选项列表）
     */
    private fun refreshOptionLists() {
        // 检查组件和选项数据是否有效
        if (component?.optionList.isNullOrEmpty()) {
            return
        }

        // 填充选项数据用于展示
        optionList.clear()
        // optionList is reused as staging here, so the results overwrite what the answering mode
        // filled.
        optionList.addAll(component?.optionList ?: listOf())
        correctAnswerList.clear()
        allOptionList.clear()

        // 拆分答对选项与全部选项
        for (option in optionList) {
            // Example: options A, B, C and D with only B marked isAnswerOption 1 give
            // correctAnswerList [B] and allOptionList [A, B, C, D].
            if (option.isAnswerOption == 1) {
                correctAnswerList.add(option)
            }
            // 所有选项都展示
            allOptionList.add(option)
        }

        // 创建答对选项（高亮）与全部选项的适配器
        if (correctAnswerAdapter == null) {
            // Each is created once; the flag picks highlighted styling for correct answers and
            // plain styling for the full list.
            correctAnswerAdapter = createHighlightAdapter(true)
        }
        if (allAnswerAdapter == null) {
            allAnswerAdapter = createHighlightAdapter(false)
        }

        // 设置所有选项列表
        allAnswerAdapter?.setData(allOptionList)
        allAnswerAdapter?.notifyDataChanged()
        allAnswerOptionList?.setAdapter(allAnswerAdapter)
        allAnswerOptionList?.refresh()

        // 显示答对选项，选择状态与全部选项列表保持一致
        correctAnswerAdapter?.setData(correctAnswerList)
        // allAnswerAdapter is filled first so its isSelectionEnabled can be copied here, keeping
        // both lists in the same selection mode.
        correctAnswerAdapter?.updateSelection(allAnswerAdapter?.isSelectionEnabled == true)
        correctAnswerOptionList?.setAdapter(correctAnswerAdapter)
        correctAnswerOptionList?.refresh()
    }

    /**
     * 更新结果提示（答对/答错）
     */
    @SuppressLint("SetTextI18n")
    private fun updateResultTip() {
        // isCorrect values other than 1, null included, take the wrong-answer branch.
        val isAnswerCorrect = component?.isCorrect

        if (isAnswerCorrect == 1) {
            // 答对了
            if (component?.awardRecord != null) {
                // An award record means a prize was drawn; its name is colored when present.
                resultTipIcon?.setImageResource(R.drawable.ic_good_luck)
                val awardName = component?.awardRecord?.awardName ?: ""
                if (awardName.isEmpty()) {
                    resultTipText?.text = "恭喜你，答对了！"
                } else {
                    val string = SpannableString("恭喜你，答对了！并抽中${awardName}！")
                    val color = ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.def_t6_text_color,
                            context.theme
                        )
                    )
                    // Index 11 is the first character after 恭喜你，答对了！并抽中, and length - 1 stops
                    // before the closing ！, so the span covers exactly the award name. Example: a
                    // two-character name gives length 14 and a span from 11 to 13.
                    string.setSpan(color, 11, string.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    resultTipText?.text = string
                }
            } else {
                // Without an award record, lotteryFlag 1 means a draw took place and was missed.
                if (this.component?.lotteryFlag == 1) {
                    resultTipIcon?.setImageResource(R.drawable.ic_bad_luck)
                    resultTipText?.text = "恭喜你，答对了！可惜没中奖！"
                } else {
                    resultTipIcon?.setImageResource(R.drawable.ic_bad_luck)
                    resultTipText?.text = "恭喜你，答对了！"
                }
            }
        } else {
            // 答错了
            resultTipIcon?.setImageResource(R.drawable.ic_wrong_answer)
            if (component?.awardRecord != null) {
                resultTipIcon?.setImageResource(R.drawable.ic_good_luck)
                val awardName = component?.awardRecord?.awardName ?: ""
                if (awardName.isEmpty()) {
                    resultTipText?.text = "真可惜，竞猜失败～"
                } else {
                    val string = SpannableString("竞猜失败，但有抽中${awardName}哦！")
                    val color = ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.def_t6_text_color,
                            context.theme
                        )
                    )
                    // Index 9 follows 竞猜失败，但有抽中, and length - 2 drops the trailing 哦！, so only the
                    // award name is colored. Example: a two-character name gives length 13 and a
                    // span from 9 to 11.
                    string.setSpan(color, 9, string.length - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    resultTipText?.text = string
                }
            } else {
                resultTipIcon?.setImageResource(R.drawable.ic_bad_luck)
                resultTipText?.text = "真可惜，竞猜失败～"
            }
        }
    }

    /**
     * 更新奖励联系方式信息
     */
    @SuppressLint("SetTextI18n")
    private fun updateAwardContact() {
        // Only award type 5 gets the contact box; other types hide the box and its tip.
        if (component?.awardRecord?.awardType == 5) {
            contactInfoLayout?.visibility = View.VISIBLE
            contactInfoTip?.visibility = View.VISIBLE

            // Complete means all four receiver fields are non-empty; the same test in
            // onAwardInfoClick decides which callback a tap fires.
            if (!component?.awardRecord?.receiver.isNullOrEmpty() &&
                !component?.awardRecord?.receiverMobile.isNullOrEmpty() &&
                !component?.awardRecord?.receiverRegion.isNullOrEmpty() &&
                !component?.awardRecord?.receiverAddress.isNullOrEmpty()
            ) {
                // 联系方式已填写完整
                contactInfoText?.text = "查看信息"
                contactInfoTip?.text = component?.awardRecord?.awardTips
            } else {
                // 联系方式未填写完整
                contactInfoText?.text = "填写联系方式"
                contactInfoTip?.text = component?.awardRecord?.awardTips
                // Expired shows the gray background, matching onAwardInfoClick ignoring taps.
                if (component?.awardRecord?.isExpired == 1) {
                    contactInfoBackground?.setImageResource(R.drawable.def_shape_button_gray_bg)
                } else {
                    contactInfoBackground?.setImageResource(R.drawable.def_shape_button_bg)
                }
            }
        } else {
            contactInfoLayout?.visibility = View.GONE
            contactInfoTip?.visibility = View.GONE
        }
    }

    /**
     * 切换展开/收起全部答对选项
     */
    private fun updateExpandButton() {
        // Shows or hides the full option list and its heading together; the correct-answer list is
        // not changed here.
        if (isAllAnswerExpanded) {
            expandAllIcon?.setImageResource(R.drawable.ic_collapse_all_option)
            expandAllText?.text = "收起全部选项"
            allAnswerOptionList?.visibility = View.VISIBLE
            allAnswerTip?.visibility = View.VISIBLE
        } else {
            expandAllIcon?.setImageResource(R.drawable.ic_expand_all_option)
            expandAllText?.text = "查看全部选项"
            allAnswerOptionList?.visibility = View.GONE
            allAnswerTip?.visibility = View.GONE
        }
    }

    /**
     * Callbacks to the host; this view only reports actions, apart from the toasts and login
     * dialog it shows itself.
     */
    interface OnGuessListener {
        /**
         * Called only from onClick after every check passes, with selectedOptionUUIDs itself as
         * the list.
         */
        fun onSubmit(questionUUID: String, selectOptionUuidList: List<String>)

        /**
         * Called after each accepted option tap: false with 提交 when nothing is picked, otherwise
         * true with the current label.
         */
        fun updateSubmitButton(text: String, enabled: Boolean)

        /**
         * Fired on a contact-box tap when the receiver details are incomplete and the award is not
         * expired.
         */
        fun onAwardRecordClick(uuid: String)

        /**
         * Fired instead of onAwardRecordClick when all four receiver fields are filled, passing
         * them as they stand.
         */
        fun onContactInfoSubmit(
            receiver: String,
            receiverMobile: String,
            receiverRegion: String,
            receiverAddress: String
        )
    }
}
