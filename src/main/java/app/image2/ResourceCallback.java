/*
 * Single-method callback that receives one resource of type T.
 */
package app.image2;

public interface ResourceCallback<T> {
    void accept(T resource);
}
