/*
 * Integer error codes; the first is marked deprecated, and the other two are consecutive values.
 */
package app;

public class ErrorCodes {
    @Deprecated
    public static final int legacyCode = 90001;
    public static final int loginCode = 60001;
    public static final int logoutCode = 60002;
}
