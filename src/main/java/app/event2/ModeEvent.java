/*
 * Carries a mode code, 0 for default or 1 for alternate, matching MODE_DEFAULT and MODE_ALTERNATE.
 */
package app.event2;

import app.bus.EventDispatcher;

public class ModeEvent {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;

    public int mode;

    public ModeEvent(int mode) {
        this.mode = mode;
    }

    /**
     * Posts the literal 0, which equals MODE_DEFAULT. postAlternate likewise posts 1.
     */
    public static void postDefault() {
        EventDispatcher.getDefault().post(new ModeEvent(0));
    }

    public static void postAlternate() {
        EventDispatcher.getDefault().post(new ModeEvent(1));
    }

    public int getMode() {
        return mode;
    }
}
