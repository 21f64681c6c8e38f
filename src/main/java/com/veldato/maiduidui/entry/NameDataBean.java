/*
 * Serializable holder that carries a list of name beans as one object; the constructor and setter
 * keep the reference they are given, so later changes to that list show through.
 */
package com.veldato.maiduidui.entry;

import com.veldato.maiduidui.http.model.GetServiceDataModel;

import java.io.Serializable;
import java.util.List;

public class NameDataBean implements Serializable {


    public List<GetServiceDataModel.NameBean> dramaInfoBeanList;

    public NameDataBean(List<GetServiceDataModel.NameBean> dramaInfoBeanList) {
        this.dramaInfoBeanList = dramaInfoBeanList;
    }

    public List<GetServiceDataModel.NameBean> getDramaInfoBeanList() {
        return dramaInfoBeanList;
    }

    public void setDramaInfoBeanList(List<GetServiceDataModel.NameBean> dramaInfoBeanList) {
        this.dramaInfoBeanList = dramaInfoBeanList;
    }
}
