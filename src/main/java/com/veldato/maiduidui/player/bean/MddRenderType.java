/*
 * Integer codes for the player's render modes, numbered 0 through 4.
 */
package com.veldato.maiduidui.player.bean;

public class MddRenderType {

    public static final int TEXTURE_RENDER      = 0;
    public static final int ALPHA_GL_RENDER      = 1;
    public static final int SURFACE_RENDER       = 2;
    public static final int SURFACE_HDR_RENDER   = 3;
    public static final int IFRAME_RENDER       = 4;

}
