/*
 * One string key constant for the subscribe click.
 */
package app;

public class SubscribeKeys {

    public static final String clickSubscribe = "CLICK_SUBSCRIBE";

}
