/*
 * Carries no data; it is a refresh signal posted through the static sender on the default
 * EventBus, so subscribers react to the type alone.
 */
package app.event;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;

public final class RefreshEvent {

    public static final class Sender {
        public Sender() {}

        public final void post() {
            EventBus.getDefault().post(new RefreshEvent());
        }
    }

    @NotNull
    public static final Sender sender = new Sender();
}
