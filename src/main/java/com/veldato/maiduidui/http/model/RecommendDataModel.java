/*
 * Carries two lists of RecommendItemModel, a top list and a recommend list, plus several string
 * fields and an int type. The size helpers and isEmpty treat a null list as empty, so callers can
 * ask for counts before either list is set.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class RecommendDataModel {

    private List<RecommendItemModel> recommendList;
    private List<RecommendItemModel> topList;
    private String _art;
    private String _hot;
    private String _list;
    private String _top;
    private int _type;
    private String _vod;

    /**
     * Adds both list sizes, counting a null list as zero. For example, 2 top items and 5
     * recommended items give 7, and two null lists give 0.
     */
    public int getCount() {
        int size = 0;
        if (topList != null) {
            size += topList.size();
        }
        if (recommendList != null) {
            size += recommendList.size();
        }
        return size;
    }

    public int getRecommendSize() {
        return recommendList == null ? 0 : recommendList.size();
    }

    public int getTopSize() {
        return topList == null ? 0 : topList.size();
    }
    /**
     * True only when each list is null or empty, so one non-empty list makes it false. It is true
     * exactly when getCount() returns 0.
     */
    public boolean isEmpty() {
        return (topList == null || topList.isEmpty())
                && (recommendList == null || recommendList.isEmpty());
    }

    public List<RecommendItemModel> getRecommendList() {
        return recommendList;
    }

    public List<RecommendItemModel> getTopList() {
        return topList;
    }

    public String get_art() {
        return _art;
    }

    public String get_hot() {
        return _hot;
    }

    public String get_list() {
        return _list;
    }

    public String get_top() {
        return _top;
    }

    public int get_type() {
        return _type;
    }

    public String get_vod() {
        return _vod;
    }

    public void setRecommendList(List<RecommendItemModel> recommendList) {
        this.recommendList = recommendList;
    }

    public void setTopList(List<RecommendItemModel> topList) {
        this.topList = topList;
    }

    public void set_art(String _art) {
        this._art = _art;
    }

    public void set_hot(String _hot) {
        this._hot = _hot;
    }

    public void set_list(String _list) {
        this._list = _list;
    }

    public void set_top(String _top) {
        this._top = _top;
    }

    public void set_type(int _type) {
        this._type = _type;
    }

    public void set_vod(String _vod) {
        this._vod = _vod;
    }
}
