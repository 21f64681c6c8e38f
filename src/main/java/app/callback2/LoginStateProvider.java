package app.callback2;

/**
 * 登录状态提供者接口
 * 为播放器提供登录状态和token信息
 */
public interface LoginStateProvider {

    /**
     * 获取登录token
     *
     * @return 登录token
     */
    String getLoginToken();

    /**
     * 检查用户是否已登录
     *
     * @return 如果已登录则返回true
     */
    boolean isLogin();
}
