/*
 * Holds two permission request codes as int constants, plus one shared instance of the holder.
 */
package app.permission;

import org.jetbrains.annotations.NotNull;

public final class PermissionConstants {
    public static final int REQUEST_CODE_PRIMARY = 111000;
    public static final int REQUEST_CODE_SECONDARY = 111001;
    @NotNull
    public static final PermissionConstants INSTANCE = new PermissionConstants();
}
