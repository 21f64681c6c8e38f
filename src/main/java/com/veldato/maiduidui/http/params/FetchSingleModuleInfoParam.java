/*
 * Holds a module id, an activation value and an optional String map in tdAccountDto. JetBrains
 * nullability annotations mark which of these may be null.
 */
package com.veldato.maiduidui.http.params;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FetchSingleModuleInfoParam extends BaseParam {

    @Nullable
    private Map<String, String> tdAccountDto;
    @NotNull
    private String moduleUuid = "";
    /**
     * Defaults to -1 rather than 0, so a never-set value is distinct from an explicit 0.
     */
    private long activation = -1L;

    public final long getActivation() {
        return activation;
    }

    @NotNull
    public final String getModuleUuid() {
        return moduleUuid;
    }

    @Nullable
    public final Map<String, String> getTdAccountDto() {
        return tdAccountDto;
    }

    public final void setActivation(long activation) {
        this.activation = activation;
    }

    public final void setModuleUuid(@NotNull String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public final void setTdAccountDto(@Nullable Map<String, String> tdAccountDto) {
        this.tdAccountDto = tdAccountDto;
    }
}
