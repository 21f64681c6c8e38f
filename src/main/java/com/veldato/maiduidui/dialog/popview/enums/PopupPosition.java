/*
 * Four direction constants for popup positioning: left, right, top and bottom.
 */
package com.veldato.maiduidui.dialog.popview.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
