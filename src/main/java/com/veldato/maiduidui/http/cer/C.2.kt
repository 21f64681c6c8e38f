package com.veldato.maiduidui.http.cer

import com.veldato.mdd.jni.JniManager

class C {

    companion object {
        /**
         * Uses static JniManager calls. Each value is computed once on first read and then cached.
         */
        val c: String by lazy {
            JniManager.getMP()
        }

        val cbk: String by lazy {
            JniManager.getBkMP();
        }

    }

}
