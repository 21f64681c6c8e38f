/*
 * Lookup contract for the DlnaPlayer of a Context or a device type. Either lookup may return null.
 */
package app.dlna.callback;

import android.content.Context;

import app.dlna.player.DlnaPlayer;

import com.veldato.maiduidui.core.sdks.baseDlna.model.DlnaDeviceType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DlnaConnectionFinder {
    @Nullable
    DlnaPlayer findForContext(@Nullable Context context);

    @Nullable
    DlnaPlayer findForDevice(@NotNull DlnaDeviceType deviceType);
}
