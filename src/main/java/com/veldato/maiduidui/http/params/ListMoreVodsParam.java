/*
 * Paged request for more videos in a module, plus a transient isLoadMore flag that stays local to
 * the object.
 */
package com.veldato.maiduidui.http.params;

import com.google.gson.annotations.Expose;

public class ListMoreVodsParam extends BaseParam {
    /**
     * Expose takes effect only if the Gson instance is built to require it. In that case
     * moduleType would be the only serialized field of this class.
     */
    @Expose
    private int moduleType;
    private String moduleUuid;
    private int rows;
    private int startRow;
    /**
     * Transient and false by default; setLoadMore writes it.
     */
    private transient boolean isLoadMore = false;

    public int getModuleType() {
        return moduleType;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
