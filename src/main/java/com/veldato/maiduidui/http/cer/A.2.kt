package com.veldato.maiduidui.http.cer

import com.veldato.mdd.jni.JniManager

class A {

    companion object {
        /**
         * Fetched from JniManager on first read, then cached. With the default lazy mode, the call
         * runs once across threads.
         */
        val a: String by lazy {
            JniManager.getInstance().getCe("product")
        }

        val abk: String by lazy {
            JniManager.getInstance().getBkCe("product");
        }

    }

}
