/*
 * Reads the TagFlowLayout styleable attributes from a view's XML attributes into public fields,
 * using the DEFAULT constants for any attribute not set, and exposes them through getters and
 * setters. TagFlowLayout builds one in initAttributes and copies the spacing and row values out of
 * it.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.veldato.maiduidui.R;

/**
 * Description: 自定义布局attr属性
 */
public class TagFlowConfiguration {
    /**
     * 默认行间距
     */
    public static final int DEFAULT_LINE_SPACING = 5;
    /**
     * 标签之间的距离
     */
    public static final int DEFAULT_TAG_SPACING = 10;
    /**
     * 默认列数
     */
    public static final int DEFAULT_COLUMN_SIZE = 3;
    /**
     * 默认最大行数
     */
    public static final int DEFAULT_ROW_SIZE = 3;

    /***是否固定标签*/
    public boolean isFixed;
    /*** 很显然，这里是行间距*/
    public int lineSpacing;
    /***很显然，这里是列,一个列表最多几列显示*/
    public int columnSize;
    /*** 前个标签 和 后个标签  的间距*/
    public int tagSpacing;
    /** 最大的行数*/
    public int rowSize;

    /**
     * 初始化自定义布局的属性
     */
    public TagFlowConfiguration(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, com.veldato.maiduidui.R.styleable.TagFlowLayout);
        try {
            // 未设置属性时取默认值
            lineSpacing = ta.getDimensionPixelSize(R.styleable.TagFlowLayout_lineSpacing, DEFAULT_LINE_SPACING);
            // Defaults passed to getDimensionPixelSize are returned unchanged, so the fallback
            // spacings are 5 and 10 raw pixels, while values set in XML are converted from their
            // units to pixels.
            tagSpacing = ta.getDimensionPixelSize(R.styleable.TagFlowLayout_tagSpacing, DEFAULT_TAG_SPACING);
            columnSize = ta.getInteger(R.styleable.TagFlowLayout_columnSize, DEFAULT_COLUMN_SIZE);
            rowSize = ta.getInteger(R.styleable.TagFlowLayout_rowSize, DEFAULT_ROW_SIZE);
            isFixed = ta.getBoolean(R.styleable.TagFlowLayout_isFixed, false);
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            ta.recycle();
        }
    }

    /**
     * 获取到最大列数
     */
    public int getColumnSize() {
        return columnSize;
    }

    /**
     * 获取到行间距
     */
    public int getLineSpacing() {
        return lineSpacing;
    }

    /**
     * 获取行数
     */
    public int getRowSize() {
        return rowSize;
    }

    /**
     * 获取到列之间的距离
     */
    public int getTagSpacing() {
        return tagSpacing;
    }

    /**
     * 是否是固定标签
     */
    public boolean isFixed() {
        return isFixed;
    }

    /**
     * The setters change only this object; TagFlowLayout copies the values once at construction,
     * so calling them afterwards does not affect an existing layout.
     */
    public void setColumnSize(int columnSize) {
        this.columnSize = columnSize;
    }

    public void setFixed(boolean fixed) {
        isFixed = fixed;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setRowSize(int rowSize) {
        this.rowSize = rowSize;
    }

    public void setTagSpacing(int tagSpacing) {
        this.tagSpacing = tagSpacing;
    }
}
