/*
 * Function value that opens the default login dialog for a Context.
 */
package com.veldato.maiduidui.controller.live

import android.content.Context
import app.login.LoginRouter

internal val loginRequester: (Context) -> Unit = { context ->
    LoginRouter.showDefaultLoginDialog(context)
}
