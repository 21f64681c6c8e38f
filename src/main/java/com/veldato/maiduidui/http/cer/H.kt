/*
 * Reads the TT, XN and BS strings from static JniManager methods on first access and caches each;
 * the getters and the t, x and b properties keep separate caches.
 */
package com.veldato.maiduidui.http.cer

import com.veldato.mdd.jni.JniManager

/**
 * H: Lazily provides the TT, XN and BS values from native code.
 */
class H {
    companion object {
        private val ttKey: Lazy<String> = lazy {
            JniManager.getTT()
        }
        private val xnKey: Lazy<String> = lazy {
            JniManager.getXN()
        }
        private val bsKey: Lazy<String> = lazy {
            JniManager.getBS()
        }

        fun getBs(): String = bsKey.value

        fun getTt(): String = ttKey.value

        fun getXn(): String = xnKey.value

        /**
         * Cached apart from ttKey, so the native getter runs again on its first read.
         */
        val t: String by lazy {
           JniManager.getTT()
        }

        val x: String by lazy {
           JniManager.getXN()
        }

        val b: String by lazy {
           JniManager.getBS()
        }
    }
}
