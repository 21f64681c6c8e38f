/*
 * Immutable paged request for a module's VIP rights list.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

import org.jetbrains.annotations.NotNull;

public final class GetVipRightsListParam extends RemoteParam {

    @NotNull
    private final String moduleUuid;
    private final int rows;
    private final int startRow;

    /**
     * Takes startRow before rows, so (uuid, 0, 20) asks for 20 rows starting from row 0;
     * HotRankingParam takes the same pair in the opposite order.
     */
    public GetVipRightsListParam(@NotNull String moduleUuid, int startRow, int rows) {
        super();
        this.moduleUuid = moduleUuid;
        this.startRow = startRow;
        this.rows = rows;
    }

    @NotNull
    public final String getModuleUuid() {
        return moduleUuid;
    }

    public final int getRows() {
        return rows;
    }

    public final int getStartRow() {
        return startRow;
    }


}
