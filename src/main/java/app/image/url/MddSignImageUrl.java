/*
 * Wraps an image URL and keeps a second form of it with the sign query parameter cut out, for
 * hosts listed by the image loader's delegate. Other URLs keep their own text as that form. equals
 * and hashCode use only the sign-free form, so URLs that differ only in signature compare equal.
 */
package app.image.url;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderConfig;

import java.net.URL;

/**
 * MDD 图片 URL 处理工具
 * 用于处理带签名的图片 URL，提供去除签名后的 URL 用于比较
 */
public class MddSignImageUrl {
    public final String originalUrl;
    public String withoutSignUrl;

    public MddSignImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            originalUrl = "";
            withoutSignUrl = "";
        } else {
            this.originalUrl = imageUrl;
            // removeSign reads originalUrl, so it must run after that field is set.
            withoutSignUrl = removeSign();
        }
    }

    /**
     * 判断是否为 MDD 图片域名
     */
    public static boolean isMddHost(String imageUrl) {
        ImageLoaderConfig config = ImageLoaderConfig.INSTANCE;
        // Matching is a substring test on the host list string, so with hosts "img.a.com" a URL on
        // host "a.com" also matches.
        String hosts = config.getDelegate() != null ? config.getDelegate().getImageHosts() : "";
        URL url = toHttpsUrl(imageUrl);
        return url != null && hosts.contains(url.getHost());
    }

    public String getWithoutSignUrl() {
        return withoutSignUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public final String removeSign() {
        if (isMddHost(originalUrl)) {
            String sign = extractSign(originalUrl);
            return originalUrl.replace(sign, "");
        }
        return originalUrl;
    }

    /**
     * 从 URL 中提取签名部分
     */
    public final String extractSign(String url) {
        String str;
        int signParamStartIndex = url.contains("?sign=") ? url.indexOf("?sign=") : url.indexOf("&sign=");
        if (signParamStartIndex == -1) {
            str = "";
        } else {
            int value = url.indexOf("&", signParamStartIndex + 1);
            if (value == -1) {
                str = url.substring(signParamStartIndex);
            } else {
                str = url.substring(signParamStartIndex + 1, value + 1);
            }
        }
        return str;
    }

    public static boolean isSignedImageUrl(String imageUrl) {
        // The cheap text checks run first, so the host lookup happens only for strings that
        // contain both http and sign.
        return !TextUtils.isEmpty(imageUrl) && imageUrl.contains("http") && imageUrl.contains("sign") && isMddHost(imageUrl);
    }

    public static URL toHttpsUrl(String url) {
        try {
            if (url == null || url.length() == 0 || !url.contains("://")) {
                return null;
            }
            return new URL("https" + url.substring(url.indexOf("://")));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof MddSignImageUrl
                && TextUtils.equals(((MddSignImageUrl) obj).withoutSignUrl, withoutSignUrl);
    }

    @Override
    public int hashCode() {
        return withoutSignUrl.hashCode();
    }


    @NonNull
    @Override
    public String toString() {
        return "MddSignImageUrl{" +
                "withoutSignUrl='" + withoutSignUrl + '\'' +
                '}';
    }
}
