/*
 * Pairs a JsBridge with an int type code, such as the two constants declared here.
 */
package app.event;

import com.veldato.maiduidui.callback.JsBridge;

public class BridgeTypeEvent {

    public static final int TYPE_LOGIN = 23;

    public static final int TYPE_SHARE = 24;

    public int type;

    public JsBridge bridge;

    public BridgeTypeEvent(JsBridge bridge, int type) {
        this.type = type;
        this.bridge = bridge;
    }

    /**
     * Compares by reference, so only the very same JsBridge object matches, not an equal one.
     */
    public boolean matches(JsBridge bridge) {
        return this.bridge == bridge;
    }

    public int getType() {
        return type;
    }
}
