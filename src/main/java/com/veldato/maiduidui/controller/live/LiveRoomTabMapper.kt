/*
 * Turns a backend tab config into a LiveTabContent when its jump type normalizes to h5, youzan or
 * video_collection and its trimmed content passes that type's check; otherwise it returns null.
 */
package com.veldato.maiduidui.controller.live

import com.veldato.maiduidui.libs.repository.model.LiveRoomTabConfigModel
import com.veldato.maiduidui.libs.repository.model.LiveRoomTabContentValidator
import com.veldato.maiduidui.libs.repository.model.LiveRoomTabJumpType

/**
 * 后端配置到当前版本已支持的 Tab 的转换。
 */
object LiveRoomTabMapper {
    fun toTabItem(config: LiveRoomTabConfigModel): LiveTabContent? {
        val type = LiveRoomTabJumpType.INSTANCE.normalize(config.jumpType) ?: return null
        // A null jumpContent becomes an empty string. The copied config carries the trimmed name,
        // the normalized type and the trimmed content.
        val content = config.jumpContent?.trim().orEmpty()
        val normalizedConfig = config.copy(
            tabName = config.tabName?.trim(),
            jumpType = type,
            jumpContent = content,
        )
        // h5 and youzan need a web URL that the validator accepts; video_collection needs only
        // nonblank content, so "  " trims to empty and yields null.
        return when (type) {
            "h5" -> content.takeIf(LiveRoomTabContentValidator.INSTANCE::isValidWebUrl)
                ?.let { LiveTabContent.OrdinaryH5(normalizedConfig, it) }
            "youzan" -> content.takeIf(LiveRoomTabContentValidator.INSTANCE::isValidWebUrl)
                ?.let { LiveTabContent.Youzan(normalizedConfig, it) }
            "video_collection" ->
                content.takeUnless { it.isBlank() }?.let { LiveTabContent.VideoCollection(normalizedConfig, it) }

            else -> null
        }
    }
}
