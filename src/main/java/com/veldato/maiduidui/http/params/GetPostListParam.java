/*
 * Describes one page of posts for a type (service or topic) and, optionally, an article or a
 * video. It has no constructor, so each value comes from a setter.
 */
package com.veldato.maiduidui.http.params;

/**
 * 按照topic获取post列表
 * */

public class GetPostListParam {
    /**
     type：0-服务 1-话题
     ArticleUuid: " " 热点文章
     VodUuid: " "     视频
     startRow: " "   起始行 默认1
     rows:  " "       行数 默认20
     * */
    private int type;
    /**
     * These two Strings stay null unless set; only one of them may be needed for a given request.
     */
    private String articleUuid;
    private String vodUuid;
    /**
     * startRow and rows start at 0 in Java, not at the defaults of 1 and 20 given in the note, so
     * set them explicitly.
     */
    private int startRow;
    private int rows;

    public String getArticleUuid() {
        return articleUuid;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
