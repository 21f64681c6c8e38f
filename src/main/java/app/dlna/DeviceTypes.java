/*
 * Holds one shared EmptyDeviceInfo instance and the int constants 0, 1 and 2. EmptyDeviceInfo has
 * no members, and its marker constructor only delegates to the no-argument one.
 */
package app.dlna;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class DeviceTypes {

    @NotNull
    public static final EmptyDeviceInfo EMPTY = new EmptyDeviceInfo(null);
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_ZERO = 0;

    public static final class EmptyDeviceInfo {
        public EmptyDeviceInfo() {
        }

        public EmptyDeviceInfo(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
