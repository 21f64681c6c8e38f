/*
 * Calls the static JniManager.getMP once, on the first read of c, and then returns that cached
 * value.
 */
package com.veldato.maiduidui.core.modules.network.cer

import com.veldato.mdd.jni.JniManager

class C {
    companion object {
        private val mpLazy: Lazy<String?> = lazy {
            JniManager.getMP()
        }

        val c: String
            get() = mpLazy.value!!
    }
}
