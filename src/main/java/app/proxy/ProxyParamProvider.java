/*
 * Holds one pluggable provider in a static field and routes the static helpers through it: one
 * builds query parameters for an outgoing URL, the other parses them from an incoming request URI;
 * with no provider installed both return null.
 */
package app.proxy;

import android.text.TextUtils;

import java.util.Map;

import app.util5.UrlUtils2;
import util.ProxyLog;

public abstract class ProxyParamProvider {
    //vodUuid=xxx&bitrateType=xxx&cacheType=xxx&mddCacheSessionId=xxx
    public static final String UUID_PARAM="vodUuid";
    public static final String BITRATE_PARAM="bitrateType"; //播放的码率类型
    public static final String EPISODE_PARAM="episodeId"; //获取对应的集数
    public static final String CACHE_TYPE_PARAM="cacheType";//缓存类型

    public static final String SESSION_ID_PARAM ="mddCacheSessionId"; //缓存会话id
    public static Map<String,String> getRequestParams(String url,String mddCacheSessionId){
        if(provider==null) return null;
        return provider.buildRequestParams(url,mddCacheSessionId);
    }

    /**
     * 当请求进来时解析代理参数
     */
    public static Map<String,String> parseProxyParams(String uri){
            // Returns null for an empty URI, one without '?', an empty query, or when no provider
            // is set; otherwise the provider gets both the full URI and the extracted query.
            if (TextUtils.isEmpty(uri)) {
                return null;
            }
            if (!uri.contains("?")) {
                return null;
            }
            String query = UrlUtils2.getQuery(uri);
            if (ProxyLog.DEBUG) {
                ProxyLog.debug("解析代理参数-> " + query);
            }
            if (!TextUtils.isEmpty(query)) {
                if (provider == null) {
                    return null;
                }
                return provider.parseUrlParams(uri, query);
            }
            return null;

    }

    public abstract Map<String,String> buildRequestParams(String url,String mddCacheSessionId);

    public abstract Map<String,String> parseUrlParams(String url,String query);

    /**
     * Replaced by setProvider; both static helpers read it on each call.
     */
    public static ProxyParamProvider provider;

    public static ProxyParamProvider getProvider() {
        return provider;
    }

    public static void setProvider(ProxyParamProvider provider) {
        ProxyParamProvider.provider = provider;
    }
}
