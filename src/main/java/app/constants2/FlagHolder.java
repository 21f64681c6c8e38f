/*
 * Holds one mutable, process-wide boolean flag, false until set.
 */
package app.constants2;

public class FlagHolder {
    public static boolean enabled;
}
