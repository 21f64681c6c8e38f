/*
 * Pairs a filter type from the nested enum with two int resource ids and a resource name. The ids
 * default to 0 and the name to an empty string rather than null, while filterType stays null until
 * set.
 */
package com.veldato.maiduidui.http.model;

public class FilterModel
{
    private int filterResId = 0;
    private FilterType filterType;
    private int resId = 0;
    private String resName = "";

    public int getFilterResId()
    {
        return this.filterResId;
    }

    public FilterType getFilterType()
    {
        return this.filterType;
    }

    public int getResId()
    {
        return this.resId;
    }

    public String getResName()
    {
        return this.resName;
    }

    public void setFilterResId(int filterResId)
    {
        this.filterResId = filterResId;
    }

    public void setFilterType(FilterType filterType)
    {
        this.filterType = filterType;
    }

    public void setResId(int resId)
    {
        this.resId = resId;
    }

    public void setResName(String resName)
    {
        this.resName = resName;
    }

    /**
     * The order of the constants sets each ordinal, with original at 0, so inserting or reordering
     * names changes any ordinal-based storage. Name-based lookup through valueOf needs the exact
     * lowercase names as written.
     */
    public static enum FilterType
    {
        original,
        cherry_red,
        elegance,
        vitality,
        japanese,
        beautiful,
        nostalgic,
        standard,
        romantic,
        clear,
        fresh,
        white_orchid,
        pink,
        innocent,
        whitening,
        blues,
        super_mode,
        fragrance;

        private FilterType() {}
    }
}
