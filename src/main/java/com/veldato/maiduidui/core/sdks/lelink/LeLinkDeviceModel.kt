package com.veldato.maiduidui.core.sdks.lelink

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.veldato.maiduidui.core.sdks.baseDlna.model.DlnaDeviceType
import app.dlna.DeviceInfo

/**
 * Wraps a LeLink service entry so it can be listed with other cast devices; the type is always
 * CAST_SDK_LE_LINK.
 */
class LeLinkDeviceModel(val deviceModel : LelinkServiceInfo):DeviceInfo() {
    override val deviceLogType: Int
        get() = 0
    override val type: DlnaDeviceType
        get() {
            return DlnaDeviceType.CAST_SDK_LE_LINK
        }
    override val name: String?
        get() {
            return deviceModel.name
        }
    override val uid: String?
        get() {
            return deviceModel.uid
        }
    override val packageName: String?
        get() {
            return deviceModel.packageName
        }

    /**
     * Two entries are equal when their name, type and uid match; packageName and deviceLogType are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LeLinkDeviceModel

        if (name != other.name) return false
        if (type != other.type) return false
        if (uid != other.uid) return false

        return true
    }

}
