/*
 * A debug fragment whose buttons switch the skin and night mode, recreate the activity, open a
 * network test screen and start or stop method tracing, and it also shows a calendar reminder log.
 * onViewCreated wires every control once per view; each skin button only forwards to skinPage, and
 * nothing happens if skinPage is null. The tracing buttons and the tvTraceLog label both read
 * MethodTracer's current state, so the label stays correct across view recreation. The nested
 * adapter, image view and listener are standalone helpers, and addCase and addTitle append rows to
 * a given LinearLayout.
 */
package com.veldato.maiduidui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.MddNetTestActivity
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.lib.ui.drawable.MddGradientBorderDrawable
import com.veldato.maiduidui.libs.repository.model.ErrorCorrectionDetail
import com.veldato.maiduidui.view.ArcTabItem
import com.veldato.maiduidui.view.ArcTabLayout
import com.veldato.maiduidui.view.PlaceholderDrawable2
import com.veldato.maiduidui.view.cantonesetalk.CantoneseTalkPracticeSubtitleView
import com.veldato.maiduidui.view.pager2banner.Banner2BaseAdapter
import app.common.CalendarReminderHelper2
import app.common.MethodTracer
import cell.WheelTabAnimator
import app.skin2.ThemeChangeListener
import app.common.toast.ToastUtils
import app.util5.DisplayUtils

/**
 * The layout is passed to BaseFragment's constructor, so onViewCreated receives it already
 * inflated.
 */
class FragmentSkinTest : BaseFragment(R.layout.fragment_skin_test) {
    /**
     * These four view references are null until onViewCreated assigns them.
     */
    var btnChangeSys: Button? = null
    var btnChangeNightYes: Button? = null
    var btnChangeNightNo: Button? = null
    var textSkinInfo: TextView? = null

    /**
     * Stays null until the post in initWheelAnimator has run.
     */
    private var mWheelAnimator: WheelTabAnimator? = null
    /**
     * Looked up on every read, so it always belongs to the fragment's current view (null while
     * there is none).
     */
    private val tvTraceLog: TextView?
        get() = view?.findViewById<TextView>(R.id.tv_trace_log)

