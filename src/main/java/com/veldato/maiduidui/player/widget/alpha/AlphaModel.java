/*
 * A two-value setting that AlphaTextureView passes to the AlphaRenderer it creates.
 */
package com.veldato.maiduidui.player.widget.alpha;

public enum AlphaModel {
    TOP_TO_ALPHA_BOTTOM,  //上下关系
    LEFT_TO_ALPHA_RIGHT  // 左右关系
}
