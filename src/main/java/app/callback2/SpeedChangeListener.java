/*
 * One callback carrying the chosen float rate and an isChange flag.
 */
package app.callback2;

/**
 * 点击倍速回调
 */
public interface SpeedChangeListener {
    void onSpeedChanged(float rate, boolean isChange);
}
