/*
 * Classifies a discovered DLNA device into one of a few server labels. It checks the discovery
 * server header recorded for remote devices first, then the manufacturer, model name and model
 * description from the device details. Checks run in a fixed order and the first match wins. All
 * matching is case-insensitive substring matching, and null devices or fields simply fail to
 * match, ending in NONE.
 */
package app.cast.discovery;

import java.util.Locale;

import com.android.cast.dlna.dmc.DLNACastService;

import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.ManufacturerDetails;
import org.jupnp.model.meta.ModelDetails;
import org.jupnp.model.meta.RemoteDeviceIdentity;

public final class DlnaServerResolver {

    public static final String SERVER_DBLE_DLNA = "server_dble_dlna";
    public static final String SERVER_BDLE_DLNA = "server_bdle_dlna";
    public static final String SERVER_HPPLAY = "server_hpplay";
    public static final String XML_MANUFACTURER = "xml_manufacturer";
    public static final String XML_MODEL_DESCRIPTION = "xml_model_description";
    public static final String XML_MODEL_NAME = "xml_model_name";
    public static final String NONE = "none";

    /**
     * 获取设备服务器标识头文字段
     */
    public static String getDiscoveryServer2(Device<?, ?, ?> device) {
        // Only a remote identity has its UDN looked up in DLNACastService. Local devices and a
        // null device yield null.
        DeviceIdentity identity = device != null ? device.getIdentity() : null;
        return identity instanceof RemoteDeviceIdentity
                ? DLNACastService.getDiscoveryServer(identity.getUdn())
                : null;
    }

    /**
     * 根据服务器标识头及设备描述信息来判断设备服务器类型
     */
    public static String resolveServerType(Device<?, ?, ?> device) {
        // Header checks come before description checks. A device whose header contains "HPPlay" is
        // SERVER_HPPLAY even if its manufacturer contains "LEBO".
        String discoveryServer = getDiscoveryServer2(device);
        if (containsIgnoreCase(discoveryServer, "HPPlay")) {
            return SERVER_HPPLAY;
        }
        if (containsIgnoreCase(discoveryServer, "DBLE+DLNA")) {
            return SERVER_DBLE_DLNA;
        }
        if (containsIgnoreCase(discoveryServer, "BDLE+DLNA")) {
            return SERVER_BDLE_DLNA;
        }

        DeviceDetails details = device != null ? device.getDetails() : null;
        ManufacturerDetails manufacturerDetails = details != null ? details.getManufacturerDetails() : null;
        ModelDetails modelDetails = details != null ? details.getModelDetails() : null;
        if (containsIgnoreCase(manufacturerDetails != null ? manufacturerDetails.getManufacturer() : null, "LEBO")) {
            return XML_MANUFACTURER;
        }
        if (containsIgnoreCase(modelDetails != null ? modelDetails.getModelName() : null, "HappyCast")) {
            return XML_MODEL_NAME;
        }
        if (containsIgnoreCase(
                modelDetails != null ? modelDetails.getModelDescription() : null,
                "Lebo Media Render"
        )) {
            return XML_MODEL_DESCRIPTION;
        }
        return NONE;
    }

    public static boolean containsIgnoreCase(String source, String target) {
        if (source == null || target == null) {
            return false;
        }
        // Both sides are lowercased with Locale.US so the result does not depend on the device
        // locale. For example, "hpplay/1.0" matches "HPPlay".
        return source.toLowerCase(Locale.US).contains(target.toLowerCase(Locale.US));
    }

    public static boolean isKnownServer(Device<?, ?, ?> device) {
        // True whenever any rule in resolveServerType matched.
        return !NONE.equals(resolveServerType(device));
    }
}
