/*
 * Keeps one lazily created factory that holds both player proxy singletons and maps an integer
 * type code to one of them.
 */
package com.veldato.maiduidui.core.modules.pcdn

import com.veldato.maiduidui.core.modules.pcdn.base.impl.PlayerProxyKS
import com.veldato.maiduidui.core.modules.pcdn.base.impl.PlayerProxyQN
import ui.SplashListener

class PcdnFactory private constructor() {
    val proxies: MutableList<SplashListener> = arrayListOf(PlayerProxyQN.instance, PlayerProxyKS.instance)

    /**
     * Type 1 returns the QN proxy, type 5 returns the KS proxy, and any other code returns null.
     */
    fun getProxy(type: Int): SplashListener? {
        return when(type) {
            1 -> PlayerProxyQN.instance
            5 -> PlayerProxyKS.instance
            else -> null
        }
    }

    companion object {
        val instance by lazy { PcdnFactory() }

        fun getInstanceLazy(): PcdnFactory = instance
    }
}
