/*
 * Adds a name and an int rarity flag to the empty BaseMsgCt base. Both stay 0 or null until set.
 */
package com.veldato.maiduidui.libs.im.model.content;

public class BBoxGiftCt extends BaseMsgCt {
    private int isRare;

    private String name;

    public int getIsRare() {
        return isRare;
    }

    public String getName() {
        return name;
    }

    public void setIsRare(int isRare) {
        this.isRare = isRare;
    }

    public void setName(String name) {
        this.name = name;
    }
}
