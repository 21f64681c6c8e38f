/*
 * Wraps a list of feed items together with a position id string; both stay null until set.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

/**
 * 列表内容的数据对象
 */
public class ListContentModel {

    private String _pos;//埋点pos id

    /**
     * Items are held as given, without copying or sorting.
     */
    private List<ListContentListModel> list;

    public List<ListContentListModel> getList() {
        return list;
    }

    public String get_pos() {
        return _pos;
    }

    public void setList(List<ListContentListModel> list) {
        this.list = list;
    }

    public void set_pos(String _pos) {
        this._pos = _pos;
    }
}
