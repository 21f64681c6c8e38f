/*
 * Collects analytics event codes as string constants, each one's value matching the digits in its
 * name.
 */
package app.tracking2;

import org.jetbrains.annotations.NotNull;

/**
 * Final, so it cannot be subclassed; the constants are static, so callers reach them through the
 * class rather than through INSTANCE.
 */
public final class EventCodes {
    /**
     * A single shared instance; it holds no state of its own.
     */
    @NotNull
    public static final EventCodes INSTANCE = new EventCodes();

    /**
     * Codes are strings, so compare them with equals, not ==, and keep each value identical to its
     * name when adding one.
     */
    @NotNull
    public static final String EVENT_1048 = "1048";
    @NotNull
    public static final String EVENT_1049 = "1049";
    @NotNull
    public static final String EVENT_1050 = "1050";
    @NotNull
    public static final String EVENT_1051 = "1051";
    @NotNull
    public static final String EVENT_1052 = "1052";
    @NotNull
    public static final String EVENT_1053 = "1053";
    @NotNull
    public static final String EVENT_1054 = "1054";
    @NotNull
    public static final String EVENT_1055 = "1055";
    @NotNull
    public static final String EVENT_1056 = "1056";
    @NotNull
    public static final String EVENT_1057 = "1057";
    @NotNull
    public static final String EVENT_1058 = "1058";
    @NotNull
    public static final String EVENT_1059 = "1059";
    @NotNull
    public static final String EVENT_1060 = "1060";
    @NotNull
    public static final String EVENT_1061 = "1061";
    /**
     * From here the codes are listed out of numeric order, starting again at 1006, so look up a
     * code by name rather than by position.
     */
    @NotNull
    public static final String EVENT_1006 = "1006";
    @NotNull
    public static final String EVENT_1008 = "1008";
    @NotNull
    public static final String EVENT_1016 = "1016";
    @NotNull
    public static final String EVENT_1000 = "1000";
    @NotNull
    public static final String EVENT_1001 = "1001";
    @NotNull
    public static final String EVENT_1004 = "1004";
    @NotNull
    public static final String EVENT_1020 = "1020";
    @NotNull
    public static final String EVENT_1010 = "1010";
    @NotNull
    public static final String EVENT_1013 = "1013";
    @NotNull
    public static final String EVENT_1019 = "1019";
    @NotNull
    public static final String EVENT_1027 = "1027";
    @NotNull
    public static final String EVENT_1031 = "1031";
    @NotNull
    public static final String EVENT_1035 = "1035";
    @NotNull
    public static final String EVENT_1036 = "1036";
    @NotNull
    public static final String EVENT_1037 = "1037";
    @NotNull
    public static final String EVENT_1038 = "1038";
    @NotNull
    public static final String EVENT_1039 = "1039";
    @NotNull
    public static final String EVENT_1040 = "1040";
    @NotNull
    public static final String EVENT_1041 = "1041";
    @NotNull
    public static final String EVENT_1042 = "1042";
    @NotNull
    public static final String EVENT_1043 = "1043";
    @NotNull
    public static final String EVENT_1044 = "1044";
    @NotNull
    public static final String EVENT_1045 = "1045";
    @NotNull
    public static final String EVENT_1046 = "1046";
    @NotNull
    public static final String EVENT_1047 = "1047";
}
