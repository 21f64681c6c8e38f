/*
 * Routes one playback stream's URL through a PCDN proxy picked from the shared PcdnFactory.
 * setConfig supplies the file key and the on/off switch; setCurrentUrl then records the URL and,
 * when enabled, resolveUrl sets pcdnType from the PcdnModelCache lookup for the current mode and
 * asks that type's proxy to rewrite the URL, falling back to the original. pcdnType is the state
 * the rest of the class shares: the listener callbacks, stopTask and getTypeName all read it, and
 * isActive needs it non-zero with the switch on. setConfig should come before setCurrentUrl so
 * that the lookup sees the current key, while the Companion methods act on every proxy in the
 * factory, independent of any instance.
 */
package com.veldato.maiduidui.core.modules.pcdn;

import android.content.Context;
import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.SplashListener;
import app.rennodor.PcdnController;

/**
 * PcdnManager - 单个播放流的 PCDN 管理：按当前模式确定 PCDN 类型，
 * 通过对应代理转换播放 URL，并把播放器回调转发给该代理。
 */
public final class PcdnManager {

    public static final String TAG = PcdnManager.class.getSimpleName();

    // ------------------------------------------------------------------ PcdnType

    /**
     * PCDN 策略模式常量。
     */
    public static final class PcdnType {
        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_QINIU = 1;
        public static final int TYPE_WANGSU = 2;

        /**
         * 单例。
         */
        public static final PcdnType instance = new PcdnType();
    }

    // ------------------------------------------------------------------ companion object（单例工具函数）

    public static final Companion companion = new Companion(null);

    /**
     * Holds no state; each method fetches the factory's proxies again on every call.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 启动所有尚未启动的 P2P 代理。
         */
        public final void startAll(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            for (SplashListener proxy : PcdnFactory.Companion.getInstanceLazy().getProxies()) {
                // Proxies whose isSkipped returns true are not preloaded.
                if (!proxy.isSkipped()) {
                    proxy.preload(context);
                }
            }
        }

        /**
         * 仅启动类型 5 的 P2P 代理。
         */
        public final void startDefaultPcdn(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // If the factory has no proxy for type 5, nothing happens.
            SplashListener proxy = PcdnFactory.Companion.getInstanceLazy().getProxy(5);
            if (proxy != null) {
                proxy.preload(context);
            }
        }

        /**
         * 把网络类型变化通知所有 P2P 代理。
         */
        public final void onNetworkChanged(int networkType) {
            for (SplashListener proxy : PcdnFactory.Companion.getInstanceLazy().getProxies()) {
                proxy.networkChange(networkType);
            }
        }

        /**
         * 暂停所有 P2P 服务。
         */
        public final void stopAll() {
            for (SplashListener proxy : PcdnFactory.Companion.getInstanceLazy().getProxies()) {
                // Pausing is done through each proxy's onShow.
                proxy.onShow();
            }
        }

