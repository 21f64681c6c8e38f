/*
 * Request parameter carrying one search keyword, fixed at construction; no setter changes it
 * afterwards.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

public class SearchKeyWordRelationParam extends RemoteParam {

    private String keyword;

    public SearchKeyWordRelationParam(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
