/*
 * Declares eight ad notifications: data and cache loading, readiness, impression, click, ad video
 * start and end, and a load error that carries two strings.
 */
package app.player3;

public interface AdEventListener {

    void onAdVideoStart();

    void onAdVideoEnd();

    void onAdDataLoaded();

    void onAdImpressed();

    void onAdLoadError(String str, String message);

    void onAdClicked();

    void onAdReady();

    void onAdCacheLoaded();
}
