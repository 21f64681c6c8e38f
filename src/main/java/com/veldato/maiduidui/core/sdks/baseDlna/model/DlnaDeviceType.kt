package com.veldato.maiduidui.core.sdks.baseDlna.model

/**
 * The screen-cast SDK in use: the Cling DLNA stack or the LeLink SDK.
 */
enum class DlnaDeviceType {
    CAST_SDK_CLING,
    CAST_SDK_LE_LINK
}
