/*
 * Renders a post's single-choice question as an option list, a submit button, a countdown label or
 * a revealed answer with its explanation. bindData takes a feed entry, works out one of three
 * states from the component's fields, and rebinds the list, the time label and the result area for
 * that state. Option clicks and submit taps are checked against the state and login, then passed
 * to SubmitListener. The selected option UUIDs live in one mutable list that persists across
 * rebinds of the same component.
 */
package com.veldato.maiduidui.view.post.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import app.common2.DensityUtils
import imageutil.DrawableSpan
import java.lang.ref.WeakReference
import post.option.BaseOptionAdapter
import post.option.ChoiceOptionAdapter
import app.login.LoginRouter
import app.image.placeholder.Toaster
import app.skin2.ThemeChangeListener

class PostQuestionComponentView : ConstraintLayout, View.OnClickListener, ThemeChangeListener {
    var listener: SubmitListener? = null

    private var vOptionList: VoteOptionsDetailView? = null
    private var flSubmit: View? = null
    private var tvSubmitInfo: TextView? = null
    private var tvSubmit: TextView? = null
    private var ivSubmitBg: ImageView? = null
    private var tvLastTime: TextView? = null
    private var llAnswer: LinearLayout? = null
    private var tvAnswerOption: TextView? = null
    private var tvAnswerDescription: TextView? = null

    /**
     * Held weakly so the icon can be collected; bindQuestionResult reloads it when the reference
     * is empty.
     */
    private var suffixAnswerDescriptionDrawable: WeakReference<Drawable>? = null

    private var detailData: FeedEntry? = null
    private var postData: PostModel? = null
    private var componentData: PostComponentModel? = null

    private var optionAdapter: ChoiceOptionAdapter? = null
    /**
     * Filled in place by bindOptionList, so the list object handed to the adapter at creation
     * stays the same instance.
     */
    private var optionList: ArrayList<PostComponentOptionModel> = arrayListOf()

    // 0：显示答案，1：可提交，2：不可提交
    private var componentStatus = 1

    /**
     * A val changed only with clear/add/remove, so any holder of this reference sees the current
     * selection; it holds at most one UUID because option clicks replace the selection.
     */
    val selectOptionUuidList: MutableList<String> = mutableListOf()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Runs before the property initializers declared below it, so only views are set up here;
     * clickOptionListener is first read later, from bindData.
     */
    init {
        initView()
    }

    private fun bindAnswerOption(answerOptionName: String) {
        // The label "答案: " is four characters, matching the bold span over 0..4.
        val finalText = "答案: $answerOptionName"

        val spannable = SpannableString(finalText)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        tvAnswerOption?.text = spannable
    }

    private fun bindComponentDefaultCommitButton() {
        // The button is dimmed to 0.3 while nothing is selected, as a visual cue only; onClick
        // still checks the selection.
        if (selectOptionUuidList.isEmpty()) {
            flSubmit?.alpha = 0.3f
        } else {
            flSubmit?.alpha = 1.0f
        }
        SkinPage.setTextColor(tvSubmit, R.color.white)
        SkinPage.setImageRes(ivSubmitBg, R.drawable.def_shape_button_bg)
    }

