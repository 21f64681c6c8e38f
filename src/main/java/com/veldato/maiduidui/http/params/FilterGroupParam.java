/*
 * Holds an Integer array groupSet and an optional String map in tdAccountDto on top of BaseParam.
 * The array is stored and returned by reference, so element changes made through either side show
 * in the other. The no-argument constructor leaves both fields null.
 */
package com.veldato.maiduidui.http.params;

import java.util.Map;

public final class FilterGroupParam extends BaseParam {

    private Map<String, String> tdAccountDto;
    private Integer[] groupSet;

    public FilterGroupParam() {
    }

    public FilterGroupParam(Integer[] groupSet) {
        this.groupSet = groupSet;
    }

    public Integer[] getGroupSet() {
        return groupSet;
    }

    public Map<String, String> getTdAccountDto() {
        return tdAccountDto;
    }

    public void setGroupSet(Integer[] groupSet) {
        this.groupSet = groupSet;
    }

    public void setTdAccountDto(Map<String, String> tdAccountDto) {
        this.tdAccountDto = tdAccountDto;
    }

}
