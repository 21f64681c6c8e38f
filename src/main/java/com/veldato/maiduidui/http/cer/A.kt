/*
 * Reads the "product" CE value and its backup from JniManager on first access and caches each for
 * later reads.
 */
package com.veldato.maiduidui.http.cer

import com.veldato.mdd.jni.JniManager

/**
 * A: Lazily provides the CE value and its backup from native code.
 */
class A {

    companion object {
        private val ceProduct: Lazy<String> = lazy {
            JniManager.getInstance().getCe("product")
        }
        private val bkCeProduct: Lazy<String> = lazy {
            JniManager.getInstance().getBkCe("product")
        }

        fun getCe(): String = ceProduct.value

        fun getBkCe(): String = bkCeProduct.value

        /**
         * Holds its own cache, apart from ceProduct, so the first read here calls native code
         * again.
         */
        val a: String by lazy {
            JniManager.getInstance().getCe("product")
        }

        val abk: String by lazy {
            JniManager.getInstance().getBkCe("product");
        }
    }
}
