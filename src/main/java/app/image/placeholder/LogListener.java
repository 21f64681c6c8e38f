/*
 * Single-method callback that receives a load time passed as a string.
 */
package app.image.placeholder;

public interface LogListener {
    void setLog(String loadTime);
}
