/*
 * Binds three static native methods, each taking a Context, to the dididada library loaded when
 * the class initializes.
 */
package com.ralnono.dididada;

import android.content.Context;

public class DaDaDiDi {

    static {
        System.loadLibrary("dididada");
    }

    public static native void dadadidi(Context context);

    public static native String dadidadi(Context context, String str);

    public static native byte[] dadidida(Context context, String str);
}
