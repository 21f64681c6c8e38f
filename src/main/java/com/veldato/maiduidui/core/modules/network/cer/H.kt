/*
 * Holds three separate lazily cached strings from static JniManager calls, each fetched only when
 * its own getter is first read.
 */
package com.veldato.maiduidui.core.modules.network.cer

import com.veldato.mdd.jni.JniManager

class H {
    companion object {
        private val ttLazy: Lazy<String?> = lazy {
            JniManager.getTT()
        }
        private val xnLazy: Lazy<String?> = lazy {
            JniManager.getXN()
        }

        private val bsLazy: Lazy<String?> = lazy {
            JniManager.getBS()
        }

        /**
         * The value is asserted non-null, so if getBS returned null, every read of b throws.
         */
        val b: String
            get() = bsLazy.value!!

        val t: String
            get() = ttLazy.value!!

        val x: String
            get() = xnLazy.value!!
    }
}
