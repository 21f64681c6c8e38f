/*
 * Holds one OpenGL program id with its position, coordinate and matrix handles (starting at -1)
 * and three texture and sampler handles.
 */
package com.veldato.maiduidui.player.widget.opengl;

import java.nio.IntBuffer;

public class MddGLProgram {
    private int mProgram;
    private IntBuffer mPlanarTextureHandles = IntBuffer.wrap(new int[3]);
    private final int[] mSampleHandle = new int[3];
    private int mPositionHandle = -1;
    private int mCoordHandle = -1;
    private int mVPMatrixHandle = -1;
}
