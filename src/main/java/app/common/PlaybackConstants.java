/*
 * Groups named int constants into nested holder classes, each exposing a shared INSTANCE.
 */
package app.common;

import org.jetbrains.annotations.NotNull;

public final class PlaybackConstants {

    public static final class ScrollConstants {
        public static final int SCROLL_DELAY = 60;

        @NotNull
        public static final ScrollConstants INSTANCE = new ScrollConstants();
    }

    public static final class StateConstants {
        /**
         * Distinct type codes; nothing in this class links them to the scroll states used by
         * ListAutoPlayController.
         */
        public static final int TYPE_START = 3;
        public static final int TYPE_SCROLL = 42;
        public static final int TYPE_STOP = 43;
        public static final int TYPE_END = 59;

        @NotNull
        public static final StateConstants INSTANCE = new StateConstants();
    }

    @NotNull
    public static final PlaybackConstants INSTANCE = new PlaybackConstants();
}
