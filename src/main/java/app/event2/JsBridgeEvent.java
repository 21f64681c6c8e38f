/*
 * Tells subscribers that a given JsBridge opened or closed, using type 23 or 24.
 */
package app.event2;

import com.veldato.maiduidui.callback.JsBridge;

public class JsBridgeEvent {

    public static final int TYPE_OPEN = 23;
    public static final int TYPE_CLOSE = 24;

    public JsBridge bridge;
    public int type;

    public JsBridgeEvent(JsBridge bridge, int type) {
        this.type = type;
        this.bridge = bridge;
    }

    /**
     * Compares by reference, so only the same bridge instance matches.
     */
    public boolean matchesBridge(JsBridge bridge) {
        return this.bridge == bridge;
    }

    public int getType() {
        return type;
    }
}
