/*
 * Paged keyword search request with a type code and an optional exact-match choice. rows and
 * startRow travel with the request, while pageIndex is transient and stays local. isExact is
 * boxed, so it stays null until setIsExact runs.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

public class SearchParam extends RemoteParam {

    /**
     * 搜索关键字
     */
    private String keyWord;

    /**
     * 当前页数，不参与序列化
     */
    private transient int pageIndex;

    /**
     * 每页显示几条
     */
    private int rows;

    /**
     * 起始行数
     */
    private int startRow;
    /**
     * 搜索类型
     */
    private int type;


    /**
     * 是否精准搜索 0：模糊搜索  1：精准搜索
     */
    private Integer isExact;


    public SearchParam() {
    }
    public SearchParam(String keyWord) {
        this.keyWord = keyWord;
    }

    public SearchParam(String keyWord,int type) {
        this.keyWord = keyWord;
        this.type = type;
    }

    /**
     * May return null; unboxing it into an int without a check throws NullPointerException.
     */
    public Integer getIsExact() {
        return isExact;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getRows() {
        return rows;
    }


    public int getStartRow() {
        return startRow;
    }

    public int getType() {
        return type;
    }

    /**
     * Takes an int and autoboxes it, so once this is called the getter no longer returns null; no
     * setter here takes it back to null.
     */
    public void setIsExact(int isExact) {
        this.isExact = isExact;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }



    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setType(int type) {
        this.type = type;
    }
}
