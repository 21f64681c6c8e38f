/*
 * Java entry point for a native face-attribute predictor. Loading the class runs a native setup
 * hook once, and NativeGlobalInit takes an asset directory and the FaceAttrOptions flags. Each
 * instance creates its native counterpart in the constructor and releases it in finalize.
 * predictFaceAttrBitmap takes a bitmap, a landmark array and a row stride, and fills a
 * FaceAttrResult.
 */
package com.tencent.ytFaceAttr;

import android.graphics.Bitmap;

public class YTFaceAttr {
    public static class FaceAttrOptions {
        public boolean ageEnabled;
        public boolean genderEnabled;
        public boolean smileEnabled;
        public boolean glassesEnabled;
        public boolean maskEnabled;
        public boolean hatEnabled;

        public FaceAttrOptions(boolean age, boolean gender, boolean smile,
                          boolean glasses, boolean mask, boolean hat) {
            this.ageEnabled = age;
            this.genderEnabled = gender;
            this.smileEnabled = smile;
            this.glassesEnabled = glasses;
            this.maskEnabled = mask;
            this.hatEnabled = hat;
        }
    }

    public static class FaceAttrResult {
        /**
         * Only a count is declared here; predictFaceAttrBitmap is handed this object to fill.
         */
        public int attrCount;

    }

    // 构造函数
    private native void NativeConstructor();

    private native void NativeDestructor();

    static {

        // Runs once when the class loads, before any constructor or static native call of this
        // class.
        nativeInit();
    }

    public static native int NativeGlobalInit(String assetDir, FaceAttrOptions options);

    private static native void nativeInit();

    public YTFaceAttr() {

        NativeConstructor();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        NativeDestructor();
    }

    //by bitmap
    public native int predictFaceAttrBitmap(Bitmap bmp, float[] landmark, int widthStep, FaceAttrResult result);
}
