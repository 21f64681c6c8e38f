package app.callback2;

/**
 * Log events of the try-watch tips: the login tip or the buy tip shown, and the login tip clicked.
 */
public interface TryWatchTipsListener {
    void onLoginTipsShow();

    void onBuyTipsShow();

    void onLoginClick();
}
