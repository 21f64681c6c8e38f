/*
 * Concrete, empty subclass of the SDK's auth-mobile check event, adding nothing.
 */
package com.veldato.maiduidui.fragment

import com.youzan.androidsdk.event.AbsCheckAuthMobileEvent

class AuthMobileCheckEvent : AbsCheckAuthMobileEvent()
