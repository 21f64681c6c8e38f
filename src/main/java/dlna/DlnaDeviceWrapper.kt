package dlna

import app.dlna.DeviceInfo
import com.veldato.maiduidui.core.sdks.baseDlna.model.DlnaDeviceType
import org.jupnp.model.meta.Device

/**
 * Wraps a DLNA (jUPnP) renderer so it can be listed with other cast devices; the type is always
 * CAST_SDK_CLING.
 */
class DlnaDeviceWrapper(val device: Device<*, *, *>) : DeviceInfo() {
    override fun getDeviceLogType(): Int = 1

    override fun getType(): DlnaDeviceType = DlnaDeviceType.CAST_SDK_CLING

    override fun getName(): String? = device.details?.friendlyName ?: device.displayString

    override fun getUid(): String? = device.identity?.udn?.identifierString

    override fun getPackageName(): String? = null

    /** Two entries are equal when their name, type and uid match, as for LeLink devices. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DlnaDeviceWrapper) return false
        return getName() == other.getName() && getType() == other.getType() && getUid() == other.getUid()
    }

    override fun hashCode(): Int = (getUid() ?: "").hashCode()
}
