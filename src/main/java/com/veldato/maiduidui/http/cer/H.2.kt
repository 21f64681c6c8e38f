package com.veldato.maiduidui.http.cer

import com.veldato.mdd.jni.JniManager

class H {

    companion object {

        /**
         * Each of the three values is loaded from JniManager on its own first access, then cached.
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