    /**
     * The lazy block runs only once, so the first read fixes the value: it stays null if read
     * before a view exists, and it keeps pointing at that first ViewGroup after the view is
     * recreated.
     */
    private val layoutSkinRoot by lazy {
        view?.findViewById<ViewGroup>(R.id.layout_skin_root)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each click handler calls through skinPage?., so a click while skinPage is null does
        // nothing.
        btnChangeNightYes = view.findViewById<Button>(R.id.btn_change_night_yes).apply {
            setOnClickListener {
                skinPage?.applyAuto()
            }
        }
        btnChangeNightNo = view.findViewById<Button>(R.id.btn_change_night_no).apply {
            setOnClickListener { skinPage?.applyDayMode() }
        }
        btnChangeSys = view.findViewById<Button>(R.id.btn_change_sys).apply {
            setOnClickListener { skinPage?.applyFollowSystem() }
        }
        textSkinInfo = view.findViewById<TextView>(R.id.text_skin_info).apply {

            // The horizontal padding is 10dp plus 20 raw pixels; at density 3 that gives 30 px
            // vertically and 50 px on each side.
            val padding = DisplayUtils.dpToPx(context, 10f)
            setPadding(padding + 20, padding, padding + 20, padding)
            val strokeWidth = DisplayUtils.dpToPx(context, 2f).toFloat()
            val cornerRadius = DisplayUtils.dpToPx(context, 30f).toFloat()

            // The drawable gets its stroke width and corner radius in pixels, converted here from
            // 2dp and 30dp.
            background = MddGradientBorderDrawable(
                borderWidth = strokeWidth,
                radius = cornerRadius,
                startColor = Color.RED,
                endColor = Color.GREEN,
            )
        }.apply {
            setOnClickListener {

                // %02X only sets a minimum width, so an opaque color (a negative Int) prints as
                // all eight two's-complement hex digits.
                val strtt =
                    String.format("%02X", ContextCompat.getColor(context, R.color.test_page_bg))
                text = strtt
                // The color is set on the view right away, and the same resource id is then passed
                // to applyBackgroundSkin.
                textSkinInfo?.setBackgroundColor(
                    context.resources.getColor(R.color.test_page_tab_select_color)
                )
                skinPage?.applyBackgroundSkin(
                    textSkinInfo,
                    R.color.test_page_tab_select_color,
                )
            }
        }

        view.findViewById<View>(R.id.btn_recreate).apply {
            setOnClickListener { skinPage?.recreateActivity() }
        }
        view.findViewById<View>(R.id.btn_net_test).apply {
            setOnClickListener { MddNetTestActivity.start(context) }
        }
        view.findViewById<View>(R.id.btn_change_local_night).apply {
            setOnClickListener { skinPage?.applyLocalAuto() }
        }
        view.findViewById<View>(R.id.btn_change_local_night_no).apply {
            setOnClickListener { skinPage?.applyLocalDayMode() }
        }
        view.findViewById<View>(R.id.btn_change_local_sys).apply {
            setOnClickListener { skinPage?.applyLocalFollowSystem() }
        }
        // The label is set from the tracer's live state rather than a stored flag, so a trace
        // started on an earlier view still shows as started.
        tvTraceLog?.text = if (MethodTracer.isTracing()) "已开始" else "未开始"
        view.findViewById<View>(R.id.btn_start_trace).apply {
            setOnClickListener {
                // This guard keeps a second click from starting a new trace while one is already
                // running.
                if (!MethodTracer.isTracing()) {
                    //开始记录关键方法日志
                    MethodTracer.startTracingNamed("mdd_trace_method_log")
                    tvTraceLog?.text = "已开始"
                }
            }
        }

        view.findViewById<View>(R.id.btn_stop_trace).apply {
            setOnClickListener {
                if (MethodTracer.isTracing()) {
                    // stopTracing may return null; the toast then shows the text null instead of a
                    // path.
                    val file = MethodTracer.stopTracing()
                    ToastUtils.showShortMessage(context,"日志记录完成:${file?.absoluteFile}" )
                    tvTraceLog?.text = "未开始"
                }
            }
        }

        val textLog = view.findViewById<TextView>(R.id.text_calender_log)
        // The helper is built from this.activity, which may be null; its log JSON is shown as
        // plain text.
        val helper = CalendarReminderHelper2(this.activity)
        textLog.text = helper.getLogJson()


        val skinLayout = view.findViewById<FrameLayout>(R.id.skin_layout)
        val view1 = TestDynamicView(skinLayout.context)
        val width = DisplayUtils.dpToPx(skinLayout.context, 100f)
        val height = DisplayUtils.dpToPx(skinLayout.context, 100f)
        // The view is added as a 100dp by 100dp square inside skin_layout.
        skinLayout.addView(view1, FrameLayout.LayoutParams(width, height))

        val skinRootWrapper = view.findViewById<FrameLayout>(R.id.layout_skin_wrapper)

        view.findViewById<View>(R.id.btn_cantonese_test).apply {
            setOnClickListener {
                testRenderSpan()
            }
        }
    }

    private fun initWheelAnimator(mArcTabLayout: ArcTabLayout, mTabItems: ArrayList<ArcTabItem>) {
        // post delays creating the animator to a later main-thread message, so mWheelAnimator is
        // still null right after this call returns.
        mArcTabLayout.post {
            mWheelAnimator = WheelTabAnimator(mArcTabLayout).apply { setTabItems(mTabItems) }
            // The animator switches tabs over 800 ms and loops automatically every 2500 ms.
            mWheelAnimator?.setSwitchDuration(800L)
            mWheelAnimator?.setAutoLoop(true)
            mWheelAnimator?.setLoopDuration(2500L)
            mWheelAnimator?.setOnWheelAnimationListener(WheelAnimationListener())
        }
    }

