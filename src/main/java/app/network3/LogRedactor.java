/*
 * Masks sensitive values in network log text and decides which request paths may be logged at all.
 * isSensitiveKey judges a single key name against a fixed set and suffix rules. redact instead
 * scans free text with regexes built from SENSITIVE_KEY_REGEX, masking quoted values, then
 * unquoted ones, then phone-like numbers, and finally caps the length.
 */
package app.network3;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 网络日志内容的脱敏工具方法。
 */
public final class LogRedactor {
    public static final String REDACTED = "[REDACTED]";
    public static final String SENSITIVE_KEY_REGEX = "authorization|set[-_]?cookie|cookie|app[-_]?token|access[-_]?token|refresh[-_]?token|token|password|passwd|sign(?:ature)?|mobile|phone|telephone|device[-_]?(?:num|id)|android[-_]?id|imei|oaid|idfa";

    public static final Set<String> SENSITIVE_KEYS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "authorization", "cookie", "set-cookie", "apptoken", "app_token", "token", "accesstoken",
            "access_token", "refreshtoken", "refresh_token", "password", "passwd", "sign",
            "signature", "mobile", "phone", "telephone", "devicenum", "deviceid", "device_id",
            "androidid", "android_id", "imei", "oaid", "idfa")));

    /**
     * Matches 11 digits that start with 1 then 3–9; the lookarounds reject matches inside longer
     * digit runs, so a 12-digit number stays intact.
     */
    public static final Pattern PHONE_PATTERN = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)");
    /**
     * Group 1 keeps the key and separator, \2 demands the same closing quote, and the lazy body
     * stops at its first occurrence, so password="abc" becomes password="[REDACTED]"; with no word
     * boundary, usertoken also matches through token.
     */
    public static final Pattern QUOTED_VALUE_PATTERN = Pattern.compile(
            "(?i)([\\\"']?(?:" + SENSITIVE_KEY_REGEX + ")[\\\"']?\\s*[=:]\\s*)([\\\"'])(.*?)\\2");
    /**
     * The lookahead skips values already quoted, including those the quoted pass has masked; a
     * value ends at &, whitespace, comma or }, so token=abc&x=1 becomes token="[REDACTED]"&x=1.
     */
    public static final Pattern UNQUOTED_VALUE_PATTERN = Pattern.compile(
            "(?i)([\\\"']?(?:" + SENSITIVE_KEY_REGEX + ")[\\\"']?\\s*[=:]\\s*)(?![\\\"'])([^&\\s,}]+)");

    // 仅在开启时，且请求路径与某个以 "/" 开头、不含 ".." 的允许路径完全相同时返回 true
    public static boolean isAllowedPath(boolean debugLoggable, List<String> allowedPaths, String requestPath) {
        if (!debugLoggable || allowedPaths == null || allowedPaths.isEmpty() || requestPath == null) {
            return false;
        }
        for (String path : allowedPaths) {
            if (path == null || !path.startsWith("/") || path.contains("..")) {
                continue;
            }
            if (requestPath.equals(path)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSensitiveKey(String key) {
        if (key == null) {
            return false;
        }
        String lower = key.toLowerCase(Locale.ROOT);
        // Dropping - and _ lets X-Access-Token match as xaccesstoken ending in token; most rules
        // test suffixes, so tokenType is not sensitive, while authorization and cookie match
        // anywhere.
        String compact = lower.replace("-", "").replace("_", "");
        return SENSITIVE_KEYS.contains(lower)
                || compact.contains("authorization")
                || compact.contains("cookie")
                || compact.endsWith("token")
                || compact.endsWith("signature")
                || compact.endsWith("sign")
                || compact.endsWith("devicenum")
                || compact.endsWith("deviceid")
                || compact.endsWith("password")
                || compact.endsWith("passwd")
                || compact.endsWith("mobile")
                || compact.endsWith("phone")
                || compact.endsWith("telephone")
                || compact.endsWith("androidid")
                || compact.endsWith("imei")
                || compact.endsWith("oaid")
                || compact.endsWith("idfa");
    }

    public static String redactWithDefaultLimit(String content) {
        // 8 * 1024 allows 8192 characters.
        return redact(content, 8 * 1024);
    }

    // 替换敏感键的值和手机号，结果超过 maxBytes 个字符时截断
    public static String redact(String content, int maxBytes) {
        if (content == null || content.isEmpty()) {
            return "";
        }
        String redacted = QUOTED_VALUE_PATTERN.matcher(content).replaceAll("$1$2" + REDACTED + "$2");
        redacted = UNQUOTED_VALUE_PATTERN.matcher(redacted).replaceAll("$1\"" + REDACTED + "\"");
        redacted = PHONE_PATTERN.matcher(redacted).replaceAll("[REDACTED_PHONE]");
        // The limit compares String.length(), a count of UTF-16 chars rather than encoded bytes,
        // and the truncation marker is added beyond it.
        if (redacted.length() > maxBytes) {
            return redacted.substring(0, maxBytes) + "\n...[truncated]";
        }
        return redacted;
    }
}
