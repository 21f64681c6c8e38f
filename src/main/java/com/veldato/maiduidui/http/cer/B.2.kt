package com.veldato.maiduidui.http.cer

import com.veldato.mdd.jni.JniManager

class B {

    companion object {
        /**
         * Each value is loaded from JniManager on its own first access, then reused for the
         * process lifetime.
         */
        val b: String by lazy {
            JniManager.getInstance().getDom("product");
        }

        val bbk: String by lazy {
            JniManager.getInstance().getBkDom("product");
        }

    }

}
