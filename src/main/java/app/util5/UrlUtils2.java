package app.util5;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils2 {

    /**
     * Values are not URL-decoded and may contain '='. Pairs with an empty value are skipped, and a
     * repeated key keeps its last value, so "a=b=c&d=&a=1" gives {a=1}.
     */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(query)) {
            return map;
        }
        Pattern pattern = Pattern.compile("([^&=]+)=([^&]+)");
        Matcher matcher = pattern.matcher(query);
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                map.put(key, value);
            }
        }
        return map;
    }

    public static int getDefaultPort(String url) {
        if(TextUtils.isEmpty(url)){
            return 80;
        }
        // The prefix check is case-sensitive. Anything else, including an empty url, gets 80.
        if (url.startsWith("https")) {
            return 443;
        } else {
            return 80;
        }
    }

    public static String getAppName() {
        return "mdd";
    }

    public static String getUserAgent(){
        return "Mdd/5.8.60"
                + " (Android+"+ Build.VERSION.SDK_INT+"+)";
    }
}
