/*
 * Process-wide mutable boolean flag, false until some code sets it.
 */
package app.shared;

public class FlagHolder {
    public static boolean active;
}
