/*
 * Request body for recommendation data, carrying several string slots, a type number, a request
 * kind and a module marker, each with a plain accessor.
 */
package com.veldato.maiduidui.http.params;

public class RecommendDataParam {

    /**
     * These underscore-prefixed values are stored and returned as they are; this class gives them
     * no meaning and applies no checks.
     */
    private String _art;
    private String _hot;
    private String _list;
    private String _top;
    private int _type;
    private String _vod;
    //1.点击/刷新  2退出后台请求
    private int requestType = 1;   //默认为1 首次打开和刷新

    /**
     * Any caller that is not on the home page has to call setInModule, because the default is
     * fixed at 1.
     */
    private int inModule = 1;//代表主页

    public int getInModule() {
        return inModule;
    }

    public int getRequestType() {
        return requestType;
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

    public void setInModule(int inModule) {
        this.inModule = inModule;
    }

    /**
     * Replaces the default of 1; for example, setRequestType(2) marks the request sent when
     * leaving for the background.
     */
    public void setRequestType(int requestType) {
        this.requestType = requestType;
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
