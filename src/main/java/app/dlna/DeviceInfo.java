/*
 * Declares what every device description must supply: a log type code, an optional name, package
 * name and uid, and a non-null DLNA device type.
 */
package app.dlna;

import com.veldato.maiduidui.core.sdks.baseDlna.model.DlnaDeviceType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DeviceInfo {
    public abstract int getDeviceLogType();

    @Nullable
    public abstract String getName();

    @Nullable
    public abstract String getPackageName();

    @NotNull
    public abstract DlnaDeviceType getType();

    @Nullable
    public abstract String getUid();
}
