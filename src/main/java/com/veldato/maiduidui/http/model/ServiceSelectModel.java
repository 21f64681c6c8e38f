/*
 * Pairs a list of service entries with an int that tags which kind of list it is, using the three
 * LIST_TYPE constants.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;

import java.util.List;

public class ServiceSelectModel {
    /**
     * These are the values listType is meant to take, but setListType accepts any int. An unset
     * listType reads as 0, the same as LIST_TYPE_SELECT.
     */
    public static final int LIST_TYPE_SELECT = 0;
    public static final int LIST_TYPE_FOLLOW = 1;
    public static final int LIST_TYPE_RECOMMEND = 2;
    //服务号列表
    private List<ServiceInfoModel> serviceList;
    //列表类型
    private int listType;

    public int getListType() {
        return listType;
    }

    public List<ServiceInfoModel> getServiceList() {
        return serviceList;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setServiceList(List<ServiceInfoModel> serviceList) {
        this.serviceList = serviceList;
    }
}
