/*
 * Holds a member page's medal count and medal list; total is set on its own, so it need not equal
 * the size of medalList, and either one may be absent.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.util.List;

/**
 * 主页勋章
 */
public class MemberPageMedalModel {

    private int total; //勋章总个数

    private List<BigMedalItemModel> medalList; //勋章列表

    public List<BigMedalItemModel> getMedalList() {
        return medalList;
    }

    public int getTotal() {
        return total;
    }

    public void setMedalList(List<BigMedalItemModel> medalList) {
        this.medalList = medalList;
    }

    public void setTotal(int total) {
        this.total = total;
    }



}
