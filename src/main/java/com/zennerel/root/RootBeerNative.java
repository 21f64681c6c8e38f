package com.zennerel.root;

import app.util2.LogUtils;

public class RootBeerNative {
     public static boolean libraryLoaded;
     public static final String TAG = "RootBeerNative";

     static {
         // A missing native library is logged and leaves libraryLoaded false. Callers should check
         // isLoaded() first, since any native method would then throw UnsatisfiedLinkError.
         try {
             System.loadLibrary("tool-checker");
             libraryLoaded = true;
         } catch (UnsatisfiedLinkError e) {
             LogUtils.error(TAG, "loadLibrary failed", e);
             libraryLoaded = false;
         }
     }

    public boolean isLoaded() {
        return libraryLoaded;
    }

    /**
     * This native code allows logcat debug message to be printed
     * @param logDebugMessages Turn on/off logcat debug messages
     *             to be printed out
     */
    public native void setLogDebugMessages(boolean logDebugMessages);

    public native int checkForRoot(Object[] pathArray);

    public native void test();
}
