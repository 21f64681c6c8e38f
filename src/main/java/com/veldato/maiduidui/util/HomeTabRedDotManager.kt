/*
 * Tracks the enabled and shown state of home-tab red dots in one process-wide list that is
 * persisted as JSON. The first updateTabPoints call reads the persisted list on a background
 * executor. Then, on the main thread, it marks the load done, merges the caller's list and replays
 * any merges queued meanwhile; later calls merge directly. A merge appends newly enabled dot
 * configs for the tab, saves the list, and calls the listener for each enabled dot of that tab not
 * yet shown. markTabShown flips a dot to shown and saves again.
 */
package com.veldato.maiduidui.util

import android.text.TextUtils
import app.common.CacheManager2
import app.config12.ConfigKeys
import app.util2.SpHelper
import app.util5.JsonUtils2
import app.util5.IoExecutor
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.http.model.HomeTabPointSettingModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic

/**
 * 首页Tab小红点管理器
 */
class HomeTabRedDotManager {

    // Tab 小红点设置的缓存数据
    private val tabPointSettings = CopyOnWriteArrayList<HomeTabPointSettingModel>()

    //tab小红点点击监听
    interface TabPointClickListener {
        fun onPointClicked(pointUuid: String?)
    }

    //是否已开始从缓存加载小红点设置
    private var handleTabPointClick = false

    //缓存是否已加载完成
    private var tabPointsLoaded = false

    //加载完成前到达的合并请求
    private val pendingMerges = ArrayList<() -> Unit>()

    /**
     * 从缓存里面读取tab小红点的设置
     */
    private fun loadTabPointsFromCache() {
        // 读取tab小红点的设置
        var pointList: MutableList<HomeTabPointSettingModel>? = null
        // A missing or empty string leaves the list empty after the clear below.
        val data = CacheManager2.getInstance(MddApplication.getApp())
            .getString(ConfigKeys.pointSettingKey)
        if (!TextUtils.isEmpty(data)) {
            pointList = JsonUtils2.fromJsonList(HomeTabPointSettingModel::class.java, data)
        }
        // Clearing before adding makes the in-memory list an exact replacement for the stored one.
        tabPointSettings.clear()
        pointList?.let {
            tabPointSettings.addAll(it)
        }

        //移除该key对应的数据
        SpHelper.remove2(ConfigKeys.pointSettingKey)
    }

    fun updateTabPoints(modelList: List<HomeTabPointSettingModel>?,tabPointClickListener: TabPointClickListener?) {
        // Only the first call loads the cache; it does so on a background thread and then merges
        // on the main thread. Later calls merge at once on the caller's thread, or wait for the load.
        if (handleTabPointClick) {
            if (tabPointsLoaded) {
                mergeTabPoints(modelList,tabPointClickListener)
            } else {
                // Captures this call's arguments. Queued merges run in arrival order, after the
                // first call's own merge.
                pendingMerges.add { mergeTabPoints(modelList,tabPointClickListener) }
            }
            return
        }
        handleTabPointClick = true
        IoExecutor.getInstance().execute {
            loadTabPointsFromCache()
            IoExecutor.getInstance().postToMain {
                //过滤掉没有启用的
                tabPointsLoaded = true
                mergeTabPoints(modelList,tabPointClickListener)
                pendingMerges.forEach { it() }
                pendingMerges.clear()
            }
        }
    }

    fun mergeTabPoints(modelList: List<HomeTabPointSettingModel>?,tabPointClickListener: TabPointClickListener?) {
        // A null or empty list changes nothing, saves nothing and notifies nobody.
        if (modelList.isNullOrEmpty()) {
            return
        }

        // The whole list is treated as belonging to the first item's tab; a list whose items name
        // tabs A and B is merged only against tab A.
        val homeTabUuid = modelList[0].tabEntranceUuid;
        //过滤掉没有启用的
        val filterList: MutableList<HomeTabPointSettingModel> = ArrayList()
        for (model in modelList) {
            if (TextUtils.equals(model.status, "1")) {
                filterList.add(model)
            }
        }

        //获取这个Tab对应的小红点点击状态数据
        val tabPointList: MutableList<HomeTabPointSettingModel> = ArrayList()
        // Cached entries, including their isShow, are kept as they are. An incoming copy of a
        // known uuid is ignored, so a changed status from the caller does not replace the cached
        // one.
        for (cacheModel in tabPointSettings) {
            if (TextUtils.equals(cacheModel.tabEntranceUuid, homeTabUuid)) {
                tabPointList.add(cacheModel)
            }
        }

        //过滤新增的配置
        val addList: MutableList<HomeTabPointSettingModel> = ArrayList()
        for (model in filterList) {
            // Example: the cache holds uuid x for tab A and the enabled incoming list has x and y,
            // so only y is added.
            if (tabPointList.none { TextUtils.equals(it.uuid, model.uuid) }) {
                addList.add(model)
            }
        }

        //如果有新增的，先更新到缓存中
        if (addList.isNotEmpty()) {
            tabPointSettings.addAll(addList)
            saveToCache()
        }

        //这个Tab下启用且未显示过的小红点，回调通知
        for (cacheModel in tabPointSettings) {
            // Dots known from earlier merges are included too, so every merge notifies the same
            // dot again until markTabShown marks it shown.
            if (TextUtils.equals(cacheModel.tabEntranceUuid, homeTabUuid)
                && TextUtils.equals("1", cacheModel.status)
                && TextUtils.equals("0", cacheModel.isShow)) {
                tabPointClickListener?.onPointClicked(cacheModel.uuid)
            }
        }
    }

    //更新点的显示状态
    fun markTabShown(uuid: String?) {
        if(TextUtils.isEmpty(uuid)) return

        // Each matching entry that flips from "0" to "1" triggers its own save; an already shown
        // uuid causes no save.
        for (cacheModel in tabPointSettings) {
            if (TextUtils.equals(cacheModel.uuid, uuid)
                && TextUtils.equals("0", cacheModel.isShow)) {
                cacheModel.isShow = "1"
                saveToCache()
            }
        }
    }

    fun getTabPoints(): List<HomeTabPointSettingModel> {
        // Returns the live list itself, not a copy, so callers see later changes.
        return tabPointSettings
    }

    //存储到缓存中
    private fun saveToCache() {
        // Serializes the whole list on executeSingle, overwriting the stored value under the same
        // key.
        IoExecutor.getInstance().executeSingle {
            CacheManager2.getInstance(MddApplication.getApp())
                .putString(
                    ConfigKeys.pointSettingKey,
                    JsonUtils2.toJson4(tabPointSettings)
                )
        }
    }

    companion object {
        private const val TAG = "HomeTabRedDotManager"

        //使用懒加载单例模式
        private val mInstance: HomeTabRedDotManager by lazy {
            // Kotlin's default lazy is synchronized, so concurrent first calls still get one
            // instance.
            HomeTabRedDotManager()
        }

        @JvmStatic
        fun getInstance(): HomeTabRedDotManager {
            return mInstance;
        }
    }

}
