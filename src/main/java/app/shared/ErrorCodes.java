/*
 * Integer error code constants; the legacy code is marked deprecated.
 */
package app.shared;

public class ErrorCodes {

    public static final int ERROR_CODE_PRIMARY = 60001;
    public static final int ERROR_CODE_SECONDARY = 60002;
    @Deprecated
    public static final int ERROR_CODE_LEGACY = 90001;
}
