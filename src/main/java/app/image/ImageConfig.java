/*
 * Declares the four settings that image-loading network code reads from its provider; the
 * interface holds no logic itself.
 */
package app.image;

import android.content.Context;

import okhttp3.Interceptor;

/**
 * 图片加载的网络配置：私有地址白名单、是否用 webp、地址改写和请求拦截器。
 */
public interface ImageConfig {
    String getPrivateUrlHostList();

    boolean isWebpFormatEnabled(Context context);

    String resolveUrl(String url);

    Interceptor getInterceptor();
}
