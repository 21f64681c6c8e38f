/*
 * Declares a callback with no arguments and no result, run through its single method.
 */
package ad.reward;

public interface ActionCallback2 {
    public void run();
}
