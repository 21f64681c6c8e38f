/*
 * Function value reporting whether the user session is logged in.
 */
package com.veldato.maiduidui.controller.live

import com.veldato.maiduidui.util.UserSession

internal val loginStateProvider: () -> Boolean = { UserSession.isLoggedIn() }
