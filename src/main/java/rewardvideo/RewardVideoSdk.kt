/*
 * Initialises the SDK with a context and AdOption, then hands out a per-activity manager or null.
 */
package rewardvideo

import ad.sdk.AdOption
import android.app.Activity
import android.content.Context

interface RewardVideoSdk {

    /**
     * 初始化SDK
     */
    fun init(context: Context, adOption: AdOption)

    /**
     * 获取管理器
     */
    fun getManager(activity: Activity): RewardVideoAdManager?
}
