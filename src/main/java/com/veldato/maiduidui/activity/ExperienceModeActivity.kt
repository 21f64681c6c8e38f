/*
 * Shows a preview list of content modules for a visitor and offers a confirm button that leads to
 * the privacy agreement. onCreate puts the session in visitor mode, shows a loading state,
 * registers the result observer, and builds the adapter over the shared moduleCategoryList. It
 * then offsets the list and state views below the status bar and requests the data. The observer
 * keeps only usable modules, sorts and wraps them, appends them and a trailing item to the shared
 * list, and picks the empty or content state. The confirm tap shows the privacy dialog, and
 * agreeing jumps to the main tabs and closes this screen.
 */
package com.veldato.maiduidui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import playback.NetworkUtils
import app.navigation.MddRouter
import app.image.ImageLifecycleOwner
import app.dlna2.PrivacyDialogController
import app.util5.DisplayUtils
import app.module.log.ModuleLogReporter
import app.common.ModuleDataBuilder
import app.network.Resource
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.FragmentModuleAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.http.model.ModuleCategoryModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.StateLayout
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel

class ExperienceModeActivity : BaseActivity() {
    /**
     * Created once in onCreate; the observer checks for null before refreshing it.
     */
    private var moduleAdapter: FragmentModuleAdapter? = null
    private val rvList: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rvList)
    }
    private val stateLayout: StateLayout by lazy {
        findViewById<StateLayout>(R.id.state_layout)
    }
    private val tvConfirm: TextView by lazy {
        findViewById<TextView>(R.id.tvConfirm)
    }
    private val viewModel: FragmentModuleViewModel by viewModels()
    /**
     * The adapter gets this list in onCreate, and the observer adds every successful result to it,
     * so both see the same items.
     */
    private val moduleCategoryList: MutableList<ModuleDataWrapper> = ArrayList()
    /**
     * Built lazily on the first confirm tap; once the user agrees, the main tab screen is opened
     * with empty arguments and this activity finishes.
     */
    private val privacyAgreementController: PrivacyDialogController by lazy {
        PrivacyDialogController(this).apply {
            setOnAgreedListener {
                MddRouter.getService().mainTabJump("", "")
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_experience_mode)
        // The session is flagged as visitor before any data is requested.
        UserSession.setVisitorMode(true)
        stateLayout.setState(1)
        stateLayout.callBack = object : StateLayout.StateCallback() {
            // The loading state is shown again only when a network is available, but the reload
            // runs either way.
            override fun onRetry() {
                if (NetworkUtils.isNetworkAvailable(this@ExperienceModeActivity)) {
                    stateLayout.setState(1)
                }
                loadModuleData()
            }
        }
        // The observer follows this activity's lifecycle and receives the result of each
        // loadModuleData call.
        viewModel.getListSimpleWatchModulesResults().observe(this, getListSimpleWatchModulesObserver)
        ImageLifecycleOwner.bind(this)
        val logger = ModuleLogReporter(this)
        logger.setEnabled(true)
        logger.setCategory("-1")
        logger.setTabId6("-1")
        logger.setVirtualTabId3("-1")
        logger.setActualTabId3("-1")
        moduleAdapter = FragmentModuleAdapter(
            this,
            supportFragmentManager,
            moduleCategoryList,
            logger
        )
        rvList.setAdapter(moduleAdapter)
        rvList.setLayoutManager(LinearLayoutManager(this))
        // Both the list and the state layout are pushed down by the status bar height; the dp term
        // is 0, so a bar of 72 px gives a top margin of 72.
        val rvLayoutParams = rvList.getLayoutParams()
        if (rvLayoutParams != null) {
            val rvMargin = rvLayoutParams as? ViewGroup.MarginLayoutParams
            if (rvMargin != null) {
                rvMargin.topMargin = statusBarHeight + DisplayUtils.dpToPx(this, 0.0f)
            }
        }
        val stateLayoutParams = stateLayout.layoutParams
        if (stateLayoutParams != null) {
            val stateMargin = stateLayoutParams as? ViewGroup.MarginLayoutParams
            if (stateMargin != null) {
                stateMargin.topMargin = statusBarHeight + DisplayUtils.dpToPx(this, 0.0f)
            }
        }
        tvConfirm.setOnClickListener { v ->
            showConfirmDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The first request is sent last, after the observer and the adapter are ready.
        loadModuleData()
    }

    override fun isSupportedSkin(): Boolean {
        return true
    }

    /**
     * Handles only SUCCESS and ERROR; any other status, or a null resource, leaves the screen as
     * it is.
     */
    @SuppressLint("NotifyDataSetChanged")
    var getListSimpleWatchModulesObserver = Observer<Resource<List<ModuleCategoryModel?>?>?> { listResource ->
        if (listResource == null) return@Observer
        val msg = listResource.message
        val status = listResource.status
        if (status === Status.SUCCESS) {
            // Null data becomes an empty list, so the filter loop simply finds nothing.
            val list = listResource.data?.toMutableList() ?: mutableListOf()
            val filteredList: MutableList<ModuleCategoryModel?> = ArrayList()
            for (model in list) {
                // Only non-null models of type 1 or 2 that the builder does not judge empty are
                // kept; for types [1, 3, null, 2], the first and last are kept if they have
                // content.
                if (model != null && (model.moduleType == 1 || model.moduleType == 2)) {
                    if (!ModuleDataBuilder.isModuleEmpty(model)) {
                        filteredList.add(model)
                    }
                }
            }
            // The working list is replaced in place by the filtered models before sorting.
            list.clear()
            list.addAll(filteredList)
            ModuleDataBuilder.sortModuleCategories(list)
            val moduleDataWrappers = ModuleDataBuilder.buildModuleDataWrappers(
                list, 1, 1
            )
            // Items are appended, and the whole list is reordered afterwards.
            moduleCategoryList.addAll(moduleDataWrappers)
            handleStaggeredModuleLogic()
            // The item of type 30000 is added after the reorder, so it always ends up last.
            val placeholderWrapper = ModuleDataWrapper()
            placeholderWrapper.setItemType(30000)
            moduleCategoryList.add(placeholderWrapper)
            if (moduleAdapter != null) moduleAdapter!!.notifyDataSetChanged()
            // Because the trailing item is always present, a size of 1 means no module passed the
            // filter, which shows the empty state.
            if (moduleCategoryList.size <= 1) {
                stateLayout.setState(4)
            } else {
                stateLayout.setState(0)
                // The confirm button appears only once at least one module is shown.
                tvConfirm.visibility = View.VISIBLE
            }
        } else if (status === Status.ERROR) {
            // On failure, the error state is shown with the resource's message as a toast; the
            // retry callback then reloads.
            stateLayout.setState(3)
            toastShort(this, msg)
        }
    }

    private fun loadModuleData() {
        val noneParam = NoneParam()
        // The request is flagged for Hong Kong text based on the app's area setting.
        noneParam.setTransformHKText(AppInfoModel.isHKArea(this))
        viewModel.getListSimpleWatchModules(noneParam)
    }

    private fun handleStaggeredModuleLogic() {
        ModuleDataBuilder.reorderModuleDataWrappers(moduleCategoryList)
    }

    companion object {
        /**
         * Launches with no extras and no mode check; visitor mode is set later in onCreate.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ExperienceModeActivity::class.java))
        }
    }

    private fun showConfirmDialog() {
        // Goes through the lazily built controller, whose agreed listener closes this screen.
        privacyAgreementController.showPrivacyDialogIfNeeded()
    }
}
