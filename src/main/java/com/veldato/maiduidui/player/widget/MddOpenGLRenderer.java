/*
 * Implements GLSurfaceView.Renderer with empty callbacks, so a GLSurfaceView using it sets up no
 * GL state and draws nothing each frame.
 */
package com.veldato.maiduidui.player.widget;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MddOpenGLRenderer implements GLSurfaceView.Renderer {

    private String TAG = "MddOpenGLRenderer";
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    @Override
    public void onDrawFrame(GL10 gl) {
        //当每一帧需要刷新时，会走到这里
    }
}
