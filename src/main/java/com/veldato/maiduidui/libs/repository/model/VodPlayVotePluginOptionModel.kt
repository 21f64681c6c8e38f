package com.veldato.maiduidui.libs.repository.model

import android.text.TextUtils

/**
 * @param uuid 此选项的uuid
 * @param optionImage 此选项图片
 * @param optionContent 此选项描述
 * @param optionProportion 此选项获得的比例
 * @param optionProportionForClient 显示给客户端的比例
 * @param votingNum 已投票人数
 * @param chooseStatus 选择状态
 */
data class VodPlayVotePluginOptionModel(
    val uuid: Long?,
    val optionImage: String?,
    val optionContent: String?,
    var optionProportion: String?,
    @Transient var optionProportionForClient: String?,
    var chooseStatus: Int = 0,
    var votingNum: Int = 0
) {
    /**
     * 返回插件中的投票占比数据
     */
    fun getOptionProportionStr(): String? {
        return when {
            // The client-computed text wins when it is non-empty. Otherwise the server value is
            // returned, and it may be null.
            !TextUtils.isEmpty(optionProportionForClient) -> {
                optionProportionForClient
            }
            else -> {
                optionProportion
            }
        }
    }
}
