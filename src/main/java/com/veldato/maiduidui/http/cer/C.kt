package com.veldato.maiduidui.http.cer

import com.veldato.mdd.jni.JniManager

/**
 * C: Lazily provides the MP value and its backup from native code.
 */
class C {
    companion object {
        /**
         * Each value comes from native code on first use and is then cached.
         */
        private val mpProduct: Lazy<String> = lazy {
            JniManager.getMP()
        }
        private val mpBk: Lazy<String> = lazy {
            JniManager.getBkMP()
        }

        fun getMp(): String = mpProduct.value

        fun getMpBk(): String = mpBk.value

        /**
         * Uses static JniManager calls. Each value is computed once on first read and then cached.
         */
        val c: String by lazy {
            JniManager.getMP()
        }

        val cbk: String by lazy {
            JniManager.getBkMP();
        }
    }
}