    /**
     * All three callbacks are empty, so registering this listener has no effect on the animation.
     */
    class WheelAnimationListener : WheelTabAnimator.OnWheelAnimationListener {
        override fun onSwitchStart(fromIndex: Int, toIndex: Int) {
        }

        override fun onSwitchEnd(index: Int) {
        }

        override fun onTick(index: Int) {
        }
    }


    class TestBannerAdapter(val context: Context, data: MutableList<String>) :
        Banner2BaseAdapter<String>(data) {
        override fun convert(helper: BaseHolder, item: String) {
            helper.setText(R.id.text, item)
            val view: View = helper.getView(R.id.layout_test_parent_view)
            // The color depends on the parity of the adapter position: positions 0, 2 and 4 get
            // the first color, and 1 and 3 get the other.
            if (helper.bindingAdapterPosition % 2 == 0) {
                view.setBackgroundColor(-0x100)
            } else {
                view.setBackgroundColor(-0xff0100)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseHolder {
            // Inflating with a null parent drops the root's XML layout params, so the next line
            // sets MATCH_PARENT (-1) for both width and height.
            val item_test = LayoutInflater.from(context).inflate(R.layout.item_test, null)
            item_test.layoutParams = ViewGroup.LayoutParams(-1, -1)
            return BaseHolder(parent.getContext(), item_test)
        }
    }


    class TestDynamicView(context: Context) : AppCompatImageView(context),
        ThemeChangeListener {

        init {
            // The same 8dp-radius placeholder is built both here and in onThemeUpdate.
            setImageDrawable(PlaceholderDrawable2.createWithRadiusDp(getContext(), 8f))
        }

        override fun onThemeUpdate() {
            // A new drawable is created against the current context, so it resolves resources for
            // the theme that is now active.
            setImageDrawable(PlaceholderDrawable2.createWithRadiusDp(context, 8f))
        }
    }

    private fun testRenderSpan() {
    }

    /**添加一个 case：灰色标签 + 渲染结果 */
    private fun addCase(
        startIndex: Int,
        endIndex: Int,
        cont: LinearLayout,
        ctx: Context,
        tag: String,
        text: String,
        dataWords: IntArray? = null,
        ecWords: IntArray? = null,
        start: Int = startIndex,
        end: Int = endIndex
    ) {

        // 渲染结果
        val spannableString = CantoneseTalkPracticeSubtitleView.buildErrorCorrectionSpannable(
            text,
            ErrorCorrectionDetail(dataWords, ecWords),
            start,
            end
        )

        // 灰色小字标签
        TextView(ctx).apply {
            // Every call appends two rows to cont, the tag first and then the result, so the cases
            // appear in the order they were added.
            this.text = tag
            textSize = 11f
            setTextColor(Color.parseColor("#888888"))
            setPadding(0, DisplayUtils.dpToPx(ctx, 6f), 0, 0)
            cont.addView(this)
        }

        TextView(ctx).apply {
            // When buildErrorCorrectionSpannable returns null, the raw text is shown followed by a
            // null marker, so a failed case stays visible.
            this.text = spannableString ?: "$text  [返回null]"
            textSize = 18f
            setTextColor(Color.WHITE)
            cont.addView(this)
        }
    }

    /**输出大标题分隔*/
    private fun addTitle(cont: LinearLayout, ctx: Context, title: String) {
        // The title is wrapped in dashes, with 10dp of space above and 4dp below to separate
        // groups of cases.
        TextView(ctx).apply {
            text = "—— $title ——"
            textSize = 13f
            setTextColor(Color.parseColor("#666666"))
            setPadding(0, DisplayUtils.dpToPx(ctx, 10f), 0, DisplayUtils.dpToPx(ctx, 4f))
            cont.addView(this)
        }
    }
}
