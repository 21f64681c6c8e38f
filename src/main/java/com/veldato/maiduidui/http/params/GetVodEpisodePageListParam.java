/*
 * Paged form of the episode-list request, which adds startRow and rows to hasIntroduction and
 * vodUuid. All four fields are set through setters, and any int left unset stays 0.
 */
package com.veldato.maiduidui.http.params;

public class GetVodEpisodePageListParam extends BaseParam {
    private int hasIntroduction;
    /**
     * Page size and start offset are stored exactly as given, with no check on zero or negative
     * values.
     */
    private int rows;
    private int startRow;
    private String vodUuid;

    public int getHasIntroduction() {
        return hasIntroduction;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setHasIntroduction(int hasIntroduction) {
        this.hasIntroduction = hasIntroduction;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
