/*
 * Supplies a new RequestAdWatchDog instance on each call, used wherever a factory function is
 * expected.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster

import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.RequestAdWatchDog

object RequestAdWatchDogProvider : () -> RequestAdWatchDog {
    override fun invoke(): RequestAdWatchDog {
        return RequestAdWatchDog()
    }
}
