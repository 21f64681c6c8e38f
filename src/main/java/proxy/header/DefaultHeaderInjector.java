/*
 * Supplies no extra request headers for any source URL.
 */
package proxy.header;

import java.util.HashMap;
import java.util.Map;

/**
 * 不附加任何请求头
 */
public class DefaultHeaderInjector implements HeaderInjector {

    @Override
    public Map<String, String> getExtraHeaders(String url) {
        // A new map on every call.
        return new HashMap<>();
    }
}
