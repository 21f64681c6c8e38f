/*
 * Reads the "product" DOM value and its backup from JniManager on first access and caches each for
 * later reads.
 */
package com.veldato.maiduidui.http.cer

import com.veldato.mdd.jni.JniManager

/**
 * B: Lazily provides the DOM value and its backup from native code.
 */
class B {
    companion object {
        private val domProduct: Lazy<String> = lazy {
            JniManager.getInstance().getDom("product")
        }
        private val domBk: Lazy<String> = lazy {
            JniManager.getInstance().getBkDom("product")
        }

        fun getDom(): String = domProduct.value

        fun getDomBk(): String = domBk.value

        /**
         * Holds its own cache, apart from domProduct, so the first read here calls native code
         * again.
         */
        val b: String by lazy {
            JniManager.getInstance().getDom("product");
        }

        val bbk: String by lazy {
            JniManager.getInstance().getBkDom("product");
        }
    }
}
