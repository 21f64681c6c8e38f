/*
 * Reports a progress value together with an enabled flag.
 */
package app.callback;

public interface ProgressListener {
    void onProgress(int value, boolean enabled);
}
