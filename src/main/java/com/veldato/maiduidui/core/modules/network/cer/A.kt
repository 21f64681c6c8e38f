/*
 * Reads one JniManager string lazily, caching it; a cached null makes every read of a throw.
 */
package com.veldato.maiduidui.core.modules.network.cer

import com.veldato.mdd.jni.JniManager

class A {
    companion object {
        private val ceLazy = lazy { JniManager.getInstance().getCe("product") }

        val a: String
            get() = this.ceLazy.value!!
    }
}
