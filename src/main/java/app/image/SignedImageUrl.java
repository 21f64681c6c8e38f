/*
 * Strips the sign query parameter from image URLs so that copies of one image that differ only in
 * their signature can share a key. The constructor computes the stripped form once, and only for
 * hosts listed by the image loader. Equality and hashing use only that stripped form, so two
 * signed variants compare equal.
 */
package app.image;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.imageloader.ImageLoaderHolder;

import java.net.URL;

public class SignedImageUrl {
    public String withoutSignUrl;
    public final String originalUrl;

    public SignedImageUrl(String originalUrl) {
        // Null or empty input leaves both fields empty rather than null, which keeps hashCode from
        // failing.
        if (TextUtils.isEmpty(originalUrl)) {
            this.withoutSignUrl = "";
            this.originalUrl = "";
        } else {
            this.originalUrl = originalUrl;
            this.withoutSignUrl = stripSignParam();
        }
    }

    public final String extractSignParam(String originalUrl) {
        // Prefers "?sign=" and falls back to "&sign="; when neither occurs, index is -1 and an
        // empty string is returned.
        int index = originalUrl.indexOf(originalUrl.contains("?sign=") ? "?sign=" : "&sign=");
        String signParam = "";
        if (index != -1) {
            int endIndex = originalUrl.indexOf("&", index + 1);
            if (endIndex != -1) {
                // sign 后面还有其他model参数
                signParam = originalUrl.substring(index + 1, endIndex + 1);
            } else {
                //sign 是最后一个参数
                signParam = originalUrl.substring(index);
            }
        }

        return signParam;
    }

    public final String stripSignParam() {
        String url = originalUrl;
        if (isSignDomain(url)) {
            String signParam = extractSignParam(url);
            url = url.replace(signParam, "");
        }

        return url;
    }

    public static boolean isSignDomain(String url) {
        ImageLoaderHolder holder = ImageLoaderHolder.INSTANCE;
        // The sign domains come from the loader's getCacheKey; with no loader the list is empty.
        String signDomain = holder.getImageLoader() != null ? holder.getImageLoader().getCacheKey() : "";
        URL sUrl = toHttpsUrl(url);
        // Substring match: the host only has to appear somewhere in the domain string.
        return sUrl != null && signDomain.contains(sUrl.getHost());
    }

    public static boolean isSignUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("http") && url.contains("sign") && isSignDomain(url);
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getWithoutSignUrl() {
        return withoutSignUrl;
    }

    public static URL toHttpsUrl(String originalUrl) {
        if (originalUrl == null || originalUrl.length() == 0) {
            return null;
        }
        int indexStart = originalUrl.indexOf("://");
        if (indexStart == -1) {
            return null;
        }
        try {
            String modifyUrl = "https" + originalUrl.substring(indexStart);

            return new URL(modifyUrl);
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof SignedImageUrl && TextUtils.equals(((SignedImageUrl) obj).withoutSignUrl, withoutSignUrl);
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
