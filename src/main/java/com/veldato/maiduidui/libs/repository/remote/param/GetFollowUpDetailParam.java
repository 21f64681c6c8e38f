/*
 * Immutable request body that carries only a module UUID; the constructor stores it without a null
 * check despite @NotNull.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

import org.jetbrains.annotations.NotNull;

public final class GetFollowUpDetailParam extends RemoteParam {

    @NotNull
    private final String moduleUuid;

    public GetFollowUpDetailParam(@NotNull String moduleUuid) {
        super();
        this.moduleUuid = moduleUuid;
    }

    @NotNull
    public final String getModuleUuid() {
        return moduleUuid;
    }

}
