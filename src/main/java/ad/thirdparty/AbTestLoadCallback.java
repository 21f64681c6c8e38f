package ad.thirdparty;

/**
 * Told once the A/B test parameters have been loaded.
 */
public interface AbTestLoadCallback {
    void onLoaded();
}
