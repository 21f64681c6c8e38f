/*
 * Caches JniManager's getDom result on the first read of b; a null result makes each read throw.
 */
package com.veldato.maiduidui.core.modules.network.cer

import com.veldato.mdd.jni.JniManager

class B {
    companion object {
        private val domLazy = lazy { JniManager.getInstance().getDom("product") }

        val b: String
            get() = domLazy.value!!
    }
}
