package app.shared;

/**
 * <pre>
 *     desc   : 订阅事件常量
 * </pre>
 */
public class SubscribeEvents {

    /**
     * The value equals the constant name and is compared as plain text.
     */
    public static final String CLICK_SUBSCRIBE = "CLICK_SUBSCRIBE";
}
