/*
 * Plain mutable holder pairing a nullable integer list with a timestamp that defaults to zero.
 */
package com.veldato.maiduidui.model

class InterstitialAdGroupCacheBean {
    var groupList: List<Int>? = null
    var timestamp: Long = 0
}
