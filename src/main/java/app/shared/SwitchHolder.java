/*
 * Process-wide mutable switch, explicitly initialised to false.
 */
package app.shared;

public class SwitchHolder {
    public static boolean enabled = false;
}
