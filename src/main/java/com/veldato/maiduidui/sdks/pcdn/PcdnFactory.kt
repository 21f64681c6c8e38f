/*
 * Maps a numeric proxy type to one of two lazily created player-proxy singletons and also lists
 * both. Since each proxy's getInstance returns one shared object, the factory hands out the same
 * objects on every call.
 */
package com.veldato.maiduidui.sdks.pcdn

import com.veldato.maiduidui.sdks.pcdn.base.impl.PlayerProxyKS
import com.veldato.maiduidui.sdks.pcdn.base.impl.PlayerProxyQN
import proxy.PlayerProxy

class PcdnFactory {

    val availableProxies: List<PlayerProxy> = arrayListOf(PlayerProxyQN.getInstance(), PlayerProxyKS.getInstance())

    fun getProxy(type: Int): PlayerProxy? {
        return when (type) {
            // Type 1 selects the QN proxy and 5 the KS proxy; any other value returns null, so
            // callers must handle a missing proxy.
            1 -> PlayerProxyQN.getInstance()
            5 -> PlayerProxyKS.getInstance()
            else -> null
        }
    }

    companion object {
        val instance by lazy { PcdnFactory() }
    }
}
