/*
 * Wraps a list of history entries in a field named data, which the constructor and the historys
 * getter and setter store and return as the same list reference.
 */
package com.veldato.maiduidui.http.params;

import java.util.List;

public class BatchAddPlayHistoryParam extends BaseParam {
    private List<AddPlayHistoryParam> data;

    public BatchAddPlayHistoryParam(List<AddPlayHistoryParam> historys) {
        this.data = historys;
    }

    public List<AddPlayHistoryParam> getHistorys() {
        return data;
    }

    public void setHistorys(List<AddPlayHistoryParam> historys) {
        this.data = historys;
    }
}
