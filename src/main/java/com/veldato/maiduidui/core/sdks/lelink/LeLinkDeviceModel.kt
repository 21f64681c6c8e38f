/*
 * Adapts a LelinkServiceInfo from the LeLink SDK to the app's DeviceInfo type, reading name, uid
 * and package name straight from the wrapped object and always reporting the type
 * CAST_SDK_LE_LINK.
 */
package com.veldato.maiduidui.core.sdks.lelink

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.veldato.maiduidui.core.sdks.baseDlna.model.DlnaDeviceType
import app.dlna.DeviceInfo

class LeLinkDeviceModel(val deviceModel : LelinkServiceInfo):DeviceInfo() {
    override fun getDeviceLogType(): Int = 0

    override fun getType(): DlnaDeviceType {
        return DlnaDeviceType.CAST_SDK_LE_LINK
    }

    override fun getName(): String? {
        return deviceModel.name
    }

    override fun getUid(): String? {
        return deviceModel.uid
    }

    override fun getPackageName(): String? {
        return deviceModel.packageName
    }

    /**
     * Two wrappers are equal when name, type and uid match; the type is fixed, so in practice name
     * and uid decide, and packageName is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LeLinkDeviceModel

        if (getName() != other.getName()) return false
        if (getType() != other.getType()) return false
        if (getUid() != other.getUid()) return false

        return true
    }

    /**
     * Combines the same fields as equals so equal devices hash alike; a null name or uid counts as
     * 0, so with both null the result is 31 times the type's hash.
     */
    override fun hashCode(): Int {
        var result = getName()?.hashCode() ?: 0
        result = 31 * result + getType().hashCode()
        result = 31 * result + (getUid()?.hashCode() ?: 0)
        return result
    }

}
