package app.event;

import org.jetbrains.annotations.NotNull;

import vy.c_2;

/**
 * Carries no data; each post sends a fresh instance through the shared sender.
 */
public final class RefreshEvent {

    public static final class Sender {
        public Sender() {}

        public final void post() {
            c_2.f().o(new RefreshEvent());
        }
    }

    @NotNull
    public static final Sender sender = new Sender();
}
