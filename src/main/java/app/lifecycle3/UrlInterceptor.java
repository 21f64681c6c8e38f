/*
 * One-method hook that returns whether it handled a URL, given the URL's name, extras and
 * closeThis flag.
 */
package app.lifecycle3;

import android.content.Context;

import java.util.Map;

/**
 * URL interceptor interface
 */
public interface UrlInterceptor {
  boolean intercept(Context context, String name, String url, Map<String, Object> extras,
                    int closeThis);
}
