/*
 * A GLSurfaceView subclass that only passes on its two constructors and adds nothing of its own.
 */
package com.veldato.maiduidui.player.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GLSurfaceRenderView extends GLSurfaceView {

    public GLSurfaceRenderView(Context context) {
        super(context);
    }

    public GLSurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
