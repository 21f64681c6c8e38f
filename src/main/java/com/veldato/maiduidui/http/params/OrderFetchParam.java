/*
 * Holds a page window and a list of year strings, which setYearList flattens into one comma-joined
 * string.
 */
package com.veldato.maiduidui.http.params;

import java.util.List;

public class OrderFetchParam extends BaseParam {
    private int startRow;
    private int rows;
    private String yearList;

    // Joins the years into a comma-separated string
    public void setYearList(List<String> yearList) {
        // Appends a comma after every element, then trims the last one, so [a, b] becomes "a,b,"
        // and then "a,b". An empty list gives an empty string, and a null list throws
        // NullPointerException.
        StringBuilder sb = new StringBuilder();
        for (String s : yearList) {
            sb.append(s);
            sb.append(",");
        }
        String result = sb.toString();
        // Prints the untrimmed string, trailing comma included, to standard output.
        System.out.println(result);
        this.yearList = result.isEmpty() ? result : result.substring(0,result.length() - 1);
    }

    public int getRows() {
        return rows;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getYearList() {
        return yearList;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
}
