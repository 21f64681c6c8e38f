/*
 * Callback that delivers a result as a raw JSON string.
 */
package ad.ui;

public interface StringCallback {
    void onResult(String json);
}
