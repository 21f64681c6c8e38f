/*
 * Holds three fixed int durations of 400, 600 and 1200 as compile-time constants, plus a Companion
 * instance that carries no state or behaviour.
 */
package app.constants;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class TimeConstants {

    public static final int SHORT_DURATION = 400;
    public static final int MEDIUM_DURATION = 600;
    public static final int LONG_DURATION = 1200;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
