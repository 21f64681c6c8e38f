/*
 * Static hook points taking an _ev; both bodies are empty.
 */
package app.hooks;

import com.ptg._ev;

public final class EventHooks {

    public static void onEvent(_ev o, int event) {
    }

    public static void reset(_ev o) {
    }
}
