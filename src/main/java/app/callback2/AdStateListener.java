/*
 * Argument-free callbacks for ad state changes, except errors, which carry a code and a message.
 */
package app.callback2;

public interface AdStateListener {
    void onAdClicked();

    void onAdComplete();

    void onAdError(String code, String message);

    void onAdImpressed();

    void onAdPause();

    void onAdResume();

    void onAdSkip();

    void onAdStart();

}
