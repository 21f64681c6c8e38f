/*
 * Draws a GLSurfaceView.Renderer into this view's SurfaceTexture on one background GLThread.
 * startThread runs once both a renderer and an available texture exist, whichever comes second,
 * and stopThread ends the thread and waits for it when the texture is destroyed or the view
 * detaches. Pause state and size changes reach the thread through synchronized setters that
 * notifyAll. Each loop turn creates the EGL context and window surface when missing, makes them
 * current, calls onSurfaceCreated after a new context and onSurfaceChanged after a new surface or
 * size, then draws and swaps. Pausing drops the surface, and the context unless preserved; exit
 * drops both.
 */
package com.veldato.maiduidui.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import androidx.annotation.NonNull;

/**
 * A TextureView that a renderer draws into with OpenGL ES, on a thread of its own, the way a
 * GLSurfaceView does for a SurfaceView. The renderer draws frame after frame while the view has a
 * texture and is not paused.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "GLTextureView";

    private GLSurfaceView.Renderer mRenderer;
    /**
     * Client version for the new context; 3 or more also asks createContext for ES3-capable
     * configs.
     */
    private int mEGLContextClientVersion = 2;
    /**
     * Red, green, blue, alpha, depth and stencil bits in that order; createContext reads indices 0
     * to 5, so the array must keep six entries.
     */
    private int[] mConfigSpec = {8, 8, 8, 8, 16, 0};
    /**
     * Read by the render thread each time it pauses, so a change takes effect at the next pause.
     */
    private boolean mPreserveEGLContextOnPause;
    private GLThread mGLThread;
    /**
     * Remembered so a thread started later begins in the same paused state.
     */
    private boolean mPaused;

    public GLTextureView(Context context) {
        super(context);
        // The view listens to its own texture so the render thread follows the texture's lifetime.
        setSurfaceTextureListener(this);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /** Must come before {@link #setRenderer}. */
    public void setEGLContextClientVersion(int version) {
        mEGLContextClientVersion = version;
    }

    /** The sizes in bits of the surface's channels and buffers; must come before {@link #setRenderer}. */
    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        // For example (8, 8, 8, 8, 16, 0), the default, asks for an RGBA8888 surface with a 16-bit
        // depth buffer and no stencil.
        mConfigSpec = new int[]{redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize};
    }

    /** Keeps the GL context (and what the renderer made in it) while paused. */
    public void setPreserveEGLContextOnPause(boolean preserveOnPause) {
        mPreserveEGLContextOnPause = preserveOnPause;
    }

    public boolean getPreserveEGLContextOnPause() {
        return mPreserveEGLContextOnPause;
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        mRenderer = renderer;
        SurfaceTexture surface = getSurfaceTexture();
        // A texture that became available before a renderer was set got no thread then, since
        // startThread needs both, so it starts here.
        if (surface != null && isAvailable()) {
            startThread(surface, getWidth(), getHeight());
        }
    }

    public void onPause() {
        mPaused = true;
        if (mGLThread != null) {
            mGLThread.setPaused(true);
        }
    }

    public void onResume() {
        mPaused = false;
        if (mGLThread != null) {
            mGLThread.setPaused(false);
        }
    }

    private void startThread(SurfaceTexture surface, int width, int height) {
        // A second call while a thread exists does nothing, so the view owns at most one render
        // thread.
        if (mRenderer == null || mGLThread != null) {
            return;
        }
        mGLThread = new GLThread(surface, width, height);
        // Copied before start so an onPause that came earlier is kept.
        mGLThread.setPaused(mPaused);
        mGLThread.start();
    }

    private void stopThread() {
        GLThread thread = mGLThread;
        // Cleared first, so later callbacks see no thread and a second stopThread, e.g. destroyed
        // then detached, does nothing.
        mGLThread = null;
        if (thread != null) {
            // Blocks until the render thread has released its EGL surface and context, or the
            // caller is interrupted.
            thread.requestExitAndWait();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        startThread(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        if (mGLThread != null) {
            mGLThread.onSizeChanged(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        stopThread();
        // Returning true lets TextureView release the SurfaceTexture once this returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        stopThread();
        super.onDetachedFromWindow();
    }

    private class GLThread extends Thread {
        private final SurfaceTexture mSurface;
        private int mWidth;
        private int mHeight;
        /**
         * Starts true so the first frame calls onSurfaceChanged with the initial size.
         */
        private boolean mSizeChanged = true;
        private boolean mThreadPaused;
        /**
         * mExit is the request to stop; mExited is set in run's finally after EGL is released, and
         * requestExitAndWait waits on it.
         */
        private boolean mExit;
        private boolean mExited;

        private EGLDisplay mEglDisplay = EGL14.EGL_NO_DISPLAY;
        private EGLContext mEglContext = EGL14.EGL_NO_CONTEXT;
        private EGLSurface mEglSurface = EGL14.EGL_NO_SURFACE;
        private EGLConfig mEglConfig;
        /**
         * Set by createContext and cleared after onSurfaceCreated, so the renderer rebuilds its GL
         * objects once per new context, e.g. after a pause that dropped the context.
         */
        private boolean mContextFresh;

        GLThread(SurfaceTexture surface, int width, int height) {
            super("GLTextureView");
            mSurface = surface;
            mWidth = width;
            mHeight = height;
        }

        synchronized void setPaused(boolean paused) {
            mThreadPaused = paused;
            // Wakes the loop if it is waiting while paused.
            notifyAll();
        }

        synchronized void onSizeChanged(int width, int height) {
            mWidth = width;
            mHeight = height;
            // The next loop turn picks this flag up and calls onSurfaceChanged with these values.
            mSizeChanged = true;
            notifyAll();
        }

        void requestExitAndWait() {
            synchronized (this) {
                mExit = true;
                notifyAll();
            }
            // When the render thread itself asks to exit, waiting for its own exit would never
            // end, so it only sets the flag.
            if (Thread.currentThread() == this) {
                return;
            }
            synchronized (this) {
                while (!mExited) {
                    try {
                        // The timed wait rechecks mExited every 100 ms besides waking on run's
                        // notifyAll.
                        wait(100);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and stops waiting; the render thread may
                        // still be shutting down.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }

        @Override
        public void run() {
            try {
                loop();
            } catch (RuntimeException e) {
                // Logged instead of crashing the app; the loop does not resume.
                Log.e(TAG, "render thread stopped", e);
            } finally {
                // Runs on exit, on an exception from the renderer or EGL, and on interrupt, so EGL
                // objects are released on the thread that owns them.
                releaseSurface();
                releaseContext();
                synchronized (this) {
                    mExited = true;
                    notifyAll();
                }
            }
        }

        private void loop() {
            while (true) {
                int width;
                int height;
                boolean sizeChanged;
                // Shared fields are read and mSizeChanged cleared under the lock; rendering then
                // runs unlocked so the setters never wait for a frame.
                synchronized (this) {
                    while (!mExit && mThreadPaused) {
                        // While paused the window surface is dropped, and the context too unless
                        // preservation is asked; the loop recreates them after resume.
                        releaseSurface();
                        if (!mPreserveEGLContextOnPause) {
                            releaseContext();
                        }
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            // An interrupt ends the thread like an exit request; run's finally
                            // then releases EGL.
                            return;
                        }
                    }
                    if (mExit) {
                        return;
                    }
                    width = mWidth;
                    height = mHeight;
                    sizeChanged = mSizeChanged;
                    mSizeChanged = false;
                }
                // Created lazily: on the first turn and after a pause released the context.
                if (mEglContext == EGL14.EGL_NO_CONTEXT) {
                    createContext();
                }
                if (mEglSurface == EGL14.EGL_NO_SURFACE) {
                    mEglSurface = EGL14.eglCreateWindowSurface(mEglDisplay, mEglConfig, mSurface, new int[]{EGL14.EGL_NONE}, 0);
                    if (mEglSurface == null || mEglSurface == EGL14.EGL_NO_SURFACE) {
                        throw new IllegalStateException("eglCreateWindowSurface failed: " + EGL14.eglGetError());
                    }
                    // A new window surface forces onSurfaceChanged even at an unchanged size, e.g.
                    // after resume or after a failed swap.
                    sizeChanged = true;
                }
                if (!EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
                    throw new IllegalStateException("eglMakeCurrent failed: " + EGL14.eglGetError());
                }
                if (mContextFresh) {
                    mContextFresh = false;
                    // The GL10 argument is null here and in the other renderer calls, so renderers
                    // must use the static GLES methods.
                    mRenderer.onSurfaceCreated(null, null);
                }
                if (sizeChanged) {
                    mRenderer.onSurfaceChanged(null, width, height);
                }
                // There is no wait between frames: while not paused, the loop draws again right
                // after each swap.
                mRenderer.onDrawFrame(null);
                if (!EGL14.eglSwapBuffers(mEglDisplay, mEglSurface)) {
                    // the window went away; it is made again on the next turn
                    releaseSurface();
                }
            }
        }

        private void createContext() {
            mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            // version receives the major number at index 0 and the minor at index 1.
            if (!EGL14.eglInitialize(mEglDisplay, version, 0, version, 1)) {
                throw new IllegalStateException("eglInitialize failed: " + EGL14.eglGetError());
            }
            int renderable = mEGLContextClientVersion >= 3 ? EGLExt.EGL_OPENGL_ES3_BIT_KHR : EGL14.EGL_OPENGL_ES2_BIT;
            int[] attribs = {
                    EGL14.EGL_RED_SIZE, mConfigSpec[0],
                    EGL14.EGL_GREEN_SIZE, mConfigSpec[1],
                    EGL14.EGL_BLUE_SIZE, mConfigSpec[2],
                    EGL14.EGL_ALPHA_SIZE, mConfigSpec[3],
                    EGL14.EGL_DEPTH_SIZE, mConfigSpec[4],
                    EGL14.EGL_STENCIL_SIZE, mConfigSpec[5],
                    EGL14.EGL_RENDERABLE_TYPE, renderable,
                    EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // Only the first matching config is taken; a count of 0 means none fits the requested
            // sizes.
            if (!EGL14.eglChooseConfig(mEglDisplay, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
                throw new IllegalStateException("no EGL config fits");
            }
            mEglConfig = configs[0];
            int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, mEGLContextClientVersion, EGL14.EGL_NONE};
            mEglContext = EGL14.eglCreateContext(mEglDisplay, mEglConfig, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
            if (mEglContext == null || mEglContext == EGL14.EGL_NO_CONTEXT) {
                // A null result is reset so later checks against EGL_NO_CONTEXT still see no
                // context.
                mEglContext = EGL14.EGL_NO_CONTEXT;
                throw new IllegalStateException("eglCreateContext failed: " + EGL14.eglGetError());
            }
            mContextFresh = true;
        }

        private void releaseSurface() {
            if (mEglSurface != EGL14.EGL_NO_SURFACE) {
                // Unbinding first lets the surface be destroyed right away rather than when it is
                // next made not current.
                EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
                mEglSurface = EGL14.EGL_NO_SURFACE;
            }
        }

        private void releaseContext() {
            // Each step checks its sentinel, so a second call, e.g. on pause and again in run's
            // finally, does nothing.
            if (mEglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(mEglDisplay, mEglContext);
                mEglContext = EGL14.EGL_NO_CONTEXT;
            }
            if (mEglDisplay != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglTerminate(mEglDisplay);
                mEglDisplay = EGL14.EGL_NO_DISPLAY;
            }
        }
    }
}
