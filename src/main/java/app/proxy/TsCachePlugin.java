package app.proxy;

/**
 * 功    能：流式数据监听回调
 */
public abstract class TsCachePlugin {

    public static TsCachePlugin plugin = null;

    public static TsCachePlugin getPlugin() {
        return plugin;
    }

    public static boolean isActive() {
        return plugin != null && plugin.canCache();
    }

    public static void setPlugin(TsCachePlugin plugin) {
        TsCachePlugin.plugin = plugin;
    }

    /**
     * 数据读取回调
     *
     * @param url     数据源地址
     * @param length  数据总长度
     * @param buf     数据
     * @param offset  偏移量
     * @param readLen 读取长度
     */
    public abstract void onDataRead(String url, long length, byte[] buf, long offset, int readLen);

    /**
     * Plugin是否启用
     *
     * @return Plugin是否启用
     */
    public abstract boolean canCache();
}
