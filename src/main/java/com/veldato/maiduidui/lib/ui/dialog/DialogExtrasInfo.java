/*
 * Carries the text content of a simple dialog: a title, a message, up to three button labels with
 * their text colours, and the gravity of the message text. The strings start null and the ints
 * start at fixed defaults. Setters store values unchanged, and Serializable lets the object be
 * stored in a Bundle.
 */
package com.veldato.maiduidui.lib.ui.dialog;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * 描述：Dialog item基础Information
 */
public final class DialogExtrasInfo implements Serializable {

    /**
     * TextCustomDialog shows a title, message or button only when its string is non-null; an empty
     * string still counts as present.
     */
    @Nullable
    private String btnCenter;
    @Nullable
    private String btnLeft;
    @Nullable
    private String btnRight;
    @Nullable
    private String message;
    @Nullable
    private String title;
    /**
     * -1 means no colour was set; TextCustomDialog applies a colour only when it differs from -1,
     * so the ARGB value -1 (0xFFFFFFFF, opaque white) cannot be chosen through these fields.
     */
    private int btnCenterColor = -1;
    private int btnLeftColor = -1;
    private int btnRightColor = -1;
    /**
     * 17 is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1); TextCustomDialog applies it
     * to the message text view.
     */
    private int contentGravity = 17;

    @Nullable
    public final String getBtnCenter() {
        return this.btnCenter;
    }

    public final void setBtnCenter(@Nullable String btnCenter) {
        this.btnCenter = btnCenter;
    }

    public final int getBtnCenterColor() {
        return this.btnCenterColor;
    }

    public final void setBtnCenterColor(int btnCenterColor) {
        this.btnCenterColor = btnCenterColor;
    }

    @Nullable
    public final String getBtnLeft() {
        return this.btnLeft;
    }

    public final void setBtnLeft(@Nullable String btnLeft) {
        this.btnLeft = btnLeft;
    }

    public final int getBtnLeftColor() {
        return this.btnLeftColor;
    }

    public final void setBtnLeftColor(int btnLeftColor) {
        this.btnLeftColor = btnLeftColor;
    }

    @Nullable
    public final String getBtnRight() {
        return this.btnRight;
    }

    public final void setBtnRight(@Nullable String btnRight) {
        this.btnRight = btnRight;
    }

    public final int getBtnRightColor() {
        return this.btnRightColor;
    }

    public final void setBtnRightColor(int btnRightColor) {
        this.btnRightColor = btnRightColor;
    }

    public final int getContentGravity() {
        return this.contentGravity;
    }

    public final void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

}
