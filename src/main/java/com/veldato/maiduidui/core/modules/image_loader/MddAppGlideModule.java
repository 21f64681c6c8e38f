/*
 * Configures the app's Glide setup: Glide finds this class through its @GlideModule annotation,
 * and manifest scanning is off. registerComponents puts a loader for SignedImageUrl models in
 * front. It then routes GlideUrl loads through one OkHttp client, built with interceptors in a
 * fixed order and an optional DNS taken from NetworkConfig. The log switches, the delegate's
 * interceptor and the DNS provider are read only when that method runs, so later changes to them
 * do not reach this client.
 */
package com.veldato.maiduidui.core.modules.image_loader;

import android.content.Context;

import androidx.annotation.NonNull;

import app.download6.DownloadProgressDispatcher;
import app.download6.ProgressInterceptor;
import app.image.SignedImageUrl;

import app.glide.UrlModelLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.veldato.maiduidui.core.modules.image_loader.log.ImageLoaderLogUtil;
import com.veldato.maiduidui.core.modules.network.NetworkConfig;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

@GlideModule
public class MddAppGlideModule extends AppGlideModule {

    // 组件名称
    public String logTag = MddAppGlideModule.class.getSimpleName();

    @Override
    public boolean isManifestParsingEnabled() {
        // false keeps Glide from reading module entries declared in AndroidManifest.xml.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context,
                                   @NonNull Glide glide,
                                   @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);

        // Prepended so that SignedImageUrl models reach this factory before any loader registered
        // for that class.
        registry.prepend(SignedImageUrl.class, InputStream.class, new UrlModelLoader.Factory());

        // 1. 创建一个自定义的 Interceptor
        Interceptor doNotCheckHttpStatusCodeWhenLoadImage = new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request request = null;
                try {
                    // Only IOExceptions are caught, so an HTTP error status comes back as a normal
                    // response and passes through unchanged. On a network failure the host is
                    // reported to the dispatcher, if one is set, and the exception is rethrown so
                    // that Glide still sees the load fail.
                    request = chain.request();
                    return chain.proceed(request);
                } catch (IOException ioException) {
                    // 上报请求失败的域名
                    if(ImageLoaderConfig.INSTANCE.getDispatcher() != null) {
                        ImageLoaderConfig.INSTANCE.getDispatcher().log(request.url().host());
                    }
                    // 将异常继续抛出
                    throw ioException;
                }
            }
        };

        // 2. 创建一个 OkHttpClient.Builder
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Application interceptors run in the order they are added, so the progress interceptor
        // wraps every interceptor after it, including the one taken from the delegate.
        builder.addInterceptor(new ProgressInterceptor(new DownloadProgressDispatcher()));
        builder.addInterceptor(doNotCheckHttpStatusCodeWhenLoadImage);
        
        // 添加图片加载时间日志拦截器（通过开关控制）
        if (ImageLoaderLogUtil.Companion.getEnabled()) {
            builder.addInterceptor(new ImageLoaderLogUtil.RequestTimingInterceptor());
        }
        
        // 添加Body耗时日志拦截器（通过开关控制）
        if (ImageLoaderLogUtil.Companion.getBodyLogEnabled()) {
            builder.addInterceptor(new ImageLoaderLogUtil.BodyTimingInterceptor());
        }
        
        // 添加配置中提供的拦截器
        if (ImageLoaderConfig.INSTANCE.getDelegate() != null) {
            Interceptor interceptor = ImageLoaderConfig.INSTANCE.getDelegate().getInterceptor();
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
        }

        // 添加 DNS 解析器
        NetworkConfig.DnsProvider dnsProvider = NetworkConfig.getDnsProvider();
        // With no provider or no Dns, the builder keeps OkHttp's default system resolver.
        if (dnsProvider != null) {
            Dns dns = dnsProvider.getDns();
            if (dns != null) {
                builder.dns(dns);
            }
        }

        // 3. 构建新的 OkHttpClient
        OkHttpClient okHttpClient = builder.build();

        // 4. 使用新的 OkHttpClient 来替换 Glide 的默认实现
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

    @Override
    public void applyOptions(@NonNull @NotNull Context context, @NonNull @NotNull GlideBuilder builder) {
        // Only defers to the base class, so Glide's default cache and memory settings stay in
        // place.
        super.applyOptions(context, builder);
    }
}
