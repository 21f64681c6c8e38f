/*
 * Global mutable boolean switches held in static fields; setProperty has an empty body.
 */
package app.config6;

public class FeatureFlags {
    public static boolean debugMode;
    public static boolean testMode;
    public static boolean loggingEnabled;

    @Deprecated
    public static void setProperty(String key, String value) {
    }
}
