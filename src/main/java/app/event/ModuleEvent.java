/*
 * Tells subscribers on the default EventBus which module, by uuid and type code, an action
 * concerns. Posting goes through the shared static sender, and the event's fields are final.
 */
package app.event;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;

public final class ModuleEvent {

    public static final class Sender {
        public Sender() {}

        /**
         * Creates a new immutable event for each call and posts it right away.
         */
        public final void post(@NotNull String moduleUuid, int moduleType) {
            EventBus.getDefault().post(new ModuleEvent(moduleUuid, moduleType));
        }
    }

    @NotNull
    public static final Sender sender = new Sender();
    @NotNull public final String moduleUuid;
    public final int moduleType;

    public ModuleEvent(@NotNull String moduleUuid, int moduleType) {
        this.moduleUuid = moduleUuid;
        this.moduleType = moduleType;
    }

    @NotNull
    public final String getModuleUuid() {
        return moduleUuid;
    }

    public final int getModuleType() {
        return moduleType;
    }
}
