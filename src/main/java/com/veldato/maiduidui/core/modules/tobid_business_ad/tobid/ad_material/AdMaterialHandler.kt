/*
 * Gates a native ad on a material compliance check and reports its result through onSuccess or
 * onFail. The switches are read from the configured provider, and a CheckParam is built from the
 * ad data inside a coroutine in the activity's lifecycleScope. The provider's check flow is then
 * collected under a 500 ms timeout, and each result code is mapped to a callback. A
 * REPORT_MATERIAL result may also start a second, separate coroutine that reports the material, or
 * uploads and reports it, and ignores what it gets back.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ad_material

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.veldato.maiduidui.core.modules.third_business_ad_interface.ThirdAdModuleConfig
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.velrilio.sdk.natives.WMNativeAdData
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * 素材合规处理类
 */
object AdMaterialHandler {
    // 日志标签
    const val TAG = "AdMaterialHandler"

    /**
     * These are compared with response.result, and any code other than these four is treated as a
     * pass.
     */
    const val APPROVED = 0  // 0 审核通过
    const val AWAITING_REVIEW = 32000  //等待审核
    const val NOT_PASSED = 32001  // 32001 审核不通过
    const val REPORT_MATERIAL = 32002  // 32002 仅报备素材

    /**
     * 统一的素材校验处理方法
     * 说明：本方法处理，返回时机
     * ThirdAdModuleConfig.adMaterialInspectionProvider为null时，直接调用onSuccess返回
     * enableCheckAdMaterial和enableReportAdMaterial都为false时直接调用onSuccess返回
     *
     * @param activity 上下文
     * @param feedAd 广告数据（从中提取网络ID、模式、图片等）
     * @param placementId 广告位ID
     * @param tobidLastLoadAdTime 加载远程广告时间
     * @param requestLogId 广告请求ID
     * @param onSuccess 校验通过或无需校验时的回调
     * @param onFail 校验不通过时的回调，参数为失败原因
     */
    fun handleCheckAdMaterial(
        activity: Activity?,
        feedAd: WMNativeAdData,
        mddAdFirmId: String,
        placementId: String,
        tobidLastLoadAdTime: Long,
        requestLogId: String,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    ) {
        // 获取素材合规接口，为null直接调用onSuccess返回
        val provider = ThirdAdModuleConfig.adMaterialInspectionProvider ?: run {
            // With no provider there is nothing to check, so the ad passes and no coroutine is
            // started.
            onSuccess()
            return
        }

        // 获取各项开关状态
        val enableCheck = provider.enableCheckAdMaterial(mddAdFirmId)
        // The switches are read once per call and captured by the coroutine below, so later
        // changes do not affect a check that is already running.
        val enableReport = provider.enableReportAdMaterial(mddAdFirmId)
        val enableUpload = provider.enableUploadAdMaterial(mddAdFirmId)

        // Only fires when checking is on: with checking off, onSuccess has already been called,
        // and this keeps it from being called a second time.
        val checkSucCallback: () -> Unit = {
            if (enableCheck) {
                onSuccess.invoke()
            }
        }
        val checkFailCallback: (String) -> Unit = { reason ->
            if (enableCheck) {
                onFail(reason)
            }
        }

        // 两个开关都关闭：直接回调 onSuccess
        if (!enableCheck && !enableReport) {
            // 校验和报备都关闭了，直接回调 onSuccess
            onSuccess()
            // Nothing is built or sent.
            return
        }

        // enableCheckAdMaterial 开关关着时，直接回调 onSuccess
        if (!enableCheck) {
            // There is no return here, so the check still runs and a REPORT_MATERIAL result can
            // still trigger reporting, while both wrapper callbacks stay silent.
            onSuccess()
        }

        val networkId = feedAd.networkId

        // A null activity or one that isn't a ComponentActivity has no lifecycleScope and falls
        // through to the pass at the end.
        val lifecycleOwner = activity as? ComponentActivity
        if (lifecycleOwner != null) {
            val job = lifecycleOwner.lifecycleScope.launch {
                try {
                    // 添加500ms超时，超时放行不阻塞广告加载
                    withTimeout(500) {
                        val mddAdFirmIdByAdInfo = ToBidAdUtil.getMddAdFirmIdByAdInfo(networkId)
                        // adPatternType 4 becomes adType 1, and every other value becomes 0.
                        val pattern = if (feedAd.adPatternType == 4) 1 else 0

                        // 取第一张图片URL，无则传空字符串；title/desc 为 null 时兜空
                        val imgUrl = feedAd.imageList?.map { it.imageUrl }?.firstOrNull() ?: ""
                        val param = ThirdAdModuleConfig.CheckAdMaterialProvider.CheckParam(
                            adSourceId = mddAdFirmIdByAdInfo,
                            adPosId = placementId,
                            adType = pattern,
                            adMaterialUrl = imgUrl,
                            adTitle = feedAd.title ?: "",
                            adSubTitle = feedAd.desc ?: "",
                            adRequestLogId = requestLogId,
                            requestTimeMillis = tobidLastLoadAdTime
                        )

                        // Every emission that isn't loading is handled, so a flow that emits
                        // several results reaches the callbacks once per result.
                        provider.checkAdMaterial(param).collect { response ->
                            // loading 中不处理
                            if (response.isLoading) return@collect

                            val result = response.result
                            when {
                                // 审核通过
                                result == APPROVED -> {
                                    checkSucCallback.invoke()
                                }
                                // 等待审核
                                result == AWAITING_REVIEW -> {
                                    checkSucCallback.invoke()
                                }

                                // 审核不通过
                                result == NOT_PASSED -> {
                                    // This string is the reason passed to onFail.
                                    checkFailCallback.invoke(" 素材审核不通过")
                                }

                                // 仅报备素材
                                result == REPORT_MATERIAL -> {
                                    // The ad passes first, and reporting then runs in its own
                                    // coroutine in lifecycleScope, so it is not bound by the 500
                                    // ms limit.
                                    checkSucCallback.invoke()

                                    // 仅当 enableReport 开关开着时执行报备
                                    if (enableReport) {
                                        // enableUpload only has an effect on this path.
                                        if (enableUpload) {
                                            // 上传素材并报备
                                            handleUploadAdMaterial(activity, imgUrl, provider, param)
                                        } else {
                                            // 仅报备
                                            handleReportAdMaterial(activity, provider, param)
                                        }
                                    }
                                }
                                // 未知 result 按放行处理
                                else -> {
                                    checkSucCallback.invoke()
                                }
                            }
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    // 超时直接放行
                    checkSucCallback.invoke()
                }
            }
            // launch always returns a Job, so this returns whenever a coroutine was started.
            if (job != null) {
                return
            }
        }

        // 无法启动协程的兜底：放行
        checkSucCallback.invoke()
    }

    /**
     * 处理仅报备素材逻辑
     */
    private fun handleReportAdMaterial(
        activity: Activity?,
        provider: ThirdAdModuleConfig.CheckAdMaterialProvider,
        param: ThirdAdModuleConfig.CheckAdMaterialProvider.CheckParam
    ) {
        // Without a ComponentActivity, the report is silently dropped.
        val lifecycleOwner = activity as? ComponentActivity
        if (lifecycleOwner != null) {
            lifecycleOwner.lifecycleScope.launch {
                // The flow is collected with an empty body, so its emissions are discarded.
                provider.onlyReportAdMaterial(param).collect { /* 回调不处理 */ }
            }
        }
    }

    /**
     * 处理上传素材逻辑(同时报备)
     */
    private fun handleUploadAdMaterial(
        activity: Activity?,
        imageUrl: String,
        provider: ThirdAdModuleConfig.CheckAdMaterialProvider,
        param: ThirdAdModuleConfig.CheckAdMaterialProvider.CheckParam
    ) {
        val lifecycleOwner = activity as? ComponentActivity
        if (lifecycleOwner != null) {
            lifecycleOwner.lifecycleScope.launch {
                // imageUrl holds the same value as param.adMaterialUrl.
                provider.uploadAndReportAdMaterial(imageUrl, param).collect { /* 回调不处理 */ }
            }
        }
    }

}
