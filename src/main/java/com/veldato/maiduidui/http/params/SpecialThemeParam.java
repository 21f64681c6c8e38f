/*
 * Paging request for one theme. The three-argument constructor sets the theme, the page size and
 * the start row.
 */
package com.veldato.maiduidui.http.params;

public class SpecialThemeParam {
    private String themeUuid;
    private int rows;
    private int startRow;

    /**
     * Page size and start row are taken exactly as given, with no check for negative numbers.
     */
    public SpecialThemeParam(String themeUuid, int rows, int startRow) {
        this.themeUuid = themeUuid;
        this.rows = rows;
        this.startRow = startRow;
    }

    /**
     * Leaves rows and startRow at 0, so only the theme UUID carries a meaningful value.
     */
    public SpecialThemeParam(String themeUuid) {
        this.themeUuid = themeUuid;
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getThemeUuid() {
        return themeUuid;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setThemeUuid(String themeUuid) {
        this.themeUuid = themeUuid;
    }
}
