/*
 * Callback reporting whether a third-party poster ad needs init, and at what level.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster

interface OnInitPosterAdLogicListener {

    fun onNeedInitThirdPosterAd(flag: Boolean,adLevel:Int)
}
