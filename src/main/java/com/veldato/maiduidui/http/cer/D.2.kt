package com.veldato.maiduidui.http.cer

import com.veldato.mdd.jni.JniManager

class D {

    companion object {
        /**
         * Loaded lazily on first access, then reused. The bk value is fetched separately, and only
         * when it is read.
         */
        val d: String by lazy {
            JniManager.getInstance().getLc("product");
        }

        val dbk: String by lazy {
            JniManager.getInstance().getBkLc("product");
        }

    }

}