    @SuppressLint("SetTextI18n")
    private fun bindComponentEndTime() {
        // endTimeTimestamp is read as the milliseconds left. A missing value or endType 0 shows
        // the permanent label.
        if (componentData?.endType == 0 || componentData?.endTimeTimestamp == null) {
            tvLastTime?.setText(R.string.post_vote_permanently_valid)
            tvLastTime?.setTextColor(ResourcesCompat.getColor(resources, R.color.def_t6_text_color, context.getTheme()))
        } else {
            val ms = componentData?.endTimeTimestamp ?: 0L
            // Under one minute reads as ended. Example: 5,400,000 ms is above one hour, so hours =
            // 1; 90,000,000 ms is above a day, giving 1 day and 1 hour from the remainder
            // 3,600,000.
            if (ms < 1000 * 60) {
                tvLastTime?.text = "已经结束";
                tvLastTime?.setTextColor(ResourcesCompat.getColor(resources, R.color.def_t4_text_color, context.getTheme()))
            } else {
                if (ms <= 1000 * 60 * 60) {
                    val min = ms / (1000 * 60)
                    tvLastTime?.text = "${min}分钟后结束"
                } else if (ms <= 1000 * 60 * 60 * 24) {
                    val hour = ms / (1000 * 60 * 60)
                    tvLastTime?.text = "${hour}小时后结束"
                } else {
                    val day = ms / (1000 * 60 * 60 * 24)
                    val hour = (ms % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
                    tvLastTime?.text = "${day}天${hour}小时后结束"
                }
                tvLastTime?.setTextColor(ResourcesCompat.getColor(resources, R.color.def_t6_text_color, context.getTheme()))
            }
        }
    }

    /**
     * Order matters: the list is rebound with the current state's componentActivityEnd flag before
     * the result area is shown or hidden.
     */
    private fun bindComponentInfo() {
        bindOptionList()
        bindComponentEndTime()
        bindComponentResult()
    }

    private fun bindComponentResult() {
        // Each branch sets every visibility itself, so switching between states on rebind leaves
        // no stale views.
        when (componentStatus) {
            0 -> {
                llAnswer?.visibility = View.VISIBLE
                tvSubmit?.visibility = View.GONE
                ivSubmitBg?.visibility = View.GONE
                tvSubmitInfo?.visibility = View.GONE
                tvLastTime?.visibility = View.GONE

                bindQuestionResult()
            }

            1 -> {
                llAnswer?.visibility = View.GONE
                tvSubmit?.visibility = View.VISIBLE
                ivSubmitBg?.visibility = View.VISIBLE
                tvSubmitInfo?.visibility = View.VISIBLE
                tvLastTime?.visibility = View.VISIBLE
                // State 1 keeps whatever submit text is already set; only state 2 overwrites it.
                bindComponentDefaultCommitButton()
                tvSubmit?.isClickable = true
                tvSubmit?.isEnabled = true
            }

            else -> {
                llAnswer?.visibility = View.GONE
                tvSubmit?.visibility = View.VISIBLE
                ivSubmitBg?.visibility = View.VISIBLE
                tvSubmitInfo?.visibility = View.VISIBLE
                tvLastTime?.visibility = View.VISIBLE
                tvSubmit?.text = "提交"
                flSubmit?.alpha = 1.0f
                SkinPage.setTextColor(tvSubmit, R.color.def_t5_text_color)
                SkinPage.setImageRes(ivSubmitBg, R.drawable.shape_submit_button_voted_bg_2)
                tvSubmit?.isClickable = true
                // Still clickable but disabled, so the tap does not reach onClick in this state.
                tvSubmit?.isEnabled = false
            }
        }
    }

    private fun bindOptionList() {
        // An empty or missing option list leaves the previous adapter and options in place.
        if (componentData?.optionList.isNullOrEmpty()) {
            return
        }

        // The adapter is built once per view; later binds only update its data and end flag, since
        // the constructor flag reflects only the first state.
        if (optionAdapter == null) {
            optionAdapter = buildOptionAdapter().apply {
                this.listener = clickOptionListener
            }
        }
        optionList.clear()
        optionList.addAll(componentData?.optionList ?: arrayListOf())
        optionAdapter?.componentActivityEnd = componentStatus == 0
        optionAdapter?.setData(optionList)
        optionAdapter?.checkTextOverflow()
        vOptionList?.setAdapter(optionAdapter)
        vOptionList?.refresh()
    }

    @SuppressLint("SetTextI18n")
    private fun bindQuestionResult() {
        // Shows the first option flagged isAnswerOption == 1; if none is flagged the answer text
        // keeps its earlier value.
        for (optionModel in optionList) {
            if (optionModel.isAnswerOption == 1) {
                bindAnswerOption(optionModel.optionName ?: "")
                break
            }
        }

        val answerDescription: String = componentData?.answerDescription ?: ""
        if (answerDescription.isEmpty()) {
            tvAnswerDescription?.visibility = View.GONE
        } else {
            // The span over 0..2 covers the two-character "解析" label in front of the explanation.
            val finalText = "解析${answerDescription}"

            val spannable = SpannableString(finalText)
            // 复用已缓存的解析图标，否则重新加载并缓存
            suffixAnswerDescriptionDrawable?.get()?.also {
                val drawableSpan = DrawableSpan(it)
                drawableSpan.setSpacing(DensityUtils.dp2px(context, 4f))
                spannable.setSpan(drawableSpan, 0, 2, 0)
            } ?: (ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_post_question_component_suffix_answer_desc,
                context.theme
            ).also { drawable ->
                drawable?.setBounds(
                    0,
                    0,
                    DensityUtils.dp2px(context, 30f),
                    DensityUtils.dp2px(context, 16f)
                )
                suffixAnswerDescriptionDrawable = WeakReference(drawable)
                val drawableSpan = drawable?.let { DrawableSpan(it) }
                drawableSpan?.setSpacing(DensityUtils.dp2px(context, 4f))
                spannable.setSpan(
                    drawableSpan,
                    0,
                    2,
                    0
                )
            })

            tvAnswerDescription?.visibility = View.VISIBLE
            tvAnswerDescription?.text = spannable
        }
    }

