/*
 * Minimal no-argument callback for an action that carries no payload.
 */
package ad.ui;

public interface ClickCallback {
    void onTrigger();
}
