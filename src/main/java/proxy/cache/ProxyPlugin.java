package proxy.cache;

/*
    观察回调 数据块 分发
 */
public abstract class ProxyPlugin {


    /**
     * @param buffer  原始缓冲区数据
     * @param offset  起始偏移量
     * @param readBytes 字节数
     */
    // 观察者回调方法发射
    public abstract void onBytesRead(String proxy_url,long contentLength,byte[] buffer, long offset, int readBytes);
    public abstract boolean isEnabled();

    // 单例控制
    public static ProxyPlugin instance;

    public static boolean isActive() {
        return instance != null && instance.isEnabled();
    }

    public static ProxyPlugin getInstance() {
        return instance;
    }

    public static void setInstance(ProxyPlugin plugin) {
        instance = plugin;
    }
    
}
