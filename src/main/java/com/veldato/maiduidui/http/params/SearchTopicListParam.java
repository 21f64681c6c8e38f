/*
 * Adds a search key to the startRow and rows that GetListEmptyParam's constructor receives; the
 * key has no setter here, so it stays as built.
 */
package com.veldato.maiduidui.http.params;

public class SearchTopicListParam extends GetListEmptyParam{

    /**
     * searchKey : searchKey
     */

    private String searchKey;

    public SearchTopicListParam(int startRow, int rows,String searchKey) {
        super(startRow, rows);
        this.searchKey = searchKey;
    }

    public String getSearchKey() {
        return searchKey;
    }

}
