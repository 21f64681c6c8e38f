/*
 * Fetches getLc once, on the first read of d, and caches it; a null result makes every read throw
 * NullPointerException.
 */
package com.veldato.maiduidui.core.modules.network.cer

import com.veldato.mdd.jni.JniManager

class D {
    companion object {
        private val lcLazy: Lazy<String?> = lazy {
            JniManager.getInstance().getLc("product")
        }

        val d: String
            get() = lcLazy.value!!
    }
}
