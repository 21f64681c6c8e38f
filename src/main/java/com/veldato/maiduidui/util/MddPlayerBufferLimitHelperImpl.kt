/*
 * Implements the player buffer-limit helper by fetching four buffer configurations (default, small
 * screen, full screen and speed) through a remote bucket-config request in CommonViewModel, then
 * storing them in the inherited config fields. setBufferLimitEnabled starts the fetch. The result
 * arrives through a forever-observer that is registered when commonViewModel is first accessed.
 * handleBucketConfigResult then either builds new BufferLimitData for each slot or resets the
 * existing ones to defaults. isLoading is set on LOADING and cleared on every other status, and it
 * keeps a second request from starting while one is in flight.
 */
package com.veldato.maiduidui.util

import androidx.lifecycle.Observer
import app.network.Resource
import com.veldato.maiduidui.http.model.BucketConfigModel
import com.veldato.maiduidui.http.params.GetBucketConfigParam
import com.veldato.maiduidui.http.params.TdParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper
import com.veldato.maiduidui.viewmodel.CommonViewModel

class MddPlayerBufferLimitHelperImpl : MddPlayerBufferLimitHelper() {
    private val logTag: String = "MddPlayerBufferLimitHelperImpl"
    /**
     * Only the result handler changes this flag, so the guard works only if the view model posts a
     * LOADING status before the result.
     */
    private var isLoading: Boolean = false

    /**
     * Declared before the lazy view model so the observer already exists when the lazy block
     * registers it.
     */
    private var bucketConfigObserver:Observer<Resource<BucketConfigModel>> = Observer {
        handleBucketConfigResult(it)
    }

    private val getBucketConfigModelFlow: BucketConfigModel?
        get() = null

    // 首次使用时创建并开始监听桶配置结果
    val commonViewModel by lazy {
        CommonViewModel().apply {
            getBucketConfigResult.observeForever(bucketConfigObserver)
        }
    }

    private fun handleBucketConfigResult(bucketConfigModelResource: Resource<BucketConfigModel>?) {
        bucketConfigModelResource ?: return
        when (bucketConfigModelResource.status) {
            Status.LOADING -> {
                isLoading = true
            }

            Status.SUCCESS -> {
                isLoading = false
                val model = bucketConfigModelResource.data
                // A success with no data resets the existing configs in place. Slots that are
                // still null stay null.
                model ?: run {
                    defaultConfig?.resetToDefaults()
                    smallScreenConfig?.resetToDefaults()
                    fullScreenConfig?.resetToDefaults()
                    speedConfig?.resetToDefaults()
                    return
                }
                // Each slot is replaced by a new object. When an item is missing, its slot gets an
                // object reset to defaults whose enable tag is never set to true.
                defaultConfig = buildPlayerConfig(model.defaultPlayerConfig, MddPlayerBufferLimitHelper.getDefaultConfigName())
                smallScreenConfig = buildPlayerConfig(model.smallScreenPlayerConfig, MddPlayerBufferLimitHelper.getSmallScreenConfigName())
                fullScreenConfig = buildPlayerConfig(model.fullScreenPlayerConfig, MddPlayerBufferLimitHelper.getFullScreenConfigName())
                speedConfig = buildPlayerConfig(model.speedPlayerConfig, MddPlayerBufferLimitHelper.getSpeedConfigName())
            }

            // On error, existing configs are reset but null slots are not filled. defaultConfig
            // therefore stays null, and the next setBufferLimitEnabled(false) will fetch again.
            Status.ERROR -> {
                isLoading = false
                defaultConfig?.resetToDefaults()
                smallScreenConfig?.resetToDefaults()
                fullScreenConfig?.resetToDefaults()
                speedConfig?.resetToDefaults()
            }

            else -> {
                isLoading = false
            }
        }
    }

    /**
     * The first call also creates the view model through the lazy property, and that registers the
     * observer.
     */
    private fun fetchBucketConfig() {
        if (isLoading) return
        commonViewModel.getBucketConfigParam(GetBucketConfigParam().apply {
            this.tdAccountDto = TdParam.getTdParam()
        })
    }

    override fun setBufferLimitEnabled(enabled: Boolean) {
        // A fetch runs whenever limits are enabled, or when they are disabled before any default
        // config exists. Example: setBufferLimitEnabled(false) after a successful load sends no
        // request.
        if (enabled || defaultConfig == null) {
            // 每次启用前都刷新配置数据
            // 获取桶配置信息
            fetchBucketConfig()
        }
    }

    /**
     * The enable tag is set to true only when the server sent an item; every other field is copied
     * from the item unchanged.
     */
    private fun buildPlayerConfig(item: BucketConfigModel.BucketConfigItem?, name: String): MddPlayerBufferLimitHelper.BufferLimitData {
        item ?: run {
            return MddPlayerBufferLimitHelper.BufferLimitData(name).apply { resetToDefaults() }
        }
        return MddPlayerBufferLimitHelper.BufferLimitData(name).apply {
            setEnableTag(true)
            setDramaMaxBufferDuration(item.dramaMaxBufferDuration)
            setShortVideoMaxBufferDuration(item.shortVideoMaxBufferDuration)
            setBufferCheckPercent(item.bufferCheckPercent)
            setPerSecByteLimit(item.perSecByteLimit)
            setMinBufferCacheDurationMs(item.minBufferCacheDurationMs)
            setCdnSpeedTestEnable(item.cdnSpeedTestEnable)
            setMinStartPlayFrame(item.minStartPlayFrame)
        }
    }
}
