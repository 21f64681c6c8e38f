/*
 * Holds one process-wide boolean, false until some code sets it; any class can read or change it.
 */
package app;

public class GlobalFlags {

    public static boolean enabled;

}
