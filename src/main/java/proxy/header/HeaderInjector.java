/*
 * Implementations supply only getExtraHeaders; getHeaders forwards to it unless overridden.
 */
package proxy.header;

import java.util.Map;

/**
 * 为代理向源站发出的请求附加额外的请求头
 */
public interface HeaderInjector {

    /**
     * @param url 源站地址
     * @return 该地址需要附加的请求头
     */
    Map<String, String> getExtraHeaders(String url);

    default Map<String, String> getHeaders(String url) {
        return getExtraHeaders(url);
    }
}
