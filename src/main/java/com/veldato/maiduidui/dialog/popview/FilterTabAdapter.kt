/*
 * Binds the tab grid of a filter popup and adds an edit mode for pinning one tab to the top. While
 * editing, a placeholder tab with uuid "-1" holds slot 0 until a real tab is dropped there.
 * FilterItemTouchHelper reports the drop, and onSelectedChanged rebuilds tabList from a copy of
 * the system tabs with the chosen tab first. convert styles each cell by placeholder, selected or
 * plain state, dark mode and theme colours, and starts the FilterTabHolder wobble on non-top cells
 * while editing. Clicks and long clicks go to OnActionListener, and the close icon resets the
 * list.
 */
package com.veldato.maiduidui.dialog.popview

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.TextViewCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.qmuiteam.qmui.layout.QMUIRelativeLayout
import com.veldato.maiduidui.http.model.TabModel
import com.veldato.maiduidui.model.ThemeConfigModel
import app.common.TabManager
import theme.ThemeUtils
import app.util5.ViewStyleUtils
import app.common2.DensityUtils
import app.common2.DrawableUtil

@SuppressLint("NotifyDataSetChanged")
class FilterTabAdapter(
    layoutId: Int,
    private var tabList: MutableList<TabModel>,
    private var themeModel: ThemeConfigModel.TabMenu?,
    private val mFragmentUuid: String
) : BaseAdapter<TabModel>(layoutId, tabList) {

    private var mEditState = false //是否编辑状态

    /**
     * Copy of the entrance's system tabs, refreshed in setState. Dropping a tab and tapping the
     * close icon both rebuild tabList from it, so it is empty until setState has run.
     */
    private val mOriginallyList: MutableList<TabModel> //原始的系统分类

    /**
     * Marks the placeholder tab; every placeholder check in this adapter compares uuids against
     * it.
     */
    private val mEmptyUuid = "-1"
    private var mOnActionListener: OnActionListener? = null

    /**
     * Autosize bounds read in convert and reused a frame later by enableAutosizing. They are
     * shared fields, so each bind overwrites the previous values.
     */
    private var minTextSize = 0

    private var maxTextSize = 0

    private var granularity = 0
    /**
     * Uuid left at slot 0 when edit mode last ended, or "-1" if the placeholder was still there.
     */
    var topString: String = "-1"
    var editState: Boolean
        get() = mEditState
        set(isEdit) {
            // Entering edit mode moves the stored top tab or the placeholder to slot 0. Leaving it
            // strips the placeholder and records what was on top in topString before redrawing.
            mEditState = isEdit
            if (isEdit) {
                editItem()
            } else {
                topString = removeEmptyTabBack()
                notifyDataSetChanged()
            }
        }

    /**
     * Only stores the theme; nothing is notified here, so cells pick it up on their next bind.
     */
    fun changeTheme(themeModel: ThemeConfigModel.TabMenu?) {
        this.themeModel = themeModel
    }

    init {
        mOriginallyList = ArrayList()
    }


    override fun getItemCount(): Int {
        return tabList!!.size
    }


    fun setOnActionListener(listener: OnActionListener) {
        mOnActionListener = listener
    }

    override fun createBaseHolder(helper: BaseHolder, group: ViewGroup?, viewType: Int) {
        super.createBaseHolder(helper, group, viewType)
        (helper as? FilterTabHolder)?.setObjectAnimator()

        // Returning true consumes the long press even while editing, so the click listener does
        // not also fire. Outside edit mode the raw adapter position is passed on.
        helper.itemView.setOnLongClickListener { v: View? ->
            if (!mEditState) {
                mOnActionListener?.onTabLongClick(helper.getAbsoluteAdapterPosition())
            }
            true
        }
        // Taps do nothing while editing or on the placeholder. Otherwise the red dot is hidden and
        // findTabPosition discounts a placeholder at slot 0: with [placeholder, A, B, C], tapping
        // position 3 reports onTabClick(2). Every click, handled or not, goes to the analytics
        // tracker.
        helper.itemView.setOnClickListener { v: View? ->
            if (!mEditState && !TextUtils.equals(tabList!![helper.getAbsoluteAdapterPosition()].getTabUuid(), mEmptyUuid)) {
                helper.setVisable(R.id.v_red_dot, View.GONE) //移除新标记
                mOnActionListener?.onTabClick(findTabPosition(helper.getAbsoluteAdapterPosition()))
                mOnActionListener?.onTabPicked()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The close icon shows only on a real tab at slot 0 during editing. It unpins that tab by
        // restoring system order and putting the placeholder back at slot 0.
        helper.getView<AppCompatImageView>(R.id.ivClose).setOnClickListener(
            { v: View ->
                tabList!!.clear()
                tabList!!.addAll(mOriginallyList)
                addEmptyTab()
                notifyDataSetChanged()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
    }

    /**
     * 拖动结束
     */
    fun onSelectedChanged(position: Int) {
        // position is the drag source from FilterItemTouchHelper; the model is read before the
        // list is rebuilt.
        val model = tabList!![position]
        //如果不是空的tab，那么就是创建的置顶：
        if (tabList!![0].getTabUuid() != mEmptyUuid) {
            tabList!!.clear()
            tabList!!.addAll(mOriginallyList)
            tabList!!.firstOrNull {
                it.getTabUuid() == model.getTabUuid()
            }?.let {
                tabList!!.remove(it)
            }
            tabList!!.add(0, model)
        } else {
            tabList!!.removeAt(position)
            tabList!!.add(0, model)
        }
        removeEmptyTab()

        notifyDataSetChanged()
    }


    /**
     * Inserts the placeholder at slot 0 at most once. It is never selected, and its label comes
     * from the application string resources.
     */
    private fun addEmptyTab() {
        val any = tabList!!.firstOrNull {
            it.getTabUuid() == mEmptyUuid
        }

        if (any != null) {
            return
        }

        val model: TabModel = TabModel()
        model.setTabUuid(mEmptyUuid)
        model.setTabName(MddApplication.app.getString(R.string.home_drag_to_pin_top))
        model.setSelectTab(false)
        tabList.add(0, model)
    }


    /**
     * If TabManager holds a top tab for this fragment, findTab moves it to the front; otherwise
     * the placeholder goes there.
     */
    private fun editItem() {
        val tabModel = TabManager.getTopTabModel(mFragmentUuid)

        if (tabModel != null) {
            findTab(tabModel.getTabUuid())
        } else {
            addEmptyTab()
        }
        notifyDataSetChanged()
    }


    /**
     * @param list    所有的tab 用来展示
     * @param isEdit  是否编辑状态
     * 设置更新数据
     */
    fun setState(
        themeModel: ThemeConfigModel.TabMenu?,
        list: MutableList<TabModel>,
        isEdit: Boolean
    ) {
        // The flag is set directly, bypassing the editState setter, so editItem does not run. The
        // list reference is kept rather than copied, so later pin and unpin steps change the
        // caller's list. The placeholder is added only when TabManager has no top tab for this
        // fragment.
        mEditState = isEdit
        this.themeModel = themeModel
        tabList = list
        val tab = TabManager.getTopTabModel(mFragmentUuid)
        if (tab == null) {
            addEmptyTab()
        }
        mOriginallyList.clear()
        mOriginallyList.addAll(TabManager.getEntranceByUuid(mFragmentUuid).getSystemTabList())

        notifyDataSetChanged()
    }

    override fun convert(helper: BaseHolder, item: TabModel) {
        // Placeholder cells get a stroked rounded outline. Real cells get an 8dp radius and a
        // fill: the theme's selected colour, or a fallback, when selected, else a grey that
        // depends on dark mode.
        val isItemEmpty = TextUtils.equals(item.getTabUuid(), mEmptyUuid)
        val context = helper.itemView.context
        val qmuLayout = helper.getView<QMUIRelativeLayout>(R.id.item_holder)
        val ivClose = helper.getView<AppCompatImageView>(R.id.ivClose)
        val ivAdd = helper.getView<AppCompatImageView>(R.id.ivAdd)
        val textView = helper.getView<TextView>(R.id.tv_name)

        val appDarkMode = ThemeUtils.isDarkMode(context)

        if (isItemEmpty) {
            val bg1 =
                DrawableUtil.createStrokedRoundedSolidColors(
                    context,
                    Color.parseColor(if (appDarkMode) "#FF1D212A" else "#ffffff"),
                    Color.parseColor(if (appDarkMode) "#99DCDFE6" else "#DCDFE6"),
                    1.5f,
                    8f
                )
            qmuLayout.setBackground(bg1)
        } else {


            val bgColorDefault =
                if (!appDarkMode)  Color.parseColor("#F7F7F7") else Color.parseColor("#FF282C34")

            val bgDefault =
                if (item.isSelectTab()) ViewStyleUtils.parseColorOrDefault(
                    themeModel?.getSelectedBgColor(),
                    Color.parseColor(if (appDarkMode) "#FF183549" else "#EAF8FF")
                ) else bgColorDefault

            qmuLayout.setRadiusAndShadow(DensityUtils.dp2px(context, 8f), 0, 0f)
            qmuLayout.setBackgroundColor(bgDefault)
        }
        val redDot: View = helper.getView(R.id.v_red_dot)
        DrawableUtil.setBackground(redDot, DrawableUtil.createSolidOvalContext(context, Color.parseColor("#fff50000")))
        // The close icon shows only for a real tab in slot 0 while editing. The add icon shows
        // whenever the placeholder sits in slot 0, in or out of edit mode.
        ivClose.visibility =
            if (helper.getAbsoluteAdapterPosition() == 0 && !TextUtils.equals(item.getTabUuid(), mEmptyUuid) && mEditState) View.VISIBLE else View.GONE
        ivAdd.visibility =
            if (helper.getAbsoluteAdapterPosition() == 0 && TextUtils.equals(item.getTabUuid(), mEmptyUuid)) View.VISIBLE else View.GONE

        // The minimum is floored at 1sp in pixels. Autosizing is then switched off, because
        // setTextSize has no effect while uniform autosizing is on. After the fixed 12sp or 15sp
        // size is applied, a posted call turns autosizing back on with these px bounds and a step
        // of 2.
        minTextSize =
            TextViewCompat.getAutoSizeMinTextSize(textView).coerceAtLeast(DensityUtils.sp2px(context, 1f))
        maxTextSize = TextViewCompat.getAutoSizeMaxTextSize(textView)
        granularity = TextViewCompat.getAutoSizeStepGranularity(textView)
        if (TextUtils.equals(item.getTabUuid(), mEmptyUuid)) {
            if (appDarkMode) {
                textView.setTextColor(Color.parseColor("#A6FFFFFF"))
            } else {
                textView.setTextColor(Color.parseColor("#909399"))
            }
            disableAutosizing(textView) //禁用自动调整大小
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            textView.text = item.getTabName()
        } else {

            textView.typeface =
                Typeface.defaultFromStyle(if (item.isSelectTab()) Typeface.BOLD else Typeface.NORMAL)
            if (item.isSelectTab()) {
                textView.setTextColor(
                    ViewStyleUtils.parseColorOrDefault(
                        themeModel?.getSelectedTextColor(),
                        Color.parseColor("#00A9FF")
                    )
                )
            } else {
                textView.setTextColor(Color.parseColor(if (!appDarkMode) "#4A4A4A" else "#A6FFFFFF"))
            }
            disableAutosizing(textView) //禁用自动调整大小
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
            textView.text = item.getTabName()
        }
        //延时再初始化最大最小值



        textView.post(Runnable { enableAutosizing(textView) })

        // The dot follows TabManager's pinned uuids on every bind, so a dot hidden by a tap
        // returns on rebind if the uuid is still listed.
        helper.setVisable(
            R.id.v_red_dot,
            if (TabManager.getPinnedUuids().contains(item.getTabUuid())) View.VISIBLE else View.GONE
        )

        // While editing, every cell except slot 0 wobbles. Slot 0, and every cell outside edit
        // mode, has its animation cancelled and rotation reset, which also clears state left on
        // recycled holders.
        if (mEditState && helper.getAbsoluteAdapterPosition() != 0) {
            val holder = helper as? FilterTabHolder
            holder?.let {
                it.objectAnimator?.start()
            }


        } else {
            val holder = helper as? FilterTabHolder
            holder?.let {
                it.cancelObjectAnimator()
            }
        }
    }

    /**
     * onTabClick gets the placeholder-adjusted index, onTabLongClick the raw adapter position, and
     * onTabPicked follows each handled tap.
     */
    interface OnActionListener {
        fun onTabClick(position: Int)
        fun onTabLongClick(position: Int)

        fun onTabPicked()
    }


    /**
     * Stops the wobble when a cell leaves the window, so a detached view is not left animating.
     */
    override fun onViewDetachedFromWindow(holder: BaseHolder) {
        super.onViewDetachedFromWindow(holder)


        (holder as? FilterTabHolder)?.let {
            it.cancelObjectAnimator()
        }
    }

    /**
     * Creates FilterTabHolder directly so convert and the touch helper can cast to it.
     * createBaseHolder runs here, so the listeners and the animator are set up once per holder,
     * not on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTabHolder {
        val context = parent.context
        val layout = LayoutInflater.from(parent.context).inflate(getLayoutRes(viewType), parent, false)
        val helper = FilterTabHolder(context, layout)
        helper.itemView.setTag(R.id.tag_item_type, viewType)
        createBaseHolder(helper, parent, viewType)
        helper.initLifeView()
        return helper
    }

    /**
     * 禁用自动调整大小
     * @param textView
     */
    private fun disableAutosizing(textView: TextView?) {
        if (textView == null) return
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            textView,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
        )
    }


    /**
     * 启用自动调整大小
     * @param textView
     */
    private fun enableAutosizing(textView: TextView?) {
        if (textView == null) return
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            textView,
            minTextSize,
            maxTextSize,
            2,                                      //粒度
            TypedValue.COMPLEX_UNIT_PX
        )
    }

    /**
     * 找到被关注的
     */
    private fun findTab(uuid: String?) {
        // The placeholder is removed first. A tab matching the uuid is inserted at 0 and its old
        // entry, now one index further on, is removed: [A, B, C] with C's uuid becomes [C, A, B,
        // C], then [C, A, B]. If nothing matches, the placeholder goes back.
        removeEmptyTab()
        val any = tabList!!.firstOrNull {
            it.getTabUuid() == uuid
        }
        if (any != null) {
            val indexOf = tabList!!.indexOf(any)
            tabList!!.add(0, any)
            val remove = tabList!!.removeAt(indexOf + 1)
        } else {
            addEmptyTab()
        }
    }

    /**
     * 移除默认的tab
     */
    private fun removeEmptyTab() {
        // Removes the first placeholder found; does nothing when there is none.
        val any = tabList!!.firstOrNull {
            it.getTabUuid() == mEmptyUuid
        }
        if (any != null) {
            val indexOf = tabList!!.indexOf(any)
            val remove = tabList!!.removeAt(indexOf)
        }
    }

    /**
     * 移除默认的tab
     */
    private fun removeEmptyTabBack(): String {
        // Same removal, but reports the top: "-1" if a placeholder was removed, else the uuid at
        // index 0. When no placeholder exists the list must be non-empty.
        val any = tabList.firstOrNull {
            it.getTabUuid() == mEmptyUuid
        }
        if (any != null) {
            val indexOf = tabList.indexOf(any)
            val remove = tabList.removeAt(indexOf)
            return mEmptyUuid
        } else {
            return tabList[0].getTabUuid()
        }
    }

    private fun findTabPosition(position: Int): Int {
        val any = tabList!!.firstOrNull {
            it.getTabUuid() == mEmptyUuid
        }
        return if (any != null) position - 1 else position
    }

    /**
     * Exposes the internal list under a read-only type, so callers see later refreshes from
     * setState.
     */
    val originallyList: List<TabModel>
        /**
         * 系统的分类数据
         * @return
         */
        get() {
            return mOriginallyList
        }

    companion object {
        const val TAG = "FilterTabAdapter"
    }
}