    /**
     * Single choice: tapping the selected option clears the selection, tapping another replaces
     * it. Ignored outside state 1 and for logged-out users, who get the login dialog instead.
     */
    private val clickOptionListener = BaseOptionAdapter.OptionClickListener { option ->
        if (componentStatus != 1) return@OptionClickListener

        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(context)
            return@OptionClickListener
        }

        // An option without a UUID is stored as an empty string.
        val uuid = option.uuid ?: ""

        if (selectOptionUuidList.contains(uuid)) {
            selectOptionUuidList.remove(uuid)
        } else {
            selectOptionUuidList.clear()
            selectOptionUuidList.add(uuid)
        }

        vOptionList?.refresh()
        bindComponentDefaultCommitButton()
        // The host's button mirrors this view's: enabled exactly when one option is selected.
        if (selectOptionUuidList.isEmpty()) {
            listener?.updateSubmitButton("提交", false)
        } else {
            listener?.updateSubmitButton("提交", true)
        }
    }

    /**
     * Receives this view's own optionList and selectOptionUuidList objects, not new lists.
     */
    private fun buildOptionAdapter(): ChoiceOptionAdapter {
        return ChoiceOptionAdapter(
            context,
            optionList,
            componentStatus == 0,
            componentData?.componentStyle ?: 0,
            selectOptionUuidList
        )
    }

    fun getComponentStatus(): Int {
        return componentStatus
    }

    /**
     * An interactionStatus of 1 wins over any time rule. Otherwise no end type, or no timestamp,
     * is state 1; a value of 0 or less shows the answer; under 60,000 ms is state 2; anything
     * longer is state 1.
     */
    private fun checkComponentStatus(): Int {
        if (componentData?.interactionStatus == 1) {
            return 0
        }
        if (componentData?.endType == 0) {
            return 1
        }

        // Example: 30,000 gives 2, 0 gives 0, 120,000 gives 1.
        val msTs: Long = componentData?.endTimeTimestamp?.toLong() ?: return 1
        if (msTs <= 0) {
            return 0
        }
        if (msTs < 1000 * 60) {
            return 2
        }
        return 1
    }

    private fun initView() {
        // Inflated as a merge layout into this view; every later findViewById depends on those
        // IDs, and each view field stays null if its ID is absent.
        LayoutInflater.from(context).inflate(R.layout.merge_layout_post_question_component_view, this, true)
        vOptionList = findViewById(R.id.vOptionList)
        flSubmit = findViewById(R.id.flSubmit)
        tvSubmitInfo = findViewById(R.id.tvSubmitInfo)
        tvSubmit = findViewById(R.id.tvSubmit)
        tvSubmit?.setOnClickListener(this)
        ivSubmitBg = findViewById(R.id.ivSubmitBg)
        tvLastTime = findViewById(R.id.tvLastTime)
        llAnswer = findViewById(R.id.llAnswer)
        tvAnswerOption = findViewById(R.id.tvAnswerOption)
        tvAnswerDescription = findViewById(R.id.tvAnswerDescription)
    }

    fun bindData(detail: FeedEntry) {
        detailData = detail
        postData = detailData?.post
        // Rebinding the same component keeps the selection; a first bind or a different UUID
        // clears it, including when the new UUID is null.
        val oldComponentUuid = componentData?.uuid
        componentData = postData?.componentModel
        if (oldComponentUuid == null || oldComponentUuid != componentData?.uuid) {
            selectOptionUuidList.clear()
        }

        // The state is computed before binding, as every bind step reads it.
        componentStatus = checkComponentStatus()

        bindComponentInfo()
    }

    override fun onClick(v: View?) {
        // Taps within 500 ms of the last allowed one are dropped before the login check.
        if (!ClickThrottle.isClickAllowed(500)) return
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(context)
            return
        }
        when (v?.id) {
            R.id.tvSubmit -> {
                if (componentStatus != 1) {
                    return
                }
                if (selectOptionUuidList.isEmpty()) {
                    Toaster.showToast(context, "需选择完毕后方可提交")
                    return
                }
                // Passes the live selection list, not a snapshot, with an empty string when the
                // component has no UUID.
                listener?.onSubmit(
                    componentData?.uuid ?: "",
                    selectOptionUuidList
                )
            }
        }
    }

    /**
     * Implemented by the host; updateSubmitButton follows option clicks, onSubmit follows a valid
     * tap on tvSubmit.
     */
    interface SubmitListener {
        fun updateSubmitButton(title: String, enable: Boolean)
        fun onSubmit(activityUUID: String, optionList: List<String>)
    }

    /**
     * Returns the text view itself, not the flSubmit container whose alpha marks the selection.
     */
    fun getSubmitButton(): View? {
        return tvSubmit
    }

    /**
     * Only the option list is redrawn; the submit colors set through SkinPage are left as they
     * are.
     */
    override fun onThemeUpdate() {
        vOptionList?.refresh()
    }
}
