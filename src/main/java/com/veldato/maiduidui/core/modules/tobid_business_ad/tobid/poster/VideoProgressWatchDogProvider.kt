/*
 * Supplies a new VideoProgressWatchDog instance on each call, for use wherever a factory function
 * is expected.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster

import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.VideoProgressWatchDog

object VideoProgressWatchDogProvider : () -> VideoProgressWatchDog {
    override fun invoke(): VideoProgressWatchDog {
        return VideoProgressWatchDog()
    }
}
