/*
 * A second empty auth-mobile check event subclass, subscribed to the browser alongside the first.
 */
package com.veldato.maiduidui.fragment

import com.youzan.androidsdk.event.AbsCheckAuthMobileEvent

class AuthMobileCheckEventSecond : AbsCheckAuthMobileEvent()
