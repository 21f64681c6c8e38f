/*
 * Builds an ItemTouchHelper around the given callback and keeps a reference to it, so drag and
 * swipe can be toggled on the helper itself; both setters pass straight through to the callback.
 */
package com.veldato.maiduidui.view.post;

import androidx.recyclerview.widget.ItemTouchHelper;

public class NinePictureItemTouchHelper extends ItemTouchHelper {
    private NinePictureItemTouchHelpCallback itemTouchHelpCallback;

    public NinePictureItemTouchHelper(NinePictureItemTouchHelpCallback itemTouchHelpCallback) {
        super(itemTouchHelpCallback);
        this.itemTouchHelpCallback = itemTouchHelpCallback;
    }

    public void setDragEnable(boolean dragEnable) {
        itemTouchHelpCallback.setDragEnable(dragEnable);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        itemTouchHelpCallback.setSwipeEnable(swipeEnable);
    }
}
