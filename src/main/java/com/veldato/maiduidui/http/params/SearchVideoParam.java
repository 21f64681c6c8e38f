package com.veldato.maiduidui.http.params;

/**
 * Request body of the video search (searchVideo).
 */
public class SearchVideoParam extends BaseParam {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
