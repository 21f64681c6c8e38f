package app.account;

/**
 * 实现逻辑
 * 1.配置参数
 * 2.启动
 */
public interface SchemeHandler {

    /**
     * 配置启动参数
     */
    void config();

    /**
     * 启动
     */
    void start();

}
