/*
 * One string key constant, used wherever the linkStop key is needed.
 */
package app;

public class LinkKeys {

    public static final String linkStopKey = "linkStop";
}
