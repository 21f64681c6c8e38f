/*
 * Announces a VOD uuid on the default EventBus. It has the same shape as VodPlayEvent but is a
 * separate type, so subscribers of one never receive the other.
 */
package app.event;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;

public final class VodUuidEvent {
    @NotNull public final String vodUuid;

    public VodUuidEvent(@NotNull String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public static final class Sender {
        public Sender() {}

        /**
         * Each call posts a new event for the given uuid.
         */
        public final void post(@NotNull String vodUuid) {
            EventBus.getDefault().post(new VodUuidEvent(vodUuid));
        }
    }

    @NotNull
    public static final Sender sender = new Sender();

    @NotNull
    public final String getVodUuid() {
        return vodUuid;
    }
}
