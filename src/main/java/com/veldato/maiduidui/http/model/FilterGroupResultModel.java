/*
 * Wraps one list of Integer group ids. The getter returns the stored list itself, which is null
 * until set.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class FilterGroupResultModel
{
    private List<Integer> includeGroupSet;

    public List<Integer> getIncludeGroupSet()
    {
        return this.includeGroupSet;
    }

    public void setIncludeGroupSet(List<Integer> includeGroupSet)
    {
        this.includeGroupSet = includeGroupSet;
    }
}
