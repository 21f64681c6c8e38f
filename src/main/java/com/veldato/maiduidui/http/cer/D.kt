/*
 * Reads the "product" LC value and its backup from JniManager on first access and caches each for
 * later reads.
 */
package com.veldato.maiduidui.http.cer

import com.veldato.mdd.jni.JniManager

/**
 * D: Lazily provides the LC value and its backup from native code.
 */
class D {
    companion object {
        private val lcProduct: Lazy<String> = lazy {
            JniManager.getInstance().getLc("product")
        }
        private val lcBk: Lazy<String> = lazy {
            JniManager.getInstance().getBkLc("product")
        }

        fun getLc(): String = lcProduct.value

        fun getLcBk(): String = lcBk.value

        /**
         * Holds its own cache, apart from lcProduct, so the first read here calls native code
         * again.
         */
        val d: String by lazy {
            JniManager.getInstance().getLc("product");
        }

        val dbk: String by lazy {
            JniManager.getInstance().getBkLc("product");
        }
    }
}
