package com.veldato.maiduidui.model;

/**
 * One row of the test list; its type is the row's view type in TestModelAdapter.
 */
public class TestModelData {

    public static final int ITEM_NONE = 0;
    public static final int ITEM_LIVE_ANIM = 1;
    public static final int ITEM_SCROLL_SPECIAL_VOD = 2;
    public static final int ITEM_VIDEO = 3;

    private final int type;

    public TestModelData(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
