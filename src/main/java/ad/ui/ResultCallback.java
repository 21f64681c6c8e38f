/*
 * Generic single-method callback that hands one typed result to the caller.
 */
package ad.ui;

public interface ResultCallback<T> {

    void onResult(T result);
}
