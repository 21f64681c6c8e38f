package app.event;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;

/**
 * Immutable boolean event posted through the shared static sender on the default EventBus.
 */
public final class ToggleEvent {
    public final boolean enabled;

    public final boolean isEnabled() {
        return enabled;
    }

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public static final class Sender {
        public Sender() {}

        /**
         * Each call posts a new event carrying the given flag.
         */
        public final void post(boolean enabled) {
            EventBus.getDefault().post(new ToggleEvent(enabled));
        }
    }

    @NotNull
    public static final Sender sender = new Sender();
}
