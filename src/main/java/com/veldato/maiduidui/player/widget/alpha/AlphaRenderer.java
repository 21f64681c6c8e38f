/*
 * Draws each decoded frame as a picture with transparency by taking every pixel's colour from one
 * half of the frame and its alpha from the other half. onSurfaceCreated builds the shader program,
 * an external texture and a SurfaceTexture on it, then hands the SurfaceTexture to the listeners
 * so the player can decode into it. onFrameAvailable only sets a flag under the object's lock, and
 * onDrawFrame on the GL thread uses that flag to latch the newest frame and its transform before
 * drawing one quad over the viewport. The AlphaModel given at construction picks whether the
 * halves are split side by side or top and bottom.
 */
package com.veldato.maiduidui.player.widget.alpha;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.TextureView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws decoded video frames that hold the colour picture in one half and its alpha (as grey) in
 * the other, as a picture with transparency. The player decodes into the SurfaceTexture this
 * renderer makes; it is handed out through the prepare and texture listeners.
 */
public class AlphaRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "AlphaRenderer";

    public interface OnSurfacePrepareListener {
        void surfacePrepared(SurfaceTexture surfaceTexture);
    }

    /**
     * The corner position goes through uMVPMatrix, which stays identity in this class, so the quad
     * covers the viewport exactly. The texture coordinate goes through uSTMatrix, the
     * SurfaceTexture's per-frame transform, before the fragment shader splits it into the two
     * halves.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = uMVPMatrix * aPosition;\n" +
            "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /** uHalf.xy scales a coordinate of the whole picture into the colour half; uHalf.zw moves it to the alpha half. */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "uniform vec4 uHalf;\n" +
            "void main() {\n" +
            "  vec2 colorCoord = vTextureCoord * uHalf.xy;\n" +
            "  vec2 alphaCoord = colorCoord + uHalf.zw;\n" +
            "  vec4 color = texture2D(sTexture, colorCoord);\n" +
            "  float alpha = texture2D(sTexture, alphaCoord).r;\n" +
            "  gl_FragColor = vec4(color.rgb * alpha, alpha);\n" +
            "}\n";

    /**
     * Four interleaved vertices, bottom-left, bottom-right, top-left and top-right, which
     * GL_TRIANGLE_STRIP turns into two triangles covering the viewport. Texture (0,0) sits at the
     * bottom-left corner and (1,1) at the top-right.
     */
    private static final float[] VERTICES = {
            // x, y, z, u, v
            -1.0f, -1.0f, 0, 0.f, 0.f,
            1.0f, -1.0f, 0, 1.f, 0.f,
            -1.0f, 1.0f, 0, 0.f, 1.f,
            1.0f, 1.0f, 0, 1.f, 1.f,
    };
    private static final int FLOAT_SIZE = 4;
    /**
     * Each vertex is 5 floats of 4 bytes, so 20 bytes separate two vertices. Both attributes are
     * read with this stride out of the one buffer.
     */
    private static final int STRIDE = 5 * FLOAT_SIZE;

    private final AlphaModel alphaModel;
    private final FloatBuffer vertices;
    private final float[] mvpMatrix = new float[16];
    private final float[] stMatrix = new float[16];

    private int program;
    private int textureId;
    private int mvpMatrixHandle;
    private int stMatrixHandle;
    private int positionHandle;
    private int textureCoordHandle;
    private int halfHandle;

    private SurfaceTexture surface;
    private boolean updateSurface;
    private int width;
    private int height;

    private OnSurfacePrepareListener onSurfacePrepareListener;
    private TextureView.SurfaceTextureListener surfaceTextureListener;

    public AlphaRenderer(AlphaModel alphaModel) {
        this.alphaModel = alphaModel;
        // glVertexAttribPointer reads the floats straight from memory, so the buffer is direct and
        // uses the platform's byte order.
        vertices = ByteBuffer.allocateDirect(VERTICES.length * FLOAT_SIZE)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(VERTICES).position(0);
        // Identity matrices keep the first draws valid before any frame has supplied its
        // transform. mvpMatrix is not changed anywhere else in this class.
        Matrix.setIdentityM(stMatrix, 0);
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    public void setOnSurfacePrepareListener(OnSurfacePrepareListener onSurfacePrepareListener) {
        this.onSurfacePrepareListener = onSurfacePrepareListener;
    }

    /** Told when the texture the player draws into is made, resized and dropped. */
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
        this.surfaceTextureListener = surfaceTextureListener;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread each time an EGL context is made. On a compile or link failure it
        // returns before making a texture or SurfaceTexture, and onDrawFrame then only clears the
        // view.
        program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        if (program == 0) {
            return;
        }
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        stMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");
        halfHandle = GLES20.glGetUniformLocation(program, "uHalf");

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        // External textures have no mipmaps and accept only clamp-to-edge wrapping, so linear
        // filtering and CLAMP_TO_EDGE are set.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        // After a context is recreated, the previous SurfaceTexture is tied to a texture of the
        // old context and gets replaced. As with TextureView, the old one is released here only
        // when there is no texture listener or its onSurfaceTextureDestroyed returns true. A false
        // return leaves the release to the listener.
        SurfaceTexture old = surface;
        surface = new SurfaceTexture(textureId);
        surface.setOnFrameAvailableListener(this);
        // Clears a pending-frame flag that belonged to the old surface. It is set under the same
        // lock that onFrameAvailable holds.
        synchronized (this) {
            updateSurface = false;
        }
        if (old != null && (surfaceTextureListener == null
                || surfaceTextureListener.onSurfaceTextureDestroyed(old))) {
            old.release();
        }
        // The prepare listener hears first and the texture listener second. The size reported is
        // the one from the last onSurfaceChanged. GLSurfaceView calls onSurfaceChanged after
        // onSurfaceCreated, so on the first creation that size is 0 x 0 and the real one follows
        // through onSurfaceTextureSizeChanged.
        if (onSurfacePrepareListener != null) {
            onSurfacePrepareListener.surfacePrepared(surface);
        }
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The size is kept so a later onSurfaceCreated can report it. setDefaultBufferSize asks
        // the producer for buffers of the view's size, for example 1080 x 1920.
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
        if (surface != null) {
            surface.setDefaultBufferSize(width, height);
            if (surfaceTextureListener != null) {
                surfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The check, updateTexImage and flag reset happen under the lock onFrameAvailable uses, so
        // a frame that arrives during them is not lost. updateTexImage latches the most recent
        // queued frame, and getTransformMatrix fetches the transform that belongs to that frame.
        synchronized (this) {
            if (updateSurface && surface != null) {
                surface.updateTexImage();
                surface.getTransformMatrix(stMatrix);
                updateSurface = false;
            }
        }
        // Clearing to fully transparent black means parts of the view not drawn stay see-through.
        // That also holds when the program failed and the method returns next.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
        if (program == 0) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        // The fragment shader outputs colour already multiplied by alpha, so the source factor is
        // ONE. For example, a red pixel with alpha 0.25 is written as (0.25, 0, 0, 0.25).
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

        // glVertexAttribPointer starts reading at the buffer's current position. Position 0 feeds
        // xyz to aPosition, and position 3 feeds uv from the fourth float of every vertex to
        // aTextureCoord.
        vertices.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, STRIDE, vertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        vertices.position(3);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, STRIDE, vertices);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);

        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix, 0);
        // Example for a transformed coordinate (0.8, 0.4). Split side by side, colour is read at
        // (0.4, 0.4) and alpha at (0.9, 0.4). Split top and bottom, colour is read at (0.8, 0.2)
        // and alpha at (0.8, 0.7). Every model other than LEFT_TO_ALPHA_RIGHT takes the
        // top-and-bottom split.
        if (alphaModel == AlphaModel.LEFT_TO_ALPHA_RIGHT) {
            // colour in the left half, alpha in the right one
            GLES20.glUniform4f(halfHandle, 0.5f, 1.0f, 0.5f, 0.0f);
        } else {
            // colour in the top half, alpha in the bottom one
            GLES20.glUniform4f(halfHandle, 1.0f, 0.5f, 0.0f, 0.5f);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        updateSurface = true;
    }

    /**
     * Returns the shader handle, or 0 when the shader cannot be created or does not compile. The
     * compiler log is written before a failed shader is deleted.
     */
    private int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "shader " + shaderType + " does not compile: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Returns a linked program, or 0 when either shader or the link fails. onSurfaceCreated treats
     * 0 as "draw nothing".
     */
    private int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertexShader == 0 || pixelShader == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            return 0;
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, pixelShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "program does not link: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }
}
