/*
 * Shows a horizontal row of icon entries from module data and reports clicks and impressions.
 * updateData fills entranceBeans, the same list the adapter reads, and refreshes the row. A tap
 * routes through MddRouter and logs the click. Scrolling, and each data load, reports the visible
 * icons through the ModuleLogReporter set with setFragmentModuleLog, until onTrigger drops it. The
 * skin is looked up by the module data's skinUuid.
 */
package com.veldato.maiduidui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapterlog.RecyclerItemClickListener
import app.common.findAppCompatActivity
import app.common2.DensityUtils
import app.common.ListUtils
import app.listener.ActionListener
import app.module.log.ModuleLogReporter
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.IconEntranceAdapter
import com.veldato.maiduidui.common.util.SpacesItemDecoration
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.model.bean.IconEntranceBean
import com.veldato.maiduidui.skin.Skin
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel
import app.navigation.MddRouter
import app.skin3.SkinBlock
import app.skin3.SkinProvider
import com.veldato.maiduidui.skin.SkinUtils
import app.skin3.SkinAware

class IconEntranceModuleView : FrameLayout, SkinAware, ActionListener, SkinProvider {


    companion object {
        val TAG = IconEntranceModuleView::class.java.simpleName
    }

    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: IconEntranceAdapter
    private var fragmentModuleLog: ModuleLogReporter? = null
    private var moduleData: ModuleDataWrapper? = null
    /**
     * This one list is handed to the adapter, so it is changed in place, followed by
     * notifyDataSetChanged, rather than replaced.
     */
    private val entranceBeans = mutableListOf<IconEntranceBean>()

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView()
    }

    private fun initView() {
        // Inflating with this as root but attachToRoot false gives the inflated view FrameLayout
        // layout params; addView then attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_icon_entrance_module_view, this, false)
        addView(view)
        recyclerView = view.findViewById(R.id.recycle_view)!!

        // Share one view pool per activity
        val activity = context.findAppCompatActivity()
        // The pool is requested with the adapter class name as key. When no activity is found, the
        // RecyclerView keeps its own pool.
        activity?.run {
            val recycledViewPool = ViewModelProviders.of(this).get(RecycleViewPoolViewModel::class.java)
                .getViewPool(IconEntranceAdapter::class.java.name)
            recyclerView.setRecycledViewPool(recycledViewPool)
        }

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        adapter = IconEntranceAdapter(entranceBeans).apply {
            onRecyclerItemClickListener = object : RecyclerItemClickListener {
                override fun onRecyclerItemClick(itemView: View?, position: Int) {
                    // Guards against positions that no longer fit the current list.
                    if (!ListUtils.isValidIndex(position, entranceBeans)) {
                        return
                    }
                    val iconEntranceBean = entranceBeans[position]
                    // An entry with an empty uuid is neither navigated nor logged.
                    if (iconEntranceBean.uuid.isEmpty()) {
                        return
                    }
                    val redirectRoute = iconEntranceBean.redirectRoute

                    // An empty route skips navigation, but the click is still logged.
                    if (redirectRoute.isNotEmpty()) {
                        MddRouter.getInstance().createRequest(redirectRoute).navigate()
                    }

                    fragmentModuleLog?.logModuleClick(moduleData)
                    fragmentModuleLog?.reportModuleIconClick(moduleData, iconEntranceBean.uuid, iconEntranceBean.seq, redirectRoute)
                }
            }
        }


        adapter.iSkinProvider = this
        recyclerView.adapter = adapter

        // Item spacing is 7dp, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(SpacesItemDecoration(DensityUtils.dp2px(context, 7F), 0))

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Runs on every scroll callback, so the same icon can be reported many times.
                reportVisibleItems()
            }
        })
    }

    private fun reportVisibleItems() {
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // A position of -1 means no item is laid out yet.
        if (firstVisible < 0 || lastVisible < 0) {
            return
        }
        if (entranceBeans.isEmpty()) {
            return
        }
        // With first 2 and last 5, i runs 0 to 3 and index covers 2 to 5.
        for (i in 0..(lastVisible - firstVisible)) {
            val index = firstVisible + i
            if (index >= entranceBeans.size) {
                return
            }
            val entranceBean = entranceBeans[index]
            val uuid = entranceBean.uuid
            // Reporting stops at the first entry with an empty uuid, so later visible entries are
            // not reported.
            if (uuid.isEmpty()) {
                return
            }
            fragmentModuleLog?.reportModuleIconShow(moduleData, uuid, entranceBean.redirectRoute, entranceBean.seq)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(wrapper: ModuleDataWrapper?) {
        if (wrapper == null) {
            return
        }

        // Compared with equals. If the wrapper is equal and data is already loaded, nothing
        // happens. If the list is still empty, the data is loaded again.
        if (wrapper != moduleData) {
            moduleData = wrapper
            // If the wrapper has no beans, moduleData still changes but the old list stays shown.
            val data = wrapper.iconEntranceBeans ?: return
            entranceBeans.clear()
            entranceBeans.addAll(data)
            adapter.notifyDataSetChanged()
            recyclerView.scrollToPosition(0)
            // Posted so the count runs after the new items are laid out.
            recyclerView.post {
                reportVisibleItems()
            }
            applySkin()
        } else if (entranceBeans.isEmpty()) {
            moduleData = wrapper
            val data = wrapper.iconEntranceBeans ?: return
            entranceBeans.clear()
            entranceBeans.addAll(data)
            adapter.notifyDataSetChanged()
            recyclerView.scrollToPosition(0)
            recyclerView.post {
                reportVisibleItems()
            }
            applySkin()
        }
    }

    fun setFragmentModuleLog(fragmentModuleLog: ModuleLogReporter?) {
        this.fragmentModuleLog = fragmentModuleLog
    }

    /**
     * No block-level skins are provided, so callers always get null.
     */
    override fun <T : SkinBlock?> findBlockSkin(blockUuid: Int): T? = null

    override fun applySkin() {
    }

    override fun getSkin(): Skin? {
        return SkinUtils.getSkin(getSkinUuid())
    }

    override fun getSkinBlockUuid(): Int {
        return 100
    }

    override fun getSkinUuid(): Int {
        // -1 when no module data has been set.
        return moduleData?.skinUuid ?: -1
    }

    /**
     * After this, clicks and impressions are not reported until setFragmentModuleLog is called
     * again.
     */
    override fun onTrigger() {
        fragmentModuleLog = null
    }
}