        /**
         * 恢复所有 P2P 服务。
         */
        public final void resumeAll() {
            for (SplashListener proxy : PcdnFactory.Companion.getInstanceLazy().getProxies()) {
                proxy.onResume();
            }
        }
    }

    // ------------------------------------------------------------------ 实例字段

    /**
     * 当前使用的 PCDN 类型，0 表示不使用。
     */
    public int pcdnType;

    /**
     * 最近一次传入 setCurrentUrl 的原始 URL。
     */
    @Nullable
    public String currentUrl;

    /**
     * 解析后的 URL，未加速时等于 currentUrl。
     */
    @Nullable
    public String resolvedUrl;

    /**
     * PCDN 总开关。
     */
    public boolean enabled;

    /**
     * 当前 PCDN 策略模式，参见 {@link PcdnType}：
     * <ul>
     *   <li>0 - 按 fileKey 查默认模型表</li>
     *   <li>1 - 按 fileKey 查七牛模型表</li>
     *   <li>2 - 按 URL 做主机匹配</li>
     * </ul>
     */
    public int mode;

    /**
     * 流标识，由 setConfig 设置。
     */
    @NotNull
    public String streamKey = "";

    /**
     * 在模型表中查找 PCDN 类型所用的 key。
     */
    @NotNull
    public String fileKey = "";

    /**
     * 把播放器回调转发给当前类型的代理，仅在 isActive() 时生效。
     */
    @NotNull
    public final PcdnController listener = new PcdnController() {

        // Every callback reads pcdnType when it is invoked, so after setMode or a new URL it
        // reaches the proxy for the new type. Each callback passes the original currentUrl, not
        // resolvedUrl.
        @Override
        public void setUploadLimit(int limit) {
            if (!checkActive(PcdnManager.this)) {
                return;
            }
            SplashListener proxy = PcdnFactory.Companion.getInstanceLazy().getProxy(getPcdnTypeOf(PcdnManager.this));
            if (proxy != null) {
                // The upload limit reaches the proxy through onClick.
                proxy.onClick(PcdnManager.getCurrentUrl(PcdnManager.this), limit);
            }
        }

        @Override
        public void setDownloadLimit(int limit) {
            if (!checkActive(PcdnManager.this)) {
                return;
            }
            SplashListener proxy = PcdnFactory.Companion.getInstanceLazy().getProxy(getPcdnTypeOf(PcdnManager.this));
            if (proxy != null) {
                // The download limit reaches the proxy through onClose.
                proxy.onClose(PcdnManager.getCurrentUrl(PcdnManager.this), limit);
            }
        }

        @Override
        public void setPriority(int value) {
            if (!checkActive(PcdnManager.this)) {
                return;
            }
            // A zero or negative priority is dropped before the proxy lookup.
            if (value <= 0) {
                return;
            }
            SplashListener proxy = PcdnFactory.Companion.getInstanceLazy().getProxy(getPcdnTypeOf(PcdnManager.this));
            if (proxy != null) {
                proxy.onSkip(PcdnManager.getCurrentUrl(PcdnManager.this), value);
            }
        }

        @Override
        public void setThreadCount(int limit) {
            if (!checkActive(PcdnManager.this)) {
                return;
            }
            SplashListener proxy = PcdnFactory.Companion.getInstanceLazy().getProxy(getPcdnTypeOf(PcdnManager.this));
            if (proxy != null) {
                // The thread count reaches the proxy through onError.
                proxy.onError(PcdnManager.getCurrentUrl(PcdnManager.this), limit);
            }
        }

        @Override
        public void setTimeout(long timeout) {
            if (!checkActive(PcdnManager.this)) {
                return;
            }
            SplashListener proxy = PcdnFactory.Companion.getInstanceLazy().getProxy(getPcdnTypeOf(PcdnManager.this));
            if (proxy != null) {
                // The timeout reaches the proxy through onProgress.
                proxy.onProgress(PcdnManager.getCurrentUrl(PcdnManager.this), timeout);
            }
        }

        @Override
        public void stop() {
            if (!checkActive(PcdnManager.this)) {
                return;
            }
            SplashListener proxy = PcdnFactory.Companion.getInstanceLazy().getProxy(getPcdnTypeOf(PcdnManager.this));
            if (proxy != null) {
                // Stopping goes through getErrorCode, the same call that stopTask makes.
                proxy.getErrorCode(PcdnManager.getCurrentUrl(PcdnManager.this));
            }
        }
    };

    /**
     * 创建指定 PCDN 模式的 PcdnManager。
     *
     * @param mode PCDN 策略模式，参见 {@link PcdnType}
     */
    public PcdnManager(int mode) {
        // With pcdnType 0 and enabled false, the instance stays inactive until setConfig and
        // setCurrentUrl have both run.
        this.mode = mode;
        pcdnType = 0;
    }

    /**
     * 计算 URL 对应的实际播放地址。
     * <ol>
     *   <li>URL 为空：原样返回</li>
     *   <li>保存原始 URL</li>
     *   <li>总开关关闭：将 pcdnType 清零，使用原始 URL</li>
     *   <li>否则：调用 {@link #resolveUrl} 转换 URL</li>
     * </ol>
     *
     * @param url 原始播放地址
     * @return 实际播放地址
     */
    @Nullable
    public String setCurrentUrl(@Nullable String url) {
        // A null or empty URL leaves currentUrl, resolvedUrl and pcdnType as they were.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        currentUrl = url;
        if (!enabled) {
            // Clearing the type makes isActive false, so listener callbacks are ignored while the
            // switch is off.
            pcdnType = 0;
            resolvedUrl = currentUrl;
            return currentUrl;
        }
        resolvedUrl = resolveUrl(currentUrl);
        return resolvedUrl;
    }

    /**
     * 按当前模式确定 pcdnType，再通过对应代理转换 URL；转换失败时返回原 URL。
     *
     * @param originUrl 原始 url
     * @return P2P 地址，或原样的 url
     */
    public final String resolveUrl(String originUrl) {
        if (TextUtils.isEmpty(originUrl)) {
            return originUrl;
        }
        // Modes 0 and 1 look up the fileKey field and ignore the URL; mode 2 matches on the URL
        // and can only yield 1 or 0. For example, in mode 2 a URL containing the host's device id
        // gives pcdnType 1, and the URL is then rewritten by the type-1 proxy's resolveUrl.
        switch (mode) {
            case PcdnType.TYPE_DEFAULT:
                pcdnType = PcdnModelCache.getDefaultCache().getPcdnTypeForKey(fileKey);
                break;
            case PcdnType.TYPE_QINIU:
                pcdnType = PcdnModelCache.getQiniuCache().getPcdnTypeForKey(fileKey);
                break;
            case PcdnType.TYPE_WANGSU:
                pcdnType = PcdnModelCache.getDefaultCache().getHostMatchType(originUrl);
                break;
            default:
                pcdnType = PcdnType.TYPE_DEFAULT;
                break;
        }
        // Only mode 1 uses resolveSourceUrl; modes 0 and 2, and any unknown mode, go through
        // resolveUrl.
        if (mode == PcdnType.TYPE_QINIU) {
            return resolvePrimaryUrl(originUrl);
        }
        return resolveSecondaryUrl(originUrl);
    }

    // -------------------------------------------------------------------------
    // 公开辅助方法
    // -------------------------------------------------------------------------

    /**
     * 通知当前类型的代理停止当前播放的 URL。
     */
    public final void stopTask() {
        if (!isActive()) {
            return;
        }
        // Uses currentUrl, the original URL, not resolvedUrl.
        SplashListener proxy = PcdnFactory.Companion.getInstanceLazy().getProxy(pcdnType);
        if (proxy != null) {
            proxy.getErrorCode(currentUrl);
        }
    }

    /**
     * 设置流标识、文件 key 与 PCDN 总开关，null 按空字符串处理。
     */
    public final void setConfig(@Nullable String streamKey, @Nullable String fileKey, boolean enabled) {
        this.enabled = enabled;
        // Both keys are reset first, so a null argument clears the earlier value instead of
        // keeping it.
        this.fileKey = "";
        this.streamKey = "";
        if (streamKey != null) {
            this.streamKey = streamKey;
        }
        if (fileKey != null) {
            this.fileKey = fileKey;
        }
    }

    /**
     * 切换 PCDN 策略模式并将 pcdnType 重置为 0。
     */
    public final void setMode(int mode) {
        this.mode = mode;
        // The instance becomes inactive until the next setCurrentUrl resolves again; currentUrl
        // and resolvedUrl are kept.
        this.pcdnType = PcdnType.TYPE_DEFAULT;
    }

    /**
     * 按当前模式在模型表中查找 key 对应的 PCDN 类型，未找到返回 0。
     */
    public final int getPcdnTypeFor(@Nullable String fileKey) {
        // Unlike getMatchedType, this looks up the argument rather than the fileKey field, and it
        // returns 0 in mode 2.
        if (TextUtils.isEmpty(fileKey)) {
            return 0;
        }
        switch (mode) {
            case 1:
                return PcdnModelCache.getQiniuCache().getPcdnTypeForKey(fileKey);
            case 0:
                return PcdnModelCache.getDefaultCache().getPcdnTypeForKey(fileKey);
            default:
                return 0;
        }
    }

    /**
     * 通过当前类型代理的 resolveSourceUrl 转换 URL，失败时返回原 URL。
     */
    public final String resolvePrimaryUrl(String url) {
        SplashListener reportCallback = PcdnFactory.Companion.getInstanceLazy().getProxy(pcdnType);
        if (reportCallback == null) return url;
        String f = reportCallback.resolveSourceUrl(url);
        // A null or empty result from the proxy falls back to the input; for example, if the proxy
        // returns "", the original url is returned.
        return f == null ? url : (f.length() == 0 ? url : f);
    }

    /**
     * 通过当前类型代理的 resolveUrl 转换 URL，失败时返回原 URL。
     */
    public final String resolveSecondaryUrl(String url) {
        SplashListener reportCallback = PcdnFactory.Companion.getInstanceLazy().getProxy(pcdnType);
        if (reportCallback == null) return url;
        String f = reportCallback.resolveUrl(url);
        // Falls back the same way as resolvePrimaryUrl.
        return f == null ? url : (f.length() == 0 ? url : f);
    }

    private static boolean checkActive(@NotNull PcdnManager pcdnManager) {
        return pcdnManager.isActive();
    }

    public final int getPcdnType() {
        return pcdnType;
    }

    /**
     * 当前 PCDN 类型的显示名称。
     */
    @NotNull
    public final String getTypeName() {
        // Types 1, 2, 3 and 5 each have their own label; any other value, 0 included, gets the
        // default label. This is the same mapping as PcdnModelCache.getTypeName.
        switch (pcdnType) {
            case 1:
                return "\u4e03\u725b";
            case 2:
                return "\u7f51\u5bbf";
            case 3:
                return "\u8fc5\u96f7";
            case 5:
                return "\u91d1\u5c71";
            default:
                return "\u9ed8\u8ba4";
        }
    }

    @NotNull
    public final PcdnController getListener() {
        return listener;
    }

    public final boolean isActive() {
        return enabled && pcdnType != 0;
    }

    /**
     * 按当前模式返回匹配的 PCDN 类型：模式 0、1 按 fileKey 查模型表，模式 2 按 URL 做主机匹配。
     */
    public final int getMatchedType(@Nullable String url) {
        // Works like the lookup in resolveUrl but does not store pcdnType. A null URL in mode 2
        // yields 0 through the empty check in getHostMatchType.
        switch (mode) {
            case 0:
                return PcdnModelCache.getDefaultCache().getPcdnTypeForKey(fileKey);
            case 1:
                return PcdnModelCache.getQiniuCache().getPcdnTypeForKey(fileKey);
            case 2:
                return PcdnModelCache.getDefaultCache().getHostMatchType(url);
            default:
                return 0;
        }
    }

    /**
     * Accessor used by the anonymous listener to read the enclosing instance's URL.
     */
    private static String getCurrentUrl(PcdnManager manager) {
        return manager.currentUrl;
    }

    private static int getPcdnTypeOf(PcdnManager manager) {
        return manager.pcdnType;
    }

}
