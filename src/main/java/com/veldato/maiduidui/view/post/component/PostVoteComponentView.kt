/*
 * A vote widget for a post that inflates its own layout and shows options, a time-left label and a
 * submit button. bindData stores the feed entry's component, works out a status code and then
 * rebinds the options, the time label and the button. Option taps reach the adapter listener,
 * which edits selectOptionUuidList. The adapter holds that same list, so the view then refreshes
 * the list and the button and reports the new state to the VoteListener. A submit tap must pass a
 * throttle, the login check, an open status and a non-empty selection before onSubmit receives the
 * component uuid and the selection.
 */
package com.veldato.maiduidui.view.post.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.veldato.maiduidui.R
import com.veldato.maiduidui.libs.repository.model.PostComponentModel
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel
import com.veldato.maiduidui.libs.repository.model.PostModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.post.VoteOptionsDetailView
import ad.shortvideo.pendant.FeedEntry
import app.util5.ClickThrottle
import app.common2.ResourceUtils
import app.image.placeholder.Toaster
import post.option.BaseVoteOptionAdapter
import post.option.SelectableOptionAdapter
import app.login.LoginRouter
import app.skin2.ThemeChangeListener

class PostVoteComponentView : ConstraintLayout, View.OnClickListener,
    ThemeChangeListener {
    /**
     * onSubmit gets the live selection list, not a copy. onSubmitButtonState runs after each
     * accepted option tap, with the post_vote string and whether anything is selected.
     */
    interface VoteListener {
        fun onSubmit(voteComponentUuid: String, uuidList: List<String>)
        fun onSubmitButtonState(@StringRes textId: Int, status: Boolean)
    }

    private var optionAdapter: SelectableOptionAdapter? = null
    /**
     * The style the current adapter was built with. bindOptionList compares it with the
     * component's style to decide whether to rebuild the adapter.
     */
    private var optionAdapterStyle = 0
    private var componentData: PostComponentModel? = null
    private var detailData: FeedEntry? = null
    private var postData: PostModel? = null
    private var optionList: ArrayList<PostComponentOptionModel> = ArrayList()
    /**
     * 1 means open, 0 means ended or already voted, and 2 means under a minute is left. It stays 1
     * until the first bindData sets it through checkComponentStatus.
     */
    private var componentStatus = 1
    /**
     * The adapter receives this same list in its constructor, so edits here are what it shows as
     * selected. bindData clears it only when the component uuid changes.
     */
    val selectOptionUuidList: MutableList<String> = mutableListOf()

    private var vOptionList: VoteOptionsDetailView? = null
    private var flSubmit: View? = null
    private var tvVoteInfo: TextView? = null
    private var tvVoteSubmit: TextView? = null
    private var ivVoteSubmitBg: ImageView? = null
    private var tvLastTime: TextView? = null
    var listener: VoteListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    /**
     * Sets the alpha to 0.3 while nothing is selected. The label, text colour and background are
     * set again each time, so any voted or ended look from an earlier bind is overwritten.
     */
    private fun bindComponentDefaultCommitButton() {
        if (selectOptionUuidList.isEmpty()) {
            flSubmit?.alpha = 0.3f
        } else {
            flSubmit?.alpha = 1f
        }
        tvVoteSubmit?.text = "提交"
        SkinPage.setTextColor(tvVoteSubmit, R.color.white)
        SkinPage.setImageRes(ivVoteSubmitBg, R.drawable.def_shape_button_bg)
    }

    private fun bindOptionList() {
        componentData?.let {
            if (!it.optionList.isNullOrEmpty()) {
                // The adapter and its listener are built again only when the style changes. Other
                // binds only reload items and the end flag.
                val style = it.componentStyle ?: 0
                if (optionAdapter == null || optionAdapterStyle != style) {
                    optionAdapterStyle = style
                    optionAdapter = buildOptionAdapter()
                    optionAdapter!!.listener = BaseVoteOptionAdapter.VoteOptionClickListener { option ->
                        if (componentStatus != 1) return@VoteOptionClickListener
                        if (!UserSession.isLoggedIn()) {
                            LoginRouter.showDefaultLoginDialog(context)
                            return@VoteOptionClickListener
                        }
                        val uuid = option.uuid ?: ""
                        // A missing limit counts as single choice.
                        val maxOptionsNum = componentData?.maxOptionsNum ?: 1
                        // Tapping an option that is already selected deselects it, whatever the
                        // limit.
                        if (selectOptionUuidList.contains(uuid)) {
                            selectOptionUuidList.remove(uuid)
                        } else {
                            // In single choice, a new pick replaces the old one: with A selected,
                            // tapping B leaves [B].
                            if (maxOptionsNum == 1) {
                                selectOptionUuidList.clear()
                            } else {
                                // The count is checked before adding. With a limit of 3 and three
                                // picks, a fourth tap shows a toast and leaves the selection as it
                                // is.
                                if (selectOptionUuidList.size >= maxOptionsNum) {
                                    Toaster.showEmptyToast(context, "已超出最大选择限制!")
                                    return@VoteOptionClickListener
                                }
                            }
                            selectOptionUuidList.add(uuid)
                        }
                        vOptionList?.refresh()
                        bindComponentDefaultCommitButton()
                        listener?.onSubmitButtonState(
                            R.string.post_vote,
                            selectOptionUuidList.isNotEmpty()
                        )
                    }
                }
                // The component's options are copied into optionList. The adapter was built with
                // this same list, and setItems hands it over again.
                optionList.clear()
                componentData?.optionList?.let { list -> optionList.addAll(list) }
                // Set on every bind because a reused adapter may have been built under an earlier
                // status.
                optionAdapter?.componentActivityEnd = componentStatus == 0
                optionAdapter?.setItems(optionList)
                optionAdapter?.notifyDataChanged()
                vOptionList?.setAdapter(optionAdapter)
                vOptionList?.refresh()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindVoteComponentEndTime() {
        // An endType of 0 or a missing timestamp shows the permanently valid label.
        if (componentData?.endType == 0 || componentData?.endTimeTimestamp == null) {
            tvLastTime?.setText(R.string.post_vote_permanently_valid)
            tvLastTime?.setTextColor(ResourcesCompat.getColor(resources, R.color.def_t6_text_color, context.theme))
        } else {
            // endTimeTimestamp is read as the milliseconds remaining, not as a point in time.
            val remaining = componentData?.endTimeTimestamp ?: 0L
                when {
                    remaining <= 0 -> {
                        tvLastTime?.setText("已经结束")
                        tvLastTime?.setTextColor(ResourcesCompat.getColor(resources, R.color.def_t4_text_color, context.theme))
                    }

                    // Under a minute also reads as ended, which matches status 2 in
                    // checkComponentStatus.
                    remaining < 60 * 1000 -> {
                        tvLastTime?.setText("已经结束")
                        tvLastTime?.setTextColor(ResourcesCompat.getColor(resources, R.color.def_t4_text_color, context.theme))
                    }

                    // Integer division truncates, so 1,800,000 ms shows 30 minutes. Exactly
                    // 3,600,000 lands here and shows 60 minutes, not 1 hour.
                    remaining <= 60 * 60 * 1000 -> {
                        tvLastTime?.setText("${(remaining / (60 * 1000))}分钟后结束")
                        tvLastTime?.setTextColor(ResourcesCompat.getColor(resources, R.color.def_t6_text_color, context.theme))
                    }

                    // For example, 5,400,000 ms shows 1 hour.
                    remaining <= 24 * 60 * 60 * 1000 -> {
                        tvLastTime?.setText("${(remaining / (60 * 60 * 1000))}小时后结束")
                        tvLastTime?.setTextColor(ResourcesCompat.getColor(resources, R.color.def_t6_text_color, context.theme))
                    }

                    else -> {
                        // For example, 90,000,000 ms gives 1 day, and the remainder of 3,600,000
                        // gives 1 hour.
                        val days = (remaining / (24 * 60 * 60 * 1000))
                        val hours = (remaining % (24 * 60 * 60 * 1000) / (60 * 60 * 1000))
                        tvLastTime?.setText("${days}天${hours}小时后结束")
                        tvLastTime?.setTextColor(ResourcesCompat.getColor(resources, R.color.def_t6_text_color, context.theme))
                    }
                }
        }

    }

    /**
     * The result step runs last, so its button styling replaces whatever bindOptionList left.
     */
    private fun bindVoteComponentInfo() {
        bindOptionList()
        bindVoteComponentEndTime()
        bindVoteComponentResult()
    }

    private fun bindVoteComponentResult() {
        // A recorded vote takes precedence over componentStatus and shows the already-voted look.
        if (componentData?.interactionStatus == 1) {
            tvVoteSubmit?.setText(R.string.post_vote_already_vote)
            flSubmit?.alpha = 1f
            SkinPage.setTextColor(tvVoteSubmit, R.color.def_t5_text_color)
            SkinPage.setImageRes(ivVoteSubmitBg, R.drawable.shape_submit_button_voted_bg_2)
            tvVoteInfo?.visibility = View.GONE
        } else {
            when (componentStatus) {
                //已经结束
                0 -> {
                    tvVoteSubmit?.setText(R.string.post_expired)
                    flSubmit?.alpha = 1f
                    SkinPage.setTextColor(tvVoteSubmit, R.color.def_t5_text_color)
                    SkinPage.setImageRes(ivVoteSubmitBg, R.drawable.shape_submit_button_vote_end_bg_2)
                    tvVoteInfo?.visibility = View.GONE
                }
                //已截止 马上结束
                2 -> {
                    tvVoteSubmit?.setText(R.string.post_vote)
                    flSubmit?.alpha = 1f
                    SkinPage.setTextColor(tvVoteSubmit, R.color.def_t5_text_color)
                    SkinPage.setImageRes(ivVoteSubmitBg, R.drawable.shape_submit_button_voted_bg_2)
                    tvVoteInfo?.visibility = View.GONE
                }

                else -> {
                    bindComponentDefaultCommitButton()
                    tvVoteInfo?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Passes the shared optionList and the selection list, so the adapter reads the view's state
     * directly.
     */
    private fun buildOptionAdapter(): SelectableOptionAdapter {
        return SelectableOptionAdapter(
            context,
            optionList,
            componentStatus == 0,
            componentData?.componentStyle ?: 0,
            this.selectOptionUuidList
        )
    }

    /**
     * 1 正常
     * 0 结束
     * 2 马上结束
     */
    private fun checkComponentStatus(): Int {
        // Having voted maps to 0, so voting again is blocked the same way an ended vote is.
        if (componentData?.interactionStatus == 1) {
            return 0
        } else {
            // endType 0 means open no matter what the timestamp says. A missing timestamp with a
            // non-zero endType also falls through to 1.
            if (componentData?.endType == 0) return 1
            val remaining = componentData?.endTimeTimestamp
            if (remaining != null && remaining <= 0) {
                return 0
            } else if (remaining != null && remaining < 60 * 1000) {
                return 2
            }
        }
        return 1
    }

    private fun initView() {
        LayoutInflater.from(context).apply {
            // Inflates the layout into this view with attachToRoot true, which is why the views
            // can then be found by id here. Only tvVoteSubmit gets a click listener.
            inflate(R.layout.merge_layout_post_vote_component_view, this@PostVoteComponentView, true)
        }
        vOptionList = findViewById(R.id.vOptionList)
        flSubmit = findViewById(R.id.flSubmit)
        tvVoteInfo = findViewById(R.id.tvVoteInfo)
        tvVoteSubmit = findViewById(R.id.tvVoteSubmit)
        tvVoteSubmit?.setOnClickListener(this)
        ivVoteSubmitBg = findViewById(R.id.ivVoteSubmitBg)
        tvLastTime = findViewById(R.id.tvLastTime)
    }

    fun bindData(detail: FeedEntry) {
        detailData = detail
        postData = detail.post
        // On the first bind the old uuid is null, so the selection is cleared.
        val oldComponentUuid = componentData?.uuid
        componentData = detail.post.componentModel
        if (oldComponentUuid == null || oldComponentUuid != componentData?.uuid) {
            selectOptionUuidList.clear()
        }
        // The status must be set before binding, because the option adapter, the click listener
        // and the button state all read it. A selection survives rebinding the same component.
        componentStatus = checkComponentStatus()
        bindVoteComponentInfo()
    }

    override fun onClick(v: View?) {
        // The 500 ms throttle and the login check run before the view id is checked.
        if (!ClickThrottle.isAllowed(500)) return
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(context)
            return
        }
        if (v?.id == R.id.tvVoteSubmit) {
            if (componentStatus != 1) return
            if (selectOptionUuidList.isEmpty()) {
                Toaster.showShortToast(
                    context,
                    ResourceUtils.getString2(R.string.post_vote_not_choose_to_vote)
                )
                return
            }
            // A null component uuid is sent as "". The list passed is the same mutable list that
            // later taps change.
            listener?.onSubmit(componentData?.uuid ?: "", selectOptionUuidList)
        }
    }

    fun getSubmitButton(): View? = tvVoteSubmit

    /**
     * Returns the status from the last bindData, or 1 before any bind.
     */
    fun getComponentStatus(): Int = componentStatus

    /**
     * Only the option list is refreshed. The button and the time label keep the colours they were
     * given when bound.
     */
    override fun onThemeUpdate() {
        vOptionList?.refresh()
    }
}
