/*
 * Two URL checks: one that also takes the request method, and one on the URL alone.
 */
package app.player3;

public interface UrlFilter {
    boolean shouldAllowRequest(String url, String method);
    boolean isAllowedUrl(String url);
}
