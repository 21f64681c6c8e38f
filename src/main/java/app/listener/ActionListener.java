package app.listener;

/**
 * 触发一个动作
 * <p/>
 *
 */
public interface ActionListener {

    /**
     * 触发
     */
    void onTrigger();
}
